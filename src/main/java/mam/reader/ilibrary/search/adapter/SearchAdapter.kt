/*
 * Shows search results in a RecyclerView as one kind of row chosen by loadFrom: book, audio, video
 * or user, plus a load-more row for any other view type. onCreateViewHolder picks the holder
 * class. onBindViewHolder then casts the matching entry of the inherited data list to that
 * holder's model, fills the row and attaches click handlers. Every handler reports the row's
 * position and a click code to the shared onClickListener, which must be assigned before the first
 * row is bound. Several parts of each row are toggled by resource booleans, so the layout can
 * change per build.
 */
package mam.reader.ilibrary.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.secondsToTime
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.SearchMultimediaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemSearchAudioResultBinding
import mam.reader.ilibrary.databinding.ItemSearchBookResultBinding
import mam.reader.ilibrary.databinding.ItemSearchVideoResultBinding
import mam.reader.ilibrary.databinding.ItemUserBinding
import mam.reader.ilibrary.interfaces.OnClickListener

// Click codes passed to OnClickListener: 1 = more menu, 2 = item, 3 = follow, 4 = unfollow.
class SearchAdapter(private val loadFrom: Int) : BaseRecyclerAdapter() {
    /**
     * Holder for the load-more row; it holds only the inflated root view, and onBindViewHolder
     * matches no branch for it, so it is never filled.
     */
    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)
    companion object {}
    /**
     * Shared by every row; reading it before assignment throws
     * UninitializedPropertyAccessException on the first bind.
     */
    lateinit var onClickListener: OnClickListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type of -1 means a content row and any other value means the load-more row, so
        // every content row in one adapter uses the same holder class.
        return if (viewType == -1) {
            // loadFrom is fixed at construction; 1, 3 and 4 pick book, audio and video rows, and 5
            // or any other value, 2 included, picks the user row.
            when (loadFrom) {
                1 -> BookViewHolder(
                    ItemSearchBookResultBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false)
                )
                3 -> AudioViewHolder(
                    ItemSearchAudioResultBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false)
                )
                4 -> VideoViewHolder(
                    ItemSearchVideoResultBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false)
                )
                5 -> UserViewHolder(ItemUserBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false))
                else -> UserViewHolder(ItemUserBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false))
            }
        } else LoadMoreHolder(ItemLoadMoreBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false).root)
    }

    /**
     * Each branch casts data[position] to the model its holder expects, so the list must hold only
     * that type for the chosen loadFrom or a ClassCastException is thrown; item click handlers are
     * set again on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BookViewHolder)
            holder.apply {
                bind(data[position] as BookModel)
                itemClick(onClickListener)
            }
        if (holder is AudioViewHolder)
            holder.apply {
                bind(data[position] as SearchMultimediaModel.Data)
                itemClick(onClickListener)
            }
        if (holder is VideoViewHolder)
            holder.apply {
                bind(data[position] as SearchMultimediaModel.Data)
                itemClick(onClickListener)
            }
        if (holder is UserViewHolder)
            holder.apply {
                bind(data[position] as ProfileModel.Data)
                itemClick(onClickListener)
            }
    }


    inner class BookViewHolder(private val itemSearchBookResultBinding: ItemSearchBookResultBinding): RecyclerView.ViewHolder(itemSearchBookResultBinding.root) {
        fun bind(item: BookModel) {
            // The vZero view shows only on the first row and must be hidden again for every other
            // position, because recycled holders keep their last visibility.
            if (bindingAdapterPosition==0)
                itemSearchBookResultBinding.vZeroBook.visibility= View.VISIBLE
            else
                itemSearchBookResultBinding.vZeroBook.visibility= View.GONE
            // The placeholder drawable and the small progress view are passed into the loadImage
            // helper.
            item.coverUrl.loadImage(itemSearchBookResultBinding.bookItemSearchIvcover,
                R.drawable.ic_moco_placeholder_book,itemSearchBookResultBinding.progressBook.progressCoverSmall)
            itemSearchBookResultBinding.bookItemSearchTvtitle.text=item.bookTitle
            itemSearchBookResultBinding.bookItemSearchTvauthor.text=item.authorName
            // When book_more_option is false the more button is INVISIBLE rather than GONE, so it
            // still takes up its place in the row.
            itemSearchBookResultBinding.ivMoreBookSearch.visibility=if(!itemSearchBookResultBinding.root.context.resources.getBoolean(R.bool.book_more_option)) View.INVISIBLE else View.VISIBLE
        }
        fun itemClick(onClickListener: OnClickListener){
            // bindingAdapterPosition is read when the click happens, not when the row is bound, so
            // the reported position stays current after items move; code 2 is an item click and
            // code 1 is the more button.
            itemSearchBookResultBinding.root.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 2)
            }
            itemSearchBookResultBinding.ivMoreBookSearch.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 1)
            }
        }
    }

    inner class AudioViewHolder(private val itemSearchAudioResultBinding: ItemSearchAudioResultBinding): RecyclerView.ViewHolder(itemSearchAudioResultBinding.root){

        fun bind(item: SearchMultimediaModel.Data) {
            if (bindingAdapterPosition==0)
                itemSearchAudioResultBinding.vZeroAudio.visibility= View.VISIBLE
            else
                itemSearchAudioResultBinding.vZeroAudio.visibility= View.GONE
            item.mediaThumbnailUrl.loadImage(itemSearchAudioResultBinding.audioItemSearchIvaudioCover,R.drawable.ic_moco_placeholder_audio,itemSearchAudioResultBinding.audioItemSearchProgress.progressCoverSmall)
            itemSearchAudioResultBinding.audioItemSearchTvaudioTittle.text=item.mediaTitle
            // Cleared on every bind so a recycled row never shows text left over from an earlier
            // item.
            itemSearchAudioResultBinding.audioItemSearchTvqueue.text=""
            // This needs mediaDuration to be non-null; the !! throws a NullPointerException for a
            // null value.
            itemSearchAudioResultBinding.audioItemSearchTvtime.text=secondsToTime(item.mediaDuration!!)
            itemSearchAudioResultBinding.ivMoreAudioSearch.visibility=if(!itemSearchAudioResultBinding.root.context.resources.getBoolean(R.bool.book_more_option)) View.INVISIBLE else View.VISIBLE
        }

        fun itemClick(onClickListener: OnClickListener) {
            itemSearchAudioResultBinding.root.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 2)
            }
            itemSearchAudioResultBinding.ivMoreAudioSearch.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 1)
            }
        }
    }

    inner class VideoViewHolder(private val itemSearchVideoResultBinding: ItemSearchVideoResultBinding): RecyclerView.ViewHolder(itemSearchVideoResultBinding.root){

        fun bind(item: SearchMultimediaModel.Data) {
            if (bindingAdapterPosition==0)
                itemSearchVideoResultBinding.vZeroVideo.visibility= View.VISIBLE
            else
                itemSearchVideoResultBinding.vZeroVideo.visibility= View.GONE
            item.mediaThumbnailUrl.loadImage(itemSearchVideoResultBinding.videoItemSearchIvvideoCover,R.drawable.ic_moco_placeholder_video,itemSearchVideoResultBinding.videoItemSearchProgress.progressCoverSmall)
            itemSearchVideoResultBinding.videoItemSearchTvvideoTittle.text=item.mediaTitle
            itemSearchVideoResultBinding.videoItemSearchTvqueue.text=""
            // A null or zero duration hides the time with INVISIBLE and leaves its old text in
            // place; any other value, for example 95, is shown as secondsToTime(95).
            if (item.mediaDuration==0 || item.mediaDuration==null){
                itemSearchVideoResultBinding.videoItemSearchTvtime.visibility=View.INVISIBLE
            }
            else{
                itemSearchVideoResultBinding.videoItemSearchTvtime.visibility=View.VISIBLE
                // The !! cannot fail here, because the null case took the branch above.
                itemSearchVideoResultBinding.videoItemSearchTvtime.text= secondsToTime(item.mediaDuration!!)
            }
            itemSearchVideoResultBinding.ivMoreVideoSearch.visibility=if(!itemSearchVideoResultBinding.root.context.resources.getBoolean(R.bool.book_more_option)) View.INVISIBLE else View.VISIBLE
        }

        fun itemClick(onClickListener: OnClickListener){
            itemSearchVideoResultBinding.root.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 2)
            }
            itemSearchVideoResultBinding.ivMoreVideoSearch.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 1)
            }
        }
    }

    inner class UserViewHolder(private val itemUserBinding: ItemUserBinding): RecyclerView.ViewHolder(itemUserBinding.root){
        fun bind(item: ProfileModel.Data) {
            if (bindingAdapterPosition==0)
                itemUserBinding.vZeroUser.visibility= View.VISIBLE
            else
                itemUserBinding.vZeroUser.visibility= View.GONE
            // The avatar helper also receives the user's name along with the image view.
            item.avatarUrl.loadAvatar(itemUserBinding.userItemSearchIvavatar, item.name)
            itemUserBinding.userItemSearchTvname.text=item.name
            // The status line is always hidden in search results.
            itemUserBinding.userItemSearchTvstatus.visibility=View.GONE
            // The row is compared with the "user_id" stored in preferences, with an empty string
            // when none is stored; on the user's own row neither follow nor unfollow is shown.
            if (item.id == PreferenceManager.getInstance().getString("user_id", "")) {
                itemUserBinding.userItemSearchBtnfollow.visibility = View.GONE
                itemUserBinding.userItemSearchBtnunfollow.visibility = View.GONE
            } else if (item.followed) {
                itemUserBinding.userItemSearchBtnfollow.visibility = View.GONE
                itemUserBinding.userItemSearchBtnunfollow.visibility = View.VISIBLE
            } else {
                itemUserBinding.userItemSearchBtnfollow.visibility = View.VISIBLE
                itemUserBinding.userItemSearchBtnunfollow.visibility = View.GONE
            }
            // This check runs after the follow-state branches, so when social_friendship_feature
            // is false it overrides them; for example, a followed user then shows neither button.
            if (!itemUserBinding.root.context.resources.getBoolean(R.bool.social_friendship_feature)) {
                itemUserBinding.userItemSearchBtnfollow.visibility = View.GONE
                itemUserBinding.userItemSearchBtnunfollow.visibility = View.GONE
            }
        }

        /**
         * The item click uses the listener passed in, while the follow and unfollow buttons use
         * the adapter's own field; both are the same object when called from onBindViewHolder.
         */
        fun itemClick(onClickListener: OnClickListener) {
            itemUserBinding.root.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 2)
            }
            // Code 3 means follow and code 4 means unfollow, each reported with the row's position
            // at click time.
            itemUserBinding.userItemSearchBtnfollow.setOnClickListener {
                this@SearchAdapter.onClickListener.onClick(bindingAdapterPosition, 3)
            }
            itemUserBinding.userItemSearchBtnunfollow.setOnClickListener {
                this@SearchAdapter.onClickListener.onClick(bindingAdapterPosition, 4)
            }
        }
    }
}
