/*
 * Builds a LandingGraphViewModel for Koin, with the GraphQLApiElibraryRepository taken from the
 * scope as its only constructor argument.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import mam.reader.ilibrary.landing.viewmodel.LandingGraphViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LandingGraphViewModelFactory : Function2<Scope, DefinitionParameters, LandingGraphViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LandingGraphViewModel {
        // The parameters argument goes unused, so values passed at injection time have no effect
        // here.
        return LandingGraphViewModel(scope.get<GraphQLApiElibraryRepository>())
    }
}
