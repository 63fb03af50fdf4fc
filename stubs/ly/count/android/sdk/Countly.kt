// Stand-in for the Countly analytics SDK (ly.count.android:sdk): only what GlobalApp calls. It
// sends nothing anywhere; it keeps the open-activity count and the events of this process.
package ly.count.android.sdk

import android.app.Activity
import android.util.Log

class Countly private constructor() {

    /** Activities between onStart and onStop; a session runs while this is above 0. */
    var activityCount = 0
        private set

    val recordedEvents = ArrayList<Pair<String, Map<String, Any>>>()

    private val events = Events()

    fun onStart(activity: Activity) {
        if (activityCount++ == 0) Log.d(TAG, "session begins with ${activity.localClassName}")
    }

    fun onStop() {
        if (activityCount > 0 && --activityCount == 0) Log.d(TAG, "session ends")
    }

    fun events(): Events = events

    inner class Events {
        fun recordEvent(key: String, segmentation: Map<String, Any>) {
            recordedEvents.add(key to segmentation)
            Log.d(TAG, "event $key $segmentation")
        }
    }

    companion object {
        private const val TAG = "Countly"
        private val shared = Countly()

        @JvmStatic
        fun sharedInstance(): Countly = shared
    }
}
