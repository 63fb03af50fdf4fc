/*
 * Builds a LandingViewModel for Koin, injecting the ApiELibraryRepository resolved from the
 * requesting scope.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LandingViewModelDefinition : (Scope, DefinitionParameters) -> LandingViewModel {
	/**
	 * Definition parameters go unused; the repository alone comes from the scope's bindings.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): LandingViewModel =
		LandingViewModel(scope.get(ApiELibraryRepository::class))
}
