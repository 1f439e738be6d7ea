package com.prirato.sdk.core.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.activity_welcome, the splash: progress bar f, splash-ad container g, percent text h. */
public final class d implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ProgressBar f;
  @NonNull public final FrameLayout g;
  @NonNull public final TextView h;

  private d(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    f = rootView.findViewById(R.id.progressBar);
    g = rootView.findViewById(R.id.splashAdContainer);
    h = rootView.findViewById(R.id.percentText);
  }

  @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static d c(@NonNull LayoutInflater inflater) {
    return new d((ConstraintLayout) inflater.inflate(R.layout.activity_welcome, null, false));
  }
}
