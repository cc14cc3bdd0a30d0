/*
 * Binds the view_state_audio_play layout: a LinearLayout root with the duration TextView and the
 * wave ImageView. inflate produces the tree and delegates to bind, which finds duration_text and
 * then wave_icon by id. The first one missing aborts with a NullPointerException carrying its
 * resource name. The binding is built only when both views exist.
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
 * Binding for view_state_audio_play: the voice wave icon and the duration beside it.
 */
public final class ViewStateAudioPlayBinding implements ViewBinding {
  /**
   * Exposed as getRoot. It is the view given to bind, so its type must be LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView waveIcon;

  public ViewStateAudioPlayBinding(@NonNull LinearLayout rootView, @NonNull TextView durationText, @NonNull ImageView waveIcon) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.waveIcon = waveIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params; the view is added to it only when attachToParent.
    View root = inflater.inflate(R.layout.view_state_audio_play, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateAudioPlayBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Example: a layout with duration_text but no wave_icon passes the first check, breaks at the
    // second, and reports wave_icon.
    missingId: {
      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.wave_icon;
      ImageView waveIcon = ViewBindings.findChildViewById(rootView, id);
      if (waveIcon == null) {
        break missingId;
      }

      return new ViewStateAudioPlayBinding((LinearLayout) rootView, durationText, waveIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
