/*
 * Wraps fragment_state_detail, a FrameLayout with a SmartRefreshLayout, a RecyclerView and an
 * empty-state text. bind checks the three ids in that order and throws NullPointerException naming
 * the first absent one. It then casts the root and builds the binding; the inflate overloads
 * always finish in bind.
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
 * Binding for fragment_state_detail: the views the screen uses.
 */
public final class FragmentStateDetailBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView stateInteractEmpty;

  private FragmentStateDetailBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView stateInteractEmpty) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.stateInteractEmpty = stateInteractEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params set on the root in XML are not applied; the
    // container the view is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStateDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_state_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateDetailBinding bind(@NonNull View rootView) {
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
    // Checks run one after another, so with both refresh_layout and recycler_view absent only
    // refresh_layout is named.
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: refresh_layout");
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: recycler_view");
    }
    // Must be a TextView or subclass; a view of another class under state_interact_empty throws
    // ClassCastException at this assignment.
    TextView stateInteractEmpty = ViewBindings.findChildViewById(rootView, R.id.state_interact_empty);
    if (stateInteractEmpty == null) {
      throw new NullPointerException("Missing required view with ID: state_interact_empty");
    }
    return new FragmentStateDetailBinding((FrameLayout) rootView, refreshLayout, recyclerView, stateInteractEmpty);
  }
}
