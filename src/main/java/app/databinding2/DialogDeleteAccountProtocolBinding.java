/*
 * Holds typed references to the buttons, title, background image, dividers and web view of
 * R.layout.dialog_delete_account_protocol. Its static inflate and bind factories all go through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The class is abstract, so the
 * binding returned is an instance of a concrete subclass that passes in the located views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;

import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.xiyujiaoyou.xyjy.R;

public abstract class DialogDeleteAccountProtocolBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView confirmTitle;

  /**
   * The unqualified ImageView here is carbon.widget.ImageView from the imports, not
   * android.widget.ImageView.
   */
  @NonNull
  public final ImageView dialogBg;

  @NonNull
  public final View horizontalDivider;

  /**
   * protocolWebView is the LollipopFixedWebView subtype, so code using this field gets that
   * subtype directly without a cast.
   */
  @NonNull
  public final LollipopFixedWebView protocolWebView;

  @NonNull
  public final View verticalDivider;

  /**
   * btnCancel and btnConfirm are stored as cancelButton and confirmButton. Callers must pass them
   * in this order, because swapping the arguments would swap the two fields.
   */
  public DialogDeleteAccountProtocolBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnConfirm, TextView confirmTitle,
      ImageView dialogBg, View horizontalDivider, LollipopFixedWebView protocolWebView,
      View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = btnCancel;
    this.confirmButton = btnConfirm;
    this.confirmTitle = confirmTitle;
    this.dialogBg = dialogBg;
    this.horizontalDivider = horizontalDivider;
    this.protocolWebView = protocolWebView;
    this.verticalDivider = verticalDivider;
  }

  @NonNull
  public static DialogDeleteAccountProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeleteAccountProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with root null the view comes back detached, and
    // attachToRoot then has no parent to add it to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteAccountProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_delete_account_protocol and, when attachToRoot is true and root is
    // set, adds the result to root.
    return ViewDataBinding.<DialogDeleteAccountProtocolBinding>inflateInternal(inflater, R.layout.dialog_delete_account_protocol, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDeleteAccountProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always detached, as root is null and attachToRoot is false; the caller must add the root
    // view to a parent.
    return ViewDataBinding.<DialogDeleteAccountProtocolBinding>inflateInternal(inflater, R.layout.dialog_delete_account_protocol, null, false, component);
  }

  public static DialogDeleteAccountProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteAccountProtocolBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the library's result is cast, so it must be a binding
    // of this layout.
    return (DialogDeleteAccountProtocolBinding)bind(component, view, R.layout.dialog_delete_account_protocol);
  }
}
