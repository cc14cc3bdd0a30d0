/*
 * JvmName makes Java see these functions as statics of CoreFunctions, kept apart from the FileKt
 * and UrlKt classes they forward to.
 */
@file:JvmName("CoreFunctions")

package app.core

import java.io.File
import okhttp3.MultipartBody

// The extension call forms of the app.core helpers whose code is in the Java *Kt classes (FileKt,
// UrlKt); their plain calls import the Java statics by name.

fun File.toFormPart(): MultipartBody.Part = FileKt.toFormPart(this)

fun String?.ensureScheme(): String = UrlKt.ensureScheme(this)
