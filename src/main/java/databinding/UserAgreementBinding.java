/*
 * Gives typed access to the user_agreement layout: its LinearLayout root, the agree Button, the
 * agreement TextView and the close ImageView. inflate builds the tree and hands its root to bind.
 * bind resolves the three children by id in a fixed order and throws on the first one absent. The
 * constructor only stores what bind found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for user_agreement: the agreement links, the agree button and the close button.
 */
public final class UserAgreementBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final ImageView closeButton;

  public UserAgreementBinding(@NonNull LinearLayout rootView, @NonNull Button agreeButton, @NonNull TextView agreementText, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.agreementText = agreementText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params; the view is added to it only when attachToParent.
    View root = inflater.inflate(R.layout.user_agreement, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true. parent must then be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAgreementBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Example: when agreement_text is absent, agree_button has already been found, the break
    // leaves id at R.id.agreement_text, and the exception below names agreement_text. No binding
    // is constructed.
    missingId: {
      id = R.id.agree_button;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type fails here with
      // ClassCastException.
      return new UserAgreementBinding((LinearLayout) rootView, agreeButton, agreementText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
