/*
 * Opens a downloaded, possibly password-protected zip and turns it into one book file in the app's
 * private files directory, returning that file's path or null. openDRMContent extracts the archive
 * into a temp folder, then either picks the first PDF or moco entry, or finds the epub's folder
 * and re-zips it as an .epub. Both routes end in moveToInternalMemory, which copies the file under
 * a dot-prefixed name and deletes the source. isAlreadyDownloaded checks the book directory by
 * name, and one shared instance is reached through the companion object.
 */
package com.zalvivio.ilibrarycore.utils

import android.content.Context
import android.util.Log
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.Constant
import com.zalvivio.core.utils.FileUtils
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ContentAccess {
    fun openDRMContent(path: File?, password: String, fileType: String, appName: String): String?{
        // 1 unzip file
        // 2 check mocobook format
        // 3 if epub then rezip and move to internal memory
        // 4 if pdf move to internal memory
        var outputPath: File? = null
        var zipOutput: ZipFile? = null
        var file: File? = null

        // This is the last path segment, so "/x/book.zip" gives "book.zip"; if path is null this
        // is null, and the later zipName!! throws into the catch block.
        val zipName = path?.absolutePath?.substring(path.absolutePath.lastIndexOf("/") + 1)

        try {
            val zipFile = ZipFile(path)
            if (zipFile.isEncrypted) {
                // make sure to make this SHA-1 hash
                val convertedPassword = AESCrypt.SHA1(password)
                zipFile.setPassword(convertedPassword.toCharArray())
            }

            val directory = Constant.tempFolder(appName)
            // The extraction folder is the zip name without its last extension, so "book.zip"
            // extracts to <temp>/book.
            file = File(directory, zipName!!.substring(0, zipName.lastIndexOf(".")) )
            file.mkdirs()
            // extract directories
            zipFile.extractAll(file.absolutePath)

            // Any type other than "epub" takes this branch; if no entry ends in .pdf or .moco,
            // outputPath!! throws, and the catch block cleans up and returns null.
            if (fileType != "epub") {
                // pdf has extracted into file/{name}.xxx, take the first pdf or moco file
                for (filename in file.list()!!) {
                    if (filename.endsWith(".pdf") || filename.endsWith(".moco")) {
                        outputPath = File(file, filename)
                        break
                    }
                }
                return moveToInternalMemory(outputPath!!, MocoApp.appContext)
            }else {
                // check if files directory exist
                var epubPath: File?
                val structureFilePath = File(file, "files")
                // When a files folder exists, the epub content sits at files/uploads/<first
                // entry>/<first entry>, taking the first name File.list returns at each level.
                if (structureFilePath.exists()) {
                    // uploads folder inside files
                    val uploadFile = File(structureFilePath, "uploads")
                    // get first folder inside uploads
                    val uploadFolder = uploadFile.list()!![0]
                    val directoryFile = File(uploadFile, uploadFolder)
                    // get first folder inside it
                    val directoryFolder = directoryFile.list()!![0]
                    epubPath = File(directoryFile, directoryFolder)

                } else {
                    // epub uncompressed, so set to pathname
                    epubPath = file
                }

                val directoryZipped = Constant.tempFolder(appName)
                val zipOutputPath = File(directoryZipped , zipName)
                zipOutput = ZipFile(zipOutputPath)
                val zipParams = ZipParameters()
                // Without the root folder, the epub's own files sit at the top level of the new
                // archive.
                zipParams.isIncludeRootFolder = false
                zipParams.compressionLevel = CompressionLevel.NORMAL

                zipOutput.addFolder(epubPath, zipParams)
                // For example, "book.zip" becomes "book.epub" in the same temp folder as the new
                // archive.
                val newFileName = zipName!!.replace(".zip", ".epub", false)
                val dir = Constant.tempFolder(appName)
                val outputPathFixed = File(dir, newFileName)
                outputPath = outputPathFixed

                zipOutput.file.renameTo(outputPathFixed)
                // delete unzip file

                FileUtils.instance.deleteFileOrDirectory(file)
                val originalLocation = moveToInternalMemory(outputPathFixed, MocoApp.appContext)

                return originalLocation

            }
        } catch (ex:Exception) {
            // Any failure removes the extraction folder, the partial archive, the output file and
            // the downloaded source itself, then returns null, so the caller has to fetch the file
            // again.
            if (file != null) Log.d("EXTRACT_FILE",if (file.exists()) "EXIST" else "NOT EXIST")
            if (file != null && file.exists()) {
                FileUtils.instance.deleteFileOrDirectory(file)
            }
            if (zipOutput?.file != null && zipOutput.file.exists()) {
                FileUtils.instance.deleteFileOrDirectory(zipOutput.file)
            }
            if (outputPath != null && outputPath!!.exists()) {
                FileUtils.instance.deleteFileOrDirectory(outputPath)
            }
            if (path != null && path.exists()) {
                FileUtils.instance.deleteFileOrDirectory(path)
            }
            ex.printStackTrace()
            return null
        }
    }

    /**
     * The file is stored under a hidden name, so "book.epub" becomes ".book.epub" in filesDir; if
     * a copy is already there, it is reused and the source is deleted without copying.
     */
    private fun moveToInternalMemory(path: File, context: Context):String? {
        // get filename only without path
        var filename: String  = path.absolutePath.substring(path.absolutePath.lastIndexOf("/") + 1)
        if (!filename.startsWith(".")) filename = ".$filename"

        val fileCheck = File(context.filesDir, filename)
        // if current file is exist in internal memory, return.
        if (fileCheck.exists()) {
            FileUtils.instance.deleteFileOrDirectory(path)
            return fileCheck.absolutePath
        }

        try {
            FileInputStream(path).use { inputStream ->
                val inFileChannel = inputStream.channel

                context.openFileOutput(filename, Context.MODE_PRIVATE).use { outputStream ->
                    val oChannel = outputStream.channel

                    // The copy writes from position 0 of the destination for the full size of the
                    // source channel.
                    oChannel.transferFrom(inFileChannel, 0, inFileChannel.size())
                }
            }

            // The streams and their channels are closed when each use block ends
            // delete source
            FileUtils.instance.deleteFileOrDirectory(path)
            return context.filesDir.absolutePath + "/" + filename
        } catch (e: IOException) {
            e.printStackTrace()
            // delete source
            FileUtils.instance.deleteFileOrDirectory(path)
            return null
        }
    }

    /**
     * Returns true when any name in the book directory contains "<email>_<last segment of out>";
     * this is a substring match, not an equality check.
     */
    fun isAlreadyDownloaded(out: String, appName: String): Boolean {
        // make a path
        val ps = PreferenceManager.instance
        val email = ps.getString("email", "")
        val fileDir = Constant.bookDirectory(appName).list()
        val bookTitle = "${email}_" +  out.substring(out.lastIndexOf("/")+1)
        // check if any
        if (fileDir != null && !fileDir.isEmpty()) {
            fileDir.forEach { f: String ->
                if(f.contains(bookTitle)){
                    return true
                }
            }
        }
        return false
    }

    companion object {
        @get:JvmName("instance")
        val instance: ContentAccess by lazy {
            Instantiator.mInstance
        }

        fun getInstance() = instance
    }

    private object Instantiator {
        val mInstance = ContentAccess()
    }
}
