/*
 * Shows a one-button acknowledgement sheet whose title, description and label come from the
 * constructor. Tapping the button calls onYes, and the sheet does not close itself. The
 * constructor values are not saved, so onCreate closes a restored instance.
 */
package mam.reader.ilibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mam.reader.ilibrary.databinding.DialogBottomSheetOkBinding

class BottomSheetOk(
        private val title: String = "",
        private val description: String = "",
        private val btnYes: String = "",
): BottomSheetDialogFragment() {
    /**
     * A sheet that the system rebuilds after a rotation or a restore has lost its texts and listener,
     * so it closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Must be set on each new instance before the button is tapped, or the lateinit read throws.
     */
    private lateinit var listener: OnClickListener
    fun setListener(listener: OnClickListener) { this.listener = listener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DialogBottomSheetOkBinding.inflate(inflater, container, false)
        binding.tvTitle.text = title
        binding.tvDescription.text = description
        binding.btnYes.text = btnYes

        binding.btnYes.setOnClickListener {
            listener.onYes()
        }

        return binding.root
    }

    interface OnClickListener {
        fun onYes()
    }
}
