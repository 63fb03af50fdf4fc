/*
 * Lists the custom GraphQL scalars, pairing each schema type name with the Kotlin class it maps
 * to. Only ID maps to kotlin.String; the other five map to kotlin.Any.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.ScalarType

/**
 * CUSTOM SCALARS
 */
enum class CustomType : ScalarType {
  DATE {
    override fun typeName(): String = "Date"

    override fun className(): String = "kotlin.Any"
  },

  DATETIME {
    override fun typeName(): String = "DateTime"

    override fun className(): String = "kotlin.Any"
  },

  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },

  JSON {
    override fun typeName(): String = "JSON"

    override fun className(): String = "kotlin.Any"
  },

  TIME {
    override fun typeName(): String = "Time"

    override fun className(): String = "kotlin.Any"
  },

  UUID {
    override fun typeName(): String = "UUID"

    override fun className(): String = "kotlin.Any"
  };
}
