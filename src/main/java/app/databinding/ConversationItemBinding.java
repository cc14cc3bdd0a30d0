/*
 * Binds the item_conversation_list1 layout, a single conversation row, to final fields: avatar
 * views, tags, nickname, description, time, count and a divider. Both inflate overloads create the
 * root without attaching it, attach it by hand if asked, and then call bind. bind looks up each
 * required child by id in a fixed order and fails on the first one it cannot find. The root must
 * be a carbon ConstraintLayout, because bind casts it to that type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ConstraintLayout;
import carbon.widget.TextView;

import com.welvidor.rongim.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ConversationItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. When bind builds the object, this is the same instance as root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceTag;

  @NonNull
  public final FrameLayout firstTag;

  /**
   * Uses the androidx ConstraintLayout. The fully qualified name is needed because the carbon
   * ConstraintLayout import already owns the short name.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flItemConversationAvatar;

  @NonNull
  public final ImageView ivItemConversationAvatar;

  @NonNull
  public final ImageView ivItemConversationShield;

  @NonNull
  public final View lineItemConversation;

  @NonNull
  public final ImageView memberTag;

  @NonNull
  public final TextView officialTag;

  @NonNull
  public final TextView operatorTag;

  /**
   * Built by bind from the same cast of rootView as the rootView field, so the two fields hold one
   * object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SVGAImageView svgaItemConversationAvatar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout tagLayout;

  /**
   * Fully qualified as android.widget.TextView, a different class from the carbon TextView used by
   * the tag fields.
   */
  @NonNull
  public final android.widget.TextView tvItemConversationCount;

  @NonNull
  public final android.widget.TextView tvItemConversationDesc;

  @NonNull
  public final TextView tvItemConversationIntimate;

  @NonNull
  public final android.widget.TextView tvItemConversationNick;

  @NonNull
  public final android.widget.TextView tvItemConversationTime;

  /**
   * Stores the views as given and does no checks. bind is the path that guarantees every argument
   * is non-null.
   */
  public ConversationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceTag, @NonNull FrameLayout firstTag,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout flItemConversationAvatar,
      @NonNull ImageView ivItemConversationAvatar, @NonNull ImageView ivItemConversationShield,
      @NonNull View lineItemConversation, @NonNull ImageView memberTag,
      @NonNull TextView officialTag, @NonNull TextView operatorTag,
      @NonNull ConstraintLayout root, @NonNull SVGAImageView svgaItemConversationAvatar,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout tagLayout,
      @NonNull android.widget.TextView tvItemConversationCount,
      @NonNull android.widget.TextView tvItemConversationDesc,
      @NonNull TextView tvItemConversationIntimate,
      @NonNull android.widget.TextView tvItemConversationNick,
      @NonNull android.widget.TextView tvItemConversationTime) {
    this.rootView = rootView;
    this.distanceTag = distanceTag;
    this.firstTag = firstTag;
    this.flItemConversationAvatar = flItemConversationAvatar;
    this.ivItemConversationAvatar = ivItemConversationAvatar;
    this.ivItemConversationShield = ivItemConversationShield;
    this.lineItemConversation = lineItemConversation;
    this.memberTag = memberTag;
    this.officialTag = officialTag;
    this.operatorTag = operatorTag;
    this.root = root;
    this.svgaItemConversationAvatar = svgaItemConversationAvatar;
    this.tagLayout = tagLayout;
    this.tvItemConversationCount = tvItemConversationCount;
    this.tvItemConversationDesc = tvItemConversationDesc;
    this.tvItemConversationIntimate = tvItemConversationIntimate;
    this.tvItemConversationNick = tvItemConversationNick;
    this.tvItemConversationTime = tvItemConversationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent=false is passed to the inflater even when attaching, because that call would
    // otherwise return the parent instead of the new row root, and bind needs the row root. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_conversation_list1, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Every lookup sets id before searching. A break leaves this block with id naming the first
    // missing view, so only the code after the block builds the error.
    missingId: {
      id = R.id.distance_tag;
      // ViewBindings.findChildViewById searches inside rootView, not rootView itself, and returns
      // null when nothing with that id is found.
      TextView distanceTag = ViewBindings.findChildViewById(rootView, id);
      if (distanceTag == null) {
        break missingId;
      }

      id = R.id.first_tag;
      FrameLayout firstTag = ViewBindings.findChildViewById(rootView, id);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.fl_item_conversation_avatar;
      androidx.constraintlayout.widget.ConstraintLayout flItemConversationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flItemConversationAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_conversation_avatar;
      ImageView ivItemConversationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemConversationAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_conversation_shield;
      ImageView ivItemConversationShield = ViewBindings.findChildViewById(rootView, id);
      if (ivItemConversationShield == null) {
        break missingId;
      }

      id = R.id.line_item_conversation;
      View lineItemConversation = ViewBindings.findChildViewById(rootView, id);
      if (lineItemConversation == null) {
        break missingId;
      }

      id = R.id.member_tag;
      ImageView memberTag = ViewBindings.findChildViewById(rootView, id);
      if (memberTag == null) {
        break missingId;
      }

      id = R.id.official_tag;
      TextView officialTag = ViewBindings.findChildViewById(rootView, id);
      if (officialTag == null) {
        break missingId;
      }

      id = R.id.operator_tag;
      TextView operatorTag = ViewBindings.findChildViewById(rootView, id);
      if (operatorTag == null) {
        break missingId;
      }

      // This cast happens before the remaining lookups. A root that is not a carbon
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.svga_item_conversation_avatar;
      SVGAImageView svgaItemConversationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (svgaItemConversationAvatar == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      androidx.constraintlayout.widget.ConstraintLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_conversation_count;
      android.widget.TextView tvItemConversationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemConversationCount == null) {
        break missingId;
      }

      id = R.id.tv_item_conversation_desc;
      android.widget.TextView tvItemConversationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemConversationDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_conversation_intimate;
      TextView tvItemConversationIntimate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemConversationIntimate == null) {
        break missingId;
      }

      id = R.id.tv_item_conversation_nick;
      android.widget.TextView tvItemConversationNick = ViewBindings.findChildViewById(rootView, id);
      if (tvItemConversationNick == null) {
        break missingId;
      }

      id = R.id.tv_item_conversation_time;
      android.widget.TextView tvItemConversationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemConversationTime == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. rootView is cast again, so the rootView and
      // root arguments are the same object.
      return new ConversationItemBinding((ConstraintLayout) rootView, distanceTag, firstTag,
          flItemConversationAvatar, ivItemConversationAvatar, ivItemConversationShield,
          lineItemConversation, memberTag, officialTag, operatorTag, root,
          svgaItemConversationAvatar, tagLayout, tvItemConversationCount, tvItemConversationDesc,
          tvItemConversationIntimate, tvItemConversationNick, tvItemConversationTime);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example a missing
    // distance_tag reports its full resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown deliberately so callers see which required child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
