package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.prirato.sdk.core.ui2.PrizeWheelView;

/** View binding of R.layout.activity_prize: the views PrizeDialog uses. */
public final class PrizeBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final TextView ivClose;
  @NonNull public final PrizeWheelView prizeWheel;
  @NonNull public final LinearLayout llCountdown;
  @NonNull public final TextView tvCountdown;

  private PrizeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    ivClose = rootView.findViewById(R.id.ivClose);
    prizeWheel = rootView.findViewById(R.id.prizeWheel);
    llCountdown = rootView.findViewById(R.id.llCountdown);
    tvCountdown = rootView.findViewById(R.id.tvCountdown);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static PrizeBinding bind(@NonNull View rootView) { return new PrizeBinding((FrameLayout) rootView); }
}
