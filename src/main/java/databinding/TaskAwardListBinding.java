/*
 * Holds typed references to the views of the task_award_list layout, whose root is a LinearLayout.
 * The inflate overloads build the view tree and pass its root to bind. bind looks up the close
 * icon, task name, countdown, award RecyclerView and action view by id, and throws on the first
 * one it cannot find. Callers reach the whole tree through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for task_award_list: a limited task: its name, countdown, award list, action and close buttons.
 */
public final class TaskAwardListBinding implements ViewBinding {
  /**
   * The inflated root itself. bind casts the view it is given to LinearLayout, so a different root
   * type throws ClassCastException before any binding is built.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final RecyclerView rvAward;

  @NonNull
  public final TextView btnAction;

  public TaskAwardListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTaskName, @NonNull TextView tvCountdown, @NonNull RecyclerView rvAward, @NonNull TextView btnAction) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTaskName = tvTaskName;
    this.tvCountdown = tvCountdown;
    this.rvAward = rvAward;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskAwardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no container to become layout params,
    // and the caller must attach the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskAwardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // the view bind needs; parent is used only for layout params.
    View root = inflater.inflate(R.layout.task_award_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskAwardListBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    // Any break out of this block leaves id holding the view that was not found, and the lines
    // after the block report it. For example, if tv_countdown is absent, the close icon and task
    // name are found, id ends as R.id.tv_countdown, and the message names that id.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }
      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }
      id = R.id.rv_award;
      RecyclerView rvAward = ViewBindings.findChildViewById(rootView, id);
      if (rvAward == null) {
        break missingId;
      }
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }
      return new TaskAwardListBinding((LinearLayout) rootView, ivClose, tvTaskName, tvCountdown, rvAward, btnAction);
    }
    // getResourceName yields the full package:type/entry name of the id, so the message identifies
    // the view by its layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
