/*
 * Wraps the fragment_sign_in layout, whose root is a NestedScrollView, and exposes two
 * RecyclerViews, three buttons and a hint text as fields. bind finds each child by id in
 * declaration order and reports the first absent one by its resource name. Both inflate overloads
 * finish in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for fragment_sign_in (the welfare page): the sign-in row and button, the free-call claim, the recharge task row, its hint and action button.
 */
public final class FragmentSignInBinding implements ViewBinding {
  /**
   * The root field is public here, so callers can use it directly as well as through getRoot.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView signInList;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Button obtainFreeCallButton;

  @NonNull
  public final RecyclerView rechargeTaskList;

  @NonNull
  public final TextView obtainAwardHint;

  @NonNull
  public final Button rechargeActionButton;

  /**
   * Public constructor that stores views as given with no lookup; only bind checks that each view
   * exists.
   */
  public FragmentSignInBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView signInList, @NonNull Button signInButton, @NonNull Button obtainFreeCallButton, @NonNull RecyclerView rechargeTaskList, @NonNull TextView obtainAwardHint, @NonNull Button rechargeActionButton) {
    this.rootView = rootView;
    this.signInList = signInList;
    this.signInButton = signInButton;
    this.obtainFreeCallButton = obtainFreeCallButton;
    this.rechargeTaskList = rechargeTaskList;
    this.obtainAwardHint = obtainAwardHint;
    this.rechargeActionButton = rechargeActionButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens in the next step and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    // The labeled block keeps the success path flat. Any failed lookup breaks out with id still
    // set to the id it was looking for, and the code after the block builds the error from it.
    missingId: {
      id = R.id.sign_in_list;
      // Each typed local carries a cast, so a view found under the right id but of another class
      // throws ClassCastException instead of being reported as missing.
      RecyclerView signInList = ViewBindings.findChildViewById(rootView, id);
      if (signInList == null) {
        break missingId;
      }
      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }
      id = R.id.obtain_free_call_button;
      Button obtainFreeCallButton = ViewBindings.findChildViewById(rootView, id);
      if (obtainFreeCallButton == null) {
        break missingId;
      }
      id = R.id.recharge_task_list;
      RecyclerView rechargeTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTaskList == null) {
        break missingId;
      }
      id = R.id.obtain_award_hint;
      TextView obtainAwardHint = ViewBindings.findChildViewById(rootView, id);
      if (obtainAwardHint == null) {
        break missingId;
      }
      id = R.id.recharge_action_button;
      Button rechargeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeActionButton == null) {
        break missingId;
      }
      // Casts the root to NestedScrollView; a layout whose root is another class fails here with
      // ClassCastException.
      return new FragmentSignInBinding((NestedScrollView) rootView, signInList, signInButton, obtainFreeCallButton, rechargeTaskList, obtainAwardHint, rechargeActionButton);
    }
    // Turns the numeric id back into its full resource name, so if sign_in_button were absent the
    // message would end in "id/sign_in_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
