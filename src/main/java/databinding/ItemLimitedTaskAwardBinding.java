/*
 * Wraps an award cell whose root is a LinearLayout and exposes its icon, amount text and received
 * mark as typed fields. Both inflate overloads end in bind, so a view tree built elsewhere gets
 * the same checks, and a missing child surfaces as a NullPointerException carrying the id's
 * resource name.
 */
package databinding;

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
 * Binding for item_limited_task_award: one award cell: icon, amount and the received mark.
 */
public final class ItemLimitedTaskAwardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView awardIcon;

  @NonNull
  public final TextView awardText;

  @NonNull
  public final TextView receivedMark;

  public ItemLimitedTaskAwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView awardIcon, @NonNull TextView awardText, @NonNull TextView receivedMark) {
    this.rootView = rootView;
    this.awardIcon = awardIcon;
    this.awardText = awardText;
    this.receivedMark = receivedMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitedTaskAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitedTaskAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachRoot false still applies the parent's layout params but does not add
    // the view; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_limited_task_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitedTaskAwardBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.award_icon;
      ImageView awardIcon = ViewBindings.findChildViewById(rootView, id);
      if (awardIcon == null) {
        break missingId;
      }
      id = R.id.award_text;
      TextView awardText = ViewBindings.findChildViewById(rootView, id);
      if (awardText == null) {
        break missingId;
      }
      id = R.id.received_mark;
      TextView receivedMark = ViewBindings.findChildViewById(rootView, id);
      if (receivedMark == null) {
        break missingId;
      }
      // The root must be a LinearLayout, else this cast throws ClassCastException.
      return new ItemLimitedTaskAwardBinding((LinearLayout) rootView, awardIcon, awardText, receivedMark);
    }
    // Reached only through a break, with id still holding the failed lookup's id, e.g.
    // R.id.received_mark when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
