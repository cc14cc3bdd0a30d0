/*
 * Binds the fate-filter layout. inflate builds it, and bind finds by id the toolbar, the age
 * RangeSlider, the address text and the submit text view. A labeled block routes any missing view
 * to one throw that names it. The instance simply holds the five references behind getRoot and the
 * public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.RangeSlider;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_fate_filter: the fate filter: age range, region and submit.
 */
public final class ActivityFateFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RangeSlider ageSlider;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView submitButton;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ActivityFateFilterBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RangeSlider ageSlider, @NonNull TextView addressText, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ageSlider = ageSlider;
    this.addressText = addressText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate; the caller must attach getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs. parent, if
    // given, still provides layout params. attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_fate_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFateFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Each lookup first records its id. If age_slider is missing, the break leaves id equal to
      // R.id.age_slider and the message names that view.
      id = R.id.age_slider;
      RangeSlider ageSlider = ViewBindings.findChildViewById(rootView, id);
      if (ageSlider == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityFateFilterBinding((LinearLayout) rootView, toolbar, ageSlider, addressText, submitButton);
    }
    // getResourceName returns "package:type/entry", for example
    // com.welvidor.natives.ivp:id/submit_button when the submit view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
