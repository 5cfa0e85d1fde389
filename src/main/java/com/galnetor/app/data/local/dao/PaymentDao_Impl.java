/*
 * Implements PaymentDao with Room over the payments table, joining prices and items for the
 * summary queries. The write methods run as suspending calls through DBUtil.performSuspending,
 * read-write and inside a transaction: insert, update, delete, the calendar event update and
 * delete-all. The one-shot reads run the same way but read-only and without a transaction. Methods
 * that return a Flow go through FlowUtil.createFlow, which runs the query again whenever one of
 * its listed tables changes, so writes here make the matching flows emit again. Every query
 * prepares a statement on the supplied connection, binds arguments by 1-based position, steps
 * through the rows and closes the statement in a finally block.
 */
package com.galnetor.app.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.galnetor.app.data.local.converters.Converters;
import com.galnetor.app.data.local.entity.Payment;
import com.galnetor.app.data.local.entity.PaymentWithItemInfo;
import com.galnetor.app.data.local.entity.PriceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds one Converters instance and three entity adapters, all built once and reused for every
 * call. Each adapter's SQL text and its bind method must stay in step: the bind method fills the
 * placeholders by position, so reordering the column list without reordering the binds would write
 * values into the wrong columns.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class PaymentDao_Impl implements PaymentDao {
  // The database that every operation runs against. Connections are never held here; DBUtil and
  // FlowUtil acquire one per call and hand it to the lambda.
  private final RoomDatabase __db;

  // Used only by the two PaymentWithItemInfo queries, to turn the text stored in pr.type into a
  // PriceType. The Payment mappings need no converter because every payments column is read as a
  // number or as null.
  private final Converters __converters = new Converters();

  // Inserts a whole Payment and reports the new row id. Used by insertPayment.
  private final EntityInsertAdapter<Payment> __insertAdapterOfPayment;

  // Deletes a Payment by matching only its id, so every other field of the passed entity is
  // ignored.
  private final EntityDeleteOrUpdateAdapter<Payment> __deleteAdapterOfPayment;

  // Rewrites every column of the row whose id equals the entity's id. Used by updatePayment.
  private final EntityDeleteOrUpdateAdapter<Payment> __updateAdapterOfPayment;

  // Builds the three adapters up front so their SQL strings and bind logic are not recreated on
  // each insert, update or delete.
  public PaymentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPayment = new EntityInsertAdapter<Payment>() {
      @Override
      protected @NonNull String createQuery() {
        // With OR ABORT, a constraint violation such as a duplicate id or a price_id that breaks a
        // foreign key aborts the statement and surfaces as an exception from the insert. nullif(?,
        // 0) turns an id of 0 into NULL, so an unsaved Payment with id 0 gets its key from the
        // database instead of being stored as row 0.
        return "INSERT OR ABORT INTO `payments` (`amount`,`calendar_event_id`,`created_at`,`custom_reminder_days`,`due_date`,`is_paid`,`id`,`paid_date`,`price_id`,`reminder_set`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Payment entity) {
        // Placeholder numbers 1 to 10 follow the column list above in order; amount is bound as a
        // double, everything else as a long or NULL.
        statement.bindDouble(1, entity.getAmount());
        // calendarEventId, customReminderDays and paidDate are boxed and may be null, so each is
        // checked and bound as SQL NULL rather than unboxed, which would throw.
        if (entity.getCalendarEventId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCalendarEventId());
        }
        statement.bindLong(3, entity.getCreatedAt());
        if (entity.getCustomReminderDays() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCustomReminderDays());
        }
        statement.bindLong(5, entity.getDueDate());
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The read paths
        // below treat any non-zero value as true.
        final int _tmp = entity.isPaid() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // Goes into the nullif(?, 0) slot, so 0 here means "assign a new id" while any other value
        // is inserted as given.
        statement.bindLong(7, entity.getId());
        if (entity.getPaidDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPaidDate());
        }
        statement.bindLong(9, entity.getPriceId());
        final int _tmp_1 = entity.getReminderSet() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
      }
    };
    this.__deleteAdapterOfPayment = new EntityDeleteOrUpdateAdapter<Payment>() {
      @Override
      protected @NonNull String createQuery() {
        // Affects at most the rows with a matching id; deleting an entity whose id is not in the
        // table changes nothing and raises no error.
        return "DELETE FROM `payments` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Payment entity) {
        // Only the primary key is needed, so a Payment built with just its id set is enough to
        // delete the row.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfPayment = new EntityDeleteOrUpdateAdapter<Payment>() {
      @Override
      protected @NonNull String createQuery() {
        // Placeholders 1 to 10 set the columns in the same order as the insert, and placeholder 11
        // selects the row. OR ABORT makes a constraint failure throw instead of being skipped
        // silently.
        return "UPDATE OR ABORT `payments` SET `amount` = ?,`calendar_event_id` = ?,`created_at` = ?,`custom_reminder_days` = ?,`due_date` = ?,`is_paid` = ?,`id` = ?,`paid_date` = ?,`price_id` = ?,`reminder_set` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Payment entity) {
        // The bind sequence for 1 to 10 repeats the insert adapter exactly, except that id is
        // bound directly without nullif.
        statement.bindDouble(1, entity.getAmount());
        if (entity.getCalendarEventId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCalendarEventId());
        }
        statement.bindLong(3, entity.getCreatedAt());
        if (entity.getCustomReminderDays() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCustomReminderDays());
        }
        statement.bindLong(5, entity.getDueDate());
        final int _tmp = entity.isPaid() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // The id column is set to the entity's own id, the same value used in the WHERE clause, so
        // an update never moves a row to a different key.
        statement.bindLong(7, entity.getId());
        if (entity.getPaidDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPaidDate());
        }
        statement.bindLong(9, entity.getPriceId());
        final int _tmp_1 = entity.getReminderSet() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        // Binds the WHERE id = ? placeholder; if no row has this id the update matches nothing and
        // the table is unchanged.
        statement.bindLong(11, entity.getId());
      }
    };
  }

  @Override
  public Object insertPayment(final Payment payment,
      final Continuation<? super Long> $completion) {
    // The arguments false and true mean read-write and in a transaction, so the insert commits
    // atomically and the invalidation tracker notifies flows that watch payments.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Returns the row id of the inserted row. For a Payment with id 0 this is the key the
      // database chose, which callers need because the passed object still holds 0.
      return __insertAdapterOfPayment.insertAndReturnId(_connection, payment);
    }, $completion);
  }

  @Override
  public Object deletePayment(final Payment payment,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The adapter binds the id and runs the DELETE. The result is Unit because the method
      // reports no row count.
      __deleteAdapterOfPayment.handle(_connection, payment);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updatePayment(final Payment payment,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Runs the UPDATE inside the write transaction; an entity with no matching row leaves the
      // table untouched without failing.
      __updateAdapterOfPayment.handle(_connection, payment);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<Payment>> getAllPayments() {
    // Every payment, earliest due_date first. Ties in due_date have no defined order because no
    // second sort key is given.
    final String _sql = "SELECT * FROM payments ORDER BY due_date ASC";
    // The false argument means no wrapping transaction. The table array lists only payments, so
    // this flow re-queries only after writes to that table.
    return FlowUtil.createFlow(__db, false, new String[] {"payments"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name because SELECT * returns them in table-definition order.
        // getColumnIndexOrThrow fails immediately if a column the mapping needs is missing,
        // instead of reading a wrong position.
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calendar_event_id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfCustomReminderDays = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom_reminder_days");
        final int _columnIndexOfDueDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "due_date");
        final int _columnIndexOfIsPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_paid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPaidDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paid_date");
        final int _columnIndexOfPriceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_id");
        final int _columnIndexOfReminderSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_set");
        // Starts empty, so a table with no rows emits an empty list, never null.
        final List<Payment> _result = new ArrayList<Payment>();
        while (_stmt.step()) {
          final Payment _item;
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          final Long _tmpCalendarEventId;
          // A NULL calendar_event_id becomes a null Long instead of 0, which keeps "no event"
          // distinct from an event with id 0.
          if (_stmt.isNull(_columnIndexOfCalendarEventId)) {
            _tmpCalendarEventId = null;
          } else {
            _tmpCalendarEventId = _stmt.getLong(_columnIndexOfCalendarEventId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final Integer _tmpCustomReminderDays;
          if (_stmt.isNull(_columnIndexOfCustomReminderDays)) {
            _tmpCustomReminderDays = null;
          } else {
            // The stored integer is read as a long and narrowed to int; a value beyond the int
            // range would wrap, so only int-sized day counts round-trip.
            _tmpCustomReminderDays = (int) (_stmt.getLong(_columnIndexOfCustomReminderDays));
          }
          final long _tmpDueDate;
          _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate);
          final boolean _tmpIsPaid;
          final int _tmp;
          // is_paid is read as a number and any non-zero value counts as paid. For example, 1
          // becomes true and 0 becomes false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPaid));
          _tmpIsPaid = _tmp != 0;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpPaidDate;
          if (_stmt.isNull(_columnIndexOfPaidDate)) {
            _tmpPaidDate = null;
          } else {
            _tmpPaidDate = _stmt.getLong(_columnIndexOfPaidDate);
          }
          final long _tmpPriceId;
          _tmpPriceId = _stmt.getLong(_columnIndexOfPriceId);
          final boolean _tmpReminderSet;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfReminderSet));
          _tmpReminderSet = _tmp_1 != 0;
          // The constructor arguments follow the Payment constructor order: amount,
          // calendarEventId, createdAt, customReminderDays, dueDate, isPaid, id, paidDate,
          // priceId, reminderSet. This matches the bind order used by the adapters.
          _item = new Payment(_tmpAmount,_tmpCalendarEventId,_tmpCreatedAt,_tmpCustomReminderDays,_tmpDueDate,_tmpIsPaid,_tmpId,_tmpPaidDate,_tmpPriceId,_tmpReminderSet);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a read
        // throws partway through.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getPaymentById(final long id, final Continuation<? super Payment> $completion) {
    // One-shot lookup of a single payment by primary key.
    final String _sql = "SELECT * FROM payments WHERE id = ?";
    // The arguments true and false mean read-only with no transaction, which fits a single SELECT.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The only placeholder is the id, at position 1.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calendar_event_id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfCustomReminderDays = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom_reminder_days");
        final int _columnIndexOfDueDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "due_date");
        final int _columnIndexOfIsPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_paid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPaidDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paid_date");
        final int _columnIndexOfPriceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_id");
        final int _columnIndexOfReminderSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_set");
        final Payment _result;
        // Only the first row is read; because id is the key there is at most one.
        if (_stmt.step()) {
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          final Long _tmpCalendarEventId;
          if (_stmt.isNull(_columnIndexOfCalendarEventId)) {
            _tmpCalendarEventId = null;
          } else {
            _tmpCalendarEventId = _stmt.getLong(_columnIndexOfCalendarEventId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final Integer _tmpCustomReminderDays;
          if (_stmt.isNull(_columnIndexOfCustomReminderDays)) {
            _tmpCustomReminderDays = null;
          } else {
            _tmpCustomReminderDays = (int) (_stmt.getLong(_columnIndexOfCustomReminderDays));
          }
          final long _tmpDueDate;
          _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate);
          final boolean _tmpIsPaid;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPaid));
          _tmpIsPaid = _tmp != 0;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpPaidDate;
          if (_stmt.isNull(_columnIndexOfPaidDate)) {
            _tmpPaidDate = null;
          } else {
            _tmpPaidDate = _stmt.getLong(_columnIndexOfPaidDate);
          }
          final long _tmpPriceId;
          _tmpPriceId = _stmt.getLong(_columnIndexOfPriceId);
          final boolean _tmpReminderSet;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfReminderSet));
          _tmpReminderSet = _tmp_1 != 0;
          _result = new Payment(_tmpAmount,_tmpCalendarEventId,_tmpCreatedAt,_tmpCustomReminderDays,_tmpDueDate,_tmpIsPaid,_tmpId,_tmpPaidDate,_tmpPriceId,_tmpReminderSet);
        } else {
          // No row with that id gives null, so callers must handle a missing payment.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<Payment>> getPaymentsByPrice(final long priceId) {
    // Payments for one price id. Without ORDER BY the row order is whatever SQLite returns, so
    // callers should not rely on due-date order here.
    final String _sql = "SELECT * FROM payments WHERE price_id = ?";
    // Observes only the payments table, so this list refreshes after any payment write, even one
    // that concerns a different price.
    return FlowUtil.createFlow(__db, false, new String[] {"payments"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, priceId);
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calendar_event_id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfCustomReminderDays = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom_reminder_days");
        final int _columnIndexOfDueDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "due_date");
        final int _columnIndexOfIsPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_paid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPaidDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paid_date");
        final int _columnIndexOfPriceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_id");
        final int _columnIndexOfReminderSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_set");
        final List<Payment> _result = new ArrayList<Payment>();
        while (_stmt.step()) {
          final Payment _item;
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          final Long _tmpCalendarEventId;
          if (_stmt.isNull(_columnIndexOfCalendarEventId)) {
            _tmpCalendarEventId = null;
          } else {
            _tmpCalendarEventId = _stmt.getLong(_columnIndexOfCalendarEventId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final Integer _tmpCustomReminderDays;
          if (_stmt.isNull(_columnIndexOfCustomReminderDays)) {
            _tmpCustomReminderDays = null;
          } else {
            _tmpCustomReminderDays = (int) (_stmt.getLong(_columnIndexOfCustomReminderDays));
          }
          final long _tmpDueDate;
          _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate);
          final boolean _tmpIsPaid;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPaid));
          _tmpIsPaid = _tmp != 0;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpPaidDate;
          if (_stmt.isNull(_columnIndexOfPaidDate)) {
            _tmpPaidDate = null;
          } else {
            _tmpPaidDate = _stmt.getLong(_columnIndexOfPaidDate);
          }
          final long _tmpPriceId;
          _tmpPriceId = _stmt.getLong(_columnIndexOfPriceId);
          final boolean _tmpReminderSet;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfReminderSet));
          _tmpReminderSet = _tmp_1 != 0;
          _item = new Payment(_tmpAmount,_tmpCalendarEventId,_tmpCreatedAt,_tmpCustomReminderDays,_tmpDueDate,_tmpIsPaid,_tmpId,_tmpPaidDate,_tmpPriceId,_tmpReminderSet);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getPaymentsByPriceList(final long priceId,
      final Continuation<? super List<Payment>> $completion) {
    // Same query as getPaymentsByPrice, but it returns one snapshot through a suspending call
    // instead of a stream, and it is likewise unordered.
    final String _sql = "SELECT * FROM payments WHERE price_id = ?";
    // A read-only call with no transaction. Like the flow version, it returns an empty list when
    // the price has no payments.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, priceId);
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calendar_event_id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfCustomReminderDays = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom_reminder_days");
        final int _columnIndexOfDueDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "due_date");
        final int _columnIndexOfIsPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_paid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPaidDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paid_date");
        final int _columnIndexOfPriceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_id");
        final int _columnIndexOfReminderSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_set");
        final List<Payment> _result = new ArrayList<Payment>();
        while (_stmt.step()) {
          final Payment _item;
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          final Long _tmpCalendarEventId;
          if (_stmt.isNull(_columnIndexOfCalendarEventId)) {
            _tmpCalendarEventId = null;
          } else {
            _tmpCalendarEventId = _stmt.getLong(_columnIndexOfCalendarEventId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final Integer _tmpCustomReminderDays;
          if (_stmt.isNull(_columnIndexOfCustomReminderDays)) {
            _tmpCustomReminderDays = null;
          } else {
            _tmpCustomReminderDays = (int) (_stmt.getLong(_columnIndexOfCustomReminderDays));
          }
          final long _tmpDueDate;
          _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate);
          final boolean _tmpIsPaid;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPaid));
          _tmpIsPaid = _tmp != 0;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpPaidDate;
          if (_stmt.isNull(_columnIndexOfPaidDate)) {
            _tmpPaidDate = null;
          } else {
            _tmpPaidDate = _stmt.getLong(_columnIndexOfPaidDate);
          }
          final long _tmpPriceId;
          _tmpPriceId = _stmt.getLong(_columnIndexOfPriceId);
          final boolean _tmpReminderSet;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfReminderSet));
          _tmpReminderSet = _tmp_1 != 0;
          _item = new Payment(_tmpAmount,_tmpCalendarEventId,_tmpCreatedAt,_tmpCustomReminderDays,_tmpDueDate,_tmpIsPaid,_tmpId,_tmpPaidDate,_tmpPriceId,_tmpReminderSet);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<Payment>> getUnpaidPayments() {
    // Only rows with is_paid exactly 0, sorted by due date. A stored is_paid of 2 would be
    // excluded here even though the mapping would read it as paid.
    final String _sql = "SELECT * FROM payments WHERE is_paid = 0 ORDER BY due_date ASC";
    // Re-queried whenever the payments table changes, so marking a payment paid through
    // updatePayment removes it from the next emission.
    return FlowUtil.createFlow(__db, false, new String[] {"payments"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calendar_event_id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfCustomReminderDays = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom_reminder_days");
        final int _columnIndexOfDueDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "due_date");
        final int _columnIndexOfIsPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_paid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPaidDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paid_date");
        final int _columnIndexOfPriceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_id");
        final int _columnIndexOfReminderSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_set");
        final List<Payment> _result = new ArrayList<Payment>();
        while (_stmt.step()) {
          final Payment _item;
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          final Long _tmpCalendarEventId;
          if (_stmt.isNull(_columnIndexOfCalendarEventId)) {
            _tmpCalendarEventId = null;
          } else {
            _tmpCalendarEventId = _stmt.getLong(_columnIndexOfCalendarEventId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final Integer _tmpCustomReminderDays;
          if (_stmt.isNull(_columnIndexOfCustomReminderDays)) {
            _tmpCustomReminderDays = null;
          } else {
            _tmpCustomReminderDays = (int) (_stmt.getLong(_columnIndexOfCustomReminderDays));
          }
          final long _tmpDueDate;
          _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate);
          final boolean _tmpIsPaid;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPaid));
          _tmpIsPaid = _tmp != 0;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpPaidDate;
          if (_stmt.isNull(_columnIndexOfPaidDate)) {
            _tmpPaidDate = null;
          } else {
            _tmpPaidDate = _stmt.getLong(_columnIndexOfPaidDate);
          }
          final long _tmpPriceId;
          _tmpPriceId = _stmt.getLong(_columnIndexOfPriceId);
          final boolean _tmpReminderSet;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfReminderSet));
          _tmpReminderSet = _tmp_1 != 0;
          _item = new Payment(_tmpAmount,_tmpCalendarEventId,_tmpCreatedAt,_tmpCustomReminderDays,_tmpDueDate,_tmpIsPaid,_tmpId,_tmpPaidDate,_tmpPriceId,_tmpReminderSet);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<Payment>> getPendingReminderPayments() {
    // Unpaid payments that have a reminder set, earliest due date first. Both flags are compared
    // with exact integers, so only rows storing 0 and 1 qualify.
    final String _sql = "SELECT * FROM payments WHERE is_paid = 0 AND reminder_set = 1 ORDER BY due_date ASC";
    // Also watches only payments. Flipping reminder_set or is_paid through an update makes the row
    // enter or leave this list.
    return FlowUtil.createFlow(__db, false, new String[] {"payments"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calendar_event_id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfCustomReminderDays = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom_reminder_days");
        final int _columnIndexOfDueDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "due_date");
        final int _columnIndexOfIsPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_paid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPaidDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paid_date");
        final int _columnIndexOfPriceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_id");
        final int _columnIndexOfReminderSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_set");
        final List<Payment> _result = new ArrayList<Payment>();
        while (_stmt.step()) {
          final Payment _item;
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          final Long _tmpCalendarEventId;
          if (_stmt.isNull(_columnIndexOfCalendarEventId)) {
            _tmpCalendarEventId = null;
          } else {
            _tmpCalendarEventId = _stmt.getLong(_columnIndexOfCalendarEventId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final Integer _tmpCustomReminderDays;
          if (_stmt.isNull(_columnIndexOfCustomReminderDays)) {
            _tmpCustomReminderDays = null;
          } else {
            _tmpCustomReminderDays = (int) (_stmt.getLong(_columnIndexOfCustomReminderDays));
          }
          final long _tmpDueDate;
          _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate);
          final boolean _tmpIsPaid;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPaid));
          _tmpIsPaid = _tmp != 0;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpPaidDate;
          if (_stmt.isNull(_columnIndexOfPaidDate)) {
            _tmpPaidDate = null;
          } else {
            _tmpPaidDate = _stmt.getLong(_columnIndexOfPaidDate);
          }
          final long _tmpPriceId;
          _tmpPriceId = _stmt.getLong(_columnIndexOfPriceId);
          final boolean _tmpReminderSet;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfReminderSet));
          _tmpReminderSet = _tmp_1 != 0;
          _item = new Payment(_tmpAmount,_tmpCalendarEventId,_tmpCreatedAt,_tmpCustomReminderDays,_tmpDueDate,_tmpIsPaid,_tmpId,_tmpPaidDate,_tmpPriceId,_tmpReminderSet);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getPendingReminderPaymentsList(
      final Continuation<? super List<Payment>> $completion) {
    // Same query as getPendingReminderPayments, run once as a snapshot, for code that needs the
    // list at one moment rather than a stream.
    final String _sql = "SELECT * FROM payments WHERE is_paid = 0 AND reminder_set = 1 ORDER BY due_date ASC";
    // Read-only with no transaction; the mapping below is identical to the flow version.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calendar_event_id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfCustomReminderDays = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom_reminder_days");
        final int _columnIndexOfDueDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "due_date");
        final int _columnIndexOfIsPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_paid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPaidDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paid_date");
        final int _columnIndexOfPriceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_id");
        final int _columnIndexOfReminderSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_set");
        final List<Payment> _result = new ArrayList<Payment>();
        while (_stmt.step()) {
          final Payment _item;
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          final Long _tmpCalendarEventId;
          if (_stmt.isNull(_columnIndexOfCalendarEventId)) {
            _tmpCalendarEventId = null;
          } else {
            _tmpCalendarEventId = _stmt.getLong(_columnIndexOfCalendarEventId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final Integer _tmpCustomReminderDays;
          if (_stmt.isNull(_columnIndexOfCustomReminderDays)) {
            _tmpCustomReminderDays = null;
          } else {
            _tmpCustomReminderDays = (int) (_stmt.getLong(_columnIndexOfCustomReminderDays));
          }
          final long _tmpDueDate;
          _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate);
          final boolean _tmpIsPaid;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPaid));
          _tmpIsPaid = _tmp != 0;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpPaidDate;
          if (_stmt.isNull(_columnIndexOfPaidDate)) {
            _tmpPaidDate = null;
          } else {
            _tmpPaidDate = _stmt.getLong(_columnIndexOfPaidDate);
          }
          final long _tmpPriceId;
          _tmpPriceId = _stmt.getLong(_columnIndexOfPriceId);
          final boolean _tmpReminderSet;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfReminderSet));
          _tmpReminderSet = _tmp_1 != 0;
          _item = new Payment(_tmpAmount,_tmpCalendarEventId,_tmpCreatedAt,_tmpCustomReminderDays,_tmpDueDate,_tmpIsPaid,_tmpId,_tmpPaidDate,_tmpPriceId,_tmpReminderSet);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getPendingReminderPaymentsWithItemInfoList(
      final Continuation<? super List<PaymentWithItemInfo>> $completion) {
    // Joins each unpaid payment that has a reminder set to its price and item. The INNER JOINs
    // drop any payment whose price row, or that price's item row, is missing. Unlike the
    // date-range query, there is no filter on item status here.
    final String _sql = "\n"
            + "        SELECT p.id AS paymentId, p.amount, p.due_date AS dueDate, p.is_paid AS isPaid,\n"
            + "               p.paid_date AS paidDate, pr.id AS priceId, pr.type AS priceType, i.name AS itemName, pr.item_id AS itemId\n"
            + "        FROM payments p\n"
            + "        INNER JOIN prices pr ON p.price_id = pr.id\n"
            + "        INNER JOIN items i ON pr.item_id = i.id\n"
            + "        WHERE p.is_paid = 0 AND p.reminder_set = 1\n"
            + "        ORDER BY p.due_date ASC\n"
            + "    ";
    // A one-shot read-only call. It watches nothing, so unlike the Flow methods it is not re-run
    // when prices or items change.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<PaymentWithItemInfo> _result = new ArrayList<PaymentWithItemInfo>();
        while (_stmt.step()) {
          final PaymentWithItemInfo _item;
          final long _tmpPaymentId;
          // Columns are read by position because the SELECT lists them explicitly. Positions 0 to
          // 8 are paymentId, amount, dueDate, isPaid, paidDate, priceId, priceType, itemName and
          // itemId, so editing the SELECT list means renumbering these reads.
          _tmpPaymentId = _stmt.getLong(0);
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(1);
          final long _tmpDueDate;
          _tmpDueDate = _stmt.getLong(2);
          final boolean _tmpIsPaid;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(3));
          _tmpIsPaid = _tmp != 0;
          final Long _tmpPaidDate;
          // paid_date is nullable and checked first; in this query it is always NULL or unused,
          // because the WHERE keeps only unpaid rows.
          if (_stmt.isNull(4)) {
            _tmpPaidDate = null;
          } else {
            _tmpPaidDate = _stmt.getLong(4);
          }
          final long _tmpPriceId;
          _tmpPriceId = _stmt.getLong(5);
          final PriceType _tmpPriceType;
          final String _tmp_1;
          if (_stmt.isNull(6)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(6);
          }
          // The raw text, or null when pr.type is NULL, is handed to the converter, which decides
          // the PriceType, including for null input.
          _tmpPriceType = __converters.toPriceType(_tmp_1);
          final String _tmpItemName;
          // A NULL item name maps to a null String rather than an empty one.
          if (_stmt.isNull(7)) {
            _tmpItemName = null;
          } else {
            _tmpItemName = _stmt.getText(7);
          }
          final long _tmpItemId;
          // Position 8 is pr.item_id, read without a null check, so a NULL there would come back
          // as 0.
          _tmpItemId = _stmt.getLong(8);
          _item = new PaymentWithItemInfo(_tmpPaymentId,_tmpAmount,_tmpDueDate,_tmpIsPaid,_tmpPaidDate,_tmpPriceId,_tmpPriceType,_tmpItemName,_tmpItemId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getAllPaymentsList(final Continuation<? super List<Payment>> $completion) {
    // Snapshot version of getAllPayments, with the same ordering and mapping, returned once from a
    // suspending call.
    final String _sql = "SELECT * FROM payments ORDER BY due_date ASC";
    // Read-only and without a transaction; an empty table gives an empty list.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfCalendarEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calendar_event_id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfCustomReminderDays = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom_reminder_days");
        final int _columnIndexOfDueDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "due_date");
        final int _columnIndexOfIsPaid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_paid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPaidDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paid_date");
        final int _columnIndexOfPriceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price_id");
        final int _columnIndexOfReminderSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_set");
        final List<Payment> _result = new ArrayList<Payment>();
        while (_stmt.step()) {
          final Payment _item;
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount);
          final Long _tmpCalendarEventId;
          if (_stmt.isNull(_columnIndexOfCalendarEventId)) {
            _tmpCalendarEventId = null;
          } else {
            _tmpCalendarEventId = _stmt.getLong(_columnIndexOfCalendarEventId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final Integer _tmpCustomReminderDays;
          if (_stmt.isNull(_columnIndexOfCustomReminderDays)) {
            _tmpCustomReminderDays = null;
          } else {
            _tmpCustomReminderDays = (int) (_stmt.getLong(_columnIndexOfCustomReminderDays));
          }
          final long _tmpDueDate;
          _tmpDueDate = _stmt.getLong(_columnIndexOfDueDate);
          final boolean _tmpIsPaid;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPaid));
          _tmpIsPaid = _tmp != 0;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Long _tmpPaidDate;
          if (_stmt.isNull(_columnIndexOfPaidDate)) {
            _tmpPaidDate = null;
          } else {
            _tmpPaidDate = _stmt.getLong(_columnIndexOfPaidDate);
          }
          final long _tmpPriceId;
          _tmpPriceId = _stmt.getLong(_columnIndexOfPriceId);
          final boolean _tmpReminderSet;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfReminderSet));
          _tmpReminderSet = _tmp_1 != 0;
          _item = new Payment(_tmpAmount,_tmpCalendarEventId,_tmpCreatedAt,_tmpCustomReminderDays,_tmpDueDate,_tmpIsPaid,_tmpId,_tmpPaidDate,_tmpPriceId,_tmpReminderSet);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<PaymentWithItemInfo>> getPaymentsWithItemInfoByDateRange(final long startDate,
      final long endDate) {
    // Payments due within [startDate, endDate], joined to price and item, for items whose status
    // is OWNED or PENDING_BALANCE. BETWEEN includes both ends: with start 1000 and end 2000,
    // payments due at 1000 and at 2000 are included and one due at 2001 is not. Paid and unpaid
    // payments both appear.
    final String _sql = "\n"
            + "        SELECT p.id AS paymentId, p.amount, p.due_date AS dueDate, p.is_paid AS isPaid,\n"
            + "               p.paid_date AS paidDate, pr.id AS priceId, pr.type AS priceType, i.name AS itemName, pr.item_id AS itemId\n"
            + "        FROM payments p\n"
            + "        INNER JOIN prices pr ON p.price_id = pr.id\n"
            + "        INNER JOIN items i ON pr.item_id = i.id\n"
            + "        WHERE p.due_date BETWEEN ? AND ? AND i.status IN ('OWNED', 'PENDING_BALANCE')\n"
            + "        ORDER BY p.due_date ASC\n"
            + "    ";
    // Watches all three joined tables, so a change to an item's status or a price's type re-runs
    // the query, not only payment writes.
    return FlowUtil.createFlow(__db, false, new String[] {"payments",
        "prices", "items"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startDate);
        // The second placeholder takes endDate. Passing a startDate greater than endDate matches
        // nothing and yields an empty list.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endDate);
        final List<PaymentWithItemInfo> _result = new ArrayList<PaymentWithItemInfo>();
        while (_stmt.step()) {
          final PaymentWithItemInfo _item;
          final long _tmpPaymentId;
          _tmpPaymentId = _stmt.getLong(0);
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(1);
          final long _tmpDueDate;
          _tmpDueDate = _stmt.getLong(2);
          final boolean _tmpIsPaid;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(3));
          _tmpIsPaid = _tmp != 0;
          final Long _tmpPaidDate;
          if (_stmt.isNull(4)) {
            _tmpPaidDate = null;
          } else {
            _tmpPaidDate = _stmt.getLong(4);
          }
          final long _tmpPriceId;
          _tmpPriceId = _stmt.getLong(5);
          final PriceType _tmpPriceType;
          final String _tmp_1;
          // Same positional mapping as the reminder join: the type text goes through the converter
          // and a NULL name stays null.
          if (_stmt.isNull(6)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(6);
          }
          _tmpPriceType = __converters.toPriceType(_tmp_1);
          final String _tmpItemName;
          if (_stmt.isNull(7)) {
            _tmpItemName = null;
          } else {
            _tmpItemName = _stmt.getText(7);
          }
          final long _tmpItemId;
          _tmpItemId = _stmt.getLong(8);
          _item = new PaymentWithItemInfo(_tmpPaymentId,_tmpAmount,_tmpDueDate,_tmpIsPaid,_tmpPaidDate,_tmpPriceId,_tmpPriceType,_tmpItemName,_tmpItemId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<Double> getMonthUnpaidTotal(final long monthStart, final long monthEnd) {
    // Sums the unpaid amounts due in [monthStart, monthEnd], counting only items that are OWNED or
    // PENDING_BALANCE. SUM over no rows is NULL, and COALESCE turns that into 0.0. For example,
    // unpaid 50.0 due at monthStart and 25.5 due at monthEnd give 75.5, and a month with nothing
    // due gives 0.0.
    final String _sql = "\n"
            + "        SELECT COALESCE(SUM(p.amount), 0.0) FROM payments p\n"
            + "        INNER JOIN prices pr ON p.price_id = pr.id\n"
            + "        INNER JOIN items i ON pr.item_id = i.id\n"
            + "        WHERE p.is_paid = 0 AND p.due_date BETWEEN ? AND ? AND i.status IN ('OWNED', 'PENDING_BALANCE')\n"
            + "    ";
    // Tied to payments, prices and items, so paying a payment, changing an item's status or
    // editing a price re-emits the total.
    return FlowUtil.createFlow(__db, false, new String[] {"payments",
        "prices", "items"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, monthStart);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, monthEnd);
        final Double _result;
        // An aggregate query always returns exactly one row. Together with COALESCE this means the
        // value emitted is a number, and the null branches are not reached for this SQL.
        if (_stmt.step()) {
          final Double _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getDouble(0);
          }
          _result = _tmp;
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
  public Flow<Double> getTotalUnpaidAmount() {
    // The same unpaid sum as the monthly total, but with no date bounds, so it covers every unpaid
    // payment of an OWNED or PENDING_BALANCE item.
    final String _sql = "\n"
            + "        SELECT COALESCE(SUM(p.amount), 0.0) FROM payments p\n"
            + "        INNER JOIN prices pr ON p.price_id = pr.id\n"
            + "        INNER JOIN items i ON pr.item_id = i.id\n"
            + "        WHERE p.is_paid = 0 AND i.status IN ('OWNED', 'PENDING_BALANCE')\n"
            + "    ";
    return FlowUtil.createFlow(__db, false, new String[] {"payments",
        "prices", "items"}, (_connection) -> {
      // No arguments to bind; the single aggregate row is read at position 0.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Double _result;
        if (_stmt.step()) {
          final Double _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getDouble(0);
          }
          _result = _tmp;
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
  public Flow<Double> getOverdueAmount(final long now) {
    // Unpaid amounts due strictly before now, for OWNED or PENDING_BALANCE items. The comparison
    // is strict, so a payment due exactly at now is not yet counted as overdue.
    final String _sql = "\n"
            + "        SELECT COALESCE(SUM(p.amount), 0.0) FROM payments p\n"
            + "        INNER JOIN prices pr ON p.price_id = pr.id\n"
            + "        INNER JOIN items i ON pr.item_id = i.id\n"
            + "        WHERE p.is_paid = 0 AND p.due_date < ? AND i.status IN ('OWNED', 'PENDING_BALANCE')\n"
            + "    ";
    return FlowUtil.createFlow(__db, false, new String[] {"payments",
        "prices", "items"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The caller supplies now in the same units as due_date, so this flow does not advance by
        // itself as time passes; it re-runs only when a watched table changes.
        _stmt.bindLong(_argIndex, now);
        final Double _result;
        if (_stmt.step()) {
          final Double _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getDouble(0);
          }
          _result = _tmp;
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
  public Flow<Integer> getTotalUnpaidCount() {
    // Counts unpaid payments of OWNED or PENDING_BALANCE items; the joins drop payments whose
    // price or item row is missing.
    final String _sql = "\n"
            + "        SELECT COUNT(*) FROM payments p\n"
            + "        INNER JOIN prices pr ON p.price_id = pr.id\n"
            + "        INNER JOIN items i ON pr.item_id = i.id\n"
            + "        WHERE p.is_paid = 0 AND i.status IN ('OWNED', 'PENDING_BALANCE')\n"
            + "    ";
    return FlowUtil.createFlow(__db, false, new String[] {"payments",
        "prices", "items"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // COUNT(*) returns one non-null row, so this emits 0 when nothing matches. The long
            // result is narrowed to int.
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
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
  public Object countUnpaidBalancePaymentsForItem(final long itemId,
      final Continuation<? super Integer> $completion) {
    // Counts the item's unpaid payments whose price type is DEPOSIT_BALANCE. Only prices is
    // joined, so the item's status plays no part. A result of 0 means no such payment is still
    // open.
    final String _sql = "\n"
            + "        SELECT COUNT(*) FROM payments p\n"
            + "        INNER JOIN prices pr ON p.price_id = pr.id\n"
            + "        WHERE pr.item_id = ? AND pr.type = 'DEPOSIT_BALANCE'\n"
            + "        AND p.is_paid = 0\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the item id compared against pr.item_id. An item with no prices gives a count of
        // 0, not null.
        _stmt.bindLong(_argIndex, itemId);
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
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
  public Object getItemIdByPaymentId(final long paymentId,
      final Continuation<? super Long> $completion) {
    // Finds the item behind a payment through its price row. The result is null when the payment
    // does not exist or its price row is missing, because the INNER JOIN then returns no row.
    final String _sql = "\n"
            + "        SELECT pr.item_id FROM payments p\n"
            + "        INNER JOIN prices pr ON p.price_id = pr.id\n"
            + "        WHERE p.id = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentId);
        final Long _result;
        // At most one row is expected, since p.id is the payment key and each payment has one
        // price. Only the first row is read.
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
          }
          _result = _tmp;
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
  public Object updateCalendarEventId(final long paymentId, final Long calendarEventId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Changes only calendar_event_id and leaves the other columns of the row as they are, unlike
      // updatePayment, which rewrites the whole row.
      final String _sql = "UPDATE payments SET calendar_event_id = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null calendarEventId is stored as SQL NULL, which clears the link, and the read
        // mappings then return it as null again.
        if (calendarEventId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, calendarEventId);
        }
        _argIndex = 2;
        // Binds the target payment id; an id with no row makes the UPDATE match nothing, and no
        // error is raised.
        _stmt.bindLong(_argIndex, paymentId);
        // step runs the UPDATE. It runs inside the write transaction opened by performSuspending,
        // so flows watching payments are notified after commit.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAllPayments(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Removes every row of payments without touching prices or items. Every Flow here that
      // watches payments then emits again, with empty lists or zero totals.
      final String _sql = "DELETE FROM payments";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE; the number of removed rows is not reported to the caller.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list; the database uses this to learn which type converters this DAO needs
    // supplied.
    return Collections.emptyList();
  }
}
