package com.prirato.sdk.core.callback;

import com.airbnb.lottie.LottieListener;

/** Failure callback handed to Lottie (LottieAnimationView.setFailureListener). */
public interface ResultCallback extends LottieListener<Throwable> {
}
