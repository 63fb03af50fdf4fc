package com.zalvivio.ilibrarycore.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Reads the image an image picker or gallery returned to the activity.
 */
class PickImage(activity: Activity) {
    /**
     * The picked image's Uri: the result's data, or its first clip item when the picker returned a
     * selection; null when nothing was picked.
     */
    fun getPickImageResultUri(data: Intent?): Uri? =
        data?.data ?: data?.clipData?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.uri
}
