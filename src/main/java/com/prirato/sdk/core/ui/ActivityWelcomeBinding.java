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

/** View binding of R.layout.activity_welcome, the splash: progress bar, splash-ad container and percent text. */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final FrameLayout splashAdContainer;
  @NonNull public final TextView percentText;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    progressBar = rootView.findViewById(R.id.progressBar);
    splashAdContainer = rootView.findViewById(R.id.splashAdContainer);
    percentText = rootView.findViewById(R.id.percentText);
  }

  @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityWelcomeBinding((ConstraintLayout) inflater.inflate(R.layout.activity_welcome, null, false));
  }
}
