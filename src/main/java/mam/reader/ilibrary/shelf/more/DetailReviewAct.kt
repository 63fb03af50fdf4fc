/*
 * Lets the user add or edit a rating and written review for a book, filling the form from
 * whichever extras the launching intent carried. setupUI runs a fixed order: extras are read first
 * so that setContent and getContent can use the book, the action code and the review models. The
 * view model exists before the save button or the response observer touch it, and getContent runs
 * last so that a matching review's text and stars override what setContent placed. A combined
 * stream over the rating bar and text field enables the save button, which sends a JSON body built
 * from the form through the view model; the observed response either shows an error toast or, when
 * its code equals the action, returns RESULT_OK and closes.
 */
package mam.reader.ilibrary.shelf.more

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.DetailRatingAndReviewModel
import com.zalvivio.ilibrarycore.model.RatingReviewModel
import com.zalvivio.ilibrarycore.model.ReviewRatingResponseModel
import com.google.gson.JsonObject
import com.jakewharton.rxbinding2.widget.RxRatingBar
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.ActivityDetailReviewBinding
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import okhttp3.ResponseBody
import org.json.JSONObject

class DetailReviewAct : BaseBindingActivity() {
    private var bookDetail: BookDetailModel? = null
    private var bookModel: BookModel? = null
    /**
     * Action code from the intent, 0 when absent: 6 and 2 add a review, while 7, 3 and 8 edit one.
     * It is also matched against the response code in getResponse.
     */
    private var action = 0
    /**
     * Set only when the "review_detail" extra is present, and read in getContent only for action
     * 8, so an action 8 launch needs that extra.
     */
    private lateinit var detailRatingAndReviewModel: DetailRatingAndReviewModel.Data
    /**
     * Set only from the "review" extra; getContent reads it only for action 7, which therefore
     * needs that extra.
     */
    private lateinit var ratingReviewModel: RatingReviewModel
    private lateinit var activityDetailReviewBinding: ActivityDetailReviewBinding
    private lateinit var viewModel: BookViewModel
    /**
     * Rating id sent for edits; taken from bookModel in setContent and replaced by a matching
     * review's id in getContent.
     */
    private var ratingId: String? = ""
    private var bookId = ""

    override fun setLayout(): View {
        activityDetailReviewBinding = ActivityDetailReviewBinding.inflate(layoutInflater)
        return activityDetailReviewBinding.root
    }

    /**
     * Order matters: initExtras fills the fields every later step reads, and getContent must
     * follow setContent so its values win.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.label_make_review), R.color.white, 4f)
        initExtras()
        initViewModel()
        setContent()
        setReactive()
        initOnClick()
        getResponse()
        getContent()
    }

    override fun statusBarColor(): Int {
        return 0
    }

    private fun initExtras() {
        // Each extra is read only when present, so missing ones leave the defaults above; a
        // present extra of another type fails the cast.
        if (intent != null && intent.hasExtra("book")) {
            bookDetail = intent.getSerializableExtra("book") as BookDetailModel
        }
        if (intent != null && intent.hasExtra("bookModel")) {
            bookModel = intent.getSerializableExtra("bookModel") as BookModel
        }
        if (intent != null && intent.hasExtra("action")) {
            action = intent.getIntExtra("action", 0)
        }
        if (intent != null && intent.hasExtra("review")) {
            ratingReviewModel = intent.getSerializableExtra("review") as RatingReviewModel
        }
        if (intent != null && intent.hasExtra("review_detail")) {
            detailRatingAndReviewModel =
                intent.getSerializableExtra("review_detail") as DetailRatingAndReviewModel.Data
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(
            BookViewModel::class.java
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initOnClick() {
        activityDetailReviewBinding.btnSave.setOnClickListener {
            // actions 6 and 2 add a new review, the others edit an existing one
            if (action == 6 || action == 2) {
                // Adding also requires at least one star, checked here even if the button is
                // enabled; edits are sent without this check.
                if (activityDetailReviewBinding.acrbRate.rating.toDouble() > 0) {
                    viewModel.addReviewRatingBook(action, getParameter())
                } else {
                    toast(this, getString(R.string.label_has_not_give_rating))
                }
            } else {
                viewModel.editReviewRatingBook(action, getParameter())
            }
        }
        activityDetailReviewBinding.btnCancel.setOnClickListener {
            finish()
        }
    }

    /**
     * Only whole values 0 to 5 change the label, so a fractional rating such as 2.5 leaves the
     * previous text in place.
     */
    private fun changeRatingText(rating: Float) {
        if (rating == 0f) {
            activityDetailReviewBinding.tvRateDescription.text =
                getString(R.string.label_add_rating)
        } else if (rating == 1f) {
            activityDetailReviewBinding.tvRateDescription.text =
                getString(R.string.label_rating_1_desc)
        } else if (rating == 2f) {
            activityDetailReviewBinding.tvRateDescription.text =
                getString(R.string.label_rating_2_desc)
        } else if (rating == 3f) {
            activityDetailReviewBinding.tvRateDescription.text =
                getString(R.string.label_rating_3_desc)
        } else if (rating == 4f) {
            activityDetailReviewBinding.tvRateDescription.text =
                getString(R.string.label_rating_4_desc)
        } else if (rating == 5f) {
            activityDetailReviewBinding.tvRateDescription.text =
                getString(R.string.label_rating_5_desc)
        }
    }

    /**
     * Builds the request body for the current action; for example, action 2 with 4 stars and
     * "Good" gives book_id, rating_level 4.0 and rating_comment "Good", while an action in neither
     * set gives an empty object.
     */
    private fun getParameter(): JsonObject {
        val jsonObject = JsonObject()
        if (action == 6 || action == 2) {
            jsonObject.addProperty("book_id", bookId)
            jsonObject.addProperty("rating_level", activityDetailReviewBinding.acrbRate.rating)
            jsonObject.addProperty(
                "rating_comment",
                activityDetailReviewBinding.etReview.text.toString()
            )
        } else if (action == 7 || action == 3 || action == 8) {
            jsonObject.addProperty("rating_id", ratingId)
            jsonObject.addProperty("rating_level", activityDetailReviewBinding.acrbRate.rating)
            jsonObject.addProperty(
                "rating_comment",
                activityDetailReviewBinding.etReview.text.toString()
            )
        }
        return jsonObject
    }

    private fun setContent() {
        // A full book detail takes precedence over bookModel; this branch never sets ratingId, so
        // it stays empty unless getContent finds a review.
        if (bookDetail != null) {
            loadImage(
                bookDetail?.data?.coverUrl,
                activityDetailReviewBinding.ivCover,
                R.drawable.ic_moco_placeholder_book
            )
            // Kotlin turns a null id into the text "null" here, not an empty string.
            bookId = bookDetail?.data?.id.toString()
            activityDetailReviewBinding.tvTitle.text = bookDetail?.data?.bookTitle
            activityDetailReviewBinding.tvAuthor.text = bookDetail?.data?.bookAuthor
        } else {
            // The image load is skipped only when the cover url is an empty string.
            if (bookModel?.coverUrl.toString().isNotEmpty()) {
                loadImage(
                    bookModel?.coverUrl,
                    activityDetailReviewBinding.ivCover,
                    R.drawable.ic_moco_placeholder_book
                )
            }
            bookId = bookModel?.id.toString()
            ratingId = bookModel?.ratingId.toString()
            activityDetailReviewBinding.tvTitle.text = bookModel?.bookTitle
            activityDetailReviewBinding.tvAuthor.text = bookModel?.bookAuthor
            activityDetailReviewBinding.etReview.setText(bookModel?.ratingComment)
            // A missing rating level leaves the bar at zero stars.
            activityDetailReviewBinding.acrbRate.rating = if (bookModel?.ratingLevel != null) {
                bookModel?.ratingLevel?.toFloat()!!
            } else {
                0f
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun setReactive() {
        // Mapping also refreshes the description label as a side effect, then reduces the rating
        // to whether any star is set.
        val rxRating = RxRatingBar.ratingChanges(activityDetailReviewBinding.acrbRate).map {
            changeRatingText(it)
            it > 0
        }
        // Because the initial text is skipped, combineLatest emits nothing until the field's text
        // changes after subscription, such as through the setText calls in getContent; until then
        // the button keeps its layout state.
        val rxEditText =
            RxTextView.textChanges(activityDetailReviewBinding.etReview)
                .skipInitialValue()
                .map {
                    it.isNotEmpty()
                }
        val combine =
            Observable.combineLatest(
                rxRating,
                rxEditText,
                BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 })
        // Save is enabled, and drawn as active, only while the rating is above zero and the review
        // text is non-empty.
        combine.subscribe {
            activityDetailReviewBinding.btnSave.isEnabled = it
            activityDetailReviewBinding.btnSave.setBackgroundResource(if (it) R.drawable.button_primary_default else R.drawable.button_primary_inactive)
        }
    }

    private fun getResponse() {
        // Observed with this activity as lifecycle owner, so results arrive only while it is
        // active.
        viewModel.updateReviewResponse.observe(this, { responseHelper ->
            when (responseHelper.code) {
                // Code 0 carries a failure: either a raw response body or a plain string.
                0 -> {
                    if (responseHelper.response is ResponseBody) {
                        val response = responseHelper.response
                        // use closes the body once its text has been read, even if reading throws.
                        val body = response.use {
                            it.byteStream().bufferedReader(Charsets.UTF_8).readText()
                        }
                        // The server message is expected at data.message; any parse failure falls
                        // back to a generic network toast.
                        try {
                            toast(
                                this,
                                JSONObject(body)
                                    .getJSONObject("data").getString("message")
                            )
                        } catch (ex: Exception) {
                            log(
                                javaClass.simpleName,
                                ex.message.toString()
                            )
                            toast(this, getString(R.string.message_network_problem_occurred))
                        }
                    } else {
                        val response = responseHelper.response as String
                        log(javaClass.simpleName, response)
                        toast(this, getString(R.string.message_network_problem_occurred))
                    }
                }
                // Success is signalled by a code equal to this screen's action, so the caller
                // receives RESULT_OK and the screen closes.
                action -> {
                    val res = responseHelper.response as ReviewRatingResponseModel
                    toast(this, res.data?.message.toString())
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })
    }

    /**
     * Finds the signed-in user's own review and loads it into the form; the stored user id
     * defaults to an empty string.
     */
    private fun getContent() {
        val userId: String? =
            PreferenceManager.getInstance().getString("user_id", "")
        if (action == 7) {
            // Every entry is checked, so if several were sent by this user the last one fills the
            // form and supplies ratingId.
            for (i in 0 until ratingReviewModel.data.size) {
                if (i < ratingReviewModel.data.size) {
                    if (ratingReviewModel.data[i].sender.id == userId) {
                        activityDetailReviewBinding.etReview.setText(ratingReviewModel.data[i].ratingComment)
                        activityDetailReviewBinding.acrbRate.rating =
                            ratingReviewModel.data[i].ratingLevel.toFloat()
                        ratingReviewModel.data[i].ratingComment
                        ratingReviewModel.data[i].ratingLevel
                        ratingId = ratingReviewModel.data[i].id
                    }
                }
            }
        }
        if (action == 8) {
            // Only a detail review whose sender matches the stored user id is loaded; a missing
            // rating level shows zero stars.
            if (detailRatingAndReviewModel.sender?.id == userId) {
                activityDetailReviewBinding.etReview.setText(detailRatingAndReviewModel.ratingComment)
                activityDetailReviewBinding.acrbRate.rating =
                    detailRatingAndReviewModel.ratingLevel?.toFloat() ?: 0f
                detailRatingAndReviewModel.ratingComment
                detailRatingAndReviewModel.ratingLevel
                ratingId = detailRatingAndReviewModel.id
            }
        }
    }
}
