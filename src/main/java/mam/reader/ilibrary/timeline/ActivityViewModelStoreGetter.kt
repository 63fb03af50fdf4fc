/*
 * Adapts an activity into a no-argument function that returns the activity's ViewModelStore on
 * each call.
 */
package mam.reader.ilibrary.timeline

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
