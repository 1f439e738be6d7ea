/*
 * Shows a profile screen with back navigation, a title, two entries (an external app page and an
 * in-app web page), the user's display id, and a music toggle. The id comes from the user
 * repository's stats flow while the view is resumed, and tapping it copies it to the clipboard.
 * The music icon follows the host activity's state only when that activity is MainActivity.
 * initView assigns binding, so it must run before any click handler or the collector uses it.
 */
package com.quiz.party.aboutu.main.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.app.BaseApplication
import com.prirato.sdk.core.base.BaseFragment
import com.prirato.sdk.core.offerwall.applyRippleStyle
import com.prirato.sdk.core.offerwall.copyToClipboard
import com.prirato.sdk.core.offerwall.toast
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.ui.FragmentMyBinding
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.flow.collectLatest

class MyFragment : BaseFragment() {


    /**
     * Assigned in initView, and reading it before then throws.
     */
    private lateinit var binding: FragmentMyBinding

    override fun initView(view: View) {
        binding = FragmentMyBinding.bind(view)
        applyRippleStyle(binding.ivBack)

        binding.ivBack.setOnClickListener { goBack(it) }
        binding.tvTitle.text = StringLookup.decode("")

        binding.layoutAppPage.setOnClickListener { openAppPage(it) }
        binding.layoutWebPage.setOnClickListener { navigateToPage(it) }

        // The collector is tied to the view lifecycle, so it pauses outside the resumed state and
        // ends with the view. collectLatest cancels handling of an older stats value when a newer
        // one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            BaseApplication.instance.userRepository.getUserStats().collectLatest {
                binding.tvDisplayId.text = it.getUserId()
            }
        }

        applyRippleStyle(binding.tvDisplayId)
        binding.tvDisplayId.setOnClickListener {
            shareText(binding.tvDisplayId, this, it)
        }
        // Under any host other than MainActivity, the music icon keeps whatever the layout sets.
        val activity = requireActivity()
        if (activity is com.quiz.party.aboutu.main.MainActivity) {
            val isEnabled = activity.isEnableMusic()
            binding.ivMusic.setImageResource(if (isEnabled) R.drawable.voice_n else R.drawable.voice_u)
        }

        binding.ivMusic.setOnClickListener {
            toggleMusic(it)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_my

    override fun releaseResources() {}

    private fun goBack(it: View) {
        findNavController().popBackStack()
    }

    private fun openAppPage(it: View) {
        // Uses the nullable context, so a tap after the fragment detaches does nothing instead of
        // throwing.
        context?.let {
            startActivitySafely(it, Intent(
                StringLookup.decode(""),
                Uri.parse("${StringLookup.decode("")}${requireContext().packageName}")
            ))
        }
    }

    private fun navigateToPage(it: View) {
        findNavController().navigate(
            R.id.action_nav_my_items_to_fragmentWebview,
            bundleOf(
                StringLookup.decode("") to
                StringLookup.decode("")
            )
        )
    }


    private fun shareText(textView: TextView, fragment: MyFragment, view: View) {
        textView.text.toString().copyToClipboard()
        // copy_success is used as a format string, and the copied text fills its placeholder.
        String.format(fragment.getString(R.string.copy_success), textView.text.toString()).toast()
    }

    private fun toggleMusic(view: View) {
        val activity = requireActivity()
        if (activity is com.quiz.party.aboutu.main.MainActivity) {
            // switchMusic returns the new state, which picks the icon: voice_n when enabled,
            // voice_u otherwise.
            val isEnabled = activity.switchMusic()
            binding.ivMusic.setImageResource(if (isEnabled) R.drawable.voice_n else R.drawable.voice_u)
        }
    }

    companion object {
        // Reports the intent to SafeDK brand safety before launching it.
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("")
            // A null intent stops here after the log call, so nothing is reported or launched.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "")
            context.startActivity(intent)
        }
    }
}
