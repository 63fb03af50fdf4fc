package mam.reader.ilibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mam.reader.ilibrary.databinding.DialogBottomSheetBinding

/**
 * Single-button sheet where the confirm button is hidden and only the cancel button, labelled
 * btnClose, reports back.
 */
class BottomSheetInfo(
        private val title: String,
        private val description: String,
        private val btnClose: String
): BottomSheetDialogFragment() {

    /**
     * Must be assigned before the cancel button is tapped, or access throws.
     */
    lateinit var listener: OnClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBottomSheetBinding.inflate(inflater, container, false)
        binding.tvTitle.text = title
        binding.tvDescription.text = description
        binding.btnCancel.text = btnClose
        binding.btnYes.visibility = View.GONE

        binding.btnCancel.setOnClickListener {
            listener.onCancel()
        }

        return binding.root
    }

    interface OnClickListener {
        fun onCancel()
    }

}
