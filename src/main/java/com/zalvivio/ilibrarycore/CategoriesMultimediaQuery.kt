/*
 * Defines a GraphQL query for the Apollo client that fetches active multimedia categories sorted
 * by name, with optional paging by limit and offset. The query object supplies the request side:
 * the query text, the variables, the operation name and the request body. The nested types Data,
 * AllSchoolMultimediaCategoriesList and Data1 mirror the response from top to bottom. Each has a
 * companion invoke that reads its fields from a ResponseReader and a marshaller that writes them
 * back in the same order. Parsing enters through responseFieldMapper, which calls Data.invoke, and
 * that call works down through the nested readers.
 */
package com.zalvivio.ilibrarycore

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
 * Both inputs default to absent, and an absent input is left out of the variables entirely. An
 * input that is defined with a null value is still sent, and it goes out as null.
 */
class CategoriesMultimediaQuery(
  val limit: Input<Int?> = Input.absent(),
  val offset: Input<Int?> = Input.absent()
) : Query<CategoriesMultimediaQuery.Data, CategoriesMultimediaQuery.Data,
    Operation.Variables> {
  /**
   * Returns the same constant for every instance, whatever limit and offset hold, because the
   * variables are not part of the query text.
   */
  override fun operationId(): String =
    "bfa1048e3b6a42a84b29ac3f284ef3e4e3fde8f263edb88d156bd29133520914"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing starts here, and Data.invoke reads the top-level object, which in turn reads the
   * nested list and its items.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * The other parse overloads all end up here: byte strings are wrapped in an okio Buffer, and
   * omitted adapters default to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passes autoPersistQueries as false and withQueryDocument as true, so the body carries the full
   * query text rather than relying on a persisted query.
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
    // For example, limit = Input.optional(10) with offset left absent gives the map {"limit": 10}
    // and no "offset" key.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (limit.defined) {
        put("limit", limit.value)
      }
      if (offset.defined) {
        put("offset", offset.value)
      }
    }

    // Writes only the variables that were explicitly set
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (limit.defined) {
        writer.writeInt("limit", limit.value)
      }
      if (offset.defined) {
        writer.writeInt("offset", offset.value)
      }
    }
  }

  /**
   * Equality depends only on the two inputs, so two queries with the same paging are
   * interchangeable.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CategoriesMultimediaQuery) return false
    return this.limit == other.limit && this.offset == other.offset
  }

  override fun hashCode(): Int {
    // With Input values a and b, the hash is a.hashCode()*31 + b.hashCode(), which is consistent
    // with equals.
    return limit.hashCode() * 31 + offset.hashCode()
  }

  override fun toString(): String {
    return "CategoriesMultimediaQuery(limit=$limit, offset=$offset)"
  }

  /**
   * Represents one category row; id is a UUID custom scalar kept as Any, so its runtime type
   * depends on the adapter registered for CustomType.UUID.
   */
  class Data1(
    val __typename: String,
    val id: Any,
    val category_name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because writeCustom only accepts a CustomTypeField, and index 1 is the
      // only such entry.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], category_name)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CategoriesMultimediaQuery.Data1) return false
      val o = other
      return this.__typename == o.__typename && (this.id == o.id) && (this.category_name ==
          o.category_name)
    }

    override fun hashCode(): Int {
      var __h = __typename.hashCode()
      __h = (__h*31)+id.hashCode()
      __h = (__h*31)+category_name.hashCode()
      return __h
    }

    override fun toString(): String {
      return "Data1(__typename=$__typename, id=$id, category_name=$category_name)"
    }

    companion object {
      /**
       * Reads and writes both index into this array, so reordering it changes which field each
       * index refers to.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
        ResponseField.forString("category_name", "category_name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data1 {
        // Each field is declared non-null (the false argument), so a missing value makes the !!
        // throw a NullPointerException rather than produce a partial row.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val category_name = reader.readString(RESPONSE_FIELDS[2])!!
        return Data1(
          __typename = __typename,
          id = id,
          category_name = category_name
        )
      }
    }
  }

  class AllSchoolMultimediaCategoriesList(
    val __typename: String,
    val data: List<Data1>,
    val count: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each item is written as a nested object through its own marshaller, so the list keeps
      // Data1's field layout.
      writer.writeList(RESPONSE_FIELDS[1], data) { _items, listItemWriter ->
            _items?.forEach { _item -> listItemWriter.writeObject(_item.marshaller()) }
          }
      writer.writeInt(RESPONSE_FIELDS[2], count)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CategoriesMultimediaQuery.AllSchoolMultimediaCategoriesList) return false
      val o = other
      return this.__typename == o.__typename && (this.data == o.data) && (this.count == o.count)
    }

    override fun hashCode(): Int {
      var __h = __typename.hashCode()
      __h = (__h*31)+data.hashCode()
      // count is already an Int, so it is added to the hash directly without a hashCode call.
      __h = (__h*31)+count
      return __h
    }

    override fun toString(): String {
      return "AllSchoolMultimediaCategoriesList(__typename=$__typename, data=$data, count=$count)"
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("data", "data", null, false, null),
        ResponseField.forInt("count", "count", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AllSchoolMultimediaCategoriesList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each list element is read as a Data1 object; the outer !! rejects a missing list and map
        // { it!! } rejects any null element, so data never contains nulls.
        val data = reader.readList<Data1>(RESPONSE_FIELDS[1]) { reader ->
              reader.readObject<Data1> { reader ->
                Data1.invoke(reader)
              }
            }!!.map { it!! }
        val count = reader.readInt(RESPONSE_FIELDS[2])!!
        return AllSchoolMultimediaCategoriesList(
          __typename = __typename,
          data = data,
          count = count
        )
      }
    }
  }

  class Data(
    val allSchoolMultimediaCategoriesList: AllSchoolMultimediaCategoriesList
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], allSchoolMultimediaCategoriesList.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CategoriesMultimediaQuery.Data) return false
      val o = other
      return (this.allSchoolMultimediaCategoriesList == o.allSchoolMultimediaCategoriesList)
    }

    override fun hashCode(): Int {
      return allSchoolMultimediaCategoriesList.hashCode()
    }

    override fun toString(): String {
      return "Data(allSchoolMultimediaCategoriesList=$allSchoolMultimediaCategoriesList)"
    }

    companion object {
      /**
       * The arguments map mirrors QUERY_DOCUMENT: limit and offset refer to the query variables by
       * name, while sort and filter are fixed literals, so every request asks only for active
       * categories ordered by category_name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("allSchoolMultimediaCategoriesList", "allSchoolMultimediaCategoriesList",
            mapOf<String, Any>(
          "limit" to mapOf(
          "kind" to "Variable",
          "variableName" to "limit"),
          "offset" to mapOf(
          "kind" to "Variable",
          "variableName" to "offset"),
          "sort" to "category_name",
          "filter" to "is_active eq true"), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The top-level object is required, so a response without it fails here with a
        // NullPointerException.
        val allSchoolMultimediaCategoriesList =
            reader.readObject<AllSchoolMultimediaCategoriesList>(RESPONSE_FIELDS[0]) { reader ->
          AllSchoolMultimediaCategoriesList.invoke(reader)
        }!!
        return Data(
          allSchoolMultimediaCategoriesList = allSchoolMultimediaCategoriesList
        )
      }
    }

  }

  companion object {
    /**
     * Supplies the operation name, which matches the name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CategoriesMultimedia"
    }

    /**
     * Minified once, when the companion is initialised; its selection set has to match the
     * RESPONSE_FIELDS arrays above, or parsing will look for fields that the server did not
     * return.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query CategoriesMultimedia(\$limit: Int, \$offset: Int) {\n  allSchoolMultimediaCategoriesList(limit: \$limit, offset: \$offset, sort: category_name, filter: \"is_active eq true\") {\n    __typename\n    data {\n      __typename\n      id\n      category_name\n    }\n    count\n  }\n}"
    )
  }
}
