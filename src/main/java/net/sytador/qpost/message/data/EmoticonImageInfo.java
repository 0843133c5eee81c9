/*
 * Models one emoticon or sticker image, filled either by Gson from JSON keys or from a database
 * Cursor row. Its creator ID, album ID and file name form a slash-separated key, which
 * setStickerKey parses back into those fields. setImage uses that key to find album image info and
 * loads the bitmap asynchronously through AlbumContentsManager. It caches the result in
 * imageBitmap and draws it as an ImageView background; later calls reuse the cached bitmap.
 */
package net.sytador.qpost.message.data;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.qpost.album.AlbumContentsListener;
import net.sytador.qpost.album.AlbumContentsManager;
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.message.util.EmoticonTextChanger;
import net.sytador.qpost.util.QUtil;

public class EmoticonImageInfo extends JsonModel {

    @SerializedName("image_id")
    private int imageID;

    @SerializedName("album_id")
    private int albumID;

    @SerializedName("creator_qid")
    private String createQID;

    @SerializedName("user_seq")
    private String userSeq;

    @SerializedName("image_nm")
    private String imageName;

    @SerializedName("image_type")
    private String type;

    @SerializedName("sticker_link")
    private String stickerLink;

    @SerializedName("use_dt")
    private String useDt;

    @SerializedName("image_file")
    private String imageFileName;

    @SerializedName("seq")
    private int seq;

    /**
     * Has no JSON key and is not read from the Cursor; it is filled by setImage's load callback or
     * setImageBitmap. While it is null, setImage starts a new load.
     */
    private Bitmap imageBitmap;

    public EmoticonImageInfo() {
    }

    /**
     * Reads each column by name through JsonModel's checkColumn helpers; the user sequence column
     * name comes from UserTable rather than a literal.
     */
    public EmoticonImageInfo(Cursor imageCursor) {
        setAlbumID(checkColumnIntValue(imageCursor, "album_id"));
        setImageID(checkColumnIntValue(imageCursor, "image_id"));
        setCreateQID(checkColumn(imageCursor, "creator_qid"));
        setUserSeq(checkColumn(imageCursor, UserTable.COLUMNS.USER_SEQ.getName()));

        setImageName(checkColumn(imageCursor, "image_nm"));
        setImageFileName(checkColumn(imageCursor, "image_file"));
        setType(checkColumn(imageCursor, "image_type"));
        setUseDt(checkColumn(imageCursor, "use_dt"));
        setSeq(checkColumnIntValue(imageCursor, "seq"));
        setStickerLink(checkColumn(imageCursor, "sticker_link"));
    }

    public String getCreateQID() {
        return createQID;
    }

    public void setCreateQID(String createQID) {
        this.createQID = createQID;
    }

    public int getAlbumID() {
        return albumID;
    }

    public String getAlbumIDStr() {
        return String.valueOf(albumID);
    }

    public void setAlbumID(int albumID) {
        this.albumID = albumID;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getType() {
        return type;
    }

    /**
     * Compares the stored type string with the enum's type string through QUtil.safeEqual instead
     * of calling equals on the field directly.
     */
    public boolean isType(EmoticonManager.ALBUM_TYPE type) {
        return QUtil.safeEqual(this.type, type.getTypeStr());
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUseDt() {
        return useDt;
    }

    public void setUseDt(String useDt) {
        this.useDt = useDt;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getStickerLink() {
        return stickerLink;
    }

    public void setStickerLink(String stickerLink) {
        this.stickerLink = stickerLink;
    }

    /**
     * Same path shape as getStickerKey but built with no checks: creator "abc", album 12 and file
     * "x.png" give "/abc/12/x.png".
     */
    public String getFileKey() {
        return "/" + getCreateQID() + "/" + getAlbumIDStr() + "/" + getImageFileName();
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    /**
     * The first call loads and caches the bitmap asynchronously and draws it when loading
     * finishes; later calls draw the cached bitmap straight away.
     */
    public void setImage(final Context context, final ImageView view) {
        if (imageBitmap == null) {
            // Looks up album image info from the sticker key, and only the first entry is loaded;
            // an empty key or an empty result means nothing is loaded and the view stays as it is.
            final ArrayList<QAlbumImageInfo> info = EmoticonTextChanger.parseEmoticonInfo(context, "", getStickerKey());
            if (info != null && info.size() > 0) {
                // The loader is keyed by the context's class name.
                AlbumContentsManager.getInstance().load(context.getClass().getName(), info.get(0), new AlbumContentsListener() {
                    @Override
                    public void progressState(int progressVal, boolean isComplete) {

                    }

                    @Override
                    public void onLoadImage(String key, ArrayList<QAlbumImageInfo> bitmap) {
                        // Only a bitmap whose key matches the requested entry is cached and drawn,
                        // so results for other images are ignored.
                        if (info != null && info.get(0) != null && bitmap != null && bitmap.get(0) != null
                                && QUtil.safeEqual(info.get(0).getKey(), bitmap.get(0).getKey())) {
                            imageBitmap = bitmap.get(0).getImageBitmap();
                            // The view is updated on the UI thread only when the context is an
                            // Activity. Otherwise the bitmap is cached but not drawn until
                            // setImage is called again.
                            if (context != null && context instanceof Activity) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setBackground(view, imageBitmap);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void failLoadImage(String key) {

                    }
                }, 2);
            }
        } else {
            // The cached path skips a null view.
            if (view != null) {
                setBackground(view, imageBitmap);
            }
        }
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    /**
     * Accepts the key with or without a leading slash, so "/abc/12/x.png" and "abc/12/x.png" both
     * set creator "abc", album 12 and file "x.png". Input that does not split into exactly three
     * parts changes nothing, and a non-numeric middle part makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void setStickerKey(String info) {
        // /creatqid/albumid/imagefilename
        if (!TextUtils.isEmpty(info)) {
            if (info.startsWith("/")) {
                info = info.substring(1, info.length());
            }

            String[] arrStickerInfo = info.split("/");
            if (arrStickerInfo.length == 3) {
                setCreateQID(arrStickerInfo[0]);
                setAlbumID(Integer.valueOf(arrStickerInfo[1]));
                setImageFileName(arrStickerInfo[2]);
            }
        }
    }

    /**
     * Returns an empty string unless the creator ID is non-empty and the album ID is non-zero; the
     * file name is not checked.
     */
    public String getStickerKey() {
        String stickerKey = "";
        if (!TextUtils.isEmpty(getCreateQID())
                && getAlbumID() != 0) {
            stickerKey = "/" + getCreateQID() + "/" + getAlbumID() + "/" + getImageFileName();
        }

        return stickerKey;
    }

    private void setBackground(ImageView view, Bitmap bitmap) {
        // setBackground exists only from Jelly Bean onward, so older devices use
        // setBackgroundDrawable. The layout request afterwards lets the view re-measure for the
        // new image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        else
            view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));

        view.requestLayout();
    }

    /**
     * A missing or empty value is filled from DeviceInfo and stored, so the value is fixed after
     * the first call.
     */
    public String getUserSeq() {
        if (TextUtils.isEmpty(userSeq)) {
            userSeq = DeviceInfo.getUserSeqKey();
        }

        return userSeq;
    }

    public void setUserSeq(String userSeq) {
        this.userSeq = userSeq;
    }
}
