/*
 * Builds a BookDonaturViewModel for Koin by taking its one dependency, the ApiELibraryRepository,
 * from the scope that resolves it.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.donation.donatur_list.viewmodel.BookDonaturViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BookDonaturViewModelFactory : Function2<Scope, DefinitionParameters, BookDonaturViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BookDonaturViewModel {
        // Each call constructs a new view model, and the passed parameters are never read.
        return BookDonaturViewModel(scope.get<ApiELibraryRepository>())
    }
}
