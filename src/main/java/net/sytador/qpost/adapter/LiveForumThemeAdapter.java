/*
 * Shows a list of LiveForumData rooms as rows. Each row has a rounded profile image, a name, a
 * welcome message, a formatted member count, a region name, a live bazaar icon, a join button and
 * a divider. getView reuses recycled rows through a LiveForumThemeWrapper kept in the row's tag;
 * the wrapper looks up each child view the first time it is asked for it, and bindChildView then
 * fills those views from the item at that position. Clicks on a join button reach the adapter's
 * onClick, which passes them to the listener given to setOnClickListener. The button carries its
 * LiveForumData in its tag, so that listener can tell which room was chosen.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gmkt.inc.android.common.ui.SYTADOR_ImageRoundedView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.LiveForumData;
import net.sytador.qpost.util.QUtil;

/**
 * 테마별 LiveForum 검색 결과 리턴 시 리스트로 표시해주는 adapter
 */
public class LiveForumThemeAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * Holds the list given to the constructor by reference; getliveForumDataList returns this same
     * object, and changes to it show once the adapter is told that the data changed.
     */
    private ArrayList<LiveForumData> _liveForumDataList;
    /**
     * Outside listener that receives join-button clicks; while it is null, clicks are ignored.
     */
    private View.OnClickListener mOnClickListener;

    public LiveForumThemeAdapter(Context context, ArrayList<LiveForumData> liveForumDataList) {
        mContext = context;
        this._liveForumDataList = liveForumDataList;
    }

    public ArrayList<LiveForumData> getliveForumDataList() {
        return _liveForumDataList;
    }

    @Override
    public int getCount() {
        return _liveForumDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return _liveForumDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports ID 0, so rows are not told apart by ID.
        return 0;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        LiveForumThemeWrapper wrapper = null;

        // With no recycled row, inflates one without attaching it, since the list view attaches
        // rows itself, and stores a new wrapper in its tag.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            row = inflater.inflate(R.layout.liveforum_theme_list_row, parent, false);
            wrapper = new LiveForumThemeWrapper(row);
            row.setTag(wrapper);
        } else {
            // A recycled row already carries its wrapper, so its cached views are reused.
            wrapper = (LiveForumThemeWrapper) row.getTag();
        }

        bindChildView(wrapper, _liveForumDataList.get(position), position);

        return row;
    }

    /**
     * Holder kept in a row's tag; each getter finds its view on first use and returns the cached
     * view after that.
     */
    private class LiveForumThemeWrapper {

        View base = null;

        SYTADOR_ImageRoundedView liveforum_image = null;
        TextView liveforum_subject = null;
        TextView liveforum_welcomeMsg = null;
        TextView liveforum_number = null;
        TextView liveforumNation = null;
        ImageView liveforum_livebaar = null;
        TextView liveforumJoin = null;
        View divideView = null;

        public LiveForumThemeWrapper(View base) {
            this.base = base;
        }

        public SYTADOR_ImageRoundedView getLiveforum_image() {
            if (liveforum_image == null) {
                liveforum_image = (SYTADOR_ImageRoundedView) base.findViewById(R.id.liveforum_list_imageView);
            }
            return liveforum_image;
        }

        public TextView getLiveforum_subject() {
            if (liveforum_subject == null) {
                liveforum_subject = (TextView) base.findViewById(R.id.liveforum_subject);
            }
            return liveforum_subject;
        }

        public TextView getLiveforumWelcomeMsg() {
            if (liveforum_welcomeMsg == null) {
                liveforum_welcomeMsg = (TextView) base.findViewById(R.id.liveforum_welcome_msg);
            }
            return liveforum_welcomeMsg;
        }

        public TextView getLiveforum_member() {
            if (liveforum_number == null) {
                liveforum_number = (TextView) base.findViewById(R.id.liveforum_part_number);
            }
            return liveforum_number;
        }

        public TextView getLiveforum_nation() {
            if (liveforumNation == null) {
                liveforumNation = (TextView) base.findViewById(R.id.liveforum_nation_text);
            }
            return liveforumNation;
        }

        public ImageView getLiveforum_livebaar() {
            if (liveforum_livebaar == null) {
                liveforum_livebaar = (ImageView) base.findViewById(R.id.live_bazaar_icon);
            }
            return liveforum_livebaar;
        }

        public TextView getGoButton() {
            if (liveforumJoin == null) {
                liveforumJoin = (TextView) base.findViewById(R.id.liveforum_go);
                // Registered once, when the button is first found; a reused row keeps this
                // listener.
                liveforumJoin.setOnClickListener(LiveForumThemeAdapter.this);
            }
            return liveforumJoin;
        }

        public View getDivideView() {
            if (divideView == null) {
                divideView = base.findViewById(R.id.divide_view);
            }
            return divideView;
        }
    }

    private void bindChildView(LiveForumThemeWrapper wrapper, LiveForumData data, int position) {

        SYTADOR_ImageRoundedView imageRoundedView = wrapper.getLiveforum_image();
        TextView liveforum_sub = wrapper.getLiveforum_subject();
        TextView liveforum_welcome = wrapper.getLiveforumWelcomeMsg();
        TextView liveforum_number = wrapper.getLiveforum_member();
        TextView liveforum_nation = wrapper.getLiveforum_nation();
        ImageView liveforum_livebaar = wrapper.getLiveforum_livebaar();
        TextView joinTextBtn = wrapper.getGoButton();
        View divideView = wrapper.getDivideView();


        // Sets the corner rounding on every bind, before the image is loaded.
        imageRoundedView.setRoundPixel(7);
        setProfileImageView(imageRoundedView, data.getProfileImg());

        // Uses US grouping, so a count of "12345" shows as "12,345".
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);

        // If the count is not a whole number, parsing throws and the text is left as it was.
        try {
            int num = Integer.parseInt(data.getMemberCnt());
            liveforum_number.setText(nf.format(num));
        } catch (Exception e) {

        }


        liveforum_sub.setText(data.getRoomName());
        liveforum_welcome.setText(data.getWelcomeMsg());
        liveforum_nation.setText(nationNameFromZoneCode(data.getZoneCd()));

        // Lets the click listener read the room behind the pressed button through v.getTag().
        joinTextBtn.setTag(data);

        // The icon shows only when QUtil.safeEqual matches "Y"; otherwise it is removed from the
        // layout.
        if (QUtil.safeEqual(data.getLiveBazaarYn(), "Y")) {
            liveforum_livebaar.setVisibility(View.VISIBLE);
        } else {
            liveforum_livebaar.setVisibility(View.GONE);
        }

        try {
            // Hides the divider under the last row, so with 5 items only position 4 has none. Any
            // exception during the check also hides it.
            if (position == (_liveForumDataList.size() - 1)) {
                divideView.setVisibility(View.GONE);
            } else {
                divideView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            divideView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the source to QUtil.imageDownLoader only when QUtil.emptyCheck accepts it, and null
     * otherwise; both calls pass img_profile_118 as the drawable argument.
     */
    public void setProfileImageView(ImageView profileImageView, String strProfileImageSrc) {

        if (QUtil.emptyCheck(strProfileImageSrc)) {
            QUtil.imageDownLoader(strProfileImageSrc, profileImageView, R.drawable.img_profile_118);

        } else {
            QUtil.imageDownLoader(null, profileImageView, R.drawable.img_profile_118);
        }
    }

    /**
     * Maps a zone code to a localized region name by exact, case-sensitive match. "JP" gives
     * R.string.japan, while "jp", "ETC", an unknown code or a code that emptyCheck rejects all
     * give R.string.earth.
     */
    public String nationNameFromZoneCode(String zoneCd) {

        if (QUtil.emptyCheck(zoneCd)) {

            if (zoneCd.equals("AFR")) {
                return mContext.getResources().getString(R.string.africa);
            } else if (zoneCd.equals("ASI")) {
                return mContext.getResources().getString(R.string.asia);
            } else if (zoneCd.equals("CN")) {
                return mContext.getResources().getString(R.string.china);
            } else if (zoneCd.equals("ETC")) {
                return mContext.getResources().getString(R.string.earth);
            } else if (zoneCd.equals("EUR")) {
                return mContext.getResources().getString(R.string.europe);
            } else if (zoneCd.equals("HK")) {
                return mContext.getResources().getString(R.string.hongkong);
            } else if (zoneCd.equals("ID")) {
                return mContext.getResources().getString(R.string.indonesia);
            } else if (zoneCd.equals("JP")) {
                return mContext.getResources().getString(R.string.japan);
            } else if (zoneCd.equals("KR")) {
                return mContext.getResources().getString(R.string.korea);
            } else if (zoneCd.equals("MY")) {
                return mContext.getResources().getString(R.string.malaysia);
            } else if (zoneCd.equals("NAM")) {
                return mContext.getResources().getString(R.string.north_america);
            } else if (zoneCd.equals("SAM")) {
                return mContext.getResources().getString(R.string.south_america);
            } else if (zoneCd.equals("SG")) {
                return mContext.getResources().getString(R.string.singapore);
            }
        }

        return mContext.getResources().getString(R.string.earth);
    }

    @Override
    public void onClick(View v) {
        // With no outside listener set, the click is dropped.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }

}
