/*
 * Fills a RecyclerView from the inherited data list with two row kinds: teacher rows and a
 * load-more row. A teacher row shows the name, a joined list of subjects, an avatar and follow or
 * unfollow buttons. Taps on those buttons go to onClickListener with action code 1 for follow or 2
 * for unfollow. A partial rebind with payload 3 refreshes only the button state from the item's
 * followed flag.
 */
package mam.reader.ilibrary.teacher.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.TeacherListModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemProfileUserFollowBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct

class TeacherListAdapter : BaseRecyclerAdapter() {
    companion object {}

    /**
     * Must be assigned before any teacher row is bound, because both bind overloads pass it to
     * itemClick. Reading it while unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType -1 gets a teacher row; any other value gets a load-more row, which has no bound
        // content.
        if (viewType == -1) {
            val binding = ItemProfileUserFollowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return UserFollowerHolder(binding)
        } else {
            val binding = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LoadMoreHolder(binding)
        }
    }

    /**
     * RecyclerView calls this overload for every bind. It always does a full bind first; payloads
     * then only adjust the buttons afterwards.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only teacher rows are filled; load-more holders are left as inflated.
        if (holder is UserFollowerHolder) {
            holder.bind(data[position] as TeacherListModel.Data)
            holder.itemClick(onClickListener)
            if (payloads.isNotEmpty()) {
                payloads.forEach {
                    // payload 3 refreshes only the follow buttons
                    if (it == 3) {
                        if ((data[position] as TeacherListModel.Data).followed) {
                            holder.itemProfileUserFollowBinding.btnFollowUserItemFollow.visibility =
                                View.GONE
                            holder.itemProfileUserFollowBinding.btnUnfollowUserItemFollow.visibility =
                                View.VISIBLE
                        } else {
                            holder.itemProfileUserFollowBinding.btnFollowUserItemFollow.visibility =
                                View.VISIBLE
                            holder.itemProfileUserFollowBinding.btnUnfollowUserItemFollow.visibility =
                                View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Same full bind as the payload overload, without any payload handling.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserFollowerHolder) {
            holder.bind(data[position] as TeacherListModel.Data)
            holder.itemClick(onClickListener)
        }
    }

    class LoadMoreHolder(itemLoadMoreBinding: ItemLoadMoreBinding) :
        RecyclerView.ViewHolder(itemLoadMoreBinding.root)

    class UserFollowerHolder(val itemProfileUserFollowBinding: ItemProfileUserFollowBinding) :
        RecyclerView.ViewHolder(itemProfileUserFollowBinding.root) {

        /**
         * Subjects are joined by prefixing each name with ", " and dropping the first two
         * characters. For example, Math and Art give ", Math, Art", which becomes "Math, Art". The
         * text is rewritten on every loop pass, so the last pass leaves the full list. A null or
         * empty list shows the no-information label instead.
         */
        fun bind(teacherListModel: TeacherListModel.Data) {
            itemProfileUserFollowBinding.tvNameUserItemFollow.text = teacherListModel.name
            if (!teacherListModel.subject.isNullOrEmpty()) {
                var subject = ""
                for (i in teacherListModel.subject!!) {
                    subject += ", " + i.subjectName
                    itemProfileUserFollowBinding.tvStatusUserItemFollow.text =
                        subject.substring(2, subject.length)
                    itemProfileUserFollowBinding.tvStatusUserItemFollow.visibility = View.VISIBLE
                }
            } else {
                itemProfileUserFollowBinding.tvStatusUserItemFollow.text =
                    itemView.context.getString(R.string.label_no_information_yet)
                itemProfileUserFollowBinding.tvStatusUserItemFollow.visibility = View.VISIBLE
            }
            val avatarUrl = teacherListModel.avatarUrl
            loadAvatar(avatarUrl, itemProfileUserFollowBinding.ivAvatarUserItemFollow, teacherListModel.name)
            // Button visibility depends on who is signed in, so it is recomputed on every bind.
            validateFollowed(teacherListModel)
            // Tapping the row opens ProfileAct, passing this teacher's id under the "user_id"
            // extra.
            itemView.setOnClickListener {
                itemView.context.startActivity(
                    Intent(
                        itemView.context,
                        ProfileAct::class.java
                    ).putExtra("user_id", teacherListModel.id)
                )
            }
        }

        /**
         * If this row's id equals the stored "user_id" preference, both buttons are hidden.
         * Otherwise the followed flag shows unfollow when true and follow when false.
         */
        private fun validateFollowed(data: TeacherListModel.Data) {
            if (data.id == PreferenceManager.getInstance()
                    .getString("user_id", "")
            ) {
                itemProfileUserFollowBinding.btnFollowUserItemFollow.visibility = View.GONE
                itemProfileUserFollowBinding.btnUnfollowUserItemFollow.visibility = View.GONE
            } else if (data.followed) {
                itemProfileUserFollowBinding.btnFollowUserItemFollow.visibility = View.GONE
                itemProfileUserFollowBinding.btnUnfollowUserItemFollow.visibility = View.VISIBLE
            } else {
                itemProfileUserFollowBinding.btnFollowUserItemFollow.visibility = View.VISIBLE
                itemProfileUserFollowBinding.btnUnfollowUserItemFollow.visibility = View.GONE
            }
        }

        /**
         * Called on every bind, so each new listener replaces the one set for the previous item.
         * bindingAdapterPosition is read when the tap happens, not when the listener is set, so it
         * matches the row's current place even after items move.
         */
        fun itemClick(onClickListener: OnClickListener) {
            itemProfileUserFollowBinding.btnFollowUserItemFollow.setOnClickListener {
                return@setOnClickListener onClickListener.onClick(
                    bindingAdapterPosition,
                    1
                )
            }
            itemProfileUserFollowBinding.btnUnfollowUserItemFollow.setOnClickListener {
                return@setOnClickListener onClickListener.onClick(
                    bindingAdapterPosition,
                    2
                )
            }
        }
    }
}
