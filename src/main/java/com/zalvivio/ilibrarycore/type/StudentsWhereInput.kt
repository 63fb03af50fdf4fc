/*
 * Describes one filter over student records as a set of optional comparison conditions, and turns
 * it into input fields for an Apollo GraphQL request. Each condition is wrapped in an Apollo
 * Input, and the marshaller writes only those whose Input is defined. Comparison values, the
 * related-record filters and the _and, _or and _not groups serialise themselves through their own
 * marshaller() calls, so a nested filter is written depth first as one tree. The equals, hashCode
 * and toString overrides cover the same property list, so two filters built with the same Inputs
 * compare equal and hash alike.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every constructor parameter defaults to Input.absent(), so a caller passes by name only the
 * conditions it needs and the rest are left out of the request; an Input made from a null value
 * still counts as defined and is sent as a null object.
 */
class StudentsWhereInput(
        val id: Input<UUIDComparisonInput> = Input.absent(),
        val created_at: Input<DateTimeComparisonInput> = Input.absent(),
        val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
        val name: Input<StringComparisonInput> = Input.absent(),
        val nis: Input<StringComparisonInput> = Input.absent(),
        val nisn: Input<StringComparisonInput> = Input.absent(),
        val gender: Input<StringComparisonInput> = Input.absent(),
        val birth_place: Input<StringComparisonInput> = Input.absent(),
        val birth_date: Input<StringComparisonInput> = Input.absent(),
        val nik: Input<StringComparisonInput> = Input.absent(),
        val religion: Input<StringComparisonInput> = Input.absent(),
        val address: Input<StringComparisonInput> = Input.absent(),
        val rt: Input<StringComparisonInput> = Input.absent(),
        val rw: Input<StringComparisonInput> = Input.absent(),
        val hamlet: Input<StringComparisonInput> = Input.absent(),
        val village: Input<StringComparisonInput> = Input.absent(),
        val sub_regency: Input<StringComparisonInput> = Input.absent(),
        val regency: Input<StringComparisonInput> = Input.absent(),
        val postal_code: Input<StringComparisonInput> = Input.absent(),
        val kind_of_stay: Input<StringComparisonInput> = Input.absent(),
        val transportation: Input<StringComparisonInput> = Input.absent(),
        val phone: Input<StringComparisonInput> = Input.absent(),
        val hp: Input<StringComparisonInput> = Input.absent(),
        val email: Input<StringComparisonInput> = Input.absent(),
        val skhun: Input<StringComparisonInput> = Input.absent(),
        val kps_receiver: Input<StringComparisonInput> = Input.absent(),
        val kps_number: Input<StringComparisonInput> = Input.absent(),
        val current_grade: Input<StringComparisonInput> = Input.absent(),
        val uas_participant_number: Input<StringComparisonInput> = Input.absent(),
        val certificate_serial_number: Input<StringComparisonInput> = Input.absent(),
        val kip_receiver: Input<StringComparisonInput> = Input.absent(),
        val kip_number: Input<StringComparisonInput> = Input.absent(),
        val name_on_the_kip: Input<StringComparisonInput> = Input.absent(),
        val kks_number: Input<StringComparisonInput> = Input.absent(),
        val birth_certificate_number: Input<StringComparisonInput> = Input.absent(),
        val bank_name: Input<StringComparisonInput> = Input.absent(),
        val bank_account_number: Input<StringComparisonInput> = Input.absent(),
        val bank_account_name: Input<StringComparisonInput> = Input.absent(),
        val pip_service: Input<StringComparisonInput> = Input.absent(),
        val pip_worthy_reason: Input<StringComparisonInput> = Input.absent(),
        val special_needs: Input<StringComparisonInput> = Input.absent(),
        val school_source: Input<StringComparisonInput> = Input.absent(),
        val child_number: Input<IntComparisonInput> = Input.absent(),
        val latitude: Input<StringComparisonInput> = Input.absent(),
        val longitude: Input<StringComparisonInput> = Input.absent(),
        val kk_number: Input<StringComparisonInput> = Input.absent(),
        val weight: Input<IntComparisonInput> = Input.absent(),
        val height: Input<IntComparisonInput> = Input.absent(),
        val head_circumference: Input<IntComparisonInput> = Input.absent(),
        val number_of_siblings: Input<IntComparisonInput> = Input.absent(),
        val house_distance_to_school: Input<IntComparisonInput> = Input.absent(),
        val school_id: Input<UUIDComparisonInput> = Input.absent(),
        val student_families_student_id_list: Input<StudentFamiliesWhereInput> = Input.absent(),
        val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
        val _and: Input<List<StudentsWhereInput>> = Input.absent(),
        val _or: Input<List<StudentsWhereInput>> = Input.absent(),
        val _not: Input<StudentsWhereInput> = Input.absent()
) : InputType {
  // A new anonymous marshaller is built on each call, but it only reads the immutable val
  // properties when marshal runs, so repeated calls write the same fields in the same order.
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    // Fields are written in declaration order, each guarded by its own defined check; a filter
    // with nothing set writes no fields at all rather than empty objects.
    override fun marshal(writer: InputFieldWriter) {
      // For example, StudentsWhereInput(name = Input.fromNullable(x)) passes only this and the
      // name check below, so the writer receives just id-less output with a single "name" entry;
      // an absent Input skips its writeObject call entirely.
      if (id.defined) {
        // The safe call hands the nested comparison object's own marshaller to the writer, or null
        // when the Input is defined but holds no value.
        writer.writeObject("id", id.value?.marshaller())
      }
      if (created_at.defined) {
        writer.writeObject("created_at", created_at.value?.marshaller())
      }
      if (updated_at.defined) {
        writer.writeObject("updated_at", updated_at.value?.marshaller())
      }
      if (name.defined) {
        writer.writeObject("name", name.value?.marshaller())
      }
      if (nis.defined) {
        writer.writeObject("nis", nis.value?.marshaller())
      }
      if (nisn.defined) {
        writer.writeObject("nisn", nisn.value?.marshaller())
      }
      if (gender.defined) {
        writer.writeObject("gender", gender.value?.marshaller())
      }
      if (birth_place.defined) {
        writer.writeObject("birth_place", birth_place.value?.marshaller())
      }
      if (birth_date.defined) {
        writer.writeObject("birth_date", birth_date.value?.marshaller())
      }
      if (nik.defined) {
        writer.writeObject("nik", nik.value?.marshaller())
      }
      if (religion.defined) {
        writer.writeObject("religion", religion.value?.marshaller())
      }
      if (address.defined) {
        writer.writeObject("address", address.value?.marshaller())
      }
      if (rt.defined) {
        writer.writeObject("rt", rt.value?.marshaller())
      }
      if (rw.defined) {
        writer.writeObject("rw", rw.value?.marshaller())
      }
      if (hamlet.defined) {
        writer.writeObject("hamlet", hamlet.value?.marshaller())
      }
      if (village.defined) {
        writer.writeObject("village", village.value?.marshaller())
      }
      if (sub_regency.defined) {
        writer.writeObject("sub_regency", sub_regency.value?.marshaller())
      }
      if (regency.defined) {
        writer.writeObject("regency", regency.value?.marshaller())
      }
      if (postal_code.defined) {
        writer.writeObject("postal_code", postal_code.value?.marshaller())
      }
      if (kind_of_stay.defined) {
        writer.writeObject("kind_of_stay", kind_of_stay.value?.marshaller())
      }
      if (transportation.defined) {
        writer.writeObject("transportation", transportation.value?.marshaller())
      }
      if (phone.defined) {
        writer.writeObject("phone", phone.value?.marshaller())
      }
      if (hp.defined) {
        writer.writeObject("hp", hp.value?.marshaller())
      }
      if (email.defined) {
        writer.writeObject("email", email.value?.marshaller())
      }
      if (skhun.defined) {
        writer.writeObject("skhun", skhun.value?.marshaller())
      }
      if (kps_receiver.defined) {
        writer.writeObject("kps_receiver", kps_receiver.value?.marshaller())
      }
      if (kps_number.defined) {
        writer.writeObject("kps_number", kps_number.value?.marshaller())
      }
      if (current_grade.defined) {
        writer.writeObject("current_grade", current_grade.value?.marshaller())
      }
      // Keys passed to writeObject are the property names spelled exactly as declared, underscores
      // included, and must match the server's input field names.
      if (uas_participant_number.defined) {
        writer.writeObject("uas_participant_number", uas_participant_number.value?.marshaller())
      }
      if (certificate_serial_number.defined) {
        writer.writeObject("certificate_serial_number",
            certificate_serial_number.value?.marshaller())
      }
      if (kip_receiver.defined) {
        writer.writeObject("kip_receiver", kip_receiver.value?.marshaller())
      }
      if (kip_number.defined) {
        writer.writeObject("kip_number", kip_number.value?.marshaller())
      }
      if (name_on_the_kip.defined) {
        writer.writeObject("name_on_the_kip", name_on_the_kip.value?.marshaller())
      }
      if (kks_number.defined) {
        writer.writeObject("kks_number", kks_number.value?.marshaller())
      }
      if (birth_certificate_number.defined) {
        writer.writeObject("birth_certificate_number",
            birth_certificate_number.value?.marshaller())
      }
      if (bank_name.defined) {
        writer.writeObject("bank_name", bank_name.value?.marshaller())
      }
      if (bank_account_number.defined) {
        writer.writeObject("bank_account_number", bank_account_number.value?.marshaller())
      }
      if (bank_account_name.defined) {
        writer.writeObject("bank_account_name", bank_account_name.value?.marshaller())
      }
      if (pip_service.defined) {
        writer.writeObject("pip_service", pip_service.value?.marshaller())
      }
      if (pip_worthy_reason.defined) {
        writer.writeObject("pip_worthy_reason", pip_worthy_reason.value?.marshaller())
      }
      if (special_needs.defined) {
        writer.writeObject("special_needs", special_needs.value?.marshaller())
      }
      if (school_source.defined) {
        writer.writeObject("school_source", school_source.value?.marshaller())
      }
      // Integer-valued columns such as this one take an IntComparisonInput, but the write call has
      // the same shape as the string and UUID comparisons above.
      if (child_number.defined) {
        writer.writeObject("child_number", child_number.value?.marshaller())
      }
      if (latitude.defined) {
        writer.writeObject("latitude", latitude.value?.marshaller())
      }
      if (longitude.defined) {
        writer.writeObject("longitude", longitude.value?.marshaller())
      }
      if (kk_number.defined) {
        writer.writeObject("kk_number", kk_number.value?.marshaller())
      }
      if (weight.defined) {
        writer.writeObject("weight", weight.value?.marshaller())
      }
      if (height.defined) {
        writer.writeObject("height", height.value?.marshaller())
      }
      if (head_circumference.defined) {
        writer.writeObject("head_circumference", head_circumference.value?.marshaller())
      }
      if (number_of_siblings.defined) {
        writer.writeObject("number_of_siblings", number_of_siblings.value?.marshaller())
      }
      if (house_distance_to_school.defined) {
        writer.writeObject("house_distance_to_school", house_distance_to_school.value?.marshaller())
      }
      // The school_id comparison filters on the stored key itself, while school_id_data further
      // down filters through the related school record.
      if (school_id.defined) {
        writer.writeObject("school_id", school_id.value?.marshaller())
      }
      // A related-record filter is written as a nested object whose contents come from the
      // StudentFamiliesWhereInput marshaller, so its own absent fields are skipped by the same
      // rule one level down.
      if (student_families_student_id_list.defined) {
        writer.writeObject("student_families_student_id_list",
            student_families_student_id_list.value?.marshaller())
      }
      // Nested school conditions are serialised by the SchoolsWhereInput marshaller in the same
      // recursive way.
      if (school_id_data.defined) {
        writer.writeObject("school_id_data", school_id_data.value?.marshaller())
      }
      // The group is written as a list: the ListWriter lambda runs once per element and writes
      // each element's marshaller, which recurses into that StudentsWhereInput. A defined Input
      // holding a null list passes null to writeList, and a null element yields writeObject(null).
      if (_and.defined) {
        writer.writeList("_and", _and.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { listItem ->
              listItemWriter.writeObject(listItem?.marshaller())
            }
          }
        })
      }
      // Same list handling as _and; each element is a complete StudentsWhereInput, so conditions
      // can be nested to any depth the caller builds.
      if (_or.defined) {
        writer.writeList("_or", _or.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { listItem ->
              listItemWriter.writeObject(listItem?.marshaller())
            }
          }
        })
      }
      // Unlike _and and _or, this takes a single nested filter rather than a list, and it is
      // written as one object through the same recursive marshaller.
      if (_not.defined) {
        writer.writeObject("_not", _not.value?.marshaller())
      }
    }
  }

  // Equality is structural over every constructor property, relying on Input's own equals, so two
  // filters match only if each property has the same definedness and equal values.
  override fun equals(other: Any?): Boolean {
    // Identity shortcut returns early without walking the property comparisons.
    if (this === other) return true
    // The class is not open, so this check admits only StudentsWhereInput instances and keeps
    // equals symmetric.
    if (other !is StudentsWhereInput) return false
    // The && chain stops at the first differing property; comparing _and, _or or _not recurses
    // into nested filters and their lists.
    return id == other.id &&
        created_at == other.created_at &&
        updated_at == other.updated_at &&
        name == other.name &&
        nis == other.nis &&
        nisn == other.nisn &&
        gender == other.gender &&
        birth_place == other.birth_place &&
        birth_date == other.birth_date &&
        nik == other.nik &&
        religion == other.religion &&
        address == other.address &&
        rt == other.rt &&
        rw == other.rw &&
        hamlet == other.hamlet &&
        village == other.village &&
        sub_regency == other.sub_regency &&
        regency == other.regency &&
        postal_code == other.postal_code &&
        kind_of_stay == other.kind_of_stay &&
        transportation == other.transportation &&
        phone == other.phone &&
        hp == other.hp &&
        email == other.email &&
        skhun == other.skhun &&
        kps_receiver == other.kps_receiver &&
        kps_number == other.kps_number &&
        current_grade == other.current_grade &&
        uas_participant_number == other.uas_participant_number &&
        certificate_serial_number == other.certificate_serial_number &&
        kip_receiver == other.kip_receiver &&
        kip_number == other.kip_number &&
        name_on_the_kip == other.name_on_the_kip &&
        kks_number == other.kks_number &&
        birth_certificate_number == other.birth_certificate_number &&
        bank_name == other.bank_name &&
        bank_account_number == other.bank_account_number &&
        bank_account_name == other.bank_account_name &&
        pip_service == other.pip_service &&
        pip_worthy_reason == other.pip_worthy_reason &&
        special_needs == other.special_needs &&
        school_source == other.school_source &&
        child_number == other.child_number &&
        latitude == other.latitude &&
        longitude == other.longitude &&
        kk_number == other.kk_number &&
        weight == other.weight &&
        height == other.height &&
        head_circumference == other.head_circumference &&
        number_of_siblings == other.number_of_siblings &&
        house_distance_to_school == other.house_distance_to_school &&
        school_id == other.school_id &&
        student_families_student_id_list == other.student_families_student_id_list &&
        school_id_data == other.school_id_data &&
        _and == other._and &&
        _or == other._or &&
        _not == other._not
  }

  // Combines the property hashes in the same order as equals so that equal filters always produce
  // equal hashes, which hash-based collections need.
  override fun hashCode(): Int {
    // The first property's hash is the seed; each later step multiplies the running result by 31
    // and adds the next hash.
    var result = id.hashCode()
    // Worked example: if id hashes to 5 and created_at to 7, result becomes 31 * 5 + 7 = 162 here;
    // Int arithmetic wraps on overflow without error, so large results turn negative quietly.
    result = 31 * result + created_at.hashCode()
    result = 31 * result + updated_at.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + nis.hashCode()
    result = 31 * result + nisn.hashCode()
    result = 31 * result + gender.hashCode()
    result = 31 * result + birth_place.hashCode()
    result = 31 * result + birth_date.hashCode()
    result = 31 * result + nik.hashCode()
    result = 31 * result + religion.hashCode()
    result = 31 * result + address.hashCode()
    result = 31 * result + rt.hashCode()
    result = 31 * result + rw.hashCode()
    result = 31 * result + hamlet.hashCode()
    result = 31 * result + village.hashCode()
    result = 31 * result + sub_regency.hashCode()
    result = 31 * result + regency.hashCode()
    result = 31 * result + postal_code.hashCode()
    result = 31 * result + kind_of_stay.hashCode()
    result = 31 * result + transportation.hashCode()
    result = 31 * result + phone.hashCode()
    result = 31 * result + hp.hashCode()
    result = 31 * result + email.hashCode()
    result = 31 * result + skhun.hashCode()
    result = 31 * result + kps_receiver.hashCode()
    result = 31 * result + kps_number.hashCode()
    result = 31 * result + current_grade.hashCode()
    result = 31 * result + uas_participant_number.hashCode()
    result = 31 * result + certificate_serial_number.hashCode()
    result = 31 * result + kip_receiver.hashCode()
    result = 31 * result + kip_number.hashCode()
    result = 31 * result + name_on_the_kip.hashCode()
    result = 31 * result + kks_number.hashCode()
    result = 31 * result + birth_certificate_number.hashCode()
    result = 31 * result + bank_name.hashCode()
    result = 31 * result + bank_account_number.hashCode()
    result = 31 * result + bank_account_name.hashCode()
    result = 31 * result + pip_service.hashCode()
    result = 31 * result + pip_worthy_reason.hashCode()
    result = 31 * result + special_needs.hashCode()
    result = 31 * result + school_source.hashCode()
    result = 31 * result + child_number.hashCode()
    result = 31 * result + latitude.hashCode()
    result = 31 * result + longitude.hashCode()
    result = 31 * result + kk_number.hashCode()
    result = 31 * result + weight.hashCode()
    result = 31 * result + height.hashCode()
    result = 31 * result + head_circumference.hashCode()
    result = 31 * result + number_of_siblings.hashCode()
    result = 31 * result + house_distance_to_school.hashCode()
    result = 31 * result + school_id.hashCode()
    // Hashes of nested filters are computed by their own hashCode, so cost grows with the size of
    // the whole filter tree.
    result = 31 * result + student_families_student_id_list.hashCode()
    result = 31 * result + school_id_data.hashCode()
    // The list hashes depend on each element's hashCode and on element order, so the same filters
    // listed in a different order usually hash differently.
    result = 31 * result + _and.hashCode()
    result = 31 * result + _or.hashCode()
    result = 31 * result + _not.hashCode()
    // Any property left out of this chain would still be compared by equals but would no longer
    // affect the hash, which keeps the contract but spreads entries less well.
    return result
  }

  // Prints every property, absent or not, through each Input's toString; nested filters print
  // recursively, so the text for a deeply nested _and or _or tree can be long.
  override fun toString(): String {
    // Property names in the text are hand-written string literals, so renaming a property requires
    // updating its label here as well as in marshal, equals and hashCode.
    return "StudentsWhereInput(id=" + id + ", created_at=" + created_at + ", updated_at=" + updated_at +
        ", name=" + name + ", nis=" + nis + ", nisn=" + nisn + ", gender=" + gender +
        ", birth_place=" + birth_place + ", birth_date=" + birth_date + ", nik=" + nik +
        ", religion=" + religion + ", address=" + address + ", rt=" + rt + ", rw=" + rw +
        ", hamlet=" + hamlet + ", village=" + village + ", sub_regency=" + sub_regency +
        ", regency=" + regency + ", postal_code=" + postal_code + ", kind_of_stay=" + kind_of_stay +
        ", transportation=" + transportation + ", phone=" + phone + ", hp=" + hp + ", email=" + email +
        ", skhun=" + skhun + ", kps_receiver=" + kps_receiver + ", kps_number=" + kps_number +
        ", current_grade=" + current_grade + ", uas_participant_number=" + uas_participant_number +
        ", certificate_serial_number=" + certificate_serial_number + ", kip_receiver=" + kip_receiver +
        ", kip_number=" + kip_number + ", name_on_the_kip=" + name_on_the_kip + ", kks_number=" + kks_number +
        ", birth_certificate_number=" + birth_certificate_number + ", bank_name=" + bank_name +
        ", bank_account_number=" + bank_account_number + ", bank_account_name=" + bank_account_name +
        ", pip_service=" + pip_service + ", pip_worthy_reason=" + pip_worthy_reason +
        ", special_needs=" + special_needs + ", school_source=" + school_source +
        ", child_number=" + child_number + ", latitude=" + latitude + ", longitude=" + longitude +
        ", kk_number=" + kk_number + ", weight=" + weight + ", height=" + height +
        ", head_circumference=" + head_circumference + ", number_of_siblings=" + number_of_siblings +
        ", house_distance_to_school=" + house_distance_to_school + ", school_id=" + school_id +
        ", student_families_student_id_list=" + student_families_student_id_list +
        ", school_id_data=" + school_id_data + ", _and=" + _and + ", _or=" + _or + ", _not=" + _not + ")"
  }
}
