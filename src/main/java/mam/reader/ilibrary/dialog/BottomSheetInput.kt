/*
 * Shows a comment-entry sheet that can start prefilled and returns the typed text, together with
 * the caller's mLoadFrom value, through onSend. onCreateView fills and focuses the field and asks
 * the window to keep the keyboard visible. On API 30 and up it also pads the root by the keyboard
 * inset. The send button puts an error on an empty field and otherwise calls the listener, without
 * dismissing the sheet either way. A restored instance is closed in onCreate, because the
 * constructor values are not saved.
 */
package mam.reader.ilibrary.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.DialogBottomSheetInputBinding

/**
 * mLoadFrom is not read anywhere here; it is only passed back unchanged in onSend.
 */
class BottomSheetInput(text: String = "", private val mLoadFrom: Int = 0) : BottomSheetDialogFragment() {
    /**
     * A sheet that the system rebuilds after a rotation or a restore has lost its texts and listener,
     * so it closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    private lateinit var listener: OnClickListener
    fun setListener(listener: OnClickListener) { this.listener = listener }
    private val mText = text

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBottomSheetInputBinding.inflate(inflater, container, false)

        // With empty text the field keeps the content its layout defines.
        if (mText.isNotEmpty()) {
            binding.etComment.setText(mText)
        }

        binding.etComment.requestFocus()

        // A DialogFragment creates its dialog before onCreateView, so the window is normally
        // available here; if it is not, the safe calls skip this step.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        if (Build.VERSION.SDK_INT >= 30) {
            // Keep the input above the keyboard by padding the root with the IME inset.
            binding.root.setOnApplyWindowInsetsListener { v, insets ->
                val imeInset = insets.getInsets(WindowInsets.Type.ime())
                // Only the bottom padding follows the keyboard: a 900 px keyboard gives 900 px of
                // bottom padding, and a hidden one gives 0. Returning insets unchanged passes them
                // on to child views.
                v.setPadding(0, 0, 0, imeInset.bottom)
                insets
            }
        }

        binding.btnSend.setOnClickListener {
            // Text made only of spaces is not empty, so it is sent.
            if (binding.etComment.text.toString().isEmpty()){
                binding.etComment.error = getString(R.string.message_data_is_empty)
            }else {
                listener.onSend(binding.etComment.text.toString(), mLoadFrom)
            }
        }

        return binding.root
    }

    interface OnClickListener {
        fun onSend(text: String, loadFrom: Int)
    }
}
