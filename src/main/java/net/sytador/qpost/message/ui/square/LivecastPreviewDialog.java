/*
 * Shows a centered popup that lets the user start a live broadcast now, open the broadcast
 * settings or, when a broadcast was announced in advance, start that announced broadcast. The
 * caller builds it with the constructor and then calls makeWindow, which first calls inflateView
 * to get the anchor view from a host that implements PopupWindowListener. Only after that does
 * togglePopupWindow do anything, because it returns early while popupWindow is null. The launch
 * actions cast mContext to LiveSquareActivity to read room and chat state, then close the popup.
 * Every close path also hides alphaView.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.livesquare.Event;
import net.sytador.qpost.message.ui.square.camcoder.LiveCamcoderActivity;
import net.sytador.qpost.ui.dialog.CustomDialog;

/**
 * 방송 사전 공지
 */

public class LivecastPreviewDialog {

    private LayoutInflater layoutInflater;
    public ImageView alphaView;
    private Context mContext;
    private View mView;
    public PopupWindow popupWindow;
    private View popupView;
    /**
     * Used only when isPreview is true: it becomes the subtitle and the broadcast title sent to
     * the camcorder screen.
     */
    String isExistPreviewEventTitle = ""; // 미리 등록한 방송의 제목
    boolean isPreview = false; // 방송 사전 공지일때 true

    ImageButton dialogCloseBtn;
    TextView previewTitle;
    TextView previewStartText;
    LinearLayout startCast; //바로 실시간 시작하게 될 경우
    LinearLayout startPreview; //실시간 예고했을 경우 나타남
    LinearLayout startEdit; //설정으로 이동하기

    /**
     * Only stores the arguments; no view exists until makeWindow runs.
     */
    public LivecastPreviewDialog(final Context context, ImageView alphaView, String isExistPreviewEventTitle, boolean isPreview){
        mContext = context;
        this.alphaView = alphaView;
        this.isExistPreviewEventTitle = isExistPreviewEventTitle;
        this.isPreview = isPreview;
     }
    /**
     * When mContext does not implement PopupWindowListener, mView keeps its earlier value, which
     * togglePopupWindow then passes to showAtLocation.
     */
    public LivecastPreviewDialog inflateView() {

        // 팝업을 띄울 기준 뷰는 호스트 화면이 제공한다
        if (mContext instanceof PopupWindowListener) {
            mView = ((PopupWindowListener) mContext).getPopupWindowTargetView();
        }

        return this;
    }

    /**
     * Each call inflates a fresh layout and replaces popupWindow and every view field. When
     * mContext is null nothing is built, popupWindow stays null and togglePopupWindow returns
     * without showing anything.
     */
    public LivecastPreviewDialog makeWindow() {
        inflateView();

        if (mContext != null) {
            if (layoutInflater == null) {
                layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            popupView = layoutInflater.inflate(R.layout.livecast_preview_dialog_layout, null);

            // The last argument makes the window focusable, so it takes key input such as the back
            // key.
            popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Dismissals that do not come from hidePopupWindow still hide alphaView through this
            // listener. When hidePopupWindow does the dismissing, it runs again here, but
            // isShowing is already false, so only the alphaView reset is repeated.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hidePopupWindow();
                }
            });

            dialogCloseBtn = (ImageButton) (popupView.findViewById(R.id.popup_close_btn));
            dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopupWindow();
                }
            });
            startEdit = (LinearLayout)popupView.findViewById(R.id.livecast_edit_layout);
            startPreview = (LinearLayout)popupView.findViewById(R.id.livecast_preview_start_layout);
            startCast = (LinearLayout)popupView.findViewById(R.id.livecast_start_layout);
            // If an announced broadcast exists, starting an unannounced one asks for confirmation
            // first. OK launches the camcorder with notice false; Cancel does nothing and leaves
            // the popup open.
            startCast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isPreview){
                        CustomDialog.getInstance(mContext).Type(CustomDialog.TYPE.CHECK).Message(mContext.getResources().getString(R.string.livecast_preview_already)).positiveBtnName(mContext.getResources().getString(R.string.ok)).PositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startLiveCamcoderActivity(false);
                            }
                        }).negativeBtnName(mContext.getResources().getString(R.string.button_cancel)).NegativeClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                    }else{
                        startLiveCamcoderActivity(false);
                    }

                }
            });
            startEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always passes true for isPreviewEdit, while the isExist_preview extra
                    // carries isPreview.
                    startPreverSettingActivity(true);
                }
            });
            previewTitle = (TextView) popupView.findViewById(R.id.livecast_preview_start_textview);
            previewStartText = (TextView) popupView.findViewById(R.id.preview_subject);
            // The preview row and its title appear only when isPreview is true. The subtitle also
            // needs a title that is not empty; TextUtils.isEmpty treats null as empty, so null
            // hides it too.
            if (isPreview)
            {
                //이미 미리 등록한 방송이 있음을 공지.
                if (!TextUtils.isEmpty(isExistPreviewEventTitle)) {
                    previewStartText.setText(isExistPreviewEventTitle);
                    previewStartText.setVisibility(View.VISIBLE);
                }
                else
                    previewStartText.setVisibility(View.GONE);

                startPreview.setVisibility(View.VISIBLE);
                previewTitle.setVisibility(View.VISIBLE);
                startPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startLiveCamcoderActivity(true);
                    }
                });
            }
            else
            {
                previewTitle.setVisibility(View.GONE);
                startPreview.setVisibility(View.GONE);
            }

        }
        return this;
    }

    /**
     * Needs mContext to be a LiveSquareActivity, otherwise the cast throws. It prefers the
     * following video's live number, falls back to the onair number of the first event, and
     * returns "" when the room or connect info is null or neither number is set.
     */
    private String getOnairNo() {
        //자신이 등록한 다음 방송번호를 가져온다.
        RoomInfo currentRoomInfo = ((LiveSquareActivity) mContext).getCurrentRoomInfo();
        ConnectInfo connectInfo = null;
        String nextOnairNo = "";
        if (currentRoomInfo != null) {
            connectInfo = currentRoomInfo.getConnectInfo();
        }
        if (currentRoomInfo != null && currentRoomInfo.getConnectInfo() != null) {
            connectInfo = currentRoomInfo.getConnectInfo();
            if (!TextUtils.isEmpty(currentRoomInfo.getFollowingVideoInfo().getOnair_live_No())) {
                nextOnairNo = ((LiveSquareActivity) mContext).getCurrentRoomInfo().getFollowingVideoInfo().getOnair_live_No();
            } else if (connectInfo.getEvent() != null && connectInfo.getEvent().size() > 0 && !TextUtils.isEmpty(((Event) connectInfo.getEvent().get(0)).getOnairNo())) {
                nextOnairNo = ((Event) connectInfo.getEvent().get(0)).getOnairNo();
            }
        }

        return nextOnairNo;
    }

    /**
     * The PANEL request code is the ordinal of that enum entry, so the result comes back to the
     * host activity under that code. The popup is hidden right after the launch.
     */
    private void startPreverSettingActivity(boolean isPreviewEdit) {
        //사전 공지 편집으로 이동한다.
        StartActivityManager.getInstance(mContext).activity(LivecastSettingActivity.class)
                .putExtra("isExist_preview", isPreview)
                .putExtra("isPreviewEdit", isPreviewEdit )
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PANEL.ordinal())
                .start();
        hidePopupWindow();
    }

    /**
     * Sets gotoCamcoder on the host before launching, and needs mContext to be a
     * LiveSquareActivity. The title extra is isExistPreviewEventTitle only for an announced start;
     * for example, notice false sends "".
     */
    private void startLiveCamcoderActivity(boolean notice) {
        ((LiveSquareActivity) mContext).gotoCamcoder = true;
        StartActivityManager.getInstance(mContext).activity(LiveCamcoderActivity.class)
                .putExtra("current_chat_info", ((LiveSquareActivity) mContext).getRoomManager().getCurrentChatGroupInfo())
                .putExtra("noticed_onair", notice)
                .putExtra("title", notice ? isExistPreviewEventTitle : "")
                .putExtra("isUseQlistContent",((LiveSquareActivity) mContext).isUseQlistContent)
                .putExtra("LastMsg", ((LiveSquareActivity) mContext).getLastMsg())
                .putExtra("isPreEnableEmoticon", ((LiveSquareActivity) mContext).isPreEnableEmoticon)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal())
                .start();
        hidePopupWindow();
    }


    /**
     * Returns silently until makeWindow has built the window. Any exception is printed and
     * swallowed, so a failed show leaves no error for the caller.
     */
    public void togglePopupWindow() {
        try {
            if (popupWindow == null || mContext == null || mContext.getClass() == null)
                return;

            if (popupWindow.isShowing()) {
                hidePopupWindow();
            } else {
                // alphaView is made visible before the window shows; hidePopupWindow and the
                // dismiss listener hide it again.
                if (alphaView != null)
                    alphaView.setVisibility(View.VISIBLE);
                // Gravity.CENTER with offsets 0,0 centers the popup in the window that holds
                // mView.
                popupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called when nothing is showing; it then only hides alphaView. It does nothing while
     * popupWindow is null.
     */
    public void hidePopupWindow() {
        try {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (alphaView != null)
                    alphaView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
