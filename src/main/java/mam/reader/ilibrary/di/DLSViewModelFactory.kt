/*
 * Builds a DLSViewModel for Koin from two scope lookups: the ApiELibraryRepository and an Android
 * Context.
 */
package mam.reader.ilibrary.di

import android.content.Context
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.dls.viewmodel.DLSViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DLSViewModelFactory : Function2<Scope, DefinitionParameters, DLSViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DLSViewModel {
        // Both dependencies come from the scope, so the Koin module must register a Context as
        // well as the repository.
        return DLSViewModel(scope.get<ApiELibraryRepository>(), scope.get<Context>())
    }
}
