/*
 * Implements DaoAccess by inserting LocalCollection rows into the database passed to the
 * constructor. The constructor builds one insertion adapter for that database, and
 * insertOnlySingleMovie runs each insert through it inside its own transaction.
 */
package com.galdelin.bromas;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

@SuppressWarnings("unchecked")
public class DaoAccess_Impl implements DaoAccess {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLocalCollection;

  public DaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalCollection = new EntityInsertionAdapter<LocalCollection>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row, such as a repeated movieId primary key, fail the
        // statement instead of replacing the stored row.
        return "INSERT OR ABORT INTO `LocalCollection`(`movieId`,`movieName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCollection value) {
        // Placeholders are 1-based and follow the column order in the query: 1 is movieId and 2 is
        // movieName; a null field is bound as SQL NULL.
        if (value.getMovieId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieId());
        }
        if (value.getMovieName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieName());
        }
      }
    };
  }

  @Override
  public void insertOnlySingleMovie(LocalCollection collection) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalCollection.insert(collection);
      // The transaction commits only if it is marked successful before endTransaction; if insert
      // throws, the finally block ends it unmarked and the row is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
