/*
 * A Hilt entry point. The generated activity component implements this interface to inject
 * FoldListActivity.
 */
package app.conversation3;

import com.welvidor.rongim.foldlist.FoldListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects FoldListActivity.
 */
@OriginatingElement(topLevelClass = FoldListActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
    /**
     * Called by FoldListActivity_Base.injectIfNeeded once a context exists.
     */
    void injectFoldListActivity(FoldListActivity foldListActivity);
}
