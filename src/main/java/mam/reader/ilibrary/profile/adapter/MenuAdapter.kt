/*
 * Feeds a list-style view with menu rows, each made of an icon and a title. Both are taken as
 * resource ids from DynamicMenu.Data.
 */
package mam.reader.ilibrary.profile.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zalvivio.ilibrarycore.model.DynamicMenu
import mam.reader.ilibrary.databinding.ItemMenuBinding

class MenuAdapter(
    private val context: Context,
    private var menuList: List<DynamicMenu.Data>
) : BaseAdapter() {

    override fun getCount() = menuList.size

    override fun getItem(position: Int) = menuList[position]

    override fun getItemId(position: Int) = position.toLong()

    /**
     * A new row is inflated on every call and convertView is never reused. The annotation silences
     * the lint warning about that.
     */
    @SuppressLint("ViewHolder")
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val data = menuList[position]
        val layoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val binding = ItemMenuBinding.inflate(
            layoutInflater, parent, false
        )
        binding.ivIcon.setImageResource(data.icon)

        // If displayName is not a string resource, the error is printed and the title keeps the
        // layout's default text.
        try {
            binding.tvMenuTitle.text = context.getString(data.displayName)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
        return binding.root
    }
}
