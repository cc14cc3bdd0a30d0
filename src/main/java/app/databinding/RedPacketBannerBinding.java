/*
 * Gives typed access to red_packet_banner's root frame and its one info text view; inflate builds
 * the tree, and bind checks that the text view exists before wrapping both.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvidor.rongim.R;

/**
 * Holds the views of red_packet_banner.
 */
public final class RedPacketBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView infoText;

  public RedPacketBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; attachToParent adds it afterwards and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.red_packet_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketBannerBinding bind(@NonNull View rootView) {
    // findChildViewById searches below the root, so an info_text id set on the root view itself
    // would not be found.
    int id = R.id.info_text;
    TextView infoText = ViewBindings.findChildViewById(rootView, id);
    if (infoText == null) {
      // getResourceName turns the id into its package:type/entry form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RedPacketBannerBinding((FrameLayout) rootView, infoText);
  }
}
