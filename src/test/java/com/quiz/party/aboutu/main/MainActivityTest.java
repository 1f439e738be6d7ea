package com.quiz.party.aboutu.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.prirato.sdk.core.dialog.TurntableDialog;
import com.prirato.sdk.core.strings.StringLookup;
import com.quiz.party.aboutu.R;
import com.quiz.party.aboutu.main.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Robolectric binds MainActivity's music service only when told its name and binder
    @Before
    public void bindMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
    }

    private static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    @Test
    public void aTabClickShowsItsPageAndChecksItsTabAndBackReturns() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.quizFragment, nav(activity).getCurrentDestination().getId());

        RadioButton rank = activity.findViewById(R.id.tabRank);
        rank.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.withdrawFragment, nav(activity).getCurrentDestination().getId());
        assertTrue(rank.isChecked());

        // no label matches the hidden tab-root names, so back goes back a page
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.quizFragment, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void theHomeNavigationExtraOpensTheTurntable() {
        Intent intent = new Intent().putExtra(StringLookup.lookup(""), StringLookup.lookup(""));
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();

        assertTrue(ShadowDialog.getLatestDialog() instanceof TurntableDialog);
    }

    // The home extra with the coin bar gone does nothing instead of crashing on the missing view
    @Test
    public void theHomeNavigationExtraWithoutTheCoinBarDoesNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View bar = activity.findViewById(R.id.img_bar);
        ((ViewGroup) bar.getParent()).removeView(bar);
        assertNotNull(activity.findViewById(R.id.img_three));

        activity.handleNavigationExtra(new Intent().putExtra(StringLookup.lookup(""), StringLookup.lookup("")));
        ShadowLooper.idleMainLooper();

        assertFalse(ShadowDialog.getLatestDialog() instanceof TurntableDialog);
        assertEquals(R.id.quizFragment, nav(activity).getCurrentDestination().getId());
    }
}
