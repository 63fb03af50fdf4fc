/*
 * Turns a data-only push payload into a system notification. handleNotification reads string
 * fields from the map, picks a target activity from object_type and notification_type, wraps it in
 * a PendingIntent and posts it on the channel named by default_notification_channel_id.
 * createNotificationChannel registers that channel on API 26 and later, and it has to run before
 * posting there, because on those versions a notification on a channel that does not exist is not
 * shown. Every key is read as nullable, so a missing key flows through as null or, after toString,
 * as the text "null".
 */
package mam.reader.ilibrary.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.Html

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.utils.sendNotify

import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.donation.donation_payment.DonationPaymentDetailAct
import mam.reader.ilibrary.epustaka.EPustakaDetailAct
import mam.reader.ilibrary.epustaka.EpustakaMembershipAct
import mam.reader.ilibrary.landing.LandingPageAct
import mam.reader.ilibrary.notification.NotificationAct
import mam.reader.ilibrary.timeline.DetailTimelineAct

class MyNotificationManager {

    private val tag = "MyNotificationManager"

    /**
     * Expects the map from RemoteMessage.data. Every step sits inside one try, so an exception
     * from HTML parsing, date parsing, formatting or posting is only logged, and no notification
     * appears.
     */
    fun handleNotification(data: MutableMap<String, String>) {
        log(tag, "Json Notification: $data")
        try {
            val notificationId: String? = data["notification_id"]
            val notificationType: String? = data["notification_type"]
            val objectType = data["object_type"]
            val objectId = data["object_id"]
            val title = data["title"]
            // Converts the HTML markup in message to plain text for the notification body.
            val message = Html.fromHtml(data["message"]).toString()
            val startTime = data["start_time"]
            val endTime = data["end_time"]
            val scheduleDate = data["schedule_date"]

            // Object types not listed fall through to NotificationAct. objectId is put under the
            // extra name each target screen reads, and it is null when the payload has no
            // object_id.
            val resultIntent = when (objectType) {
                "SCHOOL_JOIN" -> {
                    Intent(MocoApp.appContext, LandingPageAct::class.java)
                            .putExtra("load_type", 123)

                }
                "BOOK" -> {
                    // BOOK_RECOMMENDATION and every type other than the two availability types
                    // open the same book detail screen with book_id.
                    when (notificationType) {
                        "BOOK_NOT_AVAILABLE", "BOOK_AVAILABLE" -> {
                            Intent(MocoApp.appContext, NotificationAct::class.java)
                        }
                        "BOOK_RECOMMENDATION" -> {
                            Intent(MocoApp.appContext, BookDetailAct::class.java)
                                    .putExtra("book_id", objectId)
                        }
                        else -> {
                            Intent(MocoApp.appContext, BookDetailAct::class.java)
                                    .putExtra("book_id", objectId)
                        }
                    }
                }
                "FEED" -> {
                    Intent(MocoApp.appContext, DetailTimelineAct::class.java)
                            .putExtra("object_id",objectId)
                }
                "TRANSACTION", "DONATION" -> {
                    Intent(MocoApp.appContext, DonationPaymentDetailAct::class.java)
                            .putExtra("donation_box_id", objectId)
                }
                "PERSONAL_EVENT"-> {
                    // Targets the activity by a class-name string, not a class reference, so a
                    // wrong name only shows up when the notification is tapped.
                    Intent()
                            .setClassName(MocoApp.appContext, "mam.reader.ilibrary.services.personalevent.DetailPersonalEventAct")
                            .putExtra("personal_event_id", objectId)
                }
                "SCHEDULE" -> {
                    when (notificationType){
                        "CLASS_START" -> {
                            // role_code defaults to 0 when it was never stored, which selects the
                            // student screen. Only 304 opens the teacher screen.
                            val roleCode = PreferenceManager.getInstance().getInt("role_code", 0)
                            if (roleCode == 304){
                                Intent().setClassName(MocoApp.appContext, "mam.reader.ilibrary.services.schedule.DetailScheduleTeacherAct")
                                        .putExtra("schedule_id",objectId)
                            }else{
                                Intent().setClassName(MocoApp.appContext, "mam.reader.ilibrary.services.schedule.DetailScheduleStudentAct")
                                        .putExtra("schedule_id",objectId)
                            }
                        }
                        else -> {
                            Intent(MocoApp.appContext, LandingPageAct::class.java)
                        }
                    }
                }
                "EPUSTAKA" -> {
                    when (notificationType) {
                        "EPUSTAKA_JOIN_MEMBER_REQUEST" -> {
                            Intent(MocoApp.appContext, EpustakaMembershipAct::class.java)
                                    .putExtra("epustaka_id", objectId)
                        }
                        "EPUSTAKA_MEMBER_EXPIRED", "EPUSTAKA_JOIN_MEMBER_ACCEPTED" -> {
                            // Only these two types get load_from 126. A join request opens the
                            // membership screen instead.
                            Intent(MocoApp.appContext, EPustakaDetailAct::class.java)
                                    .putExtra("epustaka_id", objectId)
                                    .putExtra("load_from", 126)
                        }
                        else -> Intent(MocoApp.appContext, NotificationAct::class.java)
                    }
                }
                else -> {
                    Intent(MocoApp.appContext, NotificationAct::class.java)
                }
            }
            // Every target gets notification_id, even when it is null. CLEAR_TOP reuses an
            // instance of the target already in the task by finishing the activities above it.
            resultIntent.putExtra("notification_id", notificationId)
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val resultPendingIntent: PendingIntent
            // From Android 12 a PendingIntent must state its mutability, so that branch adds
            // FLAG_IMMUTABLE, while older versions use FLAG_ONE_SHOT. Request code 0 is the same
            // for every notification, and PendingIntent matching ignores extras. As a result, with
            // FLAG_UPDATE_CURRENT a new notification for the same target activity replaces the
            // extras of the earlier PendingIntent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                resultPendingIntent = PendingIntent.getActivity(
                        MocoApp.appContext,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                resultPendingIntent = PendingIntent.getActivity(
                        MocoApp.appContext,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationManager = MocoApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Sound and priority set here matter only below API 26. From API 26 the channel's own
            // sound and importance apply.
            val mBuilder = NotificationCompat.Builder(MocoApp.appContext, MocoApp.appContext.getString(R.string.default_notification_channel_id))
                    .setSmallIcon(R.drawable.ic_moco_notif_primary)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(resultPendingIntent)
                    .setPriority(NotificationManagerCompat.IMPORTANCE_MAX)


            // Fill the title's placeholders with the schedule date and the start and end times
            val dateFormatted = if (objectType != "DONATION"){
                // Only DONATION skips formatting; TRANSACTION payloads still go through it. A
                // missing schedule_date, start_time or end_time reaches parseDate as the text
                // "null".
                val formattedDate = parseDate(scheduleDate.toString(),
                        4,
                        3, false)
                val formattedStartTime = parseDate(startTime.toString(),
                        7, 6, true)
                val formattedEndTime = parseDate(endTime.toString(),
                        7, 6, true)
                // The title is used as a format string whose placeholders take the date, the start
                // time and the end time in that order. For example, "Class %s, %s-%s" gets all
                // three. String.format ignores surplus arguments, so a title with no placeholders
                // comes out unchanged. A title containing a stray % specifier can throw, and the
                // outer catch only logs that.
                String.format(title.toString(),formattedDate, formattedStartTime, formattedEndTime)
            }else{
                title
            }
            mBuilder
                    .setContentTitle(dateFormatted)
                    .setContentText(message)
                    .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle("").bigText("$dateFormatted $message"))
                    .setChannelId(MocoApp.appContext.getString(R.string.default_notification_channel_id))


            val notif = mBuilder.build()
            val notificationManagerCompat = NotificationManagerCompat.from(MocoApp.appContext)
            // The notification id is fixed at 0, so each new notification replaces the one shown
            // before it instead of stacking.
            notificationManager.notify(0, notif)
            // Refresh the profile after a school join
            if (objectType == "SCHOOL_JOIN") {
                // Runs only after the notification has been posted without an exception, and only
                // for SCHOOL_JOIN payloads.
                sendNotify("EditProfile", true)
            }


        } catch (e: Exception) {
            log(tag, "Exception: ${e.message}")
        }
    }

    /** Creates the default notification channel. */
    fun createNotificationChannel() {
        // Define the Content of the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, so on earlier versions this method
            // does nothing. Creating a channel whose id already exists leaves the user's changes
            // to it in place, so calling this again does not reset them.
            val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationManager = MocoApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The app name is read from the com.radaee.viewlib R class, not from the app's own R.
            val appName = MocoApp.appContext.getString(com.radaee.viewlib.R.string.app_name)
            val description = "Notifikasi umum $appName"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            // Uses the same channel id string that handleNotification gives the builder. That
            // shared id is what ties posted notifications to this channel's sound, lights,
            // vibration and importance.
            val notificationChannel = NotificationChannel(MocoApp.appContext.getString(R.string.default_notification_channel_id), "General", importance)
            notificationChannel.description = description
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.setSound(defaultSoundUri, audioAttributes)
            notificationChannel.setShowBadge(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
