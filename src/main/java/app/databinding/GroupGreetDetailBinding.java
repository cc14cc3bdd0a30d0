/*
 * Binds the activity_group_greet_detail layout to final fields: a toolbar, avatar and nickname,
 * greeting content, count and time text, a target RecyclerView, a divider and top and bottom
 * background images. inflate creates the root without attaching it, adds it to the parent on
 * request, and passes it to bind. bind resolves the ten children by id in a fixed order, throws on
 * the first missing one, and casts the root to an androidx ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ImageView;

import com.welvidor.rongim.R;

public final class GroupGreetDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A carbon ImageView, unlike bottomBg and topBg, which are fully qualified as
   * android.widget.ImageView.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final android.widget.ImageView bottomBg;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView greetedContent;

  @NonNull
  public final TextView greetedNum;

  @NonNull
  public final TextView greetedTime;

  @NonNull
  public final TextView nicknameGreeting;

  @NonNull
  public final RecyclerView targetList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final android.widget.ImageView topBg;

  /**
   * Stores the arguments as given. Non-null is ensured only when the object comes from bind.
   */
  public GroupGreetDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull android.widget.ImageView bottomBg, @NonNull View divider, @NonNull TextView greetedContent,
      @NonNull TextView greetedNum, @NonNull TextView greetedTime,
      @NonNull TextView nicknameGreeting, @NonNull RecyclerView targetList,
      @NonNull Toolbar toolbar, @NonNull android.widget.ImageView topBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomBg = bottomBg;
    this.divider = divider;
    this.greetedContent = greetedContent;
    this.greetedNum = greetedNum;
    this.greetedTime = greetedTime;
    this.nicknameGreeting = nicknameGreeting;
    this.targetList = targetList;
    this.toolbar = toolbar;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupGreetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupGreetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater returning this layout's root instead of the parent, which
    // bind requires. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_group_greet_detail, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupGreetDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id still set
    // to the view that was missing.
    missingId: {
      id = R.id.avatar;
      // The result is typed to the carbon ImageView. If the view found under this id is not of
      // that type, the assignment throws ClassCastException.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom_bg;
      android.widget.ImageView bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.greeted_content;
      TextView greetedContent = ViewBindings.findChildViewById(rootView, id);
      if (greetedContent == null) {
        break missingId;
      }

      id = R.id.greeted_num;
      TextView greetedNum = ViewBindings.findChildViewById(rootView, id);
      if (greetedNum == null) {
        break missingId;
      }

      id = R.id.greeted_time;
      TextView greetedTime = ViewBindings.findChildViewById(rootView, id);
      if (greetedTime == null) {
        break missingId;
      }

      id = R.id.nickname_greeting;
      TextView nicknameGreeting = ViewBindings.findChildViewById(rootView, id);
      if (nicknameGreeting == null) {
        break missingId;
      }

      id = R.id.target_list;
      // Only the RecyclerView is resolved here. Its adapter and layout manager must be set by the
      // caller.
      RecyclerView targetList = ViewBindings.findChildViewById(rootView, id);
      if (targetList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      android.widget.ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if the
      // layout root is not an androidx ConstraintLayout.
      return new GroupGreetDetailBinding((ConstraintLayout) rootView, avatar, bottomBg, divider,
          greetedContent, greetedNum, greetedTime, nicknameGreeting, targetList, toolbar, topBg);
    }
    // getResourceName gives the readable name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
