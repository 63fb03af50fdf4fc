/*
 * Returns the activity's default ViewModel factory on each invoke, for use where a no-argument
 * factory provider is required.
 */
package mam.reader.ilibrary.book

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BookDetailActInlinedViewModelFactory13(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
