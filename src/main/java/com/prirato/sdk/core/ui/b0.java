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
 * View binding of R.layout.item_amazon_history, one withdraw record: status icon c, status background d,
 * status text e, amount g.
 */
public final class b0 implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final ImageView c;
  @NonNull public final View d;
  @NonNull public final TextView e;
  @NonNull public final TextView g;

  private b0(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    c = rootView.findViewById(R.id.ivStatus);
    d = rootView.findViewById(R.id.statusBg);
    e = rootView.findViewById(R.id.tvStatus);
    g = rootView.findViewById(R.id.tvAmount);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static b0 c(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_amazon_history, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new b0((FrameLayout) root);
  }
}
