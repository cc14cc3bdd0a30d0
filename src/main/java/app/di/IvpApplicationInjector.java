/*
 * Hilt entry point on the singleton component, whose method Dagger implements to fill the
 * application object's injected fields.
 */
package app.di;

import com.welvidor.natives.ivp.IvpApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = IvpApplication.class
)
@GeneratedEntryPoint
@InstallIn({dagger.hilt.components.SingletonComponent.class})
public interface IvpApplicationInjector {
    void injectApplication(IvpApplication application);
}
