/*
 * Holds three Provider references and resolves them only when createViewModel runs. Each ViewModel
 * therefore gets whatever instances the providers return at that moment, not at construction. The
 * static create and newInstance methods build the factory or the ViewModel directly, and
 * newInstance takes resolved dependencies without any provider.
 */
package app.state;

import androidx.lifecycle.SavedStateHandle;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import com.welvidor.natives.ivp.ralsania.RalsaNiaViewModel;

import javax.inject.Provider;

import app.user.ReportService;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.auth.AuthController;

/**
 * Builds RalsaNiaViewModel. SavedStateHandle is supplied on each call, and the other three
 * dependencies come from providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RalsaNiaViewModelFactory {
    public final Provider<ReportService> reportUseCaseProvider;
    public final Provider<AuthController> authControllerProvider;
    public final Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider;

    public RalsaNiaViewModelFactory(Provider<ReportService> reportUseCaseProvider,
            Provider<AuthController> authControllerProvider,
            Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider) {
        this.reportUseCaseProvider = reportUseCaseProvider;
        this.authControllerProvider = authControllerProvider;
        this.userInMemoryDatasourceProvider = userInMemoryDatasourceProvider;
    }

    /**
     * The caller supplies the SavedStateHandle. The providers are asked in the order report
     * service, auth controller, then in-memory user data.
     */
    public RalsaNiaViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle,
                reportUseCaseProvider.get(),
                authControllerProvider.get(),
                userInMemoryDatasourceProvider.get());
    }

    public static RalsaNiaViewModelFactory create(Provider<ReportService> reportUseCaseProvider,
            Provider<AuthController> authControllerProvider,
            Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider) {
        return new RalsaNiaViewModelFactory(reportUseCaseProvider, authControllerProvider,
                userInMemoryDatasourceProvider);
    }

    /**
     * Takes dependencies that are already resolved, so a caller can build the ViewModel without
     * going through providers.
     */
    public static RalsaNiaViewModel newInstance(SavedStateHandle savedStateHandle, ReportService reportUseCase,
            AuthController authController, UserInMemoryDatasource userInMemoryDatasource) {
        return new RalsaNiaViewModel(savedStateHandle, reportUseCase, authController, userInMemoryDatasource);
    }
}
