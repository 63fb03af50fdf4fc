/*
 * Bottom sheet with a title and one action: the Yes button is hidden, and the cancel button,
 * labelled with the btnYes text, reports a tap through OnClickListener.onChoose. setListener must
 * be called before that button can be tapped, because listener is lateinit and reading it while
 * unset throws.
 */
package mam.reader.ilibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mam.reader.ilibrary.databinding.DialogBottomSheetQrcodeBinding

class BottomSheetQrCode(private val title: String, private val btnYes: String) :
    BottomSheetDialogFragment() {

    private lateinit var listener: OnClickListener
    fun setListener(listener: OnClickListener) { this.listener = listener }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogBottomSheetQrcodeBinding.inflate(inflater, container, false)

        binding.tvTitle.text = title
        binding.vLineBtnCancel.visibility = View.VISIBLE

        // Only the cancel button stays visible, so it serves as the sheet's single action.
        binding.btnYes.visibility = View.GONE
        binding.btnCancel.text = btnYes

        binding.btnCancel.setOnClickListener { listener.onChoose() }

        return binding.root
    }

    interface OnClickListener {
        fun onChoose()
    }
}
