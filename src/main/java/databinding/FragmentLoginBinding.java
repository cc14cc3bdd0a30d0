/*
 * Binds fragment_login, a LinearLayout root with a logo image, two button texts, a LoginWayView
 * and a ProtocolView. inflate loads the layout detached, attaches it if asked, then calls bind.
 * bind resolves the five ids in order and throws a NullPointerException with the resource name of
 * the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.ivp.login.widget.LoginWayView;
import com.welvidor.ivp.login.widget.ProtocolView;
import com.welvidor.natives.ivp.R;

/**
 * Binding for fragment_login: the login hub's logo, phone login, other ways, quick login ways and agreement.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView otherLoginButton;

  @NonNull
  public final LoginWayView thirdPartyLogin;

  @NonNull
  public final ProtocolView protocolLogin;

  /**
   * Public constructor that skips the checks bind performs.
   */
  public FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo, @NonNull TextView loginButton, @NonNull TextView otherLoginButton, @NonNull LoginWayView thirdPartyLogin, @NonNull ProtocolView protocolLogin) {
    this.rootView = rootView;
    this.logo = logo;
    this.loginButton = loginButton;
    this.otherLoginButton = otherLoginButton;
    this.thirdPartyLogin = thirdPartyLogin;
    this.protocolLogin = protocolLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Lookups go logo, login_button, other_login_button, third_party_login, protocol_login. For
    // example, if only protocol_login is absent, four lookups succeed and id ends at
    // R.id.protocol_login.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.other_login_button;
      TextView otherLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginButton == null) {
        break missingId;
      }

      id = R.id.third_party_login;
      // The two custom views are cast on assignment, so a plain view under these ids fails with
      // ClassCastException.
      LoginWayView thirdPartyLogin = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyLogin == null) {
        break missingId;
      }

      id = R.id.protocol_login;
      ProtocolView protocolLogin = ViewBindings.findChildViewById(rootView, id);
      if (protocolLogin == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentLoginBinding((LinearLayout) rootView, logo, loginButton, otherLoginButton, thirdPartyLogin, protocolLogin);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
