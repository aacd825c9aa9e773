/*
 * Checks the DAO's single insert on an in-memory Room database: the row is stored, and a second
 * row with the same movieId throws while the first row stays.
 */
package com.galdelin.bromas

import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LocalDatabaseTest : AppTest() {
    @Test fun insertStoresARowAndADuplicateIdThrowsKeepingTheFirst() {
        // Room rejects DAO calls on the main thread, and under Robolectric the test runs on that
        // thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalDatabase::class.java)
            .allowMainThreadQueries().build()
        db.daoAccess().insertOnlySingleMovie(LocalCollection("7", "first"))
        try {
            db.daoAccess().insertOnlySingleMovie(LocalCollection("7", "second"))
            fail("a second insert of the same movieId must throw")
        } catch (expected: SQLiteConstraintException) {
        }
        // This reads the table with raw SQL rather than through the DAO, to see exactly which rows
        // it holds.
        db.openHelper.readableDatabase.query("SELECT movieName FROM LocalCollection WHERE movieId = ?", arrayOf("7")).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("first", it.getString(0))
        }
        db.close()
    }
}
