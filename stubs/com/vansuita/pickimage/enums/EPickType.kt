// Stand-in for PickImage (com.github.jrvansuita:PickImage, JitPack only): the image sources a picker offers.
package com.vansuita.pickimage.enums

enum class EPickType { CAMERA, GALLERY }
