/*
 * Shows the player information panel as a floating PopupWindow held by one process-wide instance.
 * getInstance rebinds the context on every call. makeWindow inflates popup_view_youtubeplayer_info
 * into a new focusable popup and caches its views, and the setters reveal and fill the preview,
 * recorded-time and member/like sections. togglePopupWindow shows the popup at the top-left of an
 * anchor view taken from a PopupWindowListener context, or dismisses it if it is already showing.
 * The like toggle reports changes through the player control, and sharing builds a deep-link
 * contents message and opens the member picker. Calls must run in order: getInstance, makeWindow,
 * then the setters or toggling.
 */
package net.sytador.qpost.ui.video.videoPlayer;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URLEncoder;

import net.sytador.qpost.R;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.common.VeldarenScheme;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.ui.MemberSelectActivity;
import net.sytador.qpost.util.QUtil;

public class YoutubePlayerInfoPopup {
    private static final String TAG = "InfoPopup";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile YoutubePlayerInfoPopup sInstance = null; // Singleton
    private Context mContext;
    private LayoutInflater lf;
    /**
     * Anchor for showAtLocation. It is set only when the context implements PopupWindowListener;
     * otherwise it keeps its previous value, null on first use.
     */
    private View mView;

    private View popupView;
    /**
     * Public, so callers can reach the window directly; each makeWindow call replaces it.
     */
    public PopupWindow popupWindow;
    private RelativeLayout recordedLayout;
    private LinearLayout recordedImage, recordedMemberLayout, recordedLikeLayout;
    private TextView recordedTime, recordedMember, recordedLikeMemberCnt;
    private ImageView recordedLikeImage;
    private RelativeLayout preview;
    private RelativeLayout gotoShareLayout;
    private Button gotoShare;
    private VideoControllerView.MediaPlayerControl mPlayer;
    /**
     * Current liked state. setMemberLikeCnt seeds it from likeYn, and each tap on the like row
     * flips it.
     */
    private boolean likeVodYN;

    /**
     * Creates the instance once under a class lock, then rebinds it to the given context on every
     * call. The latest caller's context is therefore used for resources and for starting
     * activities.
     */
    public static YoutubePlayerInfoPopup getInstance(Context context) {
        if (sInstance == null) {
            synchronized (YoutubePlayerInfoPopup.class) {
                if (sInstance == null) {
                    sInstance = new YoutubePlayerInfoPopup();
                }
            }
        }
        sInstance.init(context);
        return sInstance;
    }

    public YoutubePlayerInfoPopup init(Context context) {
        mContext = context;
        return this;
    }

    public YoutubePlayerInfoPopup inflateView() {
        // Any other context type leaves mView unchanged, so togglePopupWindow may show against a
        // stale or null anchor.
        if (mContext instanceof PopupWindowListener) {
            mView = ((PopupWindowListener) mContext).getPopupWindowTargetView();
        }

        return this;
    }

    /**
     * 플레이어 정보 팝업 생성
     */
    public YoutubePlayerInfoPopup makeWindow(VideoControllerView.MediaPlayerControl player) {
        // mPlayer is assigned before the null-context return, which leaves the views from any
        // earlier makeWindow call in place.
        mPlayer = player;

        inflateView();

        if (mContext == null)
            return this;

        // The inflater is created once and reused, so it stays tied to whichever context was bound
        // when it was first made.
        if (lf == null) {
            lf = (LayoutInflater) (mContext).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // Inflated with no parent, so the PopupWindow hosts it. Each call makes a fresh view and
        // window and replaces the earlier references.
        popupView = lf.inflate(R.layout.popup_view_youtubeplayer_info, null);
        // The fourth argument, true, makes the popup focusable, so it takes touch and key focus
        // while shown.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        recordedLayout = (RelativeLayout) popupView.findViewById(R.id.recorded_layout);
        recordedImage = (LinearLayout) popupView.findViewById(R.id.recorded_image);
        recordedTime = (TextView) popupView.findViewById(R.id.recorded_Text);
        recordedMemberLayout = (LinearLayout) popupView.findViewById(R.id.recorded_member_layout);
        recordedMember = (TextView) popupView.findViewById(R.id.recorded_member);
        recordedLikeLayout = (LinearLayout) popupView.findViewById(R.id.recorded_like_layout);
        recordedLikeImage = (ImageView) popupView.findViewById(R.id.recorded_like_image);
        recordedLikeMemberCnt = (TextView) popupView.findViewById(R.id.recorded_like_member_cnt);

        preview = (RelativeLayout) popupView.findViewById(R.id.preview);

        gotoShareLayout = (RelativeLayout) popupView.findViewById(R.id.goto_share_layout);
        // The share row and its button share one listener, so a tap on either starts the same
        // share flow.
        gotoShareLayout.setOnClickListener(shareOnClick);

        gotoShare = (Button) popupView.findViewById(R.id.goto_share_btn);
        gotoShare.setOnClickListener(shareOnClick);

        return this;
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
        // swaps the drawable to match, then passes the new state to mPlayer.setOnairLike.
        recordedLikeLayout.setOnClickListener(new View.OnClickListener() {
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
        // likeYn must not be null, because toUpperCase is called on it. This seeds the state and
        // drawable without calling setOnairLike, so only taps are reported.
        if (QUtil.safeEqualYn(likeYn.toUpperCase())) {
            likeVodYN = true;
            recordedLikeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_livesq_like_s));
        } else {
            likeVodYN = false;
            recordedLikeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_livesq_like_d));
        }
    }

    /**
     * 정보 팝업 토글
     */
    public void togglePopupWindow() {
        try {
            // Requires makeWindow to have produced a window and a context to be bound. Exceptions
            // from showing, such as a missing anchor, are caught below and printed.
            if (popupWindow != null && mContext != null && mContext.getClass() != null) {
                if (popupWindow.isShowing()) {
                    hidePopupWindow();
                } else {
                    // TOP|LEFT gravity with 0,0 offsets places the popup at the top-left corner of
                    // the window that holds mView.
                    popupWindow.showAtLocation(mView, Gravity.TOP | Gravity.LEFT, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no window exists or it is already hidden; errors from dismiss are caught
     * and printed.
     */
    public void hidePopupWindow() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * makeWindow must have run first, because popupWindow is read without a null check.
     */
    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * Builds a vod contents message and opens MemberSelectActivity to deliver it. Any exception is
     * caught and printed, so a failed tap shows nothing.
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
                // link always carries onair_no and vc_no.
                onair_no = QUtil.emptyCheck(onair_no) ? onair_no : "0";
                String vc_no = mPlayer.getVcNo();
                vc_no = QUtil.emptyCheck(vc_no) ? vc_no : "0";

                String strScheme;
                strScheme = VeldarenScheme.VeldarenSchema + "liveqtalk?room_no=";
                try {
                    // Only room_no and video_url are URL-encoded, so "a b" becomes "a+b". onair_no
                    // and vc_no are appended as they are.
                    strScheme = strScheme + URLEncoder.encode(strRoomNo, "UTF-8") + "&video_url=" + URLEncoder.encode(strVideoId, "UTF-8") + "&onair_no=" + onair_no + "&vc_no=" + vc_no;
                } catch (Exception e) {
                    e.printStackTrace();
                    // If encoding throws, the link is rebuilt from the raw values, so sharing
                    // still proceeds.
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
