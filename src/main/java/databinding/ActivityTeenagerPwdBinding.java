/*
 * Holds the teenager password screen's root LinearLayout with its toolbar, title and hint texts,
 * PasswordInputView and reset button. inflate creates the tree unattached, adds it to the parent
 * only if asked, and passes the root to bind. bind resolves each child in a fixed order and throws
 * on the first one that is absent, so a binding it returns never holds a null view.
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
import com.welvidor.natives.ivp.teenager.PasswordInputView;

/**
 * Binding for activity_teenager_pwd: the toolbar, title and hint texts, the password field and the reset button.
 */
public final class ActivityTeenagerPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final PasswordInputView passwordView;

  @NonNull
  public final TextView resetButton;

  /**
   * Only stores the views; the existence checks happen in bind.
   */
  public ActivityTeenagerPwdBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView hintText, @NonNull PasswordInputView passwordView, @NonNull TextView resetButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.hintText = hintText;
    this.passwordView = passwordView;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_teenager_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerPwdBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    // On a miss, id keeps the id being sought; for example, a missing password_view exits with id
    // equal to R.id.password_view, while the three views before it have already been found.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      id = R.id.password_view;
      PasswordInputView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }
      id = R.id.reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed; throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityTeenagerPwdBinding((LinearLayout) rootView, toolbar, titleText, hintText, passwordView, resetButton);
    }
    // Converts the id into its package:type/entry name, so a missing reset_button gives a message
    // ending in id/reset_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
