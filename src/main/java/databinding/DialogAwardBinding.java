/*
 * Holds the award dialog's root LinearLayout with its close icon, award list and receive button.
 * inflate builds the tree unattached, adds it to the parent only when asked, and passes the root
 * to bind. bind finds the three children in order and throws on the first absent one; otherwise it
 * calls the constructor, which stores them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for dialog_award: the awards of a finished limited task with the receive and close buttons.
 */
public final class DialogAwardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvAward;

  @NonNull
  public final TextView btnReceive;

  /**
   * Stores the views unchecked; bind is the path that guarantees they exist.
   */
  public DialogAwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvAward, @NonNull TextView btnReceive) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvAward = rvAward;
    this.btnReceive = btnReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays unattached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root; a null parent with attachToParent
    // true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAwardBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    // A miss breaks out with id naming the sought view; for example, if iv_close exists but
    // rv_award does not, id is R.id.rv_award at the throw.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.rv_award;
      RecyclerView rvAward = ViewBindings.findChildViewById(rootView, id);
      if (rvAward == null) {
        break missingId;
      }
      id = R.id.btn_receive;
      TextView btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }
      // Only reached when all three are found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogAwardBinding((LinearLayout) rootView, ivClose, rvAward, btnReceive);
    }
    // getResourceName yields the package:type/entry name, so the example gives a message ending in
    // id/rv_award.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
