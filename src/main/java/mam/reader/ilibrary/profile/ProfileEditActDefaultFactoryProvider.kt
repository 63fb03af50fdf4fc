/*
 * Supplies a ComponentActivity's default ViewModelProvider.Factory as a no-argument function,
 * reading it on every call.
 */
package mam.reader.ilibrary.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ProfileEditActDefaultFactoryProvider(private val viewModelsActivity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = viewModelsActivity.defaultViewModelProviderFactory
}
