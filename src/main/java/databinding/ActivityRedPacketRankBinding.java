/*
 * Turns the inflated activity_red_packet_rank layout into an object holding its status bar spacer,
 * toolbar, three top-rank views, refresh container and list. The inflate methods and bind share
 * one path: inflate creates the tree and bind fills the fields. bind checks each view in
 * declaration order and throws a NullPointerException naming the first one missing, so a
 * constructed binding never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvidor.rongim.R;
import com.welvidor.rongim.redpacket.rank.RedPacketRankTopView;

/**
 * Binding for activity_red_packet_rank: the red packet ranking: the podium of the first three and the list of the rest.
 */
public final class ActivityRedPacketRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The status bar spacer is typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The three top-rank views share one type and are told apart only by their ids, rank_first,
   * rank_second and rank_third.
   */
  @NonNull
  public final RedPacketRankTopView rankFirst;

  @NonNull
  public final RedPacketRankTopView rankSecond;

  @NonNull
  public final RedPacketRankTopView rankThird;

  /**
   * The refresh container and the list are both looked up from the root, independently of each
   * other.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The constructor is private, so bind is the only factory.
   */
  private ActivityRedPacketRankBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull Toolbar toolbar, @NonNull RedPacketRankTopView rankFirst, @NonNull RedPacketRankTopView rankSecond, @NonNull RedPacketRankTopView rankThird, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.rankFirst = rankFirst;
    this.rankSecond = rankSecond;
    this.rankThird = rankThird;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. A null parent with attachToParent set to true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_red_packet_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketRankBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // The block is left by break on the first null lookup, with id naming that view. For example,
    // if rank_second is absent, control goes to the throw with id set to R.id.rank_second.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rank_first;
      // The generic lookup is typed by this assignment, so an element with this id that is not a
      // RedPacketRankTopView fails with a ClassCastException.
      RedPacketRankTopView rankFirst = ViewBindings.findChildViewById(rootView, id);
      if (rankFirst == null) {
        break missingId;
      }

      id = R.id.rank_second;
      RedPacketRankTopView rankSecond = ViewBindings.findChildViewById(rootView, id);
      if (rankSecond == null) {
        break missingId;
      }

      id = R.id.rank_third;
      RedPacketRankTopView rankThird = ViewBindings.findChildViewById(rootView, id);
      if (rankThird == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityRedPacketRankBinding((LinearLayout) rootView, statusBarView, toolbar, rankFirst, rankSecond, rankThird, refreshLayout, recyclerView);
    }
    // The id is resolved to its name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
