package com.zalvivio.core.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Gives a picked content (gallery, camera, crop result) as a file the app can read and upload.
 */
object FileUtilsPath {

    /**
     * A file: uri is returned as it is; any other is copied into the cache directory under its
     * display name.
     */
    fun from(context: Context?, uri: Uri?): File {
        if (uri!!.scheme == "file") return File(uri.path!!)
        val resolver = context!!.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "file"
        val file = File(context.cacheDir, File(name).name)
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}
