/*
 * View binding for the social container screen: it inflates fragment_social_container and holds
 * fourteen view references, with the CoordinatorLayout root stored twice, as rootView and as
 * coordinator. inflate delegates to bind. bind looks up each required child by id in a fixed order
 * and throws NullPointerException naming the first id it cannot find, so a binding it returns has
 * every field non-null. Two different toolbar types are held: an AndroidX Toolbar and a platform
 * android.widget.Toolbar.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.audio.widget.UnreadConversationView;
import com.xiyujiaoyou.xyjy.R;

public final class FragmentSocialContainerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ComposeView bannerComposeView;

  @NonNull
  public final LinearLayout collapseContent;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout messageWallContainer;

  @NonNull
  public final ImageView returnActivityEntry;

  @NonNull
  public final ImageView searchEntry;

  @NonNull
  public final ViewPager2 socialPager;

  @NonNull
  public final Toolbar socialToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final android.widget.Toolbar toolbar;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final UnreadConversationView unreadView;

  /**
   * The parameter named root becomes the coordinator field; bind passes the same root view for
   * both it and rootView.
   */
  public FragmentSocialContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ComposeView bannerComposeView,
      @NonNull LinearLayout collapseContent, @NonNull FrameLayout messageWallContainer,
      @NonNull ImageView returnActivityEntry, @NonNull CoordinatorLayout root,
      @NonNull ImageView searchEntry, @NonNull ViewPager2 socialPager,
      @NonNull Toolbar socialToolbar, @NonNull TabLayout tabLayout,
      @NonNull android.widget.Toolbar toolbar, @NonNull Space topSpace,
      @NonNull UnreadConversationView unreadView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bannerComposeView = bannerComposeView;
    this.collapseContent = collapseContent;
    this.coordinator = root;
    this.messageWallContainer = messageWallContainer;
    this.returnActivityEntry = returnActivityEntry;
    this.searchEntry = searchEntry;
    this.socialPager = socialPager;
    this.socialToolbar = socialToolbar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.topSpace = topSpace;
    this.unreadView = unreadView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent instead of the new root. The parent is still used to build layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_social_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner_compose_view;
      ComposeView bannerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bannerComposeView == null) {
        break missingId;
      }

      id = R.id.collapse_content;
      LinearLayout collapseContent = ViewBindings.findChildViewById(rootView, id);
      if (collapseContent == null) {
        break missingId;
      }

      id = R.id.message_wall_container;
      FrameLayout messageWallContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageWallContainer == null) {
        break missingId;
      }

      id = R.id.return_activity_entry;
      ImageView returnActivityEntry = ViewBindings.findChildViewById(rootView, id);
      if (returnActivityEntry == null) {
        break missingId;
      }

      // The root itself is the coordinator, so it needs no lookup. A root that is a ViewGroup but
      // not a CoordinatorLayout fails here with ClassCastException rather than with the
      // missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.search_entry;
      ImageView searchEntry = ViewBindings.findChildViewById(rootView, id);
      if (searchEntry == null) {
        break missingId;
      }

      id = R.id.social_pager;
      ViewPager2 socialPager = ViewBindings.findChildViewById(rootView, id);
      if (socialPager == null) {
        break missingId;
      }

      id = R.id.social_toolbar;
      Toolbar socialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (socialToolbar == null) {
        break missingId;
      }

      // This id and the toolbar id below come from a different R class than the other ids in this
      // method.
      id = com.faceunity.nama.R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.faceunity.nama.R.id.toolbar;
      android.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.unread_view;
      UnreadConversationView unreadView = ViewBindings.findChildViewById(rootView, id);
      if (unreadView == null) {
        break missingId;
      }

      // rootView is cast again here and is also passed as coordinator, so both fields refer to the
      // same view.
      return new FragmentSocialContainerBinding((CoordinatorLayout) rootView, appbar,
          bannerComposeView, collapseContent, messageWallContainer, returnActivityEntry,
          coordinator, searchEntry, socialPager, socialToolbar, tabLayout, toolbar, topSpace,
          unreadView);
    }
    // Reached only through a break. For example, if social_pager is absent, the lookups for appbar
    // through search_entry succeed, id is left at R.id.social_pager, and the message ends with its
    // resource name, such as "...:id/social_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
