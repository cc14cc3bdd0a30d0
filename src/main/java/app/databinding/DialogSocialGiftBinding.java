/*
 * Binds dialog_social_gift, a LinearLayout with a close image, the gift's icon and two text views
 * for its name and price. inflate builds the tree and passes its root to bind, which looks up each
 * of the four views in turn and throws at the first absent one, naming its resource. The binding
 * keeps the root private and exposes it only through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for dialog_social_gift: the gift received dialog: the gift's icon, name and value.
 */
public final class DialogSocialGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  /**
   * Private: instances come only from bind, so every field has already been checked non-null.
   */
  private DialogSocialGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull ImageView giftIcon, @NonNull TextView giftName, @NonNull TextView giftPrice) {
    this.rootView = rootView;
    this.close = close;
    this.giftIcon = giftIcon;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSocialGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSocialGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_social_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSocialGiftBinding bind(@NonNull View rootView) {
    // Each lookup throws as soon as its view is absent, so later views are not searched, e.g. a
    // missing close stops before gift_icon is looked up.
    ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
    if (close == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.close));
    }
    ImageView giftIcon = ViewBindings.findChildViewById(rootView, R.id.gift_icon);
    if (giftIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gift_icon));
    }
    TextView giftName = ViewBindings.findChildViewById(rootView, R.id.gift_name);
    if (giftName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gift_name));
    }
    TextView giftPrice = ViewBindings.findChildViewById(rootView, R.id.gift_price);
    if (giftPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gift_price));
    }
    // Reached only when all four views exist; the root must be a LinearLayout or this cast throws.
    return new DialogSocialGiftBinding((LinearLayout) rootView, close, giftIcon, giftName, giftPrice);
  }
}
