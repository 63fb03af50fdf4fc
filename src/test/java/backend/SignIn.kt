package backend

import com.google.gson.JsonObject
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import kotlinx.coroutines.runBlocking
import mam.reader.bilibrary.R

/** Logs a seeded account in at the stand-in through the app's repository, keeps its tokens as the app does, gives its user id. */
fun signIn(email: String, password: String): String = runBlocking {
    val base = MocoApp.appContext.getString(R.string.backend_base_url)
    val credentials = JsonObject().apply {
        addProperty("provider", "local")
        add("data", JsonObject().apply { addProperty("email", email); addProperty("password", password) })
    }
    val login = ApiELibraryRepository(base, base).login(credentials).body()!!.data!!
    PreferenceManager.getInstance().putString("token", login.attributes!!.accessToken!!)
    PreferenceManager.getInstance().putString("refresh_token", login.attributes!!.refreshToken!!)
    login.id!!
}
