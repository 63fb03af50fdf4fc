/*
 * Builds a ProfileGraphViewModel for Koin by taking the GraphQLApiElibraryRepository from the
 * scope and passing it to the constructor.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import mam.reader.ilibrary.profile.viewmodel.ProfileGraphViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileGraphViewModelFactory : Function2<Scope, DefinitionParameters, ProfileGraphViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileGraphViewModel {
        // Nothing is read from parameters, so every instance gets only the scoped repository as
        // input.
        return ProfileGraphViewModel(scope.get<GraphQLApiElibraryRepository>())
    }
}
