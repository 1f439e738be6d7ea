/*
 * Runs a two-option quiz screen: each question from the view model's live data is shown with its
 * right answer placed on a random option, and a tap on an option marks it right or wrong, shows a
 * dialog, then requests the next question. The fields answered, answerIndex and selectedOption
 * carry state from bindQuestion to the click handlers and back. The score and a progress bar are
 * rebuilt from QuizProgress counts at start and after each answer.
 */
package com.quiz.party.aboutu.main.clean

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quiz.party.aboutu.R
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.base.BaseFragment
import com.prirato.sdk.core.offerwall.Logger2
import com.prirato.sdk.core.offerwall.applyRippleStyle
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.random.Random

class MainAFragment : BaseFragment() {


    private lateinit var binding: com.prirato.sdk.core.ui.MainABinding
    private val viewModelDelegate: com.prirato.sdk.core.quiz.QuizViewModel by viewModels()
    /**
     * The option last tapped; it is kept after the answer so that bindQuestion can restore its
     * normal look, and it is null until the first tap, so the first bind changes nothing.
     */
    private var selectedOption: TextView? = null
    /**
     * Slot of the right answer, 0 for optionOne and 1 for optionTwo, compared with the tapped slot
     * in showResult.
     */
    private var answerIndex = 0
    // set at an answer, cleared when the next question is shown: one answer a question
    private var answered = false

    override fun getLayoutId() = R.layout.main

    override fun initData() {}

    override fun initView(view: View) {
        binding = com.prirato.sdk.core.ui.MainABinding.bind(view)

        applyRippleStyle(binding.nextButton)
        binding.nextButton.setOnClickListener { view -> navigateToNext(view)}

        applyRippleStyle(binding.optionOne)
        binding.optionOne.setOnClickListener { view -> onFirstOptionClick(view) }
        applyRippleStyle(binding.optionTwo)
        binding.optionTwo.setOnClickListener { view -> onSecondOptionClick(view) }
        refreshScore()
        // Each new batch posted, including the one after loadNewQuiz, rebinds the screen, which
        // also ends the answered lock.
        viewModelDelegate.getQuizLiveData().observe(viewLifecycleOwner) { quiz ->
            bindQuestion(quiz)
        }



    }

    private fun bindQuestion(quiz: com.prirato.sdk.core.quiz.QuizBatch) {
        answered = false
        selectedOption?.setBackgroundResource(R.drawable.common_quiz_option_background_normal)
        selectedOption?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.gray6f
            )
        )

        // words[1] is the right answer; it is put on the first or the second option at random
        answerIndex = if (Random.nextInt(0, 2) == 0) 0 else 1

        Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + answerIndex)

        binding.questionText.text = quiz.words[0]
        if (answerIndex == 0) {
            binding.optionOne.text = quiz.words[1]
            binding.optionTwo.text = quiz.words[2]
        } else {
            binding.optionOne.text = quiz.words[2]
            binding.optionTwo.text = quiz.words[1]
        }
    }

    private fun onFirstOptionClick(view: View) {
        // Ignores taps after an answer until the next question is bound, so one question can't be
        // scored twice.
        if (answered) return
        selectedOption = binding.optionOne
        showResult(0)
    }

    private fun onSecondOptionClick(view: View) {
        if (answered) return
        selectedOption = binding.optionTwo
        showResult(1)
    }

    private fun refreshScore() {
        val total = com.prirato.sdk.core.quiz.QuizProgress.getTotalCount()
        val current = com.prirato.sdk.core.quiz.QuizProgress.getDailyCount()
        val remaining = total - current

        binding.scoreText.text = current.toString()
        binding.remainingText.text = remaining.toString()

        // Waits for layout, since before it the view widths and edges read as zero.
        binding.progressBar.post {

            updateProgressWidth(remaining, total)
        }
    }

    private fun updateProgressWidth(remaining: Int, total: Int) {
        val trackWidth = binding.progressTrack.right - binding.progressBar.left.toFloat()
        // the bar is only resized when the change is more than 5% of the track width
        val gapThreshold = trackWidth * 0.05f


        // Adding 1 and 2 keeps the ratio between 0 and 1 and avoids dividing by zero: total 10
        // with 3 done gives (7+1)/(10+2) = 0.667, and total 0 gives 0.5.
        val ratio = (remaining + 1f) / (total + 2f)
        val widthParams = binding.progressBar.layoutParams

        val targetWidth = trackWidth * ratio
        // With a 300 px track the target is 200 px and the gap threshold 15 px, so a bar already
        // 190 px wide is left as it is.
        if (abs(targetWidth - binding.progressBar.width) > gapThreshold) {
            widthParams.width = targetWidth.toInt()
            binding.progressBar.layoutParams = widthParams

        }
    }




    private fun navigateToNext(view: View) {
        findNavController().navigate(R.id.action_mainAFragment_to_signUpFragment)
    }

    private fun showResult(selectedIndex: Int) {
        // Set before the coroutine starts, so a second tap during the 500 ms delay is ignored.
        answered = true

        // The block waits until the fragment is resumed, so the dialogs get an active activity.
        lifecycleScope.launchWhenResumed {
            com.prirato.sdk.core.quiz.QuizProgress.onQuizAnswered()
            selectedOption?.setTextColor(Color.WHITE)


            // Only a right answer raises the daily count; both paths pause 500 ms so the colored
            // option shows before the dialog.
            if (selectedIndex != answerIndex) {
                selectedOption?.setBackgroundResource(R.drawable.common_quiz_option_background_fail)
                delay(500L)
                com.prirato.sdk.core.result.WrongDialog(requireActivity()).show()
            } else {
                selectedOption?.setBackgroundResource(R.drawable.common_quiz_option_background_correct)
                com.prirato.sdk.core.quiz.QuizProgress.incrementDailyCount()
                delay(500L)
                com.prirato.sdk.core.result.CorrectDialog(requireActivity()).show()
            }
            // Requests the next question; refreshScore then shows the counts as they stand after
            // this answer.
            viewModelDelegate.loadNewQuiz()
            refreshScore()
        }
    }
}
