package com.prirato.sdk.core.ui;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.activity_quiz_reminder, the reminder popup: dismiss button c, open button d. */
public final class c implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final TextView c;
  @NonNull public final TextView d;

  private c(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    c = rootView.findViewById(R.id.reminderDismiss);
    d = rootView.findViewById(R.id.reminderOpen);
  }

  @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static c c(@NonNull LayoutInflater inflater) {
    return new c((ConstraintLayout) inflater.inflate(R.layout.activity_quiz_reminder, null, false));
  }
}
