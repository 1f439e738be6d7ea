package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.dialog_notice: the views the dialog uses. */
public final class NoticeBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final ImageView btnClose;
  @NonNull public final TextView btnConfirm;

  private NoticeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    btnClose = rootView.findViewById(R.id.btnClose);
    btnConfirm = rootView.findViewById(R.id.btnConfirm);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static NoticeBinding bind(@NonNull View rootView) { return new NoticeBinding((FrameLayout) rootView); }
}
