/*
 * Six constants; declaration order fixes each ordinal, from BOOK at 0.
 */
package com.zalvivio.ilibrarycore.model

enum class ReportType {
    BOOK, VIDEO, AUDIO, ARTICLE, USER, UNKNOWN
}
