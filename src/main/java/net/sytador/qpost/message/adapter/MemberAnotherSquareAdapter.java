/*
 * Lists a member's other live squares in a RecyclerView: position 0 is a header built from the
 * member's gallery info, and every later row shows two squares side by side. getItemCount and
 * bindLiveforumList share the pairing arithmetic, so body row r holds list entries 2(r-1) and
 * 2(r-1)+1, and setLiveforumList fills either half of a row from one entry or hides that half when
 * it has none. Header controls send follow changes through setFollowingOnOff, open the member's
 * site in WebPageActivity, and share the site link through shareTextClick, which reads the gallery
 * object the header stores as a view tag. The device nation code read in the constructor decides
 * which badges and follow controls appear.
 */
package net.sytador.qpost.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.LiveForumData;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.GalleyInfo;
import net.sytador.qpost.data.ProfileInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.ui.square.LiveForumInfoPopup;
import net.sytador.qpost.message.ui.square.LiveSquareActivity;
import net.sytador.qpost.message.ui.square.LiveforumInfoRecyclerViewHolder;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

public class MemberAnotherSquareAdapter extends RecyclerView.Adapter<LiveforumInfoRecyclerViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * View type ids; getItemViewType gives TYPE_HEADER only for position 0, and the holder reports
     * the same value back through getHolderId so onBindViewHolder can pick the matching binder.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_BODY = 1;
    /**
     * Square entries shown two per body row; the constructor replaces this initial list with the
     * profile's list, which must not be null because getItemCount calls size() on it without a
     * check.
     */
    ArrayList<LiveForumData> squareListDatas = new ArrayList<LiveForumData>();
    String roomNo;
    /**
     * Gallery info of the profile owner; the header fields, the customer number for follow
     * requests and the shared link all come from it.
     */
    private GalleyInfo data;
    /**
     * Last image URL drawn by setShopProfileImageView; a null or empty value makes the next call
     * download again.
     */
    String strProfileImageUrl = "";
    /**
     * Captured once at construction, so a later change in DeviceInfo does not reach an existing
     * adapter.
     */
    private String mNationCd;
    /**
     * Room of the hosting activity, refreshed each time a holder is created.
     */
    RoomInfo currentRoomInfo;

    /**
     * The list is stored as the profile's own reference, so changes to
     * newProfileInfo.liveForumDates show up only after the adapter is notified.
     */
    public MemberAnotherSquareAdapter( Context mContext, ProfileInfo newProfileInfo) {
        this.mContext = mContext;
        this.squareListDatas = newProfileInfo.liveForumDates;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data =  newProfileInfo.getGallery();
        mNationCd = DeviceInfo.getNationCode();
    }

    @Override
    public LiveforumInfoRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Header holders inflate the owner info layout; every other view type gets the two-cell
        // grid row layout.
        if (viewType == TYPE_HEADER) {
            layout = R.layout.liveforum_info_main_layout;
        } else {
            layout = R.layout.profile_liveforum_list_grid_layout;
        }

        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the RecyclerView.
        View v = mInflater.from(mContext).inflate(layout, null);
        // The view type goes into the holder so it can look up the child views of that layout and
        // later return it from getHolderId.
        LiveforumInfoRecyclerViewHolder mHolder = new LiveforumInfoRecyclerViewHolder(v,viewType);

        // Each new holder re-reads the host activity's current room; a context that is neither
        // activity, or whose room is null, leaves the previous value in place.
        if(mContext instanceof LiveSquareActivity && ((LiveSquareActivity) mContext).getCurrentRoomInfo() != null){
            currentRoomInfo = ((LiveSquareActivity) mContext).getCurrentRoomInfo();
        }else if(mContext instanceof ChattingActivity && ((ChattingActivity) mContext).getCurrentRoomInfo() != null){
            currentRoomInfo = ((ChattingActivity) mContext).getCurrentRoomInfo();
        }

        return mHolder;
    }

    @Override
    public void onBindViewHolder(final LiveforumInfoRecyclerViewHolder holder, final int position) {
        // Dispatch uses the holder's own id rather than the position, so the binder always matches
        // the views the holder was built with.
        if (holder.getHolderId() == TYPE_HEADER) {
            bindLiveforumHeader(holder);
        } else {
            bindLiveforumList(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_BODY;
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus half the entries rounded up; an empty list still yields 1 so the
        // header shows. Example: 5 entries give returnSize(5) = 3 body rows and a count of 4.
        return this.squareListDatas.size() == 0 ?  1 : returnSize(squareListDatas.size())+1;
    }

    /**
     * Ceiling of listSize / 2: 4 gives 2, 5 gives 3, 0 gives 0.
     */
    public int returnSize(int listSize){
        if (listSize % 2 == 0) {
            return listSize / 2;
        }else{
            return (listSize / 2) + 1;
        }
    }

    public void bindLiveforumList(final LiveforumInfoRecyclerViewHolder holder, final int position) {
        // Body row r starts at entry 2(r-1) because row 0 is the header. Example: with 5 entries,
        // position 3 gives squarePosition 4; the left cell shows entry 4 and, since size 5 is not
        // greater than 5, the right cell is bound with null and hidden.
        int squarePosition = (position - 1) * 2;
        // An exception from either cell, such as a non-numeric play time, is printed and ends
        // binding for the rest of the row, so views not yet set keep what a recycled holder showed
        // before.
        try {
            setLiveforumList(true,holder,squareListDatas.get(squarePosition));

            if (squareListDatas.size() > squarePosition + 1) {
                setLiveforumList(false,holder,squareListDatas.get(squarePosition + 1));
            } else {
                setLiveforumList(false,holder,null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * isLeft selects the left or right set of holder views, then the same logic fills them from
     * forumData; a null entry only hides the cell.
     */
    public void setLiveforumList(boolean isLeft, LiveforumInfoRecyclerViewHolder holder, final LiveForumData forumData){
        holder.getGridlistAnotherMainLayout();
        ImageView anotherAlphaView;
        ImageView anotherNationImageView;
        ImageView anotherOnOff;
        ImageView anotherPlayImageView;
        ImageView anotherVideoImageProfile;
        LinearLayout anotherNationLayout;
        RelativeLayout anotherNationBazaarLayout;
        RelativeLayout anotherGridListLayout;
        TextView anotherBazaarText;
        TextView anotherLivetalkTextView;
        TextView anotherJoinerCount;
        TextView anotherNationTextView;
        TextView anotherPlayTIme;
        TextView anotherState;
        TextView anotherTextName;
        ImageView anotherVideoType;
        TextView anotherQpayTextView;

        // Both branches must assign every local view, since the code below uses them all without
        // null checks.
        if(isLeft){
            anotherAlphaView = holder.getL_anotherAlphaView();
            anotherNationImageView = holder.getL_anotherNationImageView();
            anotherOnOff = holder.getL_anotherOnOff();
            anotherPlayImageView = holder.getL_anotherPlayImageView();
            anotherVideoImageProfile = holder.getL_anotherVideoImageProfile();
            holder.getL_anotherVideoStaus();
            anotherNationLayout = holder.getL_anotherNationLayout();
            anotherNationBazaarLayout = holder.getL_anotherNationBazaarLayout();
            anotherGridListLayout = holder.getL_anotherGridListLayout();
            anotherBazaarText = holder.getL_anotherBazaarText();
            anotherLivetalkTextView = holder.getL_livetalkTextView();
            anotherJoinerCount = holder.getL_anotherJoinerCount();
            anotherNationTextView = holder.getL_anotherNationTextView();
            anotherPlayTIme = holder.getL_anotherPlayTIme();
            anotherState = holder.getL_anotherState();
            anotherTextName = holder.getL_anotherTextName();
            anotherVideoType = holder.getL_anotherVideoType();
            anotherQpayTextView = holder.getL_qpayTextView();
        }else{
            anotherAlphaView = holder.getR_anotherAlphaView();
            anotherNationImageView = holder.getR_anotherNationImageView();
            anotherOnOff = holder.getR_anotherOnOff();
            anotherPlayImageView = holder.getR_anotherPlayImageView();
            anotherVideoImageProfile = holder.getR_anotherVideoImageProfile();
            holder.getR_anotherVideoStaus();
            anotherNationBazaarLayout = holder.getR_anotherNationBazaarLayout();
            anotherNationLayout = holder.getR_anotherNationLayout();
            anotherGridListLayout =holder.getR_anotherGridListLayout();
            anotherBazaarText = holder.getR_anotherBazaarText();
            anotherLivetalkTextView = holder.getR_livetalkTextView();
            anotherJoinerCount = holder.getR_anotherJoinerCount();
            anotherNationTextView = holder.getR_anotherNationTextView();
            anotherPlayTIme = holder.getR_anotherPlayTIme();
            anotherState = holder.getR_anotherState();
            anotherTextName = holder.getR_anotherTextName();
            anotherVideoType = holder.getR_anotherVideoType();
            anotherQpayTextView = holder.getR_qpayTextView();

        }

        if(forumData != null){
            anotherGridListLayout.setVisibility(View.VISIBLE);
            // Tapping the cell opens the square through QMessageManager.goLiveVeldaren as a
            // non-owner join; any exception while building the request is swallowed and the tap
            // does nothing more.
            anotherGridListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> liveVeldarenData = new HashMap<String, String>();
                    try {
                        String roomNo = forumData.getRoomNo();
                        // The room number is passed only when it contains both "livechat" and "|";
                        // otherwise the request carries just the name and flags.
                        if (QUtil.safeContains(roomNo, "livechat") && roomNo.contains("|")) {
                            liveVeldarenData.put("room_no", roomNo);
                        }
                        liveVeldarenData.put("shop_name", forumData.getRoomName());

                        liveVeldarenData.put("join_click_yn", "Y");
                        liveVeldarenData.put("live_square_owner_yn", "N");
                        // A missing on-air flag is sent as "N".
                        liveVeldarenData.put("onairYn", forumData.getOnairYn() == null ? "N" : forumData.getOnairYn());

                        QMessageManager.goLiveVeldaren(mContext, liveVeldarenData, null);
                        // When hosted in LiveSquareActivity, the announce view's animation is
                        // stopped after navigation is requested.
                        if(mContext instanceof LiveSquareActivity){
                            ((LiveSquareActivity) mContext).liveForumAnnounceView.cancleAnimation();
                        }
                    }catch (Exception e){

                    }
                }
            });
            // Profile image first; a non-empty banner thumbnail replaces it further down.
            setProfileImageView(anotherVideoImageProfile,forumData.getProfileImg());
            // The image tap sends the same request as the cell tap, adding video_play_yn=Y when
            // the square is a video.
            anotherVideoImageProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> liveVeldarenData = new HashMap<String, String>();
                    try {
                        String roomNo = forumData.getRoomNo();
                        if (QUtil.safeContains(roomNo, "livechat") && roomNo.contains("|")) {
                            liveVeldarenData.put("room_no", roomNo);
                        }
                        if(QUtil.safeEqualYn(forumData.getVideoYn())){
                            liveVeldarenData.put("video_play_yn", "Y");
                        }
                        liveVeldarenData.put("shop_name", forumData.getRoomName());
                        liveVeldarenData.put("join_click_yn","Y");
                        liveVeldarenData.put("live_square_owner_yn", "N");
                        liveVeldarenData.put("onairYn", forumData.getOnairYn() == null ? "N" : forumData.getOnairYn());

                        QMessageManager.goLiveVeldaren(mContext, liveVeldarenData, null);
                        if(mContext instanceof LiveSquareActivity){
                            ((LiveSquareActivity) mContext).liveForumAnnounceView.cancleAnimation();
                        }
                    }catch (Exception e){

                    }
                }
            });
            // The on/off badge is shown for every filled cell; only its drawable depends on
            // getOnOff.
            anotherOnOff.setVisibility(View.VISIBLE);
            if(QUtil.safeEqualYn(forumData.getOnOff())){
                anotherOnOff.setImageResource(R.drawable.bg_ls_info_on);
            }else{
                anotherOnOff.setImageResource(R.drawable.bg_ls_info_off);
            }

            if(QUtil.safeEqualYn(forumData.getVideoYn())){
                anotherPlayImageView.setVisibility(View.VISIBLE);
            }else{
                anotherPlayImageView.setVisibility(View.GONE);
            }

            //background 설정
            if(QUtil.safeEqual(forumData.getOnairYn(), "W")){
                // On-air "W" uses the preview background and badge and hides the joiner count; "Y"
                // is live and the only state that shows the count; any other value uses the plain
                // background, with the recorded badge for "B".
                anotherGridListLayout.setBackgroundResource(R.drawable.bg_sq_gallery_preview);
                anotherVideoType.setImageResource(R.drawable.bg_list_preview);
                anotherJoinerCount.setVisibility(View.GONE);
            }else if(QUtil.safeEqual(forumData.getOnairYn(), "Y")){
                anotherGridListLayout.setBackgroundResource(R.drawable.bg_sq_gallery_live);
                anotherVideoType.setImageResource(R.drawable.bg_list_livesq_red);
                anotherJoinerCount.setVisibility(View.VISIBLE);
            }else{
                if(QUtil.safeEqual(forumData.getOnairYn(), "B")){
                    anotherVideoType.setImageResource(R.drawable.bg_list_recorded);
                }else{
                    // Only this branch changes the type badge's visibility; the branches above set
                    // a drawable without touching it.
                    anotherVideoType.setVisibility(View.GONE);
                }
                anotherGridListLayout.setBackgroundResource(R.drawable.bg_sq_gallery);
                anotherJoinerCount.setVisibility(View.GONE);
            }


            //video인 경우에
            if(QUtil.safeEqualYn(forumData.getVideoYn())) {
                // Video squares get the overlay and play icon; the duration label shows only when
                // the play time is non-empty and not "0".
                anotherAlphaView.setVisibility(View.VISIBLE);
                anotherPlayImageView.setVisibility(View.VISIBLE);
                //playtime이 있을 경우에
                if (!TextUtils.isEmpty(forumData.getPlayTime()) && !QUtil.safeEqual(forumData.getPlayTime(), "0")) {
                    anotherPlayTIme.setVisibility(View.VISIBLE);

                    // Play time is whole seconds; a non-numeric value throws NumberFormatException
                    // here, which bindLiveforumList catches.
                    long time = Long.valueOf(forumData.getPlayTime());

                    // Minutes and leftover seconds, two digits each: 125 gives "02:05"; minutes
                    // are not capped, so 3725 gives "62:05".
                    String timeValue =  String.format("%02d:%02d",
                            TimeUnit.SECONDS.toMinutes(time),
                            TimeUnit.SECONDS.toSeconds(time) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time)));

                    // A value such as "00" passes the string check above but parses to 0, and then
                    // the label is shown with its text unchanged.
                    if(time != 0) anotherPlayTIme.setText(timeValue);
                } else {
                    anotherPlayTIme.setVisibility(View.GONE);
                }
            } else {
                //video가 아닌 경우
                anotherAlphaView.setVisibility(View.GONE);
                anotherPlayImageView.setVisibility(View.GONE);
            }



            // The banner thumbnail goes through the same helper, so it gets the same placeholder
            // choice as the profile image.
            if(!TextUtils.isEmpty(forumData.getBannerThumbnailImagePath())){
                setProfileImageView(anotherVideoImageProfile,forumData.getBannerThumbnailImagePath());
            }

            anotherTextName.setText(forumData.getRoomName());
            // An empty welcome message falls back to the same welcome string the header uses.
            if(!TextUtils.isEmpty(forumData.getWelcomeMsg())) {
                anotherState.setText(forumData.getWelcomeMsg());
            } else {
                anotherState.setText(mContext.getString(R.string.welcome_to_my_square));
            }

            // An inquiry-type square or one using Qpay shows the Qpay and/or live talk labels and
            // never the nation or bazaar parts; otherwise the device nation decides, non-US
            // devices showing only a bazaar label and US devices showing the square's flag and
            // region name.
            if(QUtil.safeEqual(forumData.getLivesquareType(),RoomBuilder.SQUARE_TYPE.INQUIRY.getValue()) || QUtil.safeEqualYn(forumData.getQpayUseYn())) {
                anotherNationBazaarLayout.setVisibility(View.VISIBLE);
                if(QUtil.safeEqualYn(forumData.getQpayUseYn())){
                    anotherQpayTextView.setVisibility(View.VISIBLE);
                }else{
                    anotherQpayTextView.setVisibility(View.GONE);
                }
                if(QUtil.safeEqual(forumData.getLivesquareType(),RoomBuilder.SQUARE_TYPE.INQUIRY.getValue())){
                    anotherLivetalkTextView.setVisibility(View.VISIBLE);
                }else{
                    anotherLivetalkTextView.setVisibility(View.GONE);
                }
                anotherNationLayout.setVisibility(View.GONE);
                anotherBazaarText.setVisibility(View.GONE);
                // The state text is limited to one line whenever the badge row is visible and to
                // two lines when the row is hidden.
                anotherState.setMaxLines(1);
            }else{
                // Outside the US the nation row stays hidden, and the badge row appears only for
                // live bazaar squares, carrying the bazaar text.
                if(!QUtil.safeEqual(mNationCd,"US")) {
                    anotherNationLayout.setVisibility(View.GONE);
                    if(QUtil.safeEqualYn(forumData.getLiveBazaarYn())){
                        anotherState.setMaxLines(1);
                        anotherBazaarText.setVisibility(View.VISIBLE);
                        anotherNationBazaarLayout.setVisibility(View.VISIBLE);
                    }else{
                        anotherState.setMaxLines(2);
                        anotherNationBazaarLayout.setVisibility(View.GONE);
                    }
                }else{
                    // US devices show the square's zone as flag plus name and hide the other
                    // labels.
                    anotherNationBazaarLayout.setVisibility(View.VISIBLE);
                    //국가정보만 있는경우
                    anotherNationLayout.setVisibility(View.VISIBLE);
                    anotherQpayTextView.setVisibility(View.GONE);
                    anotherLivetalkTextView.setVisibility(View.GONE);
                    anotherState.setMaxLines(1);
                    anotherBazaarText.setVisibility(View.GONE);
                    String currentNation = forumData.getZoneCd();

                    // Seven country codes have their own flag; every other zone, including the
                    // regional codes, uses the global flag while its name still comes from
                    // nationNameFromZoneCode.
                    if(QUtil.safeEqual(currentNation,"JP")){
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_jp);
                    }else if(QUtil.safeEqual(currentNation,"SG")){
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_sg);
                    }else if(QUtil.safeEqual(currentNation,"ID")){
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_id);
                    }else if(QUtil.safeEqual(currentNation,"MY")){
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_my);
                    }else if(QUtil.safeEqual(currentNation,"CN")){
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_cn);
                    }else if(QUtil.safeEqual(currentNation,"HK")){
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_hk);
                    }else if(QUtil.safeEqual(currentNation,"KR")){
                        anotherNationImageView.setImageResource(R.drawable.icon_ls_info_nation_kr);
                    }else{ //ETC,AFR,ASI,EUR, NAM 일경우에 역시
                        anotherNationImageView.setImageResource(R.drawable.img_layer_nationflag_global);
                    }

                    anotherNationTextView.setText(nationNameFromZoneCode(currentNation));
                }
            }

        }else{
            // INVISIBLE rather than GONE keeps the empty cell's space in the row.
            anotherGridListLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds the header showing the square owner's profile.
     * @param mholder
     */
    public void bindLiveforumHeader(final LiveforumInfoRecyclerViewHolder mholder) {
        // Hides the header parts this screen does not use, then fills profile, counters and follow
        // controls from data.
        mholder.getLiveforumInfoLayout().setVisibility(View.GONE);
        // Unfollowing asks for confirmation first, while the follow tap below sends its request at
        // once.
        mholder.getFollowingView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog
                        .getInstance(mContext)
                        .Type(CustomDialog.TYPE.CHECK)
                        .Message(mContext.getResources().getString(R.string.following_off))
                        .positiveBtnName(mContext.getString(R.string.ok))
                        .PositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setFollowingOnOff("N",mholder);
                            }
                        })
                        .negativeBtnName(mContext.getString(R.string.cancel))
                        .show();
            }
        });
        // Resource id 0 clears any background on the image layout.
        mholder.getLiveforumImageLayout().setBackgroundResource(0);
        mholder.getNofollower_textView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFollowingOnOff("Y",mholder);
            }
        });
        //fns카운트 팔로우
        try{
            // Counts above 9999 are shown as the fixed text "+9,999"; smaller ones use US
            // grouping, so 1234 becomes "1,234".
            if (data.followerCnt > 9999) {
                mholder.getMyForumCnt().setText("+9,999");
            } else {
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                String num = nf.format(data.followerCnt);
                mholder.getMyForumCnt().setText(num);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        try{
            // The visit count uses the same cap and format, shown in the follow member text view.
            if (data.visitCnt > 9999) {
                mholder.getFollowMemberText().setText("+9,999");
            } else {
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                String num = nf.format(data.visitCnt);
                mholder.getFollowMemberText().setText(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mholder.getDivider().setVisibility(View.GONE);
        mholder.getProfileDivider().setVisibility(View.VISIBLE);

        mholder.getFollowYnLayout().setVisibility(View.VISIBLE);
        mholder.getLiveDesk().setVisibility(View.GONE);

        try {
            // Follow controls appear only when the device nation equals the gallery's service
            // nation; then followYN picks which of the two is visible, and otherwise both are
            // hidden.
            if(QUtil.safeEqual(mNationCd,data.svcNationCd)){
                if(QUtil.safeEqualYn(data.followYN)){
                    mholder.getFollowingView().setVisibility(View.VISIBLE);
                    mholder.getNofollower_textView().setVisibility(View.GONE);
                }else{
                    mholder.getFollowingView().setVisibility(View.GONE);
                    mholder.getNofollower_textView().setVisibility(View.VISIBLE);
                }
            }else{
                mholder.getNofollower_textView().setVisibility(View.GONE);
                mholder.getFollowingView().setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        mholder.getMakeSquareMuti().setVisibility(View.GONE);
        mholder.getCreatorImageView().setRoundPixel(70);
        // Tapping the creator image or name opens siteUrl in WebPageActivity and closes the info
        // popup; nothing happens when siteUrl is empty.
        mholder.getCreatorImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 홈페이지 이동 ( siteUrl )
                if (QUtil.emptyCheck(data.siteUrl)) {
                    WebPageActivity.openPage(mContext, data.siteUrl, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                    hidePopupWindow();
                }
            }
        });

        // Loads imgUrl with the default profile drawable as placeholder.
        PictureManager.imageDownLoader(data.imgUrl, mholder.getCreatorImageView(), R.drawable.img_profile_118);

        // The name text and its tap handler are set only for a non-null nickname.
        if (data.nickName != null) {
            mholder.getCreatorText().setText(data.nickName);

            mholder.getCreatorText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 홈페이지 이동 ( siteUrl )
                    if(QUtil.emptyCheck(data.siteUrl)) {
                        WebPageActivity.openPage(mContext, data.siteUrl, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                        hidePopupWindow();
                    }

                }
            });

        }
        // S:seller C:Curator
        if (QUtil.safeEqual(data.type, "S")) {
            mholder.getCreatorType().setText(R.string.liveforum_type_seller);
        } else if (QUtil.safeEqual(data.type, "C")) {
            mholder.getCreatorType().setText(R.string.liveforum_type_curator);
        }

        // 스퀘어 소개말
        if (!TextUtils.isEmpty(data.memo)) {
            mholder.getWelcomeText().setText(data.memo);
        } else {
            mholder.getWelcomeText().setText(mContext.getString(R.string.welcome_to_my_square));
        }

        mholder.getEditRoomNameBtn().setVisibility(View.GONE);
        // The share listener reads the gallery from the tag set next, so both must stay on the
        // same view.
        mholder.getLiveforumShare().setOnClickListener(shareTextClick);

        mholder.getLiveforumShare().setTag(data);
        try{ //좋아요 카운트
            // Zero likes show the plain icon and "0"; any other count shows the highlighted icon
            // with US grouping and no cap, unlike the follower and visit counts.
            if (data.galleryRecommendCnt == 0) {
                mholder.getLikeImageView1().setImageResource(R.drawable.livesquare_info_like);
                mholder.getLikeImageView1().setVisibility(View.VISIBLE);
                mholder.getLikeText1().setText("0");
            } else {
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                String num = nf.format(data.galleryRecommendCnt);
                mholder.getLikeText1().setText(num);
                mholder.getLikeImageView1().setImageResource(R.drawable.livesquare_info_like_h);
                mholder.getLikeImageView1().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mholder.getLiveforumMultiJoinMemberBtn().setVisibility(View.GONE);

        // The list size appears in parentheses, e.g. "(5)", and is hidden for an empty list.
        if(this.squareListDatas != null && this.squareListDatas.size() > 0){
            mholder.getSquareListCount().setText("(" + this.squareListDatas.size() +")");
            mholder.getSquareListCount().setVisibility(View.VISIBLE);
        }else{
            mholder.getSquareListCount().setVisibility(View.GONE);
        }
        // The nickname is wrapped in a bold span and passed as the argument of the
        // another_liveforum format string; nickName must be non-null here because length() is
        // called on it.
        SpannableStringBuilder sb = new SpannableStringBuilder(data.nickName);
        StyleSpan b = new StyleSpan(android.graphics.Typeface.BOLD);
        sb.setSpan(b,0,data.nickName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mholder.getMasterAnotherTextView().setText(String.format(mContext.getString(R.string.another_liveforum),sb));

        mholder.getVideoTypeBanner().setVisibility(View.GONE);
    }

    /**
     * A URL accepted by QUtil.emptyCheck loads with the profile placeholder; otherwise nothing is
     * downloaded and the square default image is shown.
     */
    public void setProfileImageView(ImageView profileImageView, String strProfileImageSrc) {
        if (QUtil.emptyCheck(strProfileImageSrc)) {
            PictureManager.imageDownLoader(strProfileImageSrc, profileImageView, R.drawable.img_profile_118);
        } else {
            PictureManager.imageDownLoader(null, profileImageView, R.drawable.img_livesquare_default210120);
        }
    }

    /**
     * Returns the localized region name for a zone code, falling back to "earth".
     */
    public String nationNameFromZoneCode(String zoneCd) {
        // Matching is exact and case-sensitive, so "jp" or an unlisted code like "SEA" falls
        // through to the earth string, as does a code QUtil.emptyCheck rejects.
        if (QUtil.emptyCheck(zoneCd)) {
            if (zoneCd.equals("AFR"))
                return mContext.getResources().getString(R.string.africa);
            if (zoneCd.equals("ASI"))
                return mContext.getResources().getString(R.string.asia);
            if (zoneCd.equals("CN"))
                return mContext.getResources().getString(R.string.china);
            if (zoneCd.equals("ETC"))
                return mContext.getResources().getString(R.string.earth);
            if (zoneCd.equals("EUR"))
                return mContext.getResources().getString(R.string.europe);
            if (zoneCd.equals("HK"))
                return mContext.getResources().getString(R.string.hongkong);
            if (zoneCd.equals("ID"))
                return mContext.getResources().getString(R.string.indonesia);
            if (zoneCd.equals("JP"))
                return mContext.getResources().getString(R.string.japan);
            if (zoneCd.equals("KR"))
                return mContext.getResources().getString(R.string.korea);
            if (zoneCd.equals("MY"))
                return mContext.getResources().getString(R.string.malaysia);
            if (zoneCd.equals("NAM"))
                return mContext.getResources().getString(R.string.north_america);
            if (zoneCd.equals("SAM"))
                return mContext.getResources().getString(R.string.south_america);
            if (zoneCd.equals("SG"))
                return mContext.getResources().getString(R.string.singapore);
        }
        return mContext.getResources().getString(R.string.earth);
    }

    /**
     * #label 라이브 프로필(이미지) 새로고침
     * (strProfileImageUrl) profile image 저장문자열과 비교 및 process
     */
    private void setShopProfileImageView(ImageView profileImageView, String strProfileImageSrc) {
        // Downloads only when the URL differs from the one drawn last, so rebinding with the same
        // image skips the reload; an empty cached value always downloads.
        if (QUtil.emptyCheck(strProfileImageUrl)) {
            if (!QUtil.safeEqual(strProfileImageUrl, strProfileImageSrc)) {
                strProfileImageUrl = strProfileImageSrc;
                PictureManager.imageDownLoaderLiveforum(strProfileImageSrc, profileImageView, R.drawable.img_lsprofile_d110);
            }
        } else {
            strProfileImageUrl = strProfileImageSrc;
            PictureManager.imageDownLoaderLiveforum(strProfileImageSrc, profileImageView, R.drawable.img_lsprofile_d110);
        }
    }

    /**
     * #label 라이브 스퀘어 상단프로필 이미지 비교 문자열 재실행
     * (strProfileImageUrl)문자열을 null로 초기화하도록 (profile image)
     */
    public void redrawProfileImage() {
        // Clearing the cache makes the next setShopProfileImageView call download even an
        // unchanged URL.
        strProfileImageUrl = null;
    }

    /**
     * Expects a ConnectInfo tag on the clicked view; a missing or different tag throws and the
     * catch ignores the tap.
     */
    View.OnClickListener roomNameTextViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                ConnectInfo data = (ConnectInfo) v.getTag();
                if (QUtil.emptyCheck(data.siteUrl)) {
                    WebPageActivity.openPage(mContext, data.siteUrl, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                    hidePopupWindow();

                }
            }catch (Exception e){

            }

        }
    };

    View.OnClickListener shareTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The tag is the GalleyInfo stored by bindLiveforumHeader.
                GalleyInfo galleyInfo  = (GalleyInfo)v.getTag();

                // Resets the message list's static long-click flag before the chooser opens.
                MessageListAdapter.sIsLongClicked = false;

                List<Intent> targets = new ArrayList<>();
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // Builds one explicit intent per app that accepts plain text, each carrying
                // siteUrl as the text.
                List<ResolveInfo> resInfo = mContext.getPackageManager().queryIntentActivities(i, 0);

                for (ResolveInfo resolveInfo : resInfo) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    Intent targetIntent = new Intent(android.content.Intent.ACTION_SEND);
                    targetIntent.setType("text/plain");
                    targetIntent.putExtra(Intent.EXTRA_TEXT, galleyInfo.siteUrl);
                    targetIntent.setPackage(packageName);
                    // The share target from package "net.sytador.qpost" goes to the front of the
                    // list, and the others keep the order the package manager returned them in.
                    if (!TextUtils.isEmpty(packageName) && packageName.equals("net.sytador.qpost")) {
                        targets.add(0, targetIntent);
                    } else {
                        targets.add(targetIntent);
                    }
                }

                // The last target becomes the chooser's main intent and the rest go in
                // EXTRA_INITIAL_INTENTS, so the own-package entry at index 0 stays first among
                // them. When no app matches, remove(-1) throws and the catch ends the tap with no
                // chooser.
                StartActivityManager.getInstance(mContext)
                        .intent(
                                Intent.createChooser(
                                        targets.remove(targets.size() - 1),
                            mContext.getResources().getString(R.string.share))
                ).putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        (Serializable) targets.toArray(new Parcelable[]{})
                ).start();
            } catch (Exception e){

            }

        }
    };

    /**
     * Scales by display density and truncates: 3 dp at density 1.5 gives 4.5, returned as 4.
     */
    private int dpToPixel(int dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Sends the follow change ("Y" follow, "N" unfollow) for data.custNo and, when the server
     * answers SuccessYN "Y", swaps the two follow views; an empty customer number sends nothing
     * and any other answer leaves the views as they are. Only the views change: data.followYN
     * keeps its value, and the header reads it on each bind.
     */
    private void setFollowingOnOff(final String followYn, final LiveforumInfoRecyclerViewHolder mholder) {
        // 문자열 있으면 서버에 팔로윙 On/Off 요청
        if (!TextUtils.isEmpty(data.custNo)) {
            VeldarenAPI.requestToServerSetMyFollow(data.custNo, followYn, "", "", new APIListener<APIModel>() {
                @Override
                protected APIModel inBackground(APIModel response) {
                    return response;
                }

                @Override
                protected void onPostExcute(APIModel response) {
                    // 성공 : SuccessYN 결과가 Y 일 경우 followYN 결과 On/Off에 따른 처리
                    if (QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                        //팔로우 on
                        if (QUtil.safeEqualYn(followYn)){
                            mholder.getNofollower_textView().setVisibility(View.GONE);
                            mholder.getFollowingView().setVisibility(View.VISIBLE);
                        }else{
                            mholder.getNofollower_textView().setVisibility(View.VISIBLE);
                            mholder.getFollowingView().setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Closes the shared info popup for this context; the site-opening taps call it right after
     * starting the page.
     */
    public void hidePopupWindow() {
        LiveForumInfoPopup.getInstance(mContext).hidePopupWindow();
    }
}
