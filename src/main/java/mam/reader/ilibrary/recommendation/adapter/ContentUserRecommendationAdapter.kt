/*
 * Shows user profiles in a RecyclerView as selectable rows. onCreateViewHolder inflates the row
 * binding and keeps the parent's context for later colour lookups. onBindViewHolder casts the data
 * item at the given position to ProfileModel.Data, and the holder fills in the avatar, name,
 * optional school badge and selection look. The holder then forwards clicks to onClickListener
 * with its current position and a fixed second argument of 1.
 */
package mam.reader.ilibrary.recommendation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.ProfileModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemAddUserBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class ContentUserRecommendationAdapter : BaseRecyclerAdapter() {
    /**
     * This must be assigned before the first row binds, because reading an unset lateinit property
     * throws.
     */
    lateinit var onClickListener: OnClickListener
    /**
     * This is set in onCreateViewHolder, which RecyclerView always calls before it binds that
     * holder.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAddUserBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        context = parent.context
        return SelectableViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as SelectableViewHolder) {
            // Every item in getData() must be a ProfileModel.Data, or this cast throws
            // ClassCastException.
            val data = getData()[position] as ProfileModel.Data
            bind(data, context)
            // A new click lambda is set on each bind and replaces the one from the holder's
            // earlier use.
            initOnClick(onClickListener)
        }
    }

    class SelectableViewHolder(private val itemAddUserBinding: ItemAddUserBinding) :
        RecyclerView.ViewHolder(itemAddUserBinding.root) {

        fun bind(item: ProfileModel.Data, context: Context) {
            val imageUrl = item.avatarUrl
            imageUrl.loadAvatar(itemAddUserBinding.ivAvatarItemAddUser, item.name.toString())
            itemAddUserBinding.tvNameItemAddUser.text = item.name
            // Both branches set visibility because holders are recycled. GONE also frees the
            // badge's space when there is no school.
            if (item.school != null) {
                itemAddUserBinding.tvUserRecommendationBadgeName.visibility = View.VISIBLE
                itemAddUserBinding.tvUserRecommendationBadgeName.text = item.school?.schoolName
            } else {
                itemAddUserBinding.tvUserRecommendationBadgeName.visibility =
                    View.GONE

            }

            // Both branches reset the check icon and the background, so a recycled row never keeps
            // the selection look of another user.
            if (item.userIsChecked) {
                itemAddUserBinding.ivSelectedItemAddUser.visibility = View.VISIBLE
                itemAddUserBinding.rlContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorBackground
                    )
                )
            } else {
                itemAddUserBinding.ivSelectedItemAddUser.visibility = View.GONE
                itemAddUserBinding.rlContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemView.setOnClickListener {
                // The position is read when the click happens, so it reflects any later moves. It
                // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                onClickListener.onClick(bindingAdapterPosition, 1)
            }
        }
    }
}
