/*
 * Returns the activity's ViewModelStore on every invoke, for use wherever a function producing the
 * store is expected.
 */
package mam.reader.ilibrary.book

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BookDetailActInlinedViewModelStore14(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
