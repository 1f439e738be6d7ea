package com.tornerel.ads.core.internal.framework;

import android.app.Activity;
import android.content.Context;

import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.requestfilter.LineItemFilter;
import com.tornerel.ads.core.api.segment.Segment;
import com.tornerel.ads.core.api.tracker.custom.EventCallback;

/** What the SDK offers the app and its own classes; implemented by SdkCore. */
public interface IFramework {
    boolean checkPrEnable();

    boolean getPersonalRecommendState();

    void setPersonalRecommend(boolean isEnable);

    void init(Context context, String appId);

    boolean isInited();

    void release();

    void onBackPressed(Activity activity);

    void showDebugPage();

    boolean isNetworkDebugMode(Network network);

    boolean isNetworkTestMode(Network network);

    void setNetworkDebugMode(boolean debug);

    void setNetworkTestMode(boolean test);

    void setNetworkDebugMode(Network network, boolean debug);

    void setNetworkTestMode(Network network, boolean test);

    void setDownloadConfirmNetwork(int downloadConfirmNetwork);

    int getDownloadConfirmNetwork();

    void setGdprConsent(boolean gdprConsent);

    boolean isGdprConsent();

    void setGlobalNetworkConfigs(NetworkConfigs networkConfigs);

    NetworkConfigs getGlobalNetworkConfigs();

    void setLineItemFilter(LineItemFilter lineItemFilter);

    LineItemFilter getLineItemFilter();

    void setLogEnable(boolean logEnable);

    boolean isLogEnable();

    void setSegment(Segment segment);

    Segment getSegment();

    void setTestMode(boolean test);

    boolean isTestMode();

    void setTestServer(String url);

    String getTestServer();

    boolean isOverseaSdk();

    String getAppId();

    Context getContext();

    String getOAID();

    String getUid();

    int getVersionCode();

    void registerEventCallback(EventCallback callback);

    void unRegisterEventCallback(EventCallback callback);
}
