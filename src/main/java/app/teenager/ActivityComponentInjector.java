/*
 * Hilt entry point installed in the activity component. Calling injectActivity fills a
 * TeenagerPwdActivity's injected fields from that component.
 */
package app.teenager;

import com.welvidor.natives.ivp.teenager.TeenagerPwdActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = TeenagerPwdActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public abstract interface ActivityComponentInjector {

    void injectActivity(TeenagerPwdActivity teenagerPwdActivity);
}
