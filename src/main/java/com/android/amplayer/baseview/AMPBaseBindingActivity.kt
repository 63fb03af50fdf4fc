package com.android.amplayer.baseview

import com.zalvivio.core.view.BaseBindingActivity

/**
 * Base of the player screens: a BaseBindingActivity (layout, status bar colour, setupUI and
 * setupToolbar come from there) that the song player activity builds on.
 */
abstract class AMPBaseBindingActivity : BaseBindingActivity()
