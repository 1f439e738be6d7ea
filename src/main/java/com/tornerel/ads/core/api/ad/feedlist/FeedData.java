package com.tornerel.ads.core.api.ad.feedlist;

import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

/** Content info of one feed of a feed-list ad. */
public class FeedData extends AdContentInfo {
}
