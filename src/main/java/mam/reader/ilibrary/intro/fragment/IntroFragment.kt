package mam.reader.ilibrary.intro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * One intro page. IntroAct passes the page's layout (R.layout.intro_1..3) as the "layout_id"
 * argument; the page shows that layout as it is.
 */
class IntroFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(requireArguments().getInt("layout_id"), container, false)
}
