/*
 * Stores and reads the signed-in user's address-book entries in the person_info SQLite table,
 * turning rows into FriendInfo objects and FriendInfo objects back into rows. Almost every query
 * is limited to the current user's key from DeviceInfo.getUserSeqKey(), and a row is identified by
 * the pair addr_seq and user_seq. Readers run through DBProvider with an ExecCursor callback that
 * maps each row and returns the built value, which the caller casts to the type it expects.
 * Writers build ContentValues through the nested Builder and the COLUMNS enum. Some loaders fill
 * shared in-memory state, namely the Contacts instance and the AddressSyncManager lookup maps, and
 * setFriend relies on Contacts to choose between update and insert.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.address.AddressSyncManager;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.lib.network.download.image.ImageSaveDiskManager;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.PhoneNumberUtils;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

/**
 * Static helpers plus the DatabaseTable hooks (table name, create, upgrade, migration) that the
 * database layer calls on an instance.
 */
public class FriendTable implements DatabaseTable {
    /**
     * The literal "person_info" also appears inside many raw SQL strings below, so renaming this
     * constant alone would leave those queries pointing at the old table.
     */
    public static final String NAME = "person_info";
    /**
     * The index on name backs the ORDER BY name used by most list queries; it is created both in
     * onCreate and in migrationTable.
     */
    public static final String CREATE_INDEX = "CREATE INDEX IF NOT EXISTS person_name_idx ON person_info( name );";
    /**
     * Column names come from COLUMNS, and user_seq comes from UserTable. The composite primary key
     * (addr_seq, user_seq) allows the same addr_seq under different users but only one row per
     * addr_seq for each user, which is why lookups by addr_seq return at most one row. Defaults
     * fill only the columns an insert leaves out: for example, setFriendList never sets reg_dt or
     * sub_tel_no, so its rows get ''.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + NAME + "( " +
                    COLUMNS.SERVER_SEQ.getName() + " TEXT NOT NULL, " +
                    UserTable.COLUMNS.USER_SEQ.getName() + " INTEGER NOT NULL, " +
                    COLUMNS.NAME.getName() + " TEXT, " +
                    COLUMNS.SERVER_ID.getName() + " TEXT, " +
                    COLUMNS.CONTACTS_ID.getName() + " TEXT, " +
                    COLUMNS.QPOST_ID.getName() + " TEXT DEFAULT '', " +
                    COLUMNS.STATUS.getName() + " TEXT, " +
                    COLUMNS.NUMBER.getName() + " TEXT, " +
                    COLUMNS.QNUMBER.getName() + " TEXT, " +
                    COLUMNS.IQNUMBER.getName() + " TEXT, " +
                    COLUMNS.PROFILE_URL.getName() + " TEXT, " +
                    COLUMNS.PROFILE_PATH.getName() + " TEXT, " +
                    COLUMNS.FAVORITE_YN.getName() + " TEXT, " +
                    COLUMNS.INVITE_YN.getName() + " TEXT, " +
                    COLUMNS.TEL_NO_LOCK_YN.getName() + " TEXT, " +
                    COLUMNS.BLOCK_YN.getName() + " TEXT, " +
                    COLUMNS.REG_DT.getName() + " TEXT DEFAULT ''," +
                    COLUMNS.CHG_DT.getName() + " TEXT, " +
                    COLUMNS.MEMO.getName() + " TEXT, " +
                    COLUMNS.GENDER.getName() + " TEXT DEFAULT 'U', " +
                    COLUMNS.EMAIL.getName() + " TEXT DEFAULT '', " +
                    COLUMNS.SUB_TEL_NO.getName() + " TEXT DEFAULT '', " +
                    "primary key(addr_seq, user_seq) " +
                    ");";


    /**
     * Loads every row of the current user, sorted by name, into the given Contacts, passing each
     * row to both _addPerson and addQnumberMap. Nothing is cleared here, so what happens to
     * entries already in addressBook depends on those two Contacts methods.
     */
    public static void loadAllPersonList(final Contacts addressBook) {
        // ORDER_BY appends " ORDER BY name ", so rows arrive, and are added, in name order.
        String sqlQuery = "SELECT * FROM person_info WHERE user_seq=" + DeviceInfo.getUserSeqKey() + ORDER_BY;
        DBProvider.rawQuery(sqlQuery, null, new DBProvider.ExecCursor() {
            public Object execute(Cursor cursor) {
                // An empty result leaves addressBook untouched; the null check also covers
                // DBProvider handing over no cursor.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    // Column indexes are looked up once by name and reused for every row. Each
                    // COLUMNS name read below must be among the selected columns, because a
                    // missing key makes allColumns.get return null and unboxing that null for
                    // getString throws.
                    HashMap<String, Integer> allColumns = new HashMap<>();
                    for (String columnName : cursor.getColumnNames()) {
                        allColumns.put(columnName, cursor.getColumnIndex(columnName));
                    }

                    // Each row becomes one FriendInfo with every person_info column mapped,
                    // including reg_dt and sub_tel_no; stat_memo goes into state.
                    do {
                        FriendInfo friendInfo = new FriendInfo.Builder()
                                .Name(cursor.getString(allColumns.get(COLUMNS.NAME.getName())))
                                .QID(cursor.getString(allColumns.get(COLUMNS.SERVER_ID.getName())))
                                .ContactsID(cursor.getString(allColumns.get(COLUMNS.CONTACTS_ID.getName())))
                                .AddrSeq(cursor.getString(allColumns.get(COLUMNS.SERVER_SEQ.getName())))
                                .Status(cursor.getString(allColumns.get(COLUMNS.STATUS.getName())))
                                .Gender(cursor.getString(allColumns.get(COLUMNS.GENDER.getName())))
                                .profile_img_url(cursor.getString(allColumns.get(COLUMNS.PROFILE_URL.getName())))
                                .profile_img_path(cursor.getString(allColumns.get(COLUMNS.PROFILE_PATH.getName())))
                                .favorite_yn(cursor.getString(allColumns.get(COLUMNS.FAVORITE_YN.getName())))
                                .invite_yn(cursor.getString(allColumns.get(COLUMNS.INVITE_YN.getName())))
                                .regDt(cursor.getString(allColumns.get(COLUMNS.REG_DT.getName())))
                                .blockedYn(cursor.getString(allColumns.get(COLUMNS.BLOCK_YN.getName())))
                                .qpost_id(cursor.getString(allColumns.get(COLUMNS.QPOST_ID.getName())))
                                .Number(cursor.getString(allColumns.get(COLUMNS.NUMBER.getName())))
                                .qphoneNo(cursor.getString(allColumns.get(COLUMNS.QNUMBER.getName())))
                                .IQPhoneNumber(cursor.getString(allColumns.get(COLUMNS.IQNUMBER.getName())))
                                .email(cursor.getString(allColumns.get(COLUMNS.EMAIL.getName())))
                                .friendTelNoLockYn(cursor.getString(allColumns.get(COLUMNS.TEL_NO_LOCK_YN.getName())))
                                .state(cursor.getString(allColumns.get(COLUMNS.MEMO.getName())))
                                .subTelNos(cursor.getString(allColumns.get(COLUMNS.SUB_TEL_NO.getName())))
                                .build();
                        // Both Contacts structures receive the same FriendInfo instance.
                        addressBook._addPerson(friendInfo);
                        addressBook.addQnumberMap(friendInfo);
                    } while (cursor.moveToNext());
                }
                // This method ignores the callback's return value; the results live in
                // addressBook.
                return null;
            }
        });
    }

    /**
     * Reads the same rows as loadAllPersonList but fills the four lookup maps shared through
     * AddressSyncManager.Companion instead of Contacts: by addr_seq, by q_id, by contacts_id and
     * by number. In each map, an entry whose FriendInfo reports isFriend() is kept, and any other
     * entry, absent or not a friend, is replaced by the current row. Example: rows A (not a
     * friend) then B (a friend) with the same number leave B; B then A also leaves B; two
     * non-friend rows leave the later one in name order.
     */
    public static void loadAllPersonListWithDelete() {
        String sqlQuery = "SELECT * FROM person_info WHERE user_seq=" + DeviceInfo.getUserSeqKey() + ORDER_BY;
        DBProvider.rawQuery(sqlQuery, null, new DBProvider.ExecCursor() {
            public Object execute(Cursor cursor) {
                // A null or empty cursor leaves all four maps as they were.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    HashMap<String, Integer> allColumns = new HashMap<>();
                    for (String columnName : cursor.getColumnNames()) {
                        allColumns.put(columnName, cursor.getColumnIndex(columnName));
                    }

                    do {
                        FriendInfo friendInfo = new FriendInfo.Builder()
                                .Name(cursor.getString(allColumns.get(COLUMNS.NAME.getName())))
                                .QID(cursor.getString(allColumns.get(COLUMNS.SERVER_ID.getName())))
                                .ContactsID(cursor.getString(allColumns.get(COLUMNS.CONTACTS_ID.getName())))
                                .AddrSeq(cursor.getString(allColumns.get(COLUMNS.SERVER_SEQ.getName())))
                                .Status(cursor.getString(allColumns.get(COLUMNS.STATUS.getName())))
                                .Gender(cursor.getString(allColumns.get(COLUMNS.GENDER.getName())))
                                .profile_img_url(cursor.getString(allColumns.get(COLUMNS.PROFILE_URL.getName())))
                                .profile_img_path(cursor.getString(allColumns.get(COLUMNS.PROFILE_PATH.getName())))
                                .favorite_yn(cursor.getString(allColumns.get(COLUMNS.FAVORITE_YN.getName())))
                                .invite_yn(cursor.getString(allColumns.get(COLUMNS.INVITE_YN.getName())))
                                .regDt(cursor.getString(allColumns.get(COLUMNS.REG_DT.getName())))
                                .blockedYn(cursor.getString(allColumns.get(COLUMNS.BLOCK_YN.getName())))
                                .Number(cursor.getString(allColumns.get(COLUMNS.NUMBER.getName())))
                                .qphoneNo(cursor.getString(allColumns.get(COLUMNS.QNUMBER.getName())))
                                .IQPhoneNumber(cursor.getString(allColumns.get(COLUMNS.IQNUMBER.getName())))
                                .qpost_id(cursor.getString(allColumns.get(COLUMNS.QPOST_ID.getName())))
                                .email(cursor.getString(allColumns.get(COLUMNS.EMAIL.getName())))
                                .friendTelNoLockYn(cursor.getString(allColumns.get(COLUMNS.TEL_NO_LOCK_YN.getName())))
                                .state(cursor.getString(allColumns.get(COLUMNS.MEMO.getName())))
                                .subTelNos(cursor.getString(allColumns.get(COLUMNS.SUB_TEL_NO.getName())))
                                .build();

                        // Rows with a null or empty addr_seq are left out of the server-sequence
                        // map.
                        String addrSeq = friendInfo.getAddrSeqNo();
                        if (!TextUtils.isEmpty(addrSeq)) {
                            FriendInfo serverDuplicateNoExistFriendInfo = AddressSyncManager.Companion.getServerSeqMap().get(addrSeq);
                            if (serverDuplicateNoExistFriendInfo == null || !serverDuplicateNoExistFriendInfo.isFriend()) {
                                AddressSyncManager.Companion.getServerSeqMap().put(addrSeq, friendInfo);
                            }
                        }

                        // This map is keyed by the q_id that getQ_idWithoutNoneDevice returns and
                        // is skipped when that value is empty.
                        String q_id = friendInfo.getQ_idWithoutNoneDevice();
                        if (!TextUtils.isEmpty(q_id)) {
                            FriendInfo serverDuplicateNoExistFriendInfo = AddressSyncManager.Companion.getServerKeyMap().get(q_id);
                            if (serverDuplicateNoExistFriendInfo == null || !serverDuplicateNoExistFriendInfo.isFriend()) {
                                AddressSyncManager.Companion.getServerKeyMap().put(q_id, friendInfo);
                            }
                        }

                        // Unlike the two maps above, this one is written even when contacts_id is
                        // null or empty, so all such rows share a single key and the
                        // keep-the-friend rule picks which one survives.
                        String cid = friendInfo.getContacts_id();
                        FriendInfo localDuplicateNoExistFriendInfo = AddressSyncManager.Companion.getLocalKeyMap().get(cid);
                        if (localDuplicateNoExistFriendInfo == null || !localDuplicateNoExistFriendInfo.isFriend()) {
                            AddressSyncManager.Companion.getLocalKeyMap().put(cid, friendInfo);
                        }

                        // The number map is also written for null or empty numbers, which likewise
                        // share one key.
                        if (friendInfo != null) {
                            FriendInfo numberDuplicateNoExistFriendInfo = AddressSyncManager.Companion.getNumberKeyMap() != null ? AddressSyncManager.Companion.getNumberKeyMap().get(friendInfo.getNumber()) : null;
                            if (numberDuplicateNoExistFriendInfo == null || !numberDuplicateNoExistFriendInfo.isFriend())
                                AddressSyncManager.Companion.getNumberKeyMap().put(friendInfo.getNumber(), friendInfo);

                        }
                    } while (cursor.moveToNext());
                }
                return null;
            }
        });
    }

    /**
     * Shared sort clause; its leading and trailing spaces let it be appended directly after a
     * WHERE clause.
     */
    private static final String ORDER_BY = " ORDER BY name ";

    /**
     * Returns the current user's row with this addr_seq, or null when none exists; the primary key
     * rules out more than one match. Unlike the list loaders, the result carries no reg_dt or
     * sub_tel_no.
     */
    public static FriendInfo getPersonInfo(final String addrSeq) {
        String userSeq = DeviceInfo.getUserSeqKey();
        // COLUMNS.getColumns() selects every enum column plus user_seq, with favorite_yn wrapped
        // so that NULL reads back as 'N'. The alias keeps the name favorite_yn, so the allColumns
        // lookup below still finds it.
        FriendInfo friendInfo = (FriendInfo) DBProvider.query(NAME, COLUMNS.getColumns()
                , "addr_seq = ? and user_seq = ?"
                , new String[]{addrSeq, userSeq}
                , COLUMNS.NAME.getName()
                , new DBProvider.ExecCursor() {
            public Object execute(Cursor cursor) {
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    HashMap<String, Integer> allColumns = new HashMap<>();
                    for (String columnName : cursor.getColumnNames()) {
                        allColumns.put(columnName, cursor.getColumnIndex(columnName));
                    }

                    // Only the first row is mapped, and the callback returns this object directly.
                    return new FriendInfo.Builder()
                            .Name(cursor.getString(allColumns.get(COLUMNS.NAME.getName())))
                            .QID(cursor.getString(allColumns.get(COLUMNS.SERVER_ID.getName())))
                            .ContactsID(cursor.getString(allColumns.get(COLUMNS.CONTACTS_ID.getName())))
                            .AddrSeq(cursor.getString(allColumns.get(COLUMNS.SERVER_SEQ.getName())))
                            .Status(cursor.getString(allColumns.get(COLUMNS.STATUS.getName())))
                            .Gender(cursor.getString(allColumns.get(COLUMNS.GENDER.getName())))
                            .profile_img_url(cursor.getString(allColumns.get(COLUMNS.PROFILE_URL.getName())))
                            .profile_img_path(cursor.getString(allColumns.get(COLUMNS.PROFILE_PATH.getName())))
                            .favorite_yn(cursor.getString(allColumns.get(COLUMNS.FAVORITE_YN.getName())))
                            .invite_yn(cursor.getString(allColumns.get(COLUMNS.INVITE_YN.getName())))
                            .blockedYn(cursor.getString(allColumns.get(COLUMNS.BLOCK_YN.getName())))
                            .Number(cursor.getString(allColumns.get(COLUMNS.NUMBER.getName())))
                            .qphoneNo(cursor.getString(allColumns.get(COLUMNS.QNUMBER.getName())))
                            .IQPhoneNumber(cursor.getString(allColumns.get(COLUMNS.IQNUMBER.getName())))
                            .qpost_id(cursor.getString(allColumns.get(COLUMNS.QPOST_ID.getName())))
                            .email(cursor.getString(allColumns.get(COLUMNS.EMAIL.getName())))
                            .friendTelNoLockYn(cursor.getString(allColumns.get(COLUMNS.TEL_NO_LOCK_YN.getName())))
                            .state(cursor.getString(allColumns.get(COLUMNS.MEMO.getName())))
                            .build();

                }
                // A null or empty cursor yields null, which the caller receives unchanged.
                return null;
            }
        });
        return friendInfo;
    }

    /**
     * Finds a row whose number ends in "-" followed by the given digits and prefers one with
     * status "QF". Returns null when nothing matches or when every match has an empty status.
     */
    public static FriendInfo isCheckExistNumber(String number) {
        // The pattern '%-' + number matches only the part after a dash: a stored "ab-1234" matches
        // number "1234", but a stored "1234" with no dash does not. The characters % and _ in the
        // argument act as LIKE wildcards.
        String query = "select * from " + NAME + " where user_seq = " + DeviceInfo.getUserSeqKey() + " and " + COLUMNS.NUMBER.getName() + " like ?";
        HashMap<String, FriendInfo> result = (HashMap<String, FriendInfo>) DBProvider.rawQuery(query, new String[]{"%-" + number}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                HashMap<String, FriendInfo> friendInfoHashMap = new HashMap<>();

                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    HashMap<String, Integer> allColumns = new HashMap<>();
                    for (String columnName : cursor.getColumnNames()) {
                        allColumns.put(columnName, cursor.getColumnIndex(columnName));
                    }
                    do {
                        FriendInfo friendInfo = new FriendInfo.Builder()
                                .Cursor(cursor, allColumns)
                                .build();

                        // Keyed by addr_seq, which is unique for one user, so no match is
                        // overwritten here.
                        friendInfoHashMap.put(cursor.getString(allColumns.get(COLUMNS.SERVER_SEQ.getName())), friendInfo);
                    } while (cursor.moveToNext());
                }
                return friendInfoHashMap;
            }
        });

        // Matches are split into status "QF" and any other non-empty status.
        ArrayList<FriendInfo> qflist = new ArrayList<>();
        ArrayList<FriendInfo> otherlist = new ArrayList<>();
        FriendInfo friendInfo = null;
        if (result.size() > 0) {
            for (Map.Entry<String, FriendInfo> entry : result.entrySet()) {
                // Rows with an empty status are ignored, so a match whose status is unset can
                // never be returned.
                if (!TextUtils.isEmpty(entry.getValue().getStatus())) {
                    if (QUtil.safeEqual(entry.getValue().getStatus(), "QF")) {
                        qflist.add(entry.getValue());
                    } else {
                        otherlist.add(entry.getValue());
                    }
                }
            }
        }
        // The first element of a list wins. The lists are filled by iterating a HashMap, so which
        // match comes first among several of equal priority is not defined.
        if (qflist.size() > 0) {
            friendInfo = qflist.get(0);
        } else if (otherlist.size() > 0) {
            friendInfo = otherlist.get(0);
        }
        return friendInfo;
    }

    /**
     * Builds upload strings for rows that have no server sequence yet, meaning addr_seq is null,
     * empty, or starts with '-'. Each result value joins one field per person with the separator
     * "^qt;". Positions line up across custNms, hpNos, addrSeqNos, qnumbers and emails, so item i
     * in each list describes the same person. Entries from changeUploadList, formatted by
     * QUtil.createContactsInviteMap, come first, followed by the local rows.
     */
    public static HashMap<String, String> getNotUploadPersonList(final ArrayList<FriendInfo> changeUploadList, final boolean isLogcat) {
        // LIKE '-%' catches addr_seq values that begin with a minus sign, which this method treats
        // the same as a missing one.
        String sqlQuery = "SELECT p.name, p.addr_seq, p.q_id, p.email, p.contacts_id, p.number FROM person_info as p WHERE p.user_seq='" + DeviceInfo.getUserSeqKey() + "' and (p.addr_seq is null or p.addr_seq = '' or p.addr_seq LIKE '-%')";
        return (HashMap<String, String>) DBProvider.rawQuery(sqlQuery, null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                HashMap<String, String> result = new HashMap<String, String>();
                HashMap<String, String> names = new HashMap<String, String>();
                StringBuilder listCustNms = new StringBuilder();
                StringBuilder listHpNos = new StringBuilder();
                StringBuilder listAddNos = new StringBuilder();
                StringBuilder listQnumbers = new StringBuilder();
                StringBuilder listEmails = new StringBuilder();

                // Becomes true once any builder holds an entry. From then on, each new person
                // starts with the separator, so the first person has none and later ones are
                // separated.
                boolean settingFlag = false;

                // A non-empty changeUploadList seeds all five builders and sets the flag, so the
                // first cursor row already gets a leading separator.
                if (changeUploadList != null && changeUploadList.size() > 0) {
                    HashMap<String, String> inviteMap = QUtil.createContactsInviteMap(changeUploadList);
                    listCustNms.append(inviteMap.get("custNms"));
                    listHpNos.append(inviteMap.get("hpNos"));
                    listAddNos.append(inviteMap.get("addrSeqNos"));
                    listQnumbers.append(inviteMap.get("qnumbers"));
                    listEmails.append(inviteMap.get("emails"));
                    settingFlag = true;
                }

                // This separator is written between persons into every builder at once.
                String savePaus = "^qt;";

                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        int columnName = cursor.getColumnIndex("name");
                        int columnNumber = cursor.getColumnIndex("number");
                        int columnQid = cursor.getColumnIndex("q_id");
                        int columnEmail = cursor.getColumnIndex("email");

                        String name, number, q_id, email;
                        // Holds the parsed numeric q_id. It is reset on every row, so an earlier
                        // row's value cannot carry over to a later one.
                        int qid = 0;
                        do {
                            name = cursor.getString(columnName);
                            number = cursor.getString(columnNumber);
                            q_id = cursor.getString(columnQid);
                            email = cursor.getString(columnEmail);

                            // A q_id that is empty or not an integer gives 0. For example, "12"
                            // gives 12, while "x1" and "" give 0; a value too large for an int
                            // also throws and lands here as 0.
                            try {
                                if (!TextUtils.isEmpty(q_id)) {
                                    qid = Integer.parseInt(q_id);
                                } else {
                                    qid = 0;
                                }
                            } catch (Exception e) {
                                qid = 0;
                            }

                            // Persons are deduplicated by name: a later row with a name already
                            // seen is skipped in all five lists, even if its number differs. A
                            // null name is tracked too, so only the first row without a name is
                            // used.
                            if (!names.containsKey(name)) {
                                // Separators go into all five builders together, including
                                // addrSeqNos, which receives nothing else from cursor rows. This
                                // keeps its empty slots aligned with the other lists.
                                if (settingFlag) {
                                    listCustNms.append(savePaus);
                                    listHpNos.append(savePaus);
                                    listAddNos.append(savePaus);
                                    listQnumbers.append(savePaus);
                                    listEmails.append(savePaus);
                                }

                                listCustNms.append(name);
                                // The number is passed through PhoneNumberUtils.checkUploadNumber;
                                // a null email is appended by StringBuilder as the text "null".
                                listHpNos.append(PhoneNumberUtils.Companion.checkUploadNumber(number));
                                listEmails.append(email);
                                // Only a positive parsed q_id adds "qid:" plus the raw q_id text;
                                // otherwise the slot stays empty. Example without
                                // changeUploadList: rows A with q_id "12" and B with q_id null
                                // give custNms "A^qt;B" and qnumbers "qid:12^qt;".
                                if (qid > 0) {
                                    listQnumbers.append("qid:" + q_id);
                                }
                                names.put(name, name);
                                settingFlag = true;
                            }
                        } while (cursor.moveToNext());
                    }
                }
                // These keys match the names the invite map uses; localAddrNos is always set to
                // "".
                result.put("custNms", listCustNms.toString());
                result.put("hpNos", listHpNos.toString());
                result.put("localAddrNos", "");
                result.put("addrSeqNos", listAddNos.toString());
                result.put("qnumbers", listQnumbers.toString());
                result.put("emails", listEmails.toString());
                // Logging is optional. The logcat switch comes from the developer-mode settings,
                // while the first argument to log is fixed to true.
                if (isLogcat) {
                    boolean logcat = DeveloperModeInfo.instance.getSharedModel().getLogcatLogOnOff();
                    Logger.getInstance().log(true, logcat, Log.INFO, "Veldaren", "Veldaren",
                            "custNms : " + listCustNms.toString() + "\n" +
                                    "hpNos : " + listHpNos.toString() + "\n" +
                                    "addrSeqNos : " + listAddNos.toString() + "\n" +
                                    "qnumbers : " + listQnumbers.toString() + "\n" +
                                    "emails : " + listEmails.toString());
                }
                return result;
            }

        });
    }

    /**
     * Searches the current user's unblocked persons whose name or digits-only number contains the
     * keyword. Returns them, sorted by name, inside a new GroupInfo titled "Search Result"; with
     * no match, the group holds an empty list.
     */
    public static GroupInfo getSearchPersonList(final String name) {
        String userSeq = DeviceInfo.getUserSeqKey();
        final GroupInfo groupInfo = new GroupInfo();
        groupInfo.setName("Search Result");
        final HashMap<String, String> qidChk = new HashMap<>();
        final ArrayList<FriendInfo> personList = new ArrayList<>();
        // The expression num strips '+' and '-' from number, so the keyword is compared with
        // digits only: a stored "+1-2345" becomes "12345" and matches keyword "234". A block_yn of
        // NULL, 'N' or '' all count as not blocked.
        String sqlQuery = "SELECT friend.name,  profile_img_url, profile_img_path, favorite_yn, invite_yn,  status, q_id, addr_seq, gender, contacts_id, replace(replace(friend.number, '+', ''), '-', '') as num FROM person_info AS friend WHERE (friend.name LIKE ? OR num LIKE ? ) AND friend.user_seq=" + userSeq + " AND (friend.block_yn is null or friend.block_yn='N' or friend.block_yn='')";
        sqlQuery += " ORDER BY friend.name";
        // Both placeholders get the same pattern, and % or _ inside the keyword act as LIKE
        // wildcards.
        String likeKeyword = "%" + name + "%";
        return (GroupInfo) DBProvider.rawQuery(sqlQuery, new String[]{likeKeyword, likeKeyword}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    // This index points at q_id, so _name below holds the q_id and profileName
                    // holds the display name.
                    int nameColumn = cursor.getColumnIndex(COLUMNS.SERVER_ID.getName());
                    int profileNameColumn = cursor.getColumnIndex("name");
                    int profile_img_urlColumn = cursor.getColumnIndex("profile_img_url");
                    int profile_img_pathColumn = cursor.getColumnIndex("profile_img_path");
                    // The index is looked up through FriendGroupTable's column name, which must
                    // equal favorite_yn as selected here, because a missing column gives index -1.
                    int favorite_ynColumn = cursor.getColumnIndex(FriendGroupTable.COLUMNS.FAVORITE_YN.getName());
                    int invite_ynColumn = cursor.getColumnIndex("invite_yn");
                    int addrSeq = cursor.getColumnIndex(COLUMNS.SERVER_SEQ.getName());
                    int status = cursor.getColumnIndex(COLUMNS.STATUS.getName());
                    int gender = cursor.getColumnIndex(COLUMNS.GENDER.getName());
                    int contacts_id = cursor.getColumnIndex(COLUMNS.CONTACTS_ID.getName());

                    String _name, profileName, profileUrl, profilePath, favoName, invite_ynName, status_found, gender_found, addr_seq, contacts_id_seq;
                    do {
                        _name = cursor.getString(nameColumn);
                        profileName = cursor.getString(profileNameColumn);
                        profileUrl = cursor.getString(profile_img_urlColumn);
                        profilePath = cursor.getString(profile_img_pathColumn);
                        favoName = cursor.getString(favorite_ynColumn);
                        invite_ynName = cursor.getString(invite_ynColumn);
                        status_found = cursor.getString(status);
                        gender_found = cursor.getString(gender);
                        addr_seq = cursor.getString(addrSeq);
                        contacts_id_seq = cursor.getString(contacts_id);

                        // Deduplicates by q_id. Rows with an empty or null q_id are always added,
                        // while a repeated non-empty q_id keeps only its first row in name order.
                        // qidChk maps each q_id to a name, but only its keys are read.
                        if (TextUtils.isEmpty(_name) || !qidChk.containsKey(_name)) {
                            qidChk.put(_name, profileName);
                            FriendInfo friendInfo = new FriendInfo.Builder().Name(profileName).QID(_name)
                                    .ContactsID(contacts_id_seq)
                                    .AddrSeq(addr_seq)
                                    .Status(status_found)
                                    .Gender(gender_found)
                                    .profile_img_url(profileUrl)
                                    .profile_img_path(profilePath)
                                    .favorite_yn(favoName)
                                    .invite_yn(invite_ynName)
                                    .build();
                            personList.add(friendInfo);
                        }


                    } while (cursor.moveToNext());

                }

                // The list is attached even when it is empty.
                groupInfo.setPersonList(personList);
                return groupInfo;
            }

        });
    }

    /**
     * Works like getSearchPersonList but matches only the digits-only number, and it also fills
     * Number on each result.
     */
    public static GroupInfo getSearchPersonListByNumber(final String number) {
        String userSeq = DeviceInfo.getUserSeqKey();
        final GroupInfo groupInfo = new GroupInfo();
        groupInfo.setName("Search Result");
        final HashMap<String, String> qidChk = new HashMap<>();
        final ArrayList<FriendInfo> personList = new ArrayList<>();
        // The number column is selected twice, raw and stripped as num; only the raw value is
        // copied into the result.
        String sqlQuery = "SELECT friend.name,  profile_img_url, profile_img_path, favorite_yn, invite_yn,  status, q_id, addr_seq, gender, contacts_id, number, replace(replace(friend.number, '+', ''), '-', '') as num FROM person_info AS friend WHERE num LIKE ? AND friend.user_seq=" + userSeq + " AND (friend.block_yn is null or friend.block_yn='N' or friend.block_yn='')";
        sqlQuery += " ORDER BY friend.name";
        // The argument is matched anywhere in the stripped number, so it has to be digits only:
        // "+1" or "1-2" can never match, because '+' and '-' were removed from the stored side.
        return (GroupInfo) DBProvider.rawQuery(sqlQuery, new String[]{"%" + number + "%"}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int nameColumn = cursor.getColumnIndex(COLUMNS.SERVER_ID.getName());
                    int profileNameColumn = cursor.getColumnIndex("name");
                    int profile_img_urlColumn = cursor.getColumnIndex("profile_img_url");
                    int profile_img_pathColumn = cursor.getColumnIndex("profile_img_path");
                    int favorite_ynColumn = cursor.getColumnIndex(FriendGroupTable.COLUMNS.FAVORITE_YN.getName());
                    int invite_ynColumn = cursor.getColumnIndex("invite_yn");
                    int addrSeq = cursor.getColumnIndex(COLUMNS.SERVER_SEQ.getName());
                    int status = cursor.getColumnIndex(COLUMNS.STATUS.getName());
                    int gender = cursor.getColumnIndex(COLUMNS.GENDER.getName());
                    int contacts_id = cursor.getColumnIndex(COLUMNS.CONTACTS_ID.getName());
                    int number = cursor.getColumnIndex(COLUMNS.NUMBER.getName());

                    String _name, profileName, profileUrl, profilePath, favoName, invite_ynName, status_found, gender_found, addr_seq, contacts_id_seq, number_seq;
                    do {
                        _name = cursor.getString(nameColumn);
                        profileName = cursor.getString(profileNameColumn);
                        profileUrl = cursor.getString(profile_img_urlColumn);
                        profilePath = cursor.getString(profile_img_pathColumn);
                        favoName = cursor.getString(favorite_ynColumn);
                        invite_ynName = cursor.getString(invite_ynColumn);
                        status_found = cursor.getString(status);
                        gender_found = cursor.getString(gender);
                        addr_seq = cursor.getString(addrSeq);
                        contacts_id_seq = cursor.getString(contacts_id);
                        number_seq = cursor.getString(number);

                        // Uses the same q_id deduplication as the name search: rows with an empty
                        // q_id are always kept, and repeats of a non-empty q_id are dropped.
                        if (TextUtils.isEmpty(_name) || !qidChk.containsKey(_name)) {
                            qidChk.put(_name, profileName);
                            FriendInfo friendInfo = new FriendInfo.Builder().Name(profileName).QID(_name)
                                    .ContactsID(contacts_id_seq)
                                    .AddrSeq(addr_seq)
                                    .Status(status_found)
                                    .Gender(gender_found)
                                    .profile_img_url(profileUrl)
                                    .profile_img_path(profilePath)
                                    .favorite_yn(favoName)
                                    .invite_yn(invite_ynName)
                                    .Number(number_seq)
                                    .build();
                            personList.add(friendInfo);
                        }
                    } while (cursor.moveToNext());

                }

                groupInfo.setPersonList(personList);
                return groupInfo;
            }

        });
    }

    /**
     * Lists the current user's blocked persons (block_yn exactly 'Y') whose name contains the
     * keyword, sorted by name. The result is a plain list with the same q_id deduplication and
     * fewer fields: no contacts id and no favorite or invite flags.
     */
    public static ArrayList<FriendInfo> getSearchBlockPersonList(final String name) {
        String userSeq = DeviceInfo.getUserSeqKey();
        final HashMap<String, String> qidChk = new HashMap<>();
        final ArrayList<FriendInfo> personList = new ArrayList<>();
        // Unlike the other searches, this one matches only the name, not the number.
        String sqlQuery = "SELECT friend.name, profile_img_url, profile_img_path,  status, q_id, addr_seq, gender FROM person_info AS friend WHERE friend.name LIKE ? " +
                "AND friend.user_seq=" + userSeq + " AND friend.block_yn='Y'";
        sqlQuery += " ORDER BY friend.name";
        return (ArrayList<FriendInfo>) DBProvider.rawQuery(sqlQuery, new String[]{"%" + name + "%"}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int nameColumn = cursor.getColumnIndex(COLUMNS.SERVER_ID.getName());
                    int profileNameColumn = cursor.getColumnIndex("name");
                    int profile_img_urlColumn = cursor.getColumnIndex("profile_img_url");
                    int profile_img_pathColumn = cursor.getColumnIndex("profile_img_path");
                    int addrSeq = cursor.getColumnIndex(COLUMNS.SERVER_SEQ.getName());
                    int status = cursor.getColumnIndex(COLUMNS.STATUS.getName());
                    int gender = cursor.getColumnIndex(COLUMNS.GENDER.getName());

                    String _name, profileName, profileUrl, profilePath, status_found, gender_found, addr_seq;
                    do {
                        _name = cursor.getString(nameColumn);
                        profileName = cursor.getString(profileNameColumn);
                        profileUrl = cursor.getString(profile_img_urlColumn);
                        profilePath = cursor.getString(profile_img_pathColumn);
                        status_found = cursor.getString(status);
                        gender_found = cursor.getString(gender);
                        addr_seq = cursor.getString(addrSeq);

                        // A row with an empty q_id is always added; a repeated non-empty q_id
                        // keeps the first row in name order.
                        if (TextUtils.isEmpty(_name) || !qidChk.containsKey(_name)) {
                            qidChk.put(_name, profileName);
                            FriendInfo friendInfo = new FriendInfo.Builder().Name(profileName).QID(_name)
                                    .AddrSeq(addr_seq)
                                    .Status(status_found)
                                    .Gender(gender_found)
                                    .profile_img_url(profileUrl)
                                    .profile_img_path(profilePath)
                                    .build();
                            personList.add(friendInfo);
                        }

                    } while (cursor.moveToNext());
                }
                return personList;
            }
        });
    }

    /**
     * Returns the name from a row whose iqnumber ends with _iq. Returns "" for a null or empty
     * argument or when nothing matches; a stored null name comes back as null.
     */
    public static String getNameByIQPhoneNumber(final String _iq) {
        String userSeq = DeviceInfo.getUserSeqKey();
        String name = "";
        if (_iq != null && !_iq.equals("")) {
            // This is a suffix match through '%' + _iq, with both values bound as arguments. With
            // several matches and no ORDER BY, which row's name comes back is not fixed.
            String sqlQuery = "SELECT friend.name FROM person_info AS friend WHERE friend.user_seq=? and friend.iqnumber LIKE ? ";
            name = (String) DBProvider.rawQuery(sqlQuery, new String[]{userSeq, "%" + _iq}, new DBProvider.ExecCursor() {
                @Override
                public Object execute(Cursor cursor) {
                    String name = "";
                    // The query selects name, so getColumnIndexOrThrow always finds the column.
                    if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        int columnName = cursor.getColumnIndexOrThrow(COLUMNS.NAME.getName());
                        name = cursor.getString(columnName);
                    }
                    return name;
                }
            });

        }
        return name;
    }

    /**
     * Uses the same suffix match on iqnumber as getNameByIQPhoneNumber but returns q_id instead of
     * name, or "" for empty input or no matching row.
     */
    public static String getQidByIQPhoneNumber(final String _iq) {
        String userSeq = DeviceInfo.getUserSeqKey();
        String qid = "";
        if (_iq != null && !_iq.equals("")) {
            String sqlQuery = "SELECT friend.q_id FROM person_info AS friend WHERE friend.user_seq=? and friend.iqnumber LIKE ? ";
            qid = (String) DBProvider.rawQuery(sqlQuery, new String[]{userSeq, "%" + _iq}, new DBProvider.ExecCursor() {
                @Override
                public Object execute(Cursor cursor) {
                    String qId = "";
                    if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        int columnName = cursor.getColumnIndexOrThrow(COLUMNS.SERVER_ID.getName());
                        qId = cursor.getString(columnName);
                    }
                    return qId;
                }
            });
        }
        return qid;
    }

    /**
     * Suffix match on the raw number column through '%' + phoneNumber, so "1234" matches a stored
     * "ab-1234". Returns the first row's q_id, or "".
     */
    public static String getQidByPhoneNumber(final String phoneNumber) {
        String userSeq = DeviceInfo.getUserSeqKey();
        String qid = "";
        if (phoneNumber != null && !phoneNumber.equals("")) {
            String sqlQuery = "SELECT friend.q_id FROM person_info AS friend WHERE friend.user_seq=? and friend.number LIKE ? ";
            qid = (String) DBProvider.rawQuery(sqlQuery, new String[]{userSeq, "%" + phoneNumber}, new DBProvider.ExecCursor() {
                @Override
                public Object execute(Cursor cursor) {
                    String qId = "";
                    if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        int columnName = cursor.getColumnIndexOrThrow(COLUMNS.SERVER_ID.getName());
                        qId = cursor.getString(columnName);
                    }
                    return qId;
                }
            });
        }

        return qid;
    }

    /**
     * Counts the current user's rows with this addr_seq and friend_tel_no_lock_yn = 'Y'. Because
     * of the primary key the result is 0 or 1, so any nonzero value means locked.
     */
    public static int getCheckFriendTelNoRockYnByAddrSeq(final String addrSeq) {
        String sqlQuery = "SELECT count(*) as count FROM person_info WHERE " +
                UserTable.COLUMNS.USER_SEQ.getName() + "=" + DeviceInfo.getUserSeqKey()
                + " and " + COLUMNS.SERVER_SEQ.getName() + "=?"
                + " and " + COLUMNS.TEL_NO_LOCK_YN.getName() + " = 'Y'";
        // The callback returns a boxed Integer, which the (int) cast unboxes.
        return (int) DBProvider.rawQuery(sqlQuery, new String[]{addrSeq}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                int count = 0;
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex("count");
                    count = cursor.getInt(column);
                }
                return count;
            }
        });
    }


    /**
     * Resolves a phone number to a display FriendInfo holding only name, profile url and number.
     * The signed-in user's own number is answered from Veldaren.instance.getMyInfo() without a
     * query, while other numbers need an exact match in number. Returns null for a null or empty
     * number or when no row matches.
     */
    public static FriendInfo getPersonByPhoneNumber(final String _number) {
        String userSeq = DeviceInfo.getUserSeqKey();
        FriendInfo friendInfo = null;
        if (Veldaren.instance.getMyInfo().getHpNo().equals(_number)) {
            String name = Veldaren.instance.getMyInfo().getCustNm();
            String profileUrl = Veldaren.instance.getMyInfo().getOrgProfileimagePath();

            friendInfo = new FriendInfo.Builder().Name(name).profile_img_url(profileUrl)
                    .Number(_number).build();

        } else {
            if (_number != null && !_number.equals("")) {
                // This is exact equality, unlike the LIKE suffix matches elsewhere, so a stored
                // "ab-1234" does not match "1234". Without an ORDER BY, limit 1 takes any one row
                // when several share the number.
                String sqlQuery = "SELECT friend.name, profile_img_url FROM person_info AS friend WHERE friend.user_seq=? and friend.number=? limit 1";
                friendInfo = (FriendInfo) DBProvider.rawQuery(sqlQuery, new String[]{userSeq, _number}, new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        FriendInfo friendInfo = null;
                        if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            int column1 = cursor.getColumnIndex("name");
                            int column2 = cursor.getColumnIndex("profile_img_url");
                            String name = cursor.getString(column1);
                            String profileUrl = cursor.getString(column2);

                            friendInfo = new FriendInfo.Builder().Name(name).profile_img_url(profileUrl)
                                    .Number(_number).build();
                        }
                        return friendInfo;
                    }
                });
            }
        }

        return friendInfo;
    }

    /**
     * Saves one FriendInfo. If Contacts already knows its addr_seq, the row is updated. Otherwise
     * a new row stamped with reg_dt is inserted, unless a row with the same q_id already exists
     * for this user, in which case nothing is written. A search registration also records the
     * addr_seq of a newly inserted person through SharedPreferenceManager.addNewFriendAddrSeq.
     */
    public static void setFriend(final FriendInfo friendInfo, final boolean isSearch_register) {
        // Only a null addr_seq stops the save; an empty one continues and is stored as ''.
        if (friendInfo.getAddrSeqNo() == null) {
            return;
        }

        String userSeq = DeviceInfo.getUserSeqKey();
        // q_id is passed through QUtil.safeSubString with 11 before storing, and an empty contacts
        // id, addr_seq or lock flag becomes ''. Other nulls are stored as NULL, which overrides
        // column defaults such as gender 'U'. reg_dt and block_yn are not set here, so an update
        // keeps their stored values.
        ContentValues addValues = new Builder()
                .putString(COLUMNS.NAME, friendInfo.getName())
                .putString(COLUMNS.PROFILE_URL, friendInfo.getProfile_img_url())
                .putString(COLUMNS.PROFILE_PATH, friendInfo.getProfile_img_path())
                .putString(COLUMNS.FAVORITE_YN, friendInfo.getFavorite_yn() ? "Y" : "N")
                .putString(COLUMNS.INVITE_YN, friendInfo.getInvite_yn() ? "Y" : "N")
                .putString(COLUMNS.EMAIL, friendInfo.getEmail())
                .putString(COLUMNS.GENDER, friendInfo.getGender())
                .putString(COLUMNS.SERVER_ID, QUtil.safeSubString(friendInfo.getQ_idWithoutNoneDevice(), 11))
                .putString(COLUMNS.CONTACTS_ID, !TextUtils.isEmpty(friendInfo.getContacts_id()) ? friendInfo.getContacts_id() : "")
                .putString(COLUMNS.CHG_DT, friendInfo.getChgDt())
                .putString(COLUMNS.SERVER_SEQ, !TextUtils.isEmpty(friendInfo.getAddrSeqNo()) ? friendInfo.getAddrSeqNo() : "")
                .putString(COLUMNS.MEMO, friendInfo.getState())
                .putString(COLUMNS.STATUS, friendInfo.getStatus())
                .putString(COLUMNS.NUMBER, friendInfo.getNumber())
                .putString(COLUMNS.QNUMBER, friendInfo.getQNumber())
                .putString(COLUMNS.IQNUMBER, friendInfo.getIQPhoneNumber())
                .putString(COLUMNS.TEL_NO_LOCK_YN, !TextUtils.isEmpty(friendInfo.getFriendTelNoLockYn()) ? friendInfo.getFriendTelNoLockYn() : "")
                .putString(COLUMNS.SUB_TEL_NO, friendInfo.getSubTelNos())
                .put(UserTable.COLUMNS.USER_SEQ.getName(), DeviceInfo.getUserSeqKey()).build();

        // The in-memory Contacts, not the table, decides between update and insert. Contacts
        // therefore has to reflect the table, for example after loadAllPersonList, for an existing
        // row to be updated rather than sent down the insert path.
        if (Contacts.getInstance().findPerson(friendInfo.getAddrSeqNo()) != null) {
            String addrSeq = friendInfo.getAddrSeqNo();
            DBProvider.update(NAME, addValues, "addr_seq=? and user_seq=?", new String[]{addrSeq, userSeq});
        } else {
            // reg_dt is set only for new rows, and it is also written back into the caller's
            // FriendInfo.
            friendInfo.setRegDt(getRegDt());
            addValues.put(COLUMNS.REG_DT.getName(), friendInfo.getRegDt());

            FriendInfo blachFriendInfo = null;
            // An empty q_id skips this lookup, so such persons always go to the insert.
            blachFriendInfo = !TextUtils.isEmpty(friendInfo.getQ_idWithoutNoneDevice()) ? getPersonInfoByQid(friendInfo.getQ_idWithoutNoneDevice()) : null;

            // A non-null result means this q_id is already stored under some addr_seq; the new row
            // is then dropped and no new-friend record is made.
            if (blachFriendInfo == null) {
                DBProvider.insert(NAME, addValues);

                // The new-friend record needs all three conditions: a search registration, a
                // person that is not buddy-only, and a non-empty addr_seq.
                if (!friendInfo.isBuddyOnly() && isSearch_register && !TextUtils.isEmpty(friendInfo.getAddrSeqNo())) {
                    SharedPreferenceManager.getInstance().addNewFriendAddrSeq(friendInfo.getAddrSeqNo());
                }
            }
        }
    }

    /**
     * Inserts many FriendInfo rows for the current user in one DBProvider.bulkInsert call, reading
     * the user key once before the loop. Unlike setFriend, nothing is checked against Contacts or
     * q_id. reg_dt and sub_tel_no fall back to their '' defaults, and qpost_id receives the
     * contacts id. Any exception from bulkInsert is printed and swallowed, so the caller cannot
     * tell whether rows were written.
     */
    public static void setFriendList(ArrayList<FriendInfo> pList) {

        ArrayList<ContentValues> bulkValues = new ArrayList<>();

        String userSeqKey = DeviceInfo.getUserSeqKey();
        for (FriendInfo info : pList) {
            // Uses the same field mapping as setFriend, except that sub_tel_no is left out and
            // qpost_id is added.
            ContentValues addValues = new Builder()
                    .putString(COLUMNS.NAME, info.getName())
                    .putString(COLUMNS.PROFILE_URL, info.getProfile_img_url())
                    .putString(COLUMNS.PROFILE_PATH, info.getProfile_img_path())
                    .putString(COLUMNS.FAVORITE_YN, info.getFavorite_yn() ? "Y" : "N")
                    .putString(COLUMNS.INVITE_YN, info.getInvite_yn() ? "Y" : "N")
                    .putString(COLUMNS.EMAIL, info.getEmail())
                    .putString(COLUMNS.GENDER, info.getGender())
                    .putString(COLUMNS.SERVER_ID, QUtil.safeSubString(info.getQ_idWithoutNoneDevice(), 11))
                    .putString(COLUMNS.CONTACTS_ID, !TextUtils.isEmpty(info.getContacts_id()) ? info.getContacts_id() : "")
                    .putString(COLUMNS.QPOST_ID, !TextUtils.isEmpty(info.getContacts_id()) ? info.getContacts_id() : "")
                    .putString(COLUMNS.CHG_DT, info.getChgDt())
                    .putString(COLUMNS.SERVER_SEQ, !TextUtils.isEmpty(info.getAddrSeqNo()) ? info.getAddrSeqNo() : "")
                    .putString(COLUMNS.MEMO, info.getState())
                    .putString(COLUMNS.STATUS, info.getStatus())
                    .putString(COLUMNS.NUMBER, info.getNumber())
                    .putString(COLUMNS.QNUMBER, info.getQNumber())
                    .putString(COLUMNS.IQNUMBER, info.getIQPhoneNumber())
                    .putString(COLUMNS.TEL_NO_LOCK_YN, !TextUtils.isEmpty(info.getFriendTelNoLockYn()) ? info.getFriendTelNoLockYn() : "")
                    .put(UserTable.COLUMNS.USER_SEQ.getName(), userSeqKey).build();

            // Each FriendInfo contributes exactly one ContentValues, in list order.
            bulkValues.add(addValues);
        }
        // The array is sized so that toArray fills it in place; an empty pList gives an empty
        // array.
        ContentValues[] arrValues = new ContentValues[bulkValues.size()];

        try {
            DBProvider.bulkInsert(NAME, bulkValues.toArray(arrValues));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes persons whose addr_seq appears in rowId, a comma-separated list inserted verbatim
     * into an IN clause (for example "10,11"), after removing their cached profile images. Neither
     * step filters by user_seq, so matching rows of every stored user are removed. A null or empty
     * rowId does nothing.
     */
    public static void deletePersonInfo(String rowId) {
        if (!TextUtils.isEmpty(rowId)) {
            // Images are removed first, because their path and url are read from the rows about to
            // be deleted.
            DBProvider.query(NAME, new String[]{COLUMNS.NAME.getName(), COLUMNS.SERVER_SEQ.getName(), COLUMNS.PROFILE_PATH.getName(), COLUMNS.PROFILE_URL.getName()},
                    COLUMNS.SERVER_SEQ.getName()+" in ("+rowId+")", null,
                    new DBProvider.ExecCursor() {
                        @Override
                        public Object execute(Cursor cursor) {
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                do {
                                    String profile_path = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.PROFILE_PATH.getName()));
                                    String profile_url = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.PROFILE_URL.getName()));

                                    // Each path is normalised by MediaManager.imageUrlCheck before
                                    // ImageSaveDiskManager removes the file. A failure on one row
                                    // is printed, the loop moves on, and the row deletion still
                                    // runs.
                                    try {
                                        if (!TextUtils.isEmpty(profile_path)) {
                                            profile_path = MediaManager.imageUrlCheck(profile_path);
                                            ImageSaveDiskManager.INSTANCE.deleteCacheDiskFile(null, profile_path);
                                        }
                                        if (!TextUtils.isEmpty(profile_url)) {
                                            profile_url = MediaManager.imageUrlCheck(profile_url);
                                            ImageSaveDiskManager.INSTANCE.deleteCacheDiskFile(null, profile_url);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } while (cursor.moveToNext());
                            }
                            return null;
                        }
                    });

            // The same IN clause text as the query, so exactly the rows whose images were handled
            // are removed.
            DBProvider.delete(NAME, COLUMNS.SERVER_SEQ.getName()+" in ("+rowId+")", null);
        }
    }

    /**
     * Performs the same two steps as deletePersonInfo: it clears the cached profile images of the
     * listed rows and then deletes those rows, again without a user_seq filter. addrSeqList must
     * be non-null, and "" skips both steps.
     */
    public static void deletePersonInfoByAddrSeqNo(final String addrSeqList) {
        if (!addrSeqList.equals("")) {
            String sqlQuery = "addr_seq in (" + addrSeqList + ")";
            DBProvider.query(NAME, new String[]{COLUMNS.NAME.getName(), COLUMNS.SERVER_SEQ.getName(), COLUMNS.PROFILE_PATH.getName(), COLUMNS.PROFILE_URL.getName()},
                    sqlQuery, null,
                    new DBProvider.ExecCursor() {
                        @Override
                        public Object execute(Cursor cursor) {
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                do {
                                    String profile_path = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.PROFILE_PATH.getName()));
                                    String profile_url = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.PROFILE_URL.getName()));

                                    try {
                                        if (!TextUtils.isEmpty(profile_path)) {
                                            profile_path = MediaManager.imageUrlCheck(profile_path);
                                            ImageSaveDiskManager.INSTANCE.deleteCacheDiskFile(null, profile_path);
                                        }
                                        if (!TextUtils.isEmpty(profile_url)) {
                                            profile_url = MediaManager.imageUrlCheck(profile_url);
                                            ImageSaveDiskManager.INSTANCE.deleteCacheDiskFile(null, profile_url);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } while (cursor.moveToNext());
                            }
                            return null;
                        }
                    });
            // sqlQuery is reused as the where clause, so the image cleanup and the delete apply to
            // the same rows.
            DBProvider.delete(NAME, sqlQuery, null);
        }
    }

    /**
     * Sets block_yn to 'Y' or 'N' on every row whose q_id equals info's q_id, across all users
     * since the filter has no user_seq, then mirrors the change into Contacts. Null info or an
     * empty q_id does nothing.
     */
    public static void blockPersonInfoByQid(FriendInfo info, boolean isBlockYn) {
        if (null == info || TextUtils.isEmpty(info.getQ_id())) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMNS.BLOCK_YN.getName(), isBlockYn ? "Y" : "N");

        String[] args = new String[]{info.getQ_id()};
        DBProvider.update(NAME, values, COLUMNS.SERVER_ID.getName() + "=?", args);
        Contacts contacts = Contacts.getInstance();
        // Without this call, the block state held in Contacts would differ from the table until
        // the next reload.
        contacts.block(info, isBlockYn);
    }

    /**
     * Wipes the current user's groups, group memberships, persons and chats. The order matters:
     * group_match and chat_message rows are found through subqueries on person_info and
     * chat_master, so those deletes must run before their source rows are gone.
     */
    public static void clearMyPersonInfo() {
        String userSeq = DeviceInfo.getUserSeqKey();
        DBProvider.delete("group_info", "user_seq=?", new String[]{userSeq});
        // Memberships are selected by the user's addr_seq values, which exist only while
        // person_info still holds them.
        DBProvider.execSQL("delete from group_match where addr_seq in (select " + COLUMNS.SERVER_SEQ.getName() + " from " + NAME + " where user_seq ='" + userSeq + "')", null);

        // Messages are found through the user's chat_master rooms, which is why chat_master is
        // deleted last.
        DBProvider.execSQL("delete from chat_message where room_no in (select room_no from chat_master where user_seq ='" + userSeq + "')", null);
        DBProvider.delete(NAME, UserTable.COLUMNS.USER_SEQ.getName() + "=?", new String[]{userSeq});
        DBProvider.delete("chat_master", "user_seq=?", new String[]{userSeq});
    }

    /**
     * Returns the current time as "yyyy-MM-dd HH:mm:ss", formatted by QDateUtil from the
     * millisecond value passed as a string; setFriend uses it as reg_dt for new rows.
     */
    public static String getRegDt() {
        long now = System.currentTimeMillis();
        String regDt = QDateUtil.INSTANCE.getMillisecToStringDateLocale(now + "", "yyyy-MM-dd HH:mm:ss");
        return regDt;
    }

    /**
     * Builds one lookup map over the current user's rows. A person can appear under up to three
     * keys: "cid" plus contacts_id, the email, and a normalised phone number. All three kinds of
     * key share one map, and a later row with the same key replaces an earlier one.
     */
    public static HashMap<String, FriendInfo> getAllPersonListForCompareLocalAddress() {
        // status <> 'BO' also drops rows whose status is NULL, because a comparison with NULL is
        // never true in SQL.
        String sqlQuery = "SELECT * FROM person_info as p WHERE p.user_seq='" + DeviceInfo.getUserSeqKey() + "' and p.status <> 'BO' ";
        return (HashMap<String, FriendInfo>) DBProvider.rawQuery(sqlQuery, null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                HashMap<String, FriendInfo> friendInfoHashMap = new HashMap<String, FriendInfo>();
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    HashMap<String, Integer> allColumns = new HashMap<>();
                    for (String columnName : cursor.getColumnNames()) {
                        allColumns.put(columnName, cursor.getColumnIndex(columnName));
                    }
                    do {
                        FriendInfo friendInfo = new FriendInfo.Builder()
                                .Name(cursor.getString(allColumns.get(COLUMNS.NAME.getName())))
                                .QID(cursor.getString(allColumns.get(COLUMNS.SERVER_ID.getName())))
                                .ContactsID(cursor.getString(allColumns.get(COLUMNS.CONTACTS_ID.getName())))
                                .AddrSeq(cursor.getString(allColumns.get(COLUMNS.SERVER_SEQ.getName())))
                                .Status(cursor.getString(allColumns.get(COLUMNS.STATUS.getName())))
                                .Gender(cursor.getString(allColumns.get(COLUMNS.GENDER.getName())))
                                .profile_img_url(cursor.getString(allColumns.get(COLUMNS.PROFILE_URL.getName())))
                                .profile_img_path(cursor.getString(allColumns.get(COLUMNS.PROFILE_PATH.getName())))
                                .favorite_yn(cursor.getString(allColumns.get(COLUMNS.FAVORITE_YN.getName())))
                                .invite_yn(cursor.getString(allColumns.get(COLUMNS.INVITE_YN.getName())))
                                .regDt(cursor.getString(allColumns.get(COLUMNS.REG_DT.getName())))
                                .blockedYn(cursor.getString(allColumns.get(COLUMNS.BLOCK_YN.getName())))
                                .qpost_id(cursor.getString(allColumns.get(COLUMNS.QPOST_ID.getName())))
                                .Number(cursor.getString(allColumns.get(COLUMNS.NUMBER.getName())))
                                .qphoneNo(cursor.getString(allColumns.get(COLUMNS.QNUMBER.getName())))
                                .IQPhoneNumber(cursor.getString(allColumns.get(COLUMNS.IQNUMBER.getName())))
                                .email(cursor.getString(allColumns.get(COLUMNS.EMAIL.getName())))
                                .friendTelNoLockYn(cursor.getString(allColumns.get(COLUMNS.TEL_NO_LOCK_YN.getName())))
                                .state(cursor.getString(allColumns.get(COLUMNS.MEMO.getName())))
                                .build();
                        // The "cid" prefix keeps contact ids apart from the phone and email keys
                        // in the same map.
                        if (!TextUtils.isEmpty(friendInfo.getContacts_id())) {
                            friendInfoHashMap.put("cid" + friendInfo.getContacts_id(), friendInfo);
                        }
                        if (!TextUtils.isEmpty(friendInfo.getEmail())) {
                            friendInfoHashMap.put(friendInfo.getEmail(), friendInfo);
                        }
                        // With a dash, only the second dash-separated part is kept before
                        // PhoneNumberUtils.getPhoneNumber normalises it. For example, "ab-1234"
                        // becomes "1234", "ab-12-34" becomes "12", and "-1234" also gives "1234".
                        String phoneStr = friendInfo.getNumber();
                        if (!TextUtils.isEmpty(phoneStr)) {
                            if (phoneStr.contains("-")) {
                                phoneStr = phoneStr.split("-")[1];
                            }
                            phoneStr = PhoneNumberUtils.Companion.getPhoneNumber(phoneStr);
                            friendInfoHashMap.put(phoneStr, friendInfo);
                        }

                    } while (cursor.moveToNext());
                }
                return friendInfoHashMap;
            }

        });
    }

    /**
     * Looks up a q_id for the current user by delegating to the two-argument form.
     */
    public static FriendInfo getPersonInfoByQid(final String qid) {
        return getPersonInfoByQid(qid, DeviceInfo.getUserSeqKey());
    }

    /**
     * Returns the first row, in name order, of userSeq whose q_id equals qid, or null. setFriend
     * uses it to skip inserting a q_id that is already stored.
     */
    public static FriendInfo getPersonInfoByQid(final String qid, String userSeq) {
        String sqlQuery = "SELECT * FROM person_info WHERE user_seq=? AND q_id = ? " + ORDER_BY;
        return (FriendInfo) DBProvider.rawQuery(sqlQuery, new String[]{userSeq, qid}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                FriendInfo friendInfo = null;
                // A null or empty cursor leaves friendInfo null; sub_tel_no is not mapped here.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    HashMap<String, Integer> allColumns = new HashMap<>();
                    for (String columnName : cursor.getColumnNames()) {
                        allColumns.put(columnName, cursor.getColumnIndex(columnName));
                    }

                    friendInfo = new FriendInfo.Builder()
                            .Name(cursor.getString(allColumns.get(COLUMNS.NAME.getName())))
                            .QID(cursor.getString(allColumns.get(COLUMNS.SERVER_ID.getName())))
                            .ContactsID(cursor.getString(allColumns.get(COLUMNS.CONTACTS_ID.getName())))
                            .AddrSeq(cursor.getString(allColumns.get(COLUMNS.SERVER_SEQ.getName())))
                            .Status(cursor.getString(allColumns.get(COLUMNS.STATUS.getName())))
                            .Gender(cursor.getString(allColumns.get(COLUMNS.GENDER.getName())))
                            .profile_img_url(cursor.getString(allColumns.get(COLUMNS.PROFILE_URL.getName())))
                            .profile_img_path(cursor.getString(allColumns.get(COLUMNS.PROFILE_PATH.getName())))
                            .favorite_yn(cursor.getString(allColumns.get(COLUMNS.FAVORITE_YN.getName())))
                            .invite_yn(cursor.getString(allColumns.get(COLUMNS.INVITE_YN.getName())))
                            .regDt(cursor.getString(allColumns.get(COLUMNS.REG_DT.getName())))
                            .blockedYn(cursor.getString(allColumns.get(COLUMNS.BLOCK_YN.getName())))
                            .qpost_id(cursor.getString(allColumns.get(COLUMNS.QPOST_ID.getName())))
                            .Number(cursor.getString(allColumns.get(COLUMNS.NUMBER.getName())))
                            .qphoneNo(cursor.getString(allColumns.get(COLUMNS.QNUMBER.getName())))
                            .IQPhoneNumber(cursor.getString(allColumns.get(COLUMNS.IQNUMBER.getName())))
                            .email(cursor.getString(allColumns.get(COLUMNS.EMAIL.getName())))
                            .friendTelNoLockYn(cursor.getString(allColumns.get(COLUMNS.TEL_NO_LOCK_YN.getName())))
                            .state(cursor.getString(allColumns.get(COLUMNS.MEMO.getName())))
                            .build();
                }

                return friendInfo;
            }

        });
    }

    /**
     * Writes an INFO entry through Logger, with method as the label. The developer-mode file flag
     * fills the first log argument, and the second, the slot getNotUploadPersonList fills with the
     * logcat flag, is fixed to true.
     */
    public static void printLog(String method, String log) {
        Logger logger = Logger.getInstance();
        DeveloperModeInfo model = DeveloperModeInfo.instance.getSharedModel();
        model.getLogcatLogOnOff();
        boolean fileFlag = model.getFileLogOnOff();
        logger.log(fileFlag, true, Log.INFO, "Veldaren", method, log);
    }

    /**
     * Drops the index person__user_seq once, guarded by a SharedPreferenceManager flag. The flag
     * is set only after execSQL returns, so if the drop throws, it is tried again on the next
     * call.
     */
    public static void checkIndex() {
        if (!SharedPreferenceManager.getInstance().isCheckUpdatePersonIndex()) {
            DBProvider.execSQL("DROP INDEX person__user_seq", null);
            SharedPreferenceManager.getInstance().setUpdatePersonIndex(true);
        }
    }

    /**
     * The name the database layer uses for this table.
     */
    @Override
    public String getTableName() {
        return NAME;
    }

    /**
     * A fresh database gets the table and the name index, both created with IF NOT EXISTS.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase database) {
        database.execSQL(CREATE_TABLE);
        database.execSQL(CREATE_INDEX);
    }

    /**
     * The steps run in order and add up: from version 95 both run, from 100 only the sub_tel_no
     * step runs, and from 104 on nothing runs. Any version below 96 loses all person rows, because
     * migrationTable drops the table.
     */
    @Override
    public void onUpgrade(SupportSQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 96) {
            migrationTable(database);
        }
        if(oldVersion<104){
            DBProvider.alterColumnIfNotExist(database, "person_info", "sub_tel_no");
        }
    }

    /**
     * Drops contacts_info and person_info, then recreates person_info with its index. The DROP
     * statements have no IF EXISTS, so both tables must exist or execSQL fails.
     */
    @Override
    public void migrationTable(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE contacts_info;");
        database.execSQL("DROP TABLE " + getTableName() + ";");
        database.execSQL(CREATE_TABLE);
        database.execSQL(CREATE_INDEX);
    }

    /**
     * A fluent wrapper that fills a ContentValues keyed by COLUMNS names. build returns the same
     * instance it filled, so puts made after build still change it.
     */
    public static class Builder {
        ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder putString(FriendTable.COLUMNS columns, String value) {
            values.put(columns.getName(), value);
            return this;
        }

        public Builder putLong(FriendTable.COLUMNS columns, long value) {
            values.put(columns.getName(), value);
            return this;
        }

        public Builder putInt(FriendTable.COLUMNS columns, int value) {
            values.put(columns.getName(), value);
            return this;
        }

        /**
         * Entry point for a raw column name, used for user_seq, which is not part of COLUMNS.
         */
        public Builder put(String column, String value) {
            values.put(column, value);
            return this;
        }

        public ContentValues build() {
            return values;
        }
    }

    /**
     * Maps each field to its person_info column name. The order of the constants also sets the
     * column order from getColumns, and user_seq lives in UserTable.COLUMNS instead.
     */
    public enum COLUMNS {

        SERVER_SEQ("addr_seq"),
        NAME("name"),
        PROFILE_URL("profile_img_url"),
        PROFILE_PATH("profile_img_path"),
        FAVORITE_YN("favorite_yn"),
        INVITE_YN("invite_yn"),
        SERVER_ID("q_id"),
        CONTACTS_ID("contacts_id"),
        REG_DT("reg_dt"),
        CHG_DT("chg_dt"),
        MEMO("stat_memo"),
        STATUS("status"),
        TEL_NO_LOCK_YN("friend_tel_no_lock_yn"),

        NUMBER("number"),
        QNUMBER("qnumber"),
        IQNUMBER("iqnumber"),
        GENDER("gender"),
        QPOST_ID("qpost_id"),
        EMAIL("email"),
        BLOCK_YN("block_yn"),
        SUB_TEL_NO("sub_tel_no");

        /**
         * The SQL column name, set once by the constructor.
         */
        private String name;

        COLUMNS(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
        /**
         * Builds the projection for DBProvider.query: each constant's column in declaration order,
         * with favorite_yn replaced by a CASE expression aliased back to favorite_yn, and user_seq
         * appended last. The array therefore starts "addr_seq", "name", "profile_img_url" and ends
         * "sub_tel_no", "user_seq".
         */
        public static String[] getColumns(){
            ArrayList<String> list = new ArrayList<>();
            for(COLUMNS columns : values()){
                if(columns.getName().equals(FAVORITE_YN.getName())){
                    list.add("case when " + FAVORITE_YN.getName() +" is null then 'N' else "+FAVORITE_YN.getName() +" end as "+FAVORITE_YN.getName());
                }else {
                    list.add(columns.getName());
                }
            }
            // user_seq is added by hand because it is not in this enum.
            list.add(UserTable.COLUMNS.USER_SEQ.getName());
            return list.toArray(new String[list.size()]);
        }
    }

}
