/*
 * Shows album entries in a ViewPager three per page, each page built from one layout with three
 * fixed slots. getCount turns the list size into a page count by rounding up. instantiateItem maps
 * a page position to its first list index and walks the three slots, filling each from the list
 * through the shared cursor field mCurruntItemCount and hiding the slots left over on the last
 * page. A filled slot with an album URL opens a web page activity for that album's preview when
 * tapped.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.AlbumListData;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

public class AlbumListAdapter extends PagerAdapter{
    /**
     * Used both for string lookups and to start the preview activity; the constructor takes a
     * ProfileMemberActivity, so it is always that activity.
     */
    Context mContext;
    /**
     * Keeps the last computed page count; getCount only updates it for a non-empty list, so an
     * empty list returns the earlier value, or 0 if none was ever computed.
     */
    int mPageCount = 0;
    /**
     * List size taken once in the constructor; instantiateItem uses it, not the live size, as the
     * bound for filling slots.
     */
    int mItemCount = 0;
    /**
     * Cursor into albumListData, reset to the page's first index at the start of each
     * instantiateItem call and advanced once per filled slot.
     */
    int mCurruntItemCount = 0;
    ArrayList<AlbumListData> albumListData;
    LinearLayout mAlbumListLayout;
    LayoutInflater inflater;
    /**
     * Album type codes compared with getMy_album_type to choose the label text and colour of a
     * slot.
     */
    static final String EMOTICON = "E";
    static final String STICKER = "S";

    public AlbumListAdapter(ProfileMemberActivity context, ArrayList<AlbumListData> albumListData) {
        mContext = context;
        this.albumListData = albumListData;
        inflater = LayoutInflater.from(mContext);
        mItemCount = albumListData.size();
    }

    @Override
    public int getCount() {
        // Rounds up to whole pages of three, for example 7 albums give 7 / 3 = 2 full pages plus 1
        // for the remainder, so 3 pages, and 6 albums give exactly 2.
        int size = albumListData.size();
        if (size > 0) {
            if (size % 3 == 0) {
                mPageCount = size / 3;
            } else {
                mPageCount = (size / 3) + 1;
            }
        }
        return mPageCount;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // instantiateItem returns the inflated page view itself as the key object, so identity
        // comparison is enough.
        return v == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the page is attached to the container only after every slot
        // is filled.
        final View view = inflater.inflate(R.layout.almbum_list_viewpager_layout, null);
        // Each page starts three items further on, for example page 2 starts at index 6.
        mCurruntItemCount = position * 3;
        LinearLayout album_item1_layout = (LinearLayout) view.findViewById(R.id.album_item1_layout);
        ImageView album_item_img1 = (ImageView) view.findViewById(R.id.album_item1_imageView);
        TextView subject1 = (TextView) view.findViewById(R.id.album_subject1);
        TextView value1 = (TextView) view.findViewById(R.id.emotOrStic1);
        TextView item_count1 = (TextView) view.findViewById(R.id.item_count1);

        LinearLayout album_item2_layout = (LinearLayout) view.findViewById(R.id.album_item2_layout);
        ImageView album_item_img2 = (ImageView) view.findViewById(R.id.album_item2_imageView);
        TextView subject2 = (TextView) view.findViewById(R.id.album_subject2);
        TextView value2 = (TextView) view.findViewById(R.id.emotOrStic2);
        TextView item_count2 = (TextView) view.findViewById(R.id.item_count2);

        LinearLayout album_item3_layout = (LinearLayout) view.findViewById(R.id.album_item3_layout);
        ImageView album_item_img3 = (ImageView) view.findViewById(R.id.album_item3_imageView);
        TextView subject3 = (TextView) view.findViewById(R.id.album_subject3);
        TextView value3 = (TextView) view.findViewById(R.id.emotOrStic3);
        TextView item_count3 = (TextView) view.findViewById(R.id.item_count3);

        // i is the slot number 1 to 3; the cursor moves only when a slot is filled, so the slots
        // take consecutive list items.
        for (int i = 1; i <= 3; i++) {
            if (mCurruntItemCount < mItemCount) {
                if (i == 1) {
                    // With no image source the slot keeps whatever image the layout defines.
                    if (albumListData.get(mCurruntItemCount).getImg_src() != null) {
                        setProfileImageView(album_item_img1, albumListData.get(mCurruntItemCount).getImg_src());
                    }
                    if (albumListData.get(mCurruntItemCount).getMy_album_nm() != null) {
                        subject1.setText(albumListData.get(mCurruntItemCount).getMy_album_nm());
                    }
                    // A null type leaves the label as laid out; an unknown non-null type hides the
                    // label, while emoticon and sticker set both the label and the count to their
                    // own colour.
                    if (albumListData.get(mCurruntItemCount).getMy_album_type() != null) {
                        if (QUtil.safeEqual(albumListData.get(mCurruntItemCount).getMy_album_type(), EMOTICON)) {
                            value1.setText(mContext.getString(R.string.emoticon));
                            item_count1.setTextColor(Color.parseColor("#4e7ed6"));
                            value1.setTextColor(Color.parseColor("#4e7ed6"));
                        } else if (QUtil.safeEqual(albumListData.get(mCurruntItemCount).getMy_album_type(), STICKER)) {
                            value1.setText(mContext.getString(R.string.sticker));
                            value1.setTextColor(Color.parseColor("#87cd41"));
                            item_count1.setTextColor(Color.parseColor("#87cd41"));
                        } else {
                            value1.setVisibility(View.GONE);
                        }
                    }
                    // The URL itself is not used; its presence only decides whether the slot is
                    // clickable, and the preview path is built from the album id.
                    if (albumListData.get(mCurruntItemCount).getAlbum_url() != null) {
                        // Name and id are copied into finals because the listener runs later, when
                        // the cursor has already moved on.
                        final String albumname = albumListData.get(mCurruntItemCount).getMy_album_nm();
                        final int albumId = albumListData.get(mCurruntItemCount).getMy_album_id();
                        album_item1_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View category_main_image) {
                                // Opens the preview in WebPageActivity with the album name as
                                // title, history-based back handling, and the RESULT_REFRESH
                                // ordinal as request code.
                                StartActivityManager.getInstance(mContext).activity(WebPageActivity.class)
                                        .putExtra("url", "/gmkt.inc/Mobile/Veldaren/Emoticon/AlbumPreview.aspx?my_album_id=" + albumId + "&trade_type=B")
                                        .putExtra("title", albumname)
                                        .putExtra("is_back_action_use_history", true)
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal())
                                        .start();
                            }
                        });
                    }
                    // The image count is always written for a filled slot, even when the type
                    // label was hidden.
                    item_count1.setText(String.valueOf(albumListData.get(mCurruntItemCount).getImg_cnt()));
                } else if (i == 2) {
                    if (albumListData.get(mCurruntItemCount).getImg_src() != null) {
                        setProfileImageView(album_item_img2, albumListData.get(mCurruntItemCount).getImg_src());
                    }
                    if (albumListData.get(mCurruntItemCount).getMy_album_nm() != null) {
                        subject2.setText(albumListData.get(mCurruntItemCount).getMy_album_nm());
                    }
                    if (albumListData.get(mCurruntItemCount).getMy_album_type() != null) {
                        if (QUtil.safeEqual(albumListData.get(mCurruntItemCount).getMy_album_type(), EMOTICON)) {
                            value2.setText(mContext.getString(R.string.emoticon));
                            item_count2.setTextColor(Color.parseColor("#4e7ed6"));
                            value2.setTextColor(Color.parseColor("#4e7ed6"));
                        } else if (QUtil.safeEqual(albumListData.get(mCurruntItemCount).getMy_album_type(), STICKER)) {
                            value2.setText(mContext.getString(R.string.sticker));
                            value2.setTextColor(Color.parseColor("#87cd41"));
                            item_count2.setTextColor(Color.parseColor("#87cd41"));
                        } else {
                            value2.setVisibility(View.GONE);
                        }
                    }
                    if (albumListData.get(mCurruntItemCount).getAlbum_url() != null) {
                        final String albumname = albumListData.get(mCurruntItemCount).getMy_album_nm();
                        final int albumId = albumListData.get(mCurruntItemCount).getMy_album_id();
                        album_item2_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View category_main_image) {
                                StartActivityManager.getInstance(mContext).activity(WebPageActivity.class)
                                        .putExtra("url", "/gmkt.inc/Mobile/Veldaren/Emoticon/AlbumPreview.aspx?my_album_id=" + albumId + "&trade_type=B")
                                        .putExtra("title", albumname)
                                        .putExtra("is_back_action_use_history", true)
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal())
                                        .start();
                            }
                        });
                    }
                    item_count2.setText(String.valueOf(albumListData.get(mCurruntItemCount).getImg_cnt()));
                } else {
                    if (albumListData.get(mCurruntItemCount).getImg_src() != null) {
                        setProfileImageView(album_item_img3, albumListData.get(mCurruntItemCount).getImg_src());
                    }
                    if (albumListData.get(mCurruntItemCount).getMy_album_nm() != null) {
                        subject3.setText(albumListData.get(mCurruntItemCount).getMy_album_nm());
                    }
                    if (albumListData.get(mCurruntItemCount).getMy_album_type() != null) {
                        if (QUtil.safeEqual(albumListData.get(mCurruntItemCount).getMy_album_type(), EMOTICON)) {
                            item_count3.setTextColor(Color.parseColor("#4e7ed6"));
                            value3.setTextColor(Color.parseColor("#4e7ed6"));
                            value3.setText(mContext.getString(R.string.emoticon));
                        } else if (QUtil.safeEqual(albumListData.get(mCurruntItemCount).getMy_album_type(), STICKER)) {
                            value3.setText(mContext.getString(R.string.sticker));
                            value3.setTextColor(Color.parseColor("#87cd41"));
                            item_count3.setTextColor(Color.parseColor("#87cd41"));
                        } else {
                            value3.setVisibility(View.GONE);
                        }
                    }
                    if (albumListData.get(mCurruntItemCount).getAlbum_url() != null) {
                        final String albumname = albumListData.get(mCurruntItemCount).getMy_album_nm();
                        final int albumId = albumListData.get(mCurruntItemCount).getMy_album_id();
                        album_item3_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View category_main_image) {
                                StartActivityManager.getInstance(mContext).activity(WebPageActivity.class)
                                        .putExtra("url", "/gmkt.inc/Mobile/Veldaren/Emoticon/AlbumPreview.aspx?my_album_id=" + albumId + "&trade_type=B")
                                        .putExtra("title", albumname)
                                        .putExtra("is_back_action_use_history", true)
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal())
                                        .start();
                            }
                        });
                    }
                    item_count3.setText(String.valueOf(albumListData.get(mCurruntItemCount).getImg_cnt()));
                }
                // Moves to the next album so the next slot shows the following item.
                mCurruntItemCount++;
            } else {
                // When the list runs out, the remaining slots are made INVISIBLE rather than GONE
                // so the filled slots keep their places; with 7 albums, page 3 starts at index 6,
                // fills slot 1, then at i == 2 hides slots 2 and 3.
                if (i == 2) {
                    album_item2_layout.setVisibility(View.INVISIBLE);
                    album_item3_layout.setVisibility(View.INVISIBLE);
                } else {
                    album_item3_layout.setVisibility(View.INVISIBLE);
                }
            }
        }
        // PagerAdapter needs the page added to the container here; the same view is returned as
        // its key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view, so it can be removed from the container directly.
        container.removeView((View) object);
    }

    /**
     * Delegates to PictureManager.imageDownLoader, passing R.drawable.img_profile_d along with the
     * source and target view.
     */
    public void setProfileImageView(ImageView profileImageView, String strProfileImageSrc) {
        PictureManager.imageDownLoader(strProfileImageSrc, profileImageView, R.drawable.img_profile_d);
    }
}
