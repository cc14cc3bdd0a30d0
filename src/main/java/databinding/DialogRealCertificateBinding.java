/*
 * Data binding class for dialog_real_certificate that only captures four views: two images, a
 * confirm button and a close icon. It has no variables or observables, so the lifecycle methods
 * are all no-ops and the fields are filled once, in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvidor.natives.ivp.R;

/**
 * Binding for dialog_real_certificate: the background, the avatar the face is compared with, and
 * the start and close buttons. The layout declares no variables.
 */
public class DialogRealCertificateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView certificateAvatar;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView closeButton;

  public DialogRealCertificateBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The third argument is the count of observed local fields; zero means no observable ever
    // drives onFieldChange.
    super(component, root, 0);
    this.backgroundImage = root.findViewById(R.id.background_image);
    this.certificateAvatar = root.findViewById(R.id.certificate_avatar);
    this.confirmButton = root.findViewById(R.id.confirm_button);
    this.closeButton = root.findViewById(R.id.close_button);
    // Tags the root with this binding so the data binding library can find it again from the view.
    setRootTag(root);
  }

  @NonNull
  public static DialogRealCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Built through DataBindingUtil instead of a bind method, with attachToRoot passed straight
    // through.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_real_certificate, root, attachToRoot);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returning false tells callers that no variable id is accepted.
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
    // Always false, so executing pending bindings does nothing.
    return false;
  }
}
