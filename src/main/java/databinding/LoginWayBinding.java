/*
 * Holds typed references to the title text and five image views of the login_way layout, so
 * callers reach them without repeated lookups. inflate builds the tree from R.layout.login_way,
 * attaches it to a parent only when asked, and hands the root to bind. bind resolves every child
 * id and constructs the instance, or throws if any child is absent. The constructor stores
 * whatever it is given and checks nothing, so only bind guarantees that every view comes from one
 * tree.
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
import com.welvidor.natives.ivp.R;

/**
 * Binding for login_way: the row of login ways under its title.
 */
public final class LoginWayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView quickLoginTitle;

  @NonNull
  public final ImageView ivQuickLogin;

  @NonNull
  public final ImageView ivLoginAccount;

  @NonNull
  public final ImageView ivLoginPhone;

  @NonNull
  public final ImageView ivLoginWx;

  @NonNull
  public final ImageView ivLoginQq;

  /**
   * Public and unchecked: nothing verifies that the views passed in are children of rootView or
   * are non-null.
   */
  public LoginWayBinding(@NonNull LinearLayout rootView, @NonNull TextView quickLoginTitle, @NonNull ImageView ivQuickLogin, @NonNull ImageView ivLoginAccount, @NonNull ImageView ivLoginPhone, @NonNull ImageView ivLoginWx, @NonNull ImageView ivLoginQq) {
    this.rootView = rootView;
    this.quickLoginTitle = quickLoginTitle;
    this.ivQuickLogin = ivQuickLogin;
    this.ivLoginAccount = ivLoginAccount;
    this.ivLoginPhone = ivLoginPhone;
    this.ivLoginWx = ivLoginWx;
    this.ivLoginQq = ivLoginQq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. false
    // makes inflate return the layout's own root instead of the parent, which is the view bind
    // needs. Attaching happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.login_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWayBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. For example, if iv_login_phone is absent, the title and the first two images are
    // found, the fourth break fires, and the message names iv_login_phone.
    missingId: {
      id = R.id.quick_login_title;
      TextView quickLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginTitle == null) {
        break missingId;
      }

      id = R.id.iv_quick_login;
      ImageView ivQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickLogin == null) {
        break missingId;
      }

      id = R.id.iv_login_account;
      ImageView ivLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginAccount == null) {
        break missingId;
      }

      id = R.id.iv_login_phone;
      ImageView ivLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPhone == null) {
        break missingId;
      }

      id = R.id.iv_login_wx;
      ImageView ivLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWx == null) {
        break missingId;
      }

      id = R.id.iv_login_qq;
      ImageView ivLoginQq = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginQq == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root of the bound tree is not a LinearLayout, even
      // though every child was found.
      return new LoginWayBinding((LinearLayout) rootView, quickLoginTitle, ivQuickLogin, ivLoginAccount, ivLoginPhone, ivLoginWx, ivLoginQq);
    }
    // getResourceName turns the int id into its full resource name of the form package:id/entry
    // for the message. The local variable may share the label's name because labels live in their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
