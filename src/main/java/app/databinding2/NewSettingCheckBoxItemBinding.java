/*
 * Binds the new_setting_check_box_item layout. bind finds the bottom line, description, check box
 * and title under a given root and returns them with the root cast to ConstraintLayout. Both
 * inflate overloads end in bind, so a layout that lacks any of these ids fails at inflation with
 * an exception naming the id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.xiyujiaoyou.xyjy.R;

/**
 * Binding for new_setting_check_box_item: title, description, check box and bottom divider.
 */
public final class NewSettingCheckBoxItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView desc;

  @NonNull
  public final CheckBox settingCheckBox;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given; bind calls it only after all four lookups have returned non-null
   * views.
   */
  public NewSettingCheckBoxItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine, @NonNull TextView desc, @NonNull CheckBox settingCheckBox, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.desc = desc;
    this.settingCheckBox = settingCheckBox;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSettingCheckBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSettingCheckBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params; the view is added to it only when attachToParent.
    View root = inflater.inflate(R.layout.new_setting_check_box_item, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSettingCheckBoxItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block past the return. id is left set to the
    // view that was not found, so the single throw below serves every check.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.setting_check_box;
      CheckBox settingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (settingCheckBox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new NewSettingCheckBoxItemBinding((ConstraintLayout) rootView, bottomLine, desc, settingCheckBox, title);
    }
    // getResourceName gives the full package:type/entry name. So if bottom_line and desc are found
    // but the check box is missing, the message ends in ":id/setting_check_box".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
