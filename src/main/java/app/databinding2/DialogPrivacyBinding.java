/*
 * Holds typed references to the views of the dialog_privacy layout and creates instances either by
 * inflating that layout or by binding a view that already exists. The constructor only stores each
 * supplied view in a final field. Every static inflate and bind entry point ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_privacy, and the
 * component is either the default one or one the caller passes in. The class is abstract, so the
 * object those calls return is always a concrete subclass built for this layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.xiyujiaoyou.xyjy.R;
import androidx.databinding.DataBindingUtil;

public abstract class DialogPrivacyBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton agreeButton;

    @NonNull
    public final Button disagreeButton;

    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final TextView contactText;

    @NonNull
    public final TextView itemsText;

    @NonNull
    public final TextView protocolText;

    @NonNull
    public final TextView titleText;

    /**
     * The views are stored in parameter order, one field per dialog view; for example
     * btnDialogPrivacyAgree becomes agreeButton and tvDialogPrivacyTitle becomes titleText, while
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    public DialogPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnDialogPrivacyAgree, Button btnDialogPrivacyDisagree,
        ScrollView dialogPrivacyContent, TextView tvDialogPrivacyContact,
        TextView tvDialogPrivacyItems, TextView tvDialogPrivacyProtocol,
        TextView tvDialogPrivacyTitle) {
      super(_bindingComponent, _root, _localFieldCount);
      this.agreeButton = btnDialogPrivacyAgree;
      this.disagreeButton = btnDialogPrivacyDisagree;
      this.contentScroll = dialogPrivacyContent;
      this.contactText = tvDialogPrivacyContact;
      this.itemsText = tvDialogPrivacyItems;
      this.protocolText = tvDialogPrivacyProtocol;
      this.titleText = tvDialogPrivacyTitle;
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
      // Both plain inflate methods and bind pass DataBindingUtil.getDefaultComponent() as the component; the deprecated variants
      // take a component explicitly.
      return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot) {
      return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPrivacyBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
      // A null parent with attachToRoot false returns a view that is in no hierarchy yet, so the
      // caller has to add getRoot() to a parent itself.
      return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy, null, false, component);
    }

    @NonNull
    @Deprecated
    public static DialogPrivacyBinding inflateWithRootAndComponent(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component) {
      // When root is non-null and attachToRoot is true, the inflated view is added to root at
      // once; a non-null root also supplies the layout params in either case.
      return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy, root, attachToRoot, component);
    }

    public static DialogPrivacyBinding bind(@NonNull View view) {
      return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPrivacyBinding bindWithComponent(@NonNull View view,
                                                         @Nullable Object component) {
      // The cast depends on the view having been inflated from dialog_privacy, because the binding
      // object that comes back is selected by that layout id.
      return (DialogPrivacyBinding)ViewDataBinding.bind(component, view, R.layout.dialog_privacy);
    }
  }
