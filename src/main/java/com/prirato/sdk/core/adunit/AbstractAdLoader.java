/*
 * Base class for one ad format: it fetches the ad-unit config, then runs a mediator that loads ads
 * from line items and passes its events back to the app. loadAd checks SDK, app-id and ad-unit-id
 * state. loadAdImpl then checks the network and takes the config from mAdUnit or from
 * AdUnitConfigLoader, doLoad validates it against the line-item filter, and startMediator builds a
 * mediator chosen by load mode and starts it on the main thread. Mediator callbacks arrive through
 * the AdEventListener methods, which run a subclass hook and then whichever listener type is set.
 * A handler on the main looper drives 5-second retries after failures and the periodic config
 * refresh; destroy stops retries and releases the mediator.
 */
package com.prirato.sdk.core.adunit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirato.sdk.core.adapter.AdAdapter;
import com.prirato.sdk.core.adapter.FeedAd;
import com.prirato.sdk.core.config.AdUnitConfigLoader;
import com.prirato.sdk.core.device.NetworkUtils;
import com.prirato.sdk.core.event.EventBuilder;
import com.prirato.sdk.core.event.EventReporter;
import com.prirato.sdk.core.listener.AdEventListener;
import com.prirato.sdk.core.mediator.AdapterFactory;
import com.prirato.sdk.core.mediator.AutoLoadMediator;
import com.prirato.sdk.core.mediator.Mediator;
import com.prirato.sdk.core.mediator.WaterfallCacheMediator;
import com.prirato.sdk.core.mediator.WaterfallMediator;
import com.prirato.sdk.core.mediator.WorthFirstMediator;
import com.prirato.sdk.core.model.AdUnit;
import com.prirato.sdk.core.model.LineItem;
import com.prirato.sdk.core.model.LineItemBuilder;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.ad.config.AdConfig;
import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.listener.newapi.base.BaseAdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.BannerAdSize;
import com.tornerel.ads.core.api.model.IAdUnit;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.LoadMode;
import com.tornerel.ads.core.api.model.SecondaryLineItem;
import com.tornerel.ads.core.api.requestfilter.LineItemFilter;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.internal.adcore.BannerAdCore;
import com.tornerel.ads.core.internal.debug.DebugHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the ad type, adapter creation and mediator listener wiring. getAdType is
 * called from this constructor, so an implementation must not depend on the subclass's own
 * instance fields, which are not yet assigned at that point.
 */
public abstract class AbstractAdLoader<T extends AdAdapter> implements AdEventListener {
    /**
     * Null until a config request succeeds; after that it is replaced by each successful refresh
     * and read by every callback that resolves a token to a line item.
     */
    public AdUnit mAdUnit;
    /**
     * Only a concrete size from setBannerAdSize lands here; requestAdUnitFinish copies it into
     * each fetched config so it overrides the server value.
     */
    private BannerAdSize mAdSize;

    /**
     * use for send delay load message
     */
    private final int MSG_RETRY = 0;
    /**
     * Bound to the main looper, so retries, refresh runnables, mediator start and posted callbacks
     * all run on the UI thread.
     */
    private Handler mHandler;
    /**
     * Starts as the ad type name; setAdUnitId rewrites it to that name plus "_" and a short form
     * of the ad unit id.
     */
    public String TAG;
    public Context mContext;
    public String mAdUnitId;
    private boolean mIsDestroyed; // Have passed destroy method
    /**
     * True while the first config request is in flight; loadAd returns early while it is set, and
     * the request callback clears it.
     */
    private boolean mIsRequestingAdUnit;
    /**
     * This flag and the two config-report flags below suppress repeat events only when the ad unit
     * is in auto-load mode; in other modes every load reports again.
     */
    private boolean mHasReportAdUnitStart;
    private LineItemFilter mLineItemFilter;
    private long mStartRequestAdUnitConfigTime;
    private long mStartLoadTime;
    private boolean mHasReportRequestAdUnitConfigEnd;
    private boolean mHasReportRequestAdUnitConfigStart;
    /**
     * Read from the ad unit in reportAdUnitStart, then stamped onto a freshly fetched config and
     * into the config and failure events so they share one request id.
     */
    private String mRequestId;
    /**
     * Built lazily once in startMediator and reused by later loads; stays null until a valid
     * config has been loaded.
     */
    public Mediator<T> mMediator;
    public NetworkConfigs mNetworkConfigs;
    public AdConfig mAdConfig;
    /**
     * setAdListener keeps at most one of these two listeners non-null, and when both are null,
     * callbacks only reach the subclass hooks.
     */
    public AdListener mAdListener;
    public BaseAdListener mNewAdListener;

    public AbstractAdLoader(Context context) {
        TAG = this.getAdType().getName();
        this.mContext = context;
        // A retry that fires after destroy is dropped; otherwise it re-enters loadAdImpl in retry
        // mode, which keeps failures away from the app listener.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_RETRY:
                        if (!mIsDestroyed) {
                            loadAdImpl(true);
                        }
                        break;
                }
            }
        };

        mAdConfig = new AdConfig();

        // Full-screen formats start unmuted and all others start muted; setMuted can change this
        // later through the same AdConfig.
        if (this instanceof InterstitialAd2 || this instanceof RewardedVideoAdapter || this instanceof MixFullAd ) {
            mAdConfig.setMuted(false);
        } else {
            mAdConfig.setMuted(true);
        }
    }

    public abstract void setMediatorListener(Mediator<T> mediator);

    /**
     * Fails when there is no config or isValid rejects it under the effective filter. An error
     * code of 0 (which is also the value when mAdUnit is null) yields INVALID_REQUEST; any other
     * code yields BLOCKED carrying that code. For example, code 3 produces the message "[3] AdUnit
     * is null or has no LineItem" and a BLOCKED error with code 3.
     */
    private void doLoad() {
        if (mAdUnit != null && mAdUnit.isValid(getLineItemFilterOrDefault())) {
            TaggedLogger.debug(TAG, "AdUnit is valid, name is " + mAdUnit.getName());

            startMediator();
        } else {
            int errorCode = 0;
            if (mAdUnit != null) {
                errorCode = mAdUnit.getErrorCode();
            }
            String errorMessage = String.format(Locale.getDefault(), "[%d]", errorCode);

            TaggedLogger.error(TAG, errorMessage + " AdUnit is null or has no LineItem, check AppId/AdUnitId or status of App/AdUnit/LineItem");
            reportAdFailedToLoad((errorCode != 0) ? AdError.BLOCKED().setBlockedCode(errorCode) : AdError.INVALID_REQUEST(), errorMessage + " AdUnit is null or has no LineItem");
        }
    }

    /**
     * 得到LineItemFilter，未设置时使用默认的LineItemFilter
     *
     * @return LineItemFilter
     */
    private LineItemFilter getLineItemFilterOrDefault() {
        // An explicit filter from setLineItemFilter wins; otherwise the SDK default is read on
        // every call, so a default changed later is picked up.
        return mLineItemFilter == null ? TorneRelAds.getDefault().getLineItemFilter() : mLineItemFilter;
    }

    /**
     * Returns false for a null ad unit or a null load mode, so the report-once guards stay
     * inactive before a config exists.
     */
    private boolean isAutoLoadMode(AdUnit adUnit) {
        if (adUnit == null) return false;
        LoadMode loadMode = adUnit.getLoadMode();
        if (loadMode == null) return false;
        return loadMode.getMode() == LoadMode.Mode.AUTO_LOAD;
    }

    /**
     * retry is false for loads the app starts and true for handler retries. Retries never call the
     * app's failure callback, but every failure path here schedules another attempt 5 seconds
     * later.
     */
    private void loadAdImpl(final boolean retry) {
        // network is not connected
        if (!NetworkUtils.isNetworkConnected(mContext.getApplicationContext())) {
            TaggedLogger.debug(TAG, "Network is Not Connected");
            // needRetryLoad returns true, so while the network is down the loader keeps
            // rescheduling itself every 5 seconds until it connects or destroy is called.
            if (!retry) {
                reportAdFailedToLoad(AdError.NETWORK_ERROR(), "Network Error");
            }
            if (needRetryLoad()) {
                retryDelayLoad();
            }
            return;
        }
        // This timestamp is taken before the start event, so the reported duration covers the
        // start report and the config lookup.
        mStartRequestAdUnitConfigTime = System.currentTimeMillis();
        reportRequestAdUnitConfigStart();
        TaggedLogger.debug(TAG, "LoadAd");
        // Has AdUnit already
        if (mAdUnit != null) {
            TaggedLogger.debug(TAG, "Has AdUnit Config, doLoad");
            long spentTime = System.currentTimeMillis() - mStartRequestAdUnitConfigTime;
            reportRequestAdUnitConfigEnd(1, "Use config instance", spentTime, "2"); // 实例中使用，没有经过网络，没有运行回调
            doLoad();
        } else {
            mIsRequestingAdUnit = true;
            TaggedLogger.debug(TAG, "Request AdUnit Config");

            AdUnitConfigLoader.getInstance().requestAdUnit(mContext.getApplicationContext(), mAdUnitId, new AdUnitConfigLoader.AdUnitConfigCallback() {
                @Override
                public void onResult(@Nullable AdUnit adUnit, int resultCode, String message, String configFrom) {
                    long spentTime = System.currentTimeMillis() - mStartRequestAdUnitConfigTime;
                    reportRequestAdUnitConfigEnd(resultCode, message, spentTime, configFrom);

                    // The request id is stamped before the config is registered with DebugHelper,
                    // so debug views see the same id as the events.
                    if (adUnit != null) {
                        adUnit.setRequestId(mRequestId);
                        DebugHelper.getInstance().setAdUnit(getAdType(), adUnit, true);
                    }
                    // Called before the null check, so a subclass override of requestAdUnitFinish
                    // also sees failed requests (adUnit == null).
                    requestAdUnitFinish(adUnit);

                    if (adUnit == null) {
                        TaggedLogger.debug(TAG, "Request AdUnit Failed");

                        // Failed to get adUnit, if retry, don't inform developer
                        if (!retry) {
                            reportAdFailedToLoad(AdError.INTERNAL_ERROR(), "Failed to get AdUnit.");
                        }

                        if (needRetryLoad()) {
                            retryDelayLoad();
                        }
                    } else {
                        TaggedLogger.debug(TAG, "Request AdUnit Success");

                        // Storing the config makes later loadAdImpl calls take the in-memory
                        // branch. After doLoad, or after skipping it, the refresh loop is
                        // scheduled from the config loader's last request time.
                        mAdUnit = adUnit;
                        // On a retry that succeeds, only auto-load ad units or banner cores start
                        // the mediator. Other formats just keep the config, so the next loadAd
                        // uses it without another request.
                        if (!retry) {
                            TaggedLogger.debug(TAG, "Not retry requestAdUnit, doLoad");
                            doLoad();
                        } else if (isAutoLoadMode(adUnit) || AbstractAdLoader.this instanceof BannerAdCore) {
                            TaggedLogger.debug(TAG, "Retry requestAdUnit success, AutoLoad or Banner, doLoad");
                            doLoad();
                        } else {
                            TaggedLogger.debug(TAG, "Retry requestAdUnit success, not AutoLoad or Banner, don't doLoad");
                        }
                        // onFinish后，设置指定时间，规定时间到达后，进行更新adUnit
                        updateAdUnitAfterRefreshInterval();
                    }
                    // Cleared on both success and failure, which lets loadAd start a new request
                    // after a failure.
                    mIsRequestingAdUnit = false;
                }
            });
        }
    }

    /**
     * Synchronized and re-entered from loadAd's block on the same monitor. Before a config exists,
     * a temporary ad unit is created so that reportStart can supply a request id. In auto-load
     * mode only the first call reports; other modes report on every load and re-read mRequestId
     * each time.
     */
    private synchronized void reportAdUnitStart() {
        AdUnit adUnit = mAdUnit == null ? AdUnit.create(mAdUnitId, getAdType()) : mAdUnit;
        if (AbstractAdLoader.this instanceof NativeAd2) {
            adUnit.setAdCount(((NativeAd2) AbstractAdLoader.this).adCount);
        }
        if (mHasReportAdUnitStart && isAutoLoadMode(adUnit)) {
            return;
        }
        mHasReportAdUnitStart = true;
        adUnit.reportStart();
        mRequestId = adUnit.getRequestId();
        TorneRelAdsTracker.getInstance().trackAdUnitRequest(adUnit);
    }

    /**
     * mAdUnit may be null here: the format then falls back to getAdType and "cb" is an empty
     * string.
     */
    private void reportRequestAdUnitConfigEnd(int code, String message, long spentTime, String configFrom) { // [2003]
        if (mHasReportRequestAdUnitConfigEnd && isAutoLoadMode(mAdUnit)) {
            return;
        }
        mHasReportRequestAdUnitConfigEnd = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("neid", 2003);
            jsonObject.put("ad", mAdUnitId);

            jsonObject.put("ad_format_id", mAdUnit == null ? getAdType().getType() : mAdUnit.getAdType().getType());
            jsonObject.put("res", code);
            jsonObject.put("msg", message);
            jsonObject.put("adreq", mRequestId);
            jsonObject.put("cb", mAdUnit != null ? mAdUnit.getCallbackId() : "");

            JSONObject props = new JSONObject();
            props.put("duration", String.valueOf(spentTime));
            props.put("cf", configFrom);
            jsonObject.put("props", props);

        } catch (JSONException e) {
            // A failed put is only printed; the partly filled object is still reported below.
            e.printStackTrace();
        }
        EventReporter.report(jsonObject);
    }

    /**
     * Sent before the config is known, so the format always comes from getAdType, and adreq holds
     * whatever id reportAdUnitStart last read.
     */
    private synchronized void reportRequestAdUnitConfigStart() { // [2002]
        if (mHasReportRequestAdUnitConfigStart && isAutoLoadMode(mAdUnit)) {
            return;
        }
        mHasReportRequestAdUnitConfigStart = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("neid", 2002);
            jsonObject.put("ad", mAdUnitId);
            jsonObject.put("ad_format_id", getAdType().getType());
            jsonObject.put("adreq", mRequestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventReporter.report(jsonObject);
    }

    /**
     * Removing first keeps at most one retry pending, so several failures in a row collapse into a
     * single attempt 5000 ms after the latest one.
     */
    private void retryDelayLoad() {
        mHandler.removeMessages(MSG_RETRY);
        mHandler.sendEmptyMessageDelayed(MSG_RETRY, 5000L);
    }

    /**
     * Returns true unconditionally, so every network or config failure schedules a retry.
     */
    private boolean needRetryLoad() {
        return true;
    }

    /**
     * Builds an ad-unit-level error whose failed time is measured from mStartLoadTime. For
     * validation failures in loadAd that time has just been set, so it is close to 0.
     */
    private void reportAdFailedToLoad(final AdError error, final String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdError adUnitError = error.innerMessage(errorMessage).setIsAdUnitLevelError(true, mAdUnit)
                        .setAdUnitFailedSpentTime(System.currentTimeMillis() - mStartLoadTime);
                // An empty token routes this through the same failure path as mediator failures,
                // so the subclass hook and the listener both fire. Since this already runs on the
                // main thread, that path runs inline.
                onAdFailedToLoad("", adUnitError);
                try {
                    // With no config loaded, a placeholder ad unit carrying the current request id
                    // is tracked so the failure can still be matched to its start event.
                    AdUnit adUnit = mAdUnit;
                    if (adUnit == null) {
                        adUnit = AdUnit.create(mAdUnitId, getAdType());
                        adUnit.setRequestId(mRequestId);
                    }
                    TorneRelAdsTracker.getInstance().trackAdUnitFailedToLoad(adUnit, adUnitError);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void startMediator() {
        // The mediator type is fixed by the load mode at first creation; later refreshes reach it
        // through updateAdUnit and never rebuild it, so a mode change in a refreshed config does
        // not switch mediators.
        if (mMediator == null) {
            // The resolved filter is stored here, so getLineItemFilter returns the effective
            // filter once the mediator exists, even if none was set explicitly.
            mLineItemFilter = getLineItemFilterOrDefault();
            AdapterFactory<T> adapterFactory = new AdapterFactory<T>() {
                @NonNull
                @Override
                public AdapterFactory.AdapterResult<T> create(LineItem lineItem) {
                    return createAdapter(lineItem);
                }
            };
            TaggedLogger.debug(TAG, "Mediator Mode is : " + mAdUnit.getLoadMode().getMode());

            // WORTH_FIRST and AUTO_LOAD get dedicated mediators; any other mode falls through to a
            // waterfall variant, chosen by the cache-first flag.
            if (mAdUnit.getLoadMode().getMode() == LoadMode.Mode.WORTH_FIRST) {
                mMediator = new WorthFirstMediator<>(mAdUnit, mLineItemFilter, adapterFactory);
            } else if (mAdUnit.getLoadMode().getMode() == LoadMode.Mode.AUTO_LOAD) {
                mMediator = new AutoLoadMediator<>(mAdUnit, mLineItemFilter, mAdUnit.getLoadMode().getAutoLoadConfig(), adapterFactory);
            } else {
                if (!mAdUnit.getLoadMode().isUseWaterfallCacheAdFirst()) {
                    mMediator = new WaterfallMediator<>(mAdUnit, mLineItemFilter, adapterFactory);
                } else {
                    mMediator = new WaterfallCacheMediator<>(mAdUnit, mLineItemFilter, adapterFactory);
                }
            }

            // The subclass wires its listener before the first start; that wiring happens only
            // once, because this block runs only while mMediator is null.
            setMediatorListener(mMediator);
        }

        // Posted even when already on the main thread, so start runs after the caller, including
        // loadAd's synchronized block, has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMediator.start();
            }
        });
    }

    /**
     * 创建适配器
     *
     * @param lineItem 用于加载的lineItem
     * @return 广告Adapter
     */
    @NonNull
    public abstract AdapterFactory.AdapterResult<T> createAdapter(LineItem lineItem);

    /**
     * Builds the ready-check event. res is 14 when an adapter is ready and 15 otherwise;
     * line-item, network, SDK-version and callback fields are added only when ready; a non-empty
     * scene is added as "sc".
     */
    private void trackReady(boolean ready, T now, String sc) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("neid", 3002);
            jsonObject.put("res", ready ? 14 : 15);
            jsonObject.put("ad", mAdUnitId);

            jsonObject.put("ad_format_id", mAdUnit == null ? getAdType().getType() : mAdUnit.getAdType().getType());

            if (!TextUtils.isEmpty(sc)) {
                jsonObject.put("sc", sc);
            }
            if (ready) {
                // Assumes the ready adapter's line item is a LineItem; any cast failure is caught
                // below and the partial event is still reported.
                LineItem li = (LineItem) now.getLineItem();
                jsonObject.put("li", li.getId());

                jsonObject.put("li_format_id", li.getAdType().getType());
                jsonObject.put("nw", li.getNetwork().getNetworkId());
                jsonObject.put("msdkv", now.getMediationVersion());
                jsonObject.put("nsdkv", now.getNetworkSdkVersion());
                jsonObject.put("cb", li.getCallbackId());

                JSONObject props = new JSONObject();
                props.put("nwad", li.getNetworkAdUnitId());
                // Feed adapters also report how many feed items they have loaded, as a string
                // under props.
                if (now instanceof FeedAd) {
                    props.put("fdadc", String.valueOf(((FeedAd) now).getLoadedFeedListCount()));
                }
                jsonObject.put("props", props);
            }
        } catch (Exception | Error e) {
            // Both Exception and Error are caught, so a broken adapter cannot stop the ready check
            // from returning its result.
            e.printStackTrace();
        }
        EventReporter.report(jsonObject);
    }

    /**
     * 获取广告类型
     *
     * @return 广告类型
     */
    public abstract AdType getAdType();

    /**
     * 请求adUnit完成后，主线程可做相应操作
     *
     * @param adUnit 请求得到的adUnit，可能为null
     */
    public void requestAdUnitFinish(AdUnit adUnit) {
        // Only a size set by the app overrides the config's size; when mAdSize is null the server
        // value is kept.
        if (adUnit != null && mAdSize != null) {
            adUnit.setBannerAdSize(mAdSize);
        }
    }

    /**
     * 设置Banner尺寸
     *
     * @param size Banner尺寸，枚举类型
     */
    public void setBannerAdSize(BannerAdSize size) {
        // null, SMART_BANNER and UNKNOWN are logged and ignored without clearing an earlier size.
        // For example, setting MEDIUM and then null keeps MEDIUM.
        if (size == null) {
            TaggedLogger.error(TAG, "setBannerAdSize is null, use web config");
        } else {
            if (size == BannerAdSize.SMART_BANNER) {
                TaggedLogger.error(TAG, "setBannerAdSize, SMART_BANNER is deprecated, use web config");
            } else if (size == BannerAdSize.UNKNOWN) {
                TaggedLogger.error(TAG, "setBannerAdSize, UNKNOWN is invalid, use web config");
            } else {
                mAdSize = size;
                TaggedLogger.debug(TAG, "setBannerAdSize: " + size.name());
            }
        }
    }

    public void setReuseAdapter(boolean reuse) {
    }

    /**
     * 得到IAdUnit对象
     *
     * @return IAdUnit对象
     */
    public IAdUnit getAdUnit() {
        return mAdUnit;
    }

    /**
     * 获取adUnitId
     *
     * @return String adUnitId
     */
    public String getAdUnitId() {
        return mAdUnitId;
    }

    /**
     * 获取事件回调接口
     *
     * @return 事件回调接口
     */
    public BaseAdListener getAdListener() {
        return mNewAdListener;
    }

    public AdListener getOldAdListener() {
        return mAdListener;
    }

    /**
     * 获取适配器列表
     *
     * @return 适配器列表
     */
    @Nullable
    public List<T> getAdapterList() {
        // Returns null before the first valid config has started a mediator.
        return mMediator != null ? mMediator.getAdapters() : null;
    }

    /**
     * 获得排序后已准备好的数据源列表
     *
     * @return 适配器列表
     */
    @Nullable
    public List<T> getReadyAdapterList() {
        return mMediator != null ? mMediator.getReadyAdapters() : null;
    }

    /**
     * 获取LineItemFilter
     *
     * @return LineItemFilter
     */
    public LineItemFilter getLineItemFilter() {
        return mLineItemFilter;
    }

    /**
     * 获取当前所有已拉取的广告平团的 NetworkConfiguration
     *
     * @return NetworkConfigs
     */
    public NetworkConfigs getNetworkConfigs() {
        return mNetworkConfigs;
    }

    /**
     * 获取当前静音状态
     *
     * @return 静音状态
     */
    public boolean isMuted() {
        return mAdConfig.isMuted();
    }

    /**
     * 设置模板广告的尺寸
     * <p>
     * Set the express adLineItem size.
     *
     * @param adSize express adLineItem size
     */
    public void setExpressAdSize(AdSize adSize) {
        mAdConfig.setExpressAdSize(adSize);
    }

    /**
     * 获取模板广告的尺寸
     *
     * @return 模板广告的尺寸
     */
    public AdSize getExpressAdSize() {
        return mAdConfig.getExpressAdSize();
    }

    /**
     * 广告是否正在加载
     *
     * @return 广告是否正在加载
     */
    public boolean isLoading() {
        // False before a mediator exists. loadAd uses this to ignore repeat calls for
        // non-auto-load mediators.
        return mMediator != null && mMediator.isRunning();
    }

    /**
     * 广告是否已准备好
     *
     * @return 广告是否已准备好
     */
    public boolean isReady() {
        // A null scene means no "sc" field is added to the ready event.
        return isReady(null);
    }

    /**
     * 广告是否已准备好，并上报检查结果
     *
     * @param sc 场景
     * @return 广告是否已准备好
     */
    public boolean isReady(String sc) {
        TaggedLogger.debug(TAG, "isReady: " + sc);
        // Every call reports a ready-check event, so polling isReady produces one event per poll.
        AdAdapter readyAdapter = mMediator != null ? mMediator.getReadyAdapter() : null;
        boolean ready = readyAdapter != null;
        trackReady(ready, (T) readyAdapter, sc);
        return ready;
    }

    public ILineItem getReadyLineItem() {
        T raAdapter = getReadyAdapter();
        return raAdapter != null ? raAdapter.getLineItem() : null;
    }

    public List<AdAdapter> getRaList() {
        List<T> readyAdapterList = getReadyAdapterList();
        // Copies the list into a new ArrayList typed as AdAdapter; returns null when there is no
        // mediator.
        return readyAdapterList != null ? new ArrayList<AdAdapter>(readyAdapterList) : null;
    }

    /**
     * 获取准备好的广告适配器
     *
     * @return 准备好的广告适配器
     */
    @Nullable
    public T getReadyAdapter() {
        return mMediator != null ? (T) mMediator.getReadyAdapter() : null;
    }

    /**
     * 静音
     *
     * @param isMuted 是否静音
     */
    public void setMuted(boolean isMuted) {
        mAdConfig.setMuted(isMuted);
    }

    /**
     * 设置NetworkConfiguration列表
     *
     * @param networkConfigs NetworkConfiguration列表
     */
    public void setNetworkConfigs(NetworkConfigs networkConfigs) {
        mNetworkConfigs = networkConfigs;
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // Later loadAd calls, retries and refreshes check this flag; releasing the mediator frees its adapters.
        mIsDestroyed = true;
        // Only the retry message is removed; refresh runnables stay queued, but they check
        // mIsDestroyed when they run and when their request returns.
        mHandler.removeMessages(MSG_RETRY);
        if (mMediator != null) {
            mMediator.release();
        }
    }

    public void loadAd() {
        // Locks the loader instance, the same monitor that the synchronized report methods use, so
        // concurrent loadAd calls are serialised.
        synchronized (AbstractAdLoader.this) {
            if (mIsDestroyed) {
                TaggedLogger.debug(TAG, "Ad is destroyed");
                return;
            }
            if (mIsRequestingAdUnit) {
                TaggedLogger.debug(TAG, "isRequestingAdUnit...");
                return;
            }
            // An auto-load mediator may be triggered again while running; other mediators ignore
            // loadAd until their current run ends.
            if (isLoading() && !(mMediator instanceof AutoLoadMediator)) {
                TaggedLogger.debug(TAG, "Is Loading");
                return;
            }
            // The start event and load timestamp come before validation, so even a rejected call
            // produces a start event followed by a failure with the same request id.
            reportAdUnitStart();
            mStartLoadTime = System.currentTimeMillis();

            // Checked in order: SDK initialised, app id, ad unit id. The first failing check
            // reports INVALID_REQUEST and ends the call.
            if (!TorneRelAds.getDefault().isInited()) {
                reportAdFailedToLoad(AdError.INVALID_REQUEST(), "Sdk hasn't been initialized");
                return;
            }

            if (TextUtils.isEmpty(TorneRelAds.getDefault().getAppId())) {
                reportAdFailedToLoad(AdError.INVALID_REQUEST(), "AppId is empty");
                return;
            }

            if (TextUtils.isEmpty(mAdUnitId)) {
                reportAdFailedToLoad(AdError.INVALID_REQUEST(), "AdUnitId is empty");
                return;
            }

            loadAdImpl(false);
        }
    }

    /**
     * 设置广告回调接口
     *
     * @param listener 广告回调接口
     */
    public void setAdListener(AdListener listener) {
        // Setting the legacy listener clears the newer one, so exactly the last listener set
        // receives callbacks.
        this.mAdListener = listener;
        this.mNewAdListener = null;
    }

    /**
     * Setting this listener clears the legacy one; the callback methods check the legacy listener
     * first.
     */
    public void setAdListener(BaseAdListener listener) {
        this.mNewAdListener = listener;
        this.mAdListener = null;
    }

    /**
     * The subclass hook runs before the app listener. The new-style listener gets the line item
     * resolved from the token, which requires mAdUnit to be non-null.
     */
    @Override
    public void onAdLoaded(final String token) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    onAdLoaded();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdLoaded();
                    } else if (mNewAdListener != null) {
                        LineItem lineItem = mAdUnit.findLineItem(token);
                        mNewAdListener.onAdLoaded(generateCallbackLineItem(lineItem));
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Subclass hooks with empty bodies; each runs on the main thread before the app listener, and
     * anything it throws is caught.
     */
    public void onAdLoaded() {

    }

    public void onAdFailedToLoad(final AdError error) {

    }

    /**
     * The token is not used here, so the failure reaches listeners the same way for mediator
     * failures and for ad-unit-level failures.
     */
    @Override
    public void onAdFailedToLoad(final String token, final AdError error) {
        TaggedLogger.error(TAG, "***** Notify AdUnit Failed To Load ***** Error is:\n" + error);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    onAdFailedToLoad(error);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }

                try {
                    if (mAdListener != null) {
                        mAdListener.onAdFailedToLoad(error);
                    } else if (mNewAdListener != null) {
                        mNewAdListener.onAdFailedToLoad(error);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onAdShown() {

    }

    /**
     * Same order as onAdLoaded: subclass hook, then the legacy listener, or else the new listener
     * with the resolved line item.
     */
    @Override
    public void onAdShown(final String token) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    onAdShown();
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdShown();
                    } else if (mNewAdListener != null) {
                        LineItem lineItem = mAdUnit.findLineItem(token);
                        mNewAdListener.onAdShown(generateCallbackLineItem(lineItem));
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * There is no subclass hook for clicks; only the app listener is notified, on the main thread.
     */
    @Override
    public void onAdClicked(final String token) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdClicked();
                    } else if (mNewAdListener != null) {
                        LineItem lineItem = mAdUnit.findLineItem(token);
                        mNewAdListener.onAdClicked(generateCallbackLineItem(lineItem));
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAdClosed(final String token) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdListener != null) {
                        mAdListener.onAdClosed();
                    } else if (mNewAdListener != null) {
                        LineItem lineItem = mAdUnit.findLineItem(token);
                        mNewAdListener.onAdClosed(generateCallbackLineItem(lineItem));
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs on the caller's thread right away, so when called off the main thread, the close is
        // tracked before the posted listener callback runs.
        TorneRelAdsTracker.getInstance().trackAdUnitClosed(mAdUnit);
    }

    /**
     * Pairs the line item with any secondary line item that the mediator's matching adapter
     * reports.
     */
    public ILineItem generateCallbackLineItem(LineItem lineItem) {
        return LineItemBuilder.builder().setLineItem(lineItem).setSecondaryLineItem(getSecondaryLineItem(lineItem)).build();
    }

    /**
     * Returns null when there is no mediator or no adapter matches the line item.
     */
    public SecondaryLineItem getSecondaryLineItem(LineItem lineItem) {
        if (mMediator != null) {
            T adapter = mMediator.findAdapter(lineItem);
            if (adapter != null) {
                return adapter.getSecondaryLineItem();
            }
        }
        return null;
    }

    public void runOnUiThread(Runnable runnable) {
        // Runs inline on the main thread to keep callback order; from any other thread, the work
        // is posted to the main-looper handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            });
        }
    }

    /**
     * A non-null filter logs a warning; passing null restores the SDK default through
     * getLineItemFilterOrDefault.
     */
    public void setLineItemFilter(LineItemFilter lineItemFilter) {
        if (lineItemFilter != null) {
            TaggedLogger.error(TAG, "Attention! setLineItemFilter() is for local test use");
        }
        mLineItemFilter = lineItemFilter;
    }

    public void setAdUnitId(final String adUnitId) {
        // A null id becomes "", which loadAd later rejects as an empty AdUnitId.
        this.mAdUnitId = adUnitId == null ? "" : adUnitId;

        // Cuts any earlier suffix so that repeated calls replace it instead of appending to it:
        // for example "Banner_abc" becomes "Banner", then "Banner_" plus the new short id.
        if (TAG.contains("_")) {
            TAG = TAG.substring(0, TAG.indexOf("_"));
        }
        TAG = TAG.concat("_").concat(AdUnit.getShortId(mAdUnitId));

        // register a placeholder AdUnit with DebugHelper
        DebugHelper.getInstance().setAdUnit(getAdType(), AdUnit.create(mAdUnitId, getAdType()), false);

        TaggedLogger.debug(TAG, "InitAd");
    }

    public void enterAdScene() {
        enterAdScene(null);
    }

    /**
     * A size set by the app wins; otherwise the config's size is used; null when neither exists.
     */
    @Nullable
    public BannerAdSize getBannerAdSize() {
        BannerAdSize adSize = mAdSize;
        if (adSize == null && mAdUnit != null) {
            adSize = mAdUnit.getBannerAdSize();
        }
        return adSize;
    }

    /**
     * 自定义广告单元开始计数调用展示回调
     */
    public void reportAdUnitCallShow(AdAdapter adAdapter, String sc) {
        // The caller passes the adapter it shows; null counts as a failed show, with the reason
        // depending on whether a load is running. Result 16 means success and 6 means failure.
        boolean isShowSuccess = adAdapter != null;

        String failReason = null;
        if (!isShowSuccess) {
            failReason = isLoading() ? "is loading" : "not loading";
        }
        EventReporter.report(EventBuilder.builder()
                .setEventId(2004)
                .setScene(sc)
                .setAdUnit(mAdUnit)
                .setLineItem(isShowSuccess ? (LineItem) adAdapter.getLineItem() : null)
                .setSecondaryLineItem(isShowSuccess ? adAdapter.getSecondaryLineItem() : null)
                .setResultCode(isShowSuccess ? 16 : 6)
                .setDetail(failReason)
                .build());
    }

    /**
     * 记录此次进入广告进行展示
     *
     * @param sc 场景
     */
    public void enterAdScene(String sc) {
        // Same report as reportAdUnitCallShow but with event 2005, using the mediator's current
        // ready adapter instead of one passed in.
        TaggedLogger.debug(TAG, "enterAdScene: " + sc);

        T adAdapter = getReadyAdapter();
        boolean isShowSuccess = adAdapter != null;

        String failReason = null;
        if (!isShowSuccess) {
            failReason = isLoading() ? "is loading" : "not loading";
        }
        EventReporter.report(EventBuilder.builder()
                .setEventId(2005)
                .setScene(sc)
                .setAdUnit(mAdUnit)
                .setLineItem(isShowSuccess ? (LineItem) adAdapter.getLineItem() : null)
                .setSecondaryLineItem(isShowSuccess ? adAdapter.getSecondaryLineItem() : null)
                .setResultCode(isShowSuccess ? 16 : 6)
                .setDetail(failReason)
                .build());
    }

    /**
     * 到达刷新间隔后重新请求AdUnit，并持续循环
     */
    private void updateAdUnitAfterRefreshInterval() {
        // The delay is counted from the config loader's last request time, not from now. For
        // example, with a refresh interval of 600000 ms and a last request 200000 ms ago, the
        // delay is 400000 ms; a negative delay posts the refresh to run right away.
        long lastRequestTime = AdUnitConfigLoader.getInstance().getLastRequestTime(mContext, mAdUnitId);
        long refreshInterval = AdUnitConfigLoader.getInstance().getRefreshInterval(mContext, mAdUnitId);
        long passTime = System.currentTimeMillis() - lastRequestTime;
        long delayTime = refreshInterval - passTime;
        TaggedLogger.debug(TAG, "updateAdUnitAfterRefreshInterval, lastRequestTime: " + lastRequestTime + ", refreshInterval: " + refreshInterval + ", passTime: " + passTime + ", delayTime: " + delayTime);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the request when destroyed, which ends the refresh loop.
                if (mIsDestroyed) {
                    return;
                }
                TaggedLogger.debug(TAG, "reach updateAdUnitAfterRefreshInterval time");
                AdUnitConfigLoader.getInstance().requestAdUnit(mContext.getApplicationContext(), mAdUnitId, new AdUnitConfigLoader.AdUnitConfigCallback() {
                    @Override
                    public void onResult(@Nullable AdUnit adUnit, int resultCode, String message, String configFrom) {
                        TaggedLogger.debug(TAG, "updateAdUnitAfterRefreshInterval onFinish");
                        // Checked again because destroy may run while the request is in flight.
                        if (mIsDestroyed) {
                            return;
                        }

                        // Reapplies the app's banner size to the refreshed config as well.
                        requestAdUnitFinish(adUnit);
                        if (adUnit == null) {
                            TaggedLogger.debug(TAG, "updateAdUnitAfterRefreshInterval Failed");
                        } else {
                            TaggedLogger.debug(TAG, "updateAdUnitAfterRefreshInterval Success");
                            // The new config replaces mAdUnit and is pushed into the existing
                            // mediator in place, without restarting it.
                            mAdUnit = adUnit;
                            DebugHelper.getInstance().setAdUnit(getAdType(), adUnit, true);
                            if (mMediator != null) {
                                TaggedLogger.debug(TAG, "updateAdUnitAfterRefreshInterval Mediator setAdUnit");
                                mMediator.updateAdUnit(mAdUnit);
                            }
                        }
                        // Reschedules after both success and failure, so the loop runs until
                        // destroy is called.
                        updateAdUnitAfterRefreshInterval();
                    }
                });
            }
        }, delayTime);
    }
}
