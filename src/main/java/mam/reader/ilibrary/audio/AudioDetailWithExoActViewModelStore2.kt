/*
 * Wraps the activity's viewModelStore in a lambda that is evaluated on each call.
 */
package mam.reader.ilibrary.audio

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal val ComponentActivity.epustakaViewModelStore: () -> ViewModelStore
    get() = { viewModelStore }
