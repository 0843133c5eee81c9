package net.sytador.qpost.message.data.livesquare;

import java.io.Serializable;

/**
 * One panel member of a live square room, as kept in the forum_panel table (SquarePanelTable).
 */
public class Panel implements Serializable {

    private String roomNo;
    private String qid;
    private String photoPath;
    private String name;
    private String regDt;

    /**
     * Returns the object as the given class, or null when it is null or of another class.
     */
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
