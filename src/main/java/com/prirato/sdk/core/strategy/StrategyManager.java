/*
 * Wraps the strategy backend calls for configs, missions, asset info and withdrawals. Each public
 * method queues its work on the ThreadManager pool, sends a request and parses the reply into a
 * bean. Requests go either through StrategyCoreImpl or as a JSON POST built from CommonHelper's
 * base params plus call-specific fields. Results and errors come back only through a
 * CommonCallback, never as return values. When checkDebugMode holds, replies also refresh
 * in-memory asset-amount and exchange-rate tables mirrored in SharedPreferences, and the derived
 * totals and today's withdraw figures are broadcast under an action prefix read in the
 * constructor.
 */
package com.prirato.sdk.core.strategy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.base.roxhttp.ThreadManager;
import com.prirato.sdk.core.common.StrategyEntry;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.strategy.base.bean.StrategyAsset;
import com.prirato.strategy.base.bean.StrategyWithdrawRecord;
import com.prirato.strategy.base.core.StrategyCoreImpl;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.prirato.sdk.core.util.PreferenceStore;
import com.prirato.strategy.normal.bean.GlobalWithdrawInfo;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalStrategyConfig;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared through getInstance, but the constructor is public, so a direct new creates a separate
 * instance with its own tables, cache and cached URLs.
 */
public class StrategyManager {

    private static final String TAG = StringDecoder.decode("");

    private static StrategyManager instance;

    /**
     * Names of the SharedPreferences files holding, in order, asset amounts by asset name,
     * exchange rates by asset name, and per-day withdraw count and amount.
     */
    private final static String assetStockPrefsName = StringDecoder.decode("");

    private final static String exchangeRatePrefsName = StringDecoder.decode("");

    private final static String withdrawPrefsName = StringDecoder.decode("");

    /**
     * Asset amounts keyed by asset name, replaced wholesale by updateAssetStocks and read by
     * computeTotalAssetValue; unlike exchangeRates it is never reloaded from its preferences file,
     * so it stays empty until a reply is processed.
     */
    private HashMap<String, Double> assetStocks = new HashMap<>();
    /**
     * Exchange rates keyed by asset name, filled from config replies or, when empty, reloaded from
     * the exchange-rate preferences during total computation.
     */
    private HashMap<String, Double> exchangeRates = new HashMap<>();

    /**
     * Preferences file from which the constructor reads broadcastAction.
     */
    private String sharedPrefsName;
    /**
     * Action prefix for both broadcasts; an empty value disables broadcasting entirely.
     */
    private String broadcastAction;
    /**
     * Both URLs are resolved once in the constructor and cached, so mission and withdraw URLs are
     * always built from these values by appending a path.
     */
    private String strategyUrl;
    private String customDomain;

    /**
     * One StrategyEntry per strategy type, created on first request by getCachedEntry and kept for
     * the life of this instance.
     */
    private HashMap<Integer, StrategyEntry> instanceCache = new HashMap<>();

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static StrategyManager getInstance() {
        if (instance == null) {
            synchronized (StrategyManager.class) {
                if (instance == null) {
                    instance = new StrategyManager();
                }
            }
        }

        return instance;
    }

    /**
     * Sum of each asset amount divided by its exchange rate, rounded to two decimals; only
     * computeTotalAssetValue sets it and only broadcastAssets sends it.
     */
    private double totalAssetValue;

    /**
     * Sum of cash amounts of records with status 100 from the latest processed asset-info reply,
     * rounded to two decimals; it stays 0 until such a reply is handled.
     */
    private double totalWithdrawAmount;

    /**
     * PriraTo.getContext() is used directly here, so it must return a usable context by the first
     * getInstance call or the preferences lookup fails.
     */
    public StrategyManager() {
        sharedPrefsName = StringDecoder.decode("");

        strategyUrl = CommonHelper.getROXStrategyUrl(PriraTo.getContext());
        customDomain = CommonHelper.getCustomDomain(PriraTo.getContext(), StringDecoder.decode(""));

        SharedPreferences pref = PriraTo.getContext().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        // A missing key yields the empty string, which makes both broadcast methods send nothing.
        broadcastAction = pref.getString(StringDecoder.decode(""), "");
    }

    /**
     * A hit is returned without locking; on a miss the map is re-checked under the class lock, so
     * concurrent first calls for one type get the same StrategyEntry.
     */
    public StrategyEntry getCachedEntry(int strategyType) {
        if(instanceCache.containsKey(strategyType)) {
            return instanceCache.get(strategyType);
        }
        else {
            synchronized (StrategyManager.class) {
                if(!instanceCache.containsKey(strategyType)) {
                    instanceCache.put(strategyType, new StrategyEntry(strategyType));
                }
                return instanceCache.get(strategyType);
            }
        }
    }

    /**
     * Runs asynchronously and reports through callback only; failures from StrategyCoreImpl are
     * passed through with their original code and message.
     */
    public void fetchStrategyConfig(final int type, final CommonCallback<NormalStrategyConfig> callback) {

        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                StrategyCoreImpl.getStrategyConfig(getStrategyUrl(), type, new CommonCallback() {
                    @Override
                    public void onFailed(int code, String msg) {
                        callback.onFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The response is cast to String, so StrategyCoreImpl must deliver the raw
                        // body; a body that parses to null is reported as 5911.
                        NormalStrategyConfig normalStrategyConfig = NormalStrategyConfig.fromJson((String)response);
                        if(normalStrategyConfig == null) {
                            callback.onFailed(5911, StringDecoder.decode(""));
                        }
                        else {
                            // The config version is stored under a key suffixed with the type,
                            // e.g. type 3 gives a key ending in 3, so each strategy type keeps its
                            // own version.
                            PreferenceStore.getInstance().putString(PriraTo.getContext(), StringDecoder.decode("") + type, StringDecoder.decode(""), normalStrategyConfig.getVersion());

                            // The caller is notified before the exchange-rate and ab bookkeeping
                            // below, so work it starts from the callback may still see state from
                            // before this reply.
                            callback.onSuccess(normalStrategyConfig);

                            if(checkDebugMode()) {
                                // Exchange rates come only from config replies;
                                // computeTotalAssetValue falls back to the stored copy when the
                                // in-memory map is empty.
                                updateExchangeRates(normalStrategyConfig.getMissionTaskInfo().getStrategyAssetList());
                            }

                            // Saving is skipped for an empty group, so such a reply leaves
                            // whatever was saved earlier untouched.
                            if(!TextUtils.isEmpty(normalStrategyConfig.getAbGroup())) {
                                StrategyHelper.saveAbInfo(PriraTo.getContext(), normalStrategyConfig.getAbId(), normalStrategyConfig.getAbGroup());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts an action id, strategy type and credit to the mission URL. Errors are 5900 for a
     * transport failure with its code as the message, 5901 if building or sending throws, 5910
     * when data parses to null, 5911 when handling the reply throws, and otherwise the server's
     * non-zero code and message.
     */
    public void submitMission(final int strategyType, final String actionId, final double credit, final CommonCallback<NormalMissionResult> callback) {

        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {

                String url = StrategyHelper.getMissionUrl(getCustomDomain());

                TaggedLogger.debug(TAG, StringDecoder.decode("") + StrategyHelper.getMissionUrl(getCustomDomain()));

                // Call-specific keys are added on top of CommonHelper's base params, so a key with
                // the same name replaces the base value.
                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
                params.put(StringDecoder.decode(""), actionId);
                params.put(StringDecoder.decode(""), strategyType);
                params.put(StringDecoder.decode(""), credit);

                // A value stored per strategy type is read back and sent only when non-empty, so
                // requests made before it exists go without that field.
                String abGroup = PreferenceStore.getInstance().getString2(PriraTo.getContext(), StringDecoder.decode("") + strategyType, StringDecoder.decode(""));
                if(!TextUtils.isEmpty(abGroup)) {
                    params.put(StringDecoder.decode(""), abGroup);
                }

                try {

                    // putOpt skips entries whose key or value is null, so a null actionId is left
                    // out of the body rather than sent as JSON null.
                    JSONObject objectParam = new JSONObject();
                    for (String key : params.keySet()) {
                        objectParam.putOpt(key, params.get(key));
                    }

                    JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), objectParam.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int code) {
                            callback.onFailed(5900, String.valueOf(code));
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                if (!TextUtils.isEmpty(result)) {
                                    TaggedLogger.debug(TAG, StringDecoder.decode("") + result);
                                    JSONObject json = new JSONObject(result);
                                    // optInt returns 0 for a missing or non-numeric field, so a
                                    // reply without a code field takes the success branch.
                                    int code = json.optInt(StringDecoder.decode(""));
                                    if (code == 0) {
                                        JSONObject data = json.optJSONObject(StringDecoder.decode(""));
                                        NormalMissionResult missionResult = NormalMissionResult.fromJson(data.toString());
                                        if(missionResult != null) {
                                            callback.onSuccess(missionResult);

                                            // The order matters: the reply's asset list replaces
                                            // the stored amounts, the total is recomputed from
                                            // them, and only then is the new total broadcast.
                                            if(checkDebugMode()) {
                                                updateAssetStocks(missionResult.getAssetList());
                                                computeTotalAssetValue();
                                                broadcastAssets();
                                            }
                                        }
                                        else {
                                            callback.onFailed(5910, StringDecoder.decode(""));
                                        }
                                    } else {
                                        String message = json.optString(StringDecoder.decode(""));
                                        callback.onFailed(code, message);
                                    }
                                }
                            } catch (Exception e) {
                                // Anything thrown in the try block is reported as 5911, including
                                // exceptions from callback.onSuccess or the bookkeeping after it.
                                e.printStackTrace();
                                callback.onFailed(5911, StringDecoder.decode(""));
                            }
                        }
                    });
                } catch (Exception e) {
                    // 5901 covers failures while building or dispatching the request, before any
                    // reply exists.
                    callback.onFailed(5901, StringDecoder.decode(""));
                    TaggedLogger.debug(TAG, StringDecoder.decode(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queries asset info at a path appended to customDomain. Its reply also carries withdraw
     * records, so this is the only method that refreshes totalWithdrawAmount and sends the
     * daily-withdraw broadcast.
     */
    public void fetchAssetInfo(final int strategyType, final CommonCallback<NormalAssetsInfo> callback) {

        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {

                TaggedLogger.debug(TAG, StringDecoder.decode("") + getCustomDomain() + StringDecoder.decode(""));

                StrategyCoreImpl.queryAssetInfo(getCustomDomain() + StringDecoder.decode(""), strategyType, new CommonCallback() {
                    @Override
                    public void onFailed(int code, String msg) {
                        callback.onFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // As with the config call, the raw response is parsed from a String; a
                        // null result is reported as 5910.
                        NormalAssetsInfo assetsInfo = NormalAssetsInfo.fromJson((String)response);
                        if(assetsInfo == null) {
                            callback.onFailed(5910, StringDecoder.decode(""));
                        }
                        else {
                            callback.onSuccess(assetsInfo);

                            if(!TextUtils.isEmpty(assetsInfo.getAbGroup())) {
                                StrategyHelper.saveAbInfo(PriraTo.getContext(), assetsInfo.getAbId(), assetsInfo.getAbGroup());
                            }

                            if(checkDebugMode()) {
                                updateAssetStocks(assetsInfo.getAssetStockList());
                                computeTotalAssetValue();

                                // Withdraw records must be processed before both broadcasts:
                                // broadcastAssets sends totalWithdrawAmount, and
                                // broadcastDailyWithdraw reads the per-day entries
                                // updateWithdrawRecords writes.
                                updateWithdrawRecords(assetsInfo.getWithdrawRecords());

                                broadcastAssets();
                                broadcastDailyWithdraw();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a withdraw request for one asset with payee details from info and reports the asset
     * list from the reply. A success without data or with an empty array still succeeds, with an
     * empty list. Error codes match submitMission.
     */
    public void requestWithdraw(final int strategyType, final String assetName, final GlobalWithdrawInfo info, final CommonCallback<List<NormalAssetStock>> callback) {

        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {

                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());

                TaggedLogger.debug(TAG, StringDecoder.decode("") + getCustomDomain() + StringDecoder.decode(""));

                params.put(StringDecoder.decode(""), strategyType);
                params.put(StringDecoder.decode(""), assetName);

                String abGroup = PreferenceStore.getInstance().getString2(PriraTo.getContext(), StringDecoder.decode("") + strategyType, StringDecoder.decode(""));
                if(!TextUtils.isEmpty(abGroup)) {
                    params.put(StringDecoder.decode(""), abGroup);
                }

                try {
                    // With info null, only the base params, type, asset name and stored per-type
                    // value are sent. Given info, account and wallet channel are added whenever
                    // non-null, while the name parts, extended info and remark are added only when
                    // non-empty.
                    if(info != null) {
                        params.put(StringDecoder.decode(""), info.getPayeeAccount());
                        params.put(StringDecoder.decode(""), info.getWalletChannel());

                        if(!TextUtils.isEmpty(info.getPayeeName())) {
                            params.put(StringDecoder.decode(""), info.getPayeeName());
                        }
                        if(!TextUtils.isEmpty(info.getPayeeFirstName())) {
                            params.put(StringDecoder.decode(""), info.getPayeeFirstName());
                        }
                        if(!TextUtils.isEmpty(info.getPayeeMiddleName())) {
                            params.put(StringDecoder.decode(""), info.getPayeeMiddleName());
                        }
                        if(!TextUtils.isEmpty(info.getPayeeLastName())) {
                            params.put(StringDecoder.decode(""), info.getPayeeLastName());
                        }
                        if(!TextUtils.isEmpty(info.getExtendedInfo())) {
                            params.put(StringDecoder.decode(""), info.getExtendedInfo());
                        }
                        if(!TextUtils.isEmpty(info.getPayRemark())) {
                            params.put(StringDecoder.decode(""), info.getPayRemark());
                        }
                    }

                    JSONObject objectParam = new JSONObject();
                    for (String key : params.keySet()) {
                        objectParam.putOpt(key, params.get(key));
                    }

                    // The target is customDomain with a fixed path appended, as logged above.
                    JsonRequestHelper.post(getCustomDomain() + StringDecoder.decode(""), HttpUtils.generatePriraToPostHeader(), objectParam.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int code) {
                            callback.onFailed(5900, String.valueOf(code));
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                if (!TextUtils.isEmpty(result)) {
                                    TaggedLogger.debug(TAG, StringDecoder.decode("") + result);
                                    JSONObject json = new JSONObject(result);
                                    int code = json.optInt(StringDecoder.decode(""));
                                    if (code == 0) {
                                        List<NormalAssetStock> assetStockList = new ArrayList<>();

                                        JSONObject data = json.optJSONObject(StringDecoder.decode(""));

                                        if (data != null) {

                                            JSONArray array = data.optJSONArray(StringDecoder.decode(""));

                                            // Only a non-empty asset array leads to bookkeeping;
                                            // the return below keeps the fallback success call
                                            // from running a second time.
                                            if(array != null && array.length() > 0) {

                                                for(int i = 0; i < array.length(); i++) {
                                                    assetStockList.add(NormalAssetStock.fromJson(array.getJSONObject(i).toString()));
                                                }

                                                callback.onSuccess(assetStockList);

                                                if(checkDebugMode()) {
                                                    clearDailyWithdraw();
                                                    // The list holds one entry per array element, so
                                                    // this check holds whenever this branch is reached,
                                                    // and the stored amounts are replaced and
                                                    // rebroadcast.
                                                    if(assetStockList.size() > 0) {
                                                        updateAssetStocks(assetStockList);
                                                        computeTotalAssetValue();

                                                        broadcastAssets();
                                                    }
                                                }

                                                return;
                                            }
                                        }

                                        // Reached when data or its array is missing or empty; the
                                        // caller gets an empty list and local state stays
                                        // unchanged.
                                        callback.onSuccess(assetStockList);

                                    } else {
                                        String message = json.optString(StringDecoder.decode(""));
                                        callback.onFailed(code, message);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFailed(5911, StringDecoder.decode(""));
                            }
                        }
                    });
                } catch (Exception e) {
                    callback.onFailed(5901, StringDecoder.decode(""));
                    TaggedLogger.debug(TAG, StringDecoder.decode(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request flow, reply handling and error codes as requestWithdraw, but the payee is
     * identified by email and phone rather than a GlobalWithdrawInfo.
     */
    public void requestWithdrawByAccount(final int strategyType, final String assetName, final String email, final String phone, final String payRemark, final CommonCallback<List<NormalAssetStock>> callback) {

        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {

                HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());

                TaggedLogger.debug(TAG, StringDecoder.decode("") + getCustomDomain() + StringDecoder.decode(""));

                params.put(StringDecoder.decode(""), strategyType);
                params.put(StringDecoder.decode(""), assetName);

                String abGroup = PreferenceStore.getInstance().getString2(PriraTo.getContext(), StringDecoder.decode("") + strategyType, StringDecoder.decode(""));
                if(!TextUtils.isEmpty(abGroup)) {
                    params.put(StringDecoder.decode(""), abGroup);
                }

                try {
                    // Both fields are put unconditionally, but putOpt later drops a null one, so
                    // the body may carry only email or only phone.
                    params.put(StringDecoder.decode(""), email);
                    params.put(StringDecoder.decode(""), phone);

                    // The remark is sent only when non-empty.
                    if(!TextUtils.isEmpty(payRemark)) {
                        params.put(StringDecoder.decode(""), payRemark);
                    }

                    JSONObject objectParam = new JSONObject();
                    for (String key : params.keySet()) {
                        objectParam.putOpt(key, params.get(key));
                    }

                    JsonRequestHelper.post(getCustomDomain() + StringDecoder.decode(""), HttpUtils.generatePriraToPostHeader(), objectParam.toString(), new JsonRequestHelper.OnRequestListener() {
                        @Override
                        public void onFail(int code) {
                            callback.onFailed(5900, String.valueOf(code));
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                if (!TextUtils.isEmpty(result)) {
                                    TaggedLogger.debug(TAG, StringDecoder.decode("") + result);
                                    JSONObject json = new JSONObject(result);
                                    int code = json.optInt(StringDecoder.decode(""));
                                    if (code == 0) {
                                        List<NormalAssetStock> assetStockList = new ArrayList<>();

                                        JSONObject data = json.optJSONObject(StringDecoder.decode(""));

                                        if (data != null) {

                                            JSONArray array = data.optJSONArray(StringDecoder.decode(""));

                                            if(array != null && array.length() > 0) {

                                                for(int i = 0; i < array.length(); i++) {
                                                    assetStockList.add(NormalAssetStock.fromJson(array.getJSONObject(i).toString()));
                                                }

                                                callback.onSuccess(assetStockList);

                                                if(checkDebugMode()) {
                                                    clearDailyWithdraw();
                                                    if(assetStockList.size() > 0) {
                                                        updateAssetStocks(assetStockList);
                                                        computeTotalAssetValue();

                                                        broadcastAssets();
                                                    }
                                                }

                                                return;
                                            }
                                        }

                                        callback.onSuccess(assetStockList);

                                    } else {
                                        String message = json.optString(StringDecoder.decode(""));
                                        callback.onFailed(code, message);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFailed(5911, StringDecoder.decode(""));
                            }
                        }
                    });
                } catch (Exception e) {
                    callback.onFailed(5901, StringDecoder.decode(""));
                    TaggedLogger.debug(TAG, StringDecoder.decode(""));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the in-memory rates and writes each as a string under its asset name; a null or
     * empty list keeps the previous rates. The file is only written to, never cleared, so a rate
     * for an asset no longer listed stays stored and returns when the map is reloaded. With
     * duplicate names the last rate wins.
     */
    private void updateExchangeRates(List<StrategyAsset> assetList) {
        if (exchangeRates != null && assetList != null && assetList.size() > 0) {
            exchangeRates.clear();
            SharedPreferences pref = PriraTo.getContext().getSharedPreferences(exchangeRatePrefsName, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = pref.edit();
            for (StrategyAsset asset : assetList) {
                exchangeRates.put(asset.getAssetName(), asset.getExchangeRate());
                editor.putString(asset.getAssetName(), String.valueOf(asset.getExchangeRate()));
                TaggedLogger.debug(TAG, StringDecoder.decode("") + asset.getAssetName());
                TaggedLogger.debug(TAG, StringDecoder.decode("") + asset.getExchangeRate());
            }
            editor.apply();
        }
    }

    /**
     * Clears the in-memory amounts first, so a null or empty list leaves the map empty and the
     * next total becomes 0. The preferences file keeps old amounts since it is never cleared; with
     * duplicate asset names the last amount wins.
     */
    private void updateAssetStocks(List<NormalAssetStock> assetList) {
        if (assetStocks != null) {
            assetStocks.clear();
            if(assetList == null || assetList.size() <= 0) {
                return;
            }

            assetStocks.clear();
            SharedPreferences pref = PriraTo.getContext().getSharedPreferences(assetStockPrefsName, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = pref.edit();
            for (NormalAssetStock asset : assetList) {
                assetStocks.put(asset.getAssetName(), asset.getAssetAmount());
                editor.putString(asset.getAssetName(), String.valueOf(asset.getAssetAmount()));
                TaggedLogger.debug(TAG, StringDecoder.decode("") + asset.getAssetName());
                TaggedLogger.debug(TAG, StringDecoder.decode("") + asset.getAssetAmount());
            }
            editor.apply();
        }
    }

    // local bookkeeping and broadcasts only run when this system property holds a positive number
    private boolean checkDebugMode() {
        String value = System.getProperty(StringDecoder.decode(""));
        // An unset property gives -1, so the bookkeeping is off unless the property is set.
        int mode = value != null ? Integer.parseInt(value) : -1;
        return mode > 0;
    }

    private String getStrategyUrl() {
        return strategyUrl;
    }

    private String getCustomDomain() {
        return customDomain;
    }

    private void clearDailyWithdraw() {
    }

    /**
     * Adds up cash amounts of records with status 100, and counts and sums those whose request day
     * equals today. Example: records (100, today, 1.5), (100, earlier day, 2.0) and (0, today, 5)
     * give a total of 3.5, and today a count of 1 with amount 1.5.
     */
    private void updateWithdrawRecords(List<StrategyWithdrawRecord> records) {
        totalWithdrawAmount = 0;

        if(records != null && records.size() > 0) {

            // SimpleDateFormat uses the device's default time zone and locale, so a record counts
            // as today only if its request day string matches this local formatting exactly.
            String today = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());

            int todayCount = 0;
            double todayAmount = 0;
            for (StrategyWithdrawRecord record : records) {
                if (record.getStatus() == 100) {
                    totalWithdrawAmount += record.getCashAmount();

                    if (record.getRequestDay().equals(today)) {
                        todayCount ++;
                        todayAmount += record.getCashAmount();
                    }
                }
            }

            // With no qualifying record today, nothing is written, so any earlier stored entry for
            // today stays as it was.
            if(todayCount > 0) {

                // update today's amount
                SharedPreferences pref = PriraTo.getContext().getSharedPreferences(withdrawPrefsName, Context.MODE_PRIVATE);

                int count = pref.getInt(today, 0);
                // The stored count acts as the change marker: the amount is rewritten only when
                // the count differs, e.g. stored 2 and new 3 rewrites both, while stored 3 and new
                // 3 writes nothing.
                if (count != todayCount) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt(today, todayCount);
                    // The amount is stored as a float under the day key plus a suffix, next to the
                    // count under the bare day key, and broadcastDailyWithdraw reads both back.
                    editor.putFloat(today + StringDecoder.decode(""), (float)todayAmount);
                    editor.apply();
                }
            }
        }

        // Rounds half up to two decimals, e.g. a sum of 12.345678 becomes 12.35.
        totalWithdrawAmount = new BigDecimal(totalWithdrawAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Sums each asset amount divided by its exchange rate and skips assets with no known rate.
     * Example: 500 units at rate 100 plus 2 units at rate 1 give 5 + 2 = 7.00.
     */
    private void computeTotalAssetValue() {
        totalAssetValue = 0;

        // When no rates are in memory, e.g. after a restart before any config reply, rates are
        // reloaded from the preferences, where each was stored as a string.
        if (exchangeRates.size() == 0) {
            SharedPreferences pref = PriraTo.getContext().getSharedPreferences(exchangeRatePrefsName, Context.MODE_PRIVATE);
            Map<String, ?> values = pref.getAll();
            for (String key : values.keySet()) {
                String value = pref.getString(key, "");
                if (!TextUtils.isEmpty(value)) {
                    exchangeRates.put(key, Double.parseDouble(value));
                }
            }
        }

        // Only assets with both an amount and a rate contribute; an asset with a rate but no
        // amount adds nothing.
        if (assetStocks.size() > 0) {
            for (String key : assetStocks.keySet()) {
                if (exchangeRates.containsKey(key)) {
                    totalAssetValue += assetStocks.get(key) / exchangeRates.get(key);
                }
            }
        }

        totalAssetValue = new BigDecimal(totalAssetValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Sends an implicit broadcast whose action is the stored prefix plus a suffix, carrying the
     * package name, the withdraw total and the asset total as doubles; nothing is sent when the
     * prefix is empty.
     */
    private void broadcastAssets() {
        if (!TextUtils.isEmpty(broadcastAction)) {
            Intent intent = new Intent(broadcastAction + StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), PriraTo.getContext().getPackageName());
            intent.putExtra(StringDecoder.decode(""), totalWithdrawAmount);
            intent.putExtra(StringDecoder.decode(""), totalAssetValue);
            PriraTo.getContext().sendBroadcast(intent);
        }
    }

    /**
     * Reads today's stored amount and count and broadcasts them with the package name, under the
     * same prefix rule as broadcastAssets.
     */
    private void broadcastDailyWithdraw() {

        if (!TextUtils.isEmpty(broadcastAction)) {

            String today = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());

            SharedPreferences pref = PriraTo.getContext().getSharedPreferences(withdrawPrefsName, Context.MODE_PRIVATE);

            // daily withdraw amount
            float amount = pref.getFloat(today + StringDecoder.decode(""), 0);

            // count of daily withdraw
            int count = pref.getInt(today, 0);

            SharedPreferences.Editor editor = pref.edit();

            // If either value is zero, the whole withdraw preferences file is cleared, dropping
            // earlier days too; when both are non-zero, apply commits an empty edit and all days
            // are kept. The broadcast still carries the values read before the clear.
            if (amount == 0 || count == 0) {
                editor.clear();
            }

            editor.apply();

            Intent intent = new Intent(broadcastAction + StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), amount);
            intent.putExtra(StringDecoder.decode(""), count);
            intent.putExtra(StringDecoder.decode(""), PriraTo.getContext().getPackageName());
            PriraTo.getContext().sendBroadcast(intent);
        }
    }
}
