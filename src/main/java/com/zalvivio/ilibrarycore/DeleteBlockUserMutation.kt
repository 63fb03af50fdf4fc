/*
 * Builds the DeleteBlockUser GraphQL mutation for Apollo, which takes one optional `where` filter
 * and reads back a single string field. The `where` value flows through the private `variables`
 * object into both the variable map and the request body writer. Parsing and request composition
 * are delegated to Apollo's shared helpers. `Data` is read from and written to the response
 * through one shared field descriptor array.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.UserBlocksWhereInput
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
 * `where` defaults to `Input.absent()`, so by default the variable is left out of the request
 * entirely rather than sent as null.
 */
data class DeleteBlockUserMutation(
    val where: Input<UserBlocksWhereInput> = Input.absent()
) : Mutation<DeleteBlockUserMutation.Data, DeleteBlockUserMutation.Data, Operation.Variables> {
  override fun operationId(): String = "2c545628a9a66abf8919c4058b5dcc2d7d024f97fbccdd25caa877f16037914a"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Each parsed response object is handed to `Data.invoke`, which reads the field described in
   * `RESPONSE_FIELDS`.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun wrapData(data: Data?): Data? = data

  /**
   * The other three overloads all end here: byte strings are wrapped in an okio `Buffer`, and
   * missing adapters become `ScalarTypeAdapters.DEFAULT`.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * This overload passes false for automatic persisted queries and true for including the query
   * document, so the full mutation text is sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(
    val deleteUserBlocksByFilter: String
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], deleteUserBlocksByFilter)
    }

    companion object {
      /**
       * The argument map ties the field's `where` argument to the operation variable of the same
       * name, and `false` marks the field as non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("deleteUserBlocksByFilter", "deleteUserBlocksByFilter",
                mapOf<String, Any>("where" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "where"
                )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data =
        Data(
          deleteUserBlocksByFilter = reader.readString(RESPONSE_FIELDS[0])!!
        )
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // An absent input adds no key, while a defined input whose value is null adds `"where" to
      // null`.
      if (where.defined) {
        put("where", where.value)
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (where.defined) {
        // A defined null input writes a null object, so the server receives an explicit null
        // rather than an omitted variable.
        writer.writeObject("where", where.value?.marshaller())
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteBlockUser"
    }

    /**
     * The document is minified once for the class; `${'$'}` puts a literal dollar sign into the
     * raw string.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation DeleteBlockUser(${'$'}where: UserBlocksWhereInput) {
      |  deleteUserBlocksByFilter(where: ${'$'}where)
      |}
      """.trimMargin()
    )
  }
}
