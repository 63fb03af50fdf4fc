/*
 * Describes one GraphQL query that fetches a page of book highlights, optionally filtered by a
 * where input and paged by limit and offset, and turns the reply into typed Kotlin objects. The
 * query object supplies the minified document, its name and the variables, and composes the
 * request body. The response is parsed into Data, which holds AllBookHighlightsList, which holds a
 * list of Data1 rows. Each nested class reads and writes its fields through a private
 * RESPONSE_FIELDS array by position, so the array order, the reader order and the marshaller order
 * must stay the same.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.BookHighlightsWhereInput
import com.zalvivio.ilibrarycore.type.CustomType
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
 * Each argument defaults to Input.absent(), so a query built with no arguments sends no variables
 * and leaves filtering and paging to the server.
 */
data class GetHighlightListQuery(
  val where: Input<BookHighlightsWhereInput> = Input.absent(),
  val limit: Input<Int> = Input.absent(),
  val offset: Input<Int> = Input.absent()
) : Query<GetHighlightListQuery.Data, GetHighlightListQuery.Data, Operation.Variables> {
  override fun operationId(): String =
      "305510cf502d74d862d347263cdf6a62f90ea08ce613650c27b27fd7ea29c86d"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped result type, so wrapping returns the same object.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * The parse overloads all end here: ByteString input is copied into an okio Buffer, and missing
   * adapters default to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The false and true arguments build a body that turns off automatic persisted queries and
   * carries the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    this,
    autoPersistQueries,
    withQueryDocument,
    scalarTypeAdapters
  )

  /**
   * This is declared in the class body rather than the constructor, so it takes no part in the
   * data class equals, hashCode or toString. Its lambdas read where, limit and offset each time
   * they are called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only defined inputs become map entries. A defined input holding null is still added with a
    // null value, which differs from leaving it out. For example, with only limit defined as 20,
    // the map is {limit=20}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (where.defined) {
        put("where", where.value)
      }
      if (limit.defined) {
        put("limit", limit.value)
      }
      if (offset.defined) {
        put("offset", offset.value)
      }
    }

    // Mirrors valueMap when writing the JSON variables. The safe call passes a null marshaller
    // when where is defined but holds null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      if (where.defined) {
        it.writeObject("where", where.value?.marshaller())
      }
      if (limit.defined) {
        it.writeInt("limit", limit.value)
      }
      if (offset.defined) {
        it.writeInt("offset", offset.value)
      }
    }
  }

  data class Data(
    val allBookHighlightsList: AllBookHighlightsList
  ) : Operation.Data {
    /**
     * This writes the single root field back in the same shape the reader expects.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], allBookHighlightsList.marshaller())
    }

    companion object {
      /**
       * Each argument is stored as a Variable reference to the operation variable of the same
       * name, so it resolves to the value supplied with this request. The false marks the field as
       * non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "allBookHighlightsList",
          "allBookHighlightsList",
          mapOf<String, Any?>(
            "where" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "where"
            ),
            "limit" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "limit"
            ),
            "offset" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "offset"
            )
          ),
          false,
          null
        )
      )

      /**
       * The non-null assertion throws if the server returns allBookHighlightsList as null, which
       * matches the non-nullable field declared above.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        allBookHighlightsList = reader.readObject<AllBookHighlightsList>(RESPONSE_FIELDS[0]) {
          AllBookHighlightsList(it)
        }!!
      )
    }
  }

  data class AllBookHighlightsList(
    val __typename: String,
    val data: List<Data1>,
    val count: Int
  ) {
    /**
     * Writes fields in the order __typename, data, count, matching indices 0 to 2 of
     * RESPONSE_FIELDS. The safe call skips items when the list is null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
      it.writeInt(RESPONSE_FIELDS[2], count)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("data", "data", null, false, null),
        ResponseField.forInt("count", "count", null, false, null)
      )

      /**
       * Builds the object from the reader. Any missing required field, or any null item inside
       * data, fails with a NullPointerException through the assertions.
       */
      operator fun invoke(reader: ResponseReader): AllBookHighlightsList =
          AllBookHighlightsList(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        data = reader.readList<Data1>(RESPONSE_FIELDS[1]) {
          // Each list item is read as a nested object, and its fields are decoded by Data1's own
          // reader.
          it.readObject<Data1>() {
            Data1(it)
          }
        }!!.map { it!! },
        count = reader.readInt(RESPONSE_FIELDS[2])!!
      )
    }
  }

  /**
   * A highlight row. The nullable Kotlin properties are the same ones marked nullable in
   * RESPONSE_FIELDS, and every other property is asserted non-null when read.
   */
  data class Data1(
    val __typename: String,
    val id: Any,
    val type: String,
    val color: String?,
    val page: Int,
    val index: Int,
    val text: String?,
    val user_note: String?,
    val hold_x: Int,
    val hold_y: Int,
    val width: Int,
    val height: Int,
    val epub_page_id: String?,
    val epub_rangy: String?,
    val epub_uuid: String?,
    val epub_book_id: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because writeCustom only accepts a CustomTypeField. It would fail if
      // index 1 stopped being a custom-type field.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], type)
      it.writeString(RESPONSE_FIELDS[3], color)
      it.writeInt(RESPONSE_FIELDS[4], page)
      it.writeInt(RESPONSE_FIELDS[5], index)
      it.writeString(RESPONSE_FIELDS[6], text)
      it.writeString(RESPONSE_FIELDS[7], user_note)
      it.writeInt(RESPONSE_FIELDS[8], hold_x)
      it.writeInt(RESPONSE_FIELDS[9], hold_y)
      it.writeInt(RESPONSE_FIELDS[10], width)
      it.writeInt(RESPONSE_FIELDS[11], height)
      it.writeString(RESPONSE_FIELDS[12], epub_page_id)
      it.writeString(RESPONSE_FIELDS[13], epub_rangy)
      it.writeString(RESPONSE_FIELDS[14], epub_uuid)
      it.writeString(RESPONSE_FIELDS[15], epub_book_id)
    }

    companion object {
      /**
       * Index positions are used directly by the marshaller and the reader. Inserting or
       * reordering an entry here requires the same change in both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
        ResponseField.forString("type", "type", null, false, null),
        ResponseField.forString("color", "color", null, true, null),
        ResponseField.forInt("page", "page", null, false, null),
        ResponseField.forInt("index", "index", null, false, null),
        ResponseField.forString("text", "text", null, true, null),
        ResponseField.forString("user_note", "user_note", null, true, null),
        ResponseField.forInt("hold_x", "hold_x", null, false, null),
        ResponseField.forInt("hold_y", "hold_y", null, false, null),
        ResponseField.forInt("width", "width", null, false, null),
        ResponseField.forInt("height", "height", null, false, null),
        ResponseField.forString("epub_page_id", "epub_page_id", null, true, null),
        ResponseField.forString("epub_rangy", "epub_rangy", null, true, null),
        ResponseField.forString("epub_uuid", "epub_uuid", null, true, null),
        ResponseField.forString("epub_book_id", "epub_book_id", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data1 = Data1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        type = reader.readString(RESPONSE_FIELDS[2])!!,
        color = reader.readString(RESPONSE_FIELDS[3]),
        page = reader.readInt(RESPONSE_FIELDS[4])!!,
        index = reader.readInt(RESPONSE_FIELDS[5])!!,
        text = reader.readString(RESPONSE_FIELDS[6]),
        user_note = reader.readString(RESPONSE_FIELDS[7]),
        hold_x = reader.readInt(RESPONSE_FIELDS[8])!!,
        hold_y = reader.readInt(RESPONSE_FIELDS[9])!!,
        width = reader.readInt(RESPONSE_FIELDS[10])!!,
        height = reader.readInt(RESPONSE_FIELDS[11])!!,
        epub_page_id = reader.readString(RESPONSE_FIELDS[12]),
        epub_rangy = reader.readString(RESPONSE_FIELDS[13]),
        epub_uuid = reader.readString(RESPONSE_FIELDS[14]),
        epub_book_id = reader.readString(RESPONSE_FIELDS[15])
      )
    }
  }

  companion object {
    /**
     * This name must match the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetHighlightList"
    }

    /**
     * In the raw string, ${'$'} produces a literal dollar sign for the GraphQL variables. The
     * document is minified once, when the companion object is initialized.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    query GetHighlightList(${'$'}where: BookHighlightsWhereInput, ${'$'}limit: Int, ${'$'}offset: Int) {
      allBookHighlightsList(where: ${'$'}where, limit: ${'$'}limit, offset: ${'$'}offset) {
        __typename
        data {
          __typename
          id
          type
          color
          page
          index
          text
          user_note
          hold_x
          hold_y
          width
          height
          epub_page_id
          epub_rangy
          epub_uuid
          epub_book_id
        }
        count
      }
    }
    """.trimIndent())
  }
}
