package com.tornerel.ads.core.api.ad.feedlist;

import android.view.View;

import com.prirato.sdk.core.adapter.FeedAd;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

import java.util.List;

/** One ad of a feed-list load: the network's ad object and the adapter that builds its view. */
public class Feed<T> {
    private final FeedAd<T> adapter;
    private final T originData;
    private int feedIndex = -1;
    private String sceneId;
    private View cachedView;

    public Feed(FeedAd<T> adapter, T originData) {
        this.adapter = adapter;
        this.originData = originData;
    }

    /** The feed in the list that wraps this network ad object, or null. */
    public static <T> Feed<T> findFeed(T originData, List<Feed<T>> feeds) {
        if (feeds != null) {
            for (Feed<T> feed : feeds) {
                if (feed != null && feed.originData == originData) return feed;
            }
        }
        return null;
    }

    public T getOriginData() {
        return originData;
    }

    public int getFeedIndex() {
        return feedIndex;
    }

    public void setFeedIndex(int feedIndex) {
        this.feedIndex = feedIndex;
    }

    public AdContentInfo getFeedData() {
        return adapter.innerGetFeedData(originData);
    }

    public String getSceneId() {
        return sceneId;
    }

    /** The view built by the last getView call. */
    public View getCachedView() {
        return cachedView;
    }

    /** Builds the view with the layout set on the adapter, for the given scene. */
    public View getView(String sceneId) {
        this.sceneId = sceneId;
        cachedView = adapter.innerGetView(originData);
        return cachedView;
    }

    public View getView(String sceneId, NativeAdLayout layout) {
        this.sceneId = sceneId;
        cachedView = adapter.innerGetView(originData, layout);
        return cachedView;
    }
}
