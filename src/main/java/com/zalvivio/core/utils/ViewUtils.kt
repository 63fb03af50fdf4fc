/*
 * Top-level helpers for an Android UI layer. They push Retrofit and Apollo results into a
 * MutableLiveData as ResponseHelper values, and turn server timestamps into relative or absolute
 * text in the id-ID locale. They also load images with Glide, take colors from them with Palette,
 * and build toasts, snackbars, popups, share sheets and embedded HTML. Many helpers come in pairs:
 * a plain function and a thin extension that calls it, with @JvmName keeping the two apart for
 * Java callers. The date helpers share one path: SimpleDateFormat parses the string,
 * setDateWithTimeZone reads the clock fields again as UTC, and the result becomes either a
 * relative phrase or text chosen by a numeric format code. Nothing here keeps state between calls;
 * the image and file helpers use MocoApp.appContext.
 */
package com.zalvivio.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.MutableLiveData
import androidx.palette.graphics.Palette
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.zalvivio.core.R
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.base.Meta
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.model.response.ResponseNotifyHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition as ktransition
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.snackbar.Snackbar

import io.reactivex.disposables.CompositeDisposable

import isfaaghyth.app.notify.Notify
import isfaaghyth.app.notify.NotifyProvider

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.jsoup.Jsoup
import org.jsoup.safety.Safelist

import retrofit2.Response

/**
 * Lowercases the text, then uppercases the first letter of each space-separated word, both in the
 * id-ID locale. For example, "hELLO  wORLD" becomes "Hello World": the empty token between the two
 * spaces adds neither text nor a separator, so a run of spaces collapses to one.
 */
fun getCapsSentences(tagName: String): String {
    var tagName = tagName
    tagName = tagName.lowercase(Locale("id", "ID"))
    val delim = " "
    // Splitting on a single space leaves empty tokens for repeated spaces; dropLastWhile removes
    // only the empty tokens at the end.
    val listString = tagName.split(delim.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val builder = StringBuilder()
    var i = 0
    while (i < listString.size) {
        val s = listString[i]
        // A space goes in only before a non-empty token after the first. A leading space still
        // gives one leading space in the result, because the word at index 1 adds a separator.
        if (i > 0 && s.isNotEmpty()) {
            builder.append(" ")
        }
        val cap: String
        if (!TextUtils.isEmpty(s)) {
            // Only the first character changes; the rest of the word keeps the lowercase form made
            // above.
            cap = s.substring(0, 1).uppercase(Locale("id", "ID")) + s.substring(1)
            builder.append(cap)
        }
        i++
    }
    return builder.toString()
}

fun log(tag: String, message: String) {
    Log.d(tag, message)
}

/**
 * An Activity posts the toast to its UI thread, so callers on a background thread can use it. Any
 * other context shows the toast on the calling thread, which must be able to show one.
 */
fun toast(context: Context, message: String?) {
    if (context is Activity) {
        (context).runOnUiThread(Runnable { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() })
    } else {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

@JvmName("toastExt")
fun Context.toast(message: String) = toast(this, message)

/**
 * MutableLiveData.value must be set on the main thread, so this helper and setRequest, which calls
 * it, must run there.
 */
fun setResponse(liveData: MutableLiveData<ResponseHelper>, responseType: Int, value: Any) {
    liveData.value = ResponseHelper(responseType, value)
}

@JvmName("setResponseExt")
fun MutableLiveData<ResponseHelper>.setResponse(responseType: Int, value: Any) = setResponse(this, responseType, value)

/**
 * Maps an HTTP status to either a ResponseHelper on the LiveData or an ApiException. Each branch
 * chooses only one of the two outcomes.
 */
@Throws(ApiException::class)
fun <T : Any> setRequest(liveData: MutableLiveData<ResponseHelper>, request: Response<T>, responseType: Int) {
    log("request_", request.toString())
    when (request.code()) {
        200, 201 -> {
            // A 200 or 201 is expected to carry a body, and the !! makes a missing body throw
            // here.
            setResponse(liveData, responseType, request.body()!!)
        }

        // A 204 has no body, so an empty BaseJsonApi is built in its place, with a meta message of
        // "Berhasil". Observers receive it just like a normal result.
        204 -> {
            val emptyResponse = BaseJsonApi()
            println("LOG_OUTS : ${request.code()}")
            emptyResponse.meta = Meta().apply { message = "Berhasil" }
            setResponse(liveData, responseType, emptyResponse)
        }

        // 400, 404 and 500 carry only the numeric code as the exception message. Any other code
        // also includes the HTTP reason phrase.
        400 -> throw ApiException(request.code().toString())
        404 -> throw ApiException(request.code().toString())
        500 -> throw ApiException(request.code().toString())
        else -> throw ApiException("Error Code: ${request.code()} ${request.message()}")
    }
}

@Throws(ApiException::class)
@JvmName("setRequestExt")
fun <T : Any> MutableLiveData<ResponseHelper>.setRequest(request: Response<T>, responseType: Int) = setRequest(this, request, responseType)

/**
 * Passes the whole Apollo response on without any status check. Callers must read its data and
 * errors themselves.
 */
fun <T> setRequestGraph(liveData: MutableLiveData<ResponseHelper>, request: com.apollographql.apollo.api.Response<T>, responseType: Int) {
    println("REQUEST GRAPHQL $request")
    setResponse(liveData, responseType, request)
}

@JvmName("setRequestGraphExt")
fun <T> MutableLiveData<ResponseHelper>.setRequestGraph(request: com.apollographql.apollo.api.Response<T>, responseType: Int) =
    setRequestGraph(this, request, responseType)

/**
 * Each variant first tries a relative phrase. When the time is a day or more old, convertTimeAgo
 * returns null and parseDate formats it with the given input and output codes instead.
 */
fun convertTimeAgoTimeline(date: String): String? {
    return convertTimeAgo(date) ?: parseDate(date, 1, 1, true)
}

fun convertTimeAgoCommentVideoAudio(date: String): String? {
    return convertTimeAgo(date) ?: parseDate(date, 1, 2, true)
}

/**
 * Uses input code 13, the pattern with the fixed +07:00 suffix, for the absolute fallback.
 */
fun convertTimeAgoCommentGMT(date: String): String? {
    return convertTimeAgo(date) ?: parseDate(date, 13, 2, true)
}

fun convertTimeAgoNotification(date: String): String? {
    return convertTimeAgo(date) ?: parseDate(date, 1, 1, true)
}

// The extension forms give null for a missing date.
@JvmName("convertTimeAgoTimelineExt")
fun String?.convertTimeAgoTimeline(): String? = this?.let { convertTimeAgoTimeline(it) }

@JvmName("convertTimeAgoCommentVideoAudioExt")
fun String?.convertTimeAgoCommentVideoAudio(): String? = this?.let { convertTimeAgoCommentVideoAudio(it) }

@JvmName("convertTimeAgoNotificationExt")
fun String?.convertTimeAgoNotification(): String? = this?.let { convertTimeAgoNotification(it) }

/**
 * Returns a relative phrase for times less than a day old. It returns null for older times and for
 * strings that no pattern parses.
 */
private fun convertTimeAgo(date: String): String? {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("id", "ID"))
    val dateFormatSSSSS = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSS+SS:SS", Locale("id", "ID"))
    val dateFormatSSSSSS = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS+SS:SS", Locale("id", "ID"))
    val dateFormatSS = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+SS:SS", Locale("id", "ID"))
    var mDate: Date? = null
    var isException = false
    try {
        // The first pattern matches only strings ending in a literal Z. The parser reads that
        // literal as text, not as a zone, so the clock fields are taken as device-local time.
        mDate = dateFormat.parse(date)
    } catch (e: ParseException) {
        isException = true
        log("date", date.length.toString())
        // The fallback pattern is chosen by length. 25 characters is the shape with seconds and a
        // ±hh:mm suffix but no fraction. Above 31 means a six-digit fraction, and anything else is
        // read as a five-digit fraction.
        mDate = try {
            // If the fallback parse also fails, the whole function returns null. The callers then
            // try parseDate, which may fail in turn.
            if (date.length == 25) {
                dateFormatSS.parse(date)
            } else {
                if (date.length > 31) {
                    dateFormatSSSSSS.parse(date)
                } else {
                    dateFormatSSSSS.parse(date)
                }
            }
        } catch (e2: ParseException) {
            return null
        }
    }
    // Only the Z form is passed through setDateWithTimeZone, which reads its clock fields as UTC.
    // Dates from the fallback patterns keep the instant they were parsed to.
    if (!isException) {
        if (mDate == null) mDate = Date()
        mDate = setDateWithTimeZone(mDate)
    }
    var postTime: String? = null
    try {
        val currentDate = Date()
        // The difference is now minus the post time. A post time in the future gives a negative
        // count, which falls under the first branch.
        val timeDiff = currentDate.time - mDate!!.time
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeDiff)
        val minute = TimeUnit.MILLISECONDS.toMinutes(timeDiff)
        val hour = TimeUnit.MILLISECONDS.toHours(timeDiff)
        // Units are truncated. For example, 90 minutes (5,400,000 ms) gives minute = 90 and hour =
        // 1, so the result is "1 Jam lalu". At 24 hours or more the result is null, which sends
        // the caller to its absolute format.
        postTime = if (seconds < 60) {
            "Baru saja"
        } else if (minute < 60) {
            "$minute Menit lalu"
        } else if (hour < 24) {
            "$hour Jam lalu"
        } else {
            null
        }
    } catch (e: ParseException) {
        e.printStackTrace()
        log("Error", e.toString())
    }
    return postTime
}

/**
 * Fades one child of root in or out over 600 ms.
 */
fun transitionFade(root: ViewGroup, target: View) {
    val transition: Transition = Fade()
    transition.duration = 600
    transition.addTarget(target)
    // The delayed transition must begin before the visibility change, so that the change is
    // captured and animated rather than applied at once.
    TransitionManager.beginDelayedTransition(root, transition)
    // VISIBLE becomes GONE, and any other state, INVISIBLE included, becomes VISIBLE.
    target.visibility = if (target.visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

@JvmName("transitionFadeExt")
fun ViewGroup.transitionFade(target: View) = transitionFade(this, target)

/**
 * Counts down to a future time. It parses with the same patterns as convertTimeAgo, except that
 * there is no 25-character case.
 */
fun remainingTime(date: String): String? {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("id", "ID"))
    val dateFormatSSSSS = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSS+SS:SS", Locale("id", "ID"))
    val dateFormatSSSSSS = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS+SS:SS", Locale("id", "ID"))
    var mDate: Date? = null
    var isException = false
    try {
        mDate = dateFormat.parse(date)
    } catch (e: ParseException) {
        isException = true
        log("date", date.length.toString())
        // A string that no pattern parses gives null.
        mDate = try {
            if (date.length > 31) {
                dateFormatSSSSSS.parse(date)
            } else {
                dateFormatSSSSS.parse(date)
            }
        } catch (e2: ParseException) {
            return null
        }
    }
    if (!isException) {
        if (mDate == null) mDate = Date()
        mDate = setDateWithTimeZone(mDate)
    }
    var postTime: String? = null
    try {
        val currentDate = Date()
        // The difference is the target minus now, the reverse of convertTimeAgo, so past times
        // give zero or negative counts.
        val timeDiff = mDate?.time?.minus(currentDate.time)!!

        val hour = TimeUnit.MILLISECONDS.toHours(timeDiff)
        val minute = TimeUnit.MILLISECONDS.toMinutes(timeDiff)
        val days = TimeUnit.MILLISECONDS.toDays(timeDiff)

         // Units are truncated. For example, 3 days and 5 hours gives minute and hour counts above
         // their limits and days = 3, so the result is "3 hari". 45 minutes gives "45 menit".
         postTime = if (minute < 60) {
            "$minute menit"
        } else if (hour < 24) {
            "$hour jam"
        } else {
            "$days hari"
        }
    } catch (e: ParseException) {
        e.printStackTrace()
        log("Error", e.toString())
    }
    return postTime
}

@JvmName("remainingTimeExt")
fun String?.remainingTime(): String? = this?.let { remainingTime(it) }

/**
 * inputFormat picks the parse pattern from 1 to 14, and outputFormat picks the display pattern
 * from 1 to 19. withWib appends " WIB" to the output. A ParseException gives null.
 */
fun parseDate(times: String, inputFormat: Int, outputFormat: Int, withWib: Boolean): String? {
    var mFormat = ""
    // The input code also decides the time-zone step: code 7 reads the clock fields as +07:00, and
    // every other code reads them as UTC.
    when (inputFormat) {
        1 -> mFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        2 -> mFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS"
        3 -> mFormat = "yyyy-MM-dd - HH:mm:ss"
        4 -> mFormat = "yyyy-MM-dd"
        5 -> mFormat = "yyyy-MM-dd'T'HH:mm:ss"
        6 -> mFormat = "yyyy-MM-dd'T'HH:mm:ss+ss:ss"
        7 -> mFormat = "HH:mm:ss.SSS"
        8 -> mFormat = "dd-MM-yyyy HH:mm:ss"
        9 -> mFormat = "HH:mm:ss"
        10 -> mFormat = "yyyy-MM"
        11 -> mFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS+ss:ss"
        12 -> mFormat = "yyyy/MM"
        13 -> mFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS+07:00"
        14 -> mFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'+'07:00"
    }
    val sdfInput = SimpleDateFormat(mFormat, Locale("id", "ID"))
    try {
        val date = sdfInput.parse(times)
        var dateWith: Date? = null
        // Example with the device on UTC+7: input code 1 with a string whose time is 03:00 reads
        // as 03:00 UTC. Output code 6 then shows 10:00, because the output formatter uses the
        // device zone.
        dateWith = if (inputFormat == 7) {
            setDateWithTimeGMTZone(date!!)
        } else {
            setDateWithTimeZone(date!!)
        }

        // Output patterns use the id-ID locale, so EEEE and MMMM give Indonesian day and month
        // names.
        when (outputFormat) {
            1 -> mFormat = "EEEE, dd MMMM yyyy - HH:mm"
            2 -> mFormat = "dd MMMM yyyy - HH:mm"
            3 -> mFormat = "EEEE, dd MMMM yyyy"
            4 -> mFormat = "dd MMMM yyyy"
            5 -> mFormat = "dd-MM-yyyy"
            6 -> mFormat = "HH:mm"
            7 -> mFormat = "dd-MM-yyyy hh:mm a"
            8 -> mFormat = "dd.MM.yyyy, HH:mm"
            9 -> mFormat = "EEEE, dd MMMM yyyy  HH:mm"
            10 -> mFormat = "EEEE, dd MMMM yyyy | HH:mm"
            11 -> mFormat = "EEEE"
            12 -> mFormat = "dd"
            13 -> mFormat = "MMMM yyyy"
            14 -> mFormat = "EEEE, d MMMM"
            15 -> mFormat = "MMMM"
            16 -> mFormat = "d"
            17 -> mFormat = "MMMM yyyy"
            18 -> mFormat = "MM"
            19 -> mFormat = "yyyy"
            else -> mFormat = ""
        }
        val sdfOutput = SimpleDateFormat(mFormat, Locale("id", "ID"))
        // The suffix is plain text. Nothing converts the time to a particular zone before it is
        // appended.
        return if (withWib) {
            sdfOutput.format(dateWith) + " WIB"
        } else {
            sdfOutput.format(dateWith)
        }
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return null
}

@JvmName("parseDateExt")
fun String?.parseDate(inputFormat: Int, outputFormat: Int, withWib: Boolean): String? =
    this?.let { parseDate(it, inputFormat, outputFormat, withWib) }

/**
 * Formats the date with its device-local clock fields and a literal Z, then parses that text as an
 * ISO instant. The net effect is that the wall-clock fields are read as UTC. On a UTC+7 device, a
 * Date showing 10:00 locally becomes 10:00 UTC, that is 17:00 local.
 */
fun setDateWithTimeZone(date: Date): Date {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("id", "ID"))
    val dateString = dateFormat.format(date)
    val gmtDate = ZonedDateTime.parse(dateString)
    return Date.from(gmtDate.toInstant())
}

/**
 * Same step as setDateWithTimeZone, but with a fixed +07:00 suffix, so the wall-clock fields are
 * read as UTC+7.
 */
fun setDateWithTimeGMTZone(date: Date): Date {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+'07:00", Locale("id", "ID"))
    val dateString = dateFormat.format(date)
    val gmtDate = ZonedDateTime.parse(dateString)
    return Date.from(gmtDate.toInstant())
}

/**
 * Parses an ISO-8601 string that carries its own offset, then formats it in the device zone using
 * format codes 1 to 4. ZonedDateTime.parse throws DateTimeParseException on text it cannot read.
 */
fun setDateWithTimeZone(times: String, formatType: Int, withWib: Boolean): String {
    val gmtDate = ZonedDateTime.parse(times)
    val date = Date.from(gmtDate.toInstant())
    var mFormat = ""
    when (formatType) {
        1 -> mFormat = "HH:mm"
        2 -> mFormat = "dd MMMM yyyy"
        3 -> mFormat = "dd-MM-yyyy hh:mm a"
        4 -> mFormat = "dd-MM-yyyy"
    }
    val sdfOutput = SimpleDateFormat(mFormat, Locale("id", "ID"))
    return if (withWib) {
        sdfOutput.format(date) + " WIB"
    } else {
        sdfOutput.format(date)
    }
}

@JvmName("setDateWithTimeZoneExt")
fun String?.setDateWithTimeZone(formatType: Int, withWib: Boolean): String? =
    this?.let { setDateWithTimeZone(it, formatType, withWib) }

/**
 * FROM_HTML_MODE_LEGACY exists from API 24. Older versions use the single-argument form.
 */
fun getHtml(html: String): Spanned = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(
    html,
    Html.FROM_HTML_MODE_LEGACY
) else Html.fromHtml(html)

@JvmName("getHtmlExt")
fun String.getHtml(): Spanned = getHtml(this)

/**
 * Clips the view to a rounded outline. typeRound 3 rounds all four corners. Types 1 and 2 push one
 * edge outside the view by the radius, so only the opposite corners show rounding. Other values
 * set no outline.
 */
fun setRoundedOnImageView(img: View, valueOfRound: Float, typeRound: Int): View {
    val provider: ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            when(typeRound){
                // Example with radius 16: the rect is (0, -16, w, h), so the top corners fall
                // outside the view and only the bottom corners look rounded.
                1 -> outline?.setRoundRect(0, -valueOfRound.toInt(), view!!.width, view.height, valueOfRound)
                // The bottom edge goes radius pixels below the view, so only the top corners show
                // rounding.
                2 -> outline?.setRoundRect(0, 0, view!!.width, (view.height + valueOfRound).toInt(), valueOfRound)
                3 -> outline?.setRoundRect(0, 0, view!!.width, view.height, valueOfRound)
            }
        }
    }
    img.outlineProvider = provider
    img.clipToOutline = true
    return img
}

@JvmName("setRoundedOnImageViewExt")
fun View.setRoundedOnImageView(radius: Float, effectedCornerInt: Int): View = setRoundedOnImageView(this, radius, effectedCornerInt)

/**
 * Posts a payload under TAG on the Notify event bus. Listeners registered through getNotify
 * receive it as a ResponseNotifyHelper.
 */
fun sendNotify(TAG: String, response: Any) {
    Notify.send(ResponseNotifyHelper(TAG, response))
}

/**
 * Tells listeners of TAG that a job started (true) or ended (false).
 */
fun sendNotify(TAG: String, isStart: Boolean) {
    Notify.send(ResponseNotifyHelper(TAG, isStart))
}

/**
 * The subscription lives in the given CompositeDisposable, so clearing or disposing it stops
 * delivery. Errors from the stream are only logged.
 */
fun getNotify(compositeDisposable: CompositeDisposable, notifyResponse: (ResponseNotifyHelper) -> Unit) {
    compositeDisposable.add(Notify.listen(ResponseNotifyHelper::class.java, NotifyProvider(), { next ->
        notifyResponse(next!!)
    }) { error -> log("Notify Error:", error.message!!) })
}

@JvmName("getNotifyExt")
fun CompositeDisposable.getNotify(notifyResponse: (ResponseNotifyHelper) -> Unit) = getNotify(this, notifyResponse)

/**
 * Items whose ids appear in hideMenuItemIds are removed before the popup shows. Every click is
 * reported to item and marked as handled by returning true.
 */
fun setPopupMenu(context: Context, view: View, menuResId: Int, hideMenuItemIds: ArrayList<Int> = arrayListOf(), item: (item: MenuItem) -> Unit) {
    val popup = PopupMenu(context, view)
    val inflater = popup.menuInflater
    inflater.inflate(menuResId, popup.menu)
    for (menuIdItem in hideMenuItemIds) {
        popup.menu.removeItem(menuIdItem)
    }
    // If removal leaves nothing visible, a disabled "Tidak ada menu" entry is added so the popup
    // never opens empty.
    if (!popup.menu.hasVisibleItems()) {
        popup.menu.add("Tidak ada menu").isEnabled = false
    }
    popup.setOnMenuItemClickListener { itemReceive ->
        item(itemReceive)
        true
    }
    popup.show()
}

@JvmName("setPopupMenuExt")
fun Context.setPopupMenu(view: View, menuResId: Int, hideMenuItemIds: ArrayList<Int> = arrayListOf(), item: (item: MenuItem) -> Unit) =
    setPopupMenu(this, view, menuResId, hideMenuItemIds, item)

/**
 * With SOFT_INPUT_STATE_ALWAYS_HIDDEN, the keyboard stays hidden when the window gains focus,
 * until the user taps a field.
 */
fun hiddenKeyboardInFirst(window: Window) {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
}

@JvmName("hiddenKeyboardInFirstExt")
fun Window.hiddenKeyboardInFirst() = hiddenKeyboardInFirst(this)

/**
 * Sizes the image to half the display width minus offset, with height equal to width plus a third,
 * using integer division. Example: width 1080 and offset 40 give 500 × 666. The view must already
 * have layout params.
 */
fun getBookSize(activity: Activity, imageView: ImageView, offset: Int): ImageView {
    val size: Point = Point()
    // From API 30 the real display size is used, which includes system bars. Older versions use
    // getSize, which leaves them out.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity.display?.getRealSize(size)
    } else {
        activity.window?.windowManager?.defaultDisplay?.getSize(size)
    }
    val sizeElement: Int = (size.x / 2) - offset
    val width: Int = sizeElement
    val height: Int = (sizeElement + (sizeElement / 3))

    imageView.layoutParams.width = width
    imageView.layoutParams.height = height
    imageView.requestLayout()
    return imageView
}

/**
 * Shows a long snackbar with 13 dp text, the colorTransparent background and full width at the
 * bottom center. The cast below requires the snackbar view to use FrameLayout.LayoutParams, or it
 * throws ClassCastException.
 */
fun snackBar(activity: Context, view: View, message: String) {
    val snackBar: Snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    val snackBarView: View = snackBar.view
    val textView = snackBarView.findViewById<View>(R.id.snackbar_text) as TextView
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
    snackBar.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorTransparent))
    val params = snackBarView.layoutParams as FrameLayout.LayoutParams
    params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
    params.width = FrameLayout.LayoutParams.MATCH_PARENT
    snackBarView.layoutParams = params
    snackBar.show()
}

@JvmName("snackBarExt")
fun Context.snackBar(view: View, message: String) = snackBar(this, view, message)

/**
 * Applies the same styling as snackBar, plus the primary action color, but returns the snackbar
 * without showing it. The caller adds an action and calls show.
 */
fun Context.snackBarWithAction(view: View, message: String, duration: Int): Snackbar {
    val snackbar: Snackbar = Snackbar.make(view, message, duration)
    val snackBarView = snackbar.view
    val textView = snackBarView.findViewById(R.id.snackbar_text) as TextView
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
    snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransparent))
    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.mocoColorPrimary))
    val params = snackBarView.layoutParams as FrameLayout.LayoutParams
    params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
    params.width = FrameLayout.LayoutParams.MATCH_PARENT
    snackBarView.layoutParams = params
    return snackbar
}

/**
 * Loads a user avatar, or draws a letter tile from placeholder when there is no usable URL.
 */
fun loadAvatar(avatarUrl: String?, imageView: ImageView, placeholder: String?) {
    // The text "null" counts as missing, just like null or an empty string.
    if (!avatarUrl.isNullOrEmpty() && avatarUrl != "null") {
        // Above API 25 the URL is fetched with both disk and memory cache skipped, so each call
        // downloads the image again.
        if (Build.VERSION.SDK_INT > 25) {
            var builder = Glide.with(MocoApp.appContext)
                .load(avatarUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
            // A mutated copy of the current drawable serves as the placeholder, so the old avatar
            // stays on screen during the load and the shared drawable state is not changed.
            if (imageView.drawable != null) {
                builder = builder.placeholder(imageView.drawable.constantState?.newDrawable()?.mutate())
            }
            builder.into(object : CustomViewTarget<ImageView, Drawable>(imageView) {
                override fun onLoadFailed(placeholder: Drawable?) {
                    imageView.setImageDrawable(placeholder)
                }

                override fun onResourceCleared(placeholder: Drawable?) {

                    imageView.setImageDrawable(placeholder)
                }

                // The avatar is layered over a white ShapeDrawable, so transparent pixels show
                // white.
                override fun onResourceReady(resource: Drawable, transition: ktransition<in Drawable>?) {
                    val background = ShapeDrawable()
                    background.paint.color = Color.parseColor("#FFFFFF")
                    val arrayDrawable = arrayOf(background, resource)
                    val layerDrawable = LayerDrawable(arrayDrawable)
                    imageView.setImageDrawable(layerDrawable)
                }
            })
        } else {
            // On API 25 and lower the URL is ignored and a fixed drawable is shown.
            Glide.with(MocoApp.appContext).load(R.drawable.ic_moco_avatar_utils).into(imageView)
        }

    } else {
        // Takes the instance from LetterTile and builds a bitmap from the placeholder text.
        val letterTile = LetterTile
        imageView.setImageBitmap(letterTile.instance.getLetterTitle(placeholder))
    }
}

@JvmName("loadAvatarExt")
fun String?.loadAvatar(imageView: ImageView, name: String?) = loadAvatar(this, imageView, name)

/**
 * Loads url into the view, or drawableRes when url is null. An empty string still goes to Glide.
 * Disk caching is off and memory caching stays on.
 */
fun loadImage(url: String?, imageView: ImageView, drawableRes: Int) {
    // As in loadAvatar, a copy of the current drawable is kept as the placeholder during the load.
    if (url != null) {
        var builder = Glide.with(MocoApp.appContext)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
        if (imageView.drawable != null) {
            builder = builder.placeholder(imageView.drawable.constantState?.newDrawable()?.mutate())
        }
        builder.into(imageView)
    } else
        Glide.with(MocoApp.appContext)
            .load(drawableRes)
            .into(imageView)

}

@JvmName("loadImageExt")
fun String?.loadImage(imageView: ImageView, drawableRes: Int) = loadImage(this, imageView, drawableRes)

@JvmName("loadImageExt")
fun ImageView.loadImage(url: String?, drawableRes: Int) = loadImage(url, this, drawableRes)

/**
 * Shows progressBar while the URL loads and hides it on success or failure. A null or empty URL
 * loads the placeholder resource at once and keeps the bar hidden.
 */
fun loadImage(imageUrl: String?, imageView: ImageView, colorResPlaceholder: Int, progressBar: View) {
    val placeholder = colorResPlaceholder
    if (imageUrl.isNullOrEmpty()) {
        progressBar.visibility = View.GONE
        Glide.with(MocoApp.appContext)
            .load(placeholder)
            .into(imageView)
    } else {
        progressBar.visibility = View.VISIBLE
        Glide.with(MocoApp.appContext)
            .load(imageUrl)
            .placeholder(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(object : RequestListener<Drawable?> {
                // Returning false lets Glide go on with its own failure handling for the target.
                // The explicit setImageResource makes sure the placeholder is what stays on
                // screen.
                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                    progressBar.visibility = View.GONE
                    imageView.setImageResource(placeholder)
                    return false
                }

                // Returning false lets Glide set the drawable on the view as usual.
                override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }
            })
            .dontAnimate()
            .into(imageView)
    }
}

@JvmName("loadImageExt")
fun String?.loadImage(imageView: ImageView, placeholder: Int, progressBar: View) = loadImage(this, imageView, placeholder, progressBar)

@JvmName("loadImageExt")
fun ImageView.loadImage(url: String?, placeholder: Int, progressBar: View) = loadImage(url, this, placeholder, progressBar)

/**
 * Loads url as a bitmap into imageView and colors card with the dominant Palette color of that
 * bitmap. idRes serves as both placeholder and error image.
 */
fun loadImage(url: String?, imageView: ImageView, card: View, idRes: Int) {
    val background = card
    Glide.with(MocoApp.appContext)
        .asBitmap()
        .load(url)
        .listener(object : RequestListener<Bitmap?> {
            override fun onResourceReady(resource: Bitmap?, model: Any, target: Target<Bitmap?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                resource?.let {
                    // Palette generates asynchronously, so the color is applied some time after
                    // the image shows.
                    Palette.from(it).generate { palette -> //extract result
                        palette?.let {
                            // A CardView is colored through setCardBackgroundColor, and any other
                            // view through setBackgroundColor. White is the fallback both when
                            // there is no dominant color and when palette is null.
                            if (background is CardView) {
                                background.setCardBackgroundColor(palette.getDominantColor(Color.WHITE))

                            } else {
                                background.setBackgroundColor(palette.getDominantColor(Color.WHITE))
                            }
                        } ?: run {
                            background.setBackgroundColor(Color.WHITE)
                        }
                    }
                }
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>, isFirstResource: Boolean): Boolean {
                return false
            }
        })
        .apply(RequestOptions.placeholderOf(idRes).error(idRes))
        .into(imageView)
}

/**
 * Chooses contrasting content for view from the dominant color of the image at url. A dark image
 * gives the light logo, white text or a black gradient; a light one gives the dark variants.
 */
fun configViewLightOrDarkHelper(url: String?, view: View) {
    Glide.with(MocoApp.appContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onResourceReady(resource: Bitmap, transition: ktransition<in Bitmap>?) {
            // The view type decides what changes. An ImageView gets a logo drawable, a TextView
            // gets a text color, and any other view gets a gradient background.
            val getColor: ((Int) -> Unit) = { color ->
                if (view is ImageView) {
                    if (isDark(color)) {
                        view.setImageResource(R.drawable.ic_qb_logo_light)
                    } else {
                        view.setImageResource(R.drawable.ic_qb_logo_dark)
                    }
                } else if (view is TextView) {
                    if (isDark(color)) {
                        view.setTextColor(Color.WHITE)
                    } else {
                        view.setTextColor(Color.parseColor("#4A4A4A"))
                    }
                } else {
                    if (isDark(color)) {
                        view.setBackgroundResource(R.drawable.background_black_gradient_transparent)
                    } else {
                        view.setBackgroundResource(R.drawable.background_white_gradient_transparent)
                    }
                }
            }
            // Nothing happens if Palette returns null, so the view keeps its current look.
            Palette.from(resource).generate { palette -> palette?.let { getColor.invoke(palette.getDominantColor(Color.WHITE)) } }
        }
    })
}

/**
 * Tints the view's background with the image's dominant color. A null palette sets a plain white
 * background instead of a tint.
 */
fun configViewBackgroundTintHelper(url: String?, view: View) {
    Glide.with(MocoApp.appContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onResourceReady(resource: Bitmap, transition: ktransition<in Bitmap>?) {
            Palette.from(resource).generate { palette: Palette? ->
                palette?.let {
                    view.backgroundTintList = ColorStateList.valueOf(palette.getDominantColor(Color.WHITE))
                } ?: run {
                    view.setBackgroundColor(Color.WHITE)
                }
            }
        }
    })
}

/**
 * Uses relative luminance from 0 (black) to 1 (white). Example: mid-gray 0x808080 has a luminance
 * of about 0.216, which is below 0.25 and so counts as dark.
 */
fun isDark(color: Int): Boolean {
    return ColorUtils.calculateLuminance(color) < 0.25f
}

/**
 * Draws the view into a new ARGB_8888 bitmap of its measured size. The view must have been
 * measured, because a zero width or height makes createBitmap throw.
 */
fun getBitmapFromView(view: View): Bitmap {
    val returnedBitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(returnedBitmap)
    view.draw(canvas)
    return returnedBitmap
}

@JvmName("getBitmapFromViewExt")
fun View.getBitmapFromView(): Bitmap = getBitmapFromView(this)

/**
 * Copies the window pixels under the view with PixelCopy, which also captures content drawn by
 * hardware layers. The callback runs on the main looper and only on SUCCESS. A failed copy or a
 * null window produces no callback at all.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun getBitmapFromView(view: View, activity: Activity, callback: (Bitmap) -> Unit) {
    activity.window?.let { window ->
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val locationOfViewInWindow = IntArray(2)
        view.getLocationInWindow(locationOfViewInWindow)
        try {
            // The source rect is the view's position in the window plus its laid-out width and
            // height, while the bitmap uses the measured size. PixelCopy throws
            // IllegalArgumentException for bad arguments, and that exception is caught here.
            PixelCopy.request(window, Rect(locationOfViewInWindow[0], locationOfViewInWindow[1], locationOfViewInWindow[0] + view.width, locationOfViewInWindow[1] + view.height), bitmap, { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    callback(bitmap)
                }
            }, Handler(Looper.getMainLooper()))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}

@RequiresApi(Build.VERSION_CODES.O)
@JvmName("getBitmapFromViewExt")
fun View.getBitmapFromView(activity: Activity, callback: (Bitmap) -> Unit) = getBitmapFromView(this, activity, callback)

/**
 * Writes the bitmap as <fileName>.png into the share directory for folderName and returns that
 * File even if writing failed.
 */
fun storeScreenShot(bitmap: Bitmap?, fileName: String, folderName: String): File {
    var os: FileOutputStream? = null
    val storeDir = File(Constant.shareDirectory(folderName), "$fileName.png")
    log("Path Location : ", storeDir.toString())
    try {
        os = FileOutputStream(storeDir)
        // PNG is lossless, so the quality value 90 has no effect. A null bitmap leaves an empty
        // file, because the stream has already created it.
        bitmap?.compress(Bitmap.CompressFormat.PNG, 90, os)
        os.flush()
        os.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return storeDir
}

/**
 * Converts dp to pixels with the system display density, rounding half up. Example: 10 dp at
 * density 2.75 gives 27.5 + 0.5, which truncates to 28.
 */
fun dp(value: Int) = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("dpExt")
fun Int.dp() = dp(this)

/**
 * Depth-first search for the first CheckableImageButton. Nested groups are searched before later
 * siblings, and null means none was found.
 */
fun findTogglePasswordButton(viewGroup: ViewGroup): View? {
    for (i in 0 until viewGroup.childCount) {
        val child: View = viewGroup.getChildAt(i)
        if (child is ViewGroup) {
            // A match found in a subtree ends the whole search at once.
            findTogglePasswordButton(child)?.run {
                return this
            }
        } else if (child is CheckableImageButton) {
            return child
        }
    }
    return null
}

@JvmName("findTogglePasswordButtonExt")
fun ViewGroup.findTogglePasswordButton(): View? = findTogglePasswordButton(this)

/**
 * Updates a strength label and bar only while textView is visible. An empty password clears both.
 */
fun updatePasswordStrengthView(context: Context, password: String, textView: TextView, progressBar: ProgressBar) {
    // A hidden label means nothing is computed or changed.
    if (textView.visibility != View.VISIBLE) return
    if (TextUtils.isEmpty(password)) {
        textView.text = ""
        progressBar.progress = 0
        return
    }
    val strength = PasswordStrength.calculateStrength(password)
    textView.text = strength.getText(context)
    textView.setTextColor(strength.color)
    val strengthTxtVal = strength.getText(context)
    val weakVal = context.getString(R.string.label_weak)
    val mediumVal = context.getString(R.string.label_medium)
    val strongVal = context.getString(R.string.label_strong)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        progressBar.progressDrawable.colorFilter = BlendModeColorFilter(strength.color, BlendMode.SRC_IN)
    } else {
        progressBar.progressDrawable.setColorFilter(strength.color, PorterDuff.Mode.SRC_IN)
    }
    // The bar level comes from comparing the label text with the weak, medium and strong strings:
    // 25, 50 or 75. Any other label gives 100.
    when (strengthTxtVal) {
        weakVal -> progressBar.progress = 25
        mediumVal -> progressBar.progress = 50
        strongVal -> progressBar.progress = 75
        else -> progressBar.progress = 100
    }
}

@JvmName("updatePasswordStrengthViewExt")
fun Context.updatePasswordStrengthView(password: String, textView: TextView, progressBar: ProgressBar) =
    updatePasswordStrengthView(this, password, textView, progressBar)

/**
 * Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as "1:02:05". 125 seconds
 * gives "02:05", because hours appear only when there is at least one.
 */
fun secondsToTime(seconds: Int): String {
    val sec = seconds % 60
    val min = seconds / 60 % 60
    val hour = seconds / 3600
    return if (hour > 0) String.format("%d:%02d:%02d", hour, min, sec) else String.format("%02d:%02d", min, sec)
}

@JvmName("secondsToTimeExt")
fun Int.secondsToTime(): String = secondsToTime(this)

fun shareLinkOrText(context: Activity, message: String, title: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, title)
    intent.putExtra(Intent.EXTRA_TEXT, message)
    context.startActivity(Intent.createChooser(intent, "Bagikan"))
}

@JvmName("shareLinkOrTextExt")
fun Activity.shareLinkOrText(message: String, title: String) = shareLinkOrText(this, message, title)

/**
 * Example: 1234567 gives "Rp1.234.567,-" and -1500 gives "-Rp1.500,-". The sign is taken off
 * before formatting and added back as a prefix.
 */
fun idrFormat(amount: Int): String {
    // The grouping separator comes from the default locale. Any comma separator becomes a dot
    // below, so the output always groups with dots.
    val formatter = DecimalFormat("#,###")
    val formattedNumber = formatter.format(if (amount >= 0) amount else (amount * -1))
    return if (amount >= 0) {
        "Rp" + formattedNumber.replace(",", ".") + ",-"
    } else {
        "-Rp" + formattedNumber.replace(",", ".") + ",-"
    }
}

/**
 * A missing amount shows as Rp0,-.
 */
@JvmName("idrFormatExt")
fun Int?.idrFormat(): String = idrFormat(this ?: 0)

/**
 * Only durations up to 2,147,483 seconds fit in the Int result; beyond that, toInt wraps the Long.
 */
fun setSecondsToMilliSeconds(seconds: Long): Int {
    return TimeUnit.SECONDS.toMillis(seconds).toInt()
}

@JvmName("setSecondsToMilliSecondsExt")
fun Long.setSecondsToMilliSeconds(): Int = setSecondsToMilliSeconds(this)

/**
 * elapsed is in milliseconds and total in seconds. Example: elapsed 45000 with total 90 gives
 * "50.00". The decimal separator follows the default locale.
 */
fun setPercentageDuration(elapsed: Int, total: Int): String {
    val percentage = ((elapsed.toDouble() / setSecondsToMilliSeconds(total.toLong())) * 100)
    // Caps the result at 100, which also covers a zero total with positive elapsed time, because
    // that division gives Infinity.
    val percentRes = if (percentage > 100.0) 100.0 else percentage
    return String.format("%.2f", percentRes)
}

/**
 * Uses the localized label resource when there is one. A labelRes of 0 means the label is a plain
 * string in nonLocalizedLabel.
 */
fun getApplicationName(context: Context): String {
    val applicationInfo = context.applicationInfo
    val stringId = applicationInfo.labelRes
    return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString()
    else context.getString(stringId)
}

@JvmName("getApplicationNameExt")
fun Context.getApplicationName(): String = getApplicationName(this)

val Context.applicationName: String
    @JvmName("applicationName") get() = getApplicationName(this)

/**
 * Example: 25 of 200 gives 12.5. A zero total gives 0.0 instead of dividing.
 */
fun convertToPercentage(progress: Int, file: Int): Double {
    try {
        return if (file == 0) 0.0 else progress.toDouble() * 100 / file
    } catch (e: Exception) {
        return 0.0
    }

}

@JvmName("convertToPercentageExt")
fun Int.convertToPercentage(file: Int): Double = convertToPercentage(this, file)

/**
 * Replaces fileName in the app's internal files directory with json, encoded as UTF-8. I/O errors
 * are printed and not rethrown.
 */
fun storeFileJson(fileName: String, json: String) {
    val file = File(MocoApp.appContext.filesDir, fileName)
    try {
        // The old file is deleted before writing. If the write then fails, neither the old content
        // nor the new remains.
        if (file.exists()) file.delete()
        FileOutputStream(file).use { fos ->
            fos.write(json.toByteArray())
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * Reads a file from internal storage, or returns null when it is missing or cannot be read.
 */
fun getJsonFile(fileName: String): String? {
    val file = File(MocoApp.appContext.filesDir, fileName)
    try {
        if (file.exists()) {
            val fis = FileInputStream(file)
            val isr = InputStreamReader(fis)
            // readLine drops line breaks, so the lines are joined with nothing between them.
            BufferedReader(isr).use { bufferedReader ->
                val sb = StringBuffer()
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                return sb.toString()
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return null
}

//Less than 10Mb
fun File.fileSizeAllowed(): Boolean {
    // Whole megabytes are counted with integer division. Example: 10,485,759 bytes counts as 9 and
    // is allowed, while 10,485,760 counts as 10 and is not.
    val size = (this.length() / 1024) / 1024
    return size < 10
}

@JvmName("fileSizeAllowedOf")
fun fileSizeAllowed(file: File): Boolean = file.fileSizeAllowed()

/**
 * Looks up a drawable by name in the app package. getIdentifier returns 0 when no such drawable
 * exists.
 */
fun getImage(context: Context, name: String?): Int {
    return context.resources.getIdentifier(name, "drawable", context.packageName)
}

/**
 * Resolves the theme's actionBarSize to pixels, or returns 0 when the theme does not define it.
 */
fun getActionBarSize(): Int {
    val tv = TypedValue()
    return if (MocoApp.appContext.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
        TypedValue.complexToDimensionPixelSize(tv.data, MocoApp.appContext.resources.displayMetrics)
    } else {
        0
    }
}

fun generateUUID(): String {
    return UUID.randomUUID().toString()
}

/**
 * Each role list gives menu keys in display order. "donation" appears, at a fixed position, only
 * when paymentStatus is true.
 */
fun teacherMenuList(paymentStatus: Boolean): ArrayList<String> {
    val menuList = arrayListOf<String>()
    menuList.add("shelf")
    menuList.add("friendship")
    menuList.add("notes")
    if (paymentStatus) menuList.add("donation")
    menuList.add("virtual_board")
    menuList.add("agenda")
    menuList.add("teacher_list")
    menuList.add("help")
    menuList.add("school-analytics")
    return menuList
}

fun studentMenuList(paymentStatus: Boolean): ArrayList<String> {
    val menuList = arrayListOf<String>()
    menuList.add("notes")
    menuList.add("shelf")
    menuList.add("friendship")
    if (paymentStatus) menuList.add("donation")
    menuList.add("virtual_board")
    menuList.add("agenda")
    menuList.add("teacher_list")
    menuList.add("extracurricular")
    menuList.add("help")
    return menuList
}

/**
 * Unregistered guests also get "school_join" when schoolStatus is true.
 */
fun guestUnregisteredMenuList(paymentStatus: Boolean, schoolStatus: Boolean): ArrayList<String> {
    val menuList = arrayListOf<String>()
    menuList.add("shelf")
    menuList.add("friendship")
    if (paymentStatus) menuList.add("donation")
    if (schoolStatus) menuList.add("school_join")
    menuList.add("notes")
    menuList.add("help")
    return menuList
}

fun guestRegisteredMenuList(paymentStatus: Boolean): ArrayList<String> {
    val menuList = arrayListOf<String>()
    menuList.add("shelf")
    menuList.add("friendship")
    if (paymentStatus) menuList.add("donation")
    menuList.add("notes")
    menuList.add("help")
    return menuList
}

fun schoolAdminMenuList(paymentStatus: Boolean): ArrayList<String> {
    val menuList = arrayListOf<String>()
    menuList.add("shelf")
    menuList.add("friendship")
    menuList.add("notes")
    if (paymentStatus) menuList.add("donation")
    menuList.add("agenda")
    menuList.add("virtual_board")
    menuList.add("teacher_list")
    menuList.add("help")
    return menuList
}

fun administratorMenuList(paymentStatus: Boolean): ArrayList<String> {
    val menuList = arrayListOf<String>()
    menuList.add("shelf")
    menuList.add("notes")
    menuList.add("friendship")
    if (paymentStatus) menuList.add("donation")
    menuList.add("virtual_board")
    menuList.add("help")
    return menuList
}

/**
 * Color strings in #AARRGGBB form, ready for Color.parseColor.
 */
fun colorCollection(): ArrayList<String> {
    return arrayListOf(
        "#FFFF7B6B",
        "#FF26C4DC",
        "#FF57C9FF",
        "#FF74676A",
        "#FF7E90A3",
        "#FF5696FF",
        "#FF6E257E",
        "#FF7ACBA5",
        "#FF243640",
        "#FF8294CA",
        "#FFA62C71",
        "#FF90A841",
        "#FFC1A03F",
        "#FF792138",
        "#FFAE8774",
        "#FFF0B330",
        "#FFB6B327",
        "#FFC69FCC",
        "#FF8B6990",
        "#FFFF8A8C",
        "#FF54C265"
    )
}

/**
 * A font that cannot load falls back to Typeface.DEFAULT, so the list always has four entries and
 * index positions stay the same.
 */
fun Context.fontCollection(): ArrayList<Typeface> {
    return arrayListOf(
        ResourcesCompat.getFont(this, R.font.textmeone_regular) ?: Typeface.DEFAULT,
        ResourcesCompat.getFont(this, R.font.times_new_roman) ?: Typeface.DEFAULT,
        ResourcesCompat.getFont(this, R.font.lobster_regular) ?: Typeface.DEFAULT,
        ResourcesCompat.getFont(this, R.font.roboto_regular) ?: Typeface.DEFAULT
    )
}

/**
 * Abbreviates a subject name from its words, split on punctuation and whitespace.
 */
fun abbreviationSubject(subjectName: String): String{
    // A name that starts with a separator yields an empty first chunk. Its [0] then throws when
    // there are two or more chunks.
    val chunks = subjectName.split(Regex("[,.!?\\s]+"))
    // Examples: "Matematika" gives "Mat", "Bahasa Indonesia" gives "B.Ind", and "Ilmu Pengetahuan
    // Alam" gives "IPA". Words after the third are ignored.
    val abbreviation = when(chunks.size){
        1 -> "${chunks[0].take(3)}"
        2 -> "${chunks[0][0]}.${chunks[1].take(3)}"
        else -> "${chunks[0][0]}${chunks[1][0]}${chunks[2][0]}"
    }
    return abbreviation
}

@JvmName("abbreviationSubjectExt")
fun String.abbreviationSubject(): String = abbreviationSubject(this)

/**
 * Builds a page that cuts the cleaned content off at maxHeight pixels and always shows a lock
 * button. The link calls NewsDetailsAct.showDialogRequestJoin, so the hosting WebView must expose
 * a JavaScript interface under that name.
 */
fun implementContentLockHTML(content: String, maxHeight: Int, lockLabel: String): String {
    // Only the markup of Jsoup's relaxed safelist is kept, so the embedded content runs no script;
    // "#" is written as &num; again, as the caller sends it to loadData.
    val safeContent = Jsoup.clean(content, Safelist.relaxed()).replace("#", "&num;")
    // The script sits after both divs in the body, so the elements exist when it runs. lockLabel
    // and maxHeight are inserted into the markup as given.
    return """
        <html>
            <body style="margin: 0; padding: 0;">
                <div id="content" style="overflow: hidden;">$safeContent</div>
                <div id="lockLabel" class="gradient">
                <center class="center-style">
                <a class="button-8" href="javascript:NewsDetailsAct.showDialogRequestJoin();">
                $lockLabel <img src="https://img.icons8.com/material-outlined/24/null/lock--v1.png" height="16px" width="16px"/>
                </a>
                </center>
                </div>
                <script type="text/javascript">
                    const maxHeight = $maxHeight;
                    let content = document.getElementById('content');
                    let lockLabel = document.getElementById('lockLabel');
                    
                    content.style.maxHeight = (maxHeight + "px");
                    content.style.overflow = "hidden";
                    lockLabel.style.display = "inline";
                </script>
            </body>
        </html>
    """.trimIndent()
}

/**
 * Builds a page that cuts long content off at maxHeight pixels and adds a button that shows the
 * rest.
 */
fun implementReadMoreHTML(content: String, maxHeight: Int, readMoreLabel: String): String {
    // Only the markup of Jsoup's relaxed safelist is kept, so the embedded content runs no script
    val safeContent = Jsoup.clean(content, Safelist.relaxed())
    // readMore is defined in the head so the onClick handler can find it. The body script measures
    // offsetHeight after the content renders and shows the button only when the content is taller
    // than maxHeight. Otherwise the content keeps its natural height.
    return """
        <html>
            <head>
                <script type="text/javascript">
                    function readMore() {
                        let content = document.getElementById('content');
                        let readMoreBtn = document.getElementById('buttonRead');
                        content.style.maxHeight = "fit-content";
                        content.style.overflow = "auto";
                        readMoreBtn.style.display = "none";
                    }
                </script>
            </head>
            <body style="margin: 0; padding: 0;">
                <div id="content" style="overflow: hidden;">$safeContent</div>
                <div id="buttonRead" class="gradient">
                <center class="center-style"><a id="readMore" class="button-8" href="javascript:void(0);" onClick="readMore();">$readMoreLabel</a></center>
                </div>
                <script type="text/javascript">
                    const maxHeight = $maxHeight;
                    let content = document.getElementById('content');
                    let readMoreBtn = document.getElementById('buttonRead');
                    
                    if (content.offsetHeight > maxHeight) {
                      content.style.maxHeight = (maxHeight + "px");
                      content.style.overflow = "hidden";
                      readMoreBtn.style.display = "inline";
                    } else {
                      content.style.height = "auto";
                      content.style.overflow = "auto";
                      readMoreBtn.style.display = "none";
                    }
                </script>
            </body>
        </html>
    """.trimIndent()
}
