package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.dialog_prompt: the views the dialog uses. */
public final class DialogPromptBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final ImageView spinner;
  @NonNull public final TextView primaryButton;
  @NonNull public final ImageView secondaryButton;
  @NonNull public final ImageView icon;
  @NonNull public final TextView amountText;
  @NonNull public final TextView descriptionText;
  @NonNull public final FrameLayout adContainer;

  private DialogPromptBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    spinner = rootView.findViewById(R.id.spinner);
    primaryButton = rootView.findViewById(R.id.primaryButton);
    secondaryButton = rootView.findViewById(R.id.secondaryButton);
    icon = rootView.findViewById(R.id.icon);
    amountText = rootView.findViewById(R.id.amountText);
    descriptionText = rootView.findViewById(R.id.descriptionText);
    adContainer = rootView.findViewById(R.id.adContainer);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static DialogPromptBinding bind(@NonNull View rootView) { return new DialogPromptBinding((FrameLayout) rootView); }
}
