/*
 * Connects the group-greeting layout to typed fields: the toolbar, content input, free icon, price
 * and send texts, target count, the target RecyclerView, the SmartRefreshLayout and the history
 * RecyclerView. inflate builds the tree without attaching and passes its root to bind. bind looks
 * the nine children up in declaration order and throws on the first one absent. The constructed
 * object holds only these references, and getRoot returns the top LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_group_greet: the group greeting page: the text, price, targets and the
 * greetings sent before.
 */
public final class ActivityGroupGreetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.EditText contentInput;

  @NonNull
  public final android.widget.ImageView freeIcon;

  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final android.widget.TextView sendButton;

  @NonNull
  public final android.widget.TextView targetCountText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView targetListView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView historyListView;

  /**
   * Private and unchecked; bind is the only caller, and it passes arguments already known to be
   * non-null.
   */
  private ActivityGroupGreetBinding(@NonNull LinearLayout rootView, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.EditText contentInput, @NonNull android.widget.ImageView freeIcon, @NonNull android.widget.TextView priceText, @NonNull android.widget.TextView sendButton, @NonNull android.widget.TextView targetCountText, @NonNull androidx.recyclerview.widget.RecyclerView targetListView, @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, @NonNull androidx.recyclerview.widget.RecyclerView historyListView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentInput = contentInput;
    this.freeIcon = freeIcon;
    this.priceText = priceText;
    this.sendButton = sendButton;
    this.targetCountText = targetCountText;
    this.targetListView = targetListView;
    this.refreshLayout = refreshLayout;
    this.historyListView = historyListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupGreetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach. The root then has no layout params
    // from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupGreetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root; with true it would be parent,
    // and bind would search and cast the wrong view. The parent still lends its layout params, and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_greet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupGreetBinding bind(@NonNull View rootView) {
    // Lookups search the root's descendants, so these ids must sit below the root element, not on
    // it. Each failure stops binding before any later view is looked up.
    androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      // The message resolves the id through the resources, for example "Missing required view with
      // ID: com.welvidor.natives.ivp:id/toolbar".
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    android.widget.EditText contentInput = ViewBindings.findChildViewById(rootView, R.id.content_input);
    if (contentInput == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_input));
    }
    android.widget.ImageView freeIcon = ViewBindings.findChildViewById(rootView, R.id.free_icon);
    if (freeIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.free_icon));
    }
    android.widget.TextView priceText = ViewBindings.findChildViewById(rootView, R.id.price_text);
    if (priceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.price_text));
    }
    android.widget.TextView sendButton = ViewBindings.findChildViewById(rootView, R.id.send_button);
    if (sendButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.send_button));
    }
    android.widget.TextView targetCountText = ViewBindings.findChildViewById(rootView, R.id.target_count_text);
    if (targetCountText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.target_count_text));
    }
    // targetListView and historyListView are both RecyclerViews and are told apart only by id.
    // Swapping their ids in the layout would bind them the wrong way round without any error.
    androidx.recyclerview.widget.RecyclerView targetListView = ViewBindings.findChildViewById(rootView, R.id.target_list_view);
    if (targetListView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.target_list_view));
    }
    com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refresh_layout));
    }
    androidx.recyclerview.widget.RecyclerView historyListView = ViewBindings.findChildViewById(rootView, R.id.history_list_view);
    if (historyListView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.history_list_view));
    }
    // The argument order must match the constructor's parameters. The root cast throws
    // ClassCastException if the layout's top element is not a LinearLayout.
    return new ActivityGroupGreetBinding((LinearLayout) rootView, toolbar, contentInput, freeIcon, priceText, sendButton, targetCountText, targetListView, refreshLayout, historyListView);
  }
}
