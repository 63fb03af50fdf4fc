/*
 * Builds the variables object for a GraphQL user update, where each field can be left out, set to
 * a value or set to null. Each property is an Apollo Input wrapper that starts absent. When the
 * operation's variables are serialized, marshaller writes only the defined ones. Typed fields go
 * through the matching writer method, while fields typed Any go through writeCustom, so how they
 * are converted depends on the scalar adapters registered on the client.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Callers pass only the fields they want to change, for example UsersUpdateInput(bio =
 * Input.fromNullable(text)), and every other property stays absent.
 */
data class UsersUpdateInput(
  val roles: Input<Any> = Input.absent(),
  val email: Input<String> = Input.absent(),
  val password: Input<String> = Input.absent(),
  val social_ids: Input<Any> = Input.absent(),
  val verified: Input<Boolean> = Input.absent(),
  val fcm_tokens: Input<Any> = Input.absent(),
  val name: Input<String> = Input.absent(),
  val phone: Input<String> = Input.absent(),
  val address: Input<String> = Input.absent(),
  val avatar_url: Input<String> = Input.absent(),
  val nik: Input<String> = Input.absent(),
  val deactivated_at: Input<Any> = Input.absent(),
  val bio: Input<String> = Input.absent(),
  val nisn: Input<String> = Input.absent(),
  val gender: Input<String> = Input.absent(),
  val district_id: Input<Any> = Input.absent(),
  val avatar_file_id: Input<Any> = Input.absent(),
  val province_id: Input<Any> = Input.absent(),
  val regency_id: Input<Any> = Input.absent(),
  val profession: Input<String> = Input.absent(),
  val school_category: Input<String> = Input.absent(),
  val grade_level: Input<Int> = Input.absent(),
  val grade_major: Input<String> = Input.absent()
) : InputType {
  /**
   * Every defined check skips absent fields entirely, so they never appear in the written object,
   * while a field built from a null value is still defined and is written as an explicit null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (roles.defined) {
      // roles, social_ids and fcm_tokens are typed Any, so any object compiles here, and the JSON
      // scalar adapter does the serializing.
      writer.writeCustom("roles", CustomType.JSON, roles.value)
    }
    if (email.defined) {
      writer.writeString("email", email.value)
    }
    if (password.defined) {
      writer.writeString("password", password.value)
    }
    if (social_ids.defined) {
      writer.writeCustom("social_ids", CustomType.JSON, social_ids.value)
    }
    if (verified.defined) {
      writer.writeBoolean("verified", verified.value)
    }
    if (fcm_tokens.defined) {
      writer.writeCustom("fcm_tokens", CustomType.JSON, fcm_tokens.value)
    }
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    if (phone.defined) {
      writer.writeString("phone", phone.value)
    }
    if (address.defined) {
      writer.writeString("address", address.value)
    }
    if (avatar_url.defined) {
      writer.writeString("avatar_url", avatar_url.value)
    }
    if (nik.defined) {
      writer.writeString("nik", nik.value)
    }
    if (deactivated_at.defined) {
      // The accepted form of deactivated_at is set by the DATETIME scalar adapter, not by this
      // class.
      writer.writeCustom("deactivated_at", CustomType.DATETIME, deactivated_at.value)
    }
    if (bio.defined) {
      writer.writeString("bio", bio.value)
    }
    if (nisn.defined) {
      writer.writeString("nisn", nisn.value)
    }
    if (gender.defined) {
      writer.writeString("gender", gender.value)
    }
    if (district_id.defined) {
      // All four id fields share the UUID scalar and, being Any, take whatever object that adapter
      // can serialize.
      writer.writeCustom("district_id", CustomType.UUID, district_id.value)
    }
    if (avatar_file_id.defined) {
      writer.writeCustom("avatar_file_id", CustomType.UUID, avatar_file_id.value)
    }
    if (province_id.defined) {
      writer.writeCustom("province_id", CustomType.UUID, province_id.value)
    }
    if (regency_id.defined) {
      writer.writeCustom("regency_id", CustomType.UUID, regency_id.value)
    }
    if (profession.defined) {
      writer.writeString("profession", profession.value)
    }
    if (school_category.defined) {
      writer.writeString("school_category", school_category.value)
    }
    if (grade_level.defined) {
      // grade_level is the only Int field and is written with writeInt.
      writer.writeInt("grade_level", grade_level.value)
    }
    if (grade_major.defined) {
      writer.writeString("grade_major", grade_major.value)
    }
  }
}
