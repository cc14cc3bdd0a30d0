/*
 * Gives typed access to the greeting dialog's close icon, six GreetingItemView rows and confirm
 * text under a LinearLayout root. inflate creates the tree and optionally adds it to a parent,
 * then passes the root to bind. bind checks the eight views in a fixed order before building the
 * binding, so callers get either every view or an exception naming the first one missing.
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
import com.welvidor.natives.ivp.mainpage.dialogs.renberix.GreetingItemView;

/**
 * Binding for dialog_new_user_greeting: six new users to greet at once, a close and a confirm button.
 */
public final class DialogNewUserGreetingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final GreetingItemView item1;

  @NonNull
  public final GreetingItemView item2;

  @NonNull
  public final GreetingItemView item3;

  @NonNull
  public final GreetingItemView item4;

  @NonNull
  public final GreetingItemView item5;

  @NonNull
  public final GreetingItemView item6;

  @NonNull
  public final TextView confirm;

  /**
   * Private, so bind is the only path to an instance. Every field is therefore a view that was
   * found.
   */
  private DialogNewUserGreetingBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull GreetingItemView item1, @NonNull GreetingItemView item2, @NonNull GreetingItemView item3, @NonNull GreetingItemView item4, @NonNull GreetingItemView item5, @NonNull GreetingItemView item6, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.close = close;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserGreetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params.
    // Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_new_user_greeting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserGreetingBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Order: close, item1 to item6, then confirm. If item3 and confirm are both missing, the
    // message names item3, because checking stops at the first gap.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.item1;
      // findChildViewById returns whatever type is asked for, so a view of another class at item1
      // throws ClassCastException at this assignment.
      GreetingItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      GreetingItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      GreetingItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      GreetingItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      GreetingItemView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      GreetingItemView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogNewUserGreetingBinding((LinearLayout) rootView, close, item1, item2, item3, item4, item5, item6, confirm);
    }
    // id holds the first id not found. Its full resource name makes up the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
