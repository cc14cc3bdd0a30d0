/*
 * Binds the fragment_other_reward layout: a ConstraintLayout root holding an included empty-state
 * layout, a reward RecyclerView and a SmartRefreshLayout. inflate creates the layout and passes
 * its root to bind. bind resolves the three children through ViewBindings.findChildViewById and
 * wraps the include in its own EmptyStateBinding. A child that cannot be found ends the lookup and
 * raises a NullPointerException carrying that child's resource name.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OtherRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a nested binding rather than a view, so the empty-state views are reached through it.
   */
  @NonNull
  public final EmptyStateBinding emptyLayout;

  @NonNull
  public final RecyclerView rewardList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public OtherRewardBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyStateBinding emptyLayout,
      @NonNull RecyclerView rewardList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rewardList = rewardList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is found as a plain View and passed to EmptyStateBinding.bind before the list and
      // the refresh layout are checked.
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyStateBinding bindingEmptyLayout = EmptyStateBinding.bind(emptyLayout);

      id = R.id.recycler_reward;
      RecyclerView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any view that is not a ConstraintLayout or a
      // subclass of it.
      return new OtherRewardBinding((ConstraintLayout) rootView, bindingEmptyLayout, rewardList,
          refreshLayout);
    }
    // id holds whichever lookup failed; for example, it is refresh_layout if only the refresh
    // layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OtherRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so bind(View) always receives the fragment root rather than parent.
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static OtherRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
