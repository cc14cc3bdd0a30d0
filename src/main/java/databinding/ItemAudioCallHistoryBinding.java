/*
 * Holds the History for one call-history row and writes its nickname into the row's TextView,
 * which is also the root view. setVariable stores the item and sets the dirty flag,
 * executeBindings clears the flag and pushes the text, and hasPendingBindings reports the flag
 * between the two.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.BR;
import com.welvidor.ivp.core.api.model.History;

/**
 * Binding for item_audio_call_history, a row of AudioCallHistoryActivity's ItemListAdapter: its
 * variable item (History) shows the other user's nickname.
 */
public class ItemAudioCallHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView nickname;

  @Nullable
  private History item;

  private boolean dirty;

  public ItemAudioCallHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.nickname = (TextView) root;
    setRootTag(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Any id other than BR.item returns false and leaves the state unchanged; a value that is not
    // a History throws ClassCastException.
    if (variableId != BR.item) {
      return false;
    }
    item = (History) value;
    dirty = true;
    return true;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    // A null item clears the text.
    nickname.setText(item == null ? null : item.getNickname());
  }

  @Override
  public void invalidateAll() {
    dirty = true;
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }
}
