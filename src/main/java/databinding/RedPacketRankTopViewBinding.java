/*
 * Holds typed references to the red_packet_rank_top_view layout, resolved through a different R
 * class from the one the other bindings import. inflate creates the LinearLayout tree, optionally
 * attaches it, and passes it to bind. bind looks up the rank badge, avatar, nickname and coin
 * views in order and returns the binding only when all of them exist. The constructor and the root
 * field are private, so instances come only from bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.rongim.R;

/**
 * Binding for red_packet_rank_top_view: one podium place of the red packet ranking: badge, avatar, nickname and coins.
 */
public final class RedPacketRankTopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rankBadge;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView coin;

  /**
   * Private; its only caller is bind, after all four lookups succeed.
   */
  private RedPacketRankTopViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView rankBadge, @NonNull ImageView avatar, @NonNull TextView nickname, @NonNull TextView coin) {
    this.rootView = rootView;
    this.rankBadge = rankBadge;
    this.avatar = avatar;
    this.nickname = nickname;
    this.coin = coin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketRankTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root is returned with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketRankTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout here and the ids below come from the imported R class. attachToRoot false keeps
    // the returned view the layout's own root.
    View root = inflater.inflate(R.layout.red_packet_rank_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketRankTopViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.rank_badge;
      ImageView rankBadge = ViewBindings.findChildViewById(rootView, id);
      if (rankBadge == null) {
        break missingId;
      }

      // Example: a layout with rank_badge but no avatar leaves id equal to R.id.avatar. The
      // exception names avatar, and the nickname and coin lookups never run.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RedPacketRankTopViewBinding((LinearLayout) rootView, rankBadge, avatar, nickname, coin);
    }
    // getResourceName resolves id against the root's Resources to build the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
