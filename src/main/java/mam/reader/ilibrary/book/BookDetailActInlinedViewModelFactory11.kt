/*
 * Returns the activity's defaultViewModelProviderFactory each time it is invoked, for APIs that
 * take a factory-producing function.
 */
package mam.reader.ilibrary.book

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BookDetailActInlinedViewModelFactory11(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
