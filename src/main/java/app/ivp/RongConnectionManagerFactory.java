/*
 * Produces RongConnectionManager instances for dependency injection: get() and newInstance()
 * construct a new manager on each call, and create() returns the single shared factory held in
 * InstanceHolder. The singleton scope from the metadata is enforced by the component that holds
 * this factory, not here.
 */
package app.ivp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RongConnectionManagerFactory implements Factory<RongConnectionManager> {
  @Override
  public RongConnectionManager get() {
    return newInstance();
  }

  public static RongConnectionManagerFactory create() {
    return RongConnectionManagerFactory.InstanceHolder.instance();
  }

  public static RongConnectionManager newInstance() {
    return new RongConnectionManager();
  }

  public static final class InstanceHolder {
    public static final RongConnectionManagerFactory INSTANCE = new RongConnectionManagerFactory();

    public static RongConnectionManagerFactory instance() {
      return INSTANCE;
    }
  }
}
