package com.prirato.sdk.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quiz.party.aboutu.R;

/** View binding of R.layout.fragment_withdraw: the cash-out page's views. */
public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final TextView tvUserId;
  @NonNull public final TextView tvCoins;
  @NonNull public final TextView tvCash;
  @NonNull public final TextView tvRate;
  @NonNull public final TextView tvCashHint;
  @NonNull public final TextView tvCouponHint;
  @NonNull public final View btnRecords;
  @NonNull public final View btnWithdraw;
  @NonNull public final ImageView ivHelp;
  @NonNull public final ImageView ivHelpDot;
  @NonNull public final RecyclerView rvCash;
  @NonNull public final RecyclerView rvCoupon;
  @NonNull public final RecyclerView rvOptions;
  @NonNull public final View layoutCashHint;
  @NonNull public final View layoutCouponHint;
  @NonNull public final View cashTitle;
  @NonNull public final View couponTitle;
  @NonNull public final View ivSelectGuide;
  @NonNull public final View ivSubmitGuide;

  private FragmentWithdrawBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    tvUserId = rootView.findViewById(R.id.tvUserId);
    tvCoins = rootView.findViewById(R.id.tvCoins);
    tvCash = rootView.findViewById(R.id.tvCash);
    tvRate = rootView.findViewById(R.id.tvRate);
    tvCashHint = rootView.findViewById(R.id.tvCashHint);
    tvCouponHint = rootView.findViewById(R.id.tvCouponHint);
    btnRecords = rootView.findViewById(R.id.btnRecords);
    btnWithdraw = rootView.findViewById(R.id.btnWithdraw);
    ivHelp = rootView.findViewById(R.id.ivHelp);
    ivHelpDot = rootView.findViewById(R.id.ivHelpDot);
    rvCash = rootView.findViewById(R.id.rvCash);
    rvCoupon = rootView.findViewById(R.id.rvCoupon);
    rvOptions = rootView.findViewById(R.id.rvOptions);
    layoutCashHint = rootView.findViewById(R.id.layoutCashHint);
    layoutCouponHint = rootView.findViewById(R.id.layoutCouponHint);
    cashTitle = rootView.findViewById(R.id.cashTitle);
    couponTitle = rootView.findViewById(R.id.couponTitle);
    ivSelectGuide = rootView.findViewById(R.id.ivSelectGuide);
    ivSubmitGuide = rootView.findViewById(R.id.ivSubmitGuide);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    return new FragmentWithdrawBinding((FrameLayout) rootView);
  }
}
