/*
 * Derives the app's storage locations from the two roots built by ConstantDirectory. The temp,
 * images and share folders sit under the book directory, quotes sit under the file directory, and
 * a .nomedia marker sits inside images.
 */
package com.zalvivio.core.utils

import java.io.File

object Constant {
    fun bookDirectory(appName: String): File = ConstantDirectory().bookFile(appName)
    fun tempFolder(appName: String): File = File(bookDirectory(appName), "temp")
    fun imageDirectory(appName: String): File = File(bookDirectory(appName), "images")
    fun shareDirectory(appName: String): File = File(bookDirectory(appName), "share")
    fun fileDirectory(appName: String): File = ConstantDirectory().directoryFile(appName)
    fun quotesDirectory(appName: String): File = File(fileDirectory(appName), "edooQuotes")
    fun noMediaFile(appName: String): File = File(imageDirectory(appName), ".nomedia")
}
