/*
 * Provides a lambda that fetches the activity's defaultViewModelProviderFactory each time it is
 * called.
 */
package mam.reader.ilibrary.audio

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal val ComponentActivity.videoDetailDefaultFactory: () -> ViewModelProvider.Factory
    get() = { defaultViewModelProviderFactory }
