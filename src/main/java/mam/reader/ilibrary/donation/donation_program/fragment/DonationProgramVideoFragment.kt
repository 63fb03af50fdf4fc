/*
 * Inflates the video donation-program layout into a view binding and clears it on unbind. initView
 * is empty, so this fragment attaches no listeners or data to the layout.
 */
package mam.reader.ilibrary.donation.donation_program.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalvivio.core.view.BaseBindingFragment

import mam.reader.ilibrary.databinding.FragmentDonationProgramVideoBinding

class DonationProgramVideoFragment: BaseBindingFragment() {

    private var _fragmentDonationProgramVideoBinding : FragmentDonationProgramVideoBinding? = null
    /**
     * Non-null accessor that throws if read before bindFragment sets the binding or after
     * unbindFragment clears it.
     */
    private val fragmentDonationProgramVideoBinding get() = _fragmentDonationProgramVideoBinding!!

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentDonationProgramVideoBinding = FragmentDonationProgramVideoBinding.inflate(inflater, container, false)
        return fragmentDonationProgramVideoBinding.root
    }

    override fun unbindFragment() {
        // Clearing the reference lets the old view hierarchy be collected while the fragment
        // instance itself may still exist.
        _fragmentDonationProgramVideoBinding = null
    }

    /**
     * Intentionally empty, so no listeners or data loading are attached to this layout.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {

    }
}
