/*
 * Supplies creation extras from fallback when one is given, otherwise the activity's defaults;
 * intentViewModel passes null.
 */
package app.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ComponentActivityCreationExtras(
    private val fallback: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) :
    () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return fallback?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
