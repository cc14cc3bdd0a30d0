/*
 * Provides typed access to message_runway: a FrameLayout root, a LinearLayout container, an avatar
 * image and a detail text. The constructor is private, so bind, called directly or through
 * inflate, is the only way to get an instance. Every instance it returns has all three children
 * present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for message_runway: one entry scrolling across the screen.
 */
public final class MessageRunwayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView detail;

  /**
   * Private, so no caller can build a binding whose views skipped the checks in bind.
   */
  private MessageRunwayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull ImageView avatar, @NonNull TextView detail) {
    this.rootView = rootView;
    this.container = container;
    this.avatar = avatar;
    this.detail = detail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageRunwayBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; the caller adds it to a view hierarchy afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRunwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returning the layout root needs attachToRoot false. With true, the inflater would return
    // parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.message_runway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRunwayBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Lookups run container, then avatar, then detail. The first null stops the chain with id
    // still set to that view's id.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // A ClassCastException here means the layout's root is not a FrameLayout.
      return new MessageRunwayBinding((FrameLayout) rootView, container, avatar, detail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
