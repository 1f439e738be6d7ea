package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.reward_dialog: the views the dialog uses. */
public final class RewardDialogBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final Button confirmButton;
  @NonNull public final TextView closeButton;
  @NonNull public final TextView rewardText;
  @NonNull public final FrameLayout adContainer;

  private RewardDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    confirmButton = rootView.findViewById(R.id.confirmButton);
    closeButton = rootView.findViewById(R.id.closeButton);
    rewardText = rootView.findViewById(R.id.rewardText);
    adContainer = rootView.findViewById(R.id.adContainer);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static RewardDialogBinding bind(@NonNull View rootView) { return new RewardDialogBinding((FrameLayout) rootView); }
}
