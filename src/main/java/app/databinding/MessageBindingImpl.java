/*
 * Binds activity_messsage by walking the inflated tree once with mapBindings, which fills a
 * five-slot array using sViewsWithIds. The constructor then passes the card, avatar, name and
 * message views to the parent class. With no variables, the only state is dirtyFlags:
 * invalidateAll raises it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports it, all under this object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welvidor.rongim.R;

/**
 * The binding of activity_messsage: finds the views by id; the layout has no variables to bind.
 */
public class MessageBindingImpl extends MessageBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view id -> index in the bindings array; index 0 is the root
  static {
    sViewsWithIds.put(R.id.message_card, 1);
    sViewsWithIds.put(R.id.avatar, 2);
    sViewsWithIds.put(R.id.nickname, 3);
    sViewsWithIds.put(R.id.tv_message, 4);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll sets it to 1, and the scheduled
   * executeBindings sets it to 0, so hasPendingBindings turns false only after that first pass.
   */
  public long dirtyFlags = -1;

  public MessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 5 is the root at index 0 plus the four ids mapped above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public MessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (CardView) bindings[1],
        (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4]);
    this.messageRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
