/*
 * Pairs an integer type code with an untyped output that callers must cast.
 */
package com.zalvivio.ilibrarycore.model.download

data class DownloadResponse(val type: Int, val output: Any)
