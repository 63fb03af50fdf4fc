/*
 * Builds a NewsGraphViewModel for Koin by taking the GraphQLApiElibraryRepository from the scope
 * that resolves it.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import mam.reader.ilibrary.news.viewmodel.NewsGraphViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewsGraphViewModelFactory : Function2<Scope, DefinitionParameters, NewsGraphViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewsGraphViewModel {
        // Koin's get throws if the GraphQL repository has no definition in reach of this scope.
        return NewsGraphViewModel(scope.get<GraphQLApiElibraryRepository>())
    }
}
