/*
 * Stores sticker albums and their images in two SQLite tables: chat_album, keyed by album id plus
 * user seq, and chat_album_image, keyed by image id and linked back to the album key. Writes pass
 * ContentValues to DBProvider insert, update and delete. Album rows are built by the nested
 * Builder and image rows are built inline. Reads run DBProvider.query or rawQuery with an
 * ExecCursor callback that turns cursor rows into StickerAlbum or StickerImageInfo objects. Many
 * lookups scope rows to DeviceInfo.getUserSeqKey(), so that key must be set first. onCreate and
 * onUpgrade build the schema, and migrationTable drops and recreates both tables.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.message.data.StickerAlbum;
import net.sytador.qpost.message.data.StickerImageInfo;

/***
 * 스티커 앨범 / 스티커 이미지 정보를 저장하는 Table
 */
public class StickerTable implements DatabaseTable {
    /**
     * Column name constants are shared by the CREATE statements, the ContentValues keys and the
     * where clauses; the user seq column name always comes from UserTable so both tables agree on
     * it.
     */
    public static final String NAME = "chat_album";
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
    public static final String IMAGE_TABLE_NAME = "chat_album_image";
    public static final String IMAGE_ID = "image_id";
    public static final String IMAGE_NAME = "image_nm";
    public static final String IMAGE_FILE = "image_file";
    public static final String IMAGE_TYPE = "image_type";
    public static final String USE_DT = "use_dt";
    public static final String STICKER_LINK = "sticker_link";

    /**
     * Projection for album reads such as getAlbumByAlbumID; StickerAlbum(Cursor) is built from
     * rows selected with it.
     */
    public static final String[] COLUMN = new String[]{UserTable.COLUMNS.USER_SEQ.getName(), ALBUM_ID, ALBUM_TYPE, ALBUM_NAME, APPLY_DT, END_DT, SHARE_TYPE, CREATOR_QID,
            ALBUM_IMAGE, ALBUM_IMAGE2, REG_DT, POSITION, FREE_PASS_GROUP_SEQ};
    /**
     * Projection for every image query, whose rows are turned into StickerImageInfo objects.
     */
    public static final String[] COLUMN_IMAGE = new String[]{IMAGE_ID, ALBUM_ID, UserTable.COLUMNS.USER_SEQ.getName(), CREATOR_QID, IMAGE_NAME, IMAGE_FILE, IMAGE_TYPE, USE_DT, STICKER_LINK};

    /**
     * The composite primary key (album_id, user_seq) lets the same album id be stored once per
     * user, and the image table's foreign key points at this pair; the tab runs are only
     * whitespace inside the SQL.
     */
    private final static String CREATE_CHAT_ALBUM =
            "CREATE TABLE IF NOT EXISTS " + NAME + "( " +
                    ALBUM_ID + "\t\t\t\t\t\t\t\tINTEGER NOT NULL, " +
                    UserTable.COLUMNS.USER_SEQ.getName() + "\tTEXT NOT NULL, " +
                    ALBUM_TYPE + "\t\t\t\t\t\t\tTEXT, " +
                    ALBUM_NAME + "\t\t\t\t\t\t\tTEXT, " +
                    APPLY_DT + "\t\t\t\t\t\t\t\tTEXT, " +
                    END_DT + "\t\t\t\t\t\t\t\tTEXT, " +
                    SHARE_TYPE + "\t\t\t\t\t\t\tTEXT, " +
                    CREATOR_QID + "\t\t\t\t\t\t\tTEXT, " +
                    ALBUM_IMAGE + "\t\t\t\t\t\t\tTEXT, " +
                    ALBUM_IMAGE2 + "\t\t\t\t\t\t\tTEXT, " +
                    REG_DT + "\t\t\t\t\t\t\t\tTEXT, " +
                    POSITION + "\t\t\t\t\t\t\t\tINTEGER, " +
                    FREE_PASS_GROUP_SEQ + "\t\t\t\t\tTEXT, " +
                    "primary key(" + ALBUM_ID + ", " + UserTable.COLUMNS.USER_SEQ.getName() + ") );";

    /**
     * image_id alone is the primary key, so an image id can appear only once in the table whatever
     * the user; sticker_link defaults to an empty string when an insert leaves it out.
     */
    private final static String CREATE_CHAT_ALBUM_IMAGE =
            "CREATE TABLE IF NOT EXISTS " + IMAGE_TABLE_NAME + "( " + IMAGE_ID + "\t\t\t\t\t\t\t\tINTEGER PRIMARY KEY, " + ALBUM_ID + "\t\t\t\t\t\t\t\tINTEGER, " + UserTable.COLUMNS.USER_SEQ.getName() + "\tINTEGER, " + CREATOR_QID + "\t\t\t\t\t\t\tTEXT, " + IMAGE_NAME + "\t\t\t\t\t\t\tTEXT, " + IMAGE_FILE + "\t\t\t\t\t\t\tTEXT, " + IMAGE_TYPE + "\t\t\t\t\t\t\tTEXT, " + USE_DT + "\t\t\t\t\t\t\t\tTEXT, " + STICKER_LINK + "\t\t\t\t\t\t\tTEXT DEFAULT '', FOREIGN KEY(" + ALBUM_ID + ", " + UserTable.COLUMNS.USER_SEQ.getName() + ") references " + StickerTable.NAME + "(" + ALBUM_ID + ", " + UserTable.COLUMNS.USER_SEQ.getName() + ") );";
    /**
     * Both indexes let lookups and deletes filtered by album_id or image_id use an index instead
     * of a full scan.
     */
    private static final String CREATE_CHAT_ALBUM_INDEX = "CREATE INDEX IF NOT EXISTS chat_album_index ON chat_album(album_id);";
    private static final String CREATE_CHAT_ALBUM_IMAGE_INDEX = "CREATE INDEX IF NOT EXISTS chat_album_image_index ON chat_album_image(image_id);";

    /***
     * 스티커 정보 insert
     *
     * @param album
     */
    public static void insertAlbum(final StickerAlbum album) {
        // Writes only the album row; its images must be written separately through
        // insertAlbumImageList.
        DBProvider.insert(NAME, getContentValuesAlbum(album));
    }

    /**
     * Maps every album field through Builder with no filtering, so empty strings and zero values
     * are stored as they are, unlike updateAlbum.
     */
    public static ContentValues getContentValuesAlbum(StickerAlbum album) {
        Builder builder = new Builder();
        builder.UserSeq(album.getUserSeq());
        builder.AlbumID(album.getAlbumID());
        builder.AlbumType(album.getAlbumType());
        builder.AlbumName(album.getAlbumName());
        builder.ApplyDt(album.getApplyDt());
        builder.EndDt(album.getEndDt());
        builder.ShareType(album.getShareType());
        builder.CreatorQid(album.getCreatorQid());
        builder.AlbumImage(album.getAlbumImage());
        builder.AlbumImage2(album.getAlbumImage2());
        builder.RegDt(album.getRegDt());
        builder.FreePassGroupSeq(album.getFreePassGroupSeq());
        builder.Position(album.getPosition());
        return builder.build();

    }

    /**
     * 스티커 상세 정보 insert
     */
    public static void insertAlbumImageList(final StickerAlbum album) {
        // bulkInsert is called only when there is at least one image row, so an album with an
        // empty image list writes nothing.
        ArrayList<ContentValues> contentValuesList = getContentValues(album);
        if (contentValuesList.size() > 0) {
            DBProvider.bulkInsert(IMAGE_TABLE_NAME, contentValuesList.toArray(new ContentValues[contentValuesList.size()]));
        }
    }

    /**
     * 스티커 상세 정보 등록용
     *
     * @param album
     * @return
     */
    public static ArrayList<ContentValues> getContentValues(StickerAlbum album) {
        // Builds one image row per StickerImageInfo; a null image list would throw a
        // NullPointerException in the loop.
        ArrayList<StickerImageInfo> imageList = album.getImageList();
        ArrayList<ContentValues> contentValuesList = new ArrayList<ContentValues>();

        for (StickerImageInfo image : imageList) {
            // These setters overwrite the image objects in place, so after this call the album's
            // own images carry the album's id, creator, user seq and album type, and the row below
            // is read back from them.
            image.setAlbumID(album.getAlbumID());
            image.setCreateQID(album.getCreatorQid());
            image.setUserSeq(album.getUserSeq());
            image.setType(album.getAlbumType());

            ContentValues values = new ContentValues();
            values.put(ALBUM_ID, image.getAlbumID());
            values.put(IMAGE_ID, image.getImageID());
            values.put(UserTable.COLUMNS.USER_SEQ.getName(), image.getUserSeq());
            values.put(IMAGE_NAME, image.getImageName());
            values.put(IMAGE_FILE, image.getImageFileName());
            values.put(IMAGE_TYPE, image.getType());
            values.put(USE_DT, image.getUseDt());
            values.put(CREATOR_QID, image.getCreateQID());
            values.put(STICKER_LINK, image.getStickerLink());

            contentValuesList.add(values);
        }
        return contentValuesList;
    }

    /***
     * 스티커 정보 Update.
     * @param album
     */
    public static void updateAlbum(final StickerAlbum album) {
        // The row is matched by album id and the current device user seq, not by
        // album.getUserSeq(); only non-empty strings and non-zero ints are written, so for example
        // an album with name "A" and an empty end_dt changes the name and leaves the stored end_dt
        // as it was.
        String userSeq = DeviceInfo.getUserSeqKey();
        String[] args = new String[]{String.valueOf(album.getAlbumID()), userSeq};
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(album.getUserSeq())) values.put(UserTable.COLUMNS.USER_SEQ.getName(), album.getUserSeq());
        // An album id of 0 is left out, and a position of 0 is treated the same way below, so
        // neither column can be set to 0 through this method.
        if (album.getAlbumID() != 0) values.put(ALBUM_ID, album.getAlbumID());
        if (!TextUtils.isEmpty(album.getAlbumType())) values.put(ALBUM_TYPE, album.getAlbumType());
        if (!TextUtils.isEmpty(album.getAlbumName())) values.put(ALBUM_NAME, album.getAlbumName());
        if (!TextUtils.isEmpty(album.getApplyDt())) values.put(APPLY_DT, album.getApplyDt());
        if (!TextUtils.isEmpty(album.getEndDt())) values.put(END_DT, album.getEndDt());
        if (!TextUtils.isEmpty(album.getShareType())) values.put(SHARE_TYPE, album.getShareType());
        if (!TextUtils.isEmpty(album.getCreatorQid())) values.put(CREATOR_QID, album.getCreatorQid());
        if (!TextUtils.isEmpty(album.getAlbumImage())) values.put(ALBUM_IMAGE, album.getAlbumImage());
        if (!TextUtils.isEmpty(album.getAlbumImage2())) values.put(ALBUM_IMAGE2, album.getAlbumImage2());
        if (!TextUtils.isEmpty(album.getRegDt())) values.put(REG_DT, album.getRegDt());
        if (!TextUtils.isEmpty(album.getFreePassGroupSeq())) values.put(FREE_PASS_GROUP_SEQ, album.getFreePassGroupSeq());
        if (album.getPosition() != 0) values.put(POSITION, album.getPosition());
        DBProvider.update(NAME, values, ALBUM_ID + " = ? and " + UserTable.COLUMNS.USER_SEQ.getName() + " = ?", args);
    }

    /***
     * 특정 스티커 정보 가져오기.
     *
     * @param albumID
     * @return
     */
    public static StickerAlbum getAlbumByAlbumID(final int albumID) {
        // Returns the first row for this user and album id, or null when no row matches.
        String userSeq = DeviceInfo.getUserSeqKey();
        Object obj = DBProvider.query(NAME, COLUMN, UserTable.COLUMNS.USER_SEQ.getName() + " = ? and " + ALBUM_ID + " = ?", new String[]{userSeq, String.valueOf(albumID)}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor c) {
                StickerAlbum album = null;
                if (c != null && c.getCount() > 0) {
                    if (c.moveToFirst()) album = new StickerAlbum(c);
                }
                return album;
            }
        });

        // Anything other than a StickerAlbum, including the callback's null for no rows, becomes
        // null for the caller.
        if (obj != null && obj instanceof StickerAlbum) {
            return (StickerAlbum) obj;
        } else {
            return null;
        }
    }

    /**
     * 스티커 전체 정보 가져옵니다.
     */
    public static ConcurrentHashMap<String, StickerAlbum> getAllAlbum() {
        // The map is filled from inside the cursor callback, and this same map is what the method
        // returns; the rawQuery result is not used.
        final ConcurrentHashMap<String, StickerAlbum> stickerAlbumList = new ConcurrentHashMap<String, StickerAlbum>();
        // The LEFT JOIN keeps albums that have no images; the album filter is the current device
        // user seq, and album_type 'SC' rows are left out.
        DBProvider.rawQuery("SELECT " +
                "ca.user_seq, ca.album_id, ca.album_type, ca.album_nm, ca.apply_dt, ca.end_dt, ca.share_type, " +
                "ca.creator_qid, ca.album_image, ca.album_image2, ca.reg_dt, ca.position, ca.free_pass_group_seq, " +
                "cai.image_id, cai.image_nm, cai.image_file, cai.image_type, cai.use_dt, cai.user_seq, cai.sticker_link " +
                "FROM " + NAME + " AS ca " +
                "LEFT JOIN " + IMAGE_TABLE_NAME + " AS cai ON ca.album_id = cai.album_id " +
                "WHERE ca.user_seq = '" + DeviceInfo.getUserSeqKey() + "' and " + ALBUM_TYPE + " != 'SC' " +
                "ORDER BY ca.position asc", null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor c) {
                StickerAlbum before_sticker = null;
                ArrayList<StickerImageInfo> imageList = new ArrayList<StickerImageInfo>();
                // albumID starts at 0, so the first row opens a new album unless its id is 0; a
                // new album starts only when the id differs from the previous row's, so all rows
                // of one album must arrive together.
                int albumID = 0;
                if (c != null && c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        do {
                            // 앨범 ID가 바뀌면 새 앨범을 만들고 이후 이미지들을 그 앨범에 모음
                            if (albumID != c.getInt(c.getColumnIndex(ALBUM_ID))) {
                                // Example: rows (5, image 10), (5, image 11), (7, image id 0) give
                                // album 5 with images 10 and 11, and album 7 with no images.
                                before_sticker = new StickerAlbum(c);
                                stickerAlbumList.put(before_sticker.getAlbumIdStr(), before_sticker);
                                albumID = before_sticker.getAlbumID();
                                imageList = new ArrayList<StickerImageInfo>();
                            }
                            // A row with image_id 0 adds no image, and the album keeps no image
                            // list of its own; setInfo runs after each add so the album holds the
                            // list once its first image is seen.
                            if (c.getInt(c.getColumnIndex(IMAGE_ID)) != 0) {
                                imageList.add(new StickerImageInfo(c));
                                before_sticker.setInfo(imageList);
                            }
                        } while (c.moveToNext());
                    }
                }
                return stickerAlbumList;
            }
        });
        return stickerAlbumList;
    }

    /**
     * 스티커 정보 삭제
     */
    public static void deleteAlbumByAlbumID(final int albumID) {
        // The album row is removed only for the current user, but the image delete matches
        // album_id alone and so removes that album's images for every user.
        String userSeq = DeviceInfo.getUserSeqKey();
        String[] args = new String[]{userSeq, String.valueOf(albumID)};
        DBProvider.delete(NAME, UserTable.COLUMNS.USER_SEQ.getName() + " = ? and " + ALBUM_ID + " = ?", args);
        DBProvider.delete(IMAGE_TABLE_NAME, ALBUM_ID + " = ?", new String[]{String.valueOf(albumID)});
    }

    /**
     * Takes a comma-separated id list and emits one placeholder per non-blank id. For example, "3,
     * ,5" gives "album_id in (?, ?)" with args ["3", "5"]. Both tables are then cleared for those
     * ids across all users. Null, empty or all-blank input returns before any delete.
     */
    public static void deleteAlbumByAlbumIDAllUser(final String albumID) {
        if (TextUtils.isEmpty(albumID)) return;
        ArrayList<String> idList = new ArrayList<String>();
        StringBuilder placeholders = new StringBuilder();
        for (String id : albumID.split(",")) {
            String trimmed = id.trim();
            if (trimmed.isEmpty()) continue;
            if (placeholders.length() > 0) placeholders.append(", ");
            placeholders.append("?");
            idList.add(trimmed);
        }
        if (idList.isEmpty()) return;
        String where = ALBUM_ID + " in (" + placeholders + ")";
        String[] whereArgs = idList.toArray(new String[idList.size()]);
        DBProvider.delete(NAME, where, whereArgs);
        DBProvider.delete(IMAGE_TABLE_NAME, where, whereArgs);
    }

    /**
     * 스티커 상세 정보 삭제
     *
     * @param albumID
     */
    public static void deleteAlbumImageByAlbumID(final int albumID) {
        // Removes only this user's images for the album; the album row itself stays in chat_album.
        String userSeq = DeviceInfo.getUserSeqKey();
        DBProvider.delete(IMAGE_TABLE_NAME, ALBUM_ID + " = ? and " + UserTable.COLUMNS.USER_SEQ.getName() + " = ?", new String[]{String.valueOf(albumID), userSeq});
    }

    /**
     * 이모티콘 사용 시간 업데이트
     *
     * @param imageID - 이모티콘 ID
     */
    public static void updateEmoticonUseDt(final int imageID) {
        // Stores the current time in milliseconds as use_dt; getChatAlbumImageHistory sorts on
        // this value, newest first.
        String userSeq = DeviceInfo.getUserSeqKey();
        String[] args = new String[]{String.valueOf(imageID), userSeq};
        ContentValues values = new ContentValues();
        values.put(USE_DT, System.currentTimeMillis());
        DBProvider.update(IMAGE_TABLE_NAME, values, IMAGE_ID + " = ? and " + UserTable.COLUMNS.USER_SEQ.getName() + " = ? ", args);
    }

    /**
     * 이모티콘 사용 순으로 이모티콘 정보를 가져옵니다.
     *
     * @param limit - 가져올 개수
     * @return ArrayList ChatAlbumImage Data
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<StickerImageInfo> getChatAlbumImageHistory(final int limit) {
        // Selects images that have a use_dt and are not type 'SC'. An image qualifies if it
        // belongs to one of the default albums, for any user, or to the current user. The limit is
        // appended after ORDER BY, so at most that many rows come back. The result is an empty
        // list when nothing matches.
        String userSeq = DeviceInfo.getUserSeqKey();
        String[] args = new String[]{userSeq};

        // The default album ids from StickerAlbum's companion are joined with commas and placed
        // straight into the in (...) list.
        String albumIds = StickerAlbum.Companion.getDEFAULT_ALBUM_IMAGE_STICKER() + ","
                + StickerAlbum.Companion.getDEFAULT_ALBUM_IMAGE_ID_CH() + ","
                + StickerAlbum.Companion.getDEFAULT_ALBUM_IMAGE_ID_EN() + ","
                + StickerAlbum.Companion.getDEFAULT_ALBUM_IMAGE_ID_KO() + ","
                + StickerAlbum.Companion.getDEFAULT_ALBUM_IMAGE_ID_JA();
        Object object = DBProvider.query(IMAGE_TABLE_NAME, COLUMN_IMAGE, USE_DT + " is not null AND " + IMAGE_TYPE +
                        " != 'SC' " + "AND (album_id in (" + albumIds + ") OR " + UserTable.COLUMNS.USER_SEQ.getName() + " = ?) ",
                args, USE_DT + " DESC LIMIT " + String.valueOf(limit), new DBProvider.ExecCursor() {

                    @Override
                    public Object execute(Cursor c) {
                        ArrayList<StickerImageInfo> list = new ArrayList<StickerImageInfo>();
                        if (c != null && c.getCount() > 0) {
                            if (c.moveToFirst()) {
                                do {
                                    list.add(new StickerImageInfo(c));

                                } while (c.moveToNext());
                            }
                        }
                        return list;
                    }
                });

        return (ArrayList<StickerImageInfo>) object;
    }


    /**
     * 이모티콘 파일 이름으로 이모티콘 정보를 가져옵니다.
     *
     * @param fileNameInfo - 파일 정보 이름
     *                     column_image 조회된 객체 반환
     */
    public static StickerImageInfo getChatAlbumImageByKey(final String fileNameInfo) {
        DeviceInfo.getUserSeqKey();
        Object obj = null;
        if (!TextUtils.isEmpty(fileNameInfo)) {
            // Braces are stripped and the rest is split on "/". Three parts take the second and
            // third as album id and file name, and four parts take the third and fourth. Example:
            // "{a/12/img.png}" gives album "12" and file "img.png". Any other part count, or input
            // without "/", leaves the file name empty, so no query runs and null is returned.
            String albumID = fileNameInfo;
            albumID = albumID.replace("{", "");
            albumID = albumID.replace("}", "");

            if (albumID.contains("/")) {
                String[] albumdata = albumID.split("/");
                String albumFileName = "";
                if (albumdata.length == 3) {
                    albumID = albumdata[1];
                    albumFileName = albumdata[2];
                } else if (albumdata.length == 4) {
                    albumID = albumdata[2];
                    albumFileName = albumdata[3];
                }

                if (!TextUtils.isEmpty(albumID) && !TextUtils.isEmpty(albumFileName)) {
                    String[] args = new String[]{albumID, albumFileName};
                    // This lookup has no user filter; if several rows share the album id and file
                    // name, the loop keeps the last row's StickerImageInfo.
                    obj = DBProvider.query(IMAGE_TABLE_NAME, COLUMN_IMAGE, ALBUM_ID + " = ? and " + IMAGE_FILE + " = ?", args, new DBProvider.ExecCursor() {

                        @Override
                        public Object execute(Cursor c) {
                            StickerImageInfo stickerImageInfo = null;
                            if (c != null && c.getCount() > 0) {
                                if (c.moveToFirst()) {
                                    do {
                                        stickerImageInfo = new StickerImageInfo(c);
                                    } while (c.moveToNext());
                                }
                            }
                            return stickerImageInfo;
                        }
                    });
                }
            }
        }
        if (obj != null && obj instanceof StickerImageInfo) {
            return (StickerImageInfo) obj;
        } else {
            return null;
        }
    }

    /**
     * 해당하는 앨범ID가 있는지 조회
     */
    public static boolean isExistChatAlbum(final String checkAlbumId) {
        // The callback returns a Boolean: true when a row exists for this album id and the current
        // user, otherwise false; the StickerAlbum built there serves only as a marker.
        String userSeq = DeviceInfo.getUserSeqKey();
        Object obj = DBProvider.query(NAME, new String[]{ALBUM_ID}, ALBUM_ID + " = ? and " + UserTable.COLUMNS.USER_SEQ.getName() + " = ?", new String[]{checkAlbumId, userSeq}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor c) {
                StickerAlbum album = null;
                if (c != null && c.getCount() > 0) {
                    if (c.moveToFirst()) album = new StickerAlbum();
                }
                return album != null;
            }
        });
        return (Boolean) obj;
    }

    /**
     * 전체 앨범 정보 가져올 때 Key는 album_id
     */
    public static HashMap<String, StickerAlbum> getExistChatAlbum() {
        // A null user key falls back to "0" so the query still binds a value; the map keys are
        // album ids read with checkColumn, and callers use the keys to test which albums are
        // stored.
        String userSeq = DeviceInfo.getUserSeqKey();
        if (userSeq == null) userSeq = "0";
        Object obj = DBProvider.query(NAME, new String[]{ALBUM_ID}, UserTable.COLUMNS.USER_SEQ.getName() + " = ?", new String[]{userSeq}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor c) {
                HashMap<String, StickerAlbum> data = new HashMap<String, StickerAlbum>();
                if (c != null && c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        do {
                            StickerAlbum album = new StickerAlbum();
                            data.put(album.checkColumn(c, ALBUM_ID), album);
                        } while (c.moveToNext());
                    }
                }
                return data;
            }
        });
        return (HashMap<String, StickerAlbum>) obj;
    }

    /**
     * Runs one update per album, each matched by the current user seq and that album's id, writing
     * only its position; an empty list does nothing.
     */
    public static void updateAlbumPosition(final ArrayList<StickerAlbum> albumInfoList){
        String userSeq = DeviceInfo.getUserSeqKey();
        for(StickerAlbum albumInfo : albumInfoList){
            String[] args = new String[]{userSeq, String.valueOf(albumInfo.getAlbumID())};
            ContentValues values = new ContentValues();
            values.put(POSITION, albumInfo.getPosition());
            DBProvider.update(NAME, values, UserTable.COLUMNS.USER_SEQ.getName() + " = ? and " + ALBUM_ID + " = ?", args);
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // The album table is created before the image table because the image table's foreign key
        // names it.
        db.execSQL(CREATE_CHAT_ALBUM);
        db.execSQL(CREATE_CHAT_ALBUM_IMAGE);
        db.execSQL(CREATE_CHAT_ALBUM_INDEX);
        db.execSQL(CREATE_CHAT_ALBUM_IMAGE_INDEX);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Each block runs when the old version is below its threshold, so a very old database
        // passes through every step in order; the CREATE ... IF NOT EXISTS statements make the
        // repeated creates harmless.
        if (oldVersion < 38) {
            db.execSQL(CREATE_CHAT_ALBUM);
            db.execSQL(CREATE_CHAT_ALBUM_IMAGE);
            db.execSQL(CREATE_CHAT_ALBUM_INDEX);
            db.execSQL(CREATE_CHAT_ALBUM_IMAGE_INDEX);
        }
        if (oldVersion < 39) {
            // Adds free_pass_group_seq with an empty default to album tables that were created
            // without it.
            db.execSQL("ALTER TABLE " + NAME + " ADD COLUMN " + FREE_PASS_GROUP_SEQ + " TEXT DEFAULT ''");
        }
        if (oldVersion < 54) {
            // Errors from these creates are caught and ignored, so the upgrade goes on to the
            // following steps.
            try {
                db.execSQL(CREATE_CHAT_ALBUM);
                db.execSQL(CREATE_CHAT_ALBUM_IMAGE);
                db.execSQL(CREATE_CHAT_ALBUM_INDEX);
                db.execSQL(CREATE_CHAT_ALBUM_IMAGE_INDEX);
            } catch (Exception e) {
            }
        }
        if (oldVersion < 46) {
            // alterColumnIfNotExist adds sticker_link only when it is missing, so running it for
            // both the below-46 and the below-57 cases adds the column once.
            DBProvider.alterColumnIfNotExist(db, IMAGE_TABLE_NAME, STICKER_LINK);
        }
        if(oldVersion < 57) {
            DBProvider.alterColumnIfNotExist(db, IMAGE_TABLE_NAME, STICKER_LINK);
        }
        if (oldVersion < 99) {
            // Below version 99 both tables are dropped and rebuilt, so any rows kept or altered by
            // the earlier steps are discarded.
            migrationTable(db);
        }

    }

    @Override
    public void migrationTable(SupportSQLiteDatabase db) {
        // Drops and recreates each table with its index, deleting all stored albums and images;
        // the album table is recreated before the image table is rebuilt with its foreign key to
        // it.
        db.execSQL("DROP TABLE " + NAME + ";");
        db.execSQL(CREATE_CHAT_ALBUM);
        db.execSQL(CREATE_CHAT_ALBUM_INDEX);

        db.execSQL("DROP TABLE " + IMAGE_TABLE_NAME + ";");
        db.execSQL(CREATE_CHAT_ALBUM_IMAGE);
        db.execSQL(CREATE_CHAT_ALBUM_IMAGE_INDEX);
    }

    @Override
    public String getTableName() {
        // Reports only the album table's name, even though this class also manages
        // chat_album_image.
        return NAME;
    }

    /**
     * Each setter puts one column into the shared ContentValues and returns this for chaining;
     * build hands back that same instance, so setter calls after build still change the returned
     * values.
     */
    public static class Builder {
        ContentValues values = new ContentValues();

        public Builder UserSeq(String userSeq) {
            values.put(UserTable.COLUMNS.USER_SEQ.getName(), userSeq);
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
