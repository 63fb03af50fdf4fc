/*
 * Builds a GraphQL mutation that deletes book highlights matching an optional filter, on the
 * Apollo runtime types. The single `where` input feeds both the variables map and the variables
 * marshaller. The request body is composed from the minified document and those variables. A
 * response is parsed by SimpleOperationResponseParser, which reads it into Data through
 * responseFieldMapper, and Data carries one required string field. Equality and hashing depend
 * only on `where`.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.BookHighlightsWhereInput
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
 * `where` defaults to Input.absent(), so the variable is left out of the request entirely; a
 * defined Input whose value is null is still written, as an explicit null.
 */
class DeleteHighlightMutation(
  val where: Input<BookHighlightsWhereInput> = Input.absent()
) : Mutation<DeleteHighlightMutation.Data, DeleteHighlightMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * D and T are both Data here, so the parsed data is handed back unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper<Data> { responseReader -> Data.invoke(responseReader) }

  /**
   * Every other parse overload funnels into this one: ByteString inputs are wrapped in an okio
   * Buffer, and overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The false and true arguments turn off automatic persisted queries and include the full query
   * document text in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (where.defined) {
        result["where"] = where.value
      }
      return result
    }

    // Mirrors valueMap: the same `where.defined` check decides whether the field is written, so
    // the map and the serialized variables stay consistent.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (where.defined) {
        writer.writeObject("where", where.value?.marshaller())
      }
    }
  }

  data class Data(
    val deleteBookHighlightsByFilter: String
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], deleteBookHighlightsByFilter)
    }

    companion object {
      /**
       * The argument map binds the GraphQL argument `where` to the operation variable `where`;
       * false marks the field as non-optional and null means no conditions.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString(
          "deleteBookHighlightsByFilter",
          "deleteBookHighlightsByFilter",
          mapOf<String, Any>(
            "where" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "where"
            )
          ),
          false,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The `!!` throws a NullPointerException if the response omits the field or returns null
        // for it.
        val deleteBookHighlightsByFilter = readString(RESPONSE_FIELDS[0])!!
        Data(deleteBookHighlightsByFilter)
      }
    }
  }

  /**
   * Only `where` is hashed, so two mutations with equal filters compare and hash as equal.
   */
  override fun hashCode(): Int {
    var result = where.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean = this === other || other is DeleteHighlightMutation &&
      this.where == other.where

  override fun toString(): String = "DeleteHighlightMutation(where=$where)"

  companion object {
    /**
     * operationId() returns this fixed string to identify the query document.
     */
    private const val OPERATION_ID: String =
        "e1d346a0190a2598a9828b17d21a96f1bf780882159dad5ab0e52f9983dee00b"

    /**
     * Minified once, when the companion object is initialized; `${'$'}` emits a literal dollar
     * sign so Kotlin does not treat `$where` as a string template.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |mutation DeleteHighlight(${'$'}where: BookHighlightsWhereInput) {
      |  deleteBookHighlightsByFilter(where: ${'$'}where)
      |}
      """.trimMargin()
        )

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteHighlight"
    }
  }
}
