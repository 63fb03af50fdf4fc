/*
 * Provides the reader's bottom bar: a seek bar inflated from a footer layout whose maximum and
 * position are set from page numbers, with every progress change forwarded to a SeekbarListener.
 * The class registers itself as the seek bar's change listener, so setListeners must run before
 * any progress change, including the ones setCurrentPage causes. Hiding slides the bar down by its
 * own height and showing slides it back, tracked by a flag, and four theme methods recolour the
 * background, thumb and track.
 */
package com.gallelio.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.gallelio.Config
import com.gallelio.R

/**
 * Covers the setColorFilter(int, PorterDuff.Mode) calls in the theme methods, which the platform
 * marks deprecated.
 */
@Suppress("DEPRECATION")
class FolioSeekbar : RelativeLayout, SeekBar.OnSeekBarChangeListener {
    private var visible = true
    lateinit var callback: FolioToolbarCallback
    /**
     * Accessed on every progress change, so it must be set via setListeners before the progress
     * first changes or the access throws.
     */
    lateinit var listener: SeekbarListener
    private var config: Config? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val li = LayoutInflater.from(context)
        li.inflate(R.layout.footer_seekbar, this)
        init()
    }

    private fun init() {
        initListeners()
    }


    private fun initListeners() {
        // Registering this class means onProgressChanged runs for user drags and for programmatic
        // changes alike.
        findViewById<SeekBar>(R.id.footer_seekbar_seekProgress).setOnSeekBarChangeListener(this)
    }

    fun setListeners(listener: SeekbarListener) {
        this.listener = listener
    }

    fun setTitle(title: String?) {
        title?.let {
            findViewById<TextView>(R.id.toolbar_tvTitle)?.text = title
        }
    }

    fun showOrHideIfVisible() {

        if (this.visible) {
            hide()
        } else {
            show()
        }
        this.visible = !(this.visible)
    }


    private fun show() {
        this.animate().translationY(0f).setInterpolator(DecelerateInterpolator(2F)).start()
    }

    fun setNightMode() {
        findViewById<RelativeLayout>(R.id.footer_container).setBackgroundColor(ContextCompat.getColor(context, R.color.night_yellow))
        // SRC_IN keeps the drawable's shape but paints it in the single given colour; night and
        // sepia share one thumb and track colour, white and black share another.
        findViewById<SeekBar>(R.id.footer_seekbar_seekProgress).thumb.setColorFilter(Color.parseColor("#555555"), PorterDuff.Mode.SRC_IN)
        findViewById<SeekBar>(R.id.footer_seekbar_seekProgress).progressDrawable.setColorFilter(Color.parseColor("#555555"), PorterDuff.Mode.SRC_IN)
    }

    fun setWhiteMode() {
        findViewById<RelativeLayout>(R.id.footer_container).setBackgroundColor(ContextCompat.getColor(context, R.color.epubColorPrimary))
        findViewById<SeekBar>(R.id.footer_seekbar_seekProgress).thumb.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN)
        findViewById<SeekBar>(R.id.footer_seekbar_seekProgress).progressDrawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN)
    }

    fun setSephiaMode() {
        findViewById<RelativeLayout>(R.id.footer_container).setBackgroundColor(ContextCompat.getColor(context, R.color.sephia))
        findViewById<SeekBar>(R.id.footer_seekbar_seekProgress).thumb.setColorFilter(Color.parseColor("#555555"), PorterDuff.Mode.SRC_IN)
        findViewById<SeekBar>(R.id.footer_seekbar_seekProgress).progressDrawable.setColorFilter(Color.parseColor("#555555"), PorterDuff.Mode.SRC_IN)

    }

    fun setBlackMode() {
        findViewById<RelativeLayout>(R.id.footer_container).setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        findViewById<SeekBar>(R.id.footer_seekbar_seekProgress).thumb.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN)
        findViewById<SeekBar>(R.id.footer_seekbar_seekProgress).progressDrawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN)
    }

    private fun hide() {
        // A positive height moves the bar down past its bottom edge, the mirror of the toolbar,
        // which moves up.
        this.animate().translationY((height).toFloat())
            .setInterpolator(AccelerateInterpolator(2F)).start()
    }

    /**
     * SeekBar clamps progress to 0..max, so set the total first; with max 120, a current page of
     * 150 shows as 120.
     */
    fun setCurrentPage(currentPage: Int) {
        findViewById<SeekBar>(R.id.footer_seekbar_seekProgress).progress = currentPage
    }

    fun setTotalPage(totalPage: Int) {
        // If the new max is below the current progress, SeekBar lowers the progress to match.
        findViewById<SeekBar>(R.id.footer_seekbar_seekProgress).max = totalPage
    }

    /**
     * fromUser is not passed on, so the listener sees drags and setCurrentPage updates alike and
     * must read the progress from the seek bar itself.
     */
    override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
        listener.seekbarProgressChanged(seekbar)
    }

    /**
     * Touch start and stop need no handling; only progress changes are forwarded.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Implemented by the host to learn of each progress change; it receives the seek bar rather
     * than the new value.
     */
    interface SeekbarListener {
        fun seekbarProgressChanged(seekBar: SeekBar?)
    }
}
