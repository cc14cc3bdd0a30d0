/*
 * Binds the fragment_state_list layout: a FrameLayout root holding a SmartRefreshLayout, a
 * RecyclerView and a TextView, each exposed as a final field. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each child by ID, stops at the first one
 * that is missing, and only then builds an instance, so a binding never holds a null view. bind
 * can also be called alone on a tree that was inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvidor.natives.ivp.R;

/**
 * Binding for fragment_state_list: the views the screen uses.
 */
public final class FragmentStateListBinding implements ViewBinding {
  /**
   * The tree's root, private and reached only through getRoot; the public fields below are all
   * descendants of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView stateList;

  @NonNull
  public final TextView emptyView;

  private FragmentStateListBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView stateList, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.stateList = stateList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attachToRoot is
    // false, so attaching is done by the explicit addView below. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_state_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateListBinding bind(@NonNull View rootView) {
    // Lookups run in this fixed order and search rootView's descendants. The first missing ID
    // throws with its literal name, so views after it are never searched.
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: refresh_layout");
    }
    RecyclerView stateList = ViewBindings.findChildViewById(rootView, R.id.state_list);
    if (stateList == null) {
      throw new NullPointerException("Missing required view with ID: state_list");
    }
    TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
    if (emptyView == null) {
      throw new NullPointerException("Missing required view with ID: empty_view");
    }
    // The cast assumes the layout's root is a FrameLayout; any other root type throws
    // ClassCastException here.
    return new FragmentStateListBinding((FrameLayout) rootView, refreshLayout, stateList, emptyView);
  }
}
