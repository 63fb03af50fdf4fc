/*
 * Shows a confirm bottom sheet with a title, a description, two buttons and an avatar. Both
 * buttons forward to the listener from setListener, which must be set before a tap. The avatar
 * loads from imgUrl when it is non-null, with name passed along. Otherwise it draws a letter tile
 * built from name.
 */
package mam.reader.ilibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalvivio.core.utils.LetterTile
import com.zalvivio.core.utils.loadAvatar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mam.reader.ilibrary.databinding.DialogBottomSheetWithIconBinding

class BottomSheetWithIcon(
			private val title: String = "",
			private val description: String = "",
			private val btnYes: String = "",
			private val btnNo: String = "",
			flag: Boolean = false,
			private val imgUrl: String? = null,
			private val name: String? = null,
): BottomSheetDialogFragment() {
	/**
	 * A sheet that the system rebuilds after a rotation or a restore has lost its texts and listener,
	 * so it closes.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (savedInstanceState != null) dismiss()
	}

	interface OnClickListener{
		fun onYes()
		fun onCancel()
	}
	private lateinit var listener: OnClickListener
	fun setListener(listener: OnClickListener) { this.listener = listener }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val v = DialogBottomSheetWithIconBinding.inflate(inflater,container,false).apply {
			tvTitle.text = title
			tvDescription.text = description
			btnYes.text = this@BottomSheetWithIcon.btnYes
			btnCancel.text = this@BottomSheetWithIcon.btnNo

			// Neither handler closes the sheet itself. Closing is left to the listener.
			btnYes.setOnClickListener {
				listener.onYes()
			}
			btnCancel.setOnClickListener {
				listener.onCancel()
			}

			// Only null selects the letter tile. An empty imgUrl still goes to loadAvatar.
			if (imgUrl!= null){
				imgUrl.loadAvatar(dialogAvatar, name)
			}else{
				dialogAvatar.setImageBitmap(LetterTile.getInstance().getLetterTitle(name))
			}
		}
		return v.root
	}
}
