/*
 * Ties the gift dialog layout to a CallGiftViewModel. setViewModel, and changes to the model's
 * balance LiveData, set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, writes the balance text, and swaps the click listeners of the recharge and
 * send buttons only when the model changed or everything was invalidated. All flag reads and
 * writes hold the binding's own lock, so the rebind sees one consistent set of bits.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.R;
import androidx.lifecycle.LiveData;
import audio.gift.CallGiftViewModel;

/**
 * Binding for dialog_call_gift: the views the screen uses and its variable viewModel, whose
 * balance text it shows; the recharge button opens the recharge flow, the send button sends the
 * selected gift.
 */
public class DialogCallGiftBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager2ImGift;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final carbon.widget.ConstraintLayout balanceLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ImageView rechargeButton;

  @NonNull
  public final TextView sendButton;

  @Nullable
  protected CallGiftViewModel mViewModel;

  // Bit 0: the balance text changed, bit 1: the view model changed, bit 2: everything.
  private long mDirtyFlags = 0;

  public DialogCallGiftBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 1 reserves one observed-field slot. Slot 0 holds the balance LiveData registered in
    // executeBindings and reported to onFieldChange.
    super(component, root, 1);
    this.contentLayout = root.findViewById(R.id.content_layout);
    this.tabLayout = root.findViewById(R.id.tab_layout);
    this.viewpager2ImGift = root.findViewById(R.id.viewpager2_im_gift);
    this.indicator = root.findViewById(R.id.indicator);
    this.balanceLayout = root.findViewById(R.id.balance_layout);
    this.balanceText = root.findViewById(R.id.balance_text);
    this.rechargeButton = root.findViewById(R.id.recharge_button);
    this.sendButton = root.findViewById(R.id.send_button);
    setRootTag(root);
    // Setting the everything bit makes the first pass write the text and handle the listeners.
    // With no model set yet, that pass clears both listeners.
    invalidateAll();
  }

  @NonNull
  public static DialogCallGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_call_gift, root, attachToRoot);
  }

  public void setViewModel(@Nullable CallGiftViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Nullable
  public CallGiftViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the view model's balance text.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true tells the base class a rebind is needed. Only bit 0 is set, so the next
      // pass rewrites the text and leaves the listeners as they are.
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the bits under the lock means a change arriving after this point sets
      // fresh bits and schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    final CallGiftViewModel viewModel = mViewModel;
    String balance = null;
    LiveData<String> balanceData = viewModel != null ? viewModel.getBalanceText() : null;
    // Puts the current LiveData in slot 0 and replaces any earlier one. A null model passes null,
    // which drops the old observation.
    updateLiveDataRegistration(0, balanceData);
    if (balanceData != null) {
      balance = balanceData.getValue();
    }
    // Runs on every pass, whatever bits are set. A null model, or a LiveData with no value yet,
    // leaves the text empty.
    balanceText.setText(balance);
    // 0x6 covers bits 1 and 2. A balance-only change gives 0x1 & 0x6 = 0, so the listeners are
    // left alone.
    if ((dirtyFlags & 0x6L) != 0) {
      if (viewModel == null) {
        rechargeButton.setOnClickListener(null);
        sendButton.setOnClickListener(null);
      } else {
        // The lambdas capture the local viewModel, so a new model reaches the buttons only after
        // this branch runs again. The recharge click calls showGiftPanel.
        rechargeButton.setOnClickListener(v -> viewModel.showGiftPanel());
        sendButton.setOnClickListener(v -> viewModel.sendSelectedGift());
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing, because bit 2 alone already makes every part of executeBindings
      // run.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }
}
