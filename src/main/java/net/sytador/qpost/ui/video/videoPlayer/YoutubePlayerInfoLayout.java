/*
 * Hosts the player information panel as a child view of this RelativeLayout. makeWindow inflates
 * popup_view_youtubeplayer_info into this view, caches its child views and wires the share click
 * handler. The setters then reveal the preview, recorded-time and member/like sections and fill in
 * their text. The like toggle swaps the like drawable and reports the new state through the player
 * control. Sharing reads room and video data from that same control to build a contents message
 * with a deep-link URL, then opens the member picker to send it. makeWindow must run before any
 * setter, because every cached view stays null until then.
 */
package net.sytador.qpost.ui.video.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URLEncoder;

import net.sytador.qpost.R;
import net.sytador.qpost.common.VeldarenScheme;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.ui.MemberSelectActivity;
import net.sytador.qpost.util.QUtil;

public class YoutubePlayerInfoLayout extends RelativeLayout {
    private static final String TAG = "InfoLayout";
    /**
     * Set by init from every constructor; used to read resources and to start the share activity.
     */
    private Context mContext;

    private LinearLayout layout;
    private View popupView;
    private RelativeLayout recordedLayout;
    private LinearLayout recordedImage, recordedMemberLayout, recordedLikeLayout;
    private TextView recordedTime, recordedMember, recordedLikeMemberCnt;
    private ImageView recordedLikeImage;
    private RelativeLayout preview;
    private RelativeLayout gotoShareLayout;
    private Button gotoShare;

    /**
     * Player control passed to makeWindow. It supplies the share data and receives like changes,
     * and it is null until makeWindow runs.
     */
    private VideoControllerView.MediaPlayerControl mPlayer;
    /**
     * Current liked state of the video. setMemberLikeCnt seeds it from likeYn, and each tap on the
     * like row flips it.
     */
    private boolean likeVodYN;

    public YoutubePlayerInfoLayout(Context context) {
        super(context);
        init(context);
    }

    public YoutubePlayerInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YoutubePlayerInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public YoutubePlayerInfoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor routes here, so mContext is set whether the view is created from code or
     * from XML.
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * 플레이어 정보 화면 생성
     */
    public void makeWindow(VideoControllerView.MediaPlayerControl player) {
        // mPlayer is assigned even when the early return below skips inflation, leaving every view
        // field null.
        mPlayer = player;

        if (mContext == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated tree as a child of this layout, which is why
        // findViewById on this view can find _layout next.
        inflater.inflate(R.layout.popup_view_youtubeplayer_info, this, true);

        layout = (LinearLayout) findViewById(R.id._layout);

        recordedLayout = (RelativeLayout) layout.findViewById(R.id.recorded_layout);
        recordedImage = (LinearLayout) layout.findViewById(R.id.recorded_image);
        recordedTime = (TextView) layout.findViewById(R.id.recorded_Text);
        recordedMemberLayout = (LinearLayout) layout.findViewById(R.id.recorded_member_layout);
        recordedMember = (TextView) layout.findViewById(R.id.recorded_member);
        recordedLikeLayout = (LinearLayout) layout.findViewById(R.id.recorded_like_layout);
        recordedLikeImage = (ImageView) layout.findViewById(R.id.recorded_like_image);
        recordedLikeMemberCnt = (TextView) layout.findViewById(R.id.recorded_like_member_cnt);

        preview = (RelativeLayout) layout.findViewById(R.id.preview);

        gotoShareLayout = (RelativeLayout) layout.findViewById(R.id.goto_share_layout);
        // The whole share row and its button share one listener, so a tap on either starts the
        // same share flow.
        gotoShareLayout.setOnClickListener(shareOnClick);

        gotoShare = (Button) layout.findViewById(R.id.goto_share_btn);
        gotoShare.setOnClickListener(shareOnClick);
    }

    /**
     * 미리보기 설정
     */
    public void setPreview() {
        preview.setVisibility(View.VISIBLE);
    }

    /**
     * 녹화 시간 설정
     */
    public void setRecordedText(String time) {
        recordedLayout.setVisibility(View.VISIBLE);
        recordedImage.setVisibility(View.VISIBLE);
        recordedTime.setVisibility(View.VISIBLE);
        recordedTime.setText(time);
    }

    /**
     * VOD 맴버, 좋아요 갯수 설정
     */
    public void setMemberLikeCnt(String member, String likeCnt, String likeYn) {
        recordedLayout.setVisibility(View.VISIBLE);
        recordedMemberLayout.setVisibility(View.VISIBLE);
        recordedMember.setVisibility(View.VISIBLE);
        recordedMember.setText(member);
        recordedLikeMemberCnt.setText(likeCnt);
        recordedLikeLayout.setVisibility(View.VISIBLE);
        // Each call installs a new listener in place of the previous one. A tap flips likeVodYN,
        // shows the drawable that matches the new state, then passes that state to
        // mPlayer.setOnairLike.
        recordedLikeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                likeVodYN = !likeVodYN;
                Log.e(TAG, "likeLayout onClick / likeVodYN " + likeVodYN);
                if (likeVodYN) {
                    recordedLikeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_livesq_like_s));
                } else {
                    recordedLikeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_livesq_like_d));
                }
                mPlayer.setOnairLike(likeVodYN);
            }
        });
        // likeYn must not be null, because toUpperCase is called on it; upper-casing makes "y" and
        // "Y" reach the check alike. This seeds the initial state without calling setOnairLike, so
        // only taps are reported to the player.
        if (QUtil.safeEqualYn(likeYn.toUpperCase())) {
            likeVodYN = true;
            recordedLikeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_livesq_like_s));
        } else {
            likeVodYN = false;
            recordedLikeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_livesq_like_d));
        }
    }

    /**
     * Refreshes only the two texts. Visibility and the like listener stay as the three-argument
     * overload left them.
     */
    public void setMemberLikeCnt(String member, String likeCnt) {
        recordedMember.setText(member);
        recordedLikeMemberCnt.setText(likeCnt);
    }

    /**
     * Updates only the like count text and leaves likeVodYN and the drawable unchanged.
     */
    public void setLikeCnt(String likeCnt) {
        recordedLikeMemberCnt.setText(likeCnt);
    }

    /**
     * Builds a vod contents message and opens MemberSelectActivity to deliver it. Any exception
     * while building or starting is caught and printed, so a failed tap shows nothing.
     */
    View.OnClickListener shareOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MessageInfo shareData = null;

            try {
                ContentsMsgInfo msgInfo = new ContentsMsgInfo();
                msgInfo.setImg_url(mPlayer.getThumbnailImageUrl());//대표이미지
                msgInfo.setImg_height(mPlayer.getVideoHeight());
                msgInfo.setImg_width(mPlayer.getVideoWidth());
                msgInfo.setOpen_page_type("2");
                msgInfo.setContents_img_video("vod");
                msgInfo.setContents_title(mContext.getResources().getString(R.string.share_live_title));
                msgInfo.setContents(mContext.getResources().getString(R.string.share_vod_contents));

                String strRoomNo = mPlayer.getRoomNo();
                String strVideoId = mPlayer.getVideoUrl();
                String onair_no = mPlayer.getOnairNo();
                // When QUtil.emptyCheck returns false for the value, "0" is sent instead, so the
                // link always carries the onair_no and vc_no parameters.
                onair_no = QUtil.emptyCheck(onair_no) ? onair_no : "0";
                String vc_no = mPlayer.getVcNo();
                vc_no = QUtil.emptyCheck(vc_no) ? vc_no : "0";

                String strScheme;
                strScheme = VeldarenScheme.VeldarenSchema + "liveqtalk?room_no=";
                try {
                    // Only room_no and video_url are URL-encoded, so a room number "a b" becomes
                    // "a+b". onair_no and vc_no are appended as they are.
                    strScheme = strScheme + URLEncoder.encode(strRoomNo, "UTF-8") + "&video_url=" + URLEncoder.encode(strVideoId, "UTF-8") + "&onair_no=" + onair_no + "&vc_no=" + vc_no;
                } catch (Exception e) {
                    e.printStackTrace();
                    // If encoding throws, the same link is built from the raw values, so sharing
                    // still goes ahead.
                    strScheme = VeldarenScheme.VeldarenSchema + "liveqtalk?room_no=" + strRoomNo + "&video_url=" + strVideoId + "&onair_no=" + onair_no + "&vc_no=" + vc_no;
                }

                msgInfo.setContents_url(strScheme);
                msgInfo.setButton_img_url("http://cdn.example/dp/etc/share_button.png");

                shareData = new MessageInfo.Builder()
                        .ContentsMessage(msgInfo.toJson()) // message
                        .build();

                // The request code is the enum constant's ordinal, so reordering SET_REQUEST_CODE
                // changes the number passed to start.
                new MemberSelectActivity.Builder()
                        .OnlyVeldarenMember(true)
                        .DeliveryMsg(shareData)
                        .ShowHistory(true).isEditMode(true)
                        .start(mContext, StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_ALBUM_SHARE.ordinal());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
}
