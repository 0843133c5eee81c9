/*
 * Stores, changes, removes and reads Group rows in the SQLite table group_info through a
 * RoomDatabase. The constructor builds three entity adapters and one shared statement; each holds
 * its SQL text and binds a Group's fields to it by position. Every write method opens a database
 * transaction, runs one adapter or statement, and marks the transaction successful only if that
 * call returns, so a throw rolls back the whole batch. The read methods walk a cursor and rebuild
 * Group objects field by field, turning SQL NULL in text columns into Java null. updateList and
 * syncServer run GroupDao.DefaultImpls bodies, handing them this object, inside a single
 * transaction.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sytador.qpost.database.data.Group;

/**
 * Implements GroupDao against the database passed to the constructor, and every adapter and
 * statement below is bound to that same database.
 */
@SuppressWarnings("unchecked")
public final class GroupDao_Impl implements GroupDao {
  /**
   * Database that every query, statement and transaction in this class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Writes all fourteen columns of a new row; with INSERT OR ABORT a constraint conflict makes the
   * statement throw instead of replacing or skipping the row.
   */
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  /**
   * Removes the row whose seq and user_seq both equal the given Group's values.
   */
  private final EntityDeletionOrUpdateAdapter<Group> __deletionAdapterOfGroup;

  /**
   * Rewrites every column of the row found by the Group's own seq and user_seq.
   */
  private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

  /**
   * Single reusable statement for delete(int); callers must acquire it and release it afterwards
   * so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      public String createQuery() {
        // Fourteen placeholders in table column order; bind below must fill positions 1 to 14 in
        // exactly this order or values land in the wrong columns.
        return "INSERT OR ABORT INTO `group_info` (`seq`,`user_seq`,`name`,`type`,`qid`,`creater`,`room_number`,`img_url`,`chg_dt`,`favorite_yn`,`share_yn`,`owner_yn`,`new_msg_yn`,`promotion_yn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The two int keys are bound as longs; each text field that is null goes through bindNull,
      // because bindString does not take a null value.
      public void bind(SupportSQLiteStatement stmt, Group value) {
        stmt.bindLong(1, value.getSeq());
        stmt.bindLong(2, value.getUser_seq());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getQid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQid());
        }
        if (value.getCreater() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreater());
        }
        if (value.getRoom_number() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRoom_number());
        }
        if (value.getImg_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImg_url());
        }
        if (value.getChg_dt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChg_dt());
        }
        if (value.getFavorite_yn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFavorite_yn());
        }
        if (value.getShare_yn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShare_yn());
        }
        if (value.getOwner_yn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOwner_yn());
        }
        if (value.getNew_msg_yn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNew_msg_yn());
        }
        if (value.getPromotion_yn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPromotion_yn());
        }
      }
    };
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      public String createQuery() {
        // Both keys must match, so a Group with the right seq but another user_seq deletes
        // nothing.
        return "DELETE FROM `group_info` WHERE `seq` = ? AND `user_seq` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Group value) {
        stmt.bindLong(1, value.getSeq());
        stmt.bindLong(2, value.getUser_seq());
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      public String createQuery() {
        // Sixteen placeholders: fourteen SET values followed by the two WHERE keys. Both sets come
        // from one Group, so the key columns are written back with the values they were matched
        // by, and this statement cannot move a row to a new key.
        return "UPDATE OR ABORT `group_info` SET `seq` = ?,`user_seq` = ?,`name` = ?,`type` = ?,`qid` = ?,`creater` = ?,`room_number` = ?,`img_url` = ?,`chg_dt` = ?,`favorite_yn` = ?,`share_yn` = ?,`owner_yn` = ?,`new_msg_yn` = ?,`promotion_yn` = ? WHERE `seq` = ? AND `user_seq` = ?";
      }

      // Positions 1 to 14 repeat the insert binding; positions 15 and 16 add the WHERE keys.
      public void bind(SupportSQLiteStatement stmt, Group value) {
        stmt.bindLong(1, value.getSeq());
        stmt.bindLong(2, value.getUser_seq());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getQid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQid());
        }
        if (value.getCreater() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreater());
        }
        if (value.getRoom_number() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRoom_number());
        }
        if (value.getImg_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImg_url());
        }
        if (value.getChg_dt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChg_dt());
        }
        if (value.getFavorite_yn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFavorite_yn());
        }
        if (value.getShare_yn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShare_yn());
        }
        if (value.getOwner_yn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOwner_yn());
        }
        if (value.getNew_msg_yn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNew_msg_yn());
        }
        if (value.getPromotion_yn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPromotion_yn());
        }
        // These last two bindings feed the WHERE clause, not the SET list.
        stmt.bindLong(15, value.getSeq());
        stmt.bindLong(16, value.getUser_seq());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Matches on seq alone, so rows with that seq under any user_seq are removed; rows (5, 1)
        // and (5, 2) both go on delete(5).
        String _query = "DELETE FROM group_info WHERE seq = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts every given Group in one transaction; if the third of five throws, the first two are
   * rolled back too. An empty array commits a transaction that changed nothing.
   */
  public void insert(final Group... data) {
    // Room check that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if every insert returns, and endTransaction in
      // finally then commits or rolls back.
      __insertionAdapterOfGroup.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same steps as insert, but over a List; the adapter iterates it in list order.
   */
  public void insertAll(final List<? extends Group> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroup.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one row keyed by the Group's seq and user_seq; the count of removed rows from handle
   * is discarded.
   */
  public void delete(final Group data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroup.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed Group in one transaction, so either all matching rows go or, on a throw,
   * none do.
   */
  public void deleteAll(final List<? extends Group> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroup.handleMultiple(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update statement once for each Group; a Group whose keys match no row changes nothing
   * and does not throw.
   */
  public void update(final Group... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroup.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the GroupDao.DefaultImpls body in one transaction, so if it throws midway, every row it
   * had changed is rolled back.
   */
  public void updateList(final List<Group> deleteList, final List<Group> dataList) {
    __db.beginTransaction();
    try {
      // Passes this object so the body can call the methods here while the surrounding transaction
      // stays open.
      GroupDao.DefaultImpls.updateList(GroupDao_Impl.this, deleteList, dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction wrapping as updateList, with serviceDate handed through unchanged.
   */
  public void syncServer(final List<Group> deleteList, final List<Group> dataList,
      final String serviceDate) {
    __db.beginTransaction();
    try {
      GroupDao.DefaultImpls.syncServer(GroupDao_Impl.this, deleteList, dataList, serviceDate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose seq equals key, whatever its user_seq, using the shared statement.
   */
  public void delete(final int key) {
    __db.assertNotSuspendingTransaction();
    // The key is bound before the transaction opens; binding needs only the statement, not the
    // transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, key);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; it is ignored here, so a key with
      // no row passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens in finally so the shared statement is handed back even when the delete
      // throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns every row of group_info as Group objects in cursor order, or an empty list when the
   * table is empty.
   */
  public List<Group> getAll() {
    final String _sql = "SELECT `group_info`.`seq` AS `seq`, `group_info`.`user_seq` AS `user_seq`, `group_info`.`name` AS `name`, `group_info`.`type` AS `type`, `group_info`.`qid` AS `qid`, `group_info`.`creater` AS `creater`, `group_info`.`room_number` AS `room_number`, `group_info`.`img_url` AS `img_url`, `group_info`.`chg_dt` AS `chg_dt`, `group_info`.`favorite_yn` AS `favorite_yn`, `group_info`.`share_yn` AS `share_yn`, `group_info`.`owner_yn` AS `owner_yn`, `group_info`.`new_msg_yn` AS `new_msg_yn`, `group_info`.`promotion_yn` AS `promotion_yn` FROM group_info";
    // Zero arguments because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments leave the cursor uncopied and give it no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fixed indices 0 to 13 are valid only because the SELECT above names each column explicitly
      // in that order; reordering the SELECT needs these changed too.
      final int _cursorIndexOfSeq = 0;
      final int _cursorIndexOfUserSeq = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfQid = 4;
      final int _cursorIndexOfCreater = 5;
      final int _cursorIndexOfRoomNumber = 6;
      final int _cursorIndexOfImgUrl = 7;
      final int _cursorIndexOfChgDt = 8;
      final int _cursorIndexOfFavoriteYn = 9;
      final int _cursorIndexOfShareYn = 10;
      final int _cursorIndexOfOwnerYn = 11;
      final int _cursorIndexOfNewMsgYn = 12;
      final int _cursorIndexOfPromotionYn = 13;
      // Sized from the row count so the list does not grow while filling.
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        final int _tmpSeq;
        // Both key columns are read with getInt and are never checked for NULL.
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        final int _tmpUser_seq;
        _tmpUser_seq = _cursor.getInt(_cursorIndexOfUserSeq);
        final String _tmpName;
        // A text column holding SQL NULL becomes Java null; any other value is read as a String.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpQid;
        if (_cursor.isNull(_cursorIndexOfQid)) {
          _tmpQid = null;
        } else {
          _tmpQid = _cursor.getString(_cursorIndexOfQid);
        }
        final String _tmpCreater;
        if (_cursor.isNull(_cursorIndexOfCreater)) {
          _tmpCreater = null;
        } else {
          _tmpCreater = _cursor.getString(_cursorIndexOfCreater);
        }
        final String _tmpRoom_number;
        if (_cursor.isNull(_cursorIndexOfRoomNumber)) {
          _tmpRoom_number = null;
        } else {
          _tmpRoom_number = _cursor.getString(_cursorIndexOfRoomNumber);
        }
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        final String _tmpChg_dt;
        if (_cursor.isNull(_cursorIndexOfChgDt)) {
          _tmpChg_dt = null;
        } else {
          _tmpChg_dt = _cursor.getString(_cursorIndexOfChgDt);
        }
        final String _tmpFavorite_yn;
        if (_cursor.isNull(_cursorIndexOfFavoriteYn)) {
          _tmpFavorite_yn = null;
        } else {
          _tmpFavorite_yn = _cursor.getString(_cursorIndexOfFavoriteYn);
        }
        final String _tmpShare_yn;
        if (_cursor.isNull(_cursorIndexOfShareYn)) {
          _tmpShare_yn = null;
        } else {
          _tmpShare_yn = _cursor.getString(_cursorIndexOfShareYn);
        }
        final String _tmpOwner_yn;
        if (_cursor.isNull(_cursorIndexOfOwnerYn)) {
          _tmpOwner_yn = null;
        } else {
          _tmpOwner_yn = _cursor.getString(_cursorIndexOfOwnerYn);
        }
        final String _tmpNew_msg_yn;
        if (_cursor.isNull(_cursorIndexOfNewMsgYn)) {
          _tmpNew_msg_yn = null;
        } else {
          _tmpNew_msg_yn = _cursor.getString(_cursorIndexOfNewMsgYn);
        }
        final String _tmpPromotion_yn;
        if (_cursor.isNull(_cursorIndexOfPromotionYn)) {
          _tmpPromotion_yn = null;
        } else {
          _tmpPromotion_yn = _cursor.getString(_cursorIndexOfPromotionYn);
        }
        // Argument order must match the Group constructor, which here mirrors the table's column
        // order.
        _item = new Group(_tmpSeq,_tmpUser_seq,_tmpName,_tmpType,_tmpQid,_tmpCreater,_tmpRoom_number,_tmpImg_url,_tmpChg_dt,_tmpFavorite_yn,_tmpShare_yn,_tmpOwner_yn,_tmpNew_msg_yn,_tmpPromotion_yn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows whose user_seq equals the given value. With a null user the bound NULL makes
   * user_seq = NULL never true in SQL, so the result is an empty list.
   */
  public List<Group> loadAllById(final String user) {
    final String _sql = "SELECT * FROM group_info WHERE user_seq = ?";
    // One argument slot for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    // The check runs after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so each index is looked up by name; a missing column
      // throws here before any row is read.
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_seq");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfCreater = CursorUtil.getColumnIndexOrThrow(_cursor, "creater");
      final int _cursorIndexOfRoomNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "room_number");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfChgDt = CursorUtil.getColumnIndexOrThrow(_cursor, "chg_dt");
      final int _cursorIndexOfFavoriteYn = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_yn");
      final int _cursorIndexOfShareYn = CursorUtil.getColumnIndexOrThrow(_cursor, "share_yn");
      final int _cursorIndexOfOwnerYn = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_yn");
      final int _cursorIndexOfNewMsgYn = CursorUtil.getColumnIndexOrThrow(_cursor, "new_msg_yn");
      final int _cursorIndexOfPromotionYn = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_yn");
      // As in getAll, the list is sized from the cursor row count.
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        final int _tmpUser_seq;
        _tmpUser_seq = _cursor.getInt(_cursorIndexOfUserSeq);
        final String _tmpName;
        // Same null handling as getAll: SQL NULL in a text column becomes Java null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpQid;
        if (_cursor.isNull(_cursorIndexOfQid)) {
          _tmpQid = null;
        } else {
          _tmpQid = _cursor.getString(_cursorIndexOfQid);
        }
        final String _tmpCreater;
        if (_cursor.isNull(_cursorIndexOfCreater)) {
          _tmpCreater = null;
        } else {
          _tmpCreater = _cursor.getString(_cursorIndexOfCreater);
        }
        final String _tmpRoom_number;
        if (_cursor.isNull(_cursorIndexOfRoomNumber)) {
          _tmpRoom_number = null;
        } else {
          _tmpRoom_number = _cursor.getString(_cursorIndexOfRoomNumber);
        }
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        final String _tmpChg_dt;
        if (_cursor.isNull(_cursorIndexOfChgDt)) {
          _tmpChg_dt = null;
        } else {
          _tmpChg_dt = _cursor.getString(_cursorIndexOfChgDt);
        }
        final String _tmpFavorite_yn;
        if (_cursor.isNull(_cursorIndexOfFavoriteYn)) {
          _tmpFavorite_yn = null;
        } else {
          _tmpFavorite_yn = _cursor.getString(_cursorIndexOfFavoriteYn);
        }
        final String _tmpShare_yn;
        if (_cursor.isNull(_cursorIndexOfShareYn)) {
          _tmpShare_yn = null;
        } else {
          _tmpShare_yn = _cursor.getString(_cursorIndexOfShareYn);
        }
        final String _tmpOwner_yn;
        if (_cursor.isNull(_cursorIndexOfOwnerYn)) {
          _tmpOwner_yn = null;
        } else {
          _tmpOwner_yn = _cursor.getString(_cursorIndexOfOwnerYn);
        }
        final String _tmpNew_msg_yn;
        if (_cursor.isNull(_cursorIndexOfNewMsgYn)) {
          _tmpNew_msg_yn = null;
        } else {
          _tmpNew_msg_yn = _cursor.getString(_cursorIndexOfNewMsgYn);
        }
        final String _tmpPromotion_yn;
        if (_cursor.isNull(_cursorIndexOfPromotionYn)) {
          _tmpPromotion_yn = null;
        } else {
          _tmpPromotion_yn = _cursor.getString(_cursorIndexOfPromotionYn);
        }
        // Fields are passed in the same order as in getAll.
        _item = new Group(_tmpSeq,_tmpUser_seq,_tmpName,_tmpType,_tmpQid,_tmpCreater,_tmpRoom_number,_tmpImg_url,_tmpChg_dt,_tmpFavorite_yn,_tmpShare_yn,_tmpOwner_yn,_tmpNew_msg_yn,_tmpPromotion_yn);
        _result.add(_item);
      }
      // An empty result gives an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Group for a row whose seq equals key, or null when there is none. If several rows
   * share that seq under different user_seq values, only the first one the cursor yields is read.
   */
  public Group findBySeq(final int key) {
    final String _sql = "SELECT * FROM group_info WHERE seq = ?";
    // One argument slot for the seq placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    // Same cursor options as the other reads: no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name because the query uses SELECT *.
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_seq");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfCreater = CursorUtil.getColumnIndexOrThrow(_cursor, "creater");
      final int _cursorIndexOfRoomNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "room_number");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfChgDt = CursorUtil.getColumnIndexOrThrow(_cursor, "chg_dt");
      final int _cursorIndexOfFavoriteYn = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_yn");
      final int _cursorIndexOfShareYn = CursorUtil.getColumnIndexOrThrow(_cursor, "share_yn");
      final int _cursorIndexOfOwnerYn = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_yn");
      final int _cursorIndexOfNewMsgYn = CursorUtil.getColumnIndexOrThrow(_cursor, "new_msg_yn");
      final int _cursorIndexOfPromotionYn = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_yn");
      final Group _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        final int _tmpUser_seq;
        _tmpUser_seq = _cursor.getInt(_cursorIndexOfUserSeq);
        final String _tmpName;
        // Same null handling as the list reads: SQL NULL becomes Java null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpQid;
        if (_cursor.isNull(_cursorIndexOfQid)) {
          _tmpQid = null;
        } else {
          _tmpQid = _cursor.getString(_cursorIndexOfQid);
        }
        final String _tmpCreater;
        if (_cursor.isNull(_cursorIndexOfCreater)) {
          _tmpCreater = null;
        } else {
          _tmpCreater = _cursor.getString(_cursorIndexOfCreater);
        }
        final String _tmpRoom_number;
        if (_cursor.isNull(_cursorIndexOfRoomNumber)) {
          _tmpRoom_number = null;
        } else {
          _tmpRoom_number = _cursor.getString(_cursorIndexOfRoomNumber);
        }
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        final String _tmpChg_dt;
        if (_cursor.isNull(_cursorIndexOfChgDt)) {
          _tmpChg_dt = null;
        } else {
          _tmpChg_dt = _cursor.getString(_cursorIndexOfChgDt);
        }
        final String _tmpFavorite_yn;
        if (_cursor.isNull(_cursorIndexOfFavoriteYn)) {
          _tmpFavorite_yn = null;
        } else {
          _tmpFavorite_yn = _cursor.getString(_cursorIndexOfFavoriteYn);
        }
        final String _tmpShare_yn;
        if (_cursor.isNull(_cursorIndexOfShareYn)) {
          _tmpShare_yn = null;
        } else {
          _tmpShare_yn = _cursor.getString(_cursorIndexOfShareYn);
        }
        final String _tmpOwner_yn;
        if (_cursor.isNull(_cursorIndexOfOwnerYn)) {
          _tmpOwner_yn = null;
        } else {
          _tmpOwner_yn = _cursor.getString(_cursorIndexOfOwnerYn);
        }
        final String _tmpNew_msg_yn;
        if (_cursor.isNull(_cursorIndexOfNewMsgYn)) {
          _tmpNew_msg_yn = null;
        } else {
          _tmpNew_msg_yn = _cursor.getString(_cursorIndexOfNewMsgYn);
        }
        final String _tmpPromotion_yn;
        if (_cursor.isNull(_cursorIndexOfPromotionYn)) {
          _tmpPromotion_yn = null;
        } else {
          _tmpPromotion_yn = _cursor.getString(_cursorIndexOfPromotionYn);
        }
        // Built from the first row only; any further matching rows are left unread.
        _result = new Group(_tmpSeq,_tmpUser_seq,_tmpName,_tmpType,_tmpQid,_tmpCreater,_tmpRoom_number,_tmpImg_url,_tmpChg_dt,_tmpFavorite_yn,_tmpShare_yn,_tmpOwner_yn,_tmpNew_msg_yn,_tmpPromotion_yn);
      } else {
        _result = null;
      }
      // Callers must handle a null result when no row has this seq.
      return _result;
    } finally {
      // Cursor and query are freed in finally whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty list: every column is read and written as an int or a String directly, so no type
   * converters take part.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
