/*
 * Fills the base dialog with the dialog_welcome layout. Construction finds the icon and the
 * positive button, tints the button and makes the dialog cancelable. Chained setters load an icon
 * image, set the button text and attach a click action that also closes the dialog.
 */
package mam.reader.ilibrary.dialog

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zalvivio.core.app.MocoApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import mam.reader.bilibrary.R

class WelcomeDialog(private val context: Context) :
    DialogBuilderCustom<WelcomeDialog>(context) {
    private lateinit var dialogIcon: ImageView
    private var positiveButton: Button? = null
    interface Closure {
        fun exec()
    }

    /**
     * Glide loads the image string with no disk caching, so each call fetches it again, and it
     * shows the default logo if loading fails.
     */
    fun setDialogBodyBackground(image: String): WelcomeDialog {
        Glide.with(context)
            .load(image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.ic_moco_edoo_logo_default)
            .into(dialogIcon)
        return this
    }

    override fun getLayout(): Int {
        return R.layout.dialog_welcome
    }

    fun setPositiveButtonClick(closure: Closure?): WelcomeDialog {
        // The closure runs before hide; a null closure makes the button only close the dialog.
        positiveButton!!.setOnClickListener {
            closure?.exec()
            hide()
        }
        return this
    }

    private fun setPositiveButtonBackGroundColor(): WelcomeDialog {
        if (positiveButton != null) {
            val drawable = positiveButton!!.background
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // SRC_IN keeps the alpha of the button's background but paints it in the primary
                // color. API 29 and up uses BlendModeColorFilter; older versions use the
                // deprecated PorterDuff form.
                drawable.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(
                        MocoApp.appContext,
                        R.color.mocoColorPrimary
                    ), BlendMode.SRC_IN
                )
            } else {
                @Suppress("DEPRECATION")
                drawable.setColorFilter(
                    ContextCompat.getColor(
                        MocoApp.appContext,
                        R.color.mocoColorPrimary
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        }
        return this
    }

    fun setPositiveButtonText(text: String): WelcomeDialog {
        positiveButton?.text = text
        return this
    }

    init {
        // This runs after the base constructor has inflated the layout, so findView can already
        // reach these views.
        dialogIcon = findView(R.id.dialog_icon)
        positiveButton = findView<Button>(R.id.btDialogYes)
        setPositiveButtonBackGroundColor()
        setCancelable(true)
    }
}
