/*
 * Collects a password in a sheet and hands it to the listener when next is tapped, while back
 * reports a cancel. A text watcher keeps the next button's enabled state and background in step
 * with the field's length, so next only works from 8 characters on. Nothing is passed to the
 * constructor. Unlike the constructor-based sheets, this one does not close itself on restore, so
 * a recreated instance needs setListener again before a button is tapped.
 */
package mam.reader.ilibrary.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.DialogBottomSheetInputPasswordBinding

class BottomSheetInputPassword : BottomSheetDialogFragment() {

    private lateinit var listener: OnClickListener
    fun setListener(listener: OnClickListener) { this.listener = listener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBottomSheetInputPasswordBinding.inflate(inflater, container, false)


        // The watcher runs only on edits, so before the first keystroke the button keeps the state
        // and background its layout gives it.
        binding.etPassword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The next button is only enabled once the password has at least 8 characters.
                if (s != null){
                    // For example, 7 characters disables the button and shows the inactive
                    // background, and 8 enables it with the primary one.
                    binding.btnNext.isEnabled = s.length >= 8
                    if (s.length >= 8) {
                        binding.btnNext.setBackgroundResource(R.drawable.button_primary_round)
                    }else{
                        binding.btnNext.setBackgroundResource(R.drawable.button_inactive_round)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.btnNext.setOnClickListener {
            // An empty field can reach here only if the button was enabled before any typing,
            // because the watcher disables it below 8 characters.
            if(binding.etPassword.text?.isEmpty() == true){
                binding.etPassword.error = getString(R.string.message_data_is_empty)
            }else {
                // The full text is passed as typed, spaces included, and the sheet stays open.
                listener.onYes(binding.etPassword.text.toString())
            }

        }

        binding.btnBack.setOnClickListener {
            listener.onCancel()
        }

        return binding.root
    }

    interface OnClickListener {
        fun onYes(password: String)
        fun onCancel()
    }

}
