/*
 * Renders the line items of one donation box order, plus a load-more footer; each item shows its
 * title, copy count, unit price, subtotal and a cover picture. onCreateViewHolder picks the item
 * holder or the footer holder by view type. onBindViewHolder binds only item holders from the
 * inherited data list, attaches the shared click listener and leaves the footer untouched. The
 * item holder switches on orderType to reveal exactly one of three cover frames with a matching
 * placeholder, and only BOOK rows may show a destination line. Taps reach the listener only
 * through the row's more icon.
 */
package mam.reader.ilibrary.donation.donation_box.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.LetterTile
import com.zalvivio.core.utils.idrFormat
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.OrderBoxDetailModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemBoxDonationContentBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class DonationBoxDetailAdapter : BaseRecyclerAdapter() {

    /**
     * Read on every item bind, so it must be set before the list first shows items; while unset it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // View type -1 is a regular item row, anything else is the load-more footer
        return when (viewType) {

            -1 -> {
                val binding = ItemBoxDonationContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DonationBoxDetailHolder(binding)

            }
            else -> {
                val binding =
                    ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadMoreHolder(binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders match no branch and are left as inflated, since their layout carries no
        // per-item data.
        when (holder) {
            is DonationBoxDetailHolder -> {
                // Entries at item positions must be OrderBoxDetailModel.Data, or this cast throws
                // ClassCastException.
                holder.bind(data[position] as OrderBoxDetailModel.Data)
                // The listener is attached again on each bind, replacing the one set the last time
                // this recycled view was bound.
                holder.onClick(onClickListener)
            }

        }

    }

    /**
     * Holder for the footer; it keeps the view and nothing is ever bound to it.
     */
    class LoadMoreHolder(private val view: View) : RecyclerView.ViewHolder(view)

    inner class DonationBoxDetailHolder(
        private val itemBoxDonationContentBinding: ItemBoxDonationContentBinding
    ) : RecyclerView.ViewHolder(itemBoxDonationContentBinding.root) {

        /**
         * Each branch sets every shared text field again, because holders are recycled and would
         * otherwise still show the previous item's values. An orderType other than AUDIO, VIDEO or
         * BOOK matches no branch and changes no view.
         */
        fun bind(donationBoxDetailModel: OrderBoxDetailModel.Data) {

            when (donationBoxDetailModel.orderType) {
                "AUDIO" -> {

                    // The subtotal is unit price times copies; for example, 25000 with 4 copies
                    // gives 100000, which is then passed to idrFormat.
                    val subTotalContributionAudio =
                        donationBoxDetailModel.price.times(donationBoxDetailModel.numberOfCopy)

                    itemBoxDonationContentBinding.flCoverVideoItemDonation.isVisible = false
                    itemBoxDonationContentBinding.flCoverBookItemDonation.isVisible = false
                    itemBoxDonationContentBinding.flCoverAudioItemDonation.isVisible = true
                    // Hidden explicitly because a recycled view may still show the destination
                    // line set by an earlier BOOK row.
                    itemBoxDonationContentBinding.tvDestinationItemDonation.isVisible = false

                    itemBoxDonationContentBinding.tvTitleItemDonation.text =
                        donationBoxDetailModel.orderObject.bookTitle

                    itemBoxDonationContentBinding.tvQtyCopyAuthorItemDonation.text =
                        MocoApp.appContext.getString(
                            R.string.label_total_copy,
                            donationBoxDetailModel.numberOfCopy.toString()
                        )

                    // The unit price gets an @ prefix, so a price of 25000 shows as "@" followed
                    // by idrFormat(25000), beside the subtotal line.
                    itemBoxDonationContentBinding.itemContributionsTvPricePcs.text = "@".plus(
                        idrFormat(donationBoxDetailModel.price)
                    )

                    itemBoxDonationContentBinding.tvTotalPriceItemDonation.text =
                        idrFormat(subTotalContributionAudio)

                    val coverUrl = donationBoxDetailModel.orderObject.coverUrl

                    // With a cover URL, the image loads over the audio placeholder; without one, a
                    // letter tile drawn from the title fills the view instead.
                    if (coverUrl != null) {
                        loadImage(
                            coverUrl,
                            itemBoxDonationContentBinding.ivCoverAudioItemDonation,
                            R.drawable.ic_moco_placeholder_audio
                        )
                    } else {
                        itemBoxDonationContentBinding.ivCoverAudioItemDonation.setImageBitmap(
                            LetterTile.getInstance()
                                .getLetterTitle(donationBoxDetailModel.orderObject.bookTitle)
                        )
                    }
                }

                "VIDEO" -> {
                    // Same arithmetic as the audio branch; only the video cover frame is made
                    // visible here.
                    val subTotalContributionVideo =
                        donationBoxDetailModel.price.times(donationBoxDetailModel.numberOfCopy)

                    itemBoxDonationContentBinding.flCoverVideoItemDonation.isVisible = true
                    itemBoxDonationContentBinding.flCoverBookItemDonation.isVisible = false
                    itemBoxDonationContentBinding.flCoverAudioItemDonation.isVisible = false
                    itemBoxDonationContentBinding.tvDestinationItemDonation.isVisible = false

                    itemBoxDonationContentBinding.tvTitleItemDonation.text =
                        donationBoxDetailModel.orderObject.bookTitle

                    itemBoxDonationContentBinding.tvQtyCopyAuthorItemDonation.text =
                        MocoApp.appContext.getString(
                            R.string.label_total_copy,
                            donationBoxDetailModel.numberOfCopy.toString()
                        )

                    itemBoxDonationContentBinding.itemContributionsTvPricePcs.text = "@".plus(
                        idrFormat(donationBoxDetailModel.price)
                    )


                    itemBoxDonationContentBinding.tvTotalPriceItemDonation.text =
                        idrFormat(subTotalContributionVideo)

                    val coverUrl = donationBoxDetailModel.orderObject.coverUrl

                    // A null cover URL falls back to the letter tile, and the video placeholder is
                    // used only while a URL loads.
                    if (coverUrl != null) {
                        loadImage(
                            coverUrl,
                            itemBoxDonationContentBinding.ivCoverVideoItemDonation,
                            R.drawable.ic_moco_placeholder_video
                        )
                    } else {
                        itemBoxDonationContentBinding.ivCoverVideoItemDonation.setImageBitmap(
                            LetterTile.getInstance()
                                .getLetterTitle(donationBoxDetailModel.orderObject.bookTitle)
                        )
                    }
                }

                "BOOK" -> {

                    val subTotalContributionBook =
                        donationBoxDetailModel.price.times(donationBoxDetailModel.numberOfCopy)

                    // The BOOK branch does not set destination visibility here; the epustaka check
                    // at the end of this branch does it.
                    itemBoxDonationContentBinding.flCoverVideoItemDonation.isVisible = false
                    itemBoxDonationContentBinding.flCoverBookItemDonation.isVisible = true
                    itemBoxDonationContentBinding.flCoverAudioItemDonation.isVisible = false

                    itemBoxDonationContentBinding.tvTitleItemDonation.text =
                        donationBoxDetailModel.orderObject.bookTitle

                    itemBoxDonationContentBinding.tvQtyCopyAuthorItemDonation.text =
                        MocoApp.appContext.getString(
                            R.string.label_total_copy,
                            donationBoxDetailModel.numberOfCopy.toString()
                        )

                    itemBoxDonationContentBinding.itemContributionsTvPricePcs.text = "@".plus(
                        idrFormat(donationBoxDetailModel.price)
                    )


                    itemBoxDonationContentBinding.tvTotalPriceItemDonation.text =
                        idrFormat(subTotalContributionBook)

                    val coverUrl = donationBoxDetailModel.orderObject.coverUrl

                    // A null cover URL falls back to the letter tile, and the book placeholder is
                    // used only while a URL loads.
                    if (coverUrl != null) {
                        loadImage(
                            coverUrl,
                            itemBoxDonationContentBinding.ivCoverBookItemDonation,
                            R.drawable.ic_moco_placeholder_book
                        )
                    } else {
                        itemBoxDonationContentBinding.ivCoverBookItemDonation.setImageBitmap(
                            LetterTile.getInstance()
                                .getLetterTitle(donationBoxDetailModel.orderObject.bookTitle)
                        )
                    }

                    // Only BOOK rows show the destination line. It shows the epustaka name when one
                    // is present and is hidden otherwise.
                    if (donationBoxDetailModel.epustaka.epustakaName != null) {
                        itemBoxDonationContentBinding.tvDestinationItemDonation.isVisible = true
                        itemBoxDonationContentBinding.tvDestinationItemDonation.text =
                            itemView.context.getString(
                                R.string.label_epustaka_destination,
                                donationBoxDetailModel.epustaka.epustakaName
                            )
                    } else {
                        itemBoxDonationContentBinding.tvDestinationItemDonation.isVisible = false
                    }
                }
            }

        }

        fun onClick(onClickListener: OnClickListener) {
            itemBoxDonationContentBinding.ivMoreItemDonation.setOnClickListener {
                // bindingAdapterPosition is read when the icon is tapped, not when the row is
                // bound, so it follows later moves in the list; it is NO_POSITION (-1) if the
                // holder is no longer bound. The second argument is always 0.
                onClickListener.onClick(bindingAdapterPosition, 0)
            }
        }
    }

}
