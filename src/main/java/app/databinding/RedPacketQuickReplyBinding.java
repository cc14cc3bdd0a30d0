/*
 * Wraps red_packet_quick_reply: inflate creates the view tree and adds it to the parent when
 * asked, and the constructor looks up the avatar, reply button and back button inside the root
 * linear layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvidor.rongim.R;

/**
 * Holds the views of red_packet_quick_reply.
 */
public final class RedPacketQuickReplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView senderAvatar;

  @NonNull
  public final TextView replyButton;

  @NonNull
  public final ImageView backButton;

  private RedPacketQuickReplyBinding(@NonNull LinearLayout container) {
    this.container = container;
    this.senderAvatar = container.findViewById(R.id.sender_avatar);
    this.replyButton = container.findViewById(R.id.reply_button);
    this.backButton = container.findViewById(R.id.back_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  @NonNull
  public static RedPacketQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the view is added with addView.
    View root = inflater.inflate(R.layout.red_packet_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast assumes the layout root is a LinearLayout; otherwise ClassCastException is thrown
    // here.
    return new RedPacketQuickReplyBinding((LinearLayout) root);
  }
}
