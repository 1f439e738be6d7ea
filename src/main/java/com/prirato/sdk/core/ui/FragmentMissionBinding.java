package com.prirato.sdk.core.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.out: the missions tab with its balances, mission list, floating reward icons and coin-fly points. */
public final class FragmentMissionBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final LinearLayout taskContainer;
  @NonNull public final ImageView firstTaskIcon;
  @NonNull public final ImageView secondTaskIcon;
  @NonNull public final ImageView thirdTaskIcon;
  @NonNull public final TextView pointsText;
  @NonNull public final TextView balanceText;
  @NonNull public final TextView nextLevelText;
  @NonNull public final TextView bestRewardText;
  @NonNull public final LinearLayout rewardRow;
  @NonNull public final View coinTarget;
  @NonNull public final ImageView primaryFlyIcon;
  @NonNull public final ImageView secondaryFlyIcon;

  private FragmentMissionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    recyclerView = rootView.findViewById(R.id.recyclerView);
    taskContainer = rootView.findViewById(R.id.taskContainer);
    firstTaskIcon = rootView.findViewById(R.id.firstTaskIcon);
    secondTaskIcon = rootView.findViewById(R.id.secondTaskIcon);
    thirdTaskIcon = rootView.findViewById(R.id.thirdTaskIcon);
    pointsText = rootView.findViewById(R.id.pointsText);
    balanceText = rootView.findViewById(R.id.balanceText);
    nextLevelText = rootView.findViewById(R.id.nextLevelText);
    bestRewardText = rootView.findViewById(R.id.bestRewardText);
    rewardRow = rootView.findViewById(R.id.rewardRow);
    coinTarget = rootView.findViewById(R.id.coinTarget);
    primaryFlyIcon = rootView.findViewById(R.id.primaryFlyIcon);
    secondaryFlyIcon = rootView.findViewById(R.id.secondaryFlyIcon);
  }

  @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static FragmentMissionBinding bind(@NonNull View rootView) {
    return new FragmentMissionBinding((ConstraintLayout) rootView);
  }
}
