/*
 * Casts the component it receives to fr.ActivityInjector and itself to ChooseTagActivity. The
 * second cast throws ClassCastException for any subclass that isn't a ChooseTagActivity.
 */
package fr;

import com.welvidor.natives.ivp.profile.tag.ChooseTagActivity;

/** Hilt base of ChooseTagActivity: injected through fr.ActivityInjector. */
public abstract class ChooseTagActivityBase extends app.base.HiltRechargeActivityBase {

  @Override
  protected void injectMembers(Object component) {
    ((ActivityInjector) component).injectChooseTagActivity((ChooseTagActivity) this);
  }
}
