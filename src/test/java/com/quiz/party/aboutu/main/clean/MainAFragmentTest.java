package com.quiz.party.aboutu.main.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.prirato.sdk.core.offerwall.MmkvStore;
import com.prirato.sdk.core.quiz.QuizBatch;
import com.prirato.sdk.core.quiz.QuizProgress;
import com.prirato.sdk.core.quiz.QuizViewModel;
import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.result.CorrectDialog;
import com.prirato.sdk.core.result.WrongDialog;
import com.prirato.sdk.core.strings.StringLookup;
import com.prirato.sdk.core.ui.MainABinding;
import com.quiz.party.aboutu.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainAFragmentTest {

    // Hosts the fragment and serves it a question as its view model would (the bank can't be decrypted here)
    private static MainABinding showQuestion() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainAFragment fragment = new MainAFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        // the quiz import and the view model's first load run on one worker that writes the store
        StartupImport.await();
        // Every store key is a hidden string, here the same one: the answered and the right counts start at 0
        MmkvStore.Companion.encodeInt(StringLookup.lookup(""), 0);
        QuizViewModel viewModel = new ViewModelProvider(fragment).get(QuizViewModel.class);
        ((MutableLiveData<QuizBatch>) viewModel.getQuizLiveData())
                .setValue(new QuizBatch(0, Arrays.asList("question", "right", "wrong")));
        return MainABinding.bind(fragment.requireView());
    }

    private static TextView optionReading(MainABinding binding, String text) {
        return text.contentEquals(binding.optionOne.getText()) ? binding.optionOne : binding.optionTwo;
    }

    // The result waits 500 ms in a launchWhenResumed block, whose delay runs on real time
    private static Dialog awaitResultDialog() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5_000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theRightAnswerScoresAndShowsTheCorrectDialog() throws Exception {
        MainABinding binding = showQuestion();
        assertEquals("question", binding.questionText.getText().toString());

        TextView right = optionReading(binding, "right");
        right.performClick();

        // answered + right, one key here
        assertEquals(2, QuizProgress.getDailyCount());
        assertEquals(R.drawable.common_quiz_option_background_correct,
                shadowOf(right.getBackground()).getCreatedFromResId());
        assertTrue(awaitResultDialog() instanceof CorrectDialog);
    }

    @Test
    public void theWrongAnswerIsCountedButDoesNotScore() throws Exception {
        MainABinding binding = showQuestion();

        TextView wrong = optionReading(binding, "wrong");
        wrong.performClick();

        assertEquals(1, QuizProgress.getDailyCount());
        assertEquals(R.drawable.common_quiz_option_background_fail,
                shadowOf(wrong.getBackground()).getCreatedFromResId());
        assertTrue(awaitResultDialog() instanceof WrongDialog);
    }

    // A second tap during the result's 500 ms wait is not another answer: the answer is counted once
    @Test
    public void aSecondTapWhileTheResultIsPendingIsNotCountedAgain() throws Exception {
        MainABinding binding = showQuestion();

        TextView wrong = optionReading(binding, "wrong");
        wrong.performClick();
        wrong.performClick();

        assertEquals(1, QuizProgress.getDailyCount());
        assertTrue(awaitResultDialog() instanceof WrongDialog);
    }
}
