/*
 * Overrides injectMembers to cast the given component to ActivityInjector and inject itself as
 * FateConversationActivity.
 */
package lq;

import com.welvidor.natives.ivp.mainpage.fate.conversation.FateConversationActivity;

/** Hilt base of FateConversationActivity: injected through lq.ActivityInjector. */
public abstract class FateConversationActivityBase extends app.base.HiltRechargeActivityBase {

  @Override
  protected void injectMembers(Object component) {
    ((ActivityInjector) component).injectFateConversationActivity((FateConversationActivity) this);
  }
}
