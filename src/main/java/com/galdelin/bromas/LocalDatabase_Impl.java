/*
 * Room database implementation backed by a single LocalCollection table. createOpenHelper gives
 * the open helper a callback that creates the tables at schema version 1, records an identity
 * hash, and on open stores the database, starts invalidation tracking and notifies registered
 * callbacks. validateMigration compares the live table with the expected columns. daoAccess lazily
 * builds one shared DaoAccess_Impl, and clearAllTables empties the table inside a transaction.
 */
package com.galdelin.bromas;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class LocalDatabase_Impl extends LocalDatabase {
  /**
   * volatile lets a thread that reads this field outside the lock in daoAccess see an instance
   * fully built by another thread.
   */
  private volatile DaoAccess _daoAccess;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1; the hash passed after the delegate must equal the one
    // written into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // movieId is NOT NULL and the primary key, so each row has a distinct non-null id;
        // movieName may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalCollection` (`movieId` TEXT NOT NULL, `movieName` TEXT, PRIMARY KEY(`movieId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash; INSERT OR REPLACE keeps just that one row, so the
        // stored hash can be compared with the one given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a31f3e1b382626b9640a998b193109a9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LocalCollection`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the callbacks run, so they and later queries use this open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLocalCollection = new HashMap<String, TableInfo.Column>(2);
        // movieId: TEXT, not null, first key column; movieName: TEXT, nullable, key position 0
        // meaning not part of the key; no foreign keys or indices.
        _columnsLocalCollection.put("movieId", new TableInfo.Column("movieId", "TEXT", true, 1));
        _columnsLocalCollection.put("movieName", new TableInfo.Column("movieName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalCollection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalCollection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalCollection = new TableInfo("LocalCollection", _columnsLocalCollection, _foreignKeysLocalCollection, _indicesLocalCollection);
        final TableInfo _existingLocalCollection = TableInfo.read(_db, "LocalCollection");
        // Any difference, for example movieName read back as NOT NULL, throws with both
        // descriptions instead of opening a mismatched table.
        if (! _infoLocalCollection.equals(_existingLocalCollection)) {
          throw new IllegalStateException("Migration didn't properly handle LocalCollection(com.galdelin.bromas.LocalCollection).\n"
                  + " Expected:\n" + _infoLocalCollection + "\n"
                  + " Found:\n" + _existingLocalCollection);
        }
      }
    }, "a31f3e1b382626b9640a998b193109a9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Change notifications cover only the LocalCollection table.
    return new InvalidationTracker(this, "LocalCollection");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread because the delete below is blocking database work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are removed but the table stays; if this throws, endTransaction rolls back since
      // success was never marked.
      _db.execSQL("DELETE FROM `LocalCollection`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public DaoAccess daoAccess() {
    // The fast path returns the cached DAO without locking; the second null check inside the lock
    // stops two racing threads from each creating one.
    if (_daoAccess != null) {
      return _daoAccess;
    } else {
      synchronized(this) {
        if(_daoAccess == null) {
          _daoAccess = new DaoAccess_Impl(this);
        }
        return _daoAccess;
      }
    }
  }
}
