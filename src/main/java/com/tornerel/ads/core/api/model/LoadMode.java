package com.tornerel.ads.core.api.model;

/** How an ad unit's mediator loads its line items. */
public class LoadMode {
    public enum Mode {
        /** Waterfall (with or without using cached ads first). */
        SHUFFLE,
        WORTH_FIRST,
        AUTO_LOAD
    }

    /** Settings of the auto-load mediator. */
    public static class AutoLoadConfig {
        private final int cacheCount;

        public AutoLoadConfig(int cacheCount) {
            this.cacheCount = cacheCount;
        }

        /** How many ready ads the auto-load mediator keeps. */
        public int getCacheCount() {
            return cacheCount;
        }
    }

    private final Mode mode;
    private final AutoLoadConfig autoLoadConfig;
    private final boolean useWaterfallCacheAdFirst;

    public LoadMode(Mode mode, AutoLoadConfig autoLoadConfig, boolean useWaterfallCacheAdFirst) {
        this.mode = mode;
        this.autoLoadConfig = autoLoadConfig;
        this.useWaterfallCacheAdFirst = useWaterfallCacheAdFirst;
    }

    public Mode getMode() {
        return mode;
    }

    public AutoLoadConfig getAutoLoadConfig() {
        return autoLoadConfig;
    }

    public boolean isUseWaterfallCacheAdFirst() {
        return useWaterfallCacheAdFirst;
    }
}
