package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.result_dialog: the views the dialog uses. */
public final class ResultDialogBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final TextView valueText;
  @NonNull public final ImageView resultImage;
  @NonNull public final ImageView spinIcon;
  @NonNull public final ImageView pulseIcon;

  private ResultDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    valueText = rootView.findViewById(R.id.valueText);
    resultImage = rootView.findViewById(R.id.resultImage);
    spinIcon = rootView.findViewById(R.id.spinIcon);
    pulseIcon = rootView.findViewById(R.id.pulseIcon);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static ResultDialogBinding bind(@NonNull View rootView) { return new ResultDialogBinding((FrameLayout) rootView); }
}
