package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.BookmarksWhereInput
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

data class DeleteBookmarksMutation(
    val where: Input<BookmarksWhereInput> = Input.absent()
) : Mutation<DeleteBookmarksMutation.Data, DeleteBookmarksMutation.Data, Operation.Variables> {
  /**
   * Identifies this exact query document when persisted queries are used, so change it together
   * with QUERY_DOCUMENT.
   */
  override fun operationId(): String = "5d5111a67f13b7cc3fbd7fec3180354fd2bdc7382cfb27bc472019148f06c7b4"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(
    val deleteBookmarksByFilter: String
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], deleteBookmarksByFilter)
    }

    companion object {
      /**
       * The argument references the "where" variable by name and must match the declaration in
       * QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("deleteBookmarksByFilter", "deleteBookmarksByFilter",
                mapOf<String, Any>("where" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "where"
                )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data =
        Data(
          deleteBookmarksByFilter = reader.readString(RESPONSE_FIELDS[0])!!
        )
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // Input.absent() leaves "where" out of the variables, while a defined null value is still
      // sent as null.
      if (where.defined) {
        put("where", where.value)
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (where.defined) {
        // Mirrors valueMap so the written request and the variable map agree on whether "where" is
        // present.
        writer.writeObject("where", where.value?.marshaller())
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteBookmarks"
    }

    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation DeleteBookmarks(${'$'}where: BookmarksWhereInput) {
      |  deleteBookmarksByFilter(where: ${'$'}where)
      |}
      """.trimMargin()
    )
  }
}
