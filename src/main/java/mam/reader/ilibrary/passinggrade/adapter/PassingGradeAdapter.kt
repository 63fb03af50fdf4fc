/*
 * Turns passing-grade records into RecyclerView rows, with a second row kind that only shows a
 * load-more view. onCreateViewHolder picks the holder by view type. onBindViewHolder fills only
 * passing-grade holders, reading the entry at the same position from getData(), and leaves
 * load-more rows exactly as inflated.
 */
package mam.reader.ilibrary.passinggrade.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.PassingGradeListModel
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemPassingGradeBinding

class PassingGradeAdapter : BaseRecyclerAdapter() {
    inner class PassingGradeViewHolder(private val itemPassingGradeBinding: ItemPassingGradeBinding) :
        RecyclerView.ViewHolder(itemPassingGradeBinding.root) {
        /**
         * Copies the four record fields into the row's text views; the score is turned into text
         * with toString before display.
         */
        fun bind(item: PassingGradeListModel.Data) {
            itemPassingGradeBinding.tvStudyProgram.text = item.study_program
            itemPassingGradeBinding.tvFaculty.text = item.faculty
            itemPassingGradeBinding.tvUniversity.text = item.university
            itemPassingGradeBinding.tvPassingGrade.text = item.score.toString()
        }
    }

    /**
     * Has no bind method, so nothing in the row changes after inflation.
     */
    class LoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // View type -1 is a passing grade row; any other type shows the load-more row
        if (viewType == -1) {
            // attachToRoot is false so the RecyclerView adds the row itself, while parent still
            // supplies the layout params.
            val itemPassingGradeBinding: ItemPassingGradeBinding = ItemPassingGradeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            holder = PassingGradeViewHolder(itemPassingGradeBinding)
        } else {
            val itemLoadMoreBinding: ItemLoadMoreBinding = ItemLoadMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            holder = LoadMoreHolder(itemLoadMoreBinding.root)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PassingGradeViewHolder) {
            // The cast requires the entry at this position to be a PassingGradeListModel.Data; any
            // other type throws ClassCastException here.
            holder.bind(getData()[position] as PassingGradeListModel.Data)
        }
    }


}
