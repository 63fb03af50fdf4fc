/*
 * Gives the book detail screen typed access to the views of the layout that inflate builds. bind
 * looks up each required view by id in a fixed order and wraps the three included layouts,
 * incPbLoading, incVProgressDownload and mdls, in their own binding classes. It calls the private
 * constructor only when every lookup has succeeded. A missing view ends bind with a
 * NullPointerException naming that id. The resulting final fields point into one view tree, whose
 * root getRoot returns.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Binding for R.layout.activity_book_detail, written from what its screen binds.
 */
public final class ActivityBookDetailBinding {
    /**
     * Root of the bound tree. bind casts its argument to CoordinatorLayout, so it must be this
     * layout's root, not a child of it or a parent holding it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Every field in this class is final and set once by the constructor, so a screen can change a
     * view's listeners, text or visibility but cannot swap the view a field points to.
     */
    @NonNull
    public final Button btEditReviewBookDetail;

    @NonNull
    public final Button btReviewBookDetail;

    @NonNull
    public final Button btnAllReviewBookDetail;

    @NonNull
    public final Button btnBorrowBookDetail;

    @NonNull
    public final Button btnDonateBookDetail;

    @NonNull
    public final Button btnOnlyDonateBookDetail;

    @NonNull
    public final Button btnShowSynopsisBookDetail;

    /**
     * This is the androidx CardView, so the view under cv_queue_book_detail must be that class or
     * a subclass of it.
     */
    @NonNull
    public final CardView cvQueueBookDetail;

    @NonNull
    public final FrameLayout flReviewBookDetail;

    @NonNull
    public final ImageButton ibQueueBookDetail;

    @NonNull
    public final ImageButton ibReaderBookDetail;

    /**
     * This is a binding of an included layout, not a View. Its root is the view found under
     * inc_pb_loading, and its own fields reach that layout's children.
     */
    @NonNull
    public final LayoutProgressAnimationBinding incPbLoading;

    /**
     * Also an included layout binding; the id it is found under is inc_vprogress_download.
     */
    @NonNull
    public final IncDownloadDialogProgressBinding incVProgressDownload;

    @NonNull
    public final ImageView ivBookCoverBookDetail;

    @NonNull
    public final ImageView ivBookTypeBookDetail;

    @NonNull
    public final ImageView ivReadByBookDetail;

    @NonNull
    public final LinearLayout llAvailableQty;

    @NonNull
    public final LinearLayout llDonateBookDetail;

    @NonNull
    public final LinearLayout llNotQueueBookDetail;

    @NonNull
    public final LinearLayout llQueueBookDetail;

    @NonNull
    public final LinearLayout llReviewBookDetail;

    @NonNull
    public final LinearLayout llTotalQty;

    /**
     * The third included layout binding, found under the id mdls.
     */
    @NonNull
    public final LayoutMdlsBinding mdls;

    @NonNull
    public final RatingBar rbRatingBookDetail;

    /**
     * The two RecyclerViews are separate lookups, and each needs its own adapter and layout
     * manager before it shows any rows.
     */
    @NonNull
    public final RecyclerView rvBooksBookDetail;

    @NonNull
    public final RecyclerView rvReviewBookDetail;

    @NonNull
    public final NestedScrollView svContent;

    @NonNull
    public final TextView tvAuthorBookDetail;

    @NonNull
    public final TextView tvAvailableBookDetail;

    @NonNull
    public final TextView tvCategoryBookDetail;

    @NonNull
    public final TextView tvCitations;

    /**
     * The resource id is the lower-case tv_isbn_book_detail; the capital letters in the field name
     * do not affect the lookup.
     */
    @NonNull
    public final TextView tvISBNBookDetail;

    @NonNull
    public final TextView tvPublisherBookDetail;

    @NonNull
    public final TextView tvQueueSumBookDetail;

    @NonNull
    public final TextView tvRatingBookDetail;

    @NonNull
    public final TextView tvReadByBookDetail;

    @NonNull
    public final TextView tvReaderSumBookDetail;

    @NonNull
    public final TextView tvRelatedBookBookDetail;

    @NonNull
    public final TextView tvSizeBookDetail;

    @NonNull
    public final TextView tvSynopsisBookDetail;

    @NonNull
    public final TextView tvTitleBookDetail;

    @NonNull
    public final TextView tvTotalQtyBookDetail;

    @NonNull
    public final TextView tvYearBookDetail;

    /**
     * Typed as plain View, so a view of any class with the id v_read_by_book_detail satisfies
     * bind.
     */
    @NonNull
    public final View vReadByBookDetail;

    /**
     * Private, so it is reached only from bind after all lookups have passed. The toolbar comes
     * second in the list, and the argument order must stay in step with the call at the end of
     * bind, because many neighbouring parameters share a type and a swap would still compile.
     */
    private ActivityBookDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull Button btEditReviewBookDetail, @NonNull Button btReviewBookDetail, @NonNull Button btnAllReviewBookDetail, @NonNull Button btnBorrowBookDetail, @NonNull Button btnDonateBookDetail, @NonNull Button btnOnlyDonateBookDetail, @NonNull Button btnShowSynopsisBookDetail, @NonNull CardView cvQueueBookDetail, @NonNull FrameLayout flReviewBookDetail, @NonNull ImageButton ibQueueBookDetail, @NonNull ImageButton ibReaderBookDetail, @NonNull LayoutProgressAnimationBinding incPbLoading, @NonNull IncDownloadDialogProgressBinding incVProgressDownload, @NonNull ImageView ivBookCoverBookDetail, @NonNull ImageView ivBookTypeBookDetail, @NonNull ImageView ivReadByBookDetail, @NonNull LinearLayout llAvailableQty, @NonNull LinearLayout llDonateBookDetail, @NonNull LinearLayout llNotQueueBookDetail, @NonNull LinearLayout llQueueBookDetail, @NonNull LinearLayout llReviewBookDetail, @NonNull LinearLayout llTotalQty, @NonNull LayoutMdlsBinding mdls, @NonNull RatingBar rbRatingBookDetail, @NonNull RecyclerView rvBooksBookDetail, @NonNull RecyclerView rvReviewBookDetail, @NonNull NestedScrollView svContent, @NonNull TextView tvAuthorBookDetail, @NonNull TextView tvAvailableBookDetail, @NonNull TextView tvCategoryBookDetail, @NonNull TextView tvCitations, @NonNull TextView tvISBNBookDetail, @NonNull TextView tvPublisherBookDetail, @NonNull TextView tvQueueSumBookDetail, @NonNull TextView tvRatingBookDetail, @NonNull TextView tvReadByBookDetail, @NonNull TextView tvReaderSumBookDetail, @NonNull TextView tvRelatedBookBookDetail, @NonNull TextView tvSizeBookDetail, @NonNull TextView tvSynopsisBookDetail, @NonNull TextView tvTitleBookDetail, @NonNull TextView tvTotalQtyBookDetail, @NonNull TextView tvYearBookDetail, @NonNull View vReadByBookDetail) {
        this.rootView = rootView;
        this.btEditReviewBookDetail = btEditReviewBookDetail;
        this.btReviewBookDetail = btReviewBookDetail;
        this.btnAllReviewBookDetail = btnAllReviewBookDetail;
        this.btnBorrowBookDetail = btnBorrowBookDetail;
        this.btnDonateBookDetail = btnDonateBookDetail;
        this.btnOnlyDonateBookDetail = btnOnlyDonateBookDetail;
        this.btnShowSynopsisBookDetail = btnShowSynopsisBookDetail;
        this.cvQueueBookDetail = cvQueueBookDetail;
        this.flReviewBookDetail = flReviewBookDetail;
        this.ibQueueBookDetail = ibQueueBookDetail;
        this.ibReaderBookDetail = ibReaderBookDetail;
        this.incPbLoading = incPbLoading;
        this.incVProgressDownload = incVProgressDownload;
        this.ivBookCoverBookDetail = ivBookCoverBookDetail;
        this.ivBookTypeBookDetail = ivBookTypeBookDetail;
        this.ivReadByBookDetail = ivReadByBookDetail;
        this.llAvailableQty = llAvailableQty;
        this.llDonateBookDetail = llDonateBookDetail;
        this.llNotQueueBookDetail = llNotQueueBookDetail;
        this.llQueueBookDetail = llQueueBookDetail;
        this.llReviewBookDetail = llReviewBookDetail;
        this.llTotalQty = llTotalQty;
        this.mdls = mdls;
        this.rbRatingBookDetail = rbRatingBookDetail;
        this.rvBooksBookDetail = rvBooksBookDetail;
        this.rvReviewBookDetail = rvReviewBookDetail;
        this.svContent = svContent;
        this.tvAuthorBookDetail = tvAuthorBookDetail;
        this.tvAvailableBookDetail = tvAvailableBookDetail;
        this.tvCategoryBookDetail = tvCategoryBookDetail;
        this.tvCitations = tvCitations;
        this.tvISBNBookDetail = tvISBNBookDetail;
        this.tvPublisherBookDetail = tvPublisherBookDetail;
        this.tvQueueSumBookDetail = tvQueueSumBookDetail;
        this.tvRatingBookDetail = tvRatingBookDetail;
        this.tvReadByBookDetail = tvReadByBookDetail;
        this.tvReaderSumBookDetail = tvReaderSumBookDetail;
        this.tvRelatedBookBookDetail = tvRelatedBookBookDetail;
        this.tvSizeBookDetail = tvSizeBookDetail;
        this.tvSynopsisBookDetail = tvSynopsisBookDetail;
        this.tvTitleBookDetail = tvTitleBookDetail;
        this.tvTotalQtyBookDetail = tvTotalQtyBookDetail;
        this.tvYearBookDetail = tvYearBookDetail;
        this.vReadByBookDetail = vReadByBookDetail;
    }

    /**
     * Returns the same view that bind received; no lookup happens here.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attaching, so the inflater returns the
        // layout's own root for bind, and parent only supplies LayoutParams. A true attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a tree inflated elsewhere, as long as its root is this layout's
     * CoordinatorLayout; bind inflates nothing itself.
     */
    @NonNull
    public static ActivityBookDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block: every failed lookup breaks out of it, skips the constructor call and
        // falls through to the throw.
        missingId: {
            // The toolbar is required like every other view; without it, bind throws.
            id = R.id.toolbar;
            // findChildViewById searches only the root's descendants, taking the match under the
            // earliest child. A view found under the right id but of another class throws
            // ClassCastException on this assignment, instead of reaching the missing-view error.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Lookups run in this order, which decides which id the error names when several views
            // are missing.
            id = R.id.bt_edit_review_book_detail;
            Button btEditReviewBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (btEditReviewBookDetail == null) {
                break missingId;
            }

            id = R.id.bt_review_book_detail;
            Button btReviewBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (btReviewBookDetail == null) {
                break missingId;
            }

            id = R.id.btn_all_review_book_detail;
            Button btnAllReviewBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnAllReviewBookDetail == null) {
                break missingId;
            }

            id = R.id.btn_borrow_book_detail;
            Button btnBorrowBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnBorrowBookDetail == null) {
                break missingId;
            }

            id = R.id.btn_donate_book_detail;
            Button btnDonateBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnDonateBookDetail == null) {
                break missingId;
            }

            id = R.id.btn_only_donate_book_detail;
            Button btnOnlyDonateBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnOnlyDonateBookDetail == null) {
                break missingId;
            }

            id = R.id.btn_show_synopsis_book_detail;
            Button btnShowSynopsisBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnShowSynopsisBookDetail == null) {
                break missingId;
            }

            // cv_queue_book_detail must be an androidx CardView or a subclass of it, or the
            // assignment fails.
            id = R.id.cv_queue_book_detail;
            CardView cvQueueBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (cvQueueBookDetail == null) {
                break missingId;
            }

            id = R.id.fl_review_book_detail;
            FrameLayout flReviewBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (flReviewBookDetail == null) {
                break missingId;
            }

            id = R.id.ib_queue_book_detail;
            ImageButton ibQueueBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (ibQueueBookDetail == null) {
                break missingId;
            }

            id = R.id.ib_reader_book_detail;
            ImageButton ibReaderBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (ibReaderBookDetail == null) {
                break missingId;
            }

            // For an include, the lookup uses the id set on the include tag, which replaces the id
            // of the included layout's root. The view found is then handed to that layout's own
            // bind.
            id = R.id.inc_pb_loading;
            View incPbLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (incPbLoadingView == null) {
                break missingId;
            }
            LayoutProgressAnimationBinding incPbLoading = LayoutProgressAnimationBinding.bind(incPbLoadingView);

            id = R.id.inc_vprogress_download;
            View incVProgressDownloadView = ViewBindings.findChildViewById(rootView, id);
            if (incVProgressDownloadView == null) {
                break missingId;
            }
            // Follows the same two steps as incPbLoading: find the include's root, then bind it.
            IncDownloadDialogProgressBinding incVProgressDownload = IncDownloadDialogProgressBinding.bind(incVProgressDownloadView);

            id = R.id.iv_book_cover_book_detail;
            ImageView ivBookCoverBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivBookCoverBookDetail == null) {
                break missingId;
            }

            id = R.id.iv_book_type_book_detail;
            ImageView ivBookTypeBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivBookTypeBookDetail == null) {
                break missingId;
            }

            id = R.id.iv_read_by_book_detail;
            ImageView ivReadByBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivReadByBookDetail == null) {
                break missingId;
            }

            id = R.id.ll_available_qty;
            LinearLayout llAvailableQty = ViewBindings.findChildViewById(rootView, id);
            if (llAvailableQty == null) {
                break missingId;
            }

            id = R.id.ll_donate_book_detail;
            LinearLayout llDonateBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (llDonateBookDetail == null) {
                break missingId;
            }

            id = R.id.ll_not_queue_book_detail;
            LinearLayout llNotQueueBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (llNotQueueBookDetail == null) {
                break missingId;
            }

            id = R.id.ll_queue_book_detail;
            LinearLayout llQueueBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (llQueueBookDetail == null) {
                break missingId;
            }

            id = R.id.ll_review_book_detail;
            LinearLayout llReviewBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (llReviewBookDetail == null) {
                break missingId;
            }

            id = R.id.ll_total_qty;
            LinearLayout llTotalQty = ViewBindings.findChildViewById(rootView, id);
            if (llTotalQty == null) {
                break missingId;
            }

            id = R.id.mdls;
            View mdlsView = ViewBindings.findChildViewById(rootView, id);
            if (mdlsView == null) {
                break missingId;
            }
            // The third include uses the same find-then-bind order; if mdls is missing, its own
            // bind never runs.
            LayoutMdlsBinding mdls = LayoutMdlsBinding.bind(mdlsView);

            // RatingBar is the framework widget, so a layout using another rating view would fail
            // this assignment.
            id = R.id.rb_rating_book_detail;
            RatingBar rbRatingBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (rbRatingBookDetail == null) {
                break missingId;
            }

            id = R.id.rv_books_book_detail;
            RecyclerView rvBooksBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (rvBooksBookDetail == null) {
                break missingId;
            }

            id = R.id.rv_review_book_detail;
            RecyclerView rvReviewBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (rvReviewBookDetail == null) {
                break missingId;
            }

            id = R.id.sv_content;
            NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_author_book_detail;
            TextView tvAuthorBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_available_book_detail;
            TextView tvAvailableBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_category_book_detail;
            TextView tvCategoryBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_citations;
            TextView tvCitations = ViewBindings.findChildViewById(rootView, id);
            if (tvCitations == null) {
                break missingId;
            }

            id = R.id.tv_isbn_book_detail;
            TextView tvISBNBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvISBNBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_publisher_book_detail;
            TextView tvPublisherBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvPublisherBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_queue_sum_book_detail;
            TextView tvQueueSumBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvQueueSumBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_rating_book_detail;
            TextView tvRatingBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvRatingBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_read_by_book_detail;
            TextView tvReadByBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvReadByBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_reader_sum_book_detail;
            TextView tvReaderSumBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvReaderSumBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_related_book_book_detail;
            TextView tvRelatedBookBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvRelatedBookBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_size_book_detail;
            TextView tvSizeBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvSizeBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_synopsis_book_detail;
            TextView tvSynopsisBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvSynopsisBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_title_book_detail;
            TextView tvTitleBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_total_qty_book_detail;
            TextView tvTotalQtyBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalQtyBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_year_book_detail;
            TextView tvYearBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvYearBookDetail == null) {
                break missingId;
            }

            id = R.id.v_read_by_book_detail;
            // Looked up as plain View to match the field, so no class check applies to it.
            View vReadByBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (vReadByBookDetail == null) {
                break missingId;
            }

            // Arguments are passed in the constructor's order, with the toolbar found first as the
            // second argument.
            return new ActivityBookDetailBinding((CoordinatorLayout) rootView, toolbar, btEditReviewBookDetail, btReviewBookDetail, btnAllReviewBookDetail, btnBorrowBookDetail, btnDonateBookDetail, btnOnlyDonateBookDetail, btnShowSynopsisBookDetail, cvQueueBookDetail, flReviewBookDetail, ibQueueBookDetail, ibReaderBookDetail, incPbLoading, incVProgressDownload, ivBookCoverBookDetail, ivBookTypeBookDetail, ivReadByBookDetail, llAvailableQty, llDonateBookDetail, llNotQueueBookDetail, llQueueBookDetail, llReviewBookDetail, llTotalQty, mdls, rbRatingBookDetail, rvBooksBookDetail, rvReviewBookDetail, svContent, tvAuthorBookDetail, tvAvailableBookDetail, tvCategoryBookDetail, tvCitations, tvISBNBookDetail, tvPublisherBookDetail, tvQueueSumBookDetail, tvRatingBookDetail, tvReadByBookDetail, tvReaderSumBookDetail, tvRelatedBookBookDetail, tvSizeBookDetail, tvSynopsisBookDetail, tvTitleBookDetail, tvTotalQtyBookDetail, tvYearBookDetail, vReadByBookDetail);
        }
        // getResourceName returns the full name, package:id/entry, of the first view missing in
        // lookup order. For example, if tv_citations and tv_year_book_detail are both gone,
        // tv_citations is checked first and is the one named.
        String missingId = rootView.getResources().getResourceName(id);
        // A mismatch between this class and the layout therefore fails on the bind call itself,
        // not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
