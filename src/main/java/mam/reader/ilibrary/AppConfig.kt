package mam.reader.ilibrary

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import mam.reader.bilibrary.R

/**
 * The app's settings. The cloud URLs come from the setting resources backend_base_url and
 * backend_graph_url, which point at the backend stand-in on loopback; one server answers REST
 * (services/, tables/, webhook/), the borrow agent and the storage client. The lower-case URLs
 * follow the "mode" preference: 1 is the cloud, 2 the school's DLS, whose URLs setDLSPreference
 * stored as dls_* preferences.
 */
object AppConfig {
    val BASE_URL: String get() = MocoApp.appContext.getString(R.string.backend_base_url)
    val BASE_URL_NEW: String get() = BASE_URL
    val MCCP_AGENT_URL: String get() = BASE_URL
    private val GRAPH_URL: String get() = MocoApp.appContext.getString(R.string.backend_graph_url)

    const val GOOGLE_CLIENT_ID = "ilibrary-android.apps.googleusercontent.com"
    const val GOOGLE_CLIENT_SECRET = "ilibrary-android-client-secret"

    val HOWTO: String get() = "${BASE_URL}pages/howto"
    val TERM_OF_CONDITION: String get() = "${BASE_URL}pages/term-of-condition"
    val TERM_OF_PRIVACY_POLICY: String get() = "${BASE_URL}pages/privacy-policy"

    private fun mode(dlsKey: String, cloud: String): String =
        if (PreferenceManager.instance.getInt("mode", 1) == 2) PreferenceManager.instance.getString(dlsKey, cloud)!!
        else cloud

    val baseUrl: String get() = mode("dls_base_url", BASE_URL)
    // The DLS has one base URL for both APIs (dls_base_url_new is never stored).
    val newBaseUrl: String get() = mode("dls_base_url", BASE_URL_NEW)
    val graphUrl: String get() = mode("dls_graphql_url", GRAPH_URL)
    val storageUrl: String get() = mode("dls_storage_url", BASE_URL)
    val storageClientUrl: String get() = mode("dls_storage_client_url", BASE_URL)
    val mccpAgentUrl: String get() = mode("dls_mccp_agent_url", MCCP_AGENT_URL)
}
