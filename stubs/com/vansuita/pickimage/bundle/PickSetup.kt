// Stand-in for PickImage (com.github.jrvansuita:PickImage, JitPack only): which sources the picker
// offers and the titles of their buttons.
package com.vansuita.pickimage.bundle

import com.vansuita.pickimage.enums.EPickType
import java.io.Serializable

class PickSetup : Serializable {
    var types: Array<out EPickType> = arrayOf(EPickType.CAMERA, EPickType.GALLERY)
    var systemDialog = false
    var cameraChooserTitle = "Camera"
    var galleryChooserTitle = "Gallery"

    fun setPickTypes(vararg types: EPickType) = apply { this.types = types }
    fun setSystemDialog(value: Boolean) = apply { systemDialog = value }
    fun setGalleryChooserTitle(title: String) = apply { galleryChooserTitle = title }
    fun setCameraChooserTitle(title: String) = apply { cameraChooserTitle = title }
}
