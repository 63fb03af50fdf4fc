/*
 * Builds an assessment filter as a GraphQL input object and writes it through Apollo's input
 * marshalling. Each property is an Apollo Input that is either absent or defined. Only defined
 * properties reach the writer, and a defined one holding null passes null. The related-record
 * filters and the _and, _or and _not combinators call their own marshallers, so the filters can
 * nest to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to absent, so AssessmentsWhereInput() writes no fields at all.
 */
data class AssessmentsWhereInput (
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val category_id: Input<UUIDComparisonInput> = Input.absent(),
  val score: Input<IntComparisonInput> = Input.absent(),
  val student_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_grade_subject_id: Input<UUIDComparisonInput> = Input.absent(),
  val category_id_data: Input<AssessmentCategoriesWhereInput> = Input.absent(),
  val student_id_data: Input<UsersWhereInput> = Input.absent(),
  val school_grade_subject_id_data: Input<SchoolGradeSubjectsWhereInput> = Input.absent(),
  val _and: Input<List<AssessmentsWhereInput>> = Input.absent(),
  val _or: Input<List<AssessmentsWhereInput>> = Input.absent(),
  val _not: Input<AssessmentsWhereInput> = Input.absent()
) : InputType {
  /**
   * The returned lambda does no work until Apollo invokes it with a writer. Fields are then
   * written in declaration order.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) 
      writer.writeObject("id", id.value?.marshaller())
    if (created_at.defined) 
      writer.writeObject("created_at", created_at.value?.marshaller())
    if (updated_at.defined) 
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    if (category_id.defined) 
      writer.writeObject("category_id", category_id.value?.marshaller())
    if (score.defined) 
      writer.writeObject("score", score.value?.marshaller())
    if (student_id.defined) 
      writer.writeObject("student_id", student_id.value?.marshaller())
    if (school_grade_subject_id.defined) 
      writer.writeObject("school_grade_subject_id", school_grade_subject_id.value?.marshaller())
    if (category_id_data.defined) 
      writer.writeObject("category_id_data", category_id_data.value?.marshaller())
    if (student_id_data.defined) 
      writer.writeObject("student_id_data", student_id_data.value?.marshaller())
    if (school_grade_subject_id_data.defined) 
      writer.writeObject("school_grade_subject_id_data", school_grade_subject_id_data.value?.marshaller())
    if (_and.defined) 
      // A null list value passes null instead of a ListWriter. A defined list of two filters
      // writes two nested objects, in list order, each through its own marshaller.
      writer.writeList("_and", _and.value?.let { list -> 
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    if (_or.defined) 
      writer.writeList("_or", _or.value?.let { list -> 
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    // Unlike _and and _or, _not holds a single filter, so it is written as one nested object
    // rather than a list.
    if (_not.defined) 
      writer.writeObject("_not", _not.value?.marshaller())
  }
}
