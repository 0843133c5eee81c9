/*
 * Binds each grid cell of a live square list from the default RoomInfo of a SquareInfo item,
 * choosing badges, labels, background, thumbnail and live/preview/video overlays from the room's
 * Y/N and code fields. onBindHolder hands each row to bindGridChildView, which first resets shared
 * views to defaults and then branches on room data. The row's RoomInfo is stored as a view tag so
 * that click handling elsewhere can recover it. When the adapter is hosted by LiveTalkActivity, a
 * long press opens a leave menu that disconnects the chat, clears its local rows and reloads that
 * activity's list. The nested holder looks up each child view once, caches it, and registers the
 * adapter as click listener on four of them.
 */
package net.sytador.qpost.message.ui.square;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.SquareInfo;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;

/**
 * Adapter over SquareInfo items rendered as grid cells; the layout resource comes from the
 * constructor and is inflated by the base class through getView.
 */
public class SquareLinkGridAdapter extends RecyclerAdapter<SquareLinkGridAdapter.SquareGridHolder, SquareInfo> {
    private Context mContext;
    /**
     * Device nation code, read once at construction; later changes are not seen until a new
     * adapter is built. Rows compare it with "US" to decide the nation layout and zone text.
     */
    private String mNationCd;
    /**
     * Set once from the host type; gates the long-press leave menu, whose success path reloads
     * LiveTalkActivity's list.
     */
    private boolean isLivetalk = false;

    public SquareLinkGridAdapter(Context context, int layoutID) {
        super(context, layoutID);
        mContext = context;
        mNationCd = DeviceInfo.getNationCode();
        if (mContext instanceof LiveTalkActivity) {
            isLivetalk = true;
        } else {
            isLivetalk = false;
        }

    }

    @Override
    public void onBindHolder(SquareGridHolder holder, int position) {
        // Any exception thrown while binding, such as a null item or a null unread count, is
        // printed and swallowed, so the row stays as far as it was bound. Because holders are
        // recycled, views not yet reached keep whatever the previous row set.
        try {
            RoomInfo roomInfo = getItem(position).getDefaultRoomInfo();
            bindGridChildView(holder, roomInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every view the cell shows for one room. Views that some branches leave untouched keep
     * their earlier state, so the resets at the top and the explicit GONE calls in each branch
     * matter when a holder is reused for another room.
     */
    private void bindGridChildView(SquareGridHolder holder, final RoomInfo roomData) {

        RelativeLayout gridlistLayout = holder.getGridGridlistLayout();
        ImageView newBadge = holder.getGridnewBadge();
        TextView nameTextView = holder.getGridnameTextView();

        TextView stateTextView = holder.getGridstateTextView();
        TextView onoff = holder.getGridonOff();
        ImageView liveforumBazaarIcon = holder.getGridliveforumBazaarIcon();
        TextView liveforumNationText = holder.getGridliveforumNationText();

        TextView livetalkTextView = holder.getLivetalkTypeTextview();
        TextView qpayTextView = holder.getqpayTextView();
        LinearLayout liveforumMainLyaout = holder.getGridliveforumMainLyaout();
        RelativeLayout buttonLayout = holder.getGridbuttonLayout();

        RelativeLayout liveforumVideotypeLayout = holder.getGridliveforumVideotypeLayout();
        ImageView profileImage = holder.getGridprofileImage();
        ImageView squareVideoStatus = holder.getGridsquareVideoStatus();
        TextView joinerCount = holder.getGridjoinerCount();
        TextView playTime = holder.getGridplayTime();
        ImageView play_imgview = holder.getGridplay_ImageView();

        TextView liveCasting = holder.getGridliveCasting();
        ImageButton liver = holder.getGridlivecastImageButton();

        RelativeLayout squareTabIconLayout = holder.getGridsquareTabIconLayout();
        RelativeLayout followTabIconLayout = holder.getGridfollowTabIconLayout();

        RelativeLayout liveforumNationLayout = holder.getGridliveforumNationLayout();
        Button inquiryBtn = holder.getGridinquiryButton();


        // Defaults applied on every bind, before any branch, so a recycled holder does not carry
        // over the button, inquiry or tab icon visibility of another room.
        inquiryBtn.setVisibility(View.GONE);
        liveforumMainLyaout.setVisibility(View.VISIBLE);

        stateTextView.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.GONE);
        squareTabIconLayout.setVisibility(View.GONE);
        followTabIconLayout.setVisibility(View.GONE);


        // A null room makes the cell INVISIBLE rather than GONE, so it still takes its grid space
        // and neighbouring cells keep their positions.
        if (roomData != null) {
            FollowingVideoInfo followingVideoInfo = roomData.getFollowingVideoInfo();

            // The RoomInfo tag is how the adapter's click listener, set on this layout by the
            // holder getter, can tell which room was tapped.
            liveforumMainLyaout.setTag(roomData);
            gridlistLayout.setVisibility(View.VISIBLE);

            // The long-press leave menu is only wired inside LiveTalkActivity. Elsewhere no
            // listener is set here, but a listener set by an earlier bind in that host would
            // persist on the recycled view. Returning false leaves the long press unconsumed.
            if (isLivetalk) {
                liveforumMainLyaout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemLongClickMethod(roomData);
                        return false;
                    }
                });

                profileImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemLongClickMethod(roomData);
                        return false;
                    }
                });
            }

            // The nation area shows if any one of four conditions holds: bazaar room, US device,
            // inquiry-type square, or QPay in use. For example, a plain room on a device whose
            // code is "KR" hides it.
            if (QUtil.safeEqualYn(roomData.getLiveBazaarYn()) ||
                    QUtil.safeEqual(mNationCd, "US") ||
                    QUtil.safeEqual(roomData.getLivesquareType(), RoomBuilder.SQUARE_TYPE.INQUIRY.getValue()) ||
                    QUtil.safeEqualYn(roomData.getQpayUseYn())) {
                liveforumNationLayout.setVisibility(View.VISIBLE);
            } else {
                liveforumNationLayout.setVisibility(View.GONE);
            }

            nameTextView.setText(roomData.getRoom_name());

            // Falls back to the stock welcome string only when the room's own welcome message is
            // null or empty.
            if (!TextUtils.isEmpty(roomData.getWelcomeMsg())) {
                stateTextView.setText(roomData.getWelcomeMsg());
            } else { //새로운 광장, 기존광장 welcome_msg 문구가 없는 경우 (두문구 다 없는 경우)
                stateTextView.setText(mContext.getString(R.string.welcome_to_my_square));
            }

            nameTextView.setTextColor(Color.parseColor("#414141"));
            onoff.setVisibility(View.GONE);

            // The badge hides only for the exact string "0"; any other value, such as "3" or "00",
            // shows it. A null value throws here and is caught in onBindHolder.
            String notReadCount = roomData.getNot_read_cnt_max_limit();
            if (notReadCount.equals("0")) {
                newBadge.setVisibility(View.GONE);
            } else {
                newBadge.setVisibility(View.VISIBLE);
            }

            if (QUtil.safeEqualYn(roomData.getQpayUseYn())) {
                qpayTextView.setVisibility(View.VISIBLE);
            } else {
                qpayTextView.setVisibility(View.GONE);
            }

            // Inquiry squares show the live-talk label and never the bazaar icon, whatever the
            // bazaar flag says. Other squares show the icon only for a bazaar value of "Y".
            if (QUtil.safeEqual(roomData.getLivesquareType(), RoomBuilder.SQUARE_TYPE.INQUIRY.getValue())) {
                livetalkTextView.setVisibility(View.VISIBLE);
                liveforumBazaarIcon.setVisibility(View.GONE);
            } else {
                livetalkTextView.setVisibility(View.GONE);
                if (QUtil.safeEqual(roomData.getLiveBazaarYn(), "Y"))
                    liveforumBazaarIcon.setVisibility(View.VISIBLE);
                else
                    liveforumBazaarIcon.setVisibility(View.GONE);
            }

            // Zone text appears only on US devices, and only when QUtil.emptyCheck accepts the
            // zone code. The code is passed through getZoneCdChange first, so "NAM" is shown as
            // "NA".
            if (!QUtil.safeEqual(mNationCd, "US")) {
                liveforumNationText.setVisibility(View.GONE);
            } else {
                if (QUtil.emptyCheck(roomData.getZoneCd())) {
                    liveforumNationText.setVisibility(View.VISIBLE);
                    liveforumNationText.setText(getZoneCdChange(roomData.getZoneCd()));
                } else {
                    liveforumNationText.setVisibility(View.GONE);
                }
            }


            // Picks one of six backgrounds. The first choice is between the charity set (the
            // user's own room) and the plain set. Within a set, the code checks for a live
            // broadcast first, which needs on-air "Y" plus a non-empty live number. Next it checks
            // for on-air "W" (preview), then falls back to the default. For example, own room,
            // on-air "Y" and an empty live number gives the charity default, not the live one.
            if (QUtil.safeEqualYn(roomData.getMyRoomYn())) {
                if (QUtil.safeEqualYn(roomData.getOnairYn()) && !TextUtils.isEmpty(roomData.getFollowingVideoInfo().getOnair_live_No())) {
                    gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery_live_charity);   //생방송 중
                } else if (QUtil.safeEqual(roomData.getOnairYn(), "W")) {
                    gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery_preview_charity);
                } else {
                    gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery_charity);
                }
            } else {
                if (QUtil.safeEqualYn(roomData.getOnairYn()) && !TextUtils.isEmpty(roomData.getFollowingVideoInfo().getOnair_live_No())) {
                    gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery_live);   //생방송 중
                } else if (QUtil.safeEqual(roomData.getOnairYn(), "W")) {
                    gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery_preview);
                } else {
                    gridlistLayout.setBackgroundResource(R.drawable.bg_sq_gallery);
                }
            }

            // The broadcast button shows only when the user is the square owner and the square's
            // broadcast switch is "Y". Tapping it opens the start-on-air page for this room
            // number.
            if (!TextUtils.isEmpty(roomData.getLiveSquareOwnerYn()) && QUtil.safeEqualYn(roomData.getLiveSquareOwnerYn())) { //광장주 방송하기 설정
                if (!TextUtils.isEmpty(roomData.getLiveSquareOnOff()) && QUtil.safeEqual(roomData.getLiveSquareOnOff(), "Y")) {
                    liver.setVisibility(View.VISIBLE);
                    liver.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            startOnair(roomData.getRoom_no());
                        }
                    });

                } else {
                    liver.setVisibility(View.GONE);
                }
            } else {
                liver.setVisibility(View.GONE);
            }

            // Tagged like the main layout, because the holder also registers the adapter as click
            // listener on this image.
            profileImage.setTag(roomData);

            // The video overlay branch is taken for live ("Y") or preview ("W") rooms, or for any
            // room whose following video has a banner thumbnail. The thumbnail then comes from
            // that banner with the video placeholder, not from the room photo.
            if (QUtil.safeEqual(roomData.getOnairYn(), "Y") || QUtil.safeEqual(roomData.getOnairYn(), "W") ||
                    (followingVideoInfo != null && !TextUtils.isEmpty(followingVideoInfo.getBannerThumbnailImagePath()))) {
                squareTabIconLayout.setVisibility(View.VISIBLE);
                liveforumVideotypeLayout.setVisibility(View.VISIBLE);
                setProfile(followingVideoInfo.getBannerThumbnailImagePath(), profileImage, true);

                // Splits the overlay into an on-air state (any non-empty value except "N") and
                // plain video (empty or "N"). Within the on-air state, "Y" is live, "W" is
                // preview, and any other value hides the overlay details.
                if (!TextUtils.isEmpty(roomData.getOnairYn()) && !QUtil.safeEqual(roomData.getOnairYn(), "N")) { //생방송/예약 인경우
                    if (QUtil.safeEqualYn(roomData.getOnairYn())) { //생방송
                        squareVideoStatus.setBackgroundResource(R.drawable.bg_list_gallery_livesq_red);
                        squareVideoStatus.setVisibility(View.VISIBLE);
                        play_imgview.setBackgroundResource(R.drawable.btn_ls_cast_play40);
                        play_imgview.setVisibility(View.VISIBLE);
                        playTime.setVisibility(View.GONE);

                        // The joiner count is only written and shown when the member count is
                        // non-empty. Otherwise its visibility is left as it was.
                        if (!TextUtils.isEmpty(followingVideoInfo.getOnairMemberCnt())) {
                            joinerCount.setVisibility(View.VISIBLE); //접속자수
                            joinerCount.setText(followingVideoInfo.getOnairMemberCnt());
                        }
                        if (!TextUtils.isEmpty(followingVideoInfo.getOnairTitle())) {
                            liveCasting.setText(followingVideoInfo.getOnairTitle());
                            liveCasting.setVisibility(View.VISIBLE);
                        } else {
                            liveCasting.setVisibility(View.GONE);
                        }
                    } else if (QUtil.safeEqual(roomData.getOnairYn(), "W")) { //예약인경우
                        joinerCount.setVisibility(View.GONE);

                        // The UTC start time is converted to a local string and parsed with the
                        // 15-digit pattern: two-digit year, month, day, hour, minute, second, then
                        // milliseconds. The result is re-formatted with the preview format, and
                        // the "start" string is appended.
                        if (!TextUtils.isEmpty(followingVideoInfo.getOnairStartDtUtc())) {
                            // A new SimpleDateFormat is built per bind, so no formatter instance
                            // is shared between rows.
                            SimpleDateFormat sdFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
                            Date tempDate = null;
                            try {
                                tempDate = sdFormat.parse(QDateUtil.convertUtcTolocalString(followingVideoInfo.getOnairStartDtUtc()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String str = QDateUtil.getPreviewFomat(mContext, false).format(tempDate) + mContext.getResources().getString(R.string.start);
                            liveCasting.setText(str);
                            liveCasting.setVisibility(View.VISIBLE);
                        } else {
                            liveCasting.setVisibility(View.GONE);
                        }

                        // The play time is stored in seconds and shown as minutes:seconds with
                        // two-digit padding and no hour field. For example, 125 gives "02:05", and
                        // 3725 gives "62:05".
                        if (!TextUtils.isEmpty(followingVideoInfo.getPlayTime()) && !QUtil.safeEqual(followingVideoInfo.getPlayTime(), "0")) {
                            playTime.setVisibility(View.VISIBLE);
                            long time = Long.valueOf(followingVideoInfo.getPlayTime());
                            String timePlay = String.format("%02d:%02d",
                                    TimeUnit.SECONDS.toMinutes(time),
                                    TimeUnit.SECONDS.toSeconds(time) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time))
                            );
                            // A value like "00" passes the string check but parses to 0. The view
                            // is then made visible, but its text is not updated.
                            if (time != 0) {
                                playTime.setText(timePlay);
                            }
                        } else {
                            playTime.setVisibility(View.GONE);
                        }

                        // Preview rooms always show the centre icon. It is a play button for video
                        // content, otherwise a photo-preview icon.
                        if (followingVideoInfo.getVideoYn()) {
                            play_imgview.setVisibility(View.VISIBLE);
                            play_imgview.setBackgroundResource(R.drawable.btn_ls_cast_play40);
                        } else {
                            play_imgview.setVisibility(View.VISIBLE);
                            play_imgview.setBackgroundResource(R.drawable.icon_ls_preview_photo40);
                        }

                        squareVideoStatus.setVisibility(View.VISIBLE);
                        squareVideoStatus.setBackgroundResource(R.drawable.bg_list_gallery_preview);

                    } else {
                        // An on-air value other than "Y", "W" or "N" hides all overlay details,
                        // but leaves the play icon and tab icon as set.
                        joinerCount.setVisibility(View.GONE);
                        playTime.setVisibility(View.GONE);
                        liveCasting.setVisibility(View.GONE);
                        squareVideoStatus.setVisibility(View.GONE);
                    }
                } else { //영상인 경우
                    // Plain video with a banner. The duration is shown when present and not "0",
                    // using the same minutes:seconds formatting as the preview branch. The play
                    // icon hides when the content is not a video.
                    if (followingVideoInfo.getVideoYn()) {
                        if (!TextUtils.isEmpty(followingVideoInfo.getPlayTime()) && !QUtil.safeEqual(followingVideoInfo.getPlayTime(), "0")) {
                            playTime.setVisibility(View.VISIBLE);
                            long time = Long.valueOf(followingVideoInfo.getPlayTime());
                            String timePlay = String.format("%02d:%02d",
                                    TimeUnit.SECONDS.toMinutes(time),
                                    TimeUnit.SECONDS.toSeconds(time) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time))
                            );
                            playTime.setText(timePlay);
                        } else {
                            playTime.setVisibility(View.GONE);
                        }
                        play_imgview.setBackgroundResource(R.drawable.btn_ls_cast_play40);
                        play_imgview.setVisibility(View.VISIBLE);
                    } else {
                        play_imgview.setVisibility(View.GONE);
                    }

                    liveCasting.setVisibility(View.GONE);
                    joinerCount.setVisibility(View.GONE);
                    squareVideoStatus.setVisibility(View.GONE);
                    // The video area carries the RoomInfo tag only in this plain-video case.
                    liveforumVideotypeLayout.setTag(roomData);

                }
            } else {
                // Without live, preview or banner content, the cell shows the room's own thumbnail
                // with the larger non-video placeholder, and hides the status badge and tab icon.
                squareTabIconLayout.setVisibility(View.GONE);
                profileImage.setVisibility(View.VISIBLE);
                squareVideoStatus.setVisibility(View.GONE);
                setProfile(roomData.getThumbnail_photo_path(), profileImage, false);
            }

        } else {
            gridlistLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows a one-item menu titled with the room name. Choosing "leave" asks ChatRoomManager to
     * disconnect this live chat, and the outcome arrives later through the ChatResultListener
     * callback.
     */
    private void onItemLongClickMethod(final RoomInfo roomData) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(roomData.getRoom_name());

        final CharSequence[] items = {mContext.getString(R.string.leave)};
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChatRoomManager.disconnectLiveChat(mContext, roomData, new ChatRoomManager.ChatResultListener() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (isSuccess) {
                            // On success, the room's stored messages are cleared first. Then, in
                            // LiveTalkActivity, the room is removed from the activity's list data
                            // and the list is requested again from offset 0.
                            ChattingTable.clearChatRoom(roomData.getRoom_no());
                            if (mContext instanceof LiveTalkActivity) {
                                ((LiveTalkActivity) mContext).getLivetalkListData().remove(roomData);
                                ((LiveTalkActivity) mContext).getLiveTalkList(0, false);
                            }
                        } else {
                            String dialogMessage = mContext.getString(R.string.livechat_leave_fail);
                            // On failure, a non-cancelable alert is shown with no action on
                            // confirm; the list is left unchanged.
                            CustomDialog.getInstance(mContext).Type(CustomDialog.TYPE.ALERT).Message(dialogMessage).PositiveClick(null).Cancelable(false).show();
                        }
                    }
                });
                // This dialog is the DialogInterface parameter, not the builder, so the menu
                // closes right away without waiting for the disconnect result.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads the thumbnail through PictureManager. Video cells use the 210120 placeholder and plain
     * room cells the 310196 one.
     */
    private void setProfile(String thumnailPath, ImageView profileImageView, boolean isVideo) {

        if (isVideo) {
            PictureManager.imageDownLoaderLiveforum(thumnailPath, profileImageView, R.drawable.img_livesquare_default210120);
        } else {
            PictureManager.imageDownLoaderLiveforum(thumnailPath, profileImageView, R.drawable.img_livesquare_default310196);

        }
    }

    /**
     * Turns a zone code into the short label shown on US devices. For example, "NAM" becomes "NA",
     * "ETC" becomes "ALL", "EUR" becomes "EU", and any code not listed, including null, is
     * returned unchanged.
     */
    private String getZoneCdChange(String NationCd) {
        String localNationCd = "";
        if (QUtil.safeEqual(NationCd, "NAM")) {
            localNationCd = "NA";
        } else if (QUtil.safeEqual(NationCd, "ETC")) {
            localNationCd = "ALL";
        } else if (QUtil.safeEqual(NationCd, "ASI")) {
            localNationCd = "AS";
        } else if (QUtil.safeEqual(NationCd, "US")) {
            localNationCd = "EU";
        } else if (QUtil.safeEqual(NationCd, "SAM")) {
            localNationCd = "SA";
        } else if (QUtil.safeEqual(NationCd, "EUR")) {
            localNationCd = "EU";
        } else if (QUtil.safeEqual(NationCd, "AFR")) {
            localNationCd = "AF";
        } else {
            localNationCd = NationCd;
        }
        return localNationCd;
    }


    /**
     * Looks up the nation list entry for a code by fixed position: "JP" is index 0 through "ETC"
     * at index 12, and unknown codes also use index 12. When QUtil.emptyCheck rejects the code,
     * the literal 12 is returned instead of a list entry.
     */
    private int getCheckNationFromZoneCd(String cd) {
        return (QUtil.emptyCheck(cd)) ? (
                cd.equals("JP") ? LiveForumNationSettingActivity.nation.get(0) :
                        cd.equals("SG") ? LiveForumNationSettingActivity.nation.get(1) :
                                cd.equals("ID") ? LiveForumNationSettingActivity.nation.get(2) :
                                        cd.equals("MY") ? LiveForumNationSettingActivity.nation.get(3) :
                                                cd.equals("CN") ? LiveForumNationSettingActivity.nation.get(4) :
                                                        cd.equals("HK") ? LiveForumNationSettingActivity.nation.get(5) :
                                                                cd.equals("KR") ? LiveForumNationSettingActivity.nation.get(6) :
                                                                        cd.equals("ASI") ? LiveForumNationSettingActivity.nation.get(7) :
                                                                                cd.equals("EUR") ? LiveForumNationSettingActivity.nation.get(8) :
                                                                                        cd.equals("NAM") ? LiveForumNationSettingActivity.nation.get(9) :
                                                                                                cd.equals("SAM") ? LiveForumNationSettingActivity.nation.get(10) :
                                                                                                        cd.equals("AFR") ? LiveForumNationSettingActivity.nation.get(11) :
                                                                                                                cd.equals("ETC") ? LiveForumNationSettingActivity.nation.get(12) :
                                                                                                                        LiveForumNationSettingActivity.nation.get(12)
        ) : 12;
    }

    /**
     * Opens the square's start-broadcast page in WebPageActivity. An encoding or launch exception
     * is printed and nothing opens.
     */
    private void startOnair(String room_no) {
        try {
            // The room number is URL-encoded as UTF-8 before joining the scheme and method, so
            // special characters cannot split the query. startOnair=Y is appended as a second
            // parameter.
            String url = VeldarenScheme.VeldarenSchema + VeldarenScheme.SCHEME_METHOD_SQUARE + "?room_no=" + StringUtil.encodeLowercase(room_no, "utf-8") + "&startOnair=Y";
            WebPageActivity.openPage(mContext, url, "2", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SquareGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = getView(parent, viewType);
        return new SquareGridHolder(v, viewType);
    }

    /**
     * Holds one cell's root view and caches each child on first request, so repeated binds of the
     * same holder call findViewById at most once per view.
     */
    public class SquareGridHolder extends RecyclerHolder {
        View base = null;
        RelativeLayout grid_gridlistLayout = null;

        ImageView grid_newBadge = null;
        LinearLayout grid_liveforumMainLyaout = null;
        TextView grid_nameTextView = null;
        TextView grid_stateTextView = null;

        RelativeLayout grid_buttonLayout = null;
        TextView grid_livebutton = null;
        ImageView grid_liveforumArrow = null;
        ImageView grid_galleryNewBadge = null;

        ImageView grid_eventBadge = null;
        TextView grid_liveforumMemberCnt = null;
        RelativeLayout grid_liveforumNationLayout = null;
        TextView grid_liveforumNationText = null;

        TextView livetalkTextView = null;
        TextView qpayTextView = null;
        ImageView grid_liveforumBazaarIcon = null;
        Button grid_inquiryBtn = null;

        LinearLayout mainGridLayout = null;
        TextView grid_galleryItemCnt = null;
        ImageView grid_play_imgview = null;
        ImageButton grid_livecastBtn = null;
        TextView grid_onoff = null;

        ImageView grid_profileImage = null;
        RelativeLayout grid_liveforumVideotypeLayout = null;
        ImageView grid_squareVideoStatus = null;
        TextView grid_joinerCount = null;
        TextView grid_liveCasting = null;
        TextView grid_playTime = null;

        RelativeLayout grid_squareTabIconLayout = null;
        RelativeLayout grid_followTabIconLayout = null;

        public SquareGridHolder(View itemView, int viewType) {
            super(itemView, viewType);
            // All getters search from this root; it must be set before any getter runs, which the
            // constructor ensures.
            base = itemView;
        }

        /**
         * Lazy lookup pattern shared by every getter: search once, cache the result in the field,
         * and return the cached view afterwards.
         */
        public RelativeLayout getGridGridlistLayout() {
            if (grid_gridlistLayout == null) {
                grid_gridlistLayout = (RelativeLayout) base.findViewById(R.id.grid_gridlist_layout);
            }
            return grid_gridlistLayout;
        }

        public LinearLayout getGridliveforumMainLyaout() {
            if (grid_liveforumMainLyaout == null) {
                grid_liveforumMainLyaout = (LinearLayout) base.findViewById(R.id.grid_liveforum_main_layout);
                // The adapter is registered as click listener only on first lookup, so rebinding
                // never stacks or replaces it. Room identity comes from the tag set during
                // binding.
                grid_liveforumMainLyaout.setOnClickListener(SquareLinkGridAdapter.this);
            }
            return grid_liveforumMainLyaout;
        }

        public ImageView getGridnewBadge() {
            if (grid_newBadge == null) {
                grid_newBadge = (ImageView) base.findViewById(R.id.grid_newbadge);
            }
            return grid_newBadge;
        }

        public TextView getGridnameTextView() {
            if (grid_nameTextView == null) {
                grid_nameTextView = (TextView) base.findViewById(R.id.grid_liveforum_text_name);
            }
            return grid_nameTextView;
        }

        public TextView getGridstateTextView() {
            if (grid_stateTextView == null) {
                grid_stateTextView = (TextView) base.findViewById(R.id.grid_fellowshop_text_state);
            }
            return grid_stateTextView;
        }

        public RelativeLayout getGridbuttonLayout() {
            if (grid_buttonLayout == null) {
                grid_buttonLayout = (RelativeLayout) base.findViewById(R.id.grid_button_layout);
                // Same one-time click registration as the main layout. The binder hides this
                // layout, but the listener stays attached.
                grid_buttonLayout.setOnClickListener(SquareLinkGridAdapter.this);
            }
            return grid_buttonLayout;
        }


        public TextView getGridlivebutton() {
            if (grid_livebutton == null) {
                grid_livebutton = (TextView) base.findViewById(R.id.grid_live_button);
            }
            return grid_livebutton;
        }

        public ImageView getGridliveforumArrow() {
            if (grid_liveforumArrow == null) {
                grid_liveforumArrow = (ImageView) base.findViewById(R.id.grid_live_forum_arrow);
            }
            return grid_liveforumArrow;
        }

        public ImageView getGridgalleryNewBadge() {
            if (grid_galleryNewBadge == null) {
                grid_galleryNewBadge = (ImageView) base.findViewById(R.id.grid_gallery_newbadge);
            }
            return grid_galleryNewBadge;
        }

        public ImageView getGrideventBadge() {
            if (grid_eventBadge == null) {
                grid_eventBadge = (ImageView) base.findViewById(R.id.grid_event_badge);
            }
            return grid_eventBadge;
        }

        public RelativeLayout getGridliveforumNationLayout() {
            if (grid_liveforumNationLayout == null) {
                grid_liveforumNationLayout = (RelativeLayout) base.findViewById(R.id.grid_live_forum_nation_layout);
            }
            return grid_liveforumNationLayout;
        }

        public TextView getGridliveforumMemberCnt() {
            if (grid_liveforumMemberCnt == null) {
                grid_liveforumMemberCnt = (TextView) base.findViewById(R.id.grid_following_member_cnt);
            }
            return grid_liveforumMemberCnt;
        }

        public TextView getGridliveforumNationText() {
            if (grid_liveforumNationText == null) {
                grid_liveforumNationText = (TextView) base.findViewById(R.id.grid_live_forum_nation_text);
            }
            return grid_liveforumNationText;
        }

        public TextView getLivetalkTypeTextview() {
            if (livetalkTextView == null) {
                livetalkTextView = (TextView) base.findViewById(R.id.livetalk_textview);
            }
            return livetalkTextView;
        }

        public TextView getqpayTextView() {
            if (qpayTextView == null) {
                qpayTextView = (TextView) base.findViewById(R.id.qpay_textview);
            }
            return qpayTextView;
        }

        public ImageView getGridliveforumBazaarIcon() {
            if (grid_liveforumBazaarIcon == null) {
                grid_liveforumBazaarIcon = (ImageView) base.findViewById(R.id.grid_live_bazaar_icon);
            }
            return grid_liveforumBazaarIcon;
        }

        public Button getGridinquiryButton() {
            if (grid_inquiryBtn == null) {
                grid_inquiryBtn = (Button) base.findViewById(R.id.grid_inquiry_button);
                // One-time click registration. The binder always hides this button, so clicks only
                // reach the adapter if other code shows it.
                grid_inquiryBtn.setOnClickListener(SquareLinkGridAdapter.this);
            }
            return grid_inquiryBtn;
        }

        public TextView getGridGalleryItemCnt() {
            if (grid_galleryItemCnt == null) {
                grid_galleryItemCnt = (TextView) base.findViewById(R.id.grid_following_item_cnt);
            }
            return grid_galleryItemCnt;
        }

        public RelativeLayout getGridliveforumVideotypeLayout() {
            if (grid_liveforumVideotypeLayout == null) {
                grid_liveforumVideotypeLayout = (RelativeLayout) base.findViewById(R.id.grid_liveforum_videotype_layout);
            }
            return grid_liveforumVideotypeLayout;
        }


        public ImageView getGridplay_ImageView() {
            if (grid_play_imgview == null) {
                grid_play_imgview = (ImageView) base.findViewById(R.id.grid_play_imgview);
            }
            return grid_play_imgview;
        }


        public TextView getGridonOff() {
            if (grid_onoff == null) {
                grid_onoff = (TextView) base.findViewById(R.id.grid_onoff);
            }
            return grid_onoff;
        }

        public ImageView getGridprofileImage() {
            if (grid_profileImage == null) {
                grid_profileImage = (ImageView) base.findViewById(R.id.grid_liveforum_video_image_profile);
                // One-time click registration. The binder tags this image with the RoomInfo, so
                // the shared listener can tell which room's image was tapped.
                grid_profileImage.setOnClickListener(SquareLinkGridAdapter.this);
            }
            return grid_profileImage;
        }

        public ImageView getGridsquareVideoStatus() {
            if (grid_squareVideoStatus == null) {
                grid_squareVideoStatus = (ImageView) base.findViewById(R.id.grid_square_video_status);
            }
            return grid_squareVideoStatus;
        }

        public TextView getGridjoinerCount() {
            if (grid_joinerCount == null) {
                grid_joinerCount = (TextView) base.findViewById(R.id.grid_joiner_count);
            }
            return grid_joinerCount;
        }

        public TextView getGridplayTime() {
            if (grid_playTime == null) {
                grid_playTime = (TextView) base.findViewById(R.id.grid_play_time);
            }
            return grid_playTime;
        }

        public TextView getGridliveCasting() {
            if (grid_liveCasting == null) {
                grid_liveCasting = (TextView) base.findViewById(R.id.grid_live_casting);
            }
            return grid_liveCasting;
        }

        public ImageButton getGridlivecastImageButton() {
            if (grid_livecastBtn == null) {
                // No click listener is set here. The binder attaches a fresh start-on-air listener
                // each time this button is shown.
                grid_livecastBtn = (ImageButton) base.findViewById(R.id.grid_livecast_btn);
            }
            return grid_livecastBtn;
        }

        public RelativeLayout getGridfollowTabIconLayout() {
            if (grid_followTabIconLayout == null) {
                grid_followTabIconLayout = (RelativeLayout) base.findViewById(R.id.grid_following_tab_icon_layout);
            }
            return grid_followTabIconLayout;
        }

        public RelativeLayout getGridsquareTabIconLayout() {
            if (grid_squareTabIconLayout == null) {
                grid_squareTabIconLayout = (RelativeLayout) base.findViewById(R.id.grid_square_tab_icon_layout);
            }
            return grid_squareTabIconLayout;
        }
    }
}
