/*
 * Holds a menu configuration that Gson fills through the @SerializedName keys. A MenuList owns an
 * is_default flag and a list of Menu entries. Both levels define value equality field by field, so
 * two objects parsed from the same JSON compare equal and hash alike.
 */
package com.zalvivio.ilibrarycore.model

import com.google.gson.annotations.SerializedName

class MenuList {
    @SerializedName("is_default")
    private var isDefault: Boolean = false

    @SerializedName("menu")
    lateinit var menu: List<Menu>
        private set

    class Menu {
        @SerializedName("android_menu")
        lateinit var androidMenu: List<String>
            private set

        @SerializedName("dashboard_menu")
        private var dashboardMenu: String? = null

        @SerializedName("menu_index")
        private var menuIndex: Int = 0

        @SerializedName("menu_name")
        private var menuName: String? = null

        @SerializedName("sub_menu")
        private var subMenu: List<Any>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Menu) return false

            if (androidMenu != other.androidMenu) return false
            if (dashboardMenu != other.dashboardMenu) return false
            if (menuIndex != other.menuIndex) return false
            if (menuName != other.menuName) return false
            if (subMenu != other.subMenu) return false

            return true
        }

        override fun hashCode(): Int {
            // Starts from androidMenu, so this throws if that lateinit list was never set; each
            // null field adds 0 at its step.
            var result = androidMenu.hashCode()
            result = 31 * result + (dashboardMenu?.hashCode() ?: 0)
            result = 31 * result + menuIndex.hashCode()
            result = 31 * result + (menuName?.hashCode() ?: 0)
            result = 31 * result + (subMenu?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Menu(androidMenu=$androidMenu, dashboardMenu=$dashboardMenu, menuIndex=$menuIndex, menuName=$menuName, subMenu=$subMenu)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuList) return false

        if (isDefault != other.isDefault) return false
        if (menu != other.menu) return false

        return true
    }

    override fun hashCode(): Int {
        // Encodes isDefault as 1 or 0 before folding in menu. For example, isDefault true with an
        // empty menu list gives 31*1 + 1 = 32, because an empty List hashes to 1.
        var result = if (isDefault) 1 else 0
        result = 31 * result + menu.hashCode()
        return result
    }

    override fun toString(): String {
        return "MenuList(isDefault=$isDefault, menu=$menu)"
    }
}
