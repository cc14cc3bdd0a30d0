package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiyujiaoyou.xyjy.R;

import common.EmptyStateBinding;
import i8.b_2;
import i8.c_2;

/**
 * View binding for the other-reward fragment: an included empty-state layout, a reward list and a
 * refresh layout, all required.
 */
public final class OtherRewardBinding implements b_2 {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final EmptyStateBinding b;

  @NonNull
  public final RecyclerView c;

  @NonNull
  public final SmartRefreshLayout d;

  public OtherRewardBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyStateBinding emptyLayout,
      @NonNull RecyclerView rewardList, @NonNull SmartRefreshLayout refreshLayout) {
    this.a = rootView;
    this.b = emptyLayout;
    this.c = rewardList;
    this.d = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }

  @NonNull
  public static OtherRewardBinding a(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is found as a plain View and passed to EmptyStateBinding.a before the list and
      // the refresh layout are checked.
      id = R.id.empty_layout;
      View emptyLayout = c_2.a(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyStateBinding bindingEmptyLayout = EmptyStateBinding.a(emptyLayout);

      id = R.id.recycler_reward;
      RecyclerView rewardList = c_2.a(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = c_2.a(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new OtherRewardBinding((ConstraintLayout) rootView, bindingEmptyLayout, rewardList,
          refreshLayout);
    }
    // Only the id that caused the break is named. Ids after it were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OtherRewardBinding c(@NonNull LayoutInflater inflater) {
    return d(inflater, null, false);
  }

  /**
   * Inflation never attaches, so a(View) always receives the fragment root rather than parent.
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static OtherRewardBinding d(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }
}
