/*
 * Apollo query that reads the count of allUserBlocksList, aliased as total, for an optional where
 * filter. The filter is sent as the where variable only when it is defined. Data.invoke reads
 * total, and Total.invoke reads __typename and count. Each marshaller writes those fields back in
 * declaration order, and the body embeds the minified document by default.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.UserBlocksWhereInput
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Counts the blocks that match the filter; 0 means the blocker has not blocked the user.
 */
data class GetUserHasBlockedQuery(
  val where: Input<UserBlocksWhereInput> = Input.absent()
) : Query<GetUserHasBlockedQuery.Data, GetUserHasBlockedQuery.Data, Operation.Variables> {
  /**
   * A non-null filter passed here becomes a defined Input, so the variable is always sent.
   */
  constructor(where: UserBlocksWhereInput) : this(Input.optional(where))

  /**
   * The fixed identifier Apollo uses for this operation in persisted-query requests.
   */
  override fun operationId(): String = "26dbeab443584671e8cce7bdc18808912ab94cc206776fb7104f19b4c81e97b8"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Parsing starts with Data.invoke, which delegates the nested object to Total.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun wrapData(data: Data?): Data? = data

  /**
   * Every parse overload funnels into this one, after wrapping byte strings in a Buffer and
   * defaulting the scalar adapters.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * By default the body is composed without automatic persisted queries and with the query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * total is nullable because the field is declared nullable, so callers must handle a null result
   * before reading count.
   */
  data class Data(
    val total: Total?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], total?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("total", "allUserBlocksList", mapOf<String, Any>("where" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "where")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        total = reader.readObject<Total>(RESPONSE_FIELDS[0]) { Total(it) }
      )
    }
  }

  /**
   * The number of rows that match the filter.
   */
  data class Total(
    val __typename: String,
    val count: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeInt(RESPONSE_FIELDS[1], count)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("count", "count", null, false, null)
      )

      /**
       * A missing __typename or count throws a NullPointerException here, since both are required.
       */
      operator fun invoke(reader: ResponseReader): Total = Total(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        count = reader.readInt(RESPONSE_FIELDS[1])!!
      )
    }
  }

  /**
   * A body property outside the constructor, so equals, hashCode and copy ignore it. It always
   * reflects the instance's where.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // When where is absent the variable is left out of the map entirely, whereas a defined null
      // value is sent as null.
      if (where.defined) {
        put("where", where.value)
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (where.defined) {
        // Delegates to the filter's own marshaller, and a defined null value is written as null.
        writer.writeObject("where", where.value?.marshaller())
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetUserHasBlocked"
    }

    /**
     * trimMargin drops the bar prefixes, and ${'$'} inserts a literal dollar for the $where
     * variable before the text is minified.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetUserHasBlocked(${'$'}where: UserBlocksWhereInput) {
      |  total: allUserBlocksList(where: ${'$'}where) {
      |    __typename
      |    count
      |  }
      |}
      """.trimMargin()
    )
  }
}
