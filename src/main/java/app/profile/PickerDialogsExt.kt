package app.profile

import android.content.Context
import java.util.Date

// The Kotlin call form of PickerDialogsKt.showBirthdayPicker that its callers write without dismiss
// (a default argument, which the Java static can't give); the other pickers are imported by name.

fun showBirthdayPicker(context: Context, onSelected: (Date) -> Unit, dismiss: (() -> Unit)? = null) =
    PickerDialogsKt.showBirthdayPicker(context, onSelected, dismiss)
