package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quiz.party.aboutu.main.view.turntableView.TurntableView;

/** View binding of R.layout.turntable: the views the turntable dialog uses. */
public final class TurntableBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final TextView closeView;
  @NonNull public final TextView remainingText;
  @NonNull public final TurntableView turntableView;
  @NonNull public final Button startButton;
  @NonNull public final View rewardView;

  private TurntableBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    closeView = rootView.findViewById(R.id.closeView);
    remainingText = rootView.findViewById(R.id.remainingText);
    turntableView = rootView.findViewById(R.id.turntableView);
    startButton = rootView.findViewById(R.id.startButton);
    rewardView = rootView.findViewById(R.id.rewardView);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static TurntableBinding bind(@NonNull View rootView) { return new TurntableBinding((FrameLayout) rootView); }
}
