/*
 * Shows one filter list (genres, authors or years) in a RecyclerView and tracks which entries the
 * user has picked. The caller sets loadFrom before rows are created, because onCreateViewHolder
 * reads it to choose the holder. onBindViewHolder then casts each entry of the inherited data list
 * to the model type that holder expects. Author and year rows flip the select flag on their own
 * model object and rebind themselves, so the selection is kept in the data list rather than in the
 * adapter. Genre rows instead report the clicked position through onClickListener and leave the
 * flag unchanged.
 */
package mam.reader.ilibrary.filter.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.FilterAuthorBookModel
import com.zalvivio.ilibrarycore.model.FilterGenreModel
import com.zalvivio.ilibrarycore.model.FilterMultimediaModel
import com.zalvivio.ilibrarycore.model.FilterYearModel

import mam.reader.ilibrary.databinding.ItemDetailFilterBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class DetailFilterAdapter: BaseRecyclerAdapter() {
    /**
     * Picks the row type for data rows: 1, 5 and 6 give genre rows, 4 gives year rows, and any
     * other value, including the default 0, gives author rows.
     */
    var loadFrom = 0
    /**
     * Only genre rows call this, so it must be assigned before such a row is clicked, or the
     * lateinit access throws.
     */
    lateinit var onClickListener: OnClickListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemDetailFilterBinding = ItemDetailFilterBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        // A viewType of -1 marks a data row; every other value gets the load-more footer, whose
        // view is inflated from its own layout.
        return when(viewType){
            -1-> when(loadFrom){
                1, 5, 6-> GenreHolder(binding)
                4-> YearHolder(binding)
                else-> AuthorHolder(binding)
            }

            else-> LoadMoreHolder(
                ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ).root
            )
        }
    }

    /**
     * Each data entry must be of the model class matching the holder that loadFrom picked, e.g.
     * FilterYearModel when loadFrom is 4, or the cast throws ClassCastException; the load-more
     * holder matches no branch and is left unbound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is GenreHolder){
            val item = data[position] as FilterGenreModel.Data
            holder.bind(item)
            holder.itemClick()
        }
        if (holder is MultimediaHolder){
            val item = data[position] as FilterMultimediaModel.Data
            holder.bind(item)
            holder.itemClick()
        }
        if (holder is AuthorHolder){
            val item = data[position] as FilterAuthorBookModel.Data
            holder.bind(item)
            holder.itemClick()
        }
        if (holder is YearHolder){
            val item = data[position] as FilterYearModel
            holder.bind(item)
            holder.itemClick()
        }
    }

    inner class GenreHolder(private val itemDetailFilterBinding: ItemDetailFilterBinding): ViewHolder(itemDetailFilterBinding.root){

        @SuppressLint("SetTextI18n")
        fun bind(genreModel: FilterGenreModel.Data){
            itemDetailFilterBinding.tvTitle.text = genreModel.categoryName
            if (genreModel.select){
                itemDetailFilterBinding.ivSelected.visibility = View.VISIBLE
            }else {
                // INVISIBLE rather than GONE keeps the check mark's space, so titles stay aligned
                // whether or not a row is selected.
                itemDetailFilterBinding.ivSelected.visibility = View.INVISIBLE
            }
        }

        fun itemClick(){
            // itemClick runs again on every bind and replaces the listener; the listener reads
            // bindingAdapterPosition at click time, so a recycled holder reports the row it
            // currently shows.
            itemDetailFilterBinding.root.setOnClickListener {
                // bindingAdapterPosition is -1 (NO_POSITION) while the row is not bound to an
                // adapter position; that case is reported as position 0 (-1 + 1), and the second
                // argument is always 0.
                if (bindingAdapterPosition == -1){
                    onClickListener.onClick(bindingAdapterPosition + 1, 0)
                }else{
                    onClickListener.onClick(bindingAdapterPosition, 0)
                }
            }
        }
    }

    inner class MultimediaHolder(private val itemDetailFilterBinding: ItemDetailFilterBinding): ViewHolder(itemDetailFilterBinding.root){

        @SuppressLint("SetTextI18n")
        fun bind(multimediaModel: FilterMultimediaModel.Data){
            itemDetailFilterBinding.tvTitle.text = multimediaModel.attributes?.categoryName
            if (multimediaModel.select){
                itemDetailFilterBinding.ivSelected.visibility = View.VISIBLE
            }else {
                itemDetailFilterBinding.ivSelected.visibility = View.INVISIBLE
            }
        }

        fun itemClick(){
            itemDetailFilterBinding.root.setOnClickListener {
                if (bindingAdapterPosition == -1) return@setOnClickListener
                val item = data[bindingAdapterPosition] as FilterMultimediaModel.Data
                item.select = !item.select
                notifyItemChanged(bindingAdapterPosition)
            }
        }
    }

    inner class AuthorHolder(private val itemDetailFilterBinding: ItemDetailFilterBinding): ViewHolder(itemDetailFilterBinding.root){
        @SuppressLint("SetTextI18n")
        fun bind(authorBookModel: FilterAuthorBookModel.Data){
            itemDetailFilterBinding.tvTitle.text = authorBookModel.name
            if (authorBookModel.select){
                itemDetailFilterBinding.ivSelected.visibility = View.VISIBLE
            }else {
                itemDetailFilterBinding.ivSelected.visibility = View.INVISIBLE
            }
        }

        fun itemClick(){
            itemDetailFilterBinding.root.setOnClickListener {
                // Clicks on a row with no adapter position are dropped, since indexing data with
                // -1 would throw.
                if (bindingAdapterPosition == -1) return@setOnClickListener
                val item = data[bindingAdapterPosition] as FilterAuthorBookModel.Data
                // Toggles the flag on the model object itself, e.g. false becomes true, and
                // notifyItemChanged then reruns onBindViewHolder so bind shows the check mark.
                item.select = !item.select
                notifyItemChanged(bindingAdapterPosition)
            }
        }
    }

    inner class YearHolder(private val itemDetailFilterBinding: ItemDetailFilterBinding): ViewHolder(itemDetailFilterBinding.root){
        @SuppressLint("SetTextI18n")
        fun bind(authorBookModel: FilterYearModel){
            itemDetailFilterBinding.tvTitle.text = authorBookModel.year
            if (authorBookModel.select){
                itemDetailFilterBinding.ivSelected.visibility = View.VISIBLE
            }else {
                itemDetailFilterBinding.ivSelected.visibility = View.INVISIBLE
            }
        }

        fun itemClick(){
            itemDetailFilterBinding.root.setOnClickListener {
                if (bindingAdapterPosition == -1) return@setOnClickListener
                // Year entries are FilterYearModel objects themselves, not a nested Data class as
                // in the other lists.
                val item = data[bindingAdapterPosition] as FilterYearModel
                item.select = !item.select
                notifyItemChanged(bindingAdapterPosition)
            }
        }
    }

    /**
     * Footer row with no binding and no click handling.
     */
    class LoadMoreHolder(itemView: View) : ViewHolder(itemView) {}
}
