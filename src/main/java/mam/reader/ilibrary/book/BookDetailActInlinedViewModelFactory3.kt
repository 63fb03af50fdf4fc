/*
 * Returns the held activity's default ViewModel factory each time it is invoked, for code that
 * expects a factory-producing function.
 */
package mam.reader.ilibrary.book

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BookDetailActInlinedViewModelFactory3(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
