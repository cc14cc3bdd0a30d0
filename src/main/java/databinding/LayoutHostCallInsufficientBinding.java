/*
 * Binds a LinearLayout root with recharge and cancel buttons and a countdown text. bind resolves
 * the three in that order and throws at the first missing one. Its messages carry literal id
 * names, so they must be kept in step with the layout ids by hand.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for layout_host_call_insufficient: the views the code uses.
 */
public final class LayoutHostCallInsufficientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rechargeButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView countdownText;

  /**
   * Private; reachable only from bind once all three views are found.
   */
  private LayoutHostCallInsufficientBinding(@NonNull LinearLayout rootView, @NonNull TextView rechargeButton, @NonNull TextView cancelButton, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.rechargeButton = rechargeButton;
    this.cancelButton = cancelButton;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHostCallInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHostCallInsufficientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_host_call_insufficient, parent, false);
    // With attachToParent true, a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHostCallInsufficientBinding bind(@NonNull View rootView) {
    // A null result means the inflated tree lacks recharge_button, and none of the later lookups
    // run.
    TextView rechargeButton = ViewBindings.findChildViewById(rootView, R.id.recharge_button);
    if (rechargeButton == null) {
      throw new NullPointerException("Missing required view with ID: recharge_button");
    }
    TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
    if (cancelButton == null) {
      throw new NullPointerException("Missing required view with ID: cancel_button");
    }
    TextView countdownText = ViewBindings.findChildViewById(rootView, R.id.countdown_text);
    if (countdownText == null) {
      throw new NullPointerException("Missing required view with ID: countdown_text");
    }
    // The root is cast to LinearLayout; any other root type throws ClassCastException.
    return new LayoutHostCallInsufficientBinding((LinearLayout) rootView, rechargeButton, cancelButton, countdownText);
  }
}
