/*
 * Shows a bottom sheet with a title, a description, a logo image and up to two buttons, and
 * forwards taps to the listener from setListener. The yes button is removed when btnYesTitle is
 * null or empty, which leaves only cancel. The logo loads from imgUrl when one is given. Otherwise
 * it shows a letter tile made from name.
 */
package mam.reader.ilibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalvivio.core.utils.LetterTile
import com.zalvivio.core.utils.loadAvatar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mam.reader.ilibrary.databinding.DialogBottomSheetWithLogoBinding

class BottomSheetWithLogo(
	val title: String = "",
	val description: String = "",
	private val btnYesTitle: String? = null,
	private val btnNoTitle: String = "",
	private val imgUrl: String? = null,
	val name: String? = null,
) : BottomSheetDialogFragment() {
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
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val v = DialogBottomSheetWithLogoBinding.inflate(inflater,container,false).apply {
			tvTitle.text = title
			tvDescription.text = description
			// A null btnYesTitle sets null text here, and the check below then hides the button.
			btnYes.text = btnYesTitle
			btnCancel.text = btnNoTitle

			if (btnYesTitle.isNullOrEmpty()){
				btnYes.visibility = View.GONE
			}

			// Neither handler closes the sheet itself.
			btnYes.setOnClickListener {
				listener.onYes()
			}
			btnCancel.setOnClickListener {
				listener.onCancel()
			}

			// Only null selects the letter tile. An empty imgUrl is still passed to loadAvatar
			// along with name.
			if (imgUrl!= null){
				imgUrl.loadAvatar(dialogEpustakaLogo, name)
			}else{
				dialogEpustakaLogo.setImageBitmap(LetterTile.getInstance().getLetterTitle(name))
			}
		}
		return v.root
	}
}
