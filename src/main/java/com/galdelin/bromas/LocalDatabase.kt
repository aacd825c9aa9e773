/*
 * Room database at schema version 1 holding the LocalCollection table, reached through daoAccess.
 */
package com.galdelin.bromas

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [LocalCollection::class], version = 1, exportSchema = false)
abstract class LocalDatabase : RoomDatabase() {

    abstract fun daoAccess(): DaoAccess

}
