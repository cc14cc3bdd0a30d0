/*
 * Abstract data binding for the delete-account confirmation dialog, holding its message text and
 * two buttons. The constructor receives the views already resolved, so a concrete subclass does
 * the lookup. The static helpers obtain instances from the data binding runtime with the default
 * component.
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
import com.xiyujiaoyou.xyjy.R;

/**
 * Binding for dialog_delete_account_confirm: the message (nickname and id) and the cancel and confirm buttons.
 */
public abstract class DeleteAccountConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Forwards the local field count to ViewDataBinding and keeps the three views as final fields.
   */
  public DeleteAccountConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageText, Button cancelButton, Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static DeleteAccountConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_account_confirm, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static DeleteAccountConfirmBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from this layout; the result is cast to this
    // type.
    return (DeleteAccountConfirmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_delete_account_confirm);
  }
}
