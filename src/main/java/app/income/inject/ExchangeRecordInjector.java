/*
 * Hilt entry point installed in the activity component. Its single method lets the generated
 * component fill the injected fields of the exchange-and-withdraw record activity.
 */
package app.income.inject;

import com.welvidor.natives.ivp.income.record.ExchangeAndWithdrawRecordActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(
        topLevelClass = ExchangeAndWithdrawRecordActivity.class
)
public interface ExchangeRecordInjector {
    void injectActivity(ExchangeAndWithdrawRecordActivity activity);
}
