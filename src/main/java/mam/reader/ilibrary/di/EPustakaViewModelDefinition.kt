/*
 * Builds an EPustakaViewModel for Koin, injecting the ApiELibraryRepository resolved from the
 * requesting scope.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.epustaka.viewmodel.EPustakaViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EPustakaViewModelDefinition : (Scope, DefinitionParameters) -> EPustakaViewModel {
	/**
	 * Any DefinitionParameters supplied at injection time are ignored; the repository is the only
	 * dependency.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): EPustakaViewModel =
		EPustakaViewModel(scope.get(ApiELibraryRepository::class))
}
