/*
 * Binds the item_conversation_list1 layout, whose root must be a carbon ConstraintLayout, and
 * keeps eighteen views in single-letter final fields filled in constructor parameter order. d
 * inflates the layout detached, optionally adds it to parent, and passes the root to a. a looks up
 * sixteen child ids one by one through c_2.a and passes the root itself for both a and k. The
 * first lookup that yields null ends the search and raises a NullPointerException naming that
 * resource. The class implements b_2, whose getRoot it overrides to return a.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import carbon.widget.ConstraintLayout;
import carbon.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.xiyujiaoyou.xyjy.R;

import i8.b_2;
import i8.c_2;

public final class ItemConversationBinding implements b_2 {
  @NonNull
  public final ConstraintLayout a;

  /**
   * Fields b to r follow the constructor parameters by position: b is distanceTag, c firstTag, d
   * flItemConversationAvatar, e ivItemConversationAvatar, f ivItemConversationShield, g
   * lineItemConversation, h memberTag, i officialTag, j operatorTag, k itemRoot, l
   * svgaItemConversationAvatar and m tagLayout, while n to r are the count, desc, intimate, nick
   * and time texts.
   */
  @NonNull
  public final TextView b;

  @NonNull
  public final FrameLayout c;

  /**
   * d and m are androidx ConstraintLayouts, while a and k use the carbon ConstraintLayout imported
   * at the top; the fully qualified name tells the two apart.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final View g;

  @NonNull
  public final ImageView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  /**
   * Holds the same object as a, because a(View) passes the root view as both rootView and
   * itemRoot.
   */
  @NonNull
  public final ConstraintLayout k;

  @NonNull
  public final SVGAImageView l;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout m;

  @NonNull
  public final android.widget.TextView n;

  @NonNull
  public final android.widget.TextView o;

  @NonNull
  public final TextView p;

  @NonNull
  public final android.widget.TextView q;

  @NonNull
  public final android.widget.TextView r;

  public ItemConversationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView distanceTag,
      @NonNull FrameLayout firstTag,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout flItemConversationAvatar,
      @NonNull ImageView ivItemConversationAvatar, @NonNull ImageView ivItemConversationShield,
      @NonNull View lineItemConversation, @NonNull ImageView memberTag,
      @NonNull TextView officialTag, @NonNull TextView operatorTag,
      @NonNull ConstraintLayout itemRoot, @NonNull SVGAImageView svgaItemConversationAvatar,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout tagLayout,
      @NonNull android.widget.TextView tvItemConversationCount,
      @NonNull android.widget.TextView tvItemConversationDesc,
      @NonNull TextView tvItemConversationIntimate,
      @NonNull android.widget.TextView tvItemConversationNick,
      @NonNull android.widget.TextView tvItemConversationTime) {
    this.a = rootView;
    this.b = distanceTag;
    this.c = firstTag;
    this.d = flItemConversationAvatar;
    this.e = ivItemConversationAvatar;
    this.f = ivItemConversationShield;
    this.g = lineItemConversation;
    this.h = memberTag;
    this.i = officialTag;
    this.j = operatorTag;
    this.k = itemRoot;
    this.l = svgaItemConversationAvatar;
    this.m = tagLayout;
    this.n = tvItemConversationCount;
    this.o = tvItemConversationDesc;
    this.p = tvItemConversationIntimate;
    this.q = tvItemConversationNick;
    this.r = tvItemConversationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }

  @NonNull
  public static ItemConversationBinding a(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.distance_tag;
      // If c_2.a returns null, the block is left with id still naming distance_tag, and that name
      // goes into the exception message; each later step follows the same pattern.
      TextView distanceTag = c_2.a(rootView, id);
      if (distanceTag == null) {
        break missingId;
      }

      id = R.id.first_tag;
      FrameLayout firstTag = c_2.a(rootView, id);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.fl_item_conversation_avatar;
      androidx.constraintlayout.widget.ConstraintLayout flItemConversationAvatar = c_2.a(rootView, id);
      if (flItemConversationAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_conversation_avatar;
      ImageView ivItemConversationAvatar = c_2.a(rootView, id);
      if (ivItemConversationAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_conversation_shield;
      ImageView ivItemConversationShield = c_2.a(rootView, id);
      if (ivItemConversationShield == null) {
        break missingId;
      }

      id = R.id.line_item_conversation;
      View lineItemConversation = c_2.a(rootView, id);
      if (lineItemConversation == null) {
        break missingId;
      }

      id = R.id.member_tag;
      ImageView memberTag = c_2.a(rootView, id);
      if (memberTag == null) {
        break missingId;
      }

      id = R.id.official_tag;
      TextView officialTag = c_2.a(rootView, id);
      if (officialTag == null) {
        break missingId;
      }

      // operator_tag here and tag_layout below are resolved through com.faceunity.nama.R rather
      // than the app's R, so each lookup finds a view only if that id is the one the item layout
      // assigns.
      id = com.faceunity.nama.R.id.operator_tag;
      TextView operatorTag = c_2.a(rootView, id);
      if (operatorTag == null) {
        break missingId;
      }

      // The root needs no lookup; this cast throws ClassCastException, not the missing-view
      // exception, when the root is not a carbon ConstraintLayout.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.svga_item_conversation_avatar;
      SVGAImageView svgaItemConversationAvatar = c_2.a(rootView, id);
      if (svgaItemConversationAvatar == null) {
        break missingId;
      }

      id = com.faceunity.nama.R.id.tag_layout;
      androidx.constraintlayout.widget.ConstraintLayout tagLayout = c_2.a(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_conversation_count;
      android.widget.TextView tvItemConversationCount = c_2.a(rootView, id);
      if (tvItemConversationCount == null) {
        break missingId;
      }

      id = R.id.tv_item_conversation_desc;
      android.widget.TextView tvItemConversationDesc = c_2.a(rootView, id);
      if (tvItemConversationDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_conversation_intimate;
      TextView tvItemConversationIntimate = c_2.a(rootView, id);
      if (tvItemConversationIntimate == null) {
        break missingId;
      }

      id = R.id.tv_item_conversation_nick;
      android.widget.TextView tvItemConversationNick = c_2.a(rootView, id);
      if (tvItemConversationNick == null) {
        break missingId;
      }

      id = R.id.tv_item_conversation_time;
      android.widget.TextView tvItemConversationTime = c_2.a(rootView, id);
      if (tvItemConversationTime == null) {
        break missingId;
      }

      // All sixteen lookups succeeded to reach this point, so every field of the result is
      // non-null, as its annotation states.
      return new ItemConversationBinding((ConstraintLayout) rootView, distanceTag, firstTag,
          flItemConversationAvatar, ivItemConversationAvatar, ivItemConversationShield,
          lineItemConversation, memberTag, officialTag, operatorTag, itemRoot,
          svgaItemConversationAvatar, tagLayout, tvItemConversationCount, tvItemConversationDesc,
          tvItemConversationIntimate, tvItemConversationNick, tvItemConversationTime);
    }
    // getResourceName expands the failed id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemConversationBinding c(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the item's root are not turned into LayoutParams.
    return d(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBinding d(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that a receives the item root rather than parent;
    // passing true for attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_conversation_list1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }
}
