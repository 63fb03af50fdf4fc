/*
 * Defines an Apollo GraphQL mutation that sends a list of FlagsCreateInput values and reads back
 * the flags the server created. The outer class exposes its input list as operation variables and
 * supplies the query text, operation name and id from which request bodies are composed. Responses
 * go through SimpleOperationResponseParser, which calls responseFieldMapper to build Data; Data
 * reads createFlags one object at a time into CreateFlag. Data and CreateFlag can also write
 * themselves out again through marshallers that use the same RESPONSE_FIELDS tables as reading.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.CustomType
import com.zalvivio.ilibrarycore.type.FlagsCreateInput
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

data class CreateReportUserQueryMutation(val input: List<FlagsCreateInput>) : Mutation<CreateReportUserQueryMutation.Data, CreateReportUserQueryMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?>  {
      val result = mutableMapOf<String, Any?>()
      // The key "input" has to match the $input variable in QUERY_DOCUMENT and the variableName in
      // Data's field arguments, or the argument is sent unbound.
      result["input"] = input
      return result
    }

    override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller =
      object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // Writes one object per list element by delegating to that element's own marshaller; an
          // empty list is written as an empty list.
          writer.writeList("input") { listItemWriter ->
            for (item_input in input) {
              listItemWriter.writeObject(item_input.marshaller())
            }
          }
        }
      }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
    Data(responseReader)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every other parse overload ends here: a ByteString is first wrapped in an okio Buffer, and a
   * missing adapter set becomes ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The default body carries the full query document (true) and no automatic persisted-query
   * request (false).
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun wrapData(data: Data?): Data? = data

  /**
   * A constant, not computed from QUERY_DOCUMENT, so editing the query text does not change it.
   */
  override fun operationId(): String = "38abe17dee59d1fca7e057ad72ee9c5b6b5ed9f8ba0f58788dc0141dc1a66d8e"

  data class Data(val createFlags: List<CreateFlag>) : Operation.Data {
    /**
     * Writes the list under the same field definition used for reading, one object per flag via
     * CreateFlag's marshaller.
     */
    override fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], createFlags) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      }

    override fun toString(): String  = "Data(createFlags=$createFlags)"

    override fun hashCode(): Int = createFlags.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.createFlags != other.createFlags) return false
      return true
    }

    companion object {
      /**
       * The createFlags field passes its "input" argument as a reference to the operation variable
       * named input, and is declared non-nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forList("createFlags", "createFlags", mapOf<String, Any>("input" to mapOf<String, Any>("kind" to "Variable", "variableName" to "input")), false, null))

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        return Data(
            createFlags = readList<CreateFlag>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<CreateFlag> {
            CreateFlag(it)
          }
        }!!.map { it!! }
        )
      }
    }
  }

  data class CreateFlag(
    val __typename: String,
    val object_type: String,
    val object_id: Any,
    val user_id: Any,
    val flag_info: String?
  ) {
    override fun toString(): String  =
            "CreateFlag(__typename=$__typename, object_type=$object_type, object_id=$object_id, user_id=$user_id, flag_info=$flag_info)"

    /**
     * Combines the fields in declaration order with multiplier 31; a null flag_info adds 0, so for
     * it the last step is just 31 times the running value.
     */
    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + object_type.hashCode()
      __result = 31 * __result + object_id.hashCode()
      __result = 31 * __result + user_id.hashCode()
      __result = 31 * __result + (flag_info?.hashCode() ?: 0)
      return __result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateFlag) return false
      if (this.__typename != other.__typename) return false
      if (this.object_type != other.object_type) return false
      if (this.object_id != other.object_id) return false
      if (this.user_id != other.user_id) return false
      if (this.flag_info != other.flag_info) return false
      return true
    }

    /**
     * Writes the fields in the same order and with the same definitions as RESPONSE_FIELDS; the
     * two ids go through the custom-type writer rather than as plain strings.
     */
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], object_type)
      it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, object_id)
      it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, user_id)
      it.writeString(RESPONSE_FIELDS[4], flag_info)
    }

    companion object {
      /**
       * Only flag_info is nullable; object_id and user_id are CustomType.UUID fields read as Any,
       * so the registered scalar adapter decides their runtime type.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("object_type", "object_type", null, false, null),
          ResponseField.forCustomType("object_id", "object_id", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("user_id", "user_id", null, false, CustomType.UUID, null),
          ResponseField.forString("flag_info", "flag_info", null, true, null))

      operator fun invoke(reader: ResponseReader): CreateFlag = reader.run {
        return CreateFlag(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            object_type = readString(RESPONSE_FIELDS[1])!!,
            object_id = readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
            user_id = readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
            flag_info = readString(RESPONSE_FIELDS[4])
        )
      }
    }
  }

  companion object {
    /**
     * Minified once when the companion is initialized; [FlagsCreateInput!]! means neither the list
     * nor its items may be null.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CreateReportUserQuery(\$input: [FlagsCreateInput!]!) {\n  createFlags(input: \$input) {\n    __typename\n    object_type\n    object_id\n    user_id\n    flag_info\n  }\n}")

    private val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name inside QUERY_DOCUMENT.
      override fun name(): String = "CreateReportUserQuery"
    }
  }
}
