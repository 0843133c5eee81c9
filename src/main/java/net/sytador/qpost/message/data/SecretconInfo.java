package net.sytador.qpost.message.data;

/**
 * The secretcon password a sender gave (SecretconTable, EmoticonManager): with it, or with the
 * album it frees, that sender's secret emoticons are shown.
 */
public class SecretconInfo {

    private String senderQid;
    private String password;
    private String freePassAlbumID;
    private String freePassGroupSeqs;

    public String getSenderQid() {
        return senderQid;
    }

    public void setSenderQid(String senderQid) {
        this.senderQid = senderQid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFreePassAlbumID() {
        return freePassAlbumID;
    }

    public void setFreePassAlbumID(String freePassAlbumID) {
        this.freePassAlbumID = freePassAlbumID;
    }

    public String getFreePassGroupSeqs() {
        return freePassGroupSeqs;
    }

    public void setFreePassGroupSeqs(String freePassGroupSeqs) {
        this.freePassGroupSeqs = freePassGroupSeqs;
    }
}
