/*
 * Builds a QrCheckStatusViewModel for Koin, with its ApiELibraryRepository dependency taken from
 * the scope.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.landing.viewmodel.QrCheckStatusViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QrCheckStatusViewModelFactory : Function2<Scope, DefinitionParameters, QrCheckStatusViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QrCheckStatusViewModel {
        // Koin's get throws here when no ApiELibraryRepository is registered, and the parameters
        // go unused.
        return QrCheckStatusViewModel(scope.get<ApiELibraryRepository>())
    }
}
