/*
 * Runs a repeating scan of views on the main thread and turns each result into JSON for tracking
 * tasks. start posts scanRunnable on the main looper, and delayedScanRunnable posts it again every
 * 200 ms for as long as the static pendingHandler is non-null; cancelScan sets it to null, which
 * ends the loop. Each scan calls reset, processRoots and notifyScanFinished in that order, and
 * processRoots hands every JSON result to TrackingTasks. processView gives this tracker to
 * AdSession.visit as its listener, and onVisit is where each view reported back is counted, merged
 * into the JSON and either stopped at or walked further.
 */
package com.prirato.sdk.core.tracking2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.a.a.a.a.h.d;
import com.prirato.sdk.core.observer.ImpressionObserver;
import com.prirato.sdk.core.registry.ObserverRegistry;
import com.prirato.sdk.core.session.AdSession;
import com.prirato.sdk.core.session.AdSessionFactory;
import com.prirato.sdk.core.util.Clock;
import com.prirato.sdk.core.util.JsonUtils;
import com.prirato.sdk.core.util.ViewUtils;
import com.prirato.sdk.core.obstruction.ObstructionView;
import com.prirato.sdk.core.task.TaskExecutor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ImpressionTracker2 implements AdSession.AdSessionListener {

    /**
     * 扫描 view
     */
    public static final Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            instance.scan();
        }
    };
    /**
     * Loop that reschedules itself: each run posts a scan and queues itself again 200 ms later.
     * Once cancelScan sets pendingHandler to null, the next run does nothing, so the loop stops.
     */
    public static final Runnable delayedScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingHandler != null) {
                //执行 runnable
                pendingHandler.post(scanRunnable);
                //200 毫秒后再次调度
                pendingHandler.postDelayed(delayedScanRunnable, 200);
            }
        }
    };
    /**
     * Created eagerly; scanRunnable and getInstance both use this one object.
     */
    public static ImpressionTracker2 instance = new ImpressionTracker2();

    /**
     * 定时扫描用的 Handler，为 null 时表示未在扫描
     */
    public static Handler pendingHandler = null;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public TrackingTasks trackingTasks;
    public List<TickListener> listeners = new ArrayList<TickListener>();
    /**
     * Set in reset only when a registered observer wants obstructions. It decides whether onVisit
     * collects obstructionViews and whether processRoots calls onObstructions.
     */
    public boolean obstructionsFound = false;
    public final List<ObstructionView> obstructionViews = new ArrayList<ObstructionView>();
    /**
     * Clock reading taken in reset; notifyScanFinished subtracts it from the current reading to
     * get the scan's duration.
     */
    public long startTime;
    public AdSessionFactory adSessionFactory;
    public ViewabilityTracker viewTracker;
    /**
     * 每次扫描已经执行的 view
     * 每次扫描开始的时候容量置0
     */
    public int viewCounter;

    public ImpressionTracker2() {
        this.viewTracker = new ViewabilityTracker();
        this.adSessionFactory = new AdSessionFactory();
        this.trackingTasks = new TrackingTasks(new TaskExecutor());
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static ImpressionTracker2 getInstance() {
        return instance;
    }

    /**
     * Invalid views and underlying views return without being counted. A view with an ad id gets
     * its id and details written and is not walked further. Any other view is marked as overlaid
     * if its parent was (viewParent) or if it has overlay info of its own. An obstruction view is
     * collected only when an observer asked for obstructions and no overlay applies, and then
     * processView continues the walk from this view with that flag.
     */
    @Override
    public void onVisit(View rootView, AdSession adSession, JSONObject root, boolean viewParent) {
        if (!ViewUtils.isValidView(rootView)) {
            return;
        }
        //获取 view 的类型 [underlying_view, parent_view, obstruction_view]
        d viewType = viewTracker.getViewType(rootView);
        if (viewType == d.UNDERLYING_VIEW) {
            return;
        }
        //获取 viewJson
        JSONObject viewJson = adSession.createJson(rootView);
        JsonUtils.mergeJson(root, viewJson);
        if (!handleAdView(rootView, viewJson)) {
            boolean overlay = checkAdOverlay(rootView, viewJson);
            if (viewParent || overlay) {
                overlay = true;
            }
            if (obstructionsFound && viewType == d.OBSTRUCTION_VIEW && !overlay) {
                obstructionViews.add(new ObstructionView(rootView));
            }
            processView(rootView, adSession, viewJson, viewType, overlay);
        }
        // Both ad views and walked views are counted; the total goes to the tick listeners after
        // the scan.
        viewCounter++;
    }

    /**
     * Returns true and fills viewJson when the tracker maps this view to an ad id, and a true
     * result stops the walk at this view.
     */
    public final boolean handleAdView(View rootView, JSONObject viewJson) {
        String adId = viewTracker.findAdId(rootView);
        if (adId != null) {
            JsonUtils.putAdId(viewJson, adId);
            JsonUtils.putViewDetails(viewJson, viewTracker.getViewDetails(rootView));
            viewTracker.clearAdIds();
            return true;
        }
        return false;
    }

    /**
     * 检查 ad overlay 信息 如果有添加覆盖信息到 view json
     *
     * @param rootView view
     * @param viewJson json
     * @return ad overlay
     */
    public final boolean checkAdOverlay(View rootView, JSONObject viewJson) {
        ViewabilityTracker.OverlayInfo overlayFriendlyObstruction = viewTracker.getOverlayInfo(rootView);
        if (overlayFriendlyObstruction != null) {
            JsonUtils.putOverlayInfo(viewJson, overlayFriendlyObstruction);
            return true;
        }
        return false;
    }

    /**
     * 开始定时扫描
     */
    public void start() {
        scheduleScan();
    }

    /**
     * 停止扫描
     */
    public void stop() {
        cancelScheduled();
        listeners.clear();
        // The clear task is posted to the main looper instead of being submitted at once, so it is
        // queued behind any scan already posted there.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getTrackingTasks(ImpressionTracker2.this).submitClear();
            }
        });
    }

    /**
     * Only delayedScanRunnable is removed, so a scanRunnable that is already posted can still run
     * one more scan after stopping.
     */
    public void cancelScheduled() {
        cancelScan();
    }

    /**
     * 扫描根视图并记录
     */
    @VisibleForTesting
    public void processRoots() {
        // The scan is bracketed by beginScan and endScan, and every task submitted in this pass
        // gets the same timestamp.
        viewTracker.beginScan();
        long now = Clock.now();
        AdSession adSession = adSessionFactory.createSession();
        if (viewTracker.getAdSessionIds().size() > 0) {
            // Each ad session gets its own JSON object and a flush task whose id set holds only
            // that ad id.
            for (String adId : viewTracker.getAdSessionIds()) {
                JSONObject jsonObject = adSession.createJson(null);
                recordAdSession(adId, viewTracker.getViewForSession(adId), jsonObject);
                JsonUtils.finishJson(jsonObject);
                HashSet<String> hashSet = new HashSet<String>();
                hashSet.add(adId);
                trackingTasks.submitFlush(jsonObject, hashSet, now);
            }
        }
        // If unmatched view ids exist, a walk starts from a null root treated as a parent view and
        // a visit task is submitted; if there are none, a clear task is submitted instead.
        if (viewTracker.getUnmatchedViewIds().size() > 0) {
            JSONObject jsonObject2 = adSession.createJson(null);
            processView(null, adSession, jsonObject2, d.PARENT_VIEW, false);
            JsonUtils.finishJson(jsonObject2);
            trackingTasks.submitVisit(jsonObject2, viewTracker.getUnmatchedViewIds(), now);
            // obstructionViews was filled by onVisit during the walk just above.
            if (obstructionsFound) {
                for (ImpressionObserver impressionObserver : ObserverRegistry.getInstance().getObservers()) {
                    impressionObserver.onObstructions(obstructionViews);
                }
            }
        } else {
            trackingTasks.submitClear();
        }
        viewTracker.endScan();
    }

    public final void processView(View rootView,
                             AdSession adSession,
                             JSONObject viewJson,
                             d viewType,
                             boolean viewParent) {
        // The isParent argument is true only for PARENT_VIEW, and this tracker is passed as the
        // listener, so the walk calls back into onVisit.
        adSession.visit(rootView, viewJson, this, viewType == d.PARENT_VIEW, viewParent);
    }

    /**
     * Merges the ad id and session id from a light session only when viewTracker knows a session
     * for this ad; otherwise json is left unchanged.
     */
    public final void recordAdSession(String adId, View rootView, JSONObject json) {
        AdSession lightAdSession = this.adSessionFactory.createLightSession();
        String sessionId = this.viewTracker.getSessionId(adId);
        if (sessionId != null) {
            JSONObject createJson = lightAdSession.createJson(rootView);
            JsonUtils.putAdId(createJson, adId);
            JsonUtils.putSessionId(createJson, sessionId);
            JsonUtils.mergeJson(json, createJson);
        }
    }

    /**
     * The order matters: reset clears the counter and sets the start time that processRoots and
     * notifyScanFinished rely on.
     */
    public final void scan() {
        reset();
        processRoots();
        notifyScanFinished();
    }

    /**
     * 初始化
     */
    public final void reset() {
        viewCounter = 0;
        obstructionViews.clear();
        obstructionsFound = false;
        for (ImpressionObserver impressionObserver : ObserverRegistry.getInstance().getObservers()) {
            if (impressionObserver.wantsObstructions()) {
                obstructionsFound = true;
                break;
            }
        }
        startTime = Clock.now();
    }

    public final void notifyScanFinished() {
        notifyListeners(Clock.now() - startTime);
    }

    /**
     * time is treated as nanoseconds. onTick receives it in milliseconds, while FrameCallback
     * listeners also receive the raw value; for example, 3,500,000 becomes 3 for onTick and stays
     * 3500000 for onFrame.
     */
    public final void notifyListeners(long time) {
        if (listeners.size() > 0) {
            for (TickListener tickListener : listeners) {
                tickListener.onTick(viewCounter, TimeUnit.NANOSECONDS.toMillis(time));
                if (tickListener instanceof FrameCallback) {
                    ((FrameCallback) tickListener).onFrame(viewCounter, time);
                }
            }
        }
    }

    /**
     * Returns early when a loop is already running, so repeated start calls do not create parallel
     * scan loops.
     */
    public final void scheduleScan() {
        if (pendingHandler != null) {
            return;
        }
        pendingHandler = new Handler(Looper.getMainLooper());
        //执行 runnable
        pendingHandler.post(scanRunnable);
        //200 毫秒后再次调度
        pendingHandler.postDelayed(delayedScanRunnable, 200);
    }

    public final void cancelScan() {
        if (pendingHandler != null) {
            pendingHandler.removeCallbacks(delayedScanRunnable);
            pendingHandler = null;
        }
    }

    public static TrackingTasks getTrackingTasks(ImpressionTracker2 impressionTracker) {
        return impressionTracker.trackingTasks;
    }

    /**
     * Extends TickListener, so one listener can also receive the unconverted duration.
     */
    public interface FrameCallback extends TickListener {
        void onFrame(int i, long j);
    }

    public interface TickListener {
        void onTick(int i, long j);
    }
}
