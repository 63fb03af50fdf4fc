/*
 * Defines a profile menu entry as a plain class whose equals, hashCode and toString are written
 * out over all four fields, so entries with the same icon, name, label and position compare equal.
 */
package com.zalvivio.ilibrarycore.model

import com.google.gson.annotations.SerializedName

/**
 * The profile menu; only its entries are used.
 */
class DynamicMenu {
    /**
     * One entry of the profile menu: icon, name, label and its position. toString prints "Data(".
     */
    class Data(
        @field: SerializedName("icon")
        val icon: Int,
        @field: SerializedName("name")
        val name: String,
        @field: SerializedName("display_name")
        val displayName: Int,
        @field: SerializedName("position")
        private var positionDisplay: Int
    ){

        /**
         * Only another Data whose four fields all match is equal; the private positionDisplay is
         * still readable on other because both objects share the class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (icon != other.icon) return false
            if (name != other.name) return false
            if (displayName != other.displayName) return false
            if (positionDisplay != other.positionDisplay) return false

            return true
        }

        /**
         * Folds the same fields that equals checks, with the usual 31 multiplier, so equal entries
         * always hash alike.
         */
        override fun hashCode(): Int {
            var result = icon.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + displayName.hashCode()
            result = 31 * result + positionDisplay.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(icon=$icon, name=$name, displayName=$displayName, positionDisplay=$positionDisplay)"
        }
    }
}
