/*
 * Inflates the audio donation-program layout into a view binding and drops that binding on unbind.
 * initView is empty, so this fragment wires no listeners or data to the layout.
 */
package mam.reader.ilibrary.donation.donation_program.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalvivio.core.view.BaseBindingFragment

import mam.reader.ilibrary.databinding.FragmentDonationProgramAudioBinding

class DonationProgramAudioFragment: BaseBindingFragment() {

    private var _fragmentDonationProgramAudioBinding : FragmentDonationProgramAudioBinding? = null
    /**
     * Non-null accessor that throws if read before bindFragment sets the binding or after
     * unbindFragment clears it.
     */
    private val fragmentDonationProgramAudioBinding get() = _fragmentDonationProgramAudioBinding!!

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentDonationProgramAudioBinding = FragmentDonationProgramAudioBinding.inflate(inflater, container, false)
        return fragmentDonationProgramAudioBinding.root
    }

    override fun unbindFragment() {
        // Clearing the reference lets the old view hierarchy be collected while the fragment
        // instance itself may still exist.
        _fragmentDonationProgramAudioBinding = null
    }

    /**
     * Intentionally empty, so no listeners or data loading are attached to this layout.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {

    }
}
