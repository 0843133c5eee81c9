/*
 * Stores chat messages in one SQLite table and gives the rest of the app static methods to page,
 * look up, insert, update and delete them. Reads go through DBProvider with an ExecCursor callback
 * that turns rows into MessageInfo objects, text lines, keys or flags. Most reads are scoped to
 * the signed-in account through DeviceInfo.getUserSeqKey() and to one room, and several join
 * chat_master on room and user, so they only see rooms that account has there. Row order rests on
 * msg_seq, an AUTOINCREMENT key where higher means inserted later, while create_dt is TEXT holding
 * epoch milliseconds and is cast to a number wherever it is compared. The two single-message
 * delete paths also recompute the room's last-message summary in chat_master and in the in-memory
 * room cache. The DatabaseTable methods at the end create the table and its indexes and bring
 * older schema versions forward step by step.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.MessageUpdateInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

/**
 * Implements DatabaseTable so the database helper can call getTableName, onCreate, onUpgrade and
 * migrationTable on an instance; every other member is static and needs no instance.
 */
public class MessageTable implements DatabaseTable {
    /**
     * The table name, also swapped for a chat_message2 name by string replacement in the two
     * rebuild methods, and passed as the tag in error logs.
     */
    public final static String NAME = "chat_message";
    /**
     * Index on msg_no for the lookups and bulk updates that match messages by msg_no instead of by
     * key; onCreate, the version 22 upgrade and migrationTable each create it.
     */
    private final static String CREATE_MESSAGE_NO_INDEX = "CREATE INDEX IF NOT EXISTS " + NAME + "_no_index ON " + NAME + "(msg_no);";
    /**
     * Covers the user, room and msg_seq filters together with the msg_seq ordering used by the
     * paging and last-message queries; the version 49 upgrade creates it after dropping an older
     * index.
     */
    public final static String CREATE_MESSAGE_INDEX2 = "CREATE INDEX IF NOT EXISTS " + NAME + "_index2 ON " + NAME + "(user_seq, room_no, msg_seq);";
    /**
     * Serves per-account, per-room filters on data_type such as the picture list.
     */
    public final static String CREATE_MESSAGE_INDEX_DATA_TYPE = "CREATE INDEX IF NOT EXISTS " + NAME + "_index_data_type ON " + NAME + "(user_seq, room_no, data_type);";
    /**
     * msg_seq is an AUTOINCREMENT key, so each insert that leaves it out gets a value higher than
     * any used before and ordering by msg_seq follows insert order. ON CONFLICT REPLACE on it
     * makes an insert that names an existing msg_seq replace that row instead of failing. Times,
     * counts and flags are TEXT columns, which is why the queries add +0 or CAST before comparing
     * them as numbers.
     */
    private final static String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + NAME + "( "
            + "msg_seq                  	INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ON CONFLICT REPLACE, "
            + "room_no                  	TEXT, "
            + "user_seq                  	INTEGER, "
            + "msg_type                    	TEXT, "
            + "data_type         			TEXT, "
            + "msg              			TEXT, "
            + "sub_msg              		TEXT, "
            + "tagMsg              			TEXT, "
            + "create_dt                 	TEXT, "
            + "succ_yn                 		TEXT, "
            + "sender_name                  TEXT, "
            + "sender_qid                   TEXT, "
            + "send_msg_not_read_cnt        TEXT, "
            + "receive_msg_seq              TEXT, "
            + "receive_msg_read_yn          TEXT, "
            + "direction					TEXT, "
            + "img_send_state				TEXT, "
            + "msg_no						TEXT DEFAULT '', "
            + "ref_msg_no					TEXT DEFAULT '', "
            + "version						TEXT DEFAULT '', "
            + "ack_read_qids				TEXT DEFAULT '', "
            + "ack_send_dt					TEXT DEFAULT '', "
            + "shopping_talk_sender_img		TEXT DEFAULT '', "
            + "sticker_info					TEXT DEFAULT '', "
            + "secretcon_info				TEXT DEFAULT '', "
            + "album_share_msg				TEXT DEFAULT '', "
            + "invite_message     			TEXT DEFAULT '', "
            + "local_create_dt     			TEXT DEFAULT '', "
            + "media_msg_width				INTEGER, "
            + "media_msg_height				INTEGER, "
            + "dtype						TEXT DEFAULT '', "
            + "home_url						TEXT DEFAULT '', "
            + "sticker_link					TEXT DEFAULT '', "
            + "white_board_message			TEXT DEFAULT '', "
            + "qpay_nego_info				TEXT DEFAULT '', "
            + "media_info					TEXT DEFAULT '', "
            + "html_info					TEXT DEFAULT '', "
            + "live_square_room_no			TEXT DEFAULT '', "
            + "forward_qid			        TEXT DEFAULT '', "
            + "reply_info			        TEXT DEFAULT '' "
            + ");";

    /*===========================================
     * get methods
     *===========================================*/
    public static ArrayList<MessageInfo> getChatAllMessageListOrderBySeq(final String roomNo,
                                                                          final int cnt,
                                                                          final long messageSeq,
                                                                          String selectType) {
        // Loads one page of a room's messages in ascending msg_seq order. The rows come from
        // where1 and the page is cut from the end of them by an OFFSET computed inside SQL as the
        // row count under where2 minus limit; selectType and messageSeq choose which fragments
        // fill where1 and where2.
        String myUserSeq = DeviceInfo.getUserSeqKey();
        // S asks for a window around messageSeq: half of cnt is taken from before it and the rest
        // from it onward.
        boolean isAllSelect = QUtil.safeEqualStr(selectType, "S");

        // This value is only subtracted from the count to form the OFFSET; the LIMIT placeholder
        // is bound to cnt in every case. With cnt 40 in S mode it is 20, so the page starts 20
        // rows before messageSeq and runs 40 rows.
        String limit = isAllSelect ? String.valueOf((cnt / 2)) : String.valueOf(cnt);
        String where1 = cntSelectWhereQuery1;
        String where2 = cntSelectWhereQuery2;
        // In S mode the main filter starts at msg_seq 0 so the page can cross messageSeq, while
        // the count still stops at messageSeq; otherwise messageSeq bounds both.
        String seq = isAllSelect ? "0" : String.valueOf(messageSeq);
        // Four cases: S selects msg_seq > 0 and counts rows below messageSeq; a non-zero
        // messageSeq with any type other than N selects and counts rows below it, giving the cnt
        // rows just older than it; N selects and counts rows above it, giving the newest cnt rows
        // after it; messageSeq 0 without S selects and counts above 0, giving the newest cnt rows
        // of the room.
        if (!isAllSelect && messageSeq != 0) {
            if (!QUtil.safeEqualStr(selectType, "N")) {
                // Example: messageSeq 500 with 300 matching rows below it and cnt 30 gives OFFSET
                // 300 - 30 = 270, so rows 271 to 300 of that set, the 30 just before 500, come
                // back oldest first.
                where1 = selectWhereQuery1;
            } else {
                // Example: with 100 rows above messageSeq and cnt 30 the OFFSET is 70, so the page
                // is the last 30 of them and ends at the newest message of the room.
                where2 = selectWhereQuery2;
            }
        } else if (!isAllSelect) {
            // A zero messageSeq outside S mode turns both filters into msg_seq > 0, so the result
            // is the newest cnt rows of the room.
            where2 = selectWhereQuery2;
        }
        // Rooms whose number starts with PM only show the last 30 days: create_dt plus
        // 2,592,000,000 ms, which is 1000*60*60*24*30, must be above the current GMT time in
        // milliseconds. A message created 31 days ago falls below that and is left out.
        if (QUtil.safeStartsWith(roomNo, "PM")) {
            where1 += " and CAST(cm.create_dt AS INTEGER) + (1000 * 60 * 60 * 24 * 30) > " + QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(null);
            // The count subquery has no table alias, so its copy of the condition names create_dt
            // without cm.; both filters carry the same condition so the OFFSET counts only rows
            // the page can show.
            where2 += " and CAST(create_dt AS INTEGER) + (1000 * 60 * 60 * 24 * 30) > " + QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(null);
        }
        // Placeholders in order: the chat_master user in the join, three in where1, the LIMIT,
        // three in where2, and the subtracted limit. The argument array below follows exactly that
        // order, so any change to a fragment must keep its three placeholders.
        String sql = baseSelectQuery + where1
                + " order by cm.msg_seq limit ? offset (select count(*) from " + NAME + " where " + where2 + " )-? ";
        // seq binds the msg_seq bound of where1 and messageSeq binds that of where2, which is how
        // S mode can select from 0 yet count from messageSeq.
        return (ArrayList<MessageInfo>) DBProvider.rawQuery(sql, new String[]{myUserSeq, myUserSeq, roomNo, seq, String.valueOf(cnt), myUserSeq, roomNo, String.valueOf(messageSeq), limit}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                // The callback returns an empty list, not null, when the cursor is null, holds no
                // rows or a column lookup fails part way; rows read before a failure stay in the
                // list.
                ArrayList<MessageInfo> messageLogList = new ArrayList<>();
                if (null != cursor) {
                    try {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                MessageInfo message = new MessageInfo();
                                // getColumnIndexOrThrow throws for any column not in the select
                                // list, so every name read here must be present in
                                // baseSelectQuery.
                                message.setMsg_seq(cursor.getLong(cursor.getColumnIndexOrThrow("msg_seq")));
                                message.setRoom_no(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                                message.setMsg_type(cursor.getString(cursor.getColumnIndexOrThrow("msg_type")));
                                message.setData_type(cursor.getString(cursor.getColumnIndexOrThrow("data_type")));
                                message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg")));
                                message.setSub_msg(cursor.getString(cursor.getColumnIndexOrThrow("sub_msg")));
                                message.setTagMsg(cursor.getString(cursor.getColumnIndexOrThrow("tagMsg")));
                                message.setCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("create_dt")));
                                message.setSucc_yn(cursor.getString(cursor.getColumnIndexOrThrow("succ_yn")));
                                message.setSend_msg_not_read_cnt(cursor.getString(cursor.getColumnIndexOrThrow("send_msg_not_read_cnt")));
                                message.setReceive_msg_read_yn(cursor.getString(cursor.getColumnIndexOrThrow("receive_msg_read_yn")));
                                message.setSender_name(cursor.getString(cursor.getColumnIndexOrThrow("sender_name")));
                                message.setSender_qid(cursor.getString(cursor.getColumnIndexOrThrow("sender_qid")));
                                // chat_case_value is the one value that comes from the joined
                                // chat_master row rather than from this table.
                                message.setChatCaseValue(cursor.getString(cursor.getColumnIndexOrThrow("chat_case_value")));
                                message.setMediaSendState(cursor.getString(cursor.getColumnIndexOrThrow("img_send_state")));
                                message.setMsg_no(cursor.getString(cursor.getColumnIndexOrThrow("msg_no")));
                                message.setShopping_talk_sender_img(cursor.getString(cursor.getColumnIndexOrThrow("shopping_talk_sender_img")));
                                message.setStickerInfo(cursor.getString(cursor.getColumnIndexOrThrow("sticker_info")));
                                message.setSecretcon_info(cursor.getString(cursor.getColumnIndexOrThrow("secretcon_info")));
                                message.setContents_msg(cursor.getString(cursor.getColumnIndexOrThrow("album_share_msg")));
                                message.setInvite_message(cursor.getString(cursor.getColumnIndexOrThrow("invite_message")));
                                message.setLocalCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("local_create_dt")));
                                message.setMedia_msg_width(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_width")));
                                message.setMedia_msg_height(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_height")));
                                message.setDtype(cursor.getString(cursor.getColumnIndexOrThrow("dtype")));
                                message.setDirection(cursor.getString(cursor.getColumnIndexOrThrow("direction")));
                                message.setHome_url(cursor.getString(cursor.getColumnIndexOrThrow("home_url")));
                                message.setSticker_link(cursor.getString(cursor.getColumnIndexOrThrow("sticker_link")));
                                message.setWhiteBoardMessage(cursor.getString(cursor.getColumnIndexOrThrow("white_board_message")));
                                message.setQpayMessage(cursor.getString(cursor.getColumnIndexOrThrow("qpay_nego_info")));
                                message.setStrMediaInfo(cursor.getString(cursor.getColumnIndexOrThrow("media_info")));
                                message.setStrReplyInfo(cursor.getString(cursor.getColumnIndexOrThrow("reply_info")));
                                message.setHtml_msg(cursor.getString(cursor.getColumnIndexOrThrow("html_info")));
                                message.setLiveSquareRoomNo(cursor.getString(cursor.getColumnIndexOrThrow("live_square_room_no")));
                                message.setForward_qid(cursor.getString(cursor.getColumnIndexOrThrow("forward_qid")));
                                message.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("version")));
                                messageLogList.add(message);
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        // The failure is logged under NAME and swallowed, so the caller gets
                        // whatever rows were read before it.
                        Logger.getInstance().log(true, true, 4, "Veldaren", NAME, e.getLocalizedMessage());
                    }
                }
                return messageLogList;
            }
        });
    }

    /**
     * Returns every message of the room after messageSeq, newest first, using the same joined
     * select as the paging query. messageSeq is bound as text and compared with the INTEGER key,
     * so passing "0" returns the whole room; PM rooms get the same 30-day cut.
     */
    public static ArrayList<MessageInfo> getChatAllMessageList(final String roomNo, final String messageSeq) {
        String myUserSeq = DeviceInfo.getUserSeqKey();
        String where = baseWhereQuery;
        if (QUtil.safeStartsWith(roomNo, "PM")) {
            where += " and CAST(cm.create_dt AS INTEGER) + (1000 * 60 * 60 * 24 * 30) > " + QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(null);
        }
        // Descending order puts the newest message first, the reverse of the ascending paging
        // query above.
        String sql = baseSelectQuery + where + " order by cm.msg_seq desc";
        return (ArrayList<MessageInfo>) DBProvider.rawQuery(sql, new String[]{myUserSeq, myUserSeq, roomNo, messageSeq}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                ArrayList<MessageInfo> messageLogList = new ArrayList<>();
                if (null != cursor) {
                    try {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                MessageInfo message = new MessageInfo();
                                message.setMsg_seq(cursor.getLong(cursor.getColumnIndexOrThrow("msg_seq")));
                                message.setRoom_no(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                                message.setMsg_type(cursor.getString(cursor.getColumnIndexOrThrow("msg_type")));
                                message.setData_type(cursor.getString(cursor.getColumnIndexOrThrow("data_type")));
                                message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg")));
                                message.setSub_msg(cursor.getString(cursor.getColumnIndexOrThrow("sub_msg")));
                                message.setTagMsg(cursor.getString(cursor.getColumnIndexOrThrow("tagMsg")));
                                message.setCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("create_dt")));
                                message.setSucc_yn(cursor.getString(cursor.getColumnIndexOrThrow("succ_yn")));
                                message.setSend_msg_not_read_cnt(cursor.getString(cursor.getColumnIndexOrThrow("send_msg_not_read_cnt")));
                                message.setReceive_msg_read_yn(cursor.getString(cursor.getColumnIndexOrThrow("receive_msg_read_yn")));
                                message.setSender_name(cursor.getString(cursor.getColumnIndexOrThrow("sender_name")));
                                message.setSender_qid(cursor.getString(cursor.getColumnIndexOrThrow("sender_qid")));
                                message.setChatCaseValue(cursor.getString(cursor.getColumnIndexOrThrow("chat_case_value")));
                                message.setMediaSendState(cursor.getString(cursor.getColumnIndexOrThrow("img_send_state")));
                                message.setMsg_no(cursor.getString(cursor.getColumnIndexOrThrow("msg_no")));
                                message.setShopping_talk_sender_img(cursor.getString(cursor.getColumnIndexOrThrow("shopping_talk_sender_img")));
                                message.setStickerInfo(cursor.getString(cursor.getColumnIndexOrThrow("sticker_info")));
                                message.setSecretcon_info(cursor.getString(cursor.getColumnIndexOrThrow("secretcon_info")));
                                message.setContents_msg(cursor.getString(cursor.getColumnIndexOrThrow("album_share_msg")));
                                message.setInvite_message(cursor.getString(cursor.getColumnIndexOrThrow("invite_message")));
                                message.setLocalCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("local_create_dt")));
                                message.setMedia_msg_width(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_width")));
                                message.setMedia_msg_height(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_height")));
                                message.setDtype(cursor.getString(cursor.getColumnIndexOrThrow("dtype")));
                                message.setDirection(cursor.getString(cursor.getColumnIndexOrThrow("direction")));
                                message.setHome_url(cursor.getString(cursor.getColumnIndexOrThrow("home_url")));
                                message.setSticker_link(cursor.getString(cursor.getColumnIndexOrThrow("sticker_link")));
                                message.setWhiteBoardMessage(cursor.getString(cursor.getColumnIndexOrThrow("white_board_message")));
                                message.setQpayMessage(cursor.getString(cursor.getColumnIndexOrThrow("qpay_nego_info")));
                                message.setStrMediaInfo(cursor.getString(cursor.getColumnIndexOrThrow("media_info")));
                                message.setStrReplyInfo(cursor.getString(cursor.getColumnIndexOrThrow("reply_info")));
                                message.setHtml_msg(cursor.getString(cursor.getColumnIndexOrThrow("html_info")));
                                message.setLiveSquareRoomNo(cursor.getString(cursor.getColumnIndexOrThrow("live_square_room_no")));
                                message.setForward_qid(cursor.getString(cursor.getColumnIndexOrThrow("forward_qid")));
                                messageLogList.add(message);
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        // As in the paging read, errors are logged and the rows read so far are
                        // returned.
                        Logger.getInstance().log(true, true, 4, "Veldaren", NAME, e.getLocalizedMessage());
                    }
                }
                return messageLogList;
            }
        });
    }

    /**
     * Renders the room's messages after messageSeq as plain text lines, oldest first, each made of
     * the formatted time, a sender name and a text, joined by " | ", with non-text messages
     * replaced by localized labels.
     */
    public static ArrayList<String> getChatMessageALLList(final String roomNo, final String messageSeq) {
        String myUserSeq = DeviceInfo.getUserSeqKey();
        String where = baseWhereQuery2;
        if (QUtil.safeStartsWith(roomNo, "PM")) {
            where += " and CAST(cm.create_dt AS INTEGER) + (1000 * 60 * 60 * 24 * 30) > " + QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(null);
        }
        String sql = baseSelectQuery2 + where + " order by cm.msg_seq asc";

        // Read once before the query and used as the sender name for every row this account sent.
        String myQid = Veldaren.instance.getMyInfo().getCustNm();

        // The callback fills a MessageInfo for each row only so its type helpers, such as isImage
        // and isHTML, can classify it before it is reduced to a string.
        return (ArrayList<String>) DBProvider.rawQuery(sql, new String[]{myUserSeq, myUserSeq, roomNo, messageSeq}, (Cursor cursor) -> {
            ArrayList<String> messageLogList = new ArrayList<>();
            if (null != cursor) {
                try {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            MessageInfo message = new MessageInfo();
                            message.setMsg_seq(cursor.getLong(cursor.getColumnIndexOrThrow("msg_seq")));
                            message.setRoom_no(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                            message.setMsg_type(cursor.getString(cursor.getColumnIndexOrThrow("msg_type")));
                            message.setData_type(cursor.getString(cursor.getColumnIndexOrThrow("data_type")));
                            message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg")));
                            message.setSub_msg(cursor.getString(cursor.getColumnIndexOrThrow("sub_msg")));
                            message.setCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("create_dt")));
                            message.setSender_name(cursor.getString(cursor.getColumnIndexOrThrow("sender_name")));
                            message.setStickerInfo(cursor.getString(cursor.getColumnIndexOrThrow("sticker_info")));
                            message.setContents_msg(cursor.getString(cursor.getColumnIndexOrThrow("album_share_msg")));
                            message.setLocalCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("local_create_dt")));
                            message.setWhiteBoardMessage(cursor.getString(cursor.getColumnIndexOrThrow("white_board_message")));
                            message.setQpayMessage(cursor.getString(cursor.getColumnIndexOrThrow("qpay_nego_info")));
                            message.setStrMediaInfo(cursor.getString(cursor.getColumnIndexOrThrow("media_info")));
                            message.setStrReplyInfo(cursor.getString(cursor.getColumnIndexOrThrow("reply_info")));
                            message.setHtml_msg(cursor.getString(cursor.getColumnIndexOrThrow("html_info")));

                            String myChat = message.getSender_name();
                            // create_dt holds milliseconds and is formatted in the device locale
                            // with the yyyy-MM-dd HH:mm:ss pattern.
                            String chatCretatedDate = QDateUtil.INSTANCE.getMillisecToStringDateLocale(message.getCreate_dt(), "yyyy-MM-dd HH:mm:ss");
                            String chatMessage = message.getMsg();
                            // Rows whose msg_type equals the SEND flag show this account's name in
                            // place of the stored sender_name.
                            if (MessageInfo.FLAG.SEND.getStr().equals(message.getMsg_type())) {
                                myChat = myQid;
                            }

                            // Call types are checked first: outgoing and incoming calls keep their
                            // text behind a direction label, while missed calls replace it. The
                            // later checks replace the text by media type in this order, and a
                            // plain text message falls through unchanged.
                            if (MessageInfo.FLAG.SENDCALL.getStr().equals(message.getMsg_type())) {
                                chatMessage = MultilangUtil.getMultiLang(R.string.outgoing_call) + " " + chatMessage;
                            } else if (MessageInfo.FLAG.RECEIVE_CALL.getStr().equals(message.getMsg_type())) {
                                chatMessage = MultilangUtil.getMultiLang(R.string.incoming_call) + " " + chatMessage;
                            } else if (MessageInfo.FLAG.MISSED_CALL.getStr().equals(message.getMsg_type())) {
                                chatMessage = MultilangUtil.getMultiLang(R.string.out_of_call);
                            } else if (message.isImage()) {
                                chatMessage = MultilangUtil.getMultiLang(R.string.chat_picture);
                            } else if (message.isVideo()) {
                                chatMessage = MultilangUtil.getMultiLang(R.string.media_util_text_video_message);
                            } else if (message.isSticker() || message.isEmoticon()) {
                                chatMessage = MultilangUtil.getMultiLang(R.string.share_album);
                            } else if (message.isVoice()) {
                                chatMessage = MultilangUtil.getMultiLang(R.string.media_util_text_voice_message);
                            } else if (message.isWhiteboard()) {
                                chatMessage = MultilangUtil.getMultiLang(R.string.white_board_message);
                            } else if (message.isContents()) {
                                // Contents messages show the text parsed from album_share_msg
                                // rather than a fixed label.
                                chatMessage = message.getContentsMsgInfo().getContents();
                            } else if (message.isFile()) {
                                chatMessage = MultilangUtil.getMultiLang(R.string.file_text);
                            } else if (message.isHTML()) {
                                // The site host URL for the device's nation code and the message's
                                // own URL both go to QUtil.changeUrlForDeveloper, and its result
                                // is the URL shown in the line.
                                String urlString = QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode());
                                urlString = QUtil.changeUrlForDeveloper(message.getHtmlMsgInfo().getUrl(), urlString);
                                chatMessage = "URL Linked message ( url = " + urlString + " )";
                            }
                            // Example: a picture this account sent becomes its formatted time,
                            // then the name from getCustNm, then the localized picture label,
                            // joined by " | ".
                            String broadcast = chatCretatedDate + " | " + myChat + " | " + chatMessage;

                            messageLogList.add(broadcast);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    // Errors are logged and the lines built so far are returned.
                    Logger.getInstance().log(true, true, 4, "Veldaren", NAME, e.getLocalizedMessage());
                }
            }
            return messageLogList;
        });
    }

    /**
     * Lists, in ascending order, the msg_seq of this account's messages created before time,
     * limited to rooms whose chat_master row has msg_save_time equal to the empty string.
     */
    public static ArrayList<String> getBeforeMsgListBeforeTime(Long time) {
        String myUserSeq = DeviceInfo.getUserSeqKey();
        // Adding 0 turns the TEXT create_dt and the bound time into numbers; compared as text,
        // "999" would sort after "1000", so a timestamp with fewer digits would compare wrongly.
        String sql = "select cm.msg_seq, cm.room_no "
                + " from " + NAME + " as cm INNER JOIN chat_master as cmas on cm.room_no = cmas.room_no and cm.user_seq = cmas.user_seq "
                + " where cmas.user_seq = ? and cmas.msg_save_time = '' and (cm.create_dt +0) < (? +0) "
                + " order by (cm.msg_seq)";
        return (ArrayList<String>) DBProvider.rawQuery(sql, new String[]{myUserSeq, time.toString()}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                ArrayList<String> existLastMsgSeqArr = new ArrayList<>();
                if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        long msgSeq = cursor.getLong(cursor.getColumnIndexOrThrow("msg_seq"));
                        existLastMsgSeqArr.add(String.valueOf(msgSeq));
                    } while (cursor.moveToNext());
                }
                // The cursor is closed inside the callback once the keys have been copied out.
                if (cursor != null) cursor.close();
                return existLastMsgSeqArr;
            }
        });
    }

    /**
     * The same selection for a single room, without the msg_save_time condition, so it applies
     * whatever the room's save setting.
     */
    public static ArrayList<String> getBeforeMsgListBeforeTime(Long time, String roomNo) {
        String myUserSeq = DeviceInfo.getUserSeqKey();
        String sql = "select cm.msg_seq"
                + " from " + NAME + " as cm INNER JOIN chat_master as cmas on cm.room_no = cmas.room_no and cm.user_seq = cmas.user_seq "
                + " where cmas.user_seq = ? and cm.room_no = ? and (cm.create_dt +0) < (? +0) "
                + " order by (cm.msg_seq)";
        return (ArrayList<String>) DBProvider.rawQuery(sql, new String[]{myUserSeq, roomNo, time.toString()}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                ArrayList<String> existLastMsgSeqArr = new ArrayList<>();
                if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        long msgSeq = cursor.getLong(cursor.getColumnIndexOrThrow("msg_seq"));
                        existLastMsgSeqArr.add(String.valueOf(msgSeq));
                    } while (cursor.moveToNext());
                }
                if (cursor != null) cursor.close();
                return existLastMsgSeqArr;
            }
        });
    }

    /**
     * Deletes this account's messages whose msg_seq is in msgseq, a comma-separated list of keys
     * such as "12,15"; the list goes into the statement text as given, so it must be only keys and
     * commas. An empty roomNo widens the delete to every room of the account.
     */
    public static void deleteBulkMsgSeq(String msgseq, String roomNo) {
        String myUserSeq = DeviceInfo.getUserSeqKey();
        String whereCalause = "user_seq = ? ";
        String[] whereArgs = new String[]{myUserSeq};
        if (!TextUtils.isEmpty(roomNo)) {
            whereCalause += "AND room_no = ?";
            // whereArgs is replaced rather than extended, so the room placeholder lines up with
            // the second argument.
            whereArgs = new String[]{myUserSeq, roomNo};
        }
        whereCalause += " AND msg_seq IN ( " + msgseq + " ) ";
        // The deleted row count is only written to the log; nothing is returned.
        int rowCount = (int) DBProvider.delete(NAME, whereCalause, whereArgs);
        Log.e("TAG", "deleteBulkMsgSeq  " + rowCount);
    }

    //이미 채팅 내용이 있는 룸 체크
    public static Boolean isMsgExistRoom(String roomNo) {
        // True when the account has at least one message in the room; only the cursor's row count
        // is checked, and a null cursor gives false.
        String query = " SELECT msg_seq FROM " + NAME + " WHERE room_no = ? and user_seq = ?";
        return (Boolean) DBProvider.rawQuery(query, new String[]{roomNo, DeviceInfo.getUserSeqKey()}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                boolean result = false;
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        result = true;
                    }
                    cursor.close();
                }

                return result;
            }
        });
    }

    /**
     * Returns the room's messages after messageSeq ordered by numeric create_dt; no read flag is
     * tested here. The added user_seq clause is the fifth placeholder, which is why myUserSeq
     * appears three times in the arguments.
     */
    public static ArrayList<MessageInfo> getNotReadMessageList(final String roomNo, final String messageSeq) {
        String myUserSeq = DeviceInfo.getUserSeqKey();
        StringBuilder sb = new StringBuilder();
        sb.append(baseSelectQuery);
        sb.append(baseWhereQuery);
        // CAST to INTEGER orders by time as a number, so a row whose key was assigned later but
        // whose create_dt is earlier comes first.
        sb.append(" and cm.user_seq = ? order by CAST(cm.create_dt AS INTEGER)");
        return (ArrayList<MessageInfo>) DBProvider.rawQuery(sb.toString(), new String[]{myUserSeq, myUserSeq, roomNo, messageSeq, myUserSeq}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                // There is no try block in this callback, so a failed column lookup propagates out
                // of execute instead of yielding a partial list.
                ArrayList<MessageInfo> messageLogList = new ArrayList<>();
                if (null != cursor) {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            MessageInfo message = new MessageInfo();
                            message.setMsg_seq(cursor.getLong(cursor.getColumnIndexOrThrow("msg_seq")));
                            message.setRoom_no(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                            message.setMsg_type(cursor.getString(cursor.getColumnIndexOrThrow("msg_type")));
                            message.setData_type(cursor.getString(cursor.getColumnIndexOrThrow("data_type")));
                            message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg")));
                            message.setSub_msg(cursor.getString(cursor.getColumnIndexOrThrow("sub_msg")));
                            message.setTagMsg(cursor.getString(cursor.getColumnIndexOrThrow("tagMsg")));
                            message.setCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("create_dt")));
                            message.setSucc_yn(cursor.getString(cursor.getColumnIndexOrThrow("succ_yn")));
                            message.setSend_msg_not_read_cnt(cursor.getString(cursor.getColumnIndexOrThrow("send_msg_not_read_cnt")));
                            message.setReceive_msg_read_yn(cursor.getString(cursor.getColumnIndexOrThrow("receive_msg_read_yn")));
                            message.setSender_name(cursor.getString(cursor.getColumnIndexOrThrow("sender_name")));
                            message.setSender_qid(cursor.getString(cursor.getColumnIndexOrThrow("sender_qid")));
                            message.setChatCaseValue(cursor.getString(cursor.getColumnIndexOrThrow("chat_case_value")));
                            message.setMediaSendState(cursor.getString(cursor.getColumnIndexOrThrow("img_send_state")));
                            message.setMsg_no(cursor.getString(cursor.getColumnIndexOrThrow("msg_no")));
                            message.setShopping_talk_sender_img(cursor.getString(cursor.getColumnIndexOrThrow("shopping_talk_sender_img")));
                            message.setStickerInfo(cursor.getString(cursor.getColumnIndexOrThrow("sticker_info")));
                            message.setSecretcon_info(cursor.getString(cursor.getColumnIndexOrThrow("secretcon_info")));
                            message.setContents_msg(cursor.getString(cursor.getColumnIndexOrThrow("album_share_msg")));
                            message.setInvite_message(cursor.getString(cursor.getColumnIndexOrThrow("invite_message")));
                            message.setLocalCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("local_create_dt")));
                            message.setMedia_msg_width(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_width")));
                            message.setMedia_msg_height(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_height")));
                            message.setDtype(cursor.getString(cursor.getColumnIndexOrThrow("dtype")));
                            message.setDirection(cursor.getString(cursor.getColumnIndexOrThrow("direction")));
                            message.setHome_url(cursor.getString(cursor.getColumnIndexOrThrow("home_url")));
                            message.setSticker_link(cursor.getString(cursor.getColumnIndexOrThrow("sticker_link")));
                            message.setWhiteBoardMessage(cursor.getString(cursor.getColumnIndexOrThrow("white_board_message")));
                            message.setQpayMessage(cursor.getString(cursor.getColumnIndexOrThrow("qpay_nego_info")));
                            message.setStrMediaInfo(cursor.getString(cursor.getColumnIndexOrThrow("media_info")));
                            message.setStrReplyInfo(cursor.getString(cursor.getColumnIndexOrThrow("reply_info")));
                            message.setLiveSquareRoomNo(cursor.getString(cursor.getColumnIndexOrThrow("live_square_room_no")));
                            message.setHtml_msg(cursor.getString(cursor.getColumnIndexOrThrow("html_info")));
                            message.setForward_qid(cursor.getString(cursor.getColumnIndexOrThrow("forward_qid")));
                            messageLogList.add(message);
                        } while (cursor.moveToNext());
                    }
                    if (cursor != null) cursor.close();
                }
                return messageLogList;
            }
        });
    }

    //대화창 : 안읽은 채팅 리스트
    public static ArrayList<MessageInfo> getChatNotReadMessageList(final String roomNo) {
        // Only these columns are fetched, so a MessageInfo built here has every other field unset.
        String[] columns = new String[]{"msg_seq", "user_seq", "room_no", "msg_type", "data_type", "msg", "sub_msg", "create_dt", "succ_yn", "send_msg_not_read_cnt",
                "receive_msg_seq", "receive_msg_read_yn", "sender_name", "sender_qid", "msg_no", "ack_send_dt", "sticker_info", "secretcon_info", "album_share_msg",
                "local_create_dt", "forward_qid"};

        // The selection matches receive_msg_read_yn exactly N in the room and has no user_seq
        // condition, so rows of every account stored for that room come back.
        ArrayList<MessageInfo> result = (ArrayList<MessageInfo>) DBProvider.query(NAME,
                columns,
                "room_no=? and receive_msg_read_yn='N'",
                new String[]{roomNo},
                null,
                new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {

                        ArrayList<MessageInfo> messageLogList = new ArrayList<MessageInfo>();
                        if (null != cursor) {
                            try {
                                if (cursor.getCount() > 0) {
                                    if (cursor.moveToFirst()) {
                                        do {
                                            MessageInfo message = new MessageInfo();

                                            message.setMsg_seq(cursor.getLong(cursor.getColumnIndexOrThrow("msg_seq")));
                                            // user_seq is read here, unlike in the joined reads,
                                            // because this query is not limited to one account.
                                            message.setUser_seq(cursor.getInt(cursor.getColumnIndexOrThrow("user_seq")));
                                            message.setRoom_no(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                                            message.setMsg_type(cursor.getString(cursor.getColumnIndexOrThrow("msg_type")));
                                            message.setData_type(cursor.getString(cursor.getColumnIndexOrThrow("data_type")));
                                            message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg")));
                                            message.setSub_msg(cursor.getString(cursor.getColumnIndexOrThrow("sub_msg")));
                                            message.setCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("create_dt")));
                                            message.setSucc_yn(cursor.getString(cursor.getColumnIndexOrThrow("succ_yn")));
                                            message.setSend_msg_not_read_cnt(cursor.getString(cursor.getColumnIndexOrThrow("send_msg_not_read_cnt")));
                                            message.setReceive_msg_read_yn(cursor.getString(cursor.getColumnIndexOrThrow("receive_msg_read_yn")));
                                            message.setSender_name(cursor.getString(cursor.getColumnIndexOrThrow("sender_name")));
                                            message.setSender_qid(cursor.getString(cursor.getColumnIndexOrThrow("sender_qid")));
                                            message.setMsg_no(cursor.getString(cursor.getColumnIndexOrThrow("msg_no")));
                                            message.setAck_send_dt(cursor.getString(cursor.getColumnIndexOrThrow("ack_send_dt")));
                                            message.setStickerInfo(cursor.getString(cursor.getColumnIndexOrThrow("sticker_info")));
                                            message.setSecretcon_info(cursor.getString(cursor.getColumnIndexOrThrow("secretcon_info")));
                                            message.setContents_msg(cursor.getString(cursor.getColumnIndexOrThrow("album_share_msg")));
                                            message.setLocalCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("local_create_dt")));
                                            message.setForward_qid(cursor.getString(cursor.getColumnIndexOrThrow("forward_qid")));

                                            messageLogList.add(message);

                                        } while (cursor.moveToNext());
                                    }
                                }
                            } catch (Exception e) {
                                // Errors are logged and the rows read so far are returned.
                                Logger.getInstance().log(true, true, 4, "Veldaren", NAME, e.getLocalizedMessage());
                            }
                        }

                        return messageLogList;
                    }
                });

        return result;
    }

    /**
     * Marks the messages with the listed msg_no values as read state S and stamps ack_send_dt with
     * the current time in milliseconds; a null or empty list does nothing.
     */
    public static void updateChatNotReadMessageList(final ArrayList<String> notReadChatListArr) {
        if (notReadChatListArr != null && notReadChatListArr.size() > 0) {
            long tenp = System.currentTimeMillis();
            ContentValues cv = new ContentValues();
            // ack_send_dt is a TEXT column, so SQLite stores the long in its text form.
            cv.put("ack_send_dt", tenp);
            cv.put("receive_msg_read_yn", "S");
            StringBuilder msgNos = new StringBuilder();
            // Builds a list such as 'A1','B''2' for the IN clause; a null element becomes the text
            // 'null' through String.valueOf.
            for (String msgNo : notReadChatListArr) {
                if (!TextUtils.isEmpty(msgNos)) {
                    msgNos.append(",");
                }
                // quotes are doubled so a message number can't break out of the literal
                msgNos.append("'" + String.valueOf(msgNo).replace("'", "''") + "'");
            }

            // The selection arguments are null because the values are already written into the
            // clause.
            DBProvider.update(NAME, cv, "msg_no in (" + msgNos.toString() + ")", null);
        }
    }

    /*===========================================
     * add methods
     *===========================================*/
    //MessageInfo 타입 매시지 insert
    public static long insertChatMessageInfo(final MessageInfo messageInfo) {
        // Inserts under the account returned by DeviceInfo.getUserSeqKey().
        return MessageTable.insertChatMessageInfo(messageInfo, DeviceInfo.getUserSeqKey());
    }

    /**
     * Copies the stored fields of messageInfo into a new row for myUserSeq and returns
     * DBProvider.insert's result. msg_seq is not put, so SQLite assigns the next AUTOINCREMENT
     * key, and receive_msg_seq, ack_read_qids and ack_send_dt are not set here.
     */
    public static long insertChatMessageInfo(final MessageInfo messageInfo, String myUserSeq) {

        ContentValues cv = new ContentValues();
        cv.put("user_seq", myUserSeq);
        cv.put("room_no", messageInfo.getRoom_no());
        // msg_type is worked out by MessageInfo from this device's qid rather than copied as a
        // plain field.
        cv.put("msg_type", messageInfo.getMsg_type(DeviceInfo.getUserQid()));
        cv.put("data_type", messageInfo.getData_type());
        cv.put("msg", messageInfo.getMsg());
        cv.put("sub_msg", messageInfo.getSub_msg());
        cv.put("tagMsg", messageInfo.getTagMsg());
        cv.put("create_dt", messageInfo.getCreate_dt());
        cv.put("succ_yn", messageInfo.getSucc_yn());
        cv.put("sender_name", messageInfo.getSender_name());
        cv.put("sender_qid", messageInfo.getSender_qid());
        cv.put("send_msg_not_read_cnt", messageInfo.getSend_msg_not_read_cnt());
        cv.put("receive_msg_read_yn", messageInfo.getReceive_msg_read_yn());
        cv.put("img_send_state", messageInfo.getMediaSendState());
        // An empty msg_no is left out, so the column default '' applies in place of NULL.
        if (!TextUtils.isEmpty(messageInfo.getMsg_no())) {
            cv.put("msg_no", messageInfo.getMsg_no());
        }
        cv.put("ref_msg_no", messageInfo.getRef_msg_no());
        cv.put("version", messageInfo.getVersion());
        cv.put("img_send_state", messageInfo.getMediaSendState());
        cv.put("shopping_talk_sender_img", messageInfo.getShopping_talk_sender_img());
        cv.put("sticker_info", messageInfo.getStickerInfo());
        cv.put("secretcon_info", messageInfo.getSecretcon_info());
        cv.put("album_share_msg", messageInfo.getContents_msg());
        cv.put("invite_message", messageInfo.getInvite_message());
        cv.put("local_create_dt", messageInfo.getLocalCreate_dt());
        cv.put("img_send_state", messageInfo.getMediaSendState());
        cv.put("dtype", messageInfo.getDtype());
        cv.put("direction", messageInfo.getDirection());
        cv.put("home_url", messageInfo.getHome_url());
        cv.put("sticker_link", messageInfo.getSticker_link());
        cv.put("media_msg_width", messageInfo.getMedia_msg_width());
        cv.put("media_msg_height", messageInfo.getMedia_msg_height());
        cv.put("white_board_message", messageInfo.getWhiteBoardMessage());
        cv.put("qpay_nego_info", messageInfo.getQpayMessage());
        cv.put("media_info", messageInfo.getStrMediaInfo());
        cv.put("reply_info", messageInfo.getStrReplyInfo());
        cv.put("html_info", messageInfo.getHtml_msg());
        cv.put("live_square_room_no", messageInfo.getLiveSquareRoomNo());
        cv.put("forward_qid", messageInfo.getForward_qid());

        // Nothing else is touched; the room summary in chat_master is not updated by an insert.
        long result = DBProvider.insert(NAME, cv);

        return result;
    }

    /*===========================================
     * update methods
     *===========================================*/
    // 전송처리 데이터 업데이트
    public static void updateSendImageResult(final MessageInfo info) {
        // Writes only the non-empty send state, sub_msg and msg onto the row with info's msg_seq;
        // empty values leave the stored ones untouched.
        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(info.getMediaSendState())) {
            cv.put("img_send_state", info.getMediaSendState());
        }
        if (!TextUtils.isEmpty(info.getSub_msg())) {
            cv.put("sub_msg", info.getSub_msg());
        }
        if (!TextUtils.isEmpty(info.getMsg())) {
            cv.put("msg", info.getMsg());
        }

        String whereCalause = "msg_seq=?";
        String[] whereArgs = new String[]{String.valueOf(info.getMsg_seq())};
        DBProvider.update(NAME, cv, whereCalause, whereArgs);
    }

    // 전송처리 데이터 업데이트
    public static void updateSendVideoResult(final MessageInfo info) {
        // The same rule for a video send: only a non-empty media_info, msg or sub_msg overwrites
        // the stored value.
        ContentValues cv = new ContentValues();

        if (!TextUtils.isEmpty(info.getStrMediaInfo())) {
            cv.put("media_info", info.getStrMediaInfo());
        }
        if (!TextUtils.isEmpty(info.getMsg())) {
            cv.put("msg", info.getMsg());
        }
        if (!TextUtils.isEmpty(info.getSub_msg())) {
            cv.put("sub_msg", info.getSub_msg());
        }

        String whereCalause = "msg_seq=?";
        String[] whereArgs = new String[]{String.valueOf(info.getMsg_seq())};
        DBProvider.update(NAME, cv, whereCalause, whereArgs);
    }

    /**
     * Splits an IN-list string into plain values for binding: quoted items lose their quotes and
     * have doubled quotes undone, unquoted items lose their whitespace, and commas split items
     * only outside quotes. Example: "'A1', 'B''2',C3" gives A1, B'2 and C3; a null input gives an
     * empty list.
     */
    private static ArrayList<String> parseInList(final String values) {
        ArrayList<String> args = new ArrayList<>();
        if (values == null) {
            return args;
        }
        StringBuilder cur = new StringBuilder();
        // quoted says whether the scan is inside quotes; hadQuote says the current item opened a
        // quote, so an empty quoted item still counts as a value.
        boolean quoted = false;
        boolean hadQuote = false;
        int len = values.length();
        for (int i = 0; i < len; i++) {
            char c = values.charAt(i);
            if (quoted) {
                if (c == '\'') {
                    // Two quotes in a row inside a quoted item stand for one literal quote; the
                    // index skips the second one so it does not close the item.
                    if (i + 1 < len && values.charAt(i + 1) == '\'') {
                        cur.append('\'');
                        i++;
                    } else {
                        quoted = false;
                    }
                } else {
                    cur.append(c);
                }
            } else if (c == '\'') {
                quoted = true;
                hadQuote = true;
            } else if (c == ',') {
                // Empty unquoted items, as in "a,,b", are dropped, while '' is kept as an empty
                // string.
                if (hadQuote || cur.length() > 0) args.add(cur.toString());
                cur.setLength(0);
                hadQuote = false;
            } else if (!Character.isWhitespace(c)) {
                cur.append(c);
            }
        }
        // The last item has no trailing comma, so it is flushed here; an unterminated quote simply
        // ends its item at the end of the string.
        if (hadQuote || cur.length() > 0) args.add(cur.toString());
        return args;
    }

    /**
     * Produces count question marks separated by commas, for example 3 gives ?,?,?, so the IN list
     * gets one placeholder per parsed value; 0 gives an empty string.
     */
    private static String inPlaceholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) sb.append(",");
            sb.append("?");
        }
        return sb.toString();
    }

    /**
     * Stores qids as ack_read_qids on every message whose msg_no is in msgNos; for a broadcast the
     * same statement also sets succ_yn and img_send_state to Y.
     */
    public static void updateMessageReadQids(final String msgNos, final String qids, final boolean isBroadCast) {
        ArrayList<String> msgNoArgs = parseInList(msgNos);
        String sql = "UPDATE " + NAME + " SET ";
        if (isBroadCast) {
            // The trailing comma lets the ack_read_qids assignment follow.
            sql += " succ_yn = 'Y', img_send_state = 'Y',";
        }
        sql += " ack_read_qids = ? WHERE msg_no in (" + inPlaceholders(msgNoArgs.size()) + ")";
        ArrayList<String> args = new ArrayList<>();
        // qids is bound first because its placeholder in SET comes before the IN-list placeholders
        // in WHERE.
        args.add(qids);
        args.addAll(msgNoArgs);
        DBProvider.execSQL(sql, args.toArray(new String[0]));
    }

    /**
     * The same pattern, setting send_msg_not_read_cnt to cnt on every listed msg_no, with cnt
     * bound before the list.
     */
    public static void updateMessageReadQidsCnt(final String msgNos, String cnt) {
        ArrayList<String> msgNoArgs = parseInList(msgNos);
        String sql = "UPDATE " + NAME + " SET send_msg_not_read_cnt = ? WHERE msg_no in (" + inPlaceholders(msgNoArgs.size()) + ")";
        ArrayList<String> args = new ArrayList<>();
        args.add(cnt);
        args.addAll(msgNoArgs);
        DBProvider.execSQL(sql, args.toArray(new String[0]));
    }

    /**
     * Reads msg_seq, msg_no, ack_read_qids and send_msg_not_read_cnt for every message whose
     * msg_no is in msgNos, binding one parsed value per placeholder; only those four fields are
     * set on each result.
     */
    public static ArrayList<MessageInfo> getMessageInfoForAckReadQidByRefMsgNo(final String msgNos) {
        ArrayList<String> msgNoArgs = parseInList(msgNos);
        final String sql = "SELECT msg_seq, msg_no, ack_read_qids, send_msg_not_read_cnt"
                + " FROM " + NAME + " WHERE msg_no in ("
                + inPlaceholders(msgNoArgs.size()) + ")";

        return (ArrayList<MessageInfo>) DBProvider.rawQuery(sql, msgNoArgs.toArray(new String[0]), new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {

                ArrayList<MessageInfo> messageLogList = new ArrayList<MessageInfo>();

                if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        MessageInfo messageInfo = new MessageInfo();

                        messageInfo.setMsg_seq(cursor.getInt(cursor.getColumnIndexOrThrow("msg_seq")));
                        messageInfo.setMsg_no(cursor.getString(cursor.getColumnIndexOrThrow("msg_no")));
                        messageInfo.setAckReadQids(cursor.getString(cursor.getColumnIndexOrThrow("ack_read_qids")));
                        messageInfo.setSend_msg_not_read_cnt(cursor.getString(cursor.getColumnIndexOrThrow("send_msg_not_read_cnt")));

                        messageLogList.add(messageInfo);
                    } while (cursor.moveToNext());
                }

                if (cursor != null) cursor.close();

                return messageLogList;
            }
        });

    }

    /**
     * Sets receive_msg_read_yn to yn on the messages whose msg_no is in the array. Null entries
     * are skipped, so {"A", null, "B"} builds 'A','B', and when every entry is null no statement
     * runs.
     */
    public static void updateChatMessageRead(final String[] msgNo, final String yn) {
        String whereMsgNos = "";
        for (int i = 0; i < msgNo.length; i++) {
            if (msgNo[i] != null) {
                if (!TextUtils.isEmpty(whereMsgNos)) whereMsgNos += ",";
                // quotes are doubled so a message number can't break out of the literal
                whereMsgNos += "'" + msgNo[i].replace("'", "''") + "'";
            }
        }

        if (!TextUtils.isEmpty(whereMsgNos)) {
            String sql = "update " + NAME + " set receive_msg_read_yn = ?" +
                    " where msg_no in (" + whereMsgNos + ")";
            DBProvider.execSQL(sql, new String[]{String.valueOf(yn)});
        }

    }

    /**
     * Leaves album_share_msg untouched by passing false.
     */
    public static void updateSendMessageResult(final MessageUpdateInfo info) {
        updateSendMessageResult(info, false);
    }

    /**
     * Leaves album_share_msg untouched by passing false.
     */
    public static void updateSendMessageResult(final MessageInfo messageInfo) {
        updateSendMessageResult(messageInfo, false);
    }

    // The callers that hold the whole message: its stored fields as a MessageUpdateInfo
    public static void updateSendMessageResult(final MessageInfo messageInfo, final boolean isUpdateContentMsg) {
        // Copies onto a MessageUpdateInfo keyed by msg_seq the fields the update below can write;
        // local_create_dt is not copied, so that column keeps its stored value on this path.
        MessageUpdateInfo info = new MessageUpdateInfo(messageInfo.getMsg_seq());
        info.setMsg_no(messageInfo.getMsg_no());
        info.setCreate_dt(messageInfo.getCreate_dt());
        info.setSucc_yn(messageInfo.getSucc_yn());
        info.setMsg(messageInfo.getMsg());
        info.setSub_msg(messageInfo.getSub_msg());
        info.setMediaSendState(messageInfo.getMediaSendState());
        // contents_msg is read straight from the field; media info is turned into JSON only when
        // present, and an absent one leaves media_info as stored.
        info.setContentsMsg(messageInfo.contents_msg);
        if (messageInfo.getMediaInfo() != null) {
            info.setMediaInfoStr(messageInfo.getMediaInfo().getJsonStr());
        }
        updateSendMessageResult(info, isUpdateContentMsg);
    }

    /**
     * Removes the row and inserts the message again. The insert does not carry msg_seq, so the
     * message gets a new, higher key and moves to the newest place in msg_seq order, while
     * messageInfo itself keeps the old key.
     */
    public static void deleteAndInsertMessage(final MessageInfo messageInfo) {
        DBProvider.delete(NAME, "msg_seq=?", new String[]{String.valueOf(messageInfo.getMsg_seq())});
        insertChatMessageInfo(messageInfo);
    }

    /**
     * Writes each non-empty field onto the row named by info's key; a key of 0 or below writes
     * nothing.
     */
    public static void updateSendMessageResult(final MessageUpdateInfo info, final boolean isUpdateContentMsg) {
        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(info.getSucc_yn())) {
            cv.put("succ_yn", info.getSucc_yn());
        }
        if (!TextUtils.isEmpty(info.getCreate_dt())) {
            cv.put("create_dt", info.getCreate_dt());
        }
        if (!TextUtils.isEmpty(info.getMsg_no())) {
            cv.put("msg_no", info.getMsg_no());
        }
        if (!TextUtils.isEmpty(info.getMsg())) {
            cv.put("msg", info.getMsg());
        }
        if (!TextUtils.isEmpty(info.getSub_msg())) {
            cv.put("sub_msg", info.getSub_msg());
        }
        if (!TextUtils.isEmpty(info.getMediaSendState())) {
            cv.put("img_send_state", info.getMediaSendState());
        }
        if (!TextUtils.isEmpty(info.getLocalCreate_dt())) {
            cv.put("local_create_dt", info.getLocalCreate_dt());
        }
        // album_share_msg is written only when the caller asks for it and QUtil.isSafeEmptyCheck
        // accepts the value.
        if (isUpdateContentMsg && QUtil.isSafeEmptyCheck(info.getContentsMsg())) {
            cv.put("album_share_msg", info.getContentsMsg());
        }
        if (!TextUtils.isEmpty(info.getMediaInfoStr())) {
            cv.put("media_info", info.getMediaInfoStr());
        }

        if (info.getMsgSeq() > 0) {
            DBProvider.update(NAME, cv, "msg_seq=?", new String[]{String.valueOf(info.getMsgSeq())});
        }
    }

    /**
     * Loads the listed columns of the message with this msg_seq, or null when no row matches; the
     * lookup is not limited to the current account.
     */
    public static MessageInfo getChatDbMessageInfo(final String msgSeq) {
        // msg_seq is the unique key, so the loop below reads at most one row.
        String sql = "select * from " + NAME + " where msg_seq=?";
        return (MessageInfo) DBProvider.rawQuery(sql, new String[]{String.valueOf(msgSeq)}, new DBProvider.ExecCursor() {

            @Override
            public Object execute(Cursor cursor) {

                MessageInfo messageInfo = null;

                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                messageInfo = new MessageInfo();
                                messageInfo.setMsg_seq(cursor.getLong(cursor.getColumnIndexOrThrow("msg_seq")));
                                messageInfo.setRoom_no(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                                messageInfo.setMsg_type(cursor.getString(cursor.getColumnIndexOrThrow("msg_type")));
                                messageInfo.setData_type(cursor.getString(cursor.getColumnIndexOrThrow("data_type")));
                                messageInfo.setMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg")));
                                messageInfo.setSub_msg(cursor.getString(cursor.getColumnIndexOrThrow("sub_msg")));
                                messageInfo.setCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("create_dt")));
                                messageInfo.setSucc_yn(cursor.getString(cursor.getColumnIndexOrThrow("succ_yn")));
                                messageInfo.setSend_msg_not_read_cnt(cursor.getString(cursor.getColumnIndexOrThrow("send_msg_not_read_cnt")));
                                messageInfo.setReceive_msg_read_yn(cursor.getString(cursor.getColumnIndexOrThrow("receive_msg_read_yn")));
                                messageInfo.setSender_name(cursor.getString(cursor.getColumnIndexOrThrow("sender_name")));
                                messageInfo.setSender_qid(cursor.getString(cursor.getColumnIndexOrThrow("sender_qid")));
                                messageInfo.setMediaSendState(cursor.getString(cursor.getColumnIndexOrThrow("img_send_state")));
                                messageInfo.setMsg_no(cursor.getString(cursor.getColumnIndexOrThrow("msg_no")));
                                messageInfo.setShopping_talk_sender_img(cursor.getString(cursor.getColumnIndexOrThrow("shopping_talk_sender_img")));
                                messageInfo.setStickerInfo(cursor.getString(cursor.getColumnIndexOrThrow("sticker_info")));
                                messageInfo.setSecretcon_info(cursor.getString(cursor.getColumnIndexOrThrow("secretcon_info")));
                                messageInfo.setContents_msg(cursor.getString(cursor.getColumnIndexOrThrow("album_share_msg")));
                                messageInfo.setInvite_message(cursor.getString(cursor.getColumnIndexOrThrow("invite_message")));
                                messageInfo.setLocalCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("local_create_dt")));
                                messageInfo.setMedia_msg_width(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_width")));
                                messageInfo.setMedia_msg_height(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_height")));
                                messageInfo.setDtype(cursor.getString(cursor.getColumnIndexOrThrow("dtype")));
                                messageInfo.setDirection(cursor.getString(cursor.getColumnIndexOrThrow("direction")));
                                messageInfo.setHome_url(cursor.getString(cursor.getColumnIndexOrThrow("home_url")));
                                messageInfo.setSticker_link(cursor.getString(cursor.getColumnIndexOrThrow("sticker_link")));
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        // whatever was read before the failure is returned
                    }
                }
                return messageInfo;
            }
        });
    }

    /*===========================================
     * delete methods
     *===========================================*/
    public static void deleteChatMessageByMsgSeq(final MessageInfo info, boolean mediaDelete) {
        // Deletes the row by msg_seq, then reads the newest message still in the room for this
        // account and turns it into the room summary; when the room has none left the room is
        // cleared through ChattingTable instead.
        String myUserSeq = DeviceInfo.getUserSeqKey();
        DBProvider.delete(NAME, "msg_seq=?", new String[]{String.valueOf(info.getMsg_seq())});
        // Only the newest remaining message counts, hence the descending order and limit 1.
        String sql = "select msg, album_share_msg, sub_msg, data_type, msg_type, sticker_info, secretcon_info, sender_qid, white_board_message from " + NAME + " where user_seq = ? and room_no = ? order by msg_seq desc limit 1";

        String[] lastLog = (String[]) DBProvider.rawQuery(sql, new String[]{String.valueOf(myUserSeq), String.valueOf(info.getRoom_no())}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        String lastMessage = cursor.getString(cursor.getColumnIndexOrThrow("msg"));
                        // This variable holds album_share_msg; it ends up at index 1, which goes
                        // only to setLast_message_info and not to chat_master.
                        String lastSenderQid = cursor.getString(cursor.getColumnIndexOrThrow("album_share_msg"));
                        String lastSubMessage = cursor.getString(cursor.getColumnIndexOrThrow("sub_msg"));
                        String lastDataType = cursor.getString(cursor.getColumnIndexOrThrow("data_type"));
                        String lastMsgType = cursor.getString(cursor.getColumnIndexOrThrow("msg_type"));
                        String lastStickerInfo = cursor.getString(cursor.getColumnIndexOrThrow("sticker_info"));
                        String lastWhiteBoardMessage = cursor.getString(cursor.getColumnIndexOrThrow("white_board_message"));
                        String lastSecretMessage = cursor.getString(cursor.getColumnIndexOrThrow("secretcon_info"));
                        String lastMessageQid = cursor.getString(cursor.getColumnIndexOrThrow("sender_qid"));

                        // Summary rules: any call type shows the call label; otherwise, when
                        // data_type is set, pictures and voice get their labels, then a non-empty
                        // sticker_info or white_board_message picks its label; anything else keeps
                        // msg.
                        if (MessageInfo.FLAG.SENDCALL.is(lastMsgType) || MessageInfo.FLAG.RECEIVE_CALL.is(lastMsgType) || MessageInfo.FLAG.MISSED_CALL.is(lastMsgType)) {
                            lastMessage = MultilangUtil.getMultiLang(R.string.call_text);
                        } else if (!TextUtils.isEmpty(lastDataType)) {
                            if (lastDataType.equals(QMessageFactory.QMessageDataType.PICTURE.toString()))
                                lastMessage = MultilangUtil.getMultiLang(R.string.chat_picture);
                            else if (lastDataType.equals(QMessageFactory.QMessageDataType.VOICE.toString()))
                                lastMessage = MultilangUtil.getMultiLang(R.string.media_util_text_voice_message);
                            else if (!TextUtils.isEmpty(lastStickerInfo))
                                lastMessage = MultilangUtil.getMultiLang(R.string.sticker);
                            else if (!TextUtils.isEmpty(lastWhiteBoardMessage))
                                lastMessage = MultilangUtil.getMultiLang(R.string.white_board_message);
                        }
                        // Array layout: 0 summary, 1 album_share_msg, 2 sub_msg, 3 secretcon_info,
                        // 4 sender_qid, 5 user seq, 6 room number; the code below reads these
                        // positions.
                        return new String[]{lastMessage, lastSenderQid, lastSubMessage, lastSecretMessage, lastMessageQid, myUserSeq, info.getRoom_no()};
                    } while (cursor.moveToNext());
                }
                // null stands for an empty room and sends control to the clear branch.
                return null;
            }
        });

        if (lastLog != null) {
            // The cached room entry is updated and put back through addMapRoomInfo so the cache
            // agrees with chat_master; a room missing from the cache is skipped.
            RoomInfo chatLog = Veldaren.instance.getLog().getChatLog(info.getRoom_no());
            if (chatLog != null) {
                chatLog.setLast_message(lastLog[0]);
                chatLog.setLast_message_info(lastLog[1]);
                chatLog.setLastSubMessage(lastLog[2]);
                chatLog.setLastSecretMessage(lastLog[3]);
                chatLog.setLastSenderQid(lastLog[4]);
                Veldaren.instance.getLog().addMapRoomInfo(chatLog);
            }

            String updateSql = "UPDATE chat_master SET last_message = ?, last_sub_message = ?, last_secret_message = ?, last_sender_qid = ? WHERE user_seq = ? and room_no = ?";
            // The arguments skip index 1, and the user seq and room number fill the WHERE clause.
            DBProvider.execSQL(updateSql, new String[]{lastLog[0], lastLog[2], lastLog[3], lastLog[4], lastLog[5], lastLog[6]});
        } else {
            ChattingTable.clearChatRoom(info.getRoom_no());
        }
    }

    public static void deleteChatMessageByMsgNo(final String msgNo, final String roomNo) {
        // Deletes and recomputes for the account returned by DeviceInfo.getUserSeqKey().
        MessageTable.deleteChatMessageByMsgNo(msgNo, roomNo, DeviceInfo.getUserSeqKey());
    }

    /**
     * Deletes every row with this msg_no, whatever its user_seq, then recomputes the room summary
     * for userSeqStr as the msg_seq variant does, except that the summary is always written: an
     * empty room leaves empty strings in chat_master rather than clearing the room.
     */
    public static void deleteChatMessageByMsgNo(final String msgNo, final String roomNo, final String userSeqStr) {
        DBProvider.delete(NAME, "msg_no=?", new String[]{msgNo});
        String sql = "select msg, album_share_msg, sub_msg, data_type, msg_type, sticker_info, secretcon_info, sender_qid from " +
                NAME + " where user_seq = ? and room_no = ?" +
                " order by msg_seq desc limit 1";

        String[] lastLog = (String[]) DBProvider.rawQuery(sql, new String[]{String.valueOf(userSeqStr), String.valueOf(roomNo)}, new DBProvider.ExecCursor() {

            @Override
            public Object execute(Cursor cursor) {

                // Empty-string defaults make the callback return a full array even when the room
                // has no messages left.
                String lastMessage = "";
                String lastSenderQid = "";
                String lastDataType = "";
                String lastSubMessage = "";
                String lastMsgType = "";
                String lastStickerInfo = "";
                String lastSecretMessage = "";
                String lastMessageQid = "";

                if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        lastMessage = cursor.getString(cursor.getColumnIndexOrThrow("msg"));
                        lastSenderQid = cursor.getString(cursor.getColumnIndexOrThrow("album_share_msg"));
                        lastSubMessage = cursor.getString(cursor.getColumnIndexOrThrow("sub_msg"));
                        lastDataType = cursor.getString(cursor.getColumnIndexOrThrow("data_type"));
                        lastMsgType = cursor.getString(cursor.getColumnIndexOrThrow("msg_type"));
                        lastStickerInfo = cursor.getString(cursor.getColumnIndexOrThrow("sticker_info"));
                        lastSecretMessage = cursor.getString(cursor.getColumnIndexOrThrow("secretcon_info"));
                        lastMessageQid = cursor.getString(cursor.getColumnIndexOrThrow("sender_qid"));
                    } while (cursor.moveToNext());
                }
                if (cursor != null) cursor.close();

                // Labels apply only when msg_type is set; white_board_message is not selected
                // here, so whiteboard rows keep their msg text.
                if (!TextUtils.isEmpty(lastMsgType)) {
                    if (MessageInfo.FLAG.SENDCALL.is(lastMsgType) || MessageInfo.FLAG.RECEIVE_CALL.is(lastMsgType) || MessageInfo.FLAG.MISSED_CALL.is(lastMsgType)) {
                        lastMessage = MultilangUtil.getMultiLang(R.string.call_text);
                    } else if (!TextUtils.isEmpty(lastDataType)) {
                        if (lastDataType.equals(QMessageFactory.QMessageDataType.PICTURE.toString())) {
                            lastMessage = MultilangUtil.getMultiLang(R.string.chat_picture);
                        } else if (lastDataType.equals(QMessageFactory.QMessageDataType.VOICE.toString())) {
                            lastMessage = MultilangUtil.getMultiLang(R.string.media_util_text_voice_message);
                        } else if (!TextUtils.isEmpty(lastStickerInfo)) {
                            lastMessage = MultilangUtil.getMultiLang(R.string.sticker);
                        }
                    }
                }
                // The array layout matches the msg_seq variant, with userSeqStr at index 5.
                return new String[]{lastMessage, lastSenderQid, lastSubMessage, lastSecretMessage, lastMessageQid, userSeqStr, roomNo};
            }
        });

        // Cache errors are swallowed so the chat_master update below still runs.
        try {
            RoomInfo chatLog = Veldaren.instance.getLog().getChatLog(roomNo);
            if (chatLog != null) {
                chatLog.setLast_message(lastLog[0]);
                chatLog.setLast_message_info(lastLog[1]);
                chatLog.setLastSubMessage(lastLog[2]);
                chatLog.setLastSecretMessage(lastLog[3]);
                chatLog.setLastSenderQid(lastLog[4]);
                Veldaren.instance.getLog().addMapRoomInfo(chatLog);
            }
        } catch (Exception e) {
        }
        String updateSql = "UPDATE chat_master SET last_message = ?, last_sub_message = ?, last_secret_message = ?, last_sender_qid = ? WHERE user_seq = ? and room_no = ?";
        DBProvider.execSQL(updateSql, new String[]{lastLog[0], lastLog[2], lastLog[3], lastLog[4], lastLog[5], lastLog[6]});

    }

    /*===========================================
     * Utils
     *===========================================*/
    public static boolean isMsgExist(final String msgNo) {
        // True only when this account has a row with the msg_no whose white_board_message is SQL
        // NULL; a row holding '' in that column, such as one already present when the version 47
        // upgrade added it, does not count.
        boolean isExist = false;
        try {
            String myUserSeq = DeviceInfo.getUserSeqKey();
            String query = "select msg_seq" +
                    " from " + NAME +
                    " where " +
                    "user_seq = ?" +
                    " and msg_no = ?" +
                    " and white_board_message is null limit 1";

            isExist = (Boolean) DBProvider.rawQuery(query, new String[]{myUserSeq, String.valueOf(msgNo)}, new DBProvider.ExecCursor() {

                @Override
                public Object execute(Cursor cursor) {

                    boolean isExist = false;
                    // A msg_seq of 0 reads as not found; keys assigned by AUTOINCREMENT start at
                    // 1.
                    int msgSeq = 0;

                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            msgSeq= cursor.getInt(cursor.getColumnIndexOrThrow("msg_seq"));
                        }
                    }
                    if (cursor != null) cursor.close();

                    if (msgSeq != 0)
                        isExist = true;

                    return isExist;
                }
            });

        } catch (Exception e) {
            // Any exception, including unboxing a null query result, leaves the answer false.
            Logger.getInstance().log(true, true, 4, "Veldaren", NAME, e.getLocalizedMessage());
        }
        return isExist;
    }

    public static void updateTimeOutMessage(long msgSeq) {
        // Only a send with no result yet or still marked S becomes N; rows already Y or N keep
        // their state.
        String sql = "UPDATE " + NAME + " SET succ_yn = 'N' where user_seq = ? and msg_seq = ? and (succ_yn is null or succ_yn = '' or succ_yn = 'S')";
        DBProvider.execSQL(sql, new String[]{DeviceInfo.getUserSeqKey(), String.valueOf(msgSeq)});
    }

    /** Marks the message failed when timeOut ms have passed since it was created locally. */
    public static boolean isUpdateTimeOutMessage(long msgSeq, Long localCreateDt, int timeOut) {
        // Example: localCreateDt 1000, now 6000 and timeOut 5000 give 5000, which is not below
        // 5000, so the row is marked and true returned; at now 5999 it returns false. True means
        // the update ran, even if the succ_yn condition matched no row.
        if (System.currentTimeMillis() - localCreateDt < timeOut) {
            return false;
        }
        updateTimeOutMessage(msgSeq);
        return true;
    }

    /**
     * Loads a message by msg_no across every account; when several rows share the msg_no, the last
     * one the cursor returns wins, and null means none matched.
     */
    public static MessageInfo getChatDbMessageInfoByMessageNo(final String msgNo) {
        String sql = "SELECT * FROM " + NAME + " WHERE msg_no = ?";
        return (MessageInfo) DBProvider.rawQuery(sql, new String[]{String.valueOf(msgNo)}, new DBProvider.ExecCursor() {

            @Override
            public Object execute(Cursor cursor) {

                MessageInfo messageInfo = null;

                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        messageInfo = new MessageInfo();
                        messageInfo.setMsg_seq(cursor.getLong(cursor.getColumnIndexOrThrow("msg_seq")));
                        messageInfo.setRoom_no(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                        messageInfo.setMsg_type(cursor.getString(cursor.getColumnIndexOrThrow("msg_type")));
                        messageInfo.setData_type(cursor.getString(cursor.getColumnIndexOrThrow("data_type")));
                        messageInfo.setMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg")));
                        messageInfo.setSub_msg(cursor.getString(cursor.getColumnIndexOrThrow("sub_msg")));
                        messageInfo.setCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("create_dt")));
                        messageInfo.setSucc_yn(cursor.getString(cursor.getColumnIndexOrThrow("succ_yn")));
                        messageInfo.setSend_msg_not_read_cnt(cursor.getString(cursor.getColumnIndexOrThrow("send_msg_not_read_cnt")));
                        messageInfo.setReceive_msg_read_yn(cursor.getString(cursor.getColumnIndexOrThrow("receive_msg_read_yn")));
                        messageInfo.setSender_name(cursor.getString(cursor.getColumnIndexOrThrow("sender_name")));
                        messageInfo.setSender_qid(cursor.getString(cursor.getColumnIndexOrThrow("sender_qid")));
                        messageInfo.setMediaSendState(cursor.getString(cursor.getColumnIndexOrThrow("img_send_state")));
                        messageInfo.setMsg_no(cursor.getString(cursor.getColumnIndexOrThrow("msg_no")));
                        messageInfo.setShopping_talk_sender_img(cursor.getString(cursor.getColumnIndexOrThrow("shopping_talk_sender_img")));
                        messageInfo.setStickerInfo(cursor.getString(cursor.getColumnIndexOrThrow("sticker_info")));
                        messageInfo.setSecretcon_info(cursor.getString(cursor.getColumnIndexOrThrow("secretcon_info")));
                        messageInfo.setContents_msg(cursor.getString(cursor.getColumnIndexOrThrow("album_share_msg")));
                        messageInfo.setInvite_message(cursor.getString(cursor.getColumnIndexOrThrow("invite_message")));
                        messageInfo.setLocalCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("local_create_dt")));
                        messageInfo.setMedia_msg_width(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_width")));
                        messageInfo.setMedia_msg_height(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_height")));
                        messageInfo.setDtype(cursor.getString(cursor.getColumnIndexOrThrow("dtype")));
                        messageInfo.setDirection(cursor.getString(cursor.getColumnIndexOrThrow("direction")));
                        messageInfo.setHome_url(cursor.getString(cursor.getColumnIndexOrThrow("home_url")));
                        messageInfo.setSticker_link(cursor.getString(cursor.getColumnIndexOrThrow("sticker_link")));
                        messageInfo.setWhiteBoardMessage(cursor.getString(cursor.getColumnIndexOrThrow("white_board_message")));
                    } while (cursor.moveToNext());
                }
                return messageInfo;
            }
        });
    }

    /**
     * Counts the account's messages in the room and returns true for zero or one, so an empty room
     * also answers true.
     */
    public static boolean isOnlyOneChatMessage(final String roomNo, String myUserSeq) {
        String sql = "SELECT count(*) as message_count FROM " + NAME + " where user_seq = ? and room_no = ?";
        return (boolean) DBProvider.rawQuery(sql, new String[]{myUserSeq, roomNo}, new DBProvider.ExecCursor() {

            @Override
            public Object execute(Cursor cursor) {

                int messageCount = 0;
                boolean result = false;

                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        messageCount = cursor.getInt(cursor.getColumnIndexOrThrow("message_count"));
                    } while (cursor.moveToNext());
                }

                if (cursor != null) cursor.close();

                if (messageCount <= 1) result = true;

                return result;
            }
        });
    }

    public static void updateChatDbMessageInfo(final String msgSeq, final String columnName, final String value) {
        // Updates under the account returned by DeviceInfo.getUserSeqKey().
        MessageTable.updateChatDbMessageInfo(DeviceInfo.getUserSeqKey(), msgSeq, columnName, value);
    }

    /**
     * Sets one column of one of this account's messages to value; columnName is written into the
     * statement text and must name a column of this table, while value, user and key are bound.
     */
    public static void updateChatDbMessageInfo(String myUserSeq, final String msgSeq, final String columnName, final String value) {
        String sql = "UPDATE " + NAME + " SET " + columnName + " = ? WHERE user_seq = ? AND msg_seq = ?";
        DBProvider.execSQL(sql, new String[]{value, myUserSeq, msgSeq});
    }

    /**
     * Returns up to the two newest messages of the room, newest first, with only key, user, text,
     * time and type set; it returns null, not an empty list, when the room has none.
     */
    public static ArrayList<MessageInfo> getInquiryMessageInfoList(final String roomNo) {
        String myUserSeq = DeviceInfo.getUserSeqKey();
        String query = "SELECT msg_seq, user_seq, msg, create_dt, msg_type" +
                " FROM " + NAME +
                " WHERE " +
                "user_seq = ? AND room_no = ?" +
                " ORDER BY msg_seq desc LIMIT 2";

        return (ArrayList<MessageInfo>) DBProvider.rawQuery(query, new String[]{String.valueOf(myUserSeq), String.valueOf(roomNo)}, new DBProvider.ExecCursor() {

            @Override
            public Object execute(Cursor cursor) {

                ArrayList<MessageInfo> messageLogList = null;

                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    messageLogList = new ArrayList<MessageInfo>();
                    do {
                        MessageInfo messageInfo = new MessageInfo();

                        messageInfo.setMsg_seq(cursor.getInt(cursor.getColumnIndexOrThrow("msg_seq")));
                        messageInfo.setUser_seq(cursor.getInt(cursor.getColumnIndexOrThrow("user_seq")));
                        messageInfo.setMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg")));
                        messageInfo.setCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("create_dt")));
                        messageInfo.setMsg_type(cursor.getString(cursor.getColumnIndexOrThrow("msg_type")));

                        messageLogList.add(messageInfo);

                    } while (cursor.moveToNext());
                }
                if (cursor != null) cursor.close();
                return messageLogList;
            }
        });
    }

    /**
     * Writes the non-empty send result fields plus media width and height, each size only when
     * non-zero, so a 0 never overwrites a stored size.
     */
    public static void updateMediaSendResult(final MessageInfo info) {
        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(info.getSub_msg())) {
            cv.put("sub_msg", info.getSub_msg());
        }
        if (!TextUtils.isEmpty(info.getMsg())) {
            cv.put("msg", info.getMsg());
        }
        if (!TextUtils.isEmpty(info.getSucc_yn())) {
            cv.put("succ_yn", info.getSucc_yn());
        }
        if (!TextUtils.isEmpty(info.getCreate_dt())) {
            cv.put("create_dt", info.getCreate_dt());
        }
        if (!TextUtils.isEmpty(info.getMsg_no())) {
            cv.put("msg_no", info.getMsg_no());
        }
        if (!TextUtils.isEmpty(info.getLocalCreate_dt())) {
            cv.put("local_create_dt", info.getLocalCreate_dt());
        }
        if (!TextUtils.isEmpty(info.getMediaSendState())) {
            cv.put("img_send_state", info.getMediaSendState());
        }
        if (info.getMedia_msg_width() != 0) {
            cv.put("media_msg_width", info.getMedia_msg_width());
        }
        if (info.getMedia_msg_height() != 0) {
            cv.put("media_msg_height", info.getMedia_msg_height());
        }

        DBProvider.update(NAME, cv, "msg_seq=?", new String[]{String.valueOf(info.getMsg_seq())});
    }

    /**
     * Writes media size and media_info alone, under the same non-zero and non-empty rules.
     */
    public static void updateMediaMessageParams(final MessageInfo info) {
        ContentValues cv = new ContentValues();
        if (info.getMedia_msg_width() != 0) {
            cv.put("media_msg_width", info.getMedia_msg_width());
        }
        if (info.getMedia_msg_height() != 0) {
            cv.put("media_msg_height", info.getMedia_msg_height());
        }
        if (!TextUtils.isEmpty(info.getStrMediaInfo())) {
            cv.put("media_info", info.getStrMediaInfo());
        }

        DBProvider.update(NAME, cv, "msg_seq=?", new String[]{String.valueOf(info.getMsg_seq())});
    }

    /**
     * Applies caller-built ContentValues to the row with info's msg_seq, with no filtering of
     * empty values.
     */
    public static void updateParams(ContentValues contentValues, final MessageInfo info) {
        DBProvider.update(NAME, contentValues, "msg_seq=?", new String[]{String.valueOf(info.getMsg_seq())});
    }

    public static MessageInfo getFirstChatDbMessageInfo(final String roomNo) {
        // Looks up under the account returned by DeviceInfo.getUserSeqKey().
        return MessageTable.getFirstChatDbMessageInfo(roomNo, DeviceInfo.getUserSeqKey());
    }

    /**
     * Returns the room's oldest message, the one with the lowest msg_seq, or null when the room is
     * empty.
     */
    public static MessageInfo getFirstChatDbMessageInfo(final String roomNo, String myUserSeq) {
        String sql = "SELECT * FROM " + NAME + " WHERE user_seq = ? and room_no = ? ORDER BY msg_seq LIMIT 1";
        return (MessageInfo) DBProvider.rawQuery(sql, new String[]{myUserSeq, roomNo}, new DBProvider.ExecCursor() {

            @Override
            public Object execute(Cursor cursor) {

                MessageInfo messageInfo = null;

                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                messageInfo = new MessageInfo();
                                messageInfo.setMsg_seq(cursor.getLong(cursor.getColumnIndexOrThrow("msg_seq")));
                                messageInfo.setRoom_no(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                                messageInfo.setMsg_type(cursor.getString(cursor.getColumnIndexOrThrow("msg_type")));
                                messageInfo.setData_type(cursor.getString(cursor.getColumnIndexOrThrow("data_type")));
                                messageInfo.setMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg")));
                                messageInfo.setSub_msg(cursor.getString(cursor.getColumnIndexOrThrow("sub_msg")));
                                messageInfo.setCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("create_dt")));
                                messageInfo.setSucc_yn(cursor.getString(cursor.getColumnIndexOrThrow("succ_yn")));
                                messageInfo.setSend_msg_not_read_cnt(cursor.getString(cursor.getColumnIndexOrThrow("send_msg_not_read_cnt")));
                                messageInfo.setReceive_msg_read_yn(cursor.getString(cursor.getColumnIndexOrThrow("receive_msg_read_yn")));
                                messageInfo.setSender_name(cursor.getString(cursor.getColumnIndexOrThrow("sender_name")));
                                messageInfo.setSender_qid(cursor.getString(cursor.getColumnIndexOrThrow("sender_qid")));
                                messageInfo.setMediaSendState(cursor.getString(cursor.getColumnIndexOrThrow("img_send_state")));
                                messageInfo.setMsg_no(cursor.getString(cursor.getColumnIndexOrThrow("msg_no")));
                                messageInfo.setShopping_talk_sender_img(cursor.getString(cursor.getColumnIndexOrThrow("shopping_talk_sender_img")));
                                messageInfo.setStickerInfo(cursor.getString(cursor.getColumnIndexOrThrow("sticker_info")));
                                messageInfo.setSecretcon_info(cursor.getString(cursor.getColumnIndexOrThrow("secretcon_info")));
                                messageInfo.setContents_msg(cursor.getString(cursor.getColumnIndexOrThrow("album_share_msg")));
                                messageInfo.setInvite_message(cursor.getString(cursor.getColumnIndexOrThrow("invite_message")));
                                messageInfo.setLocalCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("local_create_dt")));
                                messageInfo.setMedia_msg_width(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_width")));
                                messageInfo.setMedia_msg_height(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_height")));
                                messageInfo.setDtype(cursor.getString(cursor.getColumnIndexOrThrow("dtype")));
                                messageInfo.setDirection(cursor.getString(cursor.getColumnIndexOrThrow("direction")));

                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        // whatever was read before the failure is returned
                    }
                }
                return messageInfo;
            }
        });
    }

    /**
     * Returns the newest message in the room whose direction is 'l', or null when there is none.
     */
    public static MessageInfo getLastReceiveMessage(final String roomNo) {
        String query = "SELECT * FROM " + NAME + " WHERE user_seq = ? and room_no = ? and direction = 'l' ORDER BY msg_seq DESC LIMIT 1";
        return (MessageInfo) DBProvider.rawQuery(query, new String[]{DeviceInfo.getUserSeqKey(), roomNo}, new DBProvider.ExecCursor() {

            @Override
            public Object execute(Cursor cursor) {

                MessageInfo messageInfo = null;

                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                messageInfo = new MessageInfo();
                                messageInfo.setMsg_seq(cursor.getLong(cursor.getColumnIndexOrThrow("msg_seq")));
                                messageInfo.setRoom_no(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                                messageInfo.setMsg_type(cursor.getString(cursor.getColumnIndexOrThrow("msg_type")));
                                messageInfo.setData_type(cursor.getString(cursor.getColumnIndexOrThrow("data_type")));
                                messageInfo.setMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg")));
                                messageInfo.setSub_msg(cursor.getString(cursor.getColumnIndexOrThrow("sub_msg")));
                                messageInfo.setCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("create_dt")));
                                messageInfo.setSucc_yn(cursor.getString(cursor.getColumnIndexOrThrow("succ_yn")));
                                messageInfo.setSend_msg_not_read_cnt(cursor.getString(cursor.getColumnIndexOrThrow("send_msg_not_read_cnt")));
                                messageInfo.setReceive_msg_read_yn(cursor.getString(cursor.getColumnIndexOrThrow("receive_msg_read_yn")));
                                messageInfo.setSender_name(cursor.getString(cursor.getColumnIndexOrThrow("sender_name")));
                                messageInfo.setSender_qid(cursor.getString(cursor.getColumnIndexOrThrow("sender_qid")));
                                messageInfo.setMediaSendState(cursor.getString(cursor.getColumnIndexOrThrow("img_send_state")));
                                messageInfo.setMsg_no(cursor.getString(cursor.getColumnIndexOrThrow("msg_no")));
                                messageInfo.setShopping_talk_sender_img(cursor.getString(cursor.getColumnIndexOrThrow("shopping_talk_sender_img")));
                                messageInfo.setStickerInfo(cursor.getString(cursor.getColumnIndexOrThrow("sticker_info")));
                                messageInfo.setSecretcon_info(cursor.getString(cursor.getColumnIndexOrThrow("secretcon_info")));
                                messageInfo.setContents_msg(cursor.getString(cursor.getColumnIndexOrThrow("album_share_msg")));
                                messageInfo.setInvite_message(cursor.getString(cursor.getColumnIndexOrThrow("invite_message")));
                                messageInfo.setLocalCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("local_create_dt")));
                                messageInfo.setMedia_msg_width(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_width")));
                                messageInfo.setMedia_msg_height(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_height")));
                                messageInfo.setDtype(cursor.getString(cursor.getColumnIndexOrThrow("dtype")));
                                messageInfo.setDirection(cursor.getString(cursor.getColumnIndexOrThrow("direction")));
                                messageInfo.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("version")));

                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        // whatever was read before the failure is returned
                    }
                }
                return messageInfo;
            }
        });
    }

    /**
     * Returns the account's messages in the room whose data_type is '1'; there is no ORDER BY, so
     * SQL fixes no row order.
     */
    public static ArrayList<MessageInfo> getPictureMessageList(final String roomNo) {
        String query = "SELECT * FROM " + NAME + " WHERE user_seq = ? AND room_no = ? AND data_type = '1'";
        return (ArrayList<MessageInfo>) DBProvider.rawQuery(query, new String[]{DeviceInfo.getUserSeqKey(), roomNo}, new DBProvider.ExecCursor() {

            @Override
            public Object execute(Cursor cursor) {

                ArrayList<MessageInfo> messageLogList = new ArrayList<MessageInfo>();

                if (null != cursor) {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            MessageInfo message = new MessageInfo();

                            message.setMsg_seq(cursor.getLong(cursor.getColumnIndexOrThrow("msg_seq")));
                            message.setRoom_no(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                            message.setMsg_type(cursor.getString(cursor.getColumnIndexOrThrow("msg_type")));
                            message.setData_type(cursor.getString(cursor.getColumnIndexOrThrow("data_type")));
                            message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg")));
                            message.setSub_msg(cursor.getString(cursor.getColumnIndexOrThrow("sub_msg")));
                            message.setCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("create_dt")));
                            message.setSucc_yn(cursor.getString(cursor.getColumnIndexOrThrow("succ_yn")));
                            message.setSend_msg_not_read_cnt(cursor.getString(cursor.getColumnIndexOrThrow("send_msg_not_read_cnt")));
                            message.setReceive_msg_read_yn(cursor.getString(cursor.getColumnIndexOrThrow("receive_msg_read_yn")));
                            message.setSender_name(cursor.getString(cursor.getColumnIndexOrThrow("sender_name")));
                            message.setSender_qid(cursor.getString(cursor.getColumnIndexOrThrow("sender_qid")));
                            message.setMediaSendState(cursor.getString(cursor.getColumnIndexOrThrow("img_send_state")));
                            message.setMsg_no(cursor.getString(cursor.getColumnIndexOrThrow("msg_no")));
                            message.setShopping_talk_sender_img(cursor.getString(cursor.getColumnIndexOrThrow("shopping_talk_sender_img")));
                            message.setStickerInfo(cursor.getString(cursor.getColumnIndexOrThrow("sticker_info")));
                            message.setSecretcon_info(cursor.getString(cursor.getColumnIndexOrThrow("secretcon_info")));
                            message.setContents_msg(cursor.getString(cursor.getColumnIndexOrThrow("album_share_msg")));
                            message.setInvite_message(cursor.getString(cursor.getColumnIndexOrThrow("invite_message")));
                            message.setLocalCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("local_create_dt")));
                            message.setMedia_msg_width(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_width")));
                            message.setMedia_msg_height(cursor.getInt(cursor.getColumnIndexOrThrow("media_msg_height")));
                            message.setDtype(cursor.getString(cursor.getColumnIndexOrThrow("dtype")));
                            message.setDirection(cursor.getString(cursor.getColumnIndexOrThrow("direction")));
                            message.setHome_url(cursor.getString(cursor.getColumnIndexOrThrow("home_url")));
                            message.setSticker_link(cursor.getString(cursor.getColumnIndexOrThrow("sticker_link")));
                            message.setWhiteBoardMessage(cursor.getString(cursor.getColumnIndexOrThrow("white_board_message")));
                            message.setQpayMessage(cursor.getString(cursor.getColumnIndexOrThrow("qpay_nego_info")));
                            message.setStrMediaInfo(cursor.getString(cursor.getColumnIndexOrThrow("media_info")));
                            message.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("version")));

                            messageLogList.add(message);
                        } while (cursor.moveToNext());
                    }
                    if (cursor != null) cursor.close();
                }
                return messageLogList;
            }
        });
    }

    /**
     * The two fragments with the cm. prefix filter the main select and the two without it filter
     * the count subquery; each has three placeholders, and > or < decides which side of the bound
     * msg_seq is taken.
     */
    final static private String cntSelectWhereQuery1 = " cm.user_seq=? and cm.room_no=? and cm.msg_seq > ?";
    final static private String selectWhereQuery1 = " cm.user_seq=? and cm.room_no=? and cm.msg_seq < ?";
    final static private String cntSelectWhereQuery2 = " user_seq=? and room_no=? and msg_seq < ?";
    final static private String selectWhereQuery2 = " user_seq=? and room_no=? and msg_seq > ?";
    /**
     * Set once in the static block below.
     */
    final static private String baseSelectQuery;
    final static private String baseSelectQuery2;
    final static private String baseWhereQuery;
    final static private String baseWhereQuery2;

    static {
        // The column list shared by the reads that build full MessageInfo objects; it ends with
        // the word where, so each caller appends a fragment that starts with a space. Its only
        // placeholder is the chat_master user in the join, which is why every caller binds
        // myUserSeq first.
        StringBuilder baseSelect = new StringBuilder();
        baseSelect.append("select ");
        baseSelect.append("cm.msg_seq, ");
        baseSelect.append("cm.room_no, ");
        baseSelect.append("cm.msg_type, ");
        baseSelect.append("cm.data_type, ");
        baseSelect.append("cm.msg, ");
        baseSelect.append("cm.sub_msg, ");
        baseSelect.append("cm.tagMsg, ");
        baseSelect.append("cm.create_dt, ");
        baseSelect.append("cm.succ_yn, ");
        baseSelect.append("cm.send_msg_not_read_cnt, ");
        baseSelect.append("cm.receive_msg_seq, ");
        baseSelect.append("cm.receive_msg_read_yn, ");
        baseSelect.append("cm.sender_name, ");
        baseSelect.append("cm.sender_qid, ");
        baseSelect.append("cm.img_send_state, ");
        baseSelect.append("cm.msg_no, ");
        baseSelect.append("cm.shopping_talk_sender_img, ");
        baseSelect.append("cm.sticker_info, ");
        baseSelect.append("cm.secretcon_info, ");
        baseSelect.append("cm.album_share_msg, ");
        baseSelect.append("cm.invite_message, ");
        baseSelect.append("cm.local_create_dt, ");
        baseSelect.append("cm.media_msg_width, ");
        baseSelect.append("cm.media_msg_height, ");
        baseSelect.append("cm.dtype, ");
        baseSelect.append("cm.direction, ");
        baseSelect.append("cm.home_url, ");
        baseSelect.append("cm.sticker_link, ");
        baseSelect.append("cm.white_board_message, ");
        baseSelect.append("cm.version, ");
        baseSelect.append("cm.qpay_nego_info, ");
        baseSelect.append("cm.media_info, ");
        baseSelect.append("cm.reply_info, ");
        baseSelect.append("cm.html_info, ");
        baseSelect.append("cm.live_square_room_no, ");
        baseSelect.append("cm.forward_qid, ");
        // chat_case_value is the only column taken from chat_master.
        baseSelect.append("cmas.chat_case_value ");
        baseSelect.append("from ");
        baseSelect.append(NAME).append(" as cm ");
        // The INNER JOIN drops messages whose room has no chat_master row for this user.
        baseSelect.append("INNER JOIN chat_master as cmas on cm.room_no = cmas.room_no and ");
        baseSelect.append("cm.user_seq = cmas.user_seq and cmas.user_seq = ? ");
        baseSelect.append("where");
        baseSelectQuery = baseSelect.toString();

        StringBuilder baseWhere = new StringBuilder();
        // The same text as cntSelectWhereQuery1: user, room and a msg_seq lower bound.
        baseWhere.append(" cm.user_seq=? and cm.room_no=? and cm.msg_seq > ?");
        baseWhereQuery = baseWhere.toString();

        // A narrower column list for the text export in getChatMessageALLList, with the same join
        // and trailing where.
        StringBuilder baseSelect2 = new StringBuilder();
        baseSelect2.append("select ");
        baseSelect2.append("cm.msg_seq, ");
        baseSelect2.append("cm.room_no, ");
        baseSelect2.append("cm.msg_type, ");
        baseSelect2.append("cm.data_type, ");
        baseSelect2.append("cm.msg, ");
        baseSelect2.append("cm.sub_msg, ");
        baseSelect2.append("cm.create_dt, ");
        baseSelect2.append("cm.sender_name, ");
        baseSelect2.append("cm.shopping_talk_sender_img, ");
        baseSelect2.append("cm.sticker_info, ");
        baseSelect2.append("cm.album_share_msg, ");
        baseSelect2.append("cm.local_create_dt, ");
        baseSelect2.append("cm.white_board_message, ");
        baseSelect2.append("cm.qpay_nego_info, ");
        baseSelect2.append("cm.media_info, ");
        baseSelect2.append("cm.reply_info, ");
        baseSelect2.append("cm.html_info ");
        baseSelect2.append("from ");
        baseSelect2.append(NAME).append(" as cm ");
        baseSelect2.append("INNER JOIN chat_master as cmas on cm.room_no = cmas.room_no and ");
        baseSelect2.append("cm.user_seq = cmas.user_seq and cmas.user_seq = ? ");
        baseSelect2.append("where");
        baseSelectQuery2 = baseSelect2.toString();

        StringBuilder baseWhere2 = new StringBuilder();
        baseWhere2.append(" cm.user_seq=? and cm.room_no=? and cm.msg_seq > ?");
        baseWhereQuery2 = baseWhere2.toString();
    }

    @Override
    public String getTableName() {
        return NAME;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // IF NOT EXISTS in the table and index statements lets this run over an existing schema
        // without error.
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_MESSAGE_NO_INDEX);
        db.execSQL(CREATE_MESSAGE_INDEX2);
        db.execSQL(CREATE_MESSAGE_INDEX_DATA_TYPE);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Each block runs when the stored version is below its threshold, so a database several
        // versions behind runs every later block in ascending order; the blocks must stay in this
        // order.
        if (oldVersion < 16) {
            // Rebuilds the table from CREATE_TABLE, copying thirteen columns across.
            alterTableForChatMessage(db);
        }

        if (oldVersion < 19) {
            // Each ALTER TABLE ADD COLUMN adds one column; rows already present get the declared
            // default, '' for the TEXT DEFAULT '' columns and NULL for the others.
            String sql = "ALTER TABLE " + NAME + " ADD COLUMN " + "direction TEXT";
            DBProvider.execSQL(db, sql);
        }

        if (oldVersion < 22) {
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "img_send_state TEXT");
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "msg_no TEXT DEFAULT ''");
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "ref_msg_no TEXT DEFAULT ''");
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "version TEXT DEFAULT ''");
            DBProvider.execSQL(db, CREATE_MESSAGE_NO_INDEX);
        }

        if (oldVersion < 24) {
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "ack_read_qids TEXT DEFAULT ''");
        }

        if (oldVersion < 27) {
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "user_seq INTEGER");
            DBProvider.execSQL(db, "UPDATE " + NAME + " SET user_seq = (SELECT user_seq from " + NAME + " as cmas where cmas.room_no = " + NAME + ".room_no)");
        }

        if (oldVersion < 32) {
            // Messages in rooms whose chat_master read_only_type is '1' are marked read.
            DBProvider.execSQL(db, "UPDATE " + NAME + " SET receive_msg_read_yn = 'Y' WHERE room_no IN (select room_no from chat_master where read_only_type = '1')");
        }

        if (oldVersion < 33) {
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "ack_send_dt TEXT DEFAULT ''");
        }

        if (oldVersion < 34) {
            // Rows with an empty room_no are deleted.
            DBProvider.execSQL(db, "DELETE FROM " + NAME + " WHERE room_no = ''");
        }

        if (oldVersion < 36) {
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "shopping_talk_sender_img TEXT DEFAULT ''");
        }

        if (oldVersion < 38) {
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "sticker_info TEXT DEFAULT ''");
        }

        if (oldVersion < 39) {
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "secretcon_info TEXT DEFAULT ''");
        }

        if (oldVersion < 40) {
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "album_share_msg TEXT DEFAULT ''");
        }

        if (oldVersion < 41) {
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "invite_message TEXT DEFAULT ''");
        }

        if (oldVersion < 42) {
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "local_create_dt TEXT DEFAULT ''");
        }

        if (oldVersion < 45) {
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "media_msg_width INTEGER");
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "media_msg_height INTEGER");
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "dtype TEXT DEFAULT ''");
        }

        if (oldVersion < 46) {
            DBProvider.alterColumnIfNotExist(db, NAME, "home_url");
            DBProvider.alterColumnIfNotExist(db, NAME, "sticker_link");
        }

        if (oldVersion < 47) {
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + "white_board_message TEXT DEFAULT ''");
        }

        if (oldVersion < 49) {
            String sql = "qpay_nego_info";
            DBProvider.alterColumnIfNotExist(db, NAME, sql);
            // The older chat_message_index is dropped before index2 is created.
            DBProvider.execSQL(db, "DROP INDEX chat_message_index");
            DBProvider.execSQL(db, CREATE_MESSAGE_INDEX2);
        }

        // Runs the version 46 column steps again inside a try block, so a failure here does not
        // stop the later blocks.
        if (oldVersion < 54) {
            try {
                DBProvider.alterColumnIfNotExist(db, NAME, "home_url");
                DBProvider.alterColumnIfNotExist(db, NAME, "sticker_link");
            } catch (Exception e) {

            }
        }

        if (oldVersion < 59) {
            String sql = "media_info";
            DBProvider.alterColumnIfNotExist(db, NAME, sql);
            // Besides the column, this step stores the API address from QUtil.getApiAddress in
            // shared preferences.
            SharedPreferenceManager.getInstance().setServerApiAddress(QUtil.getApiAddress(Veldaren.instance));
        }

        if (oldVersion < 65) {
            String sql = "media_info";
            DBProvider.alterColumnIfNotExist(db, NAME, sql);
        }

        if (oldVersion < 70) {
            DBProvider.execSQL(db, CREATE_MESSAGE_INDEX_DATA_TYPE);
        }

        if (oldVersion < 74) {
            String sql = "html_info";
            DBProvider.alterColumnIfNotExist(db, NAME, sql);
            sql = "tagMsg";
            DBProvider.alterColumnIfNotExist(db, NAME, sql);
        }

        if (oldVersion < 76) {
            String sql = "live_square_room_no";
            DBProvider.alterColumnIfNotExist(db, NAME, sql);
        }

        if (oldVersion < 78) {
            String sql = "forward_qid";
            DBProvider.alterColumnIfNotExist(db, NAME, sql);
        }

        if (oldVersion < 103) {
            String sql = "reply_info";
            DBProvider.alterColumnIfNotExist(db, NAME, sql);
        }
    }

    @Override
    public void migrationTable(SupportSQLiteDatabase db) {
        // Rebuilds the table under the current schema: create chat_message2 from CREATE_TABLE,
        // copy rows with their msg_seq so keys and order survive, drop the old table, rename the
        // copy, then recreate the indexes, which SQLite drops along with the old table.
        String create2Table = CREATE_TABLE;
        // String.replace swaps every occurrence of the table name, and in CREATE_TABLE it appears
        // only as the table name.
        create2Table = create2Table.replace(NAME, NAME + "2");
        db.execSQL(create2Table);

        // Any column not named in this list starts at its default in the new table.
        String query = "INSERT INTO  chat_message2 ( msg_seq, room_no, user_seq, msg_type, data_type, msg, sub_msg, tagMsg, create_dt, succ_yn, sender_name, sender_qid, send_msg_not_read_cnt, receive_msg_seq, receive_msg_read_yn, direction, img_send_state, msg_no, ref_msg_no, version, ack_read_qids, ack_send_dt, shopping_talk_sender_img, sticker_info, secretcon_info, album_share_msg, invite_message, local_create_dt, media_msg_width, media_msg_height, dtype, home_url, sticker_link, white_board_message, qpay_nego_info, media_info, html_info, live_square_room_no, forward_qid ) " +
                "SELECT msg_seq, room_no, user_seq, msg_type, data_type, msg, sub_msg, tagMsg, create_dt, succ_yn, sender_name, sender_qid, send_msg_not_read_cnt, receive_msg_seq, receive_msg_read_yn, direction, img_send_state, msg_no, ref_msg_no, version, ack_read_qids, ack_send_dt, shopping_talk_sender_img, sticker_info, secretcon_info, album_share_msg, invite_message, local_create_dt, media_msg_width, media_msg_height, dtype, home_url, sticker_link, white_board_message, qpay_nego_info, media_info, html_info, live_square_room_no, forward_qid " +
                "from  chat_message;";
        db.execSQL(query);

        query = "DROP TABLE  chat_message;";
        db.execSQL(query);

        query = "ALTER TABLE  chat_message2 rename to  chat_message;";
        db.execSQL(query);
        DBProvider.execSQL(db, CREATE_MESSAGE_NO_INDEX);
        DBProvider.execSQL(db, CREATE_MESSAGE_INDEX2);
        DBProvider.execSQL(db, CREATE_MESSAGE_INDEX_DATA_TYPE);
    }

    /**
     * Rebuilds the table under CREATE_TABLE but copies only thirteen columns; user_seq and every
     * later column start as NULL or their defaults, and index creation is left to the later
     * upgrade steps.
     */
    public void alterTableForChatMessage(SupportSQLiteDatabase db) {
        String create2Table = CREATE_TABLE;
        create2Table = create2Table.replace(NAME, NAME + "2");
        db.execSQL(create2Table);

        String query = "INSERT INTO chat_message2 ( msg_seq, room_no, msg_type, data_type, msg, sub_msg, create_dt, succ_yn, sender_name, sender_qid, send_msg_not_read_cnt, receive_msg_seq, receive_msg_read_yn ) " +
                "SELECT msg_seq, room_no, msg_type, data_type, msg, sub_msg, create_dt, succ_yn, sender_name, sender_qid, send_msg_not_read_cnt, receive_msg_seq, receive_msg_read_yn " +
                "from chat_message;";
        db.execSQL(query);

        query = "DROP TABLE chat_message;";
        db.execSQL(query);

        query = "ALTER TABLE chat_message2 rename to chat_message;";
        db.execSQL(query);
    }
}
