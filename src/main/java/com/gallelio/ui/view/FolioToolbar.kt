/*
 * Provides the reader's top bar: it inflates a toolbar layout into itself, forwards each button
 * tap to a FolioToolbarCallback, and exposes setters for the title, the page counter and the
 * colour theme. Taps reach the host only through the callback given to setListeners, so that call
 * must come before the user can press any button. Showing and hiding slide the whole view
 * vertically with a view animation, tracked by a private flag. Each theme method restyles the same
 * set of child views and records no theme, so the last call wins.
 */
package com.gallelio.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.gallelio.R
import com.gallelio.view.FolioToolbarCallback

class FolioToolbar : RelativeLayout {
    /**
     * Starts true because the bar begins untranslated; showOrHideIfVisible flips it as soon as an
     * animation starts, not when it ends.
     */
    private var visible = true
    /**
     * Set only through setListeners; any button tap before that reads it uninitialised and throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: FolioToolbarCallback

    var insets: Rect? = null
    var navigationBarHeight: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The shorter constructors chain here with null attributes and style 0, so inflation and
     * listener wiring happen exactly once whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val li = LayoutInflater.from(context)
        // Inflating with this as root attaches the layout's children directly to the bar, which is
        // what lets the findViewById calls in this class find them.
        li.inflate(R.layout.toolbar, this)
        init()
    }

    private fun init() {
        initListeners()
    }


    /**
     * Each lambda reads callback only when clicked, so wiring the listeners in the constructor
     * before any callback exists works as long as setListeners runs before the first tap.
     */
    private fun initListeners() {
        findViewById<View>(R.id.toolbar_ibListTOC).setOnClickListener {
            callback.startContentHighlightActivity()
        }

        findViewById<View>(R.id.toolbar_ibBack).setOnClickListener {
            callback.back()
        }

        findViewById<View>(R.id.toolbar_ibBookMark).setOnClickListener {
            callback.bookmark()
        }

        findViewById<View>(R.id.toolbar_ibSearch).setOnClickListener {
            callback.showSearch()
        }

        findViewById<View>(R.id.toolbar_ibMoreOption).setOnClickListener {
            // Unlike the other buttons, this one hands the tapped view itself to the callback.
            callback.moreOption(it)
        }

        findViewById<View>(R.id.toolbar_ibFormatPage).setOnClickListener {
            callback.showConfigBottomSheetDialogFragment()
        }

    }

    fun setListeners(callback: FolioToolbarCallback) {
        this.callback = callback
    }

    /**
     * A null title leaves the current text unchanged rather than clearing it, and the safe call
     * skips quietly if no title view is found.
     */
    fun setTitle(title: String?) {
        title?.let {
            findViewById<TextView>(R.id.toolbar_tvTitle)?.text = title
        }
    }

    /**
     * The flag flips right after the animation starts, so two quick calls send the bar away and
     * back even if the first slide has not finished.
     */
    fun showOrHideIfVisible() {

        if (this.visible) {
            hide()
        } else {
            show()
        }
        this.visible = !(this.visible)
    }


    private fun show() {
        // Returns to the laid-out position; DecelerateInterpolator(2F) starts fast and slows more
        // sharply than the default factor of 1.
        this.animate().translationY(0f).setInterpolator(DecelerateInterpolator(2F)).start()
    }

    /**
     * Night and sepia both use dark icons and colorText text, while white and black both use white
     * icons and white text; within each pair only the container background differs.
     */
    fun setNightMode() {
        findViewById<ConstraintLayout>(R.id.toolbar_container)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.night_yellow))
        findViewById<ImageButton>(R.id.toolbar_ibBack).setImageResource(R.drawable.ic_arrow_back_dark)
        findViewById<ImageButton>(R.id.toolbar_ibSearch).setImageResource(R.drawable.ic_search_dark)
        findViewById<ImageButton>(R.id.toolbar_ibFormatPage).setImageResource(R.drawable.ic_format_page_dark)
        findViewById<ImageButton>(R.id.toolbar_ibListTOC).setImageResource(R.drawable.ic_list_toc_dark)
        findViewById<ImageButton>(R.id.toolbar_ibBookMark).setImageResource(R.drawable.ic_bookmark_dark)
        findViewById<ImageButton>(R.id.toolbar_ibMoreOption).setImageResource(R.drawable.ic_more_vert_dark)
        findViewById<TextView>(R.id.toolbar_tvTitle).setTextColor(ContextCompat.getColor(context, R.color.colorText))
        findViewById<TextView>(R.id.toolbar_tvTotalPage).setTextColor(ContextCompat.getColor(context, R.color.colorText))
        findViewById<EditText>(R.id.toolbar_etCurrentPage).setTextColor(ContextCompat.getColor(context, R.color.colorText))
    }

    fun setWhiteMode() {
        findViewById<ConstraintLayout>(R.id.toolbar_container)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.epubColorPrimary))
        findViewById<ImageButton>(R.id.toolbar_ibBack).setImageResource(R.drawable.ic_arrow_back_white)
        findViewById<ImageButton>(R.id.toolbar_ibSearch).setImageResource(R.drawable.ic_search_white)
        findViewById<ImageButton>(R.id.toolbar_ibFormatPage).setImageResource(R.drawable.ic_format_page_white)
        findViewById<ImageButton>(R.id.toolbar_ibListTOC).setImageResource(R.drawable.ic_list_toc_white)
        findViewById<ImageButton>(R.id.toolbar_ibBookMark).setImageResource(R.drawable.ic_bookmark_white)
        findViewById<ImageButton>(R.id.toolbar_ibMoreOption).setImageResource(R.drawable.ic_more_vert_white)
        findViewById<TextView>(R.id.toolbar_tvTitle).setTextColor(ContextCompat.getColor(context, R.color.white))
        findViewById<TextView>(R.id.toolbar_tvTotalPage).setTextColor(ContextCompat.getColor(context, R.color.white))
        findViewById<EditText>(R.id.toolbar_etCurrentPage).setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setSephiaMode() {
        findViewById<ConstraintLayout>(R.id.toolbar_container)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.sephia))
        findViewById<ImageButton>(R.id.toolbar_ibBack).setImageResource(R.drawable.ic_arrow_back_dark)
        findViewById<ImageButton>(R.id.toolbar_ibSearch).setImageResource(R.drawable.ic_search_dark)
        findViewById<ImageButton>(R.id.toolbar_ibFormatPage).setImageResource(R.drawable.ic_format_page_dark)
        findViewById<ImageButton>(R.id.toolbar_ibListTOC).setImageResource(R.drawable.ic_list_toc_dark)
        findViewById<ImageButton>(R.id.toolbar_ibBookMark).setImageResource(R.drawable.ic_bookmark_dark)
        findViewById<ImageButton>(R.id.toolbar_ibMoreOption).setImageResource(R.drawable.ic_more_vert_dark)
        findViewById<TextView>(R.id.toolbar_tvTitle).setTextColor(ContextCompat.getColor(context, R.color.colorText))
        findViewById<TextView>(R.id.toolbar_tvTotalPage).setTextColor(ContextCompat.getColor(context, R.color.colorText))
        findViewById<EditText>(R.id.toolbar_etCurrentPage).setTextColor(ContextCompat.getColor(context, R.color.colorText))
    }

    fun setBlackMode() {
        findViewById<ConstraintLayout>(R.id.toolbar_container)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        findViewById<ImageButton>(R.id.toolbar_ibBack).setImageResource(R.drawable.ic_arrow_back_white)
        findViewById<ImageButton>(R.id.toolbar_ibSearch).setImageResource(R.drawable.ic_search_white)
        findViewById<ImageButton>(R.id.toolbar_ibFormatPage).setImageResource(R.drawable.ic_format_page_white)
        findViewById<ImageButton>(R.id.toolbar_ibListTOC).setImageResource(R.drawable.ic_list_toc_white)
        findViewById<ImageButton>(R.id.toolbar_ibBookMark).setImageResource(R.drawable.ic_bookmark_white)
        findViewById<ImageButton>(R.id.toolbar_ibMoreOption).setImageResource(R.drawable.ic_more_vert_white)
        findViewById<TextView>(R.id.toolbar_tvTitle).setTextColor(ContextCompat.getColor(context, R.color.white))
        findViewById<TextView>(R.id.toolbar_tvTotalPage).setTextColor(ContextCompat.getColor(context, R.color.white))
        findViewById<EditText>(R.id.toolbar_etCurrentPage).setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    private fun hide() {
        // Moves the bar up by its own current height, e.g. -168f for a 168-pixel bar, so it ends
        // just above its top edge; before layout the height is 0 and nothing visibly moves, though
        // the flag still flips.
        this.animate().translationY((-height).toFloat())
            .setInterpolator(AccelerateInterpolator(2F)).start()
    }

    /**
     * Writes the number with a trailing slash, so 5 becomes "5/" and sits next to the separate
     * total view, reading as "5/120" when the total is 120.
     */
    fun setCurrentPage(currentPage: Int) {
        findViewById<EditText>(R.id.toolbar_etCurrentPage).setText("$currentPage/")
    }

    /**
     * Only the bare number goes here; the slash comes from setCurrentPage.
     */
    fun setTotalPage(totalPage: Int) {
        findViewById<TextView>(R.id.toolbar_tvTotalPage).text = "$totalPage"
    }

    /**
     * GONE removes the more-options button from layout entirely, so neighbouring views can take
     * its space; no method here shows it again.
     */
    fun setConfigIlib() {
        findViewById<ImageButton>(R.id.toolbar_ibMoreOption).visibility = View.GONE
    }

}
