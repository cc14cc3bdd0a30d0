/*
 * Returns the absolute path of a named file in filesDir/call_log, creating that folder first if it
 * does not exist.
 */
package calllog

import android.content.Context
import java.io.File

/** Where call logs are written: the app's files, folder call_log. */
object CallLogFile {

    @JvmStatic
    fun getPath(context: Context, fileName: String): String {
        val dir = File(context.filesDir, "call_log")
        dir.mkdirs()
        return File(dir, fileName).absolutePath
    }
}
