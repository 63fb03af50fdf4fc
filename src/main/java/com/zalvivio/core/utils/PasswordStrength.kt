package com.zalvivio.core.utils

import android.content.Context
import android.graphics.Color
import com.zalvivio.core.R

/**
 * How hard a password is to guess, with the label and colour the password forms show.
 */
enum class PasswordStrength(private val labelRes: Int, val color: Int) {
    WEAK(R.string.label_weak, Color.parseColor("#E53935")),
    MEDIUM(R.string.label_medium, Color.parseColor("#FB8C00")),
    STRONG(R.string.label_strong, Color.parseColor("#43A047"));

    fun getText(context: Context): String = context.getString(labelRes)

    companion object {
        /**
         * One point each for 8 or more characters, mixed case, a digit and a symbol: 0-1 weak,
         * 2-3 medium, 4 strong.
         */
        fun calculateStrength(password: String): PasswordStrength {
            var score = 0
            if (password.length >= 8) score++
            if (password.any { it.isUpperCase() } && password.any { it.isLowerCase() }) score++
            if (password.any { it.isDigit() }) score++
            if (password.any { !it.isLetterOrDigit() }) score++
            return when {
                score <= 1 -> WEAK
                score <= 3 -> MEDIUM
                else -> STRONG
            }
        }
    }
}
