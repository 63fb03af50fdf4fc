/*
 * Builds a cancelable coming-soon dialog and looks up its close button once in init.
 */
package mam.reader.ilibrary.dialog

import android.content.Context
import android.widget.Button
import mam.reader.bilibrary.R

class ComingSoonDialog(context: Context) : DialogBuilderCustom<ComingSoonDialog>(context) {

	private val btnClose: Button


	init {
		setCancelable(true)

		btnClose = findView(R.id.btn_close)
	}

	/**
	 * Makes the close button hide the dialog, and returns this for chaining.
	 */
	fun setCloseButtonClick(): ComingSoonDialog {
		this.btnClose.setOnClickListener() {
			hide()
		}

		return this
	}

	override fun getLayout(): Int = R.layout.dialog_comingsoon
}
