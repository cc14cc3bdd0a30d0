/*
 * Creates activity-scoped view models through a caller lambda; the base class hands the lambda a
 * SavedStateHandle seeded from bundle.
 */
package app.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class AssistedActivityFactory(
    activity: FragmentActivity, private val producer: (SavedStateHandle) -> ViewModel,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(activity, bundle) {

    public override fun <T : ViewModel> create(
        key: kotlin.String, modelClass: Class<T>, handle: SavedStateHandle
    ): T {
        // Ignores key and modelClass, so the producer must return a T, since this cast is
        // unchecked.
        @Suppress("UNCHECKED_CAST") return producer(handle) as T
    }
}
