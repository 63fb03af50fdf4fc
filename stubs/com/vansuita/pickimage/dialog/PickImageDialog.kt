// Stand-in for PickImage (com.github.jrvansuita:PickImage, JitPack only): a dialog listing the
// sources of the setup; the chosen source's system screen (gallery, or camera returning a
// thumbnail saved to the cache directory) yields a Uri that goes to the host activity's
// IPickResult.onPickResult.
package com.vansuita.pickimage.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.vansuita.pickimage.bean.PickResult
import com.vansuita.pickimage.bundle.PickSetup
import com.vansuita.pickimage.enums.EPickType
import com.vansuita.pickimage.listeners.IPickResult
import java.io.File

class PickImageDialog : DialogFragment() {

    private val setup get() = requireArguments().getSerializable(ARG_SETUP) as PickSetup

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val types = setup.types
        val titles = types.map {
            if (it == EPickType.CAMERA) setup.cameraChooserTitle else setup.galleryChooserTitle
        }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setItems(titles) { _, which ->
                val intent = if (types[which] == EPickType.CAMERA) {
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                } else {
                    Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                }
                @Suppress("DEPRECATION")
                startActivityForResult(intent, REQUEST_PICK)
            }
            .create()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK) return
        val result = try {
            PickResult(data?.data ?: saveThumbnail(data), null)
        } catch (e: Exception) {
            PickResult(null, e)
        }
        (activity as? IPickResult)?.onPickResult(result)
        dismissAllowingStateLoss()
    }

    private fun saveThumbnail(data: Intent?): Uri {
        @Suppress("DEPRECATION")
        val bitmap = data?.extras?.get("data") as? Bitmap
            ?: throw IllegalStateException("No image returned")
        val file = File(requireContext().cacheDir, "pick_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    fun show(activity: FragmentActivity): PickImageDialog = apply {
        show(activity.supportFragmentManager, TAG)
    }

    companion object {
        private const val ARG_SETUP = "setup"
        private const val REQUEST_PICK = 4711
        private const val TAG = "PickImageDialog"

        @JvmStatic
        fun build(setup: PickSetup): PickImageDialog =
            PickImageDialog().apply { arguments = Bundle().apply { putSerializable(ARG_SETUP, setup) } }
    }
}
