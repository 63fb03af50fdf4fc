/*
 * Shows a list of service entries, all in the same layout, with title, description and a cover
 * drawable that getImage resolves from the item's cover value. Only the row at position 0 shows
 * the vZero view. A tap opens the item's link under its title through OpenBrowserHelper, using the
 * application context rather than the row's.
 */
package mam.reader.ilibrary.landing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.getImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.ServiceModel
import mam.reader.ilibrary.databinding.ItemServiceBinding
import mam.reader.ilibrary.webview.chrome.OpenBrowserHelper

class ServiceAdapter : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        val itemProfileMenuBinding = ItemServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(itemProfileMenuBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as Holder).bind(data[position] as ServiceModel.Data)
        // The click handler captures this bind's item, so a recycled row opens the link of the
        // item it shows now.
        holder.initOnClick(data[position] as ServiceModel.Data)
    }

    inner class Holder(private val itemServiceBinding: ItemServiceBinding) : RecyclerView.ViewHolder(itemServiceBinding.root) {

        fun bind(item: ServiceModel.Data) {
            // Both branches set the visibility so a recycled row never keeps vZero from an earlier
            // first-row bind.
            if (bindingAdapterPosition == 0) {
                itemServiceBinding.vZero.visibility = View.VISIBLE
            } else {
                itemServiceBinding.vZero.visibility = View.GONE
            }

            itemServiceBinding.tvTitle.text = item.title
            itemServiceBinding.tvDesc.text = item.description
            itemServiceBinding.ivCover.setImageResource(getImage(itemView.context, item.cover))
        }

        fun initOnClick(item: ServiceModel.Data) {
            itemView.setOnClickListener {
                // Link and title must be non-null; the !! throws NullPointerException on tap
                // otherwise.
                OpenBrowserHelper(MocoApp.appContext, item.link!!, item.title!!)
            }
        }
    }
}
