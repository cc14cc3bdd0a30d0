/*
 * Gives typed access to three SwitchCompat rows under a LinearLayout root. The inflate overloads
 * funnel into bind, which checks the switches in order one, two, three and stops at the first
 * absent one. Its message uses a literal id name rather than a resource lookup, so renaming an id
 * in the layout also needs the string changed.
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
 * Binding for item_privacy_switches: the three privacy switch rows.
 */
public final class ItemPrivacySwitchesBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final SwitchCompat switchThree;

  /**
   * Private, so instances come only from bind, after all three switches were found.
   */
  private ItemPrivacySwitchesBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchOne,
      @NonNull SwitchCompat switchTwo, @NonNull SwitchCompat switchThree) {
    this.rootView = rootView;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivacySwitchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivacySwitchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_privacy_switches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivacySwitchesBinding bind(@NonNull View rootView) {
    SwitchCompat switchOne = ViewBindings.findChildViewById(rootView, R.id.switch_one);
    if (switchOne == null) {
      throw new NullPointerException("Missing required view with ID: switch_one");
    }
    SwitchCompat switchTwo = ViewBindings.findChildViewById(rootView, R.id.switch_two);
    if (switchTwo == null) {
      throw new NullPointerException("Missing required view with ID: switch_two");
    }
    SwitchCompat switchThree = ViewBindings.findChildViewById(rootView, R.id.switch_three);
    if (switchThree == null) {
      throw new NullPointerException("Missing required view with ID: switch_three");
    }
    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new ItemPrivacySwitchesBinding((LinearLayout) rootView, switchOne, switchTwo, switchThree);
  }
}
