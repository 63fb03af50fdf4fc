/*
 * Maps a response for a scanned code: "data" carries the identifiers of a collection, a school and
 * an epustaka, plus a content URL and type. Every field defaults to "" or false when its key is
 * absent.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class QuickResponseInfoModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    var data: Data = Data()
        private set

    /**
     * The id has no public getter, but as a data-class property it still counts in the generated
     * equals, hashCode and toString.
     */
    data class Data(
            @SerializedName("collection_id")
            var collectionId: String = "",
            @SerializedName("is_active")
            var isActive: Boolean = false,
            @SerializedName("school_id")
            var schoolId: String = "",
            @SerializedName("epustaka_collection_id")
            var epustakaCollectionId: String = "",
            @SerializedName("epustaka_id")
            var epustakaId: String = "",
            @SerializedName("id")
            private var id: String = "",
            @SerializedName("content_url")
            var contentUrl: String = "",
            @SerializedName("collection_type")
            var collectionType: String = ""
    ) : Serializable
}
