/*
 * Binds quick_match_entry: a ConstraintLayout with three text views and a ConstraintLayout Group.
 * bind checks each id in turn and throws at once on the first absent one. Its message is a fixed
 * text naming the id, not a resolved resource name. The constructor is private, so bind is the
 * single way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for quick_match_entry: the views the code uses.
 */
public final class QuickMatchEntryBinding implements ViewBinding {
  /**
   * Private like the constructor; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hostVideoMatch;

  @NonNull
  public final TextView hostAudioMatch;

  @NonNull
  public final TextView matching;

  /**
   * A Group has no children of its own; it refers to other views by id so they can be shown or
   * hidden together, and it is found by id like any other view.
   */
  @NonNull
  public final Group answerGroup;

  private QuickMatchEntryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hostVideoMatch, @NonNull TextView hostAudioMatch, @NonNull TextView matching, @NonNull Group answerGroup) {
    this.rootView = rootView;
    this.hostVideoMatch = hostVideoMatch;
    this.hostAudioMatch = hostAudioMatch;
    this.matching = matching;
    this.answerGroup = answerGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickMatchEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickMatchEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the ConstraintLayout root rather than the parent.
    View root = inflater.inflate(R.layout.quick_match_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickMatchEntryBinding bind(@NonNull View rootView) {
    // Each check throws straight away instead of breaking to a shared handler. No getResourceName
    // call is made, and the message text is written into the code.
    TextView hostVideoMatch = ViewBindings.findChildViewById(rootView, R.id.host_video_match);
    if (hostVideoMatch == null) {
      throw new NullPointerException("Missing required view with ID: host_video_match");
    }
    TextView hostAudioMatch = ViewBindings.findChildViewById(rootView, R.id.host_audio_match);
    if (hostAudioMatch == null) {
      throw new NullPointerException("Missing required view with ID: host_audio_match");
    }
    TextView matching = ViewBindings.findChildViewById(rootView, R.id.matching);
    if (matching == null) {
      throw new NullPointerException("Missing required view with ID: matching");
    }
    // The Group is checked last, so if both matching and answer_group are missing, the message
    // names matching.
    Group answerGroup = ViewBindings.findChildViewById(rootView, R.id.answer_group);
    if (answerGroup == null) {
      throw new NullPointerException("Missing required view with ID: answer_group");
    }
    // The ConstraintLayout cast runs only when all four children are found, so a wrong root type
    // shows up as ClassCastException, not NullPointerException.
    return new QuickMatchEntryBinding((ConstraintLayout) rootView, hostVideoMatch, hostAudioMatch, matching, answerGroup);
  }
}
