/*
 * The outer class has no members of its own and only holds the nested Data type. Each Data carries
 * an Attributes block with the category fields, private id and type strings, and a mutable select
 * flag. Data compares and hashes its Attributes through Attributes' own equals and hashCode. Every
 * field in both classes is handled null-safely, so entries built from incomplete JSON can still be
 * compared and hashed without throwing.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FilterMultimediaModel {

    class Data: BaseModel, Serializable {
        @SerializedName("attributes")
        var attributes: Attributes? = null
            private set
        /**
         * id and type have no public accessor, so outside this class they only affect equality,
         * hashing and toString.
         */
        @SerializedName("id")
        private var id: String? = null
        @SerializedName("type")
        private var type: String? = null
        @SerializedName("select")
        var select: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (attributes != other.attributes) return false
            if (id != other.id) return false
            if (type != other.type) return false
            if (select != other.select) return false

            return true
        }

        /**
         * Returns -1 for every instance and never reads the private type field.
         */
        override fun getType(): Int {
            return -1
        }

        /**
         * A null attributes adds 0, so an entry without the block still hashes. select is added
         * last as 1 or 0, so flipping it changes the final hash by exactly 1.
         */
        override fun hashCode(): Int {
            var result = attributes?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (if (select) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Data(attributes=$attributes, id=$id, type=$type, select=$select)"
        }


        /**
         * Only categoryName is readable from outside. The other five fields are private, but they
         * are still compared, hashed and printed.
         */
        class Attributes: Serializable {
            @SerializedName("category_description")
            private var categoryDescription: String? = null
            @SerializedName("category_name")
            var categoryName: String? = null
                private set
            @SerializedName("created_at")
            private var createdAt: String? = null
            @SerializedName("is_active")
            private var isActive: Boolean? = null
            @SerializedName("school_id")
            private var schoolId: String? = null
            @SerializedName("updated_at")
            private var updatedAt: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Attributes) return false

                if (categoryDescription != other.categoryDescription) return false
                if (categoryName != other.categoryName) return false
                if (createdAt != other.createdAt) return false
                if (isActive != other.isActive) return false
                if (schoolId != other.schoolId) return false
                if (updatedAt != other.updatedAt) return false

                return true
            }

            override fun hashCode(): Int {
                var result = categoryDescription?.hashCode() ?: 0
                result = 31 * result + (categoryName?.hashCode() ?: 0)
                result = 31 * result + (createdAt?.hashCode() ?: 0)
                // Boolean.hashCode yields 1231 for true and 1237 for false, so a null, true or
                // false isActive each contribute a different value: 0, 1231 or 1237.
                result = 31 * result + (isActive?.hashCode() ?: 0)
                result = 31 * result + (schoolId?.hashCode() ?: 0)
                result = 31 * result + (updatedAt?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Attributes(categoryDescription=$categoryDescription, categoryName=$categoryName, createdAt=$createdAt, isActive=$isActive, schoolId=$schoolId, updatedAt=$updatedAt)"
            }

        }
    }
}
