/*
 * Gives typed access to a screen's list, its refresh layout and a nested binding for an included
 * empty-state layout, all under a ConstraintLayout root. inflate creates the tree and hands the
 * root to bind. bind finds the include's root, binds it with EmptyStateBinding, and then finds the
 * list and the refresh layout. A missing view ends bind with an exception naming the first id not
 * found.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvidor.natives.ivp.R;
import common.EmptyStateBinding;

/**
 * Binding for fragment_red_diamond: the red-diamond records: the list in its refresh layout and the empty state.
 */
public final class FragmentRedDiamondBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A binding for the included layout, not a view. Its own views are reached through it.
   */
  @NonNull
  public final EmptyStateBinding emptyLayout;

  @NonNull
  public final RecyclerView rewardList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentRedDiamondBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyStateBinding emptyLayout, @NonNull RecyclerView rewardList, @NonNull SmartRefreshLayout refreshLayout) {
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
  public static FragmentRedDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_red_diamond, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedDiamondBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // Found as a plain View, because its children are bound by EmptyStateBinding.
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      // Runs before the list and refresh layout are checked. Anything it throws leaves this method
      // directly, bypassing the message built below.
      EmptyStateBinding emptyLayout = EmptyStateBinding.bind(emptyLayoutView);

      // The list is looked up under recycler_reward and stored in rewardList.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentRedDiamondBinding((ConstraintLayout) rootView, emptyLayout, rewardList, refreshLayout);
    }
    // id holds the first id not found. Its full resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
