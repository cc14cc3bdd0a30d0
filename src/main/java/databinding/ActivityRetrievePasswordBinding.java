/*
 * Maps the activity_retrieve_password layout onto public fields for its toolbar, phone, code and
 * password inputs, and two text views that act as buttons. bind looks up the six views in order,
 * exits on the first miss to a shared throw that names it, and otherwise wraps the LinearLayout
 * root. inflate is a thin front end that creates the tree and calls bind.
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
 * Binding for activity_retrieve_password: number, SMS code, new password and submit.
 */
public final class ActivityRetrievePasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText codeEdit;

  /**
   * This is typed as a TextView, so any TextView subclass with this id satisfies the lookup.
   */
  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView submitButton;

  /**
   * The constructor is public and stores its arguments unchecked. Only instances from bind are
   * guaranteed to match the layout.
   */
  public ActivityRetrievePasswordBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText phoneEdit, @NonNull EditText codeEdit, @NonNull TextView sendCodeButton, @NonNull EditText passwordEdit, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.sendCodeButton = sendCodeButton;
    this.passwordEdit = passwordEdit;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_retrieve_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Each step sets id before its lookup, so the throw reports the first absence. For example, if
    // password_edit and submit_button are both missing, only password_edit is named.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.code_edit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      // The send-code control is a TextView, not a Button. A Button would still pass this lookup,
      // since Button extends TextView.
      id = R.id.send_code_button;
      TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityRetrievePasswordBinding((LinearLayout) rootView, toolbar, phoneEdit, codeEdit, sendCodeButton, passwordEdit, submitButton);
    }
    // This is reached only through a break, and id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
