/*
 * Binds the activity_visitor layout and holds its views as final fields that the constructor sets
 * once: an empty-state text, a carbon TextView, a slogan text, a ConstraintLayout Group, a
 * SmartRefreshLayout, the visitor RecyclerView and a Toolbar. k, m and p fill in
 * DataBindingUtil.getDefaultComponent() and forward to l, s and r. Those three call
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_visitor and cast the result.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiyujiaoyou.xyjy.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityVisitorBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  /**
   * This field is typed as carbon.widget.TextView, unlike emptyView and openMemberSlogan, which
   * are android.widget.TextView, so code that uses it needs the carbon class.
   */
  @NonNull
  public final carbon.widget.TextView openMember;

  /**
   * This is a ConstraintLayout Group, so changing its visibility applies to each view it
   * references, and those views are shown or hidden as one unit.
   */
  @NonNull
  public final Group openMemberGroup;

  @NonNull
  public final TextView openMemberSlogan;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView visitorList;

  @NonNull
  public final Toolbar visitorToolbar;

  public ActivityVisitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, carbon.widget.TextView openMember, Group openMemberGroup,
      TextView openMemberSlogan, SmartRefreshLayout refreshLayout, RecyclerView visitorList,
      Toolbar visitorToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.openMember = openMember;
    this.openMemberGroup = openMemberGroup;
    this.openMemberSlogan = openMemberSlogan;
    this.refreshLayout = refreshLayout;
    this.visitorList = visitorList;
    this.visitorToolbar = visitorToolbar;
  }

  /**
   * Binds an existing view with the component from DataBindingUtil.getDefaultComponent(). l accepts any component, including
   * null.
   */
  public static ActivityVisitorBinding k(@NonNull View view) {
    return l(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVisitorBinding l(@NonNull View view, @Nullable Object component) {
    return (ActivityVisitorBinding)bind(component, view, R.layout.activity_visitor);
  }

  @NonNull
  public static ActivityVisitorBinding m(@NonNull LayoutInflater inflater) {
    return s(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as r, with the component from DataBindingUtil.getDefaultComponent() filled in.
   */
  @NonNull
  public static ActivityVisitorBinding p(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return r(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVisitorBinding r(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing true for attachToRoot requires a non-null root, and the inflated layout is added to
    // it.
    return (ActivityVisitorBinding)inflateInternal(inflater, R.layout.activity_visitor, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVisitorBinding s(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply the root's layout params.
    return (ActivityVisitorBinding)inflateInternal(inflater, R.layout.activity_visitor, null, false, component);
  }
}
