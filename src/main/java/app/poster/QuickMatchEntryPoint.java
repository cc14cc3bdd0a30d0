/*
 * Declares a singleton-component Hilt entry point that injects a QuickMatchEntryView's members
 * from application-wide bindings.
 */
package app.poster;

import com.welvidor.natives.ivp.common.widget.QuickMatchEntryView;

import dagger.hilt.components.SingletonComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = QuickMatchEntryView.class
)
public interface QuickMatchEntryPoint {
 void inject(QuickMatchEntryView quickMatchEntryView);
}
