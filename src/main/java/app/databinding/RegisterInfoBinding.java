/*
 * Gives typed access to register_info: inflate builds the tree, and bind collects the two gender
 * text views, the ComposeView for the profile form and the submit button, wrapping them with the
 * linear layout root. The ComposeView is only located here; nothing in this class sets its
 * content. A missing child aborts binding with an exception naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for register_info: gender choice, the profile form (Compose) and submit.
 */
public final class RegisterInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView male;

  @NonNull
  public final TextView female;

  @NonNull
  public final ComposeView femaleInfoView;

  @NonNull
  public final TextView btnSubmit;

  public RegisterInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView male, @NonNull TextView female, @NonNull ComposeView femaleInfoView, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.male = male;
    this.female = female;
    this.femaleInfoView = femaleInfoView;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; with attachToParent the view
    // is added afterwards, so a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.register_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // The labeled block lets each lookup leave early with id naming the first absent view; if male
    // and female exist but female_info_view does not, the exception reports female_info_view, and
    // btn_submit is never looked up.
    missingId: {
      id = R.id.male;
      TextView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.female;
      TextView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.female_info_view;
      ComposeView femaleInfoView = ViewBindings.findChildViewById(rootView, id);
      if (femaleInfoView == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout root is a LinearLayout.
      return new RegisterInfoBinding((LinearLayout) rootView, male, female, femaleInfoView, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
