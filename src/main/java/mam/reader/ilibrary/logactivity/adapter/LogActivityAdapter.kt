/*
 * Lists log activity entries in a RecyclerView: each row is inflated from its view binding, filled
 * with the entry's time and text, and reports taps through one shared listener with the row's
 * position.
 */
package mam.reader.ilibrary.logactivity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.LogActivityModel

import mam.reader.ilibrary.databinding.ItemLogActivityBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class LogActivityAdapter : BaseRecyclerAdapter() {
    /**
     * Must be set before rows are bound, or binding throws UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemLogActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LogActivityViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as LogActivityViewHolder).apply {
            // Every item in data is assumed to be LogActivityModel.Data; other types fail the
            // cast.
            bind(data[position] as LogActivityModel.Data)
            initOnClick(onClickListener)
        }
    }

    class LogActivityViewHolder(private val itemLogActivityBinding: ItemLogActivityBinding) :
        RecyclerView.ViewHolder(itemLogActivityBinding.root) {
        fun bind(logActivityModel: LogActivityModel.Data) {
            itemLogActivityBinding.apply {
                tvTime.text=logActivityModel.time
                tvLogActivity.text=logActivityModel.logActivity
            }
        }


        fun initOnClick(onClickListener: OnClickListener) {
            itemView.setOnClickListener {
                // Position is read at click time, so it follows moves since binding; the second
                // argument is always 0.
                onClickListener.onClick(bindingAdapterPosition, 0)
            }
        }


    }
}
