/*
 * Lets the ViewModel machinery build MainDialogViewModel through its injected provider, within
 * this module only. modelClass is ignored, so every request gets whatever the provider supplies.
 */
package com.welvidor.natives.ivp.mainpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Makes the main page's MainDialogViewModel from its injected provider.
 */
internal class MainDialogViewModelFactory @Inject constructor(
    private val provider: Provider<MainDialogViewModel>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
