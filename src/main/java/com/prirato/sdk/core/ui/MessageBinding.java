package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.dialog_message: the views the dialog uses. */
public final class MessageBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final ImageView btnClose;
  @NonNull public final LinearLayout btnConfirm;
  @NonNull public final TextView tvContent;
  @NonNull public final TextView tvConfirm;
  @NonNull public final FrameLayout adContainer;

  private MessageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    btnClose = rootView.findViewById(R.id.btnClose);
    btnConfirm = rootView.findViewById(R.id.btnConfirm);
    tvContent = rootView.findViewById(R.id.tvContent);
    tvConfirm = rootView.findViewById(R.id.tvConfirm);
    adContainer = rootView.findViewById(R.id.adContainer);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static MessageBinding bind(@NonNull View rootView) { return new MessageBinding((FrameLayout) rootView); }
}
