/*
 * Holds one dated entry read from JSON under Gson's SerializedName keys: the eventType string
 * drives getType, and four nested payload classes hold the data for each recognised kind. Setters
 * are private and nothing in the class assigns the fields, so they get values only when Gson
 * writes them by reflection during deserialization. Each class defines equals, hashCode and
 * toString over all of its fields, and the outer equals and hashCode delegate to the nested
 * payloads. Every class is Serializable, so a whole Event, payloads included, can go through Java
 * serialization.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The four payload fields are independent nullable slots, and nothing here ties which of them is
 * set to the value of eventType.
 */
class Event: BaseModel, Serializable {
    /**
     * Dates are kept as the raw strings received; nothing here parses them or checks their format.
     */
    @SerializedName("current_date")
    var currentDate: String? = null
        private set
    @SerializedName("event_date")
    var eventDate: String? = null
        private set
    @SerializedName("event_type")
    var eventType: String? = null
        private set
    @SerializedName("subject_schedule")
    var subjectSchedule: SubjectSchedule? = null
        private set
    @SerializedName("school_event")
    var schoolEvent: SchoolEvent? = null
        private set
    @SerializedName("personal_event")
    var personalEvent: PersonalEvent? = null
        private set
    @SerializedName("extracurricular")
    var extraCurricular: Extracurricular? = null
        private set

    /**
     * Matches eventType exactly and case-sensitively: SUBJECT_SCHEDULE gives 1, SCHOOL_EVENT 2,
     * PERSONAL_EVENT 3 and EXTRACURRICULAR 4, while "school_event" matches none of them. A null
     * eventType throws NullPointerException at the !! before any branch is tried.
     */
    override fun getType(): Int {
        when (eventType!!) {
            "SUBJECT_SCHEDULE" -> return 1
            "SCHOOL_EVENT" -> return 2
            "PERSONAL_EVENT" -> return 3
            "EXTRACURRICULAR" -> return 4
        }
        // Any string other than those four ends up here, so 0 stands for an unrecognised type.
        return 0
    }

    /**
     * Payload for SUBJECT_SCHEDULE. Times are plain strings, and eventDay is a list of integers
     * that this class never interprets.
     */
    class SubjectSchedule: Serializable {
        @SerializedName("id")
        var id: String? = null
            private set
        @SerializedName("subject")
        var subject: String? = null
            private set
        @SerializedName("status")
        var status: Int? = null
            private set
        @SerializedName("start_time")
        var startTime: String? = null
            private set
        /**
         * endTime, eventDay and teacherId have no public accessor, so outside this class they show
         * up only through toString and equality.
         */
        @SerializedName("end_time")
        private var endTime: String? = null
        @SerializedName("event_day")
        private var eventDay: List<Int>? = null
        @SerializedName("teacher_id")
        private var teacherId: String? = null

        /**
         * Two schedules are equal only when all seven fields match. eventDay is compared as a
         * List, element by element in order, so [1, 3] and [3, 1] differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubjectSchedule) return false

            if (id != other.id) return false
            if (subject != other.subject) return false
            if (status != other.status) return false
            if (startTime != other.startTime) return false
            if (endTime != other.endTime) return false
            if (eventDay != other.eventDay) return false
            if (teacherId != other.teacherId) return false

            return true
        }

        /**
         * Uses the 31-multiplier scheme over the same seven fields as equals. Every field except
         * status is forced with !!, so hashing an instance with any of those six fields null
         * throws NullPointerException.
         */
        override fun hashCode(): Int {
            var result = id!!.hashCode()
            result = 31 * result + subject!!.hashCode()
            // An Int hashes to its own value, so status is added raw and a null status counts as
            // 0. A status of null and a status of 0 therefore hash alike, while equals still tells
            // them apart.
            result = 31 * result + (status ?: 0)
            result = 31 * result + startTime!!.hashCode()
            result = 31 * result + endTime!!.hashCode()
            result = 31 * result + eventDay!!.hashCode()
            result = 31 * result + teacherId!!.hashCode()
            return result
        }

        override fun toString(): String {
            return "SubjectSchedule(id=$id, subject=$subject, status=$status, startTime=$startTime, endTime=$endTime, eventDay=$eventDay, teacherId=$teacherId)"
        }

    }

    /**
     * Payload for SCHOOL_EVENT. It follows the SubjectSchedule pattern, with event, eventStart and
     * eventEnd in place of subject and the times, and it has no teacher field.
     */
    class SchoolEvent: Serializable {
        @SerializedName("id")
        var id: String? = null
            private set
        @SerializedName("event")
        var event: String? = null
            private set
        @SerializedName("status")
        var status: Int? = null
            private set
        @SerializedName("event_start")
        var eventStart: String? = null
            private set
        @SerializedName("event_end")
        private var eventEnd: String? = null
        @SerializedName("event_day")
        private var eventDay: List<Int>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SchoolEvent) return false

            if (id != other.id) return false
            if (event != other.event) return false
            if (status != other.status) return false
            if (eventStart != other.eventStart) return false
            if (eventEnd != other.eventEnd) return false
            if (eventDay != other.eventDay) return false

            return true
        }

        /**
         * Has the same precondition as SubjectSchedule.hashCode: id, event, eventStart, eventEnd
         * and eventDay must all be set, or the !! throws.
         */
        override fun hashCode(): Int {
            var result = id!!.hashCode()
            result = 31 * result + event!!.hashCode()
            result = 31 * result + (status ?: 0)
            result = 31 * result + eventStart!!.hashCode()
            result = 31 * result + eventEnd!!.hashCode()
            result = 31 * result + eventDay!!.hashCode()
            return result
        }

        override fun toString(): String {
            return "SchoolEvent(id=$id, event=$event, status=$status, eventStart=$eventStart, eventEnd=$eventEnd, eventDay=$eventDay)"
        }

    }

    /**
     * Payload for PERSONAL_EVENT. It is SchoolEvent plus createdBy, which also takes part in
     * equality and hashing and must be non-null for hashCode.
     */
    class PersonalEvent: Serializable {
        @SerializedName("id")
        var id: String? = null
            private set
        @SerializedName("created_by")
        var createdBy: String? = null
            private set
        @SerializedName("event")
        var event: String? = null
            private set
        @SerializedName("status")
        var status: Int? = null
            private set
        @SerializedName("event_start")
        var eventStart: String? = null
            private set
        @SerializedName("event_end")
        private var eventEnd: String? = null
        @SerializedName("event_day")
        private var eventDay: List<Int>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PersonalEvent) return false

            if (id != other.id) return false
            if (createdBy != other.createdBy) return false
            if (event != other.event) return false
            if (status != other.status) return false
            if (eventStart != other.eventStart) return false
            if (eventEnd != other.eventEnd) return false
            if (eventDay != other.eventDay) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id!!.hashCode()
            result = 31 * result + createdBy!!.hashCode()
            result = 31 * result + event!!.hashCode()
            result = 31 * result + (status ?: 0)
            result = 31 * result + eventStart!!.hashCode()
            result = 31 * result + eventEnd!!.hashCode()
            result = 31 * result + eventDay!!.hashCode()
            return result
        }

        override fun toString(): String {
            return "PersonalEvent(id=$id, createdBy=$createdBy, event=$event, status=$status, eventStart=$eventStart, eventEnd=$eventEnd, eventDay=$eventDay)"
        }

    }

    /**
     * Payload for EXTRACURRICULAR. It mirrors SubjectSchedule with event in place of subject, so
     * it uses the same seven-field equality and the same non-null requirements for hashing.
     */
    class Extracurricular: Serializable {
        @SerializedName("id")
        var id: String? = null
            private set
        @SerializedName("event")
        var event: String? = null
            private set
        @SerializedName("status")
        var status: Int? = null
            private set
        @SerializedName("start_time")
        var startTime: String? = null
            private set
        @SerializedName("end_time")
        private var endTime: String? = null
        @SerializedName("event_day")
        private var eventDay: List<Int>? = null
        @SerializedName("teacher_id")
        private var teacherId: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Extracurricular) return false

            if (id != other.id) return false
            if (event != other.event) return false
            if (status != other.status) return false
            if (startTime != other.startTime) return false
            if (endTime != other.endTime) return false
            if (eventDay != other.eventDay) return false
            if (teacherId != other.teacherId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id!!.hashCode()
            result = 31 * result + event!!.hashCode()
            result = 31 * result + (status ?: 0)
            result = 31 * result + startTime!!.hashCode()
            result = 31 * result + endTime!!.hashCode()
            result = 31 * result + eventDay!!.hashCode()
            result = 31 * result + teacherId!!.hashCode()
            return result
        }

        override fun toString(): String {
            return "Extracurricular(id=$id, event=$event, status=$status, startTime=$startTime, endTime=$endTime, eventDay=$eventDay, teacherId=$teacherId)"
        }

    }

    companion object {}

    /**
     * Compares the three strings, then each payload through that payload's own equals. Two Events
     * whose distinct payload objects hold equal contents are therefore equal, and a null payload
     * matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false

        if (currentDate != other.currentDate) return false
        if (eventDate != other.eventDate) return false
        if (eventType != other.eventType) return false
        if (subjectSchedule != other.subjectSchedule) return false
        if (schoolEvent != other.schoolEvent) return false
        if (personalEvent != other.personalEvent) return false
        if (extraCurricular != other.extraCurricular) return false

        return true
    }

    /**
     * Each payload slot is hashed null-safely, and an empty slot adds 0. currentDate, eventDate
     * and eventType are forced with !!, so all three must be set before an Event is hashed. A set
     * payload's own hashCode can still throw if its fields are incomplete.
     */
    override fun hashCode(): Int {
        var result = currentDate!!.hashCode()
        result = 31 * result + eventDate!!.hashCode()
        result = 31 * result + eventType!!.hashCode()
        result = 31 * result + (subjectSchedule?.hashCode() ?: 0)
        result = 31 * result + (schoolEvent?.hashCode() ?: 0)
        result = 31 * result + (personalEvent?.hashCode() ?: 0)
        result = 31 * result + (extraCurricular?.hashCode() ?: 0)
        return result
    }

    /**
     * Embeds each payload's toString, so a set payload prints all of its fields, private ones
     * included, and an unset one prints null.
     */
    override fun toString(): String {
        return "Event(currentDate=$currentDate, eventDate=$eventDate, eventType=$eventType, subjectSchedule=$subjectSchedule, schoolEvent=$schoolEvent, personalEvent=$personalEvent, extraCurricular=$extraCurricular)"
    }


}
