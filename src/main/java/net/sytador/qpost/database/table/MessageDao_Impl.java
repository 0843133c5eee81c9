/*
 * Stores ChatMessage objects as rows of the chat_message table in a Room database and reads them
 * back. All writes go through four statement holders built once in the constructor. Two of them,
 * for insert and update, bind all 40 columns by position. The deletion adapter binds only msg_seq,
 * and the shared raw DELETE binds a plain int key. Each write method runs inside its own
 * transaction on the shared RoomDatabase, so a multi-row call persists either entirely or not at
 * all. Reads acquire a pooled RoomSQLiteQuery, copy every column of each cursor row into a new
 * ChatMessage with SQL NULL mapped to Java null, and then close the cursor; findByNo defers its
 * read until the returned RxJava Single is subscribed.
 */
package net.sytador.qpost.database.table;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import net.sytador.qpost.database.data.ChatMessage;

/**
 * Implements MessageDao on top of one RoomDatabase. Write methods use prepared statement holders
 * that are kept for the life of the object. Read methods build a fresh query, map the rows and
 * free their resources in finally blocks, so a failure while mapping a row still closes the
 * cursor. The class keeps no per-call state, so the same instance can serve repeated calls.
 */
public final class MessageDao_Impl implements MessageDao {
  /**
   * The database every adapter, shared statement and query in this class is bound to. The
   * transactions that the write methods begin, mark successful and end are all opened on this
   * object, so commit and rollback apply to whatever those adapters executed on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the 40-column INSERT OR ABORT statement. Room's insertion adapter calls bind once for
   * each entity before executing, and bind sets every placeholder on each call, with explicit
   * NULLs for absent values. Both insert and insertAll share this one holder.
   */
  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

  /**
   * Deletes by msg_seq alone. Its bind reads no other field, so any ChatMessage carrying the right
   * msg_seq removes the matching row, whatever its other fields hold.
   */
  private final EntityDeletionOrUpdateAdapter<ChatMessage> __deletionAdapterOfChatMessage;

  /**
   * Rewrites all 40 columns of the row whose msg_seq matches. update uses it for every element,
   * one statement execution per message.
   */
  private final EntityDeletionOrUpdateAdapter<ChatMessage> __updateAdapterOfChatMessage;

  /**
   * Raw DELETE keyed by an int. delete(int) acquires it, binds its only placeholder and hands it
   * back after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only creates the four statement holders around the given database. No SQL runs here. Each
   * statement is compiled and executed only when one of the write methods below acquires it.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw out of the insert. The calling method then
        // never reaches setTransactionSuccessful, so endTransaction rolls back the whole call. For
        // example, inserting three messages where the second breaks a constraint leaves none of
        // the three stored. The 40 column names and the 40 question marks must stay in the same
        // order as the bind calls below.
        return "INSERT OR ABORT INTO `chat_message` (`msg_seq`,`room_no`,`user_seq`,`msg_type`,`data_type`,`msg`,`sub_msg`,`tagMsg`,`create_dt`,`succ_yn`,`sender_name`,`sender_qid`,`send_msg_not_read_cnt`,`receive_msg_seq`,`receive_msg_read_yn`,`direction`,`img_send_state`,`msg_no`,`ref_msg_no`,`version`,`ack_read_qids`,`ack_send_dt`,`shopping_talk_sender_img`,`sticker_info`,`secretcon_info`,`album_share_msg`,`invite_message`,`local_create_dt`,`media_msg_width`,`media_msg_height`,`dtype`,`home_url`,`sticker_link`,`white_board_message`,`qpay_nego_info`,`media_info`,`html_info`,`live_square_room_no`,`forward_qid`,`reply_info`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // Placeholders are 1-based and follow the INSERT column list, so 1 is msg_seq and 40 is
        // reply_info. Every block checks the getter for null first. Calling bindLong on a null
        // Integer would throw a NullPointerException while unboxing, so null is sent as bindNull
        // instead.
        if (value.getMsg_seq() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer is unboxed and widened to long for bindLong; a msg_seq of 42 is bound as
          // 42L.
          stmt.bindLong(1, value.getMsg_seq());
        }
        if (value.getRoom_no() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoom_no());
        }
        // user_seq is one of only four columns bound as numbers here: msg_seq, user_seq,
        // media_msg_width and media_msg_height. Every other column is written with bindString.
        if (value.getUser_seq() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUser_seq());
        }
        if (value.getMsg_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsg_type());
        }
        if (value.getData_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getData_type());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsg());
        }
        if (value.getSub_msg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSub_msg());
        }
        if (value.getTagMsg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTagMsg());
        }
        // create_dt is passed through as the entity's string. No date parsing or formatting
        // happens on the way into the table, so the stored text is exactly what the caller set.
        if (value.getCreate_dt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreate_dt());
        }
        if (value.getSucc_yn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSucc_yn());
        }
        if (value.getSender_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSender_name());
        }
        if (value.getSender_qid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSender_qid());
        }
        // This value is written with bindString like the other text columns, so the stored value
        // is the entity's string unchanged, and no numeric conversion occurs in this class.
        if (value.getSend_msg_not_read_cnt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSend_msg_not_read_cnt());
        }
        if (value.getReceive_msg_seq() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReceive_msg_seq());
        }
        if (value.getReceive_msg_read_yn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReceive_msg_read_yn());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDirection());
        }
        if (value.getImg_send_state() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImg_send_state());
        }
        // msg_no is stored as text. findByNo later matches it with an equality on a bound string,
        // so a lookup only finds the row if it passes the same string that was written here.
        if (value.getMsg_no() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMsg_no());
        }
        if (value.getRef_msg_no() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRef_msg_no());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVersion());
        }
        if (value.getAck_read_qids() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAck_read_qids());
        }
        if (value.getAck_send_dt() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAck_send_dt());
        }
        if (value.getShopping_talk_sender_img() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getShopping_talk_sender_img());
        }
        if (value.getSticker_info() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSticker_info());
        }
        if (value.getSecretcon_info() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSecretcon_info());
        }
        if (value.getAlbum_share_msg() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAlbum_share_msg());
        }
        if (value.getInvite_message() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getInvite_message());
        }
        if (value.getLocal_create_dt() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLocal_create_dt());
        }
        // Width and height are the last two numeric columns. They are bound as long at
        // placeholders 29 and 30 and come back through getInt in the read methods.
        if (value.getMedia_msg_width() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getMedia_msg_width());
        }
        if (value.getMedia_msg_height() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getMedia_msg_height());
        }
        if (value.getDtype() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDtype());
        }
        if (value.getHome_url() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getHome_url());
        }
        if (value.getSticker_link() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSticker_link());
        }
        if (value.getWhite_board_message() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getWhite_board_message());
        }
        if (value.getQpay_nego_info() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getQpay_nego_info());
        }
        if (value.getMedia_info() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMedia_info());
        }
        if (value.getHtml_info() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getHtml_info());
        }
        if (value.getLive_square_room_no() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getLive_square_room_no());
        }
        if (value.getForward_qid() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getForward_qid());
        }
        // reply_info fills the 40th and last placeholder. Any column added to the INSERT list
        // needs a matching block here at the same position, or values shift into the wrong
        // columns.
        if (value.getReply_info() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getReply_info());
        }
      }
    };
    // Room's deletion adapter executes this statement once per entity. It returns the number of
    // rows removed, but the delete methods in this class discard that count.
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chat_message` WHERE `msg_seq` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // A null msg_seq binds NULL. In SQL, `msg_seq = NULL` is never true, so such an entity
        // deletes no row and raises no error.
        if (value.getMsg_seq() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMsg_seq());
        }
      }
    };
    // Every column is overwritten from the entity, including with NULL where a getter returns
    // null. Fields the caller left unset therefore erase the stored values rather than keeping
    // them. Rows are located by msg_seq only, and OR ABORT turns a constraint violation into an
    // exception that rolls back the update call.
    this.__updateAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `chat_message` SET `msg_seq` = ?,`room_no` = ?,`user_seq` = ?,`msg_type` = ?,`data_type` = ?,`msg` = ?,`sub_msg` = ?,`tagMsg` = ?,`create_dt` = ?,`succ_yn` = ?,`sender_name` = ?,`sender_qid` = ?,`send_msg_not_read_cnt` = ?,`receive_msg_seq` = ?,`receive_msg_read_yn` = ?,`direction` = ?,`img_send_state` = ?,`msg_no` = ?,`ref_msg_no` = ?,`version` = ?,`ack_read_qids` = ?,`ack_send_dt` = ?,`shopping_talk_sender_img` = ?,`sticker_info` = ?,`secretcon_info` = ?,`album_share_msg` = ?,`invite_message` = ?,`local_create_dt` = ?,`media_msg_width` = ?,`media_msg_height` = ?,`dtype` = ?,`home_url` = ?,`sticker_link` = ?,`white_board_message` = ?,`qpay_nego_info` = ?,`media_info` = ?,`html_info` = ?,`live_square_room_no` = ?,`forward_qid` = ?,`reply_info` = ? WHERE `msg_seq` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // Placeholders 1 to 40 repeat the insert binding exactly. The SET list names the columns
        // in the same order as the INSERT column list, so the two bind bodies can be kept in step
        // block by block.
        if (value.getMsg_seq() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMsg_seq());
        }
        if (value.getRoom_no() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoom_no());
        }
        if (value.getUser_seq() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUser_seq());
        }
        if (value.getMsg_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsg_type());
        }
        if (value.getData_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getData_type());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsg());
        }
        if (value.getSub_msg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSub_msg());
        }
        if (value.getTagMsg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTagMsg());
        }
        if (value.getCreate_dt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreate_dt());
        }
        if (value.getSucc_yn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSucc_yn());
        }
        if (value.getSender_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSender_name());
        }
        if (value.getSender_qid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSender_qid());
        }
        if (value.getSend_msg_not_read_cnt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSend_msg_not_read_cnt());
        }
        if (value.getReceive_msg_seq() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReceive_msg_seq());
        }
        if (value.getReceive_msg_read_yn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReceive_msg_read_yn());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDirection());
        }
        if (value.getImg_send_state() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImg_send_state());
        }
        if (value.getMsg_no() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMsg_no());
        }
        if (value.getRef_msg_no() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRef_msg_no());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVersion());
        }
        if (value.getAck_read_qids() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAck_read_qids());
        }
        if (value.getAck_send_dt() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAck_send_dt());
        }
        if (value.getShopping_talk_sender_img() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getShopping_talk_sender_img());
        }
        if (value.getSticker_info() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSticker_info());
        }
        if (value.getSecretcon_info() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSecretcon_info());
        }
        if (value.getAlbum_share_msg() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAlbum_share_msg());
        }
        if (value.getInvite_message() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getInvite_message());
        }
        if (value.getLocal_create_dt() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLocal_create_dt());
        }
        if (value.getMedia_msg_width() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getMedia_msg_width());
        }
        if (value.getMedia_msg_height() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getMedia_msg_height());
        }
        if (value.getDtype() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDtype());
        }
        if (value.getHome_url() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getHome_url());
        }
        if (value.getSticker_link() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSticker_link());
        }
        if (value.getWhite_board_message() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getWhite_board_message());
        }
        if (value.getQpay_nego_info() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getQpay_nego_info());
        }
        if (value.getMedia_info() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMedia_info());
        }
        if (value.getHtml_info() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getHtml_info());
        }
        if (value.getLive_square_room_no() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getLive_square_room_no());
        }
        if (value.getForward_qid() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getForward_qid());
        }
        if (value.getReply_info() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getReply_info());
        }
        // Placeholder 41 is the WHERE key. It is read from the same getter as placeholder 1, so
        // the row keeps its key. For example, msg_seq 7 gives `SET msg_seq = 7, … WHERE msg_seq =
        // 7`. A null msg_seq matches no row, and the update then changes nothing without error.
        if (value.getMsg_seq() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getMsg_seq());
        }
      }
    };
    // Unlike the adapters, this holder has no bind method of its own. Each caller must bind the
    // key after acquire and return the statement with release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM chat_message WHERE msg_seq = ?";
      }
    };
  }

  /**
   * Inserts every given message within one transaction. An empty array opens and commits a
   * transaction that writes no rows. The assertion runs before the transaction opens, so a call
   * made from inside a suspending Room transaction fails before touching the database.
   */
  @Override
  public void insert(final ChatMessage... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessage.insert(data);
      // Marking success is the last step inside try. endTransaction in finally commits only if
      // this line ran; any exception from the adapter skips it and rolls back every row of this
      // call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing insert as the varargs form, taking a List. The wildcard element type lets
   * callers pass lists declared with a subtype of ChatMessage. An empty list commits without
   * writing anything.
   */
  @Override
  public void insertAll(final List<? extends ChatMessage> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessage.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose msg_seq equals the entity's msg_seq. The adapter's affected-row count is
   * dropped, so the caller cannot tell whether a row actually existed. The transaction wraps a
   * single statement, which keeps the call consistent with the other write methods.
   */
  @Override
  public void delete(final ChatMessage data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChatMessage.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the keyed delete once per element inside one transaction. A duplicate msg_seq in the list
   * just deletes zero rows the second time. If any element throws, the rows already deleted in
   * this call come back on rollback.
   */
  @Override
  public void deleteAll(final List<? extends ChatMessage> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChatMessage.handleMultiple(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each message by its msg_seq in one transaction. Messages whose msg_seq has no row are
   * skipped without error; this method never inserts missing rows. An ABORT on any element rolls
   * back the updates of the earlier elements in the same call.
   */
  @Override
  public void update(final ChatMessage... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChatMessage.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by a raw int key, with no entity needed. For any key it has the same effect as
   * delete(ChatMessage) given an entity whose msg_seq equals that key. A key that matches no row,
   * such as 0 in a table without that value, deletes nothing and raises no error.
   */
  @Override
  public void delete(final int key) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be handed back with release in the finally
    // block below, or later delete(int) calls will not get it back for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The DELETE has exactly one placeholder, at index 1, so the int key is bound there as a long.
    _stmt.bindLong(_argIndex, key);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed; that count is discarded and the
      // method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside the same finally. The statement is therefore
      // returned even when the delete throws, after the transaction has been committed or rolled
      // back.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Reads every row of chat_message. The query has no WHERE and no ORDER BY, so the list follows
   * whatever order SQLite yields. An empty table produces an empty list, not null.
   */
  @Override
  public List<ChatMessage> getAll() {
    // Listing each column with an alias fixes its position in the result. This lets the loop below
    // read by constant indexes 0 to 39 instead of looking columns up by name. Adding, removing or
    // reordering a column here means renumbering every index in the loop.
    final String _sql = "SELECT `chat_message`.`msg_seq` AS `msg_seq`, `chat_message`.`room_no` AS `room_no`, `chat_message`.`user_seq` AS `user_seq`, `chat_message`.`msg_type` AS `msg_type`, `chat_message`.`data_type` AS `data_type`, `chat_message`.`msg` AS `msg`, `chat_message`.`sub_msg` AS `sub_msg`, `chat_message`.`tagMsg` AS `tagMsg`, `chat_message`.`create_dt` AS `create_dt`, `chat_message`.`succ_yn` AS `succ_yn`, `chat_message`.`sender_name` AS `sender_name`, `chat_message`.`sender_qid` AS `sender_qid`, `chat_message`.`send_msg_not_read_cnt` AS `send_msg_not_read_cnt`, `chat_message`.`receive_msg_seq` AS `receive_msg_seq`, `chat_message`.`receive_msg_read_yn` AS `receive_msg_read_yn`, `chat_message`.`direction` AS `direction`, `chat_message`.`img_send_state` AS `img_send_state`, `chat_message`.`msg_no` AS `msg_no`, `chat_message`.`ref_msg_no` AS `ref_msg_no`, `chat_message`.`version` AS `version`, `chat_message`.`ack_read_qids` AS `ack_read_qids`, `chat_message`.`ack_send_dt` AS `ack_send_dt`, `chat_message`.`shopping_talk_sender_img` AS `shopping_talk_sender_img`, `chat_message`.`sticker_info` AS `sticker_info`, `chat_message`.`secretcon_info` AS `secretcon_info`, `chat_message`.`album_share_msg` AS `album_share_msg`, `chat_message`.`invite_message` AS `invite_message`, `chat_message`.`local_create_dt` AS `local_create_dt`, `chat_message`.`media_msg_width` AS `media_msg_width`, `chat_message`.`media_msg_height` AS `media_msg_height`, `chat_message`.`dtype` AS `dtype`, `chat_message`.`home_url` AS `home_url`, `chat_message`.`sticker_link` AS `sticker_link`, `chat_message`.`white_board_message` AS `white_board_message`, `chat_message`.`qpay_nego_info` AS `qpay_nego_info`, `chat_message`.`media_info` AS `media_info`, `chat_message`.`html_info` AS `html_info`, `chat_message`.`live_square_room_no` AS `live_square_room_no`, `chat_message`.`forward_qid` AS `forward_qid`, `chat_message`.`reply_info` AS `reply_info` FROM chat_message";
    // The second argument is the number of bind arguments, which is zero because this query has no
    // placeholders. The query object comes from RoomSQLiteQuery's pool and goes back to it through
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same suspending-transaction guard the write methods use. It runs before the query so a
    // misplaced call fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied first, and null means there is no
    // cancellation signal. Because of this the cursor has to be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count so it does not grow during the loop. With
      // zero rows the loop body never runs and the empty list is returned.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatMessage _item;
        final Integer _tmpMsg_seq;
        // Each column is tested with isNull before its typed getter. Cursor.getInt and getString
        // on a NULL value do not reliably give null, so the check keeps a missing msg_seq distinct
        // from a real value such as 0.
        if (_cursor.isNull(0)) {
          _tmpMsg_seq = null;
        } else {
          _tmpMsg_seq = _cursor.getInt(0);
        }
        final String _tmpRoom_no;
        if (_cursor.isNull(1)) {
          _tmpRoom_no = null;
        } else {
          _tmpRoom_no = _cursor.getString(1);
        }
        final Integer _tmpUser_seq;
        if (_cursor.isNull(2)) {
          _tmpUser_seq = null;
        } else {
          _tmpUser_seq = _cursor.getInt(2);
        }
        final String _tmpMsg_type;
        if (_cursor.isNull(3)) {
          _tmpMsg_type = null;
        } else {
          _tmpMsg_type = _cursor.getString(3);
        }
        final String _tmpData_type;
        if (_cursor.isNull(4)) {
          _tmpData_type = null;
        } else {
          _tmpData_type = _cursor.getString(4);
        }
        final String _tmpMsg;
        if (_cursor.isNull(5)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(5);
        }
        final String _tmpSub_msg;
        if (_cursor.isNull(6)) {
          _tmpSub_msg = null;
        } else {
          _tmpSub_msg = _cursor.getString(6);
        }
        final String _tmpTagMsg;
        if (_cursor.isNull(7)) {
          _tmpTagMsg = null;
        } else {
          _tmpTagMsg = _cursor.getString(7);
        }
        final String _tmpCreate_dt;
        if (_cursor.isNull(8)) {
          _tmpCreate_dt = null;
        } else {
          _tmpCreate_dt = _cursor.getString(8);
        }
        final String _tmpSucc_yn;
        if (_cursor.isNull(9)) {
          _tmpSucc_yn = null;
        } else {
          _tmpSucc_yn = _cursor.getString(9);
        }
        final String _tmpSender_name;
        if (_cursor.isNull(10)) {
          _tmpSender_name = null;
        } else {
          _tmpSender_name = _cursor.getString(10);
        }
        final String _tmpSender_qid;
        if (_cursor.isNull(11)) {
          _tmpSender_qid = null;
        } else {
          _tmpSender_qid = _cursor.getString(11);
        }
        final String _tmpSend_msg_not_read_cnt;
        if (_cursor.isNull(12)) {
          _tmpSend_msg_not_read_cnt = null;
        } else {
          _tmpSend_msg_not_read_cnt = _cursor.getString(12);
        }
        final String _tmpReceive_msg_seq;
        if (_cursor.isNull(13)) {
          _tmpReceive_msg_seq = null;
        } else {
          _tmpReceive_msg_seq = _cursor.getString(13);
        }
        final String _tmpReceive_msg_read_yn;
        if (_cursor.isNull(14)) {
          _tmpReceive_msg_read_yn = null;
        } else {
          _tmpReceive_msg_read_yn = _cursor.getString(14);
        }
        final String _tmpDirection;
        if (_cursor.isNull(15)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(15);
        }
        final String _tmpImg_send_state;
        if (_cursor.isNull(16)) {
          _tmpImg_send_state = null;
        } else {
          _tmpImg_send_state = _cursor.getString(16);
        }
        final String _tmpMsg_no;
        if (_cursor.isNull(17)) {
          _tmpMsg_no = null;
        } else {
          _tmpMsg_no = _cursor.getString(17);
        }
        final String _tmpRef_msg_no;
        if (_cursor.isNull(18)) {
          _tmpRef_msg_no = null;
        } else {
          _tmpRef_msg_no = _cursor.getString(18);
        }
        final String _tmpVersion;
        if (_cursor.isNull(19)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(19);
        }
        final String _tmpAck_read_qids;
        if (_cursor.isNull(20)) {
          _tmpAck_read_qids = null;
        } else {
          _tmpAck_read_qids = _cursor.getString(20);
        }
        final String _tmpAck_send_dt;
        if (_cursor.isNull(21)) {
          _tmpAck_send_dt = null;
        } else {
          _tmpAck_send_dt = _cursor.getString(21);
        }
        final String _tmpShopping_talk_sender_img;
        if (_cursor.isNull(22)) {
          _tmpShopping_talk_sender_img = null;
        } else {
          _tmpShopping_talk_sender_img = _cursor.getString(22);
        }
        final String _tmpSticker_info;
        if (_cursor.isNull(23)) {
          _tmpSticker_info = null;
        } else {
          _tmpSticker_info = _cursor.getString(23);
        }
        final String _tmpSecretcon_info;
        if (_cursor.isNull(24)) {
          _tmpSecretcon_info = null;
        } else {
          _tmpSecretcon_info = _cursor.getString(24);
        }
        final String _tmpAlbum_share_msg;
        if (_cursor.isNull(25)) {
          _tmpAlbum_share_msg = null;
        } else {
          _tmpAlbum_share_msg = _cursor.getString(25);
        }
        final String _tmpInvite_message;
        if (_cursor.isNull(26)) {
          _tmpInvite_message = null;
        } else {
          _tmpInvite_message = _cursor.getString(26);
        }
        final String _tmpLocal_create_dt;
        if (_cursor.isNull(27)) {
          _tmpLocal_create_dt = null;
        } else {
          _tmpLocal_create_dt = _cursor.getString(27);
        }
        // Width and height come back as Integer through getInt, mirroring the bindLong used when
        // writing them. NULL stays null rather than becoming a number.
        final Integer _tmpMedia_msg_width;
        if (_cursor.isNull(28)) {
          _tmpMedia_msg_width = null;
        } else {
          _tmpMedia_msg_width = _cursor.getInt(28);
        }
        final Integer _tmpMedia_msg_height;
        if (_cursor.isNull(29)) {
          _tmpMedia_msg_height = null;
        } else {
          _tmpMedia_msg_height = _cursor.getInt(29);
        }
        final String _tmpDtype;
        if (_cursor.isNull(30)) {
          _tmpDtype = null;
        } else {
          _tmpDtype = _cursor.getString(30);
        }
        final String _tmpHome_url;
        if (_cursor.isNull(31)) {
          _tmpHome_url = null;
        } else {
          _tmpHome_url = _cursor.getString(31);
        }
        final String _tmpSticker_link;
        if (_cursor.isNull(32)) {
          _tmpSticker_link = null;
        } else {
          _tmpSticker_link = _cursor.getString(32);
        }
        final String _tmpWhite_board_message;
        if (_cursor.isNull(33)) {
          _tmpWhite_board_message = null;
        } else {
          _tmpWhite_board_message = _cursor.getString(33);
        }
        final String _tmpQpay_nego_info;
        if (_cursor.isNull(34)) {
          _tmpQpay_nego_info = null;
        } else {
          _tmpQpay_nego_info = _cursor.getString(34);
        }
        final String _tmpMedia_info;
        if (_cursor.isNull(35)) {
          _tmpMedia_info = null;
        } else {
          _tmpMedia_info = _cursor.getString(35);
        }
        final String _tmpHtml_info;
        if (_cursor.isNull(36)) {
          _tmpHtml_info = null;
        } else {
          _tmpHtml_info = _cursor.getString(36);
        }
        final String _tmpLive_square_room_no;
        if (_cursor.isNull(37)) {
          _tmpLive_square_room_no = null;
        } else {
          _tmpLive_square_room_no = _cursor.getString(37);
        }
        final String _tmpForward_qid;
        if (_cursor.isNull(38)) {
          _tmpForward_qid = null;
        } else {
          _tmpForward_qid = _cursor.getString(38);
        }
        final String _tmpReply_info;
        if (_cursor.isNull(39)) {
          _tmpReply_info = null;
        } else {
          _tmpReply_info = _cursor.getString(39);
        }
        // The ChatMessage constructor receives the 40 values in table column order. Most of them
        // are Strings, so swapping two adjacent String arguments would still compile but would put
        // data in the wrong fields.
        _item = new ChatMessage(_tmpMsg_seq,_tmpRoom_no,_tmpUser_seq,_tmpMsg_type,_tmpData_type,_tmpMsg,_tmpSub_msg,_tmpTagMsg,_tmpCreate_dt,_tmpSucc_yn,_tmpSender_name,_tmpSender_qid,_tmpSend_msg_not_read_cnt,_tmpReceive_msg_seq,_tmpReceive_msg_read_yn,_tmpDirection,_tmpImg_send_state,_tmpMsg_no,_tmpRef_msg_no,_tmpVersion,_tmpAck_read_qids,_tmpAck_send_dt,_tmpShopping_talk_sender_img,_tmpSticker_info,_tmpSecretcon_info,_tmpAlbum_share_msg,_tmpInvite_message,_tmpLocal_create_dt,_tmpMedia_msg_width,_tmpMedia_msg_height,_tmpDtype,_tmpHome_url,_tmpSticker_link,_tmpWhite_board_message,_tmpQpay_nego_info,_tmpMedia_info,_tmpHtml_info,_tmpLive_square_room_no,_tmpForward_qid,_tmpReply_info);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool in finally. This runs even if
      // mapping a row throws partway through, so no cursor is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every message whose user_seq equals the given value, in the order SQLite yields. The
   * String is bound as text. A null argument binds NULL, which equality never matches, so the
   * result is an empty list.
   */
  @Override
  public List<ChatMessage> loadAllByIds(final String user) {
    // SELECT * leaves the column order to the table definition. The cursor indexes below are
    // therefore looked up by name once, instead of being fixed numbers as in getAll.
    final String _sql = "SELECT * FROM chat_message WHERE user_seq = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails with an exception if a named column is absent from the result.
      // All 40 lookups run before the loop, so a schema mismatch surfaces before any row is
      // mapped, and each name is resolved once rather than once per row.
      final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
      final int _cursorIndexOfRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "room_no");
      final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_seq");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfSubMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_msg");
      final int _cursorIndexOfTagMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tagMsg");
      final int _cursorIndexOfCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_dt");
      final int _cursorIndexOfSuccYn = CursorUtil.getColumnIndexOrThrow(_cursor, "succ_yn");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
      final int _cursorIndexOfSenderQid = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_qid");
      final int _cursorIndexOfSendMsgNotReadCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "send_msg_not_read_cnt");
      final int _cursorIndexOfReceiveMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_msg_seq");
      final int _cursorIndexOfReceiveMsgReadYn = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_msg_read_yn");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfImgSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "img_send_state");
      final int _cursorIndexOfMsgNo = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_no");
      final int _cursorIndexOfRefMsgNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_msg_no");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfAckReadQids = CursorUtil.getColumnIndexOrThrow(_cursor, "ack_read_qids");
      final int _cursorIndexOfAckSendDt = CursorUtil.getColumnIndexOrThrow(_cursor, "ack_send_dt");
      final int _cursorIndexOfShoppingTalkSenderImg = CursorUtil.getColumnIndexOrThrow(_cursor, "shopping_talk_sender_img");
      final int _cursorIndexOfStickerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_info");
      final int _cursorIndexOfSecretconInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "secretcon_info");
      final int _cursorIndexOfAlbumShareMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "album_share_msg");
      final int _cursorIndexOfInviteMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_message");
      final int _cursorIndexOfLocalCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "local_create_dt");
      final int _cursorIndexOfMediaMsgWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "media_msg_width");
      final int _cursorIndexOfMediaMsgHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "media_msg_height");
      final int _cursorIndexOfDtype = CursorUtil.getColumnIndexOrThrow(_cursor, "dtype");
      final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
      final int _cursorIndexOfStickerLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_link");
      final int _cursorIndexOfWhiteBoardMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "white_board_message");
      final int _cursorIndexOfQpayNegoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "qpay_nego_info");
      final int _cursorIndexOfMediaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "media_info");
      final int _cursorIndexOfHtmlInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "html_info");
      final int _cursorIndexOfLiveSquareRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "live_square_room_no");
      final int _cursorIndexOfForwardQid = CursorUtil.getColumnIndexOrThrow(_cursor, "forward_qid");
      final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
      // Rows are mapped the same way as in getAll, with isNull before each getter. The only
      // difference is that positions come from the name lookups above instead of constants.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      // Each iteration builds one independent ChatMessage. No object is reused between rows, so
      // the returned list holds 40 fresh field values per row.
      while(_cursor.moveToNext()) {
        final ChatMessage _item;
        final Integer _tmpMsg_seq;
        if (_cursor.isNull(_cursorIndexOfMsgSeq)) {
          _tmpMsg_seq = null;
        } else {
          _tmpMsg_seq = _cursor.getInt(_cursorIndexOfMsgSeq);
        }
        final String _tmpRoom_no;
        if (_cursor.isNull(_cursorIndexOfRoomNo)) {
          _tmpRoom_no = null;
        } else {
          _tmpRoom_no = _cursor.getString(_cursorIndexOfRoomNo);
        }
        final Integer _tmpUser_seq;
        if (_cursor.isNull(_cursorIndexOfUserSeq)) {
          _tmpUser_seq = null;
        } else {
          _tmpUser_seq = _cursor.getInt(_cursorIndexOfUserSeq);
        }
        final String _tmpMsg_type;
        if (_cursor.isNull(_cursorIndexOfMsgType)) {
          _tmpMsg_type = null;
        } else {
          _tmpMsg_type = _cursor.getString(_cursorIndexOfMsgType);
        }
        final String _tmpData_type;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpData_type = null;
        } else {
          _tmpData_type = _cursor.getString(_cursorIndexOfDataType);
        }
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        final String _tmpSub_msg;
        if (_cursor.isNull(_cursorIndexOfSubMsg)) {
          _tmpSub_msg = null;
        } else {
          _tmpSub_msg = _cursor.getString(_cursorIndexOfSubMsg);
        }
        final String _tmpTagMsg;
        if (_cursor.isNull(_cursorIndexOfTagMsg)) {
          _tmpTagMsg = null;
        } else {
          _tmpTagMsg = _cursor.getString(_cursorIndexOfTagMsg);
        }
        final String _tmpCreate_dt;
        if (_cursor.isNull(_cursorIndexOfCreateDt)) {
          _tmpCreate_dt = null;
        } else {
          _tmpCreate_dt = _cursor.getString(_cursorIndexOfCreateDt);
        }
        final String _tmpSucc_yn;
        if (_cursor.isNull(_cursorIndexOfSuccYn)) {
          _tmpSucc_yn = null;
        } else {
          _tmpSucc_yn = _cursor.getString(_cursorIndexOfSuccYn);
        }
        final String _tmpSender_name;
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _tmpSender_name = null;
        } else {
          _tmpSender_name = _cursor.getString(_cursorIndexOfSenderName);
        }
        final String _tmpSender_qid;
        if (_cursor.isNull(_cursorIndexOfSenderQid)) {
          _tmpSender_qid = null;
        } else {
          _tmpSender_qid = _cursor.getString(_cursorIndexOfSenderQid);
        }
        final String _tmpSend_msg_not_read_cnt;
        if (_cursor.isNull(_cursorIndexOfSendMsgNotReadCnt)) {
          _tmpSend_msg_not_read_cnt = null;
        } else {
          _tmpSend_msg_not_read_cnt = _cursor.getString(_cursorIndexOfSendMsgNotReadCnt);
        }
        final String _tmpReceive_msg_seq;
        if (_cursor.isNull(_cursorIndexOfReceiveMsgSeq)) {
          _tmpReceive_msg_seq = null;
        } else {
          _tmpReceive_msg_seq = _cursor.getString(_cursorIndexOfReceiveMsgSeq);
        }
        final String _tmpReceive_msg_read_yn;
        if (_cursor.isNull(_cursorIndexOfReceiveMsgReadYn)) {
          _tmpReceive_msg_read_yn = null;
        } else {
          _tmpReceive_msg_read_yn = _cursor.getString(_cursorIndexOfReceiveMsgReadYn);
        }
        final String _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        }
        final String _tmpImg_send_state;
        if (_cursor.isNull(_cursorIndexOfImgSendState)) {
          _tmpImg_send_state = null;
        } else {
          _tmpImg_send_state = _cursor.getString(_cursorIndexOfImgSendState);
        }
        final String _tmpMsg_no;
        if (_cursor.isNull(_cursorIndexOfMsgNo)) {
          _tmpMsg_no = null;
        } else {
          _tmpMsg_no = _cursor.getString(_cursorIndexOfMsgNo);
        }
        final String _tmpRef_msg_no;
        if (_cursor.isNull(_cursorIndexOfRefMsgNo)) {
          _tmpRef_msg_no = null;
        } else {
          _tmpRef_msg_no = _cursor.getString(_cursorIndexOfRefMsgNo);
        }
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpAck_read_qids;
        if (_cursor.isNull(_cursorIndexOfAckReadQids)) {
          _tmpAck_read_qids = null;
        } else {
          _tmpAck_read_qids = _cursor.getString(_cursorIndexOfAckReadQids);
        }
        final String _tmpAck_send_dt;
        if (_cursor.isNull(_cursorIndexOfAckSendDt)) {
          _tmpAck_send_dt = null;
        } else {
          _tmpAck_send_dt = _cursor.getString(_cursorIndexOfAckSendDt);
        }
        final String _tmpShopping_talk_sender_img;
        if (_cursor.isNull(_cursorIndexOfShoppingTalkSenderImg)) {
          _tmpShopping_talk_sender_img = null;
        } else {
          _tmpShopping_talk_sender_img = _cursor.getString(_cursorIndexOfShoppingTalkSenderImg);
        }
        final String _tmpSticker_info;
        if (_cursor.isNull(_cursorIndexOfStickerInfo)) {
          _tmpSticker_info = null;
        } else {
          _tmpSticker_info = _cursor.getString(_cursorIndexOfStickerInfo);
        }
        final String _tmpSecretcon_info;
        if (_cursor.isNull(_cursorIndexOfSecretconInfo)) {
          _tmpSecretcon_info = null;
        } else {
          _tmpSecretcon_info = _cursor.getString(_cursorIndexOfSecretconInfo);
        }
        final String _tmpAlbum_share_msg;
        if (_cursor.isNull(_cursorIndexOfAlbumShareMsg)) {
          _tmpAlbum_share_msg = null;
        } else {
          _tmpAlbum_share_msg = _cursor.getString(_cursorIndexOfAlbumShareMsg);
        }
        final String _tmpInvite_message;
        if (_cursor.isNull(_cursorIndexOfInviteMessage)) {
          _tmpInvite_message = null;
        } else {
          _tmpInvite_message = _cursor.getString(_cursorIndexOfInviteMessage);
        }
        final String _tmpLocal_create_dt;
        if (_cursor.isNull(_cursorIndexOfLocalCreateDt)) {
          _tmpLocal_create_dt = null;
        } else {
          _tmpLocal_create_dt = _cursor.getString(_cursorIndexOfLocalCreateDt);
        }
        final Integer _tmpMedia_msg_width;
        if (_cursor.isNull(_cursorIndexOfMediaMsgWidth)) {
          _tmpMedia_msg_width = null;
        } else {
          _tmpMedia_msg_width = _cursor.getInt(_cursorIndexOfMediaMsgWidth);
        }
        final Integer _tmpMedia_msg_height;
        if (_cursor.isNull(_cursorIndexOfMediaMsgHeight)) {
          _tmpMedia_msg_height = null;
        } else {
          _tmpMedia_msg_height = _cursor.getInt(_cursorIndexOfMediaMsgHeight);
        }
        final String _tmpDtype;
        if (_cursor.isNull(_cursorIndexOfDtype)) {
          _tmpDtype = null;
        } else {
          _tmpDtype = _cursor.getString(_cursorIndexOfDtype);
        }
        final String _tmpHome_url;
        if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
          _tmpHome_url = null;
        } else {
          _tmpHome_url = _cursor.getString(_cursorIndexOfHomeUrl);
        }
        final String _tmpSticker_link;
        if (_cursor.isNull(_cursorIndexOfStickerLink)) {
          _tmpSticker_link = null;
        } else {
          _tmpSticker_link = _cursor.getString(_cursorIndexOfStickerLink);
        }
        final String _tmpWhite_board_message;
        if (_cursor.isNull(_cursorIndexOfWhiteBoardMessage)) {
          _tmpWhite_board_message = null;
        } else {
          _tmpWhite_board_message = _cursor.getString(_cursorIndexOfWhiteBoardMessage);
        }
        final String _tmpQpay_nego_info;
        if (_cursor.isNull(_cursorIndexOfQpayNegoInfo)) {
          _tmpQpay_nego_info = null;
        } else {
          _tmpQpay_nego_info = _cursor.getString(_cursorIndexOfQpayNegoInfo);
        }
        final String _tmpMedia_info;
        if (_cursor.isNull(_cursorIndexOfMediaInfo)) {
          _tmpMedia_info = null;
        } else {
          _tmpMedia_info = _cursor.getString(_cursorIndexOfMediaInfo);
        }
        final String _tmpHtml_info;
        if (_cursor.isNull(_cursorIndexOfHtmlInfo)) {
          _tmpHtml_info = null;
        } else {
          _tmpHtml_info = _cursor.getString(_cursorIndexOfHtmlInfo);
        }
        final String _tmpLive_square_room_no;
        if (_cursor.isNull(_cursorIndexOfLiveSquareRoomNo)) {
          _tmpLive_square_room_no = null;
        } else {
          _tmpLive_square_room_no = _cursor.getString(_cursorIndexOfLiveSquareRoomNo);
        }
        final String _tmpForward_qid;
        if (_cursor.isNull(_cursorIndexOfForwardQid)) {
          _tmpForward_qid = null;
        } else {
          _tmpForward_qid = _cursor.getString(_cursorIndexOfForwardQid);
        }
        final String _tmpReply_info;
        if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
          _tmpReply_info = null;
        } else {
          _tmpReply_info = _cursor.getString(_cursorIndexOfReplyInfo);
        }
        // The argument order must match the ChatMessage constructor, exactly as in getAll. The
        // temporaries are named after the fields so each position can be checked against the
        // constructor.
        _item = new ChatMessage(_tmpMsg_seq,_tmpRoom_no,_tmpUser_seq,_tmpMsg_type,_tmpData_type,_tmpMsg,_tmpSub_msg,_tmpTagMsg,_tmpCreate_dt,_tmpSucc_yn,_tmpSender_name,_tmpSender_qid,_tmpSend_msg_not_read_cnt,_tmpReceive_msg_seq,_tmpReceive_msg_read_yn,_tmpDirection,_tmpImg_send_state,_tmpMsg_no,_tmpRef_msg_no,_tmpVersion,_tmpAck_read_qids,_tmpAck_send_dt,_tmpShopping_talk_sender_img,_tmpSticker_info,_tmpSecretcon_info,_tmpAlbum_share_msg,_tmpInvite_message,_tmpLocal_create_dt,_tmpMedia_msg_width,_tmpMedia_msg_height,_tmpDtype,_tmpHome_url,_tmpSticker_link,_tmpWhite_board_message,_tmpQpay_nego_info,_tmpMedia_info,_tmpHtml_info,_tmpLive_square_room_no,_tmpForward_qid,_tmpReply_info);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back to RoomSQLiteQuery after the cursor is closed, whether the loop
      // finished or threw.
      _statement.release();
    }
  }

  /**
   * Blocking single-row lookup by msg_seq. It returns null instead of throwing when nothing
   * matches. If several rows shared the key, only the first row the cursor yields would be mapped
   * and the rest are ignored.
   */
  @Override
  public ChatMessage findBySeq(final int key) {
    final String _sql = "SELECT * FROM chat_message WHERE msg_seq = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive int needs no null branch and is widened to long for the bind. For example, key
    // 15 is bound as 15L.
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name because the query uses SELECT *. The same 40 lookups
      // appear in loadAllByIds and findByNo.
      final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
      final int _cursorIndexOfRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "room_no");
      final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_seq");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfSubMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_msg");
      final int _cursorIndexOfTagMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tagMsg");
      final int _cursorIndexOfCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_dt");
      final int _cursorIndexOfSuccYn = CursorUtil.getColumnIndexOrThrow(_cursor, "succ_yn");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
      final int _cursorIndexOfSenderQid = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_qid");
      final int _cursorIndexOfSendMsgNotReadCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "send_msg_not_read_cnt");
      final int _cursorIndexOfReceiveMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_msg_seq");
      final int _cursorIndexOfReceiveMsgReadYn = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_msg_read_yn");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfImgSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "img_send_state");
      final int _cursorIndexOfMsgNo = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_no");
      final int _cursorIndexOfRefMsgNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_msg_no");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfAckReadQids = CursorUtil.getColumnIndexOrThrow(_cursor, "ack_read_qids");
      final int _cursorIndexOfAckSendDt = CursorUtil.getColumnIndexOrThrow(_cursor, "ack_send_dt");
      final int _cursorIndexOfShoppingTalkSenderImg = CursorUtil.getColumnIndexOrThrow(_cursor, "shopping_talk_sender_img");
      final int _cursorIndexOfStickerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_info");
      final int _cursorIndexOfSecretconInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "secretcon_info");
      final int _cursorIndexOfAlbumShareMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "album_share_msg");
      final int _cursorIndexOfInviteMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_message");
      final int _cursorIndexOfLocalCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "local_create_dt");
      final int _cursorIndexOfMediaMsgWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "media_msg_width");
      final int _cursorIndexOfMediaMsgHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "media_msg_height");
      final int _cursorIndexOfDtype = CursorUtil.getColumnIndexOrThrow(_cursor, "dtype");
      final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
      final int _cursorIndexOfStickerLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_link");
      final int _cursorIndexOfWhiteBoardMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "white_board_message");
      final int _cursorIndexOfQpayNegoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "qpay_nego_info");
      final int _cursorIndexOfMediaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "media_info");
      final int _cursorIndexOfHtmlInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "html_info");
      final int _cursorIndexOfLiveSquareRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "live_square_room_no");
      final int _cursorIndexOfForwardQid = CursorUtil.getColumnIndexOrThrow(_cursor, "forward_qid");
      final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
      final ChatMessage _result;
      // moveToFirst returns false on an empty result, which sends control to the else branch and a
      // null result. Otherwise only this first row is read, and the cursor is never advanced
      // further.
      if(_cursor.moveToFirst()) {
        final Integer _tmpMsg_seq;
        if (_cursor.isNull(_cursorIndexOfMsgSeq)) {
          _tmpMsg_seq = null;
        } else {
          _tmpMsg_seq = _cursor.getInt(_cursorIndexOfMsgSeq);
        }
        final String _tmpRoom_no;
        if (_cursor.isNull(_cursorIndexOfRoomNo)) {
          _tmpRoom_no = null;
        } else {
          _tmpRoom_no = _cursor.getString(_cursorIndexOfRoomNo);
        }
        final Integer _tmpUser_seq;
        if (_cursor.isNull(_cursorIndexOfUserSeq)) {
          _tmpUser_seq = null;
        } else {
          _tmpUser_seq = _cursor.getInt(_cursorIndexOfUserSeq);
        }
        final String _tmpMsg_type;
        if (_cursor.isNull(_cursorIndexOfMsgType)) {
          _tmpMsg_type = null;
        } else {
          _tmpMsg_type = _cursor.getString(_cursorIndexOfMsgType);
        }
        final String _tmpData_type;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpData_type = null;
        } else {
          _tmpData_type = _cursor.getString(_cursorIndexOfDataType);
        }
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        final String _tmpSub_msg;
        if (_cursor.isNull(_cursorIndexOfSubMsg)) {
          _tmpSub_msg = null;
        } else {
          _tmpSub_msg = _cursor.getString(_cursorIndexOfSubMsg);
        }
        final String _tmpTagMsg;
        if (_cursor.isNull(_cursorIndexOfTagMsg)) {
          _tmpTagMsg = null;
        } else {
          _tmpTagMsg = _cursor.getString(_cursorIndexOfTagMsg);
        }
        final String _tmpCreate_dt;
        if (_cursor.isNull(_cursorIndexOfCreateDt)) {
          _tmpCreate_dt = null;
        } else {
          _tmpCreate_dt = _cursor.getString(_cursorIndexOfCreateDt);
        }
        final String _tmpSucc_yn;
        if (_cursor.isNull(_cursorIndexOfSuccYn)) {
          _tmpSucc_yn = null;
        } else {
          _tmpSucc_yn = _cursor.getString(_cursorIndexOfSuccYn);
        }
        final String _tmpSender_name;
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _tmpSender_name = null;
        } else {
          _tmpSender_name = _cursor.getString(_cursorIndexOfSenderName);
        }
        final String _tmpSender_qid;
        if (_cursor.isNull(_cursorIndexOfSenderQid)) {
          _tmpSender_qid = null;
        } else {
          _tmpSender_qid = _cursor.getString(_cursorIndexOfSenderQid);
        }
        final String _tmpSend_msg_not_read_cnt;
        if (_cursor.isNull(_cursorIndexOfSendMsgNotReadCnt)) {
          _tmpSend_msg_not_read_cnt = null;
        } else {
          _tmpSend_msg_not_read_cnt = _cursor.getString(_cursorIndexOfSendMsgNotReadCnt);
        }
        final String _tmpReceive_msg_seq;
        if (_cursor.isNull(_cursorIndexOfReceiveMsgSeq)) {
          _tmpReceive_msg_seq = null;
        } else {
          _tmpReceive_msg_seq = _cursor.getString(_cursorIndexOfReceiveMsgSeq);
        }
        final String _tmpReceive_msg_read_yn;
        if (_cursor.isNull(_cursorIndexOfReceiveMsgReadYn)) {
          _tmpReceive_msg_read_yn = null;
        } else {
          _tmpReceive_msg_read_yn = _cursor.getString(_cursorIndexOfReceiveMsgReadYn);
        }
        final String _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        }
        final String _tmpImg_send_state;
        if (_cursor.isNull(_cursorIndexOfImgSendState)) {
          _tmpImg_send_state = null;
        } else {
          _tmpImg_send_state = _cursor.getString(_cursorIndexOfImgSendState);
        }
        final String _tmpMsg_no;
        if (_cursor.isNull(_cursorIndexOfMsgNo)) {
          _tmpMsg_no = null;
        } else {
          _tmpMsg_no = _cursor.getString(_cursorIndexOfMsgNo);
        }
        final String _tmpRef_msg_no;
        if (_cursor.isNull(_cursorIndexOfRefMsgNo)) {
          _tmpRef_msg_no = null;
        } else {
          _tmpRef_msg_no = _cursor.getString(_cursorIndexOfRefMsgNo);
        }
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpAck_read_qids;
        if (_cursor.isNull(_cursorIndexOfAckReadQids)) {
          _tmpAck_read_qids = null;
        } else {
          _tmpAck_read_qids = _cursor.getString(_cursorIndexOfAckReadQids);
        }
        final String _tmpAck_send_dt;
        if (_cursor.isNull(_cursorIndexOfAckSendDt)) {
          _tmpAck_send_dt = null;
        } else {
          _tmpAck_send_dt = _cursor.getString(_cursorIndexOfAckSendDt);
        }
        final String _tmpShopping_talk_sender_img;
        if (_cursor.isNull(_cursorIndexOfShoppingTalkSenderImg)) {
          _tmpShopping_talk_sender_img = null;
        } else {
          _tmpShopping_talk_sender_img = _cursor.getString(_cursorIndexOfShoppingTalkSenderImg);
        }
        final String _tmpSticker_info;
        if (_cursor.isNull(_cursorIndexOfStickerInfo)) {
          _tmpSticker_info = null;
        } else {
          _tmpSticker_info = _cursor.getString(_cursorIndexOfStickerInfo);
        }
        final String _tmpSecretcon_info;
        if (_cursor.isNull(_cursorIndexOfSecretconInfo)) {
          _tmpSecretcon_info = null;
        } else {
          _tmpSecretcon_info = _cursor.getString(_cursorIndexOfSecretconInfo);
        }
        final String _tmpAlbum_share_msg;
        if (_cursor.isNull(_cursorIndexOfAlbumShareMsg)) {
          _tmpAlbum_share_msg = null;
        } else {
          _tmpAlbum_share_msg = _cursor.getString(_cursorIndexOfAlbumShareMsg);
        }
        final String _tmpInvite_message;
        if (_cursor.isNull(_cursorIndexOfInviteMessage)) {
          _tmpInvite_message = null;
        } else {
          _tmpInvite_message = _cursor.getString(_cursorIndexOfInviteMessage);
        }
        final String _tmpLocal_create_dt;
        if (_cursor.isNull(_cursorIndexOfLocalCreateDt)) {
          _tmpLocal_create_dt = null;
        } else {
          _tmpLocal_create_dt = _cursor.getString(_cursorIndexOfLocalCreateDt);
        }
        final Integer _tmpMedia_msg_width;
        if (_cursor.isNull(_cursorIndexOfMediaMsgWidth)) {
          _tmpMedia_msg_width = null;
        } else {
          _tmpMedia_msg_width = _cursor.getInt(_cursorIndexOfMediaMsgWidth);
        }
        final Integer _tmpMedia_msg_height;
        if (_cursor.isNull(_cursorIndexOfMediaMsgHeight)) {
          _tmpMedia_msg_height = null;
        } else {
          _tmpMedia_msg_height = _cursor.getInt(_cursorIndexOfMediaMsgHeight);
        }
        final String _tmpDtype;
        if (_cursor.isNull(_cursorIndexOfDtype)) {
          _tmpDtype = null;
        } else {
          _tmpDtype = _cursor.getString(_cursorIndexOfDtype);
        }
        final String _tmpHome_url;
        if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
          _tmpHome_url = null;
        } else {
          _tmpHome_url = _cursor.getString(_cursorIndexOfHomeUrl);
        }
        final String _tmpSticker_link;
        if (_cursor.isNull(_cursorIndexOfStickerLink)) {
          _tmpSticker_link = null;
        } else {
          _tmpSticker_link = _cursor.getString(_cursorIndexOfStickerLink);
        }
        final String _tmpWhite_board_message;
        if (_cursor.isNull(_cursorIndexOfWhiteBoardMessage)) {
          _tmpWhite_board_message = null;
        } else {
          _tmpWhite_board_message = _cursor.getString(_cursorIndexOfWhiteBoardMessage);
        }
        final String _tmpQpay_nego_info;
        if (_cursor.isNull(_cursorIndexOfQpayNegoInfo)) {
          _tmpQpay_nego_info = null;
        } else {
          _tmpQpay_nego_info = _cursor.getString(_cursorIndexOfQpayNegoInfo);
        }
        final String _tmpMedia_info;
        if (_cursor.isNull(_cursorIndexOfMediaInfo)) {
          _tmpMedia_info = null;
        } else {
          _tmpMedia_info = _cursor.getString(_cursorIndexOfMediaInfo);
        }
        final String _tmpHtml_info;
        if (_cursor.isNull(_cursorIndexOfHtmlInfo)) {
          _tmpHtml_info = null;
        } else {
          _tmpHtml_info = _cursor.getString(_cursorIndexOfHtmlInfo);
        }
        final String _tmpLive_square_room_no;
        if (_cursor.isNull(_cursorIndexOfLiveSquareRoomNo)) {
          _tmpLive_square_room_no = null;
        } else {
          _tmpLive_square_room_no = _cursor.getString(_cursorIndexOfLiveSquareRoomNo);
        }
        final String _tmpForward_qid;
        if (_cursor.isNull(_cursorIndexOfForwardQid)) {
          _tmpForward_qid = null;
        } else {
          _tmpForward_qid = _cursor.getString(_cursorIndexOfForwardQid);
        }
        final String _tmpReply_info;
        if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
          _tmpReply_info = null;
        } else {
          _tmpReply_info = _cursor.getString(_cursorIndexOfReplyInfo);
        }
        // Uses the same 40-argument construction and order as the list queries. Here the object
        // becomes the single return value instead of a list element.
        _result = new ChatMessage(_tmpMsg_seq,_tmpRoom_no,_tmpUser_seq,_tmpMsg_type,_tmpData_type,_tmpMsg,_tmpSub_msg,_tmpTagMsg,_tmpCreate_dt,_tmpSucc_yn,_tmpSender_name,_tmpSender_qid,_tmpSend_msg_not_read_cnt,_tmpReceive_msg_seq,_tmpReceive_msg_read_yn,_tmpDirection,_tmpImg_send_state,_tmpMsg_no,_tmpRef_msg_no,_tmpVersion,_tmpAck_read_qids,_tmpAck_send_dt,_tmpShopping_talk_sender_img,_tmpSticker_info,_tmpSecretcon_info,_tmpAlbum_share_msg,_tmpInvite_message,_tmpLocal_create_dt,_tmpMedia_msg_width,_tmpMedia_msg_height,_tmpDtype,_tmpHome_url,_tmpSticker_link,_tmpWhite_board_message,_tmpQpay_nego_info,_tmpMedia_info,_tmpHtml_info,_tmpLive_square_room_no,_tmpForward_qid,_tmpReply_info);
      } else {
        // No matching row leads to a null return. Callers must check for it, since this method
        // does not throw on an empty result the way findByNo does.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lookup by msg_no returned as an RxJava Single. The argument is bound immediately, but the SQL
   * runs only when the Single is subscribed, and again on every later subscription. The thread it
   * runs on is whatever scheduler the subscriber chooses.
   */
  @Override
  public Single<ChatMessage> findByNo(final String messageNo) {
    final String _sql = "SELECT * FROM chat_message WHERE msg_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null messageNo binds NULL, which matches no row. The Single then fails with
    // EmptyResultSetException rather than emitting a value.
    if (messageNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageNo);
    }
    // RxRoom.createSingle invokes the Callable on subscription. A returned ChatMessage becomes the
    // success value, and any exception thrown from call becomes the error signal.
    return RxRoom.createSingle(new Callable<ChatMessage>() {
      @Override
      public ChatMessage call() throws Exception {
        // The cursor is opened inside call, so each subscription gets its own cursor over the same
        // already-bound query object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based index lookup happens on every call, since nothing is cached between
          // subscriptions. A missing column throws, and that exception reaches the subscriber as
          // an error.
          final int _cursorIndexOfMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_seq");
          final int _cursorIndexOfRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "room_no");
          final int _cursorIndexOfUserSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "user_seq");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
          final int _cursorIndexOfSubMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_msg");
          final int _cursorIndexOfTagMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tagMsg");
          final int _cursorIndexOfCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_dt");
          final int _cursorIndexOfSuccYn = CursorUtil.getColumnIndexOrThrow(_cursor, "succ_yn");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfSenderQid = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_qid");
          final int _cursorIndexOfSendMsgNotReadCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "send_msg_not_read_cnt");
          final int _cursorIndexOfReceiveMsgSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_msg_seq");
          final int _cursorIndexOfReceiveMsgReadYn = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_msg_read_yn");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfImgSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "img_send_state");
          final int _cursorIndexOfMsgNo = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_no");
          final int _cursorIndexOfRefMsgNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_msg_no");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfAckReadQids = CursorUtil.getColumnIndexOrThrow(_cursor, "ack_read_qids");
          final int _cursorIndexOfAckSendDt = CursorUtil.getColumnIndexOrThrow(_cursor, "ack_send_dt");
          final int _cursorIndexOfShoppingTalkSenderImg = CursorUtil.getColumnIndexOrThrow(_cursor, "shopping_talk_sender_img");
          final int _cursorIndexOfStickerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_info");
          final int _cursorIndexOfSecretconInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "secretcon_info");
          final int _cursorIndexOfAlbumShareMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "album_share_msg");
          final int _cursorIndexOfInviteMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_message");
          final int _cursorIndexOfLocalCreateDt = CursorUtil.getColumnIndexOrThrow(_cursor, "local_create_dt");
          final int _cursorIndexOfMediaMsgWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "media_msg_width");
          final int _cursorIndexOfMediaMsgHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "media_msg_height");
          final int _cursorIndexOfDtype = CursorUtil.getColumnIndexOrThrow(_cursor, "dtype");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfStickerLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_link");
          final int _cursorIndexOfWhiteBoardMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "white_board_message");
          final int _cursorIndexOfQpayNegoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "qpay_nego_info");
          final int _cursorIndexOfMediaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "media_info");
          final int _cursorIndexOfHtmlInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "html_info");
          final int _cursorIndexOfLiveSquareRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "live_square_room_no");
          final int _cursorIndexOfForwardQid = CursorUtil.getColumnIndexOrThrow(_cursor, "forward_qid");
          final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
          final ChatMessage _result;
          // As in findBySeq, only the first row is read. An empty cursor leaves the result null,
          // which the check below turns into an error.
          if(_cursor.moveToFirst()) {
            final Integer _tmpMsg_seq;
            if (_cursor.isNull(_cursorIndexOfMsgSeq)) {
              _tmpMsg_seq = null;
            } else {
              _tmpMsg_seq = _cursor.getInt(_cursorIndexOfMsgSeq);
            }
            final String _tmpRoom_no;
            if (_cursor.isNull(_cursorIndexOfRoomNo)) {
              _tmpRoom_no = null;
            } else {
              _tmpRoom_no = _cursor.getString(_cursorIndexOfRoomNo);
            }
            final Integer _tmpUser_seq;
            if (_cursor.isNull(_cursorIndexOfUserSeq)) {
              _tmpUser_seq = null;
            } else {
              _tmpUser_seq = _cursor.getInt(_cursorIndexOfUserSeq);
            }
            final String _tmpMsg_type;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmpMsg_type = null;
            } else {
              _tmpMsg_type = _cursor.getString(_cursorIndexOfMsgType);
            }
            final String _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getString(_cursorIndexOfDataType);
            }
            final String _tmpMsg;
            if (_cursor.isNull(_cursorIndexOfMsg)) {
              _tmpMsg = null;
            } else {
              _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
            }
            final String _tmpSub_msg;
            if (_cursor.isNull(_cursorIndexOfSubMsg)) {
              _tmpSub_msg = null;
            } else {
              _tmpSub_msg = _cursor.getString(_cursorIndexOfSubMsg);
            }
            final String _tmpTagMsg;
            if (_cursor.isNull(_cursorIndexOfTagMsg)) {
              _tmpTagMsg = null;
            } else {
              _tmpTagMsg = _cursor.getString(_cursorIndexOfTagMsg);
            }
            final String _tmpCreate_dt;
            if (_cursor.isNull(_cursorIndexOfCreateDt)) {
              _tmpCreate_dt = null;
            } else {
              _tmpCreate_dt = _cursor.getString(_cursorIndexOfCreateDt);
            }
            final String _tmpSucc_yn;
            if (_cursor.isNull(_cursorIndexOfSuccYn)) {
              _tmpSucc_yn = null;
            } else {
              _tmpSucc_yn = _cursor.getString(_cursorIndexOfSuccYn);
            }
            final String _tmpSender_name;
            if (_cursor.isNull(_cursorIndexOfSenderName)) {
              _tmpSender_name = null;
            } else {
              _tmpSender_name = _cursor.getString(_cursorIndexOfSenderName);
            }
            final String _tmpSender_qid;
            if (_cursor.isNull(_cursorIndexOfSenderQid)) {
              _tmpSender_qid = null;
            } else {
              _tmpSender_qid = _cursor.getString(_cursorIndexOfSenderQid);
            }
            final String _tmpSend_msg_not_read_cnt;
            if (_cursor.isNull(_cursorIndexOfSendMsgNotReadCnt)) {
              _tmpSend_msg_not_read_cnt = null;
            } else {
              _tmpSend_msg_not_read_cnt = _cursor.getString(_cursorIndexOfSendMsgNotReadCnt);
            }
            final String _tmpReceive_msg_seq;
            if (_cursor.isNull(_cursorIndexOfReceiveMsgSeq)) {
              _tmpReceive_msg_seq = null;
            } else {
              _tmpReceive_msg_seq = _cursor.getString(_cursorIndexOfReceiveMsgSeq);
            }
            final String _tmpReceive_msg_read_yn;
            if (_cursor.isNull(_cursorIndexOfReceiveMsgReadYn)) {
              _tmpReceive_msg_read_yn = null;
            } else {
              _tmpReceive_msg_read_yn = _cursor.getString(_cursorIndexOfReceiveMsgReadYn);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            final String _tmpImg_send_state;
            if (_cursor.isNull(_cursorIndexOfImgSendState)) {
              _tmpImg_send_state = null;
            } else {
              _tmpImg_send_state = _cursor.getString(_cursorIndexOfImgSendState);
            }
            final String _tmpMsg_no;
            if (_cursor.isNull(_cursorIndexOfMsgNo)) {
              _tmpMsg_no = null;
            } else {
              _tmpMsg_no = _cursor.getString(_cursorIndexOfMsgNo);
            }
            final String _tmpRef_msg_no;
            if (_cursor.isNull(_cursorIndexOfRefMsgNo)) {
              _tmpRef_msg_no = null;
            } else {
              _tmpRef_msg_no = _cursor.getString(_cursorIndexOfRefMsgNo);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final String _tmpAck_read_qids;
            if (_cursor.isNull(_cursorIndexOfAckReadQids)) {
              _tmpAck_read_qids = null;
            } else {
              _tmpAck_read_qids = _cursor.getString(_cursorIndexOfAckReadQids);
            }
            final String _tmpAck_send_dt;
            if (_cursor.isNull(_cursorIndexOfAckSendDt)) {
              _tmpAck_send_dt = null;
            } else {
              _tmpAck_send_dt = _cursor.getString(_cursorIndexOfAckSendDt);
            }
            final String _tmpShopping_talk_sender_img;
            if (_cursor.isNull(_cursorIndexOfShoppingTalkSenderImg)) {
              _tmpShopping_talk_sender_img = null;
            } else {
              _tmpShopping_talk_sender_img = _cursor.getString(_cursorIndexOfShoppingTalkSenderImg);
            }
            final String _tmpSticker_info;
            if (_cursor.isNull(_cursorIndexOfStickerInfo)) {
              _tmpSticker_info = null;
            } else {
              _tmpSticker_info = _cursor.getString(_cursorIndexOfStickerInfo);
            }
            final String _tmpSecretcon_info;
            if (_cursor.isNull(_cursorIndexOfSecretconInfo)) {
              _tmpSecretcon_info = null;
            } else {
              _tmpSecretcon_info = _cursor.getString(_cursorIndexOfSecretconInfo);
            }
            final String _tmpAlbum_share_msg;
            if (_cursor.isNull(_cursorIndexOfAlbumShareMsg)) {
              _tmpAlbum_share_msg = null;
            } else {
              _tmpAlbum_share_msg = _cursor.getString(_cursorIndexOfAlbumShareMsg);
            }
            final String _tmpInvite_message;
            if (_cursor.isNull(_cursorIndexOfInviteMessage)) {
              _tmpInvite_message = null;
            } else {
              _tmpInvite_message = _cursor.getString(_cursorIndexOfInviteMessage);
            }
            final String _tmpLocal_create_dt;
            if (_cursor.isNull(_cursorIndexOfLocalCreateDt)) {
              _tmpLocal_create_dt = null;
            } else {
              _tmpLocal_create_dt = _cursor.getString(_cursorIndexOfLocalCreateDt);
            }
            final Integer _tmpMedia_msg_width;
            if (_cursor.isNull(_cursorIndexOfMediaMsgWidth)) {
              _tmpMedia_msg_width = null;
            } else {
              _tmpMedia_msg_width = _cursor.getInt(_cursorIndexOfMediaMsgWidth);
            }
            final Integer _tmpMedia_msg_height;
            if (_cursor.isNull(_cursorIndexOfMediaMsgHeight)) {
              _tmpMedia_msg_height = null;
            } else {
              _tmpMedia_msg_height = _cursor.getInt(_cursorIndexOfMediaMsgHeight);
            }
            final String _tmpDtype;
            if (_cursor.isNull(_cursorIndexOfDtype)) {
              _tmpDtype = null;
            } else {
              _tmpDtype = _cursor.getString(_cursorIndexOfDtype);
            }
            final String _tmpHome_url;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHome_url = null;
            } else {
              _tmpHome_url = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpSticker_link;
            if (_cursor.isNull(_cursorIndexOfStickerLink)) {
              _tmpSticker_link = null;
            } else {
              _tmpSticker_link = _cursor.getString(_cursorIndexOfStickerLink);
            }
            final String _tmpWhite_board_message;
            if (_cursor.isNull(_cursorIndexOfWhiteBoardMessage)) {
              _tmpWhite_board_message = null;
            } else {
              _tmpWhite_board_message = _cursor.getString(_cursorIndexOfWhiteBoardMessage);
            }
            final String _tmpQpay_nego_info;
            if (_cursor.isNull(_cursorIndexOfQpayNegoInfo)) {
              _tmpQpay_nego_info = null;
            } else {
              _tmpQpay_nego_info = _cursor.getString(_cursorIndexOfQpayNegoInfo);
            }
            final String _tmpMedia_info;
            if (_cursor.isNull(_cursorIndexOfMediaInfo)) {
              _tmpMedia_info = null;
            } else {
              _tmpMedia_info = _cursor.getString(_cursorIndexOfMediaInfo);
            }
            final String _tmpHtml_info;
            if (_cursor.isNull(_cursorIndexOfHtmlInfo)) {
              _tmpHtml_info = null;
            } else {
              _tmpHtml_info = _cursor.getString(_cursorIndexOfHtmlInfo);
            }
            final String _tmpLive_square_room_no;
            if (_cursor.isNull(_cursorIndexOfLiveSquareRoomNo)) {
              _tmpLive_square_room_no = null;
            } else {
              _tmpLive_square_room_no = _cursor.getString(_cursorIndexOfLiveSquareRoomNo);
            }
            final String _tmpForward_qid;
            if (_cursor.isNull(_cursorIndexOfForwardQid)) {
              _tmpForward_qid = null;
            } else {
              _tmpForward_qid = _cursor.getString(_cursorIndexOfForwardQid);
            }
            final String _tmpReply_info;
            if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
              _tmpReply_info = null;
            } else {
              _tmpReply_info = _cursor.getString(_cursorIndexOfReplyInfo);
            }
            // The row becomes a ChatMessage with the same 40-argument constructor and the same
            // argument order as every other read method in this class.
            _result = new ChatMessage(_tmpMsg_seq,_tmpRoom_no,_tmpUser_seq,_tmpMsg_type,_tmpData_type,_tmpMsg,_tmpSub_msg,_tmpTagMsg,_tmpCreate_dt,_tmpSucc_yn,_tmpSender_name,_tmpSender_qid,_tmpSend_msg_not_read_cnt,_tmpReceive_msg_seq,_tmpReceive_msg_read_yn,_tmpDirection,_tmpImg_send_state,_tmpMsg_no,_tmpRef_msg_no,_tmpVersion,_tmpAck_read_qids,_tmpAck_send_dt,_tmpShopping_talk_sender_img,_tmpSticker_info,_tmpSecretcon_info,_tmpAlbum_share_msg,_tmpInvite_message,_tmpLocal_create_dt,_tmpMedia_msg_width,_tmpMedia_msg_height,_tmpDtype,_tmpHome_url,_tmpSticker_link,_tmpWhite_board_message,_tmpQpay_nego_info,_tmpMedia_info,_tmpHtml_info,_tmpLive_square_room_no,_tmpForward_qid,_tmpReply_info);
          } else {
            _result = null;
          }
          // An RxJava 2 Single cannot emit null, so an empty result is reported as
          // EmptyResultSetException. Its message appends the query's SQL text, which helps tell
          // which lookup failed.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed per call. The query object stays bound and usable, so a
          // later subscription can run the same lookup again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is garbage-collected, not after
        // each call. That keeps the bound statement valid for every subscription of the returned
        // Single.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every value this class binds or reads is a String or an Integer.
   * No custom type converters are needed to map ChatMessage fields to columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
