/*
 * Returns the activity's ViewModelStore on each invoke, so ViewModels obtained through it are
 * scoped to that activity.
 */
package mam.reader.ilibrary.book

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BookDetailActInlinedViewModelStore10(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
