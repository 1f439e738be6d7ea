package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.correct_dialog: the views the dialog uses. */
public final class CorrectDialogBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final ImageView ivRotate;
  @NonNull public final TextView tvCountdown;
  @NonNull public final ImageView close;

  private CorrectDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    ivRotate = rootView.findViewById(R.id.ivRotate);
    tvCountdown = rootView.findViewById(R.id.tvCountdown);
    close = rootView.findViewById(R.id.close);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static CorrectDialogBinding bind(@NonNull View rootView) { return new CorrectDialogBinding((FrameLayout) rootView); }
}
