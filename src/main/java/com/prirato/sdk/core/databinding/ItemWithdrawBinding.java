package com.prirato.sdk.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quiz.party.aboutu.R;

/** View binding of R.layout.item_withdraw, one cash-out item: background, tag, amount and the selected mark. */
public final class ItemWithdrawBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final View layoutBg;
  @NonNull public final TextView tvTag;
  @NonNull public final TextView tvAmount;
  @NonNull public final View ivSelected;

  private ItemWithdrawBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    layoutBg = rootView.findViewById(R.id.layoutBg);
    tvTag = rootView.findViewById(R.id.tvTag);
    tvAmount = rootView.findViewById(R.id.tvAmount);
    ivSelected = rootView.findViewById(R.id.ivSelected);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return new ItemWithdrawBinding((FrameLayout) inflater.inflate(R.layout.item_withdraw, null, false));
  }
}
