/*
 * Groups static void tracking hooks that take n as their first argument along with objects of
 * types o, v, h and e_2. The class is final and has only static members, so it is used through its
 * class name.
 */
package com.prirato.sdk.core.tracking;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.c.h;
import com.applovin.exoplayer2.m.n;
import com.applovin.exoplayer2.m.o;
import com.applovin.exoplayer2.v;

// Every handler is intentionally a no-op.
public final class AdEventTracker
{
    public static void trackPlayback(n paramLoadEventInfo, o paramMediaLoadData)
    {
    }

    /**
     * Arguments are never dereferenced, so null is accepted here for every parameter, not only the
     * Nullable one.
     */
    public static void trackRender(n paramLoadEventInfo, v paramv,
                                   @Nullable h paramDecoderCounters)
    {

    }

    public static void trackError(n paramLoadEventInfo, Exception paramIOException)
    {
    }
    public static void trackResult(n paramLoadEventInfo, Object paramObject, long jobLongValuePairject)
    {
    }
    public static void trackMessage(n paramLoadEventInfo, String paramString)
    {
    }
    public static void trackDuration(n paramLoadEventInfo, String paramString, long paramLong1, long paramLong2)
    {
    }
    /**
     * Marked deprecated; trackEvent and trackSkip take the same first argument with an e_2 in
     * place of the v.
     */
    @Deprecated
    public static void trackLegacyEvent(n paramLoadEventInfo,v paramMediaLoadData)
    {
    }

    public static void trackEvent(n paramLoadEventInfo, e_2 paramMediaLoadData)
    {
    }
    public static void trackRetry(n paramLoadEventInfo,int paramInt,long paramLong)
    {
    }
    public static void trackLoaded(n paramLoadEventInfo,long paramLong, int paramInt)
    {
    }
    public static void trackSkip(n paramLoadEventInfo, e_2 paramMediaLoadData)
    {
    }

}
