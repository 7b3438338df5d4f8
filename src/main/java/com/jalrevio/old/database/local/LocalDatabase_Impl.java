/*
 * Opens the Room database behind LocalDatabase and hands out one NotificacoesDao per database. On
 * first open, the open helper's delegate creates the notificacoes table and Room's master table.
 * It checks the on-disk table against the entity's columns and wires the invalidation tracker in
 * onOpen, so LiveData queries see writes. clearAllTables empties the table, then checkpoints and
 * vacuums.
 */
package com.jalrevio.old.database.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalrevio.old.database.dao.NotificacoesDao;
import com.jalrevio.old.database.dao.NotificacoesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in place of what Room's processor would generate for LocalDatabase (Room finds it
 * by the "_Impl" name). IDENTITY_HASH stands for the schema: change it with any column change, as
 * an installed database with another hash fails to open.
 */
@SuppressWarnings("unchecked")
public final class LocalDatabase_Impl extends LocalDatabase {
  private static final String IDENTITY_HASH = "3f6c0e1a9b2d4c7e8a5f1b0d2e4c6a81";

  /**
   * Volatile so that a DAO built under the lock in notificacoesDao is seen complete by threads
   * that read it without locking.
   */
  private volatile NotificacoesDao _notificacoesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version, matching version = 1 on LocalDatabase; the helper compares it
    // with the file's version to choose create or upgrade.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must equal those in onValidateSchema, or a freshly
        // created database fails its own check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notificacoes` (`id` INTEGER NOT NULL, `dataCadastro` TEXT, `dataUltimaAlteracao` TEXT, `topico` TEXT, `titulo` TEXT, `corpo` TEXT, `dados` TEXT, `entidadeRelacionada` TEXT, `idEntidadeRelacionada` INTEGER, `visto` INTEGER NOT NULL, `show` INTEGER NOT NULL, `tipo` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to a destructive migration; registered callbacks are then told
        // the data is gone.
        _db.execSQL("DROP TABLE IF EXISTS `notificacoes`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The tracker needs the open database before any LiveData query can observe the table.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Compares the table found on disk with the one Notificacao describes, column by column.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(12);
        // Arguments are name, SQL type, NOT NULL and primary-key position: id is position 1 of the
        // key, and every other column has 0, outside it.
        _columns.put("id", column("id", "INTEGER", true, 1));
        _columns.put("dataCadastro", column("dataCadastro", "TEXT", false, 0));
        _columns.put("dataUltimaAlteracao", column("dataUltimaAlteracao", "TEXT", false, 0));
        _columns.put("topico", column("topico", "TEXT", false, 0));
        _columns.put("titulo", column("titulo", "TEXT", false, 0));
        _columns.put("corpo", column("corpo", "TEXT", false, 0));
        _columns.put("dados", column("dados", "TEXT", false, 0));
        _columns.put("entidadeRelacionada", column("entidadeRelacionada", "TEXT", false, 0));
        _columns.put("idEntidadeRelacionada", column("idEntidadeRelacionada", "INTEGER", false, 0));
        // visto and show are non-null Kotlin Booleans, stored as NOT NULL INTEGER; nullable types
        // such as idEntidadeRelacionada get false.
        _columns.put("visto", column("visto", "INTEGER", true, 0));
        _columns.put("show", column("show", "INTEGER", true, 0));
        _columns.put("tipo", column("tipo", "TEXT", false, 0));
        final TableInfo _info = new TableInfo("notificacoes", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "notificacoes");
        // A difference in any column, foreign key or index makes validation fail, and Room throws
        // with this message listing both tables.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "notificacoes(com.jalrevio.old.activities.notificacao.Notificacao).\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  private static TableInfo.Column column(String name, String type, boolean notNull, int primaryKeyPosition) {
    return new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no view tables or shadow-table sets, the tracker watches notificacoes alone, the table
    // the DAO's LiveData query reads.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "notificacoes");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and vacuum all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The finally block ends the transaction even when the delete throws, so the connection is
      // not left inside it.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notificacoes`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletions into the main file. SQLite refuses VACUUM
      // inside a transaction, so it runs only when no outer one remains open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificacoesDao.class, NotificacoesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public NotificacoesDao notificacoesDao() {
    // Fast path without the lock once the DAO exists; the second null check under the lock keeps
    // two threads from each building one.
    if (_notificacoesDao != null) {
      return _notificacoesDao;
    }
    synchronized (this) {
      if (_notificacoesDao == null) {
        _notificacoesDao = new NotificacoesDao_Impl(this);
      }
      return _notificacoesDao;
    }
  }
}
