// Stand-in for PickImage (com.github.jrvansuita:PickImage, JitPack only): the picked image or the
// error that stopped the pick.
package com.vansuita.pickimage.bean

import android.net.Uri

class PickResult(val uri: Uri?, val error: Exception?)
