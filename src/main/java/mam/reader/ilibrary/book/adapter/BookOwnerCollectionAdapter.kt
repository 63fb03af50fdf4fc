/*
 * Lists the e-libraries that hold a book, showing each library's name, logo and a status line. The
 * status string is chosen by whether the library is private, and its count comes from availableQty
 * or totalQty depending on the flag given to the constructor. onBindViewHolder fills the row and
 * then sets its click listener, which reports the adapter position with type 0.
 */
package mam.reader.ilibrary.book.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookOwnerCollectionModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemBookOwnerCollectionBinding
import mam.reader.ilibrary.interfaces.OnClickListener

/**
 * checkAvailableQty applies to every row of this adapter and decides which count is shown in the
 * status text.
 */
class BookOwnerCollectionAdapter(private var checkAvailableQty: Boolean) :
    BaseRecyclerAdapter() {
    /**
     * Must be assigned before rows are bound, because initOnclick reads it on every bind.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OwnerCollectionBookViewHolder(
            ItemBookOwnerCollectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OwnerCollectionBookViewHolder) {
            holder.bind(getData()[position] as BookOwnerCollectionModel.Data, checkAvailableQty)
            holder.initOnclick(onClickListener)
        }
    }

    class OwnerCollectionBookViewHolder(
        private val itemBookOwnerCollectionBinding: ItemBookOwnerCollectionBinding
    ) : RecyclerView.ViewHolder(itemBookOwnerCollectionBinding.root) {
        fun bind(item: BookOwnerCollectionModel.Data, checkAvailableQty: Boolean) {
            itemBookOwnerCollectionBinding.apply {
                tvELibraryName.text = item.eLibraryName

                // There are four cases: private or public decides the string, and the flag decides
                // the count. With availableQty 3 and totalQty 5, a private library shows 3 when
                // the flag is true and 5 when it is false.
                if (checkAvailableQty) {
                    if (item.eLibraryIsPrivate) {
                        tvELibraryStatus.text = itemView.context.getString(
                            R.string.label_private_e_library,
                            item.availableQty
                        )
                    } else {
                        tvELibraryStatus.text = itemView.context.getString(
                            R.string.label_public_e_library,
                            item.availableQty
                        )
                    }
                } else {
                    if (item.eLibraryIsPrivate) {
                        tvELibraryStatus.text = itemView.context.getString(
                            R.string.label_private_e_library,
                            item.totalQty
                        )
                    } else {
                        tvELibraryStatus.text = itemView.context.getString(
                            R.string.label_public_e_library,
                            item.totalQty
                        )
                    }
                }
                loadAvatar(item.eLibraryLogo, ivELibraryLogo, item.eLibraryName)
            }
        }

        /**
         * The listener is set again on every bind and replaces the old one, and the position is
         * read when the tap happens.
         */
        fun initOnclick(onClickListener: OnClickListener) {
            itemView.setOnClickListener { v: View? ->
                onClickListener.onClick(
                    bindingAdapterPosition,
                    0
                )
            }
        }
    }
}
