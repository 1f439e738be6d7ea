package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.dialog_cash: the views the dialog uses. */
public final class DialogCashBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final TextView tvAmount;
  @NonNull public final Button btnConfirm;
  @NonNull public final TextView btnClose;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final ImageView ivHalo;
  @NonNull public final ImageView ivGlow;

  private DialogCashBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    tvAmount = rootView.findViewById(R.id.tvAmount);
    btnConfirm = rootView.findViewById(R.id.btnConfirm);
    btnClose = rootView.findViewById(R.id.btnClose);
    adContainer = rootView.findViewById(R.id.adContainer);
    ivHalo = rootView.findViewById(R.id.ivHalo);
    ivGlow = rootView.findViewById(R.id.ivGlow);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static DialogCashBinding bind(@NonNull View rootView) { return new DialogCashBinding((FrameLayout) rootView); }
}
