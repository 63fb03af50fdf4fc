/*
 * Registers sixteen view model factories in a Koin module so screens can obtain them through
 * Koin's view model delegates. Each factory passes exactly one dependency, which Koin resolves by
 * the constructor parameter's type from definitions in other loaded modules.
 */
package mam.reader.ilibrary.di

import mam.reader.ilibrary.auth.viewmodel.AuthViewModel
import mam.reader.ilibrary.book.viewmodel.BookBorrowViewModel
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.donation.donation_box.viewmodel.DonationBoxViewModel
import mam.reader.ilibrary.filter.viewmodel.FilterGraphViewModel
import mam.reader.ilibrary.profile.viewmodel.JoinToSchoolViewModel
import mam.reader.ilibrary.profile.viewmodel.ProfileViewModel
import mam.reader.ilibrary.profile.viewmodel.UserFollowViewModel
import mam.reader.ilibrary.recommendation.viewmodel.RecommendationViewModel
import mam.reader.ilibrary.search.viewmodel.SearchViewModel
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.splashscreen.viewmodel.ProvisioningViewModel
import mam.reader.ilibrary.teacher.viewmodel.TeacherViewModel
import mam.reader.ilibrary.timeline.viewmodel.TimeLineViewModel
import mam.reader.ilibrary.training.viewmodel.TrainingViewModel
import mam.reader.ilibrary.uploadviewmodel.UploadFileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Definitions run lazily, only when a screen requests that view model, and the module has no
 * effect until it is loaded into Koin.
 */
val viewModelModule = module {
    // If no definition matches the parameter type for get(), Koin throws when this view model is
    // first requested, not when the module loads.
    viewModel { AuthViewModel(get()) }
    viewModel { SearchViewModel(get()) }
    viewModel { ShelfViewModel(get()) }
    viewModel { BookViewModel(get()) }
    viewModel { TeacherViewModel(get()) }
    viewModel { RecommendationViewModel(get()) }
    viewModel { TrainingViewModel(get()) }
    viewModel { DonationBoxViewModel(get()) }
    viewModel { ProfileViewModel(get()) }
    viewModel { JoinToSchoolViewModel(get()) }
    viewModel { UserFollowViewModel(get()) }
    viewModel { TimeLineViewModel(get()) }
    // Each viewModel entry is tied to the requesting owner, so one instance survives configuration
    // changes for that owner while separate owners get their own.
    viewModel { ProvisioningViewModel(get()) }
    viewModel { BookBorrowViewModel(get()) }
    viewModel { FilterGraphViewModel(get()) }
    viewModel { UploadFileViewModel(get()) }
}
