/*
 * Models one emoticon or sticker album, filled either by Gson from JSON through the SerializedName
 * keys or from a database Cursor row, and it can also carry a nested list of its own type under
 * the data key. Beyond plain fields, it builds request and file keys from the creator id, album id
 * and file name, and keeps a sort position in which the five fixed album ids are pinned to 1. Two
 * thumbnail bitmaps are cached in memory. setImage and setImage2 draw the cached bitmap or ask
 * AlbumContentsManager to load it, and the load callback stores the result back into the cache
 * before drawing it on the UI thread. loadEmptyMainImage fills both caches without touching any
 * view.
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

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.album.AlbumContentsListener;
import net.sytador.qpost.album.AlbumContentsManager;
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.message.util.EmoticonTextChanger;
import net.sytador.qpost.util.QUtil;

public class EmoticonInfo extends JsonModel implements Serializable {

	private static final long serialVersionUID = 2662515901206296385L;

	// 국가별 카테고리 default 이미지 Album ID 기준
	//한국어
	public static final int DEFAULT_ALBUM_IMAGE_ID_KO = 66;
	//영어
	public static final int DEFAULT_ALBUM_IMAGE_ID_EN = 67;
	//일본어
	public static final int DEFAULT_ALBUM_IMAGE_ID_JA = 68;
	//중국어
	public static final int DEFAULT_ALBUM_IMAGE_ID_CH = 69;
	//스티커
	public static final int DEFAULT_ALBUM_IMAGE_STICKER = 29;
	/**
	 * Chooses which cache a finished load writes to: 0 fills imageBitmap, the one setImage uses.
	 */
	private static final int BITMAP_TYPE_CHECKED = 0;
	/**
	 * 1 fills imageBitmap2, the one setImage2 uses.
	 */
	private static final int BITMAP_TYPE_UNCHECKED = 1;

	//사용자 ID
	private String userSeq;
	//카테고리 아이디
    @SerializedName("album_id")
	private int albumID;
	//카테고리 타입
    @SerializedName("album_type")
	private String albumType;
	//카테고리명
    @SerializedName("album_nm")
	private String albumName;
	//카테고리 구매 신청날짜
    @SerializedName("apply_dt")
	private String applyDt;
	//카테고리 구매 만료날짜
    @SerializedName("end_dt")
	private String endDt;
	//카테고리 구매 유무
	@SerializedName("share_type")
	private String shareType;
	//제작자 아이디
    @SerializedName("creator_qid")
	private String creatorQid;
	//이모티콘 BG Image 첫번째 이미지
    @SerializedName("album_image")
	private String albumImage;
	@SerializedName("album_image2")
	private String albumImage2;
	/**
	 * imageBitmap and imageBitmap2 are only filled by load callbacks or the setters, never from
	 * JSON or the Cursor, so a freshly parsed instance starts with both null.
	 */
	private Bitmap imageBitmap;
	private Bitmap imageBitmap2;
	//등록날짜
    @SerializedName("reg_dt")
	private String regDt;
	//앨범 순위
    @SerializedName("seq")
	private int seq;
	@SerializedName("img_info")
	private ArrayList<EmoticonImageInfo> imageList;
	@SerializedName("position")
	private int position;
	@SerializedName("free_pass_group_seq")
	private String freePassGroupSeq;

	/**
	 * Lets the same class parse a JSON response whose album list sits in a data array.
	 */
	@SerializedName("data")
	private ArrayList<EmoticonInfo> data;

	public EmoticonInfo() {}

	/**
	 * Order matters: setPosition runs after setAlbumID and setAlbumName, so its pinning rules see
	 * this row's album id and name. Moving it earlier would test the defaults, 0 and null,
	 * instead.
	 */
	public EmoticonInfo(Cursor cursor) {
        setUserSeq(checkColumn(cursor, UserTable.COLUMNS.USER_SEQ.getName()));
        setAlbumID(checkColumnIntValue(cursor, "album_id"));
        setAlbumType(checkColumn(cursor, "album_type"));
        setAlbumName(checkColumn(cursor, "album_nm"));
        setApplyDt(checkColumn(cursor, "apply_dt"));
        setEndDt(checkColumn(cursor, "end_dt"));
        setShareType(checkColumn(cursor, "share_type"));
        setCreatorQid(checkColumn(cursor, "creator_qid"));
        setAlbumImage(checkColumn(cursor, "album_image"));
        setAlbumImage2(checkColumn(cursor, "album_image2"));
        setRegDt(checkColumn(cursor, "reg_dt"));
        setSeq(checkColumnIntValue(cursor, "seq"));
        setPosition(checkColumnIntValue(cursor, "position"));
        setFreePassGroupSeq(checkColumn(cursor, "free_pass_group_seq"));
	}

	/**
	 * An empty or null value is replaced by the device's stored user key and written back, so
	 * later calls return that same key.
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

	public int getAlbumID() {
		return albumID;
	}
    public String getAlbumIdStr() { return String.valueOf(albumID); }
	public void setAlbumID(int albumID) {
		this.albumID = albumID;
	}

	public String getAlbumType() {
		return albumType;
	}

    /**
     * Any albumType that is neither the emoticon nor the secretcon string, including null, maps to
     * STICKER.
     */
    public EmoticonManager.ALBUM_TYPE getType() {
        return QUtil.safeEqual(albumType, EmoticonManager.ALBUM_TYPE.EMOTICON.getTypeStr())
                ? EmoticonManager.ALBUM_TYPE.EMOTICON
                : QUtil.safeEqual(albumType, EmoticonManager.ALBUM_TYPE.SECRETCON.getTypeStr())
                        ? EmoticonManager.ALBUM_TYPE.SECRETCON
                        : EmoticonManager.ALBUM_TYPE.STICKER;
    }

	public boolean isType(EmoticonManager.ALBUM_TYPE type) {
		return QUtil.safeEqual(albumType, type.getTypeStr());
	}

	public void setAlbumType(String albumType) {
		this.albumType = albumType;
	}

	public void setAlbumType(EmoticonManager.ALBUM_TYPE type) {
		this.albumType = type.getTypeStr();
	}

	public String getAlbumName() {
		return albumName;
	}
	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getApplyDt() {
		return applyDt;
	}
	public void setApplyDt(String applyDt) {
		this.applyDt = applyDt;
	}

	public String getEndDt() {
		return endDt;
	}
	public void setEndDt(String endDt) {
		this.endDt = endDt;
	}
	public String getShareType() {
		return shareType;
	}
	public void setShareType(String share_type) {
		this.shareType = share_type;
	}

	public String getCreatorQid() {
		return creatorQid;
	}
	public void setCreatorQid(String creatorQid) {
		this.creatorQid = creatorQid;
	}

	/**
	 * Example: creator "abc" and album 12 give "abc/12". There is no leading slash, unlike
	 * getFileKey, and a null creator id becomes the text "null" through string concatenation.
	 */
	public String getRequestKey() {
		return creatorQid + "/" + albumID;
	}

	/**
	 * Returns null when the creator id or the file name is empty. The album id string is never
	 * empty because it comes from an int. Example: "abc", 12, "a.png" give "/abc/12/a.png".
	 */
	public String getFileKey(String fileName) {
		String strKey = null;
		if (!TextUtils.isEmpty(getCreatorQid()) && !TextUtils.isEmpty(getAlbumIdStr()) && !TextUtils.isEmpty(fileName)) {
			StringBuilder builder = new StringBuilder();
			builder.append("/").append(getCreatorQid()).append("/").append(getAlbumIdStr()).append("/").append(fileName);
			strKey = builder.toString();
		}
		return strKey;
	}

	public String getAlbumImage() {
		return albumImage;
	}

	public String getFileNameAlbumImage() {
		return replaceUrlToFileName(albumImage);
	}

	private String replaceUrlToFileName(String url) {
		String albumFileName = url;
		if(albumFileName.contains("/")) {
			String[] albumFileNameList = albumFileName.split("/");
			albumFileName = albumFileNameList[albumFileNameList.length - 1];
		}
		return albumFileName;
	}

	public String getFileNameAlbumImage2() {
		return replaceUrlToFileName(albumImage2);
	}

	public void setAlbumImage(String albumImage) {
		this.albumImage = albumImage;
	}

	/**
	 * An empty date is replaced by the current epoch milliseconds as text and kept, so repeated
	 * calls return the same stamp.
	 */
	public String getRegDt() {
		if (TextUtils.isEmpty(regDt)) {
			regDt = String.valueOf(System.currentTimeMillis());
		}
		return regDt;
	}

	public void setRegDt(String regDt) {
		this.regDt = regDt;
	}
	public int getSeq() {
		return seq;
	}
    public String getSeqStr() { return String.valueOf(seq); }
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public ArrayList<EmoticonImageInfo> getImageList() {
		return imageList;
	}
	public void setInfo(ArrayList<EmoticonImageInfo> list) {
		this.imageList = list;
	}

	/**
	 * A stored 0 counts as unset. Album id 0 or the name "History" then gives 0, and any other
	 * album gives 2, except that the five fixed ids become 1. Example: album 67 gives 1 and album
	 * 500 gives 2. A derived 0 is simply derived again on each call.
	 */
	public int getPosition() {
        if (position == 0) {
            position = albumID == 0 || QUtil.safeEqual(albumName, "History") ? 0 : 2;
            switch (albumID){
			case DEFAULT_ALBUM_IMAGE_ID_EN:
			case DEFAULT_ALBUM_IMAGE_ID_KO:
			case DEFAULT_ALBUM_IMAGE_ID_JA:
			case DEFAULT_ALBUM_IMAGE_ID_CH:
			case DEFAULT_ALBUM_IMAGE_STICKER:
				position = 1;
				break;
			}
        }
		return position;
	}
	public void setPosition(int position) {
		// Unlike getPosition, this forces 0 only when the id is 0 and the name is "History"
		// together. The five fixed ids always end up as 1, whatever is passed in.
		if (albumID == 0 && QUtil.safeEqual(albumName, "History")) {
			position = 0;
		}
		switch (albumID){
		case DEFAULT_ALBUM_IMAGE_ID_EN:
		case DEFAULT_ALBUM_IMAGE_ID_KO:
		case DEFAULT_ALBUM_IMAGE_ID_JA:
		case DEFAULT_ALBUM_IMAGE_ID_CH:
		case DEFAULT_ALBUM_IMAGE_STICKER:
			position = 1;
			break;
		}
		this.position = position;
	}

	public String getFreePassGroupSeq() {
		return freePassGroupSeq;
	}

	public void setFreePassGroupSeq(String freePassGroupSeq) {
		this.freePassGroupSeq = freePassGroupSeq;
	}

	public void setData(ArrayList<EmoticonInfo> data) {
		this.data = data;
	}

	public ArrayList<EmoticonInfo> getData() {
		return data;
	}

	public String getAlbumImage2() {
		return albumImage2;
	}

	public void setAlbumImage2(String albumImage2) {
		this.albumImage2 = albumImage2;
	}

	public void setImageBitmap(Bitmap imageBitmap) {
		this.imageBitmap = imageBitmap;
	}

	public void setImageBitmap2(Bitmap imageBitmap2) {
		this.imageBitmap2 = imageBitmap2;
	}
	
	/**
	 * The History album gets a fixed background. Otherwise the cached bitmap becomes the
	 * background and, for a selected album that is not a default one, the selected overlay becomes
	 * the foreground image. With no cached bitmap, the overlay is set first and the bitmap is
	 * loaded asynchronously.
	 */
	public void setImage(Context context, ImageView albumThumbImg1, boolean isSelected, String logMessageFrom) {
		final ImageView imageView = albumThumbImg1;
		final String from = logMessageFrom;
		
		if (QUtil.safeEqual(getAlbumName(), "History")) {
			imageView.setBackgroundResource(R.drawable.list_history_s);
		} else {
			if (imageBitmap != null) {
				this.setBackground(imageView, imageBitmap);
				if (isSelected && !checkDefaultContent()) {
					imageView.setImageResource(R.drawable.list_selected);
				}
			} else {
				if (isSelected && !checkDefaultContent()) {
					imageView.setImageResource(R.drawable.list_selected);
				}
				String key = "";
				if (QUtil.safeContains(getAlbumImage(), "http://") || QUtil.safeContains(getAlbumImage(), "https://")) {
					try {
						String[] arrKeyset = getAlbumImage().split("/");
						int startLength = arrKeyset.length - 3;
						if (arrKeyset != null && arrKeyset.length > 3) {
							for (int i = startLength; i < arrKeyset.length; i++) {
								key += "/" + arrKeyset[i];
							}
						}
					} catch (Exception e) {
						// 동적 키로 요청함
						key = getFileKey(getAlbumImage());
					}
				} else {
					//동적 키로 요청함
					key = getFileKey(getAlbumImage());
				}

				// An empty or null key skips loading, so the view keeps only whatever was set
				// above.
				if (!TextUtils.isEmpty(key)) {
					this.requestAlbumContentsManager(context, key, imageView, from, BITMAP_TYPE_CHECKED);
				}
			}
		}
	}

	/**
	 * Mirrors setImage for albumImage2 with no selection flag: a non-default album always gets the
	 * list_selected_d overlay, and the result goes into imageBitmap2.
	 */
	public void setImage2(Context context, ImageView albumThumbImg2, String logMessageFrom) {
		final ImageView imageView2 = albumThumbImg2;
		final Context activity2 = context;
		final String from = logMessageFrom;

		if (QUtil.safeEqual(getAlbumName(), "History")) {
			imageView2.setBackgroundResource(R.drawable.list_history_d);
		} else {
			if (imageBitmap2 != null) {
				this.setBackground(imageView2, imageBitmap2);
				if (!checkDefaultContent()) {
					imageView2.setImageResource(R.drawable.list_selected_d);
				}
			} else {
				if (!checkDefaultContent()) {
					imageView2.setImageResource(R.drawable.list_selected_d);
				}
				String key = "";
				if (QUtil.safeContains(getAlbumImage2(), "http://") || QUtil.safeContains(getAlbumImage2(), "https://")) {
					try {
						String[] arrKeyset = getAlbumImage2().split("/");
						int startLength = arrKeyset.length - 3;
						if (arrKeyset != null && arrKeyset.length > 3) {
							for (int i = startLength; i < arrKeyset.length; i++) {
								key += "/" + arrKeyset[i];
							}
						}
					} catch (Exception e) {
						//동적 키로 요청함
						key = getFileKey(getAlbumImage2());
					}
				} else {
					//동적 키로 요청함
					key = getFileKey(getAlbumImage2());
				}
				
				if (!TextUtils.isEmpty(key)) {
					this.requestAlbumContentsManager(activity2, key, imageView2, from, BITMAP_TYPE_UNCHECKED);
				}
			}
		}
	}

	/**
	 * Turns the key into image infos through EmoticonTextChanger, passing an empty first argument,
	 * and loads only the first one. The loader is tagged with the context's class name.
	 */
	private void requestAlbumContentsManager(final Context context, String key, final ImageView imageView, final String logMessageFrom, final int bitmapType) {
		final Context activity = context;
		final ImageView imgView = imageView;
		final int type = bitmapType;
		final ArrayList<QAlbumImageInfo> info = EmoticonTextChanger.parseEmoticonInfo(context, "", key);
		if (info != null && info.size() > 0) {
			AlbumContentsManager.getInstance().load(activity.getClass().getName(), info.get(0), new AlbumContentsListener() {
				@Override
				public void progressState(int progress, boolean isNewResources) {
				}

				@Override
				public void onLoadImage(String imageKey, final ArrayList<QAlbumImageInfo> bitmap) {
					// The result is used only when its key equals the requested one, so a callback
					// that returns a different image is not drawn here.
					if (info != null && info.get(0) != null && bitmap != null && bitmap.get(0) != null && QUtil.safeEqual(info.get(0).getKey(), bitmap.get(0).getKey())) {
						// Only an Activity context can post to the UI thread here. For any other
						// context the loaded bitmap is neither drawn nor cached.
						if (activity instanceof Activity) {
							((Activity) activity).runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Bitmap setBitmap = null;
									if (type == BITMAP_TYPE_CHECKED) {
										// The cache is written before drawing, so the next
										// setImage call draws directly without reloading. A null
										// bitmap is stored too, but it is not drawn.
										setBitmap = imageBitmap = bitmap.get(0).getImageBitmap();
									} else { 
										setBitmap = imageBitmap2 = bitmap.get(0).getImageBitmap();
									}
									if (setBitmap != null) {
										setBackground(imgView, setBitmap);
									}
								}
							});
						}
					}
					
				}

				@Override
				public void failLoadImage(String key) {
				}
			}, 0);
		}
		
	}

	/**
	 * Builds up to two infos from both image URLs and loads them in one batch. The callback only
	 * fills the caches and updates no view, so a later setImage or setImage2 call is needed to
	 * show the bitmaps.
	 */
	public void loadEmptyMainImage(final Context context) {
		ArrayList<QAlbumImageInfo> infoList = new ArrayList<>();
		final QAlbumImageInfo imageInfo1 = getAlbumImageInfoByURL(getAlbumImage());
		final QAlbumImageInfo imageInfo2 = getAlbumImageInfoByURL(getAlbumImage2());
		if (imageInfo1 != null) {
			infoList.add(imageInfo1);
		}
		if (imageInfo2 != null) {
			infoList.add(imageInfo2);
		}
		
		AlbumContentsManager.getInstance().load(context.getClass().getName(), "", infoList, new AlbumContentsListener() {

			@Override
			public void onLoadImage(String source, ArrayList<QAlbumImageInfo> returnValue) {
				// Each returned image is matched to a cache by key, and entries without a bitmap
				// are ignored. If both URLs give the same key, only imageBitmap is filled because
				// of the else-if.
				for (QAlbumImageInfo imageInfo : returnValue) {
					if (imageInfo.getImageBitmap() != null) {
						if (imageInfo1 != null && QUtil.safeEqual(imageInfo.getKey(), imageInfo1.getKey())) {
							imageBitmap = imageInfo.getImageBitmap();
						} else if (imageInfo2 != null && QUtil.safeEqual(imageInfo.getKey(), imageInfo2.getKey())) {
							imageBitmap2 = imageInfo.getImageBitmap();
						}
					}
				}
			}

			@Override
			public void failLoadImage(String source) {
			}

			@Override
			public void progressState(int state, boolean isComplete) {
			}
		}, 2);
	}

	/**
	 * Derives the key the same way setImage does and returns null when the key is empty. The type
	 * falls back to SECRETCON here, whereas getType falls back to STICKER.
	 */
	private QAlbumImageInfo getAlbumImageInfoByURL(String strUrl) {
		String key = "";
		QAlbumImageInfo albumImageInfo = null;
		if (QUtil.safeContains(strUrl, "http://") || QUtil.safeContains(strUrl, "https://")) {
			try {
				String[] arrKeyset = strUrl.split("/");
				int startLength = arrKeyset.length - 3;
				if (arrKeyset != null && arrKeyset.length > 3) {
					for (int i = startLength; i < arrKeyset.length; i++) {
						key += "/" + arrKeyset[i];
					}
				}
			} catch (Exception e) {
				//동적 키로 요청함
				key = getFileKey(strUrl);
			}
		} else {
			//동적 키로 요청함
			key = getFileKey(strUrl);
		}

		if (!TextUtils.isEmpty(key)) {
			albumImageInfo = new QAlbumImageInfo();
			albumImageInfo.setKey(key);
			if (isType(EmoticonManager.ALBUM_TYPE.EMOTICON)) {
				albumImageInfo.setType(QAlbumImageInfo.ImageType.EMOTICON);
			} else if (isType(EmoticonManager.ALBUM_TYPE.STICKER)) {
				albumImageInfo.setType(QAlbumImageInfo.ImageType.STICKER);
			} else {
				albumImageInfo.setType(QAlbumImageInfo.ImageType.SECRETCON);
			}
		}
		return albumImageInfo;
	}

	/**
	 * 국가별 default Category 이미지 설정
	 */
	private void setBackground(ImageView imageView, Bitmap bitmap) {
		// setBackground needs API 16, so older devices use setBackgroundDrawable. Each call wraps
		// the bitmap in a new BitmapDrawable built with the view's resources.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			imageView.setBackground(new BitmapDrawable(imageView.getResources(), bitmap));
		} else {
			imageView.setBackgroundDrawable(new BitmapDrawable(imageView.getResources(), bitmap));
		}
	}

	/**
	 * 국가 언어별 Category 체크 및 스티커 체크
	 */
	public boolean checkDefaultContent() {
		// Album id 0 counts as default along with the five fixed ids. Default albums never receive
		// the selected overlays in setImage and setImage2.
		if (getAlbumID() == 0)
			return true;
		return getAlbumID() == DEFAULT_ALBUM_IMAGE_ID_CH ||
				getAlbumID() == DEFAULT_ALBUM_IMAGE_ID_KO ||
				getAlbumID() == DEFAULT_ALBUM_IMAGE_ID_EN ||
				getAlbumID() == DEFAULT_ALBUM_IMAGE_ID_JA ||
				getAlbumID() == DEFAULT_ALBUM_IMAGE_STICKER;
	}
}
