/*
 * Binds the activity_search_fate layout, whose root is a FrameLayout, to a toolbar, filter text, a
 * ComposeView, a refreshable list with an empty-state layout, two button texts and a nested
 * binding for an included input layout. bind resolves the views in order and wraps the include's
 * root in its own binding. Any missing id aborts with a NullPointerException that names it.
 * inflate only builds the tree and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvidor.natives.ivp.R;

/**
 * Binding for activity_search_fate: the fate search: card days, the fate conversations, search again and the message input.
 */
public final class ActivitySearchFateBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, unlike the LinearLayout roots of the other bindings.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView filterButton;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView keyboardButton;

  @NonNull
  public final TextView searchButton;

  /**
   * This field holds a binding, not a View. The included layout's children are reached through it.
   */
  @NonNull
  public final LayoutFateSearchInputBinding fateInputLayout;

  /**
   * The constructor is private, so instances exist only after bind has succeeded.
   */
  private ActivitySearchFateBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView filterButton, @NonNull ComposeView composeView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyLayout, @NonNull TextView keyboardButton, @NonNull TextView searchButton, @NonNull LayoutFateSearchInputBinding fateInputLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.filterButton = filterButton;
    this.composeView = composeView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.keyboardButton = keyboardButton;
    this.searchButton = searchButton;
    this.fateInputLayout = fateInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with the parent used only for layout params. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search_fate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFateBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Each step writes id before its lookup. For example, if empty_layout is missing, id is
    // R.id.empty_layout at the break and the throw names it.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.filter_button;
      TextView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.compose_view;
      // A ComposeView is found like any other view. Nothing is set as its content here.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_button;
      TextView keyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.fate_input_layout;
      // The include is first found as a plain View by its own id, and only the null check uses
      // this id.
      View fateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fateInputLayout == null) {
        break missingId;
      }
      // The include's root is handed to the nested binding's bind. An exception thrown from there
      // is not one of the breaks, so it passes straight out of this method without going through
      // the throw below.
      LayoutFateSearchInputBinding binding_fateInputLayout = LayoutFateSearchInputBinding.bind(fateInputLayout);

      // The cast requires the layout root to be a FrameLayout.
      return new ActivitySearchFateBinding((FrameLayout) rootView, toolbar, filterButton, composeView, refreshLayout, recyclerView, emptyLayout, keyboardButton, searchButton, binding_fateInputLayout);
    }
    // id holds the first view that was not found, converted here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
