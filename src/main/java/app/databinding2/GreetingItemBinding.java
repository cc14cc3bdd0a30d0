/*
 * Gives typed access to one greeting row: avatar, nickname, auth icon and CheckBox under a
 * LinearLayout root. inflate creates the row and optionally adds it to a parent, then passes the
 * root to bind. bind checks the four views in order and throws, naming the first one missing. A
 * caller therefore gets every view or an exception.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for greeting_item: one new user of the greeting dialog with its tick box.
 */
public final class GreetingItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Private, so only bind builds instances, after every view has been found.
   */
  private GreetingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView nickname, @NonNull ImageView authIcon, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.authIcon = authIcon;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreetingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without the row being attached. Attaching happens only in
    // the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.greeting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreetingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // Checks run avatar, nickname, auth_icon, check_box. If nickname and check_box are both
      // missing, only nickname is reported.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.auth_icon;
      ImageView authIcon = ViewBindings.findChildViewById(rootView, id);
      if (authIcon == null) {
        break missingId;
      }

      id = R.id.check_box;
      // A view of another class under check_box throws ClassCastException at this assignment.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GreetingItemBinding((LinearLayout) rootView, avatar, nickname, authIcon, checkBox);
    }
    // id still holds the first id not found, and its resource name fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
