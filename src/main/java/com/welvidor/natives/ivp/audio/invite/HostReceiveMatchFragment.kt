/*
 * Declares a Hilt-injected fragment with no view of its own. Its only content is the
 * realCertStatusManager field, which Hilt fills when the fragment attaches.
 */
package com.welvidor.natives.ivp.audio.invite

import androidx.fragment.app.Fragment
import app.crypto.RealCertStatusManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The fragment component's HostReceiveMatchFragment (app.invite.FragmentInjector): it holds the
 * field that HostReceiveMatchFragment_MembersInjector sets. Nothing in the tree shows it.
 */
@AndroidEntryPoint
class HostReceiveMatchFragment : Fragment() {

    @Inject
    lateinit var realCertStatusManager: RealCertStatusManager
}
