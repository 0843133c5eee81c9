/*
 * Stores address-book groups and their member links in two SQLite tables, group_info and
 * group_match, scoped to the signed-in user by the key from DeviceInfo.getUserSeqKey(). Each
 * static method builds an SQL string and hands it to DBProvider. Read queries pass an ExecCursor
 * callback that maps rows into GroupInfo objects, a GroupMatch map, or straight into a Contacts
 * instance. loadGroupMember resolves groups and persons through the Contacts lookups, so
 * loadGroupList and the person loading must run before it. The instance methods create and upgrade
 * the schema for DatabaseTable, COLUMNS holds the group_info column names, and Builder collects
 * ContentValues keyed by those names.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.database.data.GroupMatch;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.QUtil;

@Deprecated
public class FriendGroupTable implements DatabaseTable {

    /**
     * Table name shared by every query here and returned by getTableName.
     */
    public static final String NAME = "group_info";
    /**
     * The primary key is the pair (seq, user_seq), so the same group seq can be stored once for
     * each user. Column names come from the COLUMNS strings, so changing one of those strings
     * changes the schema that gets created.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
            + " " + NAME + "("
            + " " + COLUMNS.SEQ.getName() + " INTEGER NOT NULL,"
            + UserTable.COLUMNS.USER_SEQ.getName() + " INTEGER NOT NULL, "
            + COLUMNS.NAME.getName() + " TEXT,"
            + COLUMNS.TYPE.getName() + " TEXT,"
            + COLUMNS.QID.getName() + " TEXT,"
            + COLUMNS.CREATER.getName() + " TEXT,"
            + COLUMNS.ROOM_NO.getName() + " TEXT,"
            + COLUMNS.IMAGE_URL.getName() + " TEXT,"
            + COLUMNS.CHG_DT.getName() + " TEXT,"
            + COLUMNS.FAVORITE_YN.getName() + " TEXT,"
            + COLUMNS.SHARE_YN.getName() + " TEXT,"
            + COLUMNS.OWNER_YN.getName() + " TEXT,"
            + COLUMNS.NEW_MESSAGE_YN.getName() + " TEXT,"
            + COLUMNS.PROMOTION_YN.getName() + " TEXT,"
            + " primary key(" + COLUMNS.SEQ.getName() + ", " + UserTable.COLUMNS.USER_SEQ.getName() + ")"
            + " );";
    public static final String MATCH_TABLE_NAME = "group_match";
    /**
     * Member links carry no user column; they are scoped to a user only by joining group_info on
     * group_seq. The key (group_seq, addr_seq) allows one row per person per group. addr_seq is
     * TEXT while group_seq is INTEGER.
     */
    public static final String CREATE_MATCH_TABLE = "CREATE TABLE IF NOT EXISTS  group_match( group_seq                  INTEGER NOT NULL, addr_seq                   TEXT NOT NULL, member_status              TEXT, chg_dt                     TEXT, primary key(group_seq, addr_seq) );";
    /**
     * The primary key already serves group_seq-first lookups, and this index adds lookups by
     * person alone, such as the NOT EXISTS subquery in deletePersonInfoNotExistsMatchSAMember. It
     * runs only right after the match table has been created.
     */
    private static final String CREATE_GROUP_MATCH_INDEX = "create index idx__" + MATCH_TABLE_NAME + "__addr_seq on " + MATCH_TABLE_NAME + "(addr_seq);";

    public FriendGroupTable() {
    }

    /**
     * Pushes each of the current user's groups with seq above zero into addressBook through
     * _addGroup, highest seq first. It returns nothing, and an empty result leaves the book
     * unchanged.
     */
    public static void loadGroupList(final Contacts addressBook) {
        String userSeq = DeviceInfo.getUserSeqKey();
        // The selected column list must include every column whose index is read below, because
        // getColumnIndex returns -1 for a column the query lacks. The user key is appended
        // unquoted into the WHERE clause.
        StringBuilder sql = new StringBuilder("SELECT name, type, seq, share_yn, owner_yn, favorite_yn, chg_dt, img_url, room_number, new_msg_yn")
                .append(", " + COLUMNS.QID.getName())
                .append(", " + COLUMNS.CREATER.getName())
                .append(", " + COLUMNS.PROMOTION_YN.getName())
                .append(" FROM " + " " + NAME + " WHERE " + UserTable.COLUMNS.USER_SEQ.getName() + "=").append(userSeq).append(" and ").append(COLUMNS.SEQ.getName()).append(" > 0 ");
        sql.append(" ORDER BY " + COLUMNS.SEQ.getName() + " desc");
        DBProvider.rawQuery(sql.toString(), null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor curs) {
                // A null cursor or zero rows skips the mapping, so the callback only runs the loop
                // when moveToFirst has placed the cursor on a real row.
                if ((curs != null) && (curs.getCount() > 0) && curs.moveToFirst()) {
                    // Column indexes are resolved once, before the loop, instead of once per row.
                    int indexName = curs.getColumnIndex(COLUMNS.NAME.getName());
                    int indexType = curs.getColumnIndex(COLUMNS.TYPE.getName());
                    int indexSeq = curs.getColumnIndex(COLUMNS.SEQ.getName());
                    int indexShareYn = curs.getColumnIndex(COLUMNS.SHARE_YN.getName());
                    int indexOwnerYn = curs.getColumnIndex(COLUMNS.OWNER_YN.getName());
                    int indexFavoriteYn = curs.getColumnIndex(COLUMNS.FAVORITE_YN.getName());
                    int indexChgDt = curs.getColumnIndex(COLUMNS.CHG_DT.getName());
                    int indexImgUrl = curs.getColumnIndex(COLUMNS.IMAGE_URL.getName());
                    int indexRoomNumber = curs.getColumnIndex(COLUMNS.ROOM_NO.getName());
                    int indexNewMsgYn = curs.getColumnIndex(COLUMNS.NEW_MESSAGE_YN.getName());
                    int indexQid = curs.getColumnIndex(COLUMNS.QID.getName());
                    int indexCreater = curs.getColumnIndex(COLUMNS.CREATER.getName());
                    int indexPromotionYn = curs.getColumnIndex(COLUMNS.PROMOTION_YN.getName());

                    do {
                        GroupInfo g = new GroupInfo();
                        g.setName(curs.getString(indexName));
                        g.setSeq(curs.getInt(indexSeq));
                        // Flag columns store Y or N text, as written by setGroupInfo and
                        // updateGroupInfo, and each is turned into a boolean by comparing it with
                        // Y.
                        g.setShare_yn(QUtil.safeEqual(curs.getString(indexShareYn), "Y"));
                        g.setOwner_yn(QUtil.safeEqual(curs.getString(indexOwnerYn), "Y"));
                        g.setQid(curs.getString(indexQid));
                        g.setCreatorName(curs.getString(indexCreater));
                        g.setFavorite_yn(QUtil.safeEqual(curs.getString(indexFavoriteYn), "Y"));
                        g.setChgDt(curs.getString(indexChgDt));
                        g.setImgUrl(curs.getString(indexImgUrl));
                        g.setRoomNumber(curs.getString(indexRoomNumber));
                        g.setNew_msg_yn(QUtil.safeEqual(curs.getString(indexNewMsgYn), "Y"));
                        g.setPromotion(QUtil.safeEqualYn(curs.getString(indexPromotionYn)));
                        addressBook._addGroup(g);
                    } while (curs.moveToNext());
                }
                // The return value of this callback is unused; the results live in addressBook.
                return null;
            }
        });
    }

    /**
     * Attaches members to groups that are already loaded. The inner joins drop link rows whose
     * group belongs to another user or whose person_info row is missing. Ordering by group_seq
     * lets the loop below reuse one group lookup for a whole run of rows.
     */
    public static void loadGroupMember(final Contacts addressBook) {
        String sql = "SELECT  gm.group_seq, gm.addr_seq, gm.member_status FROM  " + NAME + " AS g inner JOIN  " + MATCH_TABLE_NAME
                + " AS gm ON gm.group_seq=g.seq inner JOIN person_info AS p ON p.addr_seq=gm.addr_seq WHERE g."
                + UserTable.COLUMNS.USER_SEQ.getName() + " = " + DeviceInfo.getUserSeqKey() + " order by gm.group_seq, gm.addr_seq ";

        DBProvider.rawQuery(sql, null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor curs) {
                if ((curs != null) && (curs.getCount() > 0) && curs.moveToFirst()) {
                    int indexAddrSeq = curs.getColumnIndexOrThrow("addr_seq");
                    int indexGroupSeq = curs.getColumnIndexOrThrow("group_seq");
                    int indexMemberStatus = curs.getColumnIndexOrThrow("member_status");

                    // rows are ordered by group, so the group is looked up only when it changes
                    int lastGroupSeq = 0;
                    GroupInfo group = null;

                    do {
                        String currentAddrSeq = curs.getString(indexAddrSeq);
                        int currentGroupSeq = curs.getInt(indexGroupSeq);
                        String currentMemberStatus = curs.getString(indexMemberStatus);

                        // When findGroup returns null, group stays null, so the lookup repeats on
                        // every remaining row of that unknown group.
                        if ((lastGroupSeq != currentGroupSeq) || (group == null)) {
                            group = addressBook.findGroup(currentGroupSeq);
                            lastGroupSeq = currentGroupSeq;
                        }

                        // Rows whose group or person is not in addressBook are skipped without
                        // error.
                        if (group != null) {
                            FriendInfo f = addressBook.findPerson(currentAddrSeq);
                            if (f != null) {
                                // Members with status C are also recorded in closeMemberMap under
                                // their address seq, but they are still added to the group below
                                // like any other member.
                                if (QUtil.safeEqual(currentMemberStatus, "C")) {
                                    group.closeMemberMap.put(f.getAddrSeqNo(), currentMemberStatus);
                                }
                                group.addPerson(f);
                                // This runs once per link row, so a person who belongs to three
                                // groups is passed to addBuddyMember three times.
                                addressBook.addBuddyMember(f);
                            }
                        }
                    } while (curs.moveToNext());
                }
                return null;
            }
        });
    }

    /**
     * Uses the same user-scoped join as loadGroupMember, adds chg_dt, and returns every link keyed
     * as groupSeq_addrSeq. The result is an empty map when there are no rows. The cast relies on
     * rawQuery returning whatever the callback returns.
     */
    public static HashMap<String, GroupMatch> getGroupMatch() {
        String sql = "SELECT  gm.group_seq, gm.addr_seq, gm.member_status, gm.chg_dt FROM  " + NAME + " AS g inner JOIN  " + MATCH_TABLE_NAME
                + " AS gm ON gm.group_seq=g.seq inner JOIN person_info AS p ON p.addr_seq=gm.addr_seq WHERE g."
                + UserTable.COLUMNS.USER_SEQ.getName() + " = " + DeviceInfo.getUserSeqKey() + " order by gm.group_seq, gm.addr_seq ";

        return (HashMap<String, GroupMatch>) DBProvider.rawQuery(sql, null, new DBProvider.ExecCursor() {
            @Override
            public HashMap<String, GroupMatch> execute(Cursor curs) {

                HashMap<String, GroupMatch> map = new HashMap<>();

                if ((curs != null) && (curs.getCount() > 0) && curs.moveToFirst()) {
                    int indexAddrSeq = curs.getColumnIndexOrThrow("addr_seq");
                    int indexGroupSeq = curs.getColumnIndexOrThrow("group_seq");
                    int indexMemberStatus = curs.getColumnIndexOrThrow("member_status");
                    int indexChgDt = curs.getColumnIndexOrThrow("chg_dt");

                    do {
                        String currentAddrSeq = curs.getString(indexAddrSeq);
                        int currentGroupSeq = curs.getInt(indexGroupSeq);
                        String currentMemberStatus = curs.getString(indexMemberStatus);
                        String chgDt = curs.getString(indexChgDt);

                        GroupMatch matchInfo = new GroupMatch(currentGroupSeq, currentAddrSeq, currentMemberStatus, chgDt);
                        // Example key: group 12 with addr seq 345 gives "12_345". The match
                        // table's primary key keeps these keys from colliding.
                        map.put(matchInfo.getGroup_seq() + "_" + matchInfo.getAddr_seq(), matchInfo);
                    } while (curs.moveToNext());
                }

                return map;
            }
        });
    }

    /**
     * Inserts one group row for the current user from gi and returns DBProvider.insert's long
     * result narrowed to int.
     */
    public static int setGroupInfo(final GroupInfo gi) {
        String userSeq = DeviceInfo.getUserSeqKey();

        ContentValues values = new ContentValues();
        values.put(UserTable.COLUMNS.USER_SEQ.getName(), userSeq);
        values.put(COLUMNS.NAME.getName(), gi.getName());
        values.put(COLUMNS.FAVORITE_YN.getName(), !gi.getFavorite_yn() && gi.getOwner_yn() ? "N" : "Y");
        // When gi has no change date, the current epoch milliseconds are stored as decimal text.
        values.put(COLUMNS.CHG_DT.getName(), gi.getChgDt() == null ? String.valueOf(System.currentTimeMillis()) : gi.getChgDt());
        values.put(COLUMNS.SHARE_YN.getName(), gi.getShare_yn() ? "Y" : "N");
        values.put(COLUMNS.OWNER_YN.getName(), gi.getOwner_yn() ? "Y" : "N");
        values.put(COLUMNS.QID.getName(), gi.getQid());
        values.put(COLUMNS.CREATER.getName(), gi.getCreatorName());
        values.put(COLUMNS.SEQ.getName(), gi.getSeq());
        values.put(COLUMNS.IMAGE_URL.getName(), gi.getImgUrl());
        values.put(COLUMNS.ROOM_NO.getName(), gi.getRoomNumber());
        values.put(COLUMNS.NEW_MESSAGE_YN.getName(), gi.isNew_msg_yn() ? "Y" : "N");
        values.put(COLUMNS.PROMOTION_YN.getName(), gi.isPromotion() ? "Y" : "N");

        long ret = DBProvider.insert(NAME, values);
        return Long.valueOf(ret).intValue();
    }

    /**
     * Converts each group with the same column mapping as setGroupInfo and writes them all in one
     * bulkInsert call. A failure is only printed, so the caller cannot tell whether any rows were
     * written. An empty list passes a zero-length array.
     */
    public static void setGroupList(ArrayList<GroupInfo> groupList) {
        ArrayList<ContentValues> list = new ArrayList();

        String userSeq = DeviceInfo.getUserSeqKey();

        for (GroupInfo gi : groupList) {
            ContentValues values = new ContentValues();
            values.put(UserTable.COLUMNS.USER_SEQ.getName(), userSeq);
            values.put(COLUMNS.NAME.getName(), gi.getName());
            values.put(COLUMNS.FAVORITE_YN.getName(), !gi.getFavorite_yn() && gi.getOwner_yn() ? "N" : "Y");
            values.put(COLUMNS.CHG_DT.getName(), gi.getChgDt() == null ? String.valueOf(System.currentTimeMillis()) : gi.getChgDt());
            values.put(COLUMNS.SHARE_YN.getName(), gi.getShare_yn() ? "Y" : "N");
            values.put(COLUMNS.OWNER_YN.getName(), gi.getOwner_yn() ? "Y" : "N");
            values.put(COLUMNS.QID.getName(), gi.getQid());
            values.put(COLUMNS.CREATER.getName(), gi.getCreatorName());
            values.put(COLUMNS.SEQ.getName(), gi.getSeq());
            values.put(COLUMNS.IMAGE_URL.getName(), gi.getImgUrl());
            values.put(COLUMNS.ROOM_NO.getName(), gi.getRoomNumber());
            values.put(COLUMNS.NEW_MESSAGE_YN.getName(), gi.isNew_msg_yn() ? "Y" : "N");
            values.put(COLUMNS.PROMOTION_YN.getName(), gi.isPromotion() ? "Y" : "N");

            list.add(values);
        }

        // The array is sized to the list so that toArray fills this array rather than allocating a
        // new one.
        ContentValues[] contentValues = new ContentValues[list.size()];
        try {
            DBProvider.bulkInsert(NAME, list.toArray(contentValues));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bulk-writes link rows using literal column names that must match CREATE_MATCH_TABLE.
     * Failures are printed and swallowed, as in setGroupList.
     */
    public static void setGroupMatchList(ArrayList<GroupMatch> matchList) {
        ArrayList<ContentValues> list = new ArrayList();
        for (GroupMatch gm : matchList) {
            ContentValues values = new ContentValues();
            values.put("group_seq", gm.getGroup_seq());
            values.put("addr_seq", gm.getAddr_seq());
            values.put("member_status", gm.getMember_status());
            values.put("chg_dt", gm.getChg_dt());

            list.add(values);
        }
        ContentValues[] contentValues = new ContentValues[list.size()];
        try {
            DBProvider.bulkInsert(MATCH_TABLE_NAME, list.toArray(contentValues));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same query and row mapping as loadGroupList but collects the groups into a new
     * list, highest seq first. The list is empty when no rows match.
     */
    public static ArrayList<GroupInfo> getGroupList() {
        String userSeq = DeviceInfo.getUserSeqKey();
        StringBuilder sql = new StringBuilder("SELECT name, type, seq, share_yn, owner_yn, favorite_yn, chg_dt, img_url, room_number, new_msg_yn")
                .append(", " + COLUMNS.QID.getName())
                .append(", " + COLUMNS.CREATER.getName())
                .append(", " + COLUMNS.PROMOTION_YN.getName())
                .append(" FROM " + " " + NAME + " WHERE " + UserTable.COLUMNS.USER_SEQ.getName() + "=").append(userSeq).append(" and ").append(COLUMNS.SEQ.getName()).append(" > 0 ");
        sql.append(" ORDER BY " + COLUMNS.SEQ.getName() + " desc");
        return (ArrayList<GroupInfo>) DBProvider.rawQuery(sql.toString(), null, new DBProvider.ExecCursor() {
            @Override
            public ArrayList<GroupInfo> execute(Cursor curs) {

                ArrayList<GroupInfo> list = new ArrayList<>();

                if ((curs != null) && (curs.getCount() > 0) && curs.moveToFirst()) {
                    int indexName = curs.getColumnIndex(COLUMNS.NAME.getName());
                    int indexType = curs.getColumnIndex(COLUMNS.TYPE.getName());
                    int indexSeq = curs.getColumnIndex(COLUMNS.SEQ.getName());
                    int indexShareYn = curs.getColumnIndex(COLUMNS.SHARE_YN.getName());
                    int indexOwnerYn = curs.getColumnIndex(COLUMNS.OWNER_YN.getName());
                    int indexFavoriteYn = curs.getColumnIndex(COLUMNS.FAVORITE_YN.getName());
                    int indexChgDt = curs.getColumnIndex(COLUMNS.CHG_DT.getName());
                    int indexImgUrl = curs.getColumnIndex(COLUMNS.IMAGE_URL.getName());
                    int indexRoomNumber = curs.getColumnIndex(COLUMNS.ROOM_NO.getName());
                    int indexNewMsgYn = curs.getColumnIndex(COLUMNS.NEW_MESSAGE_YN.getName());
                    int indexQid = curs.getColumnIndex(COLUMNS.QID.getName());
                    int indexCreater = curs.getColumnIndex(COLUMNS.CREATER.getName());
                    int indexPromotionYn = curs.getColumnIndex(COLUMNS.PROMOTION_YN.getName());

                    do {
                        GroupInfo g = new GroupInfo();
                        g.setName(curs.getString(indexName));
                        g.setSeq(curs.getInt(indexSeq));
                        g.setShare_yn(QUtil.safeEqual(curs.getString(indexShareYn), "Y"));
                        g.setOwner_yn(QUtil.safeEqual(curs.getString(indexOwnerYn), "Y"));
                        g.setQid(curs.getString(indexQid));
                        g.setCreatorName(curs.getString(indexCreater));
                        g.setFavorite_yn(QUtil.safeEqual(curs.getString(indexFavoriteYn), "Y"));
                        g.setChgDt(curs.getString(indexChgDt));
                        g.setImgUrl(curs.getString(indexImgUrl));
                        g.setRoomNumber(curs.getString(indexRoomNumber));
                        g.setNew_msg_yn(QUtil.safeEqual(curs.getString(indexNewMsgYn), "Y"));
                        g.setPromotion(QUtil.safeEqualYn(curs.getString(indexPromotionYn)));
                        list.add(g);

                    } while (curs.moveToNext());
                }
                return list;
            }
        });
    }

    /**
     * Rewrites the editable fields of the group matched by seq. Columns not put here, such as
     * owner_yn, qid, creater and user_seq, keep their stored values. Here favorite_yn is written
     * directly from the flag.
     */
    public static void updateGroupInfo(final GroupInfo gi) {
        ContentValues values = new ContentValues();
        values.put(COLUMNS.NAME.getName(), gi.getName());
        values.put(COLUMNS.FAVORITE_YN.getName(), gi.getFavorite_yn() ? "Y" : "N");
        values.put(COLUMNS.SHARE_YN.getName(), gi.getShare_yn() ? "Y" : "N");
        values.put(COLUMNS.CHG_DT.getName(), gi.getChgDt() == null ? String.valueOf(System.currentTimeMillis()) : gi.getChgDt());
        values.put(COLUMNS.IMAGE_URL.getName(), gi.getImgUrl());
        values.put(COLUMNS.ROOM_NO.getName(), gi.getRoomNumber());
        values.put(COLUMNS.NEW_MESSAGE_YN.getName(), gi.isNew_msg_yn() ? "Y" : "N");
        values.put(COLUMNS.PROMOTION_YN.getName(), gi.isPromotion() ? "Y" : "N");

        String whereClause = COLUMNS.SEQ.getName() + "=" + gi.getSeq();
        DBProvider.update(NAME, values, whereClause, null);
    }

    /**
     * groupSeqList is a comma-separated list placed into both IN clauses as given, for example
     * "3,8". Member links are deleted before the group rows themselves.
     */
    public static void deleteGroupInfo(final String groupSeqList) {
        String whereClause = "group_seq in (" + groupSeqList + ")";
        DBProvider.delete(MATCH_TABLE_NAME, whereClause, null);
        whereClause = COLUMNS.SEQ.getName() + " in (" + groupSeqList + ")";
        DBProvider.delete(NAME, whereClause, null);
    }

    /**
     * Removes the current user's member links for groups whose type is SA, found through a
     * subquery joining on group seq. Nothing is deleted when the user key is the string "0". Here
     * the key is quoted as a string literal.
     */
    public static void deleteGroupMatch() {
        String userSeq = DeviceInfo.getUserSeqKey();
        if (!QUtil.safeEqual(userSeq, "0")) {
            String whereClause = "group_seq in (select gm.group_seq from " + MATCH_TABLE_NAME + " as gm inner join " + NAME + " as g ON gm.group_seq=g." + COLUMNS.SEQ.getName() + " where g." + COLUMNS.TYPE.getName() + " = 'SA' and " + UserTable.COLUMNS.USER_SEQ.getName() + " = '" + userSeq + "')";
            DBProvider.delete(MATCH_TABLE_NAME, whereClause, null);
        }
    }

    // addrSeqList is a comma-separated list that is placed into the IN clause as given
    public static void deleteGroupMatch(final int groupSeq, final String addrSeqList) {
        // Example: groupSeq 4 with addrSeqList "10,11" deletes only those two links of group 4.
        String whereClause = "group_seq=" + groupSeq + " and addr_seq in (" + addrSeqList + ")";
        DBProvider.delete(MATCH_TABLE_NAME, whereClause, null);
    }

    /**
     * Removes every member link of one group while leaving the group row itself in place.
     */
    public static void deleteGroupMatchBySeq(int groupSeq) {
        String whereClause = "group_seq=" + groupSeq;

        DBProvider.delete(MATCH_TABLE_NAME, whereClause, null);
    }

    public static void deletePersonInfoNotExistsMatchSAMember() {
        // Deletes every person_info row whose addr_seq appears in no group_match row of any group
        // or user.
        DBProvider.execSQL("DELETE FROM PERSON_INFO WHERE addr_seq IN ( select a.addr_seq from person_info a where not exists (select * from  " + FriendGroupTable.MATCH_TABLE_NAME + " b where b.addr_seq = a.addr_seq));", null);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // The index statement must run after the match table exists, so the order of these three
        // calls matters.
        DBProvider.execSQL(db, CREATE_TABLE);
        DBProvider.execSQL(db, CREATE_MATCH_TABLE);
        DBProvider.execSQL(db, CREATE_GROUP_MATCH_INDEX);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVer, int newVer) {
        if (oldVer < 96) {
            migrationTable(db);
        }

        Log.i("FriendGroupTable", "db migrate " + oldVer + " > " + newVer);
    }

    @Override
    public void migrationTable(SupportSQLiteDatabase db) {
        // The stored address-book change date is cleared before the drops, so it is reset together
        // with the tables.
        SharedPreferenceManager mSPM = SharedPreferenceManager.getInstance();
        mSPM.clearLastChgDtAddressBook();

        // Dropping and recreating both tables discards all group and member rows, and the index is
        // rebuilt on the new match table.
        db.execSQL("DROP TABLE " + NAME + ";");
        db.execSQL("DROP TABLE " + MATCH_TABLE_NAME + ";");
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_MATCH_TABLE);
        db.execSQL(CREATE_GROUP_MATCH_INDEX);
    }

    @Override
    public String getTableName() {
        return NAME;
    }


    /**
     * Maps each group_info column to its SQL name. getName supplies that name to CREATE_TABLE, the
     * queries and the ContentValues keys.
     */
    public enum COLUMNS {
        SEQ("seq"),
        NAME("name"),
        TYPE("type"),

        FAVORITE_YN("favorite_yn"),

        SHARE_YN("share_yn"),

        OWNER_YN("owner_yn"),

        CHG_DT("chg_dt"),

        IMAGE_URL("img_url"),

        ROOM_NO("room_number"),

        NEW_MESSAGE_YN("new_msg_yn"),

        QID("qid"),

        CREATER("creater"),

        PROMOTION_YN("promotion_yn"),
        ;

        private String name;

        COLUMNS(String name) {
            this.name = name;
        }

        /**
         * Returns the enum column names in declaration order, then user_seq, which belongs to
         * UserTable, appended last: 13 enum names plus 1, for 14 entries.
         */
        public static String[] getColumns() {
            ArrayList<String> ret = new ArrayList<>();
            for (COLUMNS col : COLUMNS.values()) {
                ret.add(col.getName());
            }
            ret.add(UserTable.COLUMNS.USER_SEQ.getName());
            return ret.toArray(new String[ret.size()]);
        }

        public String getName() {
            return this.name;
        }

    }

    /**
     * Fluent collector of ContentValues. The typed puts take a COLUMNS constant, while the string
     * puts accept any raw column name, such as a group_match column. Putting the same key twice
     * keeps the later value.
     */
    public static class Builder {
        ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder putString(COLUMNS column, String value) {
            values.put(column.getName(), value);
            return this;
        }

        public Builder putLong(COLUMNS column, long value) {
            values.put(column.getName(), value);
            return this;
        }

        public Builder putInt(COLUMNS column, int value) {
            values.put(column.getName(), value);
            return this;
        }

        public Builder put(String column, String value) {
            values.put(column, value);
            return this;
        }

        public Builder put(String column, int value) {
            values.put(column, value);
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so any put made after build also
         * changes the returned values.
         */
        public ContentValues build() {
            return values;
        }
    }

}
