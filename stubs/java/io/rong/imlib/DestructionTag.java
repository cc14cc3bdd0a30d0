// Stand-in for the RongCloud IM SDK (io.rong.imlib): marks a message type that may be burnt after
// reading (MessageContent.isDestruct / getDestructTime carry the setting).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DestructionTag {
    int FLAG_COUNT_DOWN_WHEN_CLICK = 0;
    int FLAG_COUNT_DOWN_WHEN_VISIBLE = 1;

    int destructionFlag() default FLAG_COUNT_DOWN_WHEN_CLICK;
}
