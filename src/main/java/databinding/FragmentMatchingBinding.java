/*
 * Binds fragment_matching, a FrameLayout root with six avatar images, a mine_avatar image, a
 * hang-up icon, a free tip text, a price text and an AudioLoading animation. bind looks up the
 * eleven children one after another and throws at the first one missing; otherwise it builds the
 * binding through the private constructor. Its error messages spell each id out as text rather
 * than asking Resources for the name, so a failure report needs no resource lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.widget.AudioLoading;

/**
 * Binding for fragment_matching: the views the code uses.
 */
public final class FragmentMatchingBinding implements ViewBinding {
  /**
   * Private; reach it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar01;

  @NonNull
  public final ImageView avatar02;

  @NonNull
  public final ImageView avatar03;

  @NonNull
  public final ImageView avatar04;

  @NonNull
  public final ImageView avatar05;

  @NonNull
  public final ImageView avatar06;

  @NonNull
  public final TextView freeTip;

  @NonNull
  public final ImageView hangUp;

  @NonNull
  public final TextView matchPrice;

  @NonNull
  public final AudioLoading matchingAnim;

  @NonNull
  public final ImageView mineAvatar;

  /**
   * Private, so every instance comes from bind with all eleven views present.
   */
  private FragmentMatchingBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar01, @NonNull ImageView avatar02, @NonNull ImageView avatar03, @NonNull ImageView avatar04, @NonNull ImageView avatar05, @NonNull ImageView avatar06, @NonNull TextView freeTip, @NonNull ImageView hangUp, @NonNull TextView matchPrice, @NonNull AudioLoading matchingAnim, @NonNull ImageView mineAvatar) {
    this.rootView = rootView;
    this.avatar01 = avatar01;
    this.avatar02 = avatar02;
    this.avatar03 = avatar03;
    this.avatar04 = avatar04;
    this.avatar05 = avatar05;
    this.avatar06 = avatar06;
    this.freeTip = freeTip;
    this.hangUp = hangUp;
    this.matchPrice = matchPrice;
    this.matchingAnim = matchingAnim;
    this.mineAvatar = mineAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchingBinding bind(@NonNull View rootView) {
    // The six avatar lookups run in order from 01 to 06. If two are missing, only the
    // lower-numbered one is reported, since the first throw ends bind.
    ImageView avatar01 = ViewBindings.findChildViewById(rootView, R.id.avatar_01);
    if (avatar01 == null) {
      // The id appears as a literal in the message, so renaming the id in the layout without
      // editing this string leaves the message naming the old id.
      throw new NullPointerException("Missing required view with ID: avatar_01");
    }
    ImageView avatar02 = ViewBindings.findChildViewById(rootView, R.id.avatar_02);
    if (avatar02 == null) {
      throw new NullPointerException("Missing required view with ID: avatar_02");
    }
    ImageView avatar03 = ViewBindings.findChildViewById(rootView, R.id.avatar_03);
    if (avatar03 == null) {
      throw new NullPointerException("Missing required view with ID: avatar_03");
    }
    ImageView avatar04 = ViewBindings.findChildViewById(rootView, R.id.avatar_04);
    if (avatar04 == null) {
      throw new NullPointerException("Missing required view with ID: avatar_04");
    }
    ImageView avatar05 = ViewBindings.findChildViewById(rootView, R.id.avatar_05);
    if (avatar05 == null) {
      throw new NullPointerException("Missing required view with ID: avatar_05");
    }
    ImageView avatar06 = ViewBindings.findChildViewById(rootView, R.id.avatar_06);
    if (avatar06 == null) {
      throw new NullPointerException("Missing required view with ID: avatar_06");
    }
    TextView freeTip = ViewBindings.findChildViewById(rootView, R.id.free_tip);
    if (freeTip == null) {
      throw new NullPointerException("Missing required view with ID: free_tip");
    }
    ImageView hangUp = ViewBindings.findChildViewById(rootView, R.id.hang_up);
    if (hangUp == null) {
      throw new NullPointerException("Missing required view with ID: hang_up");
    }
    TextView matchPrice = ViewBindings.findChildViewById(rootView, R.id.match_price);
    if (matchPrice == null) {
      throw new NullPointerException("Missing required view with ID: match_price");
    }
    // Cast to AudioLoading on assignment; another view class under matching_anim gives
    // ClassCastException.
    AudioLoading matchingAnim = ViewBindings.findChildViewById(rootView, R.id.matching_anim);
    if (matchingAnim == null) {
      throw new NullPointerException("Missing required view with ID: matching_anim");
    }
    // mine_avatar is checked last, so it is named only when every other child exists.
    ImageView mineAvatar = ViewBindings.findChildViewById(rootView, R.id.mine_avatar);
    if (mineAvatar == null) {
      throw new NullPointerException("Missing required view with ID: mine_avatar");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentMatchingBinding((FrameLayout) rootView, avatar01, avatar02, avatar03, avatar04, avatar05, avatar06, freeTip, hangUp, matchPrice, matchingAnim, mineAvatar);
  }
}
