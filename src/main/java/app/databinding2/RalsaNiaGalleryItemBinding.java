/*
 * Binds the item_social_state_gallery layout, holding its ConstraintLayout root, a cover image and
 * a play image. inflate builds the view detached, attaches it when asked, and passes it to bind.
 * bind looks up both images and throws an exception naming the first id it cannot find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ImageView;

import com.xiyujiaoyou.xyjy.R;

public final class RalsaNiaGalleryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The unqualified ImageView is carbon.widget.ImageView from the imports. The play view below is
   * android.widget.ImageView, so the two fields are different classes.
   */
  @NonNull
  public final ImageView itemRalsaNiaGalleryCover;

  @NonNull
  public final android.widget.ImageView itemRalsaNiaGalleryPlay;

  public RalsaNiaGalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemRalsaNiaGalleryCover, @NonNull android.widget.ImageView itemRalsaNiaGalleryPlay) {
    this.rootView = rootView;
    this.itemRalsaNiaGalleryCover = itemRalsaNiaGalleryCover;
    this.itemRalsaNiaGalleryPlay = itemRalsaNiaGalleryPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RalsaNiaGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RalsaNiaGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_social_state_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalsaNiaGalleryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cover is looked up first, so if both images are missing only
      // item_social_state_gallery_cover is reported.
      id = R.id.item_social_state_gallery_cover;
      ImageView itemRalsaNiaGalleryCover = ViewBindings.findChildViewById(rootView, id);
      if (itemRalsaNiaGalleryCover == null) {
        break missingId;
      }

      id = R.id.item_social_state_gallery_play;
      android.widget.ImageView itemRalsaNiaGalleryPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemRalsaNiaGalleryPlay == null) {
        break missingId;
      }

      // Reached only when both images are found; the cast requires the item's root to be a
      // ConstraintLayout.
      return new RalsaNiaGalleryItemBinding((ConstraintLayout) rootView,
          itemRalsaNiaGalleryCover, itemRalsaNiaGalleryPlay);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
