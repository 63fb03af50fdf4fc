/*
 * Returns the given activity's ViewModelStore on each invoke, for APIs that take a function
 * producing the store.
 */
package mam.reader.ilibrary.book

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BookDetailActInlinedViewModelStore8(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
