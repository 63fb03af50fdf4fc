/*
 * Turns a list of Event rows into schedule cards, using one card layout for four kinds of row.
 * onCreateViewHolder picks one of four holder classes by view type. onBindViewHolder hands each
 * row's Event to that holder's bind, which reads a different nested payload (subjectSchedule,
 * schoolEvent, personalEvent or extraCurricular) that must be non-null for that type. Every bind
 * runs in the same order: mark the first row, fill the type, name and time, reset the status
 * badge, attach a click listener that starts a detail screen by class name, then compare the
 * event's date with the current date to set the badge text and colour. The holders share no state
 * beyond PreferenceManager values read at bind or click time.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.utils.setDateWithTimeZone
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.Event
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemScheduleClassBinding

/**
 * The viewType passed to onCreateViewHolder decides which payload bind dereferences, so a row
 * whose type and payload disagree fails with a NullPointerException at the !! in bind.
 */
class ScheduleToDayAdapter : BaseRecyclerAdapter() {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types 1, 2 and 3 map to the subject schedule, school event and personal event
        // holders. Any other value, including 0 or a negative, falls through to
        // ExtraCurricularHolder, so an unknown type still inflates a card instead of throwing.
        return when (viewType) {
            // Each branch inflates with attachToParent set to false because RecyclerView attaches
            // the item view itself, while passing parent still lets the root's layout params be
            // resolved.
            1 -> ScheduleHolder(ItemScheduleClassBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> AcademicActivityHolder(ItemScheduleClassBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            3 -> PersonalActivityHolder(ItemScheduleClassBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> ExtraCurricularHolder(ItemScheduleClassBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The checks are separate ifs, but a holder is an instance of only one of the four
        // classes, so exactly one bind runs per call. The cast throws ClassCastException if the
        // element at this position is not an Event.
        if (holder is ScheduleHolder) holder.bind(data[position] as Event)
        if (holder is AcademicActivityHolder) holder.bind(data[position] as Event)
        if (holder is PersonalActivityHolder) holder.bind(data[position] as Event)
        if (holder is ExtraCurricularHolder) holder.bind(data[position] as Event)
    }

    class ScheduleHolder(private val itemScheduleClassBinding: ItemScheduleClassBinding) : RecyclerView.ViewHolder(itemScheduleClassBinding.root) {
        fun bind(event: Event) {
            // The !! throws NullPointerException when the Event has no subjectSchedule, so every
            // row bound here must carry one.
            val subjectSchedule = event.subjectSchedule!!
            itemScheduleClassBinding.apply {
                // Only the row at adapter position 0 shows vZero. The else branch is needed
                // because holders are recycled: without it, a holder first bound at position 0
                // would keep vZero visible at later positions. When the holder is detached,
                // bindingAdapterPosition is NO_POSITION (-1), so vZero is hidden.
                if (bindingAdapterPosition == 0) {
                    vZero.visibility = View.VISIBLE
                } else {
                    vZero.visibility = View.GONE
                }
                clCardSchedule.setBackgroundResource(R.drawable.ic_moco_base_class)
                tvTypeSchedule.text = itemView.context.getString(R.string.label_subject_material)
                tvNameSchedule.text = subjectSchedule.subject
                tvTimeSchedule.text = subjectSchedule.startTime.parseDate(7, 6, true)
                // The badge text and colour are reset to their defaults before the date checks.
                // Several date outcomes leave the badge untouched, and a recycled holder would
                // otherwise show the previous row's status.
                tvStatusSchedule.text = ""
                cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))

                // The role is read when the card is tapped, not when it is bound, so a changed
                // role takes effect on the next tap without rebinding.
                itemView.setOnClickListener {
                    // Role code 304 opens the teacher's detail screen
                    val role = PreferenceManager.getInstance().getInt("role_code", 0)
                    if (role == 304) {
                        // The activity is named by a string, so the target is resolved at run
                        // time. If no activity with this class name is declared, startActivity
                        // throws ActivityNotFoundException. Both branches send the same three
                        // extras.
                        Intent().setClassName(MocoApp.appContext, "mam.reader.ilibrary.services.schedule.DetailScheduleTeacherAct").apply {
                            putExtra("schedule_id", subjectSchedule.id)
                            putExtra("status", subjectSchedule.status)
                            putExtra("grade_type", event.eventType)
                            // The activity is started from MocoApp.appContext rather than from the
                            // view's context. Android requires FLAG_ACTIVITY_NEW_TASK whenever
                            // startActivity is called on a context that is not an Activity.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MocoApp.appContext.startActivity(this)
                        }
                    } else {
                        Intent().setClassName(MocoApp.appContext, "mam.reader.ilibrary.services.schedule.DetailScheduleStudentAct").apply {
                            putExtra("schedule_id", subjectSchedule.id)
                            putExtra("status", subjectSchedule.status)
                            putExtra("grade_type", event.eventType)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MocoApp.appContext.startActivity(this)
                        }
                    }
                }

                // Both dates are parsed with the same yyyy-MM-dd pattern, so each one becomes
                // local midnight of its day and the time of day never affects the comparisons.
                // DateFormat.parse reads only the leading part of the string and throws
                // ParseException if the string does not begin with a date in this pattern.
                val format1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val startDate: Date? = format1.parse(event.currentDate)
                val endDate: Date? = format1.parse(event.eventDate)
                if (startDate != null && endDate != null) {
                    // tomorrowDate is startDate plus one calendar day, formatted and parsed again
                    // so that it is a midnight value from the same parser as endDate. Say
                    // currentDate is day D. An eventDate of D takes the status branch. D+1 is not
                    // after tomorrowDate but is after startDate, so it shows the tomorrow label.
                    // D+3 is after tomorrowDate, so it shows the event date as "dd MMM".
                    val calendar = Calendar.getInstance()
                    calendar.time = startDate
                    calendar.add(Calendar.DATE, 1)
                    val tomorrow = format1.format(calendar.time)
                    val tomorrowDate = format1.parse(tomorrow)
                    // Same-day rows show status 0 as not started and 1 as live. Any other status
                    // leaves the status text empty.
                    if (startDate == endDate) {
                        // The startDate == endDate test uses Date.equals, which compares exact
                        // milliseconds. It matches same-day rows only because both values are
                        // midnight of the parsed day.
                        when (subjectSchedule.status) {
                            0 -> {
                                tvStatusSchedule.text = MocoApp.appContext.getString(R.string.label_not_started)
                                cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))
                            }
                            1 -> {
                                tvStatusSchedule.text = MocoApp.appContext.getString(R.string.label_live)
                                cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, android.R.color.holo_orange_dark))
                            }
                        }
                    } else {
                        // An eventDate before currentDate matches neither branch, so the status
                        // text stays empty.
                        if (endDate.after(tomorrowDate)) {
                            // This branch runs when eventDate is two or more days after
                            // currentDate. The badge then shows the day and the short month name
                            // in the default locale instead of a status.
                            val formatEndDate = SimpleDateFormat("dd MMM", Locale.getDefault())
                            tvStatusSchedule.text = formatEndDate.format(endDate)
                            cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))
                        } else if (endDate.after(startDate)) {
                            tvStatusSchedule.text = MocoApp.appContext.getString(R.string.label_tommorrow)
                            cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a school-event row. The first-row marker, badge reset and date logic are the same as
     * in ScheduleHolder. The time comes from schoolEvent.eventStart through setDateWithTimeZone,
     * and a tap always opens the same detail screen, whatever the role.
     */
    class AcademicActivityHolder(private val itemScheduleClassBinding: ItemScheduleClassBinding) : RecyclerView.ViewHolder(itemScheduleClassBinding.root) {
        fun bind(event: Event) {
            // The !! throws NullPointerException when the Event carries no schoolEvent.
            val schoolEvent = event.schoolEvent!!
            itemScheduleClassBinding.apply {
                if (bindingAdapterPosition == 0) {
                    vZero.visibility = View.VISIBLE
                } else {
                    vZero.visibility = View.GONE
                }
                clCardSchedule.setBackgroundResource(R.drawable.ic_moco_base_invitation)
                tvTypeSchedule.text = itemView.context.getString(R.string.label_school_event)
                tvNameSchedule.text = schoolEvent.event
                tvTimeSchedule.text = schoolEvent.eventStart.setDateWithTimeZone(1, true)
                // The badge is reset here too, since only some of the date outcomes below
                // overwrite it.
                tvStatusSchedule.text = ""
                cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))

                itemView.setOnClickListener {
                    // Only the event id is sent, under school_event_id. The flag is needed for the
                    // same reason as in ScheduleHolder, because the start again goes through
                    // MocoApp.appContext.
                    Intent().setClassName(MocoApp.appContext, "mam.reader.ilibrary.services.schoolevent.DetailSchoolEventAct").apply {
                        putExtra("school_event_id", schoolEvent.id)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MocoApp.appContext.startActivity(this)
                    }
                }

                val format1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val startDate: Date? = format1.parse(event.currentDate)
                val endDate: Date? = format1.parse(event.eventDate)
                if (startDate != null && endDate != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = startDate
                    calendar.add(Calendar.DATE, 1)
                    val tomorrow = format1.format(calendar.time)
                    val tomorrowDate = format1.parse(tomorrow)
                    // schoolEvent.status drives the same-day badge, with the same 0 and 1 cases.
                    // Any other status keeps the empty default.
                    if (startDate == endDate) {
                        when (schoolEvent.status) {
                            0 -> {
                                tvStatusSchedule.text = MocoApp.appContext.getString(R.string.label_not_started)
                                cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))
                            }
                            1 -> {
                                tvStatusSchedule.text = MocoApp.appContext.getString(R.string.label_live)
                                cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, android.R.color.holo_orange_dark))
                            }
                        }
                    } else {
                        // The tomorrow and later cases follow the day-offset rules traced in
                        // ScheduleHolder. An eventDate before currentDate leaves the badge empty.
                        if (endDate.after(tomorrowDate)) {
                            val formatEndDate = SimpleDateFormat("dd MMM", Locale.getDefault())
                            tvStatusSchedule.text = formatEndDate.format(endDate)
                            cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))
                        } else if (endDate.after(startDate)) {
                            tvStatusSchedule.text = MocoApp.appContext.getString(R.string.label_tommorrow)
                            cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a personal-event row. It differs from the other holders in that the card's background
     * and type label depend on who created the event.
     */
    class PersonalActivityHolder(private val itemScheduleClassBinding: ItemScheduleClassBinding) : RecyclerView.ViewHolder(itemScheduleClassBinding.root) {
        fun bind(event: Event) {
            // The !! throws NullPointerException when the Event carries no personalEvent.
            val personalEvent = event.personalEvent!!
            itemScheduleClassBinding.apply {
                if (bindingAdapterPosition == 0) {
                    vZero.visibility = View.VISIBLE
                } else {
                    vZero.visibility = View.GONE
                }
                // An event whose createdBy equals the stored user_id is shown as a private agenda,
                // and any other as an invitation. The id is read again on every bind, so a change
                // in the stored user shows after the next rebind.
                if (personalEvent.createdBy == PreferenceManager.getInstance().getString("user_id", "")) {
                    clCardSchedule.setBackgroundResource(R.drawable.ic_moco_base_agenda)
                    tvTypeSchedule.text = itemView.context.getString(R.string.label_private_agenda)
                } else {
                    clCardSchedule.setBackgroundResource(R.drawable.ic_moco_base_invitation)
                    tvTypeSchedule.text = itemView.context.getString(R.string.label_invitation)
                }
                tvNameSchedule.text = personalEvent.event
                tvTimeSchedule.text = personalEvent.eventStart.setDateWithTimeZone(1, true)
                // The badge is reset before the date checks, as in the other holders.
                tvStatusSchedule.text = ""
                cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))

                itemView.setOnClickListener {
                    // Only personal_event_id is sent, and the screen is started through
                    // MocoApp.appContext with FLAG_ACTIVITY_NEW_TASK.
                    Intent().setClassName(MocoApp.appContext, "mam.reader.ilibrary.services.personalevent.DetailPersonalEventAct").apply {
                        putExtra("personal_event_id", personalEvent.id)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MocoApp.appContext.startActivity(this)
                    }
                }

                val format1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val startDate: Date? = format1.parse(event.currentDate)
                val endDate: Date? = format1.parse(event.eventDate)
                if (startDate != null && endDate != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = startDate
                    calendar.add(Calendar.DATE, 1)
                    val tomorrow = format1.format(calendar.time)
                    val tomorrowDate = format1.parse(tomorrow)
                    // The same-day case uses personalEvent.status. Status 0 and status 1 set the
                    // badge, and any other value keeps the reset default.
                    if (startDate == endDate) {
                        when (personalEvent.status) {
                            0 -> {
                                tvStatusSchedule.text = MocoApp.appContext.getString(R.string.label_not_started)
                                cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))
                            }
                            1 -> {
                                tvStatusSchedule.text = MocoApp.appContext.getString(R.string.label_live)
                                cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, android.R.color.holo_orange_dark))
                            }
                        }
                    } else {
                        // The tomorrow and later cases follow the day-offset rules traced in
                        // ScheduleHolder.
                        if (endDate.after(tomorrowDate)) {
                            val formatEndDate = SimpleDateFormat("dd MMM", Locale.getDefault())
                            tvStatusSchedule.text = formatEndDate.format(endDate)
                            cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))
                        } else if (endDate.after(startDate)) {
                            tvStatusSchedule.text = MocoApp.appContext.getString(R.string.label_tommorrow)
                            cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds an extracurricular row. It has a fixed agenda background and takes its time and status
     * from the extraCurricular payload. Its date handling is the same as in the other three
     * holders.
     */
    class ExtraCurricularHolder(private val itemScheduleClassBinding: ItemScheduleClassBinding) : RecyclerView.ViewHolder(itemScheduleClassBinding.root) {
        fun bind(event: Event) {
            // The !! throws NullPointerException when the Event carries no extraCurricular.
            val extraCurricular = event.extraCurricular!!
            itemScheduleClassBinding.apply {
                if (bindingAdapterPosition == 0) {
                    vZero.visibility = View.VISIBLE
                } else {
                    vZero.visibility = View.GONE
                }
                clCardSchedule.setBackgroundResource(R.drawable.ic_moco_base_agenda)
                tvTypeSchedule.text = itemView.context.getString(R.string.label_school_event)
                tvNameSchedule.text = extraCurricular.event
                // The start time is formatted with parseDate using different arguments from the
                // subject schedule row.
                tvTimeSchedule.text = extraCurricular.startTime.parseDate(1, 1, true)
                // The badge is reset so that a recycled holder never shows the previous row's
                // status.
                tvStatusSchedule.text = ""
                cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))

                itemView.setOnClickListener {
                    Intent().setClassName(MocoApp.appContext, "mam.reader.ilibrary.services.personalevent.DetailPersonalEventAct").apply {
                        putExtra("personal_event_id", extraCurricular.id)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MocoApp.appContext.startActivity(this)
                    }
                }

                val format1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val startDate: Date? = format1.parse(event.currentDate)
                val endDate: Date? = format1.parse(event.eventDate)
                if (startDate != null && endDate != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = startDate
                    calendar.add(Calendar.DATE, 1)
                    val tomorrow = format1.format(calendar.time)
                    val tomorrowDate = format1.parse(tomorrow)
                    // extraCurricular.status drives the same-day badge. Status 0 and status 1 set
                    // the text and colour, and any other value keeps the reset default.
                    if (startDate == endDate) {
                        when (extraCurricular.status) {
                            0 -> {
                                tvStatusSchedule.text = MocoApp.appContext.getString(R.string.label_not_started)
                                cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))
                            }
                            1 -> {
                                tvStatusSchedule.text = MocoApp.appContext.getString(R.string.label_live)
                                cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, android.R.color.holo_orange_dark))
                            }
                        }
                    } else {
                        // The tomorrow and later cases follow the day-offset rules traced in
                        // ScheduleHolder. An eventDate earlier than currentDate keeps the empty
                        // badge.
                        if (endDate.after(tomorrowDate)) {
                            val formatEndDate = SimpleDateFormat("dd MMM", Locale.getDefault())
                            tvStatusSchedule.text = formatEndDate.format(endDate)
                            cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))
                        } else if (endDate.after(startDate)) {
                            tvStatusSchedule.text = MocoApp.appContext.getString(R.string.label_tommorrow)
                            cardScheduleStatus.setCardBackgroundColor(ContextCompat.getColor(MocoApp.appContext, R.color.colorTeacher))
                        }
                    }
                }
            }
        }
    }
}
