package com.prirato.sdk.core.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of R.layout.item_amazon_history, one withdraw record: status icon, status background,
 * status text and amount.
 */
public final class ItemAmazonHistoryBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final ImageView ivStatus;
  @NonNull public final View statusBg;
  @NonNull public final TextView tvStatus;
  @NonNull public final TextView tvAmount;

  private ItemAmazonHistoryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    ivStatus = rootView.findViewById(R.id.ivStatus);
    statusBg = rootView.findViewById(R.id.statusBg);
    tvStatus = rootView.findViewById(R.id.tvStatus);
    tvAmount = rootView.findViewById(R.id.tvAmount);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static ItemAmazonHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_amazon_history, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new ItemAmazonHistoryBinding((FrameLayout) root);
  }
}
