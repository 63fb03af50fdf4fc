/*
 * Lists districts in a dropdown-style adapter, showing each name with its regency and province,
 * and narrows the list by matching query text within names. The filter reads the full dataSource
 * and hands back a subset, then publishResults replaces filteredDistrict, passes it to the
 * listener and refreshes the view. Since filteredDistrict starts empty, rows appear only after a
 * filter publishes.
 */
package mam.reader.ilibrary.auth.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import com.zalvivio.ilibrarycore.model.DistrictModel
import mam.reader.ilibrary.databinding.ItemDistrictBinding

class DistrictAdapter(context: Context, private var dataSource: List<DistrictModel.Data>) : BaseAdapter(), Filterable {

    private val inflater : LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * getCount, getItem and getView all read this list, never dataSource, so the count stays 0
     * until the first publish.
     */
    var filteredDistrict : List<DistrictModel.Data> = emptyList()
    /**
     * publishResults reads this, so setDistrictListener must be called before any filter
     * completes.
     */
    lateinit var listener : DistrictFilterListener

    override fun getCount(): Int {
        return filteredDistrict.size
    }

    override fun getItem(position: Int): Any {
        return filteredDistrict[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call, and convertView is not reused.
        val view = ItemDistrictBinding.inflate(inflater, parent, false)
        val tvDistrict = view.itemTvDistrict
        val tvRegency = view.itemTvRegency
        val data = filteredDistrict[position]
        tvDistrict.text = data.name
        tvRegency.text = "${data.regencyName}, ${data.provinceName}"
        return view.root
    }

    override fun getFilter(): Filter {
        return object : Filter(){
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val searchString = constraint?.toString()?.lowercase()
                val filteredResults = FilterResults()
                // A null or empty query keeps all of dataSource; otherwise both sides are
                // lowercased, so "ban" matches "Bandung".
                filteredResults.values = if (searchString.isNullOrEmpty()){
                    dataSource
                }else{
                    dataSource.filter {
                        it.name?.lowercase()!!.contains(searchString)
                    }
                }
                return filteredResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                filteredDistrict = results.values as List<DistrictModel.Data>
                // The listener gets the new list before the view is told to redraw.
                listener.filterResult(filteredDistrict)
                notifyDataSetChanged()
            }

        }
    }
    interface DistrictFilterListener{
        fun filterResult(districts : List<DistrictModel.Data>)
    }

    fun setDistrictListener(listener: DistrictFilterListener) {
        this.listener = listener
    }
}
