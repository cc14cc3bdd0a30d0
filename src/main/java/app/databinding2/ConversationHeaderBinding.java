/*
 * Binds the header_conversation_list layout to nine typed child views and its ConstraintLayout
 * root. inflate always inflates detached, optionally adds the view to parent, and hands it to
 * bind. bind looks up every child by id in a fixed order, then either builds the object or throws
 * with the name of the first id it could not find. All fields are final and are set only after
 * every lookup has succeeded, so a constructed binding never holds a missing view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiyujiaoyou.xyjy.R;
import com.youth.banner.Banner;

public final class ConversationHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView authBannerImage;

  @NonNull
  public final Banner banner;

  /**
   * bind finds this view through R.id.female_task_layout, so the field name and the view id
   * differ; search by that id when tracing the view in the layout.
   */
  @NonNull
  public final carbon.widget.ConstraintLayout pelroTorLayout;

  /**
   * Found through R.id.female_task_list, alongside pelroTorLayout.
   */
  @NonNull
  public final RecyclerView pelroTorList;

  @NonNull
  public final TextView matchDesc;

  /**
   * matchHint and matchLayout are carbon.widget types, while matchDesc and matchTitle are
   * android.widget.TextView, so the lookups in bind return different classes for similar views.
   */
  @NonNull
  public final carbon.widget.TextView matchHint;

  @NonNull
  public final ImageView matchIcon;

  @NonNull
  public final carbon.widget.ConstraintLayout matchLayout;

  @NonNull
  public final TextView matchTitle;

  public ConversationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authBannerImage, @NonNull Banner banner,
      @NonNull carbon.widget.ConstraintLayout pelroTorLayout, @NonNull RecyclerView pelroTorList,
      @NonNull TextView matchDesc, @NonNull carbon.widget.TextView matchHint, @NonNull ImageView matchIcon,
      @NonNull carbon.widget.ConstraintLayout matchLayout, @NonNull TextView matchTitle) {
    this.rootView = rootView;
    this.authBannerImage = authBannerImage;
    this.banner = banner;
    this.pelroTorLayout = pelroTorLayout;
    this.pelroTorList = pelroTorList;
    this.matchDesc = matchDesc;
    this.matchHint = matchHint;
    this.matchIcon = matchIcon;
    this.matchLayout = matchLayout;
    this.matchTitle = matchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.header_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. If both auth_banner_image and
      // match_title are missing, only auth_banner_image is reported.
      id = R.id.auth_banner_image;
      ImageView authBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (authBannerImage == null) {
        break missingId;
      }

      id = com.faceunity.nama.R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.female_task_layout;
      carbon.widget.ConstraintLayout pelroTorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pelroTorLayout == null) {
        break missingId;
      }

      id = R.id.female_task_list;
      RecyclerView pelroTorList = ViewBindings.findChildViewById(rootView, id);
      if (pelroTorList == null) {
        break missingId;
      }

      id = R.id.match_desc;
      TextView matchDesc = ViewBindings.findChildViewById(rootView, id);
      if (matchDesc == null) {
        break missingId;
      }

      id = R.id.match_hint;
      carbon.widget.TextView matchHint = ViewBindings.findChildViewById(rootView, id);
      if (matchHint == null) {
        break missingId;
      }

      id = R.id.match_icon;
      ImageView matchIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchIcon == null) {
        break missingId;
      }

      id = R.id.match_layout;
      carbon.widget.ConstraintLayout matchLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.match_title;
      TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ConversationHeaderBinding((ConstraintLayout) rootView, authBannerImage, banner,
          pelroTorLayout, pelroTorList, matchDesc, matchHint, matchIcon, matchLayout,
          matchTitle);
    }
    // id still holds the failed lookup's value, so if match_icon is the first absent view, the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
