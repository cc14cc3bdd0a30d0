package app.profile;

import android.content.Context;

import androidx.lifecycle.v_2;

import app.base.BaseRechargeActivity;

import bx.ActivityComponentManager;

import com.welvidor.natives.ivp.profile.ProfileDetailActivity;

import hx.c_2;

public abstract class ProfileDetailBaseActivity extends BaseRechargeActivity implements c_2  {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ProfileDetailBaseActivity() {
        super();
        // The listener is registered in the constructor so that injection is triggered as soon as
        // a context is available.
        registerContextListener();
    }

    @Override
    public final ActivityComponentManager u() {
        // This is double-checked locking. The volatile field and the lock together ensure only one
        // component manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object m() {
        return u().m();
    }

    public void inject() {
        // The flag makes injection run at most once, even if the context listener fires again.
        // Only a ProfileDetailActivity instance can be injected here.
        if (injected) {
            return;
        }
        injected = true;
        ((ProfileDetailInjector) m()).inject((ProfileDetailActivity) hx.g_2.a(this));
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new f.d_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public v_2.b_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this,
                super.getDefaultViewModelProviderFactory());
    }
}
