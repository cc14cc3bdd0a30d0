package message

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide call notifier that the component hands to MainActivity and the voice call
 * screen (one instance for the process).
 */
@Singleton
class CallNotifier @Inject constructor()
