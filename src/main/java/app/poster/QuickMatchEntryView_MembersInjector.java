/*
 * Dagger members injector that fills QuickMatchEntryView's avOrderDao field from an AVOrderDao
 * provider. injectMembers asks the provider once per call and passes the result to injectOrderDao,
 * which is public and static, so it can be called without an injector instance.
 */
package app.poster;

import com.welvidor.ivp.core.data.dao.AVOrderDao;
import com.welvidor.natives.ivp.common.widget.QuickMatchEntryView;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import dagger.MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class QuickMatchEntryView_MembersInjector implements MembersInjector<QuickMatchEntryView> {
  public final Provider<AVOrderDao> avOrderDaoProvider;

  public QuickMatchEntryView_MembersInjector(Provider<AVOrderDao> avOrderDaoProvider) {
    this.avOrderDaoProvider = avOrderDaoProvider;
  }

  public static MembersInjector<QuickMatchEntryView> create(
      Provider<AVOrderDao> avOrderDaoProvider) {
    return new QuickMatchEntryView_MembersInjector(avOrderDaoProvider);
  }

  @Override
  public void injectMembers(QuickMatchEntryView instance) {
    // Each injection calls the provider again; whether views share one DAO depends on how
    // AVOrderDao is bound.
    injectOrderDao(instance, avOrderDaoProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.common.widget.QuickMatchEntryView.avOrderDao")
  public static void injectOrderDao(QuickMatchEntryView instance, AVOrderDao avOrderDao) {
    // Writes the field directly after the view exists, so avOrderDao is not yet set while the
    // view's constructor runs.
    instance.avOrderDao = avOrderDao;
  }
}
