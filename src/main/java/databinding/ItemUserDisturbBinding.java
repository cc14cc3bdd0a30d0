/*
 * Binds the single SwitchCompat row under a LinearLayout root. Instances come only from bind,
 * which both inflate overloads call. A layout without the switch fails there with a
 * NullPointerException naming switch_button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for item_user_disturb: the "no messages from strangers" switch row.
 */
public final class ItemUserDisturbBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchButton;

  private ItemUserDisturbBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchButton) {
    this.rootView = rootView;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDisturbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_user_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDisturbBinding bind(@NonNull View rootView) {
    SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, R.id.switch_button);
    if (switchButton == null) {
      throw new NullPointerException("Missing required view with ID: switch_button");
    }
    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ItemUserDisturbBinding((LinearLayout) rootView, switchButton);
  }
}
