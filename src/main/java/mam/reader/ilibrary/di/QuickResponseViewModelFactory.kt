/*
 * Builds a QuickResponseViewModel for Koin, with its one ApiELibraryRepository dependency taken
 * from the scope.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.quickresponse.QuickResponseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QuickResponseViewModelFactory : Function2<Scope, DefinitionParameters, QuickResponseViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QuickResponseViewModel {
        // Anything passed as definition parameters is ignored, and only the scoped repository
        // reaches the constructor.
        return QuickResponseViewModel(scope.get<ApiELibraryRepository>())
    }
}
