/*
 * Fills RongIMViewModel's dataSource and repository from two providers, in that order, each time
 * injectMembers runs. create and the constructor take the same providers, and the static inject
 * methods can set a single field without a provider.
 */
package im;

import com.welvidor.rongim.RongIMViewModel;

import chatroom.ChatRoomDataSource;
import chatroom.ChatRoomViewModel2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RongIMViewModel_MembersInjector implements MembersInjector<RongIMViewModel> {
    /**
     * Stored, not resolved: get is deferred until injectMembers.
     */
    private final Provider<ChatRoomDataSource> dataSourceProvider;
    private final Provider<ChatRoomViewModel2> repositoryProvider;

    public RongIMViewModel_MembersInjector(Provider<ChatRoomDataSource> dataSourceProvider,
            Provider<ChatRoomViewModel2> repositoryProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<RongIMViewModel> create(Provider<ChatRoomDataSource> dataSourceProvider,
            Provider<ChatRoomViewModel2> repositoryProvider) {
        return new RongIMViewModel_MembersInjector(dataSourceProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(RongIMViewModel instance) {
        // Each get may return a new or a shared object, depending on the provider's scope.
        injectDataSource(instance, dataSourceProvider.get());
        injectRepository(instance, repositoryProvider.get());
    }

    /**
     * Writes the field directly, so it must be public to be reached from this package.
     */
    @InjectedFieldSignature("com.welvidor.rongim.RongIMViewModel.dataSource")
    public static void injectDataSource(RongIMViewModel instance, ChatRoomDataSource dataSource) {
        instance.dataSource = dataSource;
    }

    /**
     * The same holds for repository.
     */
    @InjectedFieldSignature("com.welvidor.rongim.RongIMViewModel.repository")
    public static void injectRepository(RongIMViewModel instance, ChatRoomViewModel2 repository) {
        instance.repository = repository;
    }
}
