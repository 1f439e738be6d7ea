package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.fragment_amazon_history, the withdraw history: back button and record list. */
public final class FragmentAmazonHistoryBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final View ivBack;
  @NonNull public final RecyclerView rvRecords;

  private FragmentAmazonHistoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    ivBack = rootView.findViewById(R.id.ivBack);
    rvRecords = rootView.findViewById(R.id.rvRecords);
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static FragmentAmazonHistoryBinding bind(@NonNull View rootView) { return new FragmentAmazonHistoryBinding((LinearLayout) rootView); }
}
