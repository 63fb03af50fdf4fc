/*
 * Builds a GraphQL filter object for epustaka records, where every column or relation can carry
 * its own comparison input and `_and`, `_or` and `_not` nest further filters of the same type.
 * Each field is an Apollo `Input`, so it is either absent or defined, and a defined field may
 * still hold null. `marshaller()` walks the fields in a fixed order and writes a key only for
 * defined ones, handing each nested value's own marshaller to the writer so that nested filters
 * serialize recursively. `equals`, `hashCode` and `toString` all cover the same 30 fields, so two
 * filters built from equal inputs compare and hash alike.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every constructor parameter defaults to `Input.absent()`, so a filter built with no arguments
 * marshals to an empty object. A caller sets only the columns it wants to constrain: passing just
 * `epustaka_isactive` produces an object with that single key. The `*_data` and `*_id_list`
 * parameters take where-inputs of related types rather than scalar comparisons.
 */
class EpustakaMccpWhereInput(
    val id: Input<UUIDComparisonInput> = Input.absent(), 
    val epustaka_name: Input<StringComparisonInput> = Input.absent(), 
    val epustaka_phone: Input<StringComparisonInput> = Input.absent(), 
    val epustaka_email: Input<StringComparisonInput> = Input.absent(), 
    val epustaka_address: Input<StringComparisonInput> = Input.absent(), 
    val epustaka_logo: Input<StringComparisonInput> = Input.absent(), 
    val epustaka_aboutus: Input<StringComparisonInput> = Input.absent(), 
    val epustaka_category: Input<StringComparisonInput> = Input.absent(), 
    val epustaka_isactive: Input<IntComparisonInput> = Input.absent(), 
    val epustaka_deleted: Input<DateTimeComparisonInput> = Input.absent(), 
    val created_at: Input<DateTimeComparisonInput> = Input.absent(), 
    val created_by: Input<UUIDComparisonInput> = Input.absent(), 
    val updated_at: Input<DateTimeComparisonInput> = Input.absent(), 
    val updated_by: Input<UUIDComparisonInput> = Input.absent(), 
    val epustaka_roles: Input<JSONComparisonInput> = Input.absent(), 
    val epustaka_isdefault: Input<IntComparisonInput> = Input.absent(), 
    val epustaka_isprivate: Input<IntComparisonInput> = Input.absent(), 
    val school_id: Input<UUIDComparisonInput> = Input.absent(), 
    val epustaka_admins: Input<JSONComparisonInput> = Input.absent(), 
    val ecategory_id: Input<UUIDComparisonInput> = Input.absent(), 
    val memberships_mccp_epustaka_id_list: Input<MembershipsMccpWhereInput> = Input.absent(), 
    val epustaka_catalogs_mccp_epustaka_id_list: Input<EpustakaCatalogsMccpWhereInput> =
        Input.absent(), 
    val ecategory_id_data: Input<EpustakaCategoriesMccpWhereInput> = Input.absent(), 
    val epustaka_collections_epustaka_id_list: Input<EpustakaCollectionsWhereInput> =
        Input.absent(), 
    val borrow_books_mccp_epustaka_id_list: Input<BorrowBooksMccpWhereInput> = Input.absent(), 
    val epustaka_blacklist_epustaka_id_list: Input<EpustakaBlacklistWhereInput> = Input.absent(), 
    val school_id_data: Input<SchoolsWhereInput> = Input.absent(), 
    val _and: Input<List<EpustakaMccpWhereInput?>> = Input.absent(), 
    val _or: Input<List<EpustakaMccpWhereInput?>> = Input.absent(), 
    val _not: Input<EpustakaMccpWhereInput> = Input.absent()
) : InputType {
  // A new anonymous marshaller is returned on each call. It reads the constructor values only when
  // `marshal` runs, not when the marshaller is created.
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      // Keys are written in the order the fields are declared, which is also the order of the
      // output object; reordering these blocks changes the serialized key order but not which keys
      // appear.
      override fun marshal(writer: InputFieldWriter) {
        // The `defined` check is what separates "not filtering on this field" from "explicitly
        // null". An absent field writes no key at all, while a defined field holding null reaches
        // `writeObject` with a null marshaller because of the `?.` call.
        if (id.defined) {
          writer.writeObject("id", id.value?.marshaller())
        }
        if (epustaka_name.defined) {
          writer.writeObject("epustaka_name", epustaka_name.value?.marshaller())
        }
        if (epustaka_phone.defined) {
          writer.writeObject("epustaka_phone", epustaka_phone.value?.marshaller())
        }
        if (epustaka_email.defined) {
          writer.writeObject("epustaka_email", epustaka_email.value?.marshaller())
        }
        if (epustaka_address.defined) {
          writer.writeObject("epustaka_address", epustaka_address.value?.marshaller())
        }
        if (epustaka_logo.defined) {
          writer.writeObject("epustaka_logo", epustaka_logo.value?.marshaller())
        }
        if (epustaka_aboutus.defined) {
          writer.writeObject("epustaka_aboutus", epustaka_aboutus.value?.marshaller())
        }
        if (epustaka_category.defined) {
          writer.writeObject("epustaka_category", epustaka_category.value?.marshaller())
        }
        if (epustaka_isactive.defined) {
          writer.writeObject("epustaka_isactive", epustaka_isactive.value?.marshaller())
        }
        if (epustaka_deleted.defined) {
          writer.writeObject("epustaka_deleted", epustaka_deleted.value?.marshaller())
        }
        if (created_at.defined) {
          writer.writeObject("created_at", created_at.value?.marshaller())
        }
        if (created_by.defined) {
          writer.writeObject("created_by", created_by.value?.marshaller())
        }
        if (updated_at.defined) {
          writer.writeObject("updated_at", updated_at.value?.marshaller())
        }
        if (updated_by.defined) {
          writer.writeObject("updated_by", updated_by.value?.marshaller())
        }
        if (epustaka_roles.defined) {
          writer.writeObject("epustaka_roles", epustaka_roles.value?.marshaller())
        }
        if (epustaka_isdefault.defined) {
          writer.writeObject("epustaka_isdefault", epustaka_isdefault.value?.marshaller())
        }
        if (epustaka_isprivate.defined) {
          writer.writeObject("epustaka_isprivate", epustaka_isprivate.value?.marshaller())
        }
        if (school_id.defined) {
          writer.writeObject("school_id", school_id.value?.marshaller())
        }
        if (epustaka_admins.defined) {
          writer.writeObject("epustaka_admins", epustaka_admins.value?.marshaller())
        }
        if (ecategory_id.defined) {
          writer.writeObject("ecategory_id", ecategory_id.value?.marshaller())
        }
        // Relation filters carry a whole where-input of the related type, whose own `marshaller()`
        // writes its fields inside this key. This makes the output a tree whose depth follows how
        // deeply the caller nested the filters.
        if (memberships_mccp_epustaka_id_list.defined) {
          writer.writeObject("memberships_mccp_epustaka_id_list",
              memberships_mccp_epustaka_id_list.value?.marshaller())
        }
        if (epustaka_catalogs_mccp_epustaka_id_list.defined) {
          writer.writeObject("epustaka_catalogs_mccp_epustaka_id_list",
              epustaka_catalogs_mccp_epustaka_id_list.value?.marshaller())
        }
        if (ecategory_id_data.defined) {
          writer.writeObject("ecategory_id_data", ecategory_id_data.value?.marshaller())
        }
        if (epustaka_collections_epustaka_id_list.defined) {
          writer.writeObject("epustaka_collections_epustaka_id_list",
              epustaka_collections_epustaka_id_list.value?.marshaller())
        }
        if (borrow_books_mccp_epustaka_id_list.defined) {
          writer.writeObject("borrow_books_mccp_epustaka_id_list",
              borrow_books_mccp_epustaka_id_list.value?.marshaller())
        }
        if (epustaka_blacklist_epustaka_id_list.defined) {
          writer.writeObject("epustaka_blacklist_epustaka_id_list",
              epustaka_blacklist_epustaka_id_list.value?.marshaller())
        }
        if (school_id_data.defined) {
          writer.writeObject("school_id_data", school_id_data.value?.marshaller())
        }
        // `_and` is written through a `ListWriter` instead of `writeObject`. If the list itself is
        // null, the `let` yields null and `writeList` receives null in place of a writer.
        // Otherwise each element becomes one list item; for example, two child filters produce an
        // array of two objects.
        if (_and.defined) {
          writer.writeList("_and", _and.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach {
                // A null element is not skipped. `it?.marshaller()` passes null to the item
                // writer, so a list like `[filterA, null]` still writes two items.
                listItemWriter.writeObject(it?.marshaller())
              }
            }
          })
        }
        // `_or` follows exactly the same shape as `_and`, including the handling of a null list
        // and of null elements.
        if (_or.defined) {
          writer.writeList("_or", _or.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach {
                listItemWriter.writeObject(it?.marshaller())
              }
            }
          })
        }
        // `_not` holds a single nested filter rather than a list, so it uses `writeObject` like
        // the column fields.
        if (_not.defined) {
          writer.writeObject("_not", _not.value?.marshaller())
        }
      }
    }

  // Equality compares all 30 fields pairwise using `Input`'s own `equals`. A field that is absent
  // therefore differs from one that is defined with null whenever `Input` distinguishes those
  // states.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The class is final by Kotlin default, so this `is` check accepts only this exact type.
    if (other !is EpustakaMccpWhereInput) return false

    // The comparisons return at the first mismatch. Their order affects only speed, never the
    // result.
    if (this.id != other.id) return false
    if (this.epustaka_name != other.epustaka_name) return false
    if (this.epustaka_phone != other.epustaka_phone) return false
    if (this.epustaka_email != other.epustaka_email) return false
    if (this.epustaka_address != other.epustaka_address) return false
    if (this.epustaka_logo != other.epustaka_logo) return false
    if (this.epustaka_aboutus != other.epustaka_aboutus) return false
    if (this.epustaka_category != other.epustaka_category) return false
    if (this.epustaka_isactive != other.epustaka_isactive) return false
    if (this.epustaka_deleted != other.epustaka_deleted) return false
    if (this.created_at != other.created_at) return false
    if (this.created_by != other.created_by) return false
    if (this.updated_at != other.updated_at) return false
    if (this.updated_by != other.updated_by) return false
    if (this.epustaka_roles != other.epustaka_roles) return false
    if (this.epustaka_isdefault != other.epustaka_isdefault) return false
    if (this.epustaka_isprivate != other.epustaka_isprivate) return false
    if (this.school_id != other.school_id) return false
    if (this.epustaka_admins != other.epustaka_admins) return false
    if (this.ecategory_id != other.ecategory_id) return false
    if (this.memberships_mccp_epustaka_id_list != other.memberships_mccp_epustaka_id_list) return false
    if (this.epustaka_catalogs_mccp_epustaka_id_list != other.epustaka_catalogs_mccp_epustaka_id_list) return false
    if (this.ecategory_id_data != other.ecategory_id_data) return false
    if (this.epustaka_collections_epustaka_id_list != other.epustaka_collections_epustaka_id_list) return false
    if (this.borrow_books_mccp_epustaka_id_list != other.borrow_books_mccp_epustaka_id_list) return false
    if (this.epustaka_blacklist_epustaka_id_list != other.epustaka_blacklist_epustaka_id_list) return false
    if (this.school_id_data != other.school_id_data) return false
    if (this._and != other._and) return false
    if (this._or != other._or) return false
    if (this._not != other._not) return false

    return true
  }

  // The hash folds each field's hash into a running value, multiplying by 31 before each addition
  // and starting from 0. With just two fields hashing to h1 and h2 this gives 31*(31*0+h1)+h2 =
  // 31*h1+h2. `Int` arithmetic wraps on overflow, so long chains still yield a valid `Int`.
  override fun hashCode(): Int {
    var result = 0
    // The fields are folded in the same order that `equals` compares them. Keeping both methods
    // over the same set of fields keeps equal filters hashing to the same value.
    result = 31 * result + id.hashCode()
    result = 31 * result + epustaka_name.hashCode()
    result = 31 * result + epustaka_phone.hashCode()
    result = 31 * result + epustaka_email.hashCode()
    result = 31 * result + epustaka_address.hashCode()
    result = 31 * result + epustaka_logo.hashCode()
    result = 31 * result + epustaka_aboutus.hashCode()
    result = 31 * result + epustaka_category.hashCode()
    result = 31 * result + epustaka_isactive.hashCode()
    result = 31 * result + epustaka_deleted.hashCode()
    result = 31 * result + created_at.hashCode()
    result = 31 * result + created_by.hashCode()
    result = 31 * result + updated_at.hashCode()
    result = 31 * result + updated_by.hashCode()
    result = 31 * result + epustaka_roles.hashCode()
    result = 31 * result + epustaka_isdefault.hashCode()
    result = 31 * result + epustaka_isprivate.hashCode()
    result = 31 * result + school_id.hashCode()
    result = 31 * result + epustaka_admins.hashCode()
    result = 31 * result + ecategory_id.hashCode()
    result = 31 * result + memberships_mccp_epustaka_id_list.hashCode()
    result = 31 * result + epustaka_catalogs_mccp_epustaka_id_list.hashCode()
    result = 31 * result + ecategory_id_data.hashCode()
    result = 31 * result + epustaka_collections_epustaka_id_list.hashCode()
    result = 31 * result + borrow_books_mccp_epustaka_id_list.hashCode()
    result = 31 * result + epustaka_blacklist_epustaka_id_list.hashCode()
    result = 31 * result + school_id_data.hashCode()
    // The list hashes come from `Input.hashCode`, which includes the wrapped list. A list's hash
    // depends on element order, so `_and` with [a, b] and with [b, a] usually hash differently and
    // are not equal.
    result = 31 * result + _and.hashCode()
    result = 31 * result + _or.hashCode()
    // `_not` is the last field folded in; any field added to the constructor must be added here,
    // in `equals` and in `marshal` as well.
    result = 31 * result + _not.hashCode()
    return result
  }

  // Prints every field through `Input`'s `toString`, including absent ones. Nested filters print
  // through their own `toString`, so deep `_and`/`_or` trees give long strings.
  override fun toString(): String = "EpustakaMccpWhereInput(id=$id, epustaka_name=$epustaka_name, epustaka_phone=$epustaka_phone, epustaka_email=$epustaka_email, epustaka_address=$epustaka_address, epustaka_logo=$epustaka_logo, epustaka_aboutus=$epustaka_aboutus, epustaka_category=$epustaka_category, epustaka_isactive=$epustaka_isactive, epustaka_deleted=$epustaka_deleted, created_at=$created_at, created_by=$created_by, updated_at=$updated_at, updated_by=$updated_by, epustaka_roles=$epustaka_roles, epustaka_isdefault=$epustaka_isdefault, epustaka_isprivate=$epustaka_isprivate, school_id=$school_id, epustaka_admins=$epustaka_admins, ecategory_id=$ecategory_id, memberships_mccp_epustaka_id_list=$memberships_mccp_epustaka_id_list, epustaka_catalogs_mccp_epustaka_id_list=$epustaka_catalogs_mccp_epustaka_id_list, ecategory_id_data=$ecategory_id_data, epustaka_collections_epustaka_id_list=$epustaka_collections_epustaka_id_list, borrow_books_mccp_epustaka_id_list=$borrow_books_mccp_epustaka_id_list, epustaka_blacklist_epustaka_id_list=$epustaka_blacklist_epustaka_id_list, school_id_data=$school_id_data, _and=$_and, _or=$_or, _not=$_not)"
}
