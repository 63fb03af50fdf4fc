/*
 * Models a parsed JSON reply whose data object describes one collection. It holds the names, logo,
 * about text and category, the counts of collections, copies and members, the quantities, the join
 * and member status and a share link. Both the outer model and Data implement Serializable, and
 * Data's own fields are strings, boxed numbers and Booleans. Data also implements BaseModel and
 * reports a fixed type. Equality, hashing and text form cascade from the outer model into Data,
 * which covers all twenty-one fields.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EpustakaModel : BaseJsonApi(), Serializable {
	@SerializedName("data")
	var data: Data? = null
		private set
	
	@Suppress("CovariantEquals")
    override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EpustakaModel) return false
		
		if (data != other.data) return false
		
		return true
	}
	
	/**
	 * A reply without data hashes to 0, which agrees with equals treating two null data values as
	 * equal.
	 */
	override fun hashCode(): Int {
		return data.hashCode()
	}
	
	override fun toString(): String {
		return "EpustakaModel(data=$data)"
	}
	
	
	class Data : Serializable, BaseModel {
		
		/**
		 * Returns the constant -1 for every instance, whatever was parsed.
		 */
		override fun getType(): Int {
			return -1
		}

		/**
		 * The Int? quantities, such as this one, stay null when their key is absent, while the
		 * plain Int counts below fall back to 0. Only for the Int? fields can callers tell a
		 * missing value from a zero.
		 */
		@SerializedName("all_qty")
		private var allQty: Int? = null

		@SerializedName("available_qty")
		var availableQty: Int? = null
			private set
		
		@SerializedName("collection_category_count")
		private var collectionCategoryCount: Int = 0
		
		@SerializedName("collection_count")
		var collectionCount: Int = 0
			private set
		
		/**
		 * The JSON key "drm_count" lands in collectionCountDrm. Renaming the property keeps
		 * parsing intact, but changing the annotation changes which key is read.
		 */
		@SerializedName("drm_count")
		var collectionCountDrm: Int = 0
			private set

		@SerializedName("copy_count")
		var copyCount: Int = 0
			private set
		
		@SerializedName("created_by")
		var createdBy: String? = null
			private set

		@SerializedName("epustaka_about")
		var epustakaAbout: String? = null
			private set
		
		@SerializedName("epustaka_catalog_id")
		var epustakaCatalogId: String? = null
			private set
		
		@SerializedName("epustaka_category")
		var epustakaCategory: String? = null
			private set
		
		@SerializedName("epustaka_isprivate")
		var epustakaIsPrivate: Boolean = false
			private set
		
		@SerializedName("epustaka_logo")
		var epustakaLogo: String? = null
			private set
		
		@SerializedName("epustaka_name")
		var epustakaName: String? = null
			private set
		
		@SerializedName("epustaka_phone")
		private var epustakaPhone: String? = null
		
		@SerializedName("has_join")
		var hasJoin: Boolean = false
			private set

		@SerializedName("id")
		var id: String? = null
			private set
		
		@SerializedName("member_count")
		var memberCount: Int = 0
			private set
		
		@SerializedName("member_status")
		var memberStatus: Int? = null
			private set
		
		@SerializedName("share_url")
		var shareUrl: String? = null
			private set
		
		@SerializedName("total_qty")
		var totalQty: Int? = null
			private set
		
		/**
		 * Unlike the other properties, this one has a public setter, so outside code can change it
		 * after parsing. Because equals and hashCode include it, changing it on an object held in
		 * a hash set or used as a map key leaves that entry under a stale hash.
		 */
		@SerializedName("is_selection")
		var isSelection: Boolean = false
		
		@Suppress("CovariantEquals")
        override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Data) return false
			
			if (id != other.id) return false
			if (epustakaName != other.epustakaName) return false
			if (epustakaLogo != other.epustakaLogo) return false
			if (availableQty != other.availableQty) return false
			if (allQty != other.allQty) return false
			if (totalQty != other.totalQty) return false
			if (hasJoin != other.hasJoin) return false
			if (createdBy != other.createdBy) return false
			if (collectionCount != other.collectionCount) return false
			if (copyCount != other.copyCount) return false
			if (memberCount != other.memberCount) return false
			if (epustakaCategory != other.epustakaCategory) return false
			if (epustakaAbout != other.epustakaAbout) return false
			if (epustakaPhone != other.epustakaPhone) return false
			if (shareUrl != other.shareUrl) return false
			if (isSelection != other.isSelection) return false
			if (collectionCategoryCount != other.collectionCategoryCount) return false
			if (epustakaIsPrivate != other.epustakaIsPrivate) return false
			if (memberStatus != other.memberStatus) return false
			if (epustakaCatalogId != other.epustakaCatalogId) return false
			if (collectionCountDrm != other.collectionCountDrm) return false
			
			return true
		}
		
		/**
		 * Kotlin's hashCode on a nullable value returns 0 for null, and an Int hashes to itself.
		 * For example, with id null and epustakaName "a", the first two steps give 0 and then
		 * 31*0+97=97.
		 */
		override fun hashCode(): Int {
			var result = id.hashCode()
			result = 31 * result + epustakaName.hashCode()
			result = 31 * result + epustakaLogo.hashCode()
			result = 31 * result + availableQty.hashCode()
			result = 31 * result + allQty.hashCode()
			result = 31 * result + totalQty.hashCode()
			result = 31 * result + (if (hasJoin) 1 else 0)
			result = 31 * result + createdBy.hashCode()
			result = 31 * result + collectionCount.hashCode()
			result = 31 * result + copyCount.hashCode()
			result = 31 * result + memberCount.hashCode()
			result = 31 * result + epustakaCategory.hashCode()
			result = 31 * result + epustakaAbout.hashCode()
			result = 31 * result + epustakaPhone.hashCode()
			result = 31 * result + shareUrl.hashCode()
			result = 31 * result + (if (isSelection) 1 else 0)
			result = 31 * result + collectionCategoryCount.hashCode()
			result = 31 * result + (if (epustakaIsPrivate) 1 else 0)
			result = 31 * result + memberStatus.hashCode()
			result = 31 * result + epustakaCatalogId.hashCode()
			result = 31 * result + collectionCountDrm.hashCode()
			return result
		}
		
		/**
		 * Prints all twenty-one fields, private ones included, in the order equals checks them.
		 */
		override fun toString(): String {
			return "Data(id=$id, epustakaName=$epustakaName, epustakaLogo=$epustakaLogo, availableQty=$availableQty, allQty=$allQty, totalQty=$totalQty," +
					" hasJoin=$hasJoin, createdBy=$createdBy, collectionCount=$collectionCount, copyCount=$copyCount, memberCount=$memberCount, " +
					"epustakaCategory=$epustakaCategory, epustakaAbout=$epustakaAbout, epustakaPhone=$epustakaPhone, shareUrl=$shareUrl, isSelection=$isSelection, collectionCategoryCount=$collectionCategoryCount, epustakaIsPrivate=$epustakaIsPrivate, memberStatus=$memberStatus, epustakaCatalogId=$epustakaCatalogId, collectionCountDrm=$collectionCountDrm)"
		}

		
	}
}
