package com.zalvivio.core.app

import android.app.Application
import android.content.Context
import android.util.Log

open class MocoApp : Application() {

    companion object {
        /**
         * Keeps a reference of the application context.
         */
        private lateinit var mAppContext: Context

        /**
         * Throws UninitializedPropertyAccessException if read before onCreate has set it.
         */
        val appContext: Context
            @JvmName("appContext") get() = mAppContext

        fun getAppContext(): Context = mAppContext

        private fun setAppContext(context: Context) {
            mAppContext = context
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before initiate, because overrides and the network helpers read appContext,
        // which is unset until here.
        setAppContext(this)

        initiate(mAppContext)
    }

    /**
     * To be called during onCreate of Application class
     * or creation of parent application context.
     *
     * @param context Context
     */
    open fun initiate(context: Context) {
        Log.i(
            MocoApp::class.java.name,
            Thread.currentThread().stackTrace[5].methodName + " called"
        )
    }
}
