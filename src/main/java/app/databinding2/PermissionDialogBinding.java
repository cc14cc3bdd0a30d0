/*
 * Declares the fields and factory methods for the dialog_permission data-binding layout and leaves
 * the binding work to a subclass such as PermissionDialogBindingImpl. inflate and bind delegate to
 * the data-binding runtime with the default component. The runtime builds the concrete binding for
 * the layout id, and it is returned as this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.xiyujiaoyou.xyjy.R;

/**
 * Binding for dialog_permission: the explanation text and the agree button.
 */
public abstract class PermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton agreeButton;

  @NonNull
  public final TextView contentText;

  /**
   * Takes the button before the text view, and subclasses must pass the views in this order.
   * _localFieldCount is the number of observed fields and is forwarded to the base class.
   */
  public PermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnDialogPermissionAgree, TextView tvDialogPermissionContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = btnDialogPermissionAgree;
    this.contentText = tvDialogPermissionContent;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permission, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static PermissionDialogBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from dialog_permission. The layout id is passed so
    // the runtime creates the binding for that layout.
    return (PermissionDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_permission);
  }
}
