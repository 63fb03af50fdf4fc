/*
 * Renders a filter list of school grade categories. Each row shows gradeName and a check mark
 * whose visibility follows the item's select flag. Taps go to onClickListener with the row
 * position and code 1. The adapter never changes select itself, so the listener has to update the
 * data and rebind for the check mark to move. onClickListener is lateinit and must be set before
 * any row binds.
 */
package mam.reader.ilibrary.landing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.SchoolCategoryListModel
import mam.reader.ilibrary.databinding.ItemDetailFilterBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class TryoutCategoryFilterAdapter : BaseRecyclerAdapter() {
    companion object {

    }

    lateinit var onClickListener: OnClickListener

    //ON CREATE --------------------------------------------------------------------------------
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = ItemDetailFilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return TryoutCategoryHolder(binding)
    }

    //ON BIND ----------------------------------------------------------------------------------
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Holders of any other type are skipped silently instead of failing a cast.
        when (holder) {
            is TryoutCategoryHolder -> {
                holder.bind(data[i] as SchoolCategoryListModel.Data)
                holder.initOnClick(onClickListener)
            }
        }
    }

    //HOLDER -----------------------------------------------------------------------------------
    class TryoutCategoryHolder(
        private val itemDetailFilterBinding: ItemDetailFilterBinding
    ) : RecyclerView.ViewHolder(itemDetailFilterBinding.root) {

        //BIND ---------------------------------------------------------------------------------
        fun bind(item: SchoolCategoryListModel.Data) {
            itemDetailFilterBinding.tvTitle.text = item.gradeName
            // A select of false, or null if the field is nullable, takes the else branch.
            // INVISIBLE keeps the icon's space in the layout, so the row does not shift when the
            // selection changes.
            when (item.select) {
                true -> itemDetailFilterBinding.ivSelected.visibility = View.VISIBLE
                else -> itemDetailFilterBinding.ivSelected.visibility = View.INVISIBLE
            }
        }

        //INIT ON CLICK ------------------------------------------------------------------------
        fun initOnClick(onClickListener: OnClickListener) {
            itemView.setOnClickListener {
                // The position is read when the tap happens, not at bind time, so it stays correct
                // after rows move.
                onClickListener.onClick(bindingAdapterPosition, 1)
            }
        }
    }
}
