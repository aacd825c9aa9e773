/*
 * Room data access interface whose one operation inserts a single LocalCollection row.
 */
package com.galdelin.bromas

import androidx.room.Dao
import androidx.room.Insert

@Dao
interface DaoAccess {

    @Insert
    fun insertOnlySingleMovie(post: LocalCollection)
}
