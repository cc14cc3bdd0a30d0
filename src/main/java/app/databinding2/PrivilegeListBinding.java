/*
 * Binds the privilege_list layout: a close button, a tab strip and a ViewPager2 inside a
 * LinearLayout root. Both inflate overloads inflate without attaching and add the root to the
 * parent only on request. They then hand the root to bind, which checks the three ids in order and
 * either builds the binding or throws naming the first missing id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for privilege_list: the privilege pages with their tab dots and the close button.
 */
public final class PrivilegeListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the three views unchanged; here only bind's successful path calls it.
   */
  public PrivilegeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivilegeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivilegeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privilege_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivilegeListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // The label lets three checks share one throw: each null breaks out with id holding the id
    // that was just searched.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The assignment casts the found view. A view with this id but of another class throws
      // ClassCastException rather than breaking out.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast adds one more precondition: the layout root must be a LinearLayout.
      return new PrivilegeListBinding((LinearLayout) rootView, closeButton, tabLayout, viewPager);
    }
    // If close_button and tab_layout are found but view_pager is not, id is R.id.view_pager and
    // the message names it in package:id/view_pager form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
