// Stand-in for Compose's ui-tooling-preview (androidx.compose.ui:ui-tooling-preview, not served):
// @Preview only marks a composable for the IDE's preview pane; nothing reads it at run time.
package androidx.compose.ui.tooling.preview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.ANNOTATION_TYPE})
public @interface Preview {
}
