/*
 * View binding for the account login fragment's layout: inflate builds the view tree and bind
 * looks up its fifteen required children, handing them with the root to the constructor as final
 * fields. Callers use getRoot for the fragment's view and the fields for the account box with its
 * saved-account list, the password row, the login button and the agreement area. bind fails fast
 * with an exception naming the first missing id, so a binding it returns is always complete.
 */
package app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.widget.ProtocolView;

/**
 * Binding for fragment_account_login: account with its saved-account list, password, login, login ways and agreement.
 */
public final class FragmentAccountLoginBinding implements ViewBinding {
  /**
   * The inflated layout's root, also returned by getRoot; bind casts the given view to
   * ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final ImageView ivClearAccount;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvAccountHint;

  @NonNull
  public final View divider0;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivPwdToggle;

  @NonNull
  public final TextView tvPwdHint;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ProtocolView loginAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Only stores the views; bind is the path that checks them, so calling this directly skips that
   * check.
   */
  public FragmentAccountLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAccount, @NonNull ImageView ivClearAccount, @NonNull ImageView ivArrow, @NonNull TextView tvAccountHint, @NonNull View divider0, @NonNull RecyclerView rvAccounts, @NonNull LinearLayout llPwd, @NonNull EditText etPassword, @NonNull ImageView ivPwdToggle, @NonNull TextView tvPwdHint, @NonNull TextView tvLogin, @NonNull LinearLayout layoutBottom, @NonNull ProtocolView loginAgreement, @NonNull TextView tvAgreement, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.ivClearAccount = ivClearAccount;
    this.ivArrow = ivArrow;
    this.tvAccountHint = tvAccountHint;
    this.divider0 = divider0;
    this.rvAccounts = rvAccounts;
    this.llPwd = llPwd;
    this.etPassword = etPassword;
    this.ivPwdToggle = ivPwdToggle;
    this.tvPwdHint = tvPwdHint;
    this.tvLogin = tvLogin;
    this.layoutBottom = layoutBottom;
    this.loginAgreement = loginAgreement;
    this.tvAgreement = tvAgreement;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and its XML layout params are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent build the root's layout
    // params; the root is then added as the parent's last child only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding's views come from the freshly inflated tree, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // id is assigned before each lookup, so when a lookup fails and breaks out of the labelled
    // block, id still names the view that was missing.
    missingId: {
      id = R.id.et_account;
      // findChildViewById looks the id up under rootView; null means the layout has no such view,
      // while a view of another class fails the assignment with a ClassCastException instead.
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.iv_clear_account;
      ImageView ivClearAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAccount == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_account_hint;
      TextView tvAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHint == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.rv_accounts;
      RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_pwd_toggle;
      ImageView ivPwdToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdToggle == null) {
        break missingId;
      }

      id = R.id.tv_pwd_hint;
      TextView tvPwdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdHint == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.login_agreement;
      ProtocolView loginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast requires the given root to be a
      // ConstraintLayout.
      return new FragmentAccountLoginBinding((ConstraintLayout) rootView, etAccount, ivClearAccount, ivArrow, tvAccountHint, divider0, rvAccounts, llPwd, etPassword, ivPwdToggle, tvPwdHint, tvLogin, layoutBottom, loginAgreement, tvAgreement, tvPrivacyPolicy);
    }
    // getResourceName gives the full name in package:type/entry form, so the message says which
    // view id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
