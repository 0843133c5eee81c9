/*
 * Holds one phone number of a contact and is serializable; it is built either empty or from a
 * database cursor row. When type and number are set together, the number is either kept as read or
 * converted using the user's contacts nation number.
 */
package net.sytador.qpost.address.data;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.util.PhoneNumberUtils;
import net.sytador.qpost.util.QUtil;

/**
 * 연락처 정보 Data 클래스
 */
public class ContactsInfo implements Serializable {

    private int cid;

    private String number;
    private String type;
    private String type_nm;
    private String nation_cd;
    private String phone_id;

    private int pid;

    public ContactsInfo() {
    }

    public ContactsInfo(Cursor cursor, HashMap<String, Integer> selectColumnIndexMap) {
        // The map must hold an index for each of cid, type, number, type_nm, nation_cd, phone_id
        // and pid; a missing key yields null, which fails when unboxed to int.
        setCid(cursor.getInt(selectColumnIndexMap.get("cid")));

        // Type and number go through setTypeAndNumber, so the number is normalized as the row is
        // loaded rather than stored raw.
        setTypeAndNumber(cursor.getString(selectColumnIndexMap.get("type")), cursor.getString(selectColumnIndexMap.get("number")));

        setType_nm(cursor.getString(selectColumnIndexMap.get("type_nm")));
        setNation_cd(cursor.getString(selectColumnIndexMap.get("nation_cd")));
        setPhone_id(cursor.getString(selectColumnIndexMap.get("phone_id")));

        setPid(cursor.getInt(selectColumnIndexMap.get("pid")));
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTypeAndNumber(String type, String number) {
        this.type = type;
        // The number is kept as is when the type is empty or "0", or when the number contains both
        // "+" and "-". For example, type "2" with "01012345678" is converted, while type "2" with
        // "+1-555-0100" is kept. Because of short-circuiting, a null number fails only when the
        // type is non-empty and not "0".
        if (TextUtils.isEmpty(type) || QUtil.safeEqual(type, String.valueOf(0))
                || (number.contains("+") && number.contains("-"))) {
            // 타입이 없거나 0 이거나, 번호에 "+" 와 "-" 가 모두 있으면 번호를 그대로 사용
            this.number = number;
        } else {
            // Without a user record the number field is left unchanged, which is null on a fresh
            // object.
            if (UserInfo.getUserInfo() != null) {
                this.number = PhoneNumberUtils.getVeldaRenNationPhoneNumber(number, UserInfo.getUserInfo().getContactsNationNumber());
            }
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_nm() {
        return type_nm;
    }

    public void setType_nm(String type_nm) {
        this.type_nm = type_nm;
    }

    public String getNation_cd() {
        return nation_cd;
    }

    public void setNation_cd(String nation_cd) {
        this.nation_cd = nation_cd;
    }

    public String getPhone_id() {
        return phone_id;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPid(Long pid) {
        // intValue keeps only the low 32 bits, so a pid above Integer.MAX_VALUE wraps; a null Long
        // throws.
        this.pid = pid.intValue();
    }

    @Override
    public String toString() {
        return "ContactsInfo [cid=" + cid + ", number=" + number + ", type=" + type + ", type_nm=" + type_nm + ", nation_cd=" + nation_cd + ", phone_id=" + phone_id + ", pid=" + pid
                + "]";
    }
}
