/*
 * Stores and queries chat rooms in the chat_master SQLite table, one row per local user and room,
 * keyed by (user_seq, room_no). It also keeps the room cache held by Veldaren.instance.getLog() in
 * step with many of those writes. The COLUMNS enum drives the CREATE TABLE text, the projection
 * most reads use, and the Builder that turns setter calls into ContentValues. Reads go through
 * DBProvider query or rawQuery with an ExecCursor callback that maps rows to RoomInfo,
 * FollowStoreInfo or smaller records; most calls scope rows by DeviceInfo.getUserSeqKey(), so the
 * current user must be known before they run. Writers usually update the table first, then patch
 * the cached RoomInfo and store it again with addMapRoomInfo, while onCreate and onUpgrade build
 * and migrate the schema.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import net.sytador.qms.data.QMessageState;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.address.data.FollowStoreInfo;
import net.sytador.qpost.data.QpayNegoInfo;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.database.MessageSaveReceiver;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.lib.crypto.CryptDES;
import net.sytador.qpost.main.data.VeldarenLog;
import net.sytador.qpost.manager.MultiMediaFileManager;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.data.ChatLogInfo;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.InquiryGroupInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.qms.QMessage;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;

/**
 * Apart from the four DatabaseTable overrides at the end, every method is static, so callers never
 * need an instance except for the schema hooks that the database helper invokes.
 */
public class ChattingTable implements DatabaseTable {

    /**
     * Also the base of the temporary chat_master2 table that migrationTable creates, fills and
     * renames back to this name.
     */
    public static final String NAME = "chat_master";

    /**
     * Matches the user_seq plus room_no filter that almost every single-room read and update here
     * uses. IF NOT EXISTS lets onCreate, the version-70 upgrade step and migrationTable all run it
     * without error.
     */
    private static final String CREATE_ROOM_INDEX = "CREATE INDEX IF NOT EXISTS idx__chat_master__user_seq__room_no on chat_master(user_seq, room_no);";
    /**
     * Serves lookups on member_qids, the sorted comma-joined member key that getGroupChatKey
     * builds and getGroupChatByGroupChatKey compares against.
     */
    private static final String CREATE_ROOM_KEY_INDEX = "CREATE INDEX IF NOT EXISTS chat_master_group_key_index ON chat_master(member_qids);";
    /**
     * Serves single-room lookups on single_sender_qid such as getChatSingleRoomByQidIndex; the
     * version-70 upgrade step drops this index by name and recreates it.
     */
    private static final String CREATE_SINGLE_ROOM_INDEX_QID = "CREATE INDEX IF NOT EXISTS chat_master_single_room_index ON chat_master(single_sender_qid);";
    /**
     * Leads with user_seq and chat_case_value and ends with last_message_dt, the shape of queries
     * that filter by room kind and then pick or sort by last message time.
     */
    private static final String CREATE_SINGLE_ROOM_INDEX_CHAT_CASE = "CREATE INDEX IF NOT EXISTS idx__chat_master__user_seq__room_kind__last_message_dt on chat_master(user_seq, chat_case_value, last_message_dt)";
    /**
     * Unlike the other index statements this one has no IF NOT EXISTS, so SQLite raises an error
     * if the index already exists; onCreate, the version-70 upgrade step and migrationTable each
     * run it once, right after the table or index set is newly built.
     */
    private static final String CREATE_SINGLE_ROOM_INDEX_MEMBER_QIDS = "create index idx__chat_master__user_seq__member_qids on chat_master(user_seq, member_qids)";

    /**
     * Fluent wrapper over one ContentValues: each setter puts a single column keyed by its COLUMNS
     * name and returns the builder. Only the columns that were set end up in the values, so an
     * update built with it touches just those columns and leaves the rest of the row alone.
     */
    public static class Builder {
        ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        /**
         * Together with User_seq this fills the (user_seq, room_no) primary key, so an insert
         * built here needs both to be set.
         */
        public Builder RoomNo(String roomNo) {
            values.put(COLUMNS.ROOM_NO.getName(), roomNo);
            return this;
        }

        /**
         * Keys the value by UserTable's USER_SEQ name instead of this table's own constant; the
         * row lands in the right user_seq column only while both names read user_seq.
         */
        public Builder User_seq(String user_seq) {
            values.put(UserTable.COLUMNS.USER_SEQ.getName(), user_seq);
            return this;
        }

        public Builder Room_name(String room_name) {
            values.put(COLUMNS.ROOM_NAME.getName(), room_name);
            return this;
        }

        public Builder Thumbnail(String thumbnail_photo_path) {
            values.put(COLUMNS.THUMBNAIL.getName(), thumbnail_photo_path);
            return this;
        }

        public Builder Org_photo(String org_photo_path) {
            values.put(COLUMNS.ORG_IMAGE.getName(), org_photo_path);
            return this;
        }

        public Builder RoomMember(String party_member) {
            values.put(COLUMNS.ROOM_MEMBER.getName(), party_member);
            return this;
        }

        public Builder Member_cnt(String member_cnt) {
            values.put(COLUMNS.MEMBER_CNT.getName(), member_cnt);
            return this;
        }

        /**
         * The count is passed as text; not_read_cnt is declared INTEGER, so SQLite type affinity
         * stores numeric text such as "3" as the integer 3.
         */
        public Builder Not_read_cnt(String not_read_cnt) {
            values.put(COLUMNS.NOT_READ_CNT.getName(), not_read_cnt);
            return this;
        }

        /**
         * new_tweet_count is a TEXT column, so whatever string is passed is kept as text, not
         * converted to a number.
         */
        public Builder NewTweetCnt(String newTweetCount) {
            values.put(COLUMNS.NEW_TWEET_COUNT.getName(), newTweetCount);
            return this;
        }

        public Builder Last_message(String last_message) {
            values.put(COLUMNS.LAST_MESSAGE.getName(), last_message);
            return this;
        }

        /**
         * last_message_dt is TEXT and several readers order by it as text, so chronological order
         * holds only when values have the same width: "9" sorts after "10".
         */
        public Builder Last_message_dt(String last_message_dt) {
            values.put(COLUMNS.LAST_MESSAGE_DT.getName(), last_message_dt);
            return this;
        }

        public Builder Last_sub_message(String last_sub_message) {
            values.put(COLUMNS.LAST_SUB_MESSAGE.getName(), last_sub_message);
            return this;
        }

        public Builder Last_secret_message(String last_secret_message) {
            values.put(COLUMNS.LAST_SECRET_MESSAGE.getName(), last_secret_message);
            return this;
        }

        public Builder Last_sender_qid(String last_sender_qid) {
            values.put(COLUMNS.LAST_SENDER_QID.getName(), last_sender_qid);
            return this;
        }

        public Builder Create_dt(String create_dt) {
            values.put(COLUMNS.CREATE_DT.getName(), create_dt);
            return this;
        }

        public Builder My_room_yn(String my_room_yn) {
            values.put(COLUMNS.MY_ROOM_YN.getName(), my_room_yn);
            return this;
        }

        public Builder Mvalue(String mvalue) {
            values.put(COLUMNS.MVALUE.getName(), mvalue);
            return this;
        }

        public Builder Group_yn(String group_yn) {
            values.put(COLUMNS.GROUP_YN.getName(), group_yn);
            return this;
        }

        /**
         * Writes chat_case_value, the room-kind code that list queries filter on, for example '1',
         * '2' and '11' for the inquiry list and '8' for rooms left out of read-all and unread
         * totals.
         */
        public Builder ChatCaseValue(String chat_case_value) {
            values.put(COLUMNS.ROOM_CASE.getName(), chat_case_value);
            return this;
        }

        public Builder FromCustNo(String from_cust_no) {
            values.put(COLUMNS.FROM_CUST_NO.getName(), from_cust_no);
            return this;
        }

        public Builder QmImageURL(String qm_image_url) {
            values.put(COLUMNS.QM_IMAGE.getName(), qm_image_url);
            return this;
        }

        public Builder InquiryNo(String inquiry_no) {
            values.put(COLUMNS.INQUIRY_NO.getName(), inquiry_no);
            return this;
        }

        public Builder InquiryType(String inquiry_type) {
            values.put(COLUMNS.INQUIRY_TYPE.getName(), inquiry_type);
            return this;
        }

        public Builder MinishopURL(String minishop_url) {
            values.put(COLUMNS.MINISHOP_URL.getName(), minishop_url);
            return this;
        }

        public Builder OrderInfoURL(String order_info_url) {
            values.put(COLUMNS.ORDER_INFO_URL.getName(), order_info_url);
            return this;
        }

        public Builder ReadOnlyType(String read_only_type) {
            values.put(COLUMNS.READ_ONLY.getName(), read_only_type);
            return this;
        }

        /**
         * Writes single_sender_qid, which is indexed and is compared against the system-account
         * list in the list and unread-count queries.
         */
        public Builder SenderQid(String single_sender_qid) {
            values.put(COLUMNS.SENDER_QID.getName(), single_sender_qid);
            return this;
        }

        /**
         * Writes single_sender_pid; getChatSingleRoomByPidIndex, getChatSingleRoomByQpostId and
         * existChatQpostOnly look rooms up by this column.
         */
        public Builder QpostId(String single_sender_pid) {
            values.put(COLUMNS.QPOST_ID.getName(), single_sender_pid);
            return this;
        }

        public Builder RefRoomNo(String refRoomType) {
            values.put(COLUMNS.REF_ROOM_NO.getName(), refRoomType);
            return this;
        }

        public Builder MemberQids(String member_qids) {
            values.put(COLUMNS.MEMBER_QIDS.getName(), member_qids);
            return this;
        }

        public Builder LocalLastMessageDt(String local_last_message_dt) {
            values.put(COLUMNS.LOCAL_LAST_MESSAGE_DT.getName(), local_last_message_dt);
            return this;
        }

        public Builder Broadcast_yn(String broadcast_yn) {
            values.put(COLUMNS.BROADCAST_YN.getName(), broadcast_yn);
            return this;
        }

        /**
         * updateAlarmOnOff only ever passes 'Y' or 'N' here, and a new row that never sets it gets
         * the column default 'Y'.
         */
        public Builder Alarm_on_off_yn(String alarm_on_off_yn) {
            values.put(COLUMNS.ALARM_YN.getName(), alarm_on_off_yn);
            return this;
        }

        public Builder Active_yn(String active_yn) {
            values.put(COLUMNS.ACTIVE_YN.getName(), active_yn);
            return this;
        }

        public Builder Block_yn(String block_yn) {
            values.put(COLUMNS.BLOCK_YN.getName(), block_yn);
            return this;
        }

        /**
         * updateChatRoomName sets this to 'Y'; after that updateChatRoomMemberInfo keeps the
         * stored room_name instead of taking the name it is given.
         */
        public Builder Room_name_change_yn(String room_name_change_yn) {
            values.put(COLUMNS.ROOM_NAME_CHANGE_YN.getName(), room_name_change_yn);
            return this;
        }

        public Builder QpayNego(String qpay_nego_info) {
            values.put(COLUMNS.QPAY_INFO.getName(), qpay_nego_info);
            return this;
        }

        public Builder Last_input_message(String last_input_message) {
            values.put(COLUMNS.LAST_INPUT_MESSAGE.getName(), last_input_message);
            return this;
        }

        public Builder Wallpaper(String wallpaper_name) {
            values.put(COLUMNS.WALLPAPER.getName(), wallpaper_name);
            return this;
        }

        public Builder RoomSeq(String room_seq) {
            values.put(COLUMNS.ROOM_SEQ.getName(), room_seq);
            return this;
        }

        public Builder BazaarYn(String live_bazaar_yn) {
            values.put(COLUMNS.BAZAAR_YN.getName(), live_bazaar_yn);
            return this;
        }

        public Builder ZoneCd(String zoneCd) {
            values.put(COLUMNS.ZONE_CD.getName(), zoneCd);
            return this;
        }

        public Builder SquareOwnerYn(String live_square_owner_yn) {
            values.put(COLUMNS.SQUARE_OWNER_YN.getName(), live_square_owner_yn);
            return this;
        }

        public Builder CalleeQid(String callee_qid) {
            values.put(COLUMNS.CALLEE_QID.getName(), callee_qid);
            return this;
        }

        /**
         * insertChatGroupInfo feeds change_dt from RoomInfo.getRoomEnterTime.
         */
        public Builder ChangeDt(String chgDt) {
            values.put(COLUMNS.CHANGE_DT.getName(), chgDt);
            return this;
        }

        public Builder FollowingVideo(String followingVideo) {
            values.put(COLUMNS.MEDIA_INFO.getName(), followingVideo);
            return this;
        }

        public Builder SellerType(String sender_type) {
            values.put(COLUMNS.SELLER_TYPE.getName(), sender_type);
            return this;
        }

        public Builder OwnerQid(String ownerQid) {
            values.put(COLUMNS.OWNER_QID.getName(), ownerQid);
            return this;
        }

        public Builder LastMsgInfo(String last_msg_info) {
            values.put(COLUMNS.LAST_MSG_INFO.getName(), last_msg_info);
            return this;
        }

        public Builder FollowYn(String followYn) {
            values.put(COLUMNS.FOLLOW_YN.getName(), followYn);
            return this;
        }

        public Builder CrewYn(String crewYn) {
            values.put(COLUMNS.CREW_YN.getName(), crewYn);
            return this;
        }

        /**
         * pin_date is TEXT, and loadMessageLogList and the tweet and inquiry lists sort by it
         * descending, so pinned rooms come first and rooms with NULL sort after every pinned one.
         */
        public Builder pinDate(String pinDate) {
            values.put(COLUMNS.PIN_DATE.getName(), pinDate);
            return this;
        }

        public Builder groupCallNumber(String callNumber) {
            values.put(COLUMNS.GROUP_CALL_NUMBER.getName(), callNumber);
            return this;
        }

        /**
         * getMsgSaveTimeRoomNo skips rows whose value is '' or '0', so writing either of those
         * removes the room from its result.
         */
        public Builder messageSaveTime(String time) {
            values.put(COLUMNS.MSG_SAVE_TIME.getName(), time);
            return this;
        }

        /**
         * Returns the builder's own ContentValues rather than a copy, so any setter called after
         * build still changes the object already handed out.
         */
        public ContentValues build() {
            return values;
        }
    }


    /**
     * Each constant carries the column name, SQL type and default text. Declaration order is the
     * column order in onCreate's and migrationTable's CREATE TABLE and in getColumns. A null
     * default means no DEFAULT clause, while INTEGER columns always get DEFAULT 0 whatever
     * defaultVal says.
     */
    public enum COLUMNS {
        USER_SEQ("user_seq", "INTEGER", "0"),
        ROOM_NO("room_no", "TEXT", ""),
        REF_ROOM_NO("ref_room_no", "TEXT", null),
        ROOM_NAME("room_name", "TEXT", null),
        MY_ROOM_YN("my_room_yn", "TEXT", null),
        SENDER_QID("single_sender_qid", "TEXT", null),
        QPOST_ID("single_sender_pid", "TEXT", null),
        CALLEE_QID("callee_qid", "TEXT", ""),
        CREATE_DT("create_dt", "TEXT", null),
        CHANGE_DT("change_dt", "TEXT", ""),
        ROOM_CASE("chat_case_value", "TEXT", "0"),
        MVALUE("mvalue", "TEXT", null),
        GROUP_YN("group_yn", "TEXT", null),
        ACTIVE_YN("active_yn", "TEXT", null),
        BROADCAST_YN("broadcast_yn", "TEXT", ""),
        ALARM_YN("alarm_on_off_yn", "TEXT", "Y"),
        BLOCK_YN("block_yn", "TEXT", "N"),
        ROOM_NAME_CHANGE_YN("room_name_change_yn", "TEXT", "N"),
        OWNER_QID("owner_qid", "TEXT", ""),
        READ_ONLY("read_only_type", "TEXT", null),
        MEMBER_QIDS("member_qids", "TEXT", ""),
        ROOM_MEMBER("party_member", "TEXT", null),
        MEMBER_CNT("member_cnt", "TEXT", null),
        NOT_READ_CNT("not_read_cnt", "INTEGER", "0"),
        THUMBNAIL("thumbnail_photo_path", "TEXT", null),
        ORG_IMAGE("org_photo_path", "TEXT", null),
        LAST_MESSAGE("last_message", "TEXT", null),
        LAST_MESSAGE_DT("last_message_dt", "TEXT", null),
        LOCAL_LAST_MESSAGE_DT("local_last_message_dt", "TEXT", ""),
        LAST_SUB_MESSAGE("last_sub_message", "TEXT", null),
        LAST_SECRET_MESSAGE("last_secret_message", "TEXT", null),
        LAST_SENDER_QID("last_sender_qid", "TEXT", null),
        LAST_INPUT_MESSAGE("last_input_message", "TEXT", ""),
        WALLPAPER("wallpaper_name", "TEXT", null),
        FROM_CUST_NO("from_cust_no", "TEXT", null),
        QM_IMAGE("qm_image_url", "TEXT", null),
        INQUIRY_NO("inquiry_no", "TEXT", null),
        INQUIRY_TYPE("inquiry_type", "TEXT", null),
        MINISHOP_URL("minishop_url", "TEXT", null),
        ORDER_INFO_URL("order_info_url", "TEXT", null),
        QPAY_INFO("qpay_nego_info", "TEXT", null),
        ROOM_SEQ("room_seq", "TEXT", ""),
        SQUARE_OWNER_YN("live_square_owner_yn", "TEXT", ""),
        /**
         * Has no Builder setter; it is written only by raw SQL in updateChatRoomLastInfo, both
         * updateChatRoomLastMsgInfo bodies, updateChatRoomLastSquareRoomNo,
         * updateChatGroupInfoTweet and updateChatGroupInfoIfNotEmpty.
         */
        LAST_MESSAGE_SQUARE_ROOM_NO("last_message_square_room_no", "TEXT", ""),
        SELLER_TYPE("sender_type", "TEXT", ""),
        ZONE_CD("zone_cd", "TEXT", ""),
        MEDIA_INFO("following_video_info", "TEXT", ""),
        BAZAAR_YN("live_bazaar_yn", "TEXT", ""),
        NEW_TWEET_COUNT("new_tweet_count", "TEXT", "0"),
        LAST_MSG_INFO("last_msg_info", "TEXT", ""),
        CREW_YN("crew_yn", "TEXT", "Y"),
        FOLLOW_YN("follow_yn", "TEXT", "Y"),
        IS_NEW_TWEET_YN("is_new_tweet_yn", "TEXT", "N"),
        PIN_DATE("pin_date", "TEXT", null),
        GROUP_CALL_NUMBER("group_call_number", "TEXT", ""),
        /**
         * migrationTable does not copy msg_save_time, because the upgrade adds that column only at
         * the version-95 step, which runs after the rebuild; in the rebuilt table it starts at its
         * default ''.
         */
        MSG_SAVE_TIME("msg_save_time", "TEXT", "");

        String name;
        String type;
        String defaultVal;

        COLUMNS(String name, String type, String defaultVal) {
            this.name = name;
            this.type = type;
            this.defaultVal = defaultVal;
        }

        /**
         * Builds the names in enum order and is used as the projection for most reads, so RoomInfo
         * sees every column. A newly added constant joins every such projection at once, and the
         * column must then exist in upgraded tables, which is why onUpgrade adds columns through
         * alterColumnIfNotExist.
         */
        public static String[] getColumns() {
            ArrayList<String> columnsList = new ArrayList<>();

            for (COLUMNS columns : ChattingTable.COLUMNS.values()) {
                columnsList.add(columns.getName());
            }

            return columnsList.toArray(new String[columnsList.size()]);
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getDefaultVal() {
            return defaultVal;
        }
    }

    /**
     * Reloads the general chat list into veldarenLog from the database. It runs one joined query
     * for the current user and rebuilds the cached room map from the rows in result order.
     */
    public static void loadMessageLogList(final VeldarenLog veldarenLog) {

        final String userSeq = DeviceInfo.getUserSeqKey();
        // The subquery keeps one row per room and user, holding max(msg_seq) as max_seq; SQLite
        // fills the bare columns msg and album_share_msg from the row that has that maximum. The
        // system-account string is pasted verbatim inside not in (...), so it must already be a
        // SQL value list, and an empty string gives not in (), which SQLite treats as matching
        // every row. Rooms of kind 8, 1, 2 and 11, PM-prefixed rooms and rooms with a square room
        // number are left out. Results are ordered by pin_date, then by the newest message
        // sequence.
        final String sql = "SELECT * FROM " + NAME + " as cmas" +
                " LEFT JOIN (select room_no as cm_room_no, msg, user_seq, album_share_msg, max(msg_seq) as max_seq from chat_message group by room_no, user_seq) as cm" +
                " ON cm_room_no = cmas." + ChattingTable.COLUMNS.ROOM_NO.getName() + " and cm.user_seq = cmas." + ChattingTable.COLUMNS.USER_SEQ.getName() +
                " WHERE cmas." + ChattingTable.COLUMNS.USER_SEQ.getName() + " = ? " +
                " AND " + ChattingTable.COLUMNS.ROOM_MEMBER.getName() + " is not null " +
                " AND (" + ChattingTable.COLUMNS.ROOM_CASE.getName() + " is null OR " + ChattingTable.COLUMNS.ROOM_CASE.getName() + " = '' OR " +
                ChattingTable.COLUMNS.ROOM_CASE.getName() + " not in ('8', '1', '2', '11')" + ") " +
                " AND (" + ChattingTable.COLUMNS.LAST_MESSAGE_SQUARE_ROOM_NO.getName() + " is null OR " +
                ChattingTable.COLUMNS.LAST_MESSAGE_SQUARE_ROOM_NO.getName() + " = '') " +
                " AND cmas." + ChattingTable.COLUMNS.ROOM_NO.getName() + " not like 'PM%' " +
                " AND (" + ChattingTable.COLUMNS.SENDER_QID.getName() + " is null OR " +
                ChattingTable.COLUMNS.SENDER_QID.getName() + " = '' OR " +
                ChattingTable.COLUMNS.SENDER_QID.getName() + " not in (" + Veldaren.instance.getLog().getSystemAccount() + ")) " +
                " ORDER BY " + ChattingTable.COLUMNS.PIN_DATE.getName() + " desc, max_seq desc";
        Log.i("speed", "loadMessageLogList start");
        // The callback's return value is dropped; the only effects are on veldarenLog and on the
        // QMessage load flag.
        DBProvider.rawQuery(sql, new String[]{userSeq}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                try {
                    // When the query returns no rows, the cached list is not cleared and the
                    // loaded flag is not set, so the previous contents stay visible.
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        HashMap<String, Integer> cursorMap = new HashMap<>();
                        String[] columnNames = cursor.getColumnNames();

                        for (String columnName : columnNames) {
                            cursorMap.put(columnName, cursor.getColumnIndex(columnName));
                        }

                        // The cache is cleared only after at least one row is known to exist, and
                        // then refilled row by row in the query's order.
                        veldarenLog.deleteMessageLogAll();

                        do {
                            // RoomInfo reads the joined row, so the newest-message columns from
                            // the subquery are available to it along with the chat_master columns.
                            RoomInfo roomInfo = new RoomInfo(cursor);
                            veldarenLog.addMapRoomInfo(roomInfo);
                        } while (cursor.moveToNext());

                        VeldarenLog.LogType.QMessage.setIsLoaded(true);
                    }

                    Log.i("speed", "loadMessageLogList end");
                } catch (Exception e) {
                    // Any failure while reading marks the list as not loaded, so later code can
                    // tell that the cache may be partial, and the error is logged.
                    VeldarenLog.LogType.QMessage.setIsLoaded(false);
                    Logger.getInstance().log(true, true, Log.INFO, "Veldaren",
                            NAME, e.getLocalizedMessage());
                }
                return null;
            }
        });

    }

    /**
     * Upgrade-time variant that reads through the raw database handle and returns every row for
     * all users with no user_seq filter; the version-35 step uses it to fill member_qids.
     */
    public static ArrayList<RoomInfo> getChatGroupInfoList(SupportSQLiteDatabase db) {
        Cursor cursor;
        cursor = db.query("SELECT * FROM " + NAME);

        ArrayList<RoomInfo> resultList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                RoomInfo roomInfo = new RoomInfo(cursor);
                resultList.add(roomInfo);
            } while (cursor.moveToNext());
        }

        return resultList;
    }

    /**
     * Returns null instead of an empty list when the user has no rooms, so callers must check for
     * null, as updateChatGroupInfoList does.
     */
    public static ArrayList<RoomInfo> getChatGroupInfoList() {
        final String userSeq = DeviceInfo.getUserSeqKey();
        ArrayList<RoomInfo> infoArrlist = null;

        DBProvider.ExecCursor execCursor = new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                ArrayList<RoomInfo> arrayList = null;
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    arrayList = new ArrayList<>();
                    do {
                        RoomInfo groupInfo = new RoomInfo(cursor);
                        arrayList.add(groupInfo);
                    } while (cursor.moveToNext());
                }

                return arrayList;
            }
        };

        infoArrlist = (ArrayList<RoomInfo>) DBProvider.query(NAME, COLUMNS.getColumns(), COLUMNS.USER_SEQ.getName() + " = ?",
                new String[]{userSeq}, execCursor);

        return infoArrlist;
    }

    /**
     * Collects the current user's room numbers, leaving out rooms whose number starts with PM or
     * livechat. The callback builds a new list on every call, so an empty result comes back as an
     * empty list.
     */
    public static ArrayList<String> getRoomNoList() {
        String sql = "SELECT " + COLUMNS.ROOM_NO.getName() + " " +
                " FROM " + NAME +
                " WHERE " + COLUMNS.USER_SEQ.getName() + " = ? " +
                "and " + ChattingTable.COLUMNS.ROOM_NO.getName() + " not like 'PM%' " +
                "and " + ChattingTable.COLUMNS.ROOM_NO.getName() + " not like 'livechat%' ";

        String userSeq = DeviceInfo.getUserSeqKey();
        ArrayList<String> infoArrlist = (ArrayList<String>) DBProvider.rawQuery(sql, new String[]{userSeq},
                new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        ArrayList<String> infoArrlist = new ArrayList<>();

                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                String roomNo = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.ROOM_NO.getName()));
                                infoArrlist.add(roomNo);
                            } while (cursor.moveToNext());
                        }

                        return infoArrlist;
                    }
                });

        return infoArrlist;
    }


    /**
     * Removes a room in a fixed order: media files first, then its chat_master row and messages,
     * then notifications for the same room and user, then whiteboard data, and last the cached
     * copy.
     */
    public static void clearChatRoom(final String roomNo) {
        String userSeq = DeviceInfo.getUserSeqKey();
        MultiMediaFileManager.deleteAllMultiMediaFile(roomNo);
        String whereClause = ChattingTable.COLUMNS.ROOM_NO.getName() + "=? and " + ChattingTable.COLUMNS.USER_SEQ.getName() + "=?";
        String[] whereArgs = new String[]{roomNo, userSeq};

        DBProvider.delete(NAME, whereClause, whereArgs);

        DBProvider.delete("chat_message", whereClause, whereArgs);

        // notification_info is matched on both room and user, like the first two deletes.
        DBProvider.delete("notification_info", "room_no=? and user_seq=?", new String[]{roomNo, userSeq});

        // The two whiteboard tables are matched by room_no alone, so their rows go for every user
        // who has that room number.
        DBProvider.delete("whiteboard_canvas_db", "room_no=?", new String[]{roomNo});

        DBProvider.delete("whiteboard_db", "room_no=?", new String[]{roomNo});

        // A failure while removing the room from the cache is swallowed, after the database rows
        // are already gone.
        try {
            Veldaren.instance.getLog().deleteChatRoom(roomNo);
        } catch (Exception e) {

        }
    }


    /**
     * Writes a complete row from RoomInfo and then adds the same object to the cache. Some columns
     * are fed from differently named getters: my_room_yn from getOnOff, group_yn from
     * getCreateGroupChat, change_dt from getRoomEnterTime and last_msg_info from getLastTweetInfo.
     * last_sub_message, last_secret_message, last_sender_qid, active_yn and callee_qid are not
     * set, so they take their column defaults.
     */
    public static void insertChatGroupInfo(final RoomInfo roomInfo) {
        ContentValues values = new Builder()
                .RoomNo(roomInfo.getRoom_no())
                .User_seq(roomInfo.getUser_seq())
                .Room_name(roomInfo.getRoom_name())
                .Thumbnail(roomInfo.getThumbnail_photo_path())
                .Org_photo(roomInfo.getOrg_photo_path())
                .RoomMember(roomInfo.getParty_member())
                .Member_cnt(roomInfo.getMember_cnt())
                .Not_read_cnt(roomInfo.getNotReadCnt())
                .NewTweetCnt(roomInfo.getNewTweetCnt())
                .Last_message(roomInfo.getLast_message())
                .Last_message_dt(roomInfo.getLast_message_dt())
                .Create_dt(roomInfo.getCreate_dt())
                .My_room_yn(roomInfo.getOnOff())
                .Mvalue(roomInfo.getMvalue())
                .Group_yn(roomInfo.getCreateGroupChat())
                .ChatCaseValue(roomInfo.getChatCaseValue())
                .FromCustNo(roomInfo.getFromCustNo())
                .QmImageURL(roomInfo.getQmImageURL())
                .InquiryNo(roomInfo.getInquiryNo())
                .InquiryType(roomInfo.getInquiryType())
                .MinishopURL(roomInfo.getMinishopURL())
                .OrderInfoURL(roomInfo.getOrderInfoURL())
                .ReadOnlyType(roomInfo.getReadOnlyType())
                .SenderQid(roomInfo.getSingleSenderQid())
                .QpostId(roomInfo.getSingleSenderPid())
                .RefRoomNo(roomInfo.getRefRoomNo())
                .MemberQids(roomInfo.getMemberQids())
                .LocalLastMessageDt(roomInfo.getLocalLastMessageDt())
                .Broadcast_yn(roomInfo.getBroadcast_yn())
                .Alarm_on_off_yn(roomInfo.getAlarm_on_off_yn())
                .Block_yn(roomInfo.getBlock_yn())
                .Room_name_change_yn(roomInfo.getRoom_name_change_yn())
                .QpayNego(roomInfo.getQpayNego())
                .Last_input_message(roomInfo.getLast_input_message())
                .Wallpaper(roomInfo.getWallpaper_name())
                .RoomSeq(roomInfo.getRoomSeq())
                .BazaarYn(roomInfo.getLiveBazaarYn())
                .ZoneCd(roomInfo.getZoneCd())
                .SquareOwnerYn(roomInfo.getLiveSquareOwnerYn())
                .ChangeDt(roomInfo.getRoomEnterTime())
                .FollowingVideo(roomInfo.getFollowingVideo())
                .SellerType(roomInfo.getSellerType())
                .OwnerQid(roomInfo.getOwnerQid())
                .LastMsgInfo(roomInfo.getLastTweetInfo())
                .FollowYn(roomInfo.getFollow_yn())
                .CrewYn(roomInfo.getCrew_yn())
                .pinDate(roomInfo.getPinDate())
                .groupCallNumber(roomInfo.getGroupCallNumber())
                .messageSaveTime(roomInfo.getMessageSaveTime())
                .build();

        DBProvider.insert(NAME, values);

        // A cache failure is only printed; the row already written stays in the table.
        try {
            Veldaren.instance.getLog().addMapRoomInfo(roomInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the six last-message columns of one room with whatever RoomInfo holds, empty
     * values included, then puts the passed object into the cache in place of any cached copy.
     */
    public static void updateLastMsg(final RoomInfo roomInfo) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String whereClause = COLUMNS.USER_SEQ.getName() + " = ? and " +
                COLUMNS.ROOM_NO.getName() + " = ?";
        String[] whereArgs = new String[]{userSeq, roomInfo.getRoom_no()};

        // Every setter here is called unconditionally, so a null getter value is stored as NULL
        // rather than keeping the old column value.
        DBProvider.update(NAME, new Builder()
                .Last_message(roomInfo.getLast_message())
                .Last_sub_message(roomInfo.getLastSubMessage())
                .Last_secret_message(roomInfo.getLastSecretMessage())
                .Last_sender_qid(roomInfo.getLastSenderQid())
                .Last_message_dt(roomInfo.getLast_message_dt())
                .LocalLastMessageDt(roomInfo.getLocalLastMessageDt())
                .build(), whereClause, whereArgs);

        Veldaren.instance.getLog().addMapRoomInfo(roomInfo);
    }

    /**
     * Returns the current user's row for one room, or null when the room is missing or the query
     * throws; failures are logged.
     */
    public static RoomInfo getChatGroupInfo(final String roomNo) {
        final String userSeq = DeviceInfo.getUserSeqKey();
        RoomInfo roomInfo = null;

        try {
            Object resultObj = DBProvider.query(NAME, COLUMNS.getColumns(), "user_seq = ? and room_no = ?",
                    new String[]{userSeq, roomNo}, null,
                    new DBProvider.ExecCursor() {
                        @Override
                        public Object execute(Cursor cursor) {
                            RoomInfo temp = null;
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                temp = new RoomInfo(cursor);
                            }

                            return temp;
                        }
                    }
            );

            // Any result that is not a RoomInfo, null included, leaves roomInfo null, so a missing
            // row and a failed query look the same to callers.
            if (resultObj != null && resultObj instanceof RoomInfo)
                roomInfo = (RoomInfo) resultObj;
        } catch (Exception e) {
            Logger.getInstance().log(true, true, Log.INFO, "Veldaren",
                    NAME, e.getLocalizedMessage());
        }

        return roomInfo;
    }

    /**
     * Same lookup as getChatGroupInfo but maps the row into FollowStoreInfo; an empty room number
     * returns null without touching the database.
     */
    public static FollowStoreInfo getShopInfo(final String roomNo) {
        if (TextUtils.isEmpty(roomNo)) return null;

        FollowStoreInfo roomInfo = null;
        final String userSeq = DeviceInfo.getUserSeqKey();

        try {
            Object resultObj = DBProvider.query(NAME, COLUMNS.getColumns(), "user_seq = ? and room_no = ?",
                    new String[]{userSeq, roomNo}, null,
                    new DBProvider.ExecCursor() {
                        @Override
                        public Object execute(Cursor cursor) {
                            FollowStoreInfo temp = null;
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                temp = new FollowStoreInfo(cursor);
                            }

                            return temp;
                        }
                    }
            );

            if (resultObj != null && resultObj instanceof FollowStoreInfo)
                roomInfo = (FollowStoreInfo) resultObj;
        } catch (Exception e) {
            Logger.getInstance().log(true, true, Log.INFO, "Veldaren",
                    NAME, e.getLocalizedMessage());
        }

        return roomInfo;
    }

    // Owner QID 정보로 쇼핑톡 룸 정보 LOAD
    public static FollowStoreInfo getSystemRoomByQid(final String qid) {
        // The match is on single_sender_qid, not owner_qid. With no ORDER BY, if several rooms
        // share that sender the first row SQLite returns is used.
        if (TextUtils.isEmpty(qid)) return null;

        FollowStoreInfo roomInfo = null;
        final String userSeq = DeviceInfo.getUserSeqKey();

        try {
            Object resultObj = DBProvider.query(NAME, COLUMNS.getColumns(), "user_seq = ? and " + COLUMNS.SENDER_QID.getName() + " = ?",
                    new String[]{userSeq, qid}, null,
                    new DBProvider.ExecCursor() {
                        @Override
                        public Object execute(Cursor cursor) {
                            FollowStoreInfo temp = null;
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                temp = new FollowStoreInfo(cursor);
                            }

                            return temp;
                        }
                    }
            );

            if (resultObj != null && resultObj instanceof FollowStoreInfo)
                roomInfo = (FollowStoreInfo) resultObj;
        } catch (Exception e) {
            Logger.getInstance().log(true, true, Log.INFO, "Veldaren",
                    NAME, e.getLocalizedMessage());
        }

        return roomInfo;
    }

    /**
     * Returns one room together with the newest-message columns from the same grouped join that
     * loadMessageLogList uses. The primary key and the grouped subquery allow at most one row, so
     * the ORDER BY does not change the result.
     */
    public static RoomInfo getChatGroupInfoWithLastContentsMsg(final String roomNo) {
        final String userSeq = DeviceInfo.getUserSeqKey();
        RoomInfo roomInfo = null;

        String sql = "SELECT * FROM " + NAME + " as cmas" +
                " LEFT JOIN (select room_no as cm_room_no, msg, user_seq, album_share_msg, max(msg_seq) as max_seq from chat_message group by room_no, user_seq) as cm" +
                " ON cm_room_no = cmas." + ChattingTable.COLUMNS.ROOM_NO.getName() + " and cm.user_seq = cmas." + ChattingTable.COLUMNS.USER_SEQ.getName() +
                " WHERE cmas." + ChattingTable.COLUMNS.USER_SEQ.getName() + " = ?" +
                " and cmas." + ChattingTable.COLUMNS.ROOM_NO.getName() + " = ? " +
                " ORDER BY max_seq desc";

        try {
            Object resultObj = DBProvider.rawQuery(sql, new String[]{userSeq, roomNo},
                    new DBProvider.ExecCursor() {
                        @Override
                        public Object execute(Cursor cursor) {

                            RoomInfo temp = null;
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                temp = new RoomInfo(cursor);
                            }

                            return temp;
                        }
                    }
            );

            if (resultObj != null && resultObj instanceof RoomInfo)
                roomInfo = (RoomInfo) resultObj;
        } catch (Exception e) {
            Logger.getInstance().log(true, true, Log.INFO, "Veldaren",
                    NAME, e.getLocalizedMessage());
        }

        return roomInfo;
    }

    /**
     * Returns the room number of the most recently active room with a non-zero unread count, or ""
     * when there is none. The user key is quoted straight into the SQL text, which is why no bind
     * arguments are passed.
     */
    public static String getNotReadLastMessageChatGroupInfo() {
        String userSeq = DeviceInfo.getUserSeqKey();
        // last_message_dt is TEXT, so desc compares strings: among "9" and "10", "9" is chosen as
        // the newer value.
        String query = "select " + COLUMNS.ROOM_NO.getName() + " from " + NAME +
                " where " + COLUMNS.NOT_READ_CNT.getName() + " != 0 " +
                "and " + COLUMNS.USER_SEQ.getName() + " = '" + userSeq + "' " +
                "order by " + COLUMNS.LAST_MESSAGE_DT.getName() + " desc limit 1";

        String resultRoomNo = (String) DBProvider.rawQuery(query, null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                String roomNo = "";
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    roomNo = cursor.getString(cursor.getColumnIndex(COLUMNS.ROOM_NO.getName()));
                }

                return roomNo;
            }
        });

        return resultRoomNo;
    }

    /**
     * Lists the inquiry-kind rooms (chat_case_value 1, 2 or 11) with their newest message, pinned
     * first. Each row becomes a FollowStoreInfo whose message fields are rewritten by
     * changeMsgInquryToTweet before it is added.
     */
    public static ArrayList<FollowStoreInfo> getInquiryRoomList() {
        String sql = "SELECT * FROM " + NAME + " as cmas" +
                " LEFT JOIN (select room_no as cm_room_no, msg, user_seq, album_share_msg, max(msg_seq) as max_seq from chat_message group by room_no, user_seq) as cm" +
                " ON cm_room_no = cmas." + ChattingTable.COLUMNS.ROOM_NO.getName() + " and cm.user_seq = cmas." +
                ChattingTable.COLUMNS.USER_SEQ.getName() +
                " WHERE cmas." + ChattingTable.COLUMNS.USER_SEQ.getName() + " = ? " +
                " AND " + ChattingTable.COLUMNS.ROOM_CASE.getName() + " in ('1','2','11')" +
                " ORDER BY " + ChattingTable.COLUMNS.PIN_DATE.getName() + " desc, max_seq desc";

        String userSeq = DeviceInfo.getUserSeqKey();
        ArrayList<FollowStoreInfo> infoArrlist = (ArrayList<FollowStoreInfo>) DBProvider.rawQuery(sql, new String[]{userSeq},
                new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        ArrayList<FollowStoreInfo> infoArrlist = new ArrayList<>();

                        try {
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                HashMap<String, Integer> cursorMap = new HashMap<>();
                                String[] columnNames = cursor.getColumnNames();

                                for (String columnName : columnNames) {
                                    cursorMap.put(columnName, cursor.getColumnIndex(columnName));
                                }

                                do {
                                    FollowStoreInfo roomInfo = new FollowStoreInfo(cursor);

                                    roomInfo.changeMsgInquryToTweet();

                                    infoArrlist.add(roomInfo);
                                } while (cursor.moveToNext());
                            }
                        } catch (Exception e) {
                            // A failure partway through the rows is logged and the list built so
                            // far is still returned, so the caller may receive a partial list.
                            e.printStackTrace();
                            Logger.getInstance().log(true, true, Log.INFO, "Veldaren",
                                    NAME, e.getLocalizedMessage());
                        }

                        return infoArrlist;
                    }
                });

        return infoArrlist;
    }

    /**
     * Lists the rooms whose single_sender_qid is in the system-account list and that are not
     * inquiry kinds, pinned first, then by newest message.
     */
    public static ArrayList<FollowStoreInfo> getTweetRoomList() {
        // Like loadMessageLogList, the system-account string is spliced in as a ready SQL value
        // list rather than bound.
        String sql = "SELECT * FROM " + NAME + " as cmas" +
                " LEFT JOIN (select room_no as cm_room_no, msg, user_seq, album_share_msg, max(msg_seq) as max_seq from chat_message group by room_no, user_seq) as cm" +
                " ON cm_room_no = cmas." + ChattingTable.COLUMNS.ROOM_NO.getName() + " and cm.user_seq = cmas." + ChattingTable.COLUMNS.USER_SEQ.getName() +
                " WHERE cmas." + ChattingTable.COLUMNS.USER_SEQ.getName() + " = ? " +
                " AND " + ChattingTable.COLUMNS.ROOM_CASE.getName() + " not in ('1','2','11') " +
                " AND  " + ChattingTable.COLUMNS.SENDER_QID.getName() + " in (" + Veldaren.instance.getLog().getSystemAccount() + ")" +
                " ORDER BY " + ChattingTable.COLUMNS.PIN_DATE.getName() + " desc, max_seq desc";

        final String userSeq = DeviceInfo.getUserSeqKey();
        final String nationCd = DeviceInfo.getNationCode();
        ArrayList<FollowStoreInfo> infoArrlist = (ArrayList<FollowStoreInfo>) DBProvider.rawQuery(sql, new String[]{userSeq},
                new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        ArrayList<FollowStoreInfo> infoArrlist = new ArrayList<>();

                        try {
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                HashMap<String, Integer> cursorMap = new HashMap<>();
                                String[] columnNames = cursor.getColumnNames();

                                for (String columnName : columnNames) {
                                    cursorMap.put(columnName, cursor.getColumnIndex(columnName));
                                }

                                do {
                                    FollowStoreInfo roomInfo = new FollowStoreInfo(cursor);

                                    // A room number containing "|" is kept only if it contains "|"
                                    // + nation + "|". With nation SG, "A|SG|B" is kept, "A|JP|B"
                                    // is skipped, and a number with no "|" is always kept. In a
                                    // do-while, continue jumps to the moveToNext() test, so the
                                    // skip still advances the cursor.
                                    if (QUtil.safeContains(roomInfo.getRoomNo(), "|")) {
                                        if (!QUtil.safeContains(roomInfo.getRoomNo(), "|" + nationCd + "|"))
                                            continue;
                                    }

                                    // Rewrites the message fields of each kept room via
                                    // changeMsgContentsToTweet(true) before it joins the list.
                                    roomInfo.changeMsgContentsToTweet(true);

                                    infoArrlist.add(roomInfo);
                                } while (cursor.moveToNext());
                            }
                        } catch (Exception e) {
                            Logger.getInstance().log(true, true, Log.INFO, "Veldaren",
                                    NAME, e.getLocalizedMessage());
                        }

                        return infoArrlist;
                    }
                });

        return infoArrlist;
    }


    /**
     * Zeroes the unread count in one statement for four groups of the current user's rooms:
     * PM-prefixed rooms, livechat-prefixed rooms, non-PM rooms whose sender is a system account,
     * and rooms of kind 8.
     */
    public static void updateNotReadCountAll() {
        String systemAccount = Veldaren.instance.getLog().getSystemAccount();

        String userSeq = DeviceInfo.getUserSeqKey();

        ContentValues cv = new ContentValues();
        cv.put(COLUMNS.NOT_READ_CNT.getName(), 0);

        StringBuilder whereCluase = new StringBuilder();

        // The user key and the system-account list are appended as SQL text; the outer parentheses
        // make the user_seq test apply to the whole OR group and not only to its first branch.
        whereCluase.append(COLUMNS.USER_SEQ.getName()).append(" = ").append(userSeq)
                .append(" AND (").append(COLUMNS.ROOM_NO.getName()).append(" like 'PM%'")   //PM 개인방.
                .append(" OR ").append(COLUMNS.ROOM_NO.getName()).append(" like 'livechat%'")   //LIVE CHAT 방.
                .append(" OR ").append("(").append(COLUMNS.ROOM_NO.getName()).append(" not like 'PM%' and ")
                    .append(COLUMNS.SENDER_QID.getName()).append(" in (").append(systemAccount).append("))")  //쇼핑톡 룸.
                .append(" OR ").append(COLUMNS.ROOM_CASE.getName()).append(" = '8'")
                .append(")");


        // No bind arguments are passed because every value is already inside the where text.
        DBProvider.updateSync(NAME, cv, whereCluase.toString(), null);
    }

    /** Marks a store's inquiry room read: its unread count goes back to 0. */
    public static void updateInquiryRoomReadCount(String roomNo) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMNS.NOT_READ_CNT.getName(), 0);
        DBProvider.updateSync(NAME, cv, COLUMNS.USER_SEQ.getName() + "=? AND " + COLUMNS.ROOM_NO.getName() + "=?",
                new String[]{DeviceInfo.getUserSeqKey(), roomNo});
    }

    /**
     * @param roomNo
     * @param userSeq
     * @param plus    true 일경우 안읽은수 1 더하고, false 일경우 안읽은수 1 뺌
     */
    public static void updateChatRoomNotReadCount(final String roomNo, String userSeq, boolean plus) {
        // Adds or subtracts one directly in SQL for the given user and room. Nothing clamps the
        // result, so subtracting from 0 stores -1; getNotReadChatList's > 0 test leaves such a
        // room out.
        String plusStr = "UPDATE chat_master " +
                "set not_read_cnt = not_read_cnt+1 " +
                "where user_seq=? " +
                "and room_no=?";
        String minusStr = "UPDATE chat_master " +
                "set not_read_cnt = not_read_cnt-1 " +
                "where user_seq=? " +
                "and room_no=?";

        String query;
        if (plus) query = plusStr;
        else query = minusStr;

        // Uses the userSeq argument as passed instead of the current device user.
        DBProvider.execSQL(query, new String[]{userSeq, roomNo});
    }

    /**
     * @param roomNo
     * @param msg
     * @param subMsg
     * @param secretMsg
     * @param senderqid
     * @param messagetime
     * @param roomCase    채팅방 타입정보 주문조회/쇼핑톡/채팅방
     * @param calleeqid
     * @param squareRoomNo
     * @param profileImgPath
     * @param userSeq
     */
    public static void updateChatRoomLastInfo(String roomNo, String msg, String subMsg, String secretMsg,
                                              String senderqid, String messagetime, String roomCase, String calleeqid,
                                              String squareRoomNo, String profileImgPath, String userSeq) {
        // Nulls become "" because the SQL below reads ? = '' as "keep the stored value". A NULL
        // binding would make that test NULL, the CASE would take its ELSE branch, and the column
        // would be set to NULL.
        if (msg == null) msg = "";
        if (subMsg == null) subMsg = "";
        if (secretMsg == null) secretMsg = "";
        if (senderqid == null) senderqid = "";
        if (messagetime == null) messagetime = "";
        if (roomCase == null) roomCase = "";
        if (calleeqid == null) calleeqid = "";
        if (squareRoomNo == null) squareRoomNo = "";
        if (profileImgPath == null) profileImgPath = "";

        // local_last_message_dt gets the message time when one is given and the current GMT
        // milliseconds otherwise, so its CASE never sees '' and the column is always written.
        String currentMillis = "";
        if (!TextUtils.isEmpty(messagetime)) {
            currentMillis = messagetime;
        } else {
            long currentTime = QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(null);
            currentMillis = String.valueOf(currentTime);
        }

        // Every call adds one unread. last_message, last_sender_qid, last_message_dt,
        // chat_case_value, local_last_message_dt and callee_qid keep their old value on ''.
        // last_sub_message, last_secret_message, last_message_square_room_no and
        // thumbnail_photo_path are overwritten even with '', so passing a null profileImgPath
        // clears the thumbnail.
        String query = "UPDATE chat_master " +
                "set not_read_cnt=not_read_cnt+1, " +
                "last_message = case when ? = '' then last_message else ? end, " +
                "last_sub_message = ?, " +
                "last_secret_message = ?, " +
                "last_sender_qid= case when ? = '' then last_sender_qid else ? end, " +
                "last_message_dt= case when ? = '' then last_message_dt else ? end, " +
                "chat_case_value = case when ? = '' then chat_case_value else ? end, " +
                "local_last_message_dt = case when ? = '' then local_last_message_dt else ? end, " +
                "callee_qid = case when ? = '' then callee_qid else ? end, " +
                "last_message_square_room_no = ?, " +
                "thumbnail_photo_path = ? " +
                "where user_seq=? " +
                "and room_no=?";

        // Each CASE column consumes its value twice, once for the '' test and once as the new
        // value, so the bind array must keep that pairing in the same order as the placeholders.
        DBProvider.execSQL(query, new String[]{msg, msg, subMsg, secretMsg, senderqid, senderqid, messagetime, messagetime,
                roomCase, roomCase, currentMillis, currentMillis, calleeqid, calleeqid, squareRoomNo, profileImgPath,
                userSeq, roomNo});
    }

    public static void updateChatRoomLastSquareRoomNo(String roomNo, String squareRoomNo, String userSeq) {
        // A null square room number becomes '', which clears the column rather than keeping the
        // old value.
        if (squareRoomNo == null) squareRoomNo = "";

        String query = "UPDATE chat_master " +
                "set last_message_square_room_no = ? " +
                "where user_seq = ? " +
                "and room_no = ?";

        DBProvider.execSQL(query, new String[]{squareRoomNo, userSeq, roomNo});
    }

    /**
     * room 목록 리스트의 last message line 등을 보여주기 위해 last-message 정보를 업데이트한다.
     */
    public static void updateChatRoomLastMsgInfo(String roomNo, String msg, String subMsg, String secretMsg, String senderqid, String messagetime, String roomCase, String calleeqid) {
        // Delegates with empty square room number and profile path, so each call overwrites
        // last_message_square_room_no and thumbnail_photo_path with ''. It does not raise the
        // unread count and passes "" for the call number so group_call_number is kept.
        updateChatRoomLastMsgInfo(roomNo, msg, subMsg, secretMsg, senderqid, messagetime, roomCase, calleeqid, "", "", false, "", DeviceInfo.getUserSeqKey());
    }

    /**
     * Same as the eight-argument form, but the caller's notRead flag chooses whether one unread is
     * added and callNUmber can set group_call_number.
     */
    public static void updateChatRoomLastMsgInfo(String roomNo, String msg, String subMsg, String secretMsg, String senderqid, String messagetime, String roomCase, String calleeqid, String callNUmber, boolean notRead) {
        updateChatRoomLastMsgInfo(roomNo, msg, subMsg, secretMsg, senderqid, messagetime, roomCase, calleeqid, "", "", notRead, callNUmber, DeviceInfo.getUserSeqKey());
    }

    public static void removeChatRoomGroupCall(String roomNo) {
        // Clears the group call number unconditionally for the current user's room, since the
        // value written is a literal.
        String query = "UPDATE chat_master set group_call_number = '' where user_seq=? and room_no=?";

        DBProvider.execSQL(query, new String[]{DeviceInfo.getUserSeqKey(), roomNo});
    }

    /**
     * @param roomNo
     * @param msg
     * @param subMsg
     * @param secretMsg
     * @param senderqid
     * @param messagetime
     * @param roomCase     채팅방 타입정보 주문조회/쇼핑톡/채팅방
     * @param calleeqid
     * @param squareRoomNo
     * @param profileImgPath
     * @param increase
     * @param callNumber
     * @param userSeq
     */
    public static void updateChatRoomLastMsgInfo(String roomNo, String msg, String subMsg, String secretMsg, String senderqid, String messagetime, String roomCase
            , String calleeqid, String squareRoomNo, String profileImgPath, boolean increase, String callNumber, String userSeq) {
        // Applies the same null-to-empty rule as updateChatRoomLastInfo so the keep-on-empty CASE
        // tests behave as intended.
        if (msg == null) msg = "";
        if (subMsg == null) subMsg = "";
        if (secretMsg == null) secretMsg = "";
        if (senderqid == null) senderqid = "";
        if (messagetime == null) messagetime = "";
        if (roomCase == null) roomCase = "";
        if (calleeqid == null) calleeqid = "";
        if (squareRoomNo == null) squareRoomNo = "";
        if (profileImgPath == null) profileImgPath = "";
        if (callNumber == null) callNumber = "";

        // Differs from updateChatRoomLastInfo in two ways: the unread increment is appended only
        // when increase is true, and group_call_number is also kept-or-replaced. The
        // last_sub_message, last_secret_message, square room number and thumbnail columns are
        // still overwritten unconditionally.
        String query = "UPDATE chat_master " +
                "set last_message = case when ? = '' then last_message else ? end, " +
                "last_sub_message = ?, " +
                "last_secret_message = ?, " +
                "last_sender_qid = case when ? = '' then last_sender_qid else ? end, " +
                "last_message_dt = case when ? = '' then last_message_dt else ? end, " +
                "chat_case_value = case when ? = '' then chat_case_value else ? end, " +
                "local_last_message_dt = case when ? = '' then local_last_message_dt else ? end, " +
                "callee_qid = case when ? = '' then callee_qid else ? end, " +
                "last_message_square_room_no = ?, " +
                "thumbnail_photo_path = ? " +
                ",group_call_number = case when ? = '' then group_call_number else ? end " +
                (increase ? ", not_read_cnt = not_read_cnt +1 " : "") +
                "where user_seq=? " +
                "and room_no=?";

        // local_last_message_dt is always set to the current GMT milliseconds here, even when
        // messagetime is given, because currentMillis is never empty.
        String currentMillis = String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(null));

        DBProvider.execSQL(query, new String[]{msg, msg, subMsg, secretMsg, senderqid, senderqid, messagetime, messagetime,
                roomCase, roomCase, currentMillis, currentMillis, calleeqid, calleeqid, squareRoomNo, profileImgPath,
                callNumber, callNumber, userSeq, roomNo});
    }

    /**
     * 채팅방을 pause 할때 현재 안읽은수를 저장한다.
     */
    public static void updateOnPauseChatting(final String roomNo, final int currentNotReadCnt) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String whereClause = COLUMNS.USER_SEQ.getName() + " = ? and " +
                COLUMNS.ROOM_NO.getName() + " = ?";
        String[] whereArgs = new String[]{userSeq, roomNo};

        // Stores the exact count the caller passes, replacing whatever increments arrived while
        // the room was open.
        DBProvider.update(NAME, new Builder()
                .Not_read_cnt(String.valueOf(currentNotReadCnt))
                .build(), whereClause, whereArgs);
    }

    /**
     * Zeroes unread counts for the current user's rooms except kind 8 and PM-prefixed rooms.
     */
    public static void updateAllReadChat() {
        String userSeq = DeviceInfo.getUserSeqKey();

        // chat_case_value != '8' is not true for NULL, so the explicit is null branch is what
        // keeps rooms without a kind in the update.
        String whereClause = COLUMNS.USER_SEQ.getName() + " = ? " +
                " AND (" + COLUMNS.ROOM_CASE.getName() + " is null " +
                " OR " + COLUMNS.ROOM_CASE.getName() + " = '' " +
                " OR " + COLUMNS.ROOM_CASE.getName() + " != '8')" +
                " AND " + COLUMNS.ROOM_NO.getName() + " not like 'PM%' ";
        String[] whereArgs = new String[]{userSeq};

        DBProvider.update(NAME, new Builder()
                .Not_read_cnt(String.valueOf(0))
                .build(), whereClause, whereArgs);
    }

    public static void updateAllReadChatExceptInq() {
        String userSeq = DeviceInfo.getUserSeqKey();

        // Same filter as updateAllReadChat with one more exclusion: rooms whose number starts with
        // INQ keep their counts.
        String whereClause = COLUMNS.USER_SEQ.getName() + " = ? " +
                " AND (" + COLUMNS.ROOM_CASE.getName() + " is null " +
                " OR " + COLUMNS.ROOM_CASE.getName() + " = '' " +
                " OR " + COLUMNS.ROOM_CASE.getName() + " != '8')" +
                " AND " + COLUMNS.ROOM_NO.getName() + " not like 'PM%' " +
                " AND " + COLUMNS.ROOM_NO.getName() + " not like 'INQ%'";
        String[] whereArgs = new String[]{userSeq};

        DBProvider.update(NAME, new Builder()
                .Not_read_cnt(String.valueOf(0))
                .build(), whereClause, whereArgs);
    }

    /**
     * 판매자와의 채팅 정보 모두를 읽은 상태로 바꾼다
     */
    public static void updateAllReadInquiryChat() {
        String userSeq = DeviceInfo.getUserSeqKey();

        // The reverse of the previous method: only rooms whose number starts with INQ are zeroed.
        String whereClause = COLUMNS.USER_SEQ.getName() + " = ? " +
                " AND " + COLUMNS.ROOM_NO.getName() + " like 'INQ%'";
        String[] whereArgs = new String[]{userSeq};

        DBProvider.update(NAME, new Builder()
                .Not_read_cnt(String.valueOf(0))
                .build(), whereClause, whereArgs);
    }


    /**
     * @param roomNo
     * @param roomMvalue
     * @param userSeq
     */
    public static void updateChatRoomMvalue(final String roomNo, final String roomMvalue, String userSeq) {
        // An empty mvalue keeps the stored one. Both the value and the user are passed in rather
        // than read from the device.
        String query = "UPDATE " + NAME + " SET " +
                COLUMNS.MVALUE.getName() + " = case when ? = '' then mvalue else ? end " +
                "WHERE " + COLUMNS.USER_SEQ.getName() + " = ? and " + COLUMNS.ROOM_NO.getName() + " = ?";

        DBProvider.execSQL(query, new String[]{roomMvalue, roomMvalue, userSeq, roomNo});
    }

    public static void updateChatRoomMemberInfo(final RoomInfo chatGroupInfo) {
        String userSeq = DeviceInfo.getUserSeqKey();

        // Each column keeps its stored value when the incoming one is ''. room_name is also kept
        // when room_name_change_yn is 'Y', so a name set by updateChatRoomName is not replaced.
        // last_sub_message and last_secret_message are always overwritten. The cache is not
        // touched.
        String query = "UPDATE " + NAME + " SET " +
                COLUMNS.ROOM_MEMBER.getName() + " = case when ? = '' then party_member else ? end, " +
                COLUMNS.MEMBER_CNT.getName() + " = case when ? = '' then member_cnt else ? end, " +
                COLUMNS.ROOM_NAME.getName() + " = case when (? = '' or room_name_change_yn = 'Y') then room_name else ? end, " +
                COLUMNS.MEMBER_QIDS.getName() + " = case when ? = '' then member_qids else ? end, " +
                COLUMNS.LAST_MESSAGE.getName() + " = case when ? = '' then last_message else ? end, " +
                COLUMNS.LAST_MESSAGE_DT.getName() + " = case when ? = '' then last_message_dt else ? end, " +
                COLUMNS.LOCAL_LAST_MESSAGE_DT.getName() + " = case when ? = '' then local_last_message_dt else ? end, " +
                COLUMNS.LAST_SUB_MESSAGE.getName() + " = ?, " +
                COLUMNS.LAST_SECRET_MESSAGE.getName() + " = ? " +
                ",read_only_type = case when ? = '' then read_only_type else ? end" +
                " WHERE " + COLUMNS.USER_SEQ.getName() + " = ? and " + COLUMNS.ROOM_NO.getName() + " = ?";

        // Arguments go in pairs matching each CASE, except the sub and secret messages, which take
        // one each; the last two bind the WHERE clause.
        DBProvider.execSQL(query, new String[]{chatGroupInfo.getParty_member(), chatGroupInfo.getParty_member(),
                chatGroupInfo.getMember_cnt(), chatGroupInfo.getMember_cnt(), chatGroupInfo.getRoom_name(), chatGroupInfo.getRoom_name(),
                chatGroupInfo.getMemberQids(), chatGroupInfo.getMemberQids(),
                chatGroupInfo.getLast_message(), chatGroupInfo.getLast_message(),
                chatGroupInfo.getLast_message_dt(), chatGroupInfo.getLast_message_dt(),
                chatGroupInfo.getLocalLastMessageDt(), chatGroupInfo.getLocalLastMessageDt(),
                chatGroupInfo.getLastSubMessage(), chatGroupInfo.getLastSecretMessage(),
                chatGroupInfo.getReadOnlyType(), chatGroupInfo.getReadOnlyType(),
                userSeq, chatGroupInfo.getRoom_no()});
    }


    public static void updateChatRoomProfileImage(final String roomNo, final String profileImgPath) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String whereClause = COLUMNS.USER_SEQ.getName() + " = ? and " +
                COLUMNS.ROOM_NO.getName() + " = ?";
        String[] whereArgs = new String[]{userSeq, roomNo};

        // Writes the same path into both the thumbnail and the original-image columns.
        DBProvider.update(NAME, new Builder()
                .Thumbnail(profileImgPath)
                .Org_photo(profileImgPath)
                .build(), whereClause, whereArgs);

        // Only a room already in the cache is patched; rooms not yet cached change in the database
        // only.
        RoomInfo roomInfo = Veldaren.instance.getLog().getChatLog(roomNo);
        if (roomInfo != null) {
            roomInfo.setThumbnail_photo_path(profileImgPath);
            roomInfo.setOrg_photo_path(profileImgPath);
            Veldaren.instance.getLog().addMapRoomInfo(roomInfo);
        }
    }

    /**
     * Same flow as the single-path version, but the thumbnail and original image can differ.
     */
    public static void updateChatRoomProfileImage(final String roomNo, final String thumbnail, final String orgImage) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String whereClause =  COLUMNS.USER_SEQ.getName() + " = ? and " +
                COLUMNS.ROOM_NO.getName() + " = ?";
        String[] whereArgs = new String[]{userSeq, roomNo};

        DBProvider.update(NAME, new Builder()
                .Thumbnail(thumbnail)
                .Org_photo(orgImage)
                .build(), whereClause, whereArgs);

        RoomInfo roomInfo = Veldaren.instance.getLog().getChatLog(roomNo);
        if (roomInfo != null) {
            roomInfo.setThumbnail_photo_path(thumbnail);
            roomInfo.setOrg_photo_path(orgImage);
            Veldaren.instance.getLog().addMapRoomInfo(roomInfo);
        }
    }

    /**
     * DB 업그레이드 시 채팅방별 member_qids 값을 멤버 qid 정보로 채운다.
     */
    public static void updateChatRoomMemberQids(SupportSQLiteDatabase db, final ArrayList<RoomInfo> roomInfoList) {
        // Runs inside an upgrade, so it takes the user sequence from UserTable's upgrade helper
        // instead of DeviceInfo. Every room's key is built with that one user's qid.
        int userSeq = UserTable.getCurrentUserSequenceForUpgrade(db);

        try {
            db.beginTransaction();

            for (RoomInfo roomInfo : roomInfoList) {
                // Each room has its own try, so one failing room is logged and skipped while the
                // rest of the batch still runs.
                try {
                    String roomNo = "";
                    String memberQids = "";

                    ChatMemberInfo[] members = roomInfo.getChatMembers();
                    memberQids = getGroupChatKey(members, db, String.valueOf(userSeq));
                    roomNo = roomInfo.getRoom_no();

                    // Rooms with no computable key or no room number are skipped and keep
                    // member_qids at ''.
                    if (TextUtils.isEmpty(memberQids) || TextUtils.isEmpty(roomNo)) {
                        continue;
                    }

                    ContentValues cv = new ContentValues();
                    cv.put(COLUMNS.MEMBER_QIDS.getName(), memberQids);

                    // The WHERE clause uses room_no alone, so every user's row with that room
                    // number receives the same key.
                    db.update(NAME, SQLiteDatabase.CONFLICT_IGNORE, cv, COLUMNS.ROOM_NO.getName() + "=?", new String[]{roomNo});
                } catch (Exception e) {
                    // Prefers the localized message and falls back to toString when that is empty,
                    // so the log line is never blank.
                    String errorMsg = "";
                    if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                        errorMsg = e.getLocalizedMessage();
                    } else {
                        errorMsg = e.toString();
                    }

                    if (!TextUtils.isEmpty(errorMsg)) {
                        // The developer-mode file-log switch decides whether the entry also goes
                        // to the file log.
                        boolean fileLogOnOff = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
                        Logger.getInstance().log(fileLogOnOff, true, Log.DEBUG, "Veldaren",
                                "updateChatRoomMemberQids", errorMsg);
                    }
                }
            }

        } catch (Exception e) {
        } finally {
            // Being in finally, the transaction is marked successful and ended even if the loop
            // throws, so whatever updates ran are committed.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * 채팅방 고유 키값이 없을때 그룹방의 멤버들 qid정보로 키값을 생성해 준다
     *
     * @param arrChatPartySimpleInfo
     * @return
     */
    private static String getGroupChatKey(ChatMemberInfo[] arrChatPartySimpleInfo, SupportSQLiteDatabase db, String userSeq) {
        // Builds the member key for a group room: it reads the user's own qid from user_master,
        // drops that member, sorts the other qids and joins them with commas. For members [me, C,
        // B] the result is "B,C".
        String querySql = "SELECT qid FROM user_master WHERE user_seq='" + userSeq + "' ";

        Cursor cursor;
        cursor = db.query(querySql);

        String groupChatKey = "";
        if (cursor != null) {
            // The array is sized for all members minus one, which assumes the user appears exactly
            // once in the member list.
            int length = arrChatPartySimpleInfo.length - 1;     // 본인을 제외한 멤버정보

            String[] CpmmChatRoomMemberListItems = new String[length];
            String myQid = "";
            if (!cursor.isClosed() && cursor.moveToFirst()) {
                myQid = cursor.getString(cursor.getColumnIndexOrThrow("qid"));
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
            // Only the first 11 characters of the stored qid take part in the comparison with
            // member qids.
            if (!TextUtils.isEmpty(myQid) && myQid.length() > 11) {
                myQid = myQid.substring(0, 11);
            }

            if (arrChatPartySimpleInfo != null) {
                int index = 0;
                for (ChatMemberInfo memberInfo : arrChatPartySimpleInfo) {
                    // Every member whose qid differs from the user's is copied in array order
                    // before sorting.
                    if (!QUtil.safeEqual(memberInfo.getQid(), myQid)) {
                        CpmmChatRoomMemberListItems[index] = memberInfo.getQid();
                        index++;
                    }
                }
            }

            // Sorting makes the key independent of member order, so the same set of people always
            // yields the same member_qids string.
            Arrays.sort(CpmmChatRoomMemberListItems);

            // The comma is added only before the second and later entries, so the key has no
            // leading or trailing separator.
            for (int i = 0; i < length; ++i) {
                String memberQid = CpmmChatRoomMemberListItems[i];
                if (groupChatKey.length() != 0) {
                    groupChatKey += ",";
                }

                groupChatKey += memberQid;
            }
        }

        return groupChatKey;
    }

    /**
     * Qid로 일대일 채팅방의 정보를 받아온다.
     *
     * @return
     */
    private static RoomInfo getChatSingleRoomByQid(final String singleSenderQid, String userseq) {
        // Fallback for one-to-one rooms whose single_sender_qid was never stored: it searches the
        // party_member text for the qid.
        if (singleSenderQid == null) return null;

        // Requires group_yn N, a kind that is null or 0, and no inquiry number. chat_case_value=0
        // compares a TEXT column with a number, so SQLite reads the 0 as '0'. The leading % makes
        // the AM, PM and livechat tests exclude those markers anywhere in the room number, not
        // only as a prefix.
        String whereClause = COLUMNS.USER_SEQ.getName() + "=? and " + COLUMNS.ROOM_MEMBER.getName() + " like ? and " + COLUMNS.GROUP_YN.getName() + "=? and (" + COLUMNS
                .ROOM_CASE.getName() + " is null or " + COLUMNS.ROOM_CASE.getName() + "=0) and " + COLUMNS.INQUIRY_NO.getName() + " is null and " + COLUMNS.ROOM_NO.getName() +
                " not like '%AM%' and " + COLUMNS.ROOM_NO.getName() + " not like '%PM%' and " + COLUMNS.ROOM_NO.getName() + " not like '%livechat%'";

        // The pattern matches the literal fragment "qid":"<qid>" inside the stored member text, so
        // the match depends on that exact key and quote layout.
        String[] whereArgs = new String[]{userseq, "%\"qid\":\"" + singleSenderQid + "\"%", "N"};

        Object chatLog = DBProvider.query(NAME, COLUMNS.getColumns(), whereClause, whereArgs, null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {

                RoomInfo returnValue = null;
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    returnValue = new RoomInfo(cursor);
                }

                return returnValue;
            }
        });

        RoomInfo groupChatInfo = null;
        if (chatLog != null && chatLog instanceof RoomInfo) {
            groupChatInfo = (RoomInfo) chatLog;
        }

        return groupChatInfo;
    }

    /**
     * Finds a one-to-one room by a member's qpost id. The LIKE narrows the candidates, then the
     * parsed member list confirms an exact id match.
     */
    public static RoomInfo getChatSingleRoomByMemberQpostId(final String qpostId, String psAppType) {
        String userseq = DeviceInfo.getUserSeqKey();
        String whereClause = COLUMNS.USER_SEQ.getName() + "=? and " + COLUMNS.ROOM_MEMBER.getName() + " like ? and " + COLUMNS.GROUP_YN.getName() + "=? and (" + COLUMNS
                .ROOM_CASE.getName() + " is null or " + COLUMNS.ROOM_CASE.getName() + "=0) and " + COLUMNS.INQUIRY_NO.getName() + " is null and " + COLUMNS.ROOM_NO.getName() + " not like '" +
                "%AM%' and " + COLUMNS.ROOM_NO.getName() + " not like '%PM%'";

        // Searches the member text for the fragment "qpost_id":"<id>"; unlike the qid lookups,
        // livechat rooms are not excluded here.
        String[] whereArgs = new String[]{userseq, "%\"qpost_id\":\"" + qpostId + "\"%", "N"};

        Object chatLog = DBProvider.query(NAME, COLUMNS.getColumns(), whereClause, whereArgs, null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {

                RoomInfo returnValue = null;
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        RoomInfo groupChatInfo = new RoomInfo(cursor);
                        // A member counts when its qpost id is equal and its app type is empty or
                        // equal to psAppType.
                        for (ChatMemberInfo memberInfo : groupChatInfo.getChatMembers()) {
                            if (QUtil.safeEqual(qpostId, memberInfo.getQpostId())) {
                                if (TextUtils.isEmpty(memberInfo.getPsAppType()) || memberInfo.getPsAppType().equals(psAppType)) {
                                    returnValue = groupChatInfo;
                                    // The break leaves only the member loop; the cursor loop keeps
                                    // going, so when several rooms match, the last matching row is
                                    // returned.
                                    break;
                                }
                            }
                        }

                    } while (cursor.moveToNext());
                }

                return returnValue;
            }
        });

        RoomInfo groupChatInfo = null;
        if (chatLog != null && chatLog instanceof RoomInfo) {
            groupChatInfo = (RoomInfo) chatLog;
        }

        return groupChatInfo;
    }

    /**
     * Qid로 일대일 채팅방의 정보를 받아온다.
     *
     * @return
     */
    // The pid is the single_sender_pid column (the member's qpost id)
    public static RoomInfo getChatSingleRoomByPidIndex(final String pid) {
        return getChatSingleRoomByPidIndex(null, pid, DeviceInfo.getUserSeqKey());
    }

    public static RoomInfo getChatSingleRoomByPidIndex(final Context context, final String pid, String userSeq) {
        if (pid == null) return null;
        // Looks up by single_sender_pid with the same exclusions as the qid-index search and
        // returns the first row the query gives.
        String whereClause = COLUMNS.QPOST_ID.getName() + "=? and " + COLUMNS.USER_SEQ.getName() + "=? and " + COLUMNS.GROUP_YN.getName() + "=? " +
                "and " + COLUMNS.INQUIRY_NO.getName() + " is null and " + COLUMNS.ROOM_NO.getName() + " not like '%AM%' and " + COLUMNS.ROOM_NO.getName() + " not like '%PM%'" +
                " and " + COLUMNS.ROOM_NO.getName() + " not like '%livechat%'";
        Object chatObj = DBProvider.query(NAME, COLUMNS.getColumns(), whereClause, new String[]{pid, userSeq, "N"}, null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                RoomInfo chatInfo = null;
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    chatInfo = new RoomInfo(cursor);
                }
                return chatInfo;
            }
        });
        // instanceof is false for null, so a missing row returns null without a separate check.
        return chatObj instanceof RoomInfo ? (RoomInfo) chatObj : null;
    }

    /**
     * Delegates with an empty psAppType, so only members whose own app type is empty can match: a
     * member with app type "X" fails equals("").
     */
    public static RoomInfo getChatSingleRoomByPid(final String pid) {
        return getChatSingleRoomByQpostId(pid, "");
    }

    public static RoomInfo getChatSingleRoomByPid(final Context context, final String pid, String userSeq) {
        return getChatSingleRoomByQpostId(pid, "");
    }

    public static RoomInfo getChatGroupInfoByRoomSeq(final String roomSeq) {
        Object resultObj = DBProvider.query(NAME, COLUMNS.getColumns(), COLUMNS.USER_SEQ.getName() + " = ? and " + COLUMNS.ROOM_SEQ.getName() + " = ?",
                new String[]{DeviceInfo.getUserSeqKey(), roomSeq}, null, new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        // Unlike the other readers there is no count check; moveToFirst alone
                        // returns false on an empty result.
                        return cursor != null && cursor.moveToFirst() ? new RoomInfo(cursor) : null;
                    }
                });
        return resultObj instanceof RoomInfo ? (RoomInfo) resultObj : null;
    }

    /**
     * Alias that writes the same six last-message columns as updateLastMsg and refreshes the cache
     * in the same way.
     */
    public static void updateChatRoomLastInfo(final RoomInfo roomInfo) {
        updateLastMsg(roomInfo);
    }

    public static RoomInfo getChatSingleRoomByQidIndex(final String singleSenderQid) {
        return getChatSingleRoomByQidIndex(singleSenderQid, DeviceInfo.getUserSeqKey());
    }

    public static RoomInfo getChatSingleRoomByQidIndex(final String singleSenderQid, String userSeq) {
        if (singleSenderQid == null) return null;

        String whereClause = COLUMNS.SENDER_QID.getName() + "=? and " + COLUMNS.USER_SEQ.getName() + "=? and " + COLUMNS.GROUP_YN.getName() + "=? " +
                "and " + COLUMNS.INQUIRY_NO.getName() + " is null and " + COLUMNS.ROOM_NO.getName() + " not like '%AM%' and " + COLUMNS.ROOM_NO.getName() + " not like '%PM%'" +
                " and " + COLUMNS.ROOM_NO.getName() + " not like '%livechat%'";
        String[] whereArgs = new String[]{singleSenderQid, userSeq, "N"};

        Object chatObj = DBProvider.query(NAME, COLUMNS.getColumns(), whereClause, whereArgs, null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {

                RoomInfo chatInfo = null;
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    // Every row overwrites chatInfo, so with several matching rows the last one
                    // returned wins.
                    do {
                        chatInfo = new RoomInfo(cursor);

                    } while (cursor.moveToNext());
                }

                return chatInfo;
            }
        });

        RoomInfo groupChatInfo = null;
        if (chatObj != null && chatObj instanceof RoomInfo) {
            groupChatInfo = (RoomInfo) chatObj;
        }

        // 개인톡 정보가 없는 경우, single_sender_qid 값이 없는 개인톡 정보도 고려하기 위해서
        // party_member 로 찾는 getChatSingleRoomByQid 로직을 타도록 한다
        if (groupChatInfo == null) {
            groupChatInfo = getChatSingleRoomByQid(singleSenderQid, userSeq);
        }

        return groupChatInfo;
    }


    /**
     * 일대일 채팅의 정보를 받아온다.
     *
     * @return
     */
    public static RoomInfo getChatSingleRoomByQpostId(final String singleSenderQpostId, String psAppType) {
        // Finds a one-to-one room by single_sender_pid, then checks the parsed member list against
        // the id and app type.
        String userSeq = DeviceInfo.getUserSeqKey();

        String whereClause = COLUMNS.QPOST_ID.getName() + "=? and " + COLUMNS.USER_SEQ.getName() + "=? and " + COLUMNS.GROUP_YN.getName() + "=? " +
                "and " + COLUMNS.INQUIRY_NO.getName() + " is null and " + COLUMNS.ROOM_NO.getName() + " not like '%AM%' and " + COLUMNS.ROOM_NO.getName() + " not like '%PM%'" +
                " and " + COLUMNS.ROOM_NO.getName() + " not like '%livechat%'";
        String[] whereArgs = new String[]{singleSenderQpostId, userSeq, "N"};

        Object chatLog = DBProvider.query(NAME, COLUMNS.getColumns(), whereClause, whereArgs, null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                RoomInfo returnValue = null;
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        // 발신자 중복 키값이 있을 수 있어 15525470491 방이면 다른 방으로 대체될 수 있도록 계속 체크한다
                        if(returnValue == null || QUtil.safeEqual(returnValue.getSingleSenderQid(), "15525470491")) {
                            RoomInfo groupChatInfo = new RoomInfo(cursor);

                            // A held room is replaced only while it is null or has
                            // single_sender_qid 15525470491. Once a room with another sender qid
                            // is picked, later rows are not examined.
                            for (ChatMemberInfo memberInfo : groupChatInfo.getChatMembers()) {
                                if (QUtil.safeEqual(singleSenderQpostId, memberInfo.getQpostId())) {
                                    if (TextUtils.isEmpty(memberInfo.getPsAppType()) || memberInfo.getPsAppType().equals(psAppType)) {
                                        returnValue = groupChatInfo;
                                        break;
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }


                return returnValue;
            }
        });

        RoomInfo groupChatInfo = null;
        if (chatLog != null && chatLog instanceof RoomInfo) {
            groupChatInfo = (RoomInfo) chatLog;
        }

        return groupChatInfo;
    }

    /**
     * room_no 에 해당하는 채팅방이 있는지 확인한다.
     *
     * @return
     */
    public static boolean existChatRoomNoByRoomNo(final String roomNo) {
        // Answers whether the current user has a row for the room. Only room_no is fetched, and
        // any non-null callback result counts as present.
        String userSeq = DeviceInfo.getUserSeqKey();

        String whereClause = COLUMNS.USER_SEQ.getName() + "=? and " + COLUMNS.ROOM_NO.getName() + "=?";
        String[] whereArgs = new String[]{userSeq, roomNo};

        Object existValue = DBProvider.query(NAME, new String[]{COLUMNS.ROOM_NO.getName()}, whereClause,
                whereArgs, new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        String groupChatInfo = null;
                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            groupChatInfo = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.ROOM_NO.getName()));
                        }

                        return groupChatInfo;
                    }
                });

        // The cursor value is not inspected beyond null; a stored room number is always non-null
        // because the key column is NOT NULL.
        if (existValue == null) return false;

        return true;
    }

    /**
     * single_sender_qid 가 15525470491 인 qpost 전용 채팅방이 있는지 확인한다.
     *
     * @return
     */
    public static boolean existChatQpostOnly(final String singleSenderQpostId) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String whereClause = COLUMNS.QPOST_ID.getName() + "=? and " + COLUMNS.USER_SEQ.getName() + "=?" +
                            " and " + COLUMNS.SENDER_QID.getName() + "='15525470491'";
        // Requires the given qpost id, the current user and the fixed sender qid in the query text
        // all on one row.
        String[] whereArgs = new String[]{singleSenderQpostId, userSeq};

        Object chatLog = DBProvider.query(NAME, new String[]{COLUMNS.ROOM_NO.getName()}, whereClause, whereArgs, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {

                String groupChatInfo = null;
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    groupChatInfo = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.ROOM_NO.getName()));
                }

                return groupChatInfo;
            }
        });

        if (chatLog != null) {
            return true;
        }

        return false;
    }

    public static void updateChatGroupInfoTweet(final RoomInfo roomInfo) {
        String userSeq = DeviceInfo.getUserSeqKey();

        // Overwrites nine columns, unread count and room name included, with the object's values
        // even when they are empty, and does not update the cache.
        DBProvider.execSQL("update "+NAME+" set "+COLUMNS.LAST_MSG_INFO.getName()+" = ?, "+COLUMNS.LAST_MESSAGE_SQUARE_ROOM_NO.getName()+" = ?, " +
                        ""+COLUMNS.NOT_READ_CNT.getName()+" = ?, " +
                        ""+COLUMNS.ZONE_CD.getName()+" = ?, "+COLUMNS.THUMBNAIL.getName()+" = ?, "+COLUMNS.ORG_IMAGE.getName()+" = ?, "+COLUMNS.ROOM_NAME.getName()+" = ?," +
                        ""+COLUMNS.FOLLOW_YN.getName()+" = ?," +
                        " "+COLUMNS.NEW_TWEET_COUNT.getName()+" = ? " +
                        "WHERE "+ COLUMNS.USER_SEQ.getName()+"= ? and "+COLUMNS.ROOM_NO.getName()+"= ?",
                new String[] {roomInfo.getLastTweetInfo(), roomInfo.getSquareRoomNo(),
                        roomInfo.getNotReadCnt(),
                        roomInfo.getZoneCd(),
                        roomInfo.getThumbnail_photo_path(),
                        roomInfo.getOrg_photo_path(), roomInfo.getRoom_name(), roomInfo.getFollow_yn(),
                        roomInfo.getNewTweetCnt(), userSeq, roomInfo.getRoom_no()});
    }


    /**
     * Copies profile image, square room number and seller type from the message state only when
     * QUtil.isSafeEmptyCheck accepts each value; otherwise they stay "". The square room number is
     * considered only for promotion or store rooms.
     */
    public static void updateChatGroupInfoIfNotEmpty(final RoomInfo roomInfo, final QMessageState state) {
        String profile = "";
        String liveSquareRoomNo = "";
        String sellerType = "";

        QMessage msgInfo = state.getChatMessageInfo();
        if (msgInfo !=null) {

            QMessage msgTarget  = state.getChatMessageInfo();

            if(roomInfo.isProMotion() || roomInfo.isStoreRoom()) {
                if (QUtil.isSafeEmptyCheck(msgTarget.getLiveSquareRoomNo())) liveSquareRoomNo = msgTarget.getLiveSquareRoomNo();
            }

            if (QUtil.isSafeEmptyCheck(msgTarget.getSellerType())) sellerType = msgTarget.getSellerType();

            if (QUtil.isSafeEmptyCheck(msgTarget.getProfileImg())) profile = msgTarget.getProfileImg();
        }

        // Sender qid, pid, read-only type, ref_room_no, room name and thumbnail keep their stored
        // values on ''. last_message_square_room_no and sender_type are always overwritten, so ""
        // clears them. ref_room_no comes from the message body's R value, and the row is matched
        // on the login user from the state rather than DeviceInfo.
        DBProvider.execSQL("update "+NAME+" set " +
                        ""+COLUMNS.SENDER_QID.getName()+" = case when ? = '' then " +
                        ""+COLUMNS.SENDER_QID.getName()+" else ? end, " +
                        ""+COLUMNS.QPOST_ID.getName()+" = case when ? = '' then " +
                        ""+COLUMNS.QPOST_ID.getName()+" else ? end, " +
                        ""+COLUMNS.READ_ONLY.getName()+" = case when ? = '' then " +
                        ""+COLUMNS.READ_ONLY.getName()+" else ? end, " +
                        ""+COLUMNS.REF_ROOM_NO.getName()+" = case when ? = '' then " +
                        ""+COLUMNS.REF_ROOM_NO.getName()+" else ? end, " +
                        ""+COLUMNS.ROOM_NAME.getName()+" = case when ? = '' then " +
                        ""+COLUMNS.ROOM_NAME.getName()+" else ? end, " +
                        ""+COLUMNS.THUMBNAIL.getName()+" = case when ? = '' then " +
                        ""+COLUMNS.THUMBNAIL.getName()+" else ? end, "+COLUMNS.LAST_MESSAGE_SQUARE_ROOM_NO.getName()+"= ?," +
                        ""+COLUMNS.SELLER_TYPE.getName()+"= ?" +
                        " WHERE "+ COLUMNS.USER_SEQ.getName()+"= ? and "+COLUMNS.ROOM_NO.getName()+"= ?",
                new String[] {roomInfo.getSingleSenderQid(), roomInfo.getSingleSenderQid(),
                        roomInfo.getSingleSenderPid(), roomInfo.getSingleSenderPid(),
                        roomInfo.getReadOnlyType(), roomInfo.getReadOnlyType(),
                        state.getMsgBodyInfo().getR(), state.getMsgBodyInfo().getR(),
                        roomInfo.getRoom_name(), roomInfo.getRoom_name(),
                        profile, profile, liveSquareRoomNo, sellerType, state.getLoginUserInfo().getUserSeq(), roomInfo.getRoom_no()});
    }

    /**
     * Server sync that overwrites only the nine columns whose incoming value is non-empty, then
     * mirrors the same fields into the cached room.
     */
    public static void updateChatGroupInfoIfNotEmptyFromServer(final RoomInfo roomInfo) {
        String userSeq = DeviceInfo.getUserSeqKey();

        DBProvider.execSQL("update "+NAME+" set "+COLUMNS.ROOM_MEMBER.getName()+" = case when ? = '' then "+COLUMNS.ROOM_MEMBER.getName()+" else ? end, " +
                "" +COLUMNS.THUMBNAIL.getName()+" = case when ? = '' then "+COLUMNS.THUMBNAIL.getName()+" else ? end, " +
                "" +COLUMNS.ORG_IMAGE.getName()+" = case when ? = '' then "+COLUMNS.ORG_IMAGE.getName()+" else ? end, "+
                "" +COLUMNS.ROOM_NAME.getName()+" = case when ? = '' then "+COLUMNS.ROOM_NAME.getName()+" else ? end, " +
                "" + COLUMNS.BROADCAST_YN.getName()+" = case when ? = '' then "+COLUMNS.BROADCAST_YN.getName()+" else ? end, " +
                "" + COLUMNS.READ_ONLY.getName()+" = case when ? = '' then "+COLUMNS.READ_ONLY.getName()+" else ? end, " +
                "" + COLUMNS.BAZAAR_YN.getName()+" = case when ? = '' then "+COLUMNS.BAZAAR_YN.getName()+" else ? end, " +
                "" + COLUMNS.QPOST_ID.getName() + " = case when ? = '' then "+ COLUMNS.QPOST_ID.getName()+" else ? end, " +
                "" + COLUMNS.SENDER_QID.getName() + " = case when ? = '' then "+ COLUMNS.SENDER_QID.getName()+" else ? end " +
                " WHERE " + COLUMNS.USER_SEQ.getName()+"=? and "+COLUMNS.ROOM_NO.getName()+"=?",
                new String[] {roomInfo.getParty_member(), roomInfo.getParty_member(),
                        roomInfo.getThumbnail_photo_path(), roomInfo.getThumbnail_photo_path(),
                        roomInfo.getOrg_photo_path(), roomInfo.getOrg_photo_path(),
                        roomInfo.getRoom_name(), roomInfo.getRoom_name(),
                        roomInfo.getBroadcast_yn(), roomInfo.getBroadcast_yn(),
                        roomInfo.getReadOnlyType(), roomInfo.getReadOnlyType(),
                        roomInfo.getLiveBazaarYn(), roomInfo.getLiveBazaarYn(),
                        roomInfo.getSingleSenderPid(), roomInfo.getSingleSenderPid(),
                        roomInfo.getSingleSenderQid(), roomInfo.getSingleSenderQid(),
                        userSeq, roomInfo.getRoom_no()});

        // The cache copy skips fields that are null or empty, mirroring the keep-on-'' rule used
        // in the SQL above.
        RoomInfo roomInfoLog = Veldaren.instance.getLog().getChatLog(roomInfo.getRoom_no());
        if (roomInfoLog != null) {
            if (!TextUtils.isEmpty(roomInfo.getParty_member())) roomInfoLog.setParty_member(roomInfo.getParty_member());
            if (!TextUtils.isEmpty(roomInfo.getThumbnail_photo_path())) roomInfoLog.setThumbnail_photo_path(roomInfo.getThumbnail_photo_path());
            if (!TextUtils.isEmpty(roomInfo.getOrg_photo_path())) roomInfoLog.setOrg_photo_path(roomInfo.getOrg_photo_path());
            if (!TextUtils.isEmpty(roomInfo.getRoom_name())) roomInfoLog.setRoom_name(roomInfo.getRoom_name());
            if (!TextUtils.isEmpty(roomInfo.getBroadcast_yn())) roomInfoLog.setBroadcast_yn(roomInfo.getBroadcast_yn());
            if (!TextUtils.isEmpty(roomInfo.getReadOnlyType())) roomInfoLog.setReadOnlyType(roomInfo.getReadOnlyType());
            if (!TextUtils.isEmpty(roomInfo.getLiveBazaarYn())) roomInfoLog.setLiveBazaarYn(roomInfo.getLiveBazaarYn());
            if (!TextUtils.isEmpty(roomInfo.getSingleSenderPid())) roomInfoLog.setSingleSenderPid(roomInfo.getSingleSenderPid());
            if (!TextUtils.isEmpty(roomInfo.getSingleSenderQid())) roomInfoLog.setSingleSenderQid(roomInfo.getSingleSenderQid());

            Veldaren.instance.getLog().addMapRoomInfo(roomInfoLog);
        }
    }

    /**
     * Despite the name, it writes active_yn, not block_yn. Empty arguments return before any
     * write.
     */
    public static void updateChatRoomCheckBlock(final String roomNo, final String activeYn) {
        if (TextUtils.isEmpty(roomNo) || TextUtils.isEmpty(activeYn)) return;

        String userSeq = DeviceInfo.getUserSeqKey();

        String whereClause = COLUMNS.USER_SEQ.getName() + "=? and " + COLUMNS.ROOM_NO.getName() + "=?";
        String[] whereArgs = new String[]{userSeq, roomNo};

        DBProvider.update(NAME, new Builder()
                .Active_yn(activeYn)
                .build(), whereClause, whereArgs);
    }


    /**
     * 채팅방의 read_only_type 값을 변경한다
     *
     * @param roomNo
     * @param readOnlyType
     */
    public static void updateChatRoomReadOnlyType(final String roomNo, final String readOnlyType) {
        // An empty readOnlyType keeps the stored value.
        DBProvider.execSQL("update " + NAME + " set " + COLUMNS.READ_ONLY.getName() + " = case when ? = '' then " +
                "" + COLUMNS.READ_ONLY.getName() + " else ? end" +
                " where " + COLUMNS.USER_SEQ.getName() + "=?" +
                " and " + COLUMNS.ROOM_NO.getName() + "=?", new String[]{readOnlyType, readOnlyType, DeviceInfo.getUserSeqKey(), roomNo});

        // Rooms whose number contains livechat are not refreshed in the cache.
        if (!QUtil.safeContains(roomNo, "livechat")) {
            RoomInfo roomInfo = Veldaren.instance.getLog().getChatLog(roomNo);
            //param 에 readOnlyType 값이 정상적으로 있는 경우에만 log 를 업데이트한다.
            if (roomInfo != null && !TextUtils.isEmpty(readOnlyType)) {
                roomInfo.setReadOnlyType(readOnlyType);
                Veldaren.instance.getLog().addMapRoomInfo(roomInfo);
            }
        }
    }


    /**
     * sub message 의 리스트에서 짧은 room_no 를 가져왔을때, 여기로 물어본다.
     *
     * @param shortRoomNoKey
     * @return
     */
    public static String getFullRoomNoByRoomNo(final String shortRoomNoKey) {
        // Expands a short room number by prefix: "INQ12" matches "INQ12345". LIKE in SQLite
        // ignores ASCII case. The loop keeps the last row, so with several matches the last one
        // returned wins, and no match gives "".
        String whereClause = "select room_no from " + NAME + " where room_no like ? and " + COLUMNS.USER_SEQ.getName() + "=?";

        Object roomNoObj = DBProvider.rawQuery(whereClause, new String[]{shortRoomNoKey + "%", DeviceInfo.getUserSeqKey()}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                String roomNo = "";
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        roomNo = cursor.getString(cursor.getColumnIndexOrThrow("room_no"));
                    } while (cursor.moveToNext());
                }

                return roomNo;
            }
        });

        String roomNoStr = "";
        if (roomNoObj != null && roomNoObj instanceof String) roomNoStr = (String) roomNoObj;

        return roomNoStr;
    }


    /**
     * 모든 채팅방의 안읽은수의 총합을 구한다.
     * <p>
     * SUM() 메소드는 NULL 값을 모두 무시함, 단 모든 값이 NULL이면 SUM()은 NULL를 반환함 (0이 반환되지 않음 주의)
     *
     * @return
     */
    public static int getAllNotReadMessageCount() {
        // Sums unread counts over the rooms shown in the main list. The filter mirrors
        // loadMessageLogList's exclusions of kind 8 and of PM, livechat, SF and system-account
        // rooms, but it keeps kinds 1, 2 and 11.
        String userSeq = DeviceInfo.getUserSeqKey();
        String systemAccount = Veldaren.instance.getLog().getSystemAccount();

        StringBuilder query = new StringBuilder();
        // CAST makes numeric text stored in not_read_cnt add up as integers.
        query.append("SELECT SUM(CAST(").append(COLUMNS.NOT_READ_CNT.getName()).append(" AS INTEGER)) AS not_read_count_all FROM ").append(NAME)
                .append(" WHERE ").append(COLUMNS.USER_SEQ.getName()).append(" = ? ")
                .append(" AND ").append(COLUMNS.ROOM_MEMBER.getName()).append(" is not null ")
                .append(" AND (").append(COLUMNS.ROOM_CASE.getName()).append(" is null OR ").append(COLUMNS.ROOM_CASE.getName()).append(" = '' OR ").append(COLUMNS.ROOM_CASE.getName()).append(" " +
                        "!= '8') ")
                .append(" AND ").append(COLUMNS.ROOM_NO.getName()).append(" not like 'PM%' ")
                .append(" AND ").append(COLUMNS.ROOM_NO.getName()).append(" not like 'livechat%' ")
                .append(" AND ").append(COLUMNS.ROOM_NO.getName()).append(" not like 'SF%' ")
                .append(" AND (").append(COLUMNS.SENDER_QID.getName()).append(" is null OR ")
                .append(COLUMNS.SENDER_QID.getName()).append(" = '' OR ")
                .append(COLUMNS.SENDER_QID.getName()).append(" not in (").append(systemAccount).append("))");

        Object resultObj = DBProvider.rawQuery(query.toString(), new String[]{userSeq}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                int allNotReadCount = 0;

                // The sum arrives as a single row, read by its alias.
                if (cursor != null && cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    allNotReadCount = cursor.getInt(cursor.getColumnIndexOrThrow("not_read_count_all"));
                }

                return allNotReadCount;
            }
        });

        int allNoeadCount = 0;
        if (resultObj != null && resultObj instanceof Integer) {
            allNoeadCount = (int) resultObj;
        }

        return allNoeadCount;
    }

    /**
     * 특정 키워드는 안읽은 수의 총합에서 제외시킨다
     *
     * @param roomNoKey
     * @return
     */
    public static int getAllNotReadMessageCount(final String roomNoKey) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String systemAccount = Veldaren.instance.getLog().getSystemAccount();


        StringBuilder query = new StringBuilder();
        query.append("SELECT SUM(CAST(").append(COLUMNS.NOT_READ_CNT.getName()).append(" AS INTEGER)) AS not_read_count_all FROM ").append(NAME)
                .append(" WHERE ").append(COLUMNS.USER_SEQ.getName()).append(" = ? ");
        // The != ? placeholder is added only for a non-empty key, and the bind array below is
        // chosen the same way; the two must stay in step or the argument count will not match.
        if (!TextUtils.isEmpty(roomNoKey)) {
            query.append("AND ").append(COLUMNS.ROOM_NO.getName()).append(" != ?");
        }
        query.append(" AND ").append(COLUMNS.ROOM_MEMBER.getName()).append(" is not null ")
                .append(" AND (").append(COLUMNS.ROOM_CASE.getName()).append(" is null OR ").append(COLUMNS.ROOM_CASE.getName()).append(" = '' OR ").append(COLUMNS.ROOM_CASE.getName()).append(" " +
                        "!= '8') ")
                .append(" AND ").append(COLUMNS.ROOM_NO.getName()).append(" not like 'PM%' ")
                .append(" AND ").append(COLUMNS.ROOM_NO.getName()).append(" not like 'livechat%' ")
                .append(" AND ").append(COLUMNS.ROOM_NO.getName()).append(" not like 'SF%' ")
                .append(" AND ").append(COLUMNS.SENDER_QID.getName()).append(" not in (").append(systemAccount).append(") ");

        // Two arguments are bound when a room is excluded, one otherwise, in the same order as the
        // placeholders.
        Object resultObj = DBProvider.rawQuery(query.toString(), !TextUtils.isEmpty(roomNoKey) ? new String[]{userSeq, roomNoKey} : new String[]{userSeq}, new DBProvider.ExecCursor() {
            /**
             * SQL 구문의 SUM() 메소드는 NULL 값이 있는경우 이를 무시한다.
             * @param cursor
             * @return
             */
            @Override
            public Object execute(Cursor cursor) {
                int allNotReadCount = 0;

                if (cursor != null && cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    try {
                        allNotReadCount = cursor.getInt(cursor.getColumnIndexOrThrow("not_read_count_all"));
                    } catch (Exception e) {
                        Logger.getInstance().log(true, true, Log.INFO, "Veldaren",
                                NAME, e.getLocalizedMessage());
                    }
                }

                return allNotReadCount;
            }
        });

        int allNoeadCount = 0;
        if (resultObj != null && resultObj instanceof Integer) {
            allNoeadCount = (int) resultObj;
        }

        return allNoeadCount;
    }


    /**
     * 파라미터의 그룹키에 해당하는 내용이 있는 채팅방 정보가 있는 경우 해당 채팅방의 정보를 리턴한다.
     *
     * @param groupChatKey
     * @return
     */
    public static RoomInfo getGroupChatByGroupChatKey(final String groupChatKey, final String chatCaseValue) {
        String userSeq = DeviceInfo.getUserSeqKey();

        return getGroupChatByGroupChatKey(groupChatKey, chatCaseValue, userSeq);
    }

    /**
     * Returns the newest room whose member_qids equals the key and whose kind is null or equals
     * chatCaseValue. The orderBy text also carries limit 1, so at most one row comes back.
     */
    public static RoomInfo getGroupChatByGroupChatKey(final String groupChatKey, final String chatCaseValue, String userSeq) {
        String whereClause = ChattingTable.COLUMNS.USER_SEQ.getName() + " = ? and (" + ChattingTable.COLUMNS.ROOM_CASE.getName() + " is null or " + ChattingTable.COLUMNS.ROOM_CASE.getName() + " = ?) and " +
                ChattingTable.COLUMNS.MEMBER_QIDS.getName() + " = ?";

        // The key must be in getGroupChatKey's format, sorted and comma-joined, or an exact match
        // is impossible.
        Object obj = DBProvider.query(ChattingTable.NAME, ChattingTable.COLUMNS.getColumns(), whereClause, new String[]{userSeq, chatCaseValue, groupChatKey},
                ChattingTable.COLUMNS.LAST_MESSAGE_DT.getName() + " desc limit 1", new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {

                RoomInfo returnValue = null;
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    returnValue = new RoomInfo(cursor);
                }

                return returnValue;
            }
        });

        RoomInfo chatGroupInfo = null;
        if (obj != null && obj instanceof RoomInfo) {
            chatGroupInfo = (RoomInfo) obj;
        }

        return chatGroupInfo;
    }

    /**
     * 등록된 채팅방의 정보를 모두 받아온다
     * @return
     */
    public static ArrayList<ChatLogInfo> getChatGroupInfoListForDevelop() {
        // Dumps every room with its messages for developer use. Each room's messages are collected
        // into one ChatLogInfo, following a change in room_no between consecutive rows.
        String userSeq = DeviceInfo.getUserSeqKey();
        // The user key is quoted straight into the SQL. The LEFT JOIN keeps rooms without messages
        // as a single row whose message fields are NULL.
        String query = "SELECT cmas.room_no, cmas.room_name, cmas.party_member, cmas.member_cnt, cmas.chat_case_value, cmas.read_only_type, " +
                "cm.msg, cm.msg_type, cm.sub_msg, cm.create_dt, cm.sender_name, cm.sticker_info " +
                "FROM chat_master AS cmas " +
                "LEFT JOIN chat_message AS cm " +
                "ON cmas.room_no = cm.room_no " +
                "and cm.user_seq = '" + userSeq + "' " +
                "WHERE cmas.user_seq = '" + userSeq + "' " +
                "ORDER BY last_message_dt desc, cm.msg_seq asc";


        return (ArrayList<ChatLogInfo>) DBProvider.rawQuery(query, null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                ArrayList<ChatLogInfo> resultList = new ArrayList<>();
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    ArrayList<MessageInfo> messageInfoList = null;
                    ChatLogInfo currentChatLogInfo = null;
                    String currentRoomNo = "";

                    do {
                        // A new ChatLogInfo starts whenever room_no differs from the previous row,
                        // so the grouping relies on each room's rows being adjacent in the result
                        // order.
                        if (!QUtil.safeEqual(currentRoomNo, cursor.getString(cursor.getColumnIndex("room_no")))) {
                            currentChatLogInfo = new ChatLogInfo();
                            currentChatLogInfo.setRoomNo(cursor.getString(cursor.getColumnIndex("room_no")));
                            currentChatLogInfo.setRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                            currentChatLogInfo.setPartyMember(cursor.getString(cursor.getColumnIndex("party_member")));
                            currentChatLogInfo.setMemberCount(cursor.getString(cursor.getColumnIndex("member_cnt")));
                            currentChatLogInfo.setChatCaseValue(cursor.getString(cursor.getColumnIndex("chat_case_value")));
                            currentChatLogInfo.setReadOnlyType(cursor.getString(cursor.getColumnIndex("read_only_type")));
                            resultList.add(currentChatLogInfo);

                            currentRoomNo = currentChatLogInfo.getRoomNo();
                            messageInfoList = new ArrayList<>();
                        }

                        // The list is non-null from the first row on, so every row adds one
                        // MessageInfo. A room with no messages still gets one entry whose fields
                        // are null.
                        if(messageInfoList != null) {
                            MessageInfo messageInfo = new MessageInfo();
                            messageInfo.setMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg")));
                            messageInfo.setMsg_type(cursor.getString(cursor.getColumnIndexOrThrow("msg_type")));
                            messageInfo.setSub_msg(cursor.getString(cursor.getColumnIndexOrThrow("sub_msg")));
                            messageInfo.setCreate_dt(cursor.getString(cursor.getColumnIndexOrThrow("create_dt")));
                            messageInfo.setSender_name(cursor.getString(cursor.getColumnIndexOrThrow("sender_name")));
                            messageInfo.setStickerInfo(cursor.getString(cursor.getColumnIndexOrThrow("sticker_info")));

                            messageInfoList.add(messageInfo);
                            currentChatLogInfo.setMessageInfoList(messageInfoList);
                        }

                    } while (cursor.moveToNext());
                }

                return resultList;
            }
        });
    }

    /**
     * Rebuilds the cached inquiry list from rooms of kind '2', newest first. Each room needs one
     * more query through MessageTable for its message preview.
     */
    public static void loadMyInquiryLogList(final VeldarenLog veldarenLog) {
        String userSeq = DeviceInfo.getUserSeqKey();
        final String query = "SELECT " + COLUMNS.ROOM_NO.getName()  +
                ", " + COLUMNS.ROOM_MEMBER.getName() + " " +
                ", " + COLUMNS.LAST_MESSAGE_DT.getName() +
                ", " + COLUMNS.NOT_READ_CNT.getName() +
                ", " + COLUMNS.ROOM_CASE.getName() +
                ", " + COLUMNS.FROM_CUST_NO.getName() +
                ", " + COLUMNS.QM_IMAGE.getName() +
                ", " + COLUMNS.INQUIRY_NO.getName() +
                ", " + COLUMNS.INQUIRY_TYPE.getName() +
                ", " + COLUMNS.MINISHOP_URL.getName() +
                ", " + COLUMNS.ORDER_INFO_URL.getName() +
                ", " + COLUMNS.READ_ONLY.getName() +
                ", " + COLUMNS.LOCAL_LAST_MESSAGE_DT.getName() +

                " FROM " + NAME +
                " WHERE " + COLUMNS.USER_SEQ.getName() + " = ? " +
                " AND " + COLUMNS.ROOM_CASE.getName() + " = '2' " +
                " AND " + COLUMNS.ROOM_MEMBER.getName() + " is not null " +
                " ORDER BY " + COLUMNS.LAST_MESSAGE_DT.getName() + " desc";

        DBProvider.rawQuery(query, new String[]{userSeq}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        InquiryGroupInfo inqInfo = new InquiryGroupInfo();
                        inqInfo.setRoom_no(cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.ROOM_NO.getName())));
                        inqInfo.setParty_member(cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.ROOM_MEMBER.getName())));
                        inqInfo.setNot_read_cnt(cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.NOT_READ_CNT.getName())));
                        inqInfo.setLast_message_dt(cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.LAST_MESSAGE_DT.getName())));

                        // 문의방에 보여지는 첫번째, 두번째 message 정보
                        // Message LIST에서 첫번째, 두번째 message 정보를 직접 설정한다
                        boolean isSettedMessage = false;
                        // One message query per room, so the cost grows with the number of inquiry
                        // rooms.
                        ArrayList<MessageInfo> messageList = MessageTable.getInquiryMessageInfoList(inqInfo.getRoom_no());
                        if (messageList != null && messageList.size() > 0) {
                            int listIndex = 0;
                            for (MessageInfo messageInfo : messageList) {
                                // The first message fills msg and its side, with received messages
                                // on the left. Every later message overwrites msg2, so with three
                                // messages msg is the first and msg2 is the third.
                                if (listIndex == 0) {
                                    inqInfo.setMsg(messageInfo.getMsg());
                                    if (MessageInfo.FLAG.RECEIVE.is(messageInfo.getMsg_type())) {
                                        inqInfo.setMsg1Left(true);
                                    } else {
                                        inqInfo.setMsg1Left(false);
                                    }

                                    listIndex++;
                                } else {
                                    inqInfo.setMsg2(messageInfo.getMsg());
                                    if (MessageInfo.FLAG.RECEIVE.is(messageInfo.getMsg_type())) {
                                        inqInfo.setMsg2Left(true);
                                    } else {
                                        inqInfo.setMsg2Left(false);
                                    }
                                }
                            }

                            isSettedMessage = true;
                        }

                        // 판매자와의 채팅방인 경우에는 해당 Room의 message값이 있는 경우에만 LIST ADD한다
                        if (isSettedMessage) {
                            // Sort is turned off before each add, and only rooms that have at
                            // least one message are added.
                            VeldarenLog.LogType.INQUIRY.setIsSort(false);
                            veldarenLog._addMyInquiryInfo(inqInfo);
                        }

                    } while (cursor.moveToNext());
                }

                // The inquiry list is marked loaded even when no rows were found.
                VeldarenLog.LogType.INQUIRY.setIsLoaded(true);

                return null;
            }
        });
    }

    /**
     * 채팅방 포그라운드 푸시 받을지 여부
     */
    public static void updateAlarmOnOff(final String roomNo, final boolean isAlarmOn) {
        // Stores 'Y' or 'N' for the room and mirrors it into the cached room when one exists.
        String userSeq = DeviceInfo.getUserSeqKey();

        String alarmOnOffYn = "N";
        if (isAlarmOn) alarmOnOffYn = "Y";

        String whereClause = ChattingTable.COLUMNS.USER_SEQ.getName() + "=? and " + ChattingTable.COLUMNS.ROOM_NO.getName() + "=?";
        String[] whereArgs = new String[]{userSeq, roomNo};

        DBProvider.update(ChattingTable.NAME, new Builder()
                .Alarm_on_off_yn(alarmOnOffYn)
                .build(), whereClause, whereArgs);

        RoomInfo roomInfo = Veldaren.instance.getLog().getChatLog(roomNo);
        if (roomInfo != null) {
            roomInfo.setAlarm_on_off_yn(alarmOnOffYn);
            Veldaren.instance.getLog().addMapRoomInfo(roomInfo);
        }
    }

    /**
     * 채팅방 자동저장 시간 여부
     */
    public static void updateMsgSaveTime(final String roomNo, final String time) {
        // The time string is stored as given; getMsgSaveTimeRoomNo later ignores '' and '0'.
        String userSeq = DeviceInfo.getUserSeqKey();

        String whereClause = ChattingTable.COLUMNS.USER_SEQ.getName() + "=? and " + ChattingTable.COLUMNS.ROOM_NO.getName() + "=?";
        String[] whereArgs = new String[]{userSeq, roomNo};

        DBProvider.update(ChattingTable.NAME, new Builder()
                .messageSaveTime(time)
                .build(), whereClause, whereArgs);

        RoomInfo roomInfo = Veldaren.instance.getLog().getChatLog(roomNo);
        if (roomInfo != null) {
            roomInfo.setMessageSaveTime(time);
            Veldaren.instance.getLog().addMapRoomInfo(roomInfo);
        }
    }

    /**
     * The database always receives blockYn, but the cached room changes only when blockYn is
     * non-empty; it is re-added either way.
     */
    public static void updateChatBlockYn(final String roomNo, final String blockYn) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String whereClause = ChattingTable.COLUMNS.USER_SEQ.getName() + " = ? and "  +
                ChattingTable.COLUMNS.ROOM_NO.getName() + " = ?";
        String[] whereArgs = new String[]{userSeq, roomNo};

        DBProvider.update(ChattingTable.NAME, new Builder()
                .Block_yn(blockYn)
                .build(), whereClause, whereArgs);

        RoomInfo roomInfo = Veldaren.instance.getLog().getChatLog(roomNo);
        if (roomInfo != null) {

            if (!TextUtils.isEmpty(blockYn)) roomInfo.setBlock_yn(blockYn);

            Veldaren.instance.getLog().addMapRoomInfo(roomInfo);
        }
    }

    /**
     * 채팅방명 변경하기
     */
    public static void updateChatRoomName(final String roomNo, final String roomName) {
        // Also sets room_name_change_yn to 'Y', which makes updateChatRoomMemberInfo keep this
        // name from then on.
        String userSeq = DeviceInfo.getUserSeqKey();

        String whereClause = ChattingTable.COLUMNS.USER_SEQ.getName() + " = ? and "  +
                ChattingTable.COLUMNS.ROOM_NO.getName() + " = ?";
        String[] whereArgs = new String[]{userSeq, roomNo};

        // written before returning: the rename dialog reloads the room from the table at once
        DBProvider.updateSync(ChattingTable.NAME, new Builder()
                .Room_name(roomName)
                .Room_name_change_yn("Y")
                .build(), whereClause, whereArgs);

        // Only the name is mirrored into the cache; the change flag lives in the database alone.
        RoomInfo roomInfo = Veldaren.instance.getLog().getChatLog(roomNo);
        if (roomInfo != null) {
            roomInfo.setRoom_name(roomName);
            Veldaren.instance.getLog().addMapRoomInfo(roomInfo);
        }
    }

    /**
     * 채팅방 pin 요청
     */
    public static void updateChatPinDate(final String roomNo, final String timeMillis) {
        // timeMillis is stored as text, and list queries sort pinned rooms by it descending.
        String userSeq = DeviceInfo.getUserSeqKey();

        String whereClause = ChattingTable.COLUMNS.USER_SEQ.getName() + " = ? and "  +
                ChattingTable.COLUMNS.ROOM_NO.getName() + " = ?";
        String[] whereArgs = new String[]{userSeq, roomNo};

        DBProvider.update(ChattingTable.NAME, new Builder()
                .pinDate(timeMillis)
                .build(), whereClause, whereArgs);

        RoomInfo roomInfo = Veldaren.instance.getLog().getChatLog(roomNo);
        if (roomInfo != null) {
            roomInfo.setPinDate(timeMillis);
            Veldaren.instance.getLog().addMapRoomInfo(roomInfo);
        }
    }

    /**
     * Generic single-column update. The column name is used as the ContentValues key, so it must
     * be a real chat_master column.
     */
    public static void updateChatGroupInfo(final String columName, final String value, final String roomNo) {
        try {
            String userSeq = DeviceInfo.getUserSeqKey();

            ContentValues updateValues = new ContentValues();
            updateValues.put(columName, value);

            String whereClause = ChattingTable.COLUMNS.USER_SEQ.getName() + " = ? and " + ChattingTable.COLUMNS.ROOM_NO.getName() + " = ?";
            String[] whereArgs = new String[]{userSeq, roomNo};

            DBProvider.update(ChattingTable.NAME, updateValues, whereClause, whereArgs);

            // Only the wallpaper, last input message and read-only columns are mirrored into the
            // cached room; for any other column the cached room is re-added unchanged.
            RoomInfo roomInfo = Veldaren.instance.getLog().getChatLog(roomNo);
            if (roomInfo != null) {
                if (QUtil.safeEqual(columName, COLUMNS.WALLPAPER.getName())) {
                    roomInfo.setWallpaper_name(value);
                } else if (QUtil.safeEqual(columName, COLUMNS.LAST_INPUT_MESSAGE.getName())) {
                    roomInfo.setLast_input_message(value);
                } else if (QUtil.safeEqual(columName, COLUMNS.READ_ONLY.getName())) {
                    roomInfo.setReadOnlyType(value);
                }

                Veldaren.instance.getLog().addMapRoomInfo(roomInfo);
            }
        } catch (Exception e) {
            // Failures are reported to Crashlytics and printed, not rethrown.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * 특정 roomNo에 해당하는 QM 정보값 업데이트하기
     */
    public static void updateChatGroupQmInfo(final String roomNo, final RoomInfo roomInfo, String userSeq) {
        // Only non-empty QM fields are added, so empty ones keep their stored values.
        Builder dbValues = new Builder();
        if (!TextUtils.isEmpty(roomInfo.getFromCustNo())) dbValues.FromCustNo(roomInfo.getFromCustNo());
        if (!TextUtils.isEmpty(roomInfo.getQmImageURL())) dbValues.QmImageURL(roomInfo.getQmImageURL());
        if (!TextUtils.isEmpty(roomInfo.getInquiryNo())) dbValues.InquiryNo(roomInfo.getInquiryNo());
        if (!TextUtils.isEmpty(roomInfo.getInquiryType())) dbValues.InquiryType(roomInfo.getInquiryType());
        if (!TextUtils.isEmpty(roomInfo.getOrderInfoURL())) dbValues.OrderInfoURL(roomInfo.getOrderInfoURL());
        if (!TextUtils.isEmpty(roomInfo.getMinishopURL())) dbValues.MinishopURL(roomInfo.getMinishopURL());
        if (!TextUtils.isEmpty(roomInfo.getQpayNego())) dbValues.QpayNego(roomInfo.getQpayNego());

        String whereClause = ChattingTable.COLUMNS.USER_SEQ.getName() + " = ? and " + ChattingTable.COLUMNS.ROOM_NO.getName() + " = ?";
        String[] whereArgs = new String[]{userSeq, roomNo};

        DBProvider.update(ChattingTable.NAME, dbValues.build(), whereClause, whereArgs);

        // The passed object replaces the cached room whole, and a cache failure is ignored.
        try {
            Veldaren.instance.getLog().addMapRoomInfo(roomInfo);
        } catch (Exception e) {

        }
    }


    /**
     * Sets one column across rooms. The wallpaper takes a user-scoped raw update plus a cache
     * refresh, while any other column goes through an unfiltered update.
     */
    public static void updateChatGroupInfoList(final String columName, final String value) {
        String userSeq = DeviceInfo.getUserSeqKey();

        // The room list is read before the write, so the cache refresh covers the rooms that
        // existed at that moment.
        final ArrayList<RoomInfo> chatGroupList = getChatGroupInfoList();

        ContentValues values = new ContentValues();
        values.put(columName, value);

        if (QUtil.safeEqual(columName, COLUMNS.WALLPAPER.getName())) {
            // 배경화면은 chat_master 테이블과 함께 메모리의 채팅방 정보도 갱신한다
            String sql = "update " + NAME + " set " + COLUMNS.WALLPAPER.getName() + " = ?" +
                    " where " + COLUMNS.USER_SEQ.getName() + " = ? " +
                    " and " + COLUMNS.ROOM_CASE.getName() + " != ?";

            // Updates the current user's rooms whose kind is not '8'. Because NULL != '8' is not
            // true, rows with a NULL kind are not updated either.
            DBProvider.execSQL(sql, new String[]{value, userSeq, "8"});
            // A room missing from the cache makes getChatLog yield nothing; the call on it throws
            // and is swallowed, and the loop moves on.
            if (chatGroupList != null) {
                for (RoomInfo roomInfo : chatGroupList) {
                    try {
                        RoomInfo logRoomInfo = Veldaren.instance.getLog().getChatLog(roomInfo.getRoom_no());
                        logRoomInfo.setWallpaper_name(value);

                        Veldaren.instance.getLog().addMapRoomInfo(logRoomInfo);
                    } catch(Exception e){}
                }
            }
        } else {
            // Null where arguments update every row in the table for all users, and the cache is
            // not refreshed.
            DBProvider.update(ChattingTable.NAME, values, null, null);
        }
    }


    /**
     * 채팅 자동 저장 시간이 등록된 방 정보 가져오기
     *
     * @return
     */
    public static ArrayList<MessageSaveReceiver.CheckedRoom> getMsgSaveTimeRoomNo() {
        // Returns room number and save time for the current user's rooms with a save time set. The
        // <> tests also drop NULL rows, since a comparison with NULL is not true.
        String query = "SELECT " + COLUMNS.ROOM_NO.getName() + ", " + COLUMNS.MSG_SAVE_TIME.getName() + " " +
                " FROM " + NAME +
                " WHERE " + COLUMNS.USER_SEQ.getName() + " = ? " +
                " AND " + COLUMNS.MSG_SAVE_TIME.getName() + " <> '' AND " + COLUMNS.MSG_SAVE_TIME.getName() + " <> '0' " + " " ;

        String userSeq = DeviceInfo.getUserSeqKey();
        return (ArrayList<MessageSaveReceiver.CheckedRoom>) DBProvider.rawQuery(query, new String[] {userSeq}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                ArrayList<MessageSaveReceiver.CheckedRoom> rooms = new ArrayList<>();
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        MessageSaveReceiver.CheckedRoom room = new MessageSaveReceiver.CheckedRoom();
                        room.setRoomNo(cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.ROOM_NO.getName())));
                        room.setSaveTime(cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.MSG_SAVE_TIME.getName())));
                        rooms.add(room);
                    } while (cursor.moveToNext());
                }
                return rooms;
            }
        });
    }


    /**
     * 안 읽은 메시지가 있는 채팅방 리스트 (chat_case_value 8, PM 방 제외)
     * @return
     */
    public static ArrayList<RoomInfo> getNotReadChatList() {
        String query = "SELECT * " +
                " FROM " + NAME +
                " WHERE " + COLUMNS.USER_SEQ.getName() + " = ? " +
                " AND " + COLUMNS.NOT_READ_CNT.getName() + " > 0" +
                " AND (" + COLUMNS.ROOM_CASE.getName() + " is null OR " + COLUMNS.ROOM_CASE.getName() + " = '' OR " +
                COLUMNS.ROOM_CASE.getName() + " != '8')" +
                " AND " + COLUMNS.ROOM_NO.getName() + " not like 'PM%' ";

        String userSeq = DeviceInfo.getUserSeqKey();
        // Negative counts, which updateChatRoomNotReadCount can leave after a decrement from 0,
        // fail the > 0 test and are left out.
        return (ArrayList<RoomInfo>) DBProvider.rawQuery(query, new String[]{userSeq}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                ArrayList<RoomInfo> list = new ArrayList<>();
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        RoomInfo room = new RoomInfo(cursor);
                        list.add(room);
                    } while (cursor.moveToNext());
                }
                return list;
            }
        });
    }

    /**
     * Upgrade step that moves chat_message rows of matching rooms to a new room number of 'PM'
     * followed by the sender qid. It runs before the version-53 rewrite of chat_master because it
     * selects rooms by their old room_no values.
     */
    private static void checkPromotion(SupportSQLiteDatabase db) {
        // Selects rows with read_only_type 1, read as '1' against the TEXT column, that are not
        // already PM rooms and whose sender is not one of the two fixed qids.
        String promotionCondition = COLUMNS.READ_ONLY.getName() + " = 1" +
                " AND " + COLUMNS.ROOM_NO.getName() + " NOT LIKE 'PM%'" +
                " AND " + COLUMNS.SENDER_QID.getName() + " NOT IN ('19526510191','19526599191')";

        Cursor cursor = db.query("SELECT " + COLUMNS.ROOM_NO.getName() + " FROM " + NAME + " WHERE " + promotionCondition);
        try {
            String whereIn = "";
            ArrayList<String> roomNos = new ArrayList<>();
            if (cursor.moveToFirst()) {
                HashMap<String, Integer> cursorMap = new HashMap<>();
                String[] columnNames = cursor.getColumnNames();

                for (String columnName : columnNames) {
                    cursorMap.put(columnName, cursor.getColumnIndex(columnName));
                }

                do {
                    if (!TextUtils.isEmpty(whereIn)) {
                        whereIn += ",";
                    }
                    // One placeholder per room: three rooms give "?,?,?".
                    whereIn += "?";
                    roomNos.add(cursor.getString(cursorMap.get(COLUMNS.ROOM_NO.getName())));
                } while (cursor.moveToNext());
            }

            // With no rooms the list is empty and IN () matches nothing, so the update below
            // changes no rows.
            String whereCondition = "room_no IN (" + whereIn + ")";
            // Each message takes its own sender_qid in the new number, so messages from different
            // senders in one old room end up under different PM numbers.
            db.execSQL("UPDATE chat_message SET room_no = 'PM' || sender_qid WHERE " + whereCondition, roomNos.toArray());
        } catch (Exception e) {
            DBProvider.printLog(e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Upgrade step that renumbers inquiry rooms. Each room's new number is "INQ" followed by the
     * buyer's and then the seller's customer number, and chat_message and chat_master rows are
     * moved to it.
     */
    private static void updateInquiryRoom(SupportSQLiteDatabase db) {
        // First builds a map from each local user_seq to that user's cust_no; the cursor is closed
        // before the next query reuses the variable.
        Cursor cursor = db.query("SELECT user_seq, cust_no FROM user_master");
        HashMap<String, String> userMap = new HashMap<>();
        try {
            if (cursor.moveToFirst()) {
                HashMap<String, Integer> cursorMap = new HashMap<>();
                String[] columnNames = cursor.getColumnNames();

                for (String columnName : columnNames) {
                    cursorMap.put(columnName, cursor.getColumnIndex(columnName));
                }

                do {
                    // user_seq is read as an int and turned back into text so it matches the keys
                    // built from chat_master rows below.
                    userMap.put(String.valueOf(cursor.getInt(cursorMap.get("user_seq"))), cursor.getString(cursorMap.get("cust_no")));
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            DBProvider.printLog(e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // select
        String[] projection = new String[]{
                COLUMNS.ROOM_NO.getName(), COLUMNS.FROM_CUST_NO.getName(), COLUMNS.ROOM_CASE.getName(), COLUMNS.USER_SEQ.getName(), COLUMNS.QPAY_INFO.getName(),};
        String whereCondition = COLUMNS.ROOM_NO.getName() + " LIKE 'INQ%'";
        // Newest rooms come first, so when two old rooms produce the same new number, the newest
        // one is kept.
        String orderBy = COLUMNS.LAST_MESSAGE_DT.getName() + " DESC";
        cursor = db.query("SELECT " + TextUtils.join(",", projection) + " " +
                "FROM " + NAME + " " +
                "WHERE " + whereCondition + " " +
                "ORDER BY " + orderBy);
        try {
            HashMap<String, String> roomNoMap = new HashMap<>();
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                HashMap<String, Integer> cursorMap = new HashMap<>();
                String[] columnNames = cursor.getColumnNames();
                for (String columnName : columnNames) {
                    cursorMap.put(columnName, cursor.getColumnIndex(columnName));
                }

                do {
                    String oldRoomNo = cursor.getString(cursorMap.get(ChattingTable.COLUMNS.ROOM_NO.getName()));
                    String inquiryNo = cursor.getString(cursorMap.get(ChattingTable.COLUMNS.FROM_CUST_NO.getName()));
                    String roomCase = cursor.getString(cursorMap.get(COLUMNS.ROOM_CASE.getName()));
                    String userSeq = String.valueOf(cursor.getInt(cursorMap.get(COLUMNS.USER_SEQ.getName())));
                    String qpayNegoJson = cursor.getString(cursorMap.get(COLUMNS.QPAY_INFO.getName()));

                    String buyerCustNo;
                    String sellerCustNo;
                    // For TO_BUYER rooms the local user is the seller and the other side's number
                    // comes from the decrypted from_cust_no; otherwise the roles swap.
                    if (RoomInfo.Type.TO_BUYER.is(roomCase)) {
                        sellerCustNo = userMap.get(userSeq);
                        // The stored value is URL-decoded with StringUtil's sytadorUrlDecode and
                        // then decrypted with the fixed key given here.
                        buyerCustNo = CryptDES.decrypt(StringUtil.INSTANCE.sytadorUrlDecode(inquiryNo), "g9kt.1nc");
                    } else {
                        buyerCustNo = userMap.get(userSeq);
                        sellerCustNo = CryptDES.decrypt(StringUtil.INSTANCE.sytadorUrlDecode(inquiryNo), "g9kt.1nc");
                    }

                    String newRoomNo = "INQ" + buyerCustNo + sellerCustNo;
                    String setCondition = ChattingTable.COLUMNS.ROOM_NO.getName() + " = ?";
                    String whereCondition2 = ChattingTable.COLUMNS.ROOM_NO.getName() + " like ?";

                    // Messages move to the new number for every old room, including duplicates
                    // that are deleted below, so all their messages end up under one room.
                    db.execSQL("UPDATE chat_message SET " + setCondition + " WHERE " + whereCondition2, new Object[]{newRoomNo, oldRoomNo});
                    // The first old room reaching a new number is renamed; every later one is
                    // deleted.
                    if (roomNoMap.get(newRoomNo) == null) {
                        String queryForQpayNegoInfo = "";
                        Object[] updateArgs = new Object[]{newRoomNo, oldRoomNo};
                        try {
                            // With qpay_nego_info NULL, Gson returns null and setPreRoomNo throws.
                            // The catch keeps the two-argument form, so only room_no is updated.
                            QpayNegoInfo qpayNegoInfo = new Gson().fromJson(qpayNegoJson, QpayNegoInfo.class);
                            qpayNegoInfo.setPreRoomNo(oldRoomNo);
                            String qpayNegoInfoJson = qpayNegoInfo.getJsonString();
                            queryForQpayNegoInfo = ", " + COLUMNS.QPAY_INFO.getName() + " = ? ";
                            updateArgs = new Object[]{newRoomNo, qpayNegoInfoJson, oldRoomNo};
                        } catch (Exception e) {

                        }

                        // update
                        db.execSQL("UPDATE " + NAME + " " +
                                "SET " + setCondition + " " +
                                queryForQpayNegoInfo +
                                "WHERE " + whereCondition2, updateArgs);
                        roomNoMap.put(newRoomNo, newRoomNo);
                    } else {
                        // The chat_master row of a duplicate old room is removed, since its
                        // messages were already moved.
                        db.execSQL("DELETE FROM " + NAME + " WHERE " + whereCondition2, new Object[]{oldRoomNo});
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            DBProvider.printLog(e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * 이전 user_seq 인덱스를 한번만 삭제한다
     */
    public static void checkIndex() {
        // A preference flag makes this index drop happen once per install; the version-66 upgrade
        // step drops the same index by name.
        if (!SharedPreferenceManager.getInstance().isCheckUpdateChatIndex()) {
            DBProvider.execSQL("DROP INDEX chat_master__user_seq__index", null);

            SharedPreferenceManager.getInstance().setUpdateChatIndex(true);
        }
    }

    /**
     * Builds the CREATE TABLE column list from COLUMNS and then creates the indexes.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        String querySql = "";

        for (ChattingTable.COLUMNS columns : ChattingTable.COLUMNS.values()) {
            // Example for ROOM_NO: "room_no TEXT" then " NOT NULL " then " DEFAULT ''", followed
            // by ", ".
            querySql += columns.getName() + " " + columns.getType();

            // user_seq and room_no are NOT NULL because they form the primary key.
            if (columns.getName().equals(COLUMNS.USER_SEQ.getName()) || columns.getName().equals(COLUMNS.ROOM_NO.getName())) {
                querySql += " NOT NULL ";
            }

            // Every INTEGER column gets DEFAULT 0 whatever its defaultVal; TEXT columns get their
            // quoted default, or no clause for null.
            if (columns.getType().equals("INTEGER")) {
                querySql += " DEFAULT " + 0;
            } else {
                querySql += columns.getDefaultVal() == null ? "" : " DEFAULT '" + columns.getDefaultVal() + "'";
            }

            // querySql is non-empty after the first append, so a comma follows every column, which
            // the PRIMARY KEY clause added after the loop needs.
            if (!TextUtils.isEmpty(querySql)) {
                querySql += ", ";
            }
        }

        querySql = "CREATE TABLE IF NOT EXISTS " + NAME + "( " + querySql + " " +
                "PRIMARY KEY (user_seq, room_no) " +
                ");";
        DBProvider.execSQL(db, querySql);

        // Indexes are created after the table, since they reference its columns.
        DBProvider.execSQL(db, CREATE_ROOM_KEY_INDEX);
        DBProvider.execSQL(db, CREATE_SINGLE_ROOM_INDEX_QID);
        DBProvider.execSQL(db, CREATE_SINGLE_ROOM_INDEX_CHAT_CASE);
        DBProvider.execSQL(db, CREATE_SINGLE_ROOM_INDEX_MEMBER_QIDS);
        DBProvider.execSQL(db, CREATE_ROOM_INDEX);
    }

    /**
     * Each step is gated by oldVersion < N and runs in file order, so a database at version 40
     * runs every step from 41 onward. Later steps may depend on columns or data produced by
     * earlier ones.
     */
    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 34) {
            // Removes rows with an empty room number before later steps work with room numbers.
            DBProvider.execSQL(db, "DELETE FROM " + NAME + " WHERE " + COLUMNS.ROOM_NO.getName() + " = ''");
        }

        if (oldVersion < 35) {
            ArrayList<RoomInfo> roomInfoList = null;

            // The member_qids column has to exist before the rooms are read back and their keys
            // written into it.
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + COLUMNS.MEMBER_QIDS.getName() + " TEXT DEFAULT ''");
            roomInfoList = getChatGroupInfoList(db);
            if (roomInfoList != null && roomInfoList.size() > 0)
                ChattingTable.updateChatRoomMemberQids(db, roomInfoList);
        }

        if (oldVersion < 38) {

            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + COLUMNS.LAST_SUB_MESSAGE.getName() + " TEXT DEFAULT ''");
        }

        if (oldVersion < 39) {

            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + COLUMNS.LAST_SECRET_MESSAGE.getName() + " TEXT DEFAULT ''");
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + COLUMNS.LAST_SENDER_QID.getName() + " TEXT DEFAULT ''");
        }

        if (oldVersion < 41) {
            DBProvider.execSQL(db, "ALTER TABLE " + NAME + " ADD COLUMN " + COLUMNS.CALLEE_QID.getName() + " TEXT DEFAULT ''");
        }

        if (oldVersion < 42) {
            DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " +
                    ChattingTable.COLUMNS.LOCAL_LAST_MESSAGE_DT.getName() + " TEXT DEFAULT ''");
        }

        if (oldVersion < 45) {
            DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " + ChattingTable.COLUMNS.BROADCAST_YN.getName() + " TEXT DEFAULT ''");
            // alterColumnIfNotExist is used where an earlier step may already have added the
            // column; a plain ADD COLUMN on an existing column raises an error.
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.CALLEE_QID.getName());
        }

        if (oldVersion < 46) {
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.BROADCAST_YN.getName());
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.LOCAL_LAST_MESSAGE_DT.getName());

            // Plain ADD COLUMN with the same defaults the enum declares, 'Y' for alarm and 'N' for
            // block.
            DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " + ChattingTable.COLUMNS.ALARM_YN.getName() + " TEXT DEFAULT 'Y'");
            DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " + ChattingTable.COLUMNS.BLOCK_YN.getName() + " TEXT DEFAULT 'N'");
        }

        if (oldVersion < 47) {
            DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " + ChattingTable.COLUMNS.ROOM_NAME_CHANGE_YN.getName() + " TEXT DEFAULT 'N'");
        }

        if (oldVersion < 49) {
            DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " + ChattingTable.COLUMNS.QPAY_INFO.getName() + " TEXT");
        }

        if (oldVersion < 50) {
            DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " + ChattingTable.COLUMNS.LAST_INPUT_MESSAGE.getName() + " TEXT DEFAULT ''");
            DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " + ChattingTable.COLUMNS.WALLPAPER.getName() + " TEXT DEFAULT ''");
        }

        if (oldVersion < 51) {
            DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " + ChattingTable.COLUMNS.ROOM_SEQ.getName() + " TEXT ");
        }

        if (oldVersion < 52) {
            DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " + ChattingTable.COLUMNS.BAZAAR_YN.getName() + " TEXT DEFAULT ''");
        }

        if (oldVersion < 53) {
            //1. 기존 채팅내역 room_no 를 PM 으로 변경
            checkPromotion(db);
            //2. single_sender_qid 별로 room_no PM으로 치환
            String query = "UPDATE " + ChattingTable.NAME + " SET " +
                    ChattingTable.COLUMNS.ROOM_NO.getName() + " = 'PM' || " + ChattingTable.COLUMNS.SENDER_QID.getName() +
                    " WHERE " + ChattingTable.COLUMNS.READ_ONLY.getName() + " = 1 AND " + ChattingTable.COLUMNS.SENDER_QID.getName() + " NOT IN ('19526510191','19526599191')";
            // Renames the chat_master rows selected by the same condition as checkPromotion. It
            // has to come after that call, because checkPromotion finds the rooms by their old
            // numbers.
            DBProvider.execSQL(db, query);
        }

        if (oldVersion < 54) {
            // Each add is in its own try, so an error such as a column that already exists does
            // not stop the next one.
            try {
                DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.BAZAAR_YN.getName());
            } catch (Exception e) {

            }

            try {
                DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.ROOM_SEQ.getName());
            } catch (Exception e) {

            }


            try {
                DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.BROADCAST_YN.getName());
            } catch (Exception e) {

            }

            // Both adds share one try, so if the alarm column add throws, the block column add is
            // not attempted.
            try {
                DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " + ChattingTable.COLUMNS.ALARM_YN.getName() + " TEXT DEFAULT 'Y'");
                DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " + ChattingTable.COLUMNS.BLOCK_YN.getName() + " TEXT DEFAULT 'N'");
            } catch (Exception e) {

            }
        }

        if (oldVersion < 55) {
            DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " + ChattingTable.COLUMNS.SQUARE_OWNER_YN.getName() + " TEXT DEFAULT ''");
            DBProvider.execSQL(db, "ALTER TABLE " + ChattingTable.NAME + " ADD COLUMN " + ChattingTable.COLUMNS.ZONE_CD.getName() + " TEXT DEFAULT ''");
        }

        if (oldVersion < 57) {
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.SQUARE_OWNER_YN.getName());
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.BAZAAR_YN.getName());
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.ZONE_CD.getName());
        }

        if (oldVersion < 58) {
            // Renumbers inquiry rooms and their messages before ensuring the zone_cd column
            // exists.
            updateInquiryRoom(db);
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.ZONE_CD.getName());
        }

        if (oldVersion < 60) {
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.CHANGE_DT.getName());
        }

        if (oldVersion < 61) {
            DBProvider.execSQL(db, "DELETE FROM " + ChattingTable.NAME + " WHERE " + COLUMNS.ROOM_NO.getName() + " LIKE 'veldaren://%' ");
        }


        if (oldVersion < 66) {
            // Drops the old user_seq index by name, the same index checkIndex drops once per
            // install.
            DBProvider.execSQL(db, "DROP INDEX chat_master__user_seq__index");
        }

        if (oldVersion < 68) {
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.MEDIA_INFO.getName());
        }

        if (oldVersion < 70) {
            // Adds the new indexes and recreates the single-room index after dropping it by name.
            DBProvider.execSQL(db, CREATE_ROOM_INDEX);

            DBProvider.execSQL(db, "DROP INDEX chat_master_single_room_index");
            DBProvider.execSQL(db, CREATE_SINGLE_ROOM_INDEX_QID);

            DBProvider.execSQL(db, CREATE_SINGLE_ROOM_INDEX_CHAT_CASE);
            DBProvider.execSQL(db, CREATE_SINGLE_ROOM_INDEX_MEMBER_QIDS);

            // Marks livechat rooms as kind '8'. Rows whose kind is NULL do not pass != '8' and
            // keep NULL.
            String query = "UPDATE " + ChattingTable.NAME + " " +
                    "SET " + ChattingTable.COLUMNS.ROOM_CASE.getName() + " = '8' " +
                    "where " + ChattingTable.COLUMNS.ROOM_CASE.getName() + " != '8' and " + ChattingTable.COLUMNS.ROOM_NO.getName() + " like 'livechat%'";

            DBProvider.execSQL(db, query);
        }

        if (oldVersion < 76) {
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.LAST_MESSAGE_SQUARE_ROOM_NO.getName());
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.SELLER_TYPE.getName());
        }

        if (oldVersion < 77) {
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.OWNER_QID.getName());
        }

        if (oldVersion < 86) {
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.LAST_MSG_INFO.getName());
        }

        if (oldVersion < 87) {
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.FOLLOW_YN.getName());
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.CREW_YN.getName());
        }

        if (oldVersion < 89) {
            // 2019.04.24. 09:30 ~ 2019.04.29. 15:00 사이에 생성된 PM 메시지가 있는 방을 삭제한다
            long error_Start_time = 0;
            long error_End_time = 0;
            // SimpleDateFormat without a zone parses both fixed timestamps in the device's default
            // time zone, so the millisecond bounds depend on that zone. If a parse fails, that
            // bound stays 0.
            SimpleDateFormat dateForm = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

            try {
                Date dateTime = dateForm.parse("2019/04/24 09:30:00");
                error_Start_time = dateTime.getTime();
                Log.i("tweet error start time", "" + error_Start_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            dateForm = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            try {
                Date dateTime = dateForm.parse("2019/04/29 15:00:00");
                error_End_time = dateTime.getTime();
                Log.i("tweet error end time", "" + error_End_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Deletes, for all users, chat_master rows whose room has messages created strictly
            // between the two bounds. The 'pm%' pattern also matches PM rooms because LIKE ignores
            // ASCII case, and create_dt is compared with the bounds as numbers.
            String Query = "delete from " + ChattingTable.NAME +
                    " where " + ChattingTable.COLUMNS.ROOM_NO.getName() + " in (" +
                    "select cmas." + ChattingTable.COLUMNS.ROOM_NO.getName() +
                    " from " + ChattingTable.NAME + " as cmas" +
                    " inner join" +
                    " (select room_no" +
                    " from chat_message" +
                    " where create_dt > " + error_Start_time +
                    " and create_dt < " + error_End_time +
                    " and room_no like 'pm%'" +
                    " group by room_no" +
                    ") as cm " +
                    "on cmas." + ChattingTable.COLUMNS.ROOM_NO.getName() + " = cm.room_no" +
                    ")";

            DBProvider.execSQL(db, Query);
        }

        if (oldVersion < 91) {
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.PIN_DATE.getName());
        }

        if (oldVersion < 92) {
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.GROUP_CALL_NUMBER.getName());
        }

        if (oldVersion < 94) {
            // Rebuilds the table to the current schema before the version-95 step adds
            // msg_save_time.
            migrationTable(db);
        }

        if (oldVersion < 95) {
            DBProvider.alterColumnIfNotExist(db, ChattingTable.NAME, ChattingTable.COLUMNS.MSG_SAVE_TIME.getName());
        }

        if (oldVersion < 102) {
            // Deletes every livechat-prefixed room row for all users.
            DBProvider.execSQL(db, "DELETE FROM " + ChattingTable.NAME + " WHERE " + COLUMNS.ROOM_NO.getName() + " like 'livechat%' ");
        }
    }

    /**
     * Rebuilds chat_master: it creates chat_master2 from the current enum, copies the listed
     * columns, drops the old table, renames the copy and recreates the indexes.
     */
    @Override
    public void migrationTable(SupportSQLiteDatabase db) {
        String querySql = "";

        for (ChattingTable.COLUMNS columns : ChattingTable.COLUMNS.values()) {
            querySql += columns.getName() + " " + columns.getType();

            if (columns.getName().equals(COLUMNS.USER_SEQ.getName()) || columns.getName().equals(COLUMNS.ROOM_NO.getName())) {
                querySql += " NOT NULL ";
            }

            if (columns.getType().equals("INTEGER")) {
                querySql += " DEFAULT " + 0;
            } else {
                querySql += columns.getDefaultVal() == null ? "" : " DEFAULT '" + columns.getDefaultVal() + "'";
            }

            if (!TextUtils.isEmpty(querySql)) {
                querySql += ", ";
            }
        }

        // Same column-definition loop as onCreate, so the new table matches what a fresh install
        // gets.
        querySql = "CREATE TABLE IF NOT EXISTS " + NAME + "2 ( " + querySql + " " +
                "PRIMARY KEY (user_seq, room_no) " +
                ");";
        DBProvider.execSQL(db, querySql);

        // The column list names each column the old table is expected to hold. A column missing
        // from the old table makes the INSERT fail, and any column left out starts at its default.
        querySql = "INSERT INTO  " + NAME + "2 ( " +
                "user_seq, room_no, ref_room_no, room_name, my_room_yn, single_sender_qid, single_sender_pid, callee_qid, create_dt, change_dt, chat_case_value, mvalue, group_yn, active_yn, broadcast_yn, alarm_on_off_yn, block_yn, room_name_change_yn, " +
                "owner_qid, read_only_type, member_qids, party_member, member_cnt, not_read_cnt, thumbnail_photo_path, org_photo_path, last_message, last_message_dt, local_last_message_dt, " +
                "last_sub_message, last_secret_message, last_sender_qid, last_input_message, wallpaper_name, from_cust_no, qm_image_url, inquiry_no, inquiry_type, minishop_url, order_info_url, " +
                "qpay_nego_info, room_seq, live_square_owner_yn, last_message_square_room_no, sender_type, zone_cd, following_video_info, live_bazaar_yn, last_msg_info, crew_yn, follow_yn, " +
                "pin_date, group_call_number" +
                " ) SELECT user_seq, room_no, ref_room_no, room_name, my_room_yn, single_sender_qid, single_sender_pid, callee_qid, create_dt, change_dt, chat_case_value, mvalue, group_yn, " +
                "active_yn, broadcast_yn, alarm_on_off_yn, block_yn, room_name_change_yn, owner_qid, read_only_type, member_qids, party_member, member_cnt, not_read_cnt, thumbnail_photo_path, " +
                "org_photo_path, last_message, last_message_dt, local_last_message_dt, last_sub_message, last_secret_message, last_sender_qid, last_input_message, wallpaper_name, " +
                "from_cust_no, qm_image_url, inquiry_no, inquiry_type, minishop_url, order_info_url, qpay_nego_info, room_seq, live_square_owner_yn, last_message_square_room_no, " +
                "sender_type, zone_cd, following_video_info, live_bazaar_yn, last_msg_info, crew_yn, follow_yn, pin_date, group_call_number" +
                " from  " + NAME + ";";
        db.execSQL(querySql);

        // The old table is dropped only after the copy succeeds, since execSQL throws on a failed
        // INSERT before reaching this line.
        querySql = "DROP TABLE  " + NAME + ";";
        db.execSQL(querySql);

        // After the rename the rebuilt table carries the usual name, so the rest of the code sees
        // no change.
        querySql = "ALTER TABLE  " + NAME + "2 rename to  " + NAME + ";";
        db.execSQL(querySql);

        // Dropping the old table removed its indexes, so all five are created again, including the
        // one without IF NOT EXISTS.
        db.execSQL(CREATE_ROOM_KEY_INDEX);
        db.execSQL(CREATE_SINGLE_ROOM_INDEX_QID);
        db.execSQL(CREATE_SINGLE_ROOM_INDEX_CHAT_CASE);
        db.execSQL(CREATE_SINGLE_ROOM_INDEX_MEMBER_QIDS);
        db.execSQL(CREATE_ROOM_INDEX);
    }

    /**
     * Returns the same chat_master name used in every query here.
     */
    @Override
    public String getTableName() {
        return NAME;
    }
}
