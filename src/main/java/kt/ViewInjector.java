/*
 * Declares the injection method the view component implements for IMInputView, so the view's
 * injected fields can be filled from the view component's bindings.
 */
package kt;

import com.welvidor.rongim.widget.input.IMInputView;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the view component injects IMInputView.
 */
@OriginatingElement(topLevelClass = IMInputView.class)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface ViewInjector {
  void injectIMInputView(IMInputView iMInputView);
}
