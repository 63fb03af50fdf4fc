/*
 * Renders a list of notifications in a RecyclerView, with a load-more row for any view type other
 * than -1. onBindViewHolder fills only notification rows: it wires their clicks to the shared
 * onClickListener, then binds the item at that position from getData(). Each row picks its avatar
 * and name by senderType, builds its text from title and message, and gets a tinted background
 * while unread. Because holders are recycled, bind sets every view state in both branches.
 */
package mam.reader.ilibrary.notification.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.convertTimeAgoNotification
import com.zalvivio.core.utils.getHtml
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.NotificationModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemNotificationBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class NotificationAdapter : BaseRecyclerAdapter() {

    /**
     * Must be assigned before the first notification row is bound, or onBindViewHolder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type -1 inflates a notification row; every other value gets the load-more row.
        return if (viewType == -1) {
            val viewHolder = ItemNotificationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            Holder(viewHolder)
        } else {
            val viewLoadMore =
                ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadMoreHolder(viewLoadMore)
        }
    }

    /**
     * Bind [View] with holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // LoadMoreHolder rows are left as inflated, and getData() is never read for them.
        if (holder is Holder) {
            // The click listeners are set again on each bind, so a recycled holder always reports
            // to the current listener.
            holder.itemClick(onClickListener)
            holder.bind(getData()[position] as NotificationModel.Data)
        }
    }

    companion object

    class Holder(private val itemNotificationBinding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(itemNotificationBinding.root) {
        fun bind(item: NotificationModel.Data) {
            // The top spacer appears only on the first row; the else branch hides a spacer left
            // visible on a recycled holder.
            if (bindingAdapterPosition == 0) {
                itemNotificationBinding.vPositionZero.visibility = View.VISIBLE
            } else {
                itemNotificationBinding.vPositionZero.visibility = View.GONE
            }
            // "EDOO" shows the app icon and the admin label, "SCHOOL" loads the sender's logo, and
            // any other value, null included, loads the sender's avatar.
            when (item.senderType) {
                "EDOO" -> {
                    itemNotificationBinding.civUser.setImageResource(R.mipmap.ic_launcher_moco_round)
                    itemNotificationBinding.tvName.text =
                        MocoApp.appContext.getString(R.string.label_admin_moco_library)
                }
                "SCHOOL" -> {
                    loadAvatar(
                        item.sender?.logoUrl,
                        itemNotificationBinding.civUser,
                        item.sender?.name
                    )
                    itemNotificationBinding.tvName.text = item.sender?.name
                }
                else -> {
                    loadAvatar(
                        item.sender?.avatarUrl,
                        itemNotificationBinding.civUser,
                        item.sender?.name
                    )
                    itemNotificationBinding.tvName.text = item.sender?.name
                }
            }
            // updatedAt must be non-null, or the !! throws while binding.
            itemNotificationBinding.tvTime.text = item.updatedAt!!.convertTimeAgoNotification()

            if (item.title != null) {
                // With title "New" and message "Hi" the HTML is <b>New</b> "Hi", which shows a
                // bold title followed by the quoted message.
                val desc = if (item.message != null) "<b>${item.title}</b> \"${item.message}\"" else "<b>${item.title}</b>"
                itemNotificationBinding.tvDescription.text = desc.getHtml()
            } else {
                // Without a title, message must be non-null or the !! throws.
                itemNotificationBinding.tvDescription.text = item.message!!.getHtml()
            }

            // A null isRead counts as unread, just like false.
            if (item.isRead != true) {
                // The primary color gets alpha 47 of 255, which gives a faint tint that marks
                // unread rows.
                val c = ColorUtils.setAlphaComponent(
                    ContextCompat.getColor(
                        itemNotificationBinding.root.context,
                        R.color.mocoColorPrimary
                    ),
                    47
                )
                itemNotificationBinding.llView.setBackgroundColor(c)
            } else {
                // Read rows are reset to white so they lose any tint left on a recycled holder.
                itemNotificationBinding.llView.setBackgroundColor(
                    ContextCompat.getColor(
                        MocoApp.appContext,
                        android.R.color.white
                    )
                )
            }
        }

        fun itemClick(listener: OnClickListener) {
            // 2 opens the notification detail, 1 opens the sender
            itemNotificationBinding.llView.setOnClickListener {
                // bindingAdapterPosition is read when the click happens, so it gives the row's
                // current position rather than the one it had at bind time.
                listener.onClick(bindingAdapterPosition, 2)
            }

            itemNotificationBinding.civUser.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 1)
            }

            itemNotificationBinding.tvName.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 1)
            }
        }
    }

    /**
     * Holds the load-more view only, with no binding logic.
     */
    class LoadMoreHolder(itemLoadMoreBinding: ItemLoadMoreBinding) :
        RecyclerView.ViewHolder(itemLoadMoreBinding.root)
}
