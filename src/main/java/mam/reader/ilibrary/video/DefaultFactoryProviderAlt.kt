/*
 * Each call returns the activity's default ViewModel factory, fetched at invoke time rather than
 * stored at construction.
 */
package mam.reader.ilibrary.video

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProviderAlt(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
