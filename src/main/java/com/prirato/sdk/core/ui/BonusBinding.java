package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.dialog_bonus: the views the dialog uses. */
public final class BonusBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final TextView tvCount;
  @NonNull public final TextView btnConfirm;
  @NonNull public final ImageView btnClose;
  @NonNull public final FrameLayout adContainer;

  private BonusBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    tvCount = rootView.findViewById(R.id.tvCount);
    btnConfirm = rootView.findViewById(R.id.btnConfirm);
    btnClose = rootView.findViewById(R.id.btnClose);
    adContainer = rootView.findViewById(R.id.adContainer);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static BonusBinding bind(@NonNull View rootView) { return new BonusBinding((FrameLayout) rootView); }
}
