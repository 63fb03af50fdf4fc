/*
 * Builds a GraphQL "where" filter for score-predicate records and turns it into request fields
 * through Apollo's input marshalling. Each property is an Input wrapper, so a field can be left
 * out of the request, sent as an explicit null, or sent with a value. The marshaller checks the
 * fields in declaration order and hands each nested comparison or subject filter to that object's
 * own marshaller. Filters can nest through _and, _or and _not.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so ScorePredicatesWhereInput() with no arguments
 * writes no fields.
 */
data class ScorePredicatesWhereInput (
		val id: Input<UUIDComparisonInput> = Input.absent(),
		val created_at: Input<DateTimeComparisonInput> = Input.absent(),
		val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
		val subject_id: Input<UUIDComparisonInput> = Input.absent(),
		val score_predicate: Input<StringComparisonInput> = Input.absent(),
		val min_score: Input<IntComparisonInput> = Input.absent(),
		val max_score: Input<IntComparisonInput> = Input.absent(),
		val subject_id_data: Input<SchoolSubjectsWhereInput> = Input.absent(),
		val _and: Input<List<ScorePredicatesWhereInput>> = Input.absent(),
		val _or: Input<List<ScorePredicatesWhereInput>> = Input.absent(),
		val _not: Input<ScorePredicatesWhereInput> = Input.absent()
) : InputType
{
	override fun marshaller(): InputFieldMarshaller {
		return InputFieldMarshaller {
			writer ->
			if(id.defined)
			{
				// A field that is defined but holds null is written as an explicit null instead of
				// being skipped. This is how "present but null" differs from "absent".
				writer.writeObject("id", if(id.value != null) (id.value as UUIDComparisonInput).marshaller() else null)
			}
			if(created_at.defined)
			{
				writer.writeObject("created_at", if(created_at.value != null) (created_at.value as DateTimeComparisonInput).marshaller() else null)
			}
			if(updated_at.defined)
			{
				writer.writeObject("updated_at", if(updated_at.value != null) (updated_at.value as DateTimeComparisonInput).marshaller() else null)
			}
			if(subject_id.defined)
			{
				writer.writeObject("subject_id", if(subject_id.value != null) (subject_id.value as UUIDComparisonInput).marshaller() else null)
			}
			if(score_predicate.defined)
			{
				writer.writeObject("score_predicate", if(score_predicate.value != null) (score_predicate.value as StringComparisonInput).marshaller() else null)
			}
			if(min_score.defined)
			{
				writer.writeObject("min_score", if(min_score.value != null) (min_score.value as IntComparisonInput).marshaller() else null)
			}
			if(max_score.defined)
			{
				writer.writeObject("max_score", if(max_score.value != null) (max_score.value as IntComparisonInput).marshaller() else null)
			}
			if(subject_id_data.defined)
			{
				writer.writeObject("subject_id_data", if(subject_id_data.value != null) (subject_id_data.value as SchoolSubjectsWhereInput).marshaller() else null)
			}
			if(_and.defined)
			{
				// A null list is written as a null field. Otherwise each element is written
				// through its own marshaller, so two filters in _and produce a two-element list. A
				// null element is written as a null entry because of the safe call.
				writer.writeList("_and", if(_and.value != null) InputFieldWriter.ListWriter
				{
					listItemWriter ->
					for(_and_item in _and.value!!)
					{
						listItemWriter.writeObject(_and_item?.marshaller())
					}
				} else null)
			}
			if(_or.defined)
			{
				writer.writeList("_or", if(_or.value != null) InputFieldWriter.ListWriter
				{
					listItemWriter ->
					for(_or_item in _or.value!!)
					{
						listItemWriter.writeObject(_or_item?.marshaller())
					}
				} else null)
			}
			if(_not.defined)
			{
				// The safe call gives the same result as the casts above: a defined null writes
				// null, and a value writes its nested fields.
				writer.writeObject("_not", _not.value?.marshaller())
			}
		}
	}
}
