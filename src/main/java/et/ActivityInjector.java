/*
 * Exposes the activity component's method for filling RedPacketActivity's injected fields; code
 * that holds the component casts it to this interface and passes the activity.
 */
package et;

import com.welvidor.rongim.redpacket.send.RedPacketActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects RedPacketActivity.
 */
@OriginatingElement(topLevelClass = RedPacketActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectRedPacketActivity(RedPacketActivity redPacketActivity);
}
