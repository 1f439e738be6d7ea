/*
 * Returns a new stateless VolumeRatioCalculator on each call.
 */
package com.prirato.sdk.core.volume;

public class VolumeRatioCalculatorFactory {
   public VolumeRatioCalculator createCalculator() {
       return new VolumeRatioCalculator();
   }
}
