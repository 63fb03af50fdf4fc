/*
 * Binds suggested-friend profiles into RecyclerView rows. onCreateViewHolder inflates a row, and
 * onBindViewHolder casts the element at that position of data to ProfileModel.Data, passes it to
 * the holder's bind, then wires the follow button through initOnClick. Tapping the avatar opens
 * ProfileAct with the profile id directly from the holder. Tapping follow is handed to the
 * adapter's onClickListener with the row position and action code 1, so the follow request itself
 * belongs to that listener. onClickListener is lateinit and must be assigned before the first row
 * binds.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.LetterTile
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.ProfileModel
import mam.reader.ilibrary.databinding.ItemSuggestFriendBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct

class SuggestFriendsAdapter : BaseRecyclerAdapter() {
    lateinit var onClickListener: OnClickListener

    companion object {

    }

    class SuggestFriendViewHolder(
        private val itemSuggestFriendsAdapter: ItemSuggestFriendBinding,

        ) : RecyclerView.ViewHolder(itemSuggestFriendsAdapter.root) {

        //BIND -------------------------------------------------------------------------------------
        fun bind(item: ProfileModel.Data) {
            // Only the row at position 0 shows vZero. Every other position hides it explicitly, so
            // a holder recycled from position 0 does not keep the view.
            when (bindingAdapterPosition) {
                0 -> itemSuggestFriendsAdapter.vZero.visibility = View.VISIBLE
                else -> itemSuggestFriendsAdapter.vZero.visibility = View.GONE
            }
            itemSuggestFriendsAdapter.tvNameSuggestFriend.text = item.name
            // A rebound row (a failed follow, a recycled holder) shows its button, not the spinner.
            itemSuggestFriendsAdapter.btnFollowSuggestFriend.visibility = View.VISIBLE
            itemSuggestFriendsAdapter.pbFollowProgress.visibility = View.GONE

            // A null or empty avatarUrl falls back to a letter tile built from the name. Any other
            // value goes through loadAvatar, which also receives the name.
            if (!item.avatarUrl.isNullOrEmpty()) {
                loadAvatar(
                    item.avatarUrl,
                    itemSuggestFriendsAdapter.ivAvatarSuggestFriend,
                    item.name
                )
            } else {
                itemSuggestFriendsAdapter.ivAvatarSuggestFriend.setImageBitmap(
                    LetterTile.getInstance()
                        .getLetterTitle(item.name)
                )
            }

            // The listener is replaced on every bind, so the lambda captures the item currently
            // shown in this holder. The intent is built with the application context but started
            // from the row's own context.
            itemSuggestFriendsAdapter.ivAvatarSuggestFriend.setOnClickListener {
                val intent = Intent(MocoApp.getAppContext(), ProfileAct::class.java)
                intent.putExtra("user_id", item.id)
                itemView.context.startActivity(intent)
            }
        }

        //INIT ON CLICK ----------------------------------------------------------------------------
        fun initOnClick(onClickListener: OnClickListener) {
            itemSuggestFriendsAdapter.btnFollowSuggestFriend.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION (-1) while the row is being removed or is
                // not yet laid out. Taps in that state are ignored, so -1 never reaches the
                // listener.
                if (bindingAdapterPosition > RecyclerView.NO_POSITION) {
                    // The button is swapped for the spinner before the listener runs. The next
                    // bind of this row swaps them back.
                    itemSuggestFriendsAdapter.pbFollowProgress.visibility = View.VISIBLE
                    itemSuggestFriendsAdapter.btnFollowSuggestFriend.visibility = View.GONE
                    onClickListener.onClick(bindingAdapterPosition, 1)
                }
            }
        }
    }

    //ON CREATE --------------------------------------------------------------------------------
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = ItemSuggestFriendBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return SuggestFriendViewHolder(binding)
    }

    //ON BIND ----------------------------------------------------------------------------------
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only ever creates SuggestFriendViewHolder. If
        // data holds anything other than ProfileModel.Data at i, the cast throws
        // ClassCastException.
        val viewHolder: SuggestFriendViewHolder = holder as SuggestFriendViewHolder
        viewHolder.bind(data[i] as ProfileModel.Data)
        viewHolder.initOnClick(onClickListener)
    }
}
