/*
 * Builds and shows a per-message option dialog for the chat screen and runs the action the user
 * picks from it. A click or long click on a message view hides the emoticon layout, creates the
 * dialog with its grid on first use, fills mOptionMenuList from the room kind, the viewer's role
 * in a store room and the DialogType, then shows the dialog sized to the number of options. When
 * menuListener receives a chosen OPTION_MENU it closes the dialog and passes the work to the copy,
 * delete, share, recall, block, report, gift or notification-setting handlers. The context must be
 * a ChattingActivity because the constructor casts it, and confirmation prompts and progress
 * indicators appear only when it is also a ViewModelActivity.
 */
package net.sytador.qpost.message.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.adapter.OptionDialogAdapter.OPTION_MENU;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.CastInfo;
import net.sytador.qpost.message.data.livesquare.StoreInfo;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.ui.MessageNotiSettingActivity;
import net.sytador.qpost.message.ui.square.LiveForumReportPopup;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.CustomDialog.TYPE;
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;
import net.sytador.qpost.viewmodel.ChatModel;

/**
 * Each instance is tied to one message and one DialogType, and it serves as the click, long-click
 * and popup-menu listener for that message's view.
 */
@Deprecated
public class MessageClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, View.OnLongClickListener {
    private Context mContext;
    private View rootView;
    /**
     * Stays null until the first click or long click, when initDialog creates it. Later clicks on
     * the same listener reuse it.
     */
    public Dialog dialog;

    private MessageInfo mMessageInfo;
    /**
     * Grid inside the dialog's layout. Several option setters change its column count, so they
     * depend on initDialog having assigned it first.
     */
    private GridView messageGridView;

    private ChatModel chatModel;
    private MediaManager mediaManager;
    private RoomInfo roomInfo;
    private CastInfo castInfo;

    /**
     * Each setOption method refills this list and clears it first, so a reused listener never
     * collects items from earlier clicks. showDialog reads its size to pick the dialog width.
     */
    private List<OPTION_MENU> mOptionMenuList = new ArrayList<>();

    /**
     * Callers pick the type. It only decides the option set in rooms that are neither multi-talk
     * nor store rooms, because setDialogOption checks those two room kinds first. intValue returns
     * 0 to 6 in declaration order.
     */
    public enum DialogType {
        TYPE_SEND_TEXT(0),
        TYPE_RECEIVE_TEXT(1),
        TYPE_SEND_MEDIA(2),
        TYPE_RECEIVE_MEDIA(3),
        TYPE_SEND_SMS(4),
        TYPE_ONLY_DELETE(5),
        TYPE_PROMOTION_RECEIVE_DELETE(6);

        private final int value;

        DialogType(int intValue) {
            this.value = intValue;
        }

        public int intValue() {
            return value;
        }
    }

    private DialogType mCurrentDialogType;

    /////////////////////////////////////////////////////////////////////////////////////
    /// Constructor
    /////////////////////////////////////////////////////////////////////////////////////
    public MessageClickListener(Context context, MessageInfo messageInfo, DialogType type) {
        // The context is kept for inflating views, reading system services and prompts, and it is
        // cast to ChattingActivity wherever activity-specific actions are needed.
        mContext = context;

        // Any context that is not a ChattingActivity throws ClassCastException here, so this
        // listener works only on that screen.
        ChattingActivity chattingActivity = (ChattingActivity) context;
        chatModel = chattingActivity.getChatModel();
        mediaManager = chattingActivity.mediaManager;

        mMessageInfo = messageInfo;
        mCurrentDialogType = type;

        // Read once during construction. Every later menu decision uses this roomInfo.
        roomInfo = ((ChattingActivity) mContext).getChatModel().getRoomInfo();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    /// OnclickListener
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onClick(View v) {
        ((ChattingActivity) mContext).hideEmoticonLayout();

        // Order matters: initDialog must run before setDialogOption, because some setters call
        // setNumColumns on messageGridView, and that field is only assigned once the layout has
        // been inflated.
        initDialog();
        setDialogOption();
        showDialog();
    }

    @Override
    public boolean onLongClick(View v) {
        // Voice playback is stopped before the menu opens, even when the video check below then
        // refuses to show it.
        if (mediaManager != null)
            mediaManager.voiceStop();

        // While VideoPlayerManager.onAir is true the long press is ignored and no dialog is built.
        if (VideoPlayerManager.onAir)
            return false;

        initDialog();
        ((ChattingActivity) mContext).hideEmoticonLayout();
        setDialogOption();
        showDialog();

        // Returning false leaves the long press unconsumed, so the platform may also deliver a
        // click on release. The isShowing check in showDialog stops the dialog from being shown
        // twice in that case.
        return false;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    /// initData
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private void initDialog() {
        // The dialog is built only once per listener. If anything in the block throws, the
        // exception is printed and dialog stays null.
        if (dialog == null) {
            try {
                LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The layout is inflated with no parent, so its root layout params are ignored.
                // showDialog sets the window size explicitly for that reason.
                rootView = mInflater.inflate(R.layout.message_click_view, null);
                messageGridView = (GridView) rootView.findViewById(R.id.message_click_gridview);

                dialog = new Dialog(mContext, R.style.Thema_Dialog);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                dialog.setContentView(rootView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setDialogOption() {
        // Precedence: the multi-talk check comes first, then the store-room check, and only after
        // those does mCurrentDialogType matter.
        if (roomInfo.isMultiTalk()) { // 멀티톡은 복사, 삭제, 공유로만 사용가능하다.
            setOptionMulti(); // optionMenu 설정
        } else if (roomInfo.isStoreRoom()) {
            StoreInfo storeInfo = roomInfo.getStoreInfo();
            VeldarenMyInfo myInfo = Veldaren.instance.getMyInfo();
            if (storeInfo == null || myInfo == null || QUtil.safeContains(mMessageInfo.getSender_qid(), myInfo.getqID())) {
                setOptionDefaultWithShare();
            } else if (QUtil.safeEqualYn(storeInfo.ownerYn) || storeInfo.isCrew()) {
                // Messages sent by the store owner get the set that has no block, delete or
                // report, whatever the viewer's role.
                if (!QUtil.safeEqual(storeInfo.ownerQid, mMessageInfo.getSender_qid())) {
                    // The owner check here compares against getqIDNoneDevice, while the
                    // own-message check above uses getqID with safeContains.
                    if (QUtil.safeEqual(storeInfo.ownerQid, myInfo.getqIDNoneDevice())) {
                        setOptionLiveTalkForOwnerWithshare();
                    } else {
                        setOptionLiveTalkForCrewWithshare();
                    }
                } else {
                    setOptionLiveTalkDoNotReport();
                }
            } else { // 크루 아닌 경우
                if (!QUtil.safeEqual(storeInfo.ownerQid, mMessageInfo.getSender_qid()))
                    setOptionLiveTalkForMember();
                else // 셀러
                    setOptionLiveTalkDoNotReport();
            }
        } else if (mCurrentDialogType == DialogType.TYPE_SEND_TEXT) {
            // Only a sent text whose success flag equals "Y" offers recall. Any other value,
            // including null, gives the failure set.
            if (QUtil.safeEqual(mMessageInfo.getSucc_yn(), "Y"))
                setOptionSendTextSuccess();
            else
                setOptionSendTextFail();
        } else if (mCurrentDialogType == DialogType.TYPE_RECEIVE_TEXT) {
            // A received text that carries secretcon info gets copy and delete only, with no
            // share.
            if (mMessageInfo.getSecretcon_info() != null) {
                setOptionReceiveSecretcon();
            } else {
                setOptionReceiveText();
            }
        } else if (mCurrentDialogType == DialogType.TYPE_SEND_MEDIA) {
            // For sent media, a send state of "Y" gives delete, recall and share. Images and other
            // media currently get the same list.
            if (QUtil.safeEqual(mMessageInfo.getMediaSendState(), "Y")) {
                if (mMessageInfo.isImage())
                    setOptionSendImageSuccess();
                else
                    setOptionSendMediaSuccess();
            } else
                setOptionSendMediaFail();
        } else if (mCurrentDialogType == DialogType.TYPE_RECEIVE_MEDIA) {
            setOptionReceiveMedia();
        } else if (mCurrentDialogType == DialogType.TYPE_SEND_SMS) {
            setOptionSendSMS();
        } else if (mCurrentDialogType == DialogType.TYPE_PROMOTION_RECEIVE_DELETE) {
            setOptionReceivePromotion();
        } else {
            setOptionOnlyDelete();
        }
    }

    /**
     * Converts density-independent pixels to pixels using the display metrics, truncating toward
     * zero. For example, at density 2.0, 90dp becomes 180px.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * The recall option appears only for successfully sent texts. Emoticon messages leave out
     * copy, so they have 3 items instead of 4.
     */
    private void setOptionSendTextSuccess() {
        mOptionMenuList.clear();
        if (!mMessageInfo.isEmoticon())
            mOptionMenuList.add(OPTION_MENU.ITEM_COPY);
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE);
        mOptionMenuList.add(OPTION_MENU.ITEM_RECALL_MSG);
        mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);
    }

    /**
     * Same as the success set but without recall, so a failed text has 2 or 3 items.
     */
    private void setOptionSendTextFail() {
        mOptionMenuList.clear();
        if (!mMessageInfo.isEmoticon())
            mOptionMenuList.add(OPTION_MENU.ITEM_COPY);
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE);
        mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);
    }

    private void setOptionReceiveText() {
        mOptionMenuList.clear();
        if (!mMessageInfo.isEmoticon())
            mOptionMenuList.add(OPTION_MENU.ITEM_COPY);
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE);
        mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);
    }

    private void setOptionSendMediaSuccess() {
        mOptionMenuList.clear();
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE);
        mOptionMenuList.add(OPTION_MENU.ITEM_RECALL_MSG);
        mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);
    }

    private void setOptionSendImageSuccess() {
        mOptionMenuList.clear();
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE);
        mOptionMenuList.add(OPTION_MENU.ITEM_RECALL_MSG);
        mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);
    }

    /**
     * Column counts set here stay on the reused grid. Setters that do not set a count keep
     * whatever the layout or an earlier call left.
     */
    private void setOptionSendMediaFail() {
        mOptionMenuList.clear();
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE);
        mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);
        messageGridView.setNumColumns(2);
    }

    private void setOptionReceiveMedia() {
        mOptionMenuList.clear();
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE);
        mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);
        messageGridView.setNumColumns(2);
    }

    /**
     * SMS messages get a single copy item but a two-column grid. showDialog still sizes the window
     * for one item (120dp).
     */
    private void setOptionSendSMS() {
        mOptionMenuList.clear();
        mOptionMenuList.add(OPTION_MENU.ITEM_COPY);
        messageGridView.setNumColumns(2);
    }

    /**
     * Produces 3 or 4 items: delete, a like state, a block state, and optionally notification
     * setting. showDialog special-cases only sizes 1 and 2, so both 3 and 4 items get the 300dp
     * width.
     */
    private void setOptionReceivePromotion() {
        mOptionMenuList.clear();
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE);

        if (mMessageInfo.getContentsMsgInfo() != null && mMessageInfo.getContentsMsgInfo().getLikeYn())
            mOptionMenuList.add(OPTION_MENU.ITEM_LIKED);
        else
            mOptionMenuList.add(OPTION_MENU.ITEM_LIKE);

        // The block entry reflects the room's current block flag, so a blocked room shows
        // ITEM_BLOCKED.
        if (roomInfo.isBlock())
            mOptionMenuList.add(OPTION_MENU.ITEM_BLOCKED);
        else
            mOptionMenuList.add(OPTION_MENU.ITEM_BLOCK);

        // Once contents info is present, its URL is dereferenced. A URL containing the substring
        // "onair_no=" or "video_url=" anywhere, such as "...?video_url=abc", adds the
        // notification-setting entry.
        if (mMessageInfo.getContentsMsgInfo() != null
                && (mMessageInfo.getContentsMsgInfo().getContents_url().contains("onair_no=")
                || mMessageInfo.getContentsMsgInfo().getContents_url().contains("video_url="))) {
            mOptionMenuList.add(OPTION_MENU.ITEM_LIVECAST_NOTI_SETTING);
        }
    }

    private void setOptionReceiveSecretcon() {
        mOptionMenuList.clear();
        mOptionMenuList.add(OPTION_MENU.ITEM_COPY);
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE);
    }

    /**
     * Delete is the only entry, so the grid drops to one column and showDialog gives the window
     * its narrowest width, 120dp.
     */
    private void setOptionOnlyDelete() {
        mOptionMenuList.clear();
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE);
        messageGridView.setNumColumns(1);
    }

    private void setOptionMulti() {
        mOptionMenuList.clear();
        // Copy is offered only for plain text. Emoticons, stickers, images, voice, video and
        // contents messages leave it out.
        if (!mMessageInfo.isEmoticon() && !mMessageInfo.isSticker() && !mMessageInfo.isImage() && !mMessageInfo.isVoice() && !mMessageInfo.isVideo() && !mMessageInfo.isContents())
            mOptionMenuList.add(OPTION_MENU.ITEM_COPY);
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE);
        mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);


        // Without copy the list holds exactly delete and share, which fits a two-column grid. With
        // copy it has 3 items and the grid is left unchanged.
        if (mOptionMenuList.size() == 2)
            messageGridView.setNumColumns(2);
    }

    private void setOptionDefaultWithShare() {
        mOptionMenuList.clear();
        // Unlike the multi-talk set, emoticons still get copy here. Only sticker, image, voice,
        // video and contents messages drop it.
        if (!mMessageInfo.isSticker() && !mMessageInfo.isImage() && !mMessageInfo.isVoice() && !mMessageInfo.isVideo() && !mMessageInfo.isContents())
            mOptionMenuList.add(OPTION_MENU.ITEM_COPY);

        // Store rooms use the live-forum delete item, which goes through deleteLiveForumMessage
        // and the server rather than local-only deletion.
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE_LIVE_FORUM_MESSAGE);
        mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);


        if (mOptionMenuList.size() == 2)
            messageGridView.setNumColumns(2);
    }

    /**
     * Crew viewing a non-owner's message get 6 or 7 items: direct, qpay, gift, block state,
     * optional copy, live-forum delete and share.
     */
    private void setOptionLiveTalkForCrewWithshare() {
        mOptionMenuList.clear();
        mOptionMenuList.add(OPTION_MENU.ITEM_DIRECT);
        mOptionMenuList.add(OPTION_MENU.ITEM_DIRECT_QPAY);
        mOptionMenuList.add(OPTION_MENU.ITEM_SEND_GIFT);

        if (roomInfo.isBlock()) {
            mOptionMenuList.add(OPTION_MENU.ITEM_BLOCKED);
        } else {
            mOptionMenuList.add(OPTION_MENU.ITEM_BLOCK);
        }

        if (!mMessageInfo.isEmoticon() && !mMessageInfo.isSticker() && !mMessageInfo.isImage() && !mMessageInfo.isVoice() && !mMessageInfo.isVideo() && !mMessageInfo.isContents())
            mOptionMenuList.add(OPTION_MENU.ITEM_COPY);
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE_LIVE_FORUM_MESSAGE);

        mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);
    }

    /**
     * Same order as the crew set, but copy is allowed for emoticons here, matching the default set
     * rather than the crew set.
     */
    private void setOptionLiveTalkForOwnerWithshare() {
        mOptionMenuList.clear();

        mOptionMenuList.add(OPTION_MENU.ITEM_DIRECT);
        mOptionMenuList.add(OPTION_MENU.ITEM_DIRECT_QPAY);
        mOptionMenuList.add(OPTION_MENU.ITEM_SEND_GIFT);

        if (roomInfo.isBlock()) {
            mOptionMenuList.add(OPTION_MENU.ITEM_BLOCKED);
        } else {
            mOptionMenuList.add(OPTION_MENU.ITEM_BLOCK);
        }

        if (!mMessageInfo.isSticker() && !mMessageInfo.isImage() && !mMessageInfo.isVoice() && !mMessageInfo.isVideo() && !mMessageInfo.isContents())
            mOptionMenuList.add(OPTION_MENU.ITEM_COPY);
        mOptionMenuList.add(OPTION_MENU.ITEM_DELETE_LIVE_FORUM_MESSAGE);

        mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);
    }

    /**
     * Ordinary members get report in place of block and delete, giving 4 or 5 items: direct, gift,
     * report, optional copy and share.
     */
    private void setOptionLiveTalkForMember() {
        mOptionMenuList.clear();
        mOptionMenuList.add(OPTION_MENU.ITEM_DIRECT);
        mOptionMenuList.add(OPTION_MENU.ITEM_SEND_GIFT);
        //메시지 신고 - 신고
        mOptionMenuList.add(OPTION_MENU.ITEM_REPORT);

        if (!mMessageInfo.isEmoticon() && !mMessageInfo.isSticker() && !mMessageInfo.isImage() && !mMessageInfo.isVoice() && !mMessageInfo.isVideo() && !mMessageInfo.isContents()) {
            mOptionMenuList.add(OPTION_MENU.ITEM_COPY);
        }

        mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);
    }

    /**
     * Reached only for messages sent by the store owner. Whether the qpay item appears depends on
     * isShopQpayAble.
     */
    private void setOptionLiveTalkDoNotReport() {
        if (isShopQpayAble()) {
            mOptionMenuList.clear();
            mOptionMenuList.add(OPTION_MENU.ITEM_DIRECT);
            mOptionMenuList.add(OPTION_MENU.ITEM_DIRECT_QPAY);
            mOptionMenuList.add(OPTION_MENU.ITEM_SEND_GIFT);

            if (!mMessageInfo.isEmoticon() && !mMessageInfo.isSticker() && !mMessageInfo.isImage() && !mMessageInfo.isVoice() && !mMessageInfo.isVideo() && !mMessageInfo.isContents())
                mOptionMenuList.add(OPTION_MENU.ITEM_COPY);

            mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);
        } else {
            // Without qpay, the notification-setting entry can be appended instead, using the same
            // URL test as the promotion set.
            mOptionMenuList.clear();
            mOptionMenuList.add(OPTION_MENU.ITEM_DIRECT);
            mOptionMenuList.add(OPTION_MENU.ITEM_SEND_GIFT);

            if (!mMessageInfo.isEmoticon() && !mMessageInfo.isSticker() && !mMessageInfo.isImage() && !mMessageInfo.isVoice() && !mMessageInfo.isVideo() && !mMessageInfo.isContents())
                mOptionMenuList.add(OPTION_MENU.ITEM_COPY);

            mOptionMenuList.add(OPTION_MENU.ITEM_SHARE);

            // 콘텐츠 공유 메세지이면 알림 설정을 할수 있다.
            if (mMessageInfo.getContentsMsgInfo() != null
                    && (mMessageInfo.getContentsMsgInfo().getContents_url().contains("onair_no=")
                    || mMessageInfo.getContentsMsgInfo().getContents_url().contains("video_url="))) {
                mOptionMenuList.add(OPTION_MENU.ITEM_LIVECAST_NOTI_SETTING);
            }
        }

    }

    /**
     * Store rooms return true unless connect info exists and the viewer is not the owner, in which
     * case the store's qpay flag decides. Inquiry-to-seller rooms need inquiry info with the qpay
     * flag set, and every other room gives false.
     */
    private boolean isShopQpayAble() {
        boolean result = false;
        // Store Talk
        if (roomInfo.isStoreRoom()) {
            // getStoreInfo() is dereferenced without a null check. The only caller path reaches
            // this point after setDialogOption has confirmed storeInfo is non-null.
            if (roomInfo.isExistConnectInfo() && !QUtil.safeEqualYn(roomInfo.getStoreInfo().ownerYn)) {
                result = QUtil.safeEqualYn(roomInfo.getStoreInfo().getQpay_use_yn()) ? true : false;
            } else {
                result = true;
            }
        } else if (roomInfo.isInquiryToSeller()) {
            if (chatModel.getInquiryRoomInfo() != null && QUtil.safeEqualYn(chatModel.getInquiryRoomInfo().getQpay_use_yn())) {
                result = true;
            }
        }
        return result;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    /// showDialog
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private void showDialog() {
        // The size is set only when this call actually shows the dialog, so a repeated call while
        // it is already visible leaves the window as it is.
        if (!dialog.isShowing()) {
            dialog.show();
            // 아이템 너비 90dp x 개수 + 여백 15dp x 2
            int width = dpToPixel(90) + dpToPixel(90) + dpToPixel(90) + dpToPixel(15) + dpToPixel(15);
            // Worked widths: 3 or more items give 90×3+15×2 = 300dp, 2 items give 210dp and 1 item
            // gives 120dp. Lists longer than 3 still use 300dp and rely on the grid wrapping into
            // rows.
            if (mOptionMenuList.size() == 2)
                width = dpToPixel(90) + dpToPixel(90) + dpToPixel(15) + dpToPixel(15);
            else if (mOptionMenuList.size() == 1)
                width = dpToPixel(90) + dpToPixel(15) + dpToPixel(15);

            // The window size is applied after show(), so it replaces the size the window had when
            // it was shown.
            dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    private void recallMessageProcess() {
        // When the preference is already set, the method returns without showing anything.
        boolean checked = SharedPreferenceManager.getInstance().isMessageRecallQuestionCheckedYn();
        if (!checked) {
            // The prompt can only be shown through a ViewModelActivity. With any other context the
            // builder is made but never displayed.
            BaseViewModel viewModel = null;
            if (mContext instanceof ViewModelActivity) {
                viewModel = ((ViewModelActivity) mContext).viewModel;
            }

            CustomDialog.Builder builder = new CustomDialog.Builder();
            // The lambdas below need an effectively final local, so the possibly reassigned
            // viewModel is copied here.
            BaseViewModel finalViewModel = viewModel;
            builder.Type(TYPE.CUSTOM)
                    .LayoutId(R.layout.validation_check_dialog)
                    .setOnClickEvent(R.id.confirm_btn, view -> {
                        if (finalViewModel != null) finalViewModel.hideCustomDialog();
                    })
                    .setOnClickEvent(R.id.cancel_btn, view -> {
                        // Cancel writes false even when the box was just ticked, so the prompt
                        // comes back next time.
                        SharedPreferenceManager.getInstance().setMessageRecallQuestionChecked(false);
                        if (finalViewModel != null) finalViewModel.hideCustomDialog();
                    })
                    .setOnCheckedEvent(R.id.negative_check_btn, (buttonView, isChecked) -> {
                        if (isChecked) {
                            SharedPreferenceManager.getInstance().setMessageRecallQuestionChecked(true);
                        } else {
                            SharedPreferenceManager.getInstance().setMessageRecallQuestionChecked(false);
                        }
                    })
                    .setText(R.id.confirm_btn, MultilangUtil.getMultiLang(R.string.ok))
                    .setText(R.id.check_text_view, MultilangUtil.getMultiLang(R.string.do_not_show_again))
                    .setText(R.id.dialog_message, MultilangUtil.getMultiLang(R.string.recall_msg_body))
                    .setText(R.id.cancel_btn, MultilangUtil.getMultiLang(R.string.cancel));

            if (viewModel != null) {
                viewModel.showCustomDialog(builder);
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    /// processCopy
    /////////////////////////////////////////////////////////////////////////////////////
    @SuppressWarnings("deprecation")
    private void copyProcess() {
        // Uses the legacy android.text.ClipboardManager, which is why deprecation warnings are
        // suppressed. The raw getMsg text is copied.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(mMessageInfo.getMsg());
        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard));
    }


    /////////////////////////////////////////////////////////////////////////////////////
    /// processDelete
    /////////////////////////////////////////////////////////////////////////////////////
    private void deleteProcess() {
        String checkedYn = SharedPreferenceManager.getInstance().getMessageDeleteQuestionCheckedYn();
        // Only the exact string "Y" skips the prompt. Null, empty, "N" or any other value shows
        // the confirmation first.
        if (TextUtils.isEmpty(checkedYn) || !checkedYn.equals("Y")) {

            BaseViewModel viewModel = null;
            if (mContext instanceof ViewModelActivity) {
                viewModel = ((ViewModelActivity) mContext).viewModel;
            }

            BaseViewModel finalViewModel = viewModel;
            CustomDialog.Builder builder = new CustomDialog.Builder();
            // This preference is shared with deleteLiveForumMessage, so ticking "do not show
            // again" in either prompt removes the prompt for both.
            builder.Type(TYPE.CUSTOM)
                    .LayoutId(R.layout.validation_check_dialog)
                    .setText(R.id.dialog_message, MultilangUtil.getMultiLang(R.string.selected_message_delete))
                    .setText(R.id.confirm_btn, MultilangUtil.getMultiLang(R.string.del))
                    .setText(R.id.cancel_btn, MultilangUtil.getMultiLang(R.string.cancel))
                    .setText(R.id.check_text_view, MultilangUtil.getMultiLang(R.string.do_not_show_again))
                    .setOnClickEvent(R.id.confirm_btn, view -> {
                        MessageTable.deleteChatMessageByMsgSeq(mMessageInfo, true);
                        if (finalViewModel != null) finalViewModel.hideCustomDialog();
                    })
                    .setOnClickEvent(R.id.cancel_btn, view -> {
                        // Cancel stores "N", which undoes a tick made in the same prompt.
                        SharedPreferenceManager.getInstance().setMessageDeleteQuestionCheckedYn("N");
                        if (finalViewModel != null) finalViewModel.hideCustomDialog();
                    })
                    .setOnCheckedEvent(R.id.negative_check_btn, (buttonView, isChecked) -> {
                        if (isChecked) {
                            SharedPreferenceManager.getInstance().setMessageDeleteQuestionCheckedYn("Y");
                        } else {
                            SharedPreferenceManager.getInstance().setMessageDeleteQuestionCheckedYn("N");
                        }
                    });
            // Without a ViewModelActivity no prompt appears, and the message is not deleted on the
            // prompt path.
            if (viewModel != null) {
                viewModel.showCustomDialog(builder);
            }
        } else {
            MessageTable.deleteChatMessageByMsgSeq(mMessageInfo, true);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    /// processShare
    /////////////////////////////////////////////////////////////////////////////////////
    private void shareProcess() {
        // Messages with empty contents_msg are ignored. Nothing is recorded or flagged for them.
        if (TextUtils.isEmpty(mMessageInfo.getContents_msg())) {
            return;
        }
        // Only received messages in fellow-marketing rooms report a share history, using msg_no
        // converted to a string.
        if (roomInfo.isFellowMarketing() && MessageInfo.FLAG.RECEIVE.is(mMessageInfo.getMsg_type())) {
            String no = String.valueOf(mMessageInfo.getMsg_no());
            BaseViewModel viewModel = null;
            if (mContext instanceof ViewModelActivity) {
                viewModel = ((ViewModelActivity) mContext).viewModel;
            }
            if (viewModel != null) {
                viewModel.showProgress();
            }
            BaseViewModel finalViewModel = viewModel;
            // The request runs asynchronously. Progress is hidden in onPostExcute whatever the
            // response, and inBackground passes the response through unchanged.
            ChattingAPI.setApiMethodSetShareHist(no, mMessageInfo.getRoom_no(), new APIListener<APIModel>() {
                @Override
                protected void onPostExcute(APIModel response) {
                    if (finalViewModel != null) {
                        finalViewModel.hideProgress();
                    }
                }

                @Override
                protected APIModel inBackground(APIModel response) {
                    return response;
                }
            });
        }
        // This runs right away, without waiting for the share-history request, and marks the
        // contents info through setIsWriteSendDB(true).
        ContentsMsgInfo info = mMessageInfo.getContentsMsgInfo();
        if (info != null) {
            info.setIsWriteSendDB(true);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    /// processLivecastNotiSetting
    /////////////////////////////////////////////////////////////////////////////////////
    private void livecastNotiSettingProcess() {
        // Opens the notification settings screen without extras, so it does not identify the
        // tapped message.
        new StartActivityManager(mContext).activity(MessageNotiSettingActivity.class).start();
    }

    /////////////////////////////////////////////////////////////////////////////////////
    /// MessageClickMenuListener
    /////////////////////////////////////////////////////////////////////////////////////
    MessageClickMenuListener menuListener = new MessageClickMenuListener() {
        @Override
        public void onClick(OPTION_MENU item) {
            // The options dialog closes before any handler runs, so follow-up prompts and screens
            // open on their own rather than over it.
            dialog.dismiss();
            switch (item) {
                case ITEM_DIRECT:
                    break;
                case ITEM_COPY:
                    copyProcess();
                    break;
                case ITEM_DELETE:
                    deleteProcess();
                    break;
                case ITEM_SHARE:
                    shareProcess();
                    break;
                case ITEM_BLOCKED:
                case ITEM_BLOCK:
                    // The constructor already requires a ChattingActivity, so the first instanceof
                    // holds and the ChatOptionMenuListener branch is taken only outside store
                    // rooms. Both block states take the same path.
                    if (mContext instanceof ChattingActivity && roomInfo.isStoreRoom()) {
                        ((ChattingActivity) mContext).showReportPopup(
                                mMessageInfo,
                                LiveForumReportPopup.POPUP_TYPE.BLOCK);
                    } else if (mContext instanceof ChatOptionMenuListener) {
                        ((ChatOptionMenuListener) mContext).optionBlock(null);
                    }
                    break;
                case ITEM_LIVECAST_NOTI_SETTING:
                    livecastNotiSettingProcess();
                    break;
                case ITEM_RECALL_MSG:
                    recallMessageProcess();
                    break;
                case ITEM_DIRECT_QPAY:
                    break;
                case ITEM_LIKED:
                    break;
                case ITEM_LIKE:
                    break;
                // Direct cast: it relies on the same ChattingActivity requirement as the
                // constructor.
                case ITEM_REPORT:
                    ((ChattingActivity) mContext).showReportPopup(mMessageInfo, LiveForumReportPopup.POPUP_TYPE.REPORT);
                    break;
                case ITEM_SEND_GIFT:
                    ((ChattingActivity) mContext).goGiftPage(mMessageInfo);
                    break;
                case ITEM_DELETE_LIVE_FORUM_MESSAGE:
                    deleteLiveForumMessage();
                    break;
            }
        }
    };


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the popup item with id block_btn is handled, and it opens the block popup.
        // Returning false leaves every item unconsumed.
        if (menuItem.getItemId() == R.id.block_btn) {
            ((ChattingActivity) mContext).showReportPopup(
                    mMessageInfo,
                    LiveForumReportPopup.POPUP_TYPE.BLOCK);
        }

        return false;
    }

    public void deleteLiveForumMessage() {
        String checkedYn = SharedPreferenceManager.getInstance().getMessageDeleteQuestionCheckedYn();

        if (TextUtils.isEmpty(checkedYn) || !checkedYn.equals("Y")) {

            BaseViewModel viewModel = null;
            if (mContext instanceof ViewModelActivity) {
                viewModel = ((ViewModelActivity) mContext).viewModel;
            }

            BaseViewModel finalViewModel = viewModel;
            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder.Type(TYPE.CUSTOM)
                    .LayoutId(R.layout.validation_check_dialog)
                    .setText(R.id.dialog_message, MultilangUtil.getMultiLang(R.string.selected_liveforum_message_delete))
                    .setText(R.id.confirm_btn, MultilangUtil.getMultiLang(R.string.del))
                    .setText(R.id.cancel_btn, MultilangUtil.getMultiLang(R.string.cancel))
                    .setText(R.id.check_text_view, MultilangUtil.getMultiLang(R.string.do_not_show_again))
                    .setOnClickEvent(R.id.confirm_btn, view -> {
                        // The server request is sent only for a positive msg_seq. A seq of 0 or
                        // less sends nothing, yet the prompt still closes.
                        if (mMessageInfo.getMsg_seq() > 0L) {
                            deleteMessageLiveForum();
                        }
                        if (finalViewModel != null) finalViewModel.hideCustomDialog();
                    })
                    .setOnClickEvent(R.id.cancel_btn, view -> {
                        SharedPreferenceManager.getInstance().setMessageDeleteQuestionCheckedYn("N");
                        if (finalViewModel != null) finalViewModel.hideCustomDialog();
                    })
                    .setOnCheckedEvent(R.id.negative_check_btn, (buttonView, isChecked) -> {
                        if (isChecked) {
                            SharedPreferenceManager.getInstance().setMessageDeleteQuestionCheckedYn("Y");
                        } else {
                            SharedPreferenceManager.getInstance().setMessageDeleteQuestionCheckedYn("N");
                        }
                    });
            if (viewModel != null) {
                viewModel.showCustomDialog(builder);
            }
        } else {
            deleteMessageLiveForum();
        }

    }

    /**
     * Deletes on the server first. The local row is removed only after a successful response.
     */
    private void deleteMessageLiveForum() {
        BaseViewModel viewModel = null;
        if (mContext instanceof ViewModelActivity) {
            viewModel = ((ViewModelActivity) mContext).viewModel;
        }

        if (viewModel != null) {
            viewModel.showProgress();
        }
        BaseViewModel finalViewModel = viewModel;
        ChattingAPI.requestSetLiveForumMsgDelete(mMessageInfo.getRoom_no(), mMessageInfo.getMsg_seq(), new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                // inBackground maps any failed or missing response to null, so onPostExcute sees
                // either a successful response or null.
                if (response != null && response.isSuccessYN()) {
                    return response;
                } else return null;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                // Progress is hidden on success and failure alike, before the result is checked.
                if (finalViewModel != null) {
                    finalViewModel.hideProgress();
                }
                if (response != null && response.isSuccessYN()) {
                    // The local delete goes through the same MessageTable call as deleteProcess,
                    // so a failed server request leaves the message in place.
                    MessageTable.deleteChatMessageByMsgSeq(mMessageInfo, true);
                }
            }
        });
    }
}
