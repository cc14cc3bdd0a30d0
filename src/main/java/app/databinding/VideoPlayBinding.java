/*
 * Gives typed access to fragment_video_play's player view, loading image and toolbar, which the
 * constructor looks up by id after DataBindingUtil.inflate builds the tree. The layout declares no
 * variables, so the binding hooks do nothing and never report pending work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvidor.natives.ivp.R;

/**
 * Binding for fragment_video_play: the views the screen uses; the layout declares no variables.
 */
public class VideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final Toolbar toolbar;

  public VideoPlayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The zero means the binding observes no fields, matching onFieldChange, which always returns
    // false.
    super(component, root, 0);
    this.videoView = root.findViewById(R.id.video_view);
    this.loadingImage = root.findViewById(R.id.loading_image);
    this.toolbar = root.findViewById(R.id.toolbar);
    // Storing this binding as the root's tag lets it be retrieved from the view later.
    setRootTag(root);
  }

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil picks the binding class mapped to this layout; the generic return makes it
    // this type at the call site.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_video_play, root, attachToRoot);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
