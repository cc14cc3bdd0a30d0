/*
 * Holds typed references to the root LinearLayout and five child views of activity_account_login.
 * Both inflate overloads inflate the layout and pass the root to bind(). bind() looks each view up
 * by ID and then either builds the binding or throws, naming the first ID it could not find. The
 * constructor only stores what bind() found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_account_login: account, password, login and forgotten password.
 */
public final class ActivityAccountLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView forgetPasswordButton;

  public ActivityAccountLoginBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText accountEdit, @NonNull EditText passwordEdit, @NonNull TextView loginButton, @NonNull TextView forgetPasswordButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.accountEdit = accountEdit;
    this.passwordEdit = passwordEdit;
    this.loginButton = loginButton;
    this.forgetPasswordButton = forgetPasswordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and then added by hand, so root is
    // the layout's own root rather than the parent. attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Labelled block: each failed lookup breaks out past the return with id holding the missing
    // view's ID and falls through to the throw below.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.account_edit;
      EditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.forget_password_button;
      TextView forgetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityAccountLoginBinding((LinearLayout) rootView, toolbar, accountEdit, passwordEdit, loginButton, forgetPasswordButton);
    }
    // getResourceName returns the full package:type/name form, so a missing login button is
    // reported by a name ending in id/login_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
