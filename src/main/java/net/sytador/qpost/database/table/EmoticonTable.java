/*
 * Stores emoticon albums and their images in two SQLite tables, chat_album and chat_album_image,
 * and builds the inserts, updates, deletes and queries for them through DBProvider. Album rows are
 * built from an EmoticonInfo by Builder. Image rows are built from that album's image list after
 * album fields are copied onto each image. Most methods read DeviceInfo.getUserSeqKey() on every
 * call and limit their rows to that user key. Queries shape rows inside DBProvider.ExecCursor
 * callbacks and cast DBProvider's result to the type the callback returns. onCreate and onUpgrade
 * hold the schema and its version steps.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.database.table.UserTable.COLUMNS;
import net.sytador.qpost.message.data.EmoticonImageInfo;
import net.sytador.qpost.message.data.EmoticonInfo;
import net.sytador.qpost.util.QUtil;

/**
 * Every helper is static except onCreate and onUpgrade, so schema setup needs an instance while
 * data access does not.
 */
public class EmoticonTable {
    public static final String NAME = "chat_album";
    public static final String IMAGE_TABLE_NAME = "chat_album_image";

    /**
     * SEQ is the autoincrement primary key in both tables; album_id is not unique in the schema,
     * so the same album id can be stored once per user key.
     */
    public static final String SEQ = "seq";
    public static final String ALBUM_ID = "album_id";
    public static final String ALBUM_TYPE = "album_type";
    public static final String ALBUM_NAME = "album_nm";
    public static final String APPLY_DT = "apply_dt";
    public static final String END_DT = "end_dt";
    public static final String SHARE_TYPE = "share_type";
    public static final String CREATOR_QID = "creator_qid";
    public static final String ALBUM_IMAGE = "album_image";
    public static final String ALBUM_IMAGE2 = "album_image2";
    public static final String REG_DT = "reg_dt";
    public static final String POSITION = "position";
    public static final String FREE_PASS_GROUP_SEQ = "free_pass_group_seq";

    /**
     * USE_DT is declared TEXT, but updateEmoticonUseDt writes epoch milliseconds into it.
     */
    public static final String IMAGE_ID = "image_id";
    public static final String IMAGE_NAME = "image_nm";
    public static final String IMAGE_FILE = "image_file";
    public static final String IMAGE_TYPE = "image_type";
    public static final String USE_DT = "use_dt";
    public static final String STICKER_LINK = "sticker_link";

    /**
     * Projection used by getAlbumByAlbumID for the EmoticonInfo cursor constructor; a column left
     * out here cannot be read from that cursor.
     */
    public static final String[] COLUMN = {
            COLUMNS.USER_SEQ.getName(),
            ALBUM_ID,
            ALBUM_TYPE,
            ALBUM_NAME,
            APPLY_DT,
            END_DT,
            SHARE_TYPE,
            CREATOR_QID,
            ALBUM_IMAGE,
            ALBUM_IMAGE2,
            REG_DT,
            SEQ,
            POSITION,
            FREE_PASS_GROUP_SEQ
    };

    /**
     * Projection shared by getChatAlbumImageHistory and getChatAlbumImageByKey for the
     * EmoticonImageInfo cursor constructor.
     */
    public static final String[] COLUMN_IMAGE = {
            IMAGE_ID,
            ALBUM_ID,
            COLUMNS.USER_SEQ.getName(),
            CREATOR_QID,
            SEQ,
            IMAGE_NAME,
            IMAGE_FILE,
            IMAGE_TYPE,
            USE_DT,
            STICKER_LINK
    };

    /**
     * Adds one album row and no images; insertAlbumImageList stores those. SEQ is not supplied, so
     * calling this twice for the same album stores two rows.
     */
    public static void insertAlbum(EmoticonInfo info) {
        DBProvider.insert(NAME, EmoticonTable.getContentValuesAlbum(info));
    }

    /**
     * Every album column is written, even a null string or a 0 int, unlike updateAlbum, which
     * skips empty values. SEQ is left out so SQLite assigns it.
     */
    public static ContentValues getContentValuesAlbum(EmoticonInfo info) {
        Builder builder = new Builder();
        builder.UserSeq(info.getUserSeq());
        builder.AlbumID(info.getAlbumID());
        builder.AlbumType(info.getAlbumType());
        builder.AlbumName(info.getAlbumName());
        builder.ApplyDt(info.getApplyDt());
        builder.EndDt(info.getEndDt());
        builder.ShareType(info.getShareType());
        builder.CreatorQid(info.getCreatorQid());
        builder.AlbumImage(info.getAlbumImage());
        builder.AlbumImage2(info.getAlbumImage2());
        builder.RegDt(info.getRegDt());
        builder.FreePassGroupSeq(info.getFreePassGroupSeq());
        builder.Position(info.getPosition());

        return builder.build();
    }

    /**
     * An album with an empty image list makes no DBProvider call at all.
     */
    public static void insertAlbumImageList(EmoticonInfo emoticonInfo) {
        ArrayList<ContentValues> contentList = EmoticonTable.getContentValues(emoticonInfo);

        if (contentList.size() > 0) {
            ContentValues[] cvs = new ContentValues[contentList.size()];
            DBProvider.bulkInsert(IMAGE_TABLE_NAME, contentList.toArray(cvs));
        }
    }

    /**
     * Changes the caller's EmoticonImageInfo objects: each one receives the album's id, creator
     * qid, user seq and album type before its row is read back from it. Image type therefore
     * always equals the album type, and getChatAlbumImageHistory filters on that value.
     */
    public static ArrayList<ContentValues> getContentValues(EmoticonInfo info) {
        ArrayList<EmoticonImageInfo> albumImageInfoList = info.getImageList();
        ArrayList<ContentValues> contentList = new ArrayList<ContentValues>();

        for (EmoticonImageInfo unit : albumImageInfoList) {
            unit.setAlbumID(info.getAlbumID());
            unit.setCreateQID(info.getCreatorQid());
            unit.setUserSeq(info.getUserSeq());
            unit.setType(info.getAlbumType());
            unit.setType(info.getAlbumType());

            ContentValues cv = new ContentValues();
            cv.put(ALBUM_ID, unit.getAlbumID());
            cv.put(IMAGE_ID, unit.getImageID());
            cv.put(COLUMNS.USER_SEQ.getName(), unit.getUserSeq());
            cv.put(IMAGE_NAME, unit.getImageName());
            cv.put(IMAGE_FILE, unit.getImageFileName());
            cv.put(IMAGE_TYPE, unit.getType());
            cv.put(USE_DT, unit.getUseDt());
            cv.put(CREATOR_QID, unit.getCreateQID());
            cv.put(STICKER_LINK, unit.getStickerLink());

            contentList.add(cv);
        }

        return contentList;
    }

    /**
     * Finds the row by album id and the current user key, then writes only non-empty strings and
     * non-zero ints. This method cannot clear a field or set position to 0; for example, position
     * 0 keeps the stored position. If the info's user seq differs from the current key, the row
     * moves to the info's key.
     */
    public static void updateAlbum(EmoticonInfo emoticonInfo) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String where = ALBUM_ID + " = ? and " + COLUMNS.USER_SEQ.getName() + " = ?";
        String[] whereArgs = new String[] {String.valueOf(emoticonInfo.getAlbumID()), userSeq};

        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(emoticonInfo.getUserSeq())) {
            cv.put(COLUMNS.USER_SEQ.getName(), emoticonInfo.getUserSeq());
        }
        if (emoticonInfo.getAlbumID() != 0) {
            cv.put(ALBUM_ID, emoticonInfo.getAlbumID());
        }
        if (!TextUtils.isEmpty(emoticonInfo.getAlbumType())) {
            cv.put(ALBUM_TYPE, emoticonInfo.getAlbumType());
        }
        if (!TextUtils.isEmpty(emoticonInfo.getAlbumName())) {
            cv.put(ALBUM_NAME, emoticonInfo.getAlbumName());
        }
        if (!TextUtils.isEmpty(emoticonInfo.getApplyDt())) {
            cv.put(APPLY_DT, emoticonInfo.getApplyDt());
        }
        if (!TextUtils.isEmpty(emoticonInfo.getEndDt())) {
            cv.put(END_DT, emoticonInfo.getEndDt());
        }
        if (!TextUtils.isEmpty(emoticonInfo.getShareType())) {
            cv.put(SHARE_TYPE, emoticonInfo.getShareType());
        }
        if (!TextUtils.isEmpty(emoticonInfo.getCreatorQid())) {
            cv.put(CREATOR_QID, emoticonInfo.getCreatorQid());
        }
        if (!TextUtils.isEmpty(emoticonInfo.getAlbumImage())) {
            cv.put(ALBUM_IMAGE, emoticonInfo.getAlbumImage());
        }
        if (!TextUtils.isEmpty(emoticonInfo.getAlbumImage2())) {
            cv.put(ALBUM_IMAGE2, emoticonInfo.getAlbumImage2());
        }
        if (!TextUtils.isEmpty(emoticonInfo.getRegDt())) {
            cv.put(REG_DT, emoticonInfo.getRegDt());
        }
        if (!TextUtils.isEmpty(emoticonInfo.getFreePassGroupSeq())) {
            cv.put(FREE_PASS_GROUP_SEQ, emoticonInfo.getFreePassGroupSeq());
        }
        if (emoticonInfo.getPosition() != 0) {
            cv.put(POSITION, emoticonInfo.getPosition());
        }

        DBProvider.update(NAME, cv, where, whereArgs);
    }

    /**
     * Returns the first matching album row, or null when the cursor is null or empty or the result
     * is not an EmoticonInfo.
     */
    public static EmoticonInfo getAlbumByAlbumID(int numAlbumID) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String sel = COLUMNS.USER_SEQ.getName() + " = ? and " + ALBUM_ID + " = ?";
        String[] selArgs = new String[] {userSeq, String.valueOf(numAlbumID)};

        Object result = DBProvider.query(NAME, COLUMN, sel, selArgs, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                EmoticonInfo info = null;

                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        info = new EmoticonInfo(cursor);
                    }
                }

                return info;
            }
        });

        EmoticonInfo info = null;
        if (result != null && result instanceof EmoticonInfo) {
            info = (EmoticonInfo)result;
        }

        return info;
    }

    /**
     * Loads every album of one type for the current user, with its images, keyed by album id
     * string. The SQL orders rows by position, but ConcurrentHashMap keeps no order, so that order
     * is lost in the returned map.
     */
    public static ConcurrentHashMap<String, EmoticonInfo> getAllAlbum(EmoticonManager.ALBUM_TYPE albumType) {
        final ConcurrentHashMap<String, EmoticonInfo> chatAlbumMap = new ConcurrentHashMap<String, EmoticonInfo>();
        final String userSeq = DeviceInfo.getUserSeqKey();

        // Starts with " and " because it is appended to a WHERE clause that already tests the user
        // key.
        String sel = " and " + ALBUM_TYPE + " = '" + albumType.getTypeStr() + "'";

        // The LEFT JOIN keeps albums that have no images, as one row whose image columns are null.
        // The join matches on album_id only, so image rows stored under other user keys for the
        // same album id also come back. The per-row user check below removes those rows.
        final String query = "SELECT ca."+ COLUMNS.USER_SEQ.getName() +", ca.album_id, ca.album_type, ca.album_nm, ca.apply_dt, ca.end_dt, ca.share_type, "
                + "ca.creator_qid, ca.album_image, ca.album_image2, ca.reg_dt, ca.seq, ca.position, ca.free_pass_group_seq, cai.image_id, cai.image_nm, cai.image_file, "
                + "cai.image_type, cai.use_dt, cai.seq, cai.user_seq, cai.sticker_link FROM chat_album AS ca LEFT JOIN chat_album_image AS cai ON ca.album_id = cai.album_id"
                + " WHERE ca."+ COLUMNS.USER_SEQ.getName() +" = '" + userSeq + "'" + sel + " ORDER BY ca.position asc";

        // The callback's return value is not used; results arrive only through the captured
        // chatAlbumMap.
        DBProvider.rawQuery(query, null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                ArrayList<EmoticonImageInfo> albumImageInfoList = new ArrayList<EmoticonImageInfo>();
                EmoticonInfo albumInfo = null;
                // Rows are grouped by watching album_id change between rows. With the initial 0,
                // the first row whose album id is non-zero starts a new EmoticonInfo.
                int beforeAlbumID = 0;

                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            int currentAlbumID = cursor.getInt(cursor.getColumnIndex(ALBUM_ID));
                            if (beforeAlbumID != currentAlbumID) {
                                albumInfo = new EmoticonInfo(cursor);

                                // Runs once per album, when its first row is seen.
                                albumInfo.loadEmptyMainImage(Veldaren.getContext());
                                // If an album id shows up again in rows that are not consecutive,
                                // the new EmoticonInfo replaces the earlier entry.
                                chatAlbumMap.put(albumInfo.getAlbumIdStr(), albumInfo);

                                beforeAlbumID = albumInfo.getAlbumID();
                                // A fresh list for each album keeps images from flowing into the
                                // next album's list.
                                albumImageInfoList = new ArrayList<EmoticonImageInfo>();
                            }

                            int imageID = cursor.getInt(cursor.getColumnIndex(IMAGE_ID));
                            String cursorUserSeq = cursor.getString(cursor.getColumnIndex(COLUMNS.USER_SEQ.getName()));

                            // A null image_id from the LEFT JOIN reads as 0, so an album with no
                            // images gets no image entries. Images whose user_seq differs from the
                            // current key are also skipped.
                            if (imageID != 0) {
                                if(QUtil.safeEqual(cursorUserSeq, userSeq)) {
                                    EmoticonImageInfo unit = new EmoticonImageInfo(cursor);
                                    albumImageInfoList.add(unit);
                                    albumInfo.setInfo(albumImageInfoList);
                                }
                            }
                        } while(cursor.moveToNext());
                    }
                }

                return chatAlbumMap;
            }
        });

        return chatAlbumMap;
    }

    /**
     * The album row is deleted only for the current user key, but the image delete that follows
     * filters by album id alone.
     */
    public static void deleteAlbumByAlbumID(int albumID) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String where = COLUMNS.USER_SEQ.getName() + " = ? and " + ALBUM_ID + " = ?";
        String[] whereArgs = new String[] {userSeq, String.valueOf(albumID)};

        DBProvider.delete(NAME, where, whereArgs);

        String imageDelWhere = ALBUM_ID + " = ?";
        String[] imageDelWhereArgs = new String[] {String.valueOf(albumID)};

        DBProvider.delete(IMAGE_TABLE_NAME, imageDelWhere, imageDelWhereArgs);
    }

    /**
     * Deletes albums and their images for every user key. For example, "12, 15,,20" becomes ids
     * {"12","15","20"} and the clause "album_id in (?,?,?)"; the same arguments serve both
     * deletes.
     */
    public static void deleteAlbumByAlbumIDAllUser(String albumID) {
        String[] albumIDs = splitAlbumIDs(albumID);
        String placeholders = makePlaceholders(albumIDs.length);

        String albumSql = "album_id in (" + placeholders + ")";
        DBProvider.delete(NAME, albumSql, albumIDs);

        String deleteSql = "album_id in (" + placeholders + ")";
        DBProvider.delete(IMAGE_TABLE_NAME, deleteSql, albumIDs);
    }

    /**
     * Splits on commas, trims each piece and drops empty ones; for example, " 7 ,, 9" gives
     * {"7","9"}, and null gives an empty array.
     */
    private static String[] splitAlbumIDs(String albumIDs) {
        ArrayList<String> ids = new ArrayList<String>();
        if (albumIDs != null) {
            for (String id : albumIDs.split(",")) {
                String trimmed = id.trim();
                if (trimmed.length() > 0) {
                    ids.add(trimmed);
                }
            }
        }
        return ids.toArray(new String[ids.size()]);
    }

    /**
     * Joins count question marks with commas; 3 gives "?,?,?" and 0 gives "".
     */
    private static String makePlaceholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        return sb.toString();
    }

    /**
     * Removes only the current user's image rows for the album and leaves the album row in place.
     */
    public static void deleteAlbumImageByAlbumID(int albumID) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String where = ALBUM_ID + " = ? and " + COLUMNS.USER_SEQ.getName() + " = ?";
        String[] whereArgs = new String[] {String.valueOf(albumID), userSeq};

        DBProvider.delete(IMAGE_TABLE_NAME, where, whereArgs);
    }

    /**
     * Stamps the image with the current time; getChatAlbumImageHistory sorts by this value, so
     * calling this moves the image to the front of the history.
     */
    public static void updateEmoticonUseDt(int imageID) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String where = IMAGE_ID + " = ? and " + COLUMNS.USER_SEQ.getName() + " = ? ";
        String[] whereArgs = new String[] {String.valueOf(imageID), userSeq};
        ContentValues cv = new ContentValues();
        cv.put(USE_DT, System.currentTimeMillis());

        DBProvider.update(IMAGE_TABLE_NAME, cv, where, whereArgs);
    }

    /**
     * Returns the current user's most recently used images of one type, at most historyCount of
     * them. Images never used have a null use_dt and are left out. The count is appended as the
     * LIMIT, so 0 returns nothing and, in SQLite, a negative value removes the limit.
     */
    public static ArrayList<EmoticonImageInfo> getChatAlbumImageHistory(EmoticonManager.ALBUM_TYPE albumType, int historyCount) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String sel = USE_DT + " is not null AND " + IMAGE_TYPE + " = ? AND " + COLUMNS.USER_SEQ.getName() + " = ? ";
        String[] selArgs = new String[] {albumType.getTypeStr(), userSeq};
        String order = USE_DT + " DESC LIMIT " + String.valueOf(historyCount);
        Object result = DBProvider.query(IMAGE_TABLE_NAME, COLUMN_IMAGE, sel, selArgs, order, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                ArrayList<EmoticonImageInfo> imageInfoList = new ArrayList<EmoticonImageInfo>();

                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            EmoticonImageInfo info = new EmoticonImageInfo(cursor);
                            imageInfoList.add(info);
                        } while (cursor.moveToNext());
                    }
                }

                return imageInfoList;
            }
        });

        // The callback always returns a list, possibly empty, so this cast holds whenever
        // DBProvider hands back the callback's value.
        ArrayList<EmoticonImageInfo> list = (ArrayList<EmoticonImageInfo>)result;

        return list;
    }

    /**
     * Removes braces, then splits the key on "/". Three parts take parts 1 and 2 as album id and
     * image value; four parts take parts 2 and 3. For example, "{/12/a.png}" gives {"", "12",
     * "a.png"}, so the album is "12" and the image value is "a.png". Any other count, or a key
     * without "/", returns null. The image value is matched against the image_file column, not
     * image_id.
     */
    public static EmoticonImageInfo getChatAlbumImageByKey(String key) {
        String userSeq = DeviceInfo.getUserSeqKey();
        EmoticonImageInfo resultInfo = null;

        if (!TextUtils.isEmpty(key)) {
            key = key.replace("{", "");
            key = key.replace("}", "");
            if (key.contains("/")) {
                String[] arrKeySet = key.split("/");
                String albumID = "";
                String imageID = "";
                if (arrKeySet.length == 3) {
                    albumID = arrKeySet[1];
                    imageID = arrKeySet[2];
                } else if (arrKeySet.length == 4 ) {
                    albumID = arrKeySet[2];
                    imageID = arrKeySet[3];
                }

                if (TextUtils.isEmpty(albumID) == false && TextUtils.isEmpty(imageID) == false) {
                    String sel = COLUMNS.USER_SEQ.getName() + " = ? and " + ALBUM_ID + " = ? and " + IMAGE_FILE + " = ?";
                    String[] selArgs = new String[] {userSeq, albumID, imageID};

                    Object result = DBProvider.query(IMAGE_TABLE_NAME, COLUMN_IMAGE, sel, selArgs, new DBProvider.ExecCursor() {
                        @Override
                        public Object execute(Cursor cursor) {
                            EmoticonImageInfo info = null;

                            if (cursor != null && cursor.getCount() > 0) {
                                if (cursor.moveToFirst()) {
                                    // If several rows match, the loop keeps the last one.
                                    do {
                                        info = new EmoticonImageInfo(cursor);
                                    } while (cursor.moveToNext());
                                }
                            }

                            return info;
                        }
                    });

                    if (result != null && result instanceof EmoticonImageInfo) {
                        resultInfo = (EmoticonImageInfo)result;
                    }
                }
            }
        }

        return resultInfo;
    }

    /**
     * True when at least one album row exists for this id under the current user key; only SEQ is
     * fetched, and the empty EmoticonInfo acts only as a found flag.
     */
    public static boolean isExistChatAlbum(String strAlbumID) {
        boolean isExist = false;

        final String userSeq = DeviceInfo.getUserSeqKey();

        String[] colums = {SEQ};
        String sel = ALBUM_ID + " = ? and " + COLUMNS.USER_SEQ.getName() + " = ?";
        String[] selArgs = new String[] {strAlbumID, userSeq};

        Object result = DBProvider.query(NAME, colums, sel, selArgs, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                EmoticonInfo info = null;
                boolean exist = false;

                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        info = new EmoticonInfo();
                    }
                }

                if (info != null) {
                    exist = true;
                }

                return exist;
            }
        });

        // The callback returns a boolean on every path, so the cast and unboxing hold whenever
        // DBProvider passes that value through.
        isExist = (Boolean) result;

        return isExist;
    }

    /**
     * Returns the current user's album ids as keys, each mapped to a fresh EmoticonInfo; only
     * ALBUM_ID is fetched, and duplicate ids collapse to one entry.
     */
    public static HashMap<String, EmoticonInfo> getExistChatAlbum() {
        final String userSeq = DeviceInfo.getUserSeqKey();

        String[] colums = {ALBUM_ID};
        String sel = COLUMNS.USER_SEQ.getName() + " = ?";
        String[] selArgs = new String[] {userSeq};

        Object result = DBProvider.query(NAME, colums, sel, selArgs, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                HashMap<String, EmoticonInfo> emoticonInfoHashMap = new HashMap<String, EmoticonInfo>();

                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            EmoticonInfo info = new EmoticonInfo();
                            // The key is whatever checkColumn returns for ALBUM_ID on this row.
                            String albumId = info.checkColumn(cursor, ALBUM_ID);
                            emoticonInfoHashMap.put(albumId, info);
                        } while (cursor.moveToNext());
                    }
                }

                return emoticonInfoHashMap;
            }
        });

        return (HashMap<String, EmoticonInfo>)result;
    }

    /**
     * Writes each album's position, including 0, with one separate update per album, keyed by the
     * current user key and album id.
     */
    public static void updateAlbumPosition(ArrayList<EmoticonInfo> albumInfoList) {
        String userSeq = DeviceInfo.getUserSeqKey();
        String where = "";
        String[] whereArgs = null;
        ContentValues cv = null;

        for (EmoticonInfo emoticonInfo : albumInfoList) {
            where = COLUMNS.USER_SEQ.getName() + " = ? and "
                    + ALBUM_ID + " = ?";
            whereArgs = new String[] {userSeq, String.valueOf(emoticonInfo.getAlbumID())};
            cv = new ContentValues();
            cv.put(POSITION, emoticonInfo.getPosition());

            DBProvider.update(NAME, cv, where, whereArgs);
        }

    }

    /**
     * ON CONFLICT REPLACE on SEQ means an insert that gives an existing seq replaces that row;
     * inserts here leave SEQ out, so each gets a new value.
     */
    private static final String CREATE_CHAT_ALBUM =
            "CREATE TABLE IF NOT EXISTS " + NAME +
                    "( " + ALBUM_ID +				"				INTEGER, " +
                    SEQ +						"								INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ON CONFLICT REPLACE, " +
                    COLUMNS.USER_SEQ.getName() +		"	TEXT, " +
                    ALBUM_TYPE +				"							TEXT, " +
                    ALBUM_NAME +				"							TEXT, " +
                    APPLY_DT +					"								TEXT, " +
                    END_DT +					"								TEXT, " +
                    SHARE_TYPE +				"							TEXT, " +
                    CREATOR_QID +				"							TEXT, " +
                    ALBUM_IMAGE +				"							TEXT, " +
                    ALBUM_IMAGE2 +				"							TEXT, " +
                    REG_DT +					"							TEXT, " +
                    POSITION +					"							INTEGER, " +
                    FREE_PASS_GROUP_SEQ +		"						TEXT " +
                    " );";

    /**
     * Declares user_seq INTEGER here, while the album table uses TEXT. STICKER_LINK defaults to ''
     * only when an insert leaves the column out; an explicit null from getContentValues is stored
     * as null.
     */
    private static final String CREATE_CHAT_ALBUM_IMAGE =
            "CREATE TABLE IF NOT EXISTS " + IMAGE_TABLE_NAME +
                    "( " + IMAGE_ID +						"								INTEGER, " +
                    ALBUM_ID + 								"								INTEGER, " +
                    COLUMNS.USER_SEQ.getName() +					"							INTEGER, " +
                    CREATOR_QID + 							"							TEXT, " +
                    SEQ + 									"								INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ON CONFLICT REPLACE, " +
                    IMAGE_NAME + 							"							TEXT, " +
                    IMAGE_FILE + 							"							TEXT, " +
                    IMAGE_TYPE + 							"							TEXT, " +
                    USE_DT + 								"								TEXT, " +
                    STICKER_LINK + 							"							TEXT DEFAULT '', " +
                    "FOREIGN KEY(album_id) references chat_album(album_id) " +
                    ");";

    /**
     * Indexes on album_id and image_id, the columns most lookups and deletes here filter on.
     */
    private static final String CREATE_CHAT_ALBUM_INDEX = "CREATE INDEX IF NOT EXISTS chat_album_index ON chat_album(" + ALBUM_ID + ");";
    private static final String CREATE_CHAT_ALBUM_IMAGE_INDEX = "CREATE INDEX IF NOT EXISTS chat_album_image_index ON chat_album_image(" + IMAGE_ID + ");";

    /**
     * Every statement uses IF NOT EXISTS, which lets onUpgrade run the same statements again on an
     * existing database.
     */
    public void onCreate(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_CHAT_ALBUM);
        db.execSQL(CREATE_CHAT_ALBUM_IMAGE);

        db.execSQL(CREATE_CHAT_ALBUM_INDEX);
        db.execSQL(CREATE_CHAT_ALBUM_IMAGE_INDEX);
    }

    /**
     * Each step tests oldVersion alone, so a database several versions behind runs every step it
     * missed, in the order written.
     */
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        if(oldVersion < 38) {
            db.execSQL(CREATE_CHAT_ALBUM);
            db.execSQL(CREATE_CHAT_ALBUM_IMAGE);

            db.execSQL(CREATE_CHAT_ALBUM_INDEX);
            db.execSQL(CREATE_CHAT_ALBUM_IMAGE_INDEX);
        }

        if (oldVersion < 39) {
            db.execSQL("ALTER TABLE " + NAME + " ADD COLUMN " + FREE_PASS_GROUP_SEQ + " TEXT DEFAULT ''");
        }

        // Runs creation again with every exception swallowed, so a failure here does not stop the
        // steps after it.
        if(oldVersion < 54) {
            try {
                db.execSQL(CREATE_CHAT_ALBUM);
                db.execSQL(CREATE_CHAT_ALBUM_IMAGE);

                db.execSQL(CREATE_CHAT_ALBUM_INDEX);
                db.execSQL(CREATE_CHAT_ALBUM_IMAGE_INDEX);
            } catch (Exception ignored) {}
        }

        if(oldVersion < 46) {
            DBProvider.alterColumnIfNotExist(db, IMAGE_TABLE_NAME, STICKER_LINK);
        }

        // Calls the same helper as the version 46 step, so databases at versions 46 to 56 get it
        // as well.
        if(oldVersion < 57) {
            DBProvider.alterColumnIfNotExist(db, IMAGE_TABLE_NAME, STICKER_LINK);
        }
    }

    /**
     * Fluent builder over one ContentValues: each setter puts a single column and returns this.
     * build hands back that same object, so setter calls made after build still change it.
     */
    public static class Builder {
        ContentValues values;
        public Builder() {
            values = new ContentValues();
        }

        /**
         * The user_seq column name comes from UserTable.COLUMNS, the same name both tables and all
         * queries here use.
         */
        public Builder UserSeq(String userSeq) {
            values.put(COLUMNS.USER_SEQ.getName(), userSeq);
            return this;
        }

        public Builder AlbumID(int albumID) {
            values.put(ALBUM_ID, albumID);
            return this;
        }

        public Builder AlbumType(String albumType) {
            values.put(ALBUM_TYPE, albumType);
            return this;
        }

        public Builder AlbumName(String albumName) {
            values.put(ALBUM_NAME, albumName);
            return this;
        }

        public Builder ApplyDt(String applyDt) {
            values.put(APPLY_DT, applyDt);
            return this;
        }

        public Builder EndDt(String endDt) {
            values.put(END_DT, endDt);
            return this;
        }

        public Builder ShareType(String shareType) {
            values.put(SHARE_TYPE, shareType);
            return this;
        }

        public Builder CreatorQid(String creatorQid) {
            values.put(CREATOR_QID, creatorQid);
            return this;
        }

        public Builder AlbumImage(String albumImage) {
            values.put(ALBUM_IMAGE, albumImage);
            return this;
        }

        public Builder AlbumImage2(String albumImage2) {
            values.put(ALBUM_IMAGE2, albumImage2);
            return this;
        }

        public Builder RegDt(String regDt) {
            values.put(REG_DT, regDt);
            return this;
        }

        public Builder FreePassGroupSeq(String freePassGroupSeq) {
            values.put(FREE_PASS_GROUP_SEQ, freePassGroupSeq);
            return this;
        }

        public Builder Position(int position) {
            values.put(POSITION, position);
            return this;
        }

        public ContentValues build() {
            return values;
        }
    }
}
