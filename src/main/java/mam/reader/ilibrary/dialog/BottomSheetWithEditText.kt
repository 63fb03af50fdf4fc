/*
 * Asks for one entry in a bottom sheet and returns it through the listener. onCreateView reads
 * usingEditTextNumber, textHint and previousValue once, so they must be set before the view is
 * created. It uses them to choose the number field or the plain field, set that field's hint and
 * prefill it. The yes handler checks the same field. An empty entry gets an error and no callback,
 * and any other entry goes to onYes. setListener must be called before a button is tapped.
 */
package mam.reader.ilibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.DialogBottomSheetWithEditTextBinding

class BottomSheetWithEditText(
    var title: String = "",
    var subTitle: String = "",
    var description: String = "",
    var btnYes: String = "",
    var btnNo: String = "",
) : BottomSheetDialogFragment() {
    /**
     * A sheet that the system rebuilds after a rotation or a restore has lost its texts and listener,
     * so it closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    interface OnClickListener {
        fun onYes(text:String)
        fun onCancel()
    }
    private lateinit var listener: OnClickListener
    fun setListener(listener: OnClickListener) { this.listener = listener }
    /**
     * This is read both when the view is built and in the yes handler, so both code paths always
     * use the same field.
     */
    var usingEditTextNumber = false
    var textHint = ""
    /**
     * Prefilled into the active field, so yes can be pressed without typing anything new.
     */
    var previousValue = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = DialogBottomSheetWithEditTextBinding.inflate(inflater,container,false).apply {
            tvTitle.text = title
            tvSubtitle.text = subTitle
            tvDesc.text = description
            btnYes.text = this@BottomSheetWithEditText.btnYes
            btnNo.text = this@BottomSheetWithEditText.btnNo

            // Number mode hides the plain input and shows the number row.
            if (usingEditTextNumber){
                tilAddText.visibility = View.GONE
                llNumber.visibility = View.VISIBLE

                // An empty textHint leaves the hint from the layout unchanged.
                if (textHint.isNotEmpty()){
                    tilAddTextNumber.hint = textHint
                }
                etInputTextNumber.setText(previousValue)
            }else{
                if (textHint.isNotEmpty()) {
                    tilAddText.hint = textHint
                }
                etInputText.setText(previousValue)
            }

            btnYes.setOnClickListener {
                if (usingEditTextNumber){
                    // Only emptiness is checked, so text made of spaces counts as filled and is
                    // sent.
                    if (etInputTextNumber.text.toString().isEmpty()){
                        etInputTextNumber.error = getString(R.string.message_data_is_empty)
                    }else{
                        listener.onYes(etInputTextNumber.text.toString())
                    }
                }else{
                    if (etInputText.text.toString().isEmpty()){
                        etInputText.error = getString(R.string.message_data_is_empty)
                    }else{
                        listener.onYes(etInputText.text.toString())
                    }
                }
            }

            btnNo.setOnClickListener {
                listener.onCancel()
            }
        }
        return v.root
    }
}
