/*
 * Builds a GraphQL mutation that applies one update input to every user whose UUID is in a given
 * list, and maps the server's reply into typed Kotlin objects. The constructor values feed a
 * variables object, whose marshaller writes them into the request body produced by the
 * composeRequestBody overloads. The parse overloads all end in SimpleOperationResponseParser,
 * which uses responseFieldMapper to call Data.invoke, and Data.invoke in turn calls
 * UpdateUsersById.invoke for each returned row. Each nested class keeps a RESPONSE_FIELDS array
 * whose order sets the index used by both its reader and its marshaller.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.CustomType
import com.zalvivio.ilibrarycore.type.UsersUpdateInput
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

data class UpdateUsersProfileMutation(
  val ids: List<Any>,
  val input: UsersUpdateInput
) : Mutation<UpdateUsersProfileMutation.Data, UpdateUsersProfileMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, keyed by the variable names declared in QUERY_DOCUMENT.
    public override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        this["ids"] = this@UpdateUsersProfileMutation.ids
      this["input"] = this@UpdateUsersProfileMutation.input
    }

    // Writes each id as a UUID custom scalar, so an empty ids list is sent as an empty array, and
    // then writes input through its own marshaller.
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeList("ids") { listItemWriter ->
          this@UpdateUsersProfileMutation.ids.forEach { listItemWriter.writeCustom(CustomType.UUID, it) }
        }
      writer.writeObject("input", this@UpdateUsersProfileMutation.input.marshaller())
    }
  }

  public override fun operationId(): String = "6c4746dc64e2c1ed7f2f0e9bbaa3881c95ba7567a81509ac0c3cb0ce93188edd"

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * The mapper only delegates, so the way a response is read is set entirely by Data.invoke.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke {
      Data.invoke(it)
    }
  }

  /**
   * Data is used both as the raw and as the wrapped result type, so it is passed through
   * unchanged.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * Every other parse overload ends here; the ByteString forms first copy the bytes into an okio
   * Buffer, and the forms without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, so the default body
   * carries the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  public data class Data(
    val updateUsersById: List<UpdateUsersProfileMutation.UpdateUsersById>
  ) : Operation.Data {
    // Writes each row through its own marshaller; the null-safe call only skips a null list, which
    // the non-null property does not allow.
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], updateUsersById) { list, listItemWriter ->
        list?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      }
    }

    public companion object {
      /**
       * The argument map binds the field's ids and input arguments to the variables of the same
       * names, and false marks the list as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("updateUsersById", "updateUsersById", mapOf<String, Any>(
          "ids" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "ids"
        ),
          "input" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "input"
        )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The double-bang operators throw a NullPointerException if the server sends a null list
        // or a null element, instead of producing a partial Data.
        val updateUsersById = readList<UpdateUsersProfileMutation.UpdateUsersById>(Data.RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject<UpdateUsersProfileMutation.UpdateUsersById> { UpdateUsersProfileMutation.UpdateUsersById.invoke(it) }
        }!!.map { it!! }
        Data(updateUsersById)
      }
    }
  }

  public data class UpdateUsersById(
    val __typename: String,
    val id: Any,
    val name: String?,
    val gender: String?,
    val province_id: Any?,
    val regency_id: Any?,
    val grade_level: Int?,
    val school_category: String?,
    val nisn: String?,
    val nik: String?
  ) {
    /**
     * Writes the fields in the same index order as RESPONSE_FIELDS; id, province_id and regency_id
     * go out as UUID custom scalars.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UpdateUsersById.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@UpdateUsersById.id)
      writer.writeString(RESPONSE_FIELDS[2], this@UpdateUsersById.name)
      writer.writeString(RESPONSE_FIELDS[3], this@UpdateUsersById.gender)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@UpdateUsersById.province_id)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@UpdateUsersById.regency_id)
      writer.writeInt(RESPONSE_FIELDS[6], this@UpdateUsersById.grade_level)
      writer.writeString(RESPONSE_FIELDS[7], this@UpdateUsersById.school_category)
      writer.writeString(RESPONSE_FIELDS[8], this@UpdateUsersById.nisn)
      writer.writeString(RESPONSE_FIELDS[9], this@UpdateUsersById.nik)
    }

    public companion object {
      /**
       * Every field except __typename and id is declared optional, and this matches the nullable
       * property types.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("gender", "gender", null, true, null),
        ResponseField.forCustomType("province_id", "province_id", null, true, CustomType.UUID,
            null),
        ResponseField.forCustomType("regency_id", "regency_id", null, true, CustomType.UUID, null),
        ResponseField.forInt("grade_level", "grade_level", null, true, null),
        ResponseField.forString("school_category", "school_category", null, true, null),
        ResponseField.forString("nisn", "nisn", null, true, null),
        ResponseField.forString("nik", "nik", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): UpdateUsersProfileMutation.UpdateUsersById = reader.run {
        // Only __typename and id are forced non-null, so a missing value for either throws, while
        // the other eight fields are simply left null.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = readString(RESPONSE_FIELDS[2])
        val gender = readString(RESPONSE_FIELDS[3])
        val province_id = readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        val regency_id = readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
        val grade_level = readInt(RESPONSE_FIELDS[6])
        val school_category = readString(RESPONSE_FIELDS[7])
        val nisn = readString(RESPONSE_FIELDS[8])
        val nik = readString(RESPONSE_FIELDS[9])
        UpdateUsersById(__typename, id, name, gender, province_id, regency_id, grade_level,
            school_category, nisn, nik)
      }
    }
  }

  public companion object {
    /**
     * Minified once when the companion object is first used; the dollar signs are written as
     * ${'$'} so Kotlin does not read them as string templates, and trimMargin strips everything up
     * to each margin bar.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |mutation UpdateUsersProfile(${'$'}ids: [UUID!]!, ${'$'}input: UsersUpdateInput!) {
      |  updateUsersById(ids: ${'$'}ids, input: ${'$'}input) {
      |    __typename
      |    id
      |    name
      |    gender
      |    province_id
      |    regency_id
      |    grade_level
      |    school_category
      |    nisn
      |    nik
      |  }
      |}
      """.trimMargin()
        )

    /**
     * Returns the name that QUERY_DOCUMENT gives to the mutation.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateUsersProfile"
    }
  }
}
