/*
 * Binds activity_list, a FrameLayout holding the activity RecyclerView and the empty hint: inflate
 * builds the tree, and bind finds both children and throws if either is absent.
 */
package app.databinding;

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
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_list: the activity list page: the list, or the hint when it is empty.
 */
public final class ActivityListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView activityList;

  @NonNull
  public final TextView emptyHint;

  /**
   * Public, so callers may also build it from views they already hold and skip the lookups.
   */
  public ActivityListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView activityList, @NonNull TextView emptyHint) {
    this.rootView = rootView;
    this.activityList = activityList;
    this.emptyHint = emptyHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    // id always holds the last id tried, so the message names the view that failed, e.g.
    // empty_hint when activity_list was found but empty_hint was not.
    missingId: {
      id = R.id.activity_list;
      RecyclerView activityList = ViewBindings.findChildViewById(rootView, id);
      if (activityList == null) {
        break missingId;
      }
      id = R.id.empty_hint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }
      // Reached only when both views exist; the root must be a FrameLayout or this cast throws.
      return new ActivityListBinding((FrameLayout) rootView, activityList, emptyHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
