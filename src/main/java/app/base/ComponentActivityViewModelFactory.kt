/*
 * Returns the activity's default view model factory, fetched anew on each invocation rather than
 * captured at construction.
 */
package app.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ComponentActivityViewModelFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
