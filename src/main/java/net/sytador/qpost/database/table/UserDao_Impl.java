/*
 * Stores and reads User records in the SQLite table user_master through the Room library,
 * implementing UserDao. The constructor builds two reusable adapters over the shared RoomDatabase.
 * One binds all thirty User fields into an INSERT, and the other binds only user_seq into a
 * DELETE; insertAll and delete each run theirs inside a transaction. The three read methods take a
 * pooled RoomSQLiteQuery, run it with DBUtil.query and copy each row's thirty columns into a new
 * User through its setters. They then close the cursor and release the query in a finally block.
 * In both directions a SQL NULL and a null field map onto each other, so no column gets a default
 * value here.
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

import net.sytador.qpost.database.data.User;

/**
 * The three final fields are set once in the constructor, and every method only reads them.
 */
public final class UserDao_Impl implements UserDao {
  /**
   * Every query and transaction runs on this database. Both adapters are built with this same
   * instance, so writes made through them take part in the transactions that insertAll and delete
   * open on it.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert: it takes its SQL from createQuery and, for each User, calls bind to
   * fill the thirty parameters before executing.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Used only for deletion. It binds a single parameter, the entity's user_seq, so a User needs no
   * other field set to be deleted.
   */
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  /**
   * Both adapters are created once here and kept in final fields, so each later call to insertAll
   * or delete reuses them rather than describing a statement again.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The column list and the thirty placeholders must stay in the same order as the bind
        // indices below: position 1 is user_seq, position 10 is q_id and position 30 is buyer_gr.
        // With OR ABORT, a row that breaks a table constraint makes SQLite undo that one statement
        // and report an error, which surfaces as an exception out of insert.
        return "INSERT OR ABORT INTO `user_master` (`user_seq`,`login_id`,`passwd`,`cert_hp_no`,`hp_no`,`nation_cd`,`svc_nation_cd`,`main_qid`,`qid`,`q_id`,`sub_qid`,`profile_img_path`,`profile_img_url`,`cust_no`,`cust_nm`,`main_cust_no`,`qphone_no`,`uuid`,`operator_yn`,`email`,`first_regist_yn`,`q_id_none_device`,`keep_login`,`stat_memo`,`upload_local_contacts`,`last_chg_dt`,`iqp_number`,`gender`,`qpost_id`,`buyer_gr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // user_seq is a boxed Integer, so it can be null. Null becomes SQL NULL, and any other
        // value is widened to long by bindLong.
        if (value.getUser_seq() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUser_seq());
        }
        // The same null test guards every string parameter: a null field is bound with bindNull,
        // and bindString only ever receives non-null text.
        if (value.getLogin_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogin_id());
        }
        if (value.getPasswd() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPasswd());
        }
        if (value.getCert_hp_no() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCert_hp_no());
        }
        if (value.getHp_no() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHp_no());
        }
        if (value.getNation_cd() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNation_cd());
        }
        if (value.getSvc_nation_cd() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSvc_nation_cd());
        }
        if (value.getMain_qid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMain_qid());
        }
        // qid (parameter 9) and q_id (parameter 10) are two separate columns with separate
        // getters. Swapping these two blocks would store each value in the other column, and no
        // error would be raised.
        if (value.getQid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQid());
        }
        if (value.getQ_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQ_id());
        }
        if (value.getSub_qid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSub_qid());
        }
        if (value.getProfile_img_path() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProfile_img_path());
        }
        if (value.getProfile_img_url() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProfile_img_url());
        }
        // cust_no and main_cust_no, parameters 14 and 16, are separate text columns, with cust_nm
        // between them at 15. Their order here must follow createQuery exactly.
        if (value.getCust_no() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCust_no());
        }
        if (value.getCust_nm() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCust_nm());
        }
        if (value.getMain_cust_no() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMain_cust_no());
        }
        if (value.getQphone_no() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQphone_no());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUuid());
        }
        if (value.getOperator_yn() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOperator_yn());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEmail());
        }
        if (value.getFirst_regist_yn() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFirst_regist_yn());
        }
        if (value.getQ_id_none_device() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getQ_id_none_device());
        }
        if (value.getKeep_login() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getKeep_login());
        }
        if (value.getStat_memo() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStat_memo());
        }
        if (value.getUpload_local_contacts() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUpload_local_contacts());
        }
        // last_chg_dt is bound as text, like every column except user_seq, so the User's string is
        // stored in whatever format it holds.
        if (value.getLast_chg_dt() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLast_chg_dt());
        }
        if (value.getIqp_number() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getIqp_number());
        }
        // gender, parameter 28, is taken as any string; this method enforces no set of allowed
        // values.
        if (value.getGender() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getGender());
        }
        if (value.getQpost_id() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getQpost_id());
        }
        // Parameter 30 is the last. To add a column, add a name and a placeholder in createQuery
        // and a block here with the next index, 31.
        if (value.getBuyer_gr() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getBuyer_gr());
        }
      }
    };
    // Built like the insertion adapter, but its statement only identifies the row to remove.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Only user_seq decides which row is removed. The other twenty-nine fields of the passed
        // User are ignored, so a User holding outdated data still deletes the row with its
        // user_seq.
        return "DELETE FROM `user_master` WHERE `user_seq` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // When user_seq is null, the condition becomes user_seq = NULL, which is never true in
        // SQL. No row is deleted and no error is raised.
        if (value.getUser_seq() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUser_seq());
        }
      }
    };
  }

  /**
   * All users are inserted in one transaction, in array order. If any insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the rows this call already
   * inserted, so the batch is stored whole or not at all. An empty call inserts nothing and
   * commits an empty transaction. If the caller already holds a transaction on __db, this one
   * nests inside it and the outer one decides the final commit. assertNotSuspendingTransaction
   * throws when the thread is inside a transaction opened through Room's coroutine API.
   */
  @Override
  public void insertAll(final User... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert binds and executes the shared statement once for each element.
      __insertionAdapterOfUser.insert(users);
      // Reached only when every insert returned normally; it marks the transaction for commit.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exception alike. It commits when the transaction was marked and
      // rolls back otherwise, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose user_seq matches, in its own transaction, with the same
   * commit-or-rollback rule as insertAll. A user_seq that matches no row, or is null, leaves the
   * table unchanged.
   */
  @Override
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but delete discards it, so callers can't tell
      // whether a row existed.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row of user_master, one new User per row. The SQL has no ORDER BY, so the list
   * order is whatever SQLite yields and callers should not rely on it. An empty table gives an
   * empty list, never null.
   */
  @Override
  public List<User> getAll() {
    // Naming every column in a fixed order lets the cursor indexes below be constants from 0 to
    // 29, instead of being looked up by name at run time.
    final String _sql = "SELECT `user_master`.`user_seq` AS `user_seq`, `user_master`.`login_id` AS `login_id`, `user_master`.`passwd` AS `passwd`, `user_master`.`cert_hp_no` AS `cert_hp_no`, `user_master`.`hp_no` AS `hp_no`, `user_master`.`nation_cd` AS `nation_cd`, `user_master`.`svc_nation_cd` AS `svc_nation_cd`, `user_master`.`main_qid` AS `main_qid`, `user_master`.`qid` AS `qid`, `user_master`.`q_id` AS `q_id`, `user_master`.`sub_qid` AS `sub_qid`, `user_master`.`profile_img_path` AS `profile_img_path`, `user_master`.`profile_img_url` AS `profile_img_url`, `user_master`.`cust_no` AS `cust_no`, `user_master`.`cust_nm` AS `cust_nm`, `user_master`.`main_cust_no` AS `main_cust_no`, `user_master`.`qphone_no` AS `qphone_no`, `user_master`.`uuid` AS `uuid`, `user_master`.`operator_yn` AS `operator_yn`, `user_master`.`email` AS `email`, `user_master`.`first_regist_yn` AS `first_regist_yn`, `user_master`.`q_id_none_device` AS `q_id_none_device`, `user_master`.`keep_login` AS `keep_login`, `user_master`.`stat_memo` AS `stat_memo`, `user_master`.`upload_local_contacts` AS `upload_local_contacts`, `user_master`.`last_chg_dt` AS `last_chg_dt`, `user_master`.`iqp_number` AS `iqp_number`, `user_master`.`gender` AS `gender`, `user_master`.`qpost_id` AS `qpost_id`, `user_master`.`buyer_gr` AS `buyer_gr` FROM user_master";
    // The query takes no parameters, hence 0. The query object comes from a shared pool and must
    // go back through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as it is rather than a copy. null passes no cancellation signal,
    // so the query can't be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These constants are tied to the column order of the SELECT above: user_seq is 0 and
      // buyer_gr is 29. If a column is reordered or inserted in the SQL without shifting these
      // numbers, values go into the wrong setters.
      final int _cursorIndexOfUserSeq = 0;
      final int _cursorIndexOfLoginId = 1;
      final int _cursorIndexOfPasswd = 2;
      final int _cursorIndexOfCertHpNo = 3;
      final int _cursorIndexOfHpNo = 4;
      final int _cursorIndexOfNationCd = 5;
      final int _cursorIndexOfSvcNationCd = 6;
      final int _cursorIndexOfMainQid = 7;
      final int _cursorIndexOfQid = 8;
      // qid is at 8 and q_id at 9, matching their positions in the SELECT list and their parameter
      // numbers 9 and 10 in the insert.
      final int _cursorIndexOfQId = 9;
      final int _cursorIndexOfSubQid = 10;
      final int _cursorIndexOfProfileImgPath = 11;
      final int _cursorIndexOfProfileImgUrl = 12;
      final int _cursorIndexOfCustNo = 13;
      final int _cursorIndexOfCustNm = 14;
      final int _cursorIndexOfMainCustNo = 15;
      final int _cursorIndexOfQphoneNo = 16;
      final int _cursorIndexOfUuid = 17;
      final int _cursorIndexOfOperatorYn = 18;
      final int _cursorIndexOfEmail = 19;
      final int _cursorIndexOfFirstRegistYn = 20;
      final int _cursorIndexOfQIdNoneDevice = 21;
      final int _cursorIndexOfKeepLogin = 22;
      final int _cursorIndexOfStatMemo = 23;
      final int _cursorIndexOfUploadLocalContacts = 24;
      final int _cursorIndexOfLastChgDt = 25;
      final int _cursorIndexOfIqpNumber = 26;
      final int _cursorIndexOfGender = 27;
      final int _cursorIndexOfQpostId = 28;
      final int _cursorIndexOfBuyerGr = 29;
      // getCount presizes the list to the number of rows. For an empty table it is 0, and the loop
      // body never runs.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one. It
      // returns false after the last row, which ends the loop.
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        // Declared as Integer rather than int, so a NULL user_seq stays null instead of becoming
        // 0.
        final Integer _tmpUser_seq;
        if (_cursor.isNull(_cursorIndexOfUserSeq)) {
          _tmpUser_seq = null;
        } else {
          // getInt reads the column as a 32-bit value to match the Integer field. insertAll stored
          // it with bindLong after widening it.
          _tmpUser_seq = _cursor.getInt(_cursorIndexOfUserSeq);
        }
        _item.setUser_seq(_tmpUser_seq);
        // Each string column follows the same pattern: test isNull first and keep null as null;
        // otherwise copy the text into the matching setter.
        final String _tmpLogin_id;
        if (_cursor.isNull(_cursorIndexOfLoginId)) {
          _tmpLogin_id = null;
        } else {
          _tmpLogin_id = _cursor.getString(_cursorIndexOfLoginId);
        }
        _item.setLogin_id(_tmpLogin_id);
        final String _tmpPasswd;
        if (_cursor.isNull(_cursorIndexOfPasswd)) {
          _tmpPasswd = null;
        } else {
          _tmpPasswd = _cursor.getString(_cursorIndexOfPasswd);
        }
        _item.setPasswd(_tmpPasswd);
        final String _tmpCert_hp_no;
        if (_cursor.isNull(_cursorIndexOfCertHpNo)) {
          _tmpCert_hp_no = null;
        } else {
          _tmpCert_hp_no = _cursor.getString(_cursorIndexOfCertHpNo);
        }
        _item.setCert_hp_no(_tmpCert_hp_no);
        final String _tmpHp_no;
        if (_cursor.isNull(_cursorIndexOfHpNo)) {
          _tmpHp_no = null;
        } else {
          _tmpHp_no = _cursor.getString(_cursorIndexOfHpNo);
        }
        _item.setHp_no(_tmpHp_no);
        final String _tmpNation_cd;
        if (_cursor.isNull(_cursorIndexOfNationCd)) {
          _tmpNation_cd = null;
        } else {
          _tmpNation_cd = _cursor.getString(_cursorIndexOfNationCd);
        }
        _item.setNation_cd(_tmpNation_cd);
        final String _tmpSvc_nation_cd;
        if (_cursor.isNull(_cursorIndexOfSvcNationCd)) {
          _tmpSvc_nation_cd = null;
        } else {
          _tmpSvc_nation_cd = _cursor.getString(_cursorIndexOfSvcNationCd);
        }
        _item.setSvc_nation_cd(_tmpSvc_nation_cd);
        final String _tmpMain_qid;
        if (_cursor.isNull(_cursorIndexOfMainQid)) {
          _tmpMain_qid = null;
        } else {
          _tmpMain_qid = _cursor.getString(_cursorIndexOfMainQid);
        }
        _item.setMain_qid(_tmpMain_qid);
        final String _tmpQid;
        if (_cursor.isNull(_cursorIndexOfQid)) {
          _tmpQid = null;
        } else {
          _tmpQid = _cursor.getString(_cursorIndexOfQid);
        }
        _item.setQid(_tmpQid);
        final String _tmpQ_id;
        if (_cursor.isNull(_cursorIndexOfQId)) {
          _tmpQ_id = null;
        } else {
          _tmpQ_id = _cursor.getString(_cursorIndexOfQId);
        }
        _item.setQ_id(_tmpQ_id);
        final String _tmpSub_qid;
        if (_cursor.isNull(_cursorIndexOfSubQid)) {
          _tmpSub_qid = null;
        } else {
          _tmpSub_qid = _cursor.getString(_cursorIndexOfSubQid);
        }
        _item.setSub_qid(_tmpSub_qid);
        final String _tmpProfile_img_path;
        if (_cursor.isNull(_cursorIndexOfProfileImgPath)) {
          _tmpProfile_img_path = null;
        } else {
          _tmpProfile_img_path = _cursor.getString(_cursorIndexOfProfileImgPath);
        }
        _item.setProfile_img_path(_tmpProfile_img_path);
        final String _tmpProfile_img_url;
        if (_cursor.isNull(_cursorIndexOfProfileImgUrl)) {
          _tmpProfile_img_url = null;
        } else {
          _tmpProfile_img_url = _cursor.getString(_cursorIndexOfProfileImgUrl);
        }
        _item.setProfile_img_url(_tmpProfile_img_url);
        final String _tmpCust_no;
        if (_cursor.isNull(_cursorIndexOfCustNo)) {
          _tmpCust_no = null;
        } else {
          _tmpCust_no = _cursor.getString(_cursorIndexOfCustNo);
        }
        _item.setCust_no(_tmpCust_no);
        final String _tmpCust_nm;
        if (_cursor.isNull(_cursorIndexOfCustNm)) {
          _tmpCust_nm = null;
        } else {
          _tmpCust_nm = _cursor.getString(_cursorIndexOfCustNm);
        }
        _item.setCust_nm(_tmpCust_nm);
        final String _tmpMain_cust_no;
        if (_cursor.isNull(_cursorIndexOfMainCustNo)) {
          _tmpMain_cust_no = null;
        } else {
          _tmpMain_cust_no = _cursor.getString(_cursorIndexOfMainCustNo);
        }
        _item.setMain_cust_no(_tmpMain_cust_no);
        final String _tmpQphone_no;
        if (_cursor.isNull(_cursorIndexOfQphoneNo)) {
          _tmpQphone_no = null;
        } else {
          _tmpQphone_no = _cursor.getString(_cursorIndexOfQphoneNo);
        }
        _item.setQphone_no(_tmpQphone_no);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        // operator_yn, first_regist_yn and keep_login are read as plain strings; nothing here
        // checks or converts their content.
        final String _tmpOperator_yn;
        if (_cursor.isNull(_cursorIndexOfOperatorYn)) {
          _tmpOperator_yn = null;
        } else {
          _tmpOperator_yn = _cursor.getString(_cursorIndexOfOperatorYn);
        }
        _item.setOperator_yn(_tmpOperator_yn);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpFirst_regist_yn;
        if (_cursor.isNull(_cursorIndexOfFirstRegistYn)) {
          _tmpFirst_regist_yn = null;
        } else {
          _tmpFirst_regist_yn = _cursor.getString(_cursorIndexOfFirstRegistYn);
        }
        _item.setFirst_regist_yn(_tmpFirst_regist_yn);
        final String _tmpQ_id_none_device;
        if (_cursor.isNull(_cursorIndexOfQIdNoneDevice)) {
          _tmpQ_id_none_device = null;
        } else {
          _tmpQ_id_none_device = _cursor.getString(_cursorIndexOfQIdNoneDevice);
        }
        _item.setQ_id_none_device(_tmpQ_id_none_device);
        final String _tmpKeep_login;
        if (_cursor.isNull(_cursorIndexOfKeepLogin)) {
          _tmpKeep_login = null;
        } else {
          _tmpKeep_login = _cursor.getString(_cursorIndexOfKeepLogin);
        }
        _item.setKeep_login(_tmpKeep_login);
        final String _tmpStat_memo;
        if (_cursor.isNull(_cursorIndexOfStatMemo)) {
          _tmpStat_memo = null;
        } else {
          _tmpStat_memo = _cursor.getString(_cursorIndexOfStatMemo);
        }
        _item.setStat_memo(_tmpStat_memo);
        final String _tmpUpload_local_contacts;
        if (_cursor.isNull(_cursorIndexOfUploadLocalContacts)) {
          _tmpUpload_local_contacts = null;
        } else {
          _tmpUpload_local_contacts = _cursor.getString(_cursorIndexOfUploadLocalContacts);
        }
        _item.setUpload_local_contacts(_tmpUpload_local_contacts);
        final String _tmpLast_chg_dt;
        if (_cursor.isNull(_cursorIndexOfLastChgDt)) {
          _tmpLast_chg_dt = null;
        } else {
          _tmpLast_chg_dt = _cursor.getString(_cursorIndexOfLastChgDt);
        }
        // last_chg_dt comes back as the stored string; any parsing of it is left to whoever reads
        // the User.
        _item.setLast_chg_dt(_tmpLast_chg_dt);
        final String _tmpIqp_number;
        if (_cursor.isNull(_cursorIndexOfIqpNumber)) {
          _tmpIqp_number = null;
        } else {
          _tmpIqp_number = _cursor.getString(_cursorIndexOfIqpNumber);
        }
        _item.setIqp_number(_tmpIqp_number);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _item.setGender(_tmpGender);
        final String _tmpQpost_id;
        if (_cursor.isNull(_cursorIndexOfQpostId)) {
          _tmpQpost_id = null;
        } else {
          _tmpQpost_id = _cursor.getString(_cursorIndexOfQpostId);
        }
        _item.setQpost_id(_tmpQpost_id);
        final String _tmpBuyer_gr;
        if (_cursor.isNull(_cursorIndexOfBuyerGr)) {
          _tmpBuyer_gr = null;
        } else {
          _tmpBuyer_gr = _cursor.getString(_cursorIndexOfBuyerGr);
        }
        _item.setBuyer_gr(_tmpBuyer_gr);
        // Each row gets its own User object, so the returned items share no state with each other
        // or with the cursor.
        _result.add(_item);
      }
      // Returning from inside try still runs the finally block before the caller receives the
      // list.
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column read throws, so neither is
      // leaked. release returns the query to the pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the rows whose user_seq is in userIds. For userIds {3, 7, 9} the SQL becomes SELECT *
   * FROM user_master WHERE user_seq IN (?,?,?), with 3, 7 and 9 bound to parameters 1, 2 and 3.
   * Duplicate ids don't duplicate rows, because IN matches each row at most once. Ids with no row
   * are skipped, so the result can be shorter than the input and is not in input order. A null
   * array throws at userIds.length.
   */
  @Override
  public List<User> loadAllByIds(final int[] userIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM user_master WHERE user_seq IN (");
    // An empty array gives IN (), which SQLite accepts and which matches no row, so the result is
    // an empty list.
    final int _inputSize = userIds.length;
    // appendPlaceholders writes one ? per id, separated by commas, so the placeholder count equals
    // the array length.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the list, so the argument count is just the number of ids.
    final int _argCount = 0 + _inputSize;
    // The query is sized to argCount so every placeholder has a slot to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameters are numbered from 1, not 0.
    int _argIndex = 1;
    for (int _item : userIds) {
      // Each int id is widened to long. Ids bind in array order, so parameter n holds
      // userIds[n-1].
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The same check as in insertAll, made after the query is built but before the database is
    // touched.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because the SQL uses SELECT *, column positions are not fixed in the code and are found by
      // name. getColumnIndexOrThrow throws if the result lacks one of these columns, before any
      // row is read.
      final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_seq");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_id");
      final int _cursorIndexOfPasswd = CursorUtil.getColumnIndexOrThrow(_cursor, "passwd");
      final int _cursorIndexOfCertHpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_hp_no");
      final int _cursorIndexOfHpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "hp_no");
      final int _cursorIndexOfNationCd = CursorUtil.getColumnIndexOrThrow(_cursor, "nation_cd");
      final int _cursorIndexOfSvcNationCd = CursorUtil.getColumnIndexOrThrow(_cursor, "svc_nation_cd");
      final int _cursorIndexOfMainQid = CursorUtil.getColumnIndexOrThrow(_cursor, "main_qid");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfQId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id");
      final int _cursorIndexOfSubQid = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_qid");
      final int _cursorIndexOfProfileImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_img_path");
      final int _cursorIndexOfProfileImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_img_url");
      final int _cursorIndexOfCustNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_no");
      final int _cursorIndexOfCustNm = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_nm");
      final int _cursorIndexOfMainCustNo = CursorUtil.getColumnIndexOrThrow(_cursor, "main_cust_no");
      final int _cursorIndexOfQphoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "qphone_no");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOperatorYn = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_yn");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFirstRegistYn = CursorUtil.getColumnIndexOrThrow(_cursor, "first_regist_yn");
      final int _cursorIndexOfQIdNoneDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id_none_device");
      final int _cursorIndexOfKeepLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "keep_login");
      final int _cursorIndexOfStatMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_memo");
      final int _cursorIndexOfUploadLocalContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_local_contacts");
      final int _cursorIndexOfLastChgDt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_chg_dt");
      final int _cursorIndexOfIqpNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "iqp_number");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfQpostId = CursorUtil.getColumnIndexOrThrow(_cursor, "qpost_id");
      final int _cursorIndexOfBuyerGr = CursorUtil.getColumnIndexOrThrow(_cursor, "buyer_gr");
      // Presized from the row count; when no id matched, the list stays empty.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Named _item_1 to keep it apart from _item, the id variable of the binding loop above.
        final User _item_1;
        _item_1 = new User();
        // The mapping below is the same as in getAll. The only difference is that the indexes come
        // from the name lookups above.
        final Integer _tmpUser_seq;
        if (_cursor.isNull(_cursorIndexOfUserSeq)) {
          _tmpUser_seq = null;
        } else {
          // A NULL user_seq can't match the IN list, so in practice this branch reads a value; the
          // null check is kept for symmetry with the field type.
          _tmpUser_seq = _cursor.getInt(_cursorIndexOfUserSeq);
        }
        _item_1.setUser_seq(_tmpUser_seq);
        final String _tmpLogin_id;
        if (_cursor.isNull(_cursorIndexOfLoginId)) {
          _tmpLogin_id = null;
        } else {
          _tmpLogin_id = _cursor.getString(_cursorIndexOfLoginId);
        }
        _item_1.setLogin_id(_tmpLogin_id);
        final String _tmpPasswd;
        if (_cursor.isNull(_cursorIndexOfPasswd)) {
          _tmpPasswd = null;
        } else {
          _tmpPasswd = _cursor.getString(_cursorIndexOfPasswd);
        }
        _item_1.setPasswd(_tmpPasswd);
        final String _tmpCert_hp_no;
        if (_cursor.isNull(_cursorIndexOfCertHpNo)) {
          _tmpCert_hp_no = null;
        } else {
          _tmpCert_hp_no = _cursor.getString(_cursorIndexOfCertHpNo);
        }
        _item_1.setCert_hp_no(_tmpCert_hp_no);
        final String _tmpHp_no;
        if (_cursor.isNull(_cursorIndexOfHpNo)) {
          _tmpHp_no = null;
        } else {
          _tmpHp_no = _cursor.getString(_cursorIndexOfHpNo);
        }
        _item_1.setHp_no(_tmpHp_no);
        final String _tmpNation_cd;
        if (_cursor.isNull(_cursorIndexOfNationCd)) {
          _tmpNation_cd = null;
        } else {
          _tmpNation_cd = _cursor.getString(_cursorIndexOfNationCd);
        }
        _item_1.setNation_cd(_tmpNation_cd);
        final String _tmpSvc_nation_cd;
        if (_cursor.isNull(_cursorIndexOfSvcNationCd)) {
          _tmpSvc_nation_cd = null;
        } else {
          _tmpSvc_nation_cd = _cursor.getString(_cursorIndexOfSvcNationCd);
        }
        _item_1.setSvc_nation_cd(_tmpSvc_nation_cd);
        final String _tmpMain_qid;
        if (_cursor.isNull(_cursorIndexOfMainQid)) {
          _tmpMain_qid = null;
        } else {
          _tmpMain_qid = _cursor.getString(_cursorIndexOfMainQid);
        }
        _item_1.setMain_qid(_tmpMain_qid);
        final String _tmpQid;
        if (_cursor.isNull(_cursorIndexOfQid)) {
          _tmpQid = null;
        } else {
          _tmpQid = _cursor.getString(_cursorIndexOfQid);
        }
        _item_1.setQid(_tmpQid);
        final String _tmpQ_id;
        if (_cursor.isNull(_cursorIndexOfQId)) {
          _tmpQ_id = null;
        } else {
          _tmpQ_id = _cursor.getString(_cursorIndexOfQId);
        }
        _item_1.setQ_id(_tmpQ_id);
        final String _tmpSub_qid;
        if (_cursor.isNull(_cursorIndexOfSubQid)) {
          _tmpSub_qid = null;
        } else {
          _tmpSub_qid = _cursor.getString(_cursorIndexOfSubQid);
        }
        _item_1.setSub_qid(_tmpSub_qid);
        final String _tmpProfile_img_path;
        if (_cursor.isNull(_cursorIndexOfProfileImgPath)) {
          _tmpProfile_img_path = null;
        } else {
          _tmpProfile_img_path = _cursor.getString(_cursorIndexOfProfileImgPath);
        }
        _item_1.setProfile_img_path(_tmpProfile_img_path);
        final String _tmpProfile_img_url;
        if (_cursor.isNull(_cursorIndexOfProfileImgUrl)) {
          _tmpProfile_img_url = null;
        } else {
          _tmpProfile_img_url = _cursor.getString(_cursorIndexOfProfileImgUrl);
        }
        _item_1.setProfile_img_url(_tmpProfile_img_url);
        final String _tmpCust_no;
        if (_cursor.isNull(_cursorIndexOfCustNo)) {
          _tmpCust_no = null;
        } else {
          _tmpCust_no = _cursor.getString(_cursorIndexOfCustNo);
        }
        _item_1.setCust_no(_tmpCust_no);
        final String _tmpCust_nm;
        if (_cursor.isNull(_cursorIndexOfCustNm)) {
          _tmpCust_nm = null;
        } else {
          _tmpCust_nm = _cursor.getString(_cursorIndexOfCustNm);
        }
        _item_1.setCust_nm(_tmpCust_nm);
        final String _tmpMain_cust_no;
        if (_cursor.isNull(_cursorIndexOfMainCustNo)) {
          _tmpMain_cust_no = null;
        } else {
          _tmpMain_cust_no = _cursor.getString(_cursorIndexOfMainCustNo);
        }
        _item_1.setMain_cust_no(_tmpMain_cust_no);
        final String _tmpQphone_no;
        if (_cursor.isNull(_cursorIndexOfQphoneNo)) {
          _tmpQphone_no = null;
        } else {
          _tmpQphone_no = _cursor.getString(_cursorIndexOfQphoneNo);
        }
        _item_1.setQphone_no(_tmpQphone_no);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item_1.setUuid(_tmpUuid);
        final String _tmpOperator_yn;
        if (_cursor.isNull(_cursorIndexOfOperatorYn)) {
          _tmpOperator_yn = null;
        } else {
          _tmpOperator_yn = _cursor.getString(_cursorIndexOfOperatorYn);
        }
        _item_1.setOperator_yn(_tmpOperator_yn);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item_1.setEmail(_tmpEmail);
        final String _tmpFirst_regist_yn;
        if (_cursor.isNull(_cursorIndexOfFirstRegistYn)) {
          _tmpFirst_regist_yn = null;
        } else {
          _tmpFirst_regist_yn = _cursor.getString(_cursorIndexOfFirstRegistYn);
        }
        _item_1.setFirst_regist_yn(_tmpFirst_regist_yn);
        final String _tmpQ_id_none_device;
        if (_cursor.isNull(_cursorIndexOfQIdNoneDevice)) {
          _tmpQ_id_none_device = null;
        } else {
          _tmpQ_id_none_device = _cursor.getString(_cursorIndexOfQIdNoneDevice);
        }
        _item_1.setQ_id_none_device(_tmpQ_id_none_device);
        final String _tmpKeep_login;
        if (_cursor.isNull(_cursorIndexOfKeepLogin)) {
          _tmpKeep_login = null;
        } else {
          _tmpKeep_login = _cursor.getString(_cursorIndexOfKeepLogin);
        }
        _item_1.setKeep_login(_tmpKeep_login);
        final String _tmpStat_memo;
        if (_cursor.isNull(_cursorIndexOfStatMemo)) {
          _tmpStat_memo = null;
        } else {
          _tmpStat_memo = _cursor.getString(_cursorIndexOfStatMemo);
        }
        _item_1.setStat_memo(_tmpStat_memo);
        final String _tmpUpload_local_contacts;
        if (_cursor.isNull(_cursorIndexOfUploadLocalContacts)) {
          _tmpUpload_local_contacts = null;
        } else {
          _tmpUpload_local_contacts = _cursor.getString(_cursorIndexOfUploadLocalContacts);
        }
        _item_1.setUpload_local_contacts(_tmpUpload_local_contacts);
        final String _tmpLast_chg_dt;
        if (_cursor.isNull(_cursorIndexOfLastChgDt)) {
          _tmpLast_chg_dt = null;
        } else {
          _tmpLast_chg_dt = _cursor.getString(_cursorIndexOfLastChgDt);
        }
        _item_1.setLast_chg_dt(_tmpLast_chg_dt);
        final String _tmpIqp_number;
        if (_cursor.isNull(_cursorIndexOfIqpNumber)) {
          _tmpIqp_number = null;
        } else {
          _tmpIqp_number = _cursor.getString(_cursorIndexOfIqpNumber);
        }
        _item_1.setIqp_number(_tmpIqp_number);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _item_1.setGender(_tmpGender);
        final String _tmpQpost_id;
        if (_cursor.isNull(_cursorIndexOfQpostId)) {
          _tmpQpost_id = null;
        } else {
          _tmpQpost_id = _cursor.getString(_cursorIndexOfQpostId);
        }
        _item_1.setQpost_id(_tmpQpost_id);
        final String _tmpBuyer_gr;
        if (_cursor.isNull(_cursorIndexOfBuyerGr)) {
          _tmpBuyer_gr = null;
        } else {
          _tmpBuyer_gr = _cursor.getString(_cursorIndexOfBuyerGr);
        }
        _item_1.setBuyer_gr(_tmpBuyer_gr);
        _result.add(_item_1);
      }
      // Returns the filled list, or an empty one when nothing matched.
      return _result;
    } finally {
      // Same cleanup as in getAll: the cursor is closed and the pooled query returned, on success
      // or exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the User whose user_seq equals seq, or null when there is none. LIMIT 1 stops after
   * one row, so if several rows shared a user_seq, only the first one SQLite returns would be
   * mapped.
   */
  @Override
  public User findBySeq(final int seq) {
    final String _sql = "SELECT * FROM user_master WHERE user_seq = ? LIMIT 1";
    // One placeholder, so the query is acquired with one argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // seq is widened to long and bound to parameter 1, the only placeholder.
    _statement.bindLong(_argIndex, seq);
    __db.assertNotSuspendingTransaction();
    // The same checks and query call as in the other read methods.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name lookups, as in loadAllByIds, because the SQL selects with *.
      final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_seq");
      final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_id");
      final int _cursorIndexOfPasswd = CursorUtil.getColumnIndexOrThrow(_cursor, "passwd");
      final int _cursorIndexOfCertHpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_hp_no");
      final int _cursorIndexOfHpNo = CursorUtil.getColumnIndexOrThrow(_cursor, "hp_no");
      final int _cursorIndexOfNationCd = CursorUtil.getColumnIndexOrThrow(_cursor, "nation_cd");
      final int _cursorIndexOfSvcNationCd = CursorUtil.getColumnIndexOrThrow(_cursor, "svc_nation_cd");
      final int _cursorIndexOfMainQid = CursorUtil.getColumnIndexOrThrow(_cursor, "main_qid");
      final int _cursorIndexOfQid = CursorUtil.getColumnIndexOrThrow(_cursor, "qid");
      final int _cursorIndexOfQId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id");
      final int _cursorIndexOfSubQid = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_qid");
      final int _cursorIndexOfProfileImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_img_path");
      final int _cursorIndexOfProfileImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_img_url");
      final int _cursorIndexOfCustNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_no");
      final int _cursorIndexOfCustNm = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_nm");
      final int _cursorIndexOfMainCustNo = CursorUtil.getColumnIndexOrThrow(_cursor, "main_cust_no");
      final int _cursorIndexOfQphoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "qphone_no");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOperatorYn = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_yn");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFirstRegistYn = CursorUtil.getColumnIndexOrThrow(_cursor, "first_regist_yn");
      final int _cursorIndexOfQIdNoneDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "q_id_none_device");
      final int _cursorIndexOfKeepLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "keep_login");
      final int _cursorIndexOfStatMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_memo");
      final int _cursorIndexOfUploadLocalContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_local_contacts");
      final int _cursorIndexOfLastChgDt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_chg_dt");
      final int _cursorIndexOfIqpNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "iqp_number");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfQpostId = CursorUtil.getColumnIndexOrThrow(_cursor, "qpost_id");
      final int _cursorIndexOfBuyerGr = CursorUtil.getColumnIndexOrThrow(_cursor, "buyer_gr");
      // Declared final without a value; each branch of the if below assigns it exactly once.
      final User _result;
      // moveToFirst is false when no row matched, and only then does the method return null, so
      // callers must check the result.
      if(_cursor.moveToFirst()) {
        _result = new User();
        final Integer _tmpUser_seq;
        if (_cursor.isNull(_cursorIndexOfUserSeq)) {
          _tmpUser_seq = null;
        } else {
          // The same 32-bit read as in the list methods; a matched row's user_seq equals seq.
          _tmpUser_seq = _cursor.getInt(_cursorIndexOfUserSeq);
        }
        _result.setUser_seq(_tmpUser_seq);
        final String _tmpLogin_id;
        if (_cursor.isNull(_cursorIndexOfLoginId)) {
          _tmpLogin_id = null;
        } else {
          _tmpLogin_id = _cursor.getString(_cursorIndexOfLoginId);
        }
        _result.setLogin_id(_tmpLogin_id);
        final String _tmpPasswd;
        if (_cursor.isNull(_cursorIndexOfPasswd)) {
          _tmpPasswd = null;
        } else {
          _tmpPasswd = _cursor.getString(_cursorIndexOfPasswd);
        }
        _result.setPasswd(_tmpPasswd);
        final String _tmpCert_hp_no;
        if (_cursor.isNull(_cursorIndexOfCertHpNo)) {
          _tmpCert_hp_no = null;
        } else {
          _tmpCert_hp_no = _cursor.getString(_cursorIndexOfCertHpNo);
        }
        _result.setCert_hp_no(_tmpCert_hp_no);
        final String _tmpHp_no;
        if (_cursor.isNull(_cursorIndexOfHpNo)) {
          _tmpHp_no = null;
        } else {
          _tmpHp_no = _cursor.getString(_cursorIndexOfHpNo);
        }
        _result.setHp_no(_tmpHp_no);
        final String _tmpNation_cd;
        if (_cursor.isNull(_cursorIndexOfNationCd)) {
          _tmpNation_cd = null;
        } else {
          _tmpNation_cd = _cursor.getString(_cursorIndexOfNationCd);
        }
        _result.setNation_cd(_tmpNation_cd);
        final String _tmpSvc_nation_cd;
        if (_cursor.isNull(_cursorIndexOfSvcNationCd)) {
          _tmpSvc_nation_cd = null;
        } else {
          _tmpSvc_nation_cd = _cursor.getString(_cursorIndexOfSvcNationCd);
        }
        _result.setSvc_nation_cd(_tmpSvc_nation_cd);
        final String _tmpMain_qid;
        if (_cursor.isNull(_cursorIndexOfMainQid)) {
          _tmpMain_qid = null;
        } else {
          _tmpMain_qid = _cursor.getString(_cursorIndexOfMainQid);
        }
        _result.setMain_qid(_tmpMain_qid);
        final String _tmpQid;
        if (_cursor.isNull(_cursorIndexOfQid)) {
          _tmpQid = null;
        } else {
          _tmpQid = _cursor.getString(_cursorIndexOfQid);
        }
        _result.setQid(_tmpQid);
        final String _tmpQ_id;
        if (_cursor.isNull(_cursorIndexOfQId)) {
          _tmpQ_id = null;
        } else {
          _tmpQ_id = _cursor.getString(_cursorIndexOfQId);
        }
        _result.setQ_id(_tmpQ_id);
        final String _tmpSub_qid;
        if (_cursor.isNull(_cursorIndexOfSubQid)) {
          _tmpSub_qid = null;
        } else {
          _tmpSub_qid = _cursor.getString(_cursorIndexOfSubQid);
        }
        _result.setSub_qid(_tmpSub_qid);
        final String _tmpProfile_img_path;
        if (_cursor.isNull(_cursorIndexOfProfileImgPath)) {
          _tmpProfile_img_path = null;
        } else {
          _tmpProfile_img_path = _cursor.getString(_cursorIndexOfProfileImgPath);
        }
        _result.setProfile_img_path(_tmpProfile_img_path);
        final String _tmpProfile_img_url;
        if (_cursor.isNull(_cursorIndexOfProfileImgUrl)) {
          _tmpProfile_img_url = null;
        } else {
          _tmpProfile_img_url = _cursor.getString(_cursorIndexOfProfileImgUrl);
        }
        _result.setProfile_img_url(_tmpProfile_img_url);
        final String _tmpCust_no;
        if (_cursor.isNull(_cursorIndexOfCustNo)) {
          _tmpCust_no = null;
        } else {
          _tmpCust_no = _cursor.getString(_cursorIndexOfCustNo);
        }
        _result.setCust_no(_tmpCust_no);
        final String _tmpCust_nm;
        if (_cursor.isNull(_cursorIndexOfCustNm)) {
          _tmpCust_nm = null;
        } else {
          _tmpCust_nm = _cursor.getString(_cursorIndexOfCustNm);
        }
        _result.setCust_nm(_tmpCust_nm);
        final String _tmpMain_cust_no;
        if (_cursor.isNull(_cursorIndexOfMainCustNo)) {
          _tmpMain_cust_no = null;
        } else {
          _tmpMain_cust_no = _cursor.getString(_cursorIndexOfMainCustNo);
        }
        _result.setMain_cust_no(_tmpMain_cust_no);
        final String _tmpQphone_no;
        if (_cursor.isNull(_cursorIndexOfQphoneNo)) {
          _tmpQphone_no = null;
        } else {
          _tmpQphone_no = _cursor.getString(_cursorIndexOfQphoneNo);
        }
        _result.setQphone_no(_tmpQphone_no);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final String _tmpOperator_yn;
        if (_cursor.isNull(_cursorIndexOfOperatorYn)) {
          _tmpOperator_yn = null;
        } else {
          _tmpOperator_yn = _cursor.getString(_cursorIndexOfOperatorYn);
        }
        _result.setOperator_yn(_tmpOperator_yn);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpFirst_regist_yn;
        if (_cursor.isNull(_cursorIndexOfFirstRegistYn)) {
          _tmpFirst_regist_yn = null;
        } else {
          _tmpFirst_regist_yn = _cursor.getString(_cursorIndexOfFirstRegistYn);
        }
        _result.setFirst_regist_yn(_tmpFirst_regist_yn);
        final String _tmpQ_id_none_device;
        if (_cursor.isNull(_cursorIndexOfQIdNoneDevice)) {
          _tmpQ_id_none_device = null;
        } else {
          _tmpQ_id_none_device = _cursor.getString(_cursorIndexOfQIdNoneDevice);
        }
        _result.setQ_id_none_device(_tmpQ_id_none_device);
        final String _tmpKeep_login;
        if (_cursor.isNull(_cursorIndexOfKeepLogin)) {
          _tmpKeep_login = null;
        } else {
          _tmpKeep_login = _cursor.getString(_cursorIndexOfKeepLogin);
        }
        _result.setKeep_login(_tmpKeep_login);
        final String _tmpStat_memo;
        if (_cursor.isNull(_cursorIndexOfStatMemo)) {
          _tmpStat_memo = null;
        } else {
          _tmpStat_memo = _cursor.getString(_cursorIndexOfStatMemo);
        }
        _result.setStat_memo(_tmpStat_memo);
        final String _tmpUpload_local_contacts;
        if (_cursor.isNull(_cursorIndexOfUploadLocalContacts)) {
          _tmpUpload_local_contacts = null;
        } else {
          _tmpUpload_local_contacts = _cursor.getString(_cursorIndexOfUploadLocalContacts);
        }
        _result.setUpload_local_contacts(_tmpUpload_local_contacts);
        final String _tmpLast_chg_dt;
        if (_cursor.isNull(_cursorIndexOfLastChgDt)) {
          _tmpLast_chg_dt = null;
        } else {
          _tmpLast_chg_dt = _cursor.getString(_cursorIndexOfLastChgDt);
        }
        _result.setLast_chg_dt(_tmpLast_chg_dt);
        final String _tmpIqp_number;
        if (_cursor.isNull(_cursorIndexOfIqpNumber)) {
          _tmpIqp_number = null;
        } else {
          _tmpIqp_number = _cursor.getString(_cursorIndexOfIqpNumber);
        }
        _result.setIqp_number(_tmpIqp_number);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _result.setGender(_tmpGender);
        final String _tmpQpost_id;
        if (_cursor.isNull(_cursorIndexOfQpostId)) {
          _tmpQpost_id = null;
        } else {
          _tmpQpost_id = _cursor.getString(_cursorIndexOfQpostId);
        }
        _result.setQpost_id(_tmpQpost_id);
        final String _tmpBuyer_gr;
        if (_cursor.isNull(_cursorIndexOfBuyerGr)) {
          _tmpBuyer_gr = null;
        } else {
          _tmpBuyer_gr = _cursor.getString(_cursorIndexOfBuyerGr);
        }
        // buyer_gr is the last of the thirty columns; after it the single User is complete.
        _result.setBuyer_gr(_tmpBuyer_gr);
      } else {
        // A missing row gives null, not an exception and not an empty User.
        _result = null;
      }
      // Returning inside try still runs the finally block first.
      return _result;
    } finally {
      // Cleanup runs even when the User is null or a column read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports the type converters this DAO needs. The list is empty because every column maps to
   * Integer or String, which the cursor and statement handle directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList is immutable, so callers can't add converters to the returned list.
    return Collections.emptyList();
  }
}
