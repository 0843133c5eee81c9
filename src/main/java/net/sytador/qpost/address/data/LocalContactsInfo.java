package net.sytador.qpost.address.data;

/**
 * 휴대 단말기에 저장 되어 있던 연락처 정보입니다.
 */
public class LocalContactsInfo {

    /**
     * All fields are kept as raw strings, as read from the device.
     */
    public String cid;
    public String type;
    public String number;

}
