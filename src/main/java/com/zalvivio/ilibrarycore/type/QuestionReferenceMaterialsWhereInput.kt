/*
 * Builds a GraphQL filter over question reference material records and serializes it with Apollo's
 * input marshalling. Each column takes a comparison input, the *_data fields nest filters over
 * related references and users, and _and, _or and _not nest this same type. The marshaller writes
 * fields in a fixed order and skips any whose Input is not defined, so unset criteria never reach
 * the request.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so callers set only the criteria they need; an Input
 * made defined with a null value is treated differently from an absent one.
 */
data class QuestionReferenceMaterialsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val question_reference_id: Input<UUIDComparisonInput> = Input.absent(),
  val material_id: Input<UUIDComparisonInput> = Input.absent(),
  val material_type: Input<StringComparisonInput> = Input.absent(),
  val page: Input<IntComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val updated_by: Input<UUIDComparisonInput> = Input.absent(),
  val question_reference_id_data: Input<QuestionReferencesWhereInput> = Input.absent(),
  val created_by_data: Input<UsersWhereInput> = Input.absent(),
  val updated_by_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<QuestionReferenceMaterialsWhereInput?>> = Input.absent(),
  val _or: Input<List<QuestionReferenceMaterialsWhereInput?>> = Input.absent(),
  val _not: Input<QuestionReferenceMaterialsWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
      // A defined Input holding null passes a null marshaller here, so the field is sent as an
      // explicit null instead of being left out.
      writer.writeObject("id", id.value?.marshaller())}
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())}
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())}
    if (question_reference_id.defined) {
      writer.writeObject("question_reference_id", question_reference_id.value?.marshaller())}
    if (material_id.defined) {
      writer.writeObject("material_id", material_id.value?.marshaller())}
    if (material_type.defined) {
      writer.writeObject("material_type", material_type.value?.marshaller())}
    if (page.defined) {
      writer.writeObject("page", page.value?.marshaller())}
    if (created_by.defined) {
      writer.writeObject("created_by", created_by.value?.marshaller())}
    if (updated_by.defined) {
      writer.writeObject("updated_by", updated_by.value?.marshaller())}
    if (question_reference_id_data.defined) {
      writer.writeObject("question_reference_id_data", question_reference_id_data.value?.marshaller())}
    if (created_by_data.defined) {
      writer.writeObject("created_by_data", created_by_data.value?.marshaller())}
    if (updated_by_data.defined) {
      writer.writeObject("updated_by_data", updated_by_data.value?.marshaller())}
    if (_and.defined) {
      // A null list is written as null; otherwise each element, null entries included, is written
      // in order through its own marshaller, so nesting can go to any depth.
      writer.writeList("_and", _and.value?.let { _and -> InputFieldWriter.ListWriter { listItemWriter -> for (_item in _and) {
          listItemWriter.writeObject(_item?.marshaller())}}})}
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _or -> InputFieldWriter.ListWriter { listItemWriter -> for (_item in _or) {
          listItemWriter.writeObject(_item?.marshaller())}}})}
    // _not holds a single nested filter rather than a list, so it is written with writeObject.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())}
  }
}
