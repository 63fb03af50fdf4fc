/*
 * Opens the current media's URL with a view intent when the YouTube app is installed. Otherwise it
 * sends the user to that app's store listing. If no activity handles the market URI, it falls back
 * to the web store page.
 */
package mam.reader.ilibrary.video

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

private class PlayInYoutubeAction(val act: VideoDetailWithExoAct) : () -> Unit {
    override fun invoke() {
        val mediaModel = act.mediaModel
        val youtubeUri = Uri.parse(mediaModel?.mediaFileUrl)
        val youtubeIntent = Intent(Intent.ACTION_VIEW, youtubeUri)

        // The launch intent serves only as an installed check. The intent actually started is the
        // generic view intent, so any app that handles the URL may open it.
        val youTubeAppIntent: Intent? = act.packageManager.getLaunchIntentForPackage("com.google.android.youtube")

        if (youTubeAppIntent != null)
            act.startActivity(youtubeIntent)
        else
            try {
                act.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.youtube")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                act.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube")
                    )
                )
            }
    }
}
