/*
 * Maps a paged JSON list of provinces: each Data entry holds an id, a type, a self link and an
 * Attributes block with the name and timestamps. Every nested type is Serializable, so the model
 * can be passed whole wherever Java serialization is used. The outer class hand-writes equality
 * over the list and the top-level links. The nested data classes get generated equality.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProvinceModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    var data: List<Data> = emptyList()
        private set
    /**
     * Has no getter, but it still takes part in equals and hashCode, so two responses with the
     * same provinces and different links compare unequal.
     */
    @SerializedName("links")
    private var links: LinksX = LinksX()


    /**
     * The generated equals and hashCode still cover all four constructor properties; only toString
     * is replaced below.
     */
    data class Data(
            @SerializedName("attributes")
            var attributes: Attributes = Attributes(),
            @SerializedName("id")
            var id: String = "",
            @SerializedName("links")
            private var links: Links = Links(),
            @SerializedName("type")
            private var type: String = ""
    ) : Serializable {
        data class Attributes(
                @SerializedName("created_at")
                private var created_at: String = "",
                @SerializedName("name")
                var name: String = "",
                @SerializedName("updated_at")
                private var updated_at: String = ""
        ) : Serializable

        data class Links(
                @SerializedName("self")
                private var self: String = ""
        ) : Serializable

        // Prints only the province name, so a Data whose attributes.name is "X" shows as "X"
        // wherever it is turned into a string.
        override fun toString(): String {
            return attributes.name
        }
    }

    data class LinksX(
            @SerializedName("self")
            private var self: String = ""
    ) : Serializable

    override fun toString(): String {
        return "ProvinceModel(data=$data, links=$links)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProvinceModel) return false

        if (data != other.data) return false
        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + links.hashCode()
        return result
    }
}
