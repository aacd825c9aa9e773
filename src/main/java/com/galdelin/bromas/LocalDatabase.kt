package com.galdelin.bromas

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase

/**
 * Schema version 1. Changing LocalCollection needs a version bump and a migration.
 */
@Database(entities = [LocalCollection::class], version = 1, exportSchema = false)
abstract class LocalDatabase : RoomDatabase() {

    abstract fun daoAccess(): DaoAccess

}
