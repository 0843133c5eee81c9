/*
 * Adapter for a RecyclerView that shows one live square's details in a header row, followed by a
 * grid of other squares laid out two per row. Row 0 is bound from connectInfo by
 * bindLiveforumHeader, and each later row takes two consecutive SquareListData items through
 * bindLiveforumList and setLiveforumList. The header wires several actions: follow and unfollow
 * through VeldarenAPI, sharing through a short URL and an app chooser, renaming through a
 * two-field dialog and ChattingAPI, inviting, and opening a live-desk chat. Many click paths close
 * the LiveForumInfoPopup singleton, and a successful rename or room-number assignment writes back
 * into the shared connectInfo.
 */
package net.sytador.qpost.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.ShareUrlInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.livesquare.SquareListData;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.ChatOptionMenuListener;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.square.LiveForumInfoPopup;
import net.sytador.qpost.message.ui.square.LiveSquareActivity;
import net.sytador.qpost.message.ui.square.LiveforumInfoRecyclerViewHolder;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.custom.CustomTwoEditDialog;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.profile.PictureEditActivity;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.ui.profile.ProfileMyActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * Row 0 always uses TYPE_HEADER. Every following row holds a left and a right square cell, so the
 * item count is one header plus half the square list, rounded up.
 */
public class LiveforumInfoAdapter extends RecyclerView.Adapter<LiveforumInfoRecyclerViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Square shown in the header. Its ownerYn also decides whether the grid cells show on/off
     * badges, and its room number, name, welcome message and profile image are written by this
     * adapter.
     */
    private ConnectInfo connectInfo;
    /**
     * Connect info of the chat group that is current when the adapter is built. It is used only
     * for the crew checks that enable editing and multi-join.
     */
    private ConnectInfo roomConnectInfo;
    private SquareInfoForDB myShopInfo;
    /**
     * Pipe-separated room key. Index 1 is compared with the device nation code and index 2 is read
     * as a customer number, e.g. "livechat|KR|12345".
     */
    String roomNo;
    /**
     * Other squares for the grid. Item i goes to row i / 2 + 1, in the left cell when i is even
     * and the right cell when i is odd.
     */
    ArrayList<SquareListData> squareListDatas = new ArrayList<>();
    String strProfileImageUrl = "";
    public String nationCd = "";

    /**
     * View-type ids, also passed to the holder so onBindViewHolder can branch on getHolderId().
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_BODY = 1;
    /**
     * Device nation code, captured once in the constructor. The grid binding reads this field, not
     * nationCd.
     */
    private String mNationCd;

    View divider;


    /**
     * Reads the chat room manager's current chat group at construction, so a current chat group
     * must exist at that moment or getConnectInfo is called on null.
     */
    public LiveforumInfoAdapter(Context context, ArrayList<SquareListData> squareLists, ConnectInfo connectInfo, String roomNo) {
        this.mContext = context;
        this.squareListDatas = squareLists;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.connectInfo = connectInfo;
        this.roomConnectInfo = Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo().getConnectInfo();
        this.roomNo = roomNo;
        mNationCd = DeviceInfo.getNationCode();
    }

    @Override
    public LiveforumInfoRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;
        LiveforumInfoRecyclerViewHolder mHolder = null;
        int layout;
        if(viewType == TYPE_HEADER)
            layout = R.layout.liveforum_info_main_layout;
        else{
            layout = R.layout.another_liveforum_grid_layout;
        }
        v = mInflater.from(mContext).inflate(layout, null);
        mHolder = new LiveforumInfoRecyclerViewHolder(v, viewType);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(LiveforumInfoRecyclerViewHolder holder, int position) {
        // Branches on the id stored in the holder at creation rather than on position. Both come
        // from getItemViewType, so they agree.
        if (holder.getHolderId() == TYPE_HEADER) {
            bindLiveforumHeader(holder);
        } else {
            bindLiveforumList(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0)? TYPE_HEADER : TYPE_BODY;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row so the header is shown. With 5 squares, returnSize(5)
        // = 3, which gives 4 rows in total.
        return squareListDatas.size() == 0? 1 : returnSize(squareListDatas.size()) + 1;
    }

    public int returnSize(int listSize){
        // Ceiling of listSize / 2: 4 gives 2 and 5 gives 3. Negative sizes cannot occur because
        // the value comes from a list size.
        return (listSize % 2 == 0)? listSize / 2 : (listSize / 2 ) + 1;
    }

    public void bindLiveforumList(LiveforumInfoRecyclerViewHolder holder, int position) {
        // Row 1 maps to items 0 and 1 and row 3 maps to items 4 and 5. For an odd count such as 5,
        // row 3 has only item 4, so the right cell gets null and is hidden.
        int squarePosition = (position - 1) * 2;
        try {
            setLiveforumList(true, holder, squareListDatas.get(squarePosition));
            if(squareListDatas.size() > squarePosition + 1)
                setLiveforumList(false, holder, squareListDatas.get(squarePosition + 1));
            else
                setLiveforumList(false, holder, null);
        } catch (Exception e) {
            // Any exception raised while binding either cell, including a failed play-time parse,
            // is printed here and the row is left partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Selects the left (L_) or right (R_) view set of the two-cell holder and fills it from
     * forumData. A null forumData hides the cell instead.
     */
    public void setLiveforumList(boolean isLeft, final LiveforumInfoRecyclerViewHolder holder, final SquareListData forumData) {
        holder.getGridlistAnotherMainLayout();
        ImageView anotherAlphaView = null;
        ImageView anotherNationImageView;
         ImageView anotherOnOff = null;
         ImageView anotherPlayImageView = null;
         ImageView anotherVideoImageProfile = null;

        RelativeLayout anotherNationBazaarLayout = null;
        RelativeLayout anotherGridListLayout = null;

         TextView anotherBazaarTextTitle = null;
        TextView anotherJoinerCount = null;
        TextView anotherNationTextView = null;
         TextView anotherPlayTIme = null;
         TextView anotherState = null;
         TextView anotherTextName = null;
        ImageView anotherVideoType = null;

        LinearLayout anotherNationLayout = null;
        TextView livetalkTextView = null;
        TextView qpayTextView = null;

        // The two branches fetch the same set of views from mirrored holder getters. Every later
        // step works on these locals and does not depend on the side.
        if (isLeft) {
            anotherAlphaView = holder.getL_anotherAlphaView();
            anotherNationImageView = holder.getL_anotherNationImageView();
            anotherOnOff = holder.getL_anotherOnOff();
            anotherPlayImageView = holder.getL_anotherPlayImageView();
            anotherVideoImageProfile = holder.getL_anotherVideoImageProfile();
            holder.getL_anotherVideoStaus();
            anotherNationLayout = holder.getL_anotherNationLayout();
            anotherNationBazaarLayout = holder.getL_anotherNationBazaarLayout();
            anotherGridListLayout = holder.getL_anotherGridListLayout();
            anotherBazaarTextTitle = holder.getL_anotherBazaarText();
            anotherJoinerCount = holder.getL_anotherJoinerCount();
            anotherNationTextView = holder.getL_anotherNationTextView();
            anotherPlayTIme = holder.getL_anotherPlayTIme();
            anotherState = holder.getL_anotherState();
            anotherTextName = holder.getL_anotherTextName();
            anotherVideoType = holder.getL_anotherVideoType();
            livetalkTextView = holder.getL_livetalkTextView();
            qpayTextView = holder.getL_qpayTextView();
        } else {
            anotherAlphaView = holder.getR_anotherAlphaView();
            anotherNationImageView = holder.getR_anotherNationImageView();
            anotherOnOff = holder.getR_anotherOnOff();
            anotherPlayImageView = holder.getR_anotherPlayImageView();
            anotherVideoImageProfile = holder.getR_anotherVideoImageProfile();
            holder.getR_anotherVideoStaus();
            anotherNationBazaarLayout = holder.getR_anotherNationBazaarLayout();
            anotherNationLayout = holder.getR_anotherNationLayout();
            anotherGridListLayout = holder.getR_anotherGridListLayout();
            anotherBazaarTextTitle = holder.getR_anotherBazaarText();
            anotherJoinerCount = holder.getR_anotherJoinerCount();
            anotherNationTextView = holder.getR_anotherNationTextView();
            anotherPlayTIme = holder.getR_anotherPlayTIme();
            anotherState = holder.getR_anotherState();
            anotherTextName = holder.getR_anotherTextName();
            anotherVideoType = holder.getR_anotherVideoType();
            livetalkTextView = holder.getR_livetalkTextView();
            qpayTextView = holder.getR_qpayTextView();
        }

        // Everything from here to the matching else needs a non-null square. The null case only
        // hides the cell.
        if (forumData != null) {
            anotherGridListLayout.setVisibility(View.VISIBLE);

            // Tapping a cell enters that square through QMessageManager.goLiveVeldaren with a
            // string map of launch parameters.
            anotherGridListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (forumData != null) {
                        HashMap<String, String> liveVeldarenData = new HashMap<>();
                        try {
                            // Squares without their own room number fall back to this adapter's
                            // roomNo, so the launch map always carries a room_no key.
                            if (!TextUtils.isEmpty(forumData.getRoom_no())) {
                                liveVeldarenData.put("room_no", forumData.getRoom_no());
                            }else{
                                liveVeldarenData.put("room_no", roomNo);
                            }
                            // video_play_yn is added only for video squares. For other squares the
                            // key is absent, not "N".
                            if (QUtil.safeEqualYn(forumData.getVideoYn())) {
                                liveVeldarenData.put("video_play_yn", "Y");
                            }
                            liveVeldarenData.put("shop_name", forumData.getRoom_name());
                            liveVeldarenData.put("join_click_yn", "Y");
                            liveVeldarenData.put("live_square_owner_yn",connectInfo.ownerYn);
                            // Null fields are normalised: onairYn becomes "N", and livesquare_type
                            // and qpay_use_yn become empty strings, so no value in the map is
                            // null.
                            liveVeldarenData.put("onairYn",forumData.getOnairYn() == null? "N" : forumData.getOnairYn());
                            liveVeldarenData.put("livesquare_type", forumData.getLivesquareType() == null? "" : forumData.getLivesquareType());
                            liveVeldarenData.put("qpay_use_yn", forumData.getQpayUseYn() == null? "" : forumData.getQpayUseYn());

                            // After launching, the shared info popup is closed, and in
                            // LiveSquareActivity the announcement animation is cancelled.
                            // Exceptions in this handler are swallowed, so a failure leaves the
                            // popup open.
                            QMessageManager.goLiveVeldaren(mContext, liveVeldarenData, null);
                            LiveForumInfoPopup.getInstance(mContext).hidePopupWindow();
                            if(mContext instanceof LiveSquareActivity){
                                ((LiveSquareActivity)mContext).liveForumAnnounceView.cancleAnimation();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });

            // Sets the profile image first. When a banner thumbnail path exists, the step further
            // below replaces it.
            setProfileImageView(anotherVideoImageProfile, forumData.getProfileImg());
            // The on/off badge follows the ownership of the header square (connectInfo), not of
            // the grid item. Only owners see each square's on/off state.
            if(QUtil.safeEqualYn(connectInfo.ownerYn)){
                anotherOnOff.setVisibility(View.VISIBLE);

                if(QUtil.safeEqualYn(forumData.getOnoff())){
                    anotherOnOff.setImageResource(R.drawable.bg_ls_info_on);
                }else{
                    anotherOnOff.setImageResource(R.drawable.bg_ls_info_off);
                }
            }else{
                anotherOnOff.setVisibility(View.GONE);
            }
            if (QUtil.safeEqualYn(forumData.getVideoYn()))
                anotherPlayImageView.setVisibility(View.VISIBLE);
            else
                anotherPlayImageView.setVisibility(View.GONE);

            // onairYn selects the cell's background and type icon. "W" gives the preview style,
            // "Y" gives the live style and is the only state that shows the joiner count, "B"
            // gives the recorded style, and any other value hides the type icon.
            if(QUtil.safeEqual(forumData.getOnairYn(), "W")){
                anotherGridListLayout.setBackgroundResource(R.drawable.bg_sq_gallery_preview);
                anotherVideoType.setImageResource(R.drawable.bg_list_preview);
                anotherJoinerCount.setVisibility(View.GONE);
            }else if(QUtil.safeEqual(forumData.getOnairYn(), "Y")){
                anotherGridListLayout.setBackgroundResource(R.drawable.bg_sq_gallery_live);
                anotherVideoType.setImageResource(R.drawable.bg_list_livesq_red);
                anotherJoinerCount.setVisibility(View.VISIBLE);
            }else if(QUtil.safeEqual(forumData.getOnairYn(), "B")){
                anotherVideoType.setImageResource(R.drawable.bg_list_recorded);

                anotherGridListLayout.setBackgroundResource(R.drawable.bg_sq_gallery);
                anotherJoinerCount.setVisibility(View.GONE);
            }else{
                anotherVideoType.setVisibility(View.GONE);
                anotherGridListLayout.setBackgroundResource(R.drawable.bg_sq_gallery);
                anotherJoinerCount.setVisibility(View.GONE);
            }

             // Video squares get the dimming overlay, the play icon and, when available, a
             // duration label. Non-video squares hide all three.
             if(QUtil.safeEqualYn(forumData.getVideoYn())){
                 anotherAlphaView.setVisibility(View.VISIBLE);
                 anotherPlayImageView.setVisibility(View.VISIBLE);
                 // A play time that is empty or exactly "0" hides the label. Long.valueOf throws
                 // on non-numeric text, and the try in bindLiveforumList catches it.
                 if (!TextUtils.isEmpty(forumData.getPlayTime()) && !QUtil.safeEqual(forumData.getPlayTime(), "0")) {
                     anotherPlayTIme.setVisibility(View.VISIBLE);
                     long time = Long.valueOf(forumData.getPlayTime());
                     // Formats seconds as minutes and remaining seconds: 125 gives "02:05".
                     // Minutes do not wrap at 60, so 3725 gives "62:05".
                     String timeValue = String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(time),
                             TimeUnit.SECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time)));
                     if(time != 0)
                         anotherPlayTIme.setText(timeValue);
                 } else
                     anotherPlayTIme.setVisibility(View.GONE);
             }else{
                 anotherAlphaView.setVisibility(View.GONE);
                 anotherPlayImageView.setVisibility(View.GONE);
                 anotherPlayTIme.setVisibility(View.GONE);
             }

            // The banner thumbnail takes priority over the profile image when it is present.
            if(!TextUtils.isEmpty(forumData.getBannerThumbnailImgPath())){
                setProfileImageView(anotherVideoImageProfile, forumData.getBannerThumbnailImgPath());
            }
            anotherTextName.setText(forumData.getRoom_name());

            // An empty welcome message falls back to the default welcome string.
            if(!TextUtils.isEmpty(forumData.getWelcomeMsg()))
                anotherState.setText(forumData.getWelcomeMsg());
            else
                anotherState.setText(mContext.getString(R.string.welcome_to_my_square));

            // Inquiry-type squares and squares with qpay enabled use the tag layout, which shows
            // the qpay and/or live-talk labels, hides the nation row and bazaar title, and limits
            // the state text to one line.
            if(QUtil.safeEqual(forumData.getLivesquareType(), RoomBuilder.SQUARE_TYPE.INQUIRY.getValue())
                    || QUtil.safeEqualYn(forumData.getQpayUseYn())){
                anotherNationBazaarLayout.setVisibility(View.VISIBLE);
                if(QUtil.safeEqualYn(forumData.getQpayUseYn()))
                    qpayTextView.setVisibility(View.VISIBLE);
                else
                    qpayTextView.setVisibility(View.GONE);
                if(QUtil.safeEqual(forumData.getLivesquareType(), RoomBuilder.SQUARE_TYPE.INQUIRY.getValue()))
                    livetalkTextView.setVisibility(View.VISIBLE);

                anotherNationLayout.setVisibility(View.GONE);
                anotherBazaarTextTitle.setVisibility(View.GONE);
                anotherState.setMaxLines(1);
            }else{
                // Outside the US nation code, the nation row is hidden. liveBazaarYn then decides
                // between the bazaar title with a one-line state and no bazaar block with a
                // two-line state.
                if(!QUtil.safeEqual(mNationCd, "US")){
                    anotherNationLayout.setVisibility(View.GONE);
                    if(QUtil.safeEqualYn(forumData.liveBazaarYn)){
                        anotherState.setMaxLines(1);
                        anotherBazaarTextTitle.setVisibility(View.VISIBLE);
                        anotherNationBazaarLayout.setVisibility(View.VISIBLE);
                    }else{
                        anotherState.setMaxLines(2);
                        anotherNationBazaarLayout.setVisibility(View.GONE);
                    }
                }else{
                    // For the US nation code, the nation row is shown with a flag and region name
                    // from the square's zone code, and the qpay, live-talk and bazaar labels are
                    // hidden.
                    anotherNationBazaarLayout.setVisibility(View.VISIBLE);
                    anotherNationLayout.setVisibility(View.VISIBLE);
                    livetalkTextView.setVisibility(View.GONE);
                    qpayTextView.setVisibility(View.GONE);
                    anotherState.setMaxLines(1);
                    anotherBazaarTextTitle.setVisibility(View.GONE);
                    String currentNation = forumData.getZoneCd();
                    // Seven zone codes have their own flag, and every other code, including null,
                    // gets the global flag. The label comes from nationNameFromZoneCode, which
                    // knows more region codes than this flag chain.
                    if (QUtil.safeEqual(currentNation, "JP"))
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_jp);
                    else if (QUtil.safeEqual(currentNation, "SG"))
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_sg);
                    else if (QUtil.safeEqual(currentNation, "ID"))
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_id);
                        else if (QUtil.safeEqual(currentNation, "MY"))
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_my);
                    else if (QUtil.safeEqual(currentNation, "CN"))
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_cn);
                    else if (QUtil.safeEqual(currentNation, "HK"))
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_hk);
                    else if (QUtil.safeEqual(currentNation, "KR"))
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_kr);
                    else
                        anotherNationImageView.setImageResource(R.drawable.img_layer_nationflag_global);
                    anotherNationTextView.setText(nationNameFromZoneCode(currentNation));
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space in the layout. Its click
            // listener from earlier binds is left in place.
            anotherGridListLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * header 영역 binding
     *
     * @param mholder
     */
    public void bindLiveforumHeader(final LiveforumInfoRecyclerViewHolder mholder) {
        // Fills the header row from connectInfo. The owner flag computed here decides follow
        // controls, the make-square button and, together with crew membership, the edit and
        // multi-join buttons.
        myShopInfo = Contacts.getInstance().getFellowMyShop();
        boolean ownerYn = QUtil.safeEqualYn(connectInfo.ownerYn);

        // The profile click is wired only when an image path exists. The ConnectInfo tag is what
        // profileViewClickListener reads to decide ownership.
        if (this.connectInfo.profileImg != null) {
            mholder.getLiveforumImageView().setTag(this.connectInfo);
            mholder.getLiveforumImageView().setOnClickListener(profileViewClickListener);
        }
        setLiveforumImageView(mholder.getLiveforumImageView(),this.connectInfo.profileImg);

        String roomName = this.connectInfo.getRoomName();
        //팔로잉 아이콘 클릭이벤트
        mholder.getFollowingView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.getInstance(mContext).Type(CustomDialog.TYPE.CHECK)
                        .Message(mContext.getResources().getString(R.string.following_off))
                        .positiveBtnName(mContext.getString(R.string.ok))
                        .PositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setFollowingOnOff("N", mholder);
                            }
                        })
                        .negativeBtnName(mContext.getString(R.string.cancel))
                        .show();
            }
        });

        // The divider is hidden only inside ProfileMemberActivity.
        if(mContext instanceof ProfileMemberActivity)
            mholder.getDivider().setVisibility(View.GONE);
        else
            mholder.getDivider().setVisibility(View.VISIBLE);

        //알람받기 클릭이벤트
        mholder.getNofollower_textView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFollowingOnOff("Y", mholder);
            }
        });

        try {
            // Counts above 9999 show the fixed text "+9,999". Otherwise US grouping is used, so
            // 1234 shows "1,234". A null or non-numeric followerCount throws, is printed, and
            // leaves the old text.
            if(Integer.parseInt(connectInfo.followerCount) > 9999){
                mholder.getMyForumCnt().setText("+9,999");
            }else {
                final NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                String num = nf.format(Integer.parseInt(connectInfo.followerCount));
                mholder.getMyForumCnt().setText(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For the owner, both follow controls are hidden and the make-square button is shown. Its
        // clicks are handled by the hosting context when that context implements OnClickListener.
        if (ownerYn) { // 방장 일때
            mholder.getFollowYnLayout().setVisibility(View.VISIBLE);
            try {
                // The room name is capped at 170dp for owners. NoSuchMethodError is caught so that
                // a missing setMaxWidth on the view does not abort the bind.
                mholder.getRoomNameTextView().setMaxWidth(dpToPixel(170));
            }catch (NoSuchMethodError e){
            }
            mholder.getNofollower_textView().setVisibility(View.GONE);
            mholder.getFollowingView().setVisibility(View.GONE);
            mholder.getMakeSquareMuti().setVisibility(View.VISIBLE);
            if (mContext instanceof OnClickListener) {
                mholder.getMakeSquareMuti().setOnClickListener((OnClickListener) mContext);
            }
        } else { // 일반방
            try {
                // Following is offered only when the room key's nation segment equals the device
                // nation. For example, "livechat|KR|12345" on a KR device offers it, while any
                // other nation hides both follow controls.
                String[] roomNoSplit = roomNo.split("\\|");
                String nationCd = mNationCd;
                if (QUtil.safeEqual(nationCd, roomNoSplit[1])){ // 팔로잉 가능
                    mholder.getFollowYnLayout().setVisibility(View.VISIBLE);
                    if (QUtil.safeEqualYn(connectInfo.follow_yn)) { // 팔로잉 on
                        mholder.getFollowingView().setVisibility(View.VISIBLE);
                        mholder.getNofollower_textView().setVisibility(View.GONE);
                    } else { // 팔로잉 off
                        mholder.getFollowingView().setVisibility(View.GONE);
                        mholder.getNofollower_textView().setVisibility(View.VISIBLE);
                    }
                } else { // 팔로잉 안됨
                    mholder.getFollowYnLayout().setVisibility(View.VISIBLE);
                    mholder.getNofollower_textView().setVisibility(View.GONE);
                    mholder.getFollowingView().setVisibility(View.GONE);
                }
                // If roomNo has fewer than two segments, the index throws before this line, the
                // empty catch absorbs it, and the make-square button's visibility is left
                // unchanged.
                mholder.getMakeSquareMuti().setVisibility(View.GONE);
            } catch (Exception e) {

            }
        }

        // The creator photo and pen name both open the creator's gallery page in WebPageActivity.
        // They do this only when QUtil.emptyCheck passes for galleryUrl, and then close the popup.
        mholder.getCreatorImageView().setRoundPixel(70);
        mholder.getCreatorImageView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QUtil.emptyCheck(connectInfo.galleryUrl)) {
                    WebPageActivity.openPage(mContext, connectInfo.galleryUrl,
                            "2",
                            StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                    hidePopupWindow();
                }
            }
        });
        // Loads the reviewer's profile image, with the default profile drawable shown while
        // loading or on failure.
        PictureManager.imageDownLoader(connectInfo.reviewerProfileImg, mholder.getCreatorImageView(), R.drawable.img_profile_118);
        if (connectInfo.penName != null) {
            mholder.getCreatorText().setText(connectInfo.penName);
            mholder.getCreatorText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (QUtil.emptyCheck(connectInfo.galleryUrl)) {
                        WebPageActivity.openPage(mContext, connectInfo.galleryUrl,
                                "2",
                                StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                        hidePopupWindow();
                    }
                }
            });

        }

        // Type "S" labels the creator as a seller and "C" as a curator. Any other value leaves the
        // label's text unchanged.
        if (QUtil.safeEqual(connectInfo.type, "S")) {
            mholder.getCreatorType().setText(R.string.liveforum_type_seller);
        } else if (QUtil.safeEqual(connectInfo.type, "C")) {
            mholder.getCreatorType().setText(R.string.liveforum_type_curator);
        }

        // The room name carries connectInfo as its tag so roomNameTextViewClickListener can open
        // the square's site URL.
        if (roomName != null) {
            mholder.getRoomNameTextView().setTag(this.connectInfo);
            mholder.getRoomNameTextView().setText(roomName);
            mholder.getRoomNameTextView().setOnClickListener(roomNameTextViewClickListener);
        }

        // The live-talk icon is shown only for inquiry-type squares.
        if(RoomBuilder.SQUARE_TYPE.INQUIRY.is(connectInfo.getLivesquareType())){
            mholder.getLivetalkImageView().setVisibility(View.VISIBLE);
        }else{
            mholder.getLivetalkImageView().setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(connectInfo.welcomeMsg)) {
            mholder.getWelcomeText().setText(connectInfo.welcomeMsg);
        } else
            mholder.getWelcomeText().setText(mContext.getString(R.string.welcome_to_my_square));

        // Editing the name and welcome message is allowed for the owner or for a crew member of
        // the current chat room, checked against the user's qid.
        if (ownerYn || (roomConnectInfo != null && roomConnectInfo.isCrew(DeviceInfo.getUserQid()))) {
            mholder.getEditRoomNameBtn().setTag(this.connectInfo);
            mholder.getEditRoomNameBtn().setVisibility(View.VISIBLE);
            mholder.getEditRoomNameBtn().setOnClickListener(editRoomNameBtnOnClickListener);
        } else {
            mholder.getEditRoomNameBtn().setVisibility(View.GONE);
        }

        // The tag gives shareTextClick the ConnectInfo whose siteUrl and affiliate code it shares.
        mholder.getLiveforumShare().setOnClickListener(shareTextClick);
        mholder.getLiveforumShare().setTag(this.connectInfo);

        // The live desk is offered only to non-owners of squares with the live desk enabled.
        if(connectInfo.getLivedeskYn() && !QUtil.safeEqualYn(connectInfo.ownerYn)) {
            mholder.getLiveDesk().setVisibility(View.VISIBLE);
            mholder.getLiveDesk().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The third segment of the room number is the square owner's customer number.
                    // By the time the button can be tapped, this room number has been set to
                    // roomNo further down in this method.
                    String custNo = connectInfo.getRoomNumber().split("\\|")[2];
                    // Rebuilds the inquiry chat key in the same "livechat|nation|custNo" shape,
                    // using this device's nation code. Its unread count is reset before the chat
                    // opens, which matches the "0" passed as not_read_cnt.
                    String roomNo = "livechat|" + DeviceInfo.getNationCode() + "|" + custNo;
                    ChattingTable.updateInquiryRoomReadCount(roomNo);
                    // The inquiry number joins the customer number and the stored user nation code
                    // with a comma, e.g. "12345,KR".
                    String inquiryNo = custNo + "," + UserTable.getBasicInfo("nation_cd");
                    HashMap<String, String> qpostChatData = new HashMap<String, String>();
                    qpostChatData.put("to_cust_no", custNo);
                    qpostChatData.put("mini_name", connectInfo.penName);
                    qpostChatData.put("minishop_url", connectInfo.siteUrl);
                    qpostChatData.put("inquiry_type", "G");
                    qpostChatData.put("inquiry_no", inquiryNo);
                    qpostChatData.put("not_read_cnt", "0");
                    QMessageManager.goQpostChatting(mContext, qpostChatData, false);
                }
            });
        }else
            mholder.getLiveDesk().setVisibility(View.GONE);

        try {
            // Visit count uses the same cap as followers: above 9999 it shows "+9,999". Failures
            // are swallowed silently.
            if(connectInfo.getVisitCnt() > 9999)
                mholder.getFollowMemberText().setText("+9,999");
            else {
                final NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                String num = nf.format(connectInfo.getVisitCnt());
                mholder.getFollowMemberText().setText(num);
            }
        } catch (Exception e) {
        }

        // Like count is shown with US grouping. A count of zero uses the plain heart and anything
        // else uses the highlighted one.
        try {
            final NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            String num = nf.format(connectInfo.getGalleryRecommendCnt());
            mholder.getLikeText1().setText(num);

            if( connectInfo.getGalleryRecommendCnt() == 0){
                mholder.getLikeImageView1().setImageResource(R.drawable.livesquare_info_like);
                mholder.getLikeImageView1().setVisibility(View.VISIBLE);
            } else{
                mholder.getLikeImageView1().setImageResource(R.drawable.livesquare_info_like_h);
                mholder.getLikeImageView1().setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

        }

        // Bazaar item and post counts are parsed from strings. A null or non-numeric value leaves
        // the previous text because the exception is ignored.
        try {
            final NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            String num = nf.format(Integer.parseInt(connectInfo.bazaar_item_cnt));
            mholder.getBazaarCount().setText(num);
        } catch (Exception e) {

        }

        try {
            final NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            String num = nf.format(Integer.parseInt(connectInfo.post_cnt));
            mholder.getPostCount().setText(num);
        } catch (Exception e) {

        }

        // The registration date is converted to GMT milliseconds, formatted as a day/time string,
        // and followed by the creation suffix string.
        if (connectInfo.liveChatRegDt != null) {
            String currentTimeMilli = String.valueOf(QDateUtil.getCurrentTimeToGMTForMilli(connectInfo.liveChatRegDt));
            String time = QDateUtil.getDayTimeToString(currentTimeMilli, null) 
                    + " " + mContext.getResources().getString(R.string.chat_live_forum_create_dt_text);
            mholder.getCreateDtTextView().setText(time);
        }

        // Writes this adapter's roomNo into the shared connectInfo. The live-desk click and the
        // multi-join button tag depend on it.
        connectInfo.setRoomNumber(roomNo);
        // Owners and crew always see the multi-join button. It gets a click handler and tag only
        // when there is more than one member and the context implements OnClickListener.
        if (ownerYn || (roomConnectInfo != null && roomConnectInfo.isCrew(DeviceInfo.getUserQid()))) {
            mholder.getLiveforumMultiJoinMemberBtn().setVisibility(View.VISIBLE);
            if(connectInfo.memberCnt > 1){
                if (mContext instanceof OnClickListener) {
                    mholder.getLiveforumMultiJoinMemberBtn().setOnClickListener((OnClickListener) mContext);
                    mholder.getLiveforumMultiJoinMemberBtn().setTag(connectInfo);
                }
            } else{
                // With one member or none, the button is restyled with a fixed text color, the
                // disabled message icon and 5dp icon padding, and no listener is set here.
                mholder.getLiveforumMultiJoinMemberBtn().setTextColor(Color.parseColor("#a7a7a7"));
                mholder.getLiveforumMultiJoinMemberBtn().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_ls_info_message_d, 0, 0, 0);
                mholder.getLiveforumMultiJoinMemberBtn().setCompoundDrawablePadding(dpToPixel(5));
            }
        } else
            mholder.getLiveforumMultiJoinMemberBtn().setVisibility(View.GONE);

        // Buddy rooms hide the invite button. Otherwise an invite is handed to the context, either
        // as a ChatOptionMenuListener, which also closes the popup, or as MainActivity with the
        // square's info.
        if(connectInfo.isBuddyRoom()){
            mholder.getLiveforumJoinButton().setVisibility(View.GONE);
        }else {
            mholder.getLiveforumJoinButton().setVisibility(View.VISIBLE);
            mholder.getLiveforumJoinButton().setText(mContext.getString(R.string.button_invite_do_it));
            mholder.getLiveforumJoinButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mContext instanceof ChatOptionMenuListener){
                        ((ChatOptionMenuListener)mContext).optionInvite();
                        hidePopupWindow();
                    }else if(mContext instanceof MainActivity){
                        ((MainActivity)mContext).optionInvite(connectInfo);
                    }
                }
            });
        }

        // Shows the number of other squares in parentheses, e.g. "(5)", and hides it when the list
        // is empty.
        if (squareListDatas != null && squareListDatas.size() > 0) {
            mholder.getSquareListCount().setText("(" + squareListDatas.size() + ")");
            mholder.getSquareListCount().setVisibility(View.VISIBLE);
        } else {
            mholder.getSquareListCount().setVisibility(View.GONE);
        }

        // connectInfo.penName must be non-null here. Its length() is read outside any try, and the
        // span covers the whole name.
        final SpannableStringBuilder sb = new SpannableStringBuilder(connectInfo.penName);
        final StyleSpan b = new StyleSpan(android.graphics.Typeface.BOLD);
        sb.setSpan(b, 0, connectInfo.penName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mholder.getMasterAnotherTextView().setText((String.format(mContext.getString(R.string.another_liveforum_square_info), sb)));

        // The live banner is shown only while the square is on air ("Y").
        if(QUtil.safeEqual(connectInfo.getOnairYn(), "Y")){
            mholder.getVideoTypeBanner().setImageResource(R.drawable.bg_list_livesq_red);
        }else
            mholder.getVideoTypeBanner().setVisibility(View.GONE);
    }

    /**
     * Stores the code in the public nationCd field. The grid binding uses mNationCd, which is set
     * once in the constructor from DeviceInfo.
     */
    public void setChangeNationCd(String nationCd){
        this.nationCd = nationCd;
    }

    /**
     * Maps a zone code to a localized region or country name. Codes that QUtil.emptyCheck rejects,
     * and unknown codes, fall back to the earth string, the same result as "ETC".
     */
    public  String nationNameFromZoneCode(String zoneCd){

        if(QUtil.emptyCheck(zoneCd)){
            if(zoneCd.equals("AFR"))
                return mContext.getResources().getString(R.string.africa);
            if(zoneCd.equals("ASI"))
                return mContext.getResources().getString(R.string.asia);
            if(zoneCd.equals("CN"))
                return mContext.getResources().getString(R.string.china);
            if(zoneCd.equals("ETC"))
                return mContext.getResources().getString(R.string.earth);
            if(zoneCd.equals("EUR"))
                return mContext.getResources().getString(R.string.europe);
            if(zoneCd.equals("HK"))
                return mContext.getResources().getString(R.string.hongkong);
            if(zoneCd.equals("ID"))
                return mContext.getResources().getString(R.string.indonesia);
            if(zoneCd.equals("JP"))
                return mContext.getResources().getString(R.string.japan);
            if(zoneCd.equals("KR"))
                return mContext.getResources().getString(R.string.korea);
            if(zoneCd.equals("MY"))
                return mContext.getResources().getString(R.string.malaysia);
            if(zoneCd.equals("NAM"))
                return mContext.getResources().getString(R.string.north_america);
            if(zoneCd.equals("SAM"))
                return mContext.getResources().getString(R.string.south_america);
            if(zoneCd.equals("SG"))
                return mContext.getResources().getString(R.string.singapore);
        }
        return mContext.getResources().getString(R.string.earth);
    }

    /**
     * Shares the square by first asking the server for a short URL of its siteUrl with the
     * affiliate code. It then offers that URL to every app that handles plain-text ACTION_SEND.
     */
    View.OnClickListener shareTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                final ConnectInfo data = (ConnectInfo) v.getTag();
                // Clears the message list's long-click flag before sharing starts.
                MessageListAdapter.sIsLongClicked = false;
                final List<Intent> targets = new ArrayList<Intent>();
                final String openAffiliateCode = data.openAffiliateCode;

                QMessageAPI.getShareShortUrl(mContext, data.siteUrl, openAffiliateCode, new APIListener<ShareUrlInfo>() {
                    @Override
                    protected ShareUrlInfo inBackground(APIModel response) {
                        // Parsing happens in inBackground. A null response yields null, and
                        // onPostExcute then does nothing.
                        return response != null? new ShareUrlInfo().get(response.getResultStr()) : null;
                    }

                    @Override
                    protected void onPostExcute(ShareUrlInfo o) {
                        if(o != null){
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("text/plain");
                            List<ResolveInfo> resInfo = mContext.getPackageManager().queryIntentActivities(i, 0);
                            for (ResolveInfo resolveInfo : resInfo) {
                                String packageName = resolveInfo.activityInfo.packageName;

                                // Each resolved app gets its own explicit intent carrying the
                                // short URL, so the chooser lists one entry per package.
                                final Intent targetIntent = new Intent(Intent.ACTION_SEND);
                                targetIntent.setType("text/plain");
                                targetIntent.putExtra(Intent.EXTRA_TEXT, o.data.getShortUrl());
                                targetIntent.setPackage(packageName);

                                // This app's own package is put first in the list, while every
                                // other package is appended in the order the package manager
                                // returned.
                                if (!TextUtils.isEmpty(packageName) && packageName.equals("net.sytador.qpost")) {
                                    targets.add(0, targetIntent);
                                } else {
                                    targets.add(targetIntent);
                                }
                            }

                            // The last target becomes the chooser's base intent and the rest
                            // become EXTRA_INITIAL_INTENTS. This requires at least one matching
                            // share activity.
                            StartActivityManager.getInstance(mContext)
                                    .intent(Intent.createChooser(targets.remove(targets.size() - 1), mContext.getString(R.string.share)))
                                    .putExtra(Intent.EXTRA_INITIAL_INTENTS, (Serializable) targets.toArray(new Parcelable[]{}))
                                    .start();
                        }
                    }
                });
            }catch (Exception e){

            }
        }
    };

    /**
     * Opens the picture editor for the tagged square's profile image. The only difference between
     * the branches is whether the image is treated as the user's own, based on ownerYn.
     */
    OnClickListener profileViewClickListener = new OnClickListener(){
        @Override
        public void onClick(View v) {
            try {
                final ConnectInfo data = (ConnectInfo) v.getTag();
                if (QUtil.safeEqualYn(data.ownerYn)) {
                    onProfileImageClick(v, roomNo, data.getProfileImg(), true);
                } else {
                    onProfileImageClick(v, roomNo, data.getProfileImg(), false);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Converts dp to pixels with the current display density and truncates: 170dp at density 2.0
     * gives 340px.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Sends a follow ("Y") or unfollow ("N") request for the square owner and swaps the two follow
     * controls only after a successful reply.
     */
    private void setFollowingOnOff(final String followYn, final LiveforumInfoRecyclerViewHolder mholder) {
        /*
        * custom_cust_no 방장 고객 고유번호
        */
        String custNo = null;
        try {
            // The owner's customer number is the third segment of roomNo. A shorter key leaves
            // custNo null, and the method returns without calling the server.
            custNo = roomNo.split("\\|")[2];
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(custNo))
            return;

        VeldarenAPI.requestToServerSetMyFollow(custNo, followYn, "", "", new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                // Only a response whose success flag is "Y" changes the views. A failure or null
                // response leaves the controls as they were.
                if (response != null && QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                    if (QUtil.safeEqualYn(followYn)) {
                        mholder.getNofollower_textView().setVisibility(View.GONE);
                        mholder.getFollowingView().setVisibility(View.VISIBLE);
                    } else {
                        mholder.getNofollower_textView().setVisibility(View.VISIBLE);
                        mholder.getFollowingView().setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public void onProfileImageClick(View view, final String roomNm, final String imgurl, final boolean own) {
        // Opens PictureEditActivity for the given image and room. The result comes back to the
        // context under the live-forum image-save request code.
        StartActivityManager.getInstance(mContext)
                .activity(PictureEditActivity.class)
                .putExtra("img_url", imgurl)
                .putExtra("is_live_forum", roomNm)
                .putExtra("is_save_picture", true)
                .putExtra("is_profile_picture", own)
                .putExtra("is_gone_delete", true)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_SAVE_LIVE_FORIM_IMAGE.ordinal())
                .start();
    }

    /**
     * Loads the header image, with the live-forum placeholder shown until the download completes
     * or if it fails.
     */
    public void setLiveforumImageView(ImageView profileImageView, String strProfileImageSrc) {
        PictureManager.imageDownLoader(strProfileImageSrc, profileImageView, R.drawable.img_liveforum118);
    }

    /**
     * Updates the header square's profile path. The header shows it on its next bind, for example
     * after notifyDataSetChanged.
     */
    public void setDataProfile(String path) {
        connectInfo.setProfileImg(path);
    }

    /**
     * When QUtil.emptyCheck fails, a null URL is passed so the loader shows the default square
     * drawable instead of a stale image.
     */
    public void setProfileImageView(ImageView profileImageView, String strProfileImageSrc) {
        if (QUtil.emptyCheck(strProfileImageSrc)) {
            PictureManager.imageDownLoader(strProfileImageSrc, profileImageView, R.drawable.img_livesquare_default210120);
        } else {
            PictureManager.imageDownLoader(null, profileImageView, R.drawable.img_livesquare_default210120);
        }
    }

    /**
     * Opens the square's site page from the room name and closes the popup. Nothing happens when
     * the site URL fails the check.
     */
    View.OnClickListener roomNameTextViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                final ConnectInfo data = (ConnectInfo) v.getTag();
                if (QUtil.emptyCheck(data.siteUrl)) {
                    WebPageActivity.openPage(mContext, data.siteUrl,
                            "2",
                            StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                    hidePopupWindow();
                }
            } catch (Exception e) {

            }
        }
    };


    /**
     * A context implementing ChatListener handles the tap itself through goInfoSite. Any other
     * context gets the site page opened directly. The popup is closed in both cases.
     */
    OnClickListener liveLayoutOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                final ConnectInfo data = (ConnectInfo) v.getTag();
                if(mContext instanceof ChatListener){
                    ((ChatListener)mContext).goInfoSite();
                }else{
                    if (QUtil.emptyCheck(data.siteUrl)) {
                        WebPageActivity.openPage(mContext, data.siteUrl,
                                "2",
                                StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                    }
                }
                hidePopupWindow();

            } catch (Exception e) {
            }
        }
    };

    /**
     * Notified after a rename succeeds, before the hosting context is told about the new name.
     */
    private PopupWindow.OnDismissListener _listener;

    /*
     * 채팅방 대화명 변경 레이어 오픈
     */
    OnClickListener editRoomNameBtnOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                final ConnectInfo data = (ConnectInfo) v.getTag();

                String roomName = data.getRoomName();
                if (roomName == null)
                    roomName = "";

                String welcomeMsg = data.welcomeMsg;
                if (welcomeMsg == null)
                    welcomeMsg = "";

                CustomTwoEditDialog.getInstance(mContext)
                        .Message(mContext.getString(R.string.change_square_name_and_welcome_msg))
                        .TitleFirstString(mContext.getString(R.string.liveforum_name))
                        .EditFirstString(roomName)
                        .TitleSecondString(mContext.getString(R.string.change_liveforum_welcome_msg))
                        .EditSecondString(welcomeMsg)
                        .setHintFirstText(mContext.getString(R.string.hint_square_name))
                        .setHintSecondText(mContext.getString(R.string.hint_square_welcome_msg))
                        .EditTextFirstMaxByte(25)
                        .EditTextSecondMaxByte(50)
                        .Cancelable(true)
                        .isUseThird(false)
                        .PositiveClick(new CustomTwoEditDialog.CustomTwoEditDialogOnClickListener() {
                            @Override
                            public void onClick(View v, String first, String second, String third) {
                                requestSetRename(first, second);
                            }
                        })
                        .show();
            } catch (Exception e) {
            }
        }
    };

    /**
     * An empty name only shows a toast. A null name throws, since length() is read directly.
     */
    public void requestSetRename(final String roomName, final String welcomeMsg) {
        if(roomName.length() < 1){
            ToastUtil.showToastCenter(mContext.getString(R.string.enter_chat_room_name));
        }else {
            // Sends roomNo with the new welcome message and name. Local state changes only after
            // the server reports success.
            ChattingAPI.requestSetLiveChatRoomName2(roomNo, welcomeMsg, roomName, new APIListener<APIModel>() {
                @Override
                protected APIModel inBackground(APIModel response) {
                    return response;
                }

                @Override
                protected void onPostExcute(APIModel o) {
                    if (o != null) {
                        if (o.isSuccessYN()) {
                            // On success, updates the stored chat room name, closes the dialog and
                            // copies both values into connectInfo so the header shows them after
                            // the rebind below.
                            ChattingTable.updateChatRoomName(roomNo, roomName);
                            CustomTwoEditDialog.getInstance(mContext).dismissDialog();

                            if (connectInfo != null) {
                                connectInfo.setRoomName(roomName);
                                connectInfo.welcomeMsg = welcomeMsg;
                            }

                            if (_listener != null)
                                _listener.onDismiss();

                            // The new name reaches the hosting screen through
                            // ChatOptionMenuListener, or through ProfileMyActivity along with
                            // roomNo. Other contexts are not told.
                            if (mContext instanceof ChatOptionMenuListener) {
                                ((ChatOptionMenuListener) mContext).optionChangeName(roomName, welcomeMsg);
                            } else if (mContext instanceof ProfileMyActivity) {
                                ((ProfileMyActivity) mContext).changeName(roomNo, roomName, welcomeMsg);
                            }

                            // Rebinds every row, including the header, which now reads the updated
                            // connectInfo.
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces any previous listener. Passing null turns the post-rename callback off.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener ll) {
        _listener = ll;
    }

    /**
     * Category codes "1" to "10" select their category string. Any other code, or one that fails
     * QUtil.emptyCheck, hides the view.
     */
    private void setCategoryView(TextView category, String ctg) {
        if (QUtil.emptyCheck(ctg)) {
            if (QUtil.safeEqual(ctg, "1"))
                category.setText(R.string.liveforum_ctg_1);
            else if (QUtil.safeEqual(ctg, "2"))
                category.setText(R.string.liveforum_ctg_2);
            else if (QUtil.safeEqual(ctg, "3"))
                category.setText(R.string.liveforum_ctg_3);
            else if (QUtil.safeEqual(ctg, "4"))
                category.setText(R.string.liveforum_ctg_4);
            else if (QUtil.safeEqual(ctg, "5"))
                category.setText(R.string.liveforum_ctg_5);
            else if (QUtil.safeEqual(ctg, "6"))
                category.setText(R.string.liveforum_ctg_6);
            else if (QUtil.safeEqual(ctg, "7"))
                category.setText(R.string.liveforum_ctg_7);
            else if (QUtil.safeEqual(ctg, "8"))
                category.setText(R.string.liveforum_ctg_8);
            else if (QUtil.safeEqual(ctg, "9"))
                category.setText(R.string.liveforum_ctg_9);
            else if (QUtil.safeEqual(ctg, "10"))
                category.setText(R.string.liveforum_ctg_10);
            else
                category.setVisibility(View.GONE);
        } else
            category.setVisibility(View.GONE);
    }

    /**
     * Closes the shared LiveForumInfoPopup instance tied to this adapter's context.
     */
    public void hidePopupWindow() {
        LiveForumInfoPopup.getInstance(mContext).hidePopupWindow();
    }
}
