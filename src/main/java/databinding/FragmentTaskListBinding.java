/*
 * Binds the fragment_task_list layout: a NestedScrollView root with two LinearLayout sections,
 * each holding its own RecyclerView. inflate builds the tree and hands the root to bind, which
 * resolves all four children before calling the constructor. Unlike the other bindings here, the
 * root field and the constructor are public, so callers can also build an instance from views they
 * already hold, without any ID checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for fragment_task_list: the task page: the newcomer tasks and the daily tasks, each section hidden until loaded.
 */
public final class FragmentTaskListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout noviceLayout;

  @NonNull
  public final RecyclerView noviceList;

  @NonNull
  public final LinearLayout dailyLayout;

  @NonNull
  public final RecyclerView dailyList;

  public FragmentTaskListBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout noviceLayout, @NonNull RecyclerView noviceList, @NonNull LinearLayout dailyLayout, @NonNull RecyclerView dailyList) {
    this.rootView = rootView;
    this.noviceLayout = noviceLayout;
    this.noviceList = noviceList;
    this.dailyLayout = dailyLayout;
    this.dailyList = dailyList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only borrows its layout params. With attachToParent true, a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskListBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported.
    int id;
    // The labeled block lets every failed lookup share one throw: a break jumps past the return,
    // and id still holds the ID that was tried last. The label and the String variable below can
    // both be named missingId because Java keeps labels and local variables in separate
    // namespaces.
    missingId: {
      id = R.id.novice_layout;
      LinearLayout noviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noviceLayout == null) {
        break missingId;
      }
      id = R.id.novice_list;
      RecyclerView noviceList = ViewBindings.findChildViewById(rootView, id);
      if (noviceList == null) {
        break missingId;
      }
      id = R.id.daily_layout;
      LinearLayout dailyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyLayout == null) {
        break missingId;
      }
      id = R.id.daily_list;
      RecyclerView dailyList = ViewBindings.findChildViewById(rootView, id);
      if (dailyList == null) {
        break missingId;
      }
      // Reached only when all four lookups succeeded. The cast requires a NestedScrollView root,
      // or it throws ClassCastException.
      return new FragmentTaskListBinding((NestedScrollView) rootView, noviceLayout, noviceList, dailyLayout, dailyList);
    }
    // getResourceName turns the int ID back into its full package-qualified name. For example, if
    // daily_layout is absent, id was set to R.id.daily_layout just before the break, so the
    // message ends in id/daily_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
