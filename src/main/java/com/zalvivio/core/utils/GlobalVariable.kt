/*
 * Builds the menu-list key once, from the application name plus a fixed suffix.
 */
package com.zalvivio.core.utils

import com.zalvivio.core.app.MocoApp

object GlobalVariable {
    val MENU_LIST: String = MocoApp.appContext.getApplicationName()
        .replace("\\s+", "") + "_menu_list"
}
