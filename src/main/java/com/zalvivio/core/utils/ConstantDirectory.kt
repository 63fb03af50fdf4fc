/*
 * Builds the two per-app root folders after stripping all whitespace from the app name. From
 * Android Q they sit under the external cache directory, whose !! throws if it is null; before Q
 * they sit under the external storage root.
 */
package com.zalvivio.core.utils

import android.os.Build
import android.os.Environment
import com.zalvivio.core.app.MocoApp
import java.io.File

class ConstantDirectory {

    fun bookFile(appName: String): File {
        // Example: "My App" gives the hidden folder ".myapp/files", while directoryFile keeps the
        // case and gives "MyAppFile".
        val sString = Regex("\\s").replace(appName, "")
        val appDirectory: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File(MocoApp.appContext.externalCacheDir!!.absolutePath, "/.${sString.lowercase()}/files/")
        } else {
            File("${Environment.getExternalStorageDirectory().absolutePath}/.${sString.lowercase()}/files/")
        }
        return appDirectory
    }

    fun directoryFile(appName: String): File {
        val sString = Regex("\\s").replace(appName, "")
        val appDirectory: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File(MocoApp.appContext.externalCacheDir!!.absolutePath, "/${sString}File")
        } else {
            File("${Environment.getExternalStorageDirectory().absolutePath}/${sString}File")
        }
        return appDirectory
    }
}
