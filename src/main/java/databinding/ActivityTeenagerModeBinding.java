/*
 * Holds the teenager mode screen's root LinearLayout and its six child views: toolbar, three texts
 * and two buttons. The inflate overloads build the tree unattached, add it to the parent only on
 * request, and pass the root to bind. bind finds each child under the root and throws on the first
 * one it cannot find; only when all are present does it call the constructor. The constructor just
 * stores what it receives.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_teenager_mode: the toolbar, the mode status and rules, the toggle and exit buttons.
 */
public final class ActivityTeenagerModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView restrictionText;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final Button toggleButton;

  @NonNull
  public final Button exitButton;

  /**
   * Stores the views as given; bind is the path that checks that each one exists.
   */
  public ActivityTeenagerModeBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView statusText, @NonNull TextView restrictionText, @NonNull TextView ruleText, @NonNull Button toggleButton, @NonNull Button exitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.statusText = statusText;
    this.restrictionText = restrictionText;
    this.ruleText = ruleText;
    this.toggleButton = toggleButton;
    this.exitButton = exitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root; with attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_teenager_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerModeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    // A failed lookup breaks out with id still naming that view; for example, if toolbar and
    // status_text are found but restriction_text is not, id is R.id.restriction_text at the throw.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.restriction_text;
      TextView restrictionText = ViewBindings.findChildViewById(rootView, id);
      if (restrictionText == null) {
        break missingId;
      }
      id = R.id.rule_text;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }
      id = R.id.toggle_button;
      Button toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }
      id = R.id.exit_button;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }
      // Runs only after all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityTeenagerModeBinding((LinearLayout) rootView, toolbar, statusText, restrictionText, ruleText, toggleButton, exitButton);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the example above
    // yields a message ending in id/restriction_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
