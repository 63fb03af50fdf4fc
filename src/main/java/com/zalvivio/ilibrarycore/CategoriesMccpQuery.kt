/*
 * Defines a GraphQL query, built on the Apollo runtime, that fetches a page of categories, each
 * with an id and a name, plus a count, sorted by category_name. The caller sets three optional
 * inputs, limit, offset and where, and only the ones that are defined reach the variable map and
 * the request body. A response is read from the top down: Data reads the allCategoriesMccpList
 * object, AllCategoriesMccpList reads its list and its count, and Data1 reads each list item. Each
 * nested type also has a marshaller that writes the same fields back, in the order set by its own
 * RESPONSE_FIELDS array.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.CategoriesMccpWhereInput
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
 * With the Input.absent() defaults, a variable is left out of the request entirely. A defined
 * input that holds null is still written, as an explicit null.
 */
data class CategoriesMccpQuery(
    val limit: Input<Int?> = Input.absent(),
    val offset: Input<Int?> = Input.absent(),
    val where: Input<CategoriesMccpWhereInput?> = Input.absent()
) : Query<CategoriesMccpQuery.Data, CategoriesMccpQuery.Data, Operation.Variables> {
    override fun operationId(): String =
        "6f963eb56a3512d9994db45f7b22c0d4a97b1581a71bae862790126f9f94a0b9"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the data unchanged, because Data serves as both the operation's data type and its
     * wrapped type.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = this.variables

    /**
     * Builds the root Data from the reader through the companion invoke, which in turn builds the
     * nested objects.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A LinkedHashMap keeps the keys in insertion order: limit, then offset, then where.
            // For example, CategoriesMccpQuery(limit = Input.fromNullable(10)) yields {limit=10}.
            val result = LinkedHashMap<String, Any?>()
            if (limit.defined) {
                result["limit"] = limit.value
            }
            if (offset.defined) {
                result["offset"] = offset.value
            }
            if (where.defined) {
                result["where"] = where.value
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Follows the same defined checks as valueMap, so the request body and the variable
            // map always name the same variables.
            return InputFieldMarshaller {
                if (limit.defined) {
                    it.writeInt("limit", limit.value)
                }
                if (offset.defined) {
                    it.writeInt("offset", offset.value)
                }
                if (where.defined) {
                    // A defined but null where makes the safe call pass null, so the where
                    // variable is written as null rather than skipped.
                    it.writeObject("where", where.value?.marshaller())
                }
            }
        }
    }

    /**
     * The other parse overloads all funnel into this one. They fill in ScalarTypeAdapters.DEFAULT
     * when no adapters are given, and the ByteString forms first write their bytes into an okio
     * Buffer.
     */
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passing false and true means persisted queries are off and the full query document is sent
     * in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * One category item. The id is read through CustomType.UUID and kept as Any, so its runtime
     * type depends on the scalar adapter in use.
     */
    data class Data1(
        val __typename: String,
        val id: Any,
        val category_name: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast holds because index 1 is created with forCustomType, and writeCustom needs
            // the CustomTypeField form.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], category_name)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
                ResponseField.forString("category_name", "category_name", null, false, null)
            )

            /**
             * Each !! turns a null or missing non-null field in the response into a
             * NullPointerException, so parsing fails instead of producing a partial item.
             */
            operator fun invoke(reader: ResponseReader):
                Data1 = Data1(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                category_name = reader.readString(RESPONSE_FIELDS[2])!!
            )
        }
    }

    data class AllCategoriesMccpList(
        val __typename: String,
        val data: List<Data1>,
        val count: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The callback receives the list as nullable, so the safe call writes no items when it
            // is null.
            writer.writeList(RESPONSE_FIELDS[1], data) { data_, listItemWriter ->
                data_?.forEach {
                    listItemWriter.writeObject(it.marshaller())
                }
            }
            writer.writeInt(RESPONSE_FIELDS[2], count)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, false, null),
                ResponseField.forInt("count", "count", null, false, null)
            )

            /**
             * The list itself and its count are both required. A null for either throws through
             * !!.
             */
            operator fun invoke(reader: ResponseReader):
                AllCategoriesMccpList = AllCategoriesMccpList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                data = reader.readList<Data1>(RESPONSE_FIELDS[1]) { _reader ->
                    _reader.readObject<Data1> { _reader ->
                        Data1(_reader)
                    }
                }!!.map {
                    // A null element inside the data list also throws here, so the resulting
                    // List<Data1> never holds nulls.
                    it!!
                },
                count = reader.readInt(RESPONSE_FIELDS[2])!!
            )
        }
    }

    /**
     * The root of the response, holding the single required allCategoriesMccpList object.
     */
    data class Data(
        val allCategoriesMccpList: AllCategoriesMccpList
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], allCategoriesMccpList.marshaller())
        }

        companion object {
            /**
             * The arguments map ties limit, offset and where to the operation variables of the
             * same names. The sort argument is the fixed value category_name, matching the literal
             * in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "allCategoriesMccpList",
                    "allCategoriesMccpList",
                    mapOf<String, Any>(
                        "limit" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "limit"
                        ),
                        "offset" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "offset"
                        ),
                        "where" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "where"
                        ),
                        "sort" to "category_name"
                    ),
                    false,
                    null
                )
            )

            /**
             * A null root object throws through !!, so a successful parse always has a list
             * object.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                allCategoriesMccpList = reader.readObject(RESPONSE_FIELDS[0]) { _reader ->
                    AllCategoriesMccpList(_reader)
                }!!
            )
        }
    }

    companion object {
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CategoriesMccp"
            }
        }

        /**
         * The document is minified once, when the class is loaded. Each ${'$'} produces a literal
         * dollar sign inside the raw string, so the GraphQL variables keep their $ prefix.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query CategoriesMccp(${'$'}limit: Int, ${'$'}offset: Int, ${'$'}where: CategoriesMccpWhereInput) {
              allCategoriesMccpList(limit: ${'$'}limit, offset: ${'$'}offset, where: ${'$'}where, sort: category_name) {
                __typename
                data {
                  __typename
                  id
                  category_name
                }
                count
              }
            }
            """
        )
    }
}
