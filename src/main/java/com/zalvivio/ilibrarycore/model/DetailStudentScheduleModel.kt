/*
 * Maps a JSON response holding one schedule entry onto Kotlin objects through Gson's
 * @SerializedName keys. The outer model wraps a Data object, which in turn holds a Teacher and an
 * optional Assignment. Gson writes the fields by reflection, so the private setters and private
 * fields limit only what other code can change, not what parsing fills in. Equality, hashing and
 * text output cascade downward: the outer model delegates to Data, and Data folds in Teacher and
 * Assignment through their own overrides. Every class here implements Serializable, so a parsed
 * instance can be written out with Java serialization as a whole graph.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DetailStudentScheduleModel : BaseJsonApi(), Serializable {
    /**
     * Declared lateinit, so reading data before Gson has filled it, or after parsing a body with
     * no "data" key, throws UninitializedPropertyAccessException; equals, hashCode and toString
     * below inherit the same precondition.
     */
    @SerializedName("data")
    lateinit var data: Data
        private set

    /**
     * Fields fall into two groups: lateinit Strings and the Teacher, which must all be present in
     * the JSON before equals, hashCode or toString can run, and fields with defaults (0 or null),
     * which keep those defaults when their key is missing.
     */
    class Data : Serializable {
        @SerializedName("id")
        private lateinit var id: String

        @SerializedName("teacher")
        private lateinit var teacher: Teacher

        @SerializedName("grade")
        lateinit var grade: String
            private set

        /**
         * Stays 0 when grade_scope is absent from the JSON.
         */
        @SerializedName("grade_scope")
        private var gradeScope: Int = 0

        @SerializedName("schedule_date")
        lateinit var scheduleDate: String
            private set

        @SerializedName("start_time")
        lateinit var startTime: String
            private set

        @SerializedName("end_time")
        private lateinit var endTime: String

        @SerializedName("banner_url")
        lateinit var bannerUrl: String
            private set

        @SerializedName("room")
        private lateinit var room: String

        @SerializedName("subject_id")
        private lateinit var subjectId: String

        @SerializedName("school_grade_subject_id")
        private lateinit var schoolGradeSubjectId: String

        @SerializedName("subject")
        lateinit var subject: String
            private set

        /**
         * Kept separate from status and attendanceStatus; it is boxed, so an absent key leaves
         * null, which hashCode counts as 0.
         */
        @SerializedName("my_attendance_status")
        private var myAttendanceStatus: Int? = null

        /**
         * Null when the entry carries no assignment; equals compares it null-safely and hashCode
         * adds 0 for it.
         */
        @SerializedName("assignment")
        private var assignment: Assignment? = null

        /**
         * Stays 0 when student_count is absent, so a 0 here cannot be told apart from a missing
         * value.
         */
        @SerializedName("student_count")
        var studentCount: Int = 0
            private set

        @SerializedName("online_meeting_url")
        var onlineMeetingUrl: String? = null
            private set

        @SerializedName("notes")
        var notes: String? = null
            private set

        @SerializedName("status")
        private var status: Int = 0

        /**
         * Typed List<Any>, so Gson fills it with generic values from the JSON array (numbers
         * arrive as Double), and equality compares those element by element.
         */
        @SerializedName("attendance_status")
        private var attendanceStatus: List<Any>? = null

        /**
         * Compares all nineteen fields in declaration order and returns false at the first
         * difference. It reads the lateinit fields of both objects, so each must have every
         * lateinit field set or the comparison throws.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Data) return false
            if (id != o.id) return false
            if (teacher != o.teacher) return false
            if (grade != o.grade) return false
            if (gradeScope != o.gradeScope) return false
            if (scheduleDate != o.scheduleDate) return false
            if (startTime != o.startTime) return false
            if (endTime != o.endTime) return false
            if (bannerUrl != o.bannerUrl) return false
            if (room != o.room) return false
            if (subjectId != o.subjectId) return false
            if (schoolGradeSubjectId != o.schoolGradeSubjectId) return false
            if (subject != o.subject) return false
            if (myAttendanceStatus != o.myAttendanceStatus) return false
            if (assignment != o.assignment) return false
            if (studentCount != o.studentCount) return false
            if (onlineMeetingUrl != o.onlineMeetingUrl) return false
            if (notes != o.notes) return false
            if (status != o.status) return false
            if (attendanceStatus != o.attendanceStatus) return false
            return true
        }

        /**
         * Folds the same nineteen fields as equals with the multiply-by-31 scheme, so objects
         * equal under equals hash alike. Example: if id hashes to 5 and teacher to 2, the result
         * after the second step is 31 * 5 + 2 = 157.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + teacher.hashCode()
            result = 31 * result + grade.hashCode()
            result = 31 * result + gradeScope.hashCode()
            result = 31 * result + scheduleDate.hashCode()
            result = 31 * result + startTime.hashCode()
            result = 31 * result + endTime.hashCode()
            result = 31 * result + bannerUrl.hashCode()
            result = 31 * result + room.hashCode()
            result = 31 * result + subjectId.hashCode()
            result = 31 * result + schoolGradeSubjectId.hashCode()
            result = 31 * result + subject.hashCode()
            result = 31 * result + (myAttendanceStatus?.hashCode() ?: 0)
            result = 31 * result + (assignment?.hashCode() ?: 0)
            result = 31 * result + studentCount.hashCode()
            result = 31 * result + (onlineMeetingUrl?.hashCode() ?: 0)
            result = 31 * result + (notes?.hashCode() ?: 0)
            result = 31 * result + status.hashCode()
            result = 31 * result + (attendanceStatus?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints every field, with the nested Teacher and Assignment rendered through their own
         * toString. It also reads the lateinit fields, so logging a partly filled instance throws.
         */
        override fun toString(): String {
            return "Data(id=$id, teacher=$teacher, grade=$grade, gradeScope=$gradeScope, scheduleDate=$scheduleDate, startTime=$startTime, endTime=$endTime, bannerUrl=$bannerUrl, room=$room, subjectId=$subjectId, schoolGradeSubjectId=$schoolGradeSubjectId, subject=$subject, myAttendanceStatus=$myAttendanceStatus, assignment=$assignment, studentCount=$studentCount, onlineMeetingUrl=$onlineMeetingUrl, notes=$notes, status=$status, attendanceStatus=$attendanceStatus)"
        }

        /**
         * All fields are nullable, so a missing or null key leaves null and none of this class's
         * overrides can fail on an absent value.
         */
        class Teacher : Serializable {
            @SerializedName("id")
            private var id: String? = null

            @SerializedName("name")
            private var name: String? = null

            @SerializedName("avatar_url")
            private var avatarUrl: String? = null

            override fun equals(o: Any?): Boolean {
                if (this === o) return true
                if (o !is Teacher) return false
                if (id != o.id) return false
                if (name != o.name) return false
                if (avatarUrl != o.avatarUrl) return false
                return true
            }

            /**
             * Starts from avatarUrl rather than id, a different order from equals; both use the
             * same three fields, so the two stay consistent. Example: avatarUrl null, id "a", name
             * null gives 0, then 31 * 0 + 97 = 97, then 31 * 97 + 0 = 3007.
             */
            override fun hashCode(): Int {
                var result = avatarUrl?.hashCode() ?: 0
                result = 31 * result + (id?.hashCode() ?: 0)
                result = 31 * result + (name?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Teacher(avatarUrl=$avatarUrl, id=$id, name=$name)"
            }
        }

        /**
         * Every field is a nullable String, including the size and the due date, so no number or
         * date parsing happens here.
         */
        class Assignment : Serializable {
            @SerializedName("id")
            private var id: String? = null

            @SerializedName("assignment_name")
            private var assignmentName: String? = null

            @SerializedName("assignment_description")
            private var assignmentDescription: String? = null

            @SerializedName("assignment_material_url")
            private var assignmentMaterialUrl: String? = null

            @SerializedName("assignment_material_size")
            private var assignmentMaterialSize: String? = null

            @SerializedName("assignment_due_date")
            private var assignmentDueDate: String? = null

            override fun equals(o: Any?): Boolean {
                if (this === o) return true
                if (o !is Assignment) return false
                if (id != o.id) return false
                if (assignmentName != o.assignmentName) return false
                if (assignmentDescription != o.assignmentDescription) return false
                if (assignmentMaterialUrl != o.assignmentMaterialUrl) return false
                if (assignmentMaterialSize != o.assignmentMaterialSize) return false
                if (assignmentDueDate != o.assignmentDueDate) return false
                return true
            }

            /**
             * Combines the six fields in alphabetical order of name, the order toString also
             * prints. It covers the same set as equals, which keeps it consistent with that
             * method.
             */
            override fun hashCode(): Int {
                var result = assignmentDescription?.hashCode() ?: 0
                result = 31 * result + (assignmentDueDate?.hashCode() ?: 0)
                result = 31 * result + (assignmentMaterialSize?.hashCode() ?: 0)
                result = 31 * result + (assignmentMaterialUrl?.hashCode() ?: 0)
                result = 31 * result + (assignmentName?.hashCode() ?: 0)
                result = 31 * result + (id?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Assignment(assignmentDescription=$assignmentDescription, assignmentDueDate=$assignmentDueDate, assignmentMaterialSize=$assignmentMaterialSize, assignmentMaterialUrl=$assignmentMaterialUrl, assignmentName=$assignmentName, id=$id)"
            }
        }
    }

    /**
     * Two models are equal exactly when their Data objects are equal; nothing declared in
     * BaseJsonApi takes part.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DetailStudentScheduleModel) return false
        if (data != o.data) return false
        return true
    }

    /**
     * Delegates to Data.hashCode, so it throws if data was never set, just as equals does.
     */
    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "DetailStudentScheduleModel(data=$data)"
    }
}
