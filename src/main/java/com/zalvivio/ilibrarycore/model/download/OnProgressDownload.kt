/*
 * Holds download percent; private downloadedSize is visible outside only through toString, equals
 * or copy.
 */
package com.zalvivio.ilibrarycore.model.download

data class OnProgressDownload(val percent: Int,private val downloadedSize:String)
