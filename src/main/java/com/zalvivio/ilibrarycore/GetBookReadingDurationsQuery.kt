/*
 * Defines a GraphQL query that fetches reading-duration records, optionally filtered by a `where`
 * input and capped by `limit`, together with the typed classes its response is read into. The
 * query's two optional inputs are exposed through a variables object: as a map, and as a
 * marshaller that writes them into the request. `OperationRequestBodyComposer` builds the request
 * body from the operation, and `SimpleOperationResponseParser` turns the response into objects
 * through `responseFieldMapper`. Reading goes from `Data` to `AllBookReadingDurationsList` to one
 * `Data1` per entry, each built by its companion `invoke` reading fields by index from its own
 * `RESPONSE_FIELDS`. Each response class also has a marshaller that writes the same fields back in
 * the same order.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.BookReadingDurationsWhereInput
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
 * Both inputs default to `Input.absent()`, which leaves the variable out of the request entirely;
 * this is different from an input that is defined but holds null.
 */
class GetBookReadingDurationsQuery(
    val where: Input<BookReadingDurationsWhereInput> = Input.absent(),
    val limit: Input<Int> = Input.absent()
) : Query<GetBookReadingDurationsQuery.Data, GetBookReadingDurationsQuery.Data, Operation.Variables> {
    /**
     * Fixed identifier returned for this operation, alongside the query document and operation
     * name.
     */
    override fun operationId(): String = "ce8837e62581d830a81ba939926ad65aecce55f5d5501465924dd5c09f9cd776"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun wrapData(data: Data?): Data? = data

    /**
     * Excluded from Java serialization; the anonymous object reads `where` and `limit` from this
     * query each time it is called, so it never holds its own copy of them.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // Only defined inputs get a key, so an absent `where` adds nothing to the map, while a
            // defined null adds `"where"` mapped to null.
            if (where.defined) {
                result["where"] = where.value
            }
            if (limit.defined) {
                result["limit"] = limit.value
            }
            return result
        }

        // Writes the same keys, under the same `defined` checks, as `valueMap`, so the map and the
        // serialized variables agree.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            if (where.defined) {
                // The `where` input supplies its own marshaller; a defined input whose value is
                // null writes a null object.
                it.writeObject("where", where.value?.marshaller())
            }
            if (limit.defined) {
                it.writeInt("limit", limit.value)
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Wraps the root reader in `Data`, which starts the nested read through the companion `invoke`
     * functions.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
    }

    /**
     * The parse overloads below all end here: `ByteString` input is copied into an okio `Buffer`,
     * and overloads without adapters use `ScalarTypeAdapters.DEFAULT`.
     */
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Composes without persisted-query extensions and with the full query document included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        sendApqExtensions: Boolean,
        sendQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = sendApqExtensions,
            withQueryDocument = sendQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )

    override fun toString(): String = "GetBookReadingDurationsQuery(where=$where, limit=$limit)"

    /**
     * Combines the same two fields that `equals` compares, so equal queries hash alike. For
     * example, the hash is `where.hashCode() * 31 + limit.hashCode()`.
     */
    override fun hashCode(): Int {
        var result = where.hashCode()
        result = result * 31 + limit.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetBookReadingDurationsQuery) return false
        if (where != other.where) return false
        if (limit != other.limit) return false
        return true
    }

    /**
     * Root of the response, holding the single required `allBookReadingDurationsList` field.
     */
    class Data(val allBookReadingDurationsList: AllBookReadingDurationsList) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], allBookReadingDurationsList.marshaller())
        }

        override fun toString(): String = "Data(allBookReadingDurationsList=$allBookReadingDurationsList)"

        override fun hashCode(): Int {
            return allBookReadingDurationsList.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (allBookReadingDurationsList != other.allBookReadingDurationsList) return false
            return true
        }

        companion object {
            /**
             * The arguments map ties each field argument to a query variable by name, so the
             * values from `valueMap` are what the server applies; `false` marks the field as not
             * optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "allBookReadingDurationsList",
                    "allBookReadingDurationsList",
                    mapOf(
                        "where" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "where"
                        ),
                        "limit" to mapOf(
                            "kind" to "Variable", "variableName" to "limit"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * `!!` turns a missing or null `allBookReadingDurationsList` into a
             * `NullPointerException` rather than a partial `Data`.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<AllBookReadingDurationsList>(RESPONSE_FIELDS[0]) { reader ->
                    AllBookReadingDurationsList(reader)
                }!!
            )
        }
    }

    /**
     * Wrapper object whose `data` list carries the actual duration records.
     */
    class AllBookReadingDurationsList(
        val __typename: String,
        val data: List<Data1>
    ) {
        override fun toString(): String = "AllBookReadingDurationsList(__typename=$__typename, data=$data)"

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + data.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AllBookReadingDurationsList) return false
            if (__typename != other.__typename) return false
            if (data != other.data) return false
            return true
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // Each list entry is written through its own `Data1` marshaller; a null list writes no
            // items.
            it.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
        }

        companion object {
            /**
             * Index 0 is `__typename` and index 1 is `data`, and both `invoke` and `marshaller`
             * depend on this order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, false, null)
            )

            /**
             * Both the list and every entry in it are forced non-null, so a null entry anywhere in
             * `data` makes the whole read throw.
             */
            operator fun invoke(reader: ResponseReader): AllBookReadingDurationsList =
                AllBookReadingDurationsList(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList<Data1>(RESPONSE_FIELDS[1]) { reader ->
                        reader.readObject<Data1> { reader ->
                            Data1(reader)
                        }
                    }!!.map { it!! }
                )
        }
    }

    /**
     * One reading-duration record. `book_id` and `user_id` are typed `Any` because they come from
     * the `UUID` custom scalar, whose runtime class depends on the scalar adapter in use.
     */
    class Data1(
        val __typename: String,
        val book_id: Any,
        val duration: Int,
        val user_id: Any,
        val page: Int
    ) {
        override fun toString(): String =
            "Data1(__typename=$__typename, book_id=$book_id, duration=$duration, user_id=$user_id, page=$page)"

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + book_id.hashCode()
            result = result * 31 + duration.hashCode()
            result = result * 31 + user_id.hashCode()
            result = result * 31 + page.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data1) return false
            if (__typename != other.__typename) return false
            if (book_id != other.book_id) return false
            if (duration != other.duration) return false
            if (user_id != other.user_id) return false
            if (page != other.page) return false
            return true
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because the array is typed as plain `ResponseField`, while
            // `writeCustom` takes the `CustomTypeField` subtype that `forCustomType` created.
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, book_id)
            it.writeInt(RESPONSE_FIELDS[2], duration)
            it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, user_id)
            it.writeInt(RESPONSE_FIELDS[4], page)
        }

        companion object {
            /**
             * The indices 0 to 4 here are the positions that `invoke` and `marshaller` read and
             * write, so reordering entries means changing both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("book_id", "book_id", null, false, CustomType.UUID, null),
                ResponseField.forInt("duration", "duration", null, false, null),
                ResponseField.forCustomType("user_id", "user_id", null, false, CustomType.UUID, null),
                ResponseField.forInt("page", "page", null, false, null)
            )

            /**
             * Every field is required; a null for any of the five throws at its `!!` before a
             * `Data1` is built.
             */
            operator fun invoke(reader: ResponseReader): Data1 =
                Data1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readInt(RESPONSE_FIELDS[2])!!,
                    reader.readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                    reader.readInt(RESPONSE_FIELDS[4])!!
                )
        }
    }

    companion object {
        /**
         * Matches the operation name declared in `QUERY_DOCUMENT`.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getBookReadingDurations"
        }

        /**
         * Minified once, when the companion is initialized. `${'$'}` puts a literal dollar sign
         * into the raw string so that `$where` and `$limit` stay GraphQL variables instead of
         * becoming Kotlin templates. The selected field names must match the names in each class's
         * `RESPONSE_FIELDS`.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query getBookReadingDurations(${'$'}where: BookReadingDurationsWhereInput, ${'$'}limit: Int) {
              allBookReadingDurationsList(where: ${'$'}where, limit: ${'$'}limit) {
                __typename
                data {
                  __typename
                  book_id
                  duration
                  user_id
                  page
                }
              }
            }
            """
        )
    }
}
