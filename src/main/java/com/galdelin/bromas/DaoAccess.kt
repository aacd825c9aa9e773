package com.galdelin.bromas

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert

@Dao
interface DaoAccess {

    /**
     * Room's default conflict strategy is ABORT, so a duplicate primary key throws.
     */
    @Insert
    fun insertOnlySingleMovie(post: LocalCollection)
}
