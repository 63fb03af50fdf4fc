/*
 * An activity that builds a shareable card from a quoted passage, its book's cover, title and
 * author, and the signed-in user's avatar and name, then captures the card as an image and hands
 * it to a share action. setupUI calls initExtras, initView and initOnClick in that order, because
 * the view setup reads the bookModel and quotesOfStory fields that initExtras fills from the
 * intent. A one-shot layout listener sets isReadyShare, and the upload button shares only after
 * that flag is true. Below Android R, sharing first needs the storage write permission, and the
 * permission callback resumes the share. The background color and font cycle through shared
 * collections, using index fields that persist between taps.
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
import android.view.ViewTreeObserver

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.FileUtils
import com.zalvivio.core.utils.MocoHelpers
import com.zalvivio.core.utils.colorCollection
import com.zalvivio.core.utils.configViewBackgroundTintHelper
import com.zalvivio.core.utils.configViewLightOrDarkHelper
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
import mam.reader.ilibrary.databinding.ActivityShareStoryQuotesBinding

class ShareStoryQuotesAct: BaseBindingActivity() {


    /**
     * Assigned in setLayout, so setLayout must run before setupUI or any other method touches a
     * view.
     */
    private lateinit var activityShareStoryQuotesBinding: ActivityShareStoryQuotesBinding
    /**
     * Set only when the intent carries "book_model". Every view setup path reads it, so callers
     * must always supply that extra; otherwise reading this lateinit field throws.
     */
    private lateinit var bookModel: BookModel
    /**
     * Set only when the intent carries "quotes_of_story". A null string extra becomes an empty
     * string, but a missing extra leaves this lateinit field unset.
     */
    private lateinit var quotesOfStory: String
    /**
     * Stays false until the share view's first global layout pass, so a capture never runs on a
     * view that has not been laid out.
     */
    private var isReadyShare = false
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private var requestWritePermission = 1
    /**
     * Toggled on each card tap. True means the app bar is currently invisible.
     */
    private var hideActionBar = false
    /**
     * The last background color applied. It starts at 0 and is only set by changeBackground.
     */
    private var currentColor = 0
    /**
     * Index of the next color to apply. It ranges from 0 up to colorCollection().size, and
     * reaching size triggers the reset to white.
     */
    private var currentColorSelection = 0
    /**
     * Index of the next font in fontCollection(). It wraps to 0 after the last font is used.
     */
    private var currentFontSelection = 0
    /**
     * Assigned only inside changeFont, just before it is applied.
     */
    private lateinit var typeFace: Typeface

    override fun setLayout(): View {
        activityShareStoryQuotesBinding = ActivityShareStoryQuotesBinding.inflate(layoutInflater)
        return activityShareStoryQuotesBinding.root
    }

    /**
     * The order matters: initExtras must fill the book and quote fields before initView reads
     * them, and initView must register the layout listener that initOnClick's upload handler
     * depends on.
     */
    override fun setupUI(bundle: Bundle?) {
        setupToolbar(
            toolbarId = activityShareStoryQuotesBinding.incToolbar.toolbar.id, isBack = true,
            title = getString(R.string.label_share_story),
            textColor = R.color.white, elevation = 4F,
        )

        initExtras()
        initView()
        initOnClick()
    }

    /**
     * Handles the toolbar's Up arrow as a back press. It still returns the superclass result, so
     * other menu items keep their default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initExtras() {
        if (intent != null) {
            if (intent.hasExtra("book_model")) {
                // The cast assumes the serializable extra is a BookModel; any other type fails
                // here.
                val data = intent.getSerializableExtra("book_model")
                bookModel = data as BookModel
            }

            if (intent.hasExtra("quotes_of_story")) {
                val quotes = intent.getStringExtra("quotes_of_story")
                quotesOfStory = quotes ?: ""
            }
        }
    }

    private fun initView() {
        initViewProfile()
        initShareStoryQuotes()
        onViewReady()
    }

    /**
     * The stored username is used three ways: as the avatar placeholder, as the profile name and,
     * through getAppName, next to the share label.
     */
    private fun initViewProfile() {
        val profileUrl = PreferenceManager.getInstance().getString("avatar_url", "")
        val username = PreferenceManager.getInstance().getString("username", "")

        loadAvatar(
            avatarUrl = profileUrl, imageView = activityShareStoryQuotesBinding.ivAvatar,
            placeholder = username
        )

        activityShareStoryQuotesBinding.tvProfileName.text =
            PreferenceManager.getInstance().getString("username", "")

        activityShareStoryQuotesBinding.tvShare.text =
            getString(R.string.label_share_story_quotes_from, getAppName())

        // The book's cover URL drives the tint of the profile strip and the light or dark styling
        // of its two text views. This keeps the header consistent with the cover shown below it.
        configViewBackgroundTintHelper(
            url = bookModel.coverUrl, view = activityShareStoryQuotesBinding.vProfile
        )

        configViewLightOrDarkHelper(
            url = bookModel.coverUrl, view = activityShareStoryQuotesBinding.tvProfileName
        )

        configViewLightOrDarkHelper(
            url = bookModel.coverUrl, view = activityShareStoryQuotesBinding.tvShare
        )
    }

    private fun initShareStoryQuotes() {
        activityShareStoryQuotesBinding.groupStoryQuotes.visibility = View.VISIBLE
        // Turns scrolling off on the share card view.
        activityShareStoryQuotesBinding.vShareStory.setScrolling(false)

        loadImage(
            url = bookModel.coverUrl, imageView = activityShareStoryQuotesBinding.ivCoverBookStoryQuotes,
            card = activityShareStoryQuotesBinding.cardViewStoryQuotes,
            idRes = R.drawable.ic_moco_placeholder_book
        )

        configViewLightOrDarkHelper(
            url = bookModel.coverUrl, view = activityShareStoryQuotesBinding.ivQuoteBookStoryQuotes
        )

        configViewLightOrDarkHelper(
            url = bookModel.coverUrl, view = activityShareStoryQuotesBinding.tvQuotes
        )

        configViewLightOrDarkHelper(
            url = bookModel.coverUrl, view = activityShareStoryQuotesBinding.vCoverBackgroundQuotes
        )

        // hitung quotes of story nya kalau terlalu panjang
        if (quotesOfStory.length > 250) {
            // Quotes longer than 250 characters show the limit toast and close the screen. finish
            // only schedules the close, so the rest of this method and setupUI still run.
            val message = getString(R.string.label_limit_quotes)
            toast(this, message)
            finish()
        } else {
            // Picks a smaller text size for longer quotes. Lengths 236–250 get 16dp, 176–235 get
            // 18dp and 121–175 get 20dp; 120 or fewer keep the layout's size. For example, a
            // 200-character quote matches the 175 branch first and gets 18dp.
            when {
                quotesOfStory.length > 235 -> {
                    // getDimension returns pixels, so the size is set with the PX unit to avoid
                    // scaling it a second time.
                    activityShareStoryQuotesBinding.tvQuotes.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(com.radaee.viewlib.R.dimen.distance_16dp)
                    )
                }

                quotesOfStory.length > 175 -> {
                    activityShareStoryQuotesBinding.tvQuotes.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(com.radaee.viewlib.R.dimen.distance_18dp)
                    )
                }

                quotesOfStory.length > 120 -> {
                    activityShareStoryQuotesBinding.tvQuotes.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(com.radaee.viewlib.R.dimen.distance_20dp)
                    )
                }
            }
        }

        // The quote is inserted into a formatted label rather than set as raw text.
        activityShareStoryQuotesBinding.tvQuotes.text =
            getString(R.string.label_quotes_share_story, quotesOfStory)

        // Shrinks the title and author text for longer titles. Over 110 characters gets 16/10dp,
        // 89–110 gets 18/10, 67–88 gets 20/10, 45–66 gets 22/12 and 23–44 gets 24/14; 22 or fewer
        // keep the layout sizes. For example, a 50-character title gets a 22dp title and 12dp
        // author. The !! requires bookTitle to be non-null here.
        when {
            bookModel.bookTitle!!.length > 110 -> {
                activityShareStoryQuotesBinding.tvBookTitleStoryQuotes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_16dp)
                )
                activityShareStoryQuotesBinding.tvBookAuthorStoryQuotes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_10dp)
                )
            }

            bookModel.bookTitle!!.length > 88 -> {
                activityShareStoryQuotesBinding.tvBookTitleStoryQuotes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_18dp)
                )
                activityShareStoryQuotesBinding.tvBookAuthorStoryQuotes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_10dp)
                )
            }

            bookModel.bookTitle!!.length > 66 -> {
                activityShareStoryQuotesBinding.tvBookTitleStoryQuotes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_20dp)
                )
                activityShareStoryQuotesBinding.tvBookAuthorStoryQuotes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_10dp)
                )
            }

            bookModel.bookTitle!!.length > 44 -> {
                activityShareStoryQuotesBinding.tvBookTitleStoryQuotes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_22dp)
                )
                activityShareStoryQuotesBinding.tvBookAuthorStoryQuotes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_12dp)
                )
            }

            bookModel.bookTitle!!.length > 22 -> {
                activityShareStoryQuotesBinding.tvBookTitleStoryQuotes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_24dp)
                )
                activityShareStoryQuotesBinding.tvBookAuthorStoryQuotes.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(com.radaee.viewlib.R.dimen.distance_14dp)
                )
            }
        }

        activityShareStoryQuotesBinding.tvBookTitleStoryQuotes.text = bookModel.bookTitle ?: ""
        // The author name falls back from authorName to bookAuthor, then to an empty string.
        activityShareStoryQuotesBinding.tvBookAuthorStoryQuotes.text =
            getString(
                R.string.label_author_book_share_story,
                bookModel.authorName ?: (bookModel.bookAuthor ?: "")
            )
    }

    /**
     * The listener removes itself on its first callback, so isReadyShare flips to true exactly
     * once, after vShareStory has a measured size that can be drawn into a bitmap.
     */
    private fun onViewReady() {
        activityShareStoryQuotesBinding.vShareStory.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                activityShareStoryQuotesBinding.vShareStory.viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
                isReadyShare = true
            }
        })
    }

    /**
     * Appends ".id" when the application name contains "ilibrary" in any letter case. For example,
     * "iLibrary" becomes "iLibrary.id", while other names pass through unchanged.
     */
    private fun getAppName(): String {
        val currentName = getApplicationName(this)
        if (currentName.contains("ilibrary", true)) {
            return currentName + ".id"
        }

        return currentName
    }

    private fun initOnClick() {
        activityShareStoryQuotesBinding.incToolbar.btnUpload.setOnClickListener {
            if (isReadyShare) {
                // On Android R and later the share runs straight away. Earlier versions need
                // WRITE_EXTERNAL_STORAGE first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    shareStory()
                } else {
                    // versi dibawah R
                    if (MocoHelpers.getInstance()
                            .isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                        shareStory()
                    } else {
                        // When the permission is missing, the share does not happen here.
                        // onRequestPermissionsResult calls shareStory if the user grants it.
                        ActivityCompat.requestPermissions(
                            this@ShareStoryQuotesAct, arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            ), requestWritePermission
                        )
                    }
                }
            } else {
                // Tapping before the first layout pass only shows a snackbar; nothing is queued to
                // run later.
                snackBar(this, findViewById(android.R.id.content), "Still preparing view")
            }
        }

        // Both card variants toggle the app bar, so either layout hides or shows it.
        activityShareStoryQuotesBinding.cardViewStoryQuotes.setOnClickListener {
            showHideActionBar()
        }

        activityShareStoryQuotesBinding.cardViewStoryQuotesV21.setOnClickListener {
            showHideActionBar()
        }

        activityShareStoryQuotesBinding.btnChangeBackground.setOnClickListener {
            changeBackground()
        }

        activityShareStoryQuotesBinding.btnChangeFont.setOnClickListener {
            changeFont()
        }
    }

    private fun shareStory() {
        // The screenshot is stored in the share folder, which is made here on every path.
        FileUtils.getInstance().createDirectories(getApplicationName(this))
        // From Android O the bitmap arrives through a callback, so the store and share steps run
        // inside it. Earlier versions get the bitmap back directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activityShareStoryQuotesBinding.vShareStory.getBitmapFromView(this) {
                // The file is named after the book id, or "share_image" when there is none. It
                // goes into the folder named after the application, the same name used for the
                // directory created above.
                val currentFile = storeScreenShot(
                    bitmap = it, fileName = bookModel.bookId
                        ?: "share_image", folderName = getApplicationName(this)
                )
                // The share type argument is read from the "app_id" preference, with an empty
                // string as the default.
                FileUtils.getInstance().shareImageContent(
                    this@ShareStoryQuotesAct,
                    path = currentFile, type = PreferenceManager.getInstance().getString("app_id", "")
                        .toString()
                )
            }
        } else {
            val bitmap = activityShareStoryQuotesBinding.vShareStory.getBitmapFromView()
            val currentFile = storeScreenShot(
                bitmap = bitmap, fileName = bookModel.bookId
                    ?: "share_image", folderName = getApplicationName(this)
            )
            FileUtils.getInstance().shareImageContent(
                this@ShareStoryQuotesAct,
                path = currentFile, type = PreferenceManager.getInstance().getString("app_id", "")
                    .toString()
            )
        }
    }

    /**
     * Each call flips the flag and applies the matching visibility. Calling twice returns the app
     * bar to its original state.
     */
    private fun showHideActionBar() {
        hideActionBar = !hideActionBar

        // The fade is set up on the root before the visibility change, so that change is animated.
        activityShareStoryQuotesBinding.root.transitionFade(activityShareStoryQuotesBinding.appbarShareStory)

        if (hideActionBar) {
            // INVISIBLE keeps the app bar's space, so the card below does not move when it hides.
            activityShareStoryQuotesBinding.appbarShareStory.visibility = View.INVISIBLE
        } else {
            activityShareStoryQuotesBinding.appbarShareStory.visibility = View.VISIBLE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == requestWritePermission) {
            // Only one permission is requested, so only the first result is checked.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // do share story
                shareStory()
            } else {
                // A denied or cancelled request only shows a toast, and no share is attempted.
                toast(this@ShareStoryQuotesAct, getString(R.string.failed_invalid_path))
            }
        }
    }

    override fun statusBarColor(): Int = 0

    /**
     * Cycles through colorCollection() plus a final white step. With three colors, taps give color
     * 0, 1, 2, then white, then color 0 again. Colored steps switch the title and author text to
     * white, and the white step restores colorText.
     */
    private fun changeBackground() {
        if (currentColorSelection < colorCollection().size) {
            // Color.parseColor throws IllegalArgumentException if a collection entry is not a
            // parseable color string.
            currentColor = Color.parseColor(colorCollection()[currentColorSelection])
            currentColorSelection++

            // change text color
            activityShareStoryQuotesBinding.tvBookTitleStoryQuotes.setTextColor(Color.WHITE)
            activityShareStoryQuotesBinding.tvBookAuthorStoryQuotes.setTextColor(Color.WHITE)

            // API 21
            activityShareStoryQuotesBinding.tvBookTitleStoryQuotesV21.setTextColor(Color.WHITE)
            activityShareStoryQuotesBinding.tvBookAuthorStoryQuotesV21.setTextColor(Color.WHITE)
        } else {
            currentColorSelection = 0
            currentColor = Color.WHITE

            // change back text color
            activityShareStoryQuotesBinding.tvBookTitleStoryQuotes.setTextColor(
                ContextCompat.getColor(this, R.color.colorText)
            )
            activityShareStoryQuotesBinding.tvBookAuthorStoryQuotes.setTextColor(
                ContextCompat.getColor(this, R.color.colorText)
            )

            // API 21
            activityShareStoryQuotesBinding.tvBookTitleStoryQuotesV21.setTextColor(
                ContextCompat.getColor(this, R.color.colorText)
            )
            activityShareStoryQuotesBinding.tvBookAuthorStoryQuotesV21.setTextColor(
                ContextCompat.getColor(this, R.color.colorText)
            )
        }

        // The same color is applied to the root, the captured share view and the control card, so
        // the saved image matches the screen.
        activityShareStoryQuotesBinding.root.setBackgroundColor(currentColor)
        activityShareStoryQuotesBinding.vShareStory.setBackgroundColor(currentColor)
        activityShareStoryQuotesBinding.vBackgroundControl.setCardBackgroundColor(currentColor)
    }

    /**
     * Applies the font at the current index, then advances, wrapping to 0 after the last one. With
     * three fonts, taps give fonts 0, 1, 2, 0. The first tap uses font 0. The collection must hold
     * at least one font, because the wrap branch reads the current index.
     */
    private fun changeFont() {
        if (currentFontSelection < fontCollection().size - 1) {
            typeFace = fontCollection()[currentFontSelection]
            currentFontSelection++
        } else {
            typeFace = fontCollection()[currentFontSelection]
            currentFontSelection = 0
        }

        // The font is applied to the profile, quote, title and author views of both card layouts,
        // plus tvFont.
        activityShareStoryQuotesBinding.tvProfileName.typeface = typeFace
        activityShareStoryQuotesBinding.tvShare.typeface = typeFace
        activityShareStoryQuotesBinding.tvBookTitleStoryQuotes.typeface = typeFace
        activityShareStoryQuotesBinding.tvBookAuthorStoryQuotes.typeface = typeFace
        activityShareStoryQuotesBinding.tvQuotes.typeface = typeFace

        activityShareStoryQuotesBinding.tvBookTitleStoryQuotesV21.typeface = typeFace
        activityShareStoryQuotesBinding.tvBookAuthorStoryQuotesV21.typeface = typeFace
        activityShareStoryQuotesBinding.tvQuotesV21.typeface = typeFace
        activityShareStoryQuotesBinding.tvFont.typeface = typeFace
    }
}
