/*
 * Gives AudioDetailWithExoAct a lambda that returns ViewModelFactory.getInstance() in place of the
 * default factory.
 */
package mam.reader.ilibrary.audio

import androidx.lifecycle.ViewModelProvider
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

internal val AudioDetailWithExoAct.epustakaViewModelFactory: () -> ViewModelProvider.Factory
    get() = { ViewModelFactory.getInstance() }
