/*
 * Maps a JSON response shaped as data, then attributes, onto nested classes, where the attributes
 * carry a url and an expiry value. Each level is nullable, so callers reach the url through
 * data?.attributes?.url. At every level, equals, hashCode and toString cover that level's own
 * fields and call down to the level below.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName

class DownloadURLModel : BaseJsonApi() {
    @SerializedName("data")
    var data: Data? = null
        private set

    class Data {
        @SerializedName("id")
        private var id: String? = null

        @SerializedName("type")
        private var type: String? = null

        @SerializedName("attributes")
        var attributes: Attributes? = null
            private set

        class Attributes {
            @SerializedName("url")
            var url: String? = null
                private set

            /**
             * The JSON key must be spelled expireAt exactly. The value stays an unparsed String
             * and is used only in equality, hashing and toString.
             */
            @SerializedName("expireAt")
            private var expireAt: String? = null

            override fun equals(o: Any?): Boolean {
                if (this === o) return true
                if (o !is Attributes) return false

                if (expireAt != o.expireAt) return false
                if (url != o.url) return false

                return true
            }

            /**
             * Example: expireAt null and url "a" give 0, then 31 * 0 + 97 = 97.
             */
            override fun hashCode(): Int {
                var result = expireAt?.hashCode() ?: 0
                result = 31 * result + (url?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Attributes(expireAt=$expireAt, url=$url)"
            }
        }

        /**
         * Compares attributes first, which calls Attributes.equals, then id and type; when all
         * three are null on both sides, the objects are equal.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Data) return false

            if (attributes != o.attributes) return false
            if (id != o.id) return false
            if (type != o.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = attributes?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(attributes=$attributes, id=$id, type=$type)"
        }
    }

    /**
     * Equality rests only on data; nothing from BaseJsonApi is compared.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DownloadURLModel) return false
        if (data != o.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DownloadURLModel(data=$data)"
    }
}
