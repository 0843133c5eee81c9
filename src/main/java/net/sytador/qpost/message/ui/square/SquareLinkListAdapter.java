/*
 * Fills RecyclerView rows for a list of squares. For each row, the item's default RoomInfo decides
 * which views show and what text, colours and images they carry. onBindHolder gets the room and
 * passes it to bindListChildView, which first resets the shared views to a base state. It then
 * branches on the on/off flag, the owner flag, the on-air value ("Y", "W" or other) and the
 * attached FollowingVideoInfo. SquareListHolder looks up its views lazily and caches them. The row
 * and profile layouts carry the RoomInfo as their tag and send clicks to this adapter, while the
 * broadcast button opens a scheme URL through startOnair.
 */
package net.sytador.qpost.message.ui.square;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.RecyclerAdapter;
import net.sytador.qpost.adapter.RecyclerHolder;
import net.sytador.qpost.common.VeldarenScheme;
import net.sytador.qpost.data.FollowingVideoInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.SquareInfo;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;

public class SquareLinkListAdapter extends RecyclerAdapter<SquareLinkListAdapter.SquareListHolder, SquareInfo> {
    /**
     * Used for resources and as the launch context when startOnair opens the web page.
     */
    private Context mContext;
    /**
     * Device nation code, read once in the constructor. A later change to the stored value does
     * not reach an adapter that already exists. Only "US" shows the zone label in
     * bindListChildView.
     */
    private String mNationCd;

    /**
     * layoutID goes to the base adapter, which builds row views from it in getView.
     */
    public SquareLinkListAdapter(Context context, int layoutID) {
        super(context, layoutID);
        this.mContext = context;
        this.mNationCd = DeviceInfo.getNationCode();
    }

    /**
     * The room comes from the square's default RoomInfo, not from the square itself. Any exception
     * from getItem, getDefaultRoomInfo or binding is caught and dropped, such as a null room or a
     * NumberFormatException from the play time. Binding stops at that point, and the row keeps
     * whatever its views held before.
     */
    @Override
    public void onBindHolder(SquareListHolder holder, int position) {
        try {
            SquareInfo mainItem = getItem(position);
            RoomInfo item = mainItem.getDefaultRoomInfo();
            bindListChildView(holder, item);
        } catch (Exception e) {
        }
    }

    /**
     * Holders are recycled, so each bind must set every view it may toggle. The first block turns
     * the core row parts visible and hides the status overlay, tab icons and fellow-shop text.
     * Later branches then switch on only what the room needs.
     */
    private void bindListChildView(SquareListHolder holder, RoomInfo data) {
        holder.getLiveforumProfileMainLayout().setVisibility(View.VISIBLE);
        holder.getMainProfileImg().setVisibility(View.VISIBLE);
        holder.getLiveforumTextLayout().setVisibility(View.VISIBLE);
        holder.getNameTextView().setVisibility(View.VISIBLE);
        holder.getLiveforumListIconLayout().setVisibility(View.VISIBLE);
        holder.getLiveforumStatusLayout().setVisibility(View.VISIBLE);
        holder.getLiveforumTextStatus().setVisibility(View.VISIBLE);
        holder.getSquareVideoStatusView().setVisibility(View.GONE);
        holder.getSquareTabIconLayout().setVisibility(View.GONE);
        holder.getFollowingTabIconLayout().setVisibility(View.GONE);
        holder.getFellowShopTextLayout().setVisibility(View.GONE);
        // Read once here and used again throughout the on-air branches below.
        FollowingVideoInfo followingvideoInfo = data.getFollowingVideoInfo();

        holder.getNameTextView().setTextColor(Color.parseColor("#414141"));

        // When the on/off value is present and equals "N", the name is drawn in the dimmed colour
        // and the off label shows. A present non-"N" value and an empty value both give the normal
        // colour and hide the label.
        if (QUtil.emptyCheck(data.getLiveSquareOnOff())) {
            if (QUtil.safeEqual(data.getLiveSquareOnOff(), "N")) {
                holder.getNameTextView().setTextColor(Color.parseColor("#c2c2c2"));
                holder.getOnoffText().setVisibility(View.VISIBLE);
            } else {
                holder.getNameTextView().setTextColor(Color.parseColor("#414141"));
                holder.getOnoffText().setVisibility(View.GONE);
            }
        } else {
            holder.getNameTextView().setTextColor(Color.parseColor("#414141"));
            holder.getOnoffText().setVisibility(View.GONE);
        }

        // The RoomInfo is stored as the row's tag so the adapter's click handler, registered in
        // getLiveforumListMainLayout, can tell which room was tapped.
        holder.getLiveforumListMainLayout().setTag(data);

        holder.getLiveforumListMainLayout().setBackgroundResource(R.drawable.list_row_click_selector);

        // The zone label shows only when the device nation is "US" and the room has a zone code.
        // For example, a zone code of "SAM" becomes "SA" through getZoneCdChange.
        if (!QUtil.safeEqual(mNationCd, "US")) {
            holder.getLiveForumNationTextView().setVisibility(View.GONE);
        } else {
            if (QUtil.emptyCheck(data.getZoneCd())) {
                holder.getLiveForumNationTextView().setVisibility(View.VISIBLE);
                holder.getLiveForumNationTextView().setText(getZoneCdChange(data.getZoneCd()));
            } else {
                holder.getLiveForumNationTextView().setVisibility(View.GONE);
            }
        }

        holder.getNameTextView().setText(data.getRoom_name());

        holder.getSquareTabIconLayout().setVisibility(View.GONE);

        // Falls back to the localized welcome string when the room has no welcome message. The
        // on-air branches below may replace this text again.
        if (!TextUtils.isEmpty(data.getWelcomeMsg())) {
            holder.getLiveforumTextStatus().setText(data.getWelcomeMsg());
        } else {
            holder.getLiveforumTextStatus().setText(mContext.getResources().getString(R.string.welcome_to_my_square));
        }

        // 신규 메시지
        if (data.getNot_read_cnt_max_limit().equals("0")) {
            // The badge is hidden only when the count string is exactly "0". Any other value,
            // including an empty string, shows it.
            holder.getMessageNewBadge().setVisibility(View.GONE);
        } else {
            holder.getMessageNewBadge().setVisibility(View.VISIBLE);
        }

        // The broadcast button appears only when the owner flag passes safeEqualYn and the on/off
        // value is "Y". Both are checked for emptiness first.
        if (!TextUtils.isEmpty(data.getLiveSquareOwnerYn()) && QUtil.safeEqualYn(data.getLiveSquareOwnerYn())
                && !TextUtils.isEmpty(data.getLiveSquareOnOff()) && QUtil.safeEqual(data.getLiveSquareOnOff(), "Y")) {
            holder.getLivecastBtn().setVisibility(View.VISIBLE);
            // Made non-focusable so the button does not take focus away from the clickable row
            // around it.
            holder.getLivecastBtn().setFocusable(false);
            // A new listener is attached on every bind and replaces the old one. It captures this
            // bind's room, so a recycled row opens the room it shows now.
            holder.getLivecastBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startOnair(data.getRoom_no());
                }
            });
        } else {
            holder.getLivecastBtn().setVisibility(View.GONE);
        }

        // live Bazaar icon
        if (QUtil.safeEqual(data.getLiveBazaarYn(), "Y")) {
            holder.getLiveBazaarImageView().setVisibility(View.VISIBLE);
        } else {
            holder.getLiveBazaarImageView().setVisibility(View.GONE);
        }

        // LiveVideo 삽입
        if (QUtil.safeEqualYn(data.getOnairYn()) && !TextUtils.isEmpty(data.getFollowingVideoInfo().getOnair_live_No())) {
            holder.getLiveforumProfileMainLayout().setBackgroundResource(R.drawable.live_layout_background);
        } else if (QUtil.safeEqual(data.getOnairYn(), "W")) {
            holder.getLiveforumProfileMainLayout().setBackgroundResource(R.drawable.preview_layout_background);
        } else {
            holder.getLiveforumProfileMainLayout().setBackgroundResource(0);
        }
        // Same RoomInfo tag as the row, so a click on the profile area, registered in
        // getLiveforumProfileMainLayout, resolves to the same room.
        holder.getLiveforumProfileMainLayout().setTag(data);

        // The room's own thumbnail is used only when the room is neither "Y" nor "W" and has no
        // banner thumbnail. Every other case shows the banner thumbnail with the video placeholder
        // and enters the status handling below.
        if (!QUtil.safeEqual(data.getOnairYn(), "Y") && !QUtil.safeEqual(data.getOnairYn(), "W")
                && (followingvideoInfo == null || TextUtils.isEmpty(followingvideoInfo.getBannerThumbnailImagePath()))) {
            setProfile(data.getThumbnail_photo_path(), holder.getMainProfileImg(), false);
        } else {
            holder.getSquareTabIconLayout().setVisibility(View.VISIBLE);
            holder.getLiveforumProfileMainLayout().setVisibility(View.VISIBLE);
            setProfile(followingvideoInfo.getBannerThumbnailImagePath(), holder.getMainProfileImg(), true);

            // The status overlay is shown for any non-empty on-air value other than "N". That
            // value is then split into the live case, "W", and everything else.
            if (!TextUtils.isEmpty(data.getOnairYn()) && !QUtil.safeEqual(data.getOnairYn(), "N")) {
                holder.getSquareVideoStatusView().setVisibility(View.VISIBLE);
                // Live case. There is no play time, the overlay gets the red background and the
                // play icon is shown. The member count and title come from the video info, and the
                // text falls back to the welcome message when there is no title.
                if (QUtil.safeEqualYn(data.getOnairYn()) && !TextUtils.isEmpty(followingvideoInfo.getOnair_live_No())) {
                    //play time 설정
                    holder.getPlayTimeTextView().setVisibility(View.GONE);
                    //SquareVideoStatus Background 설정
                    holder.getSquareVideoStatusView().setBackgroundResource(R.drawable.bg_list_livesq_red);

                    holder.getPlayImageView().setBackgroundResource(R.drawable.btn_ls_cast_play30);
                    holder.getPlayImageView().setVisibility(View.VISIBLE);

                    // The joiner count is set visible here but is not hidden when the count is
                    // empty. It keeps whatever visibility the recycled view had.
                    if (!TextUtils.isEmpty(followingvideoInfo.getOnairMemberCnt())) {
                        holder.getJoinerCount().setVisibility(View.VISIBLE);
                        holder.getJoinerCount().setText(followingvideoInfo.getOnairMemberCnt());
                    }
                    if (!TextUtils.isEmpty(followingvideoInfo.getOnairTitle())) {
                        holder.getLiveforumTextStatus().setText(followingvideoInfo.getOnairTitle());
                    } else {
                        holder.getLiveforumTextStatus().setText(data.getWelcomeMsg());
                    }
                } else if (QUtil.safeEqual(data.getOnairYn(), "W")) {
                    // "W" case. The status text becomes the scheduled start time, and the icon and
                    // overlay switch to the preview style.
                    holder.getJoinerCount().setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(followingvideoInfo.getOnairStartDtUtc())) {
                        // The start time is first converted from UTC to a local string. That
                        // string is parsed with this pattern, where two-digit year through
                        // milliseconds form 15 digits. The result is then reformatted with the
                        // preview format and the localized start suffix is appended.
                        SimpleDateFormat sdFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
                        Date tempDate = null;
                        try {
                            tempDate = sdFormat.parse(QDateUtil.convertUtcTolocalString(followingvideoInfo.getOnairStartDtUtc()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = QDateUtil.getPreviewFomat(mContext, false);
                        String title = sdf.format(tempDate) + mContext.getResources().getString(R.string.start);
                        holder.getLiveforumTextStatus().setText(title);
                    }

                    //play time 설정
                    if (!TextUtils.isEmpty(followingvideoInfo.getPlayTime()) && !QUtil.safeEqual(followingvideoInfo.getPlayTime(), "0")) {
                        holder.getPlayTimeTextView().setVisibility(View.VISIBLE);
                        long time = Long.valueOf(followingvideoInfo.getPlayTime());
                        // Minutes are not wrapped at the hour. For example, 125 seconds gives 2
                        // minutes and 125 - 120 = 5 seconds, which is "02:05". 3725 seconds gives
                        // "62:05".
                        String timeValue = String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(time), TimeUnit.SECONDS.toSeconds(time) - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.SECONDS.toMinutes(time)));
                        // A value such as "00" passes the string check above but parses to 0. In
                        // that case the view is shown without its text being set.
                        if (time != 0) {
                            holder.getPlayTimeTextView().setText(timeValue);
                        }
                    } else {
                        holder.getPlayTimeTextView().setVisibility(View.GONE);
                    }

                    // getVideoYn chooses between the play icon and the photo icon for the preview.
                    if (followingvideoInfo.getVideoYn()) {
                        holder.getPlayImageView().setBackgroundResource(R.drawable.btn_ls_cast_play30);
                        holder.getPlayImageView().setVisibility(View.VISIBLE);
                    } else {
                        holder.getPlayImageView().setVisibility(View.VISIBLE);
                        holder.getPlayImageView().setBackgroundResource(R.drawable.icon_ls_preview_photo30);
                    }
                    //SquareVideoStatus Background 설정
                    holder.getSquareVideoStatusView().setBackgroundResource(R.drawable.bg_list_preview);
                } else {
                    // Any other non-"N" on-air value hides both the joiner count and the overlay.
                    // The play time and play icon keep their earlier state.
                    holder.getJoinerCount().setVisibility(View.GONE);
                    holder.getSquareVideoStatusView().setVisibility(View.GONE);
                }
            } else {
                // Reached when the on-air value is empty or "N" but a banner thumbnail exists. It
                // shows the play time with the same minutes:seconds format, the play icon, no
                // joiner count and no overlay.
                if (!TextUtils.isEmpty(followingvideoInfo.getPlayTime()) && !QUtil.safeEqual(followingvideoInfo.getPlayTime(), "0")) {
                    long time = Long.valueOf(followingvideoInfo.getPlayTime());
                    String timeValue = String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(time), TimeUnit.SECONDS.toSeconds(time) - TimeUnit.MINUTES
                            .toSeconds(TimeUnit.SECONDS.toMinutes(time)));
                    holder.getPlayTimeTextView().setText(timeValue);
                    holder.getPlayTimeTextView().setVisibility(View.VISIBLE);
                } else {
                    holder.getPlayTimeTextView().setVisibility(View.GONE);
                }

                holder.getPlayImageView().setBackgroundResource(R.drawable.btn_ls_cast_play30);
                holder.getJoinerCount().setVisibility(View.GONE);
                holder.getPlayImageView().setVisibility(View.VISIBLE);
                holder.getSquareVideoStatusView().setVisibility(View.GONE);
            }
        }

        // These two layouts are hidden on every bind, so this adapter's rows never show them.
        holder.getMakeSquare().setVisibility(View.GONE);
        holder.getMoreText().setVisibility(View.GONE);
    }

    /**
     * Both branches load the same path. Only the placeholder drawable changes: the video variant
     * for banner thumbnails, and the other for the room's own photo.
     */
    private void setProfile(String thumnailPath, ImageView profileImageView, boolean isVideo) {
        if (isVideo) {
            PictureManager.imageDownLoaderLiveforum(thumnailPath, profileImageView, R.drawable.img_livesquare_default210120);
        } else {
            PictureManager.imageDownLoaderLiveforum(thumnailPath, profileImageView, R.drawable.img_livesquare_default310196);
        }
    }

    /**
     * Maps three-letter zone codes to the short labels shown in the row. For example, "NAM" gives
     * "NA" and "ETC" gives "ALL". Any code not listed, including null, is returned unchanged.
     */
    private String getZoneCdChange(String nationCd) {
        if (QUtil.safeEqual(nationCd, "NAM")) {
            nationCd = "NA";
        } else if (QUtil.safeEqual(nationCd, "ETC")) {
            nationCd = "ALL";
        } else if (QUtil.safeEqual(nationCd, "ASI")) {
            nationCd = "AS";
        } else if (QUtil.safeEqual(nationCd, "US")) {
            nationCd = "EU";
        } else if (QUtil.safeEqual(nationCd, "SAM")) {
            nationCd = "SA";
        } else if (QUtil.safeEqual(nationCd, "EUR")) {
            nationCd = "EU";
        } else if (QUtil.safeEqual(nationCd, "AFR")) {
            nationCd = "AF";
        }
        return nationCd;
    }

    /**
     * Maps a zone code to an entry in LiveForumNationSettingActivity.nation. Thirteen codes map in
     * order to indices 0 through 12. An unknown code falls back to index 12, the same as "ETC". An
     * empty code returns the literal 12 instead of a list entry.
     */
    private int getCheckNationFromZoneCd(String zoneCd) {
        int nation = 0;
        if (QUtil.emptyCheck(zoneCd)) {
            nation = zoneCd.equals("JP") ? LiveForumNationSettingActivity.nation.get(0)
                    : zoneCd.equals("SG") ? LiveForumNationSettingActivity.nation.get(1)
                    : zoneCd.equals("ID") ? LiveForumNationSettingActivity.nation.get(2)
                    : zoneCd.equals("MY") ? LiveForumNationSettingActivity.nation.get(3)
                    : zoneCd.equals("CN") ? LiveForumNationSettingActivity.nation.get(4)
                    : zoneCd.equals("HK") ? LiveForumNationSettingActivity.nation.get(5)
                    : zoneCd.equals("KR") ? LiveForumNationSettingActivity.nation.get(6)
                    : zoneCd.equals("ASI") ? LiveForumNationSettingActivity.nation.get(7)
                    : zoneCd.equals("EUR") ? LiveForumNationSettingActivity.nation.get(8)
                    : zoneCd.equals("NAM") ? LiveForumNationSettingActivity.nation.get(9)
                    : zoneCd.equals("SAM") ? LiveForumNationSettingActivity.nation.get(10)
                    : zoneCd.equals("AFR") ? LiveForumNationSettingActivity.nation.get(11)
                    : zoneCd.equals("ETC") ? LiveForumNationSettingActivity.nation.get(12)
                    : LiveForumNationSettingActivity.nation.get(12);
        } else {
            nation = 12;
        }
        return nation;
    }

    /**
     * Builds a scheme URL from the scheme constants, with the room number encoded by
     * StringUtil.encodeLowercase and the flag startOnair=Y. It opens that URL through
     * WebPageActivity. Any exception from encoding or opening is only printed, so the tap does
     * nothing.
     */
    private void startOnair(final String roomNo) {
        try {
            String inputValue = VeldarenScheme.VeldarenSchema + VeldarenScheme.SCHEME_METHOD_SQUARE + "?room_no=" + StringUtil.encodeLowercase(roomNo, "utf-8") + "&startOnair=Y";
            WebPageActivity.openPage(mContext, inputValue, "2", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SquareListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view comes from the base adapter's getView, and viewType is passed on unchanged
        // to the holder.
        return new SquareListHolder(getView(parent, viewType), viewType);
    }

    /**
     * Holds a row's root view and fetches each child on first request with findViewById, keeping
     * it in a field so later binds skip the lookup. Three getters also register the enclosing
     * adapter as click listener, on the row, the profile area and the fellow-shop text. A view's
     * listener is therefore set only if its getter is called at least once. getCountView and
     * getFollowingMemberCnt look up the same view id into separate fields.
     */
    public class SquareListHolder extends RecyclerHolder {
        View base = null;
        RelativeLayout liveforumListMainLayout = null, liveforumProfileMainLayout = null;
        ImageView mainProfileImg = null;
        ImageView squareVideoStatusView = null;
        TextView joinerCount = null, playTimeTextView = null;
        ImageView playImageView = null;
        TextView followingMemberCnt = null;
        TextView nameTextView = null;
        TextView followingItemCnt, liveforumTextStatus, liveForumNationTextView = null, onoffText = null;
        ImageView messageNewBadge = null;
        ImageButton livecastBtn = null;
        ImageView liveBazaarImageView = null;
        RelativeLayout liveforumTextLayout, liveforumStatusLayout, followingTabIconLayout, squareTabIconLayout, moreText = null, makeSquare = null,
                fellowShopTextLayout = null;
        LinearLayout liveforumListIconLayout, fellowShopNameLayout = null;
        TextView fellowshopName = null, inquiryButton = null;
        RelativeLayout fellowshopStatusLayout = null, buttonLayout = null;
        TextView liveButton = null;
        TextView countTextView = null, stateTextView = null;
        ImageView eventBadge = null;
        ImageView liveforumArrow = null;
        ImageView liveBadge = null;
        TextView inquiryBadge = null;

        public SquareListHolder(View itemView, int viewType) {
            super(itemView, viewType);
            // Every getter below searches under this root view.
            base = itemView;
        }

        public RelativeLayout getLiveforumListMainLayout() {
            if (liveforumListMainLayout == null) {
                liveforumListMainLayout = base.findViewById(R.id.liveforum_list_main_layout);
                // The listener is set only on the first lookup. Because the cached field is
                // reused, it is not added twice.
                liveforumListMainLayout.setOnClickListener(SquareLinkListAdapter.this);
            }
            return liveforumListMainLayout;
        }

        public RelativeLayout getMoreText() {
            if (moreText == null) {
                moreText = base.findViewById(R.id.more_textview_layout);
            }
            return moreText;
        }

        public RelativeLayout getMakeSquare() {
            if (makeSquare == null) {
                makeSquare = base.findViewById(R.id.make_square_layout);
            }
            return makeSquare;
        }

        public RelativeLayout getLiveforumTextLayout() {
            if (liveforumTextLayout == null) {
                liveforumTextLayout = base.findViewById(R.id.liveforum_text_layout);
            }
            return liveforumTextLayout;
        }

        public TextView getNameTextView() {
            if (nameTextView == null) {
                nameTextView = base.findViewById(R.id.liveforum_text_name);
            }
            return nameTextView;
        }

        public ImageView getMainProfileImg() {
            if (mainProfileImg == null) {
                mainProfileImg = base.findViewById(R.id.liveforum_video_main_image);
            }
            return mainProfileImg;
        }

        public ImageView getSquareVideoStatusView() {
            if (squareVideoStatusView == null) {
                squareVideoStatusView = base.findViewById(R.id.square_video_status);
            }
            return squareVideoStatusView;
        }

        public TextView getJoinerCount() {
            if (joinerCount == null) {
                joinerCount = base.findViewById(R.id.joiner_count);
            }
            return joinerCount;
        }

        public TextView getPlayTimeTextView() {
            if (playTimeTextView == null) {
                playTimeTextView = base.findViewById(R.id.play_time_textview);
            }
            return playTimeTextView;
        }

        public ImageButton getLivecastBtn() {
            if (livecastBtn == null) {
                livecastBtn = base.findViewById(R.id.livecast_btn);
            }
            return livecastBtn;
        }

        public ImageView getMessageNewBadge() {
            if (messageNewBadge == null) {
                messageNewBadge = base.findViewById(R.id.message_newbadge);
            }
            return messageNewBadge;
        }

        public ImageView getPlayImageView() {
            if (playImageView == null) {
                playImageView = base.findViewById(R.id.play_imgview);
            }
            return playImageView;
        }

        public ImageView getLiveBazaarImageView() {
            if (liveBazaarImageView == null) {
                liveBazaarImageView = base.findViewById(R.id.live_bazaar_icon);
            }
            return liveBazaarImageView;
        }

        public TextView getLiveForumNationTextView() {
            if (liveForumNationTextView == null) {
                liveForumNationTextView = base.findViewById(R.id.nation_textview);
            }
            return liveForumNationTextView;
        }

        public TextView getOnoffText() {
            if (onoffText == null) {
                onoffText = base.findViewById(R.id.liveforum_on_off);
            }
            return onoffText;
        }

        public TextView getFollowingItemCnt() {
            if (followingItemCnt == null) {
                followingItemCnt = base.findViewById(R.id.following_item_cnt);
            }
            return followingItemCnt;
        }

        public TextView getLiveforumTextStatus() {
            if (liveforumTextStatus == null) {
                liveforumTextStatus = base.findViewById(R.id.liveforum_status);
            }
            return liveforumTextStatus;
        }

        public LinearLayout getLiveforumListIconLayout() {
            if (liveforumListIconLayout == null) {
                liveforumListIconLayout = base.findViewById(R.id.liveforum_list_icon_layout);
            }
            return liveforumListIconLayout;
        }

        public RelativeLayout getFollowingTabIconLayout() {
            if (followingTabIconLayout == null) {
                followingTabIconLayout = base.findViewById(R.id.following_tab_icon_layout);
            }
            return followingTabIconLayout;

        }

        public RelativeLayout getLiveforumStatusLayout() {
            if (liveforumStatusLayout == null) {
                liveforumStatusLayout = base.findViewById(R.id.liveforum_status_layout);
            }
            return liveforumStatusLayout;
        }

        public RelativeLayout getSquareTabIconLayout() {
            if (squareTabIconLayout == null) {
                squareTabIconLayout = base.findViewById(R.id.square_tab_icon_layout);
            }
            return squareTabIconLayout;
        }

        public LinearLayout getFellowShopNameLayout() {
            if (fellowShopNameLayout == null) {
                fellowShopNameLayout = base.findViewById(R.id.fellowshop_name_layout);
            }
            return fellowShopNameLayout;
        }

        public RelativeLayout getFellowshopStatusLayout() {
            if (fellowshopStatusLayout == null) {
                fellowshopStatusLayout = base.findViewById(R.id.fellowshop_status_layout);
            }
            return fellowshopStatusLayout;
        }

        public RelativeLayout getFellowShopTextLayout() {
            if (fellowShopTextLayout == null) {
                fellowShopTextLayout = base.findViewById(R.id.fellowshop_text_layout);
                // Registered on first lookup like the row layout. bindListChildView calls this
                // getter on every bind, so the fellow-shop text always has the adapter as its
                // listener even while it is hidden.
                fellowShopTextLayout.setOnClickListener(SquareLinkListAdapter.this);
            }
            return fellowShopTextLayout;
        }

        public TextView getFellowshopName() {
            if (fellowshopName == null) {
                fellowshopName = base.findViewById(R.id.fellowshop_text_name);
            }
            return fellowshopName;
        }

        /**
         * Same view id as getFollowingMemberCnt, so both getters return the same view under
         * separate fields.
         */
        public TextView getCountView() {
            if (countTextView == null) {
                countTextView = base.findViewById(R.id.following_member_cnt);
            }
            return countTextView;
        }

        public TextView getStateTextView() {
            if (stateTextView == null) {
                stateTextView = base.findViewById(R.id.fellowshop_text_state);
            }
            return stateTextView;
        }

        public TextView getLiveButton() {
            if (liveButton == null) {
                liveButton = base.findViewById(R.id.live_button);
            }
            return liveButton;
        }

        public ImageView getLiveBadge() {

            if (liveBadge == null) {
                liveBadge = base.findViewById(R.id.live_forum_cnt);
            }
            return liveBadge;
        }

        public ImageView getEventBadge() {
            if (eventBadge == null) {
                eventBadge = base.findViewById(R.id.event_badge);
            }
            return eventBadge;
        }

        public ImageView getLiveforumArrow() {
            if (liveforumArrow == null) {
                liveforumArrow = base.findViewById(R.id.live_forum_arrow);
            }
            return liveforumArrow;
        }

        public TextView getInquiryButton() {
            if (inquiryButton == null) {
                inquiryButton = base.findViewById(R.id.inquiry_button);
            }
            return inquiryButton;
        }

        public RelativeLayout getButtonLayout() {
            if (buttonLayout == null) {
                buttonLayout = base.findViewById(R.id.button_layout);
            }
            return buttonLayout;
        }

        public TextView getFollowingMemberCnt() {
            if (followingMemberCnt == null) {
                followingMemberCnt = base.findViewById(R.id.following_member_cnt);
            }
            return followingMemberCnt;
        }

        public RelativeLayout getLiveforumProfileMainLayout() {
            if (liveforumProfileMainLayout == null) {
                liveforumProfileMainLayout = base.findViewById(R.id.liveforum_main_image_layout);
                // The click on the profile area goes to the adapter. There, the RoomInfo set as
                // tag during binding identifies the room.
                liveforumProfileMainLayout.setOnClickListener(SquareLinkListAdapter.this);
            }
            return liveforumProfileMainLayout;
        }
    }
}
