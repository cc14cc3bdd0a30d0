/*
 * Data-binding holder for the privacy confirmation dialog layout, exposing its agree button,
 * disagree button, background image and content text as fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_privacy_confirm, and every bind overload
 * ends in ViewDataBinding.bind with that same layout id. Overloads without a component parameter
 * pass DataBindingUtil.getDefaultComponent(). The class is abstract, so the instance returned is
 * the concrete binding that the data binding mapper builds for this layout.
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

import com.google.android.material.button.MaterialButton;
import com.xiyujiaoyou.xyjy.R;

public abstract class DialogPrivacyConfirmBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton agreeButton;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Button disagreeButton;

  @NonNull
  public final TextView contentText;

  /**
   * Each view is stored by name rather than by parameter position: the disagree button arrives
   * second, but the background image is the second field assigned. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public DialogPrivacyConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnDialogPrivacyConfirmAgree, Button btnDialogPrivacyConfirmDisagree,
      ImageView ivDialogPrivacyConfirmBg, TextView tvDialogPrivacyConfirmContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = btnDialogPrivacyConfirmAgree;
    this.bgImage = ivDialogPrivacyConfirmBg;
    this.disagreeButton = btnDialogPrivacyConfirmDisagree;
    this.contentText = tvDialogPrivacyConfirmContent;
  }

  @NonNull
  public static DialogPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy_confirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated view gets no layout params from a
    // parent and is returned detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy_confirm, null, false, component);
  }

  public static DialogPrivacyConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call resolves the binding for this layout id through the data binding mapper,
    // and the result is cast to this type.
    return (DialogPrivacyConfirmBinding)bind(component, view, R.layout.dialog_privacy_confirm);
  }
}
