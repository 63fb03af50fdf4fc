/*
 * Inflates the charity donation-program layout into a view binding and releases it again on
 * unbind. initView is empty, so no listeners, data or behaviour are attached to this layout here.
 */
package mam.reader.ilibrary.donation.donation_program.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalvivio.core.view.BaseBindingFragment

import mam.reader.ilibrary.databinding.FragmentDonationProgramCharityBinding

class DonationProgramCharityFragment: BaseBindingFragment() {

    private var _fragmentDonationProgramCharityBinding : FragmentDonationProgramCharityBinding? = null
    /**
     * Non-null accessor that throws if read before bindFragment sets the binding or after
     * unbindFragment clears it.
     */
    private val fragmentDonationProgramCharityBinding get() = _fragmentDonationProgramCharityBinding!!

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentDonationProgramCharityBinding = FragmentDonationProgramCharityBinding.inflate(inflater, container, false)
        return fragmentDonationProgramCharityBinding.root
    }

    override fun unbindFragment() {
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance may still exist.
        _fragmentDonationProgramCharityBinding = null
    }

    /**
     * Intentionally empty, so nothing is loaded or wired for this layout.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {

    }
}
