/*
 * Stores and reads Friend rows in the SQLite table person_info through Room. Three statement
 * adapters built in the constructor turn a Friend into bound parameters for insert, delete and
 * update. The query methods turn cursor rows back into Friend objects, using the same 22 columns
 * in the same order. Each write runs inside a database transaction that commits only if
 * setTransactionSuccessful is reached, so a failing statement rolls back the whole batch.
 * Depending on the method, rows are matched by the pair addr_seq and user_seq, by addr_seq alone,
 * or by user_seq alone. syncServer wraps the interface's default logic in one outer transaction,
 * and any write method of this object that it calls nests inside that transaction.
 */
package net.sytador.qpost.database.table;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sytador.qpost.database.data.Friend;

/**
 * Implements FriendDao against person_info. The column order in the insert SQL, the bind
 * positions, the getAll index numbers and the Friend constructor arguments all follow one sequence
 * of 22 fields. Adding, removing or reordering a column means changing every one of these places
 * together, or values land in the wrong field.
 */
public final class FriendDao_Impl implements FriendDao {
    /**
     * The one database handle shared by all adapters and queries. Transactions opened on it nest,
     * which is what lets syncServer group the work of several methods.
     */
    private final RoomDatabase db;
    /**
     * Built once in the constructor and reused by insert and insertAll. It carries the INSERT text
     * and the binding of all 22 fields.
     */
    private final EntityInsertionAdapter<Friend> insertionAdapterOfFriend;
    /**
     * Used by delete and deleteAll. It binds only the two columns in its WHERE clause, so the
     * other fields of the passed Friend do not affect which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<Friend> deletionAdapterOfFriend;
    /**
     * Used by update. It rewrites all 22 columns of the row whose addr_seq and user_seq match the
     * passed Friend.
     */
    private final EntityDeletionOrUpdateAdapter<Friend> updateAdapterOfFriend;

    public FriendDao_Impl(RoomDatabase db) {
        this.db = db;
        // The adapter asks createQuery for its SQL and calls bind once per entity, so the
        // placeholder count here must equal the highest bind position, which is 22.
        this.insertionAdapterOfFriend = new EntityInsertionAdapter<Friend>(db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict, such as a duplicate key, fail the
                // statement with an exception. Because insert and insertAll run inside a
                // transaction, that exception skips setTransactionSuccessful and the whole batch
                // is rolled back, not just the conflicting row.
                return "INSERT OR ABORT INTO `person_info` (`addr_seq`,`user_seq`,`name`,`q_id`,`contacts_id`,`qpost_id`,`status`,`number`,`qnumber`,`iqnumber`,`profile_img_url`,`profile_img_path`,`favorite_yn`,`invite_yn`,`friend_tel_no_lock_yn`,`block_yn`,`reg_dt`,`chg_dt`,`stat_memo`,`gender`,`email`,`sub_tel_no`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds the fields in the same order as the column list above, with positions counted
            // from 1. Each nullable String field is bound with bindNull when it is absent, so the
            // column stores SQL NULL instead of an empty string.
            @Override
            public void bind(SupportSQLiteStatement stmt, Friend value) {
                // addr_seq may be null here, and it is stored as NULL. Later lookups by addr_seq
                // with = or IN never match a NULL value in SQL, so such a row can only be reached
                // through user_seq or getAll.
                if (value.getAddr_seq() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAddr_seq());
                }
                // user_seq comes from a primitive int, so it is never null and needs no null
                // check. It is widened to long for bindLong.
                stmt.bindLong(2, value.getUser_seq());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getQ_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getQ_id());
                }
                if (value.getContacts_id() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getContacts_id());
                }
                if (value.getQpost_id() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getQpost_id());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStatus());
                }
                if (value.getNumber() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNumber());
                }
                if (value.getQnumber() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getQnumber());
                }
                if (value.getIqnumber() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getIqnumber());
                }
                if (value.getProfile_img_url() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getProfile_img_url());
                }
                if (value.getProfile_img_path() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getProfile_img_path());
                }
                if (value.getFavorite_yn() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFavorite_yn());
                }
                if (value.getInvite_yn() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getInvite_yn());
                }
                if (value.getFriend_tel_no_lock_yn() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getFriend_tel_no_lock_yn());
                }
                if (value.getBlock_yn() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBlock_yn());
                }
                if (value.getReg_dt() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getReg_dt());
                }
                if (value.getChg_dt() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getChg_dt());
                }
                if (value.getStat_memo() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getStat_memo());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getGender());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getEmail());
                }
                if (value.getSub_tel_no() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getSub_tel_no());
                }
            }
        };
        // The deletion adapter keys only on the pair addr_seq and user_seq. Two Friend objects
        // that agree on both values delete the same row.
        this.deletionAdapterOfFriend = new EntityDeletionOrUpdateAdapter<Friend>(db) {
            @Override
            public String createQuery() {
                // Both conditions must match. A Friend whose addr_seq is null binds NULL at
                // position 1, and `addr_seq = NULL` is never true in SQL, so nothing is deleted
                // for it.
                return "DELETE FROM `person_info` WHERE `addr_seq` = ? AND `user_seq` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Friend value) {
                // Position 1 is addr_seq and position 2 is user_seq, matching the two placeholders
                // in the DELETE text.
                if (value.getAddr_seq() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAddr_seq());
                }
                stmt.bindLong(2, value.getUser_seq());
            }
        };
        // The update adapter binds 24 parameters: 22 new column values, then the two key values
        // for the WHERE clause.
        this.updateAdapterOfFriend = new EntityDeletionOrUpdateAdapter<Friend>(db) {
            @Override
            public String createQuery() {
                // OR ABORT turns a constraint conflict into an exception that rolls back the
                // surrounding update transaction. A key pair that matches no row is not an error;
                // it just updates zero rows.
                return "UPDATE OR ABORT `person_info` SET `addr_seq` = ?,`user_seq` = ?,`name` = ?,`q_id` = ?,`contacts_id` = ?,`qpost_id` = ?,`status` = ?,`number` = ?,`qnumber` = ?,`iqnumber` = ?,`profile_img_url` = ?,`profile_img_path` = ?,`favorite_yn` = ?,`invite_yn` = ?,`friend_tel_no_lock_yn` = ?,`block_yn` = ?,`reg_dt` = ?,`chg_dt` = ?,`stat_memo` = ?,`gender` = ?,`email` = ?,`sub_tel_no` = ? WHERE `addr_seq` = ? AND `user_seq` = ?";
            }

            // Positions 1 to 22 are the SET values, in the same order as the insert binding.
            // Positions 23 and 24 select the row.
            @Override
            public void bind(SupportSQLiteStatement stmt, Friend value) {
                if (value.getAddr_seq() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAddr_seq());
                }
                stmt.bindLong(2, value.getUser_seq());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getQ_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getQ_id());
                }
                if (value.getContacts_id() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getContacts_id());
                }
                if (value.getQpost_id() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getQpost_id());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStatus());
                }
                if (value.getNumber() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNumber());
                }
                if (value.getQnumber() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getQnumber());
                }
                if (value.getIqnumber() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getIqnumber());
                }
                if (value.getProfile_img_url() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getProfile_img_url());
                }
                if (value.getProfile_img_path() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getProfile_img_path());
                }
                if (value.getFavorite_yn() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFavorite_yn());
                }
                if (value.getInvite_yn() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getInvite_yn());
                }
                if (value.getFriend_tel_no_lock_yn() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getFriend_tel_no_lock_yn());
                }
                if (value.getBlock_yn() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBlock_yn());
                }
                if (value.getReg_dt() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getReg_dt());
                }
                if (value.getChg_dt() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getChg_dt());
                }
                if (value.getStat_memo() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getStat_memo());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getGender());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getEmail());
                }
                if (value.getSub_tel_no() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getSub_tel_no());
                }
                // The WHERE values come from the same Friend as the SET values. So for a Friend
                // with addr_seq "A" and user_seq 5, the statement sets addr_seq to "A" and
                // user_seq to 5 on the row where addr_seq is "A" and user_seq is 5. The key
                // columns are therefore never changed by update, and a Friend whose key was
                // altered in memory matches a different row or none.
                if (value.getAddr_seq() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getAddr_seq());
                }
                // The second copy of user_seq, bound for the WHERE clause at position 24.
                stmt.bindLong(24, value.getUser_seq());
            }
        };
    }

    /**
     * Inserts each given Friend in one transaction. If any insert aborts, none of them stay.
     */
    @Override
    public void insert(final Friend... data) {
        // Room throws here if called from a suspending transaction context. The same guard opens
        // every method except syncServer.
        db.assertNotSuspendingTransaction();
        // beginTransaction must come before the try, so that endTransaction in finally only runs
        // for a transaction that was actually opened.
        db.beginTransaction();
        try {
            insertionAdapterOfFriend.insert(data);
            // Reached only if every insert succeeded. Without it, endTransaction rolls back the
            // inserts.
            db.setTransactionSuccessful();
        } finally {
            // Runs on success and on exception. It commits when marked successful and rolls back
            // otherwise; inside an outer transaction it defers to that transaction.
            db.endTransaction();
        }
    }

    /**
     * Same as insert, but it takes a list so callers need not convert to an array. An empty list
     * opens and commits a transaction with no statements.
     */
    @Override
    public void insertAll(final List<? extends Friend> dataList) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfFriend.insert(dataList);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the row matching the Friend's addr_seq and user_seq. The count of affected rows
     * returned by handle is discarded, so a missing row passes silently.
     */
    @Override
    public void delete(final Friend data) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deletionAdapterOfFriend.handle(data);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes every listed Friend by its key pair inside one transaction, so either all matching
     * rows go or, on an exception, none do.
     */
    @Override
    public void deleteAll(final List<? extends Friend> dataList) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deletionAdapterOfFriend.handleMultiple(dataList);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Updates each Friend's row by key pair in one transaction. It never inserts, so a Friend with
     * no existing row is dropped without error.
     */
    @Override
    public void update(final Friend... data) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapterOfFriend.handleMultiple(data);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Runs the interface's default sync logic inside a single transaction.
    @Override
    public void syncServer(final List<Friend> deleteList, final List<Friend> dataList,
                           final String serviceDate) {
        // The outer transaction opened here makes the nested beginTransaction calls in insert,
        // delete and similar methods join it. A failure in any of them, or in the default logic
        // itself, rolls back everything the sync changed.
        db.beginTransaction();
        try {
            // The default implementation receives this object, so its calls back into the DAO go
            // through the transactional methods above rather than another instance.
            FriendDao.DefaultImpls.syncServer(FriendDao_Impl.this, deleteList, dataList, serviceDate);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every row of person_info as Friend objects in the order SQLite yields them. For an
     * empty table it returns an empty list, not null.
     */
    @Override
    public List<Friend> getAll() {
        // Each column is selected with an explicit alias, so column k of the result is fixed. The
        // loop below reads fixed indices 0 to 21 instead of looking up names, and those indices
        // must follow this select list.
        final String _sql = "SELECT `person_info`.`addr_seq` AS `addr_seq`, `person_info`.`user_seq` AS `user_seq`, `person_info`.`name` AS `name`, `person_info`.`q_id` AS `q_id`, `person_info`.`contacts_id` AS `contacts_id`, `person_info`.`qpost_id` AS `qpost_id`, `person_info`.`status` AS `status`, `person_info`.`number` AS `number`, `person_info`.`qnumber` AS `qnumber`, `person_info`.`iqnumber` AS `iqnumber`, `person_info`.`profile_img_url` AS `profile_img_url`, `person_info`.`profile_img_path` AS `profile_img_path`, `person_info`.`favorite_yn` AS `favorite_yn`, `person_info`.`invite_yn` AS `invite_yn`, `person_info`.`friend_tel_no_lock_yn` AS `friend_tel_no_lock_yn`, `person_info`.`block_yn` AS `block_yn`, `person_info`.`reg_dt` AS `reg_dt`, `person_info`.`chg_dt` AS `chg_dt`, `person_info`.`stat_memo` AS `stat_memo`, `person_info`.`gender` AS `gender`, `person_info`.`email` AS `email`, `person_info`.`sub_tel_no` AS `sub_tel_no` FROM person_info";
        // Takes a statement from Room's pool with zero arguments. It is handed back by release in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread and returns an open cursor. The try block that
        // follows guarantees it is closed.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // getCount presizes the list to the number of rows, so adding items does not regrow
            // it.
            final List<Friend> _result = new ArrayList<Friend>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Friend _item;
                final String _tmpAddr_seq;
                // Each String column is checked with isNull first, so a NULL column becomes a Java
                // null instead of whatever getString would give.
                if (_cursor.isNull(0)) {
                    _tmpAddr_seq = null;
                } else {
                    _tmpAddr_seq = _cursor.getString(0);
                }
                final int _tmpUser_seq;
                // user_seq is read with getInt and has no null check. A NULL in this column would
                // come back as the cursor's numeric default rather than null.
                _tmpUser_seq = _cursor.getInt(1);
                final String _tmpName;
                if (_cursor.isNull(2)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(2);
                }
                final String _tmpQ_id;
                if (_cursor.isNull(3)) {
                    _tmpQ_id = null;
                } else {
                    _tmpQ_id = _cursor.getString(3);
                }
                final String _tmpContacts_id;
                if (_cursor.isNull(4)) {
                    _tmpContacts_id = null;
                } else {
                    _tmpContacts_id = _cursor.getString(4);
                }
                final String _tmpQpost_id;
                if (_cursor.isNull(5)) {
                    _tmpQpost_id = null;
                } else {
                    _tmpQpost_id = _cursor.getString(5);
                }
                final String _tmpStatus;
                if (_cursor.isNull(6)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(6);
                }
                final String _tmpNumber;
                if (_cursor.isNull(7)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(7);
                }
                final String _tmpQnumber;
                if (_cursor.isNull(8)) {
                    _tmpQnumber = null;
                } else {
                    _tmpQnumber = _cursor.getString(8);
                }
                final String _tmpIqnumber;
                if (_cursor.isNull(9)) {
                    _tmpIqnumber = null;
                } else {
                    _tmpIqnumber = _cursor.getString(9);
                }
                final String _tmpProfile_img_url;
                if (_cursor.isNull(10)) {
                    _tmpProfile_img_url = null;
                } else {
                    _tmpProfile_img_url = _cursor.getString(10);
                }
                final String _tmpProfile_img_path;
                if (_cursor.isNull(11)) {
                    _tmpProfile_img_path = null;
                } else {
                    _tmpProfile_img_path = _cursor.getString(11);
                }
                final String _tmpFavorite_yn;
                if (_cursor.isNull(12)) {
                    _tmpFavorite_yn = null;
                } else {
                    _tmpFavorite_yn = _cursor.getString(12);
                }
                final String _tmpInvite_yn;
                if (_cursor.isNull(13)) {
                    _tmpInvite_yn = null;
                } else {
                    _tmpInvite_yn = _cursor.getString(13);
                }
                final String _tmpFriend_tel_no_lock_yn;
                if (_cursor.isNull(14)) {
                    _tmpFriend_tel_no_lock_yn = null;
                } else {
                    _tmpFriend_tel_no_lock_yn = _cursor.getString(14);
                }
                final String _tmpBlock_yn;
                if (_cursor.isNull(15)) {
                    _tmpBlock_yn = null;
                } else {
                    _tmpBlock_yn = _cursor.getString(15);
                }
                final String _tmpReg_dt;
                if (_cursor.isNull(16)) {
                    _tmpReg_dt = null;
                } else {
                    _tmpReg_dt = _cursor.getString(16);
                }
                final String _tmpChg_dt;
                if (_cursor.isNull(17)) {
                    _tmpChg_dt = null;
                } else {
                    _tmpChg_dt = _cursor.getString(17);
                }
                final String _tmpStat_memo;
                if (_cursor.isNull(18)) {
                    _tmpStat_memo = null;
                } else {
                    _tmpStat_memo = _cursor.getString(18);
                }
                final String _tmpGender;
                if (_cursor.isNull(19)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getString(19);
                }
                final String _tmpEmail;
                if (_cursor.isNull(20)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(20);
                }
                final String _tmpSub_tel_no;
                if (_cursor.isNull(21)) {
                    _tmpSub_tel_no = null;
                } else {
                    _tmpSub_tel_no = _cursor.getString(21);
                }
                // The constructor takes the 22 values in the same order as the columns are read.
                // Swapping two String arguments would compile but store each value in the wrong
                // field.
                _item = new Friend(_tmpAddr_seq, _tmpUser_seq, _tmpName, _tmpQ_id, _tmpContacts_id, _tmpQpost_id, _tmpStatus, _tmpNumber, _tmpQnumber, _tmpIqnumber, _tmpProfile_img_url, _tmpProfile_img_path, _tmpFavorite_yn, _tmpInvite_yn, _tmpFriend_tel_no_lock_yn, _tmpBlock_yn, _tmpReg_dt, _tmpChg_dt, _tmpStat_memo, _tmpGender, _tmpEmail, _tmpSub_tel_no);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled statement is released, on both the normal and
            // the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose user_seq equals user, or an empty list if there are none.
     */
    @Override
    public List<Friend> loadAllById(final int user) {
        // SELECT * leaves the column order to the table definition, so the reader below looks up
        // each index by name instead of assuming positions.
        final String _sql = "SELECT * FROM person_info WHERE user_seq = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int argument is widened to long and bound at position 1. SQL placeholders count from
        // 1.
        _statement.bindLong(_argIndex, user);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws if a column name is absent from the result. A renamed
            // or missing column fails here rather than producing wrong data.
            final int _cursorIndexOfAddrSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "addr_seq");
            final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_seq");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfQId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id");
            final int _cursorIndexOfContactsId = CursorUtil.getColumnIndexOrThrow(_cursor, "contacts_id");
            final int _cursorIndexOfQpostId = CursorUtil.getColumnIndexOrThrow(_cursor, "qpost_id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfQnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "qnumber");
            final int _cursorIndexOfIqnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "iqnumber");
            final int _cursorIndexOfProfileImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_img_url");
            final int _cursorIndexOfProfileImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_img_path");
            final int _cursorIndexOfFavoriteYn = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_yn");
            final int _cursorIndexOfInviteYn = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_yn");
            final int _cursorIndexOfFriendTelNoLockYn = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_tel_no_lock_yn");
            final int _cursorIndexOfBlockYn = CursorUtil.getColumnIndexOrThrow(_cursor, "block_yn");
            final int _cursorIndexOfRegDt = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_dt");
            final int _cursorIndexOfChgDt = CursorUtil.getColumnIndexOrThrow(_cursor, "chg_dt");
            final int _cursorIndexOfStatMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_memo");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfSubTelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_tel_no");
            // The list is sized from the row count, and each row becomes one Friend in the loop
            // below.
            final List<Friend> _result = new ArrayList<Friend>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Friend _item;
                final String _tmpAddr_seq;
                if (_cursor.isNull(_cursorIndexOfAddrSeq)) {
                    _tmpAddr_seq = null;
                } else {
                    _tmpAddr_seq = _cursor.getString(_cursorIndexOfAddrSeq);
                }
                final int _tmpUser_seq;
                _tmpUser_seq = _cursor.getInt(_cursorIndexOfUserSeq);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpQ_id;
                if (_cursor.isNull(_cursorIndexOfQId)) {
                    _tmpQ_id = null;
                } else {
                    _tmpQ_id = _cursor.getString(_cursorIndexOfQId);
                }
                final String _tmpContacts_id;
                if (_cursor.isNull(_cursorIndexOfContactsId)) {
                    _tmpContacts_id = null;
                } else {
                    _tmpContacts_id = _cursor.getString(_cursorIndexOfContactsId);
                }
                final String _tmpQpost_id;
                if (_cursor.isNull(_cursorIndexOfQpostId)) {
                    _tmpQpost_id = null;
                } else {
                    _tmpQpost_id = _cursor.getString(_cursorIndexOfQpostId);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpNumber;
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                }
                final String _tmpQnumber;
                if (_cursor.isNull(_cursorIndexOfQnumber)) {
                    _tmpQnumber = null;
                } else {
                    _tmpQnumber = _cursor.getString(_cursorIndexOfQnumber);
                }
                final String _tmpIqnumber;
                if (_cursor.isNull(_cursorIndexOfIqnumber)) {
                    _tmpIqnumber = null;
                } else {
                    _tmpIqnumber = _cursor.getString(_cursorIndexOfIqnumber);
                }
                final String _tmpProfile_img_url;
                if (_cursor.isNull(_cursorIndexOfProfileImgUrl)) {
                    _tmpProfile_img_url = null;
                } else {
                    _tmpProfile_img_url = _cursor.getString(_cursorIndexOfProfileImgUrl);
                }
                final String _tmpProfile_img_path;
                if (_cursor.isNull(_cursorIndexOfProfileImgPath)) {
                    _tmpProfile_img_path = null;
                } else {
                    _tmpProfile_img_path = _cursor.getString(_cursorIndexOfProfileImgPath);
                }
                final String _tmpFavorite_yn;
                if (_cursor.isNull(_cursorIndexOfFavoriteYn)) {
                    _tmpFavorite_yn = null;
                } else {
                    _tmpFavorite_yn = _cursor.getString(_cursorIndexOfFavoriteYn);
                }
                final String _tmpInvite_yn;
                if (_cursor.isNull(_cursorIndexOfInviteYn)) {
                    _tmpInvite_yn = null;
                } else {
                    _tmpInvite_yn = _cursor.getString(_cursorIndexOfInviteYn);
                }
                final String _tmpFriend_tel_no_lock_yn;
                if (_cursor.isNull(_cursorIndexOfFriendTelNoLockYn)) {
                    _tmpFriend_tel_no_lock_yn = null;
                } else {
                    _tmpFriend_tel_no_lock_yn = _cursor.getString(_cursorIndexOfFriendTelNoLockYn);
                }
                final String _tmpBlock_yn;
                if (_cursor.isNull(_cursorIndexOfBlockYn)) {
                    _tmpBlock_yn = null;
                } else {
                    _tmpBlock_yn = _cursor.getString(_cursorIndexOfBlockYn);
                }
                final String _tmpReg_dt;
                if (_cursor.isNull(_cursorIndexOfRegDt)) {
                    _tmpReg_dt = null;
                } else {
                    _tmpReg_dt = _cursor.getString(_cursorIndexOfRegDt);
                }
                final String _tmpChg_dt;
                if (_cursor.isNull(_cursorIndexOfChgDt)) {
                    _tmpChg_dt = null;
                } else {
                    _tmpChg_dt = _cursor.getString(_cursorIndexOfChgDt);
                }
                final String _tmpStat_memo;
                if (_cursor.isNull(_cursorIndexOfStatMemo)) {
                    _tmpStat_memo = null;
                } else {
                    _tmpStat_memo = _cursor.getString(_cursorIndexOfStatMemo);
                }
                final String _tmpGender;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getString(_cursorIndexOfGender);
                }
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpSub_tel_no;
                if (_cursor.isNull(_cursorIndexOfSubTelNo)) {
                    _tmpSub_tel_no = null;
                } else {
                    _tmpSub_tel_no = _cursor.getString(_cursorIndexOfSubTelNo);
                }
                // The same constructor order as in getAll, fed from the name-based indices.
                _item = new Friend(_tmpAddr_seq, _tmpUser_seq, _tmpName, _tmpQ_id, _tmpContacts_id, _tmpQpost_id, _tmpStatus, _tmpNumber, _tmpQnumber, _tmpIqnumber, _tmpProfile_img_url, _tmpProfile_img_path, _tmpFavorite_yn, _tmpInvite_yn, _tmpFriend_tel_no_lock_yn, _tmpBlock_yn, _tmpReg_dt, _tmpChg_dt, _tmpStat_memo, _tmpGender, _tmpEmail, _tmpSub_tel_no);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one Friend by addr_seq and returns the first matching row, or null when none match.
     */
    @Override
    public Friend findBySeq(final String key) {
        final String _sql = "SELECT * FROM person_info WHERE addr_seq = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key is bound as NULL. Because `addr_seq = NULL` is never true in SQL, a null key
        // always gives a null result, even if rows with a NULL addr_seq exist.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfAddrSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "addr_seq");
            final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_seq");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfQId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id");
            final int _cursorIndexOfContactsId = CursorUtil.getColumnIndexOrThrow(_cursor, "contacts_id");
            final int _cursorIndexOfQpostId = CursorUtil.getColumnIndexOrThrow(_cursor, "qpost_id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfQnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "qnumber");
            final int _cursorIndexOfIqnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "iqnumber");
            final int _cursorIndexOfProfileImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_img_url");
            final int _cursorIndexOfProfileImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_img_path");
            final int _cursorIndexOfFavoriteYn = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_yn");
            final int _cursorIndexOfInviteYn = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_yn");
            final int _cursorIndexOfFriendTelNoLockYn = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_tel_no_lock_yn");
            final int _cursorIndexOfBlockYn = CursorUtil.getColumnIndexOrThrow(_cursor, "block_yn");
            final int _cursorIndexOfRegDt = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_dt");
            final int _cursorIndexOfChgDt = CursorUtil.getColumnIndexOrThrow(_cursor, "chg_dt");
            final int _cursorIndexOfStatMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_memo");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfSubTelNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_tel_no");
            final Friend _result;
            // Only the first row is read. If several rows share the addr_seq, for example one per
            // user_seq, the others are ignored and which one comes first is left to SQLite.
            if (_cursor.moveToFirst()) {
                final String _tmpAddr_seq;
                if (_cursor.isNull(_cursorIndexOfAddrSeq)) {
                    _tmpAddr_seq = null;
                } else {
                    _tmpAddr_seq = _cursor.getString(_cursorIndexOfAddrSeq);
                }
                final int _tmpUser_seq;
                _tmpUser_seq = _cursor.getInt(_cursorIndexOfUserSeq);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpQ_id;
                if (_cursor.isNull(_cursorIndexOfQId)) {
                    _tmpQ_id = null;
                } else {
                    _tmpQ_id = _cursor.getString(_cursorIndexOfQId);
                }
                final String _tmpContacts_id;
                if (_cursor.isNull(_cursorIndexOfContactsId)) {
                    _tmpContacts_id = null;
                } else {
                    _tmpContacts_id = _cursor.getString(_cursorIndexOfContactsId);
                }
                final String _tmpQpost_id;
                if (_cursor.isNull(_cursorIndexOfQpostId)) {
                    _tmpQpost_id = null;
                } else {
                    _tmpQpost_id = _cursor.getString(_cursorIndexOfQpostId);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpNumber;
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                }
                final String _tmpQnumber;
                if (_cursor.isNull(_cursorIndexOfQnumber)) {
                    _tmpQnumber = null;
                } else {
                    _tmpQnumber = _cursor.getString(_cursorIndexOfQnumber);
                }
                final String _tmpIqnumber;
                if (_cursor.isNull(_cursorIndexOfIqnumber)) {
                    _tmpIqnumber = null;
                } else {
                    _tmpIqnumber = _cursor.getString(_cursorIndexOfIqnumber);
                }
                final String _tmpProfile_img_url;
                if (_cursor.isNull(_cursorIndexOfProfileImgUrl)) {
                    _tmpProfile_img_url = null;
                } else {
                    _tmpProfile_img_url = _cursor.getString(_cursorIndexOfProfileImgUrl);
                }
                final String _tmpProfile_img_path;
                if (_cursor.isNull(_cursorIndexOfProfileImgPath)) {
                    _tmpProfile_img_path = null;
                } else {
                    _tmpProfile_img_path = _cursor.getString(_cursorIndexOfProfileImgPath);
                }
                final String _tmpFavorite_yn;
                if (_cursor.isNull(_cursorIndexOfFavoriteYn)) {
                    _tmpFavorite_yn = null;
                } else {
                    _tmpFavorite_yn = _cursor.getString(_cursorIndexOfFavoriteYn);
                }
                final String _tmpInvite_yn;
                if (_cursor.isNull(_cursorIndexOfInviteYn)) {
                    _tmpInvite_yn = null;
                } else {
                    _tmpInvite_yn = _cursor.getString(_cursorIndexOfInviteYn);
                }
                final String _tmpFriend_tel_no_lock_yn;
                if (_cursor.isNull(_cursorIndexOfFriendTelNoLockYn)) {
                    _tmpFriend_tel_no_lock_yn = null;
                } else {
                    _tmpFriend_tel_no_lock_yn = _cursor.getString(_cursorIndexOfFriendTelNoLockYn);
                }
                final String _tmpBlock_yn;
                if (_cursor.isNull(_cursorIndexOfBlockYn)) {
                    _tmpBlock_yn = null;
                } else {
                    _tmpBlock_yn = _cursor.getString(_cursorIndexOfBlockYn);
                }
                final String _tmpReg_dt;
                if (_cursor.isNull(_cursorIndexOfRegDt)) {
                    _tmpReg_dt = null;
                } else {
                    _tmpReg_dt = _cursor.getString(_cursorIndexOfRegDt);
                }
                final String _tmpChg_dt;
                if (_cursor.isNull(_cursorIndexOfChgDt)) {
                    _tmpChg_dt = null;
                } else {
                    _tmpChg_dt = _cursor.getString(_cursorIndexOfChgDt);
                }
                final String _tmpStat_memo;
                if (_cursor.isNull(_cursorIndexOfStatMemo)) {
                    _tmpStat_memo = null;
                } else {
                    _tmpStat_memo = _cursor.getString(_cursorIndexOfStatMemo);
                }
                final String _tmpGender;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getString(_cursorIndexOfGender);
                }
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpSub_tel_no;
                if (_cursor.isNull(_cursorIndexOfSubTelNo)) {
                    _tmpSub_tel_no = null;
                } else {
                    _tmpSub_tel_no = _cursor.getString(_cursorIndexOfSubTelNo);
                }
                _result = new Friend(_tmpAddr_seq, _tmpUser_seq, _tmpName, _tmpQ_id, _tmpContacts_id, _tmpQpost_id, _tmpStatus, _tmpNumber, _tmpQnumber, _tmpIqnumber, _tmpProfile_img_url, _tmpProfile_img_path, _tmpFavorite_yn, _tmpInvite_yn, _tmpFriend_tel_no_lock_yn, _tmpBlock_yn, _tmpReg_dt, _tmpChg_dt, _tmpStat_memo, _tmpGender, _tmpEmail, _tmpSub_tel_no);
            } else {
                // No matching row leads here. Callers must handle a null return.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes all rows whose addr_seq is in keys, using one statement whose placeholder count is
     * built from the list size. The user_seq column is not part of the condition.
     */
    @Override
    public void deleteList(final List<String> keys) {
        db.assertNotSuspendingTransaction();
        // The SQL is assembled per call because the number of placeholders depends on keys, so it
        // cannot be a fixed shared statement.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM person_info WHERE addr_seq IN (");
        final int _inputSize = keys.size();
        // Appends one placeholder per key, separated by commas. For example, 3 keys give "DELETE
        // FROM person_info WHERE addr_seq IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled before the transaction opens. The binding loop below must fill exactly as many
        // positions as placeholders were appended.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds keys in list order to positions 1, 2, 3 and so on. A null entry is bound as NULL,
        // which matches no row in an IN list.
        for (String _item : keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The single DELETE runs in its own transaction. Inside syncServer it nests in the outer
        // one instead.
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rewrites three columns on every row whose addr_seq is in keys, leaving all other columns as
     * they are. It works the same way as deleteList, with dynamic placeholders and one statement.
     */
    @Override
    public void updateBuddyOnly(final List<String> keys) {
        db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The three new values are written into the SQL as literals rather than bound. Only the
        // keys are parameters, so the placeholder count equals keys.size().
        _stringBuilder.append("UPDATE person_info SET status = 'BO', number = '', invite_yn = 'N' WHERE addr_seq IN (");
        final int _inputSize = keys.size();
        // As in deleteList, 2 keys would give "... WHERE addr_seq IN (?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        db.beginTransaction();
        try {
            // The count of rows changed is discarded, so keys that match nothing pass silently.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Every column maps to a String or an int, which SQLite stores directly, so this DAO declares
     * no type converters and returns an empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
