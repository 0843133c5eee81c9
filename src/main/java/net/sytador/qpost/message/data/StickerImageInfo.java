/*
 * Holds one sticker's metadata, filled by Gson from the snake_case JSON keys or read from a
 * database cursor row with the same column names. A sticker is addressed by a key of the form
 * "/creatorQid/albumId/imageFile": getStickerKey builds it and setStickerKey parses it back into
 * the three fields. setImage and loadBitmap turn that key into album image info through
 * StickerLoader and request the image from AlbumContentsManager. When the matching image arrives,
 * its bitmap is cached in MessageContentsLayout.usedEmoticonMap under the sticker key, and then
 * either a view's background is set or a caller's runnable runs.
 */
package net.sytador.qpost.message.data;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.qpost.album.AlbumContentsListener;
import net.sytador.qpost.album.AlbumContentsManager;
import net.sytador.qpost.album.MessageContentsLayout;
import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.message.util.StickerLoader;
import net.sytador.qpost.util.QUtil;

public class StickerImageInfo extends JsonModel {

	@SerializedName("album_id")
	private int albumID;
	@SerializedName("creator_qid")
	private String createQID;
	@SerializedName("user_seq")
	private String userSeq;
	@SerializedName("image_id")
	private int imageID;
	@SerializedName("image_nm")
	private String imageName;
	@SerializedName("image_type")
	private String type;
	@SerializedName("use_dt")
	private String useDt;
	@SerializedName("image_file")
	private String imageFileName;
	@SerializedName("sticker_link")
	private String stickerLink;

	public StickerImageInfo() {}

	/**
	 * Reads each column by the name used for the matching JSON key, except the user sequence
	 * column, whose name comes from UserTable.
	 */
	public StickerImageInfo(Cursor cs) {
		super();
		setAlbumID(checkColumnIntValue(cs, "album_id"));
		setImageID(checkColumnIntValue(cs, "image_id"));
		setCreateQID(checkColumn(cs, "creator_qid"));
		setUserSeq(checkColumn(cs, UserTable.COLUMNS.USER_SEQ.getName()));
		setImageName(checkColumn(cs, "image_nm"));
		setImageFileName(checkColumn(cs, "image_file"));
		setType(checkColumn(cs, "image_type"));
		setUseDt(checkColumn(cs, "use_dt"));
		setStickerLink(checkColumn(cs, "sticker_link"));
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
	 * Compares the stored type string with the enum's type string through QUtil.safeEqual, so a
	 * null stored type is passed to that helper rather than dereferenced here.
	 */
	public boolean isType(MessageContentsLayout.ALBUM_TYPE type) {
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

	public String getStickerLink() {
		return stickerLink;
	}

	public void setStickerLink(String stickerLink) {
		this.stickerLink = stickerLink;
	}

    /**
     * Unlike getStickerKey, this always builds the path, even with no creator or album; for
     * example, a null creator and album 0 give "/null/0/" followed by the file name, because Java
     * string concatenation renders null as "null".
     */
    public String getFileKey() { // '/'+creator_qid '/'+album_id '/'+image_file
        return "/" + getCreateQID() + "/" + getAlbumIDStr() + "/" + getImageFileName();
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

	/**
	 * The load runs asynchronously through the listener; on failure, or if no matching image
	 * arrives, the view is left unchanged, and progress updates are ignored.
	 */
	public void setImage(final ImageView view) {
        ArrayList<QAlbumImageInfo> info = StickerLoader.parseEmoticonInfo("", getStickerKey(), getType());
        // When there is no creator or the album id is 0, getStickerKey returns "", and nothing is
        // requested if the parser gives null or an empty list.
        if (info != null && info.size() > 0) {
            AlbumContentsManager.getInstance().load("chat", info.get(0), new AlbumContentsListener() {
                        @Override
                        public void onLoadImage(String key, final ArrayList<QAlbumImageInfo> images) {
                            // The key check keeps an image returned for another request from being
                            // cached under this sticker's key.
                            if(info.get(0) != null && images != null && images.get(0) != null && QUtil.safeEqual(info.get(0).getKey(), images.get(0).getKey())) {
                                MessageContentsLayout.usedEmoticonMap.put(getStickerKey(),images.get(0).getImageBitmap());
                                // The background is applied from a runnable posted to the view,
                                // and it reads the bitmap back from the shared map by key at the
                                // moment it runs.
                                view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.setBackground(new BitmapDrawable(view.getResources(), MessageContentsLayout.usedEmoticonMap.get(getStickerKey())));
                                        view.requestLayout();
                                    }
                                });
                            }
                        }

                        @Override
                        public void failLoadImage(String key) {
                        }

                        @Override
                        public void progressState(int progress, boolean isEndState) {
                        }
                    }, 2
            );
        }
	}

    /**
     * Follows the same load and cache steps as setImage, but instead of touching a view it runs
     * the optional runnable on whatever thread delivers the listener callback; the runnable is
     * skipped when null.
     */
    public void loadBitmap(final Runnable runnable) {
        ArrayList<QAlbumImageInfo> info = StickerLoader.parseEmoticonInfo("", getStickerKey(), getType());
        if (info != null && info.size() > 0) {
            AlbumContentsManager.getInstance().load("chat", info.get(0), new AlbumContentsListener() {
                        @Override
                        public void onLoadImage(String key, final ArrayList<QAlbumImageInfo> images) {
                            if(info.get(0) != null && images != null && images.get(0) != null && QUtil.safeEqual(info.get(0).getKey(), images.get(0).getKey())) {
                                MessageContentsLayout.usedEmoticonMap.put(getStickerKey(),images.get(0).getImageBitmap());
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                        }

                        @Override
                        public void failLoadImage(String key) {

                        }

                        @Override
                        public void progressState(int progress, boolean isEndState) {

                        }
                    },
                    2);
        }
    }

    /**
     * Example: "/abc/12/x.png" loses its leading slash, splits into "abc", "12", "x.png", and sets
     * creator abc, album 12, file x.png. A null or empty key, or one that does not split into
     * exactly three parts, leaves the fields unchanged; a non-numeric middle part makes
     * Integer.valueOf throw NumberFormatException.
     */
    public void setStickerKey(String stickerkey_info) {
        if(TextUtils.isEmpty(stickerkey_info)) {
            return;
        }
        if (stickerkey_info.startsWith("/")) {
            stickerkey_info = stickerkey_info.substring(1, stickerkey_info.length());
        }
        String[] splitKey = stickerkey_info.split("/");
        if(splitKey.length == 3){
            setCreateQID(splitKey[0]);
            setAlbumID(Integer.valueOf(splitKey[1]));
            setImageFileName(splitKey[2]);
        }
    }

    /**
     * Returns "" unless there is a creator id and a non-zero album id; otherwise returns the key
     * form that setStickerKey accepts.
     */
    public String getStickerKey() {
        if (!TextUtils.isEmpty(getCreateQID()) && getAlbumID() != 0) {
            return "/" + getCreateQID() + "/" + getAlbumID() + "/" + getImageFileName();
        }

        return "";
    }

    /**
     * Fills an empty user sequence from DeviceInfo on the first call and stores it, so later calls
     * keep that value.
     */
    public String getUserSeq() {
        if (TextUtils.isEmpty(userSeq)){
            userSeq = DeviceInfo.getUserSeqKey();
        }
        return userSeq;
    }

    public void setUserSeq(String userSeq) {
        this.userSeq = userSeq;
    }
}
