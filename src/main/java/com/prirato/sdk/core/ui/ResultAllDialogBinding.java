package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.result_all_dialog: the views the dialog uses. */
public final class ResultAllDialogBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final TextView firstValueText;
  @NonNull public final TextView secondValueText;
  @NonNull public final ImageView spinIcon;
  @NonNull public final ImageView pulseIcon;

  private ResultAllDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    firstValueText = rootView.findViewById(R.id.firstValueText);
    secondValueText = rootView.findViewById(R.id.secondValueText);
    spinIcon = rootView.findViewById(R.id.spinIcon);
    pulseIcon = rootView.findViewById(R.id.pulseIcon);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static ResultAllDialogBinding bind(@NonNull View rootView) { return new ResultAllDialogBinding((FrameLayout) rootView); }
}
