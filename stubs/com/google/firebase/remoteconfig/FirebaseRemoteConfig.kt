// Stand-in for Firebase Remote Config (firebase-config, served only by Google's Maven). This
// project has no Remote Config template, so a fetch completes with no parameters, activating
// changes nothing, and each key reads as the library's static default (false for a boolean such
// as force_update_required).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private val activeParameters = HashMap<String, String>()

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun getBoolean(key: String): Boolean = activeParameters[key].toBoolean()

    companion object {
        private val remoteConfig by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = remoteConfig
    }
}
