/*
 * Binds a FrameLayout root with a mask view, a LinearLayout container and a text. bind checks them
 * in that order and throws a NullPointerException with a literal id name at the first missing one.
 * The inflate overloads build the tree and pass it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for layout_invite_loading: the views the code uses.
 */
public final class LayoutInviteLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View mask;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text;

  /**
   * Private, so a binding always holds three found views.
   */
  private LayoutInviteLoadingBinding(@NonNull FrameLayout rootView, @NonNull View mask, @NonNull LinearLayout container, @NonNull TextView text) {
    this.rootView = rootView;
    this.mask = mask;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_invite_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteLoadingBinding bind(@NonNull View rootView) {
    // Typed as plain View, so any widget with this id passes.
    View mask = ViewBindings.findChildViewById(rootView, R.id.mask);
    if (mask == null) {
      throw new NullPointerException("Missing required view with ID: mask");
    }
    // Assigned to LinearLayout; a view of another type with this id throws ClassCastException
    // here.
    LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: container");
    }
    TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: text");
    }
    // The root must be a FrameLayout for this cast.
    return new LayoutInviteLoadingBinding((FrameLayout) rootView, mask, container, text);
  }
}
