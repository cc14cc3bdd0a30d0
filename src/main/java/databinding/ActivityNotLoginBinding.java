/*
 * Binds the not-logged-in layout, whose only required child is the login TextView: inflate builds
 * the tree, and bind looks that view up by id before building the instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_not_login: the not-logged-in notice and its login button.
 */
public final class ActivityNotLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  /**
   * Public and unchecked; only bind guarantees that btnLogin is non-null.
   */
  public ActivityNotLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the layout root instead of parent, and bind
    // casts that root to LinearLayout. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_not_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // With one lookup, the labeled block has a single exit: a missing btn_login leaves id equal
      // to R.id.btn_login for the message.
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      return new ActivityNotLoginBinding((LinearLayout) rootView, btnLogin);
    }
    // For example, "Missing required view with ID: com.welvidor.natives.ivp:id/btn_login".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
