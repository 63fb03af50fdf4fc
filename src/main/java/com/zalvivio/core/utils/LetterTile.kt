/*
 * Draws a square avatar bitmap for a name. The background colour is picked from colorCollection()
 * by the trimmed name's hash, so equal names land on the same index. The first letter is painted
 * centred in bold white, and a blank or null name shows "?".
 */
package com.zalvivio.core.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import java.util.Locale

/**
 * The avatar drawn for a name without a picture: its first letter on a colour picked by the name.
 */
class LetterTile private constructor() {

    fun getLetterTitle(name: String?): Bitmap {
        val text = name?.trim().orEmpty()
        val colors = colorCollection()
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // floorMod keeps the index in range even for a negative hash code: a hash of -7 over 10
        // colours gives index 3 rather than -7.
        canvas.drawColor(Color.parseColor(colors[Math.floorMod(text.hashCode(), colors.size)]))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = SIZE / 2f
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }
        val letter = text.take(1).uppercase(Locale("id", "ID")).ifEmpty { "?" }
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyph's box is centred vertically on the tile.
        canvas.drawText(letter, SIZE / 2f, SIZE / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return bitmap
    }

    companion object {
        private const val SIZE = 160

        @get:JvmName("instance")
        val instance: LetterTile by lazy { LetterTile() }

        fun getInstance(): LetterTile = instance
    }
}
