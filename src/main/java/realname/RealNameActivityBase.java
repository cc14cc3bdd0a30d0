/*
 * Answers the parent's injectMembers hook by casting the given component and this activity to
 * their concrete types, so a subclass other than RealNameActivity fails the cast.
 */
package realname;

import com.welvidor.natives.ivp.mainpage.realname.RealNameActivity;
import uq.ActivityInjector;

/** Hilt base of RealNameActivity: injected through uq.ActivityInjector. */
public abstract class RealNameActivityBase extends app.base.HiltRechargeActivityBase {

  @Override
  protected void injectMembers(Object component) {
    ((ActivityInjector) component).injectRealNameActivity((RealNameActivity) this);
  }
}
