/*
 * Maps GroupMatch objects to and from rows of the group_match table, where a row is identified by
 * the pair group_seq and addr_seq. The constructor builds one insertion adapter, one deletion
 * adapter, one update adapter and two reusable delete statements. Each write method opens a
 * transaction, runs one of these and marks it successful only if nothing throws, so endTransaction
 * in the finally block rolls back a failed write. syncServer and addFriendList run the interface's
 * DefaultImpls logic inside one outer transaction. Query methods copy each cursor row into a new
 * GroupMatch and always close the cursor and release the statement.
 */
package net.sytador.qpost.database.table;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.database.data.GroupMatch;

public final class GroupMatchDao_Impl implements GroupMatchDao {
  /**
   * Database that every method here opens transactions on, and that the adapters and shared
   * statements are bound to.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupMatch> __insertionAdapterOfGroupMatch;

  private final EntityDeletionOrUpdateAdapter<GroupMatch> __deletionAdapterOfGroupMatch;

  private final EntityDeletionOrUpdateAdapter<GroupMatch> __updateAdapterOfGroupMatch;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public GroupMatchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes any constraint violation throw and undo the current statement, rather than
    // replacing or skipping the row.
    this.__insertionAdapterOfGroupMatch = new EntityInsertionAdapter<GroupMatch>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `group_match` (`group_seq`,`addr_seq`,`member_status`,`chg_dt`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMatch value) {
        // Placeholders are 1-based and follow the column list order; null fields are bound as SQL
        // NULL rather than as strings.
        stmt.bindLong(1, value.getGroup_seq());
        if (value.getAddr_seq() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddr_seq());
        }
        if (value.getMember_status() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMember_status());
        }
        if (value.getChg_dt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChg_dt());
        }
      }
    };
    // Deletes by group_seq and addr_seq only, so member_status and chg_dt of the passed object
    // play no part.
    this.__deletionAdapterOfGroupMatch = new EntityDeletionOrUpdateAdapter<GroupMatch>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `group_match` WHERE `group_seq` = ? AND `addr_seq` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMatch value) {
        stmt.bindLong(1, value.getGroup_seq());
        if (value.getAddr_seq() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddr_seq());
        }
      }
    };
    this.__updateAdapterOfGroupMatch = new EntityDeletionOrUpdateAdapter<GroupMatch>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites all four columns, keys included, but the WHERE clause matches the
        // same object's keys, so the keys are rewritten with the values they already hold and only
        // member_status and chg_dt actually change.
        return "UPDATE OR ABORT `group_match` SET `group_seq` = ?,`addr_seq` = ?,`member_status` = ?,`chg_dt` = ? WHERE `group_seq` = ? AND `addr_seq` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMatch value) {
        stmt.bindLong(1, value.getGroup_seq());
        if (value.getAddr_seq() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddr_seq());
        }
        if (value.getMember_status() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMember_status());
        }
        if (value.getChg_dt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChg_dt());
        }
        // Slots 5 and 6 repeat the keys for the WHERE clause; when addr_seq is null no row
        // matches, because = NULL is never true in SQL.
        stmt.bindLong(5, value.getGroup_seq());
        if (value.getAddr_seq() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddr_seq());
        }
      }
    };
    // A shared statement is compiled once and reused: acquire hands it out, and release must
    // follow so that later calls can have it again.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_match WHERE group_seq = ? AND addr_seq = ?";
        return _query;
      }
    };
    // Removes every row of one group, whatever its addr_seq.
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_match WHERE group_seq = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GroupMatch... data) {
    // Rejects the call while a coroutine-based transaction is active, because this blocking
    // transaction must not be mixed into one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so if any row aborts, the transaction ends without success
      // and none of the rows are kept.
      __insertionAdapterOfGroupMatch.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends GroupMatch> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMatch.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupMatch data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of rows affected is discarded, so deleting a pair that is not stored does
      // nothing and raises no error.
      __deletionAdapterOfGroupMatch.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends GroupMatch> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupMatch.handleMultiple(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GroupMatch... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object updates the row with its own keys; objects whose keys match no row are passed
      // over without error.
      __updateAdapterOfGroupMatch.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void syncServer(final List<GroupMatch> deleteList, final List<GroupMatch> updateList,
      final List<GroupMatch> insertList, final String serviceDate) {
    // One transaction covers the deletes, updates and inserts, so if any step throws, the whole
    // sync is rolled back together.
    __db.beginTransaction();
    try {
      GroupMatchDao.DefaultImpls.syncServer(GroupMatchDao_Impl.this, deleteList, updateList, insertList, serviceDate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addFriendList(final int groupKey, final ArrayList<FriendInfo> addFriendList) {
    __db.beginTransaction();
    try {
      // Any DAO writes made during addFriendList share this transaction and commit or roll back as
      // a unit.
      GroupMatchDao.DefaultImpls.addFriendList(GroupMatchDao_Impl.this, groupKey, addFriendList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int groupKey, final String addressKey) {
    __db.assertNotSuspendingTransaction();
    // The arguments are bound before the transaction opens. The statement is released in finally
    // even if execution throws, so the cached statement is not left checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupKey);
    _argIndex = 2;
    // A null addressKey binds NULL, which matches no row, so nothing is deleted.
    if (addressKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, addressKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(final int groupKey) {
    __db.assertNotSuspendingTransaction();
    // Binding only groupKey deletes the group's rows for every addr_seq at once.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupKey);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public List<GroupMatch> getAll() {
    // Columns are read by fixed positions 0 to 3, matching the order of this select list, so
    // reordering the list requires changing those indices.
    final String _sql = "SELECT `group_match`.`group_seq` AS `group_seq`, `group_match`.`addr_seq` AS `addr_seq`, `group_match`.`member_status` AS `member_status`, `group_match`.`chg_dt` AS `chg_dt` FROM group_match";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count; an empty table gives an empty list, never null.
      final List<GroupMatch> _result = new ArrayList<GroupMatch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMatch _item;
        final int _tmpGroup_seq;
        _tmpGroup_seq = _cursor.getInt(0);
        final String _tmpAddr_seq;
        if (_cursor.isNull(1)) {
          _tmpAddr_seq = null;
        } else {
          _tmpAddr_seq = _cursor.getString(1);
        }
        final String _tmpMember_status;
        if (_cursor.isNull(2)) {
          _tmpMember_status = null;
        } else {
          _tmpMember_status = _cursor.getString(2);
        }
        final String _tmpChg_dt;
        if (_cursor.isNull(3)) {
          _tmpChg_dt = null;
        } else {
          _tmpChg_dt = _cursor.getString(3);
        }
        _item = new GroupMatch(_tmpGroup_seq,_tmpAddr_seq,_tmpMember_status,_tmpChg_dt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GroupMatch findBySeq(final String matchKey) {
    // Filters on addr_seq alone. Several rows can match, but only the first one SQLite returns is
    // used, and no ORDER BY decides which.
    final String _sql = "SELECT * FROM group_match WHERE addr_seq = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (matchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, matchKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * follows the table definition's order; a
      // missing column throws.
      final int _cursorIndexOfGroupSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "group_seq");
      final int _cursorIndexOfAddrSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "addr_seq");
      final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
      final int _cursorIndexOfChgDt = CursorUtil.getColumnIndexOrThrow(_cursor, "chg_dt");
      final GroupMatch _result;
      if(_cursor.moveToFirst()) {
        final int _tmpGroupSeq;
        _tmpGroupSeq = _cursor.getInt(_cursorIndexOfGroupSeq);
        final String _tmpAddrSeq;
        if (_cursor.isNull(_cursorIndexOfAddrSeq)) {
          _tmpAddrSeq = null;
        } else {
          _tmpAddrSeq = _cursor.getString(_cursorIndexOfAddrSeq);
        }
        final String _tmpMemberStatus;
        if (_cursor.isNull(_cursorIndexOfMemberStatus)) {
          _tmpMemberStatus = null;
        } else {
          _tmpMemberStatus = _cursor.getString(_cursorIndexOfMemberStatus);
        }
        final String _tmpChgDt;
        if (_cursor.isNull(_cursorIndexOfChgDt)) {
          _tmpChgDt = null;
        } else {
          _tmpChgDt = _cursor.getString(_cursorIndexOfChgDt);
        }
        _result = new GroupMatch(_tmpGroupSeq,_tmpAddrSeq,_tmpMemberStatus,_tmpChgDt);
      } else {
        // No matching row yields null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GroupMatch> findByGroupSeqs(final List<String> groupSeqList) {
    // Writes one placeholder per list entry; for example, three seqs give IN (?,?,?) and three
    // bound arguments, and an empty list gives IN (), which matches nothing.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM group_match WHERE group_seq IN (");
    final int _inputSize = groupSeqList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting by group_seq keeps each group's rows next to each other in the result.
    _stringBuilder.append(") ORDER BY group_seq");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : groupSeqList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "group_seq");
      final int _cursorIndexOfAddrSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "addr_seq");
      final int _cursorIndexOfMemberStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "member_status");
      final int _cursorIndexOfChgDt = CursorUtil.getColumnIndexOrThrow(_cursor, "chg_dt");
      final List<GroupMatch> _result = new ArrayList<GroupMatch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMatch _item_1;
        final int _tmpGroupSeq;
        _tmpGroupSeq = _cursor.getInt(_cursorIndexOfGroupSeq);
        final String _tmpAddrSeq;
        if (_cursor.isNull(_cursorIndexOfAddrSeq)) {
          _tmpAddrSeq = null;
        } else {
          _tmpAddrSeq = _cursor.getString(_cursorIndexOfAddrSeq);
        }
        final String _tmpMemberStatus;
        if (_cursor.isNull(_cursorIndexOfMemberStatus)) {
          _tmpMemberStatus = null;
        } else {
          _tmpMemberStatus = _cursor.getString(_cursorIndexOfMemberStatus);
        }
        final String _tmpChgDt;
        if (_cursor.isNull(_cursorIndexOfChgDt)) {
          _tmpChgDt = null;
        } else {
          _tmpChgDt = _cursor.getString(_cursorIndexOfChgDt);
        }
        _item_1 = new GroupMatch(_tmpGroupSeq,_tmpAddrSeq,_tmpMemberStatus,_tmpChgDt);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps directly to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
