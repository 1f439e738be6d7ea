package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.main: the two-option quiz with its score, remaining count and progress bar. */
public final class MainABinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final TextView scoreText;
  @NonNull public final TextView remainingText;
  @NonNull public final View progressTrack;
  @NonNull public final View progressBar;
  @NonNull public final TextView questionText;
  @NonNull public final TextView optionOne;
  @NonNull public final TextView optionTwo;
  @NonNull public final View nextButton;

  private MainABinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    scoreText = rootView.findViewById(R.id.scoreText);
    remainingText = rootView.findViewById(R.id.remainingText);
    progressTrack = rootView.findViewById(R.id.progressTrack);
    progressBar = rootView.findViewById(R.id.progressBar);
    questionText = rootView.findViewById(R.id.questionText);
    optionOne = rootView.findViewById(R.id.optionOne);
    optionTwo = rootView.findViewById(R.id.optionTwo);
    nextButton = rootView.findViewById(R.id.nextButton);
  }

  @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static MainABinding bind(@NonNull View rootView) { return new MainABinding((ConstraintLayout) rootView); }
}
