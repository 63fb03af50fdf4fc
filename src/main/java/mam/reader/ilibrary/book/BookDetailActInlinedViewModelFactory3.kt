package mam.reader.ilibrary.book

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The default factory only handles ViewModels it knows how to build.
 */
class BookDetailActInlinedViewModelFactory3(private val thisViewModels: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = (thisViewModels).defaultViewModelProviderFactory
}
