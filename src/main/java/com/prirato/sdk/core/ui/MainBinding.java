package com.prirato.sdk.core.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.activity_main: the tab host with its four tabs, the red dots and the coin-fly target. */
public final class MainBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final RadioButton tabQuiz;
  @NonNull public final RadioButton tabRank;
  @NonNull public final RadioButton tabAchievement;
  @NonNull public final RadioButton tabMe;
  @NonNull public final View achievementDot;
  @NonNull public final View taskDot;
  @NonNull public final View flyTarget;

  private MainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    tabQuiz = rootView.findViewById(R.id.tabQuiz);
    tabRank = rootView.findViewById(R.id.tabRank);
    tabAchievement = rootView.findViewById(R.id.tabAchievement);
    tabMe = rootView.findViewById(R.id.tabMe);
    achievementDot = rootView.findViewById(R.id.achievementDot);
    taskDot = rootView.findViewById(R.id.taskDot);
    flyTarget = rootView.findViewById(R.id.flyTarget);
  }

  @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return new MainBinding((ConstraintLayout) inflater.inflate(R.layout.activity_main, null, false));
  }
}
