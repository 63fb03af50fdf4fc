/*
 * Shows report reasons as clickable rows and passes the tapped text to a listener. The host fills
 * it through defineReasonLists, which diffs the old and new lists and dispatches only the changes.
 * Each bound row then forwards its own string to the listener set on the adapter.
 */
package mam.reader.ilibrary.reporting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import mam.reader.ilibrary.databinding.ItemReasonReportingBinding

class ReasonAdapter : RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>() {

    private val data : ArrayList<String> = arrayListOf()

    fun defineReasonLists(reasons : List<String>){
        // calculateDiff runs synchronously here, so it must see data before data is cleared and
        // refilled.
        val diff = DiffUtil.calculateDiff(ReasonDiffUtilCallback(data,reasons))
        data.clear()
        data.addAll(reasons)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Must be assigned before any row is tapped; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener : OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val binding = ItemReasonReportingBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ReasonViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        holder.bind(data[position])
    }

    inner class ReasonViewHolder(private val binding : ItemReasonReportingBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(reason : String){
            binding.tvFlag.text = reason
            binding.root.setOnClickListener {
                listener.onClick(reason)
            }
        }
    }

    interface OnClickListener{
        fun onClick(reason:String)
    }
}
