package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection, so the private setters and private fields still receive
 * values from JSON. The private setters only stop other Kotlin code from reassigning them.
 */
class Data : BaseModel {
    @SerializedName("id")
    var userId: String? = null
        private set
    var accessToken: String? = null
        private set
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

    override fun getType(): Int {
        return -1
    }

    /**
     * Compares all thirteen fields. hashCode combines the same fields, so equal objects produce
     * equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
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
        // Every field is dereferenced with !!, so hashCode throws NullPointerException if any of
        // the thirteen is null, such as a response with no "faq" key. Such an instance cannot
        // serve as a HashMap or HashSet key.
        var result = userId!!.hashCode()
        result = 31 * result + accessToken!!.hashCode()
        result = 31 * result + expiry!!.hashCode()
        result = 31 * result + refreshToken!!.hashCode()
        result = 31 * result + name!!.hashCode()
        result = 31 * result + link!!.hashCode()
        result = 31 * result + sn!!.hashCode()
        result = 31 * result + baseUrl!!.hashCode()
        result = 31 * result + staticUrl!!.hashCode()
        result = 31 * result + clientId!!.hashCode()
        result = 31 * result + clientSecret!!.hashCode()
        result = 31 * result + faq!!.hashCode()
        result = 31 * result + howto!!.hashCode()
        return result
    }

    override fun toString(): String {
        // The output holds accessToken, refreshToken and clientSecret exactly as stored.
        return "Data(userId=$userId, accessToken=$accessToken, expiry=$expiry, refreshToken=$refreshToken, name=$name, link=$link, sn=$sn, baseUrl=$baseUrl, staticUrl=$staticUrl, clientId=$clientId, clientSecret=$clientSecret, faq=$faq, howto=$howto)"
    }
}
