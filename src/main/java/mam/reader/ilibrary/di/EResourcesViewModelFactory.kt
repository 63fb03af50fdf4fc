/*
 * Builds an EResourcesViewModel for Koin by taking its ApiELibraryRepository dependency from the
 * scope that handles the request.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.landing.eresources.EResourcesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EResourcesViewModelFactory : Function2<Scope, DefinitionParameters, EResourcesViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EResourcesViewModel {
        // An unregistered repository makes Koin's get throw instead of returning null.
        return EResourcesViewModel(scope.get<ApiELibraryRepository>())
    }
}
