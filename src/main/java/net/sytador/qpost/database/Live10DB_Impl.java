/*
 * Implements the Room database declared by Live10DB. It creates twelve data tables with their
 * indices, checks an existing file against that layout, watches the tables for changes, and hands
 * out one shared instance of each of five DAO implementations. RoomOpenHelper drives the anonymous
 * delegate. A new file gets createAllTables and then onCreate. An older version gets onPreMigrate,
 * the migration steps, onValidateSchema and then onPostMigrate. onOpen comes last in either case.
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables
 * all name the same twelve tables, so a table or column change must be made in each of them and in
 * the identity hash together.
 */
package net.sytador.qpost.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sytador.qpost.database.table.FriendDao;
import net.sytador.qpost.database.table.FriendDao_Impl;
import net.sytador.qpost.database.table.GroupDao;
import net.sytador.qpost.database.table.GroupDao_Impl;
import net.sytador.qpost.database.table.GroupMatchDao;
import net.sytador.qpost.database.table.GroupMatchDao_Impl;
import net.sytador.qpost.database.table.MessageDao;
import net.sytador.qpost.database.table.MessageDao_Impl;
import net.sytador.qpost.database.table.UserDao;
import net.sytador.qpost.database.table.UserDao_Impl;

/**
 * Inherited state such as mDatabase, mCallbacks and the open helper is read and written by the
 * methods below. The DAO fields are the only state this class adds, and each is set at most once
 * per database object.
 */
@SuppressWarnings("unchecked")
public final class Live10DB_Impl extends Live10DB {
  /**
   * Holds the lazily built UserDao. The field is volatile so that the unlocked null check in
   * userDao() sees either null or a fully constructed instance, never a partly built one published
   * by another thread.
   */
  private volatile UserDao _userDao;

  /**
   * Holds the lazily built GroupDao under the same volatile, double-checked rule as _userDao.
   */
  private volatile GroupDao _groupDao;

  /**
   * Holds the lazily built GroupMatchDao. It is set once under the database lock and read without
   * the lock afterwards.
   */
  private volatile GroupMatchDao _groupMatchDao;

  /**
   * Holds the lazily built FriendDao. It stays null until friendDao() is first called.
   */
  private volatile FriendDao _friendDao;

  /**
   * Holds the lazily built MessageDao. It stays null until messageDao() is first called.
   */
  private volatile MessageDao _messageDao;

  /**
   * Builds the open helper but does not open the database. The file is opened the first time the
   * helper is asked for a readable or writable database, and only then do the delegate callbacks
   * below run.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 104, which RoomOpenHelper compares with the version
    // stored in the file to choose between creating and upgrading. The two hash strings passed
    // after the delegate are the identity hash and the legacy hash. RoomOpenHelper compares them
    // with the row in room_master_table to decide whether the file already matches this layout.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(104) {
      // Runs every CREATE statement for a new or wiped file. Because each statement uses IF NOT
      // EXISTS, a second run over existing tables leaves them untouched instead of failing. Column
      // names, types, NOT NULL flags, defaults, key order and index lists here must agree exactly
      // with onValidateSchema, or the check after creation or migration reports a mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // user_seq is an INTEGER PRIMARY KEY AUTOINCREMENT. When it is inserted as null, SQLite
        // assigns the next id and never reuses the id of a deleted row. For rows inserted without
        // them, gender becomes 'U' and qpost_id and buyer_gr become the empty string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_master` (`user_seq` INTEGER PRIMARY KEY AUTOINCREMENT, `login_id` TEXT, `passwd` TEXT, `cert_hp_no` TEXT, `hp_no` TEXT, `nation_cd` TEXT, `svc_nation_cd` TEXT, `main_qid` TEXT, `qid` TEXT, `q_id` TEXT, `sub_qid` TEXT, `profile_img_path` TEXT, `profile_img_url` TEXT, `cust_no` TEXT, `cust_nm` TEXT, `main_cust_no` TEXT, `qphone_no` TEXT, `uuid` TEXT, `operator_yn` TEXT, `email` TEXT, `first_regist_yn` TEXT, `q_id_none_device` TEXT, `keep_login` TEXT, `stat_memo` TEXT, `upload_local_contacts` TEXT, `last_chg_dt` TEXT, `iqp_number` TEXT, `gender` TEXT DEFAULT 'U', `qpost_id` TEXT DEFAULT '', `buyer_gr` TEXT DEFAULT '')");
        // The key is the pair (seq, user_seq), and both parts are NOT NULL. The same seq may
        // therefore appear once per user_seq: rows (5, 1) and (5, 2) can coexist, but a second (5,
        // 1) violates the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_info` (`seq` INTEGER NOT NULL, `user_seq` INTEGER NOT NULL, `name` TEXT, `type` TEXT, `qid` TEXT, `creater` TEXT, `room_number` TEXT, `img_url` TEXT, `chg_dt` TEXT, `favorite_yn` TEXT, `share_yn` TEXT, `owner_yn` TEXT, `new_msg_yn` TEXT, `promotion_yn` TEXT, PRIMARY KEY(`seq`, `user_seq`))");
        // One row is allowed per (group_seq, addr_seq) pair. Both columns are NOT NULL, and
        // addr_seq is text although group_seq is an integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_match` (`group_seq` INTEGER NOT NULL, `addr_seq` TEXT NOT NULL, `member_status` TEXT, `chg_dt` TEXT, PRIMARY KEY(`group_seq`, `addr_seq`))");
        // The primary key index leads with group_seq, so a lookup by addr_seq alone could not use
        // it. This separate index serves such lookups without a full table scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx__group_match__addr_seq` ON `group_match` (`addr_seq`)");
        // Rows are keyed by (addr_seq, user_seq), so the same addr_seq may exist once for each
        // user_seq. gender defaults to 'U', while qpost_id, reg_dt, email and sub_tel_no default
        // to the empty string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `person_info` (`addr_seq` TEXT NOT NULL, `user_seq` INTEGER NOT NULL, `name` TEXT, `q_id` TEXT, `contacts_id` TEXT, `qpost_id` TEXT DEFAULT '', `status` TEXT, `number` TEXT, `qnumber` TEXT, `iqnumber` TEXT, `profile_img_url` TEXT, `profile_img_path` TEXT, `favorite_yn` TEXT, `invite_yn` TEXT, `friend_tel_no_lock_yn` TEXT, `block_yn` TEXT, `reg_dt` TEXT DEFAULT '', `chg_dt` TEXT, `stat_memo` TEXT, `gender` TEXT DEFAULT 'U', `email` TEXT DEFAULT '', `sub_tel_no` TEXT DEFAULT '', PRIMARY KEY(`addr_seq`, `user_seq`))");
        // A non-unique index on name, so several rows may share a name while lookups or ordering
        // by name can avoid a scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `person_name_idx` ON `person_info` (`name`)");
        // Rows are keyed by (user_seq, room_no), and both parts are NOT NULL with defaults 0 and
        // ''. Apart from user_seq, not_read_cnt is the only integer column; counters such as
        // chat_case_value and new_tweet_count are stored as text defaulting to '0'. Flag columns
        // start at 'Y' for alarm_on_off_yn, crew_yn and follow_yn, and at 'N' for block_yn,
        // room_name_change_yn and is_new_tweet_yn.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_master` (`user_seq` INTEGER NOT NULL DEFAULT 0, `room_no` TEXT NOT NULL DEFAULT '', `ref_room_no` TEXT, `room_name` TEXT, `my_room_yn` TEXT, `single_sender_qid` TEXT, `single_sender_pid` TEXT, `callee_qid` TEXT DEFAULT '', `create_dt` TEXT, `change_dt` TEXT, `chat_case_value` TEXT DEFAULT '0', `mvalue` TEXT, `group_yn` TEXT, `active_yn` TEXT, `broadcast_yn` TEXT DEFAULT '', `alarm_on_off_yn` TEXT DEFAULT 'Y', `block_yn` TEXT DEFAULT 'N', `room_name_change_yn` TEXT DEFAULT 'N', `owner_qid` TEXT DEFAULT '', `read_only_type` TEXT, `member_qids` TEXT DEFAULT '', `party_member` TEXT, `member_cnt` TEXT, `not_read_cnt` INTEGER DEFAULT 0, `thumbnail_photo_path` TEXT, `org_photo_path` TEXT, `last_message` TEXT, `last_message_dt` TEXT, `local_last_message_dt` TEXT DEFAULT '', `last_sub_message` TEXT, `last_secret_message` TEXT, `last_sender_qid` TEXT, `last_input_message` TEXT DEFAULT '', `wallpaper_name` TEXT, `from_cust_no` TEXT, `qm_image_url` TEXT, `inquiry_no` TEXT, `inquiry_type` TEXT, `minishop_url` TEXT, `order_info_url` TEXT, `qpay_nego_info` TEXT, `room_seq` TEXT DEFAULT '', `live_square_owner_yn` TEXT DEFAULT '', `last_message_square_room_no` TEXT DEFAULT '', `sender_type` TEXT DEFAULT '', `zone_cd` TEXT DEFAULT '', `following_video_info` TEXT DEFAULT '', `live_bazaar_yn` TEXT DEFAULT '', `new_tweet_count` TEXT DEFAULT '0', `last_msg_info` TEXT DEFAULT '', `crew_yn` TEXT DEFAULT 'Y', `follow_yn` TEXT DEFAULT 'Y', `is_new_tweet_yn` TEXT DEFAULT 'N', `pin_date` TEXT, `group_call_number` TEXT DEFAULT '', `msg_save_time` TEXT DEFAULT '', PRIMARY KEY(`user_seq`, `room_no`))");
        // Non-unique index on single_sender_qid, so rows can be found by that column without
        // scanning the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `chat_master_single_room_index` ON `chat_master` (`single_sender_qid`)");
        // The columns are ordered user_seq, chat_case_value, last_message_dt. A query fixing the
        // first two can read matching rows already sorted by last_message_dt. A query on
        // chat_case_value alone cannot use this index because it does not start with user_seq.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx__chat_master__user_seq__room_kind__last_message_dt` ON `chat_master` (`user_seq`, `chat_case_value`, `last_message_dt`)");
        // Serves lookups by member_qids within one user_seq.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx__chat_master__user_seq__member_qids` ON `chat_master` (`user_seq`, `member_qids`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx__chat_master__user_seq__room_no` ON `chat_master` (`user_seq`, `room_no`)");
        // Indexes member_qids on its own for lookups that do not filter by user_seq.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `chat_master_group_key_index` ON `chat_master` (`member_qids`)");
        // msg_seq is an AUTOINCREMENT key, so ids only increase and deleted ids are not reused.
        // room_no and user_seq are nullable and not tied to chat_master by any foreign key, so a
        // message row can exist without a matching room row. media_msg_width and media_msg_height
        // are the only integer columns besides msg_seq and user_seq; most later text columns
        // default to ''.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message` (`msg_seq` INTEGER PRIMARY KEY AUTOINCREMENT, `room_no` TEXT, `user_seq` INTEGER, `msg_type` TEXT, `data_type` TEXT, `msg` TEXT, `sub_msg` TEXT, `tagMsg` TEXT, `create_dt` TEXT, `succ_yn` TEXT, `sender_name` TEXT, `sender_qid` TEXT, `send_msg_not_read_cnt` TEXT, `receive_msg_seq` TEXT, `receive_msg_read_yn` TEXT, `direction` TEXT, `img_send_state` TEXT, `msg_no` TEXT DEFAULT '', `ref_msg_no` TEXT DEFAULT '', `version` TEXT DEFAULT '', `ack_read_qids` TEXT DEFAULT '', `ack_send_dt` TEXT DEFAULT '', `shopping_talk_sender_img` TEXT DEFAULT '', `sticker_info` TEXT DEFAULT '', `secretcon_info` TEXT DEFAULT '', `album_share_msg` TEXT DEFAULT '', `invite_message` TEXT DEFAULT '', `local_create_dt` TEXT DEFAULT '', `media_msg_width` INTEGER, `media_msg_height` INTEGER, `dtype` TEXT DEFAULT '', `home_url` TEXT DEFAULT '', `sticker_link` TEXT DEFAULT '', `white_board_message` TEXT DEFAULT '', `qpay_nego_info` TEXT DEFAULT '', `media_info` TEXT DEFAULT '', `html_info` TEXT DEFAULT '', `live_square_room_no` TEXT DEFAULT '', `forward_qid` TEXT DEFAULT '', `reply_info` TEXT DEFAULT '')");
        // Non-unique index on msg_no, since several rows may share a msg_no, including the default
        // ''.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `chat_message_no_index` ON `chat_message` (`msg_no`)");
        // The column order user_seq, room_no, msg_seq lets one room's messages for one user be
        // read in msg_seq order straight from the index, without a separate sort.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `chat_message_index2` ON `chat_message` (`user_seq`, `room_no`, `msg_seq`)");
        // Supports filtering one user's room by data_type, for example to pick out rows of a
        // single kind within a room.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `chat_message_index_data_type` ON `chat_message` (`user_seq`, `room_no`, `data_type`)");
        // Keyed by the single text column msg_no_or_idx, which is NOT NULL, so a second row with
        // the same value violates the key. user_seq is declared as text in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_ack` (`msg_no_or_idx` TEXT NOT NULL, `user_seq` TEXT, `msg` TEXT, PRIMARY KEY(`msg_no_or_idx`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `chat_ack_index` ON `chat_ack` (`msg_no_or_idx`)");
        // Has an AUTOINCREMENT key and no further indices, so lookups by user_seq or room_no scan
        // the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_info` (`notification_seq` INTEGER PRIMARY KEY AUTOINCREMENT, `user_seq` INTEGER, `room_no` TEXT, `type` TEXT)");
        // The primary key lists album_id before user_seq, even though user_seq is declared first.
        // The same album_id may appear once for each user_seq.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_album` (`user_seq` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_type` TEXT, `album_nm` TEXT, `apply_dt` TEXT, `end_dt` TEXT, `share_type` TEXT, `creator_qid` TEXT, `album_image` TEXT, `album_image2` TEXT, `reg_dt` TEXT, `position` INTEGER, `free_pass_group_seq` TEXT, PRIMARY KEY(`album_id`, `user_seq`))");
        // Indexes album_id alone. It matches the leading column of the key, and onValidateSchema
        // expects it under this name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `chat_album_index` ON `chat_album` (`album_id`)");
        // image_id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT. The foreign key ties
        // (album_id, user_seq) to the chat_album key. With NO ACTION, deleting or rekeying an
        // album that still has images fails once foreign keys are on, instead of cascading. A row
        // with album_id or user_seq null is not checked against chat_album.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_album_image` (`image_id` INTEGER, `album_id` INTEGER, `user_seq` INTEGER, `creator_qid` TEXT, `image_nm` TEXT, `image_file` TEXT, `image_type` TEXT, `use_dt` TEXT, `sticker_link` TEXT DEFAULT '', PRIMARY KEY(`image_id`), FOREIGN KEY(`album_id`, `user_seq`) REFERENCES `chat_album`(`album_id`, `user_seq`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `chat_album_image_index` ON `chat_album_image` (`image_id`)");
        // order_no is an AUTOINCREMENT key, so rows keep insertion order through increasing
        // numbers. The geometry columns top, left, width and height are integers; every other
        // column is text with no default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `whiteboard_db` (`order_no` INTEGER PRIMARY KEY AUTOINCREMENT, `object_id` TEXT, `room_no` TEXT, `canvas` TEXT, `action` TEXT, `msg_no` TEXT, `readonly` TEXT, `owner` TEXT, `send_state` TEXT, `weight` TEXT, `color` TEXT, `position` TEXT, `catchingUrl` TEXT, `url` TEXT, `top` INTEGER, `left` INTEGER, `width` INTEGER, `height` INTEGER)");
        // Lets rows of one room_no be found without a scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx__whiteboard_db__room_no` ON `whiteboard_db` (`room_no`)");
        // Lets rows of one canvas be found without a scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx__whiteboard_db__canvas_no` ON `whiteboard_db` (`canvas`)");
        // Lets rows with one object_id be found without a scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx__whiteboard_db__object_no` ON `whiteboard_db` (`object_id`)");
        // Serves lookups that fix both canvas and object_id; a query on object_id alone uses the
        // single-column index instead.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx__whiteboard_db__canvas_no__object_no` ON `whiteboard_db` (`canvas`, `object_id`)");
        // Keyed by the text column canvas_no, which is NOT NULL, so each canvas number appears
        // once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `whiteboard_canvas_db` (`canvas_no` TEXT NOT NULL, `user_seq` TEXT, `room_no` TEXT, `canvas_name` TEXT, `canvas_thumbnail` TEXT, `canvas_date` TEXT, `canvas_new_message_yn` TEXT, `is_live` TEXT, `owner_yn` TEXT, `owner_only_use` TEXT, PRIMARY KEY(`canvas_no`))");
        // Lets canvases of one room_no be found without a scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx__whiteboard_canvas_db__room_no` ON `whiteboard_canvas_db` (`room_no`)");
        // Ordered user_seq, room_no, canvas_no, so a query fixing user and room reads its canvases
        // in canvas_no order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx__whiteboard_canvas_db__user_seq__room_no__canvas_no` ON `whiteboard_canvas_db` (`user_seq`, `room_no`, `canvas_no`)");
        // Holds the hash that later opens compare with the one passed to RoomOpenHelper, to tell
        // whether the file has this layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under key 42 and overwrites any older hash
        // instead of failing on the duplicate key. The hash written here must equal the identity
        // hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43150844d366ca10efafc908921737bb')");
      }

      // Removes every data table so that createAllTables can rebuild them. Dropping a table also
      // drops its indices, so none are named. room_master_table is left in place, and
      // createAllTables rewrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_master`");
        _db.execSQL("DROP TABLE IF EXISTS `group_info`");
        _db.execSQL("DROP TABLE IF EXISTS `group_match`");
        _db.execSQL("DROP TABLE IF EXISTS `person_info`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_master`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_message`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_ack`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_info`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_album`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_album_image`");
        _db.execSQL("DROP TABLE IF EXISTS `whiteboard_db`");
        _db.execSQL("DROP TABLE IF EXISTS `whiteboard_canvas_db`");
        // mCallbacks is null when no callback was registered, so the loop runs only when there is
        // a list. Each callback is told about the destructive change after all tables are gone, in
        // list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event to each registered
      // callback, in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters here. mDatabase is set first so that anything the callbacks run goes to
      // this connection. Foreign keys and the invalidation tracker are ready before any callback
      // sees the database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite keeps this setting per connection and starts with it off, so it must be set on
        // each open. Without it, the chat_album_image foreign key would not be enforced.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking for the tables listed in createInvalidationTracker on this
        // connection, before callbacks can write to them.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any full-text-search sync triggers before the first migration step, so that steps
      // altering tables do not fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table in a fixed order. For each one it builds the expected TableInfo from
      // columns, foreign keys and indices, reads the real one from the file, and compares them. It
      // stops at the first table that differs and returns an invalid result with both
      // descriptions. A valid result comes back only when all twelve match, so one message never
      // reports more than one table.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, declared type, not-null flag, primary-key position (counted
        // from 1, with 0 meaning not in the key), default as SQL text, and origin. The map is
        // sized for its 30 columns. user_seq has not-null false although it is the key, because it
        // is declared without NOT NULL, and the file reports it that way.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(30);
        _columnsUser.put("user_seq", new TableInfo.Column("user_seq", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("login_id", new TableInfo.Column("login_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("passwd", new TableInfo.Column("passwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cert_hp_no", new TableInfo.Column("cert_hp_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("hp_no", new TableInfo.Column("hp_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("nation_cd", new TableInfo.Column("nation_cd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("svc_nation_cd", new TableInfo.Column("svc_nation_cd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("main_qid", new TableInfo.Column("main_qid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("qid", new TableInfo.Column("qid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("q_id", new TableInfo.Column("q_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("sub_qid", new TableInfo.Column("sub_qid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_img_path", new TableInfo.Column("profile_img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_img_url", new TableInfo.Column("profile_img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cust_no", new TableInfo.Column("cust_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cust_nm", new TableInfo.Column("cust_nm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("main_cust_no", new TableInfo.Column("main_cust_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("qphone_no", new TableInfo.Column("qphone_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("operator_yn", new TableInfo.Column("operator_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("first_regist_yn", new TableInfo.Column("first_regist_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("q_id_none_device", new TableInfo.Column("q_id_none_device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("keep_login", new TableInfo.Column("keep_login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("stat_memo", new TableInfo.Column("stat_memo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("upload_local_contacts", new TableInfo.Column("upload_local_contacts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_chg_dt", new TableInfo.Column("last_chg_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("iqp_number", new TableInfo.Column("iqp_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are kept exactly as SQL text, quotes included, because that is how the file
        // reports them. Writing U instead of 'U' would not compare equal.
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, "'U'", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("qpost_id", new TableInfo.Column("qpost_id", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("buyer_gr", new TableInfo.Column("buyer_gr", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // user_master has no foreign keys and no indices. The empty sets must match an equally
        // empty reading of the file.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user_master", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the live column, foreign-key and index details of user_master from the open
        // database.
        final TableInfo _existingUser = TableInfo.read(_db, "user_master");
        if (! _infoUser.equals(_existingUser)) {
          // The message names the table and its entity class, followed by the expected and found
          // descriptions. RoomOpenHelper turns an invalid result into an exception, so the
          // database does not open.
          return new RoomOpenHelper.ValidationResult(false, "user_master(net.sytador.qpost.database.data.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Fourteen columns. seq takes key position 1 and user_seq position 2, matching PRIMARY
        // KEY(seq, user_seq); both are not-null because they are declared NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(14);
        _columnsGroup.put("seq", new TableInfo.Column("seq", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("user_seq", new TableInfo.Column("user_seq", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("qid", new TableInfo.Column("qid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("creater", new TableInfo.Column("creater", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("room_number", new TableInfo.Column("room_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("chg_dt", new TableInfo.Column("chg_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("favorite_yn", new TableInfo.Column("favorite_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("share_yn", new TableInfo.Column("share_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("owner_yn", new TableInfo.Column("owner_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("new_msg_yn", new TableInfo.Column("new_msg_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("promotion_yn", new TableInfo.Column("promotion_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroup = new TableInfo("group_info", _columnsGroup, _foreignKeysGroup, _indicesGroup);
        // Reads group_info from the file for comparison with the fourteen columns above.
        final TableInfo _existingGroup = TableInfo.read(_db, "group_info");
        if (! _infoGroup.equals(_existingGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "group_info(net.sytador.qpost.database.data.Group).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup);
        }
        // Four columns, with group_seq and addr_seq as key positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsGroupMatch = new HashMap<String, TableInfo.Column>(4);
        _columnsGroupMatch.put("group_seq", new TableInfo.Column("group_seq", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMatch.put("addr_seq", new TableInfo.Column("addr_seq", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMatch.put("member_status", new TableInfo.Column("member_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMatch.put("chg_dt", new TableInfo.Column("chg_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMatch = new HashSet<TableInfo.ForeignKey>(0);
        // An expected index must match the real one in name, uniqueness, column list and sort
        // orders. Here that is idx__group_match__addr_seq, non-unique, on addr_seq ascending.
        final HashSet<TableInfo.Index> _indicesGroupMatch = new HashSet<TableInfo.Index>(1);
        _indicesGroupMatch.add(new TableInfo.Index("idx__group_match__addr_seq", false, Arrays.asList("addr_seq"), Arrays.asList("ASC")));
        final TableInfo _infoGroupMatch = new TableInfo("group_match", _columnsGroupMatch, _foreignKeysGroupMatch, _indicesGroupMatch);
        final TableInfo _existingGroupMatch = TableInfo.read(_db, "group_match");
        if (! _infoGroupMatch.equals(_existingGroupMatch)) {
          return new RoomOpenHelper.ValidationResult(false, "group_match(net.sytador.qpost.database.data.GroupMatch).\n"
                  + " Expected:\n" + _infoGroupMatch + "\n"
                  + " Found:\n" + _existingGroupMatch);
        }
        // Twenty-two columns. addr_seq takes key position 1 and user_seq position 2, in that
        // order.
        final HashMap<String, TableInfo.Column> _columnsPersonInfo = new HashMap<String, TableInfo.Column>(22);
        _columnsPersonInfo.put("addr_seq", new TableInfo.Column("addr_seq", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("user_seq", new TableInfo.Column("user_seq", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("q_id", new TableInfo.Column("q_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("contacts_id", new TableInfo.Column("contacts_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty-string default is written as two single quotes, the SQL text the file reports
        // for DEFAULT ''.
        _columnsPersonInfo.put("qpost_id", new TableInfo.Column("qpost_id", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("qnumber", new TableInfo.Column("qnumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("iqnumber", new TableInfo.Column("iqnumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("profile_img_url", new TableInfo.Column("profile_img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("profile_img_path", new TableInfo.Column("profile_img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("favorite_yn", new TableInfo.Column("favorite_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("invite_yn", new TableInfo.Column("invite_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("friend_tel_no_lock_yn", new TableInfo.Column("friend_tel_no_lock_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("block_yn", new TableInfo.Column("block_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("reg_dt", new TableInfo.Column("reg_dt", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("chg_dt", new TableInfo.Column("chg_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("stat_memo", new TableInfo.Column("stat_memo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, "'U'", TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonInfo.put("sub_tel_no", new TableInfo.Column("sub_tel_no", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonInfo = new HashSet<TableInfo.Index>(1);
        // Expects person_name_idx as a non-unique ascending index on name, matching its CREATE
        // INDEX statement.
        _indicesPersonInfo.add(new TableInfo.Index("person_name_idx", false, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoPersonInfo = new TableInfo("person_info", _columnsPersonInfo, _foreignKeysPersonInfo, _indicesPersonInfo);
        final TableInfo _existingPersonInfo = TableInfo.read(_db, "person_info");
        if (! _infoPersonInfo.equals(_existingPersonInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "person_info(net.sytador.qpost.database.data.Friend).\n"
                  + " Expected:\n" + _infoPersonInfo + "\n"
                  + " Found:\n" + _existingPersonInfo);
        }
        // Fifty-six columns, sized to match. user_seq and room_no are both not-null and also carry
        // defaults, 0 and '' respectively.
        final HashMap<String, TableInfo.Column> _columnsChatMaster = new HashMap<String, TableInfo.Column>(56);
        // An integer default is plain SQL text, 0 without quotes, while the text defaults below
        // keep their quotes.
        _columnsChatMaster.put("user_seq", new TableInfo.Column("user_seq", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("room_no", new TableInfo.Column("room_no", "TEXT", true, 2, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("ref_room_no", new TableInfo.Column("ref_room_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("room_name", new TableInfo.Column("room_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("my_room_yn", new TableInfo.Column("my_room_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("single_sender_qid", new TableInfo.Column("single_sender_qid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("single_sender_pid", new TableInfo.Column("single_sender_pid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("callee_qid", new TableInfo.Column("callee_qid", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("create_dt", new TableInfo.Column("create_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("change_dt", new TableInfo.Column("change_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // chat_case_value is text, so its default is the quoted '0'. Compare not_read_cnt, whose
        // integer default is the unquoted 0.
        _columnsChatMaster.put("chat_case_value", new TableInfo.Column("chat_case_value", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("mvalue", new TableInfo.Column("mvalue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("group_yn", new TableInfo.Column("group_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("active_yn", new TableInfo.Column("active_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("broadcast_yn", new TableInfo.Column("broadcast_yn", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("alarm_on_off_yn", new TableInfo.Column("alarm_on_off_yn", "TEXT", false, 0, "'Y'", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("block_yn", new TableInfo.Column("block_yn", "TEXT", false, 0, "'N'", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("room_name_change_yn", new TableInfo.Column("room_name_change_yn", "TEXT", false, 0, "'N'", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("owner_qid", new TableInfo.Column("owner_qid", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("read_only_type", new TableInfo.Column("read_only_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("member_qids", new TableInfo.Column("member_qids", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("party_member", new TableInfo.Column("party_member", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("member_cnt", new TableInfo.Column("member_cnt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The one integer column among the non-key chat_master columns; its default 0 is unquoted.
        _columnsChatMaster.put("not_read_cnt", new TableInfo.Column("not_read_cnt", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("thumbnail_photo_path", new TableInfo.Column("thumbnail_photo_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("org_photo_path", new TableInfo.Column("org_photo_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("last_message", new TableInfo.Column("last_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("last_message_dt", new TableInfo.Column("last_message_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("local_last_message_dt", new TableInfo.Column("local_last_message_dt", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("last_sub_message", new TableInfo.Column("last_sub_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("last_secret_message", new TableInfo.Column("last_secret_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("last_sender_qid", new TableInfo.Column("last_sender_qid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("last_input_message", new TableInfo.Column("last_input_message", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("wallpaper_name", new TableInfo.Column("wallpaper_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("from_cust_no", new TableInfo.Column("from_cust_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("qm_image_url", new TableInfo.Column("qm_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("inquiry_no", new TableInfo.Column("inquiry_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("inquiry_type", new TableInfo.Column("inquiry_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("minishop_url", new TableInfo.Column("minishop_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("order_info_url", new TableInfo.Column("order_info_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("qpay_nego_info", new TableInfo.Column("qpay_nego_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("room_seq", new TableInfo.Column("room_seq", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("live_square_owner_yn", new TableInfo.Column("live_square_owner_yn", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("last_message_square_room_no", new TableInfo.Column("last_message_square_room_no", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("sender_type", new TableInfo.Column("sender_type", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("zone_cd", new TableInfo.Column("zone_cd", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("following_video_info", new TableInfo.Column("following_video_info", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("live_bazaar_yn", new TableInfo.Column("live_bazaar_yn", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("new_tweet_count", new TableInfo.Column("new_tweet_count", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("last_msg_info", new TableInfo.Column("last_msg_info", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("crew_yn", new TableInfo.Column("crew_yn", "TEXT", false, 0, "'Y'", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("follow_yn", new TableInfo.Column("follow_yn", "TEXT", false, 0, "'Y'", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("is_new_tweet_yn", new TableInfo.Column("is_new_tweet_yn", "TEXT", false, 0, "'N'", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("pin_date", new TableInfo.Column("pin_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("group_call_number", new TableInfo.Column("group_call_number", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMaster.put("msg_save_time", new TableInfo.Column("msg_save_time", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMaster = new HashSet<TableInfo.ForeignKey>(0);
        // Five indices. The set compares each one by name, uniqueness, columns and orders, so the
        // order of the add calls does not matter.
        final HashSet<TableInfo.Index> _indicesChatMaster = new HashSet<TableInfo.Index>(5);
        _indicesChatMaster.add(new TableInfo.Index("chat_master_single_room_index", false, Arrays.asList("single_sender_qid"), Arrays.asList("ASC")));
        // Column order is part of the comparison. An index on the same three columns in another
        // order would count as a mismatch.
        _indicesChatMaster.add(new TableInfo.Index("idx__chat_master__user_seq__room_kind__last_message_dt", false, Arrays.asList("user_seq", "chat_case_value", "last_message_dt"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesChatMaster.add(new TableInfo.Index("idx__chat_master__user_seq__member_qids", false, Arrays.asList("user_seq", "member_qids"), Arrays.asList("ASC", "ASC")));
        _indicesChatMaster.add(new TableInfo.Index("idx__chat_master__user_seq__room_no", false, Arrays.asList("user_seq", "room_no"), Arrays.asList("ASC", "ASC")));
        _indicesChatMaster.add(new TableInfo.Index("chat_master_group_key_index", false, Arrays.asList("member_qids"), Arrays.asList("ASC")));
        final TableInfo _infoChatMaster = new TableInfo("chat_master", _columnsChatMaster, _foreignKeysChatMaster, _indicesChatMaster);
        final TableInfo _existingChatMaster = TableInfo.read(_db, "chat_master");
        if (! _infoChatMaster.equals(_existingChatMaster)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_master(net.sytador.qpost.database.data.Chat).\n"
                  + " Expected:\n" + _infoChatMaster + "\n"
                  + " Found:\n" + _existingChatMaster);
        }
        // Forty columns. msg_seq is the only key column.
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(40);
        // Not-null is false for the AUTOINCREMENT key because it is declared without NOT NULL, and
        // its key position is 1.
        _columnsChatMessage.put("msg_seq", new TableInfo.Column("msg_seq", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("room_no", new TableInfo.Column("room_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("user_seq", new TableInfo.Column("user_seq", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("msg_type", new TableInfo.Column("msg_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("data_type", new TableInfo.Column("data_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("sub_msg", new TableInfo.Column("sub_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("tagMsg", new TableInfo.Column("tagMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("create_dt", new TableInfo.Column("create_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("succ_yn", new TableInfo.Column("succ_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("sender_qid", new TableInfo.Column("sender_qid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("send_msg_not_read_cnt", new TableInfo.Column("send_msg_not_read_cnt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("receive_msg_seq", new TableInfo.Column("receive_msg_seq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("receive_msg_read_yn", new TableInfo.Column("receive_msg_read_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("img_send_state", new TableInfo.Column("img_send_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("msg_no", new TableInfo.Column("msg_no", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("ref_msg_no", new TableInfo.Column("ref_msg_no", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("version", new TableInfo.Column("version", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("ack_read_qids", new TableInfo.Column("ack_read_qids", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("ack_send_dt", new TableInfo.Column("ack_send_dt", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("shopping_talk_sender_img", new TableInfo.Column("shopping_talk_sender_img", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("sticker_info", new TableInfo.Column("sticker_info", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("secretcon_info", new TableInfo.Column("secretcon_info", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("album_share_msg", new TableInfo.Column("album_share_msg", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("invite_message", new TableInfo.Column("invite_message", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("local_create_dt", new TableInfo.Column("local_create_dt", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // Integer columns without defaults stay null when a row does not supply them.
        _columnsChatMessage.put("media_msg_width", new TableInfo.Column("media_msg_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("media_msg_height", new TableInfo.Column("media_msg_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("dtype", new TableInfo.Column("dtype", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("home_url", new TableInfo.Column("home_url", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("sticker_link", new TableInfo.Column("sticker_link", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("white_board_message", new TableInfo.Column("white_board_message", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("qpay_nego_info", new TableInfo.Column("qpay_nego_info", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("media_info", new TableInfo.Column("media_info", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("html_info", new TableInfo.Column("html_info", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("live_square_room_no", new TableInfo.Column("live_square_room_no", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("forward_qid", new TableInfo.Column("forward_qid", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("reply_info", new TableInfo.Column("reply_info", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        // Three indices, matching the three CREATE INDEX statements for chat_message.
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(3);
        _indicesChatMessage.add(new TableInfo.Index("chat_message_no_index", false, Arrays.asList("msg_no"), Arrays.asList("ASC")));
        _indicesChatMessage.add(new TableInfo.Index("chat_message_index2", false, Arrays.asList("user_seq", "room_no", "msg_seq"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesChatMessage.add(new TableInfo.Index("chat_message_index_data_type", false, Arrays.asList("user_seq", "room_no", "data_type"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoChatMessage = new TableInfo("chat_message", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final TableInfo _existingChatMessage = TableInfo.read(_db, "chat_message");
        if (! _infoChatMessage.equals(_existingChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_message(net.sytador.qpost.database.data.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        // Three columns. msg_no_or_idx is the whole key and is not-null, because it is declared
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsChatAck = new HashMap<String, TableInfo.Column>(3);
        _columnsChatAck.put("msg_no_or_idx", new TableInfo.Column("msg_no_or_idx", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAck.put("user_seq", new TableInfo.Column("user_seq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAck.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatAck = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatAck = new HashSet<TableInfo.Index>(1);
        // chat_ack_index is expected as a separately named non-unique index on the key column,
        // exactly as created.
        _indicesChatAck.add(new TableInfo.Index("chat_ack_index", false, Arrays.asList("msg_no_or_idx"), Arrays.asList("ASC")));
        final TableInfo _infoChatAck = new TableInfo("chat_ack", _columnsChatAck, _foreignKeysChatAck, _indicesChatAck);
        final TableInfo _existingChatAck = TableInfo.read(_db, "chat_ack");
        if (! _infoChatAck.equals(_existingChatAck)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_ack(net.sytador.qpost.database.data.ChatAck).\n"
                  + " Expected:\n" + _infoChatAck + "\n"
                  + " Found:\n" + _existingChatAck);
        }
        // Four columns and no indices. notification_seq is the AUTOINCREMENT key and is not-null
        // false.
        final HashMap<String, TableInfo.Column> _columnsNotificationInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsNotificationInfo.put("notification_seq", new TableInfo.Column("notification_seq", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationInfo.put("user_seq", new TableInfo.Column("user_seq", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationInfo.put("room_no", new TableInfo.Column("room_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationInfo = new TableInfo("notification_info", _columnsNotificationInfo, _foreignKeysNotificationInfo, _indicesNotificationInfo);
        final TableInfo _existingNotificationInfo = TableInfo.read(_db, "notification_info");
        if (! _infoNotificationInfo.equals(_existingNotificationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_info(net.sytador.qpost.database.data.Notification).\n"
                  + " Expected:\n" + _infoNotificationInfo + "\n"
                  + " Found:\n" + _existingNotificationInfo);
        }
        // Thirteen columns. user_seq is added to the map first, but the key order comes from the
        // positions, album_id 1 and user_seq 2, not from map order.
        final HashMap<String, TableInfo.Column> _columnsChatAlbum = new HashMap<String, TableInfo.Column>(13);
        // user_seq is text and not-null in chat_album, and it sits at key position 2.
        _columnsChatAlbum.put("user_seq", new TableInfo.Column("user_seq", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbum.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbum.put("album_type", new TableInfo.Column("album_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbum.put("album_nm", new TableInfo.Column("album_nm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbum.put("apply_dt", new TableInfo.Column("apply_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbum.put("end_dt", new TableInfo.Column("end_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbum.put("share_type", new TableInfo.Column("share_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbum.put("creator_qid", new TableInfo.Column("creator_qid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbum.put("album_image", new TableInfo.Column("album_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbum.put("album_image2", new TableInfo.Column("album_image2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbum.put("reg_dt", new TableInfo.Column("reg_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbum.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbum.put("free_pass_group_seq", new TableInfo.Column("free_pass_group_seq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatAlbum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatAlbum = new HashSet<TableInfo.Index>(1);
        _indicesChatAlbum.add(new TableInfo.Index("chat_album_index", false, Arrays.asList("album_id"), Arrays.asList("ASC")));
        final TableInfo _infoChatAlbum = new TableInfo("chat_album", _columnsChatAlbum, _foreignKeysChatAlbum, _indicesChatAlbum);
        final TableInfo _existingChatAlbum = TableInfo.read(_db, "chat_album");
        if (! _infoChatAlbum.equals(_existingChatAlbum)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_album(net.sytador.qpost.database.data.StickerAlbum).\n"
                  + " Expected:\n" + _infoChatAlbum + "\n"
                  + " Found:\n" + _existingChatAlbum);
        }
        // Nine columns, with image_id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsChatAlbumImage = new HashMap<String, TableInfo.Column>(9);
        _columnsChatAlbumImage.put("image_id", new TableInfo.Column("image_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbumImage.put("album_id", new TableInfo.Column("album_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbumImage.put("user_seq", new TableInfo.Column("user_seq", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbumImage.put("creator_qid", new TableInfo.Column("creator_qid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbumImage.put("image_nm", new TableInfo.Column("image_nm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbumImage.put("image_file", new TableInfo.Column("image_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbumImage.put("image_type", new TableInfo.Column("image_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbumImage.put("use_dt", new TableInfo.Column("use_dt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatAlbumImage.put("sticker_link", new TableInfo.Column("sticker_link", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // One expected foreign key. The arguments are the parent table, the on-delete and
        // on-update actions, the child columns, and the parent columns, paired by position:
        // album_id to album_id and user_seq to user_seq.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatAlbumImage = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChatAlbumImage.add(new TableInfo.ForeignKey("chat_album", "NO ACTION", "NO ACTION", Arrays.asList("album_id", "user_seq"), Arrays.asList("album_id", "user_seq")));
        final HashSet<TableInfo.Index> _indicesChatAlbumImage = new HashSet<TableInfo.Index>(1);
        _indicesChatAlbumImage.add(new TableInfo.Index("chat_album_image_index", false, Arrays.asList("image_id"), Arrays.asList("ASC")));
        final TableInfo _infoChatAlbumImage = new TableInfo("chat_album_image", _columnsChatAlbumImage, _foreignKeysChatAlbumImage, _indicesChatAlbumImage);
        // Reads chat_album_image, including its foreign key, so a file whose key points elsewhere
        // or uses other actions fails the check.
        final TableInfo _existingChatAlbumImage = TableInfo.read(_db, "chat_album_image");
        if (! _infoChatAlbumImage.equals(_existingChatAlbumImage)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_album_image(net.sytador.qpost.database.data.Sticker).\n"
                  + " Expected:\n" + _infoChatAlbumImage + "\n"
                  + " Found:\n" + _existingChatAlbumImage);
        }
        // Eighteen columns. order_no is the key and is not-null false.
        final HashMap<String, TableInfo.Column> _columnsWhiteboardDb = new HashMap<String, TableInfo.Column>(18);
        _columnsWhiteboardDb.put("order_no", new TableInfo.Column("order_no", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("object_id", new TableInfo.Column("object_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("room_no", new TableInfo.Column("room_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("canvas", new TableInfo.Column("canvas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("msg_no", new TableInfo.Column("msg_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("readonly", new TableInfo.Column("readonly", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("send_state", new TableInfo.Column("send_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("catchingUrl", new TableInfo.Column("catchingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("top", new TableInfo.Column("top", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("left", new TableInfo.Column("left", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardDb.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWhiteboardDb = new HashSet<TableInfo.ForeignKey>(0);
        // Four indices: room_no, canvas, object_id, and the pair canvas then object_id.
        final HashSet<TableInfo.Index> _indicesWhiteboardDb = new HashSet<TableInfo.Index>(4);
        _indicesWhiteboardDb.add(new TableInfo.Index("idx__whiteboard_db__room_no", false, Arrays.asList("room_no"), Arrays.asList("ASC")));
        _indicesWhiteboardDb.add(new TableInfo.Index("idx__whiteboard_db__canvas_no", false, Arrays.asList("canvas"), Arrays.asList("ASC")));
        _indicesWhiteboardDb.add(new TableInfo.Index("idx__whiteboard_db__object_no", false, Arrays.asList("object_id"), Arrays.asList("ASC")));
        _indicesWhiteboardDb.add(new TableInfo.Index("idx__whiteboard_db__canvas_no__object_no", false, Arrays.asList("canvas", "object_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoWhiteboardDb = new TableInfo("whiteboard_db", _columnsWhiteboardDb, _foreignKeysWhiteboardDb, _indicesWhiteboardDb);
        final TableInfo _existingWhiteboardDb = TableInfo.read(_db, "whiteboard_db");
        if (! _infoWhiteboardDb.equals(_existingWhiteboardDb)) {
          return new RoomOpenHelper.ValidationResult(false, "whiteboard_db(net.sytador.qpost.database.data.WhiteBoard).\n"
                  + " Expected:\n" + _infoWhiteboardDb + "\n"
                  + " Found:\n" + _existingWhiteboardDb);
        }
        // Ten columns. canvas_no is the only key column and the only not-null one.
        final HashMap<String, TableInfo.Column> _columnsWhiteboardCanvasDb = new HashMap<String, TableInfo.Column>(10);
        _columnsWhiteboardCanvasDb.put("canvas_no", new TableInfo.Column("canvas_no", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardCanvasDb.put("user_seq", new TableInfo.Column("user_seq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardCanvasDb.put("room_no", new TableInfo.Column("room_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardCanvasDb.put("canvas_name", new TableInfo.Column("canvas_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardCanvasDb.put("canvas_thumbnail", new TableInfo.Column("canvas_thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardCanvasDb.put("canvas_date", new TableInfo.Column("canvas_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardCanvasDb.put("canvas_new_message_yn", new TableInfo.Column("canvas_new_message_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardCanvasDb.put("is_live", new TableInfo.Column("is_live", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardCanvasDb.put("owner_yn", new TableInfo.Column("owner_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteboardCanvasDb.put("owner_only_use", new TableInfo.Column("owner_only_use", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWhiteboardCanvasDb = new HashSet<TableInfo.ForeignKey>(0);
        // Two indices: room_no alone, and user_seq, room_no, canvas_no in that order.
        final HashSet<TableInfo.Index> _indicesWhiteboardCanvasDb = new HashSet<TableInfo.Index>(2);
        _indicesWhiteboardCanvasDb.add(new TableInfo.Index("idx__whiteboard_canvas_db__room_no", false, Arrays.asList("room_no"), Arrays.asList("ASC")));
        _indicesWhiteboardCanvasDb.add(new TableInfo.Index("idx__whiteboard_canvas_db__user_seq__room_no__canvas_no", false, Arrays.asList("user_seq", "room_no", "canvas_no"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoWhiteboardCanvasDb = new TableInfo("whiteboard_canvas_db", _columnsWhiteboardCanvasDb, _foreignKeysWhiteboardCanvasDb, _indicesWhiteboardCanvasDb);
        final TableInfo _existingWhiteboardCanvasDb = TableInfo.read(_db, "whiteboard_canvas_db");
        if (! _infoWhiteboardCanvasDb.equals(_existingWhiteboardCanvasDb)) {
          return new RoomOpenHelper.ValidationResult(false, "whiteboard_canvas_db(net.sytador.qpost.database.data.WhiteBoardCanvas).\n"
                  + " Expected:\n" + _infoWhiteboardCanvasDb + "\n"
                  + " Found:\n" + _existingWhiteboardCanvasDb);
        }
        // Reached only after all twelve tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after the migration steps and validation.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "43150844d366ca10efafc908921737bb", "6ca8c88aa85318a15a855c8f91fada87");
    // The helper gets the app context, the database file name from the configuration, and the
    // RoomOpenHelper as its callback, so every open, create and upgrade goes through the delegate
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so whoever built the configuration chooses the
    // concrete SQLite helper. This method only supplies its settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tracks changes to the twelve data tables. The shadow-table map and the view map are empty
   * because the schema has no full-text tables or views. A table left out of this list would not
   * produce change notifications for observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_master","group_info","group_match","person_info","chat_master","chat_message","chat_ack","notification_info","chat_album","chat_album_image","whiteboard_db","whiteboard_canvas_db");
  }

  /**
   * Deletes every row from all twelve tables in one transaction. Tables, indices and
   * room_master_table remain, so the file still passes validation afterwards.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed, because the
    // deletes, checkpoint and VACUUM can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deferred foreign-key checks are used from API level 21 onward. Older levels instead switch
    // foreign keys off around the transaction.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      // SQLite ignores a change to foreign_keys while a transaction is open, so on older levels it
      // is turned off before the transaction begins.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Postpones foreign-key checks until commit. SQLite resets this setting by itself when the
        // transaction ends.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `user_master`");
      _db.execSQL("DELETE FROM `group_info`");
      _db.execSQL("DELETE FROM `group_match`");
      _db.execSQL("DELETE FROM `person_info`");
      _db.execSQL("DELETE FROM `chat_master`");
      _db.execSQL("DELETE FROM `chat_message`");
      _db.execSQL("DELETE FROM `chat_ack`");
      _db.execSQL("DELETE FROM `notification_info`");
      // Images are deleted before albums, so no image row ever points at an album that is already
      // gone, even within the transaction.
      _db.execSQL("DELETE FROM `chat_album_image`");
      _db.execSQL("DELETE FROM `chat_album`");
      _db.execSQL("DELETE FROM `whiteboard_db`");
      _db.execSQL("DELETE FROM `whiteboard_canvas_db`");
      // Without this mark, endTransaction would roll back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Commits the deletes. Deferred foreign-key checks run here, and with every row gone none of
      // them can fail.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores foreign-key enforcement on older levels, and only after the transaction has
        // ended, since SQLite would ignore the change inside one.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint copies the write-ahead log back into the main file. The cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. When the caller holds an outer transaction it is
      // skipped, and the file keeps its size until a later vacuum.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs. Room checks every
   * listed class against the converters supplied when the database is built.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupMatchDao.class, GroupMatchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FriendDao.class, FriendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set because no auto-migration specs are used.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list because no automatic migrations are defined; version changes rely on
   * migrations supplied elsewhere or on destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Uses double-checked locking. A non-null field is returned without taking the lock. Otherwise
   * the lock on this database object is taken, and the field is checked again because another
   * thread may have created the DAO between the first check and the lock. Every caller gets the
   * same instance.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same double-checked pattern as userDao(); a GroupDao_Impl is created once per database object.
   */
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  /**
   * Same lazy, lock-guarded creation as userDao(), for GroupMatchDao_Impl.
   */
  @Override
  public GroupMatchDao groupMatchDao() {
    if (_groupMatchDao != null) {
      return _groupMatchDao;
    } else {
      synchronized(this) {
        if(_groupMatchDao == null) {
          _groupMatchDao = new GroupMatchDao_Impl(this);
        }
        return _groupMatchDao;
      }
    }
  }

  /**
   * Same lazy, lock-guarded creation as userDao(), for FriendDao_Impl.
   */
  @Override
  public FriendDao friendDao() {
    if (_friendDao != null) {
      return _friendDao;
    } else {
      synchronized(this) {
        if(_friendDao == null) {
          _friendDao = new FriendDao_Impl(this);
        }
        return _friendDao;
      }
    }
  }

  /**
   * Same lazy, lock-guarded creation as userDao(), for MessageDao_Impl. Later calls return the
   * shared instance without locking.
   */
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }
}
