/*
 * Renders inquiry chat groups as list rows: each row shows a masked buyer name, a last-message
 * time, an unread badge and up to two message bubbles placed left or right. getView inflates or
 * reuses a row, caches its child views in a wrapper stored as the view tag, then bindChildView
 * fills them from the InquiryGroupInfo at that position and calls setText and setLastMessageTime.
 * The date compared against for "today" is captured once, when the adapter is built. A private
 * dialing path picks a country calling code from saved preferences or the network country.
 */
package net.sytador.qpost.message.adapter;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import net.sytador.qpost.R;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.data.CountryNumberData;
import net.sytador.qpost.database.CountryCallCodeManager;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.data.chatroom.InquiryGroupInfo;
import net.sytador.qpost.util.PhoneNumberUtils;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

public class MyShopInquiryChattingAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private ArrayList<InquiryGroupInfo> objects;
    private View.OnClickListener mOnClickListener;
    /**
     * Current date as yyyyMMdd, set once in the constructor, so rows are judged against the
     * construction date even if the adapter outlives that day.
     */
    private String today;

    public MyShopInquiryChattingAdapter(Context contextArg, ArrayList<InquiryGroupInfo> argObject) {
        objects = argObject;
        context = contextArg;
        today = QDateUtil.INSTANCE.getMillisecToStringDateLocale(String.valueOf(System.currentTimeMillis()), "yyyyMMdd");
    }

    /**
     * Only swaps the list reference; the list view is not notified here, so the caller has to
     * trigger a refresh for new rows to appear.
     */
    public void changeArgObject(ArrayList<InquiryGroupInfo> chatDbmessageInfoList) {
        objects = chatDbmessageInfoList;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Uses the view-holder pattern: a new row is inflated only when no recycled view is passed in,
     * and either way the wrapper comes back from the view tag before binding.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {

        InquiryGroupInfo chatDbMessageInfo = objects.get(position);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.my_shop_inquery_row, parent,
                    false);
            MyShopInqueryListViewWrapper wrapper = new MyShopInqueryListViewWrapper(
                    convertView);
            // The tag is how the wrapper is found again on reuse; without it the cast below would
            // fail for recycled rows.
            convertView.setTag(wrapper);
        }
        MyShopInqueryListViewWrapper wrapper = (MyShopInqueryListViewWrapper) convertView
                .getTag();

        bindChildView(wrapper, chatDbMessageInfo, position);

        return convertView;
    }

    /**
     * Every visibility is set explicitly on each bind, because a recycled row may still carry the
     * state of another group.
     */
    private void bindChildView(MyShopInqueryListViewWrapper wrapper, final InquiryGroupInfo chatDbMessageInfo, int position) {
        TextView buyer_name = wrapper.getBuyerNameTextView();
        TextView reg_text = wrapper.getRegTextView();
        TextView cnt_text = wrapper.getBadgeView();

        RelativeLayout msgLayout = wrapper.getMsgLayout();
        RelativeLayout msgLayout2 = wrapper.getMsgLayout2();

        SYTADOR_ImageRoundedView profile_img1 = wrapper.getProfileView1();
        SYTADOR_ImageRoundedView profile_img2 = wrapper.getProfileView2();

        TextView leftText2 = wrapper.getLeftText2();
        TextView rightText2 = wrapper.getRightText2();

        String strBuyerName = chatDbMessageInfo.getBuyerName();
        // Names longer than three characters keep the first three and gain "***", for example
        // "Johnson" becomes "Joh***"; "Kim" or a null name is shown unchanged.
        strBuyerName = strBuyerName != null && strBuyerName.length() > 3 ? strBuyerName.substring(0, 3) + "***" : strBuyerName;

        buyer_name.setText(strBuyerName);
        buyer_name.setVisibility(View.VISIBLE);

        // Consecutive rows for the same buyer show the name only once; the comparison uses the raw
        // names from the data, not the masked text.
        if (position > 0) {
            String prevBuyerName = objects.get(position - 1).getBuyerName();
            if (QUtil.safeEqual(prevBuyerName, chatDbMessageInfo.getBuyerName())) {
                buyer_name.setVisibility(View.GONE);
            }
        }

        setLastMessageTime(chatDbMessageInfo.getLast_message_dt(), reg_text);

        profile_img1.setImageResource(R.drawable.img_customer82);
        profile_img2.setImageResource(R.drawable.img_customer82);

        // The unread value is shown as given and hidden only when it is exactly the string "0".
        cnt_text.setText(chatDbMessageInfo.getNot_read_cnt_max_limit());
        cnt_text.setVisibility(View.VISIBLE);
        if (QUtil.safeEqual(chatDbMessageInfo.getNot_read_cnt_max_limit(), "0")) {
            cnt_text.setVisibility(View.GONE);
        }

        // If either message is empty, only the first bubble layout is used, filled with msg; with
        // both empty, both layouts are hidden.
        if (TextUtils.isEmpty(chatDbMessageInfo.getMsg2()) || TextUtils.isEmpty(chatDbMessageInfo.getMsg())) {
            msgLayout2.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(chatDbMessageInfo.getMsg())) {
                msgLayout.setVisibility(View.VISIBLE);
                setText(wrapper, chatDbMessageInfo.getMsg(), chatDbMessageInfo.isMsg1Left(), true);
            } else {
                msgLayout.setVisibility(View.GONE);
            }

        } else {
            msgLayout.setVisibility(View.VISIBLE);
            msgLayout2.setVisibility(View.VISIBLE);

            // When both messages sit on the same side, the second-variant bubble backgrounds are
            // used; when they are on opposite sides, the plain ones are.
            if (chatDbMessageInfo.isMsg1Left() && chatDbMessageInfo.isMsg2Left() || !chatDbMessageInfo.isMsg1Left() && !chatDbMessageInfo.isMsg2Left()) {
                leftText2.setBackgroundResource(R.drawable.bg_chatyou2);
                rightText2.setBackgroundResource(R.drawable.bg_chatme2);
            } else {
                leftText2.setBackgroundResource(R.drawable.bg_chatyou);
                rightText2.setBackgroundResource(R.drawable.bg_chatme);
            }

            // msg2 fills the first slot and msg the second, so msg2 is shown above msg.
            setText(wrapper, chatDbMessageInfo.getMsg2(), chatDbMessageInfo.isMsg2Left(), true);
            setText(wrapper, chatDbMessageInfo.getMsg(), chatDbMessageInfo.isMsg1Left(), false);

            // Runs after setText, which may have made the second avatar visible, so that with two
            // left-side messages only one avatar shows.
            if (chatDbMessageInfo.isMsg1Left() && chatDbMessageInfo.isMsg2Left()) {
                profile_img2.setVisibility(View.GONE);
            }

        }
    }

    /**
     * isMsg1 picks the slot (the first or second left/right text pair and avatar); isReceive puts
     * the text on the left with the avatar, otherwise on the right with the avatar hidden.
     */
    private void setText(MyShopInqueryListViewWrapper wrapper, String text, boolean isReceive, boolean isMsg1) {
        SYTADOR_ImageRoundedView profile_img1 = wrapper.getProfileView1();
        SYTADOR_ImageRoundedView profile_img2 = wrapper.getProfileView2();

        TextView leftText1 = wrapper.getLeftText1();
        TextView leftText2 = wrapper.getLeftText2();
        TextView rightText1 = wrapper.getRightText1();
        TextView rightText2 = wrapper.getRightText2();

        if (isMsg1) {
            if (isReceive) {
                profile_img1.setVisibility(View.VISIBLE);
                leftText1.setVisibility(View.VISIBLE);
                rightText1.setVisibility(View.GONE);

                leftText1.setText(text);
            } else {
                profile_img1.setVisibility(View.GONE);
                leftText1.setVisibility(View.GONE);
                rightText1.setVisibility(View.VISIBLE);

                rightText1.setText(text);
            }

        } else {
            if (isReceive) {
                profile_img2.setVisibility(View.VISIBLE);
                leftText2.setVisibility(View.VISIBLE);
                rightText2.setVisibility(View.GONE);

                leftText2.setText(text);
            } else {

                profile_img2.setVisibility(View.GONE);
                leftText2.setVisibility(View.GONE);
                rightText2.setVisibility(View.VISIBLE);

                rightText2.setText(text);
            }
        }
    }

    /**
     * Null or empty input returns without touching the view's text. The stamp is read as
     * milliseconds and turned into a yyyyMMdd day; a message from today shows a 12-hour clock
     * time, yesterday shows the string resource, and anything older shows the full date with
     * weekday.
     */
    private void setLastMessageTime(String last_receive_msg_dt, TextView v) {

        if (last_receive_msg_dt == null)
            return;
        if (last_receive_msg_dt.equals("")) {
            return;
        }

        String strMsgStamp = QDateUtil.INSTANCE.getMillisecToStringDateLocale(last_receive_msg_dt, "yyyyMMdd");
        if (today.equals(strMsgStamp)) {
            v.setText(QDateUtil.INSTANCE.getMillisecToStringDateLocale(last_receive_msg_dt, "hh:mm aa"));
        } else if (QDateUtil.INSTANCE.isYesterday(strMsgStamp)) {
            v.setText(R.string.yesterday);
        } else {

            // For a Korean locale the Korean suffix below is appended to the weekday name, for
            // example "2023-04-05 수" followed by it.
            String strLanguage = context.getResources().getConfiguration().locale.getLanguage();

            v.setText(QDateUtil.INSTANCE.getMillisecToStringDateLocale(last_receive_msg_dt, "yyyy-MM-dd EEE") +
                    (QUtil.safeEqual(strLanguage, "ko") ? "요일" : ""));
        }
    }

    /**
     * Clicks routed to the adapter are forwarded to the listener set from outside; with none set
     * they are ignored.
     */
    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Holds the row root and looks up each child view on first request only, so later binds of the
     * same row skip findViewById.
     */
    static class MyShopInqueryListViewWrapper {
        View base;

        TextView buyerNameTextView = null;
        TextView regTextView = null;
        TextView readNotCntTextView = null;

        SYTADOR_ImageRoundedView profileImageView1 = null;
        SYTADOR_ImageRoundedView profileImageView2 = null;

        RelativeLayout msgLayout = null;
        RelativeLayout msgLayout2 = null;

        TextView leftText1 = null;
        TextView leftText2 = null;
        TextView rightText1 = null;
        TextView rightText2 = null;


        public MyShopInqueryListViewWrapper(View base) {
            this.base = base;
        }

        public TextView getBuyerNameTextView() {
            if (buyerNameTextView == null) {
                buyerNameTextView = (TextView) base.findViewById(R.id.inquery_buyer_name_text);
            }
            return buyerNameTextView;
        }

        public TextView getRegTextView() {
            if (regTextView == null) {
                regTextView = (TextView) base.findViewById(R.id.inquery_reg_text);
            }
            return regTextView;
        }

        public TextView getBadgeView() {
            if (readNotCntTextView == null) {
                readNotCntTextView = (TextView) base.findViewById(R.id.inquery_cnt_text);
            }
            return readNotCntTextView;
        }

        public SYTADOR_ImageRoundedView getProfileView1() {
            if (profileImageView1 == null) {
                profileImageView1 = (SYTADOR_ImageRoundedView) base.findViewById(R.id.chat_friend_profile1);
            }
            return profileImageView1;
        }

        public SYTADOR_ImageRoundedView getProfileView2() {
            if (profileImageView2 == null) {
                profileImageView2 = (SYTADOR_ImageRoundedView) base.findViewById(R.id.chat_friend_profile2);
            }
            return profileImageView2;
        }

        public RelativeLayout getMsgLayout() {
            if (msgLayout == null) {
                msgLayout = (RelativeLayout) base.findViewById(R.id.inquery_msg_1);
            }
            return msgLayout;
        }

        public RelativeLayout getMsgLayout2() {
            if (msgLayout2 == null) {
                msgLayout2 = (RelativeLayout) base.findViewById(R.id.inquery_msg_2);
            }
            return msgLayout2;
        }

        public TextView getLeftText1() {
            if (leftText1 == null) {
                leftText1 = (TextView) base.findViewById(R.id.left_msg_1);
            }
            return leftText1;
        }

        public TextView getLeftText2() {
            if (leftText2 == null) {
                leftText2 = (TextView) base.findViewById(R.id.left_msg_2);
            }
            return leftText2;
        }

        public TextView getRightText1() {
            if (rightText1 == null) {
                rightText1 = (TextView) base.findViewById(R.id.right_msg_1);
            }
            return rightText1;
        }

        public TextView getRightText2() {
            if (rightText2 == null) {
                rightText2 = (TextView) base.findViewById(R.id.right_msg_2);
            }
            return rightText2;
        }

    }

    /**
     * Empty numbers do nothing. A number containing "+810-" loses that prefix and all dashes, so
     * "+810-12-345" becomes "12345", and goes to the in-app calling path; any other number is
     * combined with a country code and dialed as a phone call.
     */
    private void call(String number) {

        if (TextUtils.isEmpty(number)) {
            return;
        }

        if (number.contains("+810-")) {
            String veldarenNum = number.replace("+810-", "").replace("-", "");
            CallManager.Companion.getInstance().callingVeldarenToQnumber(context, veldarenNum);
        } else {
            // The saved calling code is the default; it is replaced from the network country only
            // when no country ISO has been saved.
            String countryCode = getSelectedCountryCode();

            if (TextUtils.isEmpty(getSelectedCountryISO())) {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String simCountryIso = telManager.getNetworkCountryIso().trim();
                if (!TextUtils.isEmpty(simCountryIso)) {
                    countryCode = getSearchCountryNumberInfoWihtISO(simCountryIso, countryCode);
                }
            }

            String phoneNumber = PhoneNumberUtils.Companion.getVeldaRenNationPhoneNumber(number, countryCode);
            CallManager.Companion.getInstance().callToPhone(context, phoneNumber);
        }
    }

    private String getSelectedCountryISO() {
        return SharedPreferenceManager.getInstance().getPreference().getString("country_iso", "").trim();
    }

    private String getSelectedCountryCode() {
        return SharedPreferenceManager.getInstance().getPreference().getString("call_nation_code", "").trim();
    }

    /**
     * Matches the ISO code against the country list with case and surrounding spaces ignored, so
     * "KR " matches "kr", and returns the first match's calling number; with no match, an empty
     * ISO or an exception, the passed-in fallback is returned.
     */
    private String getSearchCountryNumberInfoWihtISO(String countryISO, String selectableshiptoNation) {

        try {
            ArrayList<CountryNumberData> arrCountryCode = CountryCallCodeManager.getInstance().get().getAllCountryNumberList();

            if (!TextUtils.isEmpty(countryISO)) {
                countryISO = countryISO.trim().toLowerCase();
                for (CountryNumberData data : arrCountryCode) {
                    if (data.getCountryIsoCode().trim().toLowerCase().equals(countryISO)) {
                        selectableshiptoNation = data.getCountryNumber();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return selectableshiptoNation;
    }
}
