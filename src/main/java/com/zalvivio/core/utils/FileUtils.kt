/*
 * Holds file helpers for the app. They write and read dot-prefixed text files in the internal
 * files directory and create or recursively delete the app's folders, which come from Constant.
 * They also report free space, hand files to other apps through FileProvider intents, and delete
 * downloaded book files by names derived from a path. deleteDirectory, cleanDirectory and
 * forceDelete call each other to walk a tree depth-first. One shared instance is reached through
 * the companion, and the class keeps no state of its own.
 */
package com.zalvivio.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.MimeTypeMap
import com.zalvivio.core.R
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class FileUtils {

    companion object {
        /**
         * Renaming the getter to instance() keeps it from clashing on the JVM with the explicit
         * getInstance() below, and both return the same lazily created object.
         */
        @get:JvmName("instance")
        val instance: FileUtils by lazy { Instantiator.mInstance }

        fun getInstance(): FileUtils = instance
    }

    /**
     * Holder object whose mInstance is built only when the lazy block first touches it.
     */
    private object Instantiator {
        val mInstance = FileUtils()
    }

    fun copyToFilesDir(context: Context, fileName: String, json: String) {
        // The dot prefix is also applied by readText, so the two methods agree on names:
        // "data.json" becomes ".data.json", while ".cfg" stays unchanged.
        val fileName = if (!fileName.startsWith(".")) ".".plus(fileName) else fileName

        try {
            val file = File(context.filesDir, fileName)
            if (file.exists()) {
                file.delete()
            }

            // use closes the stream even if write throws, and toByteArray encodes as UTF-8;
            // failures below are only printed, so callers cannot tell whether the write succeeded.
            FileOutputStream(file).use { fos ->
                fos.write(json.toByteArray())
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun getInternalStorageFreeSpace(): Long {
        val appContext = MocoApp.appContext
        // Bytes free on the partition holding the internal files directory.
        return appContext.filesDir.freeSpace
    }

    // Removes a plain file that occupies the directory's path, then creates the directory.
    private fun createDirectory(file: File) {
        val parentFile = file.parentFile
        val listOfFile = parentFile?.list()
        if (listOfFile != null && listOfFile.isNotEmpty()) {
            for (tempFileName in listOfFile) {
                val tempFile = File(parentFile, tempFileName)
                // The comparison ignores case, so a plain file "Books" is removed before creating
                // "books"; directories with a matching path are left alone.
                if (tempFile.absolutePath.equals(file.absolutePath, true)) {
                    if (!tempFile.isDirectory) {
                        tempFile.delete()
                    }
                }
            }
        }

        // mkdirs also creates missing parents; its result is not checked.
        if (!file.exists())
            file.mkdirs()
    }

    fun createDirectories(appName: String) {
        createDirectory(Constant.bookDirectory(appName))
        createDirectory(Constant.imageDirectory(appName))
        createDirectory(Constant.tempFolder(appName))
        createDirectory(Constant.fileDirectory(appName))
        createDirectory(Constant.shareDirectory(appName))
        createDirectory(Constant.quotesDirectory(appName))


        // Created only when absent; an IOException from createNewFile is printed and ignored.
        if (!Constant.noMediaFile(appName).exists())
            try {
                Constant.noMediaFile(appName).createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
    }

    /**
     * A null or missing file is a no-op, and errors while deleting a directory tree are printed
     * rather than thrown.
     */
    fun deleteFileOrDirectory(file: File?) {
        if (file != null && file.exists()) {
            if (file.isDirectory) {
                try {
                    deleteDirectory(file)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                file.delete()
            }
        }
    }

    fun getExternalStorageFreeSpace(): Long {

        // Stays -1 when storage is removable but not mounted; 0 is returned when no external
        // directory is available; otherwise it holds free bytes.
        var freeSpace: Long = -1
        val appContext = com.zalvivio.core.app.MocoApp.appContext

        // From Q on, the app's external cache directory is measured instead of the shared external
        // storage root.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            if (appContext.externalCacheDir == null)
                return 0

            if (!android.os.Environment.isExternalStorageRemovable()) {
                freeSpace = appContext.externalCacheDir!!.freeSpace
            } else {
                if (android.os.Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED) {
                    freeSpace = appContext.externalCacheDir!!.freeSpace
                }
            }
        } else {
            if (android.os.Environment.getExternalStorageDirectory() == null)
                return 0

            if (!android.os.Environment.isExternalStorageRemovable()) {
                freeSpace = android.os.Environment.getExternalStorageDirectory().freeSpace
            } else {
                val state: String = android.os.Environment.getExternalStorageState()
                if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
                    freeSpace = android.os.Environment.getExternalStorageDirectory().freeSpace
                }
            }
        }
        return freeSpace
    }

    fun readText(fileName: String, context: Context): String? {
        val fileName = if (!fileName.startsWith(".")) ".".plus(fileName) else fileName
        var jsonString: String? = null

        val file = File(context.filesDir, fileName)
        if (file.exists()) {
            try {
                val fileInputStream: FileInputStream = file.inputStream()
                val stringBuffer = java.lang.StringBuffer()
                // Lines are appended with no separator, so "a\nb" comes back as "ab"; an empty
                // file gives "" and a missing or unreadable file gives null.
                java.io.BufferedReader(java.io.InputStreamReader(fileInputStream)).use { it ->
                    it.lineSequence().forEach {
                        stringBuffer.append(it)
                        // Every line and the whole result are written to the debug log.
                        Log.d("STRING BUFFER", "line -> $it")
                    }
                }

                jsonString = stringBuffer.toString()
                Log.d("STRING BUFFER DONE", "json -> $jsonString")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return jsonString
    }

    /**
     * A symbolic link is deleted without emptying its target; an IOException is thrown when the
     * final delete fails.
     */
    @Throws(IOException::class)
    fun deleteDirectory(directory: File) {
        // Check does it exist
        if (directory.exists()) {

            // If it's an actual directory and not a symbolic link, clean it contents first.
            if (!isSymlink(directory)) {
                cleanDirectory(directory)
            }
            if (!directory.delete()) {
                val message = "Unable to delete directory $directory."
                throw IOException(message)
            }
        }
    }

    /**
     * Only the parent is resolved canonically, so a link at the file itself still shows: for /a/b
     * pointing to /c, the canonical /c differs from the absolute /a/b and the result is true.
     */
    fun isSymlink(file: File): Boolean {
        java.util.Objects.requireNonNull(file, "File must not be null")
        var fileInCanonicalDir: File = file
        if (file.parent != null) {
            fileInCanonicalDir = java.io.File(file.parentFile?.canonicalFile, file.name)
        }
        return fileInCanonicalDir.canonicalFile != fileInCanonicalDir.absoluteFile
    }

    @Throws(IOException::class)
    fun cleanDirectory(directory: File) {
        if (!directory.exists()) {
            val message = directory.toString() + " does not exist"
            throw IllegalArgumentException(message)
        }
        if (!directory.isDirectory) {
            val message = directory.toString() + " is not a directory"
            throw IllegalArgumentException(message)
        }
        val files = directory.listFiles()
            ?: throw IOException("Failed to list contents of $directory")
        // Deletion continues past failures, and only the last IOException is rethrown after every
        // entry has been tried.
        var exception: IOException? = null
        for (file in files) {
            try {
                forceDelete(file)
            } catch (ioe: IOException) {
                exception = ioe
            }
        }
        if (null != exception) {
            throw exception
        }
    }

    @Throws(IOException::class)
    fun forceDelete(file: File) {
        if (file.isDirectory) {
            deleteDirectory(file)
        } else {
            // Existence is recorded before delete so a missing file raises FileNotFoundException
            // and an undeletable one a plain IOException.
            val filePresent = file.exists()
            if (!file.delete()) {
                if (!filePresent) {
                    throw java.io.FileNotFoundException("File does not exist: $file")
                }
                val message = ("Unable to delete file: $file")
                throw IOException(message)
            }
        }
    }

    /**
     * type is used only as the prefix of the FileProvider authority, which must match a provider
     * declared by the app.
     */
    fun shareImageContent(activity: Activity, path: File, type: String) {

        //Image URI
        val mURI: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            androidx.core.content.FileProvider.getUriForFile(
                com.zalvivio.core.app.MocoApp.appContext,
                type.plus(".com.vansuita.pickimage.provider"),
                path //File object
            )
        } else {
            Uri.fromFile(path)
        }

        // Null when the extension is unknown, which leaves the intent type unset.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.extension)

        log("Content type", "$mimeType")

        val share: Intent = Intent().also {
            it.action = Intent.ACTION_SEND
            it.type = mimeType
            it.putExtra(Intent.EXTRA_STREAM, mURI)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Lets the receiving app read the content URI without storage permission.
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        val chooser: Intent =
            Intent.createChooser(share, activity.resources.getString(R.string.share_label))

        try {
            activity.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            println(e.message)
        }

    }

    fun deleteFileFromDirectory(out: String, appName: String) {

        val preferenceManager = PreferenceManager.instance
        val email: String = preferenceManager.getString("email", "").toString()
        // With no "/" the index is -1 + 1 = 0, so the whole string is used.
        val outFile = out.substring(out.lastIndexOf("/").plus(1))
        val zipFileName = "${email}_${outFile}".replace(".mdrm", ".zip")
        val hiddenFileName = ".".plus(outFile.replace(".mdrm", ".pdf"))
        val f = File(Constant.bookDirectory(appName), zipFileName)
        val f2 = File(MocoApp.appContext.filesDir, hiddenFileName)

        val internalFile = f2.absolutePath
        log("internalFile", internalFile)
        // Delete results are ignored, so missing files raise no error.
        f.delete()
        f2.delete()
    }

    fun deleteJunkFileFromDirectory(fileName: String, appName: String) {
        // For "user_book1.zip" the hidden name becomes ".book1.zip"; the split takes the text
        // after the last underscore.
        val outFile = fileName.substring(fileName.lastIndexOf("_").plus(1))
        val hiddenFileName = ".".plus(outFile)
        val f = File(Constant.bookDirectory(appName), fileName)
        val f2 = File(MocoApp.appContext.filesDir, hiddenFileName)

        val internalFile = f2.absolutePath
        log("internalFile", internalFile)
        f.delete()
        f2.delete()
    }

    /**
     * Returns fileName with the URL's extension appended unless it already ends in it: "report"
     * with "x/a.pdf" gives "report.pdf", "r.PDF" stays as is, "a.txt" gives "a.txt.pdf".
     */
    fun checkFileExt(fileName: String, fileUrl: String): String {

        val ext: String = if (fileName.contains(".")) {
            val extStart = fileName.lastIndexOf(".")
            fileName.substring(extStart)
        } else {
            ""
        }

        // fileUrl must contain a "."; otherwise substring(-1) throws
        // StringIndexOutOfBoundsException.
        val urlExt = fileUrl.substring(fileUrl.lastIndexOf("."))

        val fileExt = !ext.equals(urlExt, true)

        return if (ext.isEmpty()) {
            fileName.plus(urlExt)
        } else {
            if (fileExt)
                fileName.plus(urlExt)
            else
                fileName
        }
    }

    fun openFile(file: File, applicationId: String) {
        //Image URI
        val mURI: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            androidx.core.content.FileProvider.getUriForFile(
                com.zalvivio.core.app.MocoApp.appContext,
                applicationId.plus(".com.vansuita.pickimage.provider"),
                file //File object
            )
        } else {
            Uri.fromFile(file)
        }

        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)

        log("Content type", "$mimeType")

        // NEW_TASK is needed because the activity is started from the application context rather
        // than an Activity.
        val inte = Intent(Intent.ACTION_VIEW).also {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Data and type are set together because setting either one alone clears the other.
            it.setDataAndType(mURI, mimeType)
        }
        try {
            com.zalvivio.core.app.MocoApp.appContext.startActivity(inte)
        } catch (e: ActivityNotFoundException) {
            println(e.message)
        }
    }

}
