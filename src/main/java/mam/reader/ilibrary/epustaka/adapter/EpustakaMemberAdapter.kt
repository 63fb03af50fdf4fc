/*
 * Renders a list of e-library members as profile rows, with an optional load-more row, and reports
 * row and button taps through a shared click callback. The adapter creates a user row for view
 * type -1 and a plain load-more row for any other type. When a user row is bound, UserHolder fills
 * in the name, role text, avatar and one of two action buttons, then wires its three click
 * targets. The loadFrom value given to the constructor is passed to every bind and decides which
 * button shows.
 */
package mam.reader.ilibrary.epustaka.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.MemberELibraryListModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemProfileUserFollowBinding
import mam.reader.ilibrary.interfaces.OnClickListener

/**
 * loadFrom stays fixed for the adapter's lifetime, so every user row gets the same button mode: 53
 * shows the add button, 63 shows the drop button, and any other value shows neither.
 */
class EpustakaMemberAdapter(private var loadFrom: Int): BaseRecyclerAdapter() {

    /**
     * This must be set before the first user row is bound, because onBindViewHolder reads it and
     * an unset lateinit property throws.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> {
                val itemProfileUserBinding =
                    ItemProfileUserFollowBinding.inflate(
                        LayoutInflater.from(container.context),
                        container,
                        false
                    )
                UserHolder(itemProfileUserBinding)
            }

            else -> {
                val loadMoreBinding = ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(container.context),
                    container,
                    false
                )
                LoadMoreHolder(loadMoreBinding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only user rows are bound; a load-more row keeps its inflated layout unchanged.
        when (holder) {
            is UserHolder -> {
                // The cast assumes the item at a user-row position is a
                // MemberELibraryListModel.Data, so any other item type at that position throws
                // ClassCastException.
                holder.bind(data[position] as MemberELibraryListModel.Data, loadFrom)
                holder.itemClick(onClickListener)
            }
        }
    }

    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)

    class UserHolder(private val itemProfileUserFollowBinding: ItemProfileUserFollowBinding) :
        RecyclerView.ViewHolder(itemProfileUserFollowBinding.root) {
        fun bind(userModel: MemberELibraryListModel.Data, loadFrom: Int) {
            itemProfileUserFollowBinding.apply {
                tvNameUserItemFollow.text = userModel.name
                // The role code is mapped to a display label. Code 303 prefers the grade name and
                // falls back to "Siswa", and an unlisted code becomes "??". For example, 303 with
                // a null gradeName gives "Siswa".
                val roleLabel =  when(userModel.roleCode){
                    303 -> userModel.gradeName ?: "Siswa"
                    999 -> "Pengelola"
                    301 -> "Pengguna Umum"
                    302 -> "Wali Murid"
                    304 -> "Guru"
                    305 -> "Pengurus Sekolah"
                    306 -> "Kepala Sekolah"
                    307 -> "Pengelola Konten"
                    310 -> "Penjual"
                    312 -> "Komunikasi Pemasaran"
                    313 -> "Penunjang"
                    315 -> "Wali Kelas"
                    316 -> "Pustakawan/Pustakawati"
                    else -> "??"
                }
                val shoolName = "${userModel.schoolName}"

                // Rows labelled "Pengelola" or "??" get no status line at all.
                if (roleLabel == "Pengelola" || roleLabel == "??") {
                    tvStatusUserItemFollow.visibility = View.GONE
                } else {
                    // Most labels are shown as "label - school", but two use a string resource
                    // instead. For example, roleCode 304 ("Guru") produces the school_admin string
                    // followed by " - " and the school name.
                    val statusRole = if(roleLabel == "Guru") "${itemProfileUserFollowBinding.root.context.getString(
                        R.string.school_admin)} - $shoolName" else if(roleLabel == "Pengurus Sekolah") "${itemProfileUserFollowBinding.root.context.getString(
                        R.string.pengurus_sekolah)} - $shoolName" else "$roleLabel - $shoolName"

                    tvStatusUserItemFollow.text = statusRole
                }

                // Both buttons are hidden first because holders are recycled. Without this, a row
                // could keep a button that was made visible for an earlier item.
                btnFollowUserItemFollow.visibility = View.GONE
                btnUnfollowUserItemFollow.visibility = View.GONE
                when (loadFrom) {
                    53 -> {
                        btnFollowUserItemFollow.visibility = View.VISIBLE
                        btnFollowUserItemFollow.text = itemView.context.getString(R.string.label_add_to_e_library_member)
                    }

                    63 -> {
                        // No drop button is shown on the row whose id equals the stored "user_id"
                        // preference. An empty default means the check passes for any non-empty
                        // id.
                        if(userModel.id != PreferenceManager.getInstance().getString("user_id","")){
                            btnUnfollowUserItemFollow.visibility = View.VISIBLE
                            btnUnfollowUserItemFollow.text = itemView.context.getString(R.string.label_drop_from_e_library_member)
                        }
                    }
                }

                val avatarUrl = userModel.avatarUrl
                loadAvatar(avatarUrl, ivAvatarUserItemFollow, userModel.name)
            }
        }

        /**
         * Each tap sends the row position plus a code: 1 for the add button, 2 for the drop
         * button, 3 for the whole row.
         */
        fun itemClick(onClickListener: OnClickListener) {
            itemProfileUserFollowBinding.apply {
                btnFollowUserItemFollow.setOnClickListener {
                    // bindingAdapterPosition is read when the tap happens, not when the row is
                    // bound, so it reflects the row's current place in the list.
                    onClickListener.onClick(bindingAdapterPosition, 1)
                }

                btnUnfollowUserItemFollow.setOnClickListener {
                    onClickListener.onClick(bindingAdapterPosition, 2)
                }

                root.setOnClickListener {
                    onClickListener.onClick(bindingAdapterPosition, 3)
                }
            }
        }

    }
}
