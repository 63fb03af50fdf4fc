/*
 * Returns a lambda that yields the activity's own viewModelStore when it is invoked.
 */
package mam.reader.ilibrary.audio

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal val ComponentActivity.videoDetailViewModelStore: () -> ViewModelStore
    get() = { viewModelStore }
