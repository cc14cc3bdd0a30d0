package com.welvidor.rongim

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The main page's handle on the IM: one per app, injected; the connection itself is made by
 * RongIMViewModel.
 */
@Singleton
class RongIMHelper @Inject constructor()
