/*
 * Hilt component tree for the app, with one abstract class per component and one module per
 * parent-child link. SingletonC is the root: its builder modules attach ActivityRetainedC and
 * ServiceC, ActivityRetainedC attaches ActivityC and ViewModelC, ActivityC attaches FragmentC and
 * ViewC, and FragmentC attaches ViewWithFragmentC. Each component implements the injector and
 * entry-point interfaces whose methods Dagger fills in. Its module list decides which bindings it
 * and its children can see. A child sees every binding of its ancestors, but a parent never sees a
 * child's bindings.
 */
package app.di;

import dating.SocialBannerFragmentInjector;
import dating.SocialContainerFragmentGeneratedInjector;
import dating.SocialListInjector;
import dating.SocialRecommendFragmentGeneratedInjector;

import com.welvidor.rongim.msgwall.MessageWallViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.migration.DisableInstallInCheck;

import app.profile.ProfileDetailInjector;
import app.profile.SocialProfileInjector;

import javax.inject.Singleton;

import app.conversation.RalsaNiaActionListener;

import mainpage.mine.MineFragment_GeneratedInjector;

import app.state.StateContainerInjector;

/**
 * Only a holder for the nested components and modules; Dagger works from their annotations.
 */
public final class HiltComponents {

    /**
     * One instance per fragment. Each injector or entry-point interface it implements adds the
     * methods that fragment code is injected through. Removing one breaks whoever uses it. Its
     * module makes ViewWithFragmentComponent a child.
     */
    @Subcomponent(
            modules = ViewWithFragmentBuilderModule.class
    )
    @FragmentScoped
    public abstract static class FragmentC implements account.login.FragmentInjector, ln.FragmentInjector, pn.FragmentInjector, login.phone.FragmentInjector, zaltatra.FragmentInjector, zaltatra.FragmentEntryPoint, app.audiocall.FragmentInjector, app.audiocall.FragmentEntryPoint, SocialContainerFragmentGeneratedInjector, SocialListInjector, SocialBannerFragmentInjector, SocialRecommendFragmentGeneratedInjector, audio.gift.FragmentInjector, app.invite.FragmentInjector, app.invite.FragmentEntryPoint, app.invite.FragmentMembersInjector, io.FragmentInjector, app.nortaro.FragmentInjector, app.recharge.FragmentInjector, np.FragmentInjector, app.roller.FragmentInjector, reward.ui.FragmentInjector, app.hintdialogs.FragmentInjector, invitehint.FragmentInjector, dialogs.pelrotor.FragmentInjector, fate.FragmentInjector, fate.card.FragmentInjector, MineFragment_GeneratedInjector, app.vip.FragmentInjector, ui.hilt.HiltEntryPoint, zq.FragmentInjector, app.crypto.FragmentInjector, app.state.StateListFragmentInjector, StateContainerInjector, ur.FragmentInjector, task.FragmentInjector, task.TaskEntryPoint, task.FragmentEntryPoint, app.dailytask.FragmentInjector, task.limit.DialogEntryPoint, task.limit.LimitedTaskDialogEntryPoint, recharge.FragmentInjector, as.FragmentInjector, app.teenager.FragmentComponentInjector, chatroom.FragmentInjector, app.conversation.FragmentInjector, RalsaNiaActionListener, conversation.FragmentInjector, conversation.FragmentEntryPoint, gift.store.FragmentInjector, greeting.FragmentInjector, rocket.FragmentInjector, rongim.widget.FragmentInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

        // Extends Hilt's FragmentComponentBuilder, which takes the fragment instance before build.
        // The activity component hands it out through FragmentComponentBuilderModule.
        @Subcomponent.Builder
        public interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        }
    }

    /**
     * One instance per ViewModel. Its modules hold each ViewModel group's binds module, which
     * feeds the map that the Hilt ViewModel factory reads through ViewModelFactoriesEntryPoint.
     * These pair with the key modules listed on ActivityRetainedC, so adding or removing a
     * ViewModel group means editing both lists.
     */
    @Subcomponent(
            modules = {account.login.ViewModelModules.BindsModule.class, hs.ViewModelModules.BindsModule.class, jn.ViewModelModules.BindsModule.class, app.ivp.CallPriceViewModelHiltModule.CallPriceViewModelBindingModule.class, app.charm.ChargeViewModelModule.BindsModule.class, chatroom.ViewModelModules.BindsModule.class, fr.ViewModelModules.BindsModule.class, choosevideo.ViewModelModules.BindsModule.class, app.setting.about.ViewModelModules.BindsModule.class, bq.ViewModelModules.BindsModule.class, app.income.inject.ExchangeRecordHiltModules.ExchangeRecordBindsModule.class, fate.card.ViewModelModules.BindsModule.class, app.fate.FateFilterViewModelModule.FateFilterViewModelBindsModule.class, fate.ViewModelModules.BindsModule.class, app.recharge.ViewModelModules.BindsModule.class, eo.ViewModelModules.BindsModule.class, greeting.ViewModelModules.BindsModule.class, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class, app.income.ui.ViewModelModules.BindsModule.class, app.invite.InviteCallViewModelHiltModules.InviteCallViewModelBinds.class, app.mine.invite.ViewModelModules.BindsModule.class, rq.ViewModelModules.BindsModule.class, eq.ViewModelModules.BindsModule.class, eq.ExtraViewModelModules.BindsModule.class, app.ivp.MatchPriceViewModelModule.MatchPriceViewModelBindsModule.class, app.vip.ViewModelModules.BindsModule.class, MessageWallViewModel_HiltModules.BindsModule.class, mainpage.mine.ViewModelModules.BindsModule.class, dialogs.pelrotor.ViewModelModules.BindsModule.class, renberix.ViewModelModules.BindsModule.class, reward.ui.ViewModelModules.BindsModule.class, app.recharge.ExtraViewModelModules.BindsModule.class, pr.ViewModelModules.BindsModule.class, app.profile.ViewModelModules.BindsModule.class, uq.ViewModelModules.BindsModule.class, nn.ViewModelModules.BindsModule.class, rocket.ViewModelModules.BindsModule.class, hs.ExtraViewModelModules.BindsModule.class, lr.ViewModelModules.BindsModule.class, nq.ViewModelModules.BindsModule.class, app.setting.about.ExtraViewModelModules.BindsModule.class, as.ViewModelModules.BindsModule.class, app.profile.ExtraViewModelModules.BindsModule.class, app.recharge.MoreViewModelModules.BindsModule.class, task.TaskViewModelModule.TaskViewModelBindModule.class, login.thirdparty.ThirdPartyViewModelModule.ViewModelMapBindingModule.class, ln.ViewModelModules.BindsModule.class}
    )
    @ViewModelScoped
    public abstract static class ViewModelC implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {

        // Reached through ViewModelBuilderModule; Hilt builds one ViewModelC for each ViewModel it
        // creates.
        @Subcomponent.Builder
        public interface Builder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        }
    }

    /**
     * One instance per activity, built under the activity-retained component. The two wrapper
     * modules supply the activity bindings and its default ViewModel factory. The two builder
     * modules make FragmentC and ViewC its children. Activity classes are injected through the
     * interfaces it implements, and its builder entry points are how fragment and view code reach
     * their own components.
     */
    @Subcomponent(
            modules = {dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class, dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class, FragmentComponentBuilderModule.class, ViewComponentBuilderModule.class}
    )
    @ActivityScoped
    public abstract static class ActivityC implements account.login.ActivityInjector, nn.ActivityInjector, login.thirdparty.ThirdPartyLoginInjector, pn.ActivityInjector, login.phone.ActivityInjector, SettingActivityInjector, SplashActivityInjector, account.AccountManagerActivityInjector, app.audiocall.ActivityInjector, choosevideo.ActivityInjector, app.invite.ActivityInjector, io.ActivityInjector, app.nortaro.ActivityInjector, app.recharge.ActivityInjector, app.recharge.ActivityEntryPoint, app.greeting.CustomGreetingEntryPoint, app.income.ui.ActivityInjector, reward.ui.ActivityInjector, bq.ActivityInjector, app.income.inject.ExchangeRecordInjector, eq.ActivityInjector, app.charm.ChargeSettingEntryPoint, lq.ActivityInjector, app.fate.FateFilterEntryPoint, nq.ActivityInjector, app.mine.invite.ActivityInjector, rq.ActivityInjector, uq.ActivityInjector, app.dating.SearchActivityEntryPoint, app.vip.ActivityInjector, ar.ActivityInjector, ProfileDetailInjector, SocialProfileInjector, er.ActivityInjector, fr.ActivityInjector, lr.ActivityInjector, app.setting.about.ActivityInjector, pr.ActivityInjector, app.state.UserStateListActivityInjector, ur.ActivityInjector, app.teenager.ActivityComponentInjector, chatroom.ActivityInjector, chatroom.ActivityEntryPoint, app.conversation.ConversationActivityEntryPoint, app.conversation3.ActivityInjector, app.greeting2.GroupGreetDetailEntryPoint, et.ActivityInjector, feedback.ActivityInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

        // Takes the activity instance before build; reached from ActivityRetainedC through
        // ActivityBuilderModule.
        @Subcomponent.Builder
        public interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        }
    }

    /**
     * Lives across the activity's configuration changes, so ActivityC instances are rebuilt under
     * it while it stays. Its key modules name which ViewModel classes Hilt handles.
     * ActivityBuilderModule and ViewModelBuilderModule make ActivityC and ViewModelC its children,
     * and the lifecycle module supplies its retained lifecycle.
     */
    @Subcomponent(
            modules = {account.login.ViewModelModules.KeyModule.class, hs.ViewModelModules.KeyModule.class, jn.ViewModelModules.KeyModule.class, app.ivp.CallPriceViewModelHiltModule.CallPriceViewModelKeyModule.class, app.charm.ChargeViewModelModule.ViewModelKeyModule.class, chatroom.ViewModelModules.KeyModule.class, fr.ViewModelModules.KeyModule.class, choosevideo.ViewModelModules.KeyModule.class, app.setting.about.ViewModelModules.KeyModule.class, bq.ViewModelModules.KeyModule.class, app.income.inject.ExchangeRecordHiltModules.ExchangeRecordKeyModule.class, fate.card.ViewModelModules.KeyModule.class, app.fate.FateFilterViewModelModule.FateFilterViewModelKeyModule.class, fate.ViewModelModules.KeyModule.class, app.recharge.ViewModelModules.KeyModule.class, eo.ViewModelModules.KeyModule.class, greeting.ViewModelModules.KeyModule.class, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, app.income.ui.ViewModelModules.KeyModule.class, app.invite.InviteCallViewModelHiltModules.InviteCallKeyModule.class, app.mine.invite.ViewModelModules.KeyModule.class, rq.ViewModelModules.KeyModule.class, ActivityBuilderModule.class, ViewModelBuilderModule.class, eq.ViewModelModules.KeyModule.class, eq.ExtraViewModelModules.KeyModule.class, app.ivp.MatchPriceViewModelModule.MatchPriceViewModelKeyModule.class, app.vip.ViewModelModules.KeyModule.class, MessageWallViewModel_HiltModules.KeyModule.class, mainpage.mine.ViewModelModules.KeyModule.class, dialogs.pelrotor.ViewModelModules.KeyModule.class, renberix.ViewModelModules.KeyModule.class, reward.ui.ViewModelModules.KeyModule.class, app.recharge.ExtraViewModelModules.KeyModule.class, pr.ViewModelModules.KeyModule.class, app.profile.ViewModelModules.KeyModule.class, uq.ViewModelModules.KeyModule.class, nn.ViewModelModules.KeyModule.class, rocket.ViewModelModules.KeyModule.class, hs.ExtraViewModelModules.KeyModule.class, lr.ViewModelModules.KeyModule.class, nq.ViewModelModules.KeyModule.class, app.setting.about.ExtraViewModelModules.KeyModule.class, as.ViewModelModules.KeyModule.class, app.profile.ExtraViewModelModules.KeyModule.class, app.recharge.MoreViewModelModules.KeyModule.class, task.TaskViewModelModule.TaskViewModelKeyModule.class, login.thirdparty.ThirdPartyViewModelModule.HiltViewModelKeyModule.class, ln.ViewModelModules.KeyModule.class}
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

        // Reached from SingletonC through ActivityRetainedBuilderModule.
        @Subcomponent.Builder
        public interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        }
    }

    /**
     * One instance per view whose context is the activity, as a child of ActivityC. Its three app
     * interfaces carry the injection methods for such views.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewC implements app.recharge.PayWayGroupInjector, app.poster.QuickMatchEntryPoint, kt.ViewInjector, dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {

        /**
         * Takes the view instance before build; reached through ViewComponentBuilderModule.
         */
        @Subcomponent.Builder
        public interface Builder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
        }
    }

    /**
     * Child of FragmentComponent through ViewWithFragmentBuilderModule.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentC implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {

        /**
         * Bound to the generic builder type in ViewWithFragmentBuilderModule. The component lists
         * no app injector interfaces.
         */
        @Subcomponent.Builder
        public interface Builder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * One instance per service, a child of SingletonC through ServiceBuilderModule. It lists no
     * app injector interfaces.
     */
    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceC implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {

        /**
         * Takes the service instance before build.
         */
        @Subcomponent.Builder
        public interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        }
    }

    @Singleton
    @Component(
            modules = {appmodule.AppModule.class, dagger.hilt.android.internal.modules.ApplicationContextModule.class, di.DispatcherModule.class, di.CoroutineScopeModule.class, di.DatabaseModule.class, dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, ActivityRetainedBuilderModule.class, ServiceBuilderModule.class, netmodule.NetworkModule.class}
    )
    public abstract static class SingletonC implements IvpApplicationInjector, AppEntryPoint, hs.SingletonEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.components.SingletonComponent, dagger.hilt.internal.GeneratedComponent {
    }

    @dagger.Module(
            subcomponents = {ViewWithFragmentC.class}
    )
    @DisableInstallInCheck
    public interface ViewWithFragmentBuilderModule {
        // Lets code that asks for the generic Hilt builder type get the ViewWithFragmentC builder.
        // Each @Binds below does the same for its own child.
        @Binds
        dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bindBuilder(ViewWithFragmentC.Builder builder);
    }

    /**
     * Declares ViewComponent; listed in ActivityComponent.
     */
    @dagger.Module(
            subcomponents = {ViewC.class}
    )
    @DisableInstallInCheck
    public interface ViewComponentBuilderModule {
        // ActivityC exposes this through ViewComponentBuilderEntryPoint.
        @Binds
        dagger.hilt.android.internal.builders.ViewComponentBuilder bindBuilder(ViewC.Builder builder);
    }

    /**
     * Declares FragmentC; listed in ActivityC, so a fragment's component is built under its
     * activity's.
     */
    @dagger.Module(
            subcomponents = {FragmentC.class}
    )
    @DisableInstallInCheck
    public interface FragmentComponentBuilderModule {
        // Returned to fragment code through ActivityC's FragmentComponentBuilderEntryPoint.
        @Binds
        dagger.hilt.android.internal.builders.FragmentComponentBuilder bindBuilder(FragmentC.Builder builder);
    }

    /**
     * Declares ViewModelC; listed in ActivityRetainedC, so ViewModels are built under the retained
     * component, not the activity.
     */
    @dagger.Module(
            subcomponents = {ViewModelC.class}
    )
    @DisableInstallInCheck
    public interface ViewModelBuilderModule {
        // ActivityC's ViewModel creator entry point can request this builder, since children see
        // their parents' bindings.
        @Binds
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder bindBuilder(ViewModelC.Builder builder);
    }

    /**
     * Declares ActivityC; listed in ActivityRetainedC.
     */
    @dagger.Module(
            subcomponents = {ActivityC.class}
    )
    @DisableInstallInCheck
    public interface ActivityBuilderModule {
        // ActivityRetainedC hands this out through ActivityComponentBuilderEntryPoint.
        @Binds
        dagger.hilt.android.internal.builders.ActivityComponentBuilder bindBuilder(ActivityC.Builder builder);
    }

    /**
     * Declares ActivityRetainedC; listed in SingletonC.
     */
    @dagger.Module(
            subcomponents = {ActivityRetainedC.class}
    )
    @DisableInstallInCheck
    public interface ActivityRetainedBuilderModule {
        // SingletonC hands this out through its retained-component builder entry point.
        @Binds
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bindBuilder(ActivityRetainedC.Builder builder);
    }

    /**
     * Declares ServiceC; listed in SingletonC.
     */
    @dagger.Module(
            subcomponents = {ServiceC.class}
    )
    @DisableInstallInCheck
    public interface ServiceBuilderModule {
        // SingletonC hands this out through ServiceComponentBuilderEntryPoint.
        @Binds
        dagger.hilt.android.internal.builders.ServiceComponentBuilder bindBuilder(ServiceC.Builder builder);
    }
}
