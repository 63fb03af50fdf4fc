/*
 * Holds one flat record read from JSON by Gson: a user id, tokens, an expiry, several URLs, client
 * id and secret strings, and help-page links, thirteen fields in all. Gson fills the fields by
 * reflection, so the private setters and private fields still receive values, while other code can
 * only read userId, accessToken and refreshToken. equals, hashCode and toString each walk the same
 * thirteen fields in the same order.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

class Data : BaseModel {
    /**
     * The JSON key "id" maps onto userId. Fields without an annotation use their own names as keys
     * under Gson's default naming, so expiry, name, link, sn, faq and howto read keys of exactly
     * those names.
     */
    @SerializedName("id")
    var userId: String? = null
        private set
    var accessToken: String? = null
        private set
    /**
     * This field has no getter, so outside this class its value shows only through equals,
     * hashCode and toString.
     */
    private var expiry: String? = null
    var refreshToken: String? = null
        private set
    private var name: String? = null
    private var link: String? = null
    private var sn: String? = null
    @SerializedName("base_url")
    private var baseUrl: String? = null
    @SerializedName("static_url")
    private var staticUrl: String? = null
    @SerializedName("client_id")
    private var clientId: String? = null
    @SerializedName("client_secret")
    private var clientSecret: String? = null
    private var faq: String? = null
    private var howto: String? = null

    /**
     * Returns the constant -1, the same value every getType in these model classes returns.
     */
    override fun getType(): Int {
        return -1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Data is final, so this check admits only exact Data instances and keeps equals
        // symmetric.
        if (other !is Data) return false

        if (userId != other.userId) return false
        if (accessToken != other.accessToken) return false
        if (expiry != other.expiry) return false
        if (refreshToken != other.refreshToken) return false
        if (name != other.name) return false
        if (link != other.link) return false
        if (sn != other.sn) return false
        if (baseUrl != other.baseUrl) return false
        if (staticUrl != other.staticUrl) return false
        if (clientId != other.clientId) return false
        if (clientSecret != other.clientSecret) return false
        if (faq != other.faq) return false
        if (howto != other.howto) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so a response with no "faq" key still produces a hash.
        // Such an instance can serve as a HashMap or HashSet key.
        var result = userId?.hashCode() ?: 0
        // Each step multiplies the running result by 31 before adding the next field's hash. With
        // only userId set to "a" (hash 97), the twelve remaining steps give 97 × 31^12, which
        // wraps around Int without error.
        result = 31 * result + (accessToken?.hashCode() ?: 0)
        result = 31 * result + (expiry?.hashCode() ?: 0)
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (sn?.hashCode() ?: 0)
        result = 31 * result + (baseUrl?.hashCode() ?: 0)
        result = 31 * result + (staticUrl?.hashCode() ?: 0)
        result = 31 * result + (clientId?.hashCode() ?: 0)
        result = 31 * result + (clientSecret?.hashCode() ?: 0)
        result = 31 * result + (faq?.hashCode() ?: 0)
        result = 31 * result + (howto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Data(userId=$userId, accessToken=$accessToken, expiry=$expiry, refreshToken=$refreshToken, name=$name, link=$link, sn=$sn, baseUrl=$baseUrl, staticUrl=$staticUrl, clientId=$clientId, clientSecret=$clientSecret, faq=$faq, howto=$howto)"
    }
}
