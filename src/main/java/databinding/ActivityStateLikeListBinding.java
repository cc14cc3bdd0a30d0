/*
 * Wraps the root FrameLayout inflated from activity_audio_call_history, together with the refresh
 * layout, the list and the empty view found under it. The constructor is private, so instances
 * come only from inflate, and the three lookups run once, at construction.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvidor.natives.ivp.R;

/**
 * View binding of the call history screen (AudioCallHistoryActivity, layout
 * activity_audio_call_history): the refresh layout, its list and the empty view.
 */
public final class ActivityStateLikeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  private ActivityStateLikeListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Each lookup searches the root's subtree by id.
    this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.emptyView = rootView.findViewById(R.id.empty_view);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStateLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStateLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_audio_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new ActivityStateLikeListBinding((FrameLayout) root);
  }
}
