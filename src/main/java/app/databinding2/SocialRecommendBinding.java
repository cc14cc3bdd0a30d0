/*
 * Binds the social_recommend layout: a MessageWallView, a SmartRefreshLayout and a RecyclerView
 * under a LinearLayout root. Inflation passes the root to bind, which checks the three ids one by
 * one and throws as soon as one is absent. A built binding therefore always holds all three views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvidor.natives.ivp.R;
import com.welvidor.rongim.msgwall.MessageWallView;

/**
 * Holds the views of social_recommend: the message wall, the refresh layout and the user list.
 */
public final class SocialRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MessageWallView messageWall;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Keeps the views as given; bind calls it only after all three were found.
   */
  public SocialRecommendBinding(@NonNull LinearLayout rootView, @NonNull MessageWallView messageWall,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.messageWall = messageWall;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_recommend, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialRecommendBinding bind(@NonNull View rootView) {
    // Searches below the root only. It returns null if no descendant has message_wall or the root
    // is not a ViewGroup.
    MessageWallView messageWall = ViewBindings.findChildViewById(rootView, R.id.message_wall);
    if (messageWall == null) {
      // The message carries the id's entry name as fixed text, so reporting needs no resource
      // lookup.
      throw new NullPointerException("Missing required view with ID: message_wall");
    }
    // Reached only if message_wall was found. If message_wall and refresh_layout are both absent,
    // only message_wall is reported.
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: refresh_layout");
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: recycler_view");
    }
    // Casting the root requires the layout root to be a LinearLayout; otherwise it throws
    // ClassCastException.
    return new SocialRecommendBinding((LinearLayout) rootView, messageWall, refreshLayout, recyclerView);
  }
}
