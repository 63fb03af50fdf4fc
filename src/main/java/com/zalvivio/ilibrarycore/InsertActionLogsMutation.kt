/*
 * Defines a GraphQL mutation that sends a list of ActionLogsCreateInput values and reads back the
 * __typename and id of each created record, built on the Apollo runtime. The variables object
 * writes the list under the "input" key, and composeRequestBody hands the whole operation to
 * OperationRequestBodyComposer. Each parse overload ends in SimpleOperationResponseParser, which
 * uses responseFieldMapper to build Data, which in turn builds one CreateActionLog per list item.
 * Each RESPONSE_FIELDS array is read by index, so its order must match the reader and writer calls
 * that use it.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.ActionLogsCreateInput
import com.zalvivio.ilibrarycore.type.CustomType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Because this is a data class, input takes part in equals and hashCode, so two mutations with
 * equal lists compare equal.
 */
data class InsertActionLogsMutation(
    val input: List<ActionLogsCreateInput>
) : Mutation<InsertActionLogsMutation.Data, InsertActionLogsMutation.Data, Operation.Variables> {
  override fun operationId(): String = "a4436270569735d7a6bd7b1d9a446f256739792c684c1b9c48676116b93cf1a6"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // LinkedHashMap keeps insertion order, which matters only if more variables are added later.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
      this["input"] = this@InsertActionLogsMutation.input
    }

    // Each element is written through its own marshaller, and an empty list is written as an empty
    // array.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeList("input") { listItemWriter ->
        this@InsertActionLogsMutation.input.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    reader ->
    Data(reader)
  }

  /**
   * Every other parse overload delegates here. The ByteString versions first copy the bytes into
   * an okio Buffer, and the overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * This overload and the next one fix both flags to false and true. Callers that need to choose
   * them use the three-argument overload below.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters,
    )

  data class CreateActionLog(
    val __typename: String,
    val id: Any
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
        com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because the array is typed as plain ResponseField. The id goes through
      // the custom-type adapter registered for CustomType.UUID.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is id, and both are declared non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null))

      operator fun invoke(reader: ResponseReader): CreateActionLog {
        // The !! operators throw NullPointerException if the response has null for either field.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return CreateActionLog(
          __typename = __typename,
          id = id
        )
      }
    }
  }

  data class Data(
    val createActionLogs: List<CreateActionLog>
  ) : Operation.Data {
    override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
        com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], createActionLogs) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * The arguments map binds the field argument input to the operation variable named "input"
       * instead of a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("createActionLogs", "createActionLogs", mapOf<String, Any>(
        "input" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "input"
        )
      ), false, null))

      operator fun invoke(reader: ResponseReader): Data {
        // A null list, or any null element in it, fails with NullPointerException at the !!
        // operators.
        val createActionLogs = reader.readList<CreateActionLog>(RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject<CreateActionLog> { objectReader ->
            CreateActionLog(objectReader)
          }
        }!!.map { it!! }
        return Data(
          createActionLogs = createActionLogs
        )
      }
    }
  }

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the raw string. The minifier then collapses the
     * whitespace left after trimMargin.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation InsertActionLogs(${'$'}input: [ActionLogsCreateInput!]!) {
          |  createActionLogs(input: ${'$'}input) {
          |    __typename
          |    id
          |  }
          |}
          """.trimMargin()
        )

    /**
     * This name must match the name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InsertActionLogs"
    }
  }
}
