/*
 * Returns the given activity's ViewModelStore each time it is invoked, for callers expecting a
 * store-producing function.
 */
package mam.reader.ilibrary.book

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BookDetailActInlinedViewModelStore4(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
