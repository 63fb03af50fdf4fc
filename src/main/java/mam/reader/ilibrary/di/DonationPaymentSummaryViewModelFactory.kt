/*
 * Builds a DonationPaymentSummaryViewModel for Koin by taking its single ApiELibraryRepository
 * dependency from the scope, with nothing taken from the call's definition parameters.
 */
package mam.reader.ilibrary.di

import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.donation.donation_payment.viewmodel.DonationPaymentSummaryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DonationPaymentSummaryViewModelFactory : Function2<Scope, DefinitionParameters, DonationPaymentSummaryViewModel> {
    /**
     * The invoke shape of Scope plus DefinitionParameters lets Koin call this object directly as a
     * definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DonationPaymentSummaryViewModel {
        return DonationPaymentSummaryViewModel(scope.get<ApiELibraryRepository>())
    }
}
