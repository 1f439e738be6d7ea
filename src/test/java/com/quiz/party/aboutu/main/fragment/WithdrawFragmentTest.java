package com.quiz.party.aboutu.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;

import com.prirato.sdk.core.config2.TierConfigPrimary;
import com.prirato.sdk.core.dialog2.NoticeDialog;
import com.prirato.sdk.core.model.UserStats;
import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.stats.AssetStatsManager;
import com.quiz.party.aboutu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WithdrawFragmentTest {

    /** Stands in for the fragment pages of the app's graph: it only records where the page goes. */
    @Navigator.Name("fragment")
    public static class PageNavigator extends Navigator<NavDestination> {
        @NonNull
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }
    }

    @Test
    public void thePageShowsTheBalancesAndItsWithdrawLeadsToTheVideoTask() throws Exception {
        StartupImport.await();
        UserStats stats = new UserStats();
        stats.setId("u-42");
        stats.setCountryCode("ZZ");
        stats.setFirstCount(1234);
        AssetStatsManager.INSTANCE.saveStats(stats);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WithdrawFragment fragment = new WithdrawFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        NavController navController = new NavController(activity);
        navController.getNavigatorProvider().addNavigator(new PageNavigator());
        navController.setGraph(R.navigation.nav_graph);
        navController.navigate(R.id.withdrawFragment);
        View page = fragment.requireView();
        Navigation.setViewNavController(page, navController);
        ShadowLooper.idleMainLooper();

        assertEquals("u-42", ((TextView) page.findViewById(R.id.tvUserId)).getText().toString());
        assertEquals(activity.getString(R.string.withdraw_coins_text, 1234),
                ((TextView) page.findViewById(R.id.tvCoins)).getText().toString());
        // remote config has no value for the full-page switch here, so the page is in its simple form:
        // the option grid, no cash grids
        assertEquals(View.VISIBLE, page.findViewById(R.id.rvOptions).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rvCash).getVisibility());

        // no cash item is chosen, so the withdraw is turned down and the user is sent to earn more
        page.findViewById(R.id.btnWithdraw).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoticeDialog);
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals(R.id.missionFragment, navController.getCurrentDestination().getId());

        page.findViewById(R.id.btnRecords).performClick();
        assertEquals(R.id.amazonWithdrawHistoryFragment, navController.getCurrentDestination().getId());
    }

    @Test
    public void theWithdrawAndTasksPagesShowOneStoredCashBalanceAlike() throws Exception {
        StartupImport.await();
        // a country without a tier of its own: 60000 bond points or 70000 coin points make one currency unit
        UserStats stats = new UserStats();
        stats.setCountryCode("ZZ");
        stats.setSecondCount(250000);
        AssetStatsManager.INSTANCE.saveStats(stats);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WithdrawFragment withdraw = new WithdrawFragment();
        MissionFragment tasks = new MissionFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, withdraw).add(android.R.id.content, tasks).commitNow();
        ShadowLooper.idleMainLooper();

        // the currency symbol is a hidden string, the empty one here
        assertEquals("4.17", ((TextView) withdraw.requireView().findViewById(R.id.tvCash)).getText().toString());
        assertEquals("4.17", ((TextView) tasks.requireView().findViewById(R.id.balanceText)).getText().toString());
        // the rate line: the coin points of one currency unit, and that one unit
        assertEquals("70000 1.00", ((TextView) withdraw.requireView().findViewById(R.id.tvRate)).getText().toString());
    }

    // Records that answer after the user left the page during the wait neither navigate nor show a dialog
    @Test
    public void recordsThatAnswerAfterThePageIsLeftAreDropped() throws Exception {
        StartupImport.await();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WithdrawFragment fragment = new WithdrawFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        Dialog shown = ShadowDialog.getLatestDialog();
        WithdrawFragment.WithdrawRecordCallback callback = new WithdrawFragment.WithdrawRecordCallback(
                fragment, new TierConfigPrimary().bondWithdrawItems().get(0));

        callback.onSuccess(List.of());
        callback.onFailed(1, "down");
        ShadowLooper.idleMainLooper();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
