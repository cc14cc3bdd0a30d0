/*
 * Binds the ivp_common_bind_num layout, whose root must be a RelativeLayout that contains a Button
 * with id btn_bind_cfm. d inflates the layout and hands its root to a. a finds the button and
 * builds the binding, or throws a NullPointerException that names the missing id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiyujiaoyou.xyjy.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BindNumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout a;

  @NonNull
  public final Button b;

  public BindNumBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBindCfm) {
    this.a = rootView;
    this.b = btnBindCfm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return a;
  }

  @NonNull
  public static BindNumBinding a(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the return and leaves id set to the lookup that
    // failed, so the code after the block can name it.
    missingId: {
      id = R.id.btn_bind_cfm;
      Button btnBindCfm = ViewBindings.findChildViewById(rootView, id);
      if (btnBindCfm == null) {
        break missingId;
      }

      return new BindNumBinding((RelativeLayout) rootView, btnBindCfm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BindNumBinding c(@NonNull LayoutInflater inflater) {
    return d(inflater, null, false);
  }

  @NonNull
  public static BindNumBinding d(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; it is added by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ivp_common_bind_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return a(root);
  }
}
