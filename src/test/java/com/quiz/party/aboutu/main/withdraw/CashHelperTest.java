package com.quiz.party.aboutu.main.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirato.sdk.core.config2.TierConfigPrimary;
import com.prirato.sdk.core.model.UserStats;
import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.stats.AssetStatsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashHelperTest {

    private static List<Double> costs(List<CashHelper.WithdrawItem> items) {
        List<Double> costs = new ArrayList<>();
        for (CashHelper.WithdrawItem item : items) costs.add(item.getCost());
        return costs;
    }

    private static CashHelper.CashOptions optionsFor(String country) {
        UserStats stats = new UserStats();
        stats.setCountryCode(country);
        AssetStatsManager.INSTANCE.saveStats(stats);
        CashHelper.INSTANCE.refreshOptions();
        return CashHelper.INSTANCE.getCashConfig().getValue();
    }

    @Test
    public void optionsFollowTheUsersTier() throws Exception {
        StartupImport.await();
        TierConfigPrimary primary = new TierConfigPrimary();
        CashHelper.CashOptions options = optionsFor(primary.getName());
        assertEquals(costs(primary.bondWithdrawItems()), costs(options.getCashItems()));
        assertEquals(costs(primary.coinWithdrawItems()), costs(options.getCouponItems()));
        assertTrue(options.getCashItems().size() > 0);

        // A country without a tier of its own gets the general tier, which offers nothing
        options = optionsFor("ZZ");
        assertTrue(options.getCashItems().isEmpty());
        assertTrue(options.getCouponItems().isEmpty());
    }
}
