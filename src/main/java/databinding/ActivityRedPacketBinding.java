/*
 * Binds the activity_red_packet layout, which uses a different R class from the other bindings, to
 * twelve typed fields through a single bind pass. Both inflate overloads end in bind. bind walks
 * the ids in a fixed sequence, recording each id before its lookup, and exits to a shared throw on
 * the first miss. Because the constructor is private, every instance holds all twelve views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.rongim.R;

/**
 * Binding for activity_red_packet: the red packet form of the chat room: amount, count, greeting, balance and send.
 */
public final class ActivityRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The group and its three radio buttons are bound as separate fields. Callers can read the
   * checked button either through the group or by testing each button directly.
   */
  @NonNull
  public final RadioGroup goldGroup;

  @NonNull
  public final RadioButton gold10000;

  @NonNull
  public final RadioButton gold50000;

  @NonNull
  public final RadioButton gold100000;

  /**
   * Only this group itself is bound. None of its children has a field here.
   */
  @NonNull
  public final RadioGroup packetAmountGroup;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final TextView chatCountTip;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final TextView send;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityRedPacketBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout contentLayout, @NonNull RadioGroup goldGroup, @NonNull RadioButton gold10000, @NonNull RadioButton gold50000, @NonNull RadioButton gold100000, @NonNull RadioGroup packetAmountGroup, @NonNull EditText messageInput, @NonNull TextView chatCountTip, @NonNull TextView balance, @NonNull TextView recharge, @NonNull TextView send) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.goldGroup = goldGroup;
    this.gold10000 = gold10000;
    this.gold50000 = gold50000;
    this.gold100000 = gold100000;
    this.packetAmountGroup = packetAmountGroup;
    this.messageInput = messageInput;
    this.chatCountTip = chatCountTip;
    this.balance = balance;
    this.recharge = recharge;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added manually. A null parent together with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Each step writes id before it searches. For example, if gold_50000 is missing, id holds
    // R.id.gold_50000 at the break, and the message below names that view rather than any later
    // one.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gold_group;
      RadioGroup goldGroup = ViewBindings.findChildViewById(rootView, id);
      if (goldGroup == null) {
        break missingId;
      }

      // findChildViewById is generic and takes its type from the variable it is assigned to. A
      // view with this id that is not a RadioButton fails with a ClassCastException here, not with
      // the missing-view error.
      id = R.id.gold_10000;
      RadioButton gold10000 = ViewBindings.findChildViewById(rootView, id);
      if (gold10000 == null) {
        break missingId;
      }

      id = R.id.gold_50000;
      RadioButton gold50000 = ViewBindings.findChildViewById(rootView, id);
      if (gold50000 == null) {
        break missingId;
      }

      id = R.id.gold_100000;
      RadioButton gold100000 = ViewBindings.findChildViewById(rootView, id);
      if (gold100000 == null) {
        break missingId;
      }

      id = R.id.packet_amount_group;
      RadioGroup packetAmountGroup = ViewBindings.findChildViewById(rootView, id);
      if (packetAmountGroup == null) {
        break missingId;
      }

      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.chat_count_tip;
      TextView chatCountTip = ViewBindings.findChildViewById(rootView, id);
      if (chatCountTip == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // This is reached only if all twelve lookups succeeded. The cast requires the layout root to
      // be a LinearLayout.
      return new ActivityRedPacketBinding((LinearLayout) rootView, toolbar, contentLayout, goldGroup, gold10000, gold50000, gold100000, packetAmountGroup, messageInput, chatCountTip, balance, recharge, send);
    }
    // id now holds the first id that was not found, and this call converts it to its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
