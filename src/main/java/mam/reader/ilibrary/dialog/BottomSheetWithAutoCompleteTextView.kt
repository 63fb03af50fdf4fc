/*
 * Bottom sheet that asks for a gender through an AutoCompleteTextView, filled from the given
 * adapter and prefilled with previousValue. Picking a list item sets gender; the Yes button hands
 * that value to OnClickListener.onYes, and No calls onCancel. A focus listener switches the end
 * icon tint and the text color between the primary color while focused and the text color
 * otherwise. Both previousValue and the listener have to be set before the view is created or a
 * button is tapped.
 */
package mam.reader.ilibrary.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat

import com.zalvivio.core.app.MocoApp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.DialogBottomSheetWithAutocompletetextviewBinding

class BottomSheetWithAutoCompleteTextView(
    private val title: String = "", private val subTitle: String = "", private val description: String = "",
    private val btnYes: String = "", private val btnNo: String = "", private val adapter: ArrayAdapter<CharSequence>? = null
) : BottomSheetDialogFragment() {
    /**
     * A sheet that the system rebuilds after a rotation or a restore has lost its texts and listener,
     * so it closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * This is lateinit, so reading it before setListener throws; any button tap needs the listener
     * set first.
     */
    private lateinit var listener: OnClickListener
    fun setListener(listener: OnClickListener) { this.listener = listener }
    /**
     * Stays null until an item is picked from the list, and typing alone does not set it. A pick
     * whose text is exactly "Laki-laki" gives "L", and any other pick gives "P".
     */
    private var gender: String? = null
    /**
     * Read only once in onCreateView, so a value set after the view exists does not change the
     * field.
     */
    var previousValue = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogBottomSheetWithAutocompletetextviewBinding.inflate(inflater, container, false)

        binding.tvTitle.text = title
        binding.tvSubtitle.text = subTitle
        binding.tvDesc.text = description
        binding.btnYes.text = btnYes
        binding.btnNo.text = btnNo

        binding.actInputText.setText(previousValue)

        // Passes gender as it stands at tap time, so it may be null if no item was picked.
        binding.btnYes.setOnClickListener { listener.onYes(gender) }
        binding.btnNo.setOnClickListener { listener.onCancel() }

        //Set adapter to the auto complete text view
        binding.actInputText.setAdapter(adapter)
        //Set selection changed listener for auto complete text view
        binding.actInputText.setOnItemClickListener { adapterView, view, position, id ->
            gender = if (binding.actInputText.text.toString() == "Laki-laki") "L" else "P"
        }

        //Listening Focus
        val colorStateListActive = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(
                ContextCompat.getColor(MocoApp.appContext, R.color.mocoColorPrimary)
            )
        )
        // Both lists hold one entry for the enabled state and differ only in color; the focus
        // listener swaps between them.
        val colorStateListInActive = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(
                ContextCompat.getColor(MocoApp.appContext, R.color.colorText)
            )
        )

        binding.actInputText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    binding.tilInputText.setEndIconTintList(colorStateListActive)
                    binding.actInputText.setTextColor(
                        ContextCompat.getColor(
                            MocoApp.appContext,
                            R.color.mocoColorPrimary
                        )
                    )
                } else if (!hasFocus) {
                    binding.tilInputText.setEndIconTintList(colorStateListInActive)
                    binding.actInputText.setTextColor(
                        ContextCompat.getColor(
                            MocoApp.appContext,
                            R.color.colorText
                        )
                    )
                }
            }
        return binding.root
    }

    fun setTextHint(s: String) {

    }

    /**
     * onYes receives "L", "P" or null, as described for gender.
     */
    interface OnClickListener {
        fun onYes(gender: String?)
        fun onCancel()
    }
}
