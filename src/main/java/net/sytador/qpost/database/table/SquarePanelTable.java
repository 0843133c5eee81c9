/*
 * Stores Panel rows per room and qid, each tagged with the current user seq from
 * DeviceInfo.getUserSeqKey(), and every query filters on that value. Panels can be listed per room
 * in descending reg_dt order, fetched one at a time by room and qid, inserted and deleted.
 * onCreate creates the table, and onUpgrade creates it below version 52.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.message.data.livesquare.Panel;

public class SquarePanelTable {

    public static final String NAME = "forum_panel";

    /**
     * Returns the current user's panels for a room, ordered by reg_dt descending as text. It
     * returns null, not an empty list, when no row matches.
     */
    public static final ArrayList<Panel> getPanelList(final String room_no) {
        String userSeq = DeviceInfo.getUserSeqKey();

        final String sql = "SELECT * FROM " + NAME + " WHERE " + Column.user_seq.name() + " = ? AND " + Column.room_no.name() + " = ? ORDER BY " + Column.reg_dt.name() + " desc";
        final String[] args = new String[]{userSeq, room_no};

        final ArrayList<Panel> panelList = (ArrayList<Panel>) DBProvider.rawQuery(sql, args, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                // The list stays null until the first row is read, which is how an empty result
                // becomes null.
                ArrayList<Panel> panelList = null;

                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        if (panelList == null) {
                            panelList = new ArrayList<Panel>();
                        }

                        Panel panel = new Panel();
                        panel.setRoomNo(cursor.getString(cursor.getColumnIndexOrThrow(Column.room_no.name())));
                        panel.setQid(cursor.getString(cursor.getColumnIndexOrThrow(Column.q_id.name())));
                        panel.setPhotoPath(cursor.getString(cursor.getColumnIndexOrThrow(Column.photo_path.name())));
                        panel.setName(cursor.getString(cursor.getColumnIndexOrThrow(Column.name.name())));
                        panel.setRegDt(cursor.getString(cursor.getColumnIndexOrThrow(Column.reg_dt.name())));

                        panelList.add(panel);
                    } while (cursor.moveToNext());
                }

                if (cursor != null) {
                    cursor.close();
                }

                return panelList;
            }
        });

        if (panelList != null) {
            return panelList;
        } else {
            return null;
        }
    }

    /**
     * Looks up one panel by room and qid for the current user; if several rows match, only the
     * first one the cursor returns is used.
     */
    public static final Panel getPanel(final String room_no, final String qid) {
        String userSeq = DeviceInfo.getUserSeqKey();

        final String sql = "SELECT * FROM " + NAME + " WHERE " + Column.user_seq.name() + " = ? AND " + Column.room_no.name() + " = ? AND " + Column.q_id.name() + " = ?";
        final String[] args = new String[]{userSeq, room_no, qid};

        Object panelObject = DBProvider.rawQuery(sql, args, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                // Remains null when no row matched.
                Panel panel = null;

                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    panel = new Panel();
                    panel.setRoomNo(cursor.getString(cursor.getColumnIndexOrThrow(Column.room_no.name())));
                    panel.setQid(cursor.getString(cursor.getColumnIndexOrThrow(Column.q_id.name())));
                    panel.setPhotoPath(cursor.getString(cursor.getColumnIndexOrThrow(Column.photo_path.name())));
                    panel.setName(cursor.getString(cursor.getColumnIndexOrThrow(Column.name.name())));
                    panel.setRegDt(cursor.getString(cursor.getColumnIndexOrThrow(Column.reg_dt.name())));
                }

                if (cursor != null) {
                    cursor.close();
                }

                return panel;
            }
        });


        // The callback's result, null when nothing matched, is handed to Panel.getObject together
        // with the Panel class.
        return new Panel().getObject(panelObject, Panel.class);
    }

    /**
     * Stores the panel under the current user seq. The table declares no primary key or unique
     * constraint, so nothing in the schema stops a second row with the same room and qid.
     */
    public static void insertPanel(final Panel panel) {
        String userSeq = DeviceInfo.getUserSeqKey();

        ContentValues cv = new ContentValues();
        cv.put(Column.user_seq.name(), userSeq);
        cv.put(Column.room_no.name(), panel.getRoomNo());
        cv.put(Column.q_id.name(), panel.getQid());
        cv.put(Column.photo_path.name(), panel.getPhotoPath());
        cv.put(Column.name.name(), panel.getName());
        cv.put(Column.reg_dt.name(), panel.getRegDt());

        DBProvider.insert(NAME, cv);
    }

    /**
     * Deletes every row for this room, qid and current user, duplicates included.
     */
    public static void deletePanel(final String roomNo, final String qid) {
        String userSeq = DeviceInfo.getUserSeqKey();

        DBProvider.delete(NAME, Column.room_no.name() + "= ? and " + Column.q_id.name() + "= ? and " + Column.user_seq.name() + " = ?", new String[]{roomNo, qid, userSeq});
    }

    /**********************************************DatabaseTable****************************************************************************************/
    public enum Column {
        /**
         * The constant names double as column names, through name() in queries and through
         * concatenation in CREATE_TABLE.
         */
        q_id, room_no, photo_path, name, reg_dt, user_seq
    }

    /**
     * No key or index is declared, so lookups on user_seq, room_no and q_id scan the whole table.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + NAME + "("
                    + Column.room_no + " TEXT, "
                    + Column.user_seq + " INTEGER, "
                    + Column.q_id + " TEXT, "
                    + Column.photo_path + " TEXT, "
                    + Column.name + " TEXT, "
                    + Column.reg_dt + " TEXT "
                    + ");";

    /********************************************Constructor********************************************************************************************/
    public SquarePanelTable() {
    }

    /********************************************Override Method****************************************************************************************/
    public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS makes a repeated call harmless.
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The table is created during upgrades from any version below 52; IF NOT EXISTS leaves an
        // existing table untouched.
        if (oldVersion < 52) {
            sqLiteDatabase.execSQL(CREATE_TABLE);
        }
    }
}
