/*
 * Stores and reads notification rows in the notificacoes table through Room. The DAO offers a
 * batch insert that skips conflicting rows, two updates of the visto flag (one row by id, or every
 * row), and a LiveData query that re-reads the whole table, newest id first, whenever Room's
 * invalidation tracker reports that the table changed. Dates and the notification type pass
 * through the same converter instances on write and on read, so both directions use one string
 * form. Booleans are stored as 0/1 integers. Each write method first asserts it is not inside a
 * suspending transaction, then runs its statement in its own transaction.
 */
package com.jalrevio.old.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrevio.commons.typeconverters.DateConverter;
import com.jalrevio.old.activities.notificacao.NotifiactionTypeConverter;
import com.jalrevio.old.activities.notificacao.Notificacao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class NotificacoesDao_Impl implements NotificacoesDao {
  /**
   * Database shared by every operation here; it supplies transactions, statement compilation and
   * the invalidation tracker that drives the LiveData query.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the insert once and binds each entity's twelve fields into it.
   */
  private final EntityInsertionAdapter<Notificacao> __insertionAdapterOfNotificacao;

  /**
   * One converter instance serves both the insert binding and the query mapping, so stored date
   * strings round-trip through the same pair of methods.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final NotifiactionTypeConverter __notifiactionTypeConverter = new NotifiactionTypeConverter();

  /**
   * Reusable compiled updates: each call acquires a statement, binds it, and must release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetNotificacaoVisualizada;

  private final SharedSQLiteStatement __preparedStmtOfSetTodasNotificacoesVisualizadas;

  public NotificacoesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificacao = new EntityInsertionAdapter<Notificacao>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a constraint, such as an id already present, without
        // throwing, so re-inserting an existing id leaves the stored row unchanged. Column order
        // here fixes the bind indexes 1 to 12 below.
        return "INSERT OR IGNORE INTO `notificacoes` (`id`,`dataCadastro`,`dataUltimaAlteracao`,`topico`,`titulo`,`corpo`,`dados`,`entidadeRelacionada`,`idEntidadeRelacionada`,`visto`,`show`,`tipo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notificacao value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __dateConverter.DateToString(value.getDataCadastro());
        // A null string from the converter is bound as SQL NULL instead of being passed to
        // bindString.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dateConverter.DateToString(value.getDataUltimaAlteracao());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getTopico() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTopico());
        }
        if (value.getTitulo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitulo());
        }
        if (value.getCorpo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCorpo());
        }
        if (value.getDados() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDados());
        }
        if (value.getEntidadeRelacionada() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEntidadeRelacionada());
        }
        // Nullable Integer: null is stored as NULL, so on read it stays distinct from 0.
        if (value.getIdEntidadeRelacionada() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getIdEntidadeRelacionada());
        }
        final int _tmp_2;
        // true is stored as 1 and false as 0; the query reads back any nonzero value as true.
        _tmp_2 = value.getVisto() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShow() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final String _tmp_4;
        // The enum is stored as the converter's string; a null result becomes NULL in column 12.
        _tmp_4 = __notifiactionTypeConverter.notificationTypeToString(value.getTipo());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfSetNotificacaoVisualizada = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes visto and placeholder 2 takes the id, matching the bind order in
        // setNotificacaoVisualizada.
        final String _query = "UPDATE notificacoes SET visto = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTodasNotificacoesVisualizadas = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table gets the same visto value.
        final String _query = "UPDATE notificacoes SET visto = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAllNotificacoes(final List<Notificacao> notificacoes) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row from this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificacao.insert(notificacoes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setNotificacaoVisualizada(final int idNotificacao, final boolean visto) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the finally block, so it is
    // returned even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNotificacaoVisualizada.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Example: visto=true and idNotificacao=7 run UPDATE notificacoes SET visto = 1 WHERE id = 7.
    // An id with no row changes zero rows and raises no error.
    _tmp = visto ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, idNotificacao);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNotificacaoVisualizada.release(_stmt);
    }
  }

  @Override
  public void setTodasNotificacoesVisualizadas(final boolean visto) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTodasNotificacoesVisualizadas.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = visto ? 1 : 0;
    // Only one placeholder is bound, because this statement has no id filter.
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetTodasNotificacoesVisualizadas.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Notificacao>> getNotificacoes() {
    // No arguments, hence the count of 0 passed to acquire.
    final String _sql = "SELECT * FROM notificacoes ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs this Callable again each time the notificacoes table is invalidated while the
    // LiveData is observed. The false flag means the query is not wrapped in a transaction. The
    // same _statement object is reused on every run.
    return __db.getInvalidationTracker().createLiveData(new String[] {"notificacoes"}, false, new Callable<List<Notificacao>>() {
      @Override
      public List<Notificacao> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up on each run; a missing column throws instead of reading
          // a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDataCadastro = CursorUtil.getColumnIndexOrThrow(_cursor, "dataCadastro");
          final int _cursorIndexOfDataUltimaAlteracao = CursorUtil.getColumnIndexOrThrow(_cursor, "dataUltimaAlteracao");
          final int _cursorIndexOfTopico = CursorUtil.getColumnIndexOrThrow(_cursor, "topico");
          final int _cursorIndexOfTitulo = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
          final int _cursorIndexOfCorpo = CursorUtil.getColumnIndexOrThrow(_cursor, "corpo");
          final int _cursorIndexOfDados = CursorUtil.getColumnIndexOrThrow(_cursor, "dados");
          final int _cursorIndexOfEntidadeRelacionada = CursorUtil.getColumnIndexOrThrow(_cursor, "entidadeRelacionada");
          final int _cursorIndexOfIdEntidadeRelacionada = CursorUtil.getColumnIndexOrThrow(_cursor, "idEntidadeRelacionada");
          final int _cursorIndexOfVisto = CursorUtil.getColumnIndexOrThrow(_cursor, "visto");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
          // The list is presized to the row count, so an empty table yields an empty list, not
          // null.
          final List<Notificacao> _result = new ArrayList<Notificacao>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notificacao _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Date _tmpDataCadastro;
            final String _tmp;
            // NULL columns are passed to the converter as null rather than read with getString.
            if (_cursor.isNull(_cursorIndexOfDataCadastro)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDataCadastro);
            }
            _tmpDataCadastro = __dateConverter.stringToDate(_tmp);
            final Date _tmpDataUltimaAlteracao;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDataUltimaAlteracao)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDataUltimaAlteracao);
            }
            _tmpDataUltimaAlteracao = __dateConverter.stringToDate(_tmp_1);
            final String _tmpTopico;
            if (_cursor.isNull(_cursorIndexOfTopico)) {
              _tmpTopico = null;
            } else {
              _tmpTopico = _cursor.getString(_cursorIndexOfTopico);
            }
            final String _tmpTitulo;
            if (_cursor.isNull(_cursorIndexOfTitulo)) {
              _tmpTitulo = null;
            } else {
              _tmpTitulo = _cursor.getString(_cursorIndexOfTitulo);
            }
            final String _tmpCorpo;
            if (_cursor.isNull(_cursorIndexOfCorpo)) {
              _tmpCorpo = null;
            } else {
              _tmpCorpo = _cursor.getString(_cursorIndexOfCorpo);
            }
            final String _tmpDados;
            if (_cursor.isNull(_cursorIndexOfDados)) {
              _tmpDados = null;
            } else {
              _tmpDados = _cursor.getString(_cursorIndexOfDados);
            }
            final String _tmpEntidadeRelacionada;
            if (_cursor.isNull(_cursorIndexOfEntidadeRelacionada)) {
              _tmpEntidadeRelacionada = null;
            } else {
              _tmpEntidadeRelacionada = _cursor.getString(_cursorIndexOfEntidadeRelacionada);
            }
            final Integer _tmpIdEntidadeRelacionada;
            // Reading with getInt alone would turn NULL into 0; the isNull check keeps it as a
            // null Integer.
            if (_cursor.isNull(_cursorIndexOfIdEntidadeRelacionada)) {
              _tmpIdEntidadeRelacionada = null;
            } else {
              _tmpIdEntidadeRelacionada = _cursor.getInt(_cursorIndexOfIdEntidadeRelacionada);
            }
            final boolean _tmpVisto;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVisto);
            // Any nonzero stored value maps to true, for example 1 becomes true and 0 becomes
            // false.
            _tmpVisto = _tmp_2 != 0;
            final boolean _tmpShow;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_3 != 0;
            final Notificacao.TipoNotificacao _tmpTipo;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTipo)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTipo);
            }
            // The stored string goes back through the same converter that wrote it. A NULL column
            // passes null.
            _tmpTipo = __notifiactionTypeConverter.stringToNotificationType(_tmp_4);
            // Argument order must follow the Notificacao constructor, which here mirrors the
            // table's column order.
            _item = new Notificacao(_tmpId,_tmpDataCadastro,_tmpDataUltimaAlteracao,_tmpTopico,_tmpTitulo,_tmpCorpo,_tmpDados,_tmpEntidadeRelacionada,_tmpIdEntidadeRelacionada,_tmpVisto,_tmpShow,_tmpTipo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is returned to Room's pool only when this Callable is finalized,
        // because the LiveData may rerun the query any number of times before that.
        _statement.release();
      }
    });
  }

  /**
   * Empty, because both converters are created directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
