package com.quiz.party.aboutu.main.fragment;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.prirato.sdk.core.dialog.PrizeDialog;
import com.prirato.sdk.core.offerwall.MmkvStore;
import com.prirato.sdk.core.quiz.QuizBatch;
import com.prirato.sdk.core.quiz.QuizProgress;
import com.prirato.sdk.core.quiz.QuizViewModel;
import com.prirato.sdk.core.request.PriraToManager;
import com.prirato.sdk.core.strategy.StrategyClient;
import com.prirato.sdk.core.strings.StringLookup;
import com.quiz.party.aboutu.R;
import com.quiz.party.aboutu.main.MainActivity;
import com.quiz.party.aboutu.main.service.MusicService;
import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuizFragmentTest {

    private ActivityController<MainActivity> controller;
    private HttpServer server;
    private String domain;

    // The quiz tab is the start destination of the main host
    private QuizFragment hostQuiz() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (QuizFragment) host.getChildFragmentManager().getFragments().get(0);
    }


    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        if (server != null) {
            server.stop(0);
            PriraToManager.getInstance().domain = domain;
            StrategyClient.forget();
        }
    }

    @Test
    public void aCorrectAnswerIsCountedAndItsClaimedRewardFliesToTheBalance() throws Exception {
        // the strategy server, on this machine: the mission raises both assets
        domain = PriraToManager.getInstance().domain;
        server = StrategyClient.serve("{\"\":{\"assetList\":[{\"assetName\":\"\",\"assetAmount\":5}]}}");
        // Every store key is a hidden string, here the same one: start the counts at 0
        MmkvStore.Companion.encodeLong(StringLookup.lookup(""), 0L);
        QuizFragment quiz = hostQuiz();
        // the bundled question banks cannot be read here: hand the screen a question as the engine does
        QuizViewModel model = new ViewModelProvider(controller.get()).get(QuizViewModel.class);
        ((MutableLiveData<QuizBatch>) model.getQuizLiveData()).setValue(new QuizBatch(7, List.of("Q", "right", "wrong")));
        ShadowLooper.idleMainLooper();
        TextView first = quiz.requireView().findViewById(R.id.firstText);
        TextView second = quiz.requireView().findViewById(R.id.secondText);
        TextView right = "right".contentEquals(first.getText()) ? first : second;
        ViewGroup root = (ViewGroup) quiz.requireView();
        int views = root.getChildCount();

        right.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.answer_correct, shadowOf(right.getBackground()).getCreatedFromResId());
        assertEquals(1, QuizProgress.getTotalCount());

        // both assets raised: five coins and five notes fly
        for (int i = 0; i < 300 && root.getChildCount() < views + 10; i++) {
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(views + 10, root.getChildCount());
    }

    @Test
    public void theRoundLimitStartsTheEightMinuteCooldown() {
        MmkvStore.Companion.encodeLong(StringLookup.lookup(""), 0L);
        QuizFragment quiz = hostQuiz();
        // 20 answers given (the stored count shares its hidden key with the cooldown end, here long past)
        MmkvStore.Companion.encodeLong(StringLookup.lookup(""), 20L);
        long before = System.currentTimeMillis();

        // the round is refreshed as BooleanCallback does it: countdown stopped, counts read again
        new BooleanCallback(quiz).invoke(true);
        long end = MmkvStore.Companion.getLong(StringLookup.lookup(""), 0L);
        ShadowLooper.idleMainLooper(1, SECONDS);

        assertTrue(end >= before + 8 * 60 * 1000 && end <= System.currentTimeMillis() + 8 * 60 * 1000);
        TextView countdown = quiz.requireView().findViewById(R.id.twelfthText);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().startsWith("07:5"));
        quiz.requireView().findViewById(R.id.tenthIcon).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrizeDialog);
    }
}
