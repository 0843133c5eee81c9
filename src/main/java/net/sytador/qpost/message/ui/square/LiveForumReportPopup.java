/*
 * Reports one message from a centered, focusable popup. makeWindow must run first: it inflates the
 * layout, builds the PopupWindow and wires the reason radios, the report button and the close
 * button. togglePopupWindow then fills in the room, the message and the title and shows the popup,
 * or hides it if it is already showing. The report button sends the room number, the message
 * number, the selected reason and the comment through requestReport, which shows a toast and
 * usually closes the popup. The reason, room and message live in fields shared by these steps.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.databinding.PopupViewLiveForumReportBinding;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.ReportInfo.REPORT_TYPE;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Reports one message of a square or store room to the room's owner, for a report or for a block
 * (POPUP_TYPE), with a reason and an optional comment (SetLiveForumIssueReportReq).
 */
public class LiveForumReportPopup {

    /**
     * Only the title text depends on this; the request sent is the same for both types.
     */
    public enum POPUP_TYPE {
        BLOCK, REPORT
    }

    private final Context mContext;
    private PopupViewLiveForumReportBinding binding;
    private PopupWindow popupWindow;
    private RoomInfo roomInfo;
    private MessageInfo msgInfo;
    /**
     * Kept across shows and never reset by togglePopupWindow, so a reopened popup sends the last
     * reason picked.
     */
    private REPORT_TYPE currentReportType = REPORT_TYPE.FUCK;

    public LiveForumReportPopup(Context context) {
        mContext = context;
    }

    /**
     * Builds the popup; a null room builds nothing, and togglePopupWindow then does nothing.
     */
    public LiveForumReportPopup makeWindow(RoomInfo roomInfo) {
        // With no window built, the later calls all return early because popupWindow stays null.
        if (roomInfo == null || mContext == null) {
            return this;
        }
        this.roomInfo = roomInfo;
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.popup_view_live_forum_report, null, false, new CommonBindingComponent());
        binding.executePendingBindings();
        // Focusable, so the popup takes key and touch input while it is open; the transparent
        // drawable keeps the layout's own background visible.
        popupWindow = new PopupWindow(binding.getRoot(), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.reportReasonBtnLayout.setOnCheckedChangeListener((group, checkedId) -> {
            // The detail field is hidden on every change and shown again only for ETC, but its
            // text is not cleared.
            binding.selectEtcDetailText.setVisibility(View.GONE);
            if (checkedId == R.id.reason_radio_spam) {
                currentReportType = REPORT_TYPE.SPAM;
            } else if (checkedId == R.id.reason_radio_adult) {
                currentReportType = REPORT_TYPE.ADULT;
            } else if (checkedId == R.id.reason_radio_fuck) {
                currentReportType = REPORT_TYPE.FUCK;
            } else if (checkedId == R.id.reason_radio_etc) {
                currentReportType = REPORT_TYPE.ETC;
                binding.selectEtcDetailText.setVisibility(View.VISIBLE);
            }
        });
        binding.reportBtn.setOnClickListener(v -> {
            // The comment is sent with every reason, not just ETC. It is not trimmed, so an ETC
            // comment made only of spaces passes the empty check.
            String comment = binding.selectEtcDetailText.getText() != null ? binding.selectEtcDetailText.getText().toString() : "";
            if (currentReportType == REPORT_TYPE.ETC && comment.isEmpty()) {
                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.detail_report_reason));
            } else {
                requestReport(comment);
            }
        });
        binding.closeBtn.setOnClickListener(v -> hidePopupWindow());
        return this;
    }

    /**
     * Shows the popup for this message, or closes it when it is showing.
     */
    public void togglePopupWindow(RoomInfo roomInfo, MessageInfo msgInfo, POPUP_TYPE type) {
        // popupWindow is null until makeWindow has received a room.
        if (popupWindow == null) {
            return;
        }
        // A second toggle closes the popup even when it is called for another message.
        if (popupWindow.isShowing()) {
            hidePopupWindow();
            return;
        }
        // A null room keeps the room given to makeWindow or to an earlier toggle.
        if (roomInfo != null) {
            this.roomInfo = roomInfo;
        }
        this.msgInfo = msgInfo;
        binding.reportTitleView.setText(MultilangUtil.getMultiLang(type == POPUP_TYPE.BLOCK ? R.string.block_action_text : R.string.report_action_text));
        binding.reportMsgView.setText(msgInfo != null ? msgInfo.getMsg() : "");
        binding.reportMsgWriterInfo.setText(msgInfo != null && msgInfo.getSender_name() != null ? msgInfo.getSender_name() : "");
        popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
    }

    public void hidePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShow() {
        return popupWindow != null && popupWindow.isShowing();
    }

    private void requestReport(String comment) {
        // msgNo is null when the popup was shown without a message.
        String msgNo = msgInfo != null ? msgInfo.getMsg_no() : null;
        // roomInfo is set here, because a report button exists only after makeWindow has stored a
        // room.
        ChattingAPI.requestSetLiveForumReport(roomInfo.getRoom_no(), msgNo, currentReportType.getTypeStr(), comment, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel result) {
                return result;
            }

            @Override
            protected void onPostExcute(APIModel result) {
                // With no result, the popup stays open and no toast is shown.
                if (result == null) {
                    return;
                }
                // Code -12 and every code other than 999 show a toast and then close the popup;
                // 999 shows the connection toast and returns early, so the popup stays open to try
                // again.
                if (result.getResultCd() == -12) {
                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.toast_livesquare_report_already_action));
                } else if (result.getResultCd() == 999) {
                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.please_check_internet));
                    return;
                } else {
                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.toast_livesquare_report_already_report));
                }
                hidePopupWindow();
            }
        });
    }
}
