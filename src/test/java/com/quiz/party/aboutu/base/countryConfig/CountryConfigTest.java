package com.quiz.party.aboutu.base.countryConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.prirato.sdk.core.config2.TierConfigPrimary;
import com.prirato.sdk.core.config2.TierConfigTertiary;

import org.junit.Test;

public class CountryConfigTest {

    @Test
    public void picksTheTierNamedByTheCodeElseTheGeneralTier() {
        // Every tier's code is a hidden string, here the empty one: the first tier that has it wins
        CountryConfig named = CountryConfig.Companion.forCountry(new TierConfigPrimary().getName());
        assertEquals(TierConfigPrimary.class, named.getClass());
        assertSame(named, CountryConfig.Companion.forCountry(named.getName()));

        assertEquals(TierConfigTertiary.class, CountryConfig.Companion.forCountry("ZZ").getClass());
        assertEquals(TierConfigTertiary.class, CountryConfig.Companion.forCountry(null).getClass());
    }
}
