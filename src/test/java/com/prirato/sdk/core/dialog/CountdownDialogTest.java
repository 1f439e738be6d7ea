package com.prirato.sdk.core.dialog;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.quiz.party.aboutu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountdownDialogTest {

    @Test
    public void dismissesItselfWhenTheTimeoutEnds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountdownDialog dialog = new CountdownDialog(activity, true, 3000L, R.style.transparentDialogStyle);
        dialog.show();
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertTrue(dialog.isShowing());

        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertFalse(dialog.isShowing());
    }
}
