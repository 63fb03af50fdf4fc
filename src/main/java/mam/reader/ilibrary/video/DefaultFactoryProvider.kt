/*
 * Supplies the given activity's default ViewModel factory as a function object, reading it each
 * time it is invoked.
 */
package mam.reader.ilibrary.video

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
