/*
 * Binds the im_input layout: a LinearLayout root holding an included im_input_main row plus emoji,
 * media, call and gift ImageViews, three of them with a separate lock ImageView. inflate builds
 * the tree and calls bind. bind resolves the included row into an ImInputMainBinding first, then
 * finds each icon in order. Missing views are reported by their full resource names rather than
 * fixed strings.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for im_input: the chat input: the main row, then emotion, media, call and gift, each with its lock mark.
 */
public final class ImInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included row, so its views are reached as mainInput's fields rather
   * than directly from this class.
   */
  @NonNull
  public final ImInputMainBinding mainInput;

  @NonNull
  public final ImageView imInputEmoji;

  @NonNull
  public final ImageView imInputMedia;

  /**
   * Each lock mark is its own ImageView with its own ID, so it can be shown or hidden without
   * changing the icon beside it. The emoji icon has no lock field.
   */
  @NonNull
  public final ImageView imInputMediaLock;

  @NonNull
  public final ImageView imInputCall;

  @NonNull
  public final ImageView imInputCallLock;

  @NonNull
  public final ImageView imInputGift;

  @NonNull
  public final ImageView imInputGiftLock;

  private ImInputBinding(@NonNull LinearLayout rootView, @NonNull ImInputMainBinding mainInput, @NonNull ImageView imInputEmoji, @NonNull ImageView imInputMedia, @NonNull ImageView imInputMediaLock, @NonNull ImageView imInputCall, @NonNull ImageView imInputCallLock, @NonNull ImageView imInputGift, @NonNull ImageView imInputGiftLock) {
    this.rootView = rootView;
    this.mainInput = mainInput;
    this.imInputEmoji = imInputEmoji;
    this.imInputMedia = imInputMedia;
    this.imInputMediaLock = imInputMediaLock;
    this.imInputCall = imInputCall;
    this.imInputCallLock = imInputCallLock;
    this.imInputGift = imInputGift;
    this.imInputGiftLock = imInputGiftLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only borrows its layout params. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.im_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImInputBinding bind(@NonNull View rootView) {
    // The message uses getResourceName, which returns the package-qualified name such as
    // ...:id/main_input, not just the short ID name.
    View mainInputView = ViewBindings.findChildViewById(rootView, R.id.main_input);
    if (mainInputView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.main_input));
    }
    // The nested bind runs before the remaining lookups here. A view missing inside im_input_main
    // therefore throws before any icon below is searched.
    ImInputMainBinding mainInput = ImInputMainBinding.bind(mainInputView);
    ImageView imInputEmoji = ViewBindings.findChildViewById(rootView, R.id.im_input_emoji);
    if (imInputEmoji == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.im_input_emoji));
    }
    ImageView imInputMedia = ViewBindings.findChildViewById(rootView, R.id.im_input_media);
    if (imInputMedia == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.im_input_media));
    }
    ImageView imInputMediaLock = ViewBindings.findChildViewById(rootView, R.id.im_input_media_lock);
    if (imInputMediaLock == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.im_input_media_lock));
    }
    ImageView imInputCall = ViewBindings.findChildViewById(rootView, R.id.im_input_call);
    if (imInputCall == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.im_input_call));
    }
    ImageView imInputCallLock = ViewBindings.findChildViewById(rootView, R.id.im_input_call_lock);
    if (imInputCallLock == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.im_input_call_lock));
    }
    ImageView imInputGift = ViewBindings.findChildViewById(rootView, R.id.im_input_gift);
    if (imInputGift == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.im_input_gift));
    }
    ImageView imInputGiftLock = ViewBindings.findChildViewById(rootView, R.id.im_input_gift_lock);
    if (imInputGiftLock == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.im_input_gift_lock));
    }
    // Reached only when all eight lookups succeeded. The cast requires a LinearLayout root.
    return new ImInputBinding((LinearLayout) rootView, mainInput, imInputEmoji, imInputMedia, imInputMediaLock, imInputCall, imInputCallLock, imInputGift, imInputGiftLock);
  }
}
