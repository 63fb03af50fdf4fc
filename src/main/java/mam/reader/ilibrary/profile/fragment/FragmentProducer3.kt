/*
 * Acts as a no-argument function that returns the same wrapped Fragment instance on every call.
 */
package mam.reader.ilibrary.profile.fragment

import androidx.fragment.app.Fragment

class FragmentProducer3(
    private val fragment: Fragment
    ) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
