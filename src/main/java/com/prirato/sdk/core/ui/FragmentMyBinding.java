package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.fragment_my: the "me" page with its header, display id, links and music switch. */
public final class FragmentMyBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ImageView ivBack;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvDisplayId;
  @NonNull public final ImageView ivMusic;
  @NonNull public final View layoutAppPage;
  @NonNull public final View layoutWebPage;

  private FragmentMyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    ivBack = rootView.findViewById(R.id.ivBack);
    tvTitle = rootView.findViewById(R.id.tvTitle);
    tvDisplayId = rootView.findViewById(R.id.tvDisplayId);
    ivMusic = rootView.findViewById(R.id.ivMusic);
    layoutAppPage = rootView.findViewById(R.id.layoutAppPage);
    layoutWebPage = rootView.findViewById(R.id.layoutWebPage);
  }

  @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static FragmentMyBinding bind(@NonNull View rootView) { return new FragmentMyBinding((ConstraintLayout) rootView); }
}
