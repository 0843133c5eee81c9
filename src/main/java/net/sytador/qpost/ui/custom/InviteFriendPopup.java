/*
 * Shows a single shared popup that either invites one friend or, when no friend is given,
 * describes the invite event's gifts. A caller gets the instance with getInstance, which resets
 * the friend list, cancel work and click listener, then sets them with the chaining setters, then
 * calls togglePopupWindow. togglePopupWindow builds a fresh layout through makeWindow, fills it
 * from mData or mEventDetail, and shows it centred on the anchor view. The share buttons carry a
 * messenger package name as their tag, and the wrapped click listener replaces that tag with an
 * InviteInfo before passing the click on and closing the popup.
 */
package net.sytador.qpost.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.EventDetail;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.util.QUtil;

public class InviteFriendPopup {
    /**
     * Single shared instance; volatile so the double-checked creation in getInstance hands other
     * threads a fully built object.
     */
    private static volatile InviteFriendPopup sInstance;

    private static final String TAG = "LiveForumReportPopup";

    /**
     * Replaced by a new PopupWindow on every makeWindow call, so it always refers to the most
     * recently built window and is null before the first toggle.
     */
    public PopupWindow popupWindow;
    private Context mContext;
    /**
     * Anchor passed to showAtLocation; taken from the context only when it implements
     * PopupWindowListener, otherwise the previous value stays.
     */
    private View mView;
    /**
     * Root of the current inflated layout; every findViewById in the listeners searches this view,
     * so it also changes on each makeWindow call.
     */
    private View popupView;
    private LayoutInflater lf;
    /**
     * Friends to invite: a non-empty list selects the invite form, while null or empty selects the
     * event notice layout.
     */
    private ArrayList<FriendInfo> mData;
    /**
     * Not cleared by init, so an event detail set earlier is still used after a later getInstance
     * call.
     */
    private EventDetail mEventDetail;

    /**
     * Run by togglePopupWindow only in the branch where the window reports it is already showing
     * and gets hidden.
     */
    private Work mCancleRunnable;
    /**
     * Wrapper built in clickListener; attached to the SMS button and, when non-null, to the three
     * share buttons at show time.
     */
    private View.OnClickListener mClickListener;
    /**
     * Fetched in makeWindow and used to hide the soft keyboard; null until the first window is
     * built.
     */
    private InputMethodManager imm;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private InviteFriendPopup() {

    }

    /**
     * Every call rebinds the context and clears the per-popup settings, so the friend, cancel work
     * and click listener must be set after this call, never before it.
     */
    public static InviteFriendPopup getInstance(Context context) {
        if (sInstance == null) {
            synchronized (InviteFriendPopup.class) {
                if (sInstance == null)
                    sInstance = new InviteFriendPopup();
            }
        }
        // Runs on every call, not only when the instance is created.
        sInstance.init(context);
        return sInstance;
    }

    private void init(Context context) {
        this.mContext = context;
        mData = null;
        mCancleRunnable = null;
        mClickListener = null;
    }

    /**
     * Only looks the anchor up; nothing is inflated here despite the name.
     */
    public InviteFriendPopup inflateView() {
        if (mContext instanceof PopupWindowListener)
            mView = ((PopupWindowListener) mContext).getPopupWindowTargetView();
        return this;
    }

    /**
     * Inflates the scroll dialog shell and adds one inner layout chosen by mData, then wires
     * keyboard hiding and the close button; with a null context nothing is built and popupWindow
     * keeps its old value.
     */
    private InviteFriendPopup makeWindow() {
        inflateView();

        if (null != mContext) {
            // The inflater is cached from the first context and reused for later contexts.
            if (lf == null)
                lf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            popupView = lf.inflate(R.layout.contents_scrollview_dialog, null);

            ScrollView contentsLayout = (ScrollView) popupView.findViewById(R.id.contents_layout);
            // For example, friend(x) gives a one-element list and the invite form, while detail(d)
            // sets mData to null and gives the notice layout.
            if (mData != null && mData.size() > 0) {
                View inviteEventLayout = lf.inflate(R.layout.invite_friend_event, null);
                contentsLayout.addView(inviteEventLayout);
            } else {
                View inviteNoticeLayout = lf.inflate(R.layout.invite_event_notice, null);
                contentsLayout.addView(inviteNoticeLayout);
            }
            // Full-screen in both directions; the final true makes the window focusable so the
            // message field can receive keyboard input.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                }
            });
            // A non-null background lets PopupWindow react to outside touches and the back key.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // Tapping anywhere on the popup except the message field closes the keyboard.
            View.OnClickListener hideKeyboardLister = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imm != null && v.getId() != R.id.invite_msg) {
                        View view = popupView.findViewById(R.id.invite_msg);
                        if (view != null)
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            };

            popupView.setOnClickListener(hideKeyboardLister);
            // The listener above reads imm when clicked, so setting it after the listener was
            // created still takes effect.
            imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

            Button closeBtn = (Button) popupView.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopupWindow();
                }
            });
        }
        return this;
    }

    /**
     * Wraps one friend in a new one-element list so the invite-form path is taken.
     */
    public InviteFriendPopup friend(FriendInfo data) {
        ArrayList<FriendInfo> list = new ArrayList<>();
        list.add(data);
        this.mData = list;
        return this;
    }

    /**
     * Stores the list as given; only its first element is displayed by togglePopupWindow.
     */
    public InviteFriendPopup friendList(ArrayList<FriendInfo> list) {
        this.mData = list;
        return this;
    }


    /**
     * Clearing mData makes the next toggle show the event notice; calling friend or friendList
     * afterwards switches back to the invite form, since the event branch runs only when mData is
     * empty.
     */
    public InviteFriendPopup detail(EventDetail detail) {
        this.mEventDetail = detail;
        mData = null;
        return this;
    }

    public InviteFriendPopup cancelRunnalbe(Work work) {
        this.mCancleRunnable = work;
        return this;
    }

    /*
     * 클릭된 버튼의 태그를 InviteInfo(패키지명, 초대 메시지)로 바꾼 뒤 listener 호출
     */
    public InviteFriendPopup clickListener(final View.OnClickListener listener) {

        // The wrapper is only stored here and attached when togglePopupWindow fills the form, so
        // this must be called before the toggle.
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(v != null){
                    try {
                        InviteInfo inviteInfo = new InviteInfo();

                        // The share buttons hold a String package name; a tag of any other type
                        // makes this cast throw, the exception is caught, and the view keeps its
                        // original tag.
                        inviteInfo.setPackageName((String)v.getTag());

                        // getText returns only typed text, not the hint, so an untouched field
                        // yields an empty invite message.
                        View view = popupView.findViewById(R.id.invite_msg);
                        if(view != null){
                            TextView textView = (TextView)view;
                            String msg = textView.getText().toString();
                            if(msg != null){
                                inviteInfo.setInviteMsg(msg.toString());
                            }
                        }
                        // The listener must read the tag as InviteInfo; the package name now sits
                        // inside it.
                        v.setTag(inviteInfo);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // The outer listener runs even if building InviteInfo failed, and the popup is
                // hidden after every click.
                if (listener != null)
                    listener.onClick(v);

                hidePopupWindow();
            }
        };
        return this;
    }

    /**
     * Rebuilds the layout before deciding, so each call starts from a freshly inflated view tree
     * and current mData.
     */
    public void togglePopupWindow() {
        makeWindow();
        try {
            // All filling below is inside the try, so any exception is printed and the popup is
            // not shown.
            if ((null != popupWindow) && (mContext != null && mContext.getClass() != null)) {
                if (popupWindow.isShowing()) {
                    hidePopupWindow();
                    if (mCancleRunnable != null)
                        mCancleRunnable.run();
                } else {

                    // Invite-form path: the views looked up next come from the invite_friend_event
                    // layout added in makeWindow.
                    if (mData != null && mData.size() > 0) {

                        SYTADOR_ImageRoundedView profileImg = (SYTADOR_ImageRoundedView) popupView.findViewById(R.id.profile_img);
                        TextView nameText = (TextView) popupView.findViewById(R.id.name);
                        TextView msgText = (TextView) popupView.findViewById(R.id.invite_msg);
                        TextView msgLengthText = (TextView) popupView.findViewById(R.id.text_length);
                        RecyclerView memberList = (RecyclerView) popupView.findViewById(R.id.member_list);
                        TextView notice = (TextView) popupView.findViewById(R.id.popup_notice);

                        // The SMS button gets mClickListener directly, even if it is null.
                        popupView.findViewById(R.id.btn_invite_sms).setOnClickListener(mClickListener);

                        Button shareMsg1 = (Button) popupView.findViewById(R.id.btn_invite_1);
                        Button shareMsg2 = (Button) popupView.findViewById(R.id.btn_invite_2);
                        Button shareMsg3 = (Button) popupView.findViewById(R.id.btn_invite_3);

                        // If own info is missing, custNm stays null and String.format puts the
                        // text "null" into the hint.
                        String custNm = null;
                        if (Contacts.getInstance().getMyInfo() != null) {
                            custNm = Contacts.getInstance().getMyInfo().getCustNm();
                        }

                        String inviteMessage = String.format(mContext.getString(R.string.invite_text), custNm);
                        msgText.setHint(inviteMessage);

                        // Keeps the counter current, e.g. typing 37 characters shows "37 / 100".
                        msgText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                msgLengthText.setText(String.format("%s / %s", msgText.getText().toString().length(), 100));
                            }
                        });

                        // Hides the keyboard whenever the message field loses focus.
                        msgText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (!hasFocus) {
                                    if (imm != null)
                                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                }
                            }
                        });

                        // The 100-character cap matches the counter's denominator; longer pasted
                        // text is cut at the limit.
                        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(100)};
                        msgText.setFilters(filters);
                        // Sets the starting counter, "0 / 100" for a freshly inflated field.
                        msgLengthText.setText(String.format("%s / %s", msgText.getText().toString().length(), 100));
                        // Only the first friend is displayed; the member list is hidden, so
                        // further entries are not shown here.
                        FriendInfo person = mData.get(0);
                        profileImg.setVisibility(View.VISIBLE);
                        nameText.setVisibility(View.VISIBLE);
                        memberList.setVisibility(View.GONE);
                        notice.setVisibility(View.GONE);

                        PictureManager.imageDownLoader(person.getProfile_img_url(), profileImg, R.drawable.img_profile_118);
                        nameText.setText(person.getName());

                        // All three are made visible first so setShareBtn can hide the third one
                        // for some countries.
                        shareMsg1.setVisibility(View.VISIBLE);
                        shareMsg2.setVisibility(View.VISIBLE);
                        shareMsg3.setVisibility(View.VISIBLE);

                        // The device's nation code decides which messenger each button gets and in
                        // which order.
                        String nationCd = DeviceInfo.getNationCode();

                        setShareBtn(shareMsg1, shareMsg2, shareMsg3, nationCd);

                    }
                    else if (mEventDetail != null && mEventDetail.getData() != null) {
                        // Each entry of type IV, RG or RS fills and reveals its own section (ids
                        // ending 1, 2, 3); other types are skipped, and a later entry of the same
                        // type overwrites the earlier values.
                        for(EventDetail detail : mEventDetail.getData()) {
                            if(QUtil.safeEqual(detail.getType(), EventDetail.TYPE.IV.toString())) {
                                View viewGroup = popupView.findViewById(R.id.if_invite_msg_to_friend);
                                viewGroup.setVisibility(View.VISIBLE);
                                ImageView eventTypeIcon = (ImageView)viewGroup.findViewById(R.id.gift_image1);
                                imageLoader.displayImage(detail.getImg_path(), eventTypeIcon, Veldaren.getUniversalDisplayImageOptions());
                                TextView eventTypeText = (TextView)viewGroup.findViewById(R.id.gift_type1);
                                eventTypeText.setText(detail.getGiftType());
                                TextView eventAmountText = (TextView)viewGroup.findViewById(R.id.gift_value1);
                                // For amount 3 the text is "X 3": the span over characters 0–2
                                // colours "X ", the span over 2–3 colours the number.
                                String addStr = "X ";
                                String amountStr = addStr + detail.getAmount();
                                SpannableStringBuilder amount = new SpannableStringBuilder(amountStr);
                                amount.setSpan(new ForegroundColorSpan(Color.parseColor("#e0b816")), 0, addStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                amount.setSpan(new ForegroundColorSpan(Color.parseColor("#4e4e4e")), addStr.length(), amountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                eventAmountText.setText(amount);
                            }if(QUtil.safeEqual(detail.getType(), EventDetail.TYPE.RG.toString())) {
                                View viewGroup = popupView.findViewById(R.id.if_join_friend_to_friend);
                                viewGroup.setVisibility(View.VISIBLE);
                                ImageView eventTypeIcon = (ImageView)viewGroup.findViewById(R.id.gift_image2);
                                imageLoader.displayImage(detail.getImg_path(), eventTypeIcon, Veldaren.getUniversalDisplayImageOptions());
                                TextView eventTypeText = (TextView)viewGroup.findViewById(R.id.gift_type2);
                                eventTypeText.setText(detail.getGiftType());
                                TextView eventAmountText = (TextView)viewGroup.findViewById(R.id.gift_value2);
                                String addStr = "X ";
                                String amountStr = addStr + detail.getAmount();
                                SpannableStringBuilder amount = new SpannableStringBuilder(amountStr);
                                amount.setSpan(new ForegroundColorSpan(Color.parseColor("#e0b816")), 0, addStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                amount.setSpan(new ForegroundColorSpan(Color.parseColor("#4e4e4e")), addStr.length(), amountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                eventAmountText.setText(amount);
                            }if(QUtil.safeEqual(detail.getType(), EventDetail.TYPE.RS.toString())) {
                                View viewGroup = popupView.findViewById(R.id.if_join_friend_to_me);
                                viewGroup.setVisibility(View.VISIBLE);
                                ImageView eventTypeIcon = (ImageView)viewGroup.findViewById(R.id.gift_image3);
                                imageLoader.displayImage(detail.getImg_path(), eventTypeIcon, Veldaren.getUniversalDisplayImageOptions());
                                TextView eventTypeText = (TextView)viewGroup.findViewById(R.id.gift_type3);
                                eventTypeText.setText(detail.getGiftType());
                                TextView eventAmountText = (TextView)viewGroup.findViewById(R.id.gift_value3);
                                String addStr = "X ";
                                String amountStr = addStr + detail.getAmount();
                                SpannableStringBuilder amount = new SpannableStringBuilder(amountStr);
                                amount.setSpan(new ForegroundColorSpan(Color.parseColor("#e0b816")), 0, addStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                amount.setSpan(new ForegroundColorSpan(Color.parseColor("#4e4e4e")), addStr.length(), amountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                eventAmountText.setText(amount);
                            }
                        }
                        // Switches MainActivity to its BUDDYLINK tab and closes the popup; from
                        // any other context the click does nothing.
                        popupView.findViewById(R.id.button_contacts_show).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mContext instanceof MainActivity) {
                                    ((MainActivity) mContext).setCurrentItem(MainActivity.VeldaRenMainNavigationType.BUDDYLINK.ordinal(), 1);
                                    hidePopupWindow();
                                }
                            }
                        });
                    }
                    // Centred on the anchor from inflateView; the offsets are zero.
                    popupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard via the message field's window token first, then dismisses only if
     * showing, so calling it when nothing is shown only affects the keyboard.
     */
    public void hidePopupWindow() {
        try {
            if (null != popupWindow) {
                if(imm != null) {
                    View view = popupView.findViewById(R.id.invite_msg);
                    if(view != null)
                        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
                }

                if (popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns messengers to the three buttons by country code, then attaches the wrapped listener
     * to all three.
     */
    private void setShareBtn(Button btn1, Button btn2, Button btn3, String nationCd) {
        // Upper-casing lets "sg" match "SG"; codes matching no branch get the default order.
        if (!TextUtils.isEmpty(nationCd)) {
            nationCd = nationCd.toUpperCase();
        }

        if (QUtil.safeEqual(nationCd, "SG")) {

            setShareWhatsApp(btn1);
            setShareLine(btn2);
            setShareFB(btn3);

        } else if (QUtil.safeEqual(nationCd, "JP")) {

            setShareLine(btn1);
            setShareFB(btn2);
            setShareWhatsApp(btn3);

        } else if (QUtil.safeEqual(nationCd, "CN") || QUtil.safeEqual(nationCd, "HK")) {

            setShareWhatsApp(btn1);
            setShareLine(btn2);
            // These two codes get only two share buttons.
            btn3.setVisibility(View.GONE);
        } else if (QUtil.safeEqual(nationCd, "MY")) {

            setShareWhatsApp(btn1);
            setShareFB(btn2);
            setShareLine(btn3);

        } else if (QUtil.safeEqual(nationCd, "ID")) {

            setShareWhatsApp(btn1);
            setShareFB(btn2);
            setShareLine(btn3);

        } else {
            setShareKaKao(btn1);
            setShareLine(btn2);
            setShareFB(btn3);
        }

        // Without a prior clickListener call the share buttons get no listener.
        if (mClickListener != null) {
            btn1.setOnClickListener(mClickListener);
            btn2.setOnClickListener(mClickListener);
            btn3.setOnClickListener(mClickListener);
        }
    }

    /**
     * Each setShare method follows the same pattern: the button is disabled when the package is
     * not installed, and the package name is stored as the tag that the wrapped click listener
     * copies into InviteInfo.
     */
    public void setShareKaKao(Button btn) {
        String packageName = "com.kakao.talk";

        if (!QUtil.isInstalledApplication(mContext, packageName)) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }

        btn.setBackgroundResource(R.drawable.btn_invite_yellow_selector);
        btn.setTag(packageName);
        btn.setText("Kakao\nTalk");
        btn.setTextSize(9);
    }

    /**
     * Shares the green background with setShareWhatsApp but uses a larger text size of 11.
     */
    public void setShareLine(Button btn) {
        String packageName = "jp.naver.line.android";

        if (!QUtil.isInstalledApplication(mContext, packageName)) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }

        btn.setBackgroundResource(R.drawable.btn_invite_green_selector);
        btn.setTag(packageName);
        btn.setText("LINE");
        btn.setTextSize(11);
    }

    public void setShareWhatsApp(Button btn) {
        String packageName = "com.whatsapp";

        if (!QUtil.isInstalledApplication(mContext, packageName)) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }

        btn.setBackgroundResource(R.drawable.btn_invite_green_selector);
        btn.setTag(packageName);
        btn.setText("Whats\nApp");
        btn.setTextSize(9);
    }

    /**
     * The package name here is the messaging app, not the main social app.
     */
    public void setShareFB(Button btn) {
        String packageName = "com.facebook.orca";

        if (!QUtil.isInstalledApplication(mContext, packageName)) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }

        btn.setBackgroundResource(R.drawable.btn_invite_strong_blue_selector);
        btn.setTag(packageName);
        btn.setText("Facebook MSG");
        btn.setTextSize(9);
    }


    /**
     * Reports the state of the most recently built window only.
     */
    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * Carries the chosen package name and the typed message to the caller's listener through the
     * clicked view's tag; as a non-static inner class, each instance keeps a reference to the
     * popup.
     */
    public class InviteInfo {
        String        packageName;
        String        inviteMsg;

        public String getPackageName() {
            return packageName;
        }


        public String getInviteMsg() {
            return inviteMsg;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setInviteMsg(String inviteMsg) {
            this.inviteMsg = inviteMsg;
        }
    }

    /**
     * Caches the profile image and name views of one profile_view row.
     */
    public class ProfileViewHolder extends RecyclerView.ViewHolder {
        public SYTADOR_ImageRoundedView       imageView;
        public TextView              textView;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            imageView = (SYTADOR_ImageRoundedView) itemView.findViewById(R.id.profile_img);
            textView = (TextView) itemView.findViewById(R.id.name);
        }
    }

    /**
     * Binds a FriendInfo list to profile rows; the list is kept by reference, so changes to it
     * show after the adapter is notified.
     */
    public class ProfileViewAdapter extends RecyclerView.Adapter<ProfileViewHolder> {

        public List<FriendInfo> item;
        private Context context;

        public ProfileViewAdapter(Context context, List<FriendInfo> itemList) {
            this.item = itemList;
            this.context = context;
        }

        @Override
        public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout_* attributes of the row's XML root are
            // not applied.
            View inflateView = LayoutInflater.from(context).inflate(R.layout.profile_view, null);
            ProfileViewHolder mHolder = new ProfileViewHolder(inflateView);
            return mHolder;
        }

        @Override
        public void onBindViewHolder(ProfileViewHolder holder, int position) {
            // Uses the same default profile image resource as the invite form.
            String image = item.get(position).getProfile_img_url();
            String name = item.get(position).getName();
            holder.textView.setText(name);
            PictureManager.imageDownLoader(image, holder.imageView, R.drawable.img_profile_118);
        }

        @Override
        public int getItemCount() {
            return item.size();
        }
    }
}
