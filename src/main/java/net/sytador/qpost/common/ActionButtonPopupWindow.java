/*
 * Shows a full-screen popup anchored at the bottom that lists ways to reach a contact or a checked
 * group. In CALL mode the rows are a Q app-to-app call, the contact's own number, a dial row, and
 * numbers fetched from the server by Q number. In MESSAGE mode the rows are Q or group messaging,
 * multi-message and SMS. A caller picks one of the data overloads and a type, then calls
 * togglePopupWindow. That call rebuilds the window through makeWindow, fills the header, shows the
 * window and builds the rows through initAdapter. A tapped row reaches onClick through the
 * adapter, which starts the call or chat, resets CheckedMemberManager and dismisses the window;
 * the shared instance keeps its data until a caller replaces it.
 */
package net.sytador.qpost.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.FriendIQphoneListAdapter;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.IQphoneNumberInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.PhoneNumberUtils;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ChatModel;

public class ActionButtonPopupWindow implements View.OnClickListener {
    private final static String TAG = "ActionButtonPopupWindow";

    /**
     * Null until the first makeWindow; each makeWindow replaces it with a new PopupWindow, so a
     * held reference can point to a dismissed window.
     */
    public PopupWindow popupWindow;
    private View popupView;
    /**
     * Starts as CALL in the constructor and is never reset, so a reused instance keeps the last
     * type set; callers that need CALL after a MESSAGE popup must set it again.
     */
    private ACTION_TYPE type;

    private FriendIQphoneListAdapter numberListAdapter = null;
    private RecyclerView numberListView = null;
    /**
     * Filled only by the server callback, with primary numbers first; togglePopupWindow clears it
     * for each CALL popup so numbers from the previous member are not appended.
     */
    private ArrayList<IQphoneNumberInfo> iQphoneNumberList = null;
    private FriendInfo selectMemberInfo;
    /**
     * Set in onClick before the permission listener is created; the listener reads this field when
     * it runs, so it dials whatever number was stored last.
     */
    String callNumber;
    /**
     * Holds the member's stored number in CALL mode and null in MESSAGE mode, where initAdapter
     * then adds no phone rows.
     */
    private String mobileActionNumber;
    /**
     * Used as the chat room name when a MESSAGE row starts a chat; an empty name marks the room
     * name as unchanged.
     */
    private String groupName;
    private Context context;
    /**
     * Holds pixels, not dp, because getDimensionPixelSize returns pixels. Zero means not yet
     * computed; for example, a 48 px dimension and a 126 px soft bar give an offset of 174 px.
     */
    private int marginBottomDP;

    private TextView popupHeaderTextView;
    /**
     * Read only in MESSAGE mode; the first entry's name heads the popup and the size decides which
     * message rows appear.
     */
    private ArrayList<FriendInfo> resultCheckedList;
    private UserInfo mUserInfo;

    private ViewDataBinding binding;
    /**
     * The anchor passed to showAtLocation; if the context is not a PopupWindowListener it keeps
     * its earlier value or stays null.
     */
    private View mView;

    public enum ACTION_TYPE {
        CALL, // 전화연결 및 VeldaRen 통화
        MESSAGE // Q메시지, SMS
    }

    public enum ACTION_EVENT_TYPE {
        VELDAREN(),
        INTENT,
        QPHONE,
        MESSAGE,
        MULTIMESSAGE,
        SMS
    }

    public ActionButtonPopupWindow(Context context) {
        this.context = context;
        this.type = ACTION_TYPE.CALL;
    }

    /**
     * Holds the context it was built with, so the instance lives as long as that screen stays
     * referenced here.
     */
    private static ActionButtonPopupWindow sInstance;

    /** The one popup of the screen given; another screen gets a new one. */
    public static ActionButtonPopupWindow getInstance(Context context) {
        // Compares contexts by reference, so a new Activity instance, even of the same class, gets
        // a fresh object and loses the data set on the old one.
        if (sInstance == null || sInstance.context != context) {
            sInstance = new ActionButtonPopupWindow(context);
        }
        return sInstance;
    }

    /**
     * 컨텍스트가 PopupWindowListener이면 팝업을 띄울 기준 뷰를 가져옴
     */
    public ActionButtonPopupWindow inflateView(Context context) {
        if (context instanceof PopupWindowListener) {
            mView = ((PopupWindowListener) context).getPopupWindowTargetView();
        }
        return this;
    }

    public ActionButtonPopupWindow data(FriendInfo selectMemberInfo) {
        this.selectMemberInfo = selectMemberInfo;
        return this;
    }

    public ActionButtonPopupWindow dataByQid(String qid) {
        // The lookup can return null; togglePopupWindow then shows nothing unless a checked list
        // was also set.
        this.selectMemberInfo = Contacts.getInstance().findPersonByQidWithSA(qid);

        return this;
    }

    public ActionButtonPopupWindow dataForNonContactsMember(String qid, String name, String mobile) {
        // The built member carries a Q id, so initAdapter offers the Q call row as well as the
        // phone rows.
        this.selectMemberInfo = new FriendInfo.Builder().Name(name).QID(qid).Number(mobile).build();

        return this;
    }

    public ActionButtonPopupWindow data(String addrSeq) {
        this.selectMemberInfo = Contacts.getInstance().findPerson(addrSeq);
        return this;
    }

    public ActionButtonPopupWindow data(String name, String number) {
        // No Q id is set, so only the phone number rows can appear for this member.
        this.selectMemberInfo = new FriendInfo.Builder().Name(name).Number(number).build();
        return this;
    }

    /**
     * Does not clear selectMemberInfo or switch the type; the caller must also call type(MESSAGE)
     * for this list to be used.
     */
    public ActionButtonPopupWindow data(String title, ArrayList<FriendInfo> resultCheckedList) {
        this.groupName = title;
        this.resultCheckedList = resultCheckedList;

        return this;
    }

    public ActionButtonPopupWindow type(ACTION_TYPE type) {
        this.type = type;
        return this;
    }


    public ActionButtonPopupWindow makeWindow() {
        inflateView(context);
        if (context != null) {
            // The old window is dismissed before it is replaced; otherwise it would stay on screen
            // with no field left to close it.
            if (popupWindow != null) {
                hidePopupWindow();
                popupWindow = null;
            }
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_view_veldaren_phone, null, false, new CommonBindingComponent());
            binding.executePendingBindings();
            popupView = binding.getRoot();

            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

            // Computed once per instance and reused for every later makeWindow.
            if (marginBottomDP == 0) {
                marginBottomDP = context.getResources().getDimensionPixelSize(R.dimen.popup_margin_bottom) + QUtil.getSoftbarHeight(context);
            }
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //팝업 헤더텍스트뷰
            popupHeaderTextView = (TextView) popupView.findViewById(R.id.veldaren_phone_notice);
            if (popupHeaderTextView != null) {
                // The header follows the type at the moment makeWindow runs, so type must be set
                // before togglePopupWindow.
                if (type == ACTION_TYPE.MESSAGE) {
                    popupHeaderTextView.setText(MultilangUtil.getMultiLang(R.string.action_button_message_notice));
                } else {
                    popupHeaderTextView.setText(MultilangUtil.getMultiLang(R.string.veldaren_phone_number_notice));
                }
            }

            ImageView close = (ImageView) popupView.findViewById(R.id.btn_close);
            close.setOnClickListener(view -> hidePopupWindow());

        }
        return this;
    }

    /**
     * Loads UserInfo lazily on first use and caches it for later clicks.
     */
    private String getContactsNationNumber() {
        if (mUserInfo == null) {
            mUserInfo = UserInfo.getUserInfo();
        }
        return mUserInfo.getContactsNationNumber();
    }

    public void togglePopupWindow() {
        makeWindow();

        try {
            if (popupWindow != null && context != null && context.getClass() != null) {
                if (popupWindow.isShowing()) {
                    hidePopupWindow();
                } else {
                    // With neither a member nor a checked list there is nothing to show, so the
                    // method ends before any view is filled.
                    if (selectMemberInfo == null && resultCheckedList == null) return;

                    if (type == ACTION_TYPE.CALL) {
                        if (selectMemberInfo != null) {
                            final TextView memberNameTextView = (TextView) popupView.findViewById(R.id.member_name_text_view);
                            memberNameTextView.setText(selectMemberInfo.getName());

                            TextView memberCntTextView = (TextView) popupView.findViewById(R.id.member_cnt_text_view);
                            memberCntTextView.setVisibility(View.GONE);

                            String qMobile = selectMemberInfo.getQNumber();
                            mobileActionNumber = selectMemberInfo.getNumber();
                            // Cleared before the request so initAdapter below builds only the
                            // local rows; server rows arrive later through onPostExcute.
                            iQphoneNumberList = null;

                            // 국가코드가 JP이거나 Q번호가 없으면 목록 조회 없이 바로 표시
                            if (QUtil.safeEqual(DeviceInfo.getNationCode(), "JP") || TextUtils.isEmpty(qMobile)) {
                                popupWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, marginBottomDP);
                            } else {
                                try {
                                    // An empty name ends the whole method here: no window, no
                                    // server request and no adapter.
                                    if (selectMemberInfo == null || TextUtils.isEmpty(memberNameTextView.getText().toString())) {
                                        return;
                                    }
                                    popupWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, marginBottomDP);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Q번호로 전화번호 목록을 가져옴
                                VeldarenAPI.requestServerGetFriendIQphoneList(qMobile, new APIListener<Boolean>() {
                                    @Override
                                    protected Boolean inBackground(APIModel receiveMessage) {
                                        // Only parses and stores the list here; the adapter is
                                        // touched in onPostExcute.
                                        boolean isSuccess = false;

                                        if (QUtil.safeEqual(receiveMessage.getSuccessYN(), "Y")) {
                                            IQphoneNumberInfo info = new Gson().fromJson(receiveMessage.getResultData(), IQphoneNumberInfo.class);
                                            // An empty or missing data list leaves isSuccess
                                            // false, so the popup keeps only its local rows.
                                            if (info.data != null && info.data.size() > 0) {
                                                // Two passes put primary numbers first while keeping
                                                // server order within each group; for example, A(N),
                                                // B(Y), C(N) becomes B, A, C.
                                                ArrayList<IQphoneNumberInfo> iQphoneNumberData = new ArrayList<>();
                                                for (IQphoneNumberInfo tmpInfo : info.data) {
                                                    if (QUtil.safeEqual(tmpInfo.primaryYn, "Y")) {
                                                        iQphoneNumberData.add(tmpInfo);
                                                    }
                                                }

                                                for (IQphoneNumberInfo tmpInfo : info.data) {
                                                    if (!QUtil.safeEqual(tmpInfo.primaryYn, "Y")) {
                                                        iQphoneNumberData.add(tmpInfo);
                                                    }
                                                }

                                                iQphoneNumberList = iQphoneNumberData;
                                                isSuccess = true;
                                            }
                                        }

                                        return isSuccess;
                                    }

                                    @Override
                                    protected void onPostExcute(Boolean isSuccess) {
                                        if (isSuccess) {
                                            ArrayList<IQphoneNumberInfo> allData = new ArrayList<>();
                                            // Takes the rows already in the adapter so the server
                                            // numbers are added after the Q call, number and dial
                                            // rows.
                                            allData = numberListAdapter.getAllItems();

                                            allData.addAll(iQphoneNumberList);
                                            numberListAdapter.setData(allData);
                                            numberListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }

                    } else { // type = ACTION_TYPE.MESSAGE
                        // Cleared so initAdapter builds no phone rows for a message popup.
                        mobileActionNumber = null;
                        final TextView memberNameTextView = (TextView) popupView.findViewById(R.id.member_name_text_view);
                        TextView memberCntTextView = (TextView) popupView.findViewById(R.id.member_cnt_text_view);

                        // Only the first checked member is named; the count line stands for the
                        // others.
                        memberNameTextView.setText(resultCheckedList.get(0).getName());
                        if (resultCheckedList.size() > 1) {
                            memberCntTextView.setVisibility(View.VISIBLE);

                            // The count excludes the named member; with 4 checked members, 3 is
                            // formatted in, and the bold span covers the first occurrence of "3"
                            // in the formatted text.
                            String cntText = String.format(MultilangUtil.getMultiLang(R.string.action_button_message_member_cnt_text), resultCheckedList.size() - 1);
                            SpannableStringBuilder sb = new SpannableStringBuilder(cntText);
                            int boldStart = cntText.indexOf(String.valueOf(resultCheckedList.size() - 1));
                            int boldEnd = boldStart + String.valueOf(resultCheckedList.size() - 1).length();
                            sb.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            memberCntTextView.setText(sb);

                        } else {
                            memberCntTextView.setVisibility(View.GONE);
                        }

                        popupWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, marginBottomDP);
                    }

                    // Looked up before initAdapter, which sets its adapter on this view.
                    numberListView = (RecyclerView) popupView.findViewById(R.id.veldaren_phone_list);

                    // In CALL mode iQphoneNumberList is normally still null here, so this builds
                    // only the local rows.
                    initAdapter(context, iQphoneNumberList, mobileActionNumber);
                    numberListAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the option rows for the current type. In CALL mode this is a VELDAREN (app to app)
     * row for a member with a Q id, a QPHONE row, then an INTENT (dial) row when the converted
     * number is not empty, then any server numbers. In
     * MESSAGE mode it is group or Q message rows followed by SMS.
     */
    private void initAdapter(Context context, ArrayList<IQphoneNumberInfo> objects, String mobileActionNumber) {
        // Built from scratch each call, so rows from an earlier popup never carry over.
        ArrayList<IQphoneNumberInfo> list = new ArrayList<>();

        if (type == ACTION_TYPE.CALL) {
            // A member with a Q id is offered the free app to app call first.
            if (selectMemberInfo != null && !TextUtils.isEmpty(selectMemberInfo.getQ_id())) {
                IQphoneNumberInfo info_veldaren = new IQphoneNumberInfo();
                info_veldaren.setType(ACTION_EVENT_TYPE.VELDAREN);
                list.add(info_veldaren);
            }

            // 전화번호 모바일 번호 추가
            if (!TextUtils.isEmpty(mobileActionNumber)) {
                // The converted number is split twice below: by space for the nation code and by
                // '-' for the local part.
                String veldarenMobile = PhoneNumberUtils.Companion.getVeldaRenNationPhoneNumber(mobileActionNumber, QUtil.getCurrentCallingCode());
                String[] mobileNumberGroup = QUtil.getPhoneNumberWithNationCode(veldarenMobile).split(" ");

                IQphoneNumberInfo info_mobile = new IQphoneNumberInfo();
                info_mobile.setTypeName(MultilangUtil.getMultiLang(R.string.text_log_qphone));
                info_mobile.setType(ACTION_EVENT_TYPE.QPHONE);
                info_mobile.iqphoneNumber = QUtil.getPhoneNumberWithNationCode(veldarenMobile);
                // Keeps the unconverted stored number; onClick dials from this field, not from the
                // formatted display text.
                info_mobile.fullIqphoneNumber = mobileActionNumber;

                list.add(info_mobile);

                if (!TextUtils.isEmpty(veldarenMobile)) {
                    String[] qPhoneNumberSplit = veldarenMobile.split("-");

                    IQphoneNumberInfo info_intent = new IQphoneNumberInfo();
                    // Uses the part before the first space as the nation code; with no space it
                    // falls back to the user's contacts nation number.
                    info_intent.nationCd = mobileNumberGroup.length > 1 ? mobileNumberGroup[0] : UserInfo.getUserInfo().getContactsNationNumber();
                    // For a value like "82-1012345678" the part after the dash becomes the shown
                    // number; with no dash the whole string is used.
                    info_intent.iqphoneNumber = qPhoneNumberSplit.length > 1 ? qPhoneNumberSplit[1] : veldarenMobile;
                    info_intent.fullIqphoneNumber = mobileActionNumber;
                    info_intent.setTypeName(MultilangUtil.getMultiLang(R.string.phonenumber_call));
                    info_intent.setType(ACTION_EVENT_TYPE.INTENT);

                    list.add(info_intent);
                }
            }

            // 리스트 어댑터에 서비스 받은 리스트 추가
            if (objects != null) {
                // A shallow copy, so later changes to the passed list do not change these rows,
                // though the row objects are shared.
                list.addAll((ArrayList<IQphoneNumberInfo>) objects.clone());
            }
        } else { // type = ACTION_TYPE.MESSAGE
            // A null checked list leaves the adapter empty in MESSAGE mode.
            if (resultCheckedList != null) {
                // Several members get a group message row and a multi-message row; a single member
                // gets one Q message row.
                if (resultCheckedList.size() > 1) {
                    IQphoneNumberInfo info_qMessage = new IQphoneNumberInfo();
                    info_qMessage.setTypeName(MultilangUtil.getMultiLang(R.string.action_button_message_type_group_message));
                    info_qMessage.setType(ACTION_EVENT_TYPE.MESSAGE);
                    list.add(info_qMessage);


                    IQphoneNumberInfo info_multi_Message = new IQphoneNumberInfo();
                    info_multi_Message.setTypeName(MultilangUtil.getMultiLang(R.string.multi_message));
                    info_multi_Message.setType(ACTION_EVENT_TYPE.MULTIMESSAGE);
                    list.add(info_multi_Message);
                } else {
                    IQphoneNumberInfo info_qMessage = new IQphoneNumberInfo();
                    info_qMessage.setTypeName(MultilangUtil.getMultiLang(R.string.action_tab_qmessage));
                    info_qMessage.setType(ACTION_EVENT_TYPE.MESSAGE);
                    list.add(info_qMessage);
                }
                // SMS is added last for any non-null checked list.
                IQphoneNumberInfo info_sms = new IQphoneNumberInfo();
                info_sms.setTypeName(MultilangUtil.getMultiLang(R.string.action_button_message_global_message));
                info_sms.setType(ACTION_EVENT_TYPE.SMS);
                list.add(info_sms);
            }
        }

        // Replaces any earlier adapter; this class is its click listener, and onClick reads each
        // row's IQphoneNumberInfo from the view tag.
        numberListAdapter = new FriendIQphoneListAdapter(context, list);
        numberListView.setAdapter(numberListAdapter);
        numberListAdapter.setOnClickListener(this);
    }

    /**
     * Exceptions from dismiss are caught and printed, so callers can hide at any time without
     * their own checks.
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

    public boolean isShowPopupWindow() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void onClick(final View v) {
        // The adapter puts the row's IQphoneNumberInfo in the view tag; the event type it carries
        // picks the branch below.
        IQphoneNumberInfo selectNumberInfo = (IQphoneNumberInfo) v.getTag();
        ACTION_EVENT_TYPE eventType = selectNumberInfo.getType();

        try {
            if (type == ACTION_TYPE.CALL) {
                if (eventType == ACTION_EVENT_TYPE.INTENT) {
                    if (selectNumberInfo != null) {
                        // Starts from the full stored number; if the part before the dash contains
                        // the user's nation number, only the part after it is dialed, e.g.
                        // "82-1012345678" with nation number "82" dials "1012345678".
                        this.callNumber = selectNumberInfo.fullIqphoneNumber;
                        if (!TextUtils.isEmpty(selectNumberInfo.fullIqphoneNumber)) {
                            if (selectNumberInfo.fullIqphoneNumber.contains("-")) {
                                if (QUtil.safeContains(selectNumberInfo.fullIqphoneNumber.split("-")[0], getContactsNationNumber())) {
                                    this.callNumber = selectNumberInfo.fullIqphoneNumber.split("-")[1];
                                }
                            }
                        }

                        // A dial row needs only the phone permission.
                        ArrayList<Veldaren.PERMISSION> permissions = new ArrayList<>();
                        Veldaren.PermissionListener listener = new Veldaren.PermissionListener() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callNumber));
                                if (ActivityCompat.checkSelfPermission(QUtil.getSafeContext(v.getContext()), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                QUtil.getSafeContext(v.getContext()).startActivity(intent);
                            }

                            @Override
                            public void onDenied() {

                            }
                        };

                        // The listener is stored on the shared PHONE constant, so the most
                        // recently clicked row's listener is the one that runs.
                        Veldaren.PERMISSION.PHONE.setListener(listener);
                        permissions.add(Veldaren.PERMISSION.PHONE);
                        // When the permission check passes, the number is dialed at once.
                        // Otherwise the dial is left to the listener's onGranted.
                        if (Veldaren.PERMISSION.Companion.isCheckMultiPermission((Activity) QUtil.getSafeContext(v.getContext()), permissions)) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callNumber));
                            // ACTION_CALL needs CALL_PHONE, so it is checked again right before
                            // startActivity.
                            if (ActivityCompat.checkSelfPermission(QUtil.getSafeContext(v.getContext()), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            QUtil.getSafeContext(v.getContext()).startActivity(intent);
                        }
                    }
                } else {
                    // App and Q calls need both phone and microphone permissions, and the same
                    // listener is set on each.
                    ArrayList<Veldaren.PERMISSION> permissions = new ArrayList<>();
                    Veldaren.PermissionListener listener = new Veldaren.PermissionListener() {
                        @Override
                        public void onGranted() {
                            // A VELDAREN row that carries a number is dialed as a phone call. Without
                            // one, a Q talk call is made by the member's Q id, which needs
                            // selectMemberInfo.
                            if (eventType == ACTION_EVENT_TYPE.VELDAREN) {
                                if (selectNumberInfo != null && !TextUtils.isEmpty(selectNumberInfo.fullIqphoneNumber)) {
                                    CallManager.Companion.getInstance().callToPhone(QUtil.getSafeContext(v.getContext()), selectNumberInfo.fullIqphoneNumber);
                                } else {
                                    CallManager.Companion.getInstance().callingVeldaren(selectMemberInfo.getQ_id(), selectMemberInfo.getName(), selectMemberInfo.getProfile_img_path());
                                }
                            } else {
                                CallManager.Companion.getInstance().callToPhone(QUtil.getSafeContext(v.getContext()), selectNumberInfo.fullIqphoneNumber);
                            }
                        }

                        @Override
                        public void onDenied() {

                        }
                    };
                    Veldaren.PERMISSION.PHONE.setListener(listener);
                    Veldaren.PERMISSION.MICROPHONE.setListener(listener);

                    permissions.add(Veldaren.PERMISSION.PHONE);
                    permissions.add(Veldaren.PERMISSION.MICROPHONE);

                    // Returning here skips the reset and dismissal at the end, so the popup stays
                    // open while the permissions are pending.
                    if (!Veldaren.PERMISSION.Companion.isCheckMultiPermission((Activity) QUtil.getSafeContext(v.getContext()), permissions)) return;
                    if (eventType == ACTION_EVENT_TYPE.VELDAREN) {
                        if (selectNumberInfo != null && !TextUtils.isEmpty(selectNumberInfo.fullIqphoneNumber)) {
                            CallManager.Companion.getInstance().callToPhone(QUtil.getSafeContext(v.getContext()), selectNumberInfo.fullIqphoneNumber);
                        } else {
                            CallManager.Companion.getInstance().callingVeldaren(selectMemberInfo.getQ_id(), selectMemberInfo.getName(), selectMemberInfo.getProfile_img_path());
                        }
                    } else {
                        CallManager.Companion.getInstance().callToPhone(QUtil.getSafeContext(v.getContext()), selectNumberInfo.fullIqphoneNumber);
                    }
                }
            } else { // type = ACTION_TYPE.MESSAGE
                if (eventType == ACTION_EVENT_TYPE.MESSAGE) {
                    // The room is marked as renamed only when a group name was given.
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.setRoom_name(groupName);
                    if (!TextUtils.isEmpty(groupName)) {
                        roomInfo.setRoom_name_change_yn("Y");
                    } else {
                        roomInfo.setRoom_name_change_yn("N");
                    }

                    ChatModel.Companion.startChatting(QUtil.getSafeContext(v.getContext()), ChatModel.Companion.makeRoomMemberInfo(resultCheckedList, roomInfo));
                } else if(eventType == ACTION_EVENT_TYPE.MULTIMESSAGE) {
                    // An empty list is passed on as null rather than as an empty list.
                    ArrayList<FriendInfo> tempList = CheckedMemberManager.getInstance().getMemberListDuplicateQid();
                    if(tempList.size() == 0){
                        tempList = null;
                    }

                    QMessageManager.sendMultiMessage(QUtil.getSafeContext(v.getContext()), tempList, null);
                } else {
                    // The SMS row also goes through startChatting, with a null room info and extra
                    // arguments.
                    ChatModel.Companion.startChatting(QUtil.getSafeContext(v.getContext()), ChatModel.Companion.makeRoomMemberInfo(resultCheckedList, null), null, false, "2");
                }
            }

        } catch (Exception e) {}
        // Runs after every click that reaches this point, so the checked members are cleared even
        // after a call.
        CheckedMemberManager.getInstance().init();
        hidePopupWindow();
    }

}
