/*
 * Keeps the signed-in user's profile in the user_master SQLite table and also owns a small
 * system_info table. The static helpers read or write one column of the current user's row, found
 * by the user sequence key that DeviceInfo supplies. setLoginInfo inserts or updates a row by
 * customer number and then writes the resulting sequence and customer number back into DeviceInfo,
 * so later getBasicInfo and setBasicInfo calls reach that row. getUserSignInfo loads a whole row
 * by customer number, by phone number plus nation, or by login id plus nation. onCreate and
 * onUpgrade build and migrate both tables, and some upgrade steps schedule a delayed address sync
 * that fills newly added columns from server data.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.address.AddressSyncManager;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.data.SignInInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.lib.network.download.image.ImageSaveDiskManager;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QUtil;

public class UserTable implements DatabaseTable {

    public static final String NAME = "user_master";
    /**
     * Selection used by the single-column helpers; its one placeholder is always bound to a user
     * sequence string.
     */
    public static final String WHERE = "user_seq=?";
    /**
     * user_seq is an autoincrement primary key whose UNIQUE constraint resolves conflicts by
     * REPLACE, so inserting an existing sequence replaces that row. The tabs and spaces only pad
     * the SQL. The defaults on the last three columns match the ALTER TABLE statements in
     * onUpgrade, so new and upgraded databases end up with the same columns.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + NAME + "( "
            + COLUMNS.USER_SEQ.getName() + " \t\t INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ON CONFLICT REPLACE, "
            + COLUMNS.LOGIN_ID.getName() + " \t\t TEXT,"
            + COLUMNS.PASSWORD.getName() + " \t\t TEXT, "
            + COLUMNS.CERT_HP_NO.getName() + "  \t TEXT, "
            + COLUMNS.HP_NO.getName() + "      \t\t TEXT, "
            + COLUMNS.NATION_CD.getName() + "\t\t TEXT, "
            + COLUMNS.SVC_NATION_CD.getName() + "\t TEXT, "
            + COLUMNS.MAIN_QID.getName() + "         TEXT, "
            + COLUMNS.QID.getName() + "       \t\t TEXT, "
            + COLUMNS.Q_ID.getName() + "          \t TEXT, "
            + COLUMNS.SUB_QID.getName() + "        \t TEXT, "
            + COLUMNS.PROFILE_IMG_PATH.getName() + " TEXT, "
            + COLUMNS.PROFILE_IMG_URL.getName() + "  TEXT, "
            + COLUMNS.CUST_NO.getName() + "        \t TEXT, "
            + COLUMNS.CUST_NAME.getName() + "      \t TEXT, "
            + COLUMNS.MAIN_CUST_NO.getName() + "     TEXT, "
            + COLUMNS.QPHONE_NO.getName() + "        TEXT, "
            + COLUMNS.UUID.getName() + "       \t\t TEXT, "
            + COLUMNS.OPERATOR_YN.getName() + "      TEXT, "
            + COLUMNS.EMAIL.getName() + "          \t TEXT, "
            + COLUMNS.FIRST_REGIST_YN.getName() + "  TEXT, "
            + COLUMNS.Q_ID_NONE_DEVICE.getName() + " TEXT, "
            + COLUMNS.KEEP_LOGIN.getName() + "       TEXT, "
            + COLUMNS.STAT_MEMO.getName() + "        TEXT, "
            + COLUMNS.UPLOAD_LOCAL_CONTACTS.getName() + "  TEXT, "
            + COLUMNS.LAST_CHANGE_DATE.getName() + " TEXT, "
            + COLUMNS.IQP_NUMBER.getName() + "\t\t TEXT, "
            + COLUMNS.GENDER.getName() + "\t \t\t TEXT DEFAULT 'U', "
            + COLUMNS.QPOST_ID.getName() + "\t\t TEXT DEFAULT '', "
            + COLUMNS.BUYER_GR.getName() + "         TEXT DEFAULT ''"
            + " );";

    /**
     * Maps each constant to its SQL column name. Some names differ from the constant, for example
     * PASSWORD is stored as passwd, CUST_NAME as cust_nm and LAST_CHANGE_DATE as last_chg_dt, so
     * always go through getName() rather than the constant's name.
     */
    public enum COLUMNS {
        USER_SEQ("user_seq"), LOGIN_ID("login_id"), PASSWORD("passwd"), CERT_HP_NO("cert_hp_no"), HP_NO("hp_no"),
        NATION_CD("nation_cd"), SVC_NATION_CD("svc_nation_cd"), MAIN_QID("main_qid"), QID("qid"),
        Q_ID("q_id"), SUB_QID("sub_qid"), PROFILE_IMG_PATH("profile_img_path"),
        PROFILE_IMG_URL("profile_img_url"), CUST_NO("cust_no"), CUST_NAME("cust_nm"), MAIN_CUST_NO("main_cust_no"),
        QPHONE_NO("qphone_no"), UUID("uuid"), OPERATOR_YN("operator_yn"), EMAIL("email"),
        FIRST_REGIST_YN("first_regist_yn"), Q_ID_NONE_DEVICE("q_id_none_device"), KEEP_LOGIN("keep_login"),
        STAT_MEMO("stat_memo"), UPLOAD_LOCAL_CONTACTS("upload_local_contacts"), LAST_CHANGE_DATE("last_chg_dt"),
        IQP_NUMBER("iqp_number"), GENDER("gender"), QPOST_ID("qpost_id"), BUYER_GR("buyer_gr");

        private String name;

        COLUMNS(String name) {
            this.name = name;
        }

        /**
         * Builds a new array of all 30 column names on each call, in declaration order. It serves
         * as the projection for full-row reads that are turned into SignInInfo.
         */
        public static String[] getColumns() {
            ArrayList<String> list = new ArrayList<>();
            for (COLUMNS element : values()) {
                list.add(element.getName());
            }
            return list.toArray(new String[list.size()]);
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Collects column values for a user row. build() returns the same ContentValues instance it
     * fills, so setter calls made after build() still change the returned object.
     */
    public static class Builder {

        ContentValues values = new ContentValues();

        public Builder CertHpNo(String cert_hp_no) {
            values.put(COLUMNS.CERT_HP_NO.getName(), cert_hp_no);
            return this;
        }

        public ContentValues build() {
            return values;
        }

    }

    /**
     * Seeds exactly one system_info row on create, with user_seq left null. The upper-case table
     * name still matches system_info because SQLite identifiers are case-insensitive.
     */
    private static final String INSERT_SYSTEM_INFO_DEFAULT = "INSERT INTO SYSTEM_INFO (notify_yn, version) VALUES ('Y', '0.1.0');";
    private static final String TABLE_NAME = "system_info";
    /**
     * Temporary name, system_info2, used while alterTableForSystemInfo rebuilds the table.
     */
    private static final String RENAME_TABLE_NAME1 = TABLE_NAME + "2";

    private static final String COLUMN01_NAME = "notify_yn";
    private static final String COLUMN02_NAME = "version";
    private static final String COLUMN03_NAME = "user_seq";

    /**
     * alterTableForSystemInfo derives the temporary table's DDL from this string by replacing the
     * table name, so the column list here defines both tables.
     */
    public static final String CREATE_SYSTEM_INFO_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "( " +
            COLUMN01_NAME + "                   TEXT, " +
            COLUMN02_NAME + "                     TEXT, " +
            COLUMN03_NAME + "\t\t\t\t\t   INTEGER );";

    /**
     * Queries the given database handle directly instead of going through DBProvider, matching the
     * row on the customer number held by DeviceInfo. Returns 0 when the cursor is null or no row
     * matches, and the first row's sequence when several match.
     */
    public static int getCurrentUserSequenceForUpgrade(SupportSQLiteDatabase db) {
        int current_seq = 0;

        Cursor cursor = db.query("select " + UserTable.COLUMNS.USER_SEQ.getName() + " from " + UserTable.NAME +
                " where " + UserTable.COLUMNS.CUST_NO.getName() + " = ?",
                new Object[]{DeviceInfo.instance.getCustNo()});

        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                current_seq = cursor.getInt(cursor.getColumnIndex(UserTable.COLUMNS.USER_SEQ.getName()));
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return current_seq;
    }

    /**
     * Uses key both as the projected column and as the column looked up in the cursor. Returns an
     * empty string when the current user's row is missing, and the callback closes the cursor
     * itself.
     */
    public static String getBasicInfo(final String key) {
        String result = (String) DBProvider.query(UserTable.NAME,
                new String[]{key},
                UserTable.WHERE,
                new String[]{DeviceInfo.getUserSeqKey()},
                null,
                new DBProvider.ExecCursor() {
                    public Object execute(Cursor cursor) {
                        String result = "";
                        if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            result = cursor.getString(cursor.getColumnIndexOrThrow(key));
                        }

                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }

                        return result;
                    }
                });

        // A qphone value containing a hyphen is cut to the part after the first hyphen, so
        // "12-3456" returns "3456". For "12-" split drops the trailing empty piece, index 1
        // throws, the exception is swallowed, and the full stored value is returned.
        try {
            if (QUtil.safeEqual(key, COLUMNS.QPHONE_NO.getName()) && QUtil.safeContains(result, "-")) {
                String strQPhone = result.split("-")[1];
                result = strQPhone;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Prefers the qid held by DeviceInfo. If that throws or is empty, it falls back to the stored
     * qid column passed through QUtil.safeSubString with 11.
     */
    public static String getQidNoneDevice() {
        String qidNoneDevice = "";
        try {
            qidNoneDevice = DeviceInfo.getUserQid();
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(qidNoneDevice)) {
            qidNoneDevice = QUtil.safeSubString(getBasicInfo("qid"), 11);
        }

        return qidNoneDevice;
    }

    /**
     * Writes one column of the current user's row. key must not be null because key.equals is
     * called on it. An empty last-change date is ignored, so an existing value in that column is
     * never cleared.
     */
    public static void setBasicInfo(final String key, String value) {
        if (key.equals(COLUMNS.LAST_CHANGE_DATE.getName())) {
            if (TextUtils.isEmpty(value)) {
                return;
            }
        }

        // Before a profile image column is overwritten, the cached disk file for its old value is
        // deleted. Any failure there is only printed and does not stop the write.
        if (QUtil.safeEqual(key, UserTable.COLUMNS.PROFILE_IMG_URL.getName()) || QUtil.safeEqual(key, UserTable.COLUMNS.PROFILE_IMG_PATH.getName())) {
            try {
                String url = getBasicInfo(key);
                if (!TextUtils.isEmpty(url)) {
                    url = MediaManager.imageUrlCheck(url);
                    ImageSaveDiskManager.INSTANCE.deleteCacheDiskFile(null, url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A qphone_no equal to this literal is never written, and the method returns without
        // touching the table.
        if (QUtil.safeEqual(key, UserTable.COLUMNS.QPHONE_NO.getName()) && QUtil.safeEqual(value, "76052213")) {
            return;
        }

        ContentValues userValues = new ContentValues();

        try {
            // Stores only the part after the first hyphen, so "1-2-3" is stored as "2"; a value
            // with nothing after the hyphen is stored unchanged.
            if (QUtil.safeEqual(key, UserTable.COLUMNS.QPHONE_NO.getName()) && QUtil.safeContains(value, "-")) {
                String strQPhone = value.split("-")[1];
                value = strQPhone;
            }
        } catch (Exception e) {
        }

        userValues.put(key, value);

        // Only updates the row. When no row has the current sequence key nothing is written, and
        // no row is inserted.
        DBProvider.update(NAME, userValues, WHERE, new String[]{DeviceInfo.getUserSeqKey()});
    }

    public static SignInInfo getUserSignInfo() {
        return getUserSignInfo(DeviceInfo.instance.getCustNo());
    }

    /**
     * Assumes a row exists. When getUserSignInfo returns null, the getPasswd call throws
     * NullPointerException.
     */
    public static String getUserPasswd(String cust_no) {
        SignInInfo signInfo = getUserSignInfo(cust_no);
        return signInfo.getPasswd();
    }

    /**
     * Falls back to the customer number in DeviceInfo when cust_no is empty. Login id, certified
     * phone and nation are loaded only when both customer numbers are empty, so the later login-id
     * branches can run only in that case.
     */
    public static SignInInfo getUserSignInfo(String cust_no) {
        String login_id = null;
        String cert_hp_no = null;
        String nation_cd = null;

        String where;
        String[] args;

        if (TextUtils.isEmpty(cust_no)) {
            cust_no = DeviceInfo.instance.getCustNo();

            if (TextUtils.isEmpty(cust_no)) {
                login_id = DeviceInfo.instance.getID();
                cert_hp_no = DeviceInfo.instance.getCertPhoneNumber();
                nation_cd = DeviceInfo.instance.getNation_cd();
            }

        }

        // Picks one selection in priority order. The certified phone number is matched against the
        // hp_no column, not cert_hp_no, together with the nation code. Returns null when no key is
        // available at all.
        if (!TextUtils.isEmpty(cust_no)) {
            args = new String[]{cust_no};
            where = COLUMNS.CUST_NO.getName() + " = ?";
        } else if (!TextUtils.isEmpty(cert_hp_no)) {
            args = new String[]{cert_hp_no, nation_cd};
            where = COLUMNS.HP_NO.getName() + " = ? and " + COLUMNS.NATION_CD.getName() + " = ?";
        } else if (login_id != null && nation_cd != null) {
            args = new String[]{login_id, nation_cd};
            where = COLUMNS.LOGIN_ID.getName() + " = ? and " + COLUMNS.NATION_CD.getName() + " = ?";
        } else {
            return null;
        }

        // The callback builds SignInInfo from the first row and returns null when there are no
        // rows.
        Object obj = DBProvider.query(NAME,
                COLUMNS.getColumns(),
                where,
                args,
                null,
                new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        SignInInfo signInInfo = null;

                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            signInInfo = new SignInInfo(cursor);
                        }

                        return signInInfo;
                    }
                });

        SignInInfo signInfo;

        if (obj != null) {
            signInfo = (SignInInfo) obj;
        } else if (login_id != null && nation_cd != null) {
            signInfo = (SignInInfo) DBProvider.query(NAME,
                    COLUMNS.getColumns(),
                    COLUMNS.LOGIN_ID.getName() + " = ? and " + COLUMNS.NATION_CD.getName() + " = ?",
                    new String[]{login_id, nation_cd},
                    null,
                    new DBProvider.ExecCursor() {
                        @Override
                        public Object execute(Cursor cursor) {
                            SignInInfo signInInfo = null;

                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                signInInfo = new SignInInfo(cursor);
                            }

                            return signInInfo;
                        }
                    });

            if (signInfo != null && DeviceInfo.instance.getUserSeq() > 0) {
                signInfo = (SignInInfo) DBProvider.query(NAME,
                        COLUMNS.getColumns(),
                        COLUMNS.USER_SEQ.getName() + " = ?",
                        new String[]{String.valueOf(DeviceInfo.instance.getUserSeq())},
                        null,
                        new DBProvider.ExecCursor() {
                            @Override
                            public Object execute(Cursor cursor) {
                                SignInInfo signInInfo = null;

                                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                    signInInfo = new SignInInfo(cursor);
                                }

                                return signInInfo;
                            }
                        });
            }
        } else {
            return null;
        }

        return signInfo;
    }

    /**
     * Upserts the user row keyed by customer number and makes it the current user. Returns without
     * writing anything when the customer number is empty.
     */
    public static void setLoginInfo(final SignInInfo signin) {
        final String cust_no = signin.getCustNo();
        if (TextUtils.isEmpty(cust_no)) {
            return;
        }

        // The callback yields 0 when no row has this customer number, and that 0 selects the
        // insert branch below. The Object result is unboxed to int.
        int user_seq = (Integer) DBProvider.query(NAME,
                new String[]{COLUMNS.USER_SEQ.getName()},
                COLUMNS.CUST_NO.getName() + " = ?",
                new String[]{cust_no},
                null, new DBProvider.ExecCursor() {

                    public Object execute(Cursor cursor) {
                        int user_seq = 0;
                        if (cursor != null) {
                            if (cursor.getCount() > 0) {
                                if (cursor.moveToFirst()) {
                                    int column = cursor.getColumnIndex("user_seq");
                                    user_seq = cursor.getInt(column);
                                }
                            }
                        }

                        if (cursor != null) {
                            cursor.close();
                        }

                        return user_seq;
                    }
                });

        ContentValues values = new ContentValues();
        values.put(COLUMNS.CUST_NAME.getName(), signin.getCustNm());
        values.put(COLUMNS.QID.getName(), signin.getqID());
        // The same qID value goes into both the qid and q_id columns, and the hp number likewise
        // fills both hp_no and cert_hp_no.
        values.put(COLUMNS.Q_ID.getName(), signin.getqID());
        values.put(COLUMNS.Q_ID_NONE_DEVICE.getName(), signin.getqIdNoneDevice());
        values.put(COLUMNS.HP_NO.getName(), signin.getHpNo());
        values.put(COLUMNS.CERT_HP_NO.getName(), signin.getHpNo());
        values.put(COLUMNS.LOGIN_ID.getName(), signin.getLoginId());
        values.put(COLUMNS.EMAIL.getName(), signin.getEmail());
        values.put(COLUMNS.FIRST_REGIST_YN.getName(), signin.getFirstRegistYn());
        values.put(COLUMNS.CUST_NO.getName(), signin.getCustNo());
        values.put(COLUMNS.OPERATOR_YN.getName(), signin.getOperatorYn());
        // When the value equals this literal, the column is left out: an update keeps the stored
        // value, and an insert leaves it null.
        if (!QUtil.safeEqual(signin.getQphoneNo(), "76052213")) {
            values.put(COLUMNS.QPHONE_NO.getName(), signin.getQphoneNo());
        }
        values.put(COLUMNS.PASSWORD.getName(), signin.getPasswd());
        values.put(COLUMNS.NATION_CD.getName(), signin.getNationCd());
        values.put(COLUMNS.KEEP_LOGIN.getName(), signin.getKeepLogin());
        values.put(COLUMNS.UUID.getName(), signin.getUuid());
        // The URL column takes getProfileImagePath and the path column takes
        // getOrgProfileImagePath; keep this pairing in step with SignInInfo.
        values.put(COLUMNS.PROFILE_IMG_URL.getName(), signin.getProfileImagePath());
        values.put(COLUMNS.PROFILE_IMG_PATH.getName(), signin.getOrgProfileImagePath());
        values.put(COLUMNS.STAT_MEMO.getName(), signin.getStatMemo());
        values.put(COLUMNS.IQP_NUMBER.getName(), signin.getIQPnumber());
        values.put(COLUMNS.GENDER.getName(), signin.getGender());
        values.put(COLUMNS.QPOST_ID.getName(), signin.getQpostId());

        // On insert, the value returned by DBProvider.insert becomes the user sequence. On update,
        // the existing sequence is kept and used as the WHERE argument.
        if (user_seq == 0) {
            user_seq = (int) DBProvider.insert(NAME, values);
        } else {
            DBProvider.update(NAME, values, WHERE, new String[]{String.valueOf(user_seq)});
        }

        // DeviceInfo is updated only after the write, so later setBasicInfo and getBasicInfo calls
        // reach this row. setSharedModel runs last, after both setters.
        DeviceInfo.instance.setUserSeq(user_seq);
        DeviceInfo.instance.setCustNo(signin.getCustNo());
        DeviceInfo.instance.setSharedModel();
    }

    @Override
    public String getTableName() {
        return NAME;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_SYSTEM_INFO_TABLE);
        db.execSQL(INSERT_SYSTEM_INFO_DEFAULT);
    }

    @Override
    public void migrationTable(SupportSQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {

        // Only a move from 12 or 13 straight to 14 resets every row's last-change date to the
        // fixed timestamp.
        if (newVersion == 14) {

            if (oldVersion == 12 || oldVersion == 13) {
                db.execSQL("UPDATE " + NAME + " SET " + COLUMNS.LAST_CHANGE_DATE.getName() + "='20110101000000'");
            }
        }

        // Rebuilds system_info so that it has exactly the three current columns.
        if (oldVersion < 16) {
            alterTableForSystemInfo(db);
        }

        if (oldVersion < 23) {
            db.execSQL("ALTER TABLE " + NAME + " ADD COLUMN " + COLUMNS.GENDER.getName() + " TEXT DEFAULT 'U'");
        }

        if (oldVersion < 24) {
            db.execSQL("ALTER TABLE " + NAME + " ADD COLUMN " + COLUMNS.QPOST_ID.getName() + " TEXT DEFAULT ''");
        }

        // Runs only on the main thread, where new Handler() binds to the main looper. After 3000
        // ms it resets the person and group change dates to the same fixed timestamp, registers a
        // post-sync callback and starts a sync. The callback parses the result as VeldarenMyInfo
        // and writes qpost_id from the first entry, plus gender only when the old version was
        // below 23.
        if (oldVersion < 24 && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferenceManager.getInstance().setLastChgDtForPerson("20110101000000");
                    SharedPreferenceManager.getInstance().setLastChgDtForGroup("20110101000000");
                    // The after-sync work must be registered before sync() is called on the same
                    // manager.
                    AddressSyncManager.getInstance(Veldaren.instance).setMethodAfterSync(new Work<APIModel, APIModel>() {
                        @Override
                        protected APIModel inBack(APIModel params) {
                            Gson gson = new Gson();
                            VeldarenMyInfo myInfo = gson.fromJson(params.getResultData(), VeldarenMyInfo.class);
                            if (myInfo.getData() != null && myInfo.getData().size() > 0) {
                                VeldarenMyInfo myInfo2 = myInfo.getData().get(0);
                                if (oldVersion < 23) {
                                    UserTable.setBasicInfo("gender", myInfo2.getGender());
                                }
                                UserTable.setBasicInfo("qpost_id", myInfo2.getQpostId());
                            }
                            return null;
                        }

                        @Override
                        protected void onPost(APIModel model) {
                        }
                    }).sync();
                }
            }, 3000);
        }

        // Clears the stored new-friend data and adds the buyer_gr column.
        if (oldVersion < 43) {
            SharedPreferenceManager.getInstance().clearNewFriend();
            //buyer_gr 추가
            db.execSQL("ALTER TABLE " + NAME + " ADD COLUMN " + COLUMNS.BUYER_GR.getName() + " TEXT DEFAULT ''");

            // Posts from the main thread after 3000 ms. After the sync, a separate my-info request
            // is sent and its grade is written to buyer_gr. inBack returns null right after
            // sending the request, so it does not wait for the write.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AddressSyncManager.getInstance(Veldaren.instance).setMethodAfterSync(new Work<APIModel, APIModel>() {
                            @Override
                            protected APIModel inBack(APIModel params) {
                                VeldarenAddrAPI.requestToServerGetMyInfo(new APIListener<Void>() {
                                    @Override
                                    protected Void inBackground(APIModel params) {
                                        Gson gson = new Gson();
                                        VeldarenMyInfo myInfo = gson.fromJson(params.getResultData(), VeldarenMyInfo.class);
                                        if (myInfo.getData() != null && myInfo.getData().size() > 0) {
                                            VeldarenMyInfo myInfo2 = myInfo.getData().get(0);
                                            // 빈 grade 값으로 덮어쓰지 않음
                                            if (!TextUtils.isEmpty(myInfo2.getGrade())) {
                                                UserTable.setBasicInfo("buyer_gr", myInfo2.getGrade());
                                            }
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExcute(Void result) {
                                    }
                                });
                                return null;
                            }

                            @Override
                            protected void onPost(APIModel model) {
                            }
                        }).sync();
                    }
                }, 3000);
            }
        }
    }


    /**
     * Rebuilds system_info by copying: it creates system_info2 with the current schema, copies
     * notify_yn, version and user_seq, drops the old table, and renames the copy. Other columns
     * and their data are discarded, and the copy fails if the old table has no user_seq column.
     */
    public void alterTableForSystemInfo(SupportSQLiteDatabase db) {
        // The replace changes only the table name, giving "CREATE TABLE IF NOT EXISTS
        // system_info2( ...", because no column name contains "system_info".
        String CREATE_RENAME_SYSTEM_INFO_TABLE = CREATE_SYSTEM_INFO_TABLE.replace(TABLE_NAME, RENAME_TABLE_NAME1);

        db.execSQL(CREATE_RENAME_SYSTEM_INFO_TABLE);


        db.execSQL("INSERT INTO " + RENAME_TABLE_NAME1 + " ( " +
                COLUMN01_NAME + ", " +
                COLUMN02_NAME + ", " +
                COLUMN03_NAME + " ) SELECT " +
                COLUMN01_NAME + ", " +
                COLUMN02_NAME + ", " +
                COLUMN03_NAME + " from " + TABLE_NAME + ";");


        // The drop must come before the rename, because the name system_info is still taken until
        // then.
        db.execSQL("DROP TABLE " + TABLE_NAME + ";");
        db.execSQL("ALTER TABLE " + RENAME_TABLE_NAME1 + " rename to " + TABLE_NAME + ";");
    }

}
