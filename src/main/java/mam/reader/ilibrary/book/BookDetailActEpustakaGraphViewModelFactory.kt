/*
 * Exposes ViewModelFactory.getInstance() as a no-argument factory provider, evaluated afresh on
 * each invoke.
 */
package mam.reader.ilibrary.book

import androidx.lifecycle.ViewModelProvider
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

internal object BookDetailActEpustakaGraphViewModelFactory : () -> ViewModelProvider.Factory by {
    ViewModelFactory.getInstance()
}
