/*
 * Wraps the inflated activity_phone_login layout in an object that keeps direct references to its
 * toolbar, two text fields and status text. Callers either use an inflate method, which always
 * ends in bind, or pass an existing root straight to bind. bind resolves each child by id once, so
 * later code reads fields instead of searching the view tree. A missing child stops construction
 * with a NullPointerException that names the resource.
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
 * Binding for activity_phone_login: number, SMS code and the send-code button.
 */
public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final TextView codeStatus;

  /**
   * The constructor is public and only stores the views it is given, with no lookup or null check.
   * Only bind guarantees that the fields match the layout.
   */
  public ActivityPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText phoneEditText, @NonNull EditText codeEditText, @NonNull TextView codeStatus) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.phoneEditText = phoneEditText;
    this.codeEditText = codeEditText;
    this.codeStatus = codeStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // params and the view is attached by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // A failed lookup leaves id holding the view it was looking for, and the break jumps past the
    // return to the throw. For example, if code_edit_text is absent, id equals R.id.code_edit_text
    // when control leaves the block.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.code_edit_text;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.code_status;
      TextView codeStatus = ViewBindings.findChildViewById(rootView, id);
      if (codeStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type fails here with a
      // ClassCastException.
      return new ActivityPhoneLoginBinding((LinearLayout) rootView, toolbar, phoneEditText, codeEditText, codeStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
