/*
 * Builds one filter for catalog queries and serializes it as GraphQL input fields through Apollo's
 * InputType contract. Every property is an Input wrapper that defaults to absent, so a caller sets
 * only the conditions it needs and leaves the rest out of the request. The marshaller walks the
 * properties in declaration order and writes a key only for those that are defined. Column
 * properties delegate to comparison input types and relation properties delegate to other
 * where-input types. _and, _or and _not nest further CatalogsMccpWhereInput instances, so
 * serialization recurses through each nested marshaller until it reaches leaf conditions. All
 * properties are read-only vals, so copy() is the way to derive a changed filter from an existing
 * one.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter conditions for catalogs, combinable through _and, _or and _not.
 */
data class CatalogsMccpWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_parent: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_isbn: Input<StringComparisonInput> = Input.absent(),
  val catalog_eisbn: Input<StringComparisonInput> = Input.absent(),
  val catalog_eissn: Input<StringComparisonInput> = Input.absent(),
  val catalog_eavissn: Input<StringComparisonInput> = Input.absent(),
  val catalog_sku: Input<StringComparisonInput> = Input.absent(),
  val catalog_title: Input<StringComparisonInput> = Input.absent(),
  val catalog_authors: Input<StringComparisonInput> = Input.absent(),
  val catalog_copyright: Input<StringComparisonInput> = Input.absent(),
  val catalog_description: Input<StringComparisonInput> = Input.absent(),
  val catalog_publish_date: Input<StringComparisonInput> = Input.absent(),
  val catalog_epublish_date: Input<StringComparisonInput> = Input.absent(),
  val catalog_language: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_result_object: Input<UUIDComparisonInput> = Input.absent(),
  val organization_id: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_edition: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_series: Input<StringComparisonInput> = Input.absent(),
  val catalog_volume: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_publish_city: Input<StringComparisonInput> = Input.absent(),
  val catalog_cover: Input<StringComparisonInput> = Input.absent(),
  val catalog_cover_original: Input<StringComparisonInput> = Input.absent(),
  val catalog_file: Input<StringComparisonInput> = Input.absent(),
  val catalog_file_version: Input<IntComparisonInput> = Input.absent(),
  val catalog_file_ext: Input<StringComparisonInput> = Input.absent(),
  val catalog_file_size: Input<IntComparisonInput> = Input.absent(),
  val catalog_pages: Input<IntComparisonInput> = Input.absent(),
  val catalog_dimention: Input<StringComparisonInput> = Input.absent(),
  val catalog_isfree: Input<IntComparisonInput> = Input.absent(),
  val catalog_isdrm: Input<IntComparisonInput> = Input.absent(),
  val catalog_link: Input<StringComparisonInput> = Input.absent(),
  val catalog_target_market: Input<JSONComparisonInput> = Input.absent(),
  val edu_level_id: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_source_product: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_status: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_notes: Input<StringComparisonInput> = Input.absent(),
  val catalog_unpublish_date: Input<DateTimeComparisonInput> = Input.absent(),
  val catalog_avg_rating: Input<FloatComparisonInput> = Input.absent(),
  val category_id: Input<UUIDComparisonInput> = Input.absent(),
  val sub_category: Input<JSONComparisonInput> = Input.absent(),
  val content_media_id: Input<UUIDComparisonInput> = Input.absent(),
  val book_type_id: Input<UUIDComparisonInput> = Input.absent(),
  val content_id: Input<UUIDComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_by: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_file_size_info: Input<StringComparisonInput> = Input.absent(),
  val ddc_id: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_file_moco: Input<StringComparisonInput> = Input.absent(),
  val catalog_sub_title: Input<StringComparisonInput> = Input.absent(),
  val catalog_price: Input<IntComparisonInput> = Input.absent(),
  val catalog_info: Input<JSONComparisonInput> = Input.absent(),
  val catalog_drm_info: Input<JSONComparisonInput> = Input.absent(),
  val book_mandatory_subjects_catalog_id_list: Input<BookMandatorySubjectsWhereInput> =
      Input.absent(),
  val catalog_status_data: Input<StatusMccpWhereInput> = Input.absent(),
  val category_id_data: Input<CategoriesMccpWhereInput> = Input.absent(),
  val epustaka_catalogs_mccp_catalog_id_list: Input<EpustakaCatalogsMccpWhereInput> =
      Input.absent(),
  val quiz_references_catalog_id_list: Input<QuizReferencesWhereInput> = Input.absent(),
  val book_reading_progress_book_id_list: Input<BookReadingProgressWhereInput> = Input.absent(),
  val bookmarks_book_id_list: Input<BookmarksWhereInput> = Input.absent(),
  val book_citations_book_id_list: Input<BookCitationsWhereInput> = Input.absent(),
  val book_highlights_book_id_list: Input<BookHighlightsWhereInput> = Input.absent(),
  val borrow_books_mccp_catalog_id_list: Input<BorrowBooksMccpWhereInput> = Input.absent(),
  val book_embeds_book_id_list: Input<BookEmbedsWhereInput> = Input.absent(),
  val book_reading_durations_book_id_list: Input<BookReadingDurationsWhereInput> = Input.absent(),
  val _and: Input<List<CatalogsMccpWhereInput?>> = Input.absent(),
  val _or: Input<List<CatalogsMccpWhereInput?>> = Input.absent(),
  val _not: Input<CatalogsMccpWhereInput> = Input.absent()
) : InputType {
  // Returns a marshaller that does nothing until the writer invokes it; only then does it read
  // each property and emit a field. The order of the if blocks fixes the order of keys in the
  // output and has no other effect. A new property needs both a constructor parameter and a block
  // here. Its key string must match the schema field name exactly, because the writer sends the
  // literal string rather than the Kotlin name.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // Each property has three states. When absent, the default, this block is skipped and the
      // key is omitted. When defined but holding null, the safe call yields a null marshaller and
      // the key is sent with an explicit null. When defined with a value, the nested comparison
      // object is written. For example, copy(id = <defined UUIDComparisonInput>) produces an id
      // key whose body is that object's own fields, and every other key stays absent.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (catalog_parent.defined) {
      // catalog_parent uses the same UUID comparison type as id, so it is written the same way,
      // and its nested object carries whatever operators that instance was built with.
      writer.writeObject("catalog_parent", catalog_parent.value?.marshaller())
    }
    if (catalog_isbn.defined) {
      // String columns such as catalog_isbn take a StringComparisonInput. This block only forwards
      // that object's marshaller and adds no checks of its own, so any condition the caller builds
      // reaches the writer unchanged.
      writer.writeObject("catalog_isbn", catalog_isbn.value?.marshaller())
    }
    if (catalog_eisbn.defined) {
      writer.writeObject("catalog_eisbn", catalog_eisbn.value?.marshaller())
    }
    if (catalog_eissn.defined) {
      writer.writeObject("catalog_eissn", catalog_eissn.value?.marshaller())
    }
    if (catalog_eavissn.defined) {
      writer.writeObject("catalog_eavissn", catalog_eavissn.value?.marshaller())
    }
    if (catalog_sku.defined) {
      writer.writeObject("catalog_sku", catalog_sku.value?.marshaller())
    }
    if (catalog_title.defined) {
      writer.writeObject("catalog_title", catalog_title.value?.marshaller())
    }
    if (catalog_authors.defined) {
      writer.writeObject("catalog_authors", catalog_authors.value?.marshaller())
    }
    if (catalog_copyright.defined) {
      writer.writeObject("catalog_copyright", catalog_copyright.value?.marshaller())
    }
    if (catalog_description.defined) {
      writer.writeObject("catalog_description", catalog_description.value?.marshaller())
    }
    if (catalog_publish_date.defined) {
      writer.writeObject("catalog_publish_date", catalog_publish_date.value?.marshaller())
    }
    if (catalog_epublish_date.defined) {
      writer.writeObject("catalog_epublish_date", catalog_epublish_date.value?.marshaller())
    }
    if (catalog_language.defined) {
      // catalog_language is compared through UUIDComparisonInput rather than a string comparison,
      // so a filter on it has to be built from that type.
      writer.writeObject("catalog_language", catalog_language.value?.marshaller())
    }
    if (catalog_result_object.defined) {
      writer.writeObject("catalog_result_object", catalog_result_object.value?.marshaller())
    }
    if (organization_id.defined) {
      writer.writeObject("organization_id", organization_id.value?.marshaller())
    }
    if (catalog_edition.defined) {
      writer.writeObject("catalog_edition", catalog_edition.value?.marshaller())
    }
    if (catalog_series.defined) {
      writer.writeObject("catalog_series", catalog_series.value?.marshaller())
    }
    if (catalog_volume.defined) {
      writer.writeObject("catalog_volume", catalog_volume.value?.marshaller())
    }
    if (catalog_publish_city.defined) {
      writer.writeObject("catalog_publish_city", catalog_publish_city.value?.marshaller())
    }
    if (catalog_cover.defined) {
      writer.writeObject("catalog_cover", catalog_cover.value?.marshaller())
    }
    if (catalog_cover_original.defined) {
      writer.writeObject("catalog_cover_original", catalog_cover_original.value?.marshaller())
    }
    if (catalog_file.defined) {
      writer.writeObject("catalog_file", catalog_file.value?.marshaller())
    }
    if (catalog_file_version.defined) {
      // catalog_file_version, catalog_file_size, catalog_pages, catalog_isfree, catalog_isdrm and
      // catalog_price all take IntComparisonInput, so conditions on them, including the two
      // flag-like columns, are expressed as integer comparisons.
      writer.writeObject("catalog_file_version", catalog_file_version.value?.marshaller())
    }
    if (catalog_file_ext.defined) {
      writer.writeObject("catalog_file_ext", catalog_file_ext.value?.marshaller())
    }
    if (catalog_file_size.defined) {
      writer.writeObject("catalog_file_size", catalog_file_size.value?.marshaller())
    }
    if (catalog_pages.defined) {
      writer.writeObject("catalog_pages", catalog_pages.value?.marshaller())
    }
    if (catalog_dimention.defined) {
      writer.writeObject("catalog_dimention", catalog_dimention.value?.marshaller())
    }
    if (catalog_isfree.defined) {
      writer.writeObject("catalog_isfree", catalog_isfree.value?.marshaller())
    }
    if (catalog_isdrm.defined) {
      writer.writeObject("catalog_isdrm", catalog_isdrm.value?.marshaller())
    }
    if (catalog_link.defined) {
      writer.writeObject("catalog_link", catalog_link.value?.marshaller())
    }
    if (catalog_target_market.defined) {
      // catalog_target_market is one of the JSON-typed columns, as are sub_category, catalog_info
      // and catalog_drm_info. They are filtered through JSONComparisonInput, whose own marshaller
      // decides how the JSON operand is written.
      writer.writeObject("catalog_target_market", catalog_target_market.value?.marshaller())
    }
    if (edu_level_id.defined) {
      writer.writeObject("edu_level_id", edu_level_id.value?.marshaller())
    }
    if (catalog_source_product.defined) {
      writer.writeObject("catalog_source_product", catalog_source_product.value?.marshaller())
    }
    if (catalog_status.defined) {
      writer.writeObject("catalog_status", catalog_status.value?.marshaller())
    }
    if (catalog_notes.defined) {
      writer.writeObject("catalog_notes", catalog_notes.value?.marshaller())
    }
    if (catalog_unpublish_date.defined) {
      // catalog_unpublish_date uses DateTimeComparisonInput, while catalog_publish_date and
      // catalog_epublish_date above take StringComparisonInput. Date filters must therefore be
      // built from the matching type for each column.
      writer.writeObject("catalog_unpublish_date", catalog_unpublish_date.value?.marshaller())
    }
    if (catalog_avg_rating.defined) {
      // catalog_avg_rating is the only property here typed FloatComparisonInput.
      writer.writeObject("catalog_avg_rating", catalog_avg_rating.value?.marshaller())
    }
    if (category_id.defined) {
      writer.writeObject("category_id", category_id.value?.marshaller())
    }
    if (sub_category.defined) {
      writer.writeObject("sub_category", sub_category.value?.marshaller())
    }
    if (content_media_id.defined) {
      writer.writeObject("content_media_id", content_media_id.value?.marshaller())
    }
    if (book_type_id.defined) {
      writer.writeObject("book_type_id", book_type_id.value?.marshaller())
    }
    if (content_id.defined) {
      writer.writeObject("content_id", content_id.value?.marshaller())
    }
    if (deleted_at.defined) {
      // No condition on deleted_at is added implicitly, so rows are filtered by this column only
      // when the caller defines it.
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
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
    if (catalog_file_size_info.defined) {
      writer.writeObject("catalog_file_size_info", catalog_file_size_info.value?.marshaller())
    }
    if (ddc_id.defined) {
      writer.writeObject("ddc_id", ddc_id.value?.marshaller())
    }
    if (catalog_file_moco.defined) {
      writer.writeObject("catalog_file_moco", catalog_file_moco.value?.marshaller())
    }
    if (catalog_sub_title.defined) {
      writer.writeObject("catalog_sub_title", catalog_sub_title.value?.marshaller())
    }
    if (catalog_price.defined) {
      writer.writeObject("catalog_price", catalog_price.value?.marshaller())
    }
    if (catalog_info.defined) {
      writer.writeObject("catalog_info", catalog_info.value?.marshaller())
    }
    if (catalog_drm_info.defined) {
      writer.writeObject("catalog_drm_info", catalog_drm_info.value?.marshaller())
    }
    if (book_mandatory_subjects_catalog_id_list.defined) {
      // From here to the boolean operators, each property nests another table's where-input
      // instead of a column comparison. Its marshaller is invoked recursively, so an arbitrarily
      // deep condition on that relation is written inside this key.
      writer.writeObject("book_mandatory_subjects_catalog_id_list", book_mandatory_subjects_catalog_id_list.value?.marshaller())
    }
    if (catalog_status_data.defined) {
      // catalog_status compares the column by UUID, whereas catalog_status_data nests a
      // StatusMccpWhereInput. Both can be defined at once, and each is written under its own key.
      writer.writeObject("catalog_status_data", catalog_status_data.value?.marshaller())
    }
    if (category_id_data.defined) {
      writer.writeObject("category_id_data", category_id_data.value?.marshaller())
    }
    if (epustaka_catalogs_mccp_catalog_id_list.defined) {
      writer.writeObject("epustaka_catalogs_mccp_catalog_id_list", epustaka_catalogs_mccp_catalog_id_list.value?.marshaller())
    }
    if (quiz_references_catalog_id_list.defined) {
      writer.writeObject("quiz_references_catalog_id_list", quiz_references_catalog_id_list.value?.marshaller())
    }
    if (book_reading_progress_book_id_list.defined) {
      writer.writeObject("book_reading_progress_book_id_list", book_reading_progress_book_id_list.value?.marshaller())
    }
    if (bookmarks_book_id_list.defined) {
      writer.writeObject("bookmarks_book_id_list", bookmarks_book_id_list.value?.marshaller())
    }
    if (book_citations_book_id_list.defined) {
      writer.writeObject("book_citations_book_id_list", book_citations_book_id_list.value?.marshaller())
    }
    if (book_highlights_book_id_list.defined) {
      writer.writeObject("book_highlights_book_id_list", book_highlights_book_id_list.value?.marshaller())
    }
    if (borrow_books_mccp_catalog_id_list.defined) {
      writer.writeObject("borrow_books_mccp_catalog_id_list", borrow_books_mccp_catalog_id_list.value?.marshaller())
    }
    if (book_embeds_book_id_list.defined) {
      writer.writeObject("book_embeds_book_id_list", book_embeds_book_id_list.value?.marshaller())
    }
    if (book_reading_durations_book_id_list.defined) {
      // book_reading_durations_book_id_list is the last relation block, so a relation added to the
      // constructor after it goes between this block and _and to keep the output order matching
      // the declaration order.
      writer.writeObject("book_reading_durations_book_id_list", book_reading_durations_book_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // Lists go through writeList with a ListWriter rather than writeObject. When _and is defined
      // but null, the let is skipped and null is passed, so the key carries null. Otherwise each
      // element is written in list order. A null element becomes a null object entry instead of
      // being dropped, and an empty list writes an empty array.
      writer.writeList("_and", _and.value?.let { listItems ->
        InputFieldWriter.ListWriter { listItemWriter ->
          listItems.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    // _or is built the same way as _and, and it obeys the same null-list, null-element and
    // empty-list behaviour.
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { listItems ->
        InputFieldWriter.ListWriter { listItemWriter ->
          listItems.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      // _not holds a single nested filter rather than a list, so it uses writeObject. A defined
      // null sends _not with null, and a non-null value recurses into that instance's own
      // marshaller, which may itself contain further _and, _or or _not keys.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
