package net.sytador.qpost.message.ui.square;

import android.app.Activity;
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
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Popup of a store room's chat that reports a message (with a reason) or blocks its sender, by
 * the message's number. It shows the message and its sender; the dim overlay is the host
 * activity's clcik_to_call_alpha_view, as for LiveForumSquareReportPopup.
 */
public class LiveForumReportPopup {
    private static final String TAG = "LiveForumReportPopup";

    public enum POPUP_TYPE {
        BLOCK, REPORT
    }

    private final Context mContext;
    private PopupViewLiveForumReportBinding binding;
    public PopupWindow popupWindow;
    private View alphaView;
    private RoomInfo roomInfo;
    private MessageInfo msgInfo;
    private POPUP_TYPE currentType = POPUP_TYPE.REPORT;
    private REPORT_TYPE currentReportType = REPORT_TYPE.FUCK;

    public LiveForumReportPopup(Context context) {
        mContext = context;
    }

    /** Builds the popup once; with no room nothing is built and togglePopupWindow does nothing. */
    public LiveForumReportPopup makeWindow(RoomInfo roomInfo) {
        if (roomInfo == null || mContext == null) {
            return this;
        }
        this.roomInfo = roomInfo;
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.popup_view_live_forum_report, null, false, new CommonBindingComponent());
        binding.executePendingBindings();
        popupWindow = new PopupWindow(binding.getRoot(), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(() -> {
            if (alphaView != null) alphaView.setVisibility(View.GONE);
        });
        if (mContext instanceof Activity) {
            alphaView = ((Activity) mContext).findViewById(R.id.clcik_to_call_alpha_view);
        }

        binding.reportReasonBtnLayout.setOnCheckedChangeListener((group, checkedId) -> {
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
        binding.closeBtn.setOnClickListener(v -> hidePopupWindow());
        binding.reportBtn.setOnClickListener(v -> {
            if (currentType == POPUP_TYPE.BLOCK) {
                requestBlock();
            } else if (currentReportType == REPORT_TYPE.ETC && binding.selectEtcDetailText.getText().toString().isEmpty()) {
                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.detail_report_reason));
            } else {
                requestReport(binding.selectEtcDetailText.getText().toString());
            }
        });
        return this;
    }

    /** Shows the popup for msgInfo, or closes it when it is showing. */
    public void togglePopupWindow(RoomInfo roomInfo, MessageInfo msgInfo, POPUP_TYPE type) {
        if (popupWindow == null || msgInfo == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            hidePopupWindow();
            return;
        }
        if (roomInfo != null) this.roomInfo = roomInfo;
        this.msgInfo = msgInfo;
        this.currentType = type != null ? type : POPUP_TYPE.REPORT;

        boolean isReport = currentType == POPUP_TYPE.REPORT;
        binding.reportReasonBtnLayout.setVisibility(isReport ? View.VISIBLE : View.GONE);
        binding.reportCauseNotice.setVisibility(isReport ? View.VISIBLE : View.GONE);
        binding.selectEtcDetailText.setVisibility(isReport && currentReportType == REPORT_TYPE.ETC ? View.VISIBLE : View.GONE);
        binding.reportTitleView.setText(MultilangUtil.getMultiLang(isReport ? R.string.report_title : R.string.context_text_block));
        binding.reportTextview.setText(MultilangUtil.getMultiLang(isReport ? R.string.report_action_text : R.string.block_action_text));
        binding.reportMsgView.setText(msgInfo.getMsg());
        binding.reportMsgWriterInfo.setText(msgInfo.getSender_name());

        if (alphaView != null) alphaView.setVisibility(View.VISIBLE);
        popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
    }

    public void hidePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (alphaView != null) alphaView.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return popupWindow != null && popupWindow.isShowing();
    }

    private void requestReport(String comment) {
        ChattingAPI.requestSetLiveForumReport(roomInfo.getRoom_no(), msgInfo.getMsg_no(), currentReportType.getTypeStr(), comment, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel result) {
                return result;
            }

            @Override
            protected void onPostExcute(APIModel result) {
                onResult(result, R.string.toast_livesquare_report_already_report);
            }
        });
    }

    private void requestBlock() {
        VeldarenAPI.requestToServerSetLiveCastBlockMember(roomInfo.getRoom_no(), msgInfo.getMsg_no(), new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel result) {
                return result;
            }

            @Override
            protected void onPostExcute(APIModel result) {
                onResult(result, R.string.blocked_success);
            }
        });
    }

    /** -12: already done; 999: no connection (the popup stays for a retry); else done. */
    private void onResult(APIModel result, int doneMessage) {
        if (result == null) {
            return;
        }
        if (result.getResultCd() == -12) {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.toast_livesquare_report_already_action));
            hidePopupWindow();
        } else if (result.getResultCd() == 999) {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.please_check_internet));
        } else {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(doneMessage));
            hidePopupWindow();
        }
    }
}
