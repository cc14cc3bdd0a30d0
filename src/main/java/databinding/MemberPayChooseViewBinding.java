/*
 * Holds typed references to the views of member_pay_choose_view: two MemberPriceCard instances, an
 * indicator image for each, and a tip text. Callers either inflate the layout, optionally
 * attaching it to a parent, or bind an existing tree. Both paths end in bind, which fetches every
 * id in a fixed order and either returns a fully populated binding or throws. The fields are
 * public and final, so a binding points at the same views for its whole lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.member.buy.MemberPriceCard;

/**
 * Binding for member_pay_choose_view: the VIP and SVIP cards with their indicators and the tip.
 */
public final class MemberPayChooseViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MemberPriceCard vipCard;

  @NonNull
  public final MemberPriceCard svipCard;

  @NonNull
  public final ImageView vipCardIndicator;

  @NonNull
  public final ImageView svipCardIndicator;

  @NonNull
  public final TextView tip;

  /**
   * Stores the six references unchecked; unlike bind, it cannot report a missing view.
   */
  public MemberPayChooseViewBinding(@NonNull LinearLayout rootView, @NonNull MemberPriceCard vipCard, @NonNull MemberPriceCard svipCard, @NonNull ImageView vipCardIndicator, @NonNull ImageView svipCardIndicator, @NonNull TextView tip) {
    this.rootView = rootView;
    this.vipCard = vipCard;
    this.svipCard = svipCard;
    this.vipCardIndicator = vipCardIndicator;
    this.svipCardIndicator = svipCardIndicator;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberPayChooseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberPayChooseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from that parent
    // while inflate still returns the layout root. Attaching happens only through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.member_pay_choose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberPayChooseViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.vip_card;
      // The generic lookup is cast to MemberPriceCard at this assignment, so a view of another
      // class under this id throws ClassCastException.
      MemberPriceCard vipCard = ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      id = R.id.svip_card;
      MemberPriceCard svipCard = ViewBindings.findChildViewById(rootView, id);
      if (svipCard == null) {
        break missingId;
      }

      // The card lookups come first, so when both a card and an indicator are absent, the error
      // names the card.
      id = R.id.vip_card_indicator;
      ImageView vipCardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vipCardIndicator == null) {
        break missingId;
      }

      id = R.id.svip_card_indicator;
      ImageView svipCardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (svipCardIndicator == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root itself must also be a LinearLayout.
      return new MemberPayChooseViewBinding((LinearLayout) rootView, vipCard, svipCard, vipCardIndicator, svipCardIndicator, tip);
    }
    // id still holds the value from the failing lookup. For example, a layout without tip yields
    // the message for package:id/tip, and the four views found earlier are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
