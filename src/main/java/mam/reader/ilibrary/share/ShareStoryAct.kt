/*
 * Builds a share-a-story screen that shows the signed-in user's avatar and name with the current
 * book's cover, then saves a picture of that composed view and hands it to a share action. setupUI
 * reads the intent extras first, then builds the views and then wires the clicks, since the view
 * setup reads the book, loadFrom and loadType fields. loadFrom picks which text block is shown: 1
 * for book title and author, 2 for chapter or page progress. The background and font buttons cycle
 * through colorCollection and fontCollection using index fields that persist between taps. Sharing
 * is refused until the share view has been laid out once.
 */
package mam.reader.ilibrary.share

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.FileUtils
import com.zalvivio.core.utils.MocoHelpers
import com.zalvivio.core.utils.colorCollection
import com.zalvivio.core.utils.configViewBackgroundTintHelper
import com.zalvivio.core.utils.configViewLightOrDarkHelper
import com.zalvivio.core.utils.dp
import com.zalvivio.core.utils.fontCollection
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.getBitmapFromView
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.storeScreenShot
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.transitionFade
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityShareStoryBinding

class ShareStoryAct : BaseBindingActivity() {

    /**
     * Set by the one-shot layout listener in onViewReady; until then the upload button only shows
     * a snackbar.
     */
    private var isReadyShare : Boolean = false

    private lateinit var activityShareStoryBinding: ActivityShareStoryBinding
    /**
     * Request code matched again in onRequestPermissionsResult to resume sharing after the storage
     * permission dialog.
     */
    private var requestWritePermission = 1

    private lateinit var bookModel: BookModel
    private lateinit var currentChapterOrPage: String
    private lateinit var loadType: String
    private var loadFrom: Int = 0

    private var currentColor: Int = 0
    /**
     * Index of the next entry in colorCollection; changeBackground lets it reach the list size,
     * which stands for the white reset step.
     */
    private var currentColorSelection: Int = 0
    /**
     * Index of the font to apply on the next tap; changeFont wraps it back to 0 after the last
     * font.
     */
    private var currentFontSelection: Int = 0

    /**
     * Toggled by tapping the card; true means the app bar is hidden.
     */
    private var hideActionBar : Boolean = false

    private lateinit var typeFace: Typeface

    override fun setLayout(): View {
        activityShareStoryBinding = ActivityShareStoryBinding.inflate(layoutInflater)
        return activityShareStoryBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(
            activityShareStoryBinding.incToolbar.toolbar.id,
            true,
            getString(R.string.label_share_story),
            R.color.white,
            4.0F
        )

        // Must run before initView, which reads bookModel, loadFrom, loadType and
        // currentChapterOrPage.
        initExtras()
        initView()
        initOnClick()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun statusBarColor(): Int {
        return 0
    }

    /**
     * Each extra is read only when present; a missing string key leaves that lateinit field unset,
     * and a present-but-null string becomes an empty string. book_model must be supplied, because
     * initViewProfile and initShareStoryOnly read bookModel unconditionally.
     */
    private fun initExtras() {
        if (intent != null) {

            if (intent.hasExtra("load_from")) {
                loadFrom = intent.getIntExtra("load_from", 0)
            }

            if (intent.hasExtra("load_type")) {
                loadType = intent.getStringExtra("load_type") ?: ""
            }

            if (intent.hasExtra("book_model")) {
                bookModel = intent.getSerializableExtra("book_model") as BookModel
            }

            if (intent.hasExtra("current_chapter_or_page")) {
                currentChapterOrPage = intent.getStringExtra("current_chapter_or_page") ?: ""
            }
        }
    }

    private fun initView() {

        initViewProfile()
        initShareStoryOnly()
        onViewReady()
    }

    /**
     * Both the username and avatar fall back to an empty string when not stored. The cover URL
     * drives the tint of the profile strip and the light or dark choice for the two text views
     * drawn over it.
     */
    private fun initViewProfile() {

        val avatarLoad = PreferenceManager.getInstance().getString("avatar_url", "")
        loadAvatar(
            avatarLoad,
            activityShareStoryBinding.ivAvatar,
            PreferenceManager.getInstance().getString("username", "")
        )

        activityShareStoryBinding.tvProfileName.text =
            PreferenceManager.getInstance().getString("username", "")
        activityShareStoryBinding.tvShare.text =
            getString(R.string.label_share_story_from, getAppName())

        configViewBackgroundTintHelper(
            bookModel.coverUrl,
            activityShareStoryBinding.vProfile
        )

        configViewLightOrDarkHelper(
            bookModel.coverUrl,
            activityShareStoryBinding.tvProfileName
        )

        configViewLightOrDarkHelper(
            bookModel.coverUrl,
            activityShareStoryBinding.tvShare
        )
    }

    private fun initShareStoryOnly() {

        activityShareStoryBinding.groupStoryOnly.visibility = View.VISIBLE
        // Scrolling is turned off on the view that shareStory later captures as a bitmap.
        activityShareStoryBinding.vShareStory.setScrolling(false)

        loadImage(
            bookModel.coverUrl,
            activityShareStoryBinding.ivCoverBookStoryOnly,
            R.drawable.ic_moco_placeholder_book
        )

        // Any loadFrom value other than 1 or 2 shows neither the title group nor the chapter
        // group, only the cover.
        if (loadFrom == 1) {

            activityShareStoryBinding.groupBookTitleStoryOnly.visibility = View.VISIBLE

            // The longer the title, the smaller the text, tested from longest down; for example a
            // 50-character title fails the 88 and 66 checks and gets distance_18dp for the title
            // and distance_12dp for the author. Titles of 22 characters or fewer keep the layout's
            // sizes. getDimension returns pixels, which is why COMPLEX_UNIT_PX is passed.
            if (bookModel.bookTitle!!.length > 88) {

                activityShareStoryBinding.tvBookTitleStoryOnly.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_14dp)
                )

                activityShareStoryBinding.tvBookAuthorStoryOnly.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_10dp)
                )

            } else if (bookModel.bookTitle!!.length > 66) {

                activityShareStoryBinding.tvBookTitleStoryOnly.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_16dp)
                )

                activityShareStoryBinding.tvBookAuthorStoryOnly.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_10dp)
                )

            } else if (bookModel.bookTitle!!.length > 44) {

                activityShareStoryBinding.tvBookTitleStoryOnly.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_18dp)
                )

                activityShareStoryBinding.tvBookAuthorStoryOnly.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_12dp)
                )

            } else if (bookModel.bookTitle!!.length > 22) {

                activityShareStoryBinding.tvBookTitleStoryOnly.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_20dp)
                )

                activityShareStoryBinding.tvBookAuthorStoryOnly.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_14dp)
                )
            }

            activityShareStoryBinding.tvBookTitleStoryOnly.text = bookModel.bookTitle ?: ""
            // authorName is preferred; bookAuthor is used only when authorName is null, and an
            // empty string when both are.
            activityShareStoryBinding.tvBookAuthorStoryOnly.text =
                getString(
                    R.string.label_author_book_share_story,
                    bookModel.authorName ?: bookModel.bookAuthor ?: ""
                )

        } else if (loadFrom == 2) {
            activityShareStoryBinding.groupChapterStoryOnly.visibility = View.VISIBLE

            // Only the exact values EPUB and PDF pick a chapter or page label; any other loadType
            // leaves the line empty.
            activityShareStoryBinding.tvChapterOrPageStoryOnly.text = if (loadType == "EPUB") {
                getString(R.string.label_current_chapter_share_story, currentChapterOrPage)
            } else if (loadType == "PDF") {
                getString(R.string.label_current_page_share_story, currentChapterOrPage)
            } else {
                ""
            }
        }

        // Runs for every loadFrom value, after the text blocks are configured.
        configCoverBackground()
    }

    private fun onViewReady(){

        // Capturing the share view needs it to have been measured and laid out, so readiness is
        // flagged on the first global layout pass.
        activityShareStoryBinding.vShareStory.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Removing the listener at once makes this fire a single time instead of on every
                // later layout.
                activityShareStoryBinding.vShareStory.viewTreeObserver.removeOnGlobalLayoutListener(this)

                isReadyShare = true
            }
        })
    }

    private fun getAppName(): String {
        val appName = getApplicationName(this)
        // When the name contains ilibrary in any case, .id is appended; for example iLibrary
        // becomes iLibrary.id, while other names pass through unchanged.
        return if (appName.contains("ilibrary", ignoreCase = true)) {
            return "$appName.id"
        } else {
            appName
        }
    }

    private fun initOnClick() {

        activityShareStoryBinding.incToolbar.btnUpload.setOnClickListener{

            if (isReadyShare){

                // From API 30 (R) sharing goes ahead without asking for WRITE_EXTERNAL_STORAGE;
                // below that the permission is checked first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    shareStory()
                }else{

                    if (MocoHelpers.getInstance().isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        shareStory()
                    }else{
                        // If granted, sharing resumes in onRequestPermissionsResult under the same
                        // request code.
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            requestWritePermission
                        )
                    }
                }

            }else{
                snackBar(this, findViewById(android.R.id.content),"Still preparing view")
            }
        }

        activityShareStoryBinding.cardViewStoryOnly.setOnClickListener {
            showHideActionBar()
        }

        activityShareStoryBinding.btnChangeBackground.setOnClickListener {
            changeBackground()
        }

        activityShareStoryBinding.btnChangeFont.setOnClickListener {
            changeFont()
        }

    }

    private fun shareStory(){
        // storeScreenShot writes into the share folder, which is made here on every path.
        FileUtils.getInstance().createDirectories(getApplicationName(this))

        // From API 26 (O) the bitmap arrives through a callback, and saving and sharing happen
        // inside it; earlier versions get the bitmap directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The file is named from bookId, or share_image when the book has none, and stored in
            // the folder named after the application. The stored app_id, or an empty string if
            // none is stored, is passed to shareImageContent along with the file.
            getBitmapFromView(activityShareStoryBinding.vShareStory, this){ bitmap ->

                val file = storeScreenShot(
                    bitmap,
                    bookModel.bookId ?: "share_image",
                    getApplicationName(this)
                )

                FileUtils.getInstance().shareImageContent(
                    this@ShareStoryAct,
                    file,
                    PreferenceManager.getInstance().getString("app_id", "").toString()
                )
            }

        }else{

            // Same save-and-share steps as the callback branch, run synchronously.
            val storeScreen = getBitmapFromView(activityShareStoryBinding.vShareStory)

            val screenFile = storeScreenShot(
                storeScreen,
                bookModel.bookId ?: "share_image",
                getApplicationName(this)
            )

            FileUtils.getInstance().shareImageContent(
                this@ShareStoryAct,
                screenFile,
                PreferenceManager.getInstance().getString("app_id", "").toString()
            )
        }

    }

    private fun configCoverBackground(){

        // Only below API 26 does the card get a framed dialog background and 8dp top margins on
        // the card and title.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            activityShareStoryBinding.cardViewStoryOnly.setBackgroundResource(android.R.drawable.dialog_holo_light_frame)

            val cardViewMarginParams: ViewGroup.MarginLayoutParams = activityShareStoryBinding.cardViewStoryOnly.layoutParams as ViewGroup.MarginLayoutParams
            val titleMarginParams: ViewGroup.MarginLayoutParams = activityShareStoryBinding.tvBookTitleStoryOnly.layoutParams as ViewGroup.MarginLayoutParams

            cardViewMarginParams.setMargins(0, dp(8), 0, 0)
            titleMarginParams.setMargins(0, dp(8), 0, 0)

            // Editing the existing layout params in place does not schedule a layout by itself, so
            // both views request one to apply the new margins.
            activityShareStoryBinding.cardViewStoryOnly.requestLayout()
            activityShareStoryBinding.tvBookTitleStoryOnly.requestLayout()
        }
    }

    private fun showHideActionBar(){

        hideActionBar = !hideActionBar

        val viewTransition = activityShareStoryBinding.root
        // The fade transition is started on the root before the visibility change so that change
        // is animated.
        transitionFade(viewTransition, activityShareStoryBinding.appbarShareStory)

        if (hideActionBar){
            // INVISIBLE rather than GONE keeps the app bar's space, so the story card does not
            // shift when it hides.
            activityShareStoryBinding.appbarShareStory.visibility = View.INVISIBLE
        }else{
            activityShareStoryBinding.appbarShareStory.visibility = View.VISIBLE
        }
    }

    private fun changeBackground(){

        // The cycle has one more step than the color list: with three colors, taps show color 0,
        // 1, 2 and then white, with the index back at 0. Colored backgrounds get white text, and
        // the white step restores colorText.
        if (currentColorSelection < colorCollection().size) {

            currentColor = Color.parseColor(colorCollection()[currentColorSelection])
            currentColorSelection++

            if (loadFrom == 1) {
                activityShareStoryBinding.tvBookTitleStoryOnly.setTextColor(Color.WHITE)
                activityShareStoryBinding.tvBookAuthorStoryOnly.setTextColor(Color.WHITE)

            } else if (loadFrom == 2) {
                activityShareStoryBinding.tvHasBeenReadStoryOnly.setTextColor(Color.WHITE)
                activityShareStoryBinding.tvChapterOrPageStoryOnly.setTextColor(Color.WHITE)
            }

        } else {
            currentColorSelection = 0
            currentColor = Color.WHITE

            if (loadFrom == 1) {
                activityShareStoryBinding.tvBookTitleStoryOnly.setTextColor(ContextCompat.getColor(this, R.color.colorText))
                activityShareStoryBinding.tvBookAuthorStoryOnly.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            } else if (loadFrom == 2) {
                activityShareStoryBinding.tvHasBeenReadStoryOnly.setTextColor(ContextCompat.getColor(this, R.color.colorText))
                activityShareStoryBinding.tvChapterOrPageStoryOnly.setTextColor(ContextCompat.getColor(this, R.color.colorText))
            }
        }

        // The root, the captured share view and the control card all take the same color, so the
        // saved image matches the screen.
        activityShareStoryBinding.root.setBackgroundColor(currentColor)
        activityShareStoryBinding.vShareStory.setBackgroundColor(currentColor)
        activityShareStoryBinding.vBackgroundControl.setCardBackgroundColor(currentColor)
    }

    private fun changeFont() {

        // Every font is applied in turn: with three fonts, taps apply fonts 0, 1 and 2, and the
        // third tap resets the index to 0.
        if (currentFontSelection < fontCollection().size - 1) {

            typeFace = fontCollection()[currentFontSelection]
            currentFontSelection++

        } else {
            typeFace = fontCollection()[currentFontSelection]
            currentFontSelection = 0
        }

        // The profile texts and the font button's own label always change; the title or chapter
        // texts change only for loadFrom 1 or 2.
        activityShareStoryBinding.tvProfileName.typeface = typeFace
        activityShareStoryBinding.tvShare.typeface = typeFace

        if (loadFrom == 1){

            activityShareStoryBinding.tvBookTitleStoryOnly.typeface = typeFace
            activityShareStoryBinding.tvBookAuthorStoryOnly.typeface = typeFace

        }else if (loadFrom == 2){

            activityShareStoryBinding.tvHasBeenReadStoryOnly.typeface = typeFace
            activityShareStoryBinding.tvChapterOrPageStoryOnly.typeface = typeFace
        }

        activityShareStoryBinding.tvFont.typeface = typeFace
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when(requestCode){

            requestWritePermission -> {

                // an interrupted permission request delivers no results
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only reached on API levels below 30, where the permission was requested; a
                    // denial shows a toast instead of sharing.
                    shareStory()
                }else{
                    toast(this, getString(R.string.failed_invalid_path))
                }

            }
        }
    }
}
