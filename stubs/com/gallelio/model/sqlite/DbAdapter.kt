// Stand-in for the GalleLio EPUB reader library's DbAdapter (not served by any registry): opens the
// reader's own SQLite database, which holds its highlight table.
package com.gallelio.model.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

object DbAdapter {
    internal lateinit var context: Context
    internal lateinit var db: SQLiteDatabase

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
        db = object : SQLiteOpenHelper(this.context, "GalleLio.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) = db.execSQL(HighLightTable.SQL_CREATE)
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
    }
}
