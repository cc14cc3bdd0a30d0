/*
 * Dagger module in the singleton component that supplies the data layer. provideAppDatabase and
 * provideBoxStore give singleton stores, and each DAO method reads its DAO from the injected
 * AppDatabase. provideUserBox reads a box for User from the injected BoxStore. The DAO and box
 * methods are unscoped, so each request calls the getter again.
 */
package di;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welvidor.ivp.core.data.User;
import com.welvidor.ivp.core.data.dao.AVOrderDao;
import com.welvidor.ivp.core.data.dao.AliasGreetDao;
import com.welvidor.ivp.core.data.dao.AppDatabase;
import com.welvidor.ivp.core.data.dao.FateInfoDao;
import com.welvidor.ivp.core.data.dao.LocalUserInfoDao;
import com.welvidor.ivp.core.data.dao.RemarkDao;
import com.welvidor.ivp.core.data.dao.SocialGiftDao;

import kotlin.jvm.internal.Intrinsics;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;

import app.core.ObjectBoxHolder;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@dagger.Module
@InstallIn({SingletonComponent.class})
@StabilityInferred(parameters = 0)
public final class DatabaseModule {
    public static final int STABILITY_PARAMETERS = 0;

    @Provides
    @NotNull
    public final AVOrderDao provideAVOrderDao(@NotNull AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.getAvOrderDao();
    }

    @Provides
    @NotNull
    public final AliasGreetDao provideAliasGreetDao(@NotNull AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.getAliasGreetDao();
    }

    @Provides
    @Singleton
    @NotNull
    public final AppDatabase provideAppDatabase(@ApplicationContext @NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return AppDatabase.Companion.getInstance(context);
    }

    @Provides
    @Singleton
    @NotNull
    public final BoxStore provideBoxStore() {
        BoxStore store = ObjectBoxHolder.getBoxStore();
        Intrinsics.checkNotNullExpressionValue(store, "get()");
        return store;
    }

    @Provides
    @NotNull
    public final FateInfoDao provideFateInfoDao(@NotNull AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.getFateInfoDao();
    }

    @Provides
    @NotNull
    public final LocalUserInfoDao provideLocalUserInfoDao(@NotNull AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.getLocalUserInfoDao();
    }

    @Provides
    @NotNull
    public final RemarkDao provideRemarkDao(@NotNull AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.getRemarkDao();
    }

    @Provides
    @NotNull
    public final SocialGiftDao provideSocialGiftDao(@NotNull AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.getSocialGiftDao();
    }

    @Provides
    @Nullable
    public final Box<User> provideUserBox(@NotNull BoxStore boxStore) {
        Intrinsics.checkNotNullParameter(boxStore, "boxStore");
        return boxStore.boxFor(User.class);
    }
}
