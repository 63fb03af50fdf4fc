/*
 * Builds a ReportingViewModel for Koin by taking the GraphQLApiElibraryRepository from the scope
 * as its sole dependency.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import mam.reader.ilibrary.reporting.ReportingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportingViewModelFactory : Function2<Scope, DefinitionParameters, ReportingViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReportingViewModel {
        // Every invocation constructs a new instance, and Koin's get throws if the repository is
        // unregistered.
        return ReportingViewModel(scope.get<GraphQLApiElibraryRepository>())
    }
}
