/*
 * View binding for the dialog_recharge layout. The inflate methods build the view and pass it to
 * bind, which looks up four child views in a fixed order and returns the binding only when all
 * four exist. If any lookup fails, bind throws and names the missing id.
 */
package nr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for dialog_recharge: the recharge sheet. The fields keep the names its dialog reads: b the close button, d the option list, f the WeChat button, g the Alipay button.
 */
public final class DialogRechargeBinding implements ViewBinding {
  /**
   * Unlike many bindings, the root is a public field here, so callers can read it directly as well
   * as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final RecyclerView d;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  public DialogRechargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView b, @NonNull RecyclerView d, @NonNull TextView f, @NonNull TextView g) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.f = f;
    this.g = g;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the root view is what gets bound. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // This labelled block replaces one throw per view: any failed lookup breaks out with id still
    // holding that lookup's id, and the shared throw below reports it.
    missingId: {
      // The order of the lookups decides which view is reported. If close is present but
      // rv_recharge is absent, the message names rv_recharge, and wechat and alipay are never
      // looked up.
      id = R.id.close;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.rv_recharge;
      RecyclerView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.wechat;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.alipay;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogRechargeBinding((LinearLayout) rootView, b, d, f, g);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
