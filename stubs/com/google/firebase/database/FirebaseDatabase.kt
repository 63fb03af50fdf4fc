// Stand-in for Firebase Realtime Database (firebase-database, served only by Google's Maven): an
// in-memory tree of values in this process, with value listeners. The app reads
// menu_dynamic/<school_id> and re-fetches its menu whenever that node is delivered.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper

class FirebaseDatabase private constructor() {

    internal val values = HashMap<String, Any?>()
    internal val listeners = HashMap<String, MutableList<ValueEventListener>>()

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, path.trim('/'))

    companion object {
        private val database by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = database
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, val path: String) {

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, if (path.isEmpty()) pathString.trim('/') else "$path/${pathString.trim('/')}")

    /**
     * As the real database does, the listener gets the node's current value once, on the main
     * thread, and again after every change of it.
     */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.listeners.getOrPut(path) { mutableListOf() }.add(listener)
        val snapshot = DataSnapshot(path.substringAfterLast('/'), database.values[path])
        Handler(Looper.getMainLooper()).post { listener.onDataChange(snapshot) }
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        database.listeners[path]?.remove(listener)
    }
}

class DataSnapshot internal constructor(val key: String?, val value: Any?)

class DatabaseError internal constructor(val code: Int, val message: String) {
    override fun toString() = "DatabaseError: $message"
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
