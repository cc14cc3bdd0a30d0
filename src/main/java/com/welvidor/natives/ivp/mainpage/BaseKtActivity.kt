/*
 * Shared base of the main page that handles Hilt wiring, dialog control and page switching.
 * Injection runs from a context-available listener, guarded by a flag, and requires the subclass
 * to be MainActivity. Dialogs are found by their fragment tags, which keeps each one to a single
 * copy. Every page switch, whether from a call, a page or an EventBus event, ends in
 * setCurrentPage.
 */
package com.welvidor.natives.ivp.mainpage

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.base.BaseRechargeActivity
import app.core2.DeviceInfo
import app.recharge.RechargeDialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.event.MainPagerEvent
import com.welvidor.natives.ivp.common.bean.event.NavMinePageEvent
import com.welvidor.natives.ivp.common.bean.event.NavSocialPageEvent
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import eq.ActivityInjector
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the main page: switching between its pages (the fragments in R.id.container, in the
 * order they were added), the coins dialog, the new-task entry and the host permissions. It is
 * also the main page's Hilt base: it injects MainActivity (eq.ActivityInjector) once a context
 * exists and makes its view models through Hilt's factory.
 */
abstract class BaseKtActivity : BaseRechargeActivity(), GeneratedComponentManagerHolder {

    /**
     * The field is volatile so the double-checked creation in componentManager sees a manager that
     * another thread has published.
     */
    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null

    /**
     * The flag is set before injecting, so a second context-available call injects nothing.
     */
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager =
        activityComponentManager ?: synchronized(this) {
            // The field is checked again under the lock, so two callers that both pass the first
            // check still end up with one manager.
            activityComponentManager ?: ActivityComponentManager(this).also { activityComponentManager = it }
        }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /** Injects the main page once. */
    private fun inject() {
        if (!injected) {
            // The flag goes up before the cast and the call. The cast requires this to be
            // MainActivity, so any other subclass throws ClassCastException on creation.
            injected = true
            (generatedComponent() as ActivityInjector).injectMainActivity(this as MainActivity)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** Shows (true) or closes (false) the coins dialog. */
    open fun showCoinsDialog(show: Boolean) {
        // Closing looks the dialog up by its tag and dismisses it with state loss allowed, so it
        // works after the state is saved. With no dialog showing, nothing happens.
        if (show) {
            showCoinsDialogChecked()
        } else {
            (supportFragmentManager.findFragmentByTag(COINS_DIALOG_TAG) as? DialogFragment)
                ?.dismissAllowingStateLoss()
        }
    }

    /** Pages with a dialog slot empty it here; the base page has none. */
    open fun setBlankContent() = Unit

    /** Shows the coins (recharge) dialog unless it is showing already. */
    fun showCoinsDialogChecked() {
        if (supportFragmentManager.findFragmentByTag(COINS_DIALOG_TAG) == null) {
            RechargeDialogFragment.newInstance().show(supportFragmentManager, COINS_DIALOG_TAG)
        }
    }

    /**
     * Opens the new-task dialog unless it is showing; without [force] only on devices set up for
     * the new tasks.
     */
    fun showNewPelroTorQuickEntry(force: Boolean = true) {
        // With the default force of true, the device check is skipped and only the duplicate check
        // remains.
        if (!force && !DeviceInfo.isNewPelroTorFromType()) return
        if (supportFragmentManager.findFragmentByTag(NEW_PELROTOR_TAG) == null) {
            // dialogs.pelrotor.NewPelroTorDialogFragment, by its route; nothing while it has none.
            (ARouter.getInstance().build(NEW_PELROTOR_PATH).navigation(this) as? DialogFragment)
                ?.show(supportFragmentManager, NEW_PELROTOR_TAG)
        }
    }

    /** Asks for camera, microphone and storage; [onGranted] when all are given, else [onDenied]. */
    fun requestPermissions(rxPermissions: RxPermissions, onGranted: () -> Unit, onDenied: () -> Unit) {
        checkVideoPermissions(rxPermissions, onGranted, onDenied)
    }

    /** Shows the page at [index] of R.id.container's fragments and hides the others. */
    open fun setCurrentPage(index: Int) {
        // Pages added by a pending transaction count too.
        supportFragmentManager.executePendingTransactions()
        // A fragment's id is its container's view id, so this keeps only the main pages, in the
        // order the manager lists them.
        val pages = supportFragmentManager.fragments.filter { it.id == R.id.container }
        // An out-of-range index, whether from an event or a caller, does nothing.
        if (index !in pages.indices) return
        // A switch asked for while the page is stopped (an event) still applies.
        supportFragmentManager.commit(allowStateLoss = true) {
            // For example, with three pages and index 1, page 1 is shown and pages 0 and 2 are
            // hidden in one transaction.
            pages.forEachIndexed { i, page ->
                if (i == index) show(page) else hide(page)
            }
        }
        // The bottom navigation marks the page shown.
        findViewById<MainBottomNavigation>(R.id.bottom_navigation)?.selectPage(index)
    }

    // Registered on EventBus for the page switches other screens post.
    override fun useEventBus() = true

    /** Another screen asks for a page of the main page (the social page, the "me" page). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainPagerEvent(event: MainPagerEvent) {
        // The when has no else, so MainPagerEvent can hold only these two subtypes; both carry the
        // page index directly.
        val index = when (event) {
            is NavSocialPageEvent -> event.index
            is NavMinePageEvent -> event.index
        }
        setCurrentPage(index)
    }

    /** A page asks the main page to move to the page at [position]. */
    fun scrollToPosition(position: Int) {
        // This takes the same path as setCurrentPage, so a subclass override applies here too.
        setCurrentPage(position)
    }

    private companion object {
        /**
         * The tags are how the dialogs are found again, both for the duplicate checks and for
         * closing.
         */
        const val COINS_DIALOG_TAG = "coins-dialog"
        const val NEW_PELROTOR_TAG = "new-pelrotor-dialog"
        const val NEW_PELROTOR_PATH = "/app/fragment/new_pelrotor"
    }
}
