package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.dialog_amount: the views the dialog uses. */
public final class DialogAmountBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final TextView tvAmount;
  @NonNull public final Button btnConfirm;
  @NonNull public final TextView btnClose;
  @NonNull public final ImageView ivHalo;

  private DialogAmountBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    tvAmount = rootView.findViewById(R.id.tvAmount);
    btnConfirm = rootView.findViewById(R.id.btnConfirm);
    btnClose = rootView.findViewById(R.id.btnClose);
    ivHalo = rootView.findViewById(R.id.ivHalo);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static DialogAmountBinding bind(@NonNull View rootView) { return new DialogAmountBinding((FrameLayout) rootView); }
}
