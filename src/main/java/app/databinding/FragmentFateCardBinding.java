/*
 * Binds fragment_fate_card, a LinearLayout holding the avatar, a ViewPager2 with its TabLayout, a
 * ComposeView and two text-view buttons. inflate builds the tree and passes its root to bind,
 * which looks up the six views in a fixed order inside a labelled block; the first absent one ends
 * the block, and its id is turned into a resource name for the exception. Fields are public and
 * final, so callers read the views straight off the binding.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.R;

/**
 * Binding for fragment_fate_card: the fate card sheet: avatar, the privilege pages, the levels (Compose) and the pay buttons.
 */
public final class FragmentFateCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView wxPayButton;

  @NonNull
  public final TextView zfbPayButton;

  /**
   * Public, so callers may also build it from views they already hold and skip all six lookups.
   */
  public FragmentFateCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout, @NonNull ComposeView composeView, @NonNull TextView wxPayButton, @NonNull TextView zfbPayButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.composeView = composeView;
    this.wxPayButton = wxPayButton;
    this.zfbPayButton = zfbPayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFateCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fate_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFateCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // id tracks the view being searched: if avatar, view_pager and tab_layout are found but
    // compose_view is not, id is compose_view when the block is left, and wx_pay_button and
    // zfb_pay_button are never searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.wx_pay_button;
      TextView wxPayButton = ViewBindings.findChildViewById(rootView, id);
      if (wxPayButton == null) {
        break missingId;
      }

      id = R.id.zfb_pay_button;
      TextView zfbPayButton = ViewBindings.findChildViewById(rootView, id);
      if (zfbPayButton == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root must be a LinearLayout or this cast
      // throws.
      return new FragmentFateCardBinding((LinearLayout) rootView, avatar, viewPager, tabLayout, composeView, wxPayButton, zfbPayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
