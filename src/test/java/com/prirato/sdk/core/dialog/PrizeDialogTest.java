package com.prirato.sdk.core.dialog;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.quiz.party.aboutu.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrizeDialogTest {

    @Test
    public void withTheWinSwitchedOffTheSpinLosesAndClosesThroughTheVideo() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        PrizeDialog dialog = new PrizeDialog(activity);
        dialog.setResultListener(result -> {
            events.add("result " + result);
            return Unit.INSTANCE;
        });
        dialog.show(activity);
        ShadowLooper.idleMainLooper();

        // the centre cell of the 3x3 wheel is the spin button
        ViewGroup wheel = dialog.findViewById(R.id.prizeWheel);
        wheel.getChildAt(4).findViewById(R.id.spintitle).performClick();
        ShadowLooper.idleMainLooper(10, SECONDS);

        // a lost spin hands on to the reward video; with none to show, nothing is claimed and it closes with a result
        assertEquals(List.of("result true"), events);
        assertFalse(dialog.isShowing());
    }
}
