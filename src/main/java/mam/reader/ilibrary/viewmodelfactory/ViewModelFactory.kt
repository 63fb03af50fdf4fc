/*
 * Supplies view models to ViewModelProvider by mapping a requested class to a Koin lookup. The
 * create override walks a fixed chain of class tests, and only the branch that matches reads its
 * delegated property; that read is when Koin resolves the object. Each of the 37 properties is
 * backed by the inject helper, which stores nothing and asks Koin on every read. A lazily built
 * shared factory lives in the companion object and is reached through either the instance property
 * or getInstance().
 */
package mam.reader.ilibrary.viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import mam.reader.ilibrary.auth.viewmodel.AuthViewModel
import mam.reader.ilibrary.book.viewmodel.BookBorrowViewModel
import mam.reader.ilibrary.book.viewmodel.BookGraphViewModel
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.dls.viewmodel.DLSViewModel
import mam.reader.ilibrary.donation.donation_box.viewmodel.DonationBoxViewModel
import mam.reader.ilibrary.donation.donation_payment.viewmodel.DonationPaymentSummaryViewModel
import mam.reader.ilibrary.donation.donation_program.viewmodel.DonationProgramViewModel
import mam.reader.ilibrary.donation.donatur_list.viewmodel.BookDonaturViewModel
import mam.reader.ilibrary.epustaka.viewmodel.EPustakaViewModel
import mam.reader.ilibrary.epustaka.viewmodel.EpustakaGraphViewModel
import mam.reader.ilibrary.filter.viewmodel.FilterGraphViewModel
import mam.reader.ilibrary.filter.viewmodel.FilterViewModel
import mam.reader.ilibrary.landing.eresources.EResourcesViewModel
import mam.reader.ilibrary.landing.viewmodel.CommentViewModel
import mam.reader.ilibrary.landing.viewmodel.LandingGraphViewModel
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.landing.viewmodel.QrCheckStatusViewModel
import mam.reader.ilibrary.landing.viewmodel.QrScanGraphViewModel
import mam.reader.ilibrary.landing.viewmodel.TryOutViewModel
import mam.reader.ilibrary.news.viewmodel.NewsGraphViewModel
import mam.reader.ilibrary.notification.viewmodel.NotificationViewModel
import mam.reader.ilibrary.passinggrade.viewmodel.PassingGradeGraphViewModel
import mam.reader.ilibrary.profile.viewmodel.JoinToSchoolViewModel
import mam.reader.ilibrary.profile.viewmodel.ProfileGraphViewModel
import mam.reader.ilibrary.profile.viewmodel.ProfileViewModel
import mam.reader.ilibrary.profile.viewmodel.UserFollowViewModel
import mam.reader.ilibrary.quickresponse.QuickResponseViewModel
import mam.reader.ilibrary.recommendation.viewmodel.RecommendationViewModel
import mam.reader.ilibrary.reporting.ReportingViewModel
import mam.reader.ilibrary.search.viewmodel.SearchViewModel
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.splashscreen.viewmodel.ProvisioningViewModel
import mam.reader.ilibrary.teacher.viewmodel.TeacherViewModel
import mam.reader.ilibrary.timeline.viewmodel.TimeLineViewModel
import mam.reader.ilibrary.training.viewmodel.TrainingViewModel
import mam.reader.ilibrary.uploadviewmodel.UploadFileViewModel

import org.koin.java.KoinJavaComponent
import kotlin.properties.ReadOnlyProperty

/**
 * Returns a delegate whose getValue ignores both the receiving factory and the property metadata
 * and calls KoinJavaComponent.get(clazz) each time, so a property typed with it has no backing
 * value. A missing definition therefore fails during the create call that reads it, not when the
 * factory is built.
 */
private fun <T : Any> inject(clazz: Class<T>) =
    ReadOnlyProperty<ViewModelFactory, T> { _, _ -> KoinJavaComponent.get(clazz) }

/**
 * Extends NewInstanceFactory only to override create; it never falls back to reflective
 * construction, so every class it serves must appear in create's chain.
 */
class ViewModelFactory :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Building the factory resolves nothing. Each read of a property asks Koin again, and Koin must
     * be started by then; the view models are factory definitions, so every create call gets a new
     * instance and each owner's ViewModelStore keeps its own.
     */
    private val bookViewModel: BookViewModel by inject(BookViewModel::class.java)
    /**
     * The order of these declarations has no effect, since nothing is resolved here. Each property
     * is read from exactly one branch in create, so adding a view model means adding both a
     * property and a branch.
     */
    private val donationBoxViewModel: DonationBoxViewModel by inject(DonationBoxViewModel::class.java)
    private val donationPaymentSummaryViewModel: DonationPaymentSummaryViewModel by inject(DonationPaymentSummaryViewModel::class.java)
    private val donationProgramViewModel: DonationProgramViewModel by inject(DonationProgramViewModel::class.java)
    private val eLibraryViewModel: EPustakaViewModel by inject(EPustakaViewModel::class.java)
    private val filterViewModel: FilterViewModel by inject(FilterViewModel::class.java)
    private val filterGraphViewModel: FilterGraphViewModel by inject(FilterGraphViewModel::class.java)
    private val landingViewModel: LandingViewModel by inject(LandingViewModel::class.java)
    private val joinToSchoolViewModel: JoinToSchoolViewModel by inject(JoinToSchoolViewModel::class.java)
    private val notificationViewModel: NotificationViewModel by inject(NotificationViewModel::class.java)
    private val commentViewModel: CommentViewModel by inject(CommentViewModel::class.java)
    private val profileViewModel: ProfileViewModel by inject(ProfileViewModel::class.java)
    private val userFollowViewModel: UserFollowViewModel by inject(UserFollowViewModel::class.java)
    private val recommendationViewModel: RecommendationViewModel by inject(RecommendationViewModel::class.java)
    private val searchViewModel: SearchViewModel by inject(SearchViewModel::class.java)
    private val authViewModel: AuthViewModel by inject(AuthViewModel::class.java)
    private val trainingViewModel: TrainingViewModel by inject(TrainingViewModel::class.java)
    private val timeLineViewModel: TimeLineViewModel by inject(TimeLineViewModel::class.java)
    private val teacherViewModel: TeacherViewModel by inject(TeacherViewModel::class.java)
    private val provisioningViewModel: ProvisioningViewModel by inject(ProvisioningViewModel::class.java)
    private val shelfViewModel: ShelfViewModel by inject(ShelfViewModel::class.java)
    private val bookBorrowViewModel: BookBorrowViewModel by inject(BookBorrowViewModel::class.java)
    private val uploadFileFileViewModel: UploadFileViewModel by inject(UploadFileViewModel::class.java)
    private val bookDonorViewModel: BookDonaturViewModel by inject(BookDonaturViewModel::class.java)
    private val tryOutViewModel: TryOutViewModel by inject(TryOutViewModel::class.java)
    private val passingGradeGraphViewModel: PassingGradeGraphViewModel by inject(PassingGradeGraphViewModel::class.java)
    private val profileGraphViewModel: ProfileGraphViewModel by inject(ProfileGraphViewModel::class.java)
    private val landingGraphViewModel: LandingGraphViewModel by inject(LandingGraphViewModel::class.java)
    private val newsGraphViewModel: NewsGraphViewModel by inject(NewsGraphViewModel::class.java)
    private val dlsViewModel: DLSViewModel by inject(DLSViewModel::class.java)
    private val qrScanGraphViewModel: QrScanGraphViewModel by inject(QrScanGraphViewModel::class.java)
    private val qrCheckStatusViewModel: QrCheckStatusViewModel by inject(QrCheckStatusViewModel::class.java)
    private val epustakaGraphViewModel: EpustakaGraphViewModel by inject(EpustakaGraphViewModel::class.java)
    private val bookGraphViewModel: BookGraphViewModel by inject(BookGraphViewModel::class.java)
    private val reportingViewModel: ReportingViewModel by inject(ReportingViewModel::class.java)
    private val quickResponseViewModel: QuickResponseViewModel by inject(QuickResponseViewModel::class.java)
    private val eResourceViewModel: EResourcesViewModel by inject(EResourcesViewModel::class.java)

    /**
     * Tests run top to bottom and the first match wins, so at most one Koin lookup happens per
     * call.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Declared without a value. Every branch either assigns it exactly once or throws, so the
        // compiler's definite-assignment check guarantees it is set at the return.
        val viewModel: ViewModel
        // The test asks whether the listed class can be assigned to modelClass, meaning modelClass
        // is that class or one of its supertypes. For example, a request for ViewModel::class.java
        // passes this very first test and gets a BookBorrowViewModel. A subclass of a listed type
        // that is not itself listed fails every test, because its listed parent is not assignable
        // to it, and ends at the throw.
        if (modelClass.isAssignableFrom(BookBorrowViewModel::class.java)) {
            viewModel = bookBorrowViewModel
        } else if (modelClass.isAssignableFrom(BookViewModel::class.java)) {
            viewModel = bookViewModel
        } else if (modelClass.isAssignableFrom(DonationBoxViewModel::class.java)) {
            viewModel = donationBoxViewModel
        } else if (modelClass.isAssignableFrom(DonationPaymentSummaryViewModel::class.java)) {
            viewModel = donationPaymentSummaryViewModel
        } else if (modelClass.isAssignableFrom(DonationProgramViewModel::class.java)) {
            viewModel = donationProgramViewModel
        } else if (modelClass.isAssignableFrom(EPustakaViewModel::class.java)) {
            viewModel = eLibraryViewModel
        } else if (modelClass.isAssignableFrom(FilterViewModel::class.java)) {
            viewModel = filterViewModel
        } else if (modelClass.isAssignableFrom(FilterGraphViewModel::class.java)) {
            viewModel = filterGraphViewModel
        } else if (modelClass.isAssignableFrom(CommentViewModel::class.java)) {
            viewModel = commentViewModel
        } else if (modelClass.isAssignableFrom(LandingViewModel::class.java)) {
            viewModel = landingViewModel
        } else if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
            viewModel = notificationViewModel
        } else if (modelClass.isAssignableFrom(JoinToSchoolViewModel::class.java)) {
            viewModel = joinToSchoolViewModel
        } else if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            viewModel = profileViewModel
        } else if (modelClass.isAssignableFrom(UserFollowViewModel::class.java)) {
            viewModel = userFollowViewModel
        } else if (modelClass.isAssignableFrom(RecommendationViewModel::class.java)) {
            viewModel = recommendationViewModel
        } else if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            viewModel = searchViewModel
        } else if (modelClass.isAssignableFrom(ShelfViewModel::class.java)) {
            viewModel = shelfViewModel
        } else if (modelClass.isAssignableFrom(ProvisioningViewModel::class.java)) {
            viewModel = provisioningViewModel
        } else if (modelClass.isAssignableFrom(TeacherViewModel::class.java)) {
            viewModel = teacherViewModel
        } else if (modelClass.isAssignableFrom(TimeLineViewModel::class.java)) {
            viewModel = timeLineViewModel
        } else if (modelClass.isAssignableFrom(TrainingViewModel::class.java)) {
            viewModel = trainingViewModel
        } else if (modelClass.isAssignableFrom(AuthViewModel::class.java)) {
            viewModel = authViewModel
        } else if (modelClass.isAssignableFrom(UploadFileViewModel::class.java)) {
            viewModel = uploadFileFileViewModel
        } else if (modelClass.isAssignableFrom(BookDonaturViewModel::class.java)) {
            viewModel = bookDonorViewModel
        } else if (modelClass.isAssignableFrom(TryOutViewModel::class.java)) {
            viewModel = tryOutViewModel
        } else if (modelClass.isAssignableFrom(PassingGradeGraphViewModel::class.java)) {
            viewModel = passingGradeGraphViewModel
        } else if (modelClass.isAssignableFrom(ProfileGraphViewModel::class.java)) {
            viewModel = profileGraphViewModel
        } else if (modelClass.isAssignableFrom(LandingGraphViewModel::class.java)) {
            viewModel = landingGraphViewModel
        } else if (modelClass.isAssignableFrom(NewsGraphViewModel::class.java)) {
            viewModel = newsGraphViewModel
        } else if (modelClass.isAssignableFrom(DLSViewModel::class.java)) {
            viewModel = dlsViewModel
        } else if (modelClass.isAssignableFrom(QrScanGraphViewModel::class.java)) {
            viewModel = qrScanGraphViewModel
        } else if (modelClass.isAssignableFrom(QrCheckStatusViewModel::class.java)) {
            viewModel = qrCheckStatusViewModel
        } else if (modelClass.isAssignableFrom(EpustakaGraphViewModel::class.java)) {
            viewModel = epustakaGraphViewModel
        } else if (modelClass.isAssignableFrom(BookGraphViewModel::class.java)) {
            viewModel = bookGraphViewModel
        } else if (modelClass.isAssignableFrom(ReportingViewModel::class.java)) {
            viewModel = reportingViewModel
        } else if (modelClass.isAssignableFrom(QuickResponseViewModel::class.java)) {
            viewModel = quickResponseViewModel
        } else if (modelClass.isAssignableFrom(EResourcesViewModel::class.java)) {
            viewModel = eResourceViewModel
        } else {
            // Throws a bare Throwable rather than an Exception subtype, so a caller's catch of
            // Exception around ViewModelProvider.get will not intercept it. The message carries
            // the fully qualified name from Class.name.
            throw Throwable("Unknown ViewModel class: " + modelClass.name)
        }
        // Unchecked because of erasure. The chosen property's declared type is assignable to
        // modelClass, so the object returned by Koin is an instance of T at runtime.
        return viewModel as T
    }

    /**
     * Holds the single shared factory. The factory keeps no view model between calls, so sharing
     * it across screens shares only the lookup logic. Without the JvmName rename, the property's
     * getter would compile to getInstance() and clash with the function below of the same JVM
     * signature.
     */
    companion object {
        /**
         * Volatile makes a write to factory visible to other threads, so the unlocked check below
         * cannot see a reference to a partly constructed factory.
         */
        @Volatile
        private var factory: ViewModelFactory? = null

        // Callers use both forms: the property and getInstance().
        @get:JvmName("instance")
        val instance: ViewModelFactory get() = getInstance()

        // Lazily created shared factory, guarded by double-checked locking
        fun getInstance(): ViewModelFactory {
            // The unlocked read lets every call after the first skip synchronization once the
            // field is set.
            if (factory == null) {
                // Locks on the companion object, so concurrent first callers are serialized here.
                synchronized(this) {
                    // Checked again under the lock because another thread may have assigned the
                    // field between the first check and acquiring the lock. Without this second
                    // check, two factories could be built and one assignment would overwrite the
                    // other.
                    if (factory == null) {
                        // Construction is cheap and cannot fail on Koin, because building the
                        // delegates performs no lookups.
                        factory = ViewModelFactory()
                    }
                }
            }
            // Here factory is non-null: it was either seen set at the first check or assigned
            // under the lock.
            return factory!!
        }
    }
}
