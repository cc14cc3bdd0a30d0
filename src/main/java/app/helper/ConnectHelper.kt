/*
 * Creating an instance is enough: it registers itself with the owner's lifecycle and asks its own
 * connection manager to check the connection on every resume.
 */
package app.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ivp.RongConnectionManager

/**
 * Keeps the IM connected while a page that needs it is in front: each time the page resumes, a
 * lost connection is reported to the user and made again (RongConnectionManager).
 */
class ConnectHelper(owner: LifecycleOwner) : DefaultLifecycleObserver {
    private val connectionManager = RongConnectionManager()

    init {
        // An observer added to an owner that is already resumed still receives onResume, so the
        // first check runs at once.
        owner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        connectionManager.checkConnection()
    }
}
