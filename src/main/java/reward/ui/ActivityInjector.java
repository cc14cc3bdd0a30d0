/*
 * The activity component installs this entry point, so casting that component to ActivityInjector
 * and calling its one method fills a RewardActivity's injected fields.
 */
package reward.ui;

import com.welvidor.natives.ivp.income.detail.RewardActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which RewardActivity gets its injected fields.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = RewardActivity.class)
public interface ActivityInjector {
    void injectRewardActivity(RewardActivity rewardActivity);
}
