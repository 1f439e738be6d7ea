package com.prirato.sdk.core.ui;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.activity_quiz_reminder, the reminder popup: the dismiss and open buttons. */
public final class ActivityQuizReminderBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final TextView reminderDismiss;
  @NonNull public final TextView reminderOpen;

  private ActivityQuizReminderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    reminderDismiss = rootView.findViewById(R.id.reminderDismiss);
    reminderOpen = rootView.findViewById(R.id.reminderOpen);
  }

  @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static ActivityQuizReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityQuizReminderBinding((ConstraintLayout) inflater.inflate(R.layout.activity_quiz_reminder, null, false));
  }
}
