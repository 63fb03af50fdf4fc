package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.BookReadingProgressWhereInput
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
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

/**
 * Defaults to Input.absent(), so a plain GetBookReadingProgressQuery() sends no where variable at
 * all.
 */
data class GetBookReadingProgressQuery(
        val where: Input<BookReadingProgressWhereInput> = Input.absent()
) : Query<GetBookReadingProgressQuery.Data, GetBookReadingProgressQuery.Data, Operation.Variables> {

    override fun operationId(): String
    = OPERATION_ID

    override fun queryDocument(): String
    = QUERY_DOCUMENT

    override fun name(): OperationName
    = OPERATION_NAME

    override fun variables(): Operation.Variables {
        return variables
    }

    @Transient
    private val variables: Operation.Variables = object: Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // Absent input leaves the key out entirely, while a defined null still adds "where"
            // with a null value. valueMap and marshaller must apply the same check so the request
            // and the variable map agree.
            if (where.defined) {
                result["where"] = where.value
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer->
                if (where.defined) {
                    // A defined-but-null where reaches writeObject with a null marshaller, which
                    // sends an explicit null rather than omitting the variable.
                    writer.writeObject("where", where.value?.marshaller())
                }
            }
        }

    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data>
    = ResponseFieldMapper { responseReader-> Data(responseReader) }

    /**
     * Data is also the wrapped type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * autoPersistQueries and withQueryDocument decide whether the body carries the operation id,
     * the full document, or both.
     */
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
    ): ByteString
            = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     *  query getBookReadingProgress
     *  {
     *      allBookReadingProgressList
     *      {
     *          __typename
     *          data
     *          {
     *              __typename
     *              id
     *              book_id
     *              user_id
     *              total_page
     *              last_page
     *              platform_info
     *              book_id_data
     *              {
     *                  __typename
     *                  catalog_title
     *                  catalog_file_ext
     *              }
     *              epub_read_locator
     *          }
     *      }
     *  }
     */
    data class Data(val allBookReadingProgressList: AllBookReadingProgressList) : Operation.Data {
        companion object {
            /**
             * The argument map binds the field's where argument to the operation variable of the
             * same name, so the value comes from variables() at execution time.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject (
                            "allBookReadingProgressList",
                            "allBookReadingProgressList",
                            mapOf(
                                    "where" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "where"
                                    )
                            ),
                            false,
                            null
                    )
            )

            /**
             * The field is declared non-optional, so a null allBookReadingProgressList in the
             * response fails here with a NullPointerException instead of building a partial Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(reader.readObject<AllBookReadingProgressList>(
                        RESPONSE_FIELDS[0]) {
                    AllBookReadingProgressList.invoke(it)
                  }!!
                )
            }
        }

        override fun marshaller(): ResponseFieldMarshaller =
           ResponseFieldMarshaller {
               writer -> writer.writeObject(RESPONSE_FIELDS[0], allBookReadingProgressList.marshaller())
           }
    }

    data class AllBookReadingProgressList(val __typename: String,
                                          val data: List<Data1>) {

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList(
                            "data",
                            "data",
                            null,
                            false,
                            null
                    )
            )

            /**
             * RESPONSE_FIELDS indexes here and in marshaller follow the array order, so reordering
             * the array means updating every index.
             */
            operator fun invoke(reader: ResponseReader): AllBookReadingProgressList {
                return AllBookReadingProgressList(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readList<Data1>(
                                RESPONSE_FIELDS[1]
                        ) { it.readObject<Data1> { reader1 -> Data1.invoke(reader1) } }!!.map { it!! })
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(
                    RESPONSE_FIELDS[1],
                    data
            ) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }
    }

    data class Data1(val __typename: String, val id: Any, val book_id: Any, val user_id: Any,
                     val total_page: Int, val last_page: Int, val platform_info: String?,
                     val book_id_data: Book_id_data, val epub_read_locator: String?) {

        companion object {
            /**
             * Nullability flags here mirror the constructor: only platform_info and
             * epub_read_locator are optional and read without !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType(
                            "id",
                            "id",
                            null,
                            false,
                            CustomType.UUID,
                            null
                    ),
                    ResponseField.forCustomType(
                            "book_id",
                            "book_id",
                            null,
                            false,
                            CustomType.UUID,
                            null
                    ),
                    ResponseField.forCustomType(
                            "user_id",
                            "user_id",
                            null,
                            false,
                            CustomType.UUID,
                            null
                    ),
                    ResponseField.forInt("total_page", "total_page", null, false, null),
                    ResponseField.forInt("last_page", "last_page", null, false, null),
                    ResponseField.forString("platform_info", "platform_info", null, true, null),
                    ResponseField.forObject(
                            "book_id_data",
                            "book_id_data",
                            null,
                            false,
                            null
                    ),
                    ResponseField.forString("epub_read_locator", "epub_read_locator", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data1 {
                return Data1(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                        reader.readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                        reader.readInt(RESPONSE_FIELDS[4])!!,
                        reader.readInt(RESPONSE_FIELDS[5])!!,
                        reader.readString(RESPONSE_FIELDS[6]),
                        reader.readObject<Book_id_data>(RESPONSE_FIELDS[7]) { reader1 -> Book_id_data.invoke(reader1) }!!,
                        reader.readString(RESPONSE_FIELDS[8]))
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // writeCustom converts back through the same UUID adapter that readCustomType used,
            // keeping a read-then-write round trip symmetric.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, book_id)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, user_id)
            writer.writeInt(RESPONSE_FIELDS[4], total_page)
            writer.writeInt(RESPONSE_FIELDS[5], last_page)
            writer.writeString(RESPONSE_FIELDS[6], platform_info)
            writer.writeObject(RESPONSE_FIELDS[7], book_id_data.marshaller())
            writer.writeString(RESPONSE_FIELDS[8], epub_read_locator)
        }
    }

    data class Book_id_data(val __typename: String, val catalog_title: String, val catalog_file_ext: String?) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("catalog_title", "catalog_title", null, false, null),
                    ResponseField.forString(
                            "catalog_file_ext",
                            "catalog_file_ext",
                            null,
                            true,
                            null
                    )
            )

            /**
             * catalog_file_ext is the only nullable field here; a null __typename or catalog_title
             * throws.
             */
            operator fun invoke(reader: ResponseReader): Book_id_data {
                return Book_id_data(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])!!,
                        reader.readString(RESPONSE_FIELDS[2]))
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], catalog_title)
            writer.writeString(RESPONSE_FIELDS[2], catalog_file_ext)
        }
    }


    companion object {
        /**
         * Sent in place of the document when auto-persisted queries are on, so it has to change
         * together with QUERY_DOCUMENT or the id and the text describe different operations.
         */
        private const val OPERATION_ID: String = "905fda99bfe5b5e37f827d63ef1f9461551fbb547558bdc470b432967ed58638"
        /**
         * Minified once when the class loads; the escaped dollar signs keep $where as literal
         * GraphQL variable text instead of Kotlin string templates.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query getBookReadingProgress(\$where: BookReadingProgressWhereInput) {\n  allBookReadingProgressList(where: \$where) {\n    __typename\n    data {\n      __typename\n      id\n      book_id\n      user_id\n      total_page\n      last_page\n      platform_info\n      book_id_data {\n        __typename\n        catalog_title\n        catalog_file_ext\n      }\n      epub_read_locator\n    }\n  }\n}"
        )
        private val OPERATION_NAME: OperationName = object: OperationName {
            override fun name(): String
                    ="getBookReadingProgress"
        }

    }
}
