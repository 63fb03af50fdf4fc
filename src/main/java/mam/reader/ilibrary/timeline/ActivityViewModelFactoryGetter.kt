/*
 * Adapts an activity into a no-argument function that returns the activity's default ViewModel
 * factory each time it is called.
 */
package mam.reader.ilibrary.timeline

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
