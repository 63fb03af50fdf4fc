/*
 * Carries the response to a borrow request: a code, a message and one Data record, all parsed by
 * Gson. Both the outer class and Data implement Serializable. Data nests an EpustakaModel.Data,
 * which is compared and hashed through that class's own equals and hashCode. The outer class
 * defines no equals or hashCode of its own.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BookBorrowModel : BaseJsonApi(), Serializable {

    /**
     * Code, data and message are each null when their keys are missing, and only Gson sets them.
     */
    @SerializedName("code")
    var code: String? = null
        private set

    @SerializedName("data")
    var data: Data? = null
        private set

    @SerializedName("message")
    var message: String? = null
        private set

    /**
     * Its explicit equals and hashCode replace the generated ones. toString, copy and the
     * componentN functions are still generated from all eleven constructor properties.
     */
    data class Data(
        @SerializedName("id")
        private var id: String? = null,

        @SerializedName("borrow_start_date")
        private var borrowStartDate: String? = null,

        @SerializedName("borrow_end_date")
        private var borrowEndDate: Boolean = false,

        @SerializedName("user_id")
        private var userId: String? = null,

        @SerializedName("catalog_file_moco")
        private var catalogFileMoco: String? = null,

        @SerializedName("url_file")
        var urlFile: String? = null,

        @SerializedName("catalog_id")
        var bookId: String? = null,

        @SerializedName("epustaka_id")
        var epustakaId: String? = null,

        @SerializedName("borrow_key")
        var borrowKey: String? = null,

        @SerializedName("has_borrow")
        var hasBorrow: Boolean = false,

        @SerializedName("epustaka")
        var epustaka: EpustakaModel.Data? = null
    ) : Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (id != other.id) return false
            if (borrowStartDate != other.borrowStartDate) return false
            if (borrowEndDate != other.borrowEndDate) return false
            if (userId != other.userId) return false
            if (catalogFileMoco != other.catalogFileMoco) return false
            if (urlFile != other.urlFile) return false
            if (bookId != other.bookId) return false
            if (epustakaId != other.epustakaId) return false
            if (borrowKey != other.borrowKey) return false
            if (hasBorrow != other.hasBorrow) return false
            if (epustaka != other.epustaka) return false

            return true
        }

        /**
         * Booleans add 1 for true and 0 for false, and null fields add 0. With only hasBorrow true
         * and every other field null or false, the result is 1 after the hasBorrow step and 31 * 1
         * + 0 = 31 after the epustaka step.
         */
        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result = 31 * result + (borrowStartDate?.hashCode() ?: 0)
            result = 31 * result + (if (borrowEndDate) 1 else 0)
            result = 31 * result + (userId?.hashCode() ?: 0)
            result = 31 * result + (catalogFileMoco?.hashCode() ?: 0)
            result = 31 * result + (urlFile?.hashCode() ?: 0)
            result = 31 * result + (bookId?.hashCode() ?: 0)
            result = 31 * result + (epustakaId?.hashCode() ?: 0)
            result = 31 * result + (borrowKey?.hashCode() ?: 0)
            result = 31 * result + (if (hasBorrow) 1 else 0)
            result = 31 * result + (epustaka?.hashCode() ?: 0)
            return result
        }
    }
}
