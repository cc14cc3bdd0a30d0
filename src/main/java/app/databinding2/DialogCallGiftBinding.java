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
import gift.store.SocialGiftViewModel;

/**
 * Binding for dialog_call_gift: the views the screen uses and its variable viewModel.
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

  @Nullable
  protected SocialGiftViewModel mViewModel;

  public DialogCallGiftBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.contentLayout = root.findViewById(R.id.content_layout);
    this.tabLayout = root.findViewById(R.id.tab_layout);
    this.viewpager2ImGift = root.findViewById(R.id.viewpager2_im_gift);
    this.indicator = root.findViewById(R.id.indicator);
    this.balanceLayout = root.findViewById(R.id.balance_layout);
    this.balanceText = root.findViewById(R.id.balance_text);
    this.rechargeButton = root.findViewById(R.id.recharge_button);
    setRootTag(root);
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

  public void setViewModel(@Nullable SocialGiftViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Nullable
  public SocialGiftViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
