/*
 * Shows epustaka entries for the donation flow, one row per EpustakaModel.Data, plus a load-more
 * row for any other view type. onCreateViewHolder picks the holder by view type, and
 * onBindViewHolder fills only regular rows from getData(). Each row reports taps through the
 * shared onClickListener, which must be assigned before the first row binds.
 */
package mam.reader.ilibrary.donation.donation_program.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.EpustakaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemEpustakaDonationDetailBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import android.view.View
import kotlin.text.equals

class DonationEpustakaListAdapter : BaseRecyclerAdapter(){

    /**
     * Shared by every row and read in onBindViewHolder, so leaving it unassigned makes the first
     * bind throw UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    class DonationELibraryListHolder(private val itemEpustakaDonationDetailBinding: ItemEpustakaDonationDetailBinding) : RecyclerView.ViewHolder(itemEpustakaDonationDetailBinding.root) {

        /**
         * Recycled holders are rebound with different items, so each branch below sets every
         * colour and text it touches instead of relying on layout defaults.
         */
        fun bind(eLibraryModel: EpustakaModel.Data) {

            // A selected entry gets white text on the primary colour; an unselected one gets a
            // black name, a gray category and a white background.
            if (eLibraryModel.isSelection) {
                itemEpustakaDonationDetailBinding.tvEpustakaName.setTextColor(Color.WHITE)
                itemEpustakaDonationDetailBinding.tvEpustakaCategory.setTextColor(Color.WHITE)
                itemView.setBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.mocoColorPrimary))
            } else {
                itemEpustakaDonationDetailBinding.tvEpustakaName.setTextColor(Color.BLACK)
                itemEpustakaDonationDetailBinding.tvEpustakaCategory.setTextColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorGray))
                itemView.setBackgroundColor(Color.WHITE)
            }


            eLibraryModel.epustakaLogo.loadImage(
                itemEpustakaDonationDetailBinding.ivEpustakaLogo,
                R.drawable.ic_moco_placeholder_epustaka, itemEpustakaDonationDetailBinding.progress)

            itemEpustakaDonationDetailBinding.tvEpustakaName.text = eLibraryModel.epustakaName

            // The stored user_id is compared with createdBy first, so an entry the user created is
            // labelled as their own whatever its category code.
            if (PreferenceManager.getInstance().getString("user_id", "") == eLibraryModel.createdBy) {
                itemEpustakaDonationDetailBinding.tvEpustakaCategory.text =
                    MocoApp.appContext.getString(R.string.donation_my_epustaka)
            } else {
                // Exact, case-sensitive match: "L" gives the institution label and "P" the
                // individual one.
                if (eLibraryModel.epustakaCategory.equals("L")) {
                    itemEpustakaDonationDetailBinding.tvEpustakaCategory.text =
                        MocoApp.appContext.getString(R.string.donation_epustaka_institution)
                } else if (eLibraryModel.epustakaCategory.equals("P")) {
                    itemEpustakaDonationDetailBinding.tvEpustakaCategory.text =
                        MocoApp.appContext.getString(R.string.donation_epustaka_individual)
                } else {
                    // Any other code clears the label so that a recycled row does not keep a
                    // previous item's text.
                    itemEpustakaDonationDetailBinding.tvEpustakaCategory.text = ""
                }
            }
        }

        fun onClick(onClickListener: OnClickListener) {
            // bindingAdapterPosition is read when the tap happens, not at bind time, so it follows
            // moves made after binding; the second argument is always 0.
            itemView.setOnClickListener {
                onClickListener.onClick(
                    bindingAdapterPosition,
                    0
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -1 is the view type of a regular item; anything else is the load-more row
        return if (viewType == -1) {
            val itemDonationListBinding = ItemEpustakaDonationDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            DonationELibraryListHolder(itemDonationListBinding)
        } else {
            val itemLoadingBinding = ItemLoadMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            LoadMoreHolder(itemLoadingBinding.root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DonationELibraryListHolder) {
            // The cast assumes the item at this position is EpustakaModel.Data; load-more rows are
            // skipped entirely.
            holder.bind(getData().get(position) as EpustakaModel.Data)
            holder.onClick(onClickListener)
        }
    }

    /**
     * Holds the inflated load-more layout with no binding logic; onBindViewHolder never fills it.
     */
    class LoadMoreHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {

    }
}
