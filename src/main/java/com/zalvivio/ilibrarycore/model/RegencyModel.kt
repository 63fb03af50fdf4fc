/*
 * Holds a Gson-mapped list of entries plus a top-level links object, each entry carrying
 * attributes (including a name and a province_id), an id, a type and its own links. Fields are
 * lateinit and set by Gson through reflection, so every key must arrive non-null before toString,
 * equals or hashCode runs. Otherwise those methods throw UninitializedPropertyAccessException.
 * Equality and hashing descend through the nested classes field by field, while Data prints only
 * its attribute name.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RegencyModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    lateinit var data: List<Data>
        private set

    /**
     * Typed as LinksX, a class distinct from Data.Links even though both hold the same single
     * field, so a top-level links object never equals an item's links.
     */
    @SerializedName("links")
    private lateinit var links: LinksX
    override fun toString(): String {
        return """RegencyModel(data=$data, links=$links)"""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegencyModel) return false

        if (data != other.data) return false
        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + links.hashCode()
        return result
    }

    class Data : Serializable {
        @SerializedName("attributes")
        lateinit var attributes: Attributes
            private set

        @SerializedName("id")
        lateinit var id: String
            private set

        @SerializedName("links")
        private lateinit var links: Links

        @SerializedName("type")
        private lateinit var type: String
        /**
         * Returns only the attribute name, so RegencyModel.toString prints its data as a bare list
         * of names such as data=[A, B]. It also throws if attributes was never set.
         */
        override fun toString(): String {
            return this.attributes.name
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (attributes != other.attributes) return false
            if (id != other.id) return false
            if (links != other.links) return false
            if (type != other.type) return false

            return true
        }

        /**
         * Combines the fields in the order equals compares them, multiplying by 31 at each step,
         * so equal objects hash alike.
         */
        override fun hashCode(): Int {
            var result = attributes.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + links.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        class Attributes : Serializable {
            /**
             * Fields keep the JSON key spelling as their names. Only name has a public getter; the
             * rest are read solely by toString, equals and hashCode.
             */
            @SerializedName("created_at")
            private lateinit var created_at: String

            @SerializedName("name")
            lateinit var name: String
                private set

            @SerializedName("province_id")
            private lateinit var province_id: String

            @SerializedName("updated_at")
            private lateinit var updated_at: String

            override fun toString(): String {
                return """Attributes(created_at=$created_at, name=$name, province_id=$province_id, updated_at=$updated_at)"""
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Attributes) return false

                if (created_at != other.created_at) return false
                if (name != other.name) return false
                if (province_id != other.province_id) return false
                if (updated_at != other.updated_at) return false

                return true
            }

            override fun hashCode(): Int {
                var result = created_at.hashCode()
                result = 31 * result + name.hashCode()
                result = 31 * result + province_id.hashCode()
                result = 31 * result + updated_at.hashCode()
                return result
            }
        }

        /**
         * Per-item links holder with one self value, on which both equality and hash depend
         * entirely.
         */
        class Links : Serializable {
            @SerializedName("self")
            private lateinit var self: String
            override fun toString(): String {
                return """Links(self=$self)"""
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Links) return false

                if (self != other.self) return false

                return true
            }

            /**
             * Equal self values give equal hashes, which keeps this consistent with equals.
             */
            override fun hashCode(): Int {
                return self.hashCode()
            }
        }
    }

    class LinksX : Serializable {
        @SerializedName("self")
        private lateinit var self: String
        override fun toString(): String {
            return """LinksX(self=$self)"""
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LinksX) return false

            if (self != other.self) return false

            return true
        }

        override fun hashCode(): Int {
            return self.hashCode()
        }
    }
}
