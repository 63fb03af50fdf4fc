package mam.reader.ilibrary.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import mam.reader.ilibrary.databinding.ItemJoinToSchoolListBinding

/**
 * Dropdown rows of the join-to-school form: each item is shown, matched and written back into the
 * field by its toString() (the model's name), and getItem returns the model itself.
 */
abstract class JoinToSchoolListAdapter<T : Any>(private val dataSource: List<T>) : BaseAdapter(), Filterable {

    private var filtered: List<T> = dataSource

    override fun getCount(): Int = filtered.size

    override fun getItem(position: Int): T = filtered[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = ItemJoinToSchoolListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        view.tvListItem.text = filtered[position].toString()
        return view.root
    }

    /**
     * A null or empty query keeps every item; otherwise a case-insensitive substring match.
     */
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.lowercase()
            return FilterResults().apply {
                values = if (query.isNullOrEmpty()) dataSource
                else dataSource.filter { it.toString().lowercase().contains(query) }
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            filtered = results.values as List<T>
            notifyDataSetChanged()
        }
    }
}
