/*
 * Supplies a ComponentActivity's ViewModelStore as a no-argument function, reading it on every
 * call.
 */
package mam.reader.ilibrary.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ProfileEditActViewModelStoreProvider(private val viewModelsActivity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = viewModelsActivity.viewModelStore
}
