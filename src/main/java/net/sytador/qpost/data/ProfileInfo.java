/*
 * Serializable aggregate that combines a list of IQphoneNumberInfo entries with forum, gallery,
 * album and QnumberInfo data bound from their JSON keys, plus a qid set through setQid.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.address.data.LiveForumData;
import net.sytador.qpost.address.data.QnumberInfo;

public class ProfileInfo implements Serializable {

    /**
     * Same value as IQphoneNumberInfo's; altering it breaks reading of earlier serialized
     * instances.
     */
    private static final long serialVersionUID = -5371063381831381453L;

    public String qid;

    @SerializedName("iqphone")
    public ArrayList<IQphoneNumberInfo> iqphone;

    /**
     * Java serialization of a profile throws NotSerializableException if any non-null nested
     * object, such as an element of this list, is not Serializable.
     */
    @SerializedName("liveforum_list")
    public ArrayList<LiveForumData> liveForumDates;

    @SerializedName("gallery")
    public GalleyInfo gallery;

    @SerializedName("album_list")
    public ArrayList<AlbumListData> albumListData;

    @SerializedName("qnumber_info")
    public QnumberInfo qnumberInfo;

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQid() {
        return qid;
    }

    public ArrayList<IQphoneNumberInfo> getIqphone() {
        return iqphone;
    }

    public void setIqphone(ArrayList<IQphoneNumberInfo> iqphone) {
        this.iqphone = iqphone;
    }

    public GalleyInfo getGallery() {
        return gallery;
    }

    public void setGallery(GalleyInfo gallery) {
        this.gallery = gallery;
    }

    public ArrayList<AlbumListData> getAlbumListData() {
        return albumListData;
    }

    public QnumberInfo getQnumberInfo() {
        return qnumberInfo;
    }
}
