/*
 * Defines an Apollo GraphQL query that fetches a page of news categories, sorted by category_name
 * ascending, with optional limit, offset and filter arguments. Only the arguments whose Input is
 * defined are sent, both in the variables map and in the request body written by the variables
 * marshaller. A response is parsed top down: responseFieldMapper builds Data, Data reads
 * AllNewsCategoriesList, and that reads each Data1 row. Each level's marshaller writes its
 * RESPONSE_FIELDS back out in the same order as its reader.
 */
package com.zalvivio.ilibrarycore

import com.zalvivio.ilibrarycore.type.CustomType
import com.zalvivio.ilibrarycore.type.NewsCategoriesWhereInput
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
 * All three arguments default to Input.absent(), so an absent argument is left out of the
 * variables. An argument that is defined with a null value still gets an entry, with null as its
 * value.
 */
data class AllNewsCategoryQuery(
		
		val limit: Input<Int> = Input.absent(),
		
		val offset: Input<Int> = Input.absent(),
		
		val filter: Input<NewsCategoriesWhereInput> = Input.absent()
) : Query<AllNewsCategoryQuery.Data, AllNewsCategoryQuery.Data, Operation.Variables>{
	override fun operationId(): String {
		// Fixed identifier returned unchanged; it is not derived from the query text at runtime.
		return "2edea9e190db8c78c968c7a2ca57970742c2d65c3d639b88bf4ba0f01cbda9f3"
	}
	
	override fun queryDocument(): String {
		return QUERY_DOCUMENT
	}
	
	/**
	 * Data is both the raw and the wrapped result type, so the parsed data is returned as is.
	 */
	override fun wrapData(data: Data?): Data? = data


	
	override fun variables(): Operation.Variables = variables
	
	@Transient private val variables: Operation.Variables = object : Operation.Variables() {
		
		override fun valueMap(): Map<String, Any?> {
			// LinkedHashMap keeps insertion order, so the keys always come out as limit, offset,
			// filter, for whichever of them are defined.
			val result = LinkedHashMap<String, Any?>()
			if (limit.defined) {
				result["limit"] = limit.value
			}
			if (offset.defined) {
				result["offset"] = offset.value
			}
			if (filter.defined) {
				result["filter"] = filter.value
			}
			return result
		}
		
		
		// Applies the same three defined checks as valueMap, so the body and the map carry the
		// same variables.
		override fun marshaller(): InputFieldMarshaller {
			return InputFieldMarshaller.invoke { writer ->
					
					if (limit.defined) {
						writer.writeInt("limit", limit.value)
					}
					if (offset.defined) {
						writer.writeInt("offset", offset.value)
					}
					if (filter.defined) {
						// The filter writes itself through NewsCategoriesWhereInput's own
						// marshaller. If filter is defined with a null value, null reaches
						// writeObject.
						writer.writeObject("filter", filter.value?.marshaller())
					}
			}
		}
	}
	
	override fun name(): OperationName = OPERATION_NAME
	
	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return ResponseFieldMapper.invoke { responseReader ->
			Data(responseReader)
		}
	}
		/**
		 * Every parse overload ends up here: ByteString input is wrapped in a Buffer, and a
		 * missing adapter argument falls back to ScalarTypeAdapters.DEFAULT.
		 */
		override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
		override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
		override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
		override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
		/**
		 * false and true mean no automatic query persistence, and the full query document is
		 * included in the body.
		 */
		override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
		override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString {
		return OperationRequestBodyComposer.compose(
			this,
			autoPersistQueries,
			withQueryDocument,
			scalarTypeAdapters
		)
	}
	
	/**
	 * One category row from the response's data list. id is read through the UUID custom type but
	 * held as Any.
	 */
	data class Data1(
		
		val __typename: String,
		
		val id: Any,
		
		val category_name: String?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// The cast is needed because writeCustom takes a CustomTypeField. Index 1 is built
			// with forCustomType, so the cast holds.
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			writer.writeString(RESPONSE_FIELDS[2], category_name)
		}
		
		companion object {
			
			/**
			 * Both the marshaller and invoke address these fields by index, so reordering the
			 * array breaks both.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
					ResponseField.forString("category_name", "category_name", null, true, null)
			)
			
			operator fun invoke(reader: ResponseReader): Data1 {
				return reader.run {
					// Both readers use !!, so a null or missing __typename or id throws a
					// NullPointerException. category_name is declared nullable and may be null.
					val __typename = readString(RESPONSE_FIELDS[0])!!
					val id = readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
					val category_name = readString(RESPONSE_FIELDS[2])
					Data1(
							__typename = __typename, 
							id = id, 
							category_name = category_name
					)
				}
			}
		}
	}
	
	data class AllNewsCategoriesList(
		
		val __typename: String,
		
		val count: Int,
		
		val data: List<Data1>
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeInt(RESPONSE_FIELDS[1], count)
			// Each non-null row is written as a nested object using its own marshaller.
			writer.writeList(RESPONSE_FIELDS[2], data) { value, listItemWriter ->
				value?.forEach { value ->
					listItemWriter.writeObject(value.marshaller())
				}
			}
		}
		
		companion object {
			
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forInt("count", "count", null, false, null),
					ResponseField.forList("data", "data", null, false, null)
			)
			
			operator fun invoke(reader: ResponseReader): AllNewsCategoriesList {
				return reader.run {
					val __typename = readString(RESPONSE_FIELDS[0])!!
					val count = readInt(RESPONSE_FIELDS[1])!!
					// The !! rejects a missing list, and map { it!! } rejects any null entry. For
					// example, three items with the second null throws at that item.
					val data = readList<Data1>(RESPONSE_FIELDS[2]) { listItemReader ->
						listItemReader.readObject<Data1> { reader ->
							Data1(reader)
						}
					}!!.map { it!! }
					AllNewsCategoriesList(
							__typename = __typename, 
							count = count, 
							data = data
					)
				}
			}
		}

		/**
		 * These hand-written overrides compare, hash and print exactly the three constructor
		 * properties, which matches what the data class would generate.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AllNewsCategoriesList) return false

			if (__typename != other.__typename) return false
			if (count != other.count) return false
			if (data != other.data) return false

			return true
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			// Standard 31-multiplier combination: for example, with hashes 1, 2 and 3 the result
			// is (1*31+2)*31+3 = 1026.
			result = 31 * result + count.hashCode()
			result = 31 * result + data.hashCode()
			return result
		}

		override fun toString(): String {
			return "AllNewsCategoriesList(__typename=$__typename, count=$count, data=$data)"
		}

	}
	
	data class Data(
		
		val allNewsCategoriesList: AllNewsCategoriesList
	) : Operation.Data {
		
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], allNewsCategoriesList.marshaller())
		}
		
		companion object {
			
			/**
			 * The argument map mirrors the query document. limit and offset point to variables of
			 * the same name, where points to the filter variable, and orderBy is a fixed literal.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forObject("allNewsCategoriesList", "allNewsCategoriesList", mapOf<String, Any>(
								"limit" to mapOf<String, Any>(
											"kind" to "Variable", 
											"variableName" to "limit"
								), 
								"offset" to mapOf<String, Any>(
											"kind" to "Variable", 
											"variableName" to "offset"
								), 
								"orderBy" to mapOf<String, Any>(
											"category_name" to "ASC"
								), 
								"where" to mapOf<String, Any>(
											"kind" to "Variable", 
											"variableName" to "filter"
								)
					), false, null)
			)
			
			operator fun invoke(reader: ResponseReader): Data {
				return reader.run {
					val allNewsCategoriesList = readObject<AllNewsCategoriesList>(RESPONSE_FIELDS[0]) { reader ->
						AllNewsCategoriesList(reader)
					}!!
					Data(
							allNewsCategoriesList = allNewsCategoriesList
					)
				}
			}
		}
	}

	companion object {

		/**
		 * Minified once, when the class is initialized. ${'$'} puts a literal dollar sign into the
		 * raw string without starting a template.
		 */
		private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"""
				query allNewsCategory(${'$'}limit: Int, ${'$'}offset: Int, ${'$'}filter: NewsCategoriesWhereInput) {
				  allNewsCategoriesList(limit: ${'$'}limit, offset: ${'$'}offset, orderBy: {category_name: ASC}, where: ${'$'}filter) {
				    __typename
				    count
				    data {
				      __typename
				      id
				      category_name
				    }
				  }
				}
				""".trimIndent()
		)

		private val OPERATION_NAME: OperationName = object : OperationName {
			// Must match the operation name declared in QUERY_DOCUMENT.
			override fun name(): String = "allNewsCategory"
		}

	}

}
