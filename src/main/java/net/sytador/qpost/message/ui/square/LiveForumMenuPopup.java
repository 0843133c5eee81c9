/*
 * Shows a small popup next to a live forum chat message with two actions: viewing the sender's
 * gallery or profile, and blocking them. getInstance keeps one shared instance and rebinds the
 * Context on every call. makeWindow must create the window before togglePopupWindow can show it,
 * because the toggle does nothing while popupWindow is null. Each time the popup opens, the button
 * listeners are bound again so they capture the current message. The Context must implement
 * ChatListener, which receives the profile and report requests.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.ui.web.WebPageActivity;

/**
 * 라이브포럼 대화방 메세지 메뉴 popup
 *
 */
public class LiveForumMenuPopup {

    public PopupWindow popupWindow;
    private Context mContext;

    private View popupView;

    public ImageView alphaView;     // 배경 이미지

    public TextView roomNameTextView;   // 대화방 타이틀
    private LayoutInflater lf;          // 인플레이터

    private static volatile LiveForumMenuPopup sInstance;

    private ChatRoomManager mRoomManager;
    private int marginTopDP;

    private static final String TAG = "ActionButtonPopupClickToCall";

    /**
     * Looks up the chat room manager once, when the shared instance is created.
     */
    private LiveForumMenuPopup() {
        mRoomManager = Veldaren.getInstance().getChatRoomManager();
    }

    /**
     * Creates the instance once and rebinds it to the given Context on every call.
     */
    public static LiveForumMenuPopup getInstance(Context ctx) {
        if (sInstance == null) {
            synchronized(LiveForumMenuPopup.class) {
                if (sInstance == null) {
                    sInstance = new LiveForumMenuPopup();
                }
            }
        }

        sInstance.init(ctx);
        return sInstance;
    }

    private void init(Context ctx) {
        mContext = ctx;
    }

    /**
     * Does nothing when currentRoomInfo or mContext is null. Otherwise it inflates a fresh layout
     * and creates a new focusable PopupWindow sized to its content.
     */
    public LiveForumMenuPopup makeWindow(RoomInfo currentRoomInfo) {
        if(currentRoomInfo != null) {

            if(mContext != null) {
                if (lf == null) {
                    lf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }

                popupView = lf.inflate(R.layout.popup_view_live_forum_menu, null);
                popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);

                popupWindow.setBackgroundDrawable(new BitmapDrawable());
            }
        }
        return this;
    }

    /**
     * Closes the popup if it is showing. Otherwise it binds both buttons to msgInfo and opens the
     * popup below the anchor view.
     */
    public void togglePopupWindow(View view, final RoomInfo currentRoomInfo, final MessageInfo msgInfo) {
        try {
            if (popupWindow != null) {
                if (mContext != null && mContext.getClass() != null) {
                    if (popupWindow.isShowing()) {
                        hidePopupWindow();
                    } else {
                        Button showGalleryBtn = (Button) popupView.findViewById(R.id.gallary_show_btn);
                        showGalleryBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the room from the host at click time rather than using the
                                // currentRoomInfo argument.
                                RoomInfo mRoomInfo = ((ChatListener) mContext).getCurrentRoomInfo();

                                // Live talk rooms that have a home URL open that page in a web
                                // view. Every other case shows the sender's profile.
                                if (mRoomInfo.isLiveTalk() && !TextUtils.isEmpty(msgInfo.getHome_url())) {
                                    StartActivityManager.getInstance(mContext).activity(WebPageActivity.class)
                                            .putExtra("url", msgInfo.getHome_url()).putExtra("is_show_navigator", true).start();

                                } else {
                                    String sendrQid = msgInfo.getSender_qid();
                                    String sendrName = "";
                                    String url = "";

                                    // Takes the name and image from the address book first, and
                                    // falls back to the room's member list.
                                    FriendInfo friendInfo = Contacts.getInstance().findPersonByQidWithSA(msgInfo.getSender_qid());
                                    if (friendInfo != null) {
                                        sendrName = friendInfo.getName();
                                        url = friendInfo.getProfile_img_path();

                                    } else {
                                        ChatMemberInfo[] cList = mRoomInfo.getChatMembers();
                                        // sendrName takes each member's name in turn, so it ends
                                        // with the last member's. url is set only from the member
                                        // whose qid matches the sender.
                                        for (ChatMemberInfo chatPartySimpleInfo : cList) {
                                            sendrName = chatPartySimpleInfo.getName();

                                            if (chatPartySimpleInfo.getQid().equals(msgInfo.getSender_qid())) {
                                                url = chatPartySimpleInfo.getProfileOrgImgUrl();
                                            }
                                        }
                                    }

                                    ((ChatListener) mContext).showProfile(sendrQid, sendrName, url);
                                    hidePopupWindow();
                                }
                            }
                        });

                        Button blockBtn = (Button) popupView.findViewById(R.id.block_btn);
                        blockBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ChatListener) mContext).showReportPopup(msgInfo, LiveForumReportPopup.POPUP_TYPE.BLOCK);
                                hidePopupWindow();
                            }
                        });

                        // Offsets the popup 100 pixels right of the anchor and 100 pixels up from
                        // its bottom edge.
                        popupWindow.showAsDropDown(view, 100, -100);
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void hidePopupWindow() {
        try {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }
}
