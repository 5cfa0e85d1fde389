/*
 * Implements OutfitLogDao on a Room database. It maps OutfitLog rows in outfit_logs and
 * OutfitItemCrossRef rows in outfit_item_cross_ref to and from objects. Writes go through adapters
 * built once in the constructor, each pairing a fixed SQL statement with a bind method, and run
 * through DBUtil.performSuspending as suspending calls inside a transaction. Reads either run once
 * in the same way or are wrapped by FlowUtil.createFlow into Flows that query again when their
 * listed tables change. The two relation queries collect matching log ids into a LongSparseArray
 * and hand it to the private relationship fetcher, which fills each id's Item list before the logs
 * are built.
 */
package com.galnetor.app.data.local.dao;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.galnetor.app.data.local.converters.Converters;
import com.galnetor.app.data.local.entity.Item;
import com.galnetor.app.data.local.entity.ItemPriority;
import com.galnetor.app.data.local.entity.ItemStatus;
import com.galnetor.app.data.local.entity.OutfitItemCrossRef;
import com.galnetor.app.data.local.entity.OutfitLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method shares one database handle, one Converters instance and the adapters set up in the
 * constructor; all fields are final, and each call works only through the connection its lambda
 * receives.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OutfitLogDao_Impl implements OutfitLogDao {
  // Each read and write uses this to get a connection, and the Flow methods also use it to watch
  // their listed tables for changes.
  private final RoomDatabase __db;

  // Shared by all bind and read paths: fromStringList turns imageUrls into stored text,
  // toStringList rebuilds it, and toItemPriority and toItemStatus decode item columns in the
  // relation fetch.
  private final Converters __converters = new Converters();

  // Insert statement for outfit logs, reused by insertOutfitLog.
  private final EntityInsertAdapter<OutfitLog> __insertAdapterOfOutfitLog;

  // Insert statement for log-to-item pairings, reused by insertOutfitItemCrossRef.
  private final EntityInsertAdapter<OutfitItemCrossRef> __insertAdapterOfOutfitItemCrossRef;

  // Delete-by-id statement for a whole OutfitLog entity.
  private final EntityDeleteOrUpdateAdapter<OutfitLog> __deleteAdapterOfOutfitLog;

  // Delete statement that needs both ids of a pairing.
  private final EntityDeleteOrUpdateAdapter<OutfitItemCrossRef> __deleteAdapterOfOutfitItemCrossRef;

  // Full-row update for an OutfitLog, keyed on its id.
  private final EntityDeleteOrUpdateAdapter<OutfitLog> __updateAdapterOfOutfitLog;

  // Each anonymous adapter fixes its SQL text together with the order in which bind fills the
  // numbered placeholders, so a change to a column list must be mirrored in the matching bind
  // method.
  public OutfitLogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfOutfitLog = new EntityInsertAdapter<OutfitLog>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) binds NULL when the id is 0, so SQLite assigns a fresh row id, while any
        // nonzero id is inserted as given. OR ABORT makes a constraint conflict, such as a
        // repeated id, fail the statement with an exception.
        return "INSERT OR ABORT INTO `outfit_logs` (`created_at`,`id`,`date`,`image_urls`,`note`,`updated_at`) VALUES (?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OutfitLog entity) {
        // Placeholder numbers follow the column list above: 1 created_at, 2 id, 3 date, 4
        // image_urls, 5 note, 6 updated_at.
        statement.bindLong(1, entity.getCreatedAt());
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getDate());
        // A null result from the converter is stored as SQL NULL in image_urls rather than as
        // text.
        final String _tmp = __converters.fromStringList(entity.getImageUrls());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        // note is optional, and a null note becomes SQL NULL.
        if (entity.getNote() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getNote());
        }
        statement.bindLong(6, entity.getUpdatedAt());
      }
    };
    this.__insertAdapterOfOutfitItemCrossRef = new EntityInsertAdapter<OutfitItemCrossRef>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Both ids are bound exactly as given, with no nullif, and OR ABORT rejects a row that
        // breaks any constraint the table declares.
        return "INSERT OR ABORT INTO `outfit_item_cross_ref` (`item_id`,`outfit_log_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OutfitItemCrossRef entity) {
        statement.bindLong(1, entity.getItemId());
        statement.bindLong(2, entity.getOutfitLogId());
      }
    };
    this.__deleteAdapterOfOutfitLog = new EntityDeleteOrUpdateAdapter<OutfitLog>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on id only, so the other fields of the passed OutfitLog have no effect on which
        // row is removed.
        return "DELETE FROM `outfit_logs` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OutfitLog entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deleteAdapterOfOutfitItemCrossRef = new EntityDeleteOrUpdateAdapter<OutfitItemCrossRef>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Both ids must match, so only that single pairing is removed. The bind order puts
        // outfit_log_id first to follow this WHERE clause, which is the reverse of the insert
        // column order.
        return "DELETE FROM `outfit_item_cross_ref` WHERE `outfit_log_id` = ? AND `item_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OutfitItemCrossRef entity) {
        statement.bindLong(1, entity.getOutfitLogId());
        statement.bindLong(2, entity.getItemId());
      }
    };
    this.__updateAdapterOfOutfitLog = new EntityDeleteOrUpdateAdapter<OutfitLog>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column of the row whose id matches, including id itself, which is set to
        // the same value. If no row has that id, nothing is updated.
        return "UPDATE OR ABORT `outfit_logs` SET `created_at` = ?,`id` = ?,`date` = ?,`image_urls` = ?,`note` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final OutfitLog entity) {
        statement.bindLong(1, entity.getCreatedAt());
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getDate());
        final String _tmp = __converters.fromStringList(entity.getImageUrls());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        if (entity.getNote() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getNote());
        }
        statement.bindLong(6, entity.getUpdatedAt());
        // Placeholder 7 is the WHERE id. It reuses the entity's id, so the row is found and
        // rewritten under the same key.
        statement.bindLong(7, entity.getId());
      }
    };
  }

  // Seen from Java, this is a Kotlin suspend function: the Continuation carries the caller's
  // resumption, and the Object return is either the result or the coroutine suspension marker.
  @Override
  public Object insertOutfitLog(final OutfitLog outfitLog, final Continuation<? super Long> $completion) {
    // false, true means not read-only and run in a transaction. insertAndReturnId yields the row
    // id of the inserted row, which is the id SQLite assigned when the entity's id was 0.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfOutfitLog.insertAndReturnId(_connection, outfitLog);
    }, $completion);
  }

  @Override
  public Object insertOutfitItemCrossRef(final OutfitItemCrossRef crossRef,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Nothing is returned from the insert, and the call completes with Unit once the row is
      // written.
      __insertAdapterOfOutfitItemCrossRef.insert(_connection, crossRef);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteOutfitLog(final OutfitLog outfitLog, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle runs the DELETE for this one entity. When no row has that id, the call completes
      // without error.
      __deleteAdapterOfOutfitLog.handle(_connection, outfitLog);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteOutfitItemCrossRef(final OutfitItemCrossRef crossRef,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Removes one pairing inside its own write transaction, and leaves the log and item rows it
      // joins untouched.
      __deleteAdapterOfOutfitItemCrossRef.handle(_connection, crossRef);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateOutfitLog(final OutfitLog outfitLog, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Runs the UPDATE keyed on outfitLog.getId(), and callers get no count of the rows affected.
      __updateAdapterOfOutfitLog.handle(_connection, outfitLog);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<OutfitLog>> getAllOutfitLogs() {
    // Newest date first. Rows that share a date come back in no defined order.
    final String _sql = "SELECT * FROM outfit_logs ORDER BY date DESC";
    // false means the block runs outside a transaction. The Flow runs this block again whenever
    // outfit_logs changes and emits a new list, which is empty when the table is empty.
    return FlowUtil.createFlow(__db, false, new String[] {"outfit_logs"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions in the SELECT * result are looked up by name, and a missing column throws
        // rather than reading the wrong slot.
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfImageUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_urls");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final List<OutfitLog> _result = new ArrayList<OutfitLog>();
        while (_stmt.step()) {
          final OutfitLog _item;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final List<String> _tmpImageUrls;
          final String _tmp;
          // image_urls may be NULL. The raw text, or null, is passed to toStringList to rebuild
          // the list.
          if (_stmt.isNull(_columnIndexOfImageUrls)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfImageUrls);
          }
          _tmpImageUrls = __converters.toStringList(_tmp);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          // Arguments go in the order createdAt, id, date, imageUrls, note, updatedAt, which is
          // the same order the insert adapter binds them.
          _item = new OutfitLog(_tmpCreatedAt,_tmpId,_tmpDate,_tmpImageUrls,_tmpNote,_tmpUpdatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closed in finally so the prepared statement is released even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getOutfitLogById(final long id, final Continuation<? super OutfitLog> $completion) {
    final String _sql = "SELECT * FROM outfit_logs WHERE id = ?";
    // true, false means a read-only, one-shot query outside a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfImageUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_urls");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final OutfitLog _result;
        // Only the first row is read. With no match, the result is null.
        if (_stmt.step()) {
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final List<String> _tmpImageUrls;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfImageUrls)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfImageUrls);
          }
          _tmpImageUrls = __converters.toStringList(_tmp);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          _result = new OutfitLog(_tmpCreatedAt,_tmpId,_tmpDate,_tmpImageUrls,_tmpNote,_tmpUpdatedAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<OutfitLog>> getOutfitLogsByDateRange(final long startDate, final long endDate) {
    // BETWEEN includes both ends, so startDate 100 and endDate 200 return rows dated 100 through
    // 200. If startDate is greater than endDate, no row matches.
    final String _sql = "SELECT * FROM outfit_logs WHERE date BETWEEN ? AND ? ORDER BY date DESC";
    // Runs the query again with the same bound range on each change to outfit_logs, emitting a
    // fresh newest-first list.
    return FlowUtil.createFlow(__db, false, new String[] {"outfit_logs"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endDate);
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfImageUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_urls");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final List<OutfitLog> _result = new ArrayList<OutfitLog>();
        while (_stmt.step()) {
          final OutfitLog _item;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final List<String> _tmpImageUrls;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfImageUrls)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfImageUrls);
          }
          _tmpImageUrls = __converters.toStringList(_tmp);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          _item = new OutfitLog(_tmpCreatedAt,_tmpId,_tmpDate,_tmpImageUrls,_tmpNote,_tmpUpdatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<OutfitLogWithItems> getOutfitLogWithItems(final long id) {
    final String _sql = "SELECT * FROM outfit_logs WHERE id = ?";
    // true runs each query in a transaction so the log row and its items are read together.
    // outfit_item_cross_ref and items are watched as well, because a change to either alters the
    // item list.
    return FlowUtil.createFlow(__db, true, new String[] {"outfit_item_cross_ref",
        "items",
        "outfit_logs"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfImageUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_urls");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        // Keys are log ids. Each starts with an empty list so the relation fetcher knows which ids
        // to query and where to add the items it finds.
        final LongSparseArray<ArrayList<Item>> _collectionItems = new LongSparseArray<ArrayList<Item>>();
        // The first pass only gathers ids. With no matching log, the map stays empty.
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionItems.containsKey(_tmpKey)) {
            _collectionItems.put(_tmpKey, new ArrayList<Item>());
          }
        }
        // reset rewinds the statement so the second pass can step over the same rows again and
        // build objects; without it the second step would find no row.
        _stmt.reset();
        // Must run before the second pass, because it fills the lists in the map and those lists
        // are read below.
        __fetchRelationshipitemsAscomLolitaAppDataLocalEntityItem(_connection, _collectionItems);
        final OutfitLogWithItems _result;
        // The second pass reads the first row only. With no match, the emitted value is null.
        if (_stmt.step()) {
          final OutfitLog _tmpOutfitLog;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final List<String> _tmpImageUrls;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfImageUrls)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfImageUrls);
          }
          _tmpImageUrls = __converters.toStringList(_tmp);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          _tmpOutfitLog = new OutfitLog(_tmpCreatedAt,_tmpId,_tmpDate,_tmpImageUrls,_tmpNote,_tmpUpdatedAt);
          final ArrayList<Item> _tmpItemsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          // Fetched from the map by the row's own id, so a log with no pairings gets the empty
          // list put there in the first pass, not null.
          _tmpItemsCollection = _collectionItems.get(_tmpKey_1);
          _result = new OutfitLogWithItems(_tmpOutfitLog,_tmpItemsCollection);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getAllOutfitLogsList(final Continuation<? super List<OutfitLog>> $completion) {
    // Same query and ordering as getAllOutfitLogs, but read once as a suspending call instead of
    // observed.
    final String _sql = "SELECT * FROM outfit_logs ORDER BY date DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfImageUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_urls");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final List<OutfitLog> _result = new ArrayList<OutfitLog>();
        while (_stmt.step()) {
          final OutfitLog _item;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final List<String> _tmpImageUrls;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfImageUrls)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfImageUrls);
          }
          _tmpImageUrls = __converters.toStringList(_tmp);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          _item = new OutfitLog(_tmpCreatedAt,_tmpId,_tmpDate,_tmpImageUrls,_tmpNote,_tmpUpdatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getAllOutfitItemCrossRefsList(
      final Continuation<? super List<OutfitItemCrossRef>> $completion) {
    // Returns every pairing in no defined order, with columns looked up by name.
    final String _sql = "SELECT * FROM outfit_item_cross_ref";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_id");
        final int _columnIndexOfOutfitLogId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outfit_log_id");
        final List<OutfitItemCrossRef> _result = new ArrayList<OutfitItemCrossRef>();
        while (_stmt.step()) {
          final OutfitItemCrossRef _item;
          final long _tmpItemId;
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId);
          final long _tmpOutfitLogId;
          _tmpOutfitLogId = _stmt.getLong(_columnIndexOfOutfitLogId);
          _item = new OutfitItemCrossRef(_tmpItemId,_tmpOutfitLogId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getOutfitItemCrossRefsByLogId(final long logId,
      final Continuation<? super List<OutfitItemCrossRef>> $completion) {
    // All pairings for one log. An unknown logId yields an empty list.
    final String _sql = "SELECT * FROM outfit_item_cross_ref WHERE outfit_log_id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, logId);
        final int _columnIndexOfItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_id");
        final int _columnIndexOfOutfitLogId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outfit_log_id");
        final List<OutfitItemCrossRef> _result = new ArrayList<OutfitItemCrossRef>();
        while (_stmt.step()) {
          final OutfitItemCrossRef _item;
          final long _tmpItemId;
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId);
          final long _tmpOutfitLogId;
          _tmpOutfitLogId = _stmt.getLong(_columnIndexOfOutfitLogId);
          _item = new OutfitItemCrossRef(_tmpItemId,_tmpOutfitLogId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<OutfitLogItemCount>> getItemCountsByOutfitLog() {
    // Only logs that appear in outfit_item_cross_ref get a row, so a log with no items is absent
    // rather than counted as 0. COUNT(item_id) also skips NULL item_id values.
    final String _sql = "SELECT outfit_log_id, COUNT(item_id) as itemCount FROM outfit_item_cross_ref GROUP BY outfit_log_id";
    return FlowUtil.createFlow(__db, false, new String[] {"outfit_item_cross_ref"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<OutfitLogItemCount> _result = new ArrayList<OutfitLogItemCount>();
        while (_stmt.step()) {
          final OutfitLogItemCount _item;
          final long _tmpOutfitLogId;
          // Columns are read by position: 0 is outfit_log_id and 1 is itemCount, matching the
          // order of the SELECT list.
          _tmpOutfitLogId = _stmt.getLong(0);
          final int _tmpItemCount;
          // COUNT comes back as a 64-bit value and is narrowed to int by a plain cast.
          _tmpItemCount = (int) (_stmt.getLong(1));
          _item = new OutfitLogItemCount(_tmpOutfitLogId,_tmpItemCount);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getCoOccurringItemIds(final long itemId,
      final Continuation<? super List<Long>> $completion) {
    // Finds items that share at least one log with itemId, excluding itemId itself, and DISTINCT
    // folds repeats. For example, if item 5 is in log 1 with item 7 and in log 2 with items 7 and
    // 9, the result is 7 and 9, in no defined order.
    final String _sql = "SELECT DISTINCT item_id FROM outfit_item_cross_ref WHERE outfit_log_id IN (SELECT outfit_log_id FROM outfit_item_cross_ref WHERE item_id = ?) AND item_id != ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The same id fills both placeholders: the subquery's item_id and the exclusion after it.
        _stmt.bindLong(_argIndex, itemId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, itemId);
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item;
          // A NULL item_id is kept as a null element rather than dropped.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getLong(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getOutfitLogByDay(final long dayStart, final long dayEnd,
      final Continuation<? super OutfitLogWithItems> $completion) {
    // BETWEEN includes both ends, and LIMIT 1 keeps a single row. There is no ORDER BY, so when
    // several logs fall in the range, which one is returned is not defined.
    final String _sql = "SELECT * FROM outfit_logs WHERE date BETWEEN ? AND ? LIMIT 1";
    // true, true means read-only but inside a transaction, so the log query and the relation fetch
    // see the same data.
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dayStart);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, dayEnd);
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfImageUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_urls");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final LongSparseArray<ArrayList<Item>> _collectionItems = new LongSparseArray<ArrayList<Item>>();
        // Same two-pass scheme as getOutfitLogWithItems: collect the id, fetch its items, then
        // rewind and build the result, or null when no log falls in the range.
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionItems.containsKey(_tmpKey)) {
            _collectionItems.put(_tmpKey, new ArrayList<Item>());
          }
        }
        _stmt.reset();
        __fetchRelationshipitemsAscomLolitaAppDataLocalEntityItem(_connection, _collectionItems);
        final OutfitLogWithItems _result;
        if (_stmt.step()) {
          final OutfitLog _tmpOutfitLog;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final List<String> _tmpImageUrls;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfImageUrls)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfImageUrls);
          }
          _tmpImageUrls = __converters.toStringList(_tmp);
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          _tmpOutfitLog = new OutfitLog(_tmpCreatedAt,_tmpId,_tmpDate,_tmpImageUrls,_tmpNote,_tmpUpdatedAt);
          final ArrayList<Item> _tmpItemsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          _tmpItemsCollection = _collectionItems.get(_tmpKey_1);
          _result = new OutfitLogWithItems(_tmpOutfitLog,_tmpItemsCollection);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteOutfitLogById(final long id, final Continuation<? super Unit> $completion) {
    // Deletes by id without needing an entity. When nothing matches, the table is left unchanged
    // and the call still completes.
    final String _sql = "DELETE FROM outfit_logs WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // One step runs the DELETE, and no rows come back to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAllOutfitLogs(final Continuation<? super Unit> $completion) {
    // Empties outfit_logs only. This method sends no statement to outfit_item_cross_ref.
    final String _sql = "DELETE FROM outfit_logs";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAllOutfitItemCrossRefs(final Continuation<? super Unit> $completion) {
    // Removes every pairing and leaves the outfit_logs rows in place.
    final String _sql = "DELETE FROM outfit_item_cross_ref";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Reports no converters for the database to supply; the Converters used here is created directly
  // in its field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the Item rows linked to its log id through outfit_item_cross_ref.
  // Callers create the keys with empty lists first; this method only adds to them, and rows whose
  // log id is not a key are skipped.
  private void __fetchRelationshipitemsAscomLolitaAppDataLocalEntityItem(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<Item>> _map) {
    // No ids means no query, which also avoids building an IN () with zero placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Above the bind-parameter limit, RelationUtil splits the keys into batches and calls back
    // into this method for each one, so every batch takes the single-query path below.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipitemsAscomLolitaAppDataLocalEntityItem(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The order of the select list fixes the positions used below: the 18 item columns take
    // positions 0 to 17, and the junction's outfit_log_id is added last at 18. Changing this list
    // means renumbering those constants.
    _stringBuilder.append("SELECT `items`.`brand_id` AS `brand_id`,`items`.`category_id` AS `category_id`,`items`.`created_at` AS `created_at`,`items`.`description` AS `description`,`items`.`id` AS `id`,`items`.`image_url` AS `image_url`,`items`.`name` AS `name`,`items`.`priority` AS `priority`,`items`.`status` AS `status`,`items`.`coordinate_id` AS `coordinate_id`,`items`.`colors` AS `colors`,`items`.`season` AS `season`,`items`.`style` AS `style`,`items`.`size` AS `size`,`items`.`size_chart_image_url` AS `size_chart_image_url`,`items`.`location_id` AS `location_id`,`items`.`source` AS `source`,`items`.`updated_at` AS `updated_at`,_junction.`outfit_log_id` FROM `outfit_item_cross_ref` AS _junction INNER JOIN `items` ON (_junction.`item_id` = `items`.`id`) WHERE _junction.`outfit_log_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key: with 3 ids the clause becomes IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // keyAt walks the map in index order, so placeholder 1 gets the first key, placeholder 2 the
    // second, and so on.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // Column 18 carries the log id each item row belongs to. An item linked to two requested
      // logs comes back twice and is added to both lists.
      final int _itemKeyIndex = 18;
      final int _columnIndexOfBrandId = 0;
      final int _columnIndexOfCategoryId = 1;
      final int _columnIndexOfCreatedAt = 2;
      final int _columnIndexOfDescription = 3;
      final int _columnIndexOfId = 4;
      final int _columnIndexOfImageUrl = 5;
      final int _columnIndexOfName = 6;
      final int _columnIndexOfPriority = 7;
      final int _columnIndexOfStatus = 8;
      final int _columnIndexOfCoordinateId = 9;
      final int _columnIndexOfColors = 10;
      final int _columnIndexOfSeason = 11;
      final int _columnIndexOfStyle = 12;
      final int _columnIndexOfSize = 13;
      final int _columnIndexOfSizeChartImageUrl = 14;
      final int _columnIndexOfLocationId = 15;
      final int _columnIndexOfSource = 16;
      final int _columnIndexOfUpdatedAt = 17;
      while (_stmt.step()) {
        // Looks up the list for this row's log id. A key missing from the map returns null, and
        // that row is skipped.
        final ArrayList<Item> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final Item _item_1;
          final long _tmpBrandId;
          _tmpBrandId = _stmt.getLong(_columnIndexOfBrandId);
          final long _tmpCategoryId;
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final ItemPriority _tmpPriority;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPriority)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPriority);
          }
          // Priority and status are stored as text or NULL and are decoded through the converter
          // into ItemPriority and ItemStatus.
          _tmpPriority = __converters.toItemPriority(_tmp);
          final ItemStatus _tmpStatus;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus = __converters.toItemStatus(_tmp_1);
          final Long _tmpCoordinateId;
          // coordinate_id and location_id are nullable and read as boxed Long, so a NULL stays
          // null instead of becoming 0.
          if (_stmt.isNull(_columnIndexOfCoordinateId)) {
            _tmpCoordinateId = null;
          } else {
            _tmpCoordinateId = _stmt.getLong(_columnIndexOfCoordinateId);
          }
          final String _tmpColors;
          if (_stmt.isNull(_columnIndexOfColors)) {
            _tmpColors = null;
          } else {
            _tmpColors = _stmt.getText(_columnIndexOfColors);
          }
          final String _tmpSeason;
          if (_stmt.isNull(_columnIndexOfSeason)) {
            _tmpSeason = null;
          } else {
            _tmpSeason = _stmt.getText(_columnIndexOfSeason);
          }
          final String _tmpStyle;
          if (_stmt.isNull(_columnIndexOfStyle)) {
            _tmpStyle = null;
          } else {
            _tmpStyle = _stmt.getText(_columnIndexOfStyle);
          }
          final String _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getText(_columnIndexOfSize);
          }
          final String _tmpSizeChartImageUrl;
          if (_stmt.isNull(_columnIndexOfSizeChartImageUrl)) {
            _tmpSizeChartImageUrl = null;
          } else {
            _tmpSizeChartImageUrl = _stmt.getText(_columnIndexOfSizeChartImageUrl);
          }
          final Long _tmpLocationId;
          if (_stmt.isNull(_columnIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _stmt.getLong(_columnIndexOfLocationId);
          }
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          // Arguments follow select-list positions 0 to 17 in order, ending with updatedAt.
          _item_1 = new Item(_tmpBrandId,_tmpCategoryId,_tmpCreatedAt,_tmpDescription,_tmpId,_tmpImageUrl,_tmpName,_tmpPriority,_tmpStatus,_tmpCoordinateId,_tmpColors,_tmpSeason,_tmpStyle,_tmpSize,_tmpSizeChartImageUrl,_tmpLocationId,_tmpSource,_tmpUpdatedAt);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally once all rows have been read or a read has thrown.
      _stmt.close();
    }
  }
}
