package app.profile

import android.content.Context
import app.core.InviteViewModel
import java.util.Date

// Kotlin call forms of PickerDialogsKt: its callers write them as top-level functions.

fun showAgePicker(context: Context, onSelected: (Int) -> Unit) =
    PickerDialogsKt.showAgePicker(context, onSelected)

fun showBirthdayPicker(context: Context, onSelected: (Date) -> Unit, dismiss: (() -> Unit)? = null) =
    PickerDialogsKt.showBirthdayPicker(context, onSelected, dismiss)

fun showHeightPicker(context: Context, onSelected: (Int) -> Unit) =
    PickerDialogsKt.showHeightPicker(context, onSelected)

fun showOccupationPicker(context: Context, jsonHelper: InviteViewModel, onSelected: (String) -> Unit) =
    PickerDialogsKt.showOccupationPicker(context, jsonHelper, onSelected)
