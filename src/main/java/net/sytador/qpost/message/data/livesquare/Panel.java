package net.sytador.qpost.message.data.livesquare;

import java.io.Serializable;

/**
 * A panel member of a square (SquarePanelTable): who, in which room, with name, photo and the
 * time they were added (GMT milliseconds as text).
 */
public class Panel implements Serializable {

    private String roomNo;
    private String qid;
    private String photoPath;
    private String name;
    private String regDt;

    /** object as classOfT, or null when it is not one. */
    public <T> T getObject(Object object, Class<T> classOfT) {
        return classOfT.isInstance(object) ? classOfT.cast(object) : null;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegDt() {
        return regDt;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }
}
