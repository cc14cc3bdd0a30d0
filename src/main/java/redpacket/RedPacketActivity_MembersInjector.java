/*
 * Copies a CurrencyRepository into RedPacketActivity's queryCurrencyUseCase field. create and the
 * constructor only store the Provider; the repository is fetched when injectMembers runs, once per
 * call, and handed to the static injectRepository.
 */
package redpacket;

import com.welvidor.rongim.redpacket.send.RedPacketActivity;
import currency.data.CurrencyRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills RedPacketActivity's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class RedPacketActivity_MembersInjector implements MembersInjector<RedPacketActivity> {
  private final Provider<CurrencyRepository> queryCurrencyUseCaseProvider;

  public RedPacketActivity_MembersInjector(Provider<CurrencyRepository> queryCurrencyUseCaseProvider) {
    this.queryCurrencyUseCaseProvider = queryCurrencyUseCaseProvider;
  }

  public static MembersInjector<RedPacketActivity> create(Provider<CurrencyRepository> queryCurrencyUseCaseProvider) {
    return new RedPacketActivity_MembersInjector(queryCurrencyUseCaseProvider);
  }

  @Override
  public void injectMembers(RedPacketActivity instance) {
    injectRepository(instance, queryCurrencyUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.rongim.redpacket.send.RedPacketActivity.queryCurrencyUseCase")
  public static void injectRepository(RedPacketActivity instance, CurrencyRepository queryCurrencyUseCase) {
    instance.queryCurrencyUseCase = queryCurrencyUseCase;
  }
}
