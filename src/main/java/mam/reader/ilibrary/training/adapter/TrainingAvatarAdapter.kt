/*
 * Shows at most four participant avatars for a schedule. When there are more people, the last
 * visible avatar is covered by an overlay with a "+N" count of hidden users. Tapping an avatar
 * opens that user's profile. Tapping the overlay forwards the position to onClickListener.
 */
package mam.reader.ilibrary.training.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.LetterTile
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.ilibrarycore.model.ScheduleStudentModel
import mam.reader.ilibrary.databinding.ItemAvatarBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct

class TrainingAvatarAdapter(private var listItems: List<ScheduleStudentModel.Data>) :
    RecyclerView.Adapter<TrainingAvatarAdapter.TrainingAvatarHolder>() {
    /**
     * maxLength caps the rows shown, and maxLength - 1 is the index that gets the "+N" overlay.
     */
    private var maxLength = 4
    /**
     * These margins are applied only to a row at index maxLength; they start at zero and nothing
     * here changes them.
     */
    private var left = 0
    private var top = 0
    private var right = 0
    private var bottom = 0
    /**
     * The listener must be set before the first bind, because onBindViewHolder passes it on
     * unchecked and an unset lateinit throws.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingAvatarHolder {
        val layoutBinding =
            ItemAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return TrainingAvatarHolder(layoutBinding)
    }

    override fun getItemCount(): Int {
        // Example: with 7 users, subList(0, 4).size gives 4 rows; with 3 users, all 3 are shown.
        return if (listItems.size <= maxLength) {
            listItems.size
        } else listItems.subList(0, 4).size
    }

    class TrainingAvatarHolder(private val itemAvatarBinding: ItemAvatarBinding) :
        RecyclerView.ViewHolder(itemAvatarBinding.root) {

        val ivAvatar: ImageView = itemAvatarBinding.itemIvAvatar
        val ivAvatarTransparent: ImageView = itemAvatarBinding.itemIvAvatarTransparant
        val tvHideUserTotal: TextView = itemAvatarBinding.tvTotal

        fun onClick(onClickListener: OnClickListener) {
            ivAvatarTransparent.setOnClickListener {
                // The overlay reports its current position with 0 as the second argument.
                onClickListener.onClick(bindingAdapterPosition, 0)
            }
        }
    }

    override fun onBindViewHolder(holder: TrainingAvatarHolder, position: Int) {
        val items = listItems[position]

        // When the avatar URL is null, the row falls back to a letter-tile bitmap made from the
        // name.
        if (items.avatarUrl != null) {
            loadAvatar(items.avatarUrl, holder.ivAvatar, items.name)
        } else {
            holder.ivAvatar.setImageBitmap(LetterTile.getInstance().getLetterTitle(items.name))
        }

        if (position == maxLength) {
            setMargins(holder.itemView, left, top, right, bottom)
        }

        // The last visible avatar shows how many users are hidden
        if (listItems.size > maxLength) {
            // Example: with 6 users, position 3 shows "+2". Positions 0 to 2 hide the overlay
            // explicitly, because a recycled holder may still have it visible.
            if (position == (maxLength - 1)) {
                holder.ivAvatarTransparent.visibility = View.VISIBLE
                holder.tvHideUserTotal.visibility = View.VISIBLE
                val engageString = "+${listItems.size - maxLength}"
                holder.tvHideUserTotal.text = engageString
            } else {
                holder.ivAvatarTransparent.visibility = View.GONE
                holder.tvHideUserTotal.visibility = View.GONE
            }
        }

        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK. The user
        // id is taken from the position captured when the row was bound.
        holder.ivAvatar.setOnClickListener {
            val context = MocoApp.getAppContext()
            val intent = Intent(context, ProfileAct::class.java)
            intent.putExtra("user_id", listItems[position].id)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            MocoApp.getAppContext().startActivity(intent)
        }

        holder.onClick(onClickListener)

    }

    private fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }
}
