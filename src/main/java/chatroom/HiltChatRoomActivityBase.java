/*
 * Builds the activity component lazily with double-checked locking, so only one is made even if
 * two threads ask at once. Injection runs from the context-available callback, which
 * ComponentActivity dispatches during onCreate, so subclass fields are set once super.onCreate
 * returns. The default view-model factory is wrapped by Hilt's, so view models keyed by modules
 * such as ViewModelModules are built here.
 */
package chatroom;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of the chat-room activities: it owns the activity component manager (which their
 * fragments' components hang from) and injects once a context is available. Subclasses pass
 * themselves to their injector in {@link #injectMembers(Object)}.
 */
public abstract class HiltChatRoomActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a thread that sees it non-null also sees a fully built manager; the unlocked
     * check in componentManager relies on this.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injectMembers runs, so a repeated callback or a direct injectIfNeeded does
     * nothing, even if the first injection threw.
     */
    public boolean injected = false;

    public HiltChatRoomActivityBase() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    /** Injects this activity through the given activity component. */
    protected abstract void injectMembers(Object component);

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // Second check inside the lock, so a thread that waited here does not build another
            // manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            injectMembers(generatedComponent());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds view models found in its key set and passes all others to the wrapped
        // framework factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
