/*
 * Declares the verification dialog's views for code that uses them, while a subclass fills the
 * fields through the constructor. inflate and bind go through the data binding library. The
 * library picks the binding registered for dialog_delete_account_verify and uses the default
 * binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.xiyujiaoyou.xyjy.R;

/**
 * Binding for dialog_delete_account_verify: the number, the SMS code with its send button, cancel and confirm.
 */
public abstract class DialogDeleteAccountVerifyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  public DialogDeleteAccountVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPhone, EditText etCode, Button btnSendCode, Button btnCancel, Button btnConfirm) {
    // _localFieldCount is the number of observable fields the subclass watches; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.btnSendCode = btnSendCode;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static DialogDeleteAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, the inflated view is not attached even if attachToRoot is true, and it
    // gets no layout params from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_account_verify, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static DialogDeleteAccountVerifyBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from dialog_delete_account_verify, since the library
    // chooses the binding class from that layout id.
    return (DialogDeleteAccountVerifyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_delete_account_verify);
  }
}
