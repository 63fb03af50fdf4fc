/*
 * Builds a BookGraphViewModel for Koin by taking the GraphQL repository from the scope, not the
 * REST-style ApiELibraryRepository that other factories use.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import mam.reader.ilibrary.book.viewmodel.BookGraphViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BookGraphViewModelFactory : Function2<Scope, DefinitionParameters, BookGraphViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BookGraphViewModel {
        // If no GraphQLApiElibraryRepository is registered, Koin's get throws here.
        return BookGraphViewModel(scope.get<GraphQLApiElibraryRepository>())
    }
}
