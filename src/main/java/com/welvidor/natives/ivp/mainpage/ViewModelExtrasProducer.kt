package com.welvidor.natives.ivp.mainpage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the given producer's extras, falling back to the activity's default creation extras. */
class ViewModelExtrasProducer(
    private val producer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Fallback applies only when no producer is given; a given producer's result is always
        // used.
        return producer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
