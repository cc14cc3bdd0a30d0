/*
 * Typed access to the views of the activity_messsage data-binding layout: avatar, nickname,
 * message text, a card and a ConstraintLayout root. Static factories inflate the layout or bind an
 * already inflated view. The overloads without a component use DataBindingUtil's default component
 * and delegate to the longer ones, which pass R.layout.activity_messsage to ViewDataBinding. The
 * class is abstract, and the runtime supplies the subclass mapped to that layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;

public abstract class MessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CardView messageCard;

  @NonNull
  public final ConstraintLayout messageRoot;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView tvMessage;

  /**
   * Each view is assigned once. _localFieldCount is forwarded to ViewDataBinding to size its
   * tracking of observed fields.
   */
  public MessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, CardView messageCard, ConstraintLayout messageRoot, TextView nickname,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.messageCard = messageCard;
    this.messageRoot = messageRoot;
    this.nickname = nickname;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static MessageBinding inflateView(@NonNull LayoutInflater layoutInflater) {
    // Ends in inflateInternal with a null parent and no attach.
    return inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  
  public static MessageBinding inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup decorContainer, boolean isAttachedToParent) {
    // A non-null decorContainer gives the root its layout params, and isAttachedToParent controls
    // whether the root is added to it.
    return inflateWithComponent(layoutInflater, decorContainer, isAttachedToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup decorContainer, boolean isAttachedToParent, @Nullable Object component) {
    // The cast holds only while this layout id maps to a MessageBinding subclass.
    return (MessageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_messsage, decorContainer, isAttachedToParent, component);
  }

  @NonNull
  @Deprecated
  public static MessageBinding inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    return (MessageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_messsage, null, false, component);
  }

  public static MessageBinding bindView(@NonNull View view) {
    // The view must be the root of an inflated activity_messsage layout.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageBinding bindView(@NonNull View view, @Nullable Object component) {
    // Builds a binding for the existing view hierarchy without inflating anything.
    return (MessageBinding)bind(component, view, R.layout.activity_messsage);
  }
}
