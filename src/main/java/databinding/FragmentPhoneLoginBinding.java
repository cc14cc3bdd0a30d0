/*
 * Wraps the fragment_phone_login layout in a binding whose root, a LinearLayout, is exposed as
 * layoutContent. The inflate overloads end in bind, which finds five child views by id and stops
 * at the first absent one, turning its numeric id back into a resource name for the error.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.ivp.login.widget.ProtocolView;
import com.welvidor.natives.ivp.R;

/**
 * Binding for fragment_phone_login: number with its clear icon and error line, the send-code button, login ways and agreement.
 */
public final class FragmentPhoneLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ProtocolView protocolLogin;

  /**
   * Public, so code can build a binding from views it already holds; it stores them as given and
   * does no lookup or null check.
   */
  public FragmentPhoneLoginBinding(@NonNull LinearLayout layoutContent, @NonNull EditText etPhone, @NonNull ImageView ivClear, @NonNull TextView tvError, @NonNull TextView btnLogin, @NonNull ProtocolView protocolLogin) {
    this.layoutContent = layoutContent;
    this.etPhone = etPhone;
    this.ivClear = ivClear;
    this.tvError = tvError;
    this.btnLogin = btnLogin;
    this.protocolLogin = protocolLogin;
  }

  /**
   * bind fills layoutContent with the cast root itself, so the public field and getRoot return the
   * same view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return layoutContent;
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result the inflated LinearLayout, and attaching is done by
    // hand. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.protocol_login;
      ProtocolView protocolLogin = ViewBindings.findChildViewById(rootView, id);
      if (protocolLogin == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; throws ClassCastException if the root is not
      // a LinearLayout.
      return new FragmentPhoneLoginBinding((LinearLayout) rootView, etPhone, ivClear, tvError, btnLogin, protocolLogin);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing tv_error yields
    // a message ending in ":id/tv_error" with its package in front.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
