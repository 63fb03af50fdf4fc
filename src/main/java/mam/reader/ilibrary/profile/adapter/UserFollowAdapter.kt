/*
 * Binds a list of user profiles into rows showing name, school, avatar and follow/unfollow
 * buttons, with a load-more row for other view types. Each bind fills the row through
 * UserFollowerHolder.bind and then wires the buttons and the row to the shared onClickListener
 * using action codes 1, 2 and 3. A partial rebind carrying payload 4 re-applies the button state
 * from the item's followed flag.
 */
package mam.reader.ilibrary.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.LetterTile
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.ProfileModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemProfileUserFollowBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class UserFollowAdapter(private var loadFrom: Int) : BaseRecyclerAdapter() {
    /**
     * Must be assigned before the first row binds, because both onBindViewHolder overloads pass it
     * to itemClick and reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // View type -1 builds the profile row. Any other value builds the load-more row, which is
        // never bound and only shows its layout.
        return if (i == -1) {
            val itemProfileUserFollowBinding = ItemProfileUserFollowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            UserFollowerHolder(itemProfileUserFollowBinding)
        } else {
            val itemLoadMoreBinding = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadMoreHolder(itemLoadMoreBinding.root)
        }
    }

    /**
     * The row is fully rebound first, so payloads only add to it. Payload 4 sets the buttons from
     * followed alone, and any other payload value is ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int, payloads: MutableList<Any>) {
        when (holder) {
            is UserFollowerHolder -> {
                holder.bind(getData()[i] as ProfileModel.Data, loadFrom)
                holder.itemClick(onClickListener)
                if (payloads.isNotEmpty()) {
                    for (payload in payloads) {
                        when (payload) {
                            4 -> {
                                if ((getData()[i] as ProfileModel.Data).followed) {
                                    holder.itemProfileUserFollowBinding.btnFollowUserItemFollow.visibility = View.GONE
                                    holder.itemProfileUserFollowBinding.btnUnfollowUserItemFollow.visibility = View.VISIBLE
                                } else {
                                    holder.itemProfileUserFollowBinding.btnFollowUserItemFollow.visibility = View.VISIBLE
                                    holder.itemProfileUserFollowBinding.btnUnfollowUserItemFollow.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * LoadMoreHolder falls through the when untouched. A profile row's item must be
     * ProfileModel.Data, or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder) {
            is UserFollowerHolder -> {
                holder.bind(getData()[i] as ProfileModel.Data, loadFrom)
                holder.itemClick(onClickListener)
            }
        }
    }

    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)

    class UserFollowerHolder(val itemProfileUserFollowBinding: ItemProfileUserFollowBinding) : RecyclerView.ViewHolder(itemProfileUserFollowBinding.root) {
        fun bind(userModel: ProfileModel.Data, i: Int) {
            itemProfileUserFollowBinding.tvNameUserItemFollow.text = userModel.name
            // GONE rather than INVISIBLE, so the row collapses when there is no school.
            if (userModel.school != null) {
                itemProfileUserFollowBinding.tvStatusUserItemFollow.visibility = View.VISIBLE
                itemProfileUserFollowBinding.tvStatusUserItemFollow.text = userModel.school!!.schoolName
            } else {
                itemProfileUserFollowBinding.tvStatusUserItemFollow.visibility = View.GONE
            }

            val avatarUrl = userModel.avatarUrl
            // With no avatar URL, a letter tile bitmap built from the user's name is shown
            // instead.
            if (avatarUrl != null) {
                loadAvatar(avatarUrl, itemProfileUserFollowBinding.ivAvatarUserItemFollow, userModel.name)
            } else {
                itemProfileUserFollowBinding.ivAvatarUserItemFollow.setImageBitmap(LetterTile.getInstance().getLetterTitle(userModel.name))
            }

            validateFollowed(userModel)
        }

        /**
         * Hides both buttons on the signed-in user's own row (an exact, case-sensitive match
         * against the stored user_id) and when the social_friendship_feature resource is false.
         * Otherwise only one button shows: unfollow for followed users, follow for the rest.
         */
        private fun validateFollowed(data: ProfileModel.Data) {
            if (data.id.equals(PreferenceManager.getInstance().getString("user_id", ""), false)) {
                itemProfileUserFollowBinding.btnFollowUserItemFollow.visibility = View.GONE
                itemProfileUserFollowBinding.btnUnfollowUserItemFollow.visibility = View.GONE
            } else {
                if (itemProfileUserFollowBinding.root.context.resources.getBoolean(R.bool.social_friendship_feature)) {
                    if (data.followed) {
                        itemProfileUserFollowBinding.btnFollowUserItemFollow.visibility = View.GONE
                        itemProfileUserFollowBinding.btnUnfollowUserItemFollow.visibility = View.VISIBLE
                    } else {
                        itemProfileUserFollowBinding.btnFollowUserItemFollow.visibility = View.VISIBLE
                        itemProfileUserFollowBinding.btnUnfollowUserItemFollow.visibility = View.GONE
                    }
                } else {
                    itemProfileUserFollowBinding.btnFollowUserItemFollow.visibility = View.GONE
                    itemProfileUserFollowBinding.btnUnfollowUserItemFollow.visibility = View.GONE
                }
            }
        }

        /**
         * Codes sent to the listener are 1 for follow, 2 for unfollow and 3 for a row tap. The
         * position is read at click time, so it tracks moves in the list.
         */
        fun itemClick(onClickListener: OnClickListener) {
            itemProfileUserFollowBinding.btnFollowUserItemFollow.setOnClickListener { onClickListener.onClick(this@UserFollowerHolder.bindingAdapterPosition, 1) }
            itemProfileUserFollowBinding.btnUnfollowUserItemFollow.setOnClickListener { onClickListener.onClick(this@UserFollowerHolder.bindingAdapterPosition, 2) }
            itemProfileUserFollowBinding.root.setOnClickListener { onClickListener.onClick(this@UserFollowerHolder.bindingAdapterPosition, 3) }
        }
    }
}
