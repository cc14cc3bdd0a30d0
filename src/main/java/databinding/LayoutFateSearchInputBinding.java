/*
 * Binds the seven required views of the fate search's message input under a LinearLayout root.
 * bind looks them up in a fixed order inside a labeled block and updates id before each lookup.
 * When several are absent, only the earliest in that order is named in the error. Instances come
 * only from bind; the inflate overloads inflate without attaching, add the root to the parent if
 * asked, then call bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import com.welvidor.natives.ivp.R;

/**
 * Binding for layout_fate_search_input: the fate search's message input: text, picked picture or video, and the keyboard panel.
 */
public final class LayoutFateSearchInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText textEditor;

  @NonNull
  public final ImageView mediaCover;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView pickMediaButton;

  @NonNull
  public final TextView hideKeyboardButton;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final KPSwitchPanelLinearLayout panel;

  /**
   * Private; every field is non-null because bind calls this only after all seven lookups succeed.
   */
  private LayoutFateSearchInputBinding(@NonNull LinearLayout rootView, @NonNull EditText textEditor, @NonNull ImageView mediaCover, @NonNull ImageView clearButton, @NonNull TextView pickMediaButton, @NonNull TextView hideKeyboardButton, @NonNull TextView sendButton, @NonNull KPSwitchPanelLinearLayout panel) {
    this.rootView = rootView;
    this.textEditor = textEditor;
    this.mediaCover = mediaCover;
    this.clearButton = clearButton;
    this.pickMediaButton = pickMediaButton;
    this.hideKeyboardButton = hideKeyboardButton;
    this.sendButton = sendButton;
    this.panel = panel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFateSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFateSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_fate_search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFateSearchInputBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Each break leaves id at the failed lookup. For example, a layout lacking both send_button
    // and panel reports send_button.
    missingId: {
      id = R.id.text_editor;
      // The generic lookup is assigned straight to EditText; a view of another type with this id
      // throws ClassCastException here.
      EditText textEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEditor == null) {
        break missingId;
      }

      id = R.id.media_cover;
      ImageView mediaCover = ViewBindings.findChildViewById(rootView, id);
      if (mediaCover == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.pick_media_button;
      TextView pickMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (pickMediaButton == null) {
        break missingId;
      }

      id = R.id.hide_keyboard_button;
      TextView hideKeyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (hideKeyboardButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.panel;
      // Checked last, so a missing panel is reported only when all six earlier views exist.
      KPSwitchPanelLinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutFateSearchInputBinding((LinearLayout) rootView, textEditor, mediaCover, clearButton, pickMediaButton, hideKeyboardButton, sendButton, panel);
    }
    // getResourceName gives the full resource name for the message; id is always one of the seven
    // constants set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
