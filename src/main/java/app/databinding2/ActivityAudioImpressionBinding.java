/*
 * Holds typed references to the views of R.layout.activity_audio_impression and gives static
 * factories that either inflate that layout or bind a view already inflated from it, all through
 * the data-binding library. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so each binding returned is an
 * instance of a concrete subclass that calls the constructor with the views already located.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.opensource.svgaplayer.SVGAImageView;
import com.xiyujiaoyou.xyjy.R;

public abstract class ActivityAudioImpressionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final SVGAImageView avatarSvga;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView callEnd;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageView contentBg;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * done is a carbon.widget.TextView, while callEnd, impressionHint and nickname are
   * android.widget.TextView, so code that uses done gets the carbon type's API.
   */
  @NonNull
  public final carbon.widget.TextView done;

  @NonNull
  public final ImageView finish;

  @NonNull
  public final TextView impressionHint;

  @NonNull
  public final ConstraintLayout impressionRoot;

  @NonNull
  public final TextView nickname;

  /**
   * Each view argument is stored once in a final field and never reassigned, so a field keeps
   * referring to the same view for the life of the binding; the component, root and local field
   * count go straight to ViewDataBinding.
   */
  public ActivityAudioImpressionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, FrameLayout avatarLayout, SVGAImageView avatarSvga, Space bottomSpace,
      TextView callEnd, ChipGroup chipGroup, ImageView contentBg, ConstraintLayout contentLayout,
      carbon.widget.TextView done, ImageView finish, TextView impressionHint,
      ConstraintLayout impressionRoot, TextView nickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.avatarSvga = avatarSvga;
    this.bottomSpace = bottomSpace;
    this.callEnd = callEnd;
    this.chipGroup = chipGroup;
    this.contentBg = contentBg;
    this.contentLayout = contentLayout;
    this.done = done;
    this.finish = finish;
    this.impressionHint = impressionHint;
    this.impressionRoot = impressionRoot;
    this.nickname = nickname;
  }

  @NonNull
  public static ActivityAudioImpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; with root null the view comes
    // back detached, as in the two-argument form below.
    return ViewDataBinding.<ActivityAudioImpressionBinding>inflateInternal(inflater, R.layout.activity_audio_impression, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAudioImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the caller must
    // place the binding's root view into a parent itself.
    return ViewDataBinding.<ActivityAudioImpressionBinding>inflateInternal(inflater, R.layout.activity_audio_impression, null, false, component);
  }

  public static ActivityAudioImpressionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioImpressionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating; the library's result is cast, so it must be a
    // binding of this layout for the cast to hold.
    return (ActivityAudioImpressionBinding)bind(component, view, R.layout.activity_audio_impression);
  }
}
