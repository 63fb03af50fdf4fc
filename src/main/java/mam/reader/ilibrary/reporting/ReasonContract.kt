/*
 * Resolves two fixed lists of localized report reasons from the given context when it is
 * constructed: one for content and one for users.
 */
package mam.reader.ilibrary.reporting

import android.content.Context
import mam.reader.bilibrary.R

class ReasonContract (context : Context) {
    /**
     * The order here is the order of rows on screen.
     */
    val flagContent : List<String> = listOf(
        context.getString(R.string.report_flag_not_interested),
        context.getString(R.string.report_flag_spam),
        context.getString(R.string.report_flag_copyright_issue),
        context.getString(R.string.report_flag_false_information),
        context.getString(R.string.report_flag_sexual_harassment),
        context.getString(R.string.report_flag_hate),
        context.getString(R.string.report_flag_other_reason),
    )

    /**
     * Shares the spam and other-reason strings with flagContent, and both lists end with the
     * other-reason label, which the reporting screen matches by text to open a free-text form
     * instead of sending.
     */
    val flagUser : List<String> = listOf(
        context.getString(R.string.report_flag_not_interested_user),
        context.getString(R.string.report_flag_spam),
        context.getString(R.string.report_flag_user_hacked),
        context.getString(R.string.report_flag_user_pretend_me_or_other),
        context.getString(R.string.report_flag_user_comment_sexual_harassment),
        context.getString(R.string.report_flag_user_comment_hate),
        context.getString(R.string.report_flag_other_reason),
    )
}
