/*
 * Lets the user give some of their call points to one friend, optionally preset through a "qID"
 * intent extra. onCreate reads that extra, and initData builds the views, fills in the preset
 * friend and asks the server how many call points can be given. The friend picker is started with
 * a SET_REQUEST_CODE ordinal as its request code, and onActivityResult turns that code back into
 * the enum to find the picked friend. The fields friendInfo and qNumber hold the current recipient
 * and are shared by the listeners, the gift check and both server requests. Giving runs as a local
 * check, then a confirm dialog, then the give request, then a refresh of the counts.
 */
package net.sytador.qpost.ui.qbox;

import static net.sytador.qpost.manager.StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_GIFT_CALL_POINT_MESSAGE;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.GiftCallPointInfo;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.manager.StartActivityManager.SET_REQUEST_CODE;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.ui.MemberSelectActivity;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.CallPointWebPageActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

public class ProfileCallPointGiftActivity extends CommonActivity implements OnClickListener {

    /**
     * Names of the server API methods, passed to the request builder's Api call. The first reads
     * the giftable balance and the second performs the transfer.
     */
    public static final String API_METHOD_GET_GIFT_CALLPOINT = "GetGiftAvailableCallPoint";
    public static final String API_METHOD_GIVE_GIFT_CALLPOINT = "GiveGiftMyCallPoint";
    private TextView textCurrentPurchaseCallpoint;
    private TextView textAvailableGiftCallpoint;
    private TextView textSelectFriendNotice;
    private Button buttonChooseFriend;

    private LinearLayout layoutSelectedFriend;
    private SYTADOR_ImageRoundedView imageSelectedFriend;
    private TextView textSelectedFriendName;
    private TextView textSelectedFriendQnumber;
    private ImageButton buttonCancel;

    private EditText editTextToGiftCallpoint;
    private Button buttonGift;

    private Button buttonBuyCallpoint;

    /**
     * Set to true in onBackPressed just before the default back handling runs.
     */
    boolean isBackAnimation = false;
    /**
     * Recipient currently picked. It is null until a friend is chosen, and it is cleared again on
     * cancel or on an empty picker result.
     */
    FriendInfo friendInfo;
    /**
     * Q id of the preset friend from the launching intent. It is null when the screen opens
     * without a preset recipient.
     */
    String qID = null;

    /**
     * Q number of the recipient, derived from a Q id through QUtil. It is sent as "toQnumber" in
     * both requests and shown in the confirm dialog.
     */
    String qNumber = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_point_gift);

        Intent intent = getIntent();
        qID = intent.getStringExtra("qID");

        // initData needs the qID read above, because it decides whether a preset friend is shown.
        initData();
    }

    private void initData() {
        // Views must be bound first, because setSelectedFriendInfo writes into them.
        initView();

        if (qID != null) {
            friendInfo = Contacts.getInstance().findPersonByQidWithSA(qID);
            setSelectedFriendInfo(friendInfo);
        }

        // This call is made even when qID is null. In that case qNumber becomes "" and the request
        // still fetches the balance figures.
        requestServerGetGiftCallPoint(qID);
    }

    private void initView() {
        textCurrentPurchaseCallpoint = (TextView) findViewById(R.id.current_purchase_callpoint_text);
        textAvailableGiftCallpoint = (TextView) findViewById(R.id.available_gift_callpoint);
        textSelectFriendNotice = (TextView) findViewById(R.id.select_friend_notice);
        buttonChooseFriend = (Button) findViewById(R.id.choose_friend_btn);
        layoutSelectedFriend = (LinearLayout) findViewById(R.id.selected_friend_info);
        imageSelectedFriend = (SYTADOR_ImageRoundedView) findViewById(R.id.selected_friend_image);
        textSelectedFriendName = (TextView) findViewById(R.id.selected_friend_name_text);
        textSelectedFriendQnumber = (TextView) findViewById(R.id.selected_friend_qnumber_text);
        buttonCancel = (ImageButton) findViewById(R.id.cancel_btn);

        editTextToGiftCallpoint = (EditText) findViewById(R.id.to_gift_callpoint);
        buttonGift = (Button) findViewById(R.id.gift_btn);

        buttonBuyCallpoint = (Button) findViewById(R.id.buy_call_point_button);

        // Underlines the whole label of the buy button so that it reads like a link.
        SpannableString content = new SpannableString(getString(R.string.not_enough_to_send_gift));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        buttonBuyCallpoint.setText(content);

        if (qID != null) {
            // 0 is the value of View.VISIBLE. With a preset friend the picker button is replaced
            // by the friend panel, and cancel is hidden so that the preset recipient cannot be
            // swapped.
            showSelectedFriendView(0);
            buttonCancel.setVisibility(View.GONE);
        } else {
            showSelectedFriendView(View.GONE);
        }

        initListener();
    }

    private void initListener() {
        buttonChooseFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker in single-selection mode with the request code
                // INTENT_TYPE_MEMBER_GIFT_CALL_POINT_MESSAGE.ordinal(). onActivityResult depends
                // on that ordinal to decode the result.
                new MemberSelectActivity.Builder()
                        .ButtonText(getString(R.string.completed))
                        .ClickEventType(MemberSelectActivity.CLICK_EVENT.SINGLE)
                        .OnlyVeldarenMember(true)
                        .ShowHistory(false)
                        .ShowFellow(false)
                        .start(ProfileCallPointGiftActivity.this, INTENT_TYPE_MEMBER_GIFT_CALL_POINT_MESSAGE.ordinal());
            }
        });

        buttonCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before dropping the chosen friend. On yes, the panel is
                // hidden and friendInfo is cleared before the picker reopens, so no old recipient
                // stays active in the meantime.
                CustomDialog.getInstance(ProfileCallPointGiftActivity.this)
                        .Type(CustomDialog.TYPE.CHECK)
                        .Message(getString(R.string.select_friend_cancel_check))
                        .PositiveClick(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                showSelectedFriendView(View.GONE);
                                friendInfo = null;
                                new MemberSelectActivity.Builder()
                                        .ButtonText(getString(R.string.completed))
                                        .ClickEventType(MemberSelectActivity.CLICK_EVENT.SINGLE)
                                        .OnlyVeldarenMember(true)
                                        .ShowHistory(false)
                                        .ShowFellow(false)
                                        .start(ProfileCallPointGiftActivity.this, INTENT_TYPE_MEMBER_GIFT_CALL_POINT_MESSAGE.ordinal());

                                CustomDialog.getInstance(ProfileCallPointGiftActivity.this).dismissDialog();
                            }
                        }).show();

            }
        });

        editTextToGiftCallpoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables Gift only for a whole number above zero while a friend is set. For
                // example, "5" with a friend enables it, and "0" or "" disables it.
                String toGiftCallPointText = s.toString();
                if (!TextUtils.isEmpty(toGiftCallPointText)) {
                    try {
                        int toGiftCallPoint = Integer.parseInt(toGiftCallPointText);
                        if (toGiftCallPoint > 0 && friendInfo != null) {
                            setButtonGiftEnabled(true);
                        } else {
                            setButtonGiftEnabled(false);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    setButtonGiftEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editTextToGiftCallpoint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field puts the caret after the existing digits, so that an amount
                // pre-filled from the server can be edited from the end.
                if (editTextToGiftCallpoint.getText() != null) {
                    editTextToGiftCallpoint.setSelection(editTextToGiftCallpoint.getText().length());
                }
            }
        });

        buttonGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 체크리스트 하나씩 보면서 확인 대화창 띄우기
                if (checkGiftData() == true) {
                    // The amount is captured as final when the click happens, so the confirm
                    // dialog sends the value that was checked even if the field changes while the
                    // dialog is open.
                    final String toGiftCallPointText = editTextToGiftCallpoint.getText().toString();
                    String dialogMsg = String.format(getResources().getString(R.string.callpoint_gift_check),
                            friendInfo.getName() + "(Q# : " + qNumber + ")", toGiftCallPointText);
                    CustomDialog.getInstance(ProfileCallPointGiftActivity.this)
                            .Type(CustomDialog.TYPE.CHECK)
                            .Message(dialogMsg)
                            .PositiveClick(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestServerGiveGiftMyCallPoint(qNumber, toGiftCallPointText);
                                    CustomDialog.getInstance(ProfileCallPointGiftActivity.this).dismissDialog();
                                }
                            }).show();
                }

            }
        });
    }

    /**
     * Takes a View visibility constant. Only VISIBLE shows the selected-friend panel; any other
     * value, such as GONE, shows the picker button and disables both the amount field and Gift.
     */
    private void showSelectedFriendView(int val) {
        if (val == View.VISIBLE) {
            editTextToGiftCallpoint.setEnabled(true);

            buttonChooseFriend.setVisibility(View.GONE);
            layoutSelectedFriend.setVisibility(View.VISIBLE);
            textSelectFriendNotice.setText(R.string.to_gift_friend);

            // When the panel appears, Gift is re-evaluated from the amount already typed. Empty
            // text and exactly "0" keep it disabled, and any other text enables it.
            String callPoint = editTextToGiftCallpoint.getText().toString();
            if (TextUtils.isEmpty(callPoint) || callPoint.equals("0")) {
                setButtonGiftEnabled(false);
            } else {
                setButtonGiftEnabled(true);
            }
        } else {
            editTextToGiftCallpoint.setEnabled(false);

            buttonChooseFriend.setVisibility(View.VISIBLE);
            layoutSelectedFriend.setVisibility(View.GONE);
            textSelectFriendNotice.setText(R.string.select_friend_to_gift);

            setButtonGiftEnabled(false);
        }
    }

    /**
     * Swaps the background along with the enabled state, so the button looks disabled whenever it
     * cannot be pressed.
     */
    private void setButtonGiftEnabled(boolean val) {
        buttonGift.setEnabled(val);
        if (val) {
            buttonGift.setBackgroundResource(R.drawable.btn_callpoint_sendgift_selector);
        } else {
            buttonGift.setBackgroundResource(R.drawable.btn_sendmmm_d);
        }
    }

    /**
     * Compares the typed amount with the available count that setCallpointInfo wrote into the text
     * view, not with a stored number. result stays false whenever one of the two checks fails.
     */
    private boolean checkGiftData() {
        boolean result = false;
        // 콜포인트 준비 개수가 0이상인지 
        // 선물할 콜포인트가 준비 개수보다 낮거나 같은지 
        try {
            String availableGiftCallpointText = textAvailableGiftCallpoint.getText().toString();
            int availableGiftCallpoint = 0;
            if (!TextUtils.isEmpty(availableGiftCallpointText)) {
                availableGiftCallpoint = Integer.parseInt(availableGiftCallpointText);
            }

            String toGiftCallPointText = editTextToGiftCallpoint.getText().toString();
            int toGiftCallPoint = 0;
            if (!TextUtils.isEmpty(toGiftCallPointText)) {
                toGiftCallPoint = Integer.parseInt(toGiftCallPointText);
            }

            // An empty or "0" available count means nothing can be given. The user sees the lack
            // message and no dialog opens.
            if (availableGiftCallpoint == 0) {
                ToastUtil.showToastCenter(getString(R.string.callpoint_gift_fail_lack));
                return result;
            }

            // For example, if 10 are available and 15 are typed, the excessive message is shown.
            // If 10 are typed, the check passes.
            if (availableGiftCallpoint < toGiftCallPoint) {
                ToastUtil.showToastCenter(getString(R.string.callpoint_gift_fail_excessive_notice));
                return result;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        result = true;
        return result;
    }

    /**
     * Fills in both counts from a server reply. Any value containing "-" is shown as "0"; for
     * example, "-" becomes "0".
     */
    private void setCallpointInfo(String currentPurchaseCallpoint, String availableCallPoint) {
        // 기프트 콜포인트 준비가 '-' 일때 
        if (currentPurchaseCallpoint.contains("-")) {
            currentPurchaseCallpoint = "0";
        }
        if (availableCallPoint.contains("-")) {
            availableCallPoint = "0";
        }

        textCurrentPurchaseCallpoint.setText(currentPurchaseCallpoint);
        textAvailableGiftCallpoint.setText(availableCallPoint);
        // The amount field is pre-filled with the whole giftable count. That change fires the text
        // watcher, which then sets Gift for the current friend.
        editTextToGiftCallpoint.setText(availableCallPoint);

    }

    /**
     * A null argument changes nothing. Otherwise the friend is stored and the panel is filled in,
     * with a placeholder image when the URL is missing or blank.
     */
    private void setSelectedFriendInfo(FriendInfo friendInfo) {
        if (friendInfo != null) {
            this.friendInfo = friendInfo;

            if (friendInfo.getProfile_img_url() != null && friendInfo.getProfile_img_url().trim().length() > 0) {
                PictureManager.imageDownLoader(friendInfo.getProfile_img_url().trim(), imageSelectedFriend, R.drawable.img_profile62);
            } else {
                imageSelectedFriend.setImageResource(R.drawable.img_profile62);
            }

            if (!TextUtils.isEmpty(friendInfo.getName())) {
                textSelectedFriendName.setText(friendInfo.getName());
            }


            if (!TextUtils.isEmpty(friendInfo.getQ_id())) {
                // The Q number is derived again from the friend's own Q id and stored in the
                // field, so a later give request goes to this friend.
                String qNumber = QUtil.getQNumberByQid(friendInfo.getQ_id());
                textSelectedFriendQnumber.setText(qNumber);
                this.qNumber = qNumber;
            }

            showSelectedFriendView(View.VISIBLE);

        }
    }

    /**
     * Refreshes qNumber only when a Q id is passed, and otherwise keeps the last value or "". The
     * request sends qNumber as "toQnumber" and shows a progress indicator while it runs.
     */
    public void requestServerGetGiftCallPoint(String qID) {
        if (qID != null) {
            qNumber = QUtil.getQNumberByQid(qID);
        }

        if (qNumber == null) {
            qNumber = "";
        }

        APIManager.getInstance()
                .requestBuilder()
                .Api(API_METHOD_GET_GIFT_CALLPOINT)
                .addParam("toQnumber", qNumber)
                .ShowProgress(this, true)
                .OnPostExcute(new APIListener<GiftCallPointInfo>() {
                    @Override
                    protected GiftCallPointInfo inBackground(APIModel response) {
                        // Runs off the UI thread. A reply yields data only if successYN is "Y" and
                        // its result holds at least one entry, and then only the first entry is
                        // used.
                        GiftCallPointInfo data = null;
                        if (response != null && response.getResultData() != null
                                && QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                            GiftCallPointInfo callpointInfo = APIManager.getDataArray(response.getResultData(), GiftCallPointInfo.class);
                            if (callpointInfo != null && callpointInfo.data != null && callpointInfo.data.size() > 0) {
                                data = callpointInfo.data.get(0);
                            }
                        }
                        return data;
                    }

                    @Override
                    protected void onPostExcute(GiftCallPointInfo data) {
                        // When the reply is unusable, the counts shown on screen stay as they
                        // were.
                        if (data != null) {
                            setCallpointInfo(data.callpoint, data.availableCallpoint);
                        }
                    }
                }).request();
    }


    /**
     * Sends the Q number and the amount text as they are. The text has already passed
     * checkGiftData and the confirm dialog.
     */
    public void requestServerGiveGiftMyCallPoint(String toGiftQnumber, String toGiftCallpoint) {

        APIManager.getInstance()
                .requestBuilder()
                .Api(API_METHOD_GIVE_GIFT_CALLPOINT)
                .addParam("toQnumber", toGiftQnumber)
                .addParam("callpoint", toGiftCallpoint)
                .ShowProgress(this, true)
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel response) {
                        return response;
                    }

                    @Override
                    protected void onPostExcute(APIModel response) {
                        // On success the balance is fetched again for the same friend, which
                        // resets the counts and the pre-filled amount.
                        if (response != null && QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                            ToastUtil.showToastCenter(getString(R.string.callpoint_success));
                            requestServerGetGiftCallPoint(friendInfo.getQ_id());

                        } else if (response != null) {
                            // Result code -6 shows the same message as the local lack check, and
                            // -8 the same message as the local excessive check. Any other failure
                            // code shows nothing.
                            switch (response.getResultCd()) {
                                case -6:
                                    ToastUtil.showToastCenter(getString(R.string.callpoint_gift_fail_lack));
                                    break;
                                case -8:
                                    ToastUtil.showToastCenter(getString(R.string.callpoint_gift_fail_excessive_notice));
                                    break;
                            }
                        }
                    }
                }).request();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    // 뒤로가기 버튼 눌렀을 때 
    public void onBackPressed() {
        isBackAnimation = true;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialog comes from a shared CustomDialog instance, so it is dismissed here so that it
        // does not stay open after this screen is gone.
        CustomDialog.getInstance(this).dismissDialog();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes started from this screen are SET_REQUEST_CODE ordinals, so indexing
        // values() maps them back to the enum.
        SET_REQUEST_CODE managerResultCode = SET_REQUEST_CODE.values()[requestCode];
        switch (managerResultCode) {
            case INTENT_TYPE_MEMBER_GIFT_CALL_POINT_MESSAGE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        ArrayList<FriendInfo> selectedFriendList = (ArrayList<FriendInfo>) data.getSerializableExtra("return_personinfo_list");

                        if (selectedFriendList != null && selectedFriendList.size() > 0) {
                            // The balance request runs asynchronously, so calling it before
                            // setSelectedFriendInfo is fine. Both derive the same Q number from
                            // the first picked friend.
                            requestServerGetGiftCallPoint(selectedFriendList.get(0).getQ_id());
                            setSelectedFriendInfo(selectedFriendList.get(0));
                        } else {
                            // An empty list, missing data or a cancelled picker all clear the
                            // recipient and disable Gift. The friend panel keeps whatever state it
                            // had.
                            friendInfo = null;
                            setButtonGiftEnabled(false);
                        }
                    } else {
                        friendInfo = null;
                        setButtonGiftEnabled(false);
                    }
                } else {
                    friendInfo = null;
                    setButtonGiftEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackButtonClick(View view) {
        // The header back button follows the same path as the system back key.
        onBackPressed();
    }

    /**
     * Opens the web page for buying call points. It is reached from the underlined "not enough"
     * button that initView sets up.
     */
    public void onCallPointBuyBtn(View view) {
        StartActivityManager.getInstance(this)
                .activity(CallPointWebPageActivity.class)
                .start();
    }
}
