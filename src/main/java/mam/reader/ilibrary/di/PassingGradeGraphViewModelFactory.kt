/*
 * Builds a PassingGradeGraphViewModel for Koin, using the scope to find its single
 * GraphQLApiElibraryRepository dependency.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import mam.reader.ilibrary.passinggrade.viewmodel.PassingGradeGraphViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PassingGradeGraphViewModelFactory : Function2<Scope, DefinitionParameters, PassingGradeGraphViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PassingGradeGraphViewModel {
        // Definition parameters are ignored, and each invocation constructs a separate view model,
        // while caching depends on the registration.
        return PassingGradeGraphViewModel(scope.get<GraphQLApiElibraryRepository>())
    }
}
