/*
 * Describes a GraphQL query, built on the Apollo runtime, that fetches a list of bookmarks
 * filtered by an optional where input, limit and offset. GetBookmarksListQuery holds the three
 * optional inputs, and its variables object turns only the defined ones into the request's
 * variable map and JSON writer. composeRequestBody sends these variables together with the
 * minified query document. On response, parse hands the bytes to the library parser, which uses
 * responseFieldMapper to build Data, then AllBookmarksList, then each Data1 from their
 * RESPONSE_FIELDS tables. Each type's marshaller writes those same fields back in the same order.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.BookmarksWhereInput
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

data class GetBookmarksListQuery(
  val where: Input<BookmarksWhereInput> = Input.absent(),
  val limit: Input<Int> = Input.absent(),
  val offset: Input<Int> = Input.absent()
) : Query<GetBookmarksListQuery.Data, GetBookmarksListQuery.Data, Operation.Variables> {
  /**
   * Java serialization of the query skips this anonymous object. It reads the outer where, limit
   * and offset on every call, so it reflects the constructor values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // An absent Input leaves its key out of the map, while a defined Input holding null puts a
    // null entry in. For example, a query with only limit defined as 10 yields a one-entry map,
    // limit to 10.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (this@GetBookmarksListQuery.where.defined) {
        result["where"] = this@GetBookmarksListQuery.where.value
      }
      if (this@GetBookmarksListQuery.limit.defined) {
        result["limit"] = this@GetBookmarksListQuery.limit.value
      }
      if (this@GetBookmarksListQuery.offset.defined) {
        result["offset"] = this@GetBookmarksListQuery.offset.value
      }
      return result
    }

    // The defined checks match valueMap's. where is written as a nested object through
    // BookmarksWhereInput's own marshaller, and the safe call passes null through when where is
    // defined as null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@GetBookmarksListQuery.where.defined) {
        writer.writeObject("where", this@GetBookmarksListQuery.where.value?.marshaller())
      }
      if (this@GetBookmarksListQuery.limit.defined) {
        writer.writeInt("limit", this@GetBookmarksListQuery.limit.value)
      }
      if (this@GetBookmarksListQuery.offset.defined) {
        writer.writeInt("offset", this@GetBookmarksListQuery.offset.value)
      }
    }
  }

  /**
   * This constant identifier for the operation does not depend on the variable values.
   */
  override fun operationId(): String =
      "3b3cd2da5a5d664ed6978df5042b238a801cbac94fc4651a4f8fe7000535713f"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each parse overload ends here. Passing this query lets the parser build Data through
   * responseFieldMapper. The ByteString forms first copy the bytes into a Buffer, and the forms
   * without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * autoPersistQueries is false and withQueryDocument is true, so the full query document goes
   * into the body.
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
   * Data is both the parsed type and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }

  override fun variables(): Operation.Variables = variables

  data class Data(
    val allBookmarksList: AllBookmarksList
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], allBookmarksList.marshaller())
    }

    companion object {
      /**
       * Each argument maps to the operation variable of the same name with kind Variable, so the
       * server applies the caller's where, limit and offset. The false marks the field as
       * non-null.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("allBookmarksList", "allBookmarksList", mapOf<String,
              Any>("where" to mapOf<String, Any>("kind" to "Variable",
              "variableName" to "where"), "limit" to mapOf<String, Any>("kind" to "Variable",
              "variableName" to "limit"), "offset" to mapOf<String, Any>("kind" to "Variable",
              "variableName" to "offset")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val allBookmarksList = readObject<AllBookmarksList>(RESPONSE_FIELDS[0]) { reader ->
          AllBookmarksList.invoke(reader)
        }
        // A null allBookmarksList throws a NullPointerException here instead of producing Data.
        Data(
            allBookmarksList = allBookmarksList!!
        )
      }
    }
  }

  data class AllBookmarksList(
    val __typename: String,
    val data: List<Data1>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each Data1 is written as a nested object through its own marshaller. The null check is
      // there only because the lambda's list parameter is nullable.
      writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter ->
        if (value != null) {
          value.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("data", "data", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AllBookmarksList = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // Each list element is read as an object through Data1.invoke.
        val data = readList<Data1>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Data1> { reader ->
            Data1.invoke(reader)
          }
        }
        // The map with !! rejects a null list and also any null element within it.
        AllBookmarksList(
            __typename = __typename!!,
            data = data!!.map { it!! }
        )
      }
    }
  }

  /**
   * id, book_id and user_id are UUID custom scalars typed as Any. Their runtime type depends on
   * the adapter registered in ScalarTypeAdapters. Only bookmark_label, title and description are
   * nullable, matching the true flags in RESPONSE_FIELDS.
   */
  data class Data1(
    val __typename: String,
    val id: Any,
    val book_id: Any,
    val user_id: Any,
    val page: Int,
    val bookmark_label: String?,
    val title: String?,
    val description: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField, although
      // forCustomType builds a CustomTypeField.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, book_id)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, user_id)
      writer.writeInt(RESPONSE_FIELDS[4], page)
      writer.writeString(RESPONSE_FIELDS[5], bookmark_label)
      writer.writeString(RESPONSE_FIELDS[6], title)
      writer.writeString(RESPONSE_FIELDS[7], description)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false,
            CustomType.UUID, null),
          ResponseField.forCustomType("book_id", "book_id", null, false,
            CustomType.UUID, null),
          ResponseField.forCustomType("user_id", "user_id", null, false,
            CustomType.UUID, null),
          ResponseField.forInt("page", "page", null, false, null),
          ResponseField.forString("bookmark_label", "bookmark_label", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("description", "description", null, true, null)
      )

      /**
       * Fields are read in RESPONSE_FIELDS order. The five required ones are asserted with !!, so
       * a missing value throws, while the three nullable strings pass through as null.
       */
      operator fun invoke(reader: ResponseReader): Data1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val id = readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val book_id = readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val user_id = readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val page = readInt(RESPONSE_FIELDS[4])
        val bookmark_label = readString(RESPONSE_FIELDS[5])
        val title = readString(RESPONSE_FIELDS[6])
        val description = readString(RESPONSE_FIELDS[7])
        Data1(
            __typename = __typename!!,
            id = id!!,
            book_id = book_id!!,
            user_id = user_id!!,
            page = page!!,
            bookmark_label = bookmark_label,
            title = title,
            description = description
        )
      }
    }
  }

  companion object {
    /**
     * The document is minified once when the companion is initialized. The backslash-dollar
     * escapes keep the variable names literal instead of treating them as Kotlin string templates.
     * The selected field names must match the RESPONSE_FIELDS tables, or reading the response
     * fails.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query GetBookmarksList(\$where: BookmarksWhereInput, \$limit: Int, \$offset: Int) {\n" +
        "  allBookmarksList(where: \$where, limit: \$limit, offset: \$offset) {\n" +
        "    __typename\n" +
        "    data {\n" +
        "      __typename\n" +
        "      id\n" +
        "      book_id\n" +
        "      user_id\n" +
        "      page\n" +
        "      bookmark_label\n" +
        "      title\n" +
        "      description\n" +
        "    }\n" +
        "  }\n" +
        "}"
    )

    /**
     * The returned name matches the operation name written after query in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetBookmarksList"
    }
  }
}
