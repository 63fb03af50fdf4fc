/*
 * Builds a QrScanGraphViewModel for Koin by taking the GraphQLApiElibraryRepository from the scope
 * doing the resolution.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import mam.reader.ilibrary.landing.viewmodel.QrScanGraphViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QrScanGraphViewModelFactory : Function2<Scope, DefinitionParameters, QrScanGraphViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QrScanGraphViewModel {
        // Each call makes a new view model, and the passed definition parameters are ignored.
        return QrScanGraphViewModel(scope.get<GraphQLApiElibraryRepository>())
    }
}
