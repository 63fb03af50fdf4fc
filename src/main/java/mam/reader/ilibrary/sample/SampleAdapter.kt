/*
 * Renders SampleModel items as rows by inflating one ItemSampleBinding per holder and writing each
 * item's title into it.
 */
package mam.reader.ilibrary.sample

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.view.BaseRecyclerAdapter
import mam.reader.ilibrary.databinding.ItemSampleBinding

class SampleAdapter : BaseRecyclerAdapter(){
    class SampleViewHolder(private val itemSampleBinding: ItemSampleBinding) : RecyclerView.ViewHolder(itemSampleBinding.root){
        fun bind(item : SampleModel){
            itemSampleBinding.tvSample.text = item.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing parent with attach false resolves layout params while leaving RecyclerView to
        // attach the row.
        return SampleViewHolder(ItemSampleBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    /**
     * Both casts throw ClassCastException for any other holder or data type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(data[position] as SampleModel)
    }
}
