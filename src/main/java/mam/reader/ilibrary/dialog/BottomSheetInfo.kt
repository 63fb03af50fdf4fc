package mam.reader.ilibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mam.reader.ilibrary.databinding.DialogBottomSheetBinding

/**
 * Single-button sheet where the confirm button is hidden and only the cancel button, labelled
 * closeButton, reports back.
 */
class BottomSheetInfo(
        private val title: String = "",
        private val desc: String = "",
        private val closeButton: String = ""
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
     * Must be assigned before the cancel button is tapped, or access throws.
     */
    private lateinit var listener: OnClickListener
    fun setListener(listener: OnClickListener) { this.listener = listener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBottomSheetBinding.inflate(inflater, container, false)
        binding.tvTitle.text = title
        binding.tvDescription.text = desc
        binding.btnCancel.text = closeButton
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
