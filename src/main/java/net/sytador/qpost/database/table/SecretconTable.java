/*
 * Stores a password and free-pass album and group values per sender qid, tagged with the device's
 * current user seq key from DeviceInfo.getUserSeqKey(). Writes go through insertChatSecretcon,
 * which first checks for a row for that user and sender and then either updates it or inserts a
 * new one. Reads return the rows for a set of chat members, built from a WHERE text with one
 * placeholder per member, and keep only entries with a non-empty password. onCreate creates the
 * table and its index, and onUpgrade does the same below version 39.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.SecretconInfo;

public class SecretconTable {
    public static final String NAME = "chat_secretcon";

    /**
     * Upserts by sender for the current user. Existence is checked first with
     * isExistChatSecretcon, then the row is either updated, where null arguments leave columns as
     * they are, or inserted with all five columns, nulls included.
     */
    public static final void insertChatSecretcon(final String senderQid, final String password, final String albumID, final String freePassGroupSeqs) {
        boolean isExist = isExistChatSecretcon(senderQid);
        if (isExist) {
            updateChatSecretcon(senderQid, password, albumID, freePassGroupSeqs);
        } else {
            // The user seq key tags the new row so that later lookups, which all filter on
            // user_seq, can find it.
            String userSeq = DeviceInfo.getUserSeqKey();

            ContentValues cv = new ContentValues();
            cv.put(Column.sender_qid.name(), senderQid);
            cv.put(Column.password.name(), password);
            cv.put(Column.user_seq.name(), userSeq);
            cv.put(Column.free_pass_album_id.name(), albumID);
            cv.put(Column.free_pass_group_seq.name(), freePassGroupSeqs);

            DBProvider.insert(NAME, cv);
        }
    }

    /**
     * Only non-null arguments go into the ContentValues, so passing null for a field keeps its
     * stored value. The row is matched by sender qid and the current user seq.
     */
    public static final void updateChatSecretcon(final String senderQid, final String password, final String albumID, final String freePassGroupSeqs) {
        String userSeq = DeviceInfo.getUserSeqKey();

        ContentValues cv = new ContentValues();
        if (password != null) {
            cv.put(Column.password.name(), password);
        }
        if (albumID != null) {
            cv.put(Column.free_pass_album_id.name(), albumID);
        }
        if (freePassGroupSeqs != null) {
            cv.put(Column.free_pass_group_seq.name(), freePassGroupSeqs);
        }


        DBProvider.update(NAME, cv, Column.sender_qid.name() + " = ? and " + Column.user_seq.name() + " = ?", new String[]{senderQid, userSeq});
    }

    /**
     * Returns the stored entries for the given chat members that have a non-empty password. The
     * WHERE text is "user_seq = ? and" followed by the member condition from
     * getCurrentChatMemberQids, and the args array fills its placeholders in the same order.
     */
    public static final ArrayList<SecretconInfo> getChatSecretconInfoList(final ChatMemberInfo[] currentChatMembers) {
        String userSeq = DeviceInfo.getUserSeqKey();
        String qid = getCurrentChatMemberQids(currentChatMembers);

        final String sql = "SELECT * FROM " + NAME
                + " WHERE " + Column.user_seq.name() + " = ? and " + qid;

        // user_seq first, then one qid per placeholder of the member condition
        final String[] args = new String[currentChatMembers.length + 1];
        args[0] = userSeq;
        for (int i = 0; i < currentChatMembers.length; i++) {
            // Each member's qid is bound through String.valueOf, at the slot matching the member's
            // position in currentChatMembers, shifted by one for user_seq.
            args[i + 1] = String.valueOf(currentChatMembers[i].getQid());
        }

        final ArrayList<SecretconInfo> secretconInfoList = (ArrayList<SecretconInfo>) DBProvider.rawQuery(sql, args, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                ArrayList<SecretconInfo> secretconInfoList = new ArrayList<SecretconInfo>();

                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                        // missing from the result, rather than returning -1.
                        String senderQid = cursor.getString(cursor.getColumnIndexOrThrow(Column.sender_qid.name()));
                        String password = cursor.getString(cursor.getColumnIndexOrThrow(Column.password.name()));
                        String freePassAlbumID = cursor.getString(cursor.getColumnIndexOrThrow(Column.free_pass_album_id.name()));
                        String freePassGroupSeqs = cursor.getString(cursor.getColumnIndexOrThrow(Column.free_pass_group_seq.name()));

                        // Rows with a null or empty password are dropped, so a sender stored with
                        // an empty password is left out of the result.
                        if (!TextUtils.isEmpty(password)) {
                            SecretconInfo secretconInfo = new SecretconInfo();
                            secretconInfo.setSenderQid(senderQid);
                            secretconInfo.setPassword(password);
                            secretconInfo.setFreePassAlbumID(freePassAlbumID);
                            secretconInfo.setFreePassGroupSeqs(freePassGroupSeqs);
                            secretconInfoList.add(secretconInfo);
                        }
                    } while (cursor.moveToNext());
                }

                if (cursor != null) {
                    cursor.close();
                }
                return secretconInfoList;
            }
        });

        return secretconInfoList;
    }

    /**
     * Builds one "sender_qid = ?" term per member, joined by " or ". Only the array length
     * matters: three members give "sender_qid = ? or sender_qid = ? or sender_qid = ?", and an
     * empty array gives an empty string.
     */
    private static final String getCurrentChatMemberQids(final ChatMemberInfo[] currentChatMembers) {
        String strQueryQids = "";

        for (ChatMemberInfo chatMemberInfo : currentChatMembers) {
            if (strQueryQids.length() != 0) {
                strQueryQids += " or ";
            }
            strQueryQids += Column.sender_qid.name() + " = ?";
        }

        return strQueryQids;
    }

    /**
     * True when at least one row exists for the sender under the current user seq; the cursor is
     * closed before the result is returned.
     */
    private static final boolean isExistChatSecretcon(final String senderQid) {
        String userSeq = DeviceInfo.getUserSeqKey();

        final String sql = "SELECT * FROM " + NAME
                + " WHERE " + Column.user_seq.name() + " = ? and " + Column.sender_qid.name() + " = ?";

        final boolean isExistChatSecretcon = (boolean) DBProvider.rawQuery(sql, new String[]{userSeq, senderQid}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                boolean isExistChatSecretcon = false;

                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    isExistChatSecretcon = true;
                }

                if (cursor != null) {
                    cursor.close();
                }

                return isExistChatSecretcon;
            }
        });

        return isExistChatSecretcon;
    }

    /**********************************************DatabaseTable****************************************************************************************/
    public enum Column {
        /**
         * The constant names double as column names. Queries use name(), while the CREATE strings
         * concatenate the constants, which gives the same text for an enum without a toString
         * override.
         */
        user_seq, sender_qid, password, free_pass_album_id, free_pass_group_seq
    }

    /**
     * sender_qid alone is the primary key, so the table holds at most one row per sender qid,
     * whatever its user_seq.
     */
    private static final String CREATE_CHAT_SECRETCON =
            "CREATE TABLE IF NOT EXISTS " + NAME + "( "
                    + Column.user_seq + "\t\t\t\t\t\tINTEGER, "
                    + Column.sender_qid + "\t\t\t\t\tTEXT PRIMARY KEY, "
                    + Column.password + "\t\t\t\t\t\tTEXT, "
                    + Column.free_pass_album_id + "\t\t\tINTEGER, "
                    + Column.free_pass_group_seq + "\t\t\tTEXT "
                    + ");";

    /**
     * The composite index matches the user_seq plus sender_qid lookups in isExistChatSecretcon and
     * updateChatSecretcon.
     */
    private static final String CREATE_CHAT_SECRETCON_INDEX =
            "CREATE INDEX IF NOT EXISTS " + NAME + "_index ON "
                    + NAME + "(" + Column.user_seq + ", " + Column.sender_qid + ");";

    /********************************************Constructor********************************************************************************************/
    public SecretconTable() {
    }

    /********************************************Override Method****************************************************************************************/

    public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase sqLiteDatabase) {
        // The table must exist before an index on it can be created, hence this order.
        sqLiteDatabase.execSQL(CREATE_CHAT_SECRETCON);
        sqLiteDatabase.execSQL(CREATE_CHAT_SECRETCON_INDEX);
    }

    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Upgrades from below version 39 create both the table and the index; IF NOT EXISTS makes
        // this harmless where they already exist.
        if (oldVersion < 39) {
            sqLiteDatabase.execSQL(CREATE_CHAT_SECRETCON);
            sqLiteDatabase.execSQL(CREATE_CHAT_SECRETCON_INDEX);
        }
    }
}
