/*
 * Hosts a navigation graph under a bottom tab bar, keeping the checked tab in step with the
 * current destination and navigating when a tab is clicked. Launch and new intents pass through
 * two handlers: one routes on a string extra to a destination or to a fly animation between two
 * images, and the other may load a reward video, capped by a stored session count against
 * ConfigAccessor.sectionMMin. A MusicService binder is paused and resumed with the activity and
 * exposed through isEnableMusic and switchMusic. Two dot indicators come from an MmkvStore flag
 * and from comparing the QuizProgress reward count with task targets.
 */
package com.quiz.party.aboutu.main

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.act.BaseActivity
import com.quiz.party.aboutu.main.service.MusicService
import com.prirato.sdk.core.ad.RewardVideoLoader
import com.prirato.sdk.core.config.ConfigAccessor
import com.prirato.sdk.core.config.TaskRepository
import com.prirato.sdk.core.dialog.TurntableDialog
import com.prirato.sdk.core.offerwall.Logger2
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.offerwall.startPrimaryFly
import com.prirato.sdk.core.offerwall.toast
import com.prirato.sdk.core.quiz.QuizProgress
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.ui.MainBinding

class MainActivity : BaseActivity() {

    companion object {

        /**
         * Measures both views' window positions into the caller's arrays right before showing
         * TurntableDialog, so the dialog gets current coordinates; note the destination location
         * is passed to the dialog first and the source second.
         */
        fun transitionBetweenViews(
            fromView: ImageView,
            fromLocation: IntArray,
            toView: ImageView,
            toLocation: IntArray,
            context: MainActivity
        ) {
            fromView.getLocationInWindow(fromLocation)
            toView.getLocationInWindow(toLocation)
            TurntableDialog(context, toLocation, fromLocation).show(context)
        }
    }

    private var lastBackPressTime = 0L

    /**
     * Inflated on first access; getRootView, initview and all the click listeners share this one
     * instance.
     */
    private val binding by lazy {
        MainBinding.inflate(layoutInflater)
    }

    /**
     * Resolved lazily because findNavController needs the nav host view to already be in the
     * content layout when it runs.
     */
    private val navController: NavController by lazy {
        findNavController(R.id.nav_host_fragment)
    }

    override fun initview() {
        // Sets the achievement dot from the stored flag before any tab has been clicked.
        updateMusicVisibility()

        // Each destination change compares its label with four looked-up names in order; the first
        // match checks its tab, and a label matching none leaves the tab state unchanged.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val routeName = resources.getResourceName(destination.id)
            Logger2.log(routeName)
            when {
                TextUtils.equals(
                    StringLookup.decode(""),
                    destination.label
                ) -> {
                    binding.tabMe.setChecked(true)
                }

                TextUtils.equals(
                    StringLookup.decode(""),
                    destination.label
                ) -> {
                    binding.tabRank.setChecked(true)
                }

                TextUtils.equals(
                    StringLookup.decode(""),
                    destination.label
                ) -> {
                    binding.tabQuiz.setChecked(true)
                }

                TextUtils.equals(
                    StringLookup.decode(""),
                    destination.label
                ) -> {
                    binding.tabAchievement.setChecked(true)
                }

                else -> {
                }
            }
        }

        binding.tabQuiz.setOnClickListener {
            navController.navigate(R.id.action_home_to_quiz)
        }

        binding.tabRank.setOnClickListener {
            navController.navigate(R.id.action_home_to_rank)
        }

        // Stores false under the looked-up key, then re-reads the flag through
        // updateMusicVisibility so the dot reflects the new value before navigating.
        binding.tabAchievement.setOnClickListener {
            MmkvStore.putBoolean(
                StringLookup.decode(""),
                false
            )
            updateMusicVisibility()
            navController.navigate(R.id.action_home_to_achievement)
        }

        binding.tabMe.setOnClickListener {
            navController.navigate(R.id.action_home_to_me)
        }

        // Computes the task dot once at startup; it is public so other screens can call it again
        // after rewards change.
        refreshTaskStat()
    }

    /**
     * Callback given to RewardVideoLoader.load; it carries the already incremented count so the
     * stored session count changes only when loading completes.
     */
    class InternalCallback(
        private val nextSessionCount: Int,
        private val context: MainActivity
    ) : RewardVideoLoader.LoadCallback() {
        override fun onComplete() {
            MmkvStore.putInt(
                StringLookup.decode(""),
                nextSessionCount
            )
            // The bar image is looked up through the activity rather than the binding; if it is
            // absent the fly animation is skipped but the count has still been saved.
            val view = context.findViewById<ImageView>(R.id.img_bar)
            if (view != null) {
                val targetView = context.binding.flyTarget
                val rootLayout = context.binding.root
                startPrimaryFly(context, targetView, view, rootLayout)
            }
        }

    }

    /**
     * Null until onServiceConnected runs; every caller uses safe calls, so music calls before
     * binding do nothing and the query methods return false.
     */
    var musicBinder: MusicService.MusicBinder? = null;

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Binders of any other type are ignored and musicBinder stays null.
            if (service is MusicService.MusicBinder) {
                musicBinder = service
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)
        // BIND_AUTO_CREATE creates the service if it is not running; the connection arrives
        // asynchronously, so musicBinder may still be null in early lifecycle callbacks.
        bindService(Intent(this, MusicService::class.java), serviceConnection, BIND_AUTO_CREATE)
        // The navigation extra is handled before the reward check, for both launch and new
        // intents.
        handleNavigationExtra(intent)
        handleLaunchIntent(intent)
    }

    private fun handleLaunchIntent(intent: Intent?) {
        intent?.let {
            val shownKey = StringLookup.decode("")
            val isShown = it.getBooleanExtra(shownKey, false)
            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + isShown)
            if (isShown) {
                val frequencyKey =
                    ConfigAccessor.sectionMMin
                val sessionCountKey =
                    StringLookup.decode("")
                // Example: with a limit of 3 and a stored 2, the check passes, the load starts,
                // and completion stores 3; the next eligible intent then finds 3 >= 3 and stops.
                var sessionCount = MmkvStore.getInt(sessionCountKey, 0)
                val nextSessionCount = sessionCount + 1
                // Stop once the stored count has reached the configured limit
                if (sessionCount >= frequencyKey) {
                    Logger2.log(
                        StringLookup.decode("") + nextSessionCount + StringLookup.decode(
                            ""
                        ) + frequencyKey + StringLookup.decode(
                            ""
                        )
                    )
                    return
                }
                RewardVideoLoader.load(this, InternalCallback(nextSessionCount, this));
            }
        }
    }

    private fun updateMusicVisibility() {
        // Defaults to true, so the dot shows until the flag has been explicitly stored as false.
        if (MmkvStore.getBoolean(StringLookup.decode(""), true)) {
            binding.achievementDot.setVisibility(View.VISIBLE)
        } else {
            binding.achievementDot.setVisibility(View.GONE)
        }
    }

    /**
     * Gives intents delivered to an existing instance the same routing and reward handling as
     * onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleNavigationExtra(intent)
        handleLaunchIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        musicBinder?.pause()
        // Unbinds only when the activity is going away; an ordinary pause keeps the binding and
        // just pauses playback.
        if (this.isDestroyed || this.isFinishing) {
            unbindService(serviceConnection)
        }
    }

    override fun onResume() {
        super.onResume()
        musicBinder?.resume()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentDestination = navController.currentDestination
            if (currentDestination != null) {
                val label = currentDestination.label
                // Destinations other than the four tab roots simply go back
                if (!TextUtils.equals(StringLookup.decode(""), label) && !TextUtils.equals(
                        StringLookup.decode(""),
                        label
                    ) && !TextUtils.equals(
                        StringLookup.decode(""), label
                    ) && !TextUtils.equals(StringLookup.decode(""), label)
                ) {
                    navController.popBackStack()
                    return true
                }
            }
            // Example: with the last press at 0, a press at 5000 shows the toast and records 5000;
            // a press at 5800 (800 ms later) takes the else branch; one at 6200 instead would show
            // the toast again.
            val now = System.currentTimeMillis()
            if (now - lastBackPressTime > 1000L) {
                lastBackPressTime = now
                getString(R.string.press_again_to_exit).toast()
                return true
            } else {
                // A second press within a second starts an activity built from a looked-up action
                // and category in a new task rather than finishing this one, then falls through to
                // the super call below.
                val intent = Intent(StringLookup.decode(""))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addCategory(StringLookup.decode(""))
                startActivity(intent)
            }
        }
        // Reached for non-back keys and after the second back press.
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Compares the extra against three looked-up values; a missing extra or an unmatched value
     * does nothing.
     */
    fun handleNavigationExtra(intent: Intent?) {
        intent?.let {
            val navKey = StringLookup.decode("")
            val navHome = StringLookup.decode("")
            val navAchievement = StringLookup.decode("")
            val navQuiz = StringLookup.decode("")

            val navValue = it.getStringExtra(navKey)

            when {
                TextUtils.equals(navHome, navValue) -> {
                    val animStartLoc = IntArray(2)
                    val animEndLoc = IntArray(2)
                    val imgThree = findViewById<ImageView>(R.id.img_three)
                    val imgBar = findViewById<ImageView>(R.id.img_bar)
                    if (imgThree != null && imgBar != null) {
                        // Posting defers measurement to the view's message queue, so the positions
                        // read in transitionBetweenViews come after pending layout.
                        imgThree!!.post {
                            transitionBetweenViews(
                                imgBar!!,
                                animStartLoc,
                                imgThree,
                                animEndLoc,
                                this
                            )

                        }
                    }
                }

                TextUtils.equals(navAchievement, navValue) -> {
                    navController.navigate(R.id.action_home_to_achievement)
                }

                TextUtils.equals(navQuiz, navValue) -> {
                    navController.navigate(R.id.action_home_to_quiz)
                }
            }
        }
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun initdata() {
    }

    /**
     * Reports false when no binder is connected or the binder has no service.
     */
    fun isEnableMusic(): Boolean {
        return musicBinder?.let { it ->
            val service = it.getService()
            return if (service != null) {
                service.isMusicEnabled()
            } else {
                false
            }
        } ?: false
    }

    /**
     * Returns whatever toggle reports, or false when no service is reachable.
     */
    fun switchMusic(): Boolean {
        return musicBinder?.let { it ->
            val service = it.getService()
            return if (service != null) {
                service.toggle()
            } else {
                false
            }
        } ?: false
    }


    /**
     * Shows the task dot as soon as the reward count reaches any task's target; with no tasks or
     * none reached it becomes INVISIBLE, keeping its layout space.
     */
    fun refreshTaskStat() {
        val taskList = TaskRepository.loadTasks()
        val points = QuizProgress.getRewardCount()
        for (task in taskList) {
            if (points >= task.target()) {
                binding.taskDot.setVisibility(View.VISIBLE)
                return
            }
        }
        binding.taskDot.setVisibility(View.INVISIBLE)
    }
}
