/*
 * Abstract Room database subclass holding only an empty companion object.
 */
package mam.reader.ilibrary.localdb

import androidx.room.RoomDatabase

abstract class LocalDB : RoomDatabase() {
    companion object
}
