/*
 * Binds the activity_state_like_list layout. inflate builds the view tree and passes it to bind,
 * which looks up the two required children, a FragmentContainerView and a Toolbar. bind wraps them
 * with the root in an immutable object, or throws naming the first id it could not find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiyujiaoyou.xyjy.R;

public final class ActivityStateLikeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  public ActivityStateLikeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView likeFragmentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = likeFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStateLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStateLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added afterwards, so parent must be non-null
    // whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_state_like_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStateLikeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup fails and the block is left, it still
      // holds the id of the first missing view.
      id = R.id.like_fragment_container;
      FragmentContainerView likeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeFragmentContainer == null) {
        break missingId;
      }

      id = com.faceunity.nama.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast needs the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityStateLikeListBinding((ConstraintLayout) rootView, likeFragmentContainer,
          toolbar);
    }
    // getResourceName turns the saved id into its full resource name. If like_fragment_container
    // is absent, the message names it and the toolbar is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
