/*
 * Lists book categories, and each row holds its own horizontal list of books driven by a nested
 * BookAdapter. A row's show-more button reports its position with type 1 to the outer
 * onClickListener. Taps on a nested book are caught by the row holder itself, which acts as the
 * nested adapter's listener and opens BookDetailAct for that book. The EpustakaModel.Data given at
 * construction is passed into every bind, so the detail screen receives its id.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookLandingModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.ItemCategoryBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class BookCategoryAdapter(
    private var eLibraryModel: EpustakaModel.Data?
) : BaseRecyclerAdapter() {

    lateinit var onClickListener: OnClickListener
    companion object {
        const val TYPE_CATEGORY = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var viewHolder: RecyclerView.ViewHolder
        // View type -1 gets a category row; any other type gets a load-more row, which is never
        // bound.
        if (viewType == TYPE_CATEGORY) {
            val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = BookViewHolder(binding)
        } else {
            val binding = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = LoadMoreHolder(binding.root)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BookViewHolder) {
            holder.bind(data[position] as BookLandingModel.Data, eLibraryModel)
            holder.initOnClick(onClickListener)
        }
    }

    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)

    class BookViewHolder(private val itemCategoryBinding: ItemCategoryBinding)
        : RecyclerView.ViewHolder(itemCategoryBinding.root), OnClickListener {

        private lateinit var bookAdapter: BookAdapter
        private var listItem = ArrayList<BookModel>()
        private var eLibraryModel: EpustakaModel.Data? = null
        fun bind(item: BookLandingModel.Data, eLibraryModel: EpustakaModel.Data?) {
            // A fresh BookAdapter is created on each bind, so a recycled row never keeps the
            // previous category's nested adapter or listener.
            bookAdapter = BookAdapter()
            this.eLibraryModel = eLibraryModel
            itemCategoryBinding.tvCategoryName.text = item.category_name

            itemCategoryBinding.rvContentDetail.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = bookAdapter
            }

            // Clearing first keeps a recycled holder from mixing in the previous category's books.
            // The cast below throws if items is not an ArrayList of BookModel.
            listItem.clear()
            listItem.addAll(item.items as ArrayList<BookModel>)
            (itemCategoryBinding.rvContentDetail.adapter as BookAdapter).setDatas(listItem)
            bookAdapter.onClickListener = this
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemCategoryBinding.btnShowMore.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 1)
            }
        }

        override fun onClick(position: Int, type: Int) {
            val intent = Intent(itemView.context, BookDetailAct::class.java)
            // The nested position indexes listItem, which holds the same books handed to the
            // nested adapter, so the tapped book is the one sent as the book extra.
            intent.putExtra("book", listItem[position])
            intent.putExtra("epustaka_id", eLibraryModel?.id)
            itemView.context.startActivity(intent)
        }
    }
}
