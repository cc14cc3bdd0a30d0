@file:JvmName("CoreFunctions")

package app.core

import android.app.Application
import java.io.File
import okhttp3.MultipartBody

// Kotlin call forms of the app.core helpers whose code is in the Java *Kt classes
// (ApplicationKt, FileKt, UrlKt): Kotlin cannot import a Java static as a top-level function.

fun registerActivityTracker(application: Application) {
    ApplicationKt.registerActivityTracker(application)
}

fun File.toFormPart(): MultipartBody.Part = FileKt.toFormPart(this)

fun ensureScheme(str: String?): String = UrlKt.ensureScheme(str)

@JvmName("ensureSchemeOf")
fun String?.ensureScheme(): String = UrlKt.ensureScheme(this)
