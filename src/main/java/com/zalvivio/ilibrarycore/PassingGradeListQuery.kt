/*
 * Defines an Apollo GraphQL query that fetches one page of passing grade records sorted by score
 * in descending order, with optional limit and offset arguments. Only the arguments that were set
 * are sent as variables. A response is read top-down: Data reads the root object,
 * AllPassingGradesList reads the wrapper, and Data1 reads each row. Each type's marshaller writes
 * the same shape back out. Every reader and marshaller works by position in its own
 * RESPONSE_FIELDS array, so that array's order must stay in step with both.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.CustomType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Both arguments default to Input.absent(), which leaves them out of the variables entirely rather
 * than sending them as null.
 */
class PassingGradeListQuery(
    val limit: Input<Int> = Input.absent(),
    val offset: Input<Int> = Input.absent()
) : Query<PassingGradeListQuery.Data, PassingGradeListQuery.Data, Operation.Variables> {
    /**
     * Marked transient so that Java serialization of a query skips this anonymous Variables
     * object, which holds a reference back to the query.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Uses a LinkedHashMap, so keys keep the order limit, then offset. A defined Input is put
        // even when its value is null. Example: limit set to 10 with offset absent gives
        // {limit=10}.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            if (this@PassingGradeListQuery.limit.defined) {
                put("limit", this@PassingGradeListQuery.limit.value)
            }
            if (this@PassingGradeListQuery.offset.defined) {
                put("offset", this@PassingGradeListQuery.offset.value)
            }
        }

        // Must apply the same defined checks as valueMap, so the request body carries exactly the
        // keys the map reports.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            if (this@PassingGradeListQuery.limit.defined) {
                writer.writeInt("limit", this@PassingGradeListQuery.limit.value)
            }
            if (this@PassingGradeListQuery.offset.defined) {
                writer.writeInt("offset", this@PassingGradeListQuery.offset.value)
            }
        }
    }

    override fun operationId(): String = "f3e75f2de726a3a0163322c93de088df25deb5fe43be197f59ad07872114f6c3"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type in the Query generics, so it is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Hands each reader to Data.invoke, which starts the nested chain of reads from Data down to
     * Data1.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data(responseReader)
    }

    /**
     * Every parse overload ends up here. The ByteString forms wrap the bytes in a Buffer, and the
     * forms without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes autoPersistQueries false and withQueryDocument true, so the default request body
     * carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
        autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Equality depends only on limit and offset, so two instances built with equal Inputs compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PassingGradeListQuery) {
            return (this.limit == other.limit) &&
                    (this.offset == other.offset)
        }
        return false
    }

    /**
     * Example: if limit hashes to 3 and offset hashes to 5, the result is 3 * 31 + 5 = 98.
     */
    override fun hashCode(): Int = limit.hashCode() * 31 + offset.hashCode()

    override fun toString(): String = "PassingGradeListQuery(limit=$limit, offset=$offset)"

    /**
     * Holds the single root field of the response.
     */
    class Data(val allPassingGradesList: AllPassingGradesList) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], allPassingGradesList.marshaller())
        }

        companion object {
            /**
             * The limit and offset arguments are Variable references, resolved by name against the
             * operation variables. orderBy is fixed to score DESC. The field is declared
             * non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
                "allPassingGradesList", "allPassingGradesList", mapOf<String, Any>("limit" to mapOf<String, Any>("kind"
                    to "Variable", "variableName" to "limit"), "offset" to mapOf<String, Any>("kind" to "Variable",
                    "variableName" to "offset"), "orderBy" to mapOf<String, Any>(
                    "score" to "DESC")), false, null))

            /**
             * The !! throws if allPassingGradesList is missing or null in the response.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                        allPassingGradesList = readObject<AllPassingGradesList>(RESPONSE_FIELDS[0]) { reader ->
                            AllPassingGradesList(reader)
                        }!!)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Data) {
                return this.allPassingGradesList == other.allPassingGradesList
            }
            return false
        }

        override fun hashCode(): Int = allPassingGradesList.hashCode()

        override fun toString(): String = "Data(allPassingGradesList=$allPassingGradesList)"
    }

    /**
     * Holds one page of rows together with count. The code here does not derive count from the
     * size of data.
     */
    class AllPassingGradesList(
        val __typename: String,
        val data: List<Data1>,
        val count: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The list writer writes each row through that row's own marshaller. The ?. simply
            // skips writing when it is handed a null list.
            writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter ->
                value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
            }
            writer.writeInt(RESPONSE_FIELDS[2], count)
        }

        companion object {
            /**
             * Index 0 is __typename, index 1 is data and index 2 is count. Both invoke and
             * marshaller depend on these positions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                "__typename", null, false, null), ResponseField.forList("data", "data", null, false, null),
                ResponseField.forInt("count", "count", null, false, null))

            /**
             * The !! on the list and the !! on each element mean that a null list or a null row
             * throws instead of being kept.
             */
            operator fun invoke(reader: ResponseReader): AllPassingGradesList = reader.run {
                AllPassingGradesList(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        data = readList<Data1>(RESPONSE_FIELDS[1]) { reader ->
                            reader.readObject<Data1> { reader ->
                                Data1(reader)
                            }
                        }!!.map { it!! },
                        count = readInt(RESPONSE_FIELDS[2])!!)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is AllPassingGradesList) {
                return (this.__typename == other.__typename) &&
                        (this.data == other.data) &&
                        (this.count == other.count)
            }
            return false
        }

        /**
         * Starts at 0 and folds each field in with a multiplier of 31, in declaration order.
         */
        override fun hashCode(): Int {
            var h = 0
            h = h * 31 + __typename.hashCode()
            h = h * 31 + data.hashCode()
            h = h * 31 + count.hashCode()
            return h
        }

        override fun toString(): String = "AllPassingGradesList(__typename=$__typename, data=$data, count=$count)"
    }

    /**
     * Holds one passing grade row. id is read as the UUID custom scalar and typed Any. university,
     * faculty and study_program are nullable, matching their optional fields below.
     */
    class Data1(
        val __typename: String,
        val id: Any,
        val university: String?,
        val faculty: String?,
        val study_program: String?,
        val score: Double
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField, and
            // writeCustom takes a CustomTypeField.
            writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], university)
            writer.writeString(RESPONSE_FIELDS[3], faculty)
            writer.writeString(RESPONSE_FIELDS[4], study_program)
            writer.writeDouble(RESPONSE_FIELDS[5], score)
        }

        companion object {
            /**
             * The three string fields at indices 2 to 4 are declared optional (true). __typename,
             * id and score are declared non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false,
                CustomType.UUID, null),
                ResponseField.forString("university", "university", null, true, null), ResponseField.forString(
                "faculty", "faculty", null, true, null), ResponseField.forString("study_program", "study_program",
                null, true, null), ResponseField.forDouble("score", "score", null, false, null))

            /**
             * Only __typename, id and score use !!, so only those three throw when absent. The
             * optional strings stay null.
             */
            operator fun invoke(reader: ResponseReader): Data1 = reader.run {
                Data1(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        id = readCustomType<Any>(RESPONSE_FIELDS[1] as CustomTypeField)!!,
                        university = readString(RESPONSE_FIELDS[2]),
                        faculty = readString(RESPONSE_FIELDS[3]),
                        study_program = readString(RESPONSE_FIELDS[4]),
                        score = readDouble(RESPONSE_FIELDS[5])!!)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // score is compared with Double.equals, so NaN equals NaN, and 0.0 is not equal to
            // -0.0.
            if (other is Data1) {
                return (this.__typename == other.__typename) &&
                        (this.id == other.id) &&
                        (this.university == other.university) &&
                        (this.faculty == other.faculty) &&
                        (this.study_program == other.study_program) &&
                        (this.score.equals(other.score))
            }
            return false
        }

        override fun hashCode(): Int {
            var h = 0
            h = h * 31 + __typename.hashCode()
            h = h * 31 + id.hashCode()
            // A null optional string adds 0 before the next multiplication by 31.
            h = h * 31 + (university?.hashCode() ?: 0)
            h = h * 31 + (faculty?.hashCode() ?: 0)
            h = h * 31 + (study_program?.hashCode() ?: 0)
            h = h * 31 + score.hashCode()
            return h
        }

        override fun toString(): String =
            "Data1(__typename=$__typename, id=$id, university=$university, faculty=$faculty, study_program=$study_program, score=$score)"
    }

    companion object {
        /**
         * Supplies "PassingGradeList", which matches the operation name in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PassingGradeList"
        }

        /**
         * Minified once when the companion object is initialised. The \$ escapes keep Kotlin from
         * reading $limit and $offset as string templates.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query PassingGradeList(\$limit: Int, \$offset: Int) {\n"
                        + "  allPassingGradesList(limit: \$limit, offset: \$offset, orderBy: {score: DESC}) {\n"
                        + "    __typename\n"
                        + "    data {\n"
                        + "      __typename\n"
                        + "      id\n"
                        + "      university\n"
                        + "      faculty\n"
                        + "      study_program\n"
                        + "      score\n"
                        + "    }\n"
                        + "    count\n"
                        + "  }\n"
                        + "}")
    }
}
