/*
 * Wraps fragment_state_comment, a FrameLayout holding a comment RecyclerView and a loading
 * container. bind finds both by id and throws NullPointerException with the literal id if either
 * is absent; both inflate overloads end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for fragment_state_comment: the views the screen uses.
 */
public final class FragmentStateCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView commentList;

  /**
   * A plain FrameLayout, not a nested binding, so views inside it are reached through the layout
   * rather than through typed fields.
   */
  @NonNull
  public final FrameLayout loadingLayout;

  private FragmentStateCommentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView commentList, @NonNull FrameLayout loadingLayout) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStateCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the return value is the inflated FrameLayout. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_state_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateCommentBinding bind(@NonNull View rootView) {
    RecyclerView commentList = ViewBindings.findChildViewById(rootView, R.id.comment_list);
    if (commentList == null) {
      throw new NullPointerException("Missing required view with ID: comment_list");
    }
    FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loading_layout);
    if (loadingLayout == null) {
      throw new NullPointerException("Missing required view with ID: loading_layout");
    }
    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new FragmentStateCommentBinding((FrameLayout) rootView, commentList, loadingLayout);
  }
}
