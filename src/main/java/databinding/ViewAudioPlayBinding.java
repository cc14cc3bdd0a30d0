/*
 * Binds the view_audio_play layout: a FrameLayout root and the duration TextView inside it. Unlike
 * the other bindings it has no bind method and its constructor is private, so inflate is the only
 * way to get an instance. The constructor itself looks up the duration view with findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welvidor.natives.ivp.R;

/** View binding of view_audio_play (CustomGreetingAudioPlayView): the clip and its length. */
public final class ViewAudioPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView durationText;

  private ViewAudioPlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.durationText = rootView.findViewById(R.id.duration_text);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which the constructor casts
    // to FrameLayout.
    View root = inflater.inflate(R.layout.view_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewAudioPlayBinding((FrameLayout) root);
  }
}
