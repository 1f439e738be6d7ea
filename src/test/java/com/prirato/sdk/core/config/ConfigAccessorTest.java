package com.prirato.sdk.core.config;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.prirato.sdk.core.model.AppSettings;
import com.prirato.sdk.core.model.ConfigData;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ConfigAccessorTest {

    private static AppSettings.Entry entry(List<Integer> range, ConfigData config) {
        AppSettings.Entry entry = new AppSettings.Entry();
        entry.setRange(range);
        entry.setConfig(config);
        return entry;
    }

    @Test
    public void picksTheEntryWhoseRangeHoldsTheBalance() {
        ConfigData low = new ConfigData();
        ConfigData high = new ConfigData();
        AppSettings settings = new AppSettings();
        settings.setEntries(Arrays.asList(
                entry(Arrays.asList(5), new ConfigData()),
                entry(Arrays.asList(0, 100), low),
                entry(Arrays.asList(100, 1000), high)));

        assertSame(low, ConfigAccessor.INSTANCE.findMatchingConfig(settings, 0));
        assertSame(low, ConfigAccessor.INSTANCE.findMatchingConfig(settings, 99));
        assertSame(high, ConfigAccessor.INSTANCE.findMatchingConfig(settings, 100));
        assertNull(ConfigAccessor.INSTANCE.findMatchingConfig(settings, 1000));
        assertNull(ConfigAccessor.INSTANCE.findMatchingConfig(null, 10));
    }
}
