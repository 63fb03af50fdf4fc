/*
 * Builds a filter for QR package detail records and writes it out as a GraphQL input object
 * through Apollo's marshaller. Each field wraps a comparison, a nested relation filter or a
 * logical group in Input. The marshaller writes only the fields marked defined. _and, _or and _not
 * hold further instances of this same class, so filters nest to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a caller sets only the conditions it needs and the
 * rest are left out of the written object.
 */
data class QrPackageDetailsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val qr_package_id: Input<UUIDComparisonInput> = Input.absent(),
  val collection_type: Input<StringComparisonInput> = Input.absent(),
  val epustaka_collection_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val qr_name: Input<StringComparisonInput> = Input.absent(),
  val qr_package_id_data: Input<QrPackagesWhereInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val _and: Input<List<QrPackageDetailsWhereInput>> = Input.absent(),
  val _or: Input<List<QrPackageDetailsWhereInput>> = Input.absent(),
  val _not: Input<QrPackageDetailsWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A field that is defined but holds null still reaches the writer, with a null marshaller,
      // rather than being skipped.
      writer.writeObject("id", id.value?.marshaller())
    }

    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }

    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }

    if (qr_package_id.defined) {
      writer.writeObject("qr_package_id", qr_package_id.value?.marshaller())
    }

    if (collection_type.defined) {
      writer.writeObject("collection_type", collection_type.value?.marshaller())
    }

    if (epustaka_collection_id.defined) {
      writer.writeObject("epustaka_collection_id", epustaka_collection_id.value?.marshaller())
    }

    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }

    if (qr_name.defined) {
      writer.writeObject("qr_name", qr_name.value?.marshaller())
    }

    // These two fields filter through related records by using their own where-input types, not
    // scalar comparisons.
    if (qr_package_id_data.defined) {
      writer.writeObject("qr_package_id_data", qr_package_id_data.value?.marshaller())
    }

    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }

    if (_and.defined) {
      // A null list passes null to writeList; otherwise a ListWriter marshals each element in list
      // order.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach {
            // A null element is written as a null object.
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }

    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }

    // Takes one nested filter rather than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
