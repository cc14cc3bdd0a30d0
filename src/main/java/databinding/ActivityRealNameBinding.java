/*
 * Holds typed references to the twelve required children of the activity_real_name layout, all
 * resolved once from its LinearLayout root. inflate builds the tree and hands it to bind. Because
 * the constructor is private, bind is the only way to get an instance, so every field of an
 * instance is non-null. Lookups run in declaration order and the first absent view aborts with a
 * NullPointerException. Unlike most of the sibling bindings, this message names the id with a
 * fixed string instead of asking Resources for it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_real_name: the views the screen uses.
 */
public final class ActivityRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tip;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etCardId;

  /**
   * The front image container is looked up from the root, like ivFront and closeFront. So those
   * two only need to exist somewhere below the root, not inside this container.
   */
  @NonNull
  public final FrameLayout flFrontImage;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView closeFront;

  @NonNull
  public final FrameLayout flBackImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView closeBack;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final Button submit;

  /**
   * The constructor is private, so bind's checks cannot be bypassed.
   */
  private ActivityRealNameBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tip, @NonNull EditText etName, @NonNull EditText etCardId, @NonNull FrameLayout flFrontImage, @NonNull ImageView ivFront, @NonNull ImageView closeFront, @NonNull FrameLayout flBackImage, @NonNull ImageView ivBack, @NonNull ImageView closeBack, @NonNull ImageView ivUpload, @NonNull Button submit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tip = tip;
    this.etName = etName;
    this.etCardId = etCardId;
    this.flFrontImage = flFrontImage;
    this.ivFront = ivFront;
    this.closeFront = closeFront;
    this.flBackImage = flBackImage;
    this.ivBack = ivBack;
    this.closeBack = closeBack;
    this.ivUpload = ivUpload;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is inflated unattached and added manually only when asked. If attachToParent is
    // true while parent is null, addView throws before bind runs.
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View rootView) {
    // The search covers the root's descendants in the order written below. If several views are
    // missing, only the earliest is reported; for example, if both tip and submit are absent, the
    // message names tip.
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      // Each message holds the id name as a literal. If an id is renamed in the layout, its string
      // here must change too, or the message names a view that no longer exists.
      throw new NullPointerException("Missing required view with ID: toolbar");
    }
    TextView tip = ViewBindings.findChildViewById(rootView, R.id.tip);
    if (tip == null) {
      throw new NullPointerException("Missing required view with ID: tip");
    }
    EditText etName = ViewBindings.findChildViewById(rootView, R.id.et_name);
    if (etName == null) {
      throw new NullPointerException("Missing required view with ID: et_name");
    }
    EditText etCardId = ViewBindings.findChildViewById(rootView, R.id.et_card_id);
    if (etCardId == null) {
      throw new NullPointerException("Missing required view with ID: et_card_id");
    }
    FrameLayout flFrontImage = ViewBindings.findChildViewById(rootView, R.id.fl_front_image);
    if (flFrontImage == null) {
      throw new NullPointerException("Missing required view with ID: fl_front_image");
    }
    ImageView ivFront = ViewBindings.findChildViewById(rootView, R.id.iv_front);
    if (ivFront == null) {
      throw new NullPointerException("Missing required view with ID: iv_front");
    }
    ImageView closeFront = ViewBindings.findChildViewById(rootView, R.id.close_front);
    if (closeFront == null) {
      throw new NullPointerException("Missing required view with ID: close_front");
    }
    FrameLayout flBackImage = ViewBindings.findChildViewById(rootView, R.id.fl_back_image);
    if (flBackImage == null) {
      throw new NullPointerException("Missing required view with ID: fl_back_image");
    }
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: iv_back");
    }
    ImageView closeBack = ViewBindings.findChildViewById(rootView, R.id.close_back);
    if (closeBack == null) {
      throw new NullPointerException("Missing required view with ID: close_back");
    }
    ImageView ivUpload = ViewBindings.findChildViewById(rootView, R.id.iv_upload);
    if (ivUpload == null) {
      throw new NullPointerException("Missing required view with ID: iv_upload");
    }
    Button submit = ViewBindings.findChildViewById(rootView, R.id.submit);
    if (submit == null) {
      throw new NullPointerException("Missing required view with ID: submit");
    }
    // The root must be a LinearLayout, or this cast throws a ClassCastException.
    return new ActivityRealNameBinding((LinearLayout) rootView, toolbar, tip, etName, etCardId, flFrontImage, ivFront, closeFront, flBackImage, ivBack, closeBack, ivUpload, submit);
  }
}
