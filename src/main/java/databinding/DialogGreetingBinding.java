/*
 * Wraps the inflated dialog_greeting layout and holds direct references to its close icon, list,
 * refresh text, message field and submit text, so callers skip repeated view lookups. Both inflate
 * overloads load the layout and pass the root to bind. bind looks up each child by id and stops
 * with a NullPointerException that names the first one missing. bind can also be called on a root
 * inflated elsewhere, but that root must be a LinearLayout because bind casts it before building
 * the instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binding for dialog_greeting: the greeting dialog: the users offered, the message and its buttons.
 */
public final class DialogGreetingBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemGreetingClose;

  @NonNull
  public final RecyclerView itemGreetingList;

  @NonNull
  public final TextView itemGreetingRefresh;

  @NonNull
  public final EditText itemGreetingMessage;

  @NonNull
  public final TextView itemGreetingSubmit;

  /**
   * Private, so instances only come from bind, after every view has been checked non-null.
   */
  private DialogGreetingBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemGreetingClose, @NonNull RecyclerView itemGreetingList, @NonNull TextView itemGreetingRefresh, @NonNull EditText itemGreetingMessage, @NonNull TextView itemGreetingSubmit) {
    this.rootView = rootView;
    this.itemGreetingClose = itemGreetingClose;
    this.itemGreetingList = itemGreetingList;
    this.itemGreetingRefresh = itemGreetingRefresh;
    this.itemGreetingMessage = itemGreetingMessage;
    this.itemGreetingSubmit = itemGreetingSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGreetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand below. With attachToParent true,
    // the parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_greeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGreetingBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's children, so these ids must belong to descendants, not
    // to the root itself. The order of the checks decides which id is named when several are
    // missing.
    ImageView itemGreetingClose = ViewBindings.findChildViewById(rootView, R.id.item_greeting_close);
    if (itemGreetingClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_greeting_close));
    }
    RecyclerView itemGreetingList = ViewBindings.findChildViewById(rootView, R.id.item_greeting_list);
    if (itemGreetingList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_greeting_list));
    }
    TextView itemGreetingRefresh = ViewBindings.findChildViewById(rootView, R.id.item_greeting_refresh);
    if (itemGreetingRefresh == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_greeting_refresh));
    }
    EditText itemGreetingMessage = ViewBindings.findChildViewById(rootView, R.id.item_greeting_message);
    if (itemGreetingMessage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_greeting_message));
    }
    TextView itemGreetingSubmit = ViewBindings.findChildViewById(rootView, R.id.item_greeting_submit);
    if (itemGreetingSubmit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_greeting_submit));
    }
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new DialogGreetingBinding((LinearLayout) rootView, itemGreetingClose, itemGreetingList, itemGreetingRefresh, itemGreetingMessage, itemGreetingSubmit);
  }
}
