/*
 * Binds gift_detail, a LinearLayout with a close image, the gift's icon and two text views for its
 * name and candy price. inflate builds the tree and passes its root to bind, which looks up each
 * of the four views in turn and throws at the first absent one, naming its resource. The root
 * stays private and is exposed only through getRoot.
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
 * Binding for gift_detail: a gift's detail: icon, name and price.
 */
public final class GiftDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView page2Close;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftCandy;

  /**
   * Private: instances come only from bind, so every field has already been checked non-null.
   */
  private GiftDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView page2Close, @NonNull ImageView giftIcon, @NonNull TextView tvGiftName, @NonNull TextView tvGiftCandy) {
    this.rootView = rootView;
    this.page2Close = page2Close;
    this.giftIcon = giftIcon;
    this.tvGiftName = tvGiftName;
    this.tvGiftCandy = tvGiftCandy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gift_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftDetailBinding bind(@NonNull View rootView) {
    // Each lookup throws as soon as its view is absent, so later views are not searched, e.g. a
    // missing page2_close stops before gift_icon is looked up.
    ImageView page2Close = ViewBindings.findChildViewById(rootView, R.id.page2_close);
    if (page2Close == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.page2_close));
    }
    ImageView giftIcon = ViewBindings.findChildViewById(rootView, R.id.gift_icon);
    if (giftIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gift_icon));
    }
    TextView tvGiftName = ViewBindings.findChildViewById(rootView, R.id.tv_gift_name);
    if (tvGiftName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_gift_name));
    }
    TextView tvGiftCandy = ViewBindings.findChildViewById(rootView, R.id.tv_gift_candy);
    if (tvGiftCandy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_gift_candy));
    }
    // Reached only when all four views exist; the root must be a LinearLayout or this cast throws.
    return new GiftDetailBinding((LinearLayout) rootView, page2Close, giftIcon, tvGiftName, tvGiftCandy);
  }
}
