/*
 * Gives typed access to the three required children of the activity_report layout: a back image, a
 * reason group and a submit button. inflate builds the tree and bind resolves the views, checking
 * them in order and throwing a NullPointerException on the first one absent. The root is a
 * LinearLayout, and the private constructor means only bind creates instances.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_report: the report page: back, the reasons and the submit button.
 */
public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reportBack;

  @NonNull
  public final RadioGroup reportReasons;

  @NonNull
  public final Button reportSubmit;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView reportBack, @NonNull RadioGroup reportReasons, @NonNull Button reportSubmit) {
    this.rootView = rootView;
    this.reportBack = reportBack;
    this.reportReasons = reportReasons;
    this.reportSubmit = reportSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added afterwards only when asked. Passing attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Each lookup is followed by its own throw instead of a shared exit. getResourceName is called
    // only on the failing branch, so a successful bind makes no Resources lookup.
    ImageView reportBack = ViewBindings.findChildViewById(rootView, R.id.report_back);
    if (reportBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.report_back));
    }
    // Only the group is bound here. Each reason button has to be reached through this group.
    RadioGroup reportReasons = ViewBindings.findChildViewById(rootView, R.id.report_reasons);
    if (reportReasons == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.report_reasons));
    }
    Button reportSubmit = ViewBindings.findChildViewById(rootView, R.id.report_submit);
    if (reportSubmit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.report_submit));
    }
    // The cast requires the layout root to be a LinearLayout.
    return new ActivityReportBinding((LinearLayout) rootView, reportBack, reportReasons, reportSubmit);
  }
}
