// Stand-in for PickImage (com.github.jrvansuita:PickImage, JitPack only): receives the pick result.
package com.vansuita.pickimage.listeners

import com.vansuita.pickimage.bean.PickResult

interface IPickResult {
    fun onPickResult(r: PickResult?)
}
