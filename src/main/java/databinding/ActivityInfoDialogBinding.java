/*
 * Binds the pop-up layout rooted at a FrameLayout. inflate builds it, and bind fetches by id the
 * picture, the details text and the close image. A labeled block sends any missing view to a
 * single throw that names it. Otherwise the instance holds the four references, with rootView
 * public as well as returned by getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_info_dialog: the withdrawal activity's pop-up: its picture, the details button and the close button.
 */
public final class ActivityInfoDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Public and unchecked; bind is where each view's presence is enforced.
   */
  public ActivityInfoDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView activityImage, @NonNull TextView detailButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.activityImage = activityImage;
    this.detailButton = detailButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the layout root comes back rather than the parent, and bind
    // relies on that to cast it to FrameLayout. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.activity_image;
      ImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      // id always names the view currently sought, so a missing detail_button breaks out with id
      // equal to R.id.detail_button.
      id = R.id.detail_button;
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new ActivityInfoDialogBinding((FrameLayout) rootView, activityImage, detailButton, closeButton);
    }
    // Produces "package:type/entry", for example com.welvidor.natives.ivp:id/close_button when the
    // close view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
