/*
 * Hilt's activity component implements this interface; calling its single method on that component
 * fills the injected members of the DiamondExchangeActivity it is given.
 */
package bq;

import com.welvidor.natives.ivp.income.exchange.DiamondExchangeActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects DiamondExchangeActivity.
 */
@OriginatingElement(topLevelClass = DiamondExchangeActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectDiamondExchangeActivity(DiamondExchangeActivity diamondExchangeActivity);
}
