/*
 * Maps the common envelope of JSON API responses: meta and errors come from their keys.
 * ErrorDeserializer also reads a top-level "error" value, either a plain string or an object's
 * "message", and hands that text to setErrorBody.
 */
package com.zalvivio.core.model

import com.zalvivio.core.model.base.Errors
import com.zalvivio.core.model.base.Meta
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

open class BaseJsonApi {
    @SerializedName("meta")
    @get:JvmName("meta")
    var meta: Meta? = null

    fun getMeta(): Meta? = meta

    @SerializedName("errors")
    val errors: List<Errors>? = null

   fun setErrorBody(body: String) {}

    class ErrorDeserializer : JsonDeserializer<BaseJsonApi> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): BaseJsonApi {
            // A fresh Gson with no adapters registered fills meta and errors by reflection, so
            // this deserializer is not called again for the same element.
            val t: BaseJsonApi = Gson().fromJson(json, BaseJsonApi::class.java)

            // asJsonObject throws if the root is an array or primitive, so only object roots get
            // past this point.
            val object1 = json.asJsonObject

            if (object1.has("error")) {
                val error = object1["error"]
                if (error != null && !error.isJsonNull) {
                    // A null or JSON-null "message" inside an object leaves setErrorBody uncalled.
                    if (error.isJsonPrimitive) {
                        t.setErrorBody(error.asString)
                    } else {
                        val object2 = error.asJsonObject
                        object2["message"]?.takeUnless { it.isJsonNull }?.let { t.setErrorBody(it.asString) }
                    }
                }
            }
            return t
        }
    }
}
