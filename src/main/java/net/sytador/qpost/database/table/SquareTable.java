/*
 * Stores the current user's followed shops in the SQLite table follow_shop_info and converts rows
 * to and from SquareInfoForDB objects. The readers pass SQL to DBProvider.rawQuery, and an
 * ExecCursor callback copies each row into an object, then closes the cursor. The readers, the
 * single-row update and the single-row delete filter on the key from DeviceInfo.getUserSeqKey().
 * insertOrUpdateFollowShopInfoList matches a fresh list against the stored list by cust_no,
 * updates the matches, bulk-inserts the new entries and deletes the leftovers. onCreate and
 * onUpgrade take a SupportSQLiteDatabase, create the table and add columns by schema version.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.util.QUtil;

/**
 * <pre>
 * Square 관련 테이블
 * </pre>
 */
public class SquareTable {
    /**
     * NAME is concatenated into every SQL string in this class, so it must remain a plain
     * identifier and must match the table already present in installed databases.
     */
    public static final String NAME = "follow_shop_info";
    /**
     * IF NOT EXISTS lets both onCreate and the oldVersion < 43 step run this statement without
     * failing on an existing table. It already lists every column that later upgrade steps add.
     * There is no primary key, so the where clauses below identify rows by cust_no together with
     * user_seq.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + NAME + "("
            + " user_seq                     TEXT, " // 유저PK
            + " cust_no                      TEXT, " // 고객번호
            + " nickname                     TEXT, " // 닉네임
            + " qid                          TEXT, " // Q.id
            + " img_url                      TEXT, " // 이미지 url
            + " item_cnt                     INTEGER, " // 아이템개수
            + " follower_cnt                 INTEGER, " // 팔로워개수
            + " seller_qpost_cnt             INTEGER, " // 큐포스트 개수
            + " site_url                     TEXT, "
            + " live_shoppingtalk_yn         TEXT, "
            + " veldaren_sid_onoff              TEXT, "
            + " veldaren_sid                    INTEGER, "
            + " veldaren_sid_title              TEXT, "
            + " my_info_yn                   TEXT, "
            + " memo                         TEXT, "
            + " grade                        TEXT, " // 등급
            + " type	                        TEXT, " // 유형
            + " live_forum_member_cnt        INTEGER, " // 라이브 포럼 멤버 수
            + " live_forum_cnt			    INTEGER," // 라이브 포럼 개수
            + " eid					        TEXT," // 라이브 포럼 EventId
            + " live_desk_yn                 TEXT" // 라이브 데스크(방송 중 상태) 여부
            + ");";

    /**
     * Hands each stored row for the current user to the given Contacts through _addFollowShopInfo
     * instead of returning a list. The callback returns null, so the value from rawQuery is not
     * used.
     */
    public static final void loadFollowShopInfoList(final Contacts address) {
        final String userSeq = DeviceInfo.getUserSeqKey();
        String sqlQuery = "SELECT * FROM " + NAME + " WHERE user_seq = ?";
        String[] selectionArgs = {userSeq};
        DBProvider.rawQuery(sqlQuery, selectionArgs, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                // A null cursor or an empty result skips the loop and adds nothing, because
                // getCount() > 0 is checked before moveToFirst().
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        SquareInfoForDB squareInfoForDB = new SquareInfoForDB();
                        // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                        // missing, so these names must match CREATE_TABLE and the upgrade steps.
                        squareInfoForDB.setUserSeq(cursor.getString(cursor.getColumnIndexOrThrow("user_seq")));
                        squareInfoForDB.setCustNo(cursor.getString(cursor.getColumnIndexOrThrow("cust_no")));
                        squareInfoForDB.setNickName(cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
                        squareInfoForDB.setQid(cursor.getString(cursor.getColumnIndexOrThrow("qid")));
                        squareInfoForDB.setImgUrl(cursor.getString(cursor.getColumnIndexOrThrow("img_url")));
                        squareInfoForDB.setItemCnt(cursor.getInt(cursor.getColumnIndexOrThrow("item_cnt")));
                        squareInfoForDB.setFollowerCnt(cursor.getInt(cursor.getColumnIndexOrThrow("follower_cnt")));
                        squareInfoForDB.setSellerQpostCnt(cursor.getInt(cursor.getColumnIndexOrThrow("seller_qpost_cnt")));
                        squareInfoForDB.setSiteUrl(cursor.getString(cursor.getColumnIndexOrThrow("site_url")));
                        squareInfoForDB.setLiveShoppingTalkYn(cursor.getString(cursor.getColumnIndexOrThrow("live_shoppingtalk_yn")));
                        squareInfoForDB.setVeldarenSidOnOff(cursor.getString(cursor.getColumnIndexOrThrow("veldaren_sid_onoff")));
                        squareInfoForDB.setVeldarenSid(cursor.getInt(cursor.getColumnIndexOrThrow("veldaren_sid")));
                        squareInfoForDB.setVeldarenSidTitle(cursor.getString(cursor.getColumnIndexOrThrow("veldaren_sid_title")));
                        squareInfoForDB.setMyInfoYn(cursor.getString(cursor.getColumnIndexOrThrow("my_info_yn")));
                        squareInfoForDB.setMemo(cursor.getString(cursor.getColumnIndexOrThrow("memo")));
                        squareInfoForDB.setGrade(cursor.getString(cursor.getColumnIndexOrThrow("grade")));
                        squareInfoForDB.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                        squareInfoForDB.setLiveforumMemberCount(cursor.getInt(cursor.getColumnIndexOrThrow("live_forum_member_cnt")));
                        squareInfoForDB.setLivefroumCount(cursor.getInt(cursor.getColumnIndexOrThrow("live_forum_cnt")));
                        address._addFollowShopInfo(squareInfoForDB);
                    } while (cursor.moveToNext());
                }

                // The callback closes the cursor itself once every row has been copied out, so the
                // objects built above no longer depend on it.
                if (cursor != null)
                    cursor.close();
                return null;
            }
        });
    }

    /**
     * 팔로우 Shop 리스트 불러오기
     */
    @SuppressWarnings("unchecked")
    public static final ArrayList<SquareInfoForDB> getFollowShopInfoList() {
        final String userSeq = DeviceInfo.getUserSeqKey();
        String sqlQuery = "SELECT * FROM " + NAME + " WHERE user_seq = ?";
        String[] selectionArgs = {userSeq};
        // The cast is unchecked because ExecCursor.execute returns Object. It relies on rawQuery
        // handing back what the callback below returns, which is always an ArrayList.
        ArrayList<SquareInfoForDB> squareInfoForDBList = (ArrayList<SquareInfoForDB>) DBProvider.rawQuery(sqlQuery, selectionArgs, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                // The list is created before the cursor check, so a null or empty cursor still
                // yields an empty list rather than null.
                ArrayList<SquareInfoForDB> squareInfoForDBList = new ArrayList<>();
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        SquareInfoForDB squareInfoForDB = new SquareInfoForDB();
                        squareInfoForDB.setUserSeq(cursor.getString(cursor.getColumnIndexOrThrow("user_seq")));
                        squareInfoForDB.setCustNo(cursor.getString(cursor.getColumnIndexOrThrow("cust_no")));
                        squareInfoForDB.setNickName(cursor.getString(cursor.getColumnIndexOrThrow("nickname")));
                        squareInfoForDB.setQid(cursor.getString(cursor.getColumnIndexOrThrow("qid")));
                        squareInfoForDB.setImgUrl(cursor.getString(cursor.getColumnIndexOrThrow("img_url")));
                        squareInfoForDB.setItemCnt(cursor.getInt(cursor.getColumnIndexOrThrow("item_cnt")));
                        squareInfoForDB.setFollowerCnt(cursor.getInt(cursor.getColumnIndexOrThrow("follower_cnt")));
                        squareInfoForDB.setSellerQpostCnt(cursor.getInt(cursor.getColumnIndexOrThrow("seller_qpost_cnt")));
                        squareInfoForDB.setSiteUrl(cursor.getString(cursor.getColumnIndexOrThrow("site_url")));
                        squareInfoForDB.setLiveShoppingTalkYn(cursor.getString(cursor.getColumnIndexOrThrow("live_shoppingtalk_yn")));
                        squareInfoForDB.setVeldarenSidOnOff(cursor.getString(cursor.getColumnIndexOrThrow("veldaren_sid_onoff")));
                        squareInfoForDB.setVeldarenSid(cursor.getInt(cursor.getColumnIndexOrThrow("veldaren_sid")));
                        squareInfoForDB.setVeldarenSidTitle(cursor.getString(cursor.getColumnIndexOrThrow("veldaren_sid_title")));
                        squareInfoForDB.setMyInfoYn(cursor.getString(cursor.getColumnIndexOrThrow("my_info_yn")));
                        squareInfoForDB.setMemo(cursor.getString(cursor.getColumnIndexOrThrow("memo")));
                        squareInfoForDB.setGrade(cursor.getString(cursor.getColumnIndexOrThrow("grade")));
                        squareInfoForDB.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                        squareInfoForDB.setLiveforumMemberCount(cursor.getInt(cursor.getColumnIndexOrThrow("live_forum_member_cnt")));
                        squareInfoForDB.setLivefroumCount(cursor.getInt(cursor.getColumnIndexOrThrow("live_forum_cnt")));
                        // This reader also fills the event id and the live desk flag, which
                        // loadFollowShopInfoList does not read.
                        squareInfoForDB.setEventID(cursor.getString(cursor.getColumnIndexOrThrow("eid")));
                        squareInfoForDB.setLiveDeskYn(cursor.getString(cursor.getColumnIndexOrThrow("live_desk_yn")));
                        squareInfoForDBList.add(squareInfoForDB);
                    } while (cursor.moveToNext());
                }

                if (cursor != null)
                    cursor.close();
                return squareInfoForDBList;
            }
        });
        return squareInfoForDBList;
    }


    /**
     * 팔로우 Shop 리스트 저장
     */
    public static final ArrayList<SquareInfoForDB> insertOrUpdateFollowShopInfoList(ArrayList<SquareInfoForDB> follwShopInfoList, ArrayList<SquareInfoForDB> allFollowShopList) {
        // Syncs the table with follwShopInfoList, which is the fresh data, and treats
        // allFollowShopList as the rows already stored. Example: with stored A, B, C and fresh B,
        // D, B is updated, D is bulk-inserted, and A and C remain in allFollowShopList and are
        // deleted. allFollowShopList shrinks in place as matches are removed.
        final String userSeq = DeviceInfo.getUserSeqKey();
        final ArrayList<ContentValues> insertList = new ArrayList<>();

        for (SquareInfoForDB squareInfoForDB : follwShopInfoList) {
            ContentValues cv = new ContentValues();
            // user_seq comes from the device key rather than from the object, so every written row
            // belongs to the current user.
            cv.put("user_seq", userSeq);
            cv.put("cust_no", squareInfoForDB.getCustNo());
            cv.put("nickname", squareInfoForDB.getNickName());
            cv.put("qid", squareInfoForDB.getQid());
            cv.put("img_url", squareInfoForDB.getImgUrl());
            cv.put("item_cnt", squareInfoForDB.getItemCnt());
            cv.put("follower_cnt", squareInfoForDB.getFollowerCnt());
            cv.put("seller_qpost_cnt", squareInfoForDB.getSellerQpostCnt());
            cv.put("site_url", squareInfoForDB.getSiteUrl());
            cv.put("live_shoppingtalk_yn", squareInfoForDB.getLiveShoppingTalkYn());
            cv.put("veldaren_sid_onoff", squareInfoForDB.getVeldarenSidOnOff());
            cv.put("veldaren_sid", squareInfoForDB.getVeldarenSid());
            cv.put("veldaren_sid_title", squareInfoForDB.getVeldarenSidTitle());
            cv.put("my_info_yn", squareInfoForDB.getMyInfoYn());
            cv.put("memo", squareInfoForDB.getMemo());
            cv.put("grade", squareInfoForDB.getGrade());
            cv.put("type", squareInfoForDB.getType());
            cv.put("live_forum_member_cnt", squareInfoForDB.getLiveforumMemberCount());
            cv.put("live_forum_cnt", squareInfoForDB.getLivefroumCount());
            cv.put("eid", squareInfoForDB.getEventID());
            cv.put("live_desk_yn", squareInfoForDB.getLiveDeskYn());

            // Stays null when no stored entry shares this cust_no, and that sends cv to the insert
            // list below.
            SquareInfoForDB matchShopInfo = null;
            if (allFollowShopList != null && allFollowShopList.size() > 0) {
                for (SquareInfoForDB shopInfo : allFollowShopList) {
                    // The first stored entry whose cust_no equals this one per QUtil.safeEqual is
                    // taken as the match. Every fresh entry scans the stored list, so the cost
                    // grows with fresh size times stored size.
                    if (QUtil.safeEqual(squareInfoForDB.getCustNo(), shopInfo.getCustNo())) {
                        matchShopInfo = shopInfo;

                        String whereClause = "cust_no = ? and user_seq = ?";
                        String[] whereArgs = {shopInfo.getCustNo(), userSeq};
                        // Matches are updated at once, one statement each, while new rows wait for
                        // a single bulkInsert after the loop.
                        DBProvider.update(NAME, cv, whereClause, whereArgs);
                        break;
                    }
                }
            }

            if (matchShopInfo != null) {
                // Removing the match means that whatever remains in allFollowShopList after the
                // loop is stored data absent from the fresh list. That remainder drives the delete
                // step.
                allFollowShopList.remove(matchShopInfo);
            } else {
                insertList.add(cv);
            }
        }

        if (insertList.size() > 0) {
            // toArray fills the pre-sized array, so arr holds exactly the pending new rows.
            ContentValues[] arr = new ContentValues[insertList.size()];
            DBProvider.bulkInsert(NAME, insertList.toArray(arr));
        }

        // 삭제대상 처리 ( allFollowShopList에 남아있는 대상)
        if (allFollowShopList != null && allFollowShopList.size() > 0) {
            // Builds one placeholder per leftover entry. Example: leftovers with cust_no 11, 12
            // and one empty value give "cust_no in (?,?)" with args {11, 12}, because entries with
            // an empty cust_no are skipped.
            StringBuilder deleteIn = new StringBuilder();
            ArrayList<String> deleteArgs = new ArrayList<>();
            for (SquareInfoForDB deleteSquareInfoForDB : allFollowShopList) {
                if (!TextUtils.isEmpty(deleteSquareInfoForDB.getCustNo())) {
                    if (deleteIn.length() > 0)
                        deleteIn.append(",");
                    deleteIn.append("?");
                    deleteArgs.add(deleteSquareInfoForDB.getCustNo());
                }
            }
            // Placeholders keep the cust_no values as bound arguments, not as part of the SQL
            // text.
            DBProvider.delete(NAME, "cust_no in (" + deleteIn.toString() + ")", deleteArgs.toArray(new String[0]));
        }

        // Returns the same list object the caller passed in. The method changes no entry in it.
        return follwShopInfoList;
    }


    /**
     * Inserts one row for the current user from the object's fields. It does not look for an
     * existing row with the same cust_no first.
     */
    public static void insertFollowShopInfo(SquareInfoForDB squareInfoForDB) {
        final String userSeq = DeviceInfo.getUserSeqKey();
        ContentValues cv = new ContentValues();
        cv.put("user_seq", userSeq);
        cv.put("cust_no", squareInfoForDB.getCustNo());
        cv.put("nickname", squareInfoForDB.getNickName());
        cv.put("qid", squareInfoForDB.getQid());
        cv.put("img_url", squareInfoForDB.getImgUrl());
        cv.put("item_cnt", squareInfoForDB.getItemCnt());
        cv.put("follower_cnt", squareInfoForDB.getFollowerCnt());
        cv.put("seller_qpost_cnt", squareInfoForDB.getSellerQpostCnt());
        cv.put("site_url", squareInfoForDB.getSiteUrl());
        cv.put("live_shoppingtalk_yn", squareInfoForDB.getLiveShoppingTalkYn());
        cv.put("veldaren_sid_onoff", squareInfoForDB.getVeldarenSidOnOff());
        cv.put("veldaren_sid", squareInfoForDB.getVeldarenSid());
        cv.put("veldaren_sid_title", squareInfoForDB.getVeldarenSidTitle());
        cv.put("my_info_yn", squareInfoForDB.getMyInfoYn());
        cv.put("memo", squareInfoForDB.getMemo());
        cv.put("grade", squareInfoForDB.getGrade());
        cv.put("type", squareInfoForDB.getType());
        cv.put("live_forum_member_cnt", squareInfoForDB.getLiveforumMemberCount());
        cv.put("live_forum_cnt", squareInfoForDB.getLivefroumCount());
        cv.put("eid", squareInfoForDB.getEventID());
        DBProvider.insert(NAME, cv);
    }

    /**
     * Removes only the current user's row for this object's cust_no. The object's other fields
     * play no part.
     */
    public static void deleteFollowShopInfo(SquareInfoForDB squareInfoForDB) {
        final String userSeq = DeviceInfo.getUserSeqKey();
        String whereClause = "cust_no= ? and user_seq = ?";
        String[] whereArgs = {squareInfoForDB.getCustNo(), userSeq};
        DBProvider.delete(NAME, whereClause, whereArgs);
    }

    /**
     * CREATE_TABLE already holds every column, so a database created here needs none of the
     * upgrade steps.
     */
    public void onCreate(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    /**
     * The steps add up, because each if tests oldVersion alone. For example, upgrading from 45
     * runs the 46, 47, 49, 63 and 72 steps in that order. They must stay in ascending order,
     * because a column step assumes the table from the first step exists.
     */
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 43) {
            db.execSQL(CREATE_TABLE);
        }
        // 버전 업시 (등급) 관련 컬럼 추가
        if (oldVersion < 44) {
            // DEFAULT '' gives rows that already exist an empty grade instead of NULL.
            String sqlQuery = "ALTER TABLE " + NAME + " ADD COLUMN grade TEXT DEFAULT ''";
            db.execSQL(sqlQuery);
        }

        if (oldVersion < 46) {
            // alterColumnIfNotExist is used here instead of a plain ALTER TABLE. In SQLite, ADD
            // COLUMN fails when the column already exists.
            DBProvider.alterColumnIfNotExist(db, NAME, "type");
        }
        // 버전 업시 라이브 포럼 관련 컬럼 추가
        if (oldVersion < 47) {
            // Both counts are added as INTEGER with no default, so rows that already exist hold
            // NULL in them.
            String sqlMemListQuery = "ALTER TABLE " + NAME + " ADD COLUMN live_forum_member_cnt INTEGER";
            String sqlForumCountQuery = "ALTER TABLE " + NAME + " ADD COLUMN live_forum_cnt INTEGER";

            db.execSQL(sqlMemListQuery);
            db.execSQL(sqlForumCountQuery);
        }
        // 버전 업시 이벤트 ID 컬럼 추가
        if (oldVersion < 49) {
            String sqlQuery = "ALTER TABLE " + NAME + " ADD COLUMN eid TEXT";
            db.execSQL(sqlQuery);
        }
        // 버전 업시 이벤트 ID 컬럼이 없으면 추가
        if (oldVersion < 63) {
            // Runs the eid column through alterColumnIfNotExist once more, for databases whose
            // version lies between 49 and 62 when they upgrade.
            DBProvider.alterColumnIfNotExist(db, NAME, "eid");
        }
        // 버전 업시 Live Desk 상태 컬럼 추가
        if (oldVersion < 72) {
            // A future column needs both a new step here with a higher version and an entry in
            // CREATE_TABLE. Otherwise fresh installs and upgraded databases end up with different
            // schemas.
            String sqlQuery = "ALTER TABLE " + NAME + " ADD COLUMN live_desk_yn TEXT";
            db.execSQL(sqlQuery);
        }
    }
}
