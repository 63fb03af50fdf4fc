package com.zalvivio.core.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

/**
 * Screens give their bound root view, their status bar colour and their setup; onCreate runs them
 * in that order.
 */
abstract class BaseBindingActivity : AppCompatActivity() {

    abstract fun setLayout(): View

    /**
     * A colour resource; 0 keeps the theme's colour.
     */
    abstract fun statusBarColor(): Int

    abstract fun setupUI(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayout())
        val color = statusBarColor()
        if (color != 0) window.statusBarColor = ContextCompat.getColor(this, color)
        setupUI(savedInstanceState)
    }

    /**
     * Makes the toolbar the action bar; isBack shows the up arrow, whose tap each screen handles
     * as android.R.id.home.
     */
    open fun setupToolbar(toolbarId: Int, isBack: Boolean, title: String?, textColor: Int, elevation: Float) {
        val toolbar = findViewById<Toolbar>(toolbarId)
        setSupportActionBar(toolbar)
        toolbar.setTitleTextColor(ContextCompat.getColor(this, textColor))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(isBack)
            it.title = title
            it.elevation = elevation
        }
    }
}
