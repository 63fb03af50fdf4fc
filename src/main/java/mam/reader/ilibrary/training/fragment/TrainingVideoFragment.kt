/*
 * Hosts the training video screen: it inflates the layout binding and drops it on unbind, and
 * initView sets nothing up, so the screen shows only the static layout.
 */
package mam.reader.ilibrary.training.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalvivio.core.view.BaseBindingFragment

import mam.reader.ilibrary.databinding.FragmentTrainingVideoBinding

class TrainingVideoFragment : BaseBindingFragment() {
    private var _fragmentTrainingVideoBinding: FragmentTrainingVideoBinding? = null
    /**
     * Throws if read before bindFragment or after unbindFragment.
     */
    private val fragmentTrainingVideoBinding get() = _fragmentTrainingVideoBinding!!

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentTrainingVideoBinding =
            FragmentTrainingVideoBinding.inflate(inflater, container, false)

        return fragmentTrainingVideoBinding.root
    }

    override fun unbindFragment() {
        _fragmentTrainingVideoBinding = null
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }
}
