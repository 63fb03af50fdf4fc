/*
 * Builds a CommentViewModel for Koin from the ApiELibraryRepository that the requesting scope
 * resolves.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.landing.viewmodel.CommentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CommentViewModelDefinition : (Scope, DefinitionParameters) -> CommentViewModel {
    /**
     * Definition parameters are ignored, so callers cannot pass extra constructor arguments here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CommentViewModel =
        CommentViewModel(scope.get(ApiELibraryRepository::class))
}
