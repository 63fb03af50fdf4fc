/*
 * Wraps one immutable boolean flag, minimizeDownload, as a download status value.
 */
package com.zalvivio.ilibrarycore.model.download

data class DownloadStatus(val minimizeDownload: Boolean)
