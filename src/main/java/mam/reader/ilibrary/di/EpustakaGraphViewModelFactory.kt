/*
 * Builds an EpustakaGraphViewModel for Koin by taking its GraphQLApiElibraryRepository dependency
 * from the scope and ignoring the definition parameters.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import mam.reader.ilibrary.epustaka.viewmodel.EpustakaGraphViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpustakaGraphViewModelFactory : Function2<Scope, DefinitionParameters, EpustakaGraphViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpustakaGraphViewModel {
        // Each call returns a new instance, and any sharing comes from the registration.
        return EpustakaGraphViewModel(scope.get<GraphQLApiElibraryRepository>())
    }
}
