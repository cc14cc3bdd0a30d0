/*
 * Creates LoginStateManager objects through its no-argument constructor: get() forwards to
 * newInstance(), and create() returns one shared factory. The singleton scope named in the
 * metadata is applied by the component that holds this factory, so newInstance() itself builds a
 * new object on every call.
 */
package app.ivp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NoArgProviderFactory implements Factory<LoginStateManager> {
  @Override
  public LoginStateManager get() {
    return newInstance();
  }

  public static NoArgProviderFactory create() {
    return NoArgProviderFactory.InstanceHolder.instance();
  }

  public static LoginStateManager newInstance() {
    return new LoginStateManager();
  }

  public static final class InstanceHolder {
    public static final NoArgProviderFactory INSTANCE = new NoArgProviderFactory();

    public static NoArgProviderFactory instance() {
      return INSTANCE;
    }
  }
}
