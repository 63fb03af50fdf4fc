/*
 * Builds and runs a GraphQL mutation that creates user blocks from a list of inputs and reads back
 * each created block's type name and UUID id. When a request is sent, the `input` list is written
 * out through the `variables` marshaller and combined with the minified query document by
 * `composeRequestBody`. Responses go through `parse` and `responseFieldMapper` to `Data`, which
 * reads each list item into a `CreateUserBlock`. The `RESPONSE_FIELDS` arrays in the nested
 * companions fix the field order that both reading and writing index into.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.CustomType
import com.zalvivio.ilibrarycore.type.UserBlocksCreateInput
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

class CreateBlockUserMutation(val input: kotlin.collections.List<UserBlocksCreateInput>) : Mutation<CreateBlockUserMutation.Data, CreateBlockUserMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The operation's raw data type and its wrapped type are both `Data`, so the parsed result is
   * returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every other `parse` overload ends up here, using `ScalarTypeAdapters.DEFAULT` when no adapters
   * are given.
   */
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Passes `autoPersistQueries = false` and `withQueryDocument = true`, so the body carries the
   * full query text.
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
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun toString(): String {
    return "CreateBlockUserMutation(input=$input)"
  }

  /**
   * Equality depends only on `input`, so two mutations built from equal input lists count as the
   * same operation.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is CreateBlockUserMutation) {
      return input == other.input
    }
    return false
  }

  /**
   * Hashes the same single property that `equals` compares, which keeps the two consistent.
   */
  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  data class CreateUserBlock(
    val __typename: String,
    val id: Any
  ) {
    /**
     * Writes the fields in the same order as `RESPONSE_FIELDS`, with the id as a custom UUID
     * scalar.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      /**
       * Index 0 is `__typename` and index 1 is the UUID `id`; both are declared non-null, which is
       * why the reader below asserts with `!!`.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null))

      /**
       * Throws a NullPointerException if the response leaves out either field.
       */
      operator fun invoke(reader: ResponseReader): CreateUserBlock = CreateUserBlock(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )
    }
  }

  data class Data(
    val createUserBlocks: kotlin.collections.List<CreateUserBlock>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], createUserBlocks) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * The arguments map binds the field's `input` argument to the operation variable named
       * `input`, rather than to a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("createUserBlocks", "createUserBlocks", mapOf<String, Any>("input" to mapOf<String, Any>("kind" to "Variable", "variableName" to "input")), false, null))

      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readList<CreateUserBlock>(RESPONSE_FIELDS[0]) { listItemReader ->
            listItemReader.readObject<CreateUserBlock> { reader -> CreateUserBlock(reader) }
          }!!.map { it!! }
      )
    }
  }

  companion object {
    private const val OPERATION_ID: String = "4ab82730fa38842748f680eb92df5b12a299cd3c2c199ee7bd060e66f22b12dc"

    /**
     * Minified once, when the companion is initialized, and reused by every instance.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation CreateBlockUser(${'$'}input: [UserBlocksCreateInput!]!) {
        |  createUserBlocks(input: ${'$'}input) {
        |    __typename
        |    id
        |  }
        |}
        """.trimMargin()
    )

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateBlockUser"
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Exposes the raw `input` list under the same variable name that the query document declares.
    override fun valueMap() = mapOf<String, Any?>("input" to input)

    override fun marshaller() = InputFieldMarshaller { writer ->
      writer.writeList("input") { listItemWriter -> input.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }
  }
}
