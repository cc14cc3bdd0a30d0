/*
 * Injects the view model factory into CallGiftDialog. create wraps the provider, and injectMembers
 * asks it for a factory on every call. The static setter then writes that factory straight into
 * the dialog's giftVMFactory field.
 */
package callgift;

import audio.gift.CallGiftDialog;
import audio.gift.CallGiftViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills CallGiftDialog's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class CallGiftDialog_MembersInjector implements MembersInjector<CallGiftDialog> {
  private final Provider<CallGiftViewModel.CallGiftViewModelFactory> giftVMFactoryProvider;

  public CallGiftDialog_MembersInjector(Provider<CallGiftViewModel.CallGiftViewModelFactory> giftVMFactoryProvider) {
    this.giftVMFactoryProvider = giftVMFactoryProvider;
  }

  public static MembersInjector<CallGiftDialog> create(Provider<CallGiftViewModel.CallGiftViewModelFactory> giftVMFactoryProvider) {
    return new CallGiftDialog_MembersInjector(giftVMFactoryProvider);
  }

  @Override
  public void injectMembers(CallGiftDialog instance) {
    // The factory is fetched at injection time, not when the injector is built, so the provider's
    // binding decides whether dialogs share one factory.
    injectViewModelFactory(instance, giftVMFactoryProvider.get());
  }

  @InjectedFieldSignature("audio.gift.CallGiftDialog.giftVMFactory")
  public static void injectViewModelFactory(CallGiftDialog instance, CallGiftViewModel.CallGiftViewModelFactory giftVMFactory) {
    // The setter's name and the field's name differ; the InjectedFieldSignature above names the
    // field actually written.
    instance.giftVMFactory = giftVMFactory;
  }
}
