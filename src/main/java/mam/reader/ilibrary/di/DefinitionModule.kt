/*
 * Koin module that registers view models by definition objects. Each viewModel entry takes an
 * object that Koin uses as its definition function, which builds the view model from the Koin
 * scope when a screen asks for that type. The module has to be loaded into Koin before any of
 * these view models is requested through it.
 */
package mam.reader.ilibrary.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models that ViewModelFactory asks for and viewModelModule lacks, each through its
 * definition object of this package.
 */
val definitionModule = module {
    // Each object is passed by name, so the object itself is the Scope.(ParametersHolder) -> T
    // function that Koin calls.
    viewModel(definition = BookDonaturViewModelFactory)
    viewModel(definition = BookGraphViewModelFactory)
    viewModel(definition = CommentViewModelDefinition)
    viewModel(definition = DLSViewModelFactory)
    viewModel(definition = DonationPaymentSummaryViewModelFactory)
    viewModel(definition = DonationProgramViewModelFactory)
    viewModel(definition = EPustakaViewModelDefinition)
    viewModel(definition = EResourcesViewModelFactory)
    viewModel(definition = EpustakaGraphViewModelFactory)
    viewModel(definition = FilterViewModelDefinition)
    viewModel(definition = LandingGraphViewModelFactory)
    viewModel(definition = LandingViewModelDefinition)
    viewModel(definition = NewsGraphViewModelFactory)
    viewModel(definition = NotificationViewModelDefinition)
    viewModel(definition = PassingGradeGraphViewModelFactory)
    viewModel(definition = ProfileGraphViewModelFactory)
    viewModel(definition = QrCheckStatusViewModelFactory)
    viewModel(definition = QrScanGraphViewModelFactory)
    viewModel(definition = QuickResponseViewModelFactory)
    viewModel(definition = ReportingViewModelFactory)
    viewModel(definition = TryOutViewModelFactory)
}
