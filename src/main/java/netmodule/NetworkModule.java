package netmodule;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Listed among the singleton component's modules. The network clients are built by their own
 * holders (Retrofit services, RtHttp), so this module binds nothing.
 */
@dagger.Module
@InstallIn({SingletonComponent.class})
public final class NetworkModule {
}
