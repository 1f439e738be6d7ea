package com.quiz.party.aboutu.main.fragment;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prirato.sdk.core.dialog.CoinRewardDialog;
import com.prirato.sdk.core.stats.AssetStatsManager;
import com.quiz.party.aboutu.base.advertise.AdManager;
import com.quiz.party.aboutu.base.countryConfig.CountryConfig;
import com.prirato.sdk.core.dialog.PrizeDialog;
import com.prirato.sdk.core.offerwall.MmkvStore;
import com.prirato.sdk.core.quiz.QuizBatch;
import com.prirato.sdk.core.quiz.QuizProgress;
import com.prirato.sdk.core.quiz.QuizViewModel;
import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.request.PriraToManager;
import com.prirato.sdk.core.strategy.StrategyClient;
import com.prirato.sdk.core.strings.StringLookup;
import com.quiz.party.aboutu.R;
import com.quiz.party.aboutu.main.MainActivity;
import com.quiz.party.aboutu.main.service.MusicService;
import com.sun.net.httpserver.HttpServer;

import io.adjoe.sdk.AdjoeActivity;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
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


    // The bundled question banks cannot be read here: hands the screen a question as the engine does, then taps an answer
    private TextView answer(QuizFragment quiz, String question, String choice) {
        QuizViewModel model = new ViewModelProvider(controller.get()).get(QuizViewModel.class);
        ((MutableLiveData<QuizBatch>) model.getQuizLiveData()).setValue(new QuizBatch(7, List.of(question, "right", "wrong")));
        ShadowLooper.idleMainLooper();
        TextView first = quiz.requireView().findViewById(R.id.firstText);
        TextView chosen = choice.contentEquals(first.getText()) ? first : quiz.requireView().findViewById(R.id.secondText);
        chosen.performClick();
        return chosen;
    }

    // the store's keys are all one hidden key here, which the startup quiz import also writes
    @Before
    public void awaitImport() throws Exception {
        StartupImport.await();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        AdManager.onRemoteConfigFetched();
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
        ViewGroup root = (ViewGroup) quiz.requireView();
        int views = root.getChildCount();

        TextView right = answer(quiz, "Q", "right");
        assertEquals(R.drawable.answer_correct, shadowOf(right.getBackground()).getCreatedFromResId());
        // read before the main looper runs the claim's answer: the stats it stores share the count's hidden key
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

    @Test
    public void aWrongAnswerOpensTheCoinRewardDialogWhoseCloseDismissesItForTheNextQuestion() {
        MmkvStore.Companion.encodeLong(StringLookup.lookup(""), 0L);
        QuizFragment quiz = hostQuiz();

        answer(quiz, "Q1", "wrong");
        ShadowLooper.idleMainLooper();
        CoinRewardDialog dialog = (CoinRewardDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.closeButton).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // the next question is answerable: its wrong answer opens a dialog of its own
        answer(quiz, "Q2", "wrong");
        ShadowLooper.idleMainLooper();
        assertEquals("Q2", ((TextView) quiz.requireView().findViewById(R.id.thirteenthText)).getText().toString());
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }

    // A second tap before the next question is shown is not another answer: one CoinRewardDialog
    @Test
    public void aSecondTapBeforeTheNextQuestionIsNotCountedAsAnotherAnswer() {
        MmkvStore.Companion.encodeLong(StringLookup.lookup(""), 0L);
        QuizFragment quiz = hostQuiz();

        TextView wrong = answer(quiz, "Q1", "wrong");
        wrong.performClick();
        ShadowLooper.idleMainLooper();

        // the counts share one hidden key here, so the answer's dialogs are what is counted
        long dialogs = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CoinRewardDialog).count();
        assertEquals(1, dialogs);
    }

    @Test
    public void theCoinRewardVideoRunsTheRewardFlowWhoseClaimShowsTheStoredBalance() throws Exception {
        domain = PriraToManager.getInstance().domain;
        server = StrategyClient.serve("{\"\":{\"assetList\":[{\"assetName\":\"\",\"assetAmount\":700000}]}}");
        MmkvStore.Companion.encodeLong(StringLookup.lookup(""), 0L);
        // the reward video's unit, as remote config serves it
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("", "{\"units\":[{\"unitId\":\"vid-1\",\"type\":\"VIDEO\",\"source\":\"MAX\"}]}"));
        QuizFragment quiz = hostQuiz();
        AdManager.init(controller.get());
        AdManager.onRemoteConfigFetched();
        TextView cash = quiz.requireView().findViewById(R.id.sixthText);
        CountryConfig config = CountryConfig.Companion.forCountry(AssetStatsManager.INSTANCE.getCountryCode());

        String balance = config.getName() + config.formatAmount(700000);
        assertNotEquals(balance, cash.getText().toString());

        answer(quiz, "Q1", "wrong");
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        for (int i = 0; i < 300 && !balance.contentEquals(cash.getText()); i++) {
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
            Thread.sleep(10);
        }

        // the claim raised the stored cash balance to 700000, and the balance text shows it
        assertEquals(balance, cash.getText().toString());
    }

    // A refused claim answered after the activity is gone ends the reward flow without the activity
    @Test
    public void aClaimAnsweredAfterTheActivityIsDestroyedDoesNotNeedIt() throws Exception {
        domain = PriraToManager.getInstance().domain;
        server = StrategyClient.serve("{\"\":1}");
        // tasks enabled; the store's one hidden key at 1: the reward guide was seen
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("", "true"));
        MmkvStore.Companion.putInt(StringLookup.lookup(""), 1);
        QuizFragment quiz = hostQuiz();

        answer(quiz, "Q1", "right");
        // the day's second answer, with a reward video owed (one hidden key here)
        MmkvStore.Companion.putInt(StringLookup.lookup(""), 2);
        controller.pause().stop().destroy();
        controller = null;

        // the server's refusal reaches the main looper, which runs it
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        for (int i = 0; i < 300 && looper.isIdle(); i++) Thread.sleep(10);
        looper.idle();
        assertFalse(quiz.isAdded());
    }

    @Test
    public void theOfferwallEntryShowsOnceTheSdkHasStartedAndOpensItsOfferwall() {
        QuizFragment quiz = hostQuiz();
        View entry = quiz.requireView().findViewById(R.id.firstIcon);
        assertEquals(View.VISIBLE, entry.getVisibility());

        entry.performClick();

        assertEquals(AdjoeActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
