/*
 * Typed binding base for the conversation-list row layout item_conversation_list, holding ten view
 * references and two bindable variables, mConversation and mView. A subclass implements the
 * abstract setters and decides whether a change triggers a rebind, while the getters only return
 * the stored fields. Overloads of inflate and bind that take no component pass
 * DataBindingUtil.getDefaultComponent(), and every path ends in inflateInternal or bind with the
 * item_conversation_list layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvidor.rongim.R;
import com.opensource.svgaplayer.SVGAImageView;

import conversation.ConversationItem;

public abstract class ItemConversationListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView shield;

  @NonNull
  public final View line;

  @NonNull
  public final SVGAImageView avatarSvga;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView desc;

  @NonNull
  public final carbon.widget.TextView intimate;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView time;

  /**
   * Stored by setConversation in the implementation, where executeBindings reads it to fill every
   * row view; null is accepted and leaves the count at 0.
   */
  @Bindable
  public ConversationItem mConversation;

  /**
   * The implementation's executeBindings never reads this, so setting it does not refresh any
   * view.
   */
  @Bindable
  public View mView;

  /**
   * The parameter order is the contract with the implementation class, which passes views from its
   * bindings array in exactly this order; several parameters share a type, so swapping them would
   * still compile but bind the wrong views.
   */
  public ItemConversationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flItemConversationAvatar, ImageView ivItemConversationAvatar,
      ImageView ivItemConversationShield, View lineItemConversation,
      SVGAImageView svgaItemConversationAvatar, TextView tvItemConversationCount,
      TextView tvItemConversationDesc, carbon.widget.TextView tvItemConversationIntimate,
      TextView tvItemConversationNick, TextView tvItemConversationTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarFrame = flItemConversationAvatar;
    this.avatar = ivItemConversationAvatar;
    this.shield = ivItemConversationShield;
    this.line = lineItemConversation;
    this.avatarSvga = svgaItemConversationAvatar;
    this.count = tvItemConversationCount;
    this.desc = tvItemConversationDesc;
    this.intimate = tvItemConversationIntimate;
    this.nick = tvItemConversationNick;
    this.time = tvItemConversationTime;
  }

  /**
   * The implementation stores the item, marks dirty bit 0x1 and schedules a rebind that refreshes
   * all row views.
   */
  public abstract void setConversation(@Nullable ConversationItem conversation);

  @Nullable
  public ConversationItem getConversation() {
    return mConversation;
  }

  /**
   * Unlike setConversation, the implementation only stores this value and schedules nothing.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ItemConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the row's root view gets no layout params from a parent, so its
    // layout_width and layout_height have nothing to resolve against until it is added.
    return ViewDataBinding.<ItemConversationListBinding>inflateInternal(inflater, R.layout.item_conversation_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConversationListBinding>inflateInternal(inflater, R.layout.item_conversation_list, root, attachToRoot, component);
  }

  public static ItemConversationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConversationListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast on the assumption that view was inflated from item_conversation_list.
    return (ItemConversationListBinding)bind(component, view, R.layout.item_conversation_list);
  }
}
