/*
 * Makes RongIMViewModel with no arguments, through one shared factory instance.
 */
package im;

import com.welvidor.rongim.RongIMViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Creates RongIMViewModel; its data source and repository come by member injection
 * (RongIMViewModel_MembersInjector).
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RongIMViewModel_Factory implements Factory<RongIMViewModel> {
    @Override
    public RongIMViewModel get() {
        return newInstance();
    }

    /**
     * The holder class is loaded on the first call, so the shared instance is made lazily and only
     * once.
     */
    public static RongIMViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * dataSource and repository stay unset here until member injection runs.
     */
    public static RongIMViewModel newInstance() {
        return new RongIMViewModel();
    }

    private static final class InstanceHolder {
        private static final RongIMViewModel_Factory INSTANCE = new RongIMViewModel_Factory();
    }
}
