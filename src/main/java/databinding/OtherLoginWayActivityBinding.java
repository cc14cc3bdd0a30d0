/*
 * Binds other_login_way_activity: a LinearLayout root with an AppCompat Toolbar and two text
 * entries. inflate inflates the layout and optionally attaches it. bind locates toolbar, qq_login
 * and account_login in that order and builds the binding, or throws with the resource name of the
 * first id it cannot locate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for other_login_way_activity: the QQ and account login entries.
 */
public final class OtherLoginWayActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView qqLogin;

  @NonNull
  public final TextView accountLogin;

  /**
   * Public constructor that stores whatever views it is given, without checking them against
   * rootView.
   */
  public OtherLoginWayActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView qqLogin, @NonNull TextView accountLogin) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.qqLogin = qqLogin;
    this.accountLogin = accountLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherLoginWayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherLoginWayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the root is attached solely via addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.other_login_way_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherLoginWayActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The found view is cast to the AndroidX Toolbar at this assignment, so a view of another
      // class under this id throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.qq_login;
      TextView qqLogin = ViewBindings.findChildViewById(rootView, id);
      if (qqLogin == null) {
        break missingId;
      }

      id = R.id.account_login;
      TextView accountLogin = ViewBindings.findChildViewById(rootView, id);
      if (accountLogin == null) {
        break missingId;
      }

      return new OtherLoginWayActivityBinding((LinearLayout) rootView, toolbar, qqLogin, accountLogin);
    }
    // Runs only after a break, with id holding the id of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
