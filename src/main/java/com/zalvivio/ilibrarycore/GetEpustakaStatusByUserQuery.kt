/*
 * Defines a GraphQL query on the Apollo Android runtime that fetches a list of epustaka records,
 * filtered by one optional input, together with each record's membership records, filtered by a
 * second optional input. The outer class holds the two filters, exposes them as operation
 * variables, and supplies the query text, operation name and request body to the runtime. Response
 * bytes go through parse into SimpleOperationResponseParser, which starts at responseFieldMapper
 * and descends through Data, AllEpustakaMccpList, Data1, Memberships_mccp_epustaka_id_list and
 * Data2, each building itself from a ResponseReader. Each of those classes also has a marshaller
 * that writes its fields back using the same private RESPONSE_FIELDS array, so reading and writing
 * share the array's indices.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.CustomType
import com.zalvivio.ilibrarycore.type.EpustakaMccpWhereInput
import com.zalvivio.ilibrarycore.type.MembershipsMccpWhereInput
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

/**
 * Both filters default to Input.absent(), so a query built with no arguments sends no variables at
 * all; being a data class, two queries with equal filters compare equal.
 */
data class GetEpustakaStatusByUserQuery(
  val filterEpustaka: Input<EpustakaMccpWhereInput> = Input.absent(),
  val filterMember: Input<MembershipsMccpWhereInput> = Input.absent()
) : Query<GetEpustakaStatusByUserQuery.Data, GetEpustakaStatusByUserQuery.Data, Operation.Variables> {
  /**
   * Reads the enclosing query's properties on every call instead of holding its own copy, and is
   * kept out of the serialized form.
   */
  @Transient
  private val variables = object : Operation.Variables() {
    // Only inputs that were explicitly set are sent as variables
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@GetEpustakaStatusByUserQuery.filterEpustaka.defined) {
        this["filterEpustaka"] = this@GetEpustakaStatusByUserQuery.filterEpustaka.value
      }
      if (this@GetEpustakaStatusByUserQuery.filterMember.defined) {
        this["filterMember"] = this@GetEpustakaStatusByUserQuery.filterMember.value
      }
    }

    // Writes the same two keys as valueMap and hands each input object's fields to that object's
    // own marshaller; a defined null value passes a null marshaller through the safe call.
    override fun marshaller(): InputFieldMarshaller =
          object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
              if (filterEpustaka.defined) {
                writer.writeObject("filterEpustaka", filterEpustaka.value?.marshaller()) }
              if (filterMember.defined) {
                writer.writeObject("filterMember", filterMember.value?.marshaller()) }
            }
          }
  }

  /**
   * Opaque identifier handed to the runtime as is; composeRequestBody decides whether it is used.
   */
  override fun operationId(): String = "1082884490a3a0158a02979f288eca9ca3d630b176f8fd7369af1e5f794ed76d"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Query's data and wrapped types are both Data here, so no wrapping is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Entry point the response parser calls with the root reader to build Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

  /**
   * All parse overloads end here: the ByteString versions copy the bytes into a fresh okio Buffer,
   * and the versions without adapters use ScalarTypeAdapters.DEFAULT, which then decode the UUID
   * fields.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Default body sends the full query text and does not ask for automatic query persistence.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose persistence and whether to include the query text, for example sending
   * the id without the document.
   */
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

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Root of the response; the single field is non-null, so a successful parse always has a list
   * wrapper.
   */
  data class Data(
    val allEpustakaMccpList: AllEpustakaMccpList
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], allEpustakaMccpList.marshaller())
    }

    companion object {
      /**
       * The arguments map binds the field's where argument to the filterEpustaka variable; false
       * marks the field as non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("allEpustakaMccpList", "allEpustakaMccpList", mapOf<String, Any>(
          "where" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "filterEpustaka"
          )
        ), false, null)
      )

      /**
       * A null or missing allEpustakaMccpList fails with a NullPointerException at !! rather than
       * yielding a partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        allEpustakaMccpList = reader.readObject<AllEpustakaMccpList>(RESPONSE_FIELDS[0]) { reader ->
          AllEpustakaMccpList(reader)
        }!!
      )
    }
  }

  data class AllEpustakaMccpList(
    val __typename: String,
    val `data`: List<Data1>
  ) {
    /**
     * Writes index 0 then index 1, matching the RESPONSE_FIELDS order; each list item is written
     * through that item's own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller())
      } }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("data", "data", null, false, null)
      )

      /**
       * A null list or any null element throws at the !! calls; an empty response list gives an
       * empty data list, so a response list of [a, null] throws at the second element.
       */
      operator fun invoke(reader: ResponseReader): AllEpustakaMccpList = AllEpustakaMccpList(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        data = reader.readList<Data1>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Data1> { reader ->
            Data1(reader)
          }
        }!!.map { it!! }
      )
    }
  }

  /**
   * id is typed Any because it is the UUID custom scalar, and its runtime type depends on the
   * adapters passed to parse; epustaka_isprivate may be null.
   */
  data class Data1(
    val __typename: String,
    val id: Any,
    val epustaka_isprivate: Int?,
    val memberships_mccp_epustaka_id_list: Memberships_mccp_epustaka_id_list
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast works only because index 1 was created with forCustomType; reordering
      // RESPONSE_FIELDS would break it here and in invoke.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeInt(RESPONSE_FIELDS[2], epustaka_isprivate)
      writer.writeObject(RESPONSE_FIELDS[3], memberships_mccp_epustaka_id_list.marshaller())
    }

    companion object {
      /**
       * Index 2 is nullable (true); index 3 binds its where argument to filterMember, so the same
       * member filter applies to every epustaka row's nested list.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
        ResponseField.forInt("epustaka_isprivate", "epustaka_isprivate", null, true, null),
        ResponseField.forObject("memberships_mccp_epustaka_id_list", "memberships_mccp_epustaka_id_list", mapOf<String, Any>(
          "where" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "filterMember"
          )
        ), false, null)
      )

      /**
       * readInt has no !!, so a null epustaka_isprivate stays null, unlike the other three fields.
       */
      operator fun invoke(reader: ResponseReader): Data1 = Data1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        epustaka_isprivate = reader.readInt(RESPONSE_FIELDS[2]),
        memberships_mccp_epustaka_id_list = reader.readObject<Memberships_mccp_epustaka_id_list>(RESPONSE_FIELDS[3]) { reader ->
          Memberships_mccp_epustaka_id_list(reader)
        }!!
      )
    }
  }

  /**
   * Same wrapper shape as AllEpustakaMccpList, holding the filtered membership rows of one
   * epustaka row.
   */
  data class Memberships_mccp_epustaka_id_list(
    val __typename: String,
    val `data`: List<Data2>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller())
      } }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("data", "data", null, false, null)
      )

      /**
       * Same null rules as AllEpustakaMccpList: a null list or a null element throws, and an empty
       * list is kept as empty.
       */
      operator fun invoke(reader: ResponseReader): Memberships_mccp_epustaka_id_list =
          Memberships_mccp_epustaka_id_list(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            data = reader.readList<Data2>(RESPONSE_FIELDS[1]) { reader ->
              reader.readObject<Data2> { reader ->
                Data2(reader)
              }
            }!!.map { it!! }
          )
    }
  }

  /**
   * Innermost row; status_membership is the only nullable field.
   */
  data class Data2(
    val __typename: String,
    val id: Any,
    val status_membership: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeInt(RESPONSE_FIELDS[2], status_membership)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
        ResponseField.forInt("status_membership", "status_membership", null, true, null)
      )

      /**
       * status_membership is read without !!, so null passes through, while a null __typename or
       * id throws.
       */
      operator fun invoke(reader: ResponseReader): Data2 = Data2(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        status_membership = reader.readInt(RESPONSE_FIELDS[2])
      )
    }
  }

  /**
   * Shared, immutable values used by name() and queryDocument().
   */
  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getEpustakaStatusByUser"
    }

    /**
     * ${'$'} puts a literal dollar sign into the raw string, trimMargin strips everything up to
     * each '|', and the minifier compacts the text. The field names and nesting here must match
     * the RESPONSE_FIELDS arrays, or reads will miss their fields.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query getEpustakaStatusByUser(${'$'}filterEpustaka: EpustakaMccpWhereInput, ${'$'}filterMember: MembershipsMccpWhereInput) {
          |  allEpustakaMccpList(where: ${'$'}filterEpustaka) {
          |    __typename
          |    data {
          |      __typename
          |      id
          |      epustaka_isprivate
          |      memberships_mccp_epustaka_id_list(where: ${'$'}filterMember) {
          |        __typename
          |        data {
          |          __typename
          |          id
          |          status_membership
          |        }
          |      }
          |    }
          |  }
          |}
          """.trimMargin()
        )
  }
}
