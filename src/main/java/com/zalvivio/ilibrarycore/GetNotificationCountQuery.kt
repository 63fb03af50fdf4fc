/*
 * Apollo query that asks allNotificationsList, aliased as notification, for its count under an
 * optional where filter. Variables are written only when where is defined. Responses are parsed
 * through responseFieldMapper into Data and then Notification, and marshallers write the same
 * fields back in the same order. The minified document is sent unless the caller composes a body
 * without it.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.NotificationsWhereInput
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
 * Counts the notifications that match the filter, e.g. a recipient's unread ones.
 */
data class GetNotificationCountQuery(
  val where: Input<NotificationsWhereInput> = Input.absent()
) : Query<GetNotificationCountQuery.Data, GetNotificationCountQuery.Data, Operation.Variables> {
  /**
   * Wraps a non-null filter with Input.optional, so where is always defined on this path.
   */
  constructor(where: NotificationsWhereInput) : this(Input.optional(where))

  /**
   * The fixed identifier Apollo sends for the operation when persisted queries are used.
   */
  override fun operationId(): String = "118378120d998c092ad037fbe68b9af8e7dfa19a5b8d843f3bf27b08513b0064"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Each response is read by Data.invoke, which in turn builds Notification from the nested
   * object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun wrapData(data: Data?): Data? = data

  /**
   * The other parse overloads all end here: byte strings are wrapped in a Buffer, and missing
   * adapters default to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The default body does not use automatic persisted queries and includes the full query
   * document.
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
   * notification is null when the server returns null for the list, since the field is marked
   * nullable.
   */
  data class Data(
    val notification: Notification?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], notification?.marshaller())
    }

    companion object {
      /**
       * The alias "notification" is the response key, while allNotificationsList is the server
       * field; its where argument is bound to the operation variable of the same name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("notification", "allNotificationsList", mapOf<String, Any>("where" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "where")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        notification = reader.readObject<Notification>(RESPONSE_FIELDS[0]) { Notification(it) }
      )
    }
  }

  /**
   * The number of rows that match the filter.
   */
  data class Notification(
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
       * Both fields are declared non-null, so a response missing either one fails here with a
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Notification = Notification(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        count = reader.readInt(RESPONSE_FIELDS[1])!!
      )
    }
  }

  /**
   * Kept out of the data class constructor, so it takes no part in equals, hashCode or copy. It
   * reads where from the enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // An absent where sends no variable at all, while a defined null value is put into the map
      // as null.
      if (where.defined) {
        put("where", where.value)
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (where.defined) {
        // The filter writes itself through its own marshaller, and a defined null value is written
        // as null.
        writer.writeObject("where", where.value?.marshaller())
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetNotificationCount"
    }

    /**
     * trimMargin strips the leading bars, and ${'$'} yields a literal dollar sign, giving the
     * GraphQL variable $where before minification.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetNotificationCount(${'$'}where: NotificationsWhereInput) {
      |  notification: allNotificationsList(where: ${'$'}where) {
      |    __typename
      |    count
      |  }
      |}
      """.trimMargin()
    )
  }
}
