/*
 * Gives typed access to activity_fate_conversation's toolbar, title, message list,
 * normal-conversation entry, input bar and keyboard panel. bind finds each child in order; for the
 * input bar it binds the included layout through LayoutFateInputBinding, so those views come as a
 * nested binding. The root view field is private, so callers reach it only through getRoot. A
 * missing child aborts with an exception that names the first absent id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_fate_conversation: one fate conversation: title, messages, the normal-conversation entry, the input bar and the keyboard panel.
 */
public final class ActivityFateConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView navNormalConversation;

  /**
   * A nested binding, not a view: built from the included layout's root, which is found by
   * input_layout.
   */
  @NonNull
  public final LayoutFateInputBinding inputLayout;

  @NonNull
  public final KPSwitchPanelLinearLayout keyboardPanel;

  private ActivityFateConversationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull RecyclerView messageList, @NonNull TextView navNormalConversation, @NonNull LayoutFateInputBinding inputLayout, @NonNull KPSwitchPanelLinearLayout keyboardPanel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.messageList = messageList;
    this.navNormalConversation = navNormalConversation;
    this.inputLayout = inputLayout;
    this.keyboardPanel = keyboardPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFateConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFateConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent contributes only layout params; attachToParent then adds
    // the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_fate_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFateConversationBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Order matters for the error: toolbar, title_text, message_list, nav_normal_conversation,
    // input_layout, keyboard_panel; the first absent one is the id still set when the block is
    // exited.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.nav_normal_conversation;
      TextView navNormalConversation = ViewBindings.findChildViewById(rootView, id);
      if (navNormalConversation == null) {
        break missingId;
      }

      id = R.id.input_layout;
      View inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }
      // Runs before keyboard_panel is checked, so any exception from the nested bind surfaces
      // first, even if the panel is also missing.
      LayoutFateInputBinding binding_inputLayout = LayoutFateInputBinding.bind(inputLayout);

      id = R.id.keyboard_panel;
      KPSwitchPanelLinearLayout keyboardPanel = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPanel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new ActivityFateConversationBinding((LinearLayout) rootView, toolbar, titleText, messageList, navNormalConversation, binding_inputLayout, keyboardPanel);
    }
    // Names the absent id in package:type/entry form via getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
