/*
 * Typed access to the views of the fragment_chat_room data-binding layout: the toolbar, the
 * message list, the input and emotion views, and the keyboard-switch root and panel, each held as
 * a final field. Static factories either inflate the layout or bind a view that was already
 * inflated. The short overloads fill in DataBindingUtil's default component and pass it to the
 * longer ones, which hand R.layout.fragment_chat_room to ViewDataBinding. The class is abstract,
 * so the data-binding runtime picks the concrete subclass for that layout id, and every cast here
 * depends on that mapping.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootRelativeLayout;

import com.welvidor.natives.ivp.chatroom.ui.IMEmotionView;
import com.welvidor.rongim.R;
import com.welvidor.rongim.widget.input.ChatRoomInputView;

public abstract class ChatRoomFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar conversationToolbar;

  @NonNull
  public final IMEmotionView imEmotionView;

  @NonNull
  public final ChatRoomInputView imInput;

  @NonNull
  public final KPSwitchPanelLinearLayout imKbPanel;

  @NonNull
  public final KPSwitchRootRelativeLayout imKbRoot;

  @NonNull
  public final RecyclerView recyclerMessageList;

  @NonNull
  public final ImageView redPacketRank;

  @NonNull
  public final LinearLayout sideEntriesContainer;

  /**
   * Each view is assigned exactly once, from views the subclass has already found in the layout.
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observable fields.
   */
  public ChatRoomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar conversationToolbar, IMEmotionView imEmotionView, ChatRoomInputView imInput,
      KPSwitchPanelLinearLayout imKbPanel, KPSwitchRootRelativeLayout imKbRoot,
      RecyclerView recyclerMessageList, ImageView redPacketRank, LinearLayout sideEntriesContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationToolbar = conversationToolbar;
    this.imEmotionView = imEmotionView;
    this.imInput = imInput;
    this.imKbPanel = imKbPanel;
    this.imKbRoot = imKbRoot;
    this.recyclerMessageList = recyclerMessageList;
    this.redPacketRank = redPacketRank;
    this.sideEntriesContainer = sideEntriesContainer;
  }

  @NonNull
  public static ChatRoomFragmentBinding inflateView(@NonNull LayoutInflater layoutInflater) {
    // Delegates to the Object-component overload, which inflates with a null parent and no attach.
    return inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  
  public static ChatRoomFragmentBinding inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup decorContainer, boolean isAttachedToParent) {
    // A non-null decorContainer supplies layout params for the inflated root. isAttachedToParent
    // decides whether that root is also added to the container.
    return inflateWithComponent(layoutInflater, decorContainer, isAttachedToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatRoomFragmentBinding inflateWithComponent(
      @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup decorContainer,
      boolean isAttachedToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and builds whatever binding the runtime maps to this
    // layout id. The cast throws ClassCastException if that mapping is not a
    // ChatRoomFragmentBinding.
    return (ChatRoomFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_chat_room, decorContainer, isAttachedToParent, component);
  }

  @NonNull
  @Deprecated
  public static ChatRoomFragmentBinding inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    return (ChatRoomFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_chat_room, null, false, component);
  }

  public static ChatRoomFragmentBinding bindView(@NonNull View view) {
    // Uses the default component. The view must be the root of an inflated fragment_chat_room
    // layout.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatRoomFragmentBinding bindView(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for this existing view against the given layout id,
    // so no new views are inflated.
    return (ChatRoomFragmentBinding)bind(component, view, R.layout.fragment_chat_room);
  }
}
