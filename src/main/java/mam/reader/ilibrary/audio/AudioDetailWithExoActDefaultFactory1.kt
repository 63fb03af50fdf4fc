/*
 * Exposes the activity's default ViewModel factory as a lambda that reads it each call.
 */
package mam.reader.ilibrary.audio

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal val ComponentActivity.epustakaDefaultFactory: () -> ViewModelProvider.Factory
    get() = { defaultViewModelProviderFactory }
