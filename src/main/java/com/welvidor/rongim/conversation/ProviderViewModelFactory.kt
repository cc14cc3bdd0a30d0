/*
 * ViewModel factory that ignores the requested class and returns whatever the creator lambda
 * builds.
 */
package com.welvidor.rongim.conversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProviderViewModelFactory(private val creator: () -> ViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // creator runs again on every create call.
        return creator() as T
    }
}
