/*
 * Handles setting up and stopping message forwarding to another number. On start, the "qnum_name"
 * extra decides whether the entry layout (number and confirmation-code fields) or the layout
 * showing an existing forwarding number is visible. Set-up takes two steps in order: sending a
 * code stores certSeq and sets verifySuccess, and confirming the code needs both before it calls
 * the server. Stopping asks for confirmation, then calls the setting API with "stop". The back and
 * stop paths return RESULT_OK with "message_forwarding" true exactly when msgForNum is non-empty.
 */
package net.sytador.qpost.ui.profile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.QpostCertInfo;
import net.sytador.qpost.databinding.MessageForwardingActivityBinding;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * All server calls report through APIListener callbacks; the fields below carry state between the
 * send-code and confirm-code steps.
 */
public class MessageForwardingActivity extends ViewModelActivity {

    EditText ed_qnumber, ed_confirmCode;

    LinearLayout baseLayout, existNumLayout;
    TextView tv_existAccount;
    /**
     * Gets a number added when one is shown as existing or confirmed, and is cleared by stop; only
     * its emptiness is read, to build the "message_forwarding" result.
     */
    ArrayList<String> msgForNum = new ArrayList<>();

    /**
     * Set true only when the send-code response reports success, and false when it reports
     * failure; confirming a code is refused while false.
     */
    boolean verifySuccess = false;
    /**
     * Sequence number from the last successful send-code response, passed back to the server when
     * the code is confirmed.
     */
    int certSeq;
    /**
     * Reset at the start of each send-code response and filled only for result codes -4114 to
     * -4111 that come with a non-empty message.
     */
    String confirmResultMsg = "";

    @Override
    public void onCreate() {
        MessageForwardingActivityBinding binding = (MessageForwardingActivityBinding) setContentLayout(R.layout.message_forwarding_activity);
        TempViewModel viewModel = (TempViewModel) this.viewModel;
        binding.setViewModel(viewModel);
        
        ed_qnumber = findViewById(R.id.message_forwarding_ed_qnumber);
        ed_confirmCode = findViewById(R.id.message_forwarding_ed_confirmcode);

        baseLayout = findViewById(R.id.message_forwarding_state_layout);
        existNumLayout = findViewById(R.id.message_forwarding_exist_layout);

        Intent intent = getIntent();
        String number = intent.getStringExtra("qnum_name");
        // An extra longer than two characters counts as an existing forwarding number: for example
        // "01012345678" shows it in tv_existAccount and hides the entry layout.
        if (!TextUtils.isEmpty(number)) {
            if (number.length() > 2) {
                msgForNum.add(number);
                tv_existAccount = (TextView) findViewById(R.id.message_forwarding_tv_existAccount);
                tv_existAccount.setText(number);
                baseLayout.setVisibility(View.GONE);
                existNumLayout.setVisibility(View.VISIBLE);
            } else {
                // Here the number has one or two characters, so length() == 0 is false and only
                // isSafeEmptyCheck decides; when it returns true, neither layout's visibility is
                // set in code.
                if (number.length() == 0 || !QUtil.isSafeEmptyCheck(number)) {
                    existNumLayout.setVisibility(View.GONE);
                    baseLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            existNumLayout.setVisibility(View.GONE);
            baseLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    @Override
    public void onBackPressed() {
        // The visible layout decides whether the shown number is returned to the caller or an
        // empty string is.
        if (existNumLayout.getVisibility() == View.VISIBLE) {
            Intent intentResult = new Intent();
            // A "qnum_name" value can come back even when msgForNum is empty, since the two are
            // read separately.
            intentResult.putExtra("message_forwarding", msgForNum.size() == 0 ? false : true).putExtra("qnum_name", tv_existAccount.getText().toString());
            setResult(RESULT_OK, intentResult);
            this.finish();
        } else {
            Intent intentResult = new Intent();
            intentResult.putExtra("message_forwarding", msgForNum.size() == 0 ? false : true).putExtra("qnum_name", "");
            setResult(RESULT_OK, intentResult);
            this.finish();
        }
    }

    @Override
    public void onBackButtonClick(View v) {
        onBackPressed();
    }

    public void onBtnSendConfirmCode(View v) {
        String msgForwardingNum = ed_qnumber.getText().toString().trim();

        // Numbers shorter than eight characters after trimming are rejected with a notice:
        // "1234567" stops here and "12345678" goes on.
        if (msgForwardingNum.length() < 8) {
            CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();
            dialogBuilder.Type(CustomDialog.TYPE.CHECK)
                    .Message(MultilangUtil.getMultiLang(R.string.message_forwarding_qnum_notify));
            viewModel.showCustomDialog(dialogBuilder);
            return;
        }

        if (!TextUtils.isEmpty(msgForwardingNum) && msgForwardingNum.length() != 0 && msgForwardingNum.length() >= 8) {
            viewModel.showProgress();
            // Only the forwarding number and a "Y" flag are filled in; every other argument is an
            // empty string.
            VeldarenAPI.requestToServerCertRequest("", "", msgForwardingNum, "", "Y", "", "", "", "", new APIListener<QpostCertInfo>() {
                @Override
                protected QpostCertInfo inBackground(APIModel info) {
                    confirmResultMsg = "";
                    QpostCertInfo msgFwdInfo = null;
                    // Null is returned when info is null, when it fails with a code outside
                    // -4114..-4111, or when it fails in that range with an empty message.
                    if (info != null) {
                        if (info.isSuccessYN()) {
                            msgFwdInfo = APIManager.getDataArray(info.getResultStr(), QpostCertInfo.class);
                            // Stored so that onBtnCodeConfirm can send it with the code the user
                            // types.
                            certSeq = msgFwdInfo.getCertSeq();
                            return msgFwdInfo;
                        } else if (-4114 <= info.getResultCd() && info.getResultCd() <= -4111) {
                            // the server's own message is shown for these result codes
                            if (!TextUtils.isEmpty(info.getResultMsg())) {
                                confirmResultMsg = info.getResultMsg();
                            }
                        }
                    }
                    return msgFwdInfo;
                }

                @Override
                protected void onPostExcute(QpostCertInfo msgFwdInfo) {
                    viewModel.hideProgress();

                    CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();
                    // A parsed result goes by its own successYN; without one, a server message
                    // from the -4114..-4111 range is shown as is, and otherwise a generic
                    // wrong-number notice.
                    if (msgFwdInfo != null) {
                        if (QUtil.safeEqualYn(msgFwdInfo.successYN)) {
                            verifySuccess = true;
                            dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                    .Message(MultilangUtil.getMultiLang(R.string.message_forwarding_certiCode_send))
                                    .PositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Pressing the dialog's positive button only makes the
                                            // code field focusable.
                                            ed_confirmCode.setFocusable(true);
                                        }
                                    });
                            viewModel.showCustomDialog(dialogBuilder);
                        } else if (!QUtil.safeEqualYn(msgFwdInfo.successYN)) {
                            // Cleared so an earlier success cannot let a code be confirmed for
                            // this rejected number. When no result was parsed, verifySuccess keeps
                            // its previous value.
                            verifySuccess = false;
                            dialogBuilder.Type(CustomDialog.TYPE.CHECK)
                                    .Message(MultilangUtil.getMultiLang(R.string.message_forwarding_wrong_qnum));
                            viewModel.showCustomDialog(dialogBuilder);
                        }
                    } else if (!TextUtils.isEmpty(confirmResultMsg)) {
                        dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                .Message(confirmResultMsg);
                        viewModel.showCustomDialog(dialogBuilder);
                    } else {
                        dialogBuilder.Type(CustomDialog.TYPE.CHECK)
                                .Message(MultilangUtil.getMultiLang(R.string.message_forwarding_wrong_qnum));
                        viewModel.showCustomDialog(dialogBuilder);
                    }
                }
            });
        }
    }

    public void onBtnCodeConfirm(View v) {
        String confirmCode = ed_confirmCode.getText().toString().trim();
        String msgForwardingNum = ed_qnumber.getText().toString().trim();

        // Read from the current user's info for each confirm attempt.
        String qKey = Veldaren.instance.getMyInfo().getQphoneNo();
        String authPhone = Veldaren.instance.getMyInfo().getHpNo();
        // Any stored phone of two characters or fewer is sent as "000000" instead.
        if (authPhone.length() <= 2) {
            authPhone = "000000";
        }
        // A code of one to five characters passes this check; an empty or longer code shows the
        // notice dialog below.
        if (!TextUtils.isEmpty(confirmCode) && confirmCode.length() <= 5) {
            // Confirming needs a non-empty number field and a successful send-code step. The
            // number is read from the field now, so it can differ from the one the code was sent
            // to.
            if (TextUtils.isEmpty(msgForwardingNum) || !verifySuccess) {
                CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();
                dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                        .Message(MultilangUtil.getMultiLang(R.string.message_forwarding_certi_fail));
                viewModel.showCustomDialog(dialogBuilder);
                return;
            }
            // Only codes shorter than five characters are sent: a five-character code passes the
            // outer check but not this one, and then nothing is sent and no dialog is shown.
            if (!TextUtils.isEmpty(confirmCode) && verifySuccess && confirmCode.length() < 5) {
                viewModel.showProgress();
                // Sends the phone, the typed code, the stored certSeq, a "Y" flag, the forwarding
                // number and the user's key.
                VeldarenAPI.requestToServerCertProcByCertSeq(authPhone, confirmCode, certSeq, "", "", "Y", msgForwardingNum, qKey, new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel info) {
                        return info;
                    }

                    @Override
                    protected void onPostExcute(final APIModel info) {
                        viewModel.hideProgress();
                        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();

                        // On success the layouts are switched only when the user presses the
                        // dialog's positive button, not when the response arrives.
                        if (info != null && info.isSuccessYN()) {
                            dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                    .Message(MultilangUtil.getMultiLang(R.string.message_forwarding_certi_success))
                                    .PositiveClick((View v) -> {
                                        try {
                                            // Reads the "data" string from the result JSON. If
                                            // that throws, nothing after it runs, so msgForNum and
                                            // the layouts stay unchanged.
                                            String number = info.getResultData().getAsJsonObject().get("data").getAsString().toString();
                                            msgForNum.add(number);
                                            baseLayout.setVisibility(View.GONE);
                                            existNumLayout.setVisibility(View.VISIBLE);
                                            // Looked up again because tv_existAccount stays unset
                                            // when onCreate showed the entry layout.
                                            tv_existAccount = (TextView) findViewById(R.id.message_forwarding_tv_existAccount);
                                            if (info.getResultData() != null) {
                                                tv_existAccount.setText(number);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                            viewModel.showCustomDialog(dialogBuilder);
                        } else if (info == null || !QUtil.safeEqualYn(info.getSuccessYN()) || info.getResultCd() != 0) {
                            dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                    .Message(MultilangUtil.getMultiLang(R.string.message_forwarding_certi_fail));
                            viewModel.showCustomDialog(dialogBuilder);
                        }

                    }
                });
            }
        } else {
            CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();
            dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                    .Message(MultilangUtil.getMultiLang(R.string.message_forwarding_certi_notify));
            viewModel.showCustomDialog(dialogBuilder);
        }
    }

    public void onBtnMsgForwardStop(View v) {
        // Captured before the dialog so the lambda below can send it once the user agrees.
        String qKey = Veldaren.instance.getMyInfo().getQphoneNo();

        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder();
        dialogBuilder.Type(CustomDialog.TYPE.CHECK)
                .Message(MultilangUtil.getMultiLang(R.string.message_forwarding_stop_confirm))
                .PositiveClick((View dialogView) -> {
                    viewModel.showProgress();
                    // The stop request sends the user's key, an empty number and the action
                    // "stop".
                    VeldarenAPI.requestToserverSetMessageForwdSetting(qKey, "", "stop", new APIListener<APIModel>() {
                        @Override
                        protected APIModel inBackground(APIModel info) {
                            // Cleared before the result is checked, so even after a failed stop a
                            // later back press reports "message_forwarding" as false.
                            msgForNum.clear();
                            return info;
                        }

                        @Override
                        protected void onPostExcute(APIModel info) {
                            viewModel.hideProgress();

                            // Success needs a non-empty result string and a success flag; both
                            // failure branches show the same retry dialog and keep the screen
                            // open.
                            if (!TextUtils.isEmpty(info.getResultStr()) && info.isSuccessYN()) {
                                Intent intent = new Intent();
                                // Always false here, because the list was cleared when the
                                // response arrived.
                                intent.putExtra("message_forwarding", msgForNum.size() == 0 ? false : true);
                                setResult(RESULT_OK, intent);
                                MessageForwardingActivity.this.finish();
                            } else if (!TextUtils.isEmpty(info.getResultStr()) && !info.isSuccessYN()) {
                                CustomDialog.Builder failDialogBuilder = new CustomDialog.Builder();
                                failDialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                        .Message(MultilangUtil.getMultiLang(R.string.retry))
                                        .PositiveClick(null);
                                viewModel.showCustomDialog(failDialogBuilder);
                            } else {
                                CustomDialog.Builder failDialogBuilder = new CustomDialog.Builder();
                                failDialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                        .Message(MultilangUtil.getMultiLang(R.string.retry))
                                        .PositiveClick(null);
                                viewModel.showCustomDialog(failDialogBuilder);
                            }
                        }
                    });
                });
        // Only this confirmation dialog is shown right away; the stop request is sent when the
        // user presses its positive button.
        viewModel.showCustomDialog(dialogBuilder);
    }
}
