/*
 * Wraps an AlertDialog around a layout chosen by a subclass. Construction inflates the layout and
 * builds the dialog; show, hide and setCancelable then act on it, and subclasses look up child
 * views through findView. T is the subclass's own type, so setCancelable can be chained.
 */
package mam.reader.ilibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog

abstract class DialogBuilderCustom<T>(private val context: Context) {
    protected abstract fun getLayout(): Int

    private lateinit var dialogView: View
    private lateinit var dialog: Dialog

    /**
     * The window gets a transparent background and no title bar, so the inflated layout supplies
     * the whole visible frame.
     */
    private fun createDialog(b: AlertDialog.Builder) {
        val inflater = LayoutInflater.from(b.context)
        //View is a layout - view of your dialog
        this.dialogView = inflater.inflate(getLayout(), null)

        this.dialog = b.setView(dialogView).create()

        if (dialog.window != null) {
            val window = dialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    fun show(): Dialog? {
        try {
            // A finishing Activity is skipped, since showing a dialog there can fail; the dialog
            // is still returned, unshown.
            if (context is Activity) {
                if (!context.isFinishing) {
                    dialog.show()
                }
            } else {
                dialog.show()
            }
        } catch (ex: Exception) {
            Log.e("Dialog", "Error open Dialog")
        }

        return dialog
    }

    fun hide(): Dialog? {
        try {
            dialog.dismiss()
        } catch (ex: Exception) {
            Log.d("Dialog", "Error close Dialog")
        }
        dialog.dismiss()
        return dialog
    }

    fun setCancelable(cancelable: Boolean): T {
        dialog.setCancelable(cancelable)
        // This unchecked cast holds only when the subclass names itself as T.
        return this as T
    }

    init {
        createDialog(AlertDialog.Builder(context))
    }

    internal fun <ViewClass : View> findView(id: Int): ViewClass {
        return dialogView.findViewById<View>(id) as ViewClass
    }
}
