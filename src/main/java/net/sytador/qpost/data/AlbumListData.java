/*
 * Gson model of one album entry, holding its URL, image count, image source, id, name and type.
 * Its data field holds a list of the same type, so one object can carry a returned album list.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlbumListData {
    @SerializedName("album_url")
    private String album_url;
    @SerializedName("img_cnt")
    private int img_cnt;
    @SerializedName("img_src")
    private String img_src;
    @SerializedName("my_album_id")
    private int my_album_id;
    @SerializedName("my_album_nm")
    private String my_album_nm;
    @SerializedName("my_album_type")
    private String my_album_type;

    public ArrayList<AlbumListData> data;

    public String getAlbum_url() {
        return album_url;
    }

    public int getImg_cnt() {
        return img_cnt;
    }

    public String getImg_src() {
        return img_src;
    }

    public int getMy_album_id() {
        return my_album_id;
    }

    public String getMy_album_nm() {
        return my_album_nm;
    }

    public String getMy_album_type() {
        return my_album_type;
    }


    public ArrayList<AlbumListData> getData() {
        return data;
    }
}
