/*
 * Gives typed access to the search screen's editor, action button and fragment container. A
 * binding is built either by inflating the layout or by binding an already inflated LinearLayout
 * root. Both inflate paths end in bind, which checks the three children in order and throws on the
 * first one that is absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvidor.natives.ivp.R;

/**
 * Holds the views of activity_search.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchEditor;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditor,
      @NonNull TextView actionButton, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.searchEditor = searchEditor;
    this.actionButton = actionButton;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, because attaching is left to the addView
    // call; a null parent is therefore allowed whenever attachToParent is false.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // The order is search editor, then action button, then fragment container. When several views
    // are absent, the error names the earliest in this order.
    missingId: {
      id = R.id.search_editor;
      EditText searchEditor = ViewBindings.findChildViewById(rootView, id);
      if (searchEditor == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast, so bind throws ClassCastException if the given view is not a
      // LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, searchEditor, actionButton,
          fragmentContainer);
    }
    // Reached only after a break; id then holds the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
