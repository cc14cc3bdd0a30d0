/*
 * Wraps fragment_social_nearby, whose root is a FrameLayout, and exposes a refresh layout, a
 * RecyclerView, an empty hint and a nested binding for the included loading layout. bind finds the
 * four children by id and throws on the first absent one. Only after all four succeed does it bind
 * the included layout through LayoutPageLoadingBinding.bind.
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
 * Binding for fragment_social_nearby: the user list, its empty hint and the included loading state.
 */
public final class FragmentSocialNearbyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerDating;

  @NonNull
  public final TextView emptyHint;

  /**
   * Not a view but a binding of its own, built from the view under loading_layout; the views
   * inside the included layout are reached through this object.
   */
  @NonNull
  public final LayoutPageLoadingBinding loadingLayout;

  private FragmentSocialNearbyBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerDating, @NonNull TextView emptyHint,
      @NonNull LayoutPageLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerDating = recyclerDating;
    this.emptyHint = emptyHint;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_social_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialNearbyBinding bind(@NonNull View rootView) {
    // Messages give the id as literal text, so they must be kept in step with the layout ids by
    // hand.
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: refresh_layout");
    }
    RecyclerView recyclerDating = ViewBindings.findChildViewById(rootView, R.id.recycler_dating);
    if (recyclerDating == null) {
      throw new NullPointerException("Missing required view with ID: recycler_dating");
    }
    TextView emptyHint = ViewBindings.findChildViewById(rootView, R.id.empty_hint);
    if (emptyHint == null) {
      throw new NullPointerException("Missing required view with ID: empty_hint");
    }
    // Looked up as a plain View because only the nested binding needs its concrete type. The view
    // found here becomes the root handed to LayoutPageLoadingBinding.bind.
    View loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loading_layout);
    if (loadingLayout == null) {
      throw new NullPointerException("Missing required view with ID: loading_layout");
    }
    // The nested bind runs last, after all four lookups have passed, so any failure it raises
    // comes after the checks above.
    return new FragmentSocialNearbyBinding((FrameLayout) rootView, refreshLayout, recyclerDating, emptyHint,
        LayoutPageLoadingBinding.bind(loadingLayout));
  }
}
