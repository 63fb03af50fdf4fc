package com.zalvivio.core.utils

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zalvivio.core.app.MocoApp

class MocoHelpers private constructor() {

    /**
     * Whether the app holds the permission, e.g. Manifest.permission.CAMERA.
     */
    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(MocoApp.appContext, permission) == PackageManager.PERMISSION_GRANTED

    companion object {
        private val instance = MocoHelpers()

        fun getInstance(): MocoHelpers = instance

        /**
         * True for a debuggable build; the network helpers then log bodies and record them in
         * Chucker.
         */
        fun isDebug(): Boolean =
            (MocoApp.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
