/*
 * Dagger factory for the session-id interceptor. create() hands out one shared factory held in a
 * nested holder class, while each get() still builds a new interceptor.
 */
package app.network.interceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionIdInterceptor_Factory implements Factory<SessionIdInterceptor> {
  @Override
  public SessionIdInterceptor get() {
    return newInstance();
  }

  public static SessionIdInterceptor_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SessionIdInterceptor newInstance() {
    return new SessionIdInterceptor();
  }

  /**
   * The holder's static field is initialized when the holder class is first used, which gives a
   * single lazily created factory.
   */
  public static final class InstanceHolder {
    public static final SessionIdInterceptor_Factory INSTANCE = new SessionIdInterceptor_Factory();

    public static SessionIdInterceptor_Factory getInstance() {
      return INSTANCE;
    }
  }
}
