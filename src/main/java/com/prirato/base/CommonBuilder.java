/*
 * Holds the initialization settings that PriraTo.init reads through the getters. Callers fill a
 * Builder with chained setters, then build() copies its seven string fields into a new
 * CommonBuilder. Any field left unset stays null. The builder does no checking of its own; init is
 * where an empty device id or app id is rejected.
 */
package com.prirato.base;

public class CommonBuilder {
    public String appId;
    public String deviceId;
    public String platformId;
    public String appKey;
    public String channel;
    public String url;
    public String extendInfo;

    /**
     * This is a mutable staging object. Each setter returns the same instance so calls can be
     * chained, and one Builder can be built more than once. Each build takes a snapshot of the
     * values set at that moment.
     */
    public static class Builder {
        public String appId;
        public String deviceId;
        public String platformId;
        public String appKey;
        public String channel;
        public String url;
        public String extendInfo;

        public Builder() {

        }

        public CommonBuilder build() {
            return new CommonBuilder(this);
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setPlatformId(String platformId) {
            this.platformId = platformId;
            return this;
        }

        /**
         * 此接口已废弃，请勿使用
         */
        @Deprecated
        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * 此接口已废弃，请勿使用
         */
        @Deprecated
        public Builder setHostUrl(String url) {
            // The value is stored as url. getUrl returns it, and init copies it into the manager's
            // domain, which getFissionHostUrl later returns.
            this.url = url;
            return this;
        }

        public Builder setExtendInfo(String extendInfo) {
            this.extendInfo = extendInfo;
            return this;
        }
    }

    /**
     * The constructor copies each field by value. Setter calls made on the Builder after build()
     * reassign only the builder's own fields and do not change this object.
     */
    public CommonBuilder(Builder params){
        this.appId = params.appId;
        this.deviceId = params.deviceId;
        this.platformId = params.platformId;
        this.appKey = params.appKey;
        this.url = params.url;
        this.channel = params.channel;
        this.extendInfo = params.extendInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getUrl() {
        return url;
    }

    public String getExtendInfo() {
        return extendInfo;
    }
}
