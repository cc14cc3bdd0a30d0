/*
 * Binds the main layout. inflate builds it, and bind finds by id the FrameLayout container, the
 * ViewPager and the MainBottomNavigation, throwing on the first one absent. The result holds only
 * these references and the LinearLayout root that getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.mainpage.MainBottomNavigation;

/**
 * Binding for activity_main: the page container, the pager and the bottom navigation.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MainBottomNavigation bottomNavigation;

  /**
   * Private; reached from bind with all three views already checked.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ViewPager viewPager, @NonNull MainBottomNavigation bottomNavigation) {
    this.rootView = rootView;
    this.container = container;
    this.viewPager = viewPager;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the layout root as the value bind receives, while the parent still
    // supplies layout params. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The checks run in field order and stop at the first gap. For example, a layout lacking both
    // view_pager and bottom_navigation reports only "Missing required view with ID: view_pager".
    FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: container");
    }
    ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: view_pager");
    }
    MainBottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottom_navigation);
    if (bottomNavigation == null) {
      throw new NullPointerException("Missing required view with ID: bottom_navigation");
    }
    // Throws ClassCastException if the layout's root element is not a LinearLayout.
    return new ActivityMainBinding((LinearLayout) rootView, container, viewPager, bottomNavigation);
  }
}
