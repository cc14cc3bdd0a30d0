/*
 * Wires the app's object graph with Dagger and Hilt. A root singleton component, built through
 * Builder, is the parent of retained-activity, activity, fragment, view, view-with-fragment,
 * view-model and service components, and each child is created through its own builder and keeps
 * references to its parents. Every component that binds objects has a nested SwitchingProvider
 * whose get() switches on an integer id and builds the object only when first asked, reading
 * dependencies through the parents' providers. App-wide objects are wrapped in DoubleCheck so each
 * is built once per graph, per-activity and per-fragment assisted factories are wrapped in
 * SingleCheck, and view-model providers are not wrapped, so each get() builds a new view model.
 * The singleton must exist first because every child builder takes it, and a view-model component
 * needs a SavedStateHandle and a ViewModelLifecycle before build().
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import account.AccountManagerActivity_MembersInjector;

import account.login.AccountLoginFragment;
import accountlogin.AccountLoginViewModelKeyProvider;

import activities.ActivityFragment;

import app.profile.ProfileDetailKeyProvider;
import app.profile.ProfileDetailMembersInjector;
import app.profile.HttpRequester;
import app.profile.ProfileKeyProvider;
import app.profile.SocialProfileActivityMembersInjector;
import app.state.StateContainerMembersInjector;
import app.state.UserStateListActivity_MembersInjector;

import appmodule.AppModule;
import appmodule.ApplicationProvider;
import appmodule.Preferences_Factory;
import appmodule.ScopeProvider;

import audiogreet.AudioGreetingViewModelKeyProvider;

import callfee.CallFeeDialogFragment;

import audio.gift.CallGiftDialog;
import callgift.CallGiftDialog_MembersInjector;
import audio.gift.CallGiftViewModel;

import calling.AudioCallingActivity_MembersInjector;
import calling.AudioHostCallingFragment_MembersInjector;
import calling.AudioCallingFragment_MembersInjector;

import app.charm.ChargeViewModelKeyFactory;

import chatlist.ConversationListContainerFragment_MembersInjector;
import chatlist.ConversationListDataSource_Factory;
import conversation.ConversationListFragment;
import chatlist.ConversationListFragment_MembersInjector;
import conversation.ConversationListViewModel;
import chatlist.ConversationListViewModel_MembersInjector;

import chatroom.AtMeActivity_MembersInjector;
import chatroom.AtMeDataSource;
import chatroom.ChatRoomDataSource;
import chatroom.ChatRoomFragment_MembersInjector;
import chatroom.ChatRoomKeyProvider;
import chatroom.ChatRoomViewModel2;
import chatroom.ChatRoomViewModelFactoryProvider;
import chatroom.ChatRoomViewModelMembersInjector;

import choosevideo.ChooseVideoViewModelKeyProvider;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import com.welvidor.ivp.core.data.dao.AVOrderDao;
import com.welvidor.ivp.core.data.dao.AliasGreetDao;
import com.welvidor.ivp.core.data.dao.AppDatabase;
import com.welvidor.ivp.core.data.dao.FateInfoDao;
import com.welvidor.ivp.core.data.dao.LocalUserInfoDao;
import com.welvidor.ivp.core.data.dao.RemarkDao;
import com.welvidor.ivp.core.data.dao.SocialGiftDao;
import com.welvidor.ivp.login.BaseLoginViewModel;
import com.welvidor.ivp.login.account.AccountLoginActivity;
import com.welvidor.ivp.login.account.AccountLoginViewModel;
import com.welvidor.ivp.login.code.VerificationCodeViewModel;
import com.welvidor.ivp.login.info.RegisterInfoActivity;
import com.welvidor.ivp.login.info.RegisterInfoViewModel;
import com.welvidor.ivp.login.login.ThirdPartyViewModel;
import com.welvidor.ivp.login.password.RetrievePasswordActivity;
import com.welvidor.ivp.login.phone.PhoneLoginActivity;
import com.welvidor.natives.ivp.income.IncomeActivity;
import com.welvidor.natives.ivp.IvpApplication;
import com.welvidor.natives.ivp.IvpSettingActivity;
import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.account.AccountManagerActivity;
import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity;
import com.welvidor.natives.ivp.audio.calling.AudioHostCallingFragment;
import com.welvidor.natives.ivp.audio.calling.AudioCallingFragment;
import com.welvidor.natives.ivp.audio.choosevideo.ChooseVideoCallActivity;
import com.welvidor.natives.ivp.audio.choosevideo.ChooseVideoViewModel;
import com.welvidor.natives.ivp.audio.greet.GreetingViewModel;
import com.welvidor.natives.ivp.audio.invite.HostReceiveMatchFragment;
import com.welvidor.natives.ivp.audio.invite.InviteCallActivity;
import com.welvidor.natives.ivp.audio.invite.InviteCallFragment;
import com.welvidor.natives.ivp.audio.invite.InviteCallViewModel;
import com.welvidor.natives.ivp.audio.matching.MatchingFragment;
import com.welvidor.natives.ivp.audio.matching.UserMatchingActivity;
import com.welvidor.natives.ivp.audio.video.VideoCallActivity;
import com.welvidor.natives.ivp.audio.video.VideoCallFragment;
import com.welvidor.natives.ivp.common.CallPriceViewModel;
import com.welvidor.natives.ivp.common.MatchPriceViewModel;
import com.welvidor.natives.ivp.common.pay.FirstRechargePrizeActivity;
import com.welvidor.natives.ivp.common.pay.FirstRechargePrizeViewModel;
import com.welvidor.natives.ivp.common.pay.PayWayGroup;
import com.welvidor.natives.ivp.common.pay.PayWayViewModel;
import com.welvidor.natives.ivp.common.pay.SocialRechargeActivity;
import com.welvidor.natives.ivp.common.pay.SocialRechargeViewModel;
import com.welvidor.natives.ivp.common.widget.QuickMatchEntryView;
import com.welvidor.natives.ivp.customgreeting.CustomGreetingActivity;
import com.welvidor.natives.ivp.income.IncomeViewModel;
import com.welvidor.natives.ivp.income.detail.OtherRewardViewModel;
import com.welvidor.natives.ivp.income.detail.RewardActivity;
import com.welvidor.natives.ivp.income.exchange.DiamondExchangeActivity;
import com.welvidor.natives.ivp.income.exchange.DiamondExchangeViewModel;
import com.welvidor.natives.ivp.income.record.ExchangeAndWithdrawRecordActivity;
import com.welvidor.natives.ivp.income.record.ExchangeAndWithdrawRecordViewModel;
import com.welvidor.natives.ivp.mainpage.MainViewModelFactory;
import com.welvidor.natives.ivp.mainpage.MainDialogViewModelFactory;
import com.welvidor.natives.ivp.mainpage.LiveActivityCaller;
import com.welvidor.natives.ivp.mainpage.CallActivityCaller;
import com.welvidor.natives.ivp.mainpage.TaskCaller;
import com.welvidor.natives.ivp.mainpage.WomanPageCaller;
import com.welvidor.rongim.RongIMHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.ivp.UserSession;
import com.welvidor.natives.ivp.mainpage.MainActivity;
import com.welvidor.natives.ivp.mainpage.MainDialogViewModel;
import com.welvidor.natives.ivp.mainpage.MainViewModel;
import com.welvidor.natives.ivp.mainpage.charge.ChargeSettingActivity;
import com.welvidor.natives.ivp.mainpage.charge.ChargeViewModel;
import com.welvidor.natives.ivp.mainpage.dialogs.pelrotor.NewPelroTorViewModel;
import com.welvidor.natives.ivp.mainpage.dialogs.renberix.NewUserGreetingViewModel;
import com.welvidor.natives.ivp.mainpage.fate.FateViewModel;
import com.welvidor.natives.ivp.mainpage.fate.card.FateCardViewModel;
import com.welvidor.natives.ivp.mainpage.fate.conversation.FateConversationActivity;
import com.welvidor.natives.ivp.mainpage.fate.conversation.FateConversationActivity_MembersInjector;
import com.welvidor.natives.ivp.mainpage.fate.conversation.FateConversationViewModel;
import com.welvidor.natives.ivp.mainpage.fate.filter.FateFilterActivity;
import com.welvidor.natives.ivp.mainpage.fate.filter.FateFilterViewModel;
import com.welvidor.natives.ivp.mainpage.fate.search.SearchFateActivity;
import com.welvidor.natives.ivp.mainpage.fate.search.SearchFateViewModel;
import com.welvidor.natives.ivp.mainpage.mine.MineViewModel;
import com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterActivity;
import com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterViewModel;
import com.welvidor.natives.ivp.mainpage.mine.inviteregister.relation.InviteRelationActivity;
import com.welvidor.natives.ivp.mainpage.mine.inviteregister.relation.InviteRelationViewModel;
import com.welvidor.natives.ivp.mainpage.realname.RealNameActivity;
import com.welvidor.natives.ivp.mainpage.realname.RealNameViewModel;
import com.welvidor.natives.ivp.mainpage.search.SearchActivity;
import com.welvidor.natives.ivp.member.MemberActivity;
import com.welvidor.natives.ivp.member.MemberViewModel;
import com.welvidor.natives.ivp.member.visit.VisitorActivity;
import com.welvidor.natives.ivp.profile.ProfileDetailActivity;
import com.welvidor.natives.ivp.profile.ProfileDetailViewModel;
import com.welvidor.natives.ivp.profile.SocialProfileActivity;
import com.welvidor.natives.ivp.profile.SocialProfileViewModel;
import com.welvidor.natives.ivp.profile.remark.RemarkActivity;
import com.welvidor.natives.ivp.profile.remark.RemarkActivity_MembersInjector;
import com.welvidor.natives.ivp.profile.remark.RemarkViewModel;
import com.welvidor.natives.ivp.profile.tag.ChooseTagActivity;
import com.welvidor.natives.ivp.profile.tag.ChooseTagViewModel;
import com.welvidor.natives.ivp.samebirth.SameBirthActivity;
import com.welvidor.natives.ivp.samebirth.SameBirthViewModel;
import com.welvidor.natives.ivp.setting.DebugSettingActivity;
import com.welvidor.natives.ivp.setting.DebugSettingViewModel;
import com.welvidor.natives.ivp.setting.SettingViewModel;
import com.welvidor.natives.ivp.setting.privatesetting.PrivateSettingActivity;
import com.welvidor.natives.ivp.setting.privatesetting.PrivateSettingViewModel;
import com.welvidor.natives.ivp.ralsania.StateListFragment;
import com.welvidor.natives.ivp.ralsania.StateListFragment_MembersInjector;
import com.welvidor.natives.ivp.ralsania.RalsaNiaViewModel;
import com.welvidor.natives.ivp.ralsania.RalsaNiaFragment;
import com.welvidor.natives.ivp.ralsania.UserStateListActivity;
import com.welvidor.natives.ivp.statedetail.StateDetailActivity;
import com.welvidor.natives.ivp.statedetail.StateDetailActivity_MembersInjector;
import com.welvidor.natives.ivp.statedetail.StateDetailViewModel;
import com.welvidor.natives.ivp.task.TaskListViewModel;
import com.welvidor.natives.ivp.task.signin.SignInViewModel;
import com.welvidor.natives.ivp.teenager.TeenagerPwdActivity;
import com.welvidor.rongim.AudioViewModel;
import com.welvidor.rongim.RongIMViewModel;
import com.welvidor.rongim.chatroom.AtMeActivity;
import com.welvidor.rongim.chatroom.ChatRoomActivity;
import com.welvidor.rongim.chatroom.ChatRoomFragment;
import com.welvidor.rongim.chatroom.ChatRoomViewModel;
import com.welvidor.rongim.conversation.ConversationActivity;
import com.welvidor.rongim.conversation.ConversationFragment;
import com.welvidor.rongim.conversation.ConversationFragment_MembersInjector;
import com.welvidor.rongim.conversation.ConversationViewModel;
import com.welvidor.rongim.conversationlist.ConversationListContainerFragment;
import com.welvidor.rongim.foldlist.FoldListActivity;
import com.welvidor.rongim.greeting.group.GroupGreetDetailActivity;
import com.welvidor.rongim.message.LocalSystemMessage;
import com.welvidor.rongim.msgwall.MessageWallViewModel;
import com.welvidor.rongim.msgwall.MessageWallViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welvidor.rongim.other.rocket.RocketDialogFragment;
import com.welvidor.rongim.other.rocket.RocketViewModel;
import com.welvidor.rongim.redpacket.send.RedPacketActivity;
import com.welvidor.rongim.report.ReportActivity;
import com.welvidor.rongim.widget.input.IMInputView;

import app.ivp.HiltViewModelKeySetFactory;
import app.ivp.LoginStateManager;
import app.ivp.HiltViewModelKeyFactory;
import app.ivp.RongConnectionManager;

import di.AVOrderDao_Factory;
import di.AliasGreetDao_Factory;
import di.AppDatabase_Factory;
import di.DispatcherModule;
import di.CoroutineScopeModule;
import di.DatabaseModule;
import di.MainDispatcherFactory;
import coremodule.FateInfoDao_Factory;
import coremodule.LocalUserInfoDao_Factory;
import di.MainDispatcherScopeFactory;
import coremodule.RemarkDao_Factory;
import coremodule.SocialGiftDao_Factory;

import couple.CoupleUpgradeDialog;
import couple.CoupleUpgradeDialog_MembersInjector;

import currency.data.CurrencyRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import dating.DatingListViewModel;
import dating.SocialContainerFragment;
import dating.SocialContainerFragment_MembersInjector;
import dating.SocialListFragment;
import dating.SocialListFragment_MembersInjector;
import dating.SocialNearbyFragment;
import dating.SocialNearbyFragmentMembersInjector;
import dating.SocialRecommendFragment;
import dating.SocialRecommendFragmentMembersInjector;

import exchange.DiamondExchangeViewModelKeyProvider;

import fate.FateFragment;
import fate.FateFragment_MembersInjector;
import fate.FateInfoInMemoryDataSource;
import fate.FateRemoteSource;
import fate.FateRepository;
import fate.FateViewModelKeyProvider;

import fate.card.FateCardDialogFragment;
import fatecard.FateCardViewModelKeyProvider;

import app.fate.FateFilterViewModelKey_Factory;

import fatesearch.SearchFateViewModelKeyProvider;

import app.pelrotor.PelroTorStore;

import giftprize.GiftPrizeDialogFragment;
import giftprize.GiftPrizeDialogFragment_MembersInjector;

import greeting.GreetingRepository;
import greeting.GreetingViewModelKeyProvider;
import greeting.UserGreetingDialogFragment;

import im.AudioViewModelKeyProvider;
import im.AudioViewModel_Factory;
import im.AudioViewModel_MembersInjector;
import heartbeat.HeartbeatManager;
import im.RongIMViewModelKeyProvider;
import im.RongIMViewModel_Factory;
import im.RongIMViewModel_MembersInjector;

import imconversation.ConversationViewModelCreator;
import imconversation.ConversationViewModel_MembersInjector;
import imconversation.IMFirstRechargeDialog;

import app.imuser.IMUserRepository;

import income.IncomeViewModelKeyProvider;

import app.income.data.IncomeDataSource;

import input.IMInputView_MembersInjector;

import invite.HostReceiveMatchFragment_MembersInjector;
import app.invite.HiltViewModelKeySetProvider;
import app.invite.CallInviteDialog;

import invitehint.InviteRegisterHintDialogFragment;

import inviteregister.InviteRegisterViewModelKeyProvider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import login.BaseLoginViewModelKeyProvider;

import loginform.LoginFormFragment;

import loginoption.LoginOptionFragment;

import app.auth.AuthController;
import mainpage.MainActivity_MembersInjector;
import mainpage.MainDialogViewModelKeyProvider;
import mainpage.MainViewModelKeyProvider;
import mainpage.mine.MineFragment;
import mainpage.mine.MineFragment_MembersInjector;
import mainpage.mine.MineViewModelKeyProvider;

import matching.MatchingFragment_MembersInjector;
import matching.UserMatchingActivity_MembersInjector;

import member.MemberActivity_MembersInjector;
import app.vip.VipPurchaseDialog;
import member.MemberViewModelKeyProvider;

import ui.hilt.MemberPayDialog;

import message.CallNotifier;
import app.sdk.SdkInitializer;
import app.sdk.SdkInitializer_Factory;
import app.sdk.SdkInitializer_MembersInjector;

import netmodule.NetworkModule;

import zaltatra.SocialGiftDialog;
import zaltatra.SocialGiftDialog_MembersInjector;
import zaltatra.ZaltaTraDialog;
import newer.ZaltaTraDialog_MembersInjector;

import dialogs.pelrotor.NewPelroTorDialogFragment;
import newfemaletask.NewPelroTorViewModelKeyProvider;

import renberix.NewUserGreetingViewModelKeyProvider;

import app.im.RongIMGlobalManager;
import com.welvidor.rongim.message.CustomNotificationHelper;

import privatesetting.PrivateSettingViewModelKeyProvider;

import ui.privilege.PrivilegeListDialogFragment;

import app.crypto.RealCertStatusManager;
import app.crypto.RealCertificateDialogFragment;
import app.crypto.RealCertificateDialogFragment_MembersInjector;

import realname.RealNameViewModelKeyProvider;

import recharge.FirstRechargePrizeViewModelKeyProvider;
import recharge.PayWayGroup_MembersInjector;
import recharge.PayWayViewModelKeyProvider;
import recharge.RechargePayKeyProvider;
import app.recharge.RechargeViewModel;
import app.recharge.RechargeDialogFragment;

import app.income.inject.ExchangeRecordKeyProvider;

import redpacket.RedPacketActivity_MembersInjector;

import registerinfo.RegisterInfoViewModelKeyProvider;

import relation.InviteRelationViewModelKeyProvider;

import remark.RemarkRepository;

import app.user.ReportService;

import reward.ui.OtherRewardFragment;
import reward.OtherRewardViewModelKeyProvider;

import rocket.RocketViewModelKeyProvider;

import app.roller.GiftRollerPrizeDialog;
import roller.GiftRollerPrizeDialog_MembersInjector;

import samebirth.SameBirthViewModelKeyProvider;

import setting.DebugSettingActivity_MembersInjector;
import setting.DebugSettingViewModelKeyProvider;
import setting.SettingViewModelKeyProvider;

import task.SignInFragment;
import signin.SignInViewModelKeyProvider;

import socialgift.SocialGiftDialogFragment;
import gift.store.SocialGiftRepository;
import gift.store.SocialGiftViewModel2;

import app.splash.BaseSplashActivity_MembersInjector;

import app.statecomment.StateCommentFragment;

import tag.ChooseTagViewModelKeyProvider;

import task.DailyTaskDialogFragment;
import task.DailyTaskDialogFragment_MembersInjector;
import task.TaskListFragment;
import task.TaskViewModelKeyFactory;
import task.TaskPointDatasource;
import task.TaskPrizeFragment;
import task.TaskRepository;

import taskprize.FirstRechargeTaskDialogFragment;
import taskprize.LimitedTaskPrizeDialogFragment;
import task.limit.AwardDialogFragment;
import task.limit.LimitedTaskDialogMembersInjector;
import taskprize.LimitedTaskPrizeDialogFragment_MembersInjector;

import teenager.TeenagerHintDialogFragment;
import app.teenager.TeenagerPwdMembersInjector;

import login.thirdparty.ThirdPartyLoginSupportActivity;
import login.thirdparty.ThirdPartyViewModelKeyProvider;

import verification.VerificationCodeFragment;
import verification.VerificationCodeViewModelKeyProvider;

import video.VideoCallActivity_MembersInjector;
import video.VideoCallFragment_MembersInjector;

import visit.VisitorActivity_MembersInjector;

import app.poster.QuickMatchEntryView_MembersInjector;

/**
 * The class holds no state of its own. Every component type is a nested static class, and calling
 * builder().build() twice gives two independent graphs, each with its own set of cached app-wide
 * objects.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Returns a fresh Builder on each call, so modules set on one builder never affect another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules for the root component. Only applicationContextModule is mandatory;
   * AppModule and DatabaseModule fall back to no-argument instances in build() when they were not
   * supplied.
   */
  public static final class Builder {
    /**
     * Null until appModule(...) is called or build() fills in a default.
     */
    public AppModule appModule;

    /**
     * Has no default; build() refuses to continue while this is still null.
     */
    public ApplicationContextModule applicationContextModule;

    /**
     * Null until databaseModule(...) is called or build() fills in a default.
     */
    public DatabaseModule databaseModule;

    /**
     * Defaults are filled before the required check, so a missing context module is reported even
     * though the other two modules were already defaulted; no app-wide object is built here
     * because every provider is lazy.
     */
    public HiltComponents.SingletonC build() {
      if (appModule == null) {
        appModule = new AppModule();
      }
      // Dagger's checkBuilderRequirement throws IllegalStateException naming
      // ApplicationContextModule when applicationContextModule(...) was never called, because the
      // context this module carries cannot be made up.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        databaseModule = new DatabaseModule();
      }
      // Hands all three modules to the root component, which stores them and then creates its
      // providers without resolving any of them.
      return new SingletonCImpl(appModule, applicationContextModule, databaseModule);
    }

    public Builder() {
    }

    /**
     * Overrides the default AppModule; a null argument throws NullPointerException here at once
     * instead of being replaced by a default later in build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Must be called before build(). The null check here catches a null argument, while build()
     * catches the call never having been made.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder coroutinesDispatchersModule(DispatcherModule coroutinesDispatchersModule) {
      Preconditions.checkNotNull(coroutinesDispatchersModule);
      return this;
    }

    @Deprecated
    public Builder coroutinesScopesModule(CoroutineScopeModule coroutinesScopesModule) {
      Preconditions.checkNotNull(coroutinesScopesModule);
      return this;
    }

    /**
     * Overrides the default DatabaseModule; a null argument throws NullPointerException
     * immediately.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  /**
   * Root component. It owns the three modules and one DoubleCheck provider for each app-wide
   * object, and it is the parent that every child component reads from. Its provider fields are
   * filled by initialize() during construction, so they are non-null once the constructor returns.
   */
  public static final class SingletonCImpl extends HiltComponents.SingletonC {
    /**
     * Id 0: SharedPreferences from AppModule and the application context. It is built on the first
     * get() and then handed to every consumer, including RealCertStatusManager and many view
     * models.
     */
    public Provider<SharedPreferences> preferencesProvider;

    /**
     * Id 4: the CoroutineScope from MainDispatcherScopeFactory. Only ChatRoomViewModel2 reads it;
     * every other consumer calls mainDispatcherScope(), which is a separate, uncached path.
     */
    public Provider<CoroutineScope> mainDispatcherScopeProvider;

    /**
     * Id 5: one ChatRoomDataSource for the graph. ChatRoomViewModel2, RongIMViewModel and
     * ChatRoomViewModel all hold this same object.
     */
    public Provider<ChatRoomDataSource> chatRoomDataSourceProvider;

    /**
     * Id 3: a single ChatRoomViewModel2 for the graph. It is passed as a repository or data source
     * to RongIMGlobalManager, RongIMViewModel, ChatRoomViewModel, AccountManagerActivity,
     * IvpSettingActivity and several fragments.
     */
    public Provider<ChatRoomViewModel2> chatRoomViewModel2Provider;

    /**
     * Id 2: the RongIMGlobalManager, under the field name as given. It is built from
     * ChatRoomViewModel2 plus its own new IMUserRepository and CustomNotificationHelper.
     */
    public Provider<RongIMGlobalManager> notificationPresenterProvider;

    /**
     * Id 1: the SdkInitializer. Resolving it pulls in id 2, which pulls in id 3, which in turn
     * pulls in ids 4 and 5.
     */
    public Provider<SdkInitializer> ivpMessageHandlerProvider;

    /**
     * Id 6: the single HeartbeatManager returned by heartbeatManager() and store() and injected
     * into the application and the call fragments.
     */
    public Provider<HeartbeatManager> heartbeatManagerProvider;

    /**
     * Id 7: one RongConnectionManager, shared by AudioViewModel, ConversationViewModel and the
     * account and setting activities.
     */
    public Provider<RongConnectionManager> rongConnectionManagerProvider;

    /**
     * Id 9: one LoginStateManager. Login view models, dialogs, views and fragments receive this
     * same instance.
     */
    public Provider<LoginStateManager> loginStateManagerProvider;

    /**
     * Id 8: an AuthController built around the id-9 LoginStateManager, so the controller and the
     * direct consumers of the login manager hold the same object.
     */
    public Provider<AuthController> authControllerProvider;

    /**
     * Id 10: one CallNotifier, given to AudioCallingActivity.
     */
    public Provider<CallNotifier> callNotifierProvider;

    /**
     * Id 11: the database, opened once. Every DAO accessor below asks DatabaseModule for a DAO
     * from this one instance.
     */
    public Provider<AppDatabase> appDatabaseProvider;

    /**
     * Id 12: built from the id-0 SharedPreferences, so resolving it also builds the preferences if
     * they do not exist yet.
     */
    public Provider<RealCertStatusManager> realCertStatusManagerProvider;

    /**
     * Id 13: StartupAdManager, built from the application context and a scope from
     * mainDispatcherScope().
     */
    public Provider<StartupAdManager> startupAdManagerProvider;

    /**
     * Id 14: one TaskPointDatasource, shared by the social and conversation fragments and the
     * daily task dialog.
     */
    public Provider<TaskPointDatasource> taskPointDatasourceProvider;

    /**
     * Id 15: the most widely injected object here. Login view models, profile and member screens,
     * fragments, dialogs and views all receive this one UserInMemoryDatasource.
     */
    public Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider;

    /**
     * Id 16: a FateRepository that wraps a FateInfoDao obtained when the repository is first
     * built.
     */
    public Provider<FateRepository> fateRepositoryProvider;

    /**
     * Id 17: the fate in-memory cache shared by the fate card, filter, search and main fate view
     * models and by FateFragment.
     */
    public Provider<FateInfoInMemoryDataSource> fateInfoInMemoryDataSourceProvider;

    /**
     * Id 18: one PelroTorStore, read by main, mine, profile, task and conversation-list view
     * models.
     */
    public Provider<PelroTorStore> pelroTorStoreProvider;

    /**
     * Id 19: one IncomeDataSource, shared by the income, exchange, record, main-dialog, mine and
     * profile view models.
     */
    public Provider<IncomeDataSource> incomeDataSourceProvider;

    /**
     * Id 20: one FateRemoteSource, used alongside the id-17 cache by the fate view models.
     */
    public Provider<FateRemoteSource> fateRemoteSourceProvider;

    /**
     * Id 21: one RechargeViewModel for the graph. Every SocialRechargeViewModel that is created
     * wraps this same object.
     */
    public Provider<RechargeViewModel> rechargeViewModelProvider;

    /**
     * Self-reference handed to SwitchingProviders and child builders. Java runs field initializers
     * before the constructor body, so this is already set when initialize() runs.
     */
    public final SingletonCImpl singletonCImpl = this;

    /**
     * Read by the SwitchingProvider branches and the scope and application accessors when they are
     * first used.
     */
    public final AppModule appModule;

    /**
     * Source of the application context and Application for every binding that needs one.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Passed to each DAO factory together with the shared AppDatabase.
     */
    public final DatabaseModule databaseModule;

    /**
     * Only creates provider wrappers; no object is built here. Each SwitchingProvider reads its
     * dependencies from fields on singletonCImpl when get() is called, so every field must be
     * assigned before the first get(). That holds because the constructor finishes this method
     * before anything else can call into the graph. The parameters are not read, since the
     * constructor has already stored the modules in fields.
     */
    public final void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam) {
      // Assignment order follows the dependency chain (4 and 5 before 3, 3 before 2, 2 before 1),
      // but correctness does not rely on it, because nothing is resolved until a later get().
      this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.mainDispatcherScopeProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.chatRoomDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      // ChatRoomViewModel2 depends on ids 4 and 5, which are assigned on the two lines above.
      this.chatRoomViewModel2Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.notificationPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      // Id 1 is assigned last in its chain; its construction needs id 2 through
      // injectIvpMessageHandler.
      this.ivpMessageHandlerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      this.heartbeatManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      this.rongConnectionManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      // Id 9 is assigned before id 8 because AuthController is constructed from the
      // LoginStateManager.
      this.loginStateManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.authControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      this.callNotifierProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      // Must be assigned before any DAO accessor is called; every one of them dereferences this
      // field.
      this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      // DoubleCheck gives thread-safe, build-once behaviour, so concurrent first calls still
      // produce a single RealCertStatusManager.
      this.realCertStatusManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      this.startupAdManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      this.taskPointDatasourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      this.userInMemoryDatasourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      this.fateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      this.fateInfoInMemoryDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      this.pelroTorStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
      this.incomeDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
      this.fateRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
      // Id 21 is the last singleton id; the SwitchingProvider switch ends at this value.
      this.rechargeViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
    }

    /**
     * Fields are injected in this order: preferences, SDK initializer, then heartbeat manager.
     * Resolving the SDK initializer also builds the IM manager it holds (case 1).
     */
    public final IvpApplication injectIvpApplication2(IvpApplication instance) {
      // The sp field receives the same SharedPreferences object that id 0 hands to every other
      // consumer in the graph.
      ApplicationMembersInjector.injectSp(instance, preferencesProvider.get());
      ApplicationMembersInjector.injectSdkInitializer(instance, ivpMessageHandlerProvider.get());
      // The application holds the same HeartbeatManager that store() and heartbeatManager()
      // return.
      ApplicationMembersInjector.injectHeartbeatManager(instance, heartbeatManagerProvider.get());
      return instance;
    }

    /**
     * Stores the modules first, then creates the providers; the providers read these module fields
     * only when get() is later called.
     */
    public SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.databaseModule = databaseModuleParam;
      // Runs last so the self-reference and module fields are already in place when the providers
      // are created.
      initialize(appModuleParam, applicationContextModuleParam, databaseModuleParam);
    }

    /**
     * Not cached: every call asks AVOrderDao_Factory again, although each call passes the same
     * AppDatabase from id 11.
     */
    public final AVOrderDao aVOrderDao() {
      return AVOrderDao_Factory.provideInstance(databaseModule, appDatabaseProvider.get());
    }

    /**
     * Not cached. It is called once per GreetingViewModel created, each time against the shared
     * database.
     */
    public final AliasGreetDao aliasGreetDao() {
      return AliasGreetDao_Factory.provideInstance(databaseModule, appDatabaseProvider.get());
    }

    /**
     * Not cached: each call runs ScopeProvider.provide with AppModule and the IvpApplication from
     * application(). This is a separate path from mainDispatcherScopeProvider (id 4), which builds
     * its scope from MainDispatcherScopeFactory instead.
     */
    public final CoroutineScope mainDispatcherScope() {
      return ScopeProvider.provide(appModule, application());
    }

    /**
     * Not cached. FateRepository, SocialContainerFragment and SocialNearbyFragment each receive
     * the DAO returned by their own call.
     */
    public final FateInfoDao fateInfoDao() {
      return FateInfoDao_Factory.provideInstance(databaseModule, appDatabaseProvider.get());
    }

    /**
     * Field injection for the SdkInitializer created in case 1. The manager comes from the cached
     * id-2 provider, so every call injects the same RongIMGlobalManager.
     */
    public final SdkInitializer injectIvpMessageHandler(SdkInitializer instance) {
      SdkInitializer_MembersInjector.injectRongIMGlobalManager(instance, notificationPresenterProvider.get());
      return instance;
    }

    /**
     * Resolved on every call: takes the Application held by ApplicationContextModule and passes it
     * through AppModule's provider to obtain the IvpApplication type.
     */
    public final IvpApplication application() {
      return ApplicationProvider.provide(appModule,
          ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Not cached. Each ConversationViewModel created through the fragment factory gets the DAO
     * from its own call.
     */
    public final LocalUserInfoDao localUserInfoDao() {
      return LocalUserInfoDao_Factory.provideInstance(databaseModule, appDatabaseProvider.get());
    }

    /**
     * Not cached; each RemarkRepository built here wraps the DAO from its own call.
     */
    public final RemarkDao remarkDao() {
      return RemarkDao_Factory.provideInstance(databaseModule, appDatabaseProvider.get());
    }

    /**
     * Not cached. Gift dialogs, the calling fragments and every SocialGiftRepository each receive
     * a DAO from a separate call.
     */
    public final SocialGiftDao socialGiftDao() {
      return SocialGiftDao_Factory.provideInstance(databaseModule, appDatabaseProvider.get());
    }

    /**
     * Each call returns a fresh builder; the service must be set on it before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * No module contributes to this set, so an empty set is returned. Hilt reads the set to decide
     * its Fragment getContext behaviour flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * HeartbeatManager has nothing to set from this component, so the call leaves it unchanged.
     */
    @Override
    public void injectHeartbeatManager(HeartbeatManager heartbeatManager) {
    }

    /**
     * Same instance as store() and as the manager injected into the call fragments and the
     * application.
     */
    @Override
    public HeartbeatManager heartbeatManager() {
      return heartbeatManagerProvider.get();
    }

    /** The running call's store for the floating call window (AppEntryPoint). */
    @Override
    public HeartbeatManager store() {
      return heartbeatManagerProvider.get();
    }

    @Override
    public void injectApplication(IvpApplication ivpApplication) {
      // Delegates so the injection order documented on injectIvpApplication2 applies here too.
      injectIvpApplication2(ivpApplication);
    }

    /**
     * Each call gives a new builder, and therefore a new ActivityRetainedCImpl with its own
     * lifecycle provider.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * One class serves every app-wide binding. The int id picks the construction branch in get(),
     * and because initialize() wraps each instance in DoubleCheck, each branch runs at most once
     * per graph.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction. The ids in use are 0 to 21, each paired with exactly one field in
       * initialize().
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // The casts to T are unchecked; each id must match the type of the field its provider is
        // stored in, as paired up in initialize().
        switch (id) {
          case 0: // SharedPreferences
          // For example, the first preferencesProvider.get() reaches this branch once; DoubleCheck
          // stores the result, and later calls return it without entering this switch again.
          return (T) Preferences_Factory.provide(singletonCImpl.appModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The SDK initializer is constructed first, and its IM manager (id 2) is injected
          // afterwards.
          case 1: // SdkInitializer
          return (T) singletonCImpl.injectIvpMessageHandler(SdkInitializer_Factory.newInstance(
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          case 2: // RongIMGlobalManager
          // Resolving id 2 first pulls in id 3 and, through it, ids 4 and 5. IMUserRepository and
          // CustomNotificationHelper are built fresh and belong to this manager alone.
          return (T) new RongIMGlobalManager(singletonCImpl.chatRoomViewModel2Provider.get(), new IMUserRepository(),
              new CustomNotificationHelper());

          case 3: // ChatRoomViewModel2
          // Receives the shared id-5 data source, the same object RongIMViewModel and
          // ChatRoomViewModel have injected.
          return (T) new ChatRoomViewModel2(singletonCImpl.mainDispatcherScopeProvider.get(),
              singletonCImpl.chatRoomDataSourceProvider.get());

          case 4: // CoroutineScope
          // Unlike mainDispatcherScope(), this scope comes from MainDispatcherFactory and is
          // cached, so ChatRoomViewModel2 keeps one scope for as long as the graph lives.
          return (T) MainDispatcherScopeFactory.provideInstance(MainDispatcherFactory.provideInstance());

          case 5: // ChatRoomDataSource
          // Built with no arguments, once per graph.
          return (T) new ChatRoomDataSource();

          case 6: // HeartbeatManager
          // Built with no arguments; the same instance serves heartbeatManager(), store() and
          // every injection site.
          return (T) new HeartbeatManager();

          case 7: // RongConnectionManager
          return (T) new RongConnectionManager();

          case 8: // AuthController
          // Reads id 9 through its cached provider, so the controller and every direct
          // LoginStateManager consumer hold the same object.
          return (T) new AuthController(singletonCImpl.loginStateManagerProvider.get());

          case 9: // LoginStateManager
          return (T) new LoginStateManager();

          case 10: // CallNotifier
          return (T) new CallNotifier();

          case 11: // AppDatabase
          // Opens the database from the module and application context; every DAO accessor depends
          // on this branch having run.
          return (T) AppDatabase_Factory.provideInstance(singletonCImpl.databaseModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // RealCertStatusManager
          // Depends on id 0; resolving this first also builds the SharedPreferences.
          return (T) new RealCertStatusManager(singletonCImpl.preferencesProvider.get());

          case 13: // StartupAdManager
          // Takes a scope from mainDispatcherScope(), not from the cached id 4.
          return (T) new StartupAdManager(
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              singletonCImpl.mainDispatcherScope());

          case 14: // TaskPointDatasource
          // Also takes a scope from mainDispatcherScope() at construction time.
          return (T) new TaskPointDatasource(singletonCImpl.mainDispatcherScope());

          case 15: // UserInMemoryDatasource
          return (T) new UserInMemoryDatasource();

          case 16: // FateRepository
          // Calls fateInfoDao(), which in turn resolves the id-11 database before the repository
          // is created.
          return (T) new FateRepository(singletonCImpl.fateInfoDao());

          case 17: // FateInfoInMemoryDataSource
          return (T) new FateInfoInMemoryDataSource();

          case 18: // PelroTorStore
          return (T) new PelroTorStore();

          case 19: // IncomeDataSource
          return (T) new IncomeDataSource();

          case 20: // FateRemoteSource
          return (T) new FateRemoteSource();

          case 21: // RechargeViewModel
          // Combines an uncached scope, the shared LoginStateManager and a new CurrencyRepository.
          // Since id 21 is cached, this one RechargeViewModel is what every
          // SocialRechargeViewModel receives.
          return (T) new RechargeViewModel(singletonCImpl.mainDispatcherScope(),
              singletonCImpl.loginStateManagerProvider.get(), new CurrencyRepository());

          // Any id outside 0 to 21 fails fast with the id as the message; initialize() only
          // creates providers with ids in that range.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component. It keeps only its singleton parent; the Service argument must be
   * non-null, as its builder checks, but is not stored.
   */
  public static final class ServiceCImpl extends HiltComponents.ServiceC {
    public final ServiceCImpl serviceCImpl = this;

    public final SingletonCImpl singletonCImpl;

    /**
     * The service parameter is not read here.
     */
    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Activity-retained component, which Hilt keeps across configuration changes. It is the parent
   * of the activity and view-model components built from it.
   */
  public static final class ActivityRetainedCImpl extends HiltComponents.ActivityRetainedC {
    /**
     * Wrapped in DoubleCheck, so each retained component hands out one ActivityRetainedLifecycle.
     */
    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      // Creates the lifecycle provider straight away so getActivityRetainedLifecycle() can be
      // called at any time after construction.
      initialize();
    }

    /**
     * Each builder shares this retained component, so every activity component built through it
     * has the same retained parent.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Repeated calls return the same lifecycle object, because the provider is cached.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    public final void initialize() {
      // Only id 0 is used at this level.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Any id other than 0 fails with AssertionError, since this level binds a single object.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // dagger.hilt.android.ActivityRetainedLifecycle
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
            .provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Created once per view-model creation request, with its own SavedStateHandle. Forty-six
   * providers, ids 0 to 45, build the view models, pulling shared dependencies from the singleton
   * and passing savedStateHandle to the view models that take one.
   */
  public static final class ViewModelCImpl extends HiltComponents.ViewModelC {
    public Provider<MainViewModel> mainViewModelProvider;

    public Provider<MatchPriceViewModel> matchPriceViewModelProvider;

    public Provider<MemberViewModel> memberViewModelProvider;

    public Provider<MessageWallViewModel> messageWallViewModelProvider;

    public Provider<MineViewModel> mineViewModelProvider;

    public Provider<NewPelroTorViewModel> newPelroTorViewModelProvider;

    public Provider<NewUserGreetingViewModel> newUserGreetingViewModelProvider;

    public Provider<OtherRewardViewModel> otherRewardViewModelProvider;

    public Provider<PayWayViewModel> payWayViewModelProvider;

    public Provider<PrivateSettingViewModel> privateSettingViewModelProvider;

    public Provider<ProfileDetailViewModel> profileDetailViewModelProvider;

    public Provider<RealNameViewModel> realNameViewModelProvider;

    public Provider<RegisterInfoViewModel> registerInfoViewModelProvider;

    public Provider<RocketViewModel> rocketViewModelProvider;

    public Provider<RongIMViewModel> rongIMViewModelProvider;

    public Provider<SameBirthViewModel> sameBirthViewModelProvider;

    public Provider<SearchFateViewModel> searchFateViewModelProvider;

    public Provider<SettingViewModel> settingViewModelProvider;

    public Provider<SignInViewModel> signInViewModelProvider;

    public Provider<SocialProfileViewModel> socialProfileViewModelProvider;

    public Provider<SocialRechargeViewModel> socialRechargeViewModelProvider;

    public Provider<TaskListViewModel> taskListViewModelProvider;

    public Provider<ThirdPartyViewModel> thirdPartyViewModelProvider;

    public Provider<VerificationCodeViewModel> verificationCodeViewModelProvider;

    public Provider<AccountLoginViewModel> accountLoginViewModelProvider;

    public Provider<AudioViewModel> audioViewModelProvider;

    public Provider<BaseLoginViewModel> baseLoginViewModelProvider;

    public Provider<CallPriceViewModel> callPriceViewModelProvider;

    public Provider<ChargeViewModel> chargeViewModelProvider;

    public Provider<ChatRoomViewModel> chatRoomViewModelProvider;

    public Provider<ChooseTagViewModel> chooseTagViewModelProvider;

    public Provider<ChooseVideoViewModel> chooseVideoViewModelProvider;

    public Provider<DebugSettingViewModel> debugSettingViewModelProvider;

    public Provider<DiamondExchangeViewModel> diamondExchangeViewModelProvider;

    public Provider<ExchangeAndWithdrawRecordViewModel> exchangeAndWithdrawRecordViewModelProvider;

    public Provider<FateCardViewModel> fateCardViewModelProvider;

    public Provider<FateFilterViewModel> fateFilterViewModelProvider;

    public Provider<FateViewModel> fateViewModelProvider;

    public Provider<FirstRechargePrizeViewModel> firstRechargePrizeViewModelProvider;

    public Provider<GreetingViewModel> greetingViewModelProvider;

    /**
     * Second GreetingViewModel, from the IM package; the suffix keeps its field apart from the
     * audio greeting provider above.
     */
    public Provider<com.welvidor.rongim.greeting.GreetingViewModel> greetingViewModelProvider2;

    public Provider<IncomeViewModel> incomeViewModelProvider;

    public Provider<InviteCallViewModel> inviteCallViewModelProvider;

    public Provider<InviteRegisterViewModel> inviteRegisterViewModelProvider;

    public Provider<InviteRelationViewModel> inviteRelationViewModelProvider;

    public Provider<MainDialogViewModel> mainDialogViewModelProvider;

    /**
     * Self-reference passed to the providers so their branches can call this component's injection
     * and repository methods.
     */
    public final ViewModelCImpl viewModelCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed as-is into InviteCallViewModel, InviteRelationViewModel and OtherRewardViewModel; the
     * other view models are built without it.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Unlike the singleton level, these providers are not wrapped, so each get() constructs a new
     * view model. The parameters are not read, because the constructor has already stored
     * savedStateHandle in a field.
     */
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids follow the order of assignment in this method, which is sorted by simple class name;
      // for example, 22 is MainViewModel and 45 is VerificationCodeViewModel.
      this.accountLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.audioViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.baseLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.callPriceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.chargeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.chatRoomViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.chooseTagViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.chooseVideoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.debugSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.diamondExchangeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.exchangeAndWithdrawRecordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.fateCardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.fateFilterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.fateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.firstRechargePrizeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.greetingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.greetingViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.incomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.inviteCallViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.inviteRegisterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.inviteRelationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.mainDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.matchPriceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.memberViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.messageWallViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.mineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.newPelroTorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.newUserGreetingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.otherRewardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.payWayViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.privateSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.profileDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.realNameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.registerInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.rocketViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.rongIMViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.sameBirthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.searchFateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.signInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.socialProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.socialRechargeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.taskListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.thirdPartyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.verificationCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
    }

    /**
     * AudioViewModel_Factory creates the object with no arguments, then preferences and the
     * RongConnectionManager are set as fields; the field called repository receives the connection
     * manager.
     */
    public final AudioViewModel injectAudioViewModel(AudioViewModel instance) {
      AudioViewModel_MembersInjector.injectPreferences(instance, singletonCImpl.preferencesProvider.get());
      AudioViewModel_MembersInjector.injectRepository(instance, singletonCImpl.rongConnectionManagerProvider.get());
      return instance;
    }

    /**
     * Constructed empty, then given the shared ChatRoomDataSource and, under the repository field,
     * the shared ChatRoomViewModel2.
     */
    public final RongIMViewModel injectRongIMViewModel(RongIMViewModel instance) {
      RongIMViewModel_MembersInjector.injectDataSource(instance, singletonCImpl.chatRoomDataSourceProvider.get());
      RongIMViewModel_MembersInjector.injectRepository(instance, singletonCImpl.chatRoomViewModel2Provider.get());
      return instance;
    }

    /**
     * Stores savedStateHandle before initialize(), because cases 18, 20 and 29 read that field
     * when their view models are later built.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    // Keys are the fully qualified class names of the view models.
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Each of the 46 class names maps to its provider. Raw Provider casts let differently typed
      // providers share one Map<String, Provider<ViewModel>>, and the two GreetingViewModel
      // classes stay apart because their package names differ.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(46)
          .put("com.welvidor.ivp.login.account.AccountLoginViewModel", (Provider) accountLoginViewModelProvider)
          .put("com.welvidor.rongim.AudioViewModel", (Provider) audioViewModelProvider)
          .put("com.welvidor.ivp.login.BaseLoginViewModel", (Provider) baseLoginViewModelProvider)
          .put("com.welvidor.natives.ivp.common.CallPriceViewModel", (Provider) callPriceViewModelProvider)
          .put("com.welvidor.natives.ivp.mainpage.charge.ChargeViewModel", (Provider) chargeViewModelProvider)
          .put("com.welvidor.rongim.chatroom.ChatRoomViewModel", (Provider) chatRoomViewModelProvider)
          .put("com.welvidor.natives.ivp.profile.tag.ChooseTagViewModel", (Provider) chooseTagViewModelProvider)
          .put("com.welvidor.natives.ivp.audio.choosevideo.ChooseVideoViewModel", (Provider) chooseVideoViewModelProvider)
          .put("com.welvidor.natives.ivp.setting.DebugSettingViewModel", (Provider) debugSettingViewModelProvider)
          .put("com.welvidor.natives.ivp.income.exchange.DiamondExchangeViewModel", (Provider) diamondExchangeViewModelProvider)
          .put("com.welvidor.natives.ivp.income.record.ExchangeAndWithdrawRecordViewModel", (Provider) exchangeAndWithdrawRecordViewModelProvider)
          .put("com.welvidor.natives.ivp.mainpage.fate.card.FateCardViewModel", (Provider) fateCardViewModelProvider)
          .put("com.welvidor.natives.ivp.mainpage.fate.filter.FateFilterViewModel", (Provider) fateFilterViewModelProvider)
          .put("com.welvidor.natives.ivp.mainpage.fate.FateViewModel", (Provider) fateViewModelProvider)
          .put("com.welvidor.natives.ivp.common.pay.FirstRechargePrizeViewModel", (Provider) firstRechargePrizeViewModelProvider)
          .put("com.welvidor.natives.ivp.audio.greet.GreetingViewModel", (Provider) greetingViewModelProvider)
          .put("com.welvidor.rongim.greeting.GreetingViewModel", (Provider) greetingViewModelProvider2)
          .put("com.welvidor.natives.ivp.income.IncomeViewModel", (Provider) incomeViewModelProvider)
          .put("com.welvidor.natives.ivp.audio.invite.InviteCallViewModel", (Provider) inviteCallViewModelProvider)
          .put("com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterViewModel", (Provider) inviteRegisterViewModelProvider)
          .put("com.welvidor.natives.ivp.mainpage.mine.inviteregister.relation.InviteRelationViewModel", (Provider) inviteRelationViewModelProvider)
          .put("com.welvidor.natives.ivp.mainpage.MainDialogViewModel", (Provider) mainDialogViewModelProvider)
          .put("com.welvidor.natives.ivp.mainpage.MainViewModel", (Provider) mainViewModelProvider)
          .put("com.welvidor.natives.ivp.common.MatchPriceViewModel", (Provider) matchPriceViewModelProvider)
          .put("com.welvidor.natives.ivp.member.MemberViewModel", (Provider) memberViewModelProvider)
          .put("com.welvidor.rongim.msgwall.MessageWallViewModel", (Provider) messageWallViewModelProvider)
          .put("com.welvidor.natives.ivp.mainpage.mine.MineViewModel", (Provider) mineViewModelProvider)
          .put("com.welvidor.natives.ivp.mainpage.dialogs.pelrotor.NewPelroTorViewModel", (Provider) newPelroTorViewModelProvider)
          .put("com.welvidor.natives.ivp.mainpage.dialogs.renberix.NewUserGreetingViewModel", (Provider) newUserGreetingViewModelProvider)
          .put("com.welvidor.natives.ivp.income.detail.OtherRewardViewModel", (Provider) otherRewardViewModelProvider)
          .put("com.welvidor.natives.ivp.common.pay.PayWayViewModel", (Provider) payWayViewModelProvider)
          .put("com.welvidor.natives.ivp.setting.privatesetting.PrivateSettingViewModel", (Provider) privateSettingViewModelProvider)
          .put("com.welvidor.natives.ivp.profile.ProfileDetailViewModel", (Provider) profileDetailViewModelProvider)
          .put("com.welvidor.natives.ivp.mainpage.realname.RealNameViewModel", (Provider) realNameViewModelProvider)
          .put("com.welvidor.ivp.login.info.RegisterInfoViewModel", (Provider) registerInfoViewModelProvider)
          .put("com.welvidor.rongim.other.rocket.RocketViewModel", (Provider) rocketViewModelProvider)
          .put("com.welvidor.rongim.RongIMViewModel", (Provider) rongIMViewModelProvider)
          .put("com.welvidor.natives.ivp.samebirth.SameBirthViewModel", (Provider) sameBirthViewModelProvider)
          .put("com.welvidor.natives.ivp.mainpage.fate.search.SearchFateViewModel", (Provider) searchFateViewModelProvider)
          .put("com.welvidor.natives.ivp.setting.SettingViewModel", (Provider) settingViewModelProvider)
          .put("com.welvidor.natives.ivp.task.signin.SignInViewModel", (Provider) signInViewModelProvider)
          .put("com.welvidor.natives.ivp.profile.SocialProfileViewModel", (Provider) socialProfileViewModelProvider)
          .put("com.welvidor.natives.ivp.common.pay.SocialRechargeViewModel", (Provider) socialRechargeViewModelProvider)
          .put("com.welvidor.natives.ivp.task.TaskListViewModel", (Provider) taskListViewModelProvider)
          .put("com.welvidor.ivp.login.login.ThirdPartyViewModel", (Provider) thirdPartyViewModelProvider)
          .put("com.welvidor.ivp.login.code.VerificationCodeViewModel", (Provider) verificationCodeViewModelProvider)
          .build();
    }

    /**
     * Adds the shared ChatRoomDataSource after ChatRoomViewModelFactoryProvider has created the
     * view model.
     */
    public final ChatRoomViewModel injectChatRoomViewModel(ChatRoomViewModel instance) {
      ChatRoomViewModelMembersInjector.injectDataSource(instance, singletonCImpl.chatRoomDataSourceProvider.get());
      return instance;
    }

    /**
     * New per call, wrapping a RemarkDao from the shared database; each SocialProfileViewModel
     * gets its own.
     */
    public final RemarkRepository remarkRepository() {
      return new RemarkRepository(singletonCImpl.remarkDao());
    }

    /**
     * New per call; each MainViewModel built through id 22 receives its own repository over a
     * fresh SocialGiftDao and the shared preferences.
     */
    public final SocialGiftRepository socialGiftRepository() {
      return new SocialGiftRepository(singletonCImpl.socialGiftDao(), singletonCImpl.preferencesProvider.get());
    }

    /**
     * View-model-level switch. It can reach singletons, the retained parent and this component's
     * savedStateHandle and helper methods.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // No caching here: two get() calls on the same id return two distinct view models.
        switch (id) {
          case 0:
          // AccountLogin, BaseLogin, RegisterInfo, ThirdParty and VerificationCode view models all
          // get the same two app-wide objects, the user data source and the LoginStateManager.
          return (T) new AccountLoginViewModel(singletonCImpl.userInMemoryDatasourceProvider.get(),
              singletonCImpl.loginStateManagerProvider.get());

          case 1:
          // Built first, then field-injected; see injectAudioViewModel for what it receives.
          return (T) viewModelCImpl.injectAudioViewModel(AudioViewModel_Factory.newInstance());

          case 2:
          return (T) new BaseLoginViewModel(singletonCImpl.userInMemoryDatasourceProvider.get(),
              singletonCImpl.loginStateManagerProvider.get());

          case 3:
          // CallPrice, Charge, ChooseVideo and several other view models take no constructor
          // arguments.
          return (T) new CallPriceViewModel();

          case 4:
          return (T) new ChargeViewModel();

          case 5:
          // ChatRoomViewModelFactoryProvider builds the view model from the shared
          // ChatRoomViewModel2, then the shared ChatRoomDataSource is set on the new object.
          return (T) viewModelCImpl.injectChatRoomViewModel(
              ChatRoomViewModelFactoryProvider.newInstance(singletonCImpl.chatRoomViewModel2Provider.get()));

          case 6:
          // The scope comes from mainDispatcherScope(), so it is not the cached id-4 scope.
          return (T) new ChooseTagViewModel(singletonCImpl.mainDispatcherScope());

          case 7:
          return (T) new ChooseVideoViewModel();

          case 8:
          return (T) new DebugSettingViewModel(singletonCImpl.loginStateManagerProvider.get());

          case 9:
          // Five dependencies, all app-wide objects except the uncached scope from
          // mainDispatcherScope().
          return (T) new DiamondExchangeViewModel(singletonCImpl.mainDispatcherScope(),
              singletonCImpl.realCertStatusManagerProvider.get(), singletonCImpl.userInMemoryDatasourceProvider.get(),
              singletonCImpl.incomeDataSourceProvider.get(), singletonCImpl.pelroTorStoreProvider.get());

          case 10:
          return (T) new ExchangeAndWithdrawRecordViewModel(singletonCImpl.incomeDataSourceProvider.get());

          case 11:
          // Card, filter and main fate view models all receive the same remote source and
          // in-memory cache, though FateViewModel takes them in the opposite order.
          return (T) new FateCardViewModel(singletonCImpl.fateRemoteSourceProvider.get(),
              singletonCImpl.fateInfoInMemoryDataSourceProvider.get());

          case 12:
          return (T) new FateFilterViewModel(singletonCImpl.fateRemoteSourceProvider.get(),
              singletonCImpl.fateInfoInMemoryDataSourceProvider.get());

          case 13:
          return (T) new FateViewModel(singletonCImpl.fateInfoInMemoryDataSourceProvider.get(),
              singletonCImpl.fateRemoteSourceProvider.get());

          case 14:
          return (T) new FirstRechargePrizeViewModel();

          case 15:
          // A new GreetingRepository per view model, plus an AliasGreetDao obtained from the
          // shared database.
          return (T) new GreetingViewModel(new GreetingRepository(), singletonCImpl.aliasGreetDao());

          case 16:
          // The IM-package GreetingViewModel takes no arguments and is registered under its own
          // package name, so it never collides with id 15.
          return (T) new com.welvidor.rongim.greeting.GreetingViewModel();

          case 17:
          return (T) new IncomeViewModel(singletonCImpl.incomeDataSourceProvider.get());

          case 18:
          // Receives the handle given to ViewModelCBuilder for this request.
          return (T) new InviteCallViewModel(viewModelCImpl.savedStateHandle);

          case 19:
          return (T) new InviteRegisterViewModel();

          case 20:
          return (T) new InviteRelationViewModel(viewModelCImpl.savedStateHandle);

          case 21:
          // Same four arguments that MainActivity's MainDialogViewModelFactory lambda uses, so
          // both paths give equivalent wiring.
          return (T) new MainDialogViewModel(singletonCImpl.preferencesProvider.get(),
              singletonCImpl.authControllerProvider.get(), singletonCImpl.pelroTorStoreProvider.get(),
              singletonCImpl.incomeDataSourceProvider.get());

          case 22:
          // Gets a new SocialGiftRepository from viewModelCImpl.socialGiftRepository() and an
          // uncached scope, while the preferences and FateRepository are app-wide.
          return (T) new MainViewModel(singletonCImpl.mainDispatcherScope(), viewModelCImpl.socialGiftRepository(),
              singletonCImpl.preferencesProvider.get(), singletonCImpl.fateRepositoryProvider.get());

          case 23:
          return (T) new MatchPriceViewModel();

          case 24:
          return (T) new MemberViewModel(singletonCImpl.userInMemoryDatasourceProvider.get());

          case 25:
          return (T) new MessageWallViewModel();

          case 26:
          // Seven arguments: four app-wide objects, an uncached scope, and new TaskRepository and
          // CurrencyRepository objects. The TaskRepository here is the app.pelrotor one, not the
          // task-package one used by TaskListViewModel.
          return (T) new MineViewModel(singletonCImpl.userInMemoryDatasourceProvider.get(),
              singletonCImpl.mainDispatcherScope(), singletonCImpl.preferencesProvider.get(),
              singletonCImpl.incomeDataSourceProvider.get(), singletonCImpl.pelroTorStoreProvider.get(),
              new app.pelrotor.TaskRepository(), new CurrencyRepository());

          case 27:
          // Also uses the app.pelrotor TaskRepository, new per view model.
          return (T) new NewPelroTorViewModel(singletonCImpl.pelroTorStoreProvider.get(), new app.pelrotor.TaskRepository(),
              singletonCImpl.incomeDataSourceProvider.get());

          case 28:
          return (T) new NewUserGreetingViewModel();

          case 29:
          // Receives the handle given to ViewModelCBuilder for this request.
          return (T) new OtherRewardViewModel(viewModelCImpl.savedStateHandle);

          case 30:
          return (T) new PayWayViewModel(singletonCImpl.loginStateManagerProvider.get());

          case 31:
          return (T) new PrivateSettingViewModel(singletonCImpl.preferencesProvider.get());

          case 32:
          // A new HttpRequester and app.pelrotor TaskRepository per view model; the preferences,
          // store and income data source are app-wide.
          return (T) new ProfileDetailViewModel(singletonCImpl.preferencesProvider.get(), new HttpRequester(),
              singletonCImpl.pelroTorStoreProvider.get(), new app.pelrotor.TaskRepository(),
              singletonCImpl.incomeDataSourceProvider.get());

          case 33:
          return (T) new RealNameViewModel(singletonCImpl.userInMemoryDatasourceProvider.get());

          case 34:
          return (T) new RegisterInfoViewModel(singletonCImpl.userInMemoryDatasourceProvider.get(),
              singletonCImpl.loginStateManagerProvider.get());

          case 35:
          // The scope comes from mainDispatcherScope().
          return (T) new RocketViewModel(singletonCImpl.mainDispatcherScope());

          case 36:
          // Built with no arguments, then given the chat-room data source and repository by
          // injectRongIMViewModel.
          return (T) viewModelCImpl.injectRongIMViewModel(RongIMViewModel_Factory.newInstance());

          case 37:
          // A new HttpRequester per view model.
          return (T) new SameBirthViewModel(new HttpRequester());

          case 38:
          // Takes the cached FateRepository plus the same remote source and in-memory cache as the
          // other fate view models.
          return (T) new SearchFateViewModel(singletonCImpl.fateRepositoryProvider.get(),
              singletonCImpl.fateRemoteSourceProvider.get(), singletonCImpl.fateInfoInMemoryDataSourceProvider.get());

          case 39:
          return (T) new SettingViewModel(singletonCImpl.preferencesProvider.get(),
              singletonCImpl.userInMemoryDatasourceProvider.get());

          case 40:
          return (T) new SignInViewModel();

          case 41:
          // Goes through remarkRepository(), so each view model owns a fresh repository.
          return (T) new SocialProfileViewModel(viewModelCImpl.remarkRepository());

          case 42:
          // Every SocialRechargeViewModel wraps the same id-21 RechargeViewModel, which outlives
          // any single screen.
          return (T) new SocialRechargeViewModel(singletonCImpl.rechargeViewModelProvider.get());

          case 43:
          // Uses the task-package TaskRepository, new per view model, with the shared
          // PelroTorStore.
          return (T) new TaskListViewModel(new TaskRepository(), singletonCImpl.pelroTorStoreProvider.get());

          case 44:
          return (T) new ThirdPartyViewModel(singletonCImpl.userInMemoryDatasourceProvider.get(),
              singletonCImpl.loginStateManagerProvider.get());

          case 45:
          return (T) new VerificationCodeViewModel(singletonCImpl.userInMemoryDatasourceProvider.get(),
              singletonCImpl.loginStateManagerProvider.get());

          // Any id outside 0 to 45 fails with AssertionError; initialize() only creates ids in
          // that range.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. It holds three assisted factories cached per activity, the
   * member-injection routines for activities, the view-model key set, and builders for fragment,
   * view and view-model components that inherit its singleton and retained parents.
   */
  public static final class ActivityCImpl extends HiltComponents.ActivityC {
    /**
     * SingleCheck: one FateConversationViewModel.Factory per activity component, created on first
     * use without locking.
     */
    public Provider<FateConversationViewModel.Factory> factoryProvider;

    /**
     * One RemarkViewModel.Factory per activity component, used by injectRemarkActivity2.
     */
    public Provider<RemarkViewModel.Factory> factoryProvider2;

    /**
     * One StateDetailViewModelFactory per activity component, used by injectStateDetailActivity2.
     */
    public Provider<StateDetailViewModel.StateDetailViewModelFactory> factoryProvider3;

    public final ActivityCImpl activityCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The activity parameter is not read; the injection methods receive the activity directly
     * instead.
     */
    public final void initialize(final Activity activityParam) {
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      this.factoryProvider3 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
    }

    /**
     * Both fields are app-wide; the one called dataSource receives ChatRoomViewModel2.
     */
    public final AccountManagerActivity injectAccountManagerActivity2(AccountManagerActivity instance) {
      AccountManagerActivity_MembersInjector.injectRongIMConnectionManager(instance, singletonCImpl.rongConnectionManagerProvider.get());
      AccountManagerActivity_MembersInjector.injectDataSource(instance, singletonCImpl.chatRoomViewModel2Provider.get());
      return instance;
    }

    /**
     * All three come from app-wide providers, so this screen works on the same connection manager,
     * chat-room object and AuthController as the rest of the app.
     */
    public final IvpSettingActivity injectIvpSettingActivity2(IvpSettingActivity instance) {
      SettingActivityMembersInjector.injectImConnectManager(instance, singletonCImpl.rongConnectionManagerProvider.get());
      SettingActivityMembersInjector.injectChatRoomInMemoryDatasource(instance, singletonCImpl.chatRoomViewModel2Provider.get());
      SettingActivityMembersInjector.injectAuthController(instance, singletonCImpl.authControllerProvider.get());
      return instance;
    }

    /**
     * The IM manager (id 2) is set first, then the SDK initializer (id 1). Because id 1 was itself
     * injected with the cached id-2 manager, both fields end up referring to one
     * RongIMGlobalManager.
     */
    public final IvpSplashActivity injectIvpSplashActivity2(IvpSplashActivity instance) {
      BaseSplashActivity_MembersInjector.injectRongIMGlobalManager(instance, singletonCImpl.notificationPresenterProvider.get());
      SplashActivityMembersInjector.injectMSdkInitializer(instance, singletonCImpl.ivpMessageHandlerProvider.get());
      return instance;
    }

    /**
     * Mixes shared and per-activity objects: the order DAO, RxPermissions and every caller and
     * helper are new for this activity, while the preferences, AuthController and stores inside
     * the factories are app-wide.
     */
    public final MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectOrderDao(instance, singletonCImpl.aVOrderDao());
      // RxPermissions is built around this activity instance, which is why it is created here
      // rather than by a provider.
      MainActivity_MembersInjector.injectRxPermissions(instance, new RxPermissions(instance));
      // The lambda defers construction: each time MainViewModelFactory invokes it, a new
      // MainViewModel is built with a new SocialGiftRepository and an uncached scope, matching
      // view-model id 22 without going through the Hilt map.
      MainActivity_MembersInjector.injectViewModelFactory(instance, new MainViewModelFactory(() -> new MainViewModel(singletonCImpl.mainDispatcherScope(),
          new SocialGiftRepository(singletonCImpl.socialGiftDao(), singletonCImpl.preferencesProvider.get()),
          singletonCImpl.preferencesProvider.get(), singletonCImpl.fateRepositoryProvider.get())));
      // Same pattern for MainDialogViewModel, with the arguments view-model id 21 uses; every
      // invocation builds a fresh view model.
      MainActivity_MembersInjector.injectMainDialogViewModelFactory(instance, new MainDialogViewModelFactory(() -> new MainDialogViewModel(singletonCImpl.preferencesProvider.get(),
          singletonCImpl.authControllerProvider.get(), singletonCImpl.pelroTorStoreProvider.get(),
          singletonCImpl.incomeDataSourceProvider.get())));
      // UserSession, the four callers and RongIMHelper take no arguments and belong to this
      // activity alone.
      MainActivity_MembersInjector.injectUserSession(instance, new UserSession());
      MainActivity_MembersInjector.injectLiveActivityCaller(instance, new LiveActivityCaller());
      MainActivity_MembersInjector.injectCallActivityCaller(instance, new CallActivityCaller());
      MainActivity_MembersInjector.injectTaskCaller(instance, new TaskCaller());
      MainActivity_MembersInjector.injectWomanPageCaller(instance, new WomanPageCaller());
      MainActivity_MembersInjector.injectRongIMHelper(instance, new RongIMHelper());
      return instance;
    }

    /**
     * The cert manager and the user data source are both the app-wide instances.
     */
    public final ProfileDetailActivity injectProfileDetailActivity2(ProfileDetailActivity instance) {
      ProfileDetailMembersInjector.injectRealCertStatusManager(instance, singletonCImpl.realCertStatusManagerProvider.get());
      ProfileDetailMembersInjector.injectDataSource(instance, singletonCImpl.userInMemoryDatasourceProvider.get());
      return instance;
    }

    /**
     * A new IMUserRepository per activity; the user data source is app-wide.
     */
    public final VisitorActivity injectVisitorActivity2(VisitorActivity instance) {
      VisitorActivity_MembersInjector.injectDataSource(instance, singletonCImpl.userInMemoryDatasourceProvider.get());
      VisitorActivity_MembersInjector.injectRongIMDataSource(instance, new IMUserRepository());
      return instance;
    }

    /**
     * Stores the parents before initialize() so the cached factories can reach them on first use.
     */
    public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(activityParam);
    }

    /**
     * The component has nothing to set on SocialRechargeActivity, so the call leaves the instance
     * unchanged.
     */
    @Override
    public void injectSocialRechargeActivity(SocialRechargeActivity socialRechargeActivity) {
    }

    @Override
    public void inject(FateFilterActivity fateFilterActivity) {
    }

    @Override
    public void inject(ThirdPartyLoginSupportActivity thirdPartyLoginActivity) {
    }

    /**
     * Delegates to injectRemarkActivity2, which hands the activity this component's cached
     * RemarkViewModel.Factory.
     */
    @Override
    public void injectRemarkActivity(RemarkActivity remarkActivity) {
      injectRemarkActivity2(remarkActivity);
    }

    /**
     * Delegates so the activity receives the cached FateConversationViewModel.Factory.
     */
    @Override
    public void injectFateConversationActivity(FateConversationActivity fateConversationActivity) {
      injectFateConversationActivity2(fateConversationActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectAccountManagerActivity(AccountManagerActivity accountManagerActivity) {
      injectAccountManagerActivity2(accountManagerActivity);
    }

    /**
     * Nothing is set on RetrievePasswordActivity.
     */
    @Override
    public void injectRetrievePasswordActivity(RetrievePasswordActivity retrievePasswordActivity) {
    }

    @Override
    public void injectDebugSettingActivity(DebugSettingActivity debugSettingActivity) {
      injectDebugSettingActivity2(debugSettingActivity);
    }

    /**
     * Routes to the splash routine, which sets the IM manager before the SDK initializer.
     */
    @Override
    public void injectSplashActivity(IvpSplashActivity ivpSplashActivity) {
      injectIvpSplashActivity2(ivpSplashActivity);
    }

    @Override
    public void injectMemberActivity(MemberActivity memberActivity) {
      injectMemberActivity2(memberActivity);
    }

    @Override
    public void injectRealNameActivity(RealNameActivity realNameActivity) {
    }

    @Override
    public void injectReportActivity(ReportActivity reportActivity) {
    }

    @Override
    public void injectIncomeActivity(IncomeActivity incomeActivity) {
    }

    @Override
    public void injectSettingActivity(IvpSettingActivity ivpSettingActivity) {
      injectIvpSettingActivity2(ivpSettingActivity);
    }

    @Override
    public void injectChooseTagActivity(ChooseTagActivity chooseTagActivity) {
    }

    @Override
    public void injectSearchFateActivity(SearchFateActivity searchFateActivity) {
    }

    @Override
    public void injectAtMeActivity(AtMeActivity atMeActivity) {
      injectAtMeActivity2(atMeActivity);
    }

    @Override
    public void injectVideoCallActivity(VideoCallActivity videoCallActivity) {
      injectVideoCallActivity2(videoCallActivity);
    }

    /**
     * Delegates; the social profile screen receives only the LoginStateManager.
     */
    @Override
    public void inject(SocialProfileActivity socialProfileActivity) {
      injectSocialProfileActivity2(socialProfileActivity);
    }

    @Override
    public void injectPhoneLoginActivity(PhoneLoginActivity phoneLoginActivity) {
    }

    @Override
    public void injectFoldListActivity(FoldListActivity foldListActivity) {
    }

    @Override
    public void inject(ChargeSettingActivity chargeSettingActivity) {
    }

    @Override
    public void injectRedPacketActivity(RedPacketActivity redPacketActivity) {
      injectRedPacketActivity2(redPacketActivity);
    }

    @Override
    public void injectSameBirthActivity(SameBirthActivity sameBirthActivity) {
    }

    /**
     * Each call builds a new ViewModelCBuilder; the caller must supply a SavedStateHandle and a
     * ViewModelLifecycle before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Pairs the key set from getViewModelKeys() with a fresh ViewModelCBuilder. Hilt uses the key
     * set to decide which view-model classes it creates through the map of a view-model component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Fragments built from this builder share this activity component and its cached factories.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Delegates; the teenager password screen receives only the shared SharedPreferences.
     */
    @Override
    public void injectActivity(TeenagerPwdActivity teenagerPwdActivity) {
      injectTeenagerPwdActivity2(teenagerPwdActivity);
    }

    @Override
    public void injectInto(CustomGreetingActivity customGreetingActivity) {
    }

    @Override
    public void injectAccountLoginActivity(AccountLoginActivity accountLoginActivity) {
    }

    @Override
    public void injectChatRoomActivity(ChatRoomActivity chatRoomActivity) {
    }

    /**
     * A new AtMeDataSource per activity; ChatRoomFragment gets its own separate one.
     */
    public final AtMeActivity injectAtMeActivity2(AtMeActivity instance) {
      AtMeActivity_MembersInjector.injectPagingDataSource(instance, new AtMeDataSource());
      return instance;
    }

    @Override
    public void injectStateDetailActivity(StateDetailActivity stateDetailActivity) {
      injectStateDetailActivity2(stateDetailActivity);
    }

    /**
     * Receives the single app-wide CallNotifier.
     */
    public final AudioCallingActivity injectAudioCallingActivity2(AudioCallingActivity instance) {
      AudioCallingActivity_MembersInjector.injectCallNotifier(instance, singletonCImpl.callNotifierProvider.get());
      return instance;
    }

    @Override
    public void inject(ProfileDetailActivity profileDetailActivity) {
      injectProfileDetailActivity2(profileDetailActivity);
    }

    /**
     * Receives the same id-2 RongIMGlobalManager as the splash screen and the SDK initializer.
     */
    public final DebugSettingActivity injectDebugSettingActivity2(DebugSettingActivity instance) {
      DebugSettingActivity_MembersInjector.injectRongIMGlobalManager(instance, singletonCImpl.notificationPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SearchActivity searchActivity) {
    }

    /**
     * The factory comes from a SingleCheck provider, so repeated injection within one activity
     * component reuses the same factory.
     */
    public final FateConversationActivity injectFateConversationActivity2(FateConversationActivity instance) {
      FateConversationActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    @Override
    public void injectDiamondExchangeActivity(DiamondExchangeActivity diamondExchangeActivity) {
    }

    @Override
    public void injectUserMatchingActivity(UserMatchingActivity userMatchingActivity) {
      injectUserMatchingActivity2(userMatchingActivity);
    }

    @Override
    public void injectInviteRegisterActivity(InviteRegisterActivity inviteRegisterActivity) {
    }

    @Override
    public void injectInviteRelationActivity(InviteRelationActivity inviteRelationActivity) {
    }

    /**
     * Receives the app-wide user data source.
     */
    public final MemberActivity injectMemberActivity2(MemberActivity instance) {
      MemberActivity_MembersInjector.injectDataSource(instance, singletonCImpl.userInMemoryDatasourceProvider.get());
      return instance;
    }

    @Override
    public void injectAudioCallingActivity(AudioCallingActivity audioCallingActivity) {
      injectAudioCallingActivity2(audioCallingActivity);
    }

    /**
     * Collects one key per contributor into a SetBuilder sized for 46. The set drops duplicates,
     * so two contributors returning the same string count once, and the whole set is rebuilt on
     * every call.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // Order of the adds does not matter, since Hilt only tests class names for membership in
      // this set.
      return SetBuilder.<String>newSetBuilder(46).add(AccountLoginViewModelKeyProvider.provide())
          .add(AudioViewModelKeyProvider.provide()).add(BaseLoginViewModelKeyProvider.provide())
          .add(HiltViewModelKeySetFactory.newInstance()).add(ChargeViewModelKeyFactory.provideKey())
          .add(ChatRoomKeyProvider.provide()).add(ChooseTagViewModelKeyProvider.provide())
          .add(ChooseVideoViewModelKeyProvider.provide()).add(DebugSettingViewModelKeyProvider.provide())
          .add(DiamondExchangeViewModelKeyProvider.provide()).add(ExchangeRecordKeyProvider.getExchangeRecordKey())
          .add(FateCardViewModelKeyProvider.provide()).add(FateFilterViewModelKey_Factory.provideKey())
          .add(FateViewModelKeyProvider.provide()).add(FirstRechargePrizeViewModelKeyProvider.provide())
          .add(AudioGreetingViewModelKeyProvider.provide()).add(GreetingViewModelKeyProvider.provide())
          .add(IncomeViewModelKeyProvider.provide()).add(HiltViewModelKeySetProvider.keySet())
          .add(InviteRegisterViewModelKeyProvider.provide()).add(InviteRelationViewModelKeyProvider.provide())
          .add(MainDialogViewModelKeyProvider.provide()).add(MainViewModelKeyProvider.provide())
          .add(HiltViewModelKeyFactory.provideKey()).add(MemberViewModelKeyProvider.provide())
          .add(MessageWallViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .add(MineViewModelKeyProvider.provide()).add(NewPelroTorViewModelKeyProvider.provide())
          .add(NewUserGreetingViewModelKeyProvider.provide()).add(OtherRewardViewModelKeyProvider.provide())
          .add(PayWayViewModelKeyProvider.provide()).add(PrivateSettingViewModelKeyProvider.provide())
          .add(ProfileDetailKeyProvider.provide()).add(RealNameViewModelKeyProvider.provide())
          .add(RegisterInfoViewModelKeyProvider.provide()).add(RocketViewModelKeyProvider.provide())
          .add(RongIMViewModelKeyProvider.provide()).add(SameBirthViewModelKeyProvider.provide())
          .add(SearchFateViewModelKeyProvider.provide()).add(SettingViewModelKeyProvider.provide())
          .add(SignInViewModelKeyProvider.provide()).add(ProfileKeyProvider.provide())
          .add(RechargePayKeyProvider.provide()).add(TaskViewModelKeyFactory.provideKeySet())
          .add(ThirdPartyViewModelKeyProvider.provide()).add(VerificationCodeViewModelKeyProvider.provide())
          .build();
    }

    /**
     * A new CurrencyRepository per activity.
     */
    public final RedPacketActivity injectRedPacketActivity2(RedPacketActivity instance) {
      RedPacketActivity_MembersInjector.injectRepository(instance, new CurrencyRepository());
      return instance;
    }

    @Override
    public void injectRegisterInfoActivity(RegisterInfoActivity registerInfoActivity) {
    }

    /**
     * The factory comes from the per-activity SingleCheck provider (id 1).
     */
    public final RemarkActivity injectRemarkActivity2(RemarkActivity instance) {
      RemarkActivity_MembersInjector.injectRemarkViewModelFactory(instance, factoryProvider2.get());
      return instance;
    }

    @Override
    public void inject(GroupGreetDetailActivity groupGreetDetailActivity) {
    }

    /**
     * The field called loginManager receives the app-wide LoginStateManager.
     */
    public final SocialProfileActivity injectSocialProfileActivity2(SocialProfileActivity instance) {
      SocialProfileActivityMembersInjector.injectLoginManager(instance, singletonCImpl.loginStateManagerProvider.get());
      return instance;
    }

    @Override
    public void injectChooseVideoCallActivity(ChooseVideoCallActivity chooseVideoCallActivity) {
    }

    /**
     * The factory comes from the per-activity SingleCheck provider (id 2).
     */
    public final StateDetailActivity injectStateDetailActivity2(StateDetailActivity instance) {
      StateDetailActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider3.get());
      return instance;
    }

    @Override
    public void injectVisitorActivity(VisitorActivity visitorActivity) {
      injectVisitorActivity2(visitorActivity);
    }

    /**
     * Receives the shared SharedPreferences from id 0.
     */
    public final TeenagerPwdActivity injectTeenagerPwdActivity2(TeenagerPwdActivity instance) {
      TeenagerPwdMembersInjector.injectSharedPreferences(instance, singletonCImpl.preferencesProvider.get());
      return instance;
    }

    @Override
    public void injectActivity(
        ExchangeAndWithdrawRecordActivity exchangeAndWithdrawRecordActivity) {
    }

    /**
     * Receives the shared SharedPreferences from id 0.
     */
    public final UserMatchingActivity injectUserMatchingActivity2(UserMatchingActivity instance) {
      UserMatchingActivity_MembersInjector.injectPreferences(instance, singletonCImpl.preferencesProvider.get());
      return instance;
    }

    @Override
    public void injectFirstRechargePrizeActivity(FirstRechargePrizeActivity firstRechargePrizeActivity) {
    }

    /**
     * Receives the app-wide RealCertStatusManager.
     */
    public final UserStateListActivity injectUserStateListActivity2(UserStateListActivity instance) {
      UserStateListActivity_MembersInjector.injectRealCertStatusManager(instance, singletonCImpl.realCertStatusManagerProvider.get());
      return instance;
    }

    @Override
    public void injectRewardActivity(RewardActivity rewardActivity) {
    }

    /**
     * The field called accountController receives the app-wide LoginStateManager.
     */
    public final VideoCallActivity injectVideoCallActivity2(VideoCallActivity instance) {
      VideoCallActivity_MembersInjector.injectAccountController(instance, singletonCImpl.loginStateManagerProvider.get());
      return instance;
    }

    @Override
    public void injectUserStateListActivity(UserStateListActivity userStateListActivity) {
      injectUserStateListActivity2(userStateListActivity);
    }

    @Override
    public void injectPrivateSettingActivity(PrivateSettingActivity privateSettingActivity) {
    }

    /**
     * New per call. RemarkViewModel.Factory and the fragment-level conversation factories reach it
     * through activityCImpl, and each call gives a separate repository.
     */
    public final RemarkRepository remarkRepository() {
      return new RemarkRepository(singletonCImpl.remarkDao());
    }

    @Override
    public void inject(ConversationActivity conversationActivity) {
    }

    @Override
    public void injectInviteCallActivity(InviteCallActivity inviteCallActivity) {
    }

    /**
     * Views built from this builder reach the activity's parents through the new component.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Activity-level switch for the three assisted factories.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ActivityCImpl activityCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Each branch returns an anonymous factory object, not a view model; the view model is
        // built only when create() is called.
        switch (id) {
          case 0: // FateConversationViewModel.Factory
          // The caller supplies the SavedStateHandle at create time, and the factory adds the
          // cached FateRepository and a fresh scope, so every create() yields a new view model.
          return (T) new FateConversationViewModel.Factory() {
          @Override
          public FateConversationViewModel create(SavedStateHandle savedStateHandle) {
            return new FateConversationViewModel(savedStateHandle, singletonCImpl.fateRepositoryProvider.get(),
                singletonCImpl.mainDispatcherScope());
          }
        }
        ;

          case 1: // RemarkViewModel.Factory
          return (T) new RemarkViewModel.Factory() {
          @Override
          public RemarkViewModel create(SavedStateHandle savedStateHandle2) {
            // Calls activityCImpl.remarkRepository() on each create(), so each view model gets its
            // own repository.
            return new RemarkViewModel(savedStateHandle2, singletonCImpl.mainDispatcherScope(),
                activityCImpl.remarkRepository());
          }
        }
        ;

          case 2: // StateDetailViewModel.StateDetailViewModelFactory
          return (T) new StateDetailViewModel.StateDetailViewModelFactory() {
          @Override
          public StateDetailViewModel create(SavedStateHandle stateHandle) {
            // Adds only the app-wide user data source to the handle the caller passes.
            return new StateDetailViewModel(stateHandle, singletonCImpl.userInMemoryDatasourceProvider.get());
          }
        }
        ;

          // Only ids 0 to 2 exist at this level; anything else fails with AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for views attached to an activity. It reaches app-wide objects through its parents
   * and injects IMInputView, QuickMatchEntryView and PayWayGroup.
   */
  public static final class ViewCImpl extends HiltComponents.ViewC {
    public final ViewCImpl viewCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Both fields are app-wide: the login manager and the user data source.
     */
    public final IMInputView injectIMInputView2(IMInputView instance) {
      IMInputView_MembersInjector.injectLoginManager(instance, singletonCImpl.loginStateManagerProvider.get());
      IMInputView_MembersInjector.injectDataSource(instance, singletonCImpl.userInMemoryDatasourceProvider.get());
      return instance;
    }

    /**
     * The view parameter is not stored; the injection methods receive the view directly.
     */
    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectIMInputView(IMInputView iMInputView) {
      injectIMInputView2(iMInputView);
    }

    @Override
    public void inject(QuickMatchEntryView quickMatchEntryView) {
      injectQuickMatchEntryView2(quickMatchEntryView);
    }

    @Override
    public void injectPayWayGroup(PayWayGroup payWayGroup) {
      injectPayWayGroup2(payWayGroup);
    }

    /**
     * The field called loginManager receives the app-wide LoginStateManager.
     */
    public final PayWayGroup injectPayWayGroup2(PayWayGroup instance) {
      PayWayGroup_MembersInjector.injectLoginManager(instance, singletonCImpl.loginStateManagerProvider.get());
      return instance;
    }

    /**
     * Each injection fetches its own AVOrderDao from the factory over the shared database.
     */
    public final QuickMatchEntryView injectQuickMatchEntryView2(QuickMatchEntryView instance) {
      QuickMatchEntryView_MembersInjector.injectOrderDao(instance, singletonCImpl.aVOrderDao());
      return instance;
    }
  }

  /**
   * Per-fragment component with six SingleCheck-cached assisted factories, ids 0 to 5, plus member
   * injection for fragments and dialogs. It reads app-wide objects through singletonCImpl and
   * reaches activity-level helpers such as remarkRepository() through activityCImpl.
   */
  public static final class FragmentCImpl extends HiltComponents.FragmentC {
    /**
     * Id 0: DatingListViewModel.Factory, given to SocialListFragment.
     */
    public Provider<DatingListViewModel.Factory> factoryProvider;

    /**
     * Id 1: the CallGift factory, given to CallGiftDialog.
     */
    public Provider<CallGiftViewModel.CallGiftViewModelFactory> factoryProvider2;

    /**
     * Id 2: RalsaNiaViewModelFactory, given to StateListFragment.
     */
    public Provider<RalsaNiaViewModel.RalsaNiaViewModelFactory> factoryProvider3;

    /**
     * Id 3: the SocialGiftViewModel2 factory, given to ConversationFragment as its gift factory.
     */
    public Provider<SocialGiftViewModel2.SocialGiftViewModelFactory> factoryProvider4;

    /**
     * Id 4: ConversationViewModel.Factory; its create() both builds and field-injects the view
     * model.
     */
    public Provider<ConversationViewModel.Factory> assistedViewModelFactoryProvider;

    /**
     * Id 5: ConversationListViewModel.Factory, given to ConversationListFragment.
     */
    public Provider<ConversationListViewModel.Factory> factoryProvider5;

    public final FragmentCImpl fragmentCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Five fields, all app-wide objects except the FateInfoDao, which is fetched per injection.
     */
    public final SocialContainerFragment injectSocialContainerFragment2(SocialContainerFragment instance) {
      SocialContainerFragment_MembersInjector.injectRealCertStatusManager(instance, singletonCImpl.realCertStatusManagerProvider.get());
      SocialContainerFragment_MembersInjector.injectAuthController(instance, singletonCImpl.authControllerProvider.get());
      SocialContainerFragment_MembersInjector.injectDataSource(instance, singletonCImpl.userInMemoryDatasourceProvider.get());
      SocialContainerFragment_MembersInjector.injectTaskPointDatasource(instance, singletonCImpl.taskPointDatasourceProvider.get());
      SocialContainerFragment_MembersInjector.injectFateInfoDao(instance, singletonCImpl.fateInfoDao());
      return instance;
    }

    /**
     * The view-model factory is the fragment-cached id-0 DatingListViewModel.Factory;
     * IMUserRepository is new per injection.
     */
    public final SocialListFragment injectSocialListFragment2(SocialListFragment instance) {
      SocialListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      SocialListFragment_MembersInjector.injectIMRepository(instance, new IMUserRepository());
      SocialListFragment_MembersInjector.injectDataSource(instance, singletonCImpl.userInMemoryDatasourceProvider.get());
      SocialListFragment_MembersInjector.injectAuthController(instance, singletonCImpl.authControllerProvider.get());
      return instance;
    }

    /**
     * The field called repository receives ChatRoomViewModel2, and the FateInfoDao is fetched per
     * injection.
     */
    public final SocialNearbyFragment injectSocialNearbyFragment2(SocialNearbyFragment instance) {
      SocialNearbyFragmentMembersInjector.injectPreferences(instance, singletonCImpl.preferencesProvider.get());
      SocialNearbyFragmentMembersInjector.injectRealCertStatusManager(instance, singletonCImpl.realCertStatusManagerProvider.get());
      SocialNearbyFragmentMembersInjector.injectRepository(instance, singletonCImpl.chatRoomViewModel2Provider.get());
      SocialNearbyFragmentMembersInjector.injectAuthController(instance, singletonCImpl.authControllerProvider.get());
      SocialNearbyFragmentMembersInjector.injectTaskPointDatasource(instance, singletonCImpl.taskPointDatasourceProvider.get());
      SocialNearbyFragmentMembersInjector.injectFateInfoDao(instance, singletonCImpl.fateInfoDao());
      return instance;
    }

    /**
     * The field called repository receives ChatRoomViewModel2, the same object
     * SocialNearbyFragment gets.
     */
    public final SocialRecommendFragment injectSocialRecommendFragment2(SocialRecommendFragment instance) {
      SocialRecommendFragmentMembersInjector.injectRepository(instance, singletonCImpl.chatRoomViewModel2Provider.get());
      SocialRecommendFragmentMembersInjector.injectRealCertStatusManager(instance, singletonCImpl.realCertStatusManagerProvider.get());
      SocialRecommendFragmentMembersInjector.injectAuthController(instance, singletonCImpl.authControllerProvider.get());
      return instance;
    }

    /**
     * Takes a StateListFragment. Both injectRalsaNiaFragment and injectStateListFragment route
     * here, giving it the id-2 RalsaNiaViewModel factory, a new IMUserRepository and the shared
     * user data source.
     */
    public final StateListFragment injectRalsaNiaFragment2(StateListFragment instance) {
      StateListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider3.get());
      StateListFragment_MembersInjector.injectIMRepository(instance, new IMUserRepository());
      StateListFragment_MembersInjector.injectDataSource(instance, singletonCImpl.userInMemoryDatasourceProvider.get());
      return instance;
    }

    /**
     * Takes a RalsaNiaFragment; injectStateContainerFragment routes here with the cert manager and
     * AuthController.
     */
    public final RalsaNiaFragment injectStateContainerFragment2(RalsaNiaFragment instance) {
      StateContainerMembersInjector.injectRealCertStatusManager(instance, singletonCImpl.realCertStatusManagerProvider.get());
      StateContainerMembersInjector.injectAuthController(instance, singletonCImpl.authControllerProvider.get());
      return instance;
    }

    /**
     * The scope and the gift DAO are new per injection. The data source, the cert manager
     * and the heartbeat manager are shared app-wide.
     */
    public final VideoCallFragment injectVideoCallFragment2(VideoCallFragment instance) {
      // Fields are set in this order: data source, cert manager, scope, gift DAO, heartbeat
      // manager. The heartbeat manager is the same object that store() returns.
      VideoCallFragment_MembersInjector.injectDataSource(instance, singletonCImpl.userInMemoryDatasourceProvider.get());
      VideoCallFragment_MembersInjector.injectRealCertStatusManager(instance, singletonCImpl.realCertStatusManagerProvider.get());
      VideoCallFragment_MembersInjector.injectScope(instance, singletonCImpl.mainDispatcherScope());
      VideoCallFragment_MembersInjector.injectGiftDao(instance, singletonCImpl.socialGiftDao());
      VideoCallFragment_MembersInjector.injectHeartbeatManager(instance, singletonCImpl.heartbeatManagerProvider.get());
      return instance;
    }

    /**
     * The fragment parameter is not read; the injection methods receive the fragment directly.
     */
    public final void initialize(final Fragment fragmentParam) {
      // SingleCheck caches each factory for this fragment component only; another fragment gets
      // its own factories, though the objects those factories use are shared.
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
      this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 1));
      this.factoryProvider3 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 2));
      this.factoryProvider4 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 3));
      this.assistedViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 4));
      this.factoryProvider5 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 5));
    }

    /**
     * A fresh gift DAO per injection and the shared HeartbeatManager.
     */
    public final AudioHostCallingFragment injectAudioHostCallingFragment2(AudioHostCallingFragment instance) {
      AudioHostCallingFragment_MembersInjector.injectGiftDao(instance, singletonCImpl.socialGiftDao());
      AudioHostCallingFragment_MembersInjector.injectHeartbeatManager(instance, singletonCImpl.heartbeatManagerProvider.get());
      return instance;
    }

    /**
     * Same wiring as the host calling fragment: a fresh gift DAO and the shared HeartbeatManager.
     */
    public final AudioCallingFragment injectAudioUserCallingFragment2(AudioCallingFragment instance) {
      AudioCallingFragment_MembersInjector.injectGiftDao(instance, singletonCImpl.socialGiftDao());
      AudioCallingFragment_MembersInjector.injectHeartbeatManager(instance, singletonCImpl.heartbeatManagerProvider.get());
      return instance;
    }

    /**
     * A new AtMeDataSource per fragment; the field called repository receives ChatRoomViewModel2.
     */
    public final ChatRoomFragment injectChatRoomFragment2(ChatRoomFragment instance) {
      ChatRoomFragment_MembersInjector.injectRepository(instance, singletonCImpl.chatRoomViewModel2Provider.get());
      ChatRoomFragment_MembersInjector.injectPagingDataSource(instance, new AtMeDataSource());
      ChatRoomFragment_MembersInjector.injectDataSource(instance, singletonCImpl.userInMemoryDatasourceProvider.get());
      ChatRoomFragment_MembersInjector.injectRealCertStatusManager(instance, singletonCImpl.realCertStatusManagerProvider.get());
      return instance;
    }

    /**
     * Six fields: the two cached factories (ids 3 and 4), a new LocalSystemMessage and three
     * app-wide objects.
     */
    public final ConversationFragment injectConversationFragment2(ConversationFragment instance) {
      ConversationFragment_MembersInjector.injectGiftViewModelFactory(instance, factoryProvider4.get());
      // localSystemMessage() builds a new instance here and another inside each
      // ConversationViewModel, so the fragment and its view model do not share one.
      ConversationFragment_MembersInjector.injectLocalSystemMessage(instance, localSystemMessage());
      ConversationFragment_MembersInjector.injectViewModelFactory(instance, assistedViewModelFactoryProvider.get());
      ConversationFragment_MembersInjector.injectRealCertStatusManager(instance, singletonCImpl.realCertStatusManagerProvider.get());
      ConversationFragment_MembersInjector.injectLoginManager(instance, singletonCImpl.loginStateManagerProvider.get());
      ConversationFragment_MembersInjector.injectTaskPointDatasource(instance, singletonCImpl.taskPointDatasourceProvider.get());
      return instance;
    }

    /**
     * Both fields are app-wide: the login manager and the user data source.
     */
    public final ConversationListContainerFragment injectConversationListContainerFragment2(
        ConversationListContainerFragment instance) {
      ConversationListContainerFragment_MembersInjector.injectLoginManager(instance, singletonCImpl.loginStateManagerProvider.get());
      ConversationListContainerFragment_MembersInjector.injectDataSource(instance, singletonCImpl.userInMemoryDatasourceProvider.get());
      return instance;
    }

    /**
     * The factory is the fragment-cached id 5; the rest are app-wide objects.
     */
    public final ConversationListFragment injectConversationListFragment2(ConversationListFragment instance) {
      ConversationListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider5.get());
      ConversationListFragment_MembersInjector.injectRealCertStatusManager(instance, singletonCImpl.realCertStatusManagerProvider.get());
      ConversationListFragment_MembersInjector.injectLoginManager(instance, singletonCImpl.loginStateManagerProvider.get());
      ConversationListFragment_MembersInjector.injectDataSource(instance, singletonCImpl.userInMemoryDatasourceProvider.get());
      return instance;
    }

    /**
     * Runs after ConversationViewModelCreator has built the view model; it adds a new
     * LocalSystemMessage and the shared RongConnectionManager.
     */
    public final ConversationViewModel injectConversationViewModel(ConversationViewModel instance) {
      ConversationViewModel_MembersInjector.injectLocalSystemMessage(instance, localSystemMessage());
      ConversationViewModel_MembersInjector.injectConnectionManager(instance, singletonCImpl.rongConnectionManagerProvider.get());
      return instance;
    }

    /**
     * Three app-wide fields: the cert manager, the user data source and the AuthController.
     */
    public final MineFragment injectMineFragment2(MineFragment instance) {
      MineFragment_MembersInjector.injectRealCertStatusManager(instance, singletonCImpl.realCertStatusManagerProvider.get());
      MineFragment_MembersInjector.injectUserInMemoryDatasource(instance, singletonCImpl.userInMemoryDatasourceProvider.get());
      MineFragment_MembersInjector.injectAuthController(instance, singletonCImpl.authControllerProvider.get());
      return instance;
    }

    /**
     * Stores the parents before initialize() so the cached factories can reach them on first use.
     */
    public FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      initialize(fragmentParam);
    }

    /**
     * Delegates so the dialog receives the fragment-cached id-1 factory.
     */
    @Override
    public void injectCallGiftDialogFragment(CallGiftDialog callGiftDialogFragment) {
      injectCallGiftDialogFragment2(callGiftDialogFragment);
    }

    /**
     * A fresh gift DAO per injection.
     */
    public final GiftRollerPrizeDialog injectRollerPrizeDetailDialogFragment2(
        GiftRollerPrizeDialog instance) {
      GiftRollerPrizeDialog_MembersInjector.injectGiftDao(instance, singletonCImpl.socialGiftDao());
      return instance;
    }

    /**
     * Nothing is set on StateCommentFragment.
     */
    @Override
    public void injectStateCommentFragment(StateCommentFragment stateCommentFragment) {
    }

    @Override
    public void injectSocialRecommendFragment(SocialRecommendFragment socialRecommendFragment) {
      injectSocialRecommendFragment2(socialRecommendFragment);
    }

    @Override
    public void injectMineFragment(MineFragment mineFragment) {
      injectMineFragment2(mineFragment);
    }

    @Override
    public void injectTeenagerHintDialogFragment(TeenagerHintDialogFragment teenagerHintDialogFragment) {
    }

    @Override
    public void injectHostReceiveMatchFragment(HostReceiveMatchFragment hostReceiveMatchFragment) {
      injectHostReceiveMatchFragment2(hostReceiveMatchFragment);
    }

    @Override
    public void injectStateContainerFragment(RalsaNiaFragment stateContainerFragment) {
      injectStateContainerFragment2(stateContainerFragment);
    }

    @Override
    public void injectConversationListFragment(ConversationListFragment conversationListFragment) {
      injectConversationListFragment2(conversationListFragment);
    }

    @Override
    public void injectMemberDialogFragment(VipPurchaseDialog memberDialogFragment) {
    }

    /**
     * New per call, built from the application context rather than the fragment's, so it holds no
     * reference to the fragment.
     */
    public final LocalSystemMessage localSystemMessage() {
      return new LocalSystemMessage(
          ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    @Override
    public void injectIMFirstRechargeDialog(IMFirstRechargeDialog iMFirstRechargeDialog) {
    }

    /**
     * New per call; used by the CallGift and SocialGift factories and by the gift and limited-task
     * prize dialogs.
     */
    public final SocialGiftRepository socialGiftRepository() {
      return new SocialGiftRepository(singletonCImpl.socialGiftDao(), singletonCImpl.preferencesProvider.get());
    }

    /**
     * Same routine as injectStateListFragment; both entry points receive a StateListFragment.
     */
    @Override
    public void injectRalsaNiaFragment(StateListFragment ralsaNiaFragment) {
      injectRalsaNiaFragment2(ralsaNiaFragment);
    }

    @Override
    public void injectStateListFragment(StateListFragment stateListFragment) {
      // Shares its routine with injectRalsaNiaFragment.
      injectRalsaNiaFragment2(stateListFragment);
    }

    @Override
    public void injectFateFragment(FateFragment fateFragment) {
      injectFateFragment2(fateFragment);
    }

    @Override
    public void injectSocialContainerFragment(SocialContainerFragment socialContainerFragment) {
      injectSocialContainerFragment2(socialContainerFragment);
    }

    @Override
    public void injectConversationFragment(ConversationFragment conversationFragment) {
      injectConversationFragment2(conversationFragment);
    }

    @Override
    public void injectDailyTaskDialogFragment(DailyTaskDialogFragment dailyTaskDialogFragment) {
      injectDailyTaskDialogFragment2(dailyTaskDialogFragment);
    }

    @Override
    public void injectInviteRegisterHintDialogFragment(
        InviteRegisterHintDialogFragment inviteRegisterHintDialogFragment) {
    }

    @Override
    public void injectLoginOptionFragment(LoginOptionFragment loginOptionFragment) {
    }

    @Override
    public void injectSocialGiftDialogFragment(SocialGiftDialogFragment socialGiftDialogFragment) {
    }

    @Override
    public void injectAudioHostCallingFragment(AudioHostCallingFragment audioHostCallingFragment) {
      injectAudioHostCallingFragment2(audioHostCallingFragment);
    }

    @Override
    public void injectInviteCallFragment(InviteCallFragment inviteCallFragment) {
    }

    @Override
    public void injectMemberPrivilegeDetailDialog(PrivilegeListDialogFragment memberPrivilegeDetailDialog) {
    }

    @Override
    public void injectAccountLoginFragment(AccountLoginFragment accountLoginFragment) {
    }

    @Override
    public void injectSocialRechargeDialogFragment(RechargeDialogFragment socialRechargeDialogFragment) {
    }

    @Override
    public void injectChatRoomFragment(ChatRoomFragment chatRoomFragment) {
      injectChatRoomFragment2(chatRoomFragment);
    }

    @Override
    public void inject(SocialListFragment socialListFragment) {
      injectSocialListFragment2(socialListFragment);
    }

    @Override
    public void injectMemberPayDialog(MemberPayDialog memberPayDialog) {
    }

    /**
     * Delegates to the activity, so a fragment and its activity use the same key set and the same
     * way of building view-model components.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectSignInDialogFragment(SignInFragment signInDialogFragment) {
    }

    @Override
    public void injectRollerPrizeDetailDialogFragment(
        GiftRollerPrizeDialog rollerPrizeDetailDialogFragment) {
      injectRollerPrizeDetailDialogFragment2(rollerPrizeDetailDialogFragment);
    }

    @Override
    public void injectOtherRewardFragment(OtherRewardFragment otherRewardFragment) {
    }

    @Override
    public void injectZaltatraActivityDialogFragment(
        ZaltaTraDialog zaltatraActivityDialogFragment) {
      injectZaltatraActivityDialogFragment2(zaltatraActivityDialogFragment);
    }

    @Override
    public void injectFateCardDialogFragment(FateCardDialogFragment fateCardDialogFragment) {
    }

    @Override
    public void injectReceiveInviteCallDialogFragment(
        CallInviteDialog receiveInviteCallDialogFragment) {
    }

    @Override
    public void injectZaltatraPrizeDialogFragment(SocialGiftDialog zaltatraPrizeDialogFragment) {
      injectZaltatraPrizeDialogFragment2(zaltatraPrizeDialogFragment);
    }

    @Override
    public void injectGiftPrizeDialogFragment(GiftPrizeDialogFragment giftPrizeDialogFragment) {
      injectGiftPrizeDialogFragment2(giftPrizeDialogFragment);
    }

    @Override
    public void injectGiftDetailDialogFragment(recharge.GiftDetailDialogFragment giftDetailDialogFragment) {
      // Sets the DAO through a public setter instead of a members injector; a fresh DAO is fetched
      // on each call.
      giftDetailDialogFragment.setGiftDao(singletonCImpl.socialGiftDao());
    }

    @Override
    public void injectUserGreetingDialogFragment(UserGreetingDialogFragment userGreetingDialogFragment) {
    }

    @Override
    public void injectActivityFragment(ActivityFragment activityFragment) {
    }

    /**
     * The factory is the fragment-cached id 1.
     */
    public final CallGiftDialog injectCallGiftDialogFragment2(CallGiftDialog instance) {
      CallGiftDialog_MembersInjector.injectViewModelFactory(instance, factoryProvider2.get());
      return instance;
    }

    @Override
    public void injectTaskPrizeFragment(TaskPrizeFragment taskPrizeFragment) {
    }

    @Override
    public void injectFirstRechargeTaskDialogFragment(
        FirstRechargeTaskDialogFragment firstRechargeTaskDialogFragment) {
    }

    @Override
    public void injectVerificationCodeFragment(VerificationCodeFragment verificationCodeFragment) {
    }

    @Override
    public void injectRealCertificateDialog(RealCertificateDialogFragment realCertificateDialog) {
      injectRealCertificateDialog2(realCertificateDialog);
    }

    @Override
    public void injectCoupleUpgradeDialog(CoupleUpgradeDialog coupleUpgradeDialog) {
      injectCoupleUpgradeDialog2(coupleUpgradeDialog);
    }

    /**
     * The only field set is the app-wide LoginStateManager, added after the data-source factory
     * has produced the view model.
     */
    public final ConversationListViewModel injectConversationListViewModel(ConversationListViewModel instance) {
      ConversationListViewModel_MembersInjector.injectLoginManager(instance, singletonCImpl.loginStateManagerProvider.get());
      return instance;
    }

    @Override
    public void injectNewPelroTorDialogFragment(NewPelroTorDialogFragment newPelroTorDialogFragment) {
    }

    @Override
    public void injectCallFeeDialogFragment(CallFeeDialogFragment callFeeDialogFragment) {
    }

    /**
     * The field called loginManager receives the app-wide LoginStateManager.
     */
    public final CoupleUpgradeDialog injectCoupleUpgradeDialog2(CoupleUpgradeDialog instance) {
      CoupleUpgradeDialog_MembersInjector.injectLoginManager(instance, singletonCImpl.loginStateManagerProvider.get());
      return instance;
    }

    @Override
    public void injectRocketDialogFragment(RocketDialogFragment rocketDialogFragment) {
    }

    /**
     * Receives the app-wide TaskPointDatasource, the same one the social and conversation
     * fragments hold.
     */
    public final DailyTaskDialogFragment injectDailyTaskDialogFragment2(DailyTaskDialogFragment instance) {
      DailyTaskDialogFragment_MembersInjector.injectTaskPointDatasource(instance, singletonCImpl.taskPointDatasourceProvider.get());
      return instance;
    }

    /**
     * Views created from this builder sit under this fragment component and its activity.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Receives the app-wide fate in-memory cache, the same one the fate view models read.
     */
    public final FateFragment injectFateFragment2(FateFragment instance) {
      FateFragment_MembersInjector.injectLocalDataSource(instance, singletonCImpl.fateInfoInMemoryDataSourceProvider.get());
      return instance;
    }

    @Override
    public void injectLoginFormFragment(LoginFormFragment loginFormFragment) {
    }

    /**
     * A new SocialGiftRepository per dialog.
     */
    public final GiftPrizeDialogFragment injectGiftPrizeDialogFragment2(GiftPrizeDialogFragment instance) {
      GiftPrizeDialogFragment_MembersInjector.injectSocialGiftRepository(instance, socialGiftRepository());
      return instance;
    }

    @Override
    public void inject(TaskListFragment taskListFragment) {
    }

    /**
     * Receives the app-wide RealCertStatusManager.
     */
    public final HostReceiveMatchFragment injectHostReceiveMatchFragment2(HostReceiveMatchFragment instance) {
      HostReceiveMatchFragment_MembersInjector.injectRealCertStatusManager(instance, singletonCImpl.realCertStatusManagerProvider.get());
      return instance;
    }

    @Override
    public void injectVideoCallFragment(VideoCallFragment videoCallFragment) {
      injectVideoCallFragment2(videoCallFragment);
    }

    /**
     * A new SocialGiftRepository per dialog.
     */
    public final LimitedTaskPrizeDialogFragment injectLimitedTaskPrizeDialogFragment2(
        LimitedTaskPrizeDialogFragment instance) {
      LimitedTaskPrizeDialogFragment_MembersInjector.injectSocialGiftRepository(instance, socialGiftRepository());
      return instance;
    }

    /**
     * Delegates so the dialog receives its own repository.
     */
    @Override
    public void injectLimitedTaskPrizeDialogFragment(LimitedTaskPrizeDialogFragment limitedTaskPrizeDialogFragment) {
      injectLimitedTaskPrizeDialogFragment2(limitedTaskPrizeDialogFragment);
    }

    /** The limited task's award dialog (LimitedTaskDialogEntryPoint). */
    @Override
    public void injectDialog(AwardDialogFragment dialog) {
      LimitedTaskDialogMembersInjector.injectGiftDao(dialog, singletonCImpl.socialGiftDao());
    }

    /**
     * Receives the shared SharedPreferences from id 0.
     */
    public final MatchingFragment injectMatchingFragment2(MatchingFragment instance) {
      MatchingFragment_MembersInjector.injectPreferences(instance, singletonCImpl.preferencesProvider.get());
      return instance;
    }

    @Override
    public void injectSocialNearbyFragment(SocialNearbyFragment socialNearbyFragment) {
      injectSocialNearbyFragment2(socialNearbyFragment);
    }

    @Override
    public void injectAudioUserCallingFragment(AudioCallingFragment audioUserCallingFragment) {
      injectAudioUserCallingFragment2(audioUserCallingFragment);
    }

    /**
     * Receives the app-wide user data source.
     */
    public final ZaltaTraDialog injectZaltatraActivityDialogFragment2(
        ZaltaTraDialog instance) {
      ZaltaTraDialog_MembersInjector.injectDataSource(instance, singletonCImpl.userInMemoryDatasourceProvider.get());
      return instance;
    }

    @Override
    public void injectConversationListContainerFragment(
        ConversationListContainerFragment conversationListContainerFragment) {
      injectConversationListContainerFragment2(conversationListContainerFragment);
    }

    /**
     * A fresh gift DAO per injection.
     */
    public final SocialGiftDialog injectZaltatraPrizeDialogFragment2(
        SocialGiftDialog instance) {
      SocialGiftDialog_MembersInjector.injectGiftDao(instance, singletonCImpl.socialGiftDao());
      return instance;
    }

    @Override
    public void injectMatchingFragment(MatchingFragment matchingFragment) {
      injectMatchingFragment2(matchingFragment);
    }

    /**
     * Receives the app-wide RealCertStatusManager.
     */
    public final RealCertificateDialogFragment injectRealCertificateDialog2(RealCertificateDialogFragment instance) {
      RealCertificateDialogFragment_MembersInjector.injectRealCertStatusManager(instance, singletonCImpl.realCertStatusManagerProvider.get());
      return instance;
    }

    /**
     * Fragment-level switch for the six assisted factories; each branch returns a factory object,
     * not a view model.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ActivityCImpl activityCImpl;

      public final FragmentCImpl fragmentCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Each branch runs once per fragment component because its provider is wrapped in
        // SingleCheck.
        switch (id) {
          case 0: // DatingListViewModel.Factory
          return (T) new DatingListViewModel.Factory() {
          @Override
          public DatingListViewModel create(SavedStateHandle savedStateHandle) {
            // Adds only the app-wide user data source to the handle the caller passes.
            return new DatingListViewModel(savedStateHandle, singletonCImpl.userInMemoryDatasourceProvider.get());
          }
        }
        ;

          case 1: // CallGiftViewModel.Factory
          return (T) new CallGiftViewModel.CallGiftViewModelFactory() {
          @Override
          public CallGiftViewModel create(SavedStateHandle savedStateHandle2) {
            // Six arguments, in the same order SocialGiftViewModel2 takes in id 3; each create()
            // gets its own SocialGiftRepository and CurrencyRepository and an uncached scope.
            return new CallGiftViewModel(singletonCImpl.mainDispatcherScope(),
                singletonCImpl.userInMemoryDatasourceProvider.get(), singletonCImpl.preferencesProvider.get(),
                fragmentCImpl.socialGiftRepository(), savedStateHandle2, new CurrencyRepository());
          }
        }
        ;

          case 2: // RalsaNiaViewModel.RalsaNiaViewModelFactory
          return (T) new RalsaNiaViewModel.RalsaNiaViewModelFactory() {
          @Override
          public RalsaNiaViewModel create(SavedStateHandle savedStateHandle3) {
            // A new ReportService per view model; the AuthController and user data source are
            // app-wide.
            return new RalsaNiaViewModel(savedStateHandle3, new ReportService(),
                singletonCImpl.authControllerProvider.get(), singletonCImpl.userInMemoryDatasourceProvider.get());
          }
        }
        ;

          case 3: // SocialGiftViewModel2.SocialGiftViewModelFactory
          return (T) new SocialGiftViewModel2.SocialGiftViewModelFactory() {
          @Override
          public SocialGiftViewModel2 create(SavedStateHandle savedStateHandle4) {
            // Same argument shape as the CallGift factory, with a new repository pair on every
            // create().
            return new SocialGiftViewModel2(singletonCImpl.mainDispatcherScope(),
                singletonCImpl.userInMemoryDatasourceProvider.get(), singletonCImpl.preferencesProvider.get(),
                fragmentCImpl.socialGiftRepository(), savedStateHandle4, new CurrencyRepository());
          }
        }
        ;

          case 4: // ConversationViewModel.Factory
          return (T) new ConversationViewModel.Factory() {
          @Override
          public ConversationViewModel create(SavedStateHandle savedStateHandle5, Resources resources) {
            // ConversationViewModelCreator builds from the handle and Resources the caller passes
            // plus six dependencies, then injectConversationViewModel adds a new
            // LocalSystemMessage and the shared RongConnectionManager.
            return fragmentCImpl.injectConversationViewModel(ConversationViewModelCreator.create(savedStateHandle5,
                resources, activityCImpl.remarkRepository(), new ReportService(), new GreetingRepository(),
                singletonCImpl.userInMemoryDatasourceProvider.get(), singletonCImpl.preferencesProvider.get(),
                singletonCImpl.localUserInfoDao()));
          }
        }
        ;

          case 5: // ConversationListViewModel.Factory
          return (T) new ConversationListViewModel.Factory() {
          @Override
          public ConversationListViewModel create(SavedStateHandle savedStateHandle6) {
            // The result of ConversationListDataSource_Factory is treated as the
            // ConversationListViewModel, and its login manager is injected after construction.
            // TaskRepository is new per call, while PelroTorStore is shared app-wide.
            return fragmentCImpl.injectConversationListViewModel(ConversationListDataSource_Factory.newInstance(
                savedStateHandle6, activityCImpl.remarkRepository(), new TaskRepository(),
                singletonCImpl.pelroTorStoreProvider.get()));
          }
        }
        ;

          // Only ids 0 to 5 exist at this level; anything else fails with AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds its four parents only; the view parameter is not stored and no injection methods are
   * defined on it.
   */
  public static final class ViewWithFragmentCImpl extends HiltComponents.ViewWithFragmentC {
    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builds service components; one service must be supplied before build().
   */
  public static final class ServiceCBuilder implements HiltComponents.ServiceC.Builder {
    /**
     * Null until service(...) is called.
     */
    public Service service;

    public final SingletonCImpl singletonCImpl;

    @Override
    public HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service throws NullPointerException here rather than at build time.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Both inputs are mandatory. build() checks them in order, so a missing SavedStateHandle is
   * reported before a missing lifecycle.
   */
  public static final class ViewModelCBuilder implements HiltComponents.ViewModelC.Builder {
    /**
     * Handed to the new component and, through it, to the view models that take a handle.
     */
    public SavedStateHandle savedStateHandle;

    /**
     * Required by build() but not used by the component beyond its initialize() parameter.
     */
    public ViewModelLifecycle viewModelLifecycle;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() creates a new ViewModelCImpl, so separate builds never share view-model
      // providers or handles.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    public ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws NullPointerException immediately.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // A null lifecycle throws NullPointerException immediately.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * Builds view components under an activity; a view must be set before build().
   */
  public static final class ViewCBuilder implements HiltComponents.ViewC.Builder {
    public View view;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    @Override
    public HiltComponents.ViewC build() {
      // Throws IllegalStateException if view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    public ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // A null view throws NullPointerException here rather than at build time.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Same contract as ViewCBuilder, but the new component also keeps the fragment component as a
   * parent.
   */
  public static final class ViewWithFragmentCBuilder implements HiltComponents.ViewWithFragmentC.Builder {
    public View view;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    @Override
    public HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Builds fragment components under an activity; a fragment must be set before build().
   */
  public static final class FragmentCBuilder implements HiltComponents.FragmentC.Builder {
    public Fragment fragment;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    @Override
    public HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment(...) was never called; each successful build
      // gives a fragment component with its own cached factories.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    public FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment throws NullPointerException immediately.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Builds activity components under one retained component; an activity must be set before
   * build().
   */
  public static final class ActivityCBuilder implements HiltComponents.ActivityC.Builder {
    public Activity activity;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity(...) was never called; each successful build
      // gives a new per-activity factory cache.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }

    public ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity throws NullPointerException immediately.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }
  }

  /**
   * Needs only the singleton parent; nothing has to be set before build().
   */
  public static final class ActivityRetainedCBuilder implements HiltComponents.ActivityRetainedC.Builder {
    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HiltComponents.ActivityRetainedC build() {
      // Each call yields a fresh retained component with its own lifecycle provider.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }
}
