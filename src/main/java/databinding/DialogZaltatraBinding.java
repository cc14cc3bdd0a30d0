/*
 * Binds the dialog_zaltatra layout, a FrameLayout root holding a remaining-time text, a roller
 * entry icon, two RecyclerViews for days and tasks, several status texts and a loading
 * FrameLayout. inflate loads the layout and passes the root to bind. bind looks up the nine
 * children in declared order and builds the binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing id. Ids resolve through the sdk package's R class
 * rather than the one the other bindings import.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.sdk.R;

/**
 * Binding for dialog_zaltatra (the 7-day event): time left, the day row, the day's tasks, its draw chances and progress, the wheel entry and the loading cover.
 */
public final class DialogZaltatraBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final ImageView rollerEntry;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final TextView dayTaskDesc;

  @NonNull
  public final TextView drawNum;

  @NonNull
  public final TextView dayTaskStatus;

  @NonNull
  public final TextView obtainRollerCount;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * Public constructor with no null checks; bind is the checked path.
   */
  public DialogZaltatraBinding(@NonNull FrameLayout rootView, @NonNull TextView remainTime, @NonNull ImageView rollerEntry, @NonNull RecyclerView dayList, @NonNull TextView dayTaskDesc, @NonNull TextView drawNum, @NonNull TextView dayTaskStatus, @NonNull TextView obtainRollerCount, @NonNull RecyclerView taskList, @NonNull FrameLayout loadingLayout) {
    this.rootView = rootView;
    this.remainTime = remainTime;
    this.rollerEntry = rollerEntry;
    this.dayList = dayList;
    this.dayTaskDesc = dayTaskDesc;
    this.drawNum = drawNum;
    this.dayTaskStatus = dayTaskStatus;
    this.obtainRollerCount = obtainRollerCount;
    this.taskList = taskList;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZaltatraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZaltatraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent requires a non-null parent, because the inflater itself never attaches.
    View root = inflater.inflate(R.layout.dialog_zaltatra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZaltatraBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    // Nine lookups share this block, and any null breaks out with id naming that view. For
    // example, a missing draw_num leaves id at R.id.draw_num even though the four earlier lookups
    // succeeded.
    missingId: {
      id = R.id.remain_time;
      TextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }
      id = R.id.roller_entry;
      ImageView rollerEntry = ViewBindings.findChildViewById(rootView, id);
      if (rollerEntry == null) {
        break missingId;
      }
      id = R.id.day_list;
      // dayList and taskList are both RecyclerViews; this lookup sets up neither adapters nor
      // layout managers.
      RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }
      id = R.id.day_task_desc;
      TextView dayTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (dayTaskDesc == null) {
        break missingId;
      }
      id = R.id.draw_num;
      TextView drawNum = ViewBindings.findChildViewById(rootView, id);
      if (drawNum == null) {
        break missingId;
      }
      id = R.id.day_task_status;
      TextView dayTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (dayTaskStatus == null) {
        break missingId;
      }
      id = R.id.obtain_roller_count;
      TextView obtainRollerCount = ViewBindings.findChildViewById(rootView, id);
      if (obtainRollerCount == null) {
        break missingId;
      }
      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }
      // loadingLayout is the last lookup, so it is named only when all eight earlier views were
      // present.
      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The root must be a FrameLayout for this cast.
      return new DialogZaltatraBinding((FrameLayout) rootView, remainTime, rollerEntry, dayList, dayTaskDesc, drawNum, dayTaskStatus, obtainRollerCount, taskList, loadingLayout);
    }
    // getResourceName gives the package-qualified name, which is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
