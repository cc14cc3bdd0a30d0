/*
 * Gives typed access to the single image view of fragment_image_viewer once
 * DataBindingUtil.inflate has built the tree and created this binding. The layout has no variables
 * and no observed fields, so every data-binding hook does nothing and never reports pending work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvidor.natives.ivp.R;

/**
 * Binding for fragment_image_viewer: the views the screen uses; the layout declares no variables.
 */
public class ImageViewerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  public ImageViewerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The zero declares no observable local fields, so the base class keeps no observers for this
    // binding.
    super(component, root, 0);
    this.imageView = root.findViewById(R.id.image_view);
    // Storing this binding as the root's tag lets it be looked up again from the view.
    setRootTag(root);
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil creates the binding class mapped to this layout; the declared return type
    // makes the result this class.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_image_viewer, root, attachToRoot);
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
