/*
 * Bottom sheet showing a title and a description with one button: Yes is hidden, and the cancel
 * button, labelled with btnNo, calls OnClickListener.onClose.
 */
package mam.reader.ilibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mam.reader.ilibrary.databinding.DialogBottomSheetBinding

class BottomSheetWelcomeGuest(private val title: String, private val description: String, private val btnNo: String) :
    BottomSheetDialogFragment() {

    /**
     * This is lateinit, so setListener must run before the button is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnClickListener
    fun setListener(listener: OnClickListener) { this.listener = listener }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogBottomSheetBinding.inflate(inflater, container, false)

        binding.tvTitle.text = title
        binding.tvDescription.text = description
        binding.btnYes.visibility = View.GONE
        binding.btnCancel.text = btnNo
        binding.btnCancel.setOnClickListener { listener.onClose() }

        return binding.root
    }

    /**
     * Declared as a fun interface so callers can pass a lambda to setListener.
     */
    fun interface OnClickListener {
        fun onClose()
    }
}
