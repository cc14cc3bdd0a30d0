/*
 * View binding for the activity_remark layout. Both inflate methods build the view and then call
 * bind, which looks up the remark EditText and the toolbar by id. bind throws if either is
 * missing, and only then wraps the root together with both views.
 */
package nr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_remark: the toolbar and the remark field.
 */
public final class ActivityRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editRemark;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRemarkBinding(@NonNull LinearLayout rootView, @NonNull EditText editRemark,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.editRemark = editRemark;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the root view itself is returned
    // rather than the parent. The parent only supplies layout params; attaching is done on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_remark, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemarkBinding bind(@NonNull View rootView) {
    EditText editRemark = ViewBindings.findChildViewById(rootView, R.id.edit_remark);
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    // Both views are required, so if either id is missing from the layout, binding fails straight
    // away rather than handing back a half-filled binding.
    if (editRemark == null || toolbar == null) {
      throw new NullPointerException("Missing required view in activity_remark");
    }
    // The cast assumes the layout's root is a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ActivityRemarkBinding((LinearLayout) rootView, editRemark, toolbar);
  }
}
