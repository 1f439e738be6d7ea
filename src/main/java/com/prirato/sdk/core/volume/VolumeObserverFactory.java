/*
 * Creates a VolumeObserver from four dependencies, passing each straight to the constructor
 * without registering it.
 */
package com.prirato.sdk.core.volume;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {

    public VolumeObserver createObserver(Handler handler, Context context, VolumeRatioCalculator calculator, VolumeChangeListener listener) {
        return new VolumeObserver(handler, context, calculator, listener);
    }
}
