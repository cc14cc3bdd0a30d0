/*
 * Installed in the activity component, so Hilt's generated component for each activity implements
 * injectIncomeActivity and calls it to fill an IncomeActivity's injected members.
 */
package app.income.ui;

import com.welvidor.natives.ivp.income.IncomeActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the activity component injects IncomeActivity.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = IncomeActivity.class)
public interface ActivityInjector {
    void injectIncomeActivity(IncomeActivity incomeActivity);
}
