/*
 * Shows a two-button confirmation sheet whose texts are kept in the fragment's argument Bundle, so
 * they are still there when the system recreates the fragment. newInstance stores the four strings
 * under fixed keys. onCreateView reads them back into the fields, and onViewCreated copies those
 * fields into the views and wires both buttons to the listener. The listener is not kept in the
 * arguments, and the sheet never dismisses itself, so whatever closes it lies outside this class.
 */
package mam.reader.ilibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mam.reader.ilibrary.databinding.DialogBottomSheetBinding

class BottomSheetConfirm : BottomSheetDialogFragment() {
    private var title: String? = null
    private var description: String? = null
    private var btnYesLabel: String? = null
    private var btnClose: String? = null
    /**
     * Must be set through setListener before either button is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnClickListener
    fun setListener(listener: OnClickListener) { this.listener = listener }
    private lateinit var binding: DialogBottomSheetBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBottomSheetBinding.inflate(inflater, container, false)
        // requireArguments throws IllegalStateException when the fragment was built without
        // newInstance; a missing key gives null, which leaves that view empty.
        requireArguments().let {
            title = it.getString("extra_title")
            description = it.getString("extra_description")
            btnYesLabel = it.getString("extra_yes")
            btnClose = it.getString("extra_close")
        }
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = title
        binding.tvDescription.text = description
        binding.btnYes.text = btnYesLabel
        binding.btnCancel.text = btnClose

        binding.btnYes.setOnClickListener {
            listener.onYes()
        }

        binding.btnCancel.setOnClickListener {
            listener.onCancel()
        }
    }

    companion object {
        fun newInstance(title: String,
                        description: String,
                        btnYes: String,
                        btnClose: String): BottomSheetConfirm {
            // These keys must match the ones read in onCreateView, or the matching view stays
            // empty.
            val args = Bundle()
            args.putString("extra_title", title)
            args.putString("extra_description", description)
            args.putString("extra_yes", btnYes)
            args.putString("extra_close", btnClose)
            val fragment = BottomSheetConfirm()
            fragment.arguments = args
            return fragment
        }
    }

    interface OnClickListener {
        fun onYes()
        fun onCancel()
    }
}
