/*
 * Gives typed access to a screen's toolbar frame, tab row, publish image and ViewPager2 under a
 * LinearLayout root. inflate creates the tree, adds it to a parent only on request, and passes the
 * root to bind. bind checks each view in turn and throws at the first one missing. The caller
 * therefore gets all four views or an exception.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.R;

/**
 * Binding for fragment_ralsa_nia: the views the screen uses.
 */
public final class FragmentRalsaNiaBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout stateToolbar;

  @NonNull
  public final TabLayout stateTabs;

  @NonNull
  public final ImageView publishButton;

  @NonNull
  public final ViewPager2 stateViewPager;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentRalsaNiaBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout stateToolbar, @NonNull TabLayout stateTabs, @NonNull ImageView publishButton, @NonNull ViewPager2 stateViewPager) {
    this.rootView = rootView;
    this.stateToolbar = stateToolbar;
    this.stateTabs = stateTabs;
    this.publishButton = publishButton;
    this.stateViewPager = stateViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRalsaNiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRalsaNiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the branch below.
    View root = inflater.inflate(R.layout.fragment_ralsa_nia, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRalsaNiaBinding bind(@NonNull View rootView) {
    // The message uses a fixed id name instead of reading it from resources. If an id is renamed
    // in the layout, the matching string has to change with it.
    FrameLayout stateToolbar = ViewBindings.findChildViewById(rootView, R.id.state_toolbar);
    if (stateToolbar == null) {
      throw new NullPointerException("Missing required view with ID: state_toolbar");
    }
    TabLayout stateTabs = ViewBindings.findChildViewById(rootView, R.id.state_tabs);
    if (stateTabs == null) {
      throw new NullPointerException("Missing required view with ID: state_tabs");
    }
    ImageView publishButton = ViewBindings.findChildViewById(rootView, R.id.publish_button);
    if (publishButton == null) {
      throw new NullPointerException("Missing required view with ID: publish_button");
    }
    ViewPager2 stateViewPager = ViewBindings.findChildViewById(rootView, R.id.state_view_pager);
    if (stateViewPager == null) {
      throw new NullPointerException("Missing required view with ID: state_view_pager");
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentRalsaNiaBinding((LinearLayout) rootView, stateToolbar, stateTabs, publishButton, stateViewPager);
  }
}
