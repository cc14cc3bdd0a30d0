/*
 * Fills the dependency fields of a MainActivity from ten providers. A component builds the
 * injector through create, then calls injectMembers with the activity. That call asks each
 * provider for one value and hands it to the matching static inject method. Each static method
 * only assigns one field, so a component can also call them one at a time without an injector
 * object. The injector lives in a different package from MainActivity and writes its fields
 * directly, so those fields must be public for this to compile.
 */
package mainpage;

import com.welvidor.natives.ivp.mainpage.MainActivity;
import app.ivp.UserSession;
import com.welvidor.ivp.core.data.dao.AVOrderDao;
import com.welvidor.natives.ivp.mainpage.CallActivityCaller;
import com.welvidor.natives.ivp.mainpage.LiveActivityCaller;
import com.welvidor.natives.ivp.mainpage.MainDialogViewModelFactory;
import com.welvidor.natives.ivp.mainpage.MainViewModelFactory;
import com.welvidor.natives.ivp.mainpage.TaskCaller;
import com.welvidor.natives.ivp.mainpage.WomanPageCaller;
import com.welvidor.rongim.RongIMHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets MainActivity's injected fields, one static method a field.
 */
@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are kept as given and are first consulted in injectMembers. Being final, each one is
   * fixed by the constructor and no later call can swap it.
   */
  public final Provider<RxPermissions> rxPermissionsProvider;

  public final Provider<MainViewModelFactory> viewModelFactoryProvider;

  public final Provider<MainDialogViewModelFactory> mainDialogViewModelFactoryProvider;

  public final Provider<UserSession> userSessionProvider;

  public final Provider<LiveActivityCaller> liveActivityCallerProvider;

  public final Provider<CallActivityCaller> callActivityCallerProvider;

  public final Provider<TaskCaller> taskCallerProvider;

  public final Provider<WomanPageCaller> womanPageCallerProvider;

  public final Provider<RongIMHelper> rongIMHelperProvider;

  public final Provider<AVOrderDao> orderDaoProvider;

  /**
   * Stores the ten providers without calling any of them and without a null check. A null provider
   * only fails later, when injectMembers calls get on it.
   */
  public MainActivity_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<MainViewModelFactory> viewModelFactoryProvider,
      Provider<MainDialogViewModelFactory> mainDialogViewModelFactoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<LiveActivityCaller> liveActivityCallerProvider,
      Provider<CallActivityCaller> callActivityCallerProvider,
      Provider<TaskCaller> taskCallerProvider,
      Provider<WomanPageCaller> womanPageCallerProvider,
      Provider<RongIMHelper> rongIMHelperProvider,
      Provider<AVOrderDao> orderDaoProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainDialogViewModelFactoryProvider = mainDialogViewModelFactoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.liveActivityCallerProvider = liveActivityCallerProvider;
    this.callActivityCallerProvider = callActivityCallerProvider;
    this.taskCallerProvider = taskCallerProvider;
    this.womanPageCallerProvider = womanPageCallerProvider;
    this.rongIMHelperProvider = rongIMHelperProvider;
    this.orderDaoProvider = orderDaoProvider;
  }

  /**
   * Returns a new injector on every call and passes the arguments to the constructor positionally,
   * in the same order. Every provider has a different type, so a swapped pair would not compile.
   */
  public static MembersInjector<MainActivity> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<MainViewModelFactory> viewModelFactoryProvider,
      Provider<MainDialogViewModelFactory> mainDialogViewModelFactoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<LiveActivityCaller> liveActivityCallerProvider,
      Provider<CallActivityCaller> callActivityCallerProvider,
      Provider<TaskCaller> taskCallerProvider,
      Provider<WomanPageCaller> womanPageCallerProvider,
      Provider<RongIMHelper> rongIMHelperProvider,
      Provider<AVOrderDao> orderDaoProvider) {
    return new MainActivity_MembersInjector(rxPermissionsProvider, viewModelFactoryProvider, mainDialogViewModelFactoryProvider, userSessionProvider, liveActivityCallerProvider, callActivityCallerProvider, taskCallerProvider, womanPageCallerProvider, rongIMHelperProvider, orderDaoProvider);
  }

  /**
   * Each call asks every provider for one value. Whether the same object comes back for each
   * activity depends on that provider's binding, not on this class.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are assigned in this order. If a get() throws, the call stops there and the fields
    // below keep whatever value they held.
    injectRxPermissions(instance, rxPermissionsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainDialogViewModelFactory(instance, mainDialogViewModelFactoryProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectLiveActivityCaller(instance, liveActivityCallerProvider.get());
    injectCallActivityCaller(instance, callActivityCallerProvider.get());
    injectTaskCaller(instance, taskCallerProvider.get());
    injectWomanPageCaller(instance, womanPageCallerProvider.get());
    injectRongIMHelper(instance, rongIMHelperProvider.get());
    // Last of the ten assignments. Once injectMembers returns normally, every listed field holds a
    // value from this call's providers.
    injectOrderDao(instance, orderDaoProvider.get());
  }

  /**
   * The annotation names the field this method writes, by full class and field name. The method
   * only assigns, with no null check, so a null from a provider lands in the field as is.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.MainActivity.rxPermissions")
  public static void injectRxPermissions(MainActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.MainActivity.viewModelFactory")
  public static void injectViewModelFactory(MainActivity instance, MainViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.MainActivity.mainDialogViewModelFactory")
  public static void injectMainDialogViewModelFactory(MainActivity instance, MainDialogViewModelFactory mainDialogViewModelFactory) {
    instance.mainDialogViewModelFactory = mainDialogViewModelFactory;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.MainActivity.userSession")
  public static void injectUserSession(MainActivity instance, UserSession userSession) {
    // The activity's session field gets whatever object the provider returned. This injector keeps
    // no reference to it afterwards.
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.MainActivity.liveActivityCaller")
  public static void injectLiveActivityCaller(MainActivity instance, LiveActivityCaller liveActivityCaller) {
    instance.liveActivityCaller = liveActivityCaller;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.MainActivity.callActivityCaller")
  public static void injectCallActivityCaller(MainActivity instance, CallActivityCaller callActivityCaller) {
    instance.callActivityCaller = callActivityCaller;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.MainActivity.taskCaller")
  public static void injectTaskCaller(MainActivity instance, TaskCaller taskCaller) {
    instance.taskCaller = taskCaller;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.MainActivity.womanPageCaller")
  public static void injectWomanPageCaller(MainActivity instance, WomanPageCaller womanPageCaller) {
    instance.womanPageCaller = womanPageCaller;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.MainActivity.rongIMHelper")
  public static void injectRongIMHelper(MainActivity instance, RongIMHelper rongIMHelper) {
    instance.rongIMHelper = rongIMHelper;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.MainActivity.orderDao")
  public static void injectOrderDao(MainActivity instance, AVOrderDao orderDao) {
    instance.orderDao = orderDao;
  }
}
