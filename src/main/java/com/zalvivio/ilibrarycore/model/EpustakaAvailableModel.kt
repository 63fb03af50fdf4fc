/*
 * Holds a parsed JSON reply whose data object carries a collection's name, ids, privacy flag,
 * logo, join flag and member status. Gson fills the fields by their @SerializedName keys. Outside
 * code can read only the name, join flag, id and member status, and it can set none of them.
 * equals, hashCode and toString in the outer model defer to Data, which compares and hashes all
 * seven fields.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName

class EpustakaAvailableModel : BaseJsonApi() {
	@SerializedName("data")
	var data: Data? = null
		private set
	
	@Suppress("CovariantEquals")
    override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EpustakaAvailableModel) return false
		
		if (data != other.data) return false
		
		return true
	}
	
	/**
	 * Like equals, this accepts a missing data. A null data hashes to 0.
	 */
	override fun hashCode(): Int {
		return data.hashCode()
	}
	
	override fun toString(): String {
		return "EpustakaAvailableModel(data=$data)"
	}
	
	
	class Data {
		@SerializedName("epustaka_collection_id")
		private var epustakaCollectionId: String? = null
		
		@SerializedName("epustaka_isprivate")
		private var epustakaIsprivate: Boolean = false
		
		/**
		 * Typed Any?, so equality and hashing depend on which object type Gson builds for the JSON
		 * value, such as a string or a map.
		 */
		@SerializedName("epustaka_logo")
		private var epustakaLogo: Any? = null
		
		@SerializedName("epustaka_name")
		var epustakaName: String? = null
			private set
		
		@SerializedName("has_join")
		var hasJoin: Boolean = false
			private set
		
		@SerializedName("id")
		var id: String? = null
			private set
		
		@SerializedName("member_status")
		var memberStatus: Int? = null
			private set
		
		@Suppress("CovariantEquals")
        override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Data) return false
			
			if (epustakaIsprivate != other.epustakaIsprivate) return false
			if (epustakaLogo != other.epustakaLogo) return false
			if (epustakaName != other.epustakaName) return false
			if (hasJoin != other.hasJoin) return false
			if (epustakaCollectionId != other.epustakaCollectionId) return false
			if (id != other.id) return false
			if (memberStatus != other.memberStatus) return false
			
			return true
		}
		
		/**
		 * Any of epustakaLogo, epustakaName, epustakaCollectionId, id and memberStatus may be
		 * null and then adds 0.
		 */
		override fun hashCode(): Int {
			// Example: with epustakaIsprivate true, hasJoin false and every nullable field null,
			// the steps give 1, 31, 961, 29791, 923521, 28629151 and 887503681.
			var result = if (epustakaIsprivate) 1 else 0
			result = 31 * result + epustakaLogo.hashCode()
			result = 31 * result + epustakaName.hashCode()
			result = 31 * result + (if (hasJoin) 1 else 0)
			result = 31 * result + epustakaCollectionId.hashCode()
			result = 31 * result + id.hashCode()
			result = 31 * result + memberStatus.hashCode()
			return result
		}
		
		override fun toString(): String {
			return "Data(epustakaIsprivate=$epustakaIsprivate, epustakaLogo=$epustakaLogo, epustakaName=$epustakaName, hasJoin=$hasJoin, epustakaCollectionId=$epustakaCollectionId, id=$id, memberStatus=$memberStatus)"
		}
		
		
	}
}
