/*
 * Binds the video screen's list and empty layout, and links the list's visibility to a
 * VideoUploadViewModel. setViewModel is the only place that link is made: it stores the model and,
 * when a lifecycle owner is already set, observes the model's visibility value and applies each
 * emitted value to recyclerView. The data binding overrides are empty, so nothing else updates the
 * views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.video.VideoUploadViewModel;

/**
 * Binding for activity_video: the video list, the empty layout, and the viewModel variable whose
 * visibility (VISIBLE with videos, GONE without) the list follows while the lifecycle owner lives.
 */
public class ActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout nonVideoLayout;

  @Nullable
  public VideoUploadViewModel viewModel;

  public ActivityVideoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.nonVideoLayout = root.findViewById(R.id.non_video_layout);
    setRootTag(root);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_video, root, attachToRoot);
  }

  public void setViewModel(@Nullable VideoUploadViewModel viewModel) {
    this.viewModel = viewModel;
    // The owner is read at call time, so setLifecycleOwner must be called before setViewModel;
    // otherwise the model is stored but nothing is observed.
    LifecycleOwner owner = getLifecycleOwner();
    if (viewModel != null && owner != null) {
      // Each emitted value is passed unchanged to setVisibility, so it must be one of View's
      // visibility constants. nonVideoLayout is not touched here.
      viewModel.getVisibility().observe(owner, recyclerView::setVisibility);
    }
  }

  @Nullable
  public VideoUploadViewModel getViewModel() {
    return viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returns false for every id, including the view model's, so the model can only be supplied
    // through setViewModel.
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
