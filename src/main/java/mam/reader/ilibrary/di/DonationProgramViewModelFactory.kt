/*
 * Builds a DonationProgramViewModel for Koin, resolving the ApiELibraryRepository from the scope
 * and ignoring any definition parameters.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.donation.donation_program.viewmodel.DonationProgramViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DonationProgramViewModelFactory : Function2<Scope, DefinitionParameters, DonationProgramViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DonationProgramViewModel {
        // Each invocation makes a new instance, and reuse depends only on how the factory is
        // registered.
        return DonationProgramViewModel(scope.get<ApiELibraryRepository>())
    }
}
