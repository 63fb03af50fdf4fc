/*
 * Supplies pages for a ViewPager from a fixed list of banners. Each page shows an image, an
 * optional title and an optional quoted description. instantiateItem inflates and fills a page,
 * adds it to the container, and returns the page's root view as the page key. isViewFromObject and
 * destroyItem rely on that same root view. Tapping the image routes by linkType to the book
 * detail, video detail or audio detail screen, or to a browser helper. Malformed internal links
 * are logged and reported with a toast.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.getHtml
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.toast
import com.zalvivio.ilibrarycore.model.BannerModel
import com.zalvivio.ilibrarycore.utils.isValidUUID
import mam.reader.bilibrary.R
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.ItemBannerBinding
import mam.reader.ilibrary.video.VideoDetailWithExoAct
import mam.reader.ilibrary.webview.chrome.OpenBrowserHelper

class BannerAdapter(private var bannerList: List<BannerModel.Data>) : PagerAdapter() {
    companion object {
        private val TAG = BannerAdapter::class.java.simpleName
    }

    /**
     * The key returned by instantiateItem is the page root view itself, so plain equality
     * identifies the page.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return bannerList.size
    }

    /**
     * Removes the same root view that instantiateItem added and returned.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflating with the application context gives the page views a non-activity context. This
        // is why every activity launch below sets FLAG_ACTIVITY_NEW_TASK.
        val bannerBinding = ItemBannerBinding.inflate(LayoutInflater.from(MocoApp.appContext), container, false).also {
            val data = bannerList[position]

            val ivImage = it.itemBannerIvImage
            val tvDescription = it.itemBannerTvDescription
            val tvTitle = it.itemBannerTvTitle
            val progressBar = it.itemBannerProgress.progressCoverMedium

            // An empty or null title hides the view rather than leaving a blank line.
            if (!data.title.isNullOrEmpty())
                tvTitle.text = data.title
            else
                tvTitle.visibility = View.GONE

            if (!data.description.isNullOrEmpty())
                // The description is wrapped in HTML quote entities and passed through getHtml
                // before display.
                tvDescription.text = ("&ldquo;" + data.description + "&rdquo;").getHtml()
            else
                tvDescription.visibility = View.GONE

            // The progress bar is shown before loading and handed to loadImage along with the
            // image view.
            progressBar.visibility = View.VISIBLE

            loadImage(
                imageUrl = data.imageUrl,
                imageView = ivImage,
                colorResPlaceholder = R.color.colorBackground,
                progressBar = progressBar
            )
            initOnClick(ivImage, position)
            // The page is inserted at child index 0 of the container; it is still identified by
            // the returned root, not by its child index.
            container.addView(it.root, 0)
        }
        return bannerBinding.root
    }

    private fun initOnClick(ivImage: ImageView, position: Int) {
        // The banner is looked up again by the captured position when the tap happens.
        ivImage.setOnClickListener { view: View ->
            val data = bannerList[position]
            // linkType 0 opens a book, 1 opens a web link, 2 opens a video and 3 opens an audio
            // item; any other value only shows a toast.
            when (data.linkType) {
                0 -> {
                    // A link containing a slash is read as two ids, the first part and the second
                    // part; any parts after the second are ignored. For example, "A/B/C" uses A as
                    // the book id and B as the epustaka id.
                    if (data.link?.contains("/") == true) {
                        val bookId = data.link!!.split("/")[0]
                        val epustakaId = data.link!!.split("/")[1]
                        // Both parts must pass isValidUUID; if either fails, nothing is launched.
                        if (isValidUUID(bookId) && isValidUUID(epustakaId)) {
                            ivImage.context.run {
                                Intent(this, BookDetailAct::class.java).apply {
                                    putExtra("book_id", bookId)
                                    putExtra("epustaka_id", epustakaId)
                                    // from_link_feed is set only in the two-id form; the single-id
                                    // branch below sends only the book id.
                                    putExtra("from_link_feed", true)
                                    // Required because the view's context comes from the
                                    // application context rather than an activity.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }.also { bookIntent ->
                                    ivImage.context.startActivity(bookIntent)
                                }
                            }
                        } else {
                            // The rejected ids are logged before the user sees the toast, so the
                            // failing values can be found in the log.
                            log(
                                TAG,
                                "book_id: $bookId | epustaka_id: $epustakaId | media_type: book"
                            )
                            toast(ivImage.context, "Link internal tidak valid.")
                        }
                    } else {
                        // Without a slash, the whole link is treated as a single book id and must
                        // itself pass isValidUUID.
                        if (data.link != null && isValidUUID(data.link!!)) {
                            ivImage.context.run {
                                Intent(this, BookDetailAct::class.java).apply {
                                    putExtra("book_id", data.link)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }.also { bookIntent ->
                                    ivImage.context.startActivity(bookIntent)
                                }
                            }
                        } else {
                            log(
                                TAG,
                                "book_id: ${data.link} | epustaka_id: null | media_type: book"
                            )
                            toast(ivImage.context, "Link internal tidak valid.")
                        }
                    }
                }
                1 -> {
                    // Only a null link is rejected here. The URL is not checked, and a null title
                    // becomes an empty string.
                    if (data.link != null) {
                        OpenBrowserHelper(
                            appContext = MocoApp.appContext,
                            url = data.link!!,
                            title = data.title ?: ""
                        )
                    } else {
                        toast(ivImage.context, "Link internal tidak tersedia.")
                    }
                }
                2 -> {
                    // Follows the same two-id or single-id parsing as the book case, but launches
                    // the video detail screen with a media_id extra.
                    if (data.link?.contains("/") == true) {
                        val mediaId = data.link!!.split("/")[0]
                        val epustakaId = data.link!!.split("/")[1]
                        if (isValidUUID(mediaId) && isValidUUID(epustakaId)) {
                            ivImage.context.run {
                                Intent(this, VideoDetailWithExoAct::class.java).apply {
                                    putExtra("media_id", mediaId)
                                    putExtra("epustaka_id", epustakaId)
                                    putExtra("from_link_feed", true)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }.also { videoIntent ->
                                    ivImage.context.startActivity(videoIntent)
                                }
                            }
                        } else {
                            log(
                                TAG,
                                "media_id: $mediaId | epustaka_id: $epustakaId | media_type: video"
                            )
                            toast(ivImage.context, "Link internal tidak valid.")
                        }
                    } else {
                        if (data.link != null && isValidUUID(data.link!!)) {
                            ivImage.context.run {
                                Intent(this, VideoDetailWithExoAct::class.java).apply {
                                    putExtra("media_id", data.link)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }.also { videoIntent ->
                                    ivImage.context.startActivity(videoIntent)
                                }
                            }
                        } else {
                            log(
                                TAG,
                                "media_id: ${data.link} | epustaka_id: null | media_type: video"
                            )
                            toast(ivImage.context, "Link internal tidak valid.")
                        }
                    }
                }
                3 -> {
                    // Follows the same parsing as the video case, but launches the audio detail
                    // screen.
                    if (data.link?.contains("/") == true) {
                        val mediaId = data.link!!.split("/")[0]
                        val epustakaId = data.link!!.split("/")[1]
                        if (isValidUUID(mediaId) && isValidUUID(epustakaId)) {
                            ivImage.context.run {
                                Intent(this, AudioDetailWithExoAct::class.java).apply {
                                    putExtra("media_id", mediaId)
                                    putExtra("epustaka_id", epustakaId)
                                    putExtra("from_link_feed", true)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }.also { audioIntent ->
                                    ivImage.context.startActivity(audioIntent)
                                }
                            }
                        } else {
                            log(
                                TAG,
                                "media_id: $mediaId | epustaka_id: $epustakaId | media_type: audio"
                            )
                            toast(ivImage.context, "Link internal tidak valid.")
                        }
                    } else {
                        if (data.link != null && isValidUUID(data.link!!)) {
                            ivImage.context.run {
                                Intent(this, AudioDetailWithExoAct::class.java).apply {
                                    putExtra("media_id", data.link)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }.also { audioIntent ->
                                    ivImage.context.startActivity(audioIntent)
                                }
                            }
                        } else {
                            log(
                                TAG,
                                "media_id: ${data.link} | epustaka_id: null | media_type: audio"
                            )
                            toast(ivImage.context, "Link internal tidak valid.")
                        }
                    }
                }
                else -> {
                    toast(ivImage.context, "Link internal belum tersedia.")
                }
            }
        }
    }
}
