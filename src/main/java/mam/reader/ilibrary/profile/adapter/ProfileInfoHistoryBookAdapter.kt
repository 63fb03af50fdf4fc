/*
 * Binds each BookModel in the shared data list to a cover holder and forwards taps to a listener
 * the host sets. onCreateViewHolder makes one holder type, onBindViewHolder casts to it and loads
 * the cover, and the click reports the holder's adapter position. Taps depend on onClickListener
 * having been assigned first.
 */
package mam.reader.ilibrary.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemProfileInfoBookBinding
import mam.reader.ilibrary.interfaces.OnClickListener

/**
 * The covers of the books a user has read, in the profile's read history row; a tap reports the
 * position with action code 0.
 */
class ProfileInfoHistoryBookAdapter : BaseRecyclerAdapter() {

    /**
     * Must be assigned before the first tap; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    /**
     * Creates the only holder type, which onBindViewHolder later casts back to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProfileInfoHistoryBookHolder(ItemProfileInfoBookBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only place holders come from.
        val historyBookHolder = holder as ProfileInfoHistoryBookHolder
        // Every entry of data must be a BookModel, or this cast throws.
        historyBookHolder.bind(data[position] as BookModel)
        historyBookHolder.itemView.setOnClickListener {
            // The position is read at tap time, so it follows later inserts or moves rather than
            // the bound position.
            onClickListener.onClick(historyBookHolder.bindingAdapterPosition, 0)
        }
    }

    class ProfileInfoHistoryBookHolder(private val itemProfileInfoBookBinding: ItemProfileInfoBookBinding) :
        RecyclerView.ViewHolder(itemProfileInfoBookBinding.root) {

        fun bind(bookModel: BookModel) {
            // The placeholder and the small progress layout are passed along with the cover URL
            // and target image.
            loadImage(
                bookModel.coverUrl,
                itemProfileInfoBookBinding.bookItemIvCoverProfileInfo,
                R.drawable.ic_moco_placeholder_book,
                itemProfileInfoBookBinding.bookItemProgressProfileInfo.llPbCoverSmall
            )
        }
    }
}
