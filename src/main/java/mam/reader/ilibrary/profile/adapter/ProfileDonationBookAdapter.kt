/*
 * Shows donated books as cover-only cells and reports taps to an external listener instead of
 * navigating itself. Each bind loads the cover into the holder. It then sets a click listener that
 * passes the clicked position and action code 0 to onClickListener.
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

class ProfileDonationBookAdapter : BaseRecyclerAdapter() {

    /**
     * This must be assigned before the first bind. onBindViewHolder reads it every time, and
     * reading a lateinit before it is assigned throws.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemProfileInfoBookBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProfileInfoDonationBookHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val profileInfoDonationBookHolder = holder as ProfileInfoDonationBookHolder
        val donation = data[position] as BookModel
        profileInfoDonationBookHolder.bind(donation)
        profileInfoDonationBookHolder.onClick(onClickListener)
    }

    class ProfileInfoDonationBookHolder(
        private val itemProfileInfoBookBinding: ItemProfileInfoBookBinding
    ) : RecyclerView.ViewHolder(itemProfileInfoBookBinding.root) {

        fun bind(bookModel: BookModel) {
            val url = bookModel.coverUrl
            loadImage(
                url,
                itemProfileInfoBookBinding.bookItemIvCoverProfileInfo,
                R.drawable.ic_moco_placeholder_book,
                itemProfileInfoBookBinding.bookItemProgressProfileInfo.llPbCoverSmall
            )
        }

        fun onClick(onClickListener: OnClickListener) {
            itemView.setOnClickListener {
                // bindingAdapterPosition is read when the tap happens, not when the cell is bound,
                // so the caller gets the item's current position in this adapter.
                onClickListener.onClick(bindingAdapterPosition, 0)
            }
        }
    }
}
