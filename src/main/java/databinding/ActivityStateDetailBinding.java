/*
 * Data binding for the state detail screen. The constructor looks up eight views under the given
 * root once, keeps them in final fields, and then tags the root so the data binding library can
 * map that view back to this binding. The layout binds no expressions, so the overrides report no
 * variables, no observed fields and no pending work, and executeBindings has nothing to run.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.chatroom.ui.IMEmotionView;

/**
 * Binding for activity_state_detail: the toolbar, the state (with its comments) in a scroll view
 * under a touch mask, the comment input with its emoji switch and send button, and the emoji panel
 * that shares the keyboard's place. The layout declares no variables.
 */
public class ActivityStateDetailBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final View mask;
  @NonNull
  public final EditText etComment;
  @NonNull
  public final ImageView ivEmoji;
  @NonNull
  public final TextView btnSend;
  @NonNull
  public final KPSwitchPanelFrameLayout kbPanel;
  @NonNull
  public final IMEmotionView emojiPanel;

  public ActivityStateDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 tells the base class there are no observable local fields, which is why onFieldChange
    // can always return false.
    super(component, root, 0);
    // Each lookup searches the root and its whole subtree by id, and each runs once, here.
    this.toolbar = root.findViewById(R.id.toolbar);
    this.scrollView = root.findViewById(R.id.scroll_view);
    this.mask = root.findViewById(R.id.mask);
    this.etComment = root.findViewById(R.id.et_comment);
    this.ivEmoji = root.findViewById(R.id.iv_emoji);
    this.btnSend = root.findViewById(R.id.btn_send);
    this.kbPanel = root.findViewById(R.id.kb_panel);
    this.emojiPanel = root.findViewById(R.id.emoji_panel);
    // Tags the root with this binding so that DataBindingUtil.getBinding on that view returns this
    // instance.
    setRootTag(root);
  }

  @NonNull
  public static ActivityStateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil does the attaching itself, so attachToRoot is passed straight through
    // instead of calling addView by hand.
    return DataBindingUtil.inflate(inflater, R.layout.activity_state_detail, root, attachToRoot);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returns false for every id: the layout has no variables to accept.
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
