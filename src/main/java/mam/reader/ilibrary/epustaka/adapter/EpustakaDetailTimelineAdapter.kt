/*
 * Renders timeline entries as feed cards in a RecyclerView, with a load-more row for any other
 * view type. onCreateViewHolder picks the holder from the view type. onBindViewHolder fills only
 * activity cards: it first wires clicks, then binds the TimelineModel.Data found at that position
 * in getData(). Clicks go out through the shared onClickListener as the adapter position plus an
 * action code, so the caller decides what to open.
 */
package mam.reader.ilibrary.epustaka.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.convertTimeAgoTimeline
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.TimelineModel
import com.zalvivio.ilibrarycore.utils.ImageZoomHelper

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemFeedActivityEpustakaBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class EpustakaDetailTimelineAdapter : BaseRecyclerAdapter() {

    /**
     * Must be assigned before the first activity card is bound, because reading an unset lateinit
     * property throws.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 2 maps to an activity card; every other value gets the plain load-more
            // row.
            2 -> {
                val binding = ItemFeedActivityEpustakaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ActivityHolder(binding)
            }
            else -> {
                val binding = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadMoreHolder(binding.root)
            }
        }
    }

    /**
     * Load-more holders need no data, so only ActivityHolder is bound here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ActivityHolder -> {
                holder.initOnClick(onClickListener)
                holder.bind(getData()[position] as TimelineModel.Data)
            }
        }
    }

    class ActivityHolder(private val itemFeedActivityEpustakaBinding: ItemFeedActivityEpustakaBinding) : RecyclerView.ViewHolder(itemFeedActivityEpustakaBinding.root) {

        fun bind(item: TimelineModel.Data) {
            itemFeedActivityEpustakaBinding.tvNameFeedActivity.text = item.sender?.name
            itemFeedActivityEpustakaBinding.tvActivityFeedActivity.text = item.message
            // Requires createdAt to be non-null, since the !! throws otherwise.
            itemFeedActivityEpustakaBinding.tvTimeStampFeedActivity.text = item.createdAt!!.convertTimeAgoTimeline()

            // The post text row is hidden when the post or its message is missing or the message
            // is empty. Otherwise it is shown with that text.
            if (item.post?.message == null || item.post?.message?.isEmpty() == true) {
                itemFeedActivityEpustakaBinding.tvInformationFeedActivity.visibility = View.GONE
            } else {
                itemFeedActivityEpustakaBinding.tvInformationFeedActivity.text = item.post?.message
                itemFeedActivityEpustakaBinding.tvInformationFeedActivity.visibility = View.VISIBLE
            }

            // Only a null hasComment hides the separator and comment count. True and false both
            // show the count, formatted from totalComment through label_comment_1.
            if (item.hasComment == true) {
                itemFeedActivityEpustakaBinding.tvTitik1FeedActivity.visibility = View.VISIBLE
                itemFeedActivityEpustakaBinding.tvShowCommentFeedActivity.visibility = View.VISIBLE
                itemFeedActivityEpustakaBinding.tvShowCommentFeedActivity.text = MocoApp.appContext.getString(R.string.label_comment_1, item.totalComment.toString())
            } else if (item.hasComment == null) {
                itemFeedActivityEpustakaBinding.tvTitik1FeedActivity.visibility = View.GONE
                itemFeedActivityEpustakaBinding.tvShowCommentFeedActivity.visibility = View.GONE
            } else {
                itemFeedActivityEpustakaBinding.tvTitik1FeedActivity.visibility = View.VISIBLE
                itemFeedActivityEpustakaBinding.tvShowCommentFeedActivity.visibility = View.VISIBLE
                itemFeedActivityEpustakaBinding.tvShowCommentFeedActivity.text = MocoApp.appContext.getString(R.string.label_comment_1, item.totalComment.toString())
            }

            // The image frame appears only when the post has a non-empty imageUrl. loadImage then
            // fills the cover using the gray drawable and the progress view, and the frame is made
            // zoomable.
            if (item.post?.imageUrl == null || item.post?.imageUrl?.isEmpty() == true) {
                itemFeedActivityEpustakaBinding.flImageActivity.visibility = View.GONE
            } else {
                itemFeedActivityEpustakaBinding.flImageActivity.visibility = View.VISIBLE
                val totalNumber = item.post?.imageUrl
                loadImage(totalNumber, itemFeedActivityEpustakaBinding.ivCoverFeedActivity, R.drawable.background_gray_round, itemFeedActivityEpustakaBinding.progressFeedActivity.progressCoverMedium)
                ImageZoomHelper.setViewZoomable(itemFeedActivityEpustakaBinding.flImageActivity)
            }

            // Requires sender and its name to be non-null, since the name is forced with !!.
            loadAvatar(item.sender?.avatarUrl, itemFeedActivityEpustakaBinding.civAvatarFeedActivity, item.sender?.name!!)
        }

        /**
         * Reads bindingAdapterPosition when the click happens, so the reported position matches
         * the item's current place rather than where it was first bound. Code 1 is the comment
         * icon and code 2 is the comment-count text.
         */
        fun initOnClick(onClickListener: OnClickListener) {
            itemFeedActivityEpustakaBinding.ivCommentFeedActivity.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 1)
            }
            itemFeedActivityEpustakaBinding.tvShowCommentFeedActivity.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 2)
            }
        }
    }

    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private val viewLoad = TimelineModel.Data
    }
}
