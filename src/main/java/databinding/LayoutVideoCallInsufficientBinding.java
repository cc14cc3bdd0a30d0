/*
 * Binds a LinearLayout root with an insufficiency message text, a recharge button and a close
 * button. bind finds them in that order and stops at the first missing one with a
 * NullPointerException whose message holds the literal id name. The inflate overloads inflate
 * unattached, attach on request, and call bind.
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
 * Binding for layout_video_call_insufficient: the views the code uses.
 */
public final class LayoutVideoCallInsufficientBinding implements ViewBinding {
  /**
   * Private, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView insufficientText;
  @NonNull
  public final TextView rechargeButton;
  @NonNull
  public final TextView closeButton;

  /**
   * Private; callers obtain bindings only through bind or inflate.
   */
  private LayoutVideoCallInsufficientBinding(@NonNull LinearLayout rootView, @NonNull TextView insufficientText, @NonNull TextView rechargeButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.insufficientText = insufficientText;
    this.rechargeButton = rechargeButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCallInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent layout params nor attachment are used here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCallInsufficientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_call_insufficient, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCallInsufficientBinding bind(@NonNull View rootView) {
    // Checked first, so a layout missing all three reports insufficient_text.
    TextView insufficientText = ViewBindings.findChildViewById(rootView, R.id.insufficient_text);
    if (insufficientText == null) {
      throw new NullPointerException("Missing required view with ID: insufficient_text");
    }
    // R.id.recharge_button is shared with layout_host_call_insufficient; only this root's subtree
    // is searched.
    TextView rechargeButton = ViewBindings.findChildViewById(rootView, R.id.recharge_button);
    if (rechargeButton == null) {
      throw new NullPointerException("Missing required view with ID: recharge_button");
    }
    TextView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: close_button");
    }
    // The cast requires the root to be a LinearLayout.
    return new LayoutVideoCallInsufficientBinding((LinearLayout) rootView, insufficientText, rechargeButton, closeButton);
  }
}
