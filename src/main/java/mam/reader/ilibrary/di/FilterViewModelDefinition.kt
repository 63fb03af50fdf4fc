/*
 * Builds a FilterViewModel for Koin, injecting the ApiELibraryRepository resolved from the
 * requesting scope.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.filter.viewmodel.FilterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FilterViewModelDefinition : (Scope, DefinitionParameters) -> FilterViewModel {
    /**
     * Passed parameters are ignored, so resolution fails if no ApiELibraryRepository binding is
     * loaded.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FilterViewModel =
        FilterViewModel(scope.get(ApiELibraryRepository::class))
}
