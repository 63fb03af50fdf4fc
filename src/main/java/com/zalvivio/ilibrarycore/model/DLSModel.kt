/*
 * Gson target for a configuration record made of identifiers, a set of service URLs, help links
 * and per-platform client id and secret values. Only the URL fields can be read from outside,
 * through getters whose setters are private. id, name, link, sn, faq, howto and both client
 * objects are private fields that Gson fills by reflection, and only equality, hashing and
 * toString read them. The class has a no-argument constructor and every field has a default of 0,
 * a string literal or a new nested object, so a key missing from the JSON keeps that default.
 */
package com.zalvivio.ilibrarycore.model

import com.google.gson.annotations.SerializedName

class DLSModel {

  @SerializedName("id")
  private var id: Int = 0

  @SerializedName("name")
  private var name: String = ""

  @SerializedName("link")
  private var link: String = ""

  @SerializedName("sn")
  private var sn: String = ""

  /**
   * The seven URL strings from here down are the fields callers can read, and each keeps its
   * initial value when its key is absent.
   */
  @SerializedName("base_url")
  var baseUrl: String = ""
    private set

  @SerializedName("mccp_agent_url")
  var mccpAgentUrl: String = ""
    private set

  @SerializedName("graphql_url")
  var graphqlUrl: String = ""
    private set

  @SerializedName("school_register_url")
  var schoolRegisterUrl: String = ""
    private set

  @SerializedName("storage_url")
  var storageUrl: String = ""
    private set

  @SerializedName("storageclient_url")
  var storageClientUrl: String = ""
    private set

  @SerializedName("edoo_web_url")
  var edooWebUrl: String = ""
    private set

  @SerializedName("faq")
  private var faq: String = ""

  @SerializedName("howto")
  private var howto: String = ""

  /**
   * Nested objects start as new instances, so equals and hashCode can call their methods without
   * null checks when the key is absent.
   */
  @SerializedName("client_id")
  private var clientId: ClientId = ClientId()

  @SerializedName("client_secret")
  private var clientSecret: ClientSecret = ClientSecret()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DLSModel) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (link != other.link) return false
    if (sn != other.sn) return false
    if (baseUrl != other.baseUrl) return false
    if (mccpAgentUrl != other.mccpAgentUrl) return false
    if (graphqlUrl != other.graphqlUrl) return false
    if (schoolRegisterUrl != other.schoolRegisterUrl) return false
    if (storageUrl != other.storageUrl) return false
    if (storageClientUrl != other.storageClientUrl) return false
    if (edooWebUrl != other.edooWebUrl) return false
    if (faq != other.faq) return false
    if (howto != other.howto) return false
    if (clientId != other.clientId) return false
    if (clientSecret != other.clientSecret) return false

    return true
  }

  override fun hashCode(): Int {
    // Int.hashCode() returns the Int itself, so id 7 seeds the result with 7 before the 14 string
    // and object hashes are folded in as 31 * result + next.
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + link.hashCode()
    result = 31 * result + sn.hashCode()
    result = 31 * result + baseUrl.hashCode()
    result = 31 * result + mccpAgentUrl.hashCode()
    result = 31 * result + graphqlUrl.hashCode()
    result = 31 * result + schoolRegisterUrl.hashCode()
    result = 31 * result + storageUrl.hashCode()
    result = 31 * result + storageClientUrl.hashCode()
    result = 31 * result + edooWebUrl.hashCode()
    result = 31 * result + faq.hashCode()
    result = 31 * result + howto.hashCode()
    result = 31 * result + clientId.hashCode()
    result = 31 * result + clientSecret.hashCode()
    return result
  }

  override fun toString(): String {
    // Prints all fifteen fields and expands clientId and clientSecret through their own toString.
    return "DLSModel(id=$id, name=$name, link=$link, sn=$sn, baseUrl=$baseUrl, mccpAgentUrl=$mccpAgentUrl, graphqlUrl=$graphqlUrl, schoolRegisterUrl=$schoolRegisterUrl, storageUrl=$storageUrl, storageClientUrl=$storageClientUrl, edooWebUrl=$edooWebUrl, faq=$faq, howto=$howto, clientId=$clientId, clientSecret=$clientSecret)"
  }

  /**
   * Holds one string per client platform (android, desktop, ios); the fields are private to this
   * class and compared by value.
   */
  class ClientId {

    @SerializedName("android")
    private var android: String = ""

    @SerializedName("desktop")
    private var desktop: String = ""

    @SerializedName("ios")
    private var ios: String = ""

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClientId) return false

      if (android != other.android) return false
      if (desktop != other.desktop) return false
      if (ios != other.ios) return false

      return true
    }

    override fun hashCode(): Int {
      var result = android.hashCode()
      result = 31 * result + desktop.hashCode()
      result = 31 * result + ios.hashCode()
      return result
    }

    override fun toString(): String {
      return "ClientId(android=$android, desktop=$desktop, ios=$ios)"
    }
  }

  /**
   * Has the same three-platform shape as ClientId but is a separate type, so a ClientId never
   * equals a ClientSecret even when their strings are identical.
   */
  class ClientSecret {
    @SerializedName("android")
    private var android: String = ""

    @SerializedName("desktop")
    private var desktop: String = ""

    @SerializedName("ios")
    private var ios: String = ""

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClientSecret) return false

      if (android != other.android) return false
      if (desktop != other.desktop) return false
      if (ios != other.ios) return false

      return true
    }

    override fun hashCode(): Int {
      var result = android.hashCode()
      result = 31 * result + desktop.hashCode()
      result = 31 * result + ios.hashCode()
      return result
    }

    override fun toString(): String {
      return "ClientSecret(android=$android, desktop=$desktop, ios=$ios)"
    }

  }

}
