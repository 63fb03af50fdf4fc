/*
 * Shows a list of users to pick from, marking each user's selection state and role badge. View
 * type -1 gets a selectable user row and any other type gets a load-more row. onBindViewHolder
 * binds only user rows, passing the ProfileModel.Data at that position together with the context
 * saved in onCreateViewHolder, and then wires the row click. Selection is not changed here: a
 * click only reports the position with action code 1 through onClickListener, and the row reflects
 * userIsChecked the next time it is bound.
 */
package mam.reader.ilibrary.epustaka.adapter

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
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class EpustakaListAddMemberAdapter : BaseRecyclerAdapter() {

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any holder can be bound, so
     * it is set by the time onBindViewHolder reads it.
     */
    private lateinit var context: Context
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAddUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context

        return if (viewType == -1) {
            SelectableViewHolder(binding)
        } else {
            val bindingLoadMore = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadMoreViewHolder(bindingLoadMore)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SelectableViewHolder -> {
                val item = getData()[position] as ProfileModel.Data
                holder.bind(item, context)
                // Called on every bind, so a reused holder's click listener is replaced each time.
                holder.initOnClick(onClickListener)
            }
        }
    }

    class SelectableViewHolder(private val itemAddUserBinding: ItemAddUserBinding) : RecyclerView.ViewHolder(itemAddUserBinding.root) {

        fun bind(item: ProfileModel.Data, context: Context) {
            loadAvatar(item.avatarUrl, itemAddUserBinding.ivAvatarItemAddUser, item.name.toString())
            itemAddUserBinding.tvNameItemAddUser.text = item.name

            //getBadgeName
            val role = when (item.roleCode) {
                // Maps roleCode to a label. Code 303 prefers gradeName and falls back to "Siswa",
                // and any unlisted code gives "??".
                999 -> "Pengelola"
                304 -> "Guru"
                303 -> item.gradeName ?: "Siswa"
                302 -> "Wali Murid"
                305 -> "Pengurus Sekolah"
                306 -> "Kepala Sekolah"
                315 -> "Wali Kelas"
                316 -> "Pustakawan/Pustakawati"
                310 -> "Penjual"
                307 -> "Pengelola Konten"
                312 -> "Komunikasi Pemasaran"
                313 -> "Penunjang"
                301 -> "Pengguna Umum"
                else -> "??"
            }
            val schoolName = item.schoolName.toString()

            // The badge is hidden for code 999 and for unknown codes. Any other role shows "role -
            // schoolName"; for example, code 304 with school "SD 1" gives "Guru - SD 1".
            val hasSchoolName = role == "Pengelola" || role == "??"
            if (hasSchoolName) {
                itemAddUserBinding.tvUserRecommendationBadgeName.visibility = View.GONE
            } else {
                val roleSchoolName = "$role - $schoolName"
                itemAddUserBinding.tvUserRecommendationBadgeName.text = roleSchoolName
                itemAddUserBinding.tvUserRecommendationBadgeName.visibility = View.VISIBLE
            }

            // A checked user gets the selected icon and the colorBackground fill, while an
            // unchecked one hides the icon and goes back to white. Setting both states explicitly
            // keeps a reused row from carrying over a previous user's look.
            if (item.userIsChecked) {
                itemAddUserBinding.ivSelectedItemAddUser.visibility = View.VISIBLE
                itemAddUserBinding.rlContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground))
            } else {
                itemAddUserBinding.ivSelectedItemAddUser.visibility = View.GONE
                itemAddUserBinding.rlContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemAddUserBinding.root.setOnClickListener {
                // Reports the bindingAdapterPosition current at click time, with action code 1.
                onClickListener.onClick(bindingAdapterPosition, 1)
            }
        }
    }

    class LoadMoreViewHolder(itemLoadMoreBinding: ItemLoadMoreBinding) : RecyclerView.ViewHolder(itemLoadMoreBinding.root)
}
