/*
 * Gson target for an email-check response nested as data, then attributes, with id and type beside
 * attributes. Setters are private, so values come from Gson writing fields by reflection, and
 * readers reach email, registered, verified and deactivatedAt through the public getters. Each
 * level defines value equality over its own fields, so two parsed responses compare equal when
 * every nested value matches.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName

class CheckEmailModel : BaseJsonApi() {

  @SerializedName("data")
  var data: Data? = null
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckEmailModel) return false

    // Only data takes part in equality; fields inherited from BaseJsonApi are not compared, so
    // responses with equal data are equal whatever those fields hold.
    if (data != other.data) return false

    return true
  }

  override fun hashCode(): Int {
    // Null data hashes to 0, which matches equals, where two null data values compare equal.
    return data?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "CheckEmailModel(data=$data)"
  }

  class Data {
    @SerializedName("attributes")
    var attributes: Attributes? = null
      private set

    /**
     * id and type are private with no getter, yet still count in equals and hashCode.
     */
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("type")
    private var type: String? = null

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (attributes != other.attributes) return false
      if (id != other.id) return false
      if (type != other.type) return false

      return true
    }

    override fun hashCode(): Int {
      // Each null field contributes 0, so with all three null the result is (0*31+0)*31+0 = 0.
      var result = attributes?.hashCode() ?: 0
      result = 31 * result + (id?.hashCode() ?: 0)
      result = 31 * result + (type?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Data(attributes=$attributes, id=$id, type=$type)"
    }


    class Attributes {
      @SerializedName("created_at")
      private var createdAt: String? = null

      @SerializedName("email")
      var email: String? = null
        private set

      /**
       * Nullable Booleans keep three states: true, false, or absent from the JSON.
       */
      @SerializedName("registered")
      var registered: Boolean? = null
        private set

      @SerializedName("updated_at")
      private var updatedAt: String? = null

      @SerializedName("deactivated_at")
      var deactivatedAt: String? = null
        private set

      @SerializedName("verified")
      var verified: Boolean? = null
        private set

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attributes) return false

        if (createdAt != other.createdAt) return false
        if (email != other.email) return false
        if (registered != other.registered) return false
        if (updatedAt != other.updatedAt) return false
        if (deactivatedAt != other.deactivatedAt) return false
        if (verified != other.verified) return false

        return true
      }

      override fun hashCode(): Int {
        var result = createdAt?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (registered?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (deactivatedAt?.hashCode() ?: 0)
        result = 31 * result + (verified?.hashCode() ?: 0)
        return result
      }

      override fun toString(): String {
        return "Attributes(createdAt=$createdAt, email=$email, registered=$registered, updatedAt=$updatedAt, deactivatedAt=$deactivatedAt, verified=$verified)"
      }
    }
  }
}
