/*
 * Builds a TryOutViewModel for Koin by taking its ApiELibraryRepository dependency from the
 * resolving scope.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.landing.viewmodel.TryOutViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TryOutViewModelFactory : Function2<Scope, DefinitionParameters, TryOutViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TryOutViewModel {
        // The parameters argument is unused, and each call creates a new view model.
        return TryOutViewModel(scope.get<ApiELibraryRepository>())
    }
}
