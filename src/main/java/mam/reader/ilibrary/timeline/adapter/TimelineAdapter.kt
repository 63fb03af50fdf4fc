/*
 * Binds a mixed timeline feed to a RecyclerView. onCreateViewHolder maps a numeric view type to a
 * holder, and the bind overloads cast the entry at that position to TimelineModel.Data, then call
 * the holder's initOnClick and bind. BookHolder serves book, review and recommendation entries and
 * keeps its view type to choose click codes and content. ActivityHolder serves activity posts.
 * Longer text goes into WebViews that share webViewClientImpl. That client adds button styles once
 * a page loads and turns link taps into detail screens or external launches. A "Like" payload lets
 * a partial rebind refresh the like views.
 */
package mam.reader.ilibrary.timeline.adapter

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.convertTimeAgoTimeline
import com.zalvivio.core.utils.implementReadMoreHTML
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.log
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.TimelineModel
import com.zalvivio.ilibrarycore.utils.ImageZoomHelper
import java.util.Objects
import mam.reader.bilibrary.R
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.ItemBlankBinding
import mam.reader.ilibrary.databinding.ItemFeedActivityBinding
import mam.reader.ilibrary.databinding.ItemFeedAudioBinding
import mam.reader.ilibrary.databinding.ItemFeedBookBinding
import mam.reader.ilibrary.databinding.ItemFeedPreachBinding
import mam.reader.ilibrary.databinding.ItemFeedVideoBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.video.VideoDetailWithExoAct

class TimelineAdapter : BaseRecyclerAdapter() {
    /**
     * The listener is lateinit and every bind passes it to the holders, so it must be assigned
     * before the adapter binds its first item; otherwise an UninitializedPropertyAccessException
     * is thrown.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Codes 4, 8, 5 and 9 all inflate ItemBlankBinding into a LoadMoreHolder. These entries
        // take up a row with no content and no click handling, because neither bind overload
        // touches a LoadMoreHolder.
        if (viewType == 4 || viewType == 8) {
            val view =
                ItemBlankBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            viewHolder = LoadMoreHolder(view)
        } else if (viewType == 5 || viewType == 9) {
            val view =
                ItemBlankBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            viewHolder = LoadMoreHolder(view)
        } else if (viewType == 2) {
            val view = ItemFeedActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = ActivityHolder(view)
        } else if (viewType == 6) {
            val view = ItemFeedPreachBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = PreachHolder(view)
        } else if (viewType == 1 ||
            viewType == 3 ||
            viewType == 10 ||
            viewType == 7
        ) {
            val view = ItemFeedBookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The four codes share one layout, so the holder keeps viewType. initOnClick uses it
            // to pick the cover click code, and bind uses it to pick which fields fill the row.
            viewHolder = BookHolder(view, viewType)
        } else {
            // Any code not matched above, for example 0 or 11, falls through to the load-more
            // layout.
            val view = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            viewHolder = LoadMoreHolder(view)
        }
        return viewHolder
    }

    /**
     * RecyclerView calls this three-argument overload for every bind, whether full or partial. The
     * two-argument overload below is reached from here only through the super calls, provided the
     * base class keeps RecyclerView's default delegation.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // A full bind runs first even when a payload is present. The loop afterwards rewrites only
        // the like views, on top of what bind already set.
        if (holder is BookHolder) {
            holder.initOnClick(onClickListener)
            holder.bind(data[position] as TimelineModel.Data)
            if (payloads.isNotEmpty()) {
                // Only the string "Like" is acted on; any other payload leaves the row as bind
                // left it. Example: an entry with hasLike true and totalLike 4 gets label_like
                // formatted with "4" and the primary like icon.
                for (p in payloads) {
                    if (p == "Like") {
                        val item = data[position] as TimelineModel.Data
                        if (item.hasLike == true) {
                            holder.vItemFeedBookBinding.tvTotalLikeFeedBook.text =
                                MocoApp.appContext.getString(
                                    R.string.label_like,
                                    item.totalLike.toString()
                                )
                            holder.vItemFeedBookBinding.ivLikeFeedBook.setImageResource(R.drawable.ic_moco_like_primary)
                        } else {
                            // For an entry that is not liked, tvYourLikeFeedBook and
                            // tvTitik4FeedBook are hidden together. A null totalLike hides the
                            // count rather than formatting it, which would give the text "null".
                            holder.vItemFeedBookBinding.tvYourLikeFeedBook.visibility = View.GONE
                            holder.vItemFeedBookBinding.tvTitik4FeedBook.visibility = View.GONE
                            holder.vItemFeedBookBinding.ivLikeFeedBook.setImageResource(R.drawable.ic_moco_like_black)
                            if (item.totalLike == null) {
                                holder.vItemFeedBookBinding.tvTotalLikeFeedBook.visibility = View.GONE
                            } else {
                                holder.vItemFeedBookBinding.tvTotalLikeFeedBook.text =
                                    MocoApp.appContext.getString(
                                        R.string.label_like,
                                        item.totalLike.toString()
                                    )
                            }
                        }
                    }
                }
            } else {
                // An empty payload list means a full rebind, and that is passed up to the base
                // class.
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        if (holder is AudioHolder) {
            holder.initOnClick(onClickListener)
            holder.bind(data[position] as TimelineModel.Data)
            if (payloads.isNotEmpty()) {
                for (p in payloads) {
                    if (p == "Like") {
                        val item = data[position] as TimelineModel.Data
                        if (item.hasLike == true) {
                            holder.vItemFeedAudioBinding!!.tvTotalLikeFeedAudio.text =
                                MocoApp.appContext.getString(
                                    R.string.label_like,
                                    item.totalLike.toString()
                                )
                            holder.vItemFeedAudioBinding!!.ivLikeFeedAudio.setImageResource(R.drawable.ic_moco_like_primary)
                        } else {
                            holder.vItemFeedAudioBinding!!.tvYourLikeFeedAudio.visibility =
                                View.GONE
                            holder.vItemFeedAudioBinding!!.tvTitik4FeedAudio.visibility =
                                View.GONE
                            holder.vItemFeedAudioBinding!!.ivLikeFeedAudio.setImageResource(R.drawable.ic_moco_like_black)
                            if (item.totalLike == null) {
                                holder.vItemFeedAudioBinding!!.tvTotalLikeFeedAudio.visibility =
                                    View.GONE
                            } else {
                                holder.vItemFeedAudioBinding!!.tvTotalLikeFeedAudio.text =
                                    MocoApp.appContext.getString(
                                        R.string.label_like,
                                        item.totalLike.toString()
                                    )
                            }
                        }
                    }
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        if (holder is VideoHolder) {
            holder.initOnClick(onClickListener)
            holder.bind(data[position] as TimelineModel.Data)
            if (payloads.isNotEmpty()) {
                for (p in payloads) {
                    if (p == "Like") {
                        val item = data[position] as TimelineModel.Data
                        if (item.hasLike == true) {
                            holder.vItemFeedVideoBinding!!.tvTotalLikeFeedVideo.text =
                                MocoApp.appContext.getString(
                                    R.string.label_like,
                                    item.totalLike.toString()
                                )
                            holder.vItemFeedVideoBinding!!.ivLikeFeedVideo.setImageResource(R.drawable.ic_moco_like_primary)
                        } else {
                            holder.vItemFeedVideoBinding!!.tvYourLikeFeedVideo.visibility =
                                View.GONE
                            holder.vItemFeedVideoBinding!!.tvTitik4FeedVideo.visibility =
                                View.GONE
                            holder.vItemFeedVideoBinding!!.ivLikeFeedVideo.setImageResource(R.drawable.ic_moco_like_black)
                            if (item.totalLike == null) {
                                holder.vItemFeedVideoBinding!!.tvTotalLikeFeedVideo.visibility =
                                    View.GONE
                            } else {
                                holder.vItemFeedVideoBinding!!.tvTotalLikeFeedVideo.text =
                                    MocoApp.appContext.getString(
                                        R.string.label_like,
                                        item.totalLike.toString()
                                    )
                            }
                        }
                    }
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        // Activity rows ignore payloads, so a "Like" payload on such a row just repeats the full
        // bind.
        if (holder is ActivityHolder) {
            holder.initOnClick(onClickListener)
            holder.bind(data[position] as TimelineModel.Data)
        }
    }

    /**
     * Same dispatch as above but without payload handling. Blank, load-more and preach holders
     * match none of these checks and stay as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BookHolder) {
            holder.initOnClick(onClickListener)
            holder.bind(data[position] as TimelineModel.Data)
        }

        if (holder is AudioHolder) {
            holder.initOnClick(onClickListener)
            holder.bind(data[position] as TimelineModel.Data)
        }

        if (holder is VideoHolder) {
            holder.initOnClick(onClickListener)
            holder.bind(data[position] as TimelineModel.Data)
        }

        if (holder is ActivityHolder) {
            holder.initOnClick(onClickListener)
            holder.bind(data[position] as TimelineModel.Data)
        }
    }

    // no layout binding is ever attached to this holder
    class AudioHolder protected constructor() :
        RecyclerView.ViewHolder(throw NullPointerException()) {
        val vItemFeedAudioBinding: ItemFeedAudioBinding? = null

        fun initOnClick(onClickListener: OnClickListener) {
            throw NullPointerException()
        }

        @SuppressLint("SetJavaScriptEnabled")
        fun bind(item: TimelineModel.Data) {
            Objects.requireNonNull(item.message)
            val cleanedActivity = item.message.orEmpty().replaceFirst("\\s++$", "").trimEnd()
            throw NullPointerException()
        }
    }

    // no layout binding is ever attached to this holder
    class VideoHolder protected constructor() :
        RecyclerView.ViewHolder(throw NullPointerException()) {
        val vItemFeedVideoBinding: ItemFeedVideoBinding? = null

        fun initOnClick(onClickListener: OnClickListener) {
            throw NullPointerException()
        }

        @SuppressLint("SetJavaScriptEnabled")
        fun bind(item: TimelineModel.Data) {
            Objects.requireNonNull(item.message)
            val cleanedActivity = item.message.orEmpty().replaceFirst("\\s++$", "").trimEnd()
            throw NullPointerException()
        }
    }

    /**
     * Row for an activity post. It shows the sender, the message and the time, optional post text
     * in a WebView, an optional zoomable post image, and like, comment and share counts. The
     * binding stays private, unlike BookHolder's, because no payload path needs to reach into it.
     */
    class ActivityHolder(private val itemFeedActivityBinding: ItemFeedActivityBinding) :
        RecyclerView.ViewHolder(itemFeedActivityBinding.root) {

        /**
         * Like, avatar and name taps send 1, 15 and 16, the same codes BookHolder uses. Comment
         * and view-all taps send 8 and 9, where BookHolder sends 2 and 3.
         */
        fun initOnClick(onClickListener: OnClickListener) {
            itemFeedActivityBinding.run {
                /* like comment */
                ivLikeFeedActivity.setOnClickListener {
                    //like
                    onClickListener.onClick(bindingAdapterPosition, 1)
                }
                ivCommentFeedActivity.setOnClickListener {
                    //comment
                    onClickListener.onClick(bindingAdapterPosition, 8)
                }
                tvShowCommentFeedActivity.setOnClickListener {
                    //view all comment
                    onClickListener.onClick(bindingAdapterPosition, 9)
                }

                /* avatar and full name */
                civAvatarFeedActivity.setOnClickListener {
                    //avatar
                    onClickListener.onClick(bindingAdapterPosition, 15)
                }
                tvNameFeedActivity.setOnClickListener {
                    //fullName
                    onClickListener.onClick(bindingAdapterPosition, 16)
                }

            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        fun bind(item: TimelineModel.Data) {
            itemFeedActivityBinding.run {
                // name
                tvNameFeedActivity.text =
                    item.sender?.name ?: MocoApp.appContext.getString(R.string.label_no_name)
                // activity
                tvActivityFeedActivity.text = item.message

                // timestamp
                tvTimeStampFeedActivity.text = convertTimeAgoTimeline(item.createdAt!!)

                // activity information
                val contentActivity = item.post?.message
                // Both null and empty post text hide the WebView without loading a page, so
                // webViewClientImpl gets no callback for this row.
                if (contentActivity.isNullOrEmpty()) {
                    tvInformationFeedActivity.visibility = View.GONE
                } else {
                    tvInformationFeedActivity.visibility = View.VISIBLE
                    // trimEnd drops trailing whitespace before the text is passed to
                    // implementReadMoreHTML with 150 and the localized view-more label.
                    val cleanedActivity = contentActivity.replaceFirst("\\s++$", "").trimEnd()

                    val readMore = implementReadMoreHTML(
                        cleanedActivity,
                        150,
                        itemFeedActivityBinding.root.context.resources.getString(R.string.label_view_more)
                    )
                    tvInformationFeedActivity.apply {
                        // The client is attached before loadData, so its onPageFinished and link
                        // handling cover this load.
                        webViewClient = webViewClientImpl
                        settings.run {
                            javaScriptEnabled = true
                            // MIXED_CONTENT_ALWAYS_ALLOW lets the page load http resources even
                            // when others are https.
                            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                        }
                        isVerticalScrollBarEnabled = false
                        // loadData builds a data URL, where a raw '#' would be read as the start
                        // of a fragment and cut off the rest of the HTML. The entity &num; shows
                        // the same character without that effect.
                        loadData(readMore.replace("#", "&num;", true), "text/html", "UTF-8")
                    }
                }
                /* declare avatar */
                val imageAvatar: String? = when {
                    item.senderType == "SCHOOL" -> {
                        item.sender?.logoUrl
                    }
                    else -> {
                        item.sender?.avatarUrl
                    }
                }

                /* like comment */
                if (item.hasLike == true) {
                    tvYourLikeFeedActivity.visibility = View.VISIBLE
                    tvTitikFeedActivity.visibility = View.VISIBLE
                    tvTotalLikeFeedActivity.visibility = View.VISIBLE
                    tvTotalLikeFeedActivity.text = MocoApp.appContext.getString(
                            R.string.label_like,
                            item.totalLike.toString()
                        )
                        ivLikeFeedActivity.setImageResource(R.drawable.ic_moco_like_primary)
                } else {
                    tvYourLikeFeedActivity.visibility = View.GONE
                    tvTitikFeedActivity.visibility = View.GONE
                    ivLikeFeedActivity.setImageResource(R.drawable.ic_moco_like_black)
                    if (item.totalLike == null) {
                        tvTotalLikeFeedActivity.visibility = View.GONE
                    } else {
                        tvTotalLikeFeedActivity.visibility = View.VISIBLE
                        tvTotalLikeFeedActivity.text =
                            MocoApp.appContext.getString(
                                R.string.label_like,
                                item.totalLike.toString()
                            )
                    }
                }
                // Both true and false show label_comment_1 with totalComment; only a null
                // hasComment hides the text along with tvTitik1FeedActivity. Example: hasComment
                // false with totalComment 0 shows label_comment_1 formatted with "0".
                if (item.hasComment == true) {
                    tvShowCommentFeedActivity.text = MocoApp.appContext.getString(
                        R.string.label_comment_1,
                        item.totalComment.toString()
                    )
                } else {
                    if (item.hasComment == null) {
                        tvTitik1FeedActivity.visibility = View.GONE
                        tvShowCommentFeedActivity.visibility = View.GONE
                    } else {
                        tvShowCommentFeedActivity.text = MocoApp.appContext.getString(
                            R.string.label_comment_1,
                            item.totalComment.toString()
                        )
                    }
                }

                // A null shareLink hides the share text and tvTitik2FeedActivity. Any other value
                // is shown through label_share_link using its toString form.
                if (item.shareLink == null) {
                    tvTitik2FeedActivity.visibility = View.GONE
                    tvTotalShareFeedActivity.visibility = View.GONE
                } else {
                    tvTitik2FeedActivity.visibility = View.VISIBLE
                    tvTotalShareFeedActivity.visibility = View.VISIBLE

                    tvTotalShareFeedActivity.text = MocoApp.appContext.getString(
                        R.string.label_share_link,
                        item.shareLink.toString()
                    )
                }

                /* post image */
                val images = item.post?.imageUrl
                // Null or empty imageUrl hides the whole image frame. Otherwise the image loads
                // with a gray placeholder and its progress view, and the frame is made zoomable
                // through ImageZoomHelper.
                if (images.isNullOrEmpty()) {
                    flImageActivity.visibility = View.GONE
                } else {
                    flImageActivity.visibility = View.VISIBLE
                    loadImage(
                        images,
                        ivCoverFeedActivity,
                        R.drawable.background_gray_round,
                        progressFeedActivity.progressCoverMedium
                    )
                    ImageZoomHelper.setViewZoomable(flImageActivity)
                }

                loadAvatar(
                    imageAvatar,
                    civAvatarFeedActivity,
                    item.sender?.name
                )
            }
        }
    }

    class PreachHolder(itemFeedPreachBinding: ItemFeedPreachBinding) :
        RecyclerView.ViewHolder(itemFeedPreachBinding.root) {
    }

    /**
     * Holder for view types 1, 3, 7 and 10. vItemFeedBookBinding exposes the same binding as the
     * private field, so the payload loop in onBindViewHolder can reach the like views directly.
     */
    class BookHolder(private val itemFeedBookBinding: ItemFeedBookBinding, private val viewType: Int) :
        RecyclerView.ViewHolder(itemFeedBookBinding.root) {
        val vItemFeedBookBinding: ItemFeedBookBinding = itemFeedBookBinding

        fun initOnClick(onClickListener: OnClickListener) {
            itemFeedBookBinding.run {
                /* like comment */
                ivLikeFeedBook.setOnClickListener {
                    //like
                    onClickListener.onClick(bindingAdapterPosition, 1)
                }
                // View-all and comment taps send 3 and 2 here, where ActivityHolder sends 9 and 8.
                tvShowCommentFeedBook.setOnClickListener {
                    //view all comment
                    onClickListener.onClick(bindingAdapterPosition, 3)
                }
                ivCommentFeedBook.setOnClickListener {
                    //comment
                    onClickListener.onClick(bindingAdapterPosition, 2)
                }
                /* avatar and full name */
                civAvatarFeedBook.setOnClickListener {
                    //avatar
                    onClickListener.onClick(bindingAdapterPosition, 15)
                }
                tvNameFeedBook.setOnClickListener {
                    //fullName
                    onClickListener.onClick(bindingAdapterPosition, 16)
                }

                /* book cover */
                if (viewType == 7 || viewType == 10) {
                    vFeedBook.setOnClickListener {
                        onClickListener.onClick(bindingAdapterPosition, 12)
                    }
                } else if (viewType == 3) {
                    vFeedBook.setOnClickListener {
                        onClickListener.onClick(bindingAdapterPosition, 11)
                    }
                } else if (viewType == 1) {
                    vFeedBook.setOnClickListener {
                        onClickListener.onClick(bindingAdapterPosition, 10)
                    }
                }

            }
        }


        @SuppressLint("SetJavaScriptEnabled")
        fun bind(item: TimelineModel.Data) {
            itemFeedBookBinding.run {
                /* like comment */
                if (item.hasLike == true) {
                    tvYourLikeFeedBook.visibility = View.VISIBLE
                    tvTitik4FeedBook.visibility = View.VISIBLE
                    tvTotalLikeFeedBook.visibility = View.VISIBLE
                    tvTotalLikeFeedBook.text = MocoApp.appContext.getString(
                        R.string.label_like,
                        item.totalLike.toString()
                    )
                    ivLikeFeedBook.setImageResource(R.drawable.ic_moco_like_primary)
                } else {
                    tvYourLikeFeedBook.visibility = View.GONE
                    tvTitik4FeedBook.visibility = View.GONE
                    ivLikeFeedBook.setImageResource(R.drawable.ic_moco_like_black)
                    if (item.totalLike == null) {
                        tvTotalLikeFeedBook.visibility = View.GONE
                    } else {
                        tvTotalLikeFeedBook.visibility = View.VISIBLE
                        tvTotalLikeFeedBook.text = MocoApp.appContext.getString(
                            R.string.label_like,
                            item.totalLike.toString()
                        )
                    }
                }

                // When hasComment is not true, this branch tests totalComment, where
                // ActivityHolder tests hasComment. Example: hasComment null with totalComment 5
                // still shows label_comment_1 formatted with "5", and only a null totalComment
                // hides the text.
                if (item.hasComment == true) {
                    tvShowCommentFeedBook.text = MocoApp.appContext.getString(
                        R.string.label_comment_1,
                        item.totalComment.toString()
                    )
                } else {
                    if (item.totalComment == null) {
                        tvShowCommentFeedBook.visibility = View.GONE
                        tvShowCommentFeedBook.visibility = View.GONE
                    } else {
                        tvShowCommentFeedBook.text = MocoApp.appContext.getString(
                            R.string.label_comment_1,
                            item.totalComment.toString()
                        )
                    }
                }

                // A null shareLink hides the share text and its separator. Any other value is
                // formatted into label_share_link.
                if (item.shareLink == null) {
                    tvTitik2FeedBook.visibility = View.GONE
                    tvTotalShareFeedBook.visibility = View.GONE
                } else {
                    tvTitik2FeedBook.visibility = View.VISIBLE
                    tvTotalShareFeedBook.visibility = View.VISIBLE

                    tvTotalShareFeedBook.text = MocoApp.appContext.getString(
                        R.string.label_share_link,
                        item.shareLink.toString()
                    )
                }


                /* avatar user*/
                val civAvatar = if (item.senderType == "SCHOOL") {
                    item.sender?.logoUrl
                } else {
                    item.sender?.avatarUrl
                }
                loadAvatar(
                    civAvatar,
                    civAvatarFeedBook,
                    item.sender?.name
                )
                /* activity and timestamp*/
                /* 7 and 10: book, 3: review, 1: recommendation */
                when (viewType) {
                    // Book entries take the book from item.book and hide tvInformationFeedBook, so
                    // no WebView page is loaded for them.
                    7, 10 -> {
                        val book = item.book
                        loadImage(
                            book?.coverUrl,
                            ivCoverFeedBook,
                            R.drawable.ic_moco_placeholder_book,
                            progressFeedBook.progressCoverSmall
                        )
                        tvInformationFeedBook.visibility = View.GONE
                        tvNameFeedBook.text =
                            item.sender?.name ?: MocoApp.appContext.getString(R.string.label_no_name)
                        tvTitleFeedBook.text = book?.bookTitle
                        tvActivityFeedBook.text = item.message

                        // timestamp
                        tvTimeStampFeedBook.text = convertTimeAgoTimeline(item.createdAt!!)

                        // author
                        val author = book?.authors
                        tvAuthorFeedBook.text = author
                        /* rating */
                        if (book?.avgRating != null) {
                            // Example: avgRating 4.5 sets 4.5 stars and the text "4.5". A null
                            // book or rating gives 0 stars and label_default_rating.
                            val sumRating = book.avgRating
                            ratingFeedBook.rating = sumRating!!
                            tvRatingFeedBook.text = sumRating.toString()
                        } else {
                            ratingFeedBook.rating = 0F
                            tvRatingFeedBook.text =
                                MocoApp.appContext.getString(R.string.label_default_rating)
                        }
                    }
                    3 -> {
                        // Review entries read the book through item.review. A null review
                        // therefore leaves the cover on its placeholder and the title and author
                        // null, and the rating takes the default branch.
                        val review = item.review
                        val book = review?.book
                        loadImage(
                            book?.coverUrl,
                            ivCoverFeedBook,
                            R.drawable.ic_moco_placeholder_book,
                            progressFeedBook.progressCoverSmall
                        )
                        // orEmpty turns a missing review comment into "", so the WebView still
                        // loads a page. The text goes to implementReadMoreHTML with 100 here,
                        // against 150 for activity and recommendation text.
                        val cleanedActivity =
                            review?.ratingComment.orEmpty().replaceFirst("\\s++$", "")
                        val readMore = implementReadMoreHTML(
                            cleanedActivity,
                            100,
                            root.context.resources.getString(R.string.label_view_more)
                        )
                        tvInformationFeedBook.apply {
                            // As in ActivityHolder, the shared client is attached before loadData
                            // so the style injection and link handling apply to this page.
                            webViewClient = webViewClientImpl
                            settings.run {
                                javaScriptEnabled = true
                                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                            }
                            isVerticalScrollBarEnabled = false
                            // The '#' characters are escaped to &num; for the same data-URL reason
                            // as in ActivityHolder.
                            loadData(readMore.replace("#", "&num;", true), "text/html", "UTF-8")
                        }
                        tvNameFeedBook.text =
                            item.sender?.name ?: MocoApp.appContext.getString(R.string.label_no_name)
                        tvTitleFeedBook.text = item.review?.book?.bookTitle
                        tvActivityFeedBook.text = item.message

                        // timestamp
                        tvTimeStampFeedBook.text = convertTimeAgoTimeline(item.createdAt!!)

                        // author
                        val author = item.review?.book?.authors
                        tvAuthorFeedBook.text = author
                        /* rating */
                        if (item.review?.book?.avgRating != null) {
                            val sumRating = item.review?.book?.avgRating
                            ratingFeedBook.rating = sumRating!!
                            tvRatingFeedBook.text = sumRating.toString()
                        } else {

                            ratingFeedBook.rating = 0F
                            tvRatingFeedBook.text =
                                MocoApp.appContext.getString(R.string.label_default_rating)
                        }
                    }
                    1 -> {
                        val book = item.book
                        // Every non-empty recipient name adds ", " plus the name, and substring(2)
                        // later drops the leading separator. Example: names "A", "" and "B" build
                        // ", A, B", which is shown as "A, B".
                        val targets = item.recommendationTarget
                        var receiver = ""
                        // A null or empty target list hides the receiver line.
                        if (targets.isNullOrEmpty()) {
                            tvReceiverFeedBook.visibility = View.GONE
                        } else {
                            for (i in targets.indices) {
                                val dataRecipient = targets[i]
                                val name = dataRecipient.name
                                if (name.isNullOrEmpty()) {
                                } else {
                                    tvReceiverFeedBook.visibility = View.VISIBLE
                                    val rec = ", " + dataRecipient.name
                                    receiver += rec
                                }
                            }
                        }
                        if (receiver.isNotEmpty()) {
                            val text = receiver.substring(2, receiver.length)
                            tvReceiverFeedBook.text = text
                        }
                        loadImage(
                            book?.coverUrl,
                            ivCoverFeedBook,
                            R.drawable.ic_moco_placeholder_book,
                            progressFeedBook.progressCoverSmall
                        )
                        tvNameFeedBook.text =
                            item.sender?.name ?: MocoApp.appContext.getString(R.string.label_no_name)
                        tvTitleFeedBook.text = book?.bookTitle
                        // The activity line for recommendations is the fixed label_recommend_book.
                        // The sender's own message goes into the WebView below instead.
                        tvActivityFeedBook.text =
                            MocoApp.appContext.getString(R.string.label_recommend_book)

                        // activity information
                        tvInformationFeedBook.visibility = View.VISIBLE
                        // Trailing whitespace is trimmed and the message is wrapped in a paragraph
                        // before implementReadMoreHTML receives it with 150. A null message still
                        // yields an empty paragraph.
                        val cleanedActivity =
                            "<p>" + item.message.orEmpty().replaceFirst("\\s++$", "").trimEnd() + "</p>"
                        val readMore = implementReadMoreHTML(
                            cleanedActivity,
                            150,
                            root.context.resources.getString(R.string.label_view_more)
                        )
                        tvInformationFeedBook.apply {
                            webViewClient = webViewClientImpl
                            settings.run {
                                javaScriptEnabled = true
                                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                            }
                            isVerticalScrollBarEnabled = false
                            loadData(readMore.replace("#", "&num;", true), "text/html", "UTF-8")
                        }

                        // timestamp
                        tvTimeStampFeedBook.text = convertTimeAgoTimeline(item.createdAt!!)

                        // author
                        val author = book?.authors
                        tvAuthorFeedBook.text = author
                        /* rating */
                        if (book?.avgRating != null) {
                            val sumRating = book.avgRating
                            ratingFeedBook.rating = sumRating!!
                            tvRatingFeedBook.text = sumRating.toString()
                        } else {
                            ratingFeedBook.rating = 0F
                            tvRatingFeedBook.text =
                                MocoApp.appContext.getString(R.string.label_default_rating)
                        }
                    }
                }

            }
        }
    }

    /**
     * Plain holder with no bind logic. It serves the blank rows and the load-more row.
     */
    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)
}


/**
 * One file-level client is shared by every WebView in ActivityHolder and BookHolder. It keeps no
 * per-view state: each callback works from the WebView passed in and from MocoApp.appContext.
 */
internal val webViewClientImpl: WebViewClient = object : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {

        val context = view?.context
        // Hex colour without the alpha byte
        val colorStrokeButton = "#" + context?.let { Integer.toHexString(ContextCompat.getColor(it, R.color.mocoColorPrimary)).substring(2) }
        // Stroke and text use mocoColorPrimary and the background uses colorWhite; the hover,
        // focus and active rules swap text and background. Example: 0xFF1E88E5 becomes "ff1e88e5"
        // through toHexString, then "1e88e5" after substring(2), then "#1e88e5".
        val colorTextButton = "#" + context?.let { Integer.toHexString(ContextCompat.getColor(it, R.color.mocoColorPrimary)).substring(2) }
        val colorBgButton = "#" + context?.let { Integer.toHexString(ContextCompat.getColor(it, R.color.colorWhite)).substring(2) }
        log("colors","border: $colorStrokeButton; text: $colorTextButton; bg: $colorBgButton;")
        // Kotlin fills in the $color values first. The quotes and + signs are then JavaScript,
        // which joins the CSS text and appends it as a new style element in document.head. The
        // styles affect only elements that carry .button-8, .gradient or .center-style.
        val js = """
            document.head.appendChild(document.createElement("style")).innerHTML = ".button-8 {"+
                              "  background-color: $colorBgButton;"+
                              "  border-radius: 3px;"+
                              "  border: 1px solid $colorStrokeButton;"+
                              "  box-shadow: rgba(255, 255, 255, .7) 0 1px 0 0 inset;"+
                              "  box-sizing: border-box;"+
                              "  color: $colorTextButton;"+
                              "  cursor: pointer;"+
                              "  display: inline-block;"+
                              "  font-size: 13px;"+
                              "  font-weight: 400;"+
                              "  line-height: 1.15385;"+
                              "  margin: 0;"+
                              "  outline: none;"+
                              "  padding: 8px .8em;"+
                              "  position: relative;"+
                              "  text-align: center;"+
                              "  text-decoration: none;"+
                              "  user-select: none;"+
                              "  -webkit-user-select: none;"+
                              "  touch-action: manipulation;"+
                              "  vertical-align: baseline;"+
                              "  white-space: nowrap;"+
                              "}"+
                              ".button-8:hover,"+
                              ".button-8:focus {"+
                              "  background-color: $colorTextButton;"+
                              "  color: $colorBgButton;"+
                              "}"+
                              ".button-8:focus {"+
                              "  box-shadow: 0 0 0 4px rgba(0, 149, 255, .15);"+
                              "}"+
                              ".button-8:active {"+
                              "  background-color: $colorTextButton;"+
                              "  box-shadow: none;"+
                              "  color: $colorBgButton;"+
                              "}"+
                              ".gradient {"+
                              "  background: linear-gradient(to bottom, rgba(0, 0, 0, 0) -10%, rgba(255, 255, 255, 1));"+
                              "  height: 100%;"+
                              "  top: 0;"+
                              "  position: fixed;"+
                              "  width: 100%;"+
                              "}"+
                              ".center-style {"+
                              "  position: absolute;"+
                              "  bottom: 0;"+
                              "  left: 0;"+
                              "  right: 0;"+
                              "  margin-bottom: 2%;"+
                              "}";
        """.trimIndent()
        // This runs after every finished load, so each loadData call gets the styles again; the
        // null callback discards the script's result.
        view?.evaluateJavascript(js, null)


        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
            val parts = url.split("/")
            // Only links on the app host with a type and two ids open a detail screen.
            val isAppHost = parts.size > 5 && parts[2] == "app.library.example"
            if (isAppHost && parts[3] == "book") {
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an Activity.
                val intentA = Intent(MocoApp.appContext, BookDetailAct::class.java)
                // Book links put the id under "book_id". Audio and video links below use
                // "media_id", and all three also set from_link_feed.
                intentA.putExtra("book_id", parts[4])
                intentA.putExtra("epustaka_id", parts[5])
                intentA.putExtra("from_link_feed", true)
                intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(intentA)
                // After the detail screen is started, the WebView reloads its current content.
                view?.reload()
                return true
            } else if (isAppHost && parts[3] == "audio") {
                val intentA = Intent(MocoApp.appContext, AudioDetailWithExoAct::class.java)
                intentA.putExtra("media_id", parts[4])
                intentA.putExtra("epustaka_id", parts[5])
                intentA.putExtra("from_link_feed", true)
                intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(intentA)
                view?.reload()
                return true
            } else if (isAppHost && parts[3] == "video") {
                val intentA = Intent(MocoApp.appContext, VideoDetailWithExoAct::class.java)
                intentA.putExtra("media_id", parts[4])
                intentA.putExtra("epustaka_id", parts[5])
                intentA.putExtra("from_link_feed", true)
                intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(intentA)
                view?.reload()
                return true
            } else {
                // Any other link, including non-web schemes, goes to whichever app handles
                // ACTION_VIEW; if none does, the link stays unopened.
                val urlIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    MocoApp.appContext.startActivity(urlIntent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }

        // Both paths end in true, including a null url, so the WebView never navigates by itself;
        // every link is either routed above or handed to other apps.
        return true
    }

    // Request overload: it reads the parsed Uri instead of splitting the string. For the same
    // example URL, pathSegments are "book", "12" and "34", so the type and ids sit at indices 0 to
    // 2. Uri.host carries no port, whereas the string overload compares parts[2], which keeps one.
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        if (request != null) {
            val url = request.url.toString()
            val segments = request.url.pathSegments
            // More than two segments are required, so a link with just a type and one id is passed
            // on as an external link.
            val isAppHost = request.url.host == "app.library.example" && segments.size > 2
            if (isAppHost && segments[0] == "book") {
                val intentA = Intent(MocoApp.appContext, BookDetailAct::class.java)
                intentA.putExtra("book_id", segments[1])
                intentA.putExtra("epustaka_id", segments[2])
                intentA.putExtra("from_link_feed", true)
                intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(intentA)
                view?.reload()
                return true
            } else if (isAppHost && segments[0] == "audio") {
                val intentA = Intent(MocoApp.appContext, AudioDetailWithExoAct::class.java)
                intentA.putExtra("media_id", segments[1])
                intentA.putExtra("epustaka_id", segments[2])
                intentA.putExtra("from_link_feed", true)
                intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(intentA)
                view?.reload()
                return true
            } else if (isAppHost && segments[0] == "video") {
                val intentA = Intent(MocoApp.appContext, VideoDetailWithExoAct::class.java)
                intentA.putExtra("media_id", segments[1])
                intentA.putExtra("epustaka_id", segments[2])
                intentA.putExtra("from_link_feed", true)
                intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(intentA)
                view?.reload()
                return true
            } else {
                // Non-app links reuse the already parsed request.url for the ACTION_VIEW intent. A
                // missing handler is swallowed, so the tap has no effect.
                val urlIntent =
                    Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    MocoApp.appContext.startActivity(urlIntent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
        // As in the string overload, true is returned on every path, including a null request.
        return true
    }
}
