/*
 * Shows a two-button confirmation sheet whose title is parsed as HTML, with its texts passed to
 * the constructor and both answers sent to the listener. Constructor values are not saved with the
 * fragment, so onCreate closes any restored instance instead of showing empty texts.
 * onCreateDialog returns a BottomSheetDialog that turns every cancelable request into false, so
 * neither dragging nor an outside tap closes it.
 */
package mam.reader.ilibrary.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mam.reader.ilibrary.databinding.DialogBottomSheetBinding

class BottomSheetFragment(
        private val title: String = "",
        private val description: String = "",
        private val btnYes: String = "",
        private val btnNo: String = "",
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
     * Set it before showing the sheet, because the back press in onCreateDialog also reads it.
     */
    private lateinit var listener: OnClickListener
    fun setListener(listener: OnClickListener) { this.listener = listener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Tags in the title are rendered as styled text, while the description and button labels
        // are set as plain strings.
        val html = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val binding = DialogBottomSheetBinding.inflate(inflater, container, false)
        binding.tvTitle.text = html
        binding.tvDescription.text = description
        binding.btnYes.text = btnYes
        binding.btnCancel.text = btnNo

        binding.btnYes.setOnClickListener {
            listener.onYes()
        }

        binding.btnCancel.setOnClickListener {
            listener.onCancel()
        }

        return binding.root
    }

    interface OnClickListener {
        fun onYes()
        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet can only be dismissed through the listener; back press reports a cancel.
        return object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                listener.onCancel()
            }

            /**
             * Whatever value is passed, including the fragment's own cancelable flag, the dialog
             * is set to non-cancelable.
             */
            override fun setCancelable(cancelable: Boolean) {
                super.setCancelable(false)
            }

            /**
             * An outside tap never closes the sheet, whatever value is passed.
             */
            override fun setCanceledOnTouchOutside(cancel: Boolean) {
                super.setCanceledOnTouchOutside(false)
            }
        }
    }

}
