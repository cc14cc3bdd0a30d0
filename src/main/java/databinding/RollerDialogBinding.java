/*
 * Binds roller_dialog to typed fields for its seven children under a LinearLayout root. inflate
 * builds the tree from R.layout.roller_dialog and passes it to bind. bind finds the children in a
 * fixed order and either constructs the binding or throws NullPointerException naming the first
 * absent child. The constructor is public and performs no checks, so only instances from bind are
 * known to be complete.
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
import com.welvidor.natives.ivp.game.roller.MarqueeView;
import com.welvidor.natives.ivp.game.roller.RollerView;

/**
 * Binding for roller_dialog: the lottery wheel: close and record buttons, the winners' marquee, the wheel, the prize list, the draws left and the draw button.
 */
public final class RollerDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RollerView rollerView;

  @NonNull
  public final RecyclerView prizeList;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView drawButton;

  /**
   * Stores the seven references unchecked; callers using it directly must supply all of them.
   */
  public RollerDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView recordButton, @NonNull MarqueeView marqueeView, @NonNull RollerView rollerView, @NonNull RecyclerView prizeList, @NonNull TextView countText, @NonNull TextView drawButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recordButton = recordButton;
    this.marqueeView = marqueeView;
    this.rollerView = rollerView;
    this.prizeList = prizeList;
    this.countText = countText;
    this.drawButton = drawButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RollerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RollerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the LinearLayout root, which bind casts.
    // Attaching, when requested, is done by addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.roller_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RollerDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.record_button;
      TextView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }
      id = R.id.marquee_view;
      // The generic lookup casts the found view to MarqueeView here and to RollerView next. A view
      // of another class under these ids throws ClassCastException.
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }
      id = R.id.roller_view;
      RollerView rollerView = ViewBindings.findChildViewById(rootView, id);
      if (rollerView == null) {
        break missingId;
      }
      id = R.id.prize_list;
      // prize_list must be a RecyclerView; no adapter is attached here.
      RecyclerView prizeList = ViewBindings.findChildViewById(rootView, id);
      if (prizeList == null) {
        break missingId;
      }
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      // draw_button is looked up last, so it is reported only if the six views before it were all
      // found.
      id = R.id.draw_button;
      TextView drawButton = ViewBindings.findChildViewById(rootView, id);
      if (drawButton == null) {
        break missingId;
      }
      // All seven lookups succeeded, but the cast to LinearLayout can still fail if the layout's
      // root is another type.
      return new RollerDialogBinding((LinearLayout) rootView, closeButton, recordButton, marqueeView, rollerView, prizeList, countText, drawButton);
    }
    // Example: without count_text, id holds R.id.count_text at the break, so the message ends with
    // the package prefix followed by id/count_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
