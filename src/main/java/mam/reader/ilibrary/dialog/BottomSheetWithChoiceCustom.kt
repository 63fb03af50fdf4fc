/*
 * Shows a bottom sheet with up to four text choices and reports which one was picked. onCreateView
 * fills the layout from the constructor texts, lets setHiddenChoice remove rows for some loadFrom
 * values, and hides all four check icons. Tapping a choice shows only its icon and stores its
 * number in code. The yes button sends code with loadFrom to the listener, and the cancel button
 * calls onCancel. setListener has to be called before either button is tapped, because listener is
 * lateinit.
 */
package mam.reader.ilibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.DialogBottomSortBinding

class BottomSheetWithChoiceCustom(
	private val title: String = "",
	private val subTitle: String = "",
	private val description: String = "",
	private val choice1: String = "",
	private val choice2: String = "",
	private val choice3: String = "",
	private val choice4: String = "",
	private val btnYes: String = "",
	private val btnClose: String = "",
	private val loadFrom: Int = 0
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
	 * onYes gets the chosen number and the loadFrom value given at construction.
	 */
	interface  OnClickListener{
		fun onYes(code: Int, from: Int)
		fun onCancel()
	}
	private lateinit var listener: OnClickListener
	fun setListener(listener: OnClickListener) { this.listener = listener }
	/**
	 * Holds the number of the last tapped choice, from 1 to 4. It stays 0 if yes is pressed before
	 * any choice is tapped.
	 */
	private var code = 0
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val v = DialogBottomSortBinding.inflate(inflater,container,false).apply {
			tvTitle.text = title
			tvDescTitle.text = subTitle
			tvSubDescTitle.text = description
			tvChoice1.text = choice1
			tvChoice2.text = choice2
			tvChoice3.text = choice3
			tvChoice4.text = choice4
			btnYes.text = this@BottomSheetWithChoiceCustom.btnYes
			btnCancel.text = this@BottomSheetWithChoiceCustom.btnClose

			// Rows that this hides are GONE, so they cannot be tapped or picked.
			setHiddenChoice(this)

			// No choice starts selected, which matches code 0.
			ivChoice1.visibility = View.GONE
			ivChoice2.visibility = View.GONE
			ivChoice3.visibility = View.GONE
			ivChoice4.visibility = View.GONE

			// Each handler shows only its own icon, so at most one icon is visible. For example,
			// tapping choice 3 and then choice 2 leaves only ivChoice2 shown and code at 2.
			tvChoice1.setOnClickListener {
				ivChoice1.visibility = View.VISIBLE
				ivChoice2.visibility = View.GONE
				ivChoice3.visibility = View.GONE
				ivChoice4.visibility = View.GONE

				code = 1
			}

			tvChoice2.setOnClickListener {
				ivChoice1.visibility = View.GONE
				ivChoice2.visibility = View.VISIBLE
				ivChoice3.visibility = View.GONE
				ivChoice4.visibility = View.GONE

				code = 2
			}

			tvChoice3.setOnClickListener {
				ivChoice1.visibility = View.GONE
				ivChoice2.visibility = View.GONE
				ivChoice3.visibility = View.VISIBLE
				ivChoice4.visibility = View.GONE

				code = 3
			}

			tvChoice4.setOnClickListener {
				ivChoice1.visibility = View.GONE
				ivChoice2.visibility = View.GONE
				ivChoice3.visibility = View.GONE
				ivChoice4.visibility = View.VISIBLE

				code = 4
			}

			btnYes.setOnClickListener {
				listener.onYes(code, loadFrom)
			}

			btnCancel.setOnClickListener {
				listener.onCancel()
			}
		}
		return v.root
	}
	private fun setHiddenChoice(v:DialogBottomSortBinding){
		// Only one loadFrom value has a branch. Any other value leaves all four choices shown.
		when(loadFrom){
			// this source hides the first and fourth choices
			21 -> {
				// The group holds the text, icon and view of rows 1 and 4, so one visibility
				// change hides all six.
				v.choiceGroupHidden.referencedIds = intArrayOf(R.id.tv_choice_1, R.id.iv_choice_1, R.id.v_choice_1, R.id.tv_choice_4, R.id.iv_choice_4, R.id.v_choice_4)
				v.choiceGroupHidden.visibility = View.GONE
			}
		}
	}

}
