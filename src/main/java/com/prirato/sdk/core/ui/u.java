package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.fragment_amazon_history, the withdraw history: back button c, record list d. */
public final class u implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final View c;
  @NonNull public final RecyclerView d;

  private u(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    c = rootView.findViewById(R.id.ivBack);
    d = rootView.findViewById(R.id.rvRecords);
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static u a(@NonNull View rootView) { return new u((LinearLayout) rootView); }
}
