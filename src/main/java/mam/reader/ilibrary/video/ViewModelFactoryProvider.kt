/*
 * Singleton function object returning whatever ViewModelFactory.getInstance() gives at each call.
 */
package mam.reader.ilibrary.video

import androidx.lifecycle.ViewModelProvider
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

private object ViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelFactory.getInstance()
}
