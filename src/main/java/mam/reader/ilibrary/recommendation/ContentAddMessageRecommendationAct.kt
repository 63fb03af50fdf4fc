/*
 * setupUI reads the content type, recipients and content from the intent, gets the view model,
 * fills the views, starts the observer and wires the send button, in that order. The button builds
 * a {"data": {"type": "feeds", "attributes": {...}}} body whose type fields depend on contentType
 * and sends it with request code 1. The observer treats code -1 as a loading flag, code 0 as an
 * error text and code 1 as success. Only one of book and mediaModel is used, chosen by
 * contentType.
 */
package mam.reader.ilibrary.recommendation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.ProfileModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityContentAddMessageRecommendationBinding
import mam.reader.ilibrary.recommendation.viewmodel.RecommendationViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Last step of a recommendation: shows the content and the followers picked in
 * ContentAddRecommendationUserAct, takes a message and sends the recommendation feed. On success
 * it posts the "BOOK_RECOMMENDATION" notify, which closes the picker and refreshes the timeline.
 */
class ContentAddMessageRecommendationAct : BaseBindingActivity() {
    /**
     * Set in setLayout, before setupUI uses it.
     */
    private lateinit var binding: ActivityContentAddMessageRecommendationBinding
    /**
     * Set in setupUI before setContent and getResponse need it.
     */
    private lateinit var viewModel: RecommendationViewModel
    /**
     * Recipient profiles; their ids become the recommendation targets and their names the shown
     * list.
     */
    private var recipients = ArrayList<ProfileModel.Data>()
    // 1: book, 2: video, 3: audio
    private var contentType = 0
    /**
     * Used only when contentType is 1.
     */
    private var book: BookModel? = null
    /**
     * Used when contentType is 2 or 3.
     */
    private var mediaModel: MediaModel? = null

    /**
     * Inflates the binding that every other method reads.
     */
    override fun setLayout(): View {
        binding = ActivityContentAddMessageRecommendationBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The recipient cast from Serializable is unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setupUI(savedInstanceState: Bundle?) {
        // Toolbar with back arrow, title and 4.0f elevation.
        setupToolbar(R.id.toolbar, true, getString(R.string.title_recommend_to), R.color.white, 4.0f)
        // A missing extra leaves 0, which matches no branch in sendRecommendation.
        contentType = intent.getIntExtra("content_type", 0)
        // The extra must be present and be a serialized ArrayList, since the cast is to a non-null
        // type.
        recipients = intent.getSerializableExtra("recipient") as ArrayList<ProfileModel.Data>
        // Nullable cast, so a missing book just leaves null.
        book = intent.getSerializableExtra("book") as BookModel?
        mediaModel = intent.getSerializableExtra("media_model") as MediaModel?
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(RecommendationViewModel::class.java)
        // Runs after the extras are read, since it reads contentType, book, mediaModel and
        // recipients.
        setContent()
        // The observer is registered before the button can send anything.
        getResponse()
        // Each tap builds and sends a new request.
        binding.btnSendMessageRecommendation.setOnClickListener { sendRecommendation() }
    }

    /**
     * Status bar color for the base activity.
     */
    override fun statusBarColor(): Int = R.color.mocoColorPrimary

    /**
     * The toolbar home arrow acts as back; super's result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Type 1 shows the book; every other value shows the media item.
     */
    private fun setContent() {
        // Book title and cover, with the book placeholder.
        if (contentType == 1) {
            binding.tvTitleMessageRecommendation.text = book?.bookTitle
            loadImage(book?.coverUrl, binding.ivCoverMessageRecommendation, R.drawable.ic_moco_placeholder_book)
        } else {
            // Media title and thumbnail; the placeholder is the video one for type 2 and the audio
            // one otherwise.
            binding.tvTitleMessageRecommendation.text = mediaModel?.mediaTitle
            loadImage(
                mediaModel?.mediaThumbnailUrl,
                binding.ivCoverMessageRecommendation,
                if (contentType == 2) R.drawable.ic_moco_placeholder_video else R.drawable.ic_moco_placeholder_audio
            )
        }
        // Names joined by ", ", for example Ana and Budi give "Ana, Budi"; a null name adds an
        // empty entry.
        binding.tvRecipientMessageRecommendation.text = recipients.joinToString(", ") { it.name.orEmpty() }
    }

    /**
     * Builds the feed body from the current state and the typed message.
     */
    private fun sendRecommendation() {
        val targets = JsonArray()
        // Recipient ids, in list order, become the target array.
        recipients.forEach { targets.add(it.id) }
        val attributes = JsonObject().apply {
            // Types 1, 2 and 3 set feed_type, object_type and object_id; any other value adds none
            // of them.
            when (contentType) {
                1 -> {
                    addProperty("feed_type", "BOOK_RECOMMENDATION")
                    addProperty("object_type", "BOOK")
                    // A null id is stored as JSON null by Gson's addProperty.
                    addProperty("object_id", book?.id)
                }
                2 -> {
                    addProperty("feed_type", "VIDEO_RECOMMENDATION")
                    addProperty("object_type", "VIDEO")
                    // Video and audio both take their id from mediaModel.
                    addProperty("object_id", mediaModel?.id)
                }
                3 -> {
                    addProperty("feed_type", "AUDIO_RECOMMENDATION")
                    addProperty("object_type", "AUDIO")
                    addProperty("object_id", mediaModel?.id)
                }
            }
            // The message is sent as typed, even when empty.
            addProperty("message", binding.etMessageRecommendation.text.toString())
            addProperty("sender_type", "USER")
            // The sender id comes from stored preferences, with the default when none is stored.
            addProperty("sender_id", PreferenceManager.getInstance().getString("user_id", ""))
            // Targets go in under recommendation_target.
            add("recommendation_target", targets)
        }
        // Wraps the attributes as data.type "feeds" with data.attributes.
        val data = JsonObject()
        data.addProperty("type", "feeds")
        data.add("attributes", attributes)
        val body = JsonObject()
        body.add("data", data)
        // Code 1 is the branch the observer treats as success.
        viewModel.sendContentForRecommendations(1, body)
    }

    /**
     * Branches on the code of each ResponseHelper posted to the view model's response.
     */
    private fun getResponse() {
        viewModel.response.observe(this) {
            when (it.code) {
                -1 -> {
                    // For code -1 the payload must be a Boolean; while true the bar shows and the
                    // button is disabled against double sends.
                    val loading = it.response as Boolean
                    binding.pbSendMessageRecommendation.visibility = if (loading) View.VISIBLE else View.GONE
                    binding.btnSendMessageRecommendation.isEnabled = !loading
                }
                0 -> {
                    // For code 0 the payload must be a String; it is logged and shown.
                    log("Err", it.response as String)
                    toast(this, it.response)
                }
                // Code 1 matches the request code sent in sendRecommendation.
                1 -> {
                    toast(this, getString(R.string.message_recommendation_sent))
                    // The notify is posted before finish, so listeners hear it as this screen
                    // closes.
                    sendNotify("BOOK_RECOMMENDATION", true)
                    // Closes the screen after a successful send.
                    finish()
                }
            }
        }
    }
}
