/*
 * View binding for the shared empty-state layout. Its root is the custom EmptyView, and its five
 * required children are a login button, two images, a tip container and a text view. inflate turns
 * ivp_common_empty_view into a view and hands it to bind. bind resolves the children in order and
 * throws NullPointerException naming the first missing id, so a binding it returns has no null
 * fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvidor.natives.ivp.widget.EmptyView;
import com.xiyujiaoyou.xyjy.R;

public final class IvpCommonEmptyViewBinding implements ViewBinding {
  @NonNull
  public final EmptyView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView ivEmptyViewLogo;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llNewEmptyTip;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Fields are assigned in parameter order. The two ImageView parameters, ivEmptyViewLogo then
   * ivLoading, could be swapped without a compile error.
   */
  public IvpCommonEmptyViewBinding(@NonNull EmptyView rootView, @NonNull Button btnLogin,
      @NonNull ImageView ivEmptyViewLogo, @NonNull ImageView ivLoading,
      @NonNull LinearLayout llNewEmptyTip, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivEmptyViewLogo = ivEmptyViewLogo;
    this.ivLoading = ivLoading;
    this.llNewEmptyTip = llNewEmptyTip;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public EmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static IvpCommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IvpCommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done through addView so that bind
    // receives the EmptyView root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ivp_common_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IvpCommonEmptyViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_empty_view_logo;
      ImageView ivEmptyViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyViewLogo == null) {
        break missingId;
      }

      // The loading image id is resolved from a different R class than the other ids.
      id = com.faceunity.nama.R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_new_empty_tip;
      LinearLayout llNewEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (llNewEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be an EmptyView.
      return new IvpCommonEmptyViewBinding((EmptyView) rootView, btnLogin, ivEmptyViewLogo,
          ivLoading, llNewEmptyTip, tvEmpty);
    }
    // Example: if tv_empty is the only missing child, the four earlier lookups succeed and the
    // message ends with "...:id/tv_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
