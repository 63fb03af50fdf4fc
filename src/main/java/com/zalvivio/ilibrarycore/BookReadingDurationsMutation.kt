/*
 * Describes one GraphQL mutation, named BookReadingDurations, that sends a delete-by-filter and a
 * bulk create in the same request. The outer class holds the two variables and builds the request
 * body by passing itself to OperationRequestBodyComposer. Responses go through the parse
 * overloads, then responseFieldMapper, then Data, which builds one CreateBookReadingDuration per
 * created row. Each response type keeps a private RESPONSE_FIELDS array, and its marshaller and
 * reader both use that array by index.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.BookReadingDurationsCreateInput
import com.zalvivio.ilibrarycore.type.BookReadingDurationsWhereInput
import com.zalvivio.ilibrarycore.type.CustomType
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
 * whereDelete is optional and may be left undefined, while input must always be given. An empty
 * list still passes the type check here.
 */
class BookReadingDurationsMutation(
  val whereDelete: Input<BookReadingDurationsWhereInput>,
  val input: List<BookReadingDurationsCreateInput>
) : Mutation<BookReadingDurationsMutation.Data, BookReadingDurationsMutation.Data,
    Operation.Variables> {
  /**
   * Fixed identifier that this operation returns as is, used when the request is sent as a
   * persisted query instead of full text.
   */
  override fun operationId(): String = "0c16108386dd298fcf8a2c79f32b7adecc08647b1db1443349e105424ea1f08a"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The raw data and the wrapped data are the same Data type, so the value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> 
      BookReadingDurationsMutation.Data(responseReader)
   }


  override fun name(): OperationName = OPERATION_NAME

  /**
   * The other parse overloads all end here. They fill in ScalarTypeAdapters.DEFAULT or wrap a
   * ByteString in a Buffer, then hand the work to the shared parser, which uses
   * responseFieldMapper.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The flags false and true turn off automatic query persistence and include the full query text
   * in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          this,
          autoPersistQueries,
          withQueryDocument,
          scalarTypeAdapters
      )

  /**
   * Both valueMap and marshaller read the constructor properties each time they are called, so
   * they always match the current field values.
   */
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // Input.defined separates a variable that was left out from one set to null. A defined null
      // still adds the key with a null value, but an undefined one leaves the key out entirely.
      if (whereDelete.defined) {
        result["whereDelete"] = whereDelete.value
      }
      // The query declares input as non-null, so it is always sent, even when the list is empty.
      result["input"] = input
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (whereDelete.defined) {
        // When whereDelete is defined but null, the safe call passes null, so an explicit null
        // object is written.
        writer.writeObject("whereDelete", whereDelete.value?.marshaller())
      }
      // Items are written in list order, and each uses its own input marshaller.
      writer.writeList("input") { listItemWriter ->
        for (item in input) {
          listItemWriter.writeObject(item.marshaller())
        }
      }
    }
  }

  data class Data(
    val deleteBookReadingDurationsByFilter: String,
    val createBookReadingDurations: List<CreateBookReadingDuration>
  ) : Operation.Data {
    /**
     * Writes fields in RESPONSE_FIELDS order. This is the reverse of invoke, for example when
     * putting a response into a cache.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], deleteBookReadingDurationsByFilter)
      writer.writeList(RESPONSE_FIELDS[1], createBookReadingDurations) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("deleteBookReadingDurationsByFilter", "deleteBookReadingDurationsByFilter", mapOf<String, Any>(
          "where" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "whereDelete"
)
), false, null),
        ResponseField.forList("createBookReadingDurations", "createBookReadingDurations", mapOf<String, Any>(
          "input" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "input"
)
), false, null)
      )

      /**
       * Both fields are non-null in the schema. The !! makes a missing value throw instead of
       * building a partial Data.
       */
      operator fun invoke(reader: ResponseReader): BookReadingDurationsMutation.Data = reader.run {
        val deleteBookReadingDurationsByFilter = readString(RESPONSE_FIELDS[0])!!
        val createBookReadingDurations = readList<CreateBookReadingDuration>(RESPONSE_FIELDS[1]) {
            reader ->
          reader.readObject<CreateBookReadingDuration> {
            CreateBookReadingDuration(it)
          }
        }!!.map { it!! }
        BookReadingDurationsMutation.Data(deleteBookReadingDurationsByFilter, createBookReadingDurations)
      }
    }
  }

  /**
   * book_id and id are UUID custom types held as Any. Their real class depends on the scalar
   * adapter that is registered for CustomType.UUID.
   */
  data class CreateBookReadingDuration(
    val __typename: String,
    val book_id: Any,
    val duration: Int,
    val id: Any,
    val page: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField. Index 1 must
      // stay a custom-type field, or the cast will throw.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, book_id)
      writer.writeInt(RESPONSE_FIELDS[2], duration)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
      writer.writeInt(RESPONSE_FIELDS[4], page)
    }

    companion object {
      /**
       * The marshaller and invoke both refer to these entries by position. Reordering the array
       * would pair values with the wrong fields.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("book_id", "book_id", null, false, CustomType.UUID, null),
        ResponseField.forInt("duration", "duration", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
        ResponseField.forInt("page", "page", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CreateBookReadingDuration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val book_id = readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val duration = readInt(RESPONSE_FIELDS[2])!!
        val id = readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
        val page = readInt(RESPONSE_FIELDS[4])!!
        CreateBookReadingDuration(__typename, book_id, duration, id, page)
      }
    }
  }

  companion object {
    /**
     * Built once for the class. Minifying strips the extra whitespace, and the result is the text
     * that queryDocument returns.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation BookReadingDurations(\$whereDelete: BookReadingDurationsWhereInput, \$input: [BookReadingDurationsCreateInput!]!) {\n" +
        "  deleteBookReadingDurationsByFilter(where: \$whereDelete)\n" +
        "  createBookReadingDurations(input: \$input) {\n" +
        "    __typename\n" +
        "    book_id\n" +
        "    duration\n" +
        "    id\n" +
        "    page\n" +
        "  }\n" +
        "}"
    )

    /**
     * Must match the operation name written in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BookReadingDurations"
    }
  }
}
