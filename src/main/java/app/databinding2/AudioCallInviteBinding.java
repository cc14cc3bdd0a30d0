/*
 * Binds the call-invite dialog layout, exposing the avatar, nickname, price, close and confirm
 * views as typed fields while keeping the root private behind getRoot. The constructor is private,
 * so creation goes only through the static methods. inflate builds the tree and calls bind, which
 * resolves the five children one by one and throws on the first absent one.
 */
package app.databinding2;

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
 * Binding for dialog_call_invite: the views the code uses.
 */
public final class AudioCallInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  /**
   * Private, so a binding always comes from bind after all five lookups have succeeded.
   */
  private AudioCallInviteBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView nickname, @NonNull TextView price, @NonNull ImageView close, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.price = price;
    this.close = close;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioCallInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioCallInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, then attached by addView only when asked; a null parent is therefore
    // allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_call_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioCallInviteBinding bind(@NonNull View rootView) {
    // Each missing view throws immediately, with a fixed short name in the message rather than a
    // resource name looked up from Resources.
    ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
    if (avatar == null) {
      throw new NullPointerException("Missing required view with ID: avatar");
    }
    TextView nickname = ViewBindings.findChildViewById(rootView, R.id.nickname);
    if (nickname == null) {
      throw new NullPointerException("Missing required view with ID: nickname");
    }
    TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
    if (price == null) {
      throw new NullPointerException("Missing required view with ID: price");
    }
    ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
    if (close == null) {
      throw new NullPointerException("Missing required view with ID: close");
    }
    TextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
    if (confirm == null) {
      throw new NullPointerException("Missing required view with ID: confirm");
    }
    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new AudioCallInviteBinding((LinearLayout) rootView, avatar, nickname, price, close, confirm);
  }
}
