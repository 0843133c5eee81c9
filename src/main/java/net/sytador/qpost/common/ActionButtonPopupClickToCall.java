/*
 * Builds a popup for calling a seller and shows it at the bottom of the screen. The caller first
 * sets whom to call with data or dataForNonContactsMember, then calls makeWindow to inflate the
 * layout and wire its buttons, then calls togglePopupWindow to show or hide it. makeWindow either
 * shows the call button, when the room's receive-call display flag is "Y", or hides it and shows
 * the accepted days and hours. Those come from pipe-separated day codes and HHmmss time strings.
 * The call button passes the stored member to CallManager, and every button dismisses the popup.
 */
package net.sytador.qpost.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.data.InquiryRoomInfo;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;

public class ActionButtonPopupClickToCall {

    private final static String TAG = "ActionButtonPopupClickToCall";

    private Context mContext;

    /**
     * Stays null until makeWindow runs with a non-null context.
     */
    public PopupWindow popupWindow;

    /**
     * Anchor for showAtLocation; it is set only when the context implements PopupWindowListener,
     * otherwise it stays null.
     */
    private View mView;

    private ViewDataBinding binding;

    private View popupView;

    /**
     * Holds pixels, as returned by getDimensionPixelSize; zero means not yet loaded, so makeWindow
     * reads the dimension only once.
     */
    private int marginBottomDP;

    /**
     * If this is null when the call button is pressed, the button only closes the popup.
     */
    private FriendInfo selectMemberInfo;

    public ActionButtonPopupClickToCall(Context context) {
        mContext = context;
    }

    /**
     * Inflates nothing; it only fetches the anchor view, and makeWindow calls it itself.
     */
    public ActionButtonPopupClickToCall inflateView() {
        if (mContext instanceof PopupWindowListener) {
            mView = ((PopupWindowListener) mContext).getPopupWindowTargetView();
        }
        return this;
    }

    public ActionButtonPopupClickToCall data(String sellerQID) {
        selectMemberInfo = Contacts.getInstance().findPersonByQidWithSA(sellerQID);
        return this;
    }

    public ActionButtonPopupClickToCall dataForNonContactsMember(String sellerQID, String shopName) {
        // Only name and QID are set, which are the two values the call button passes to
        // clickToCall.
        selectMemberInfo = new FriendInfo.Builder()
                .Name(shopName)
                .QID(sellerQID)
                .build();

        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public ActionButtonPopupClickToCall makeWindow(InquiryRoomInfo roomInfo, String shopName) {
        inflateView();
        String callbackGuide = "";

        if (mContext != null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.popup_view_veldaren_phone_clicktocall, null, false, new CommonBindingComponent());
            binding.executePendingBindings();
            popupView = binding.getRoot();

            // The final true makes the popup focusable, so it receives key events such as Back.
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

            if (marginBottomDP == 0) {
                marginBottomDP = mContext.getResources().getDimensionPixelSize(R.dimen.popup_margin_bottom);
            }

            // popupWindow backgroundColor 설정
            Drawable d = new ColorDrawable(Color.TRANSPARENT);
            popupWindow.setBackgroundDrawable(d);

            RelativeLayout callDisableTimeNoticeLayout = (RelativeLayout) popupView.findViewById(R.id.layout_click_to_call_disable_time_notice);
            Button dontCallBtn = (Button) popupView.findViewById(R.id.popup_click_to_call_not_call);
            Button callBtn = (Button) popupView.findViewById(R.id.veldaren_phone_popup_view_call_btn);
            TextView sellerShopNameText = (TextView) popupView.findViewById(R.id.seller_shop_name_text);

            // Names over 13 characters keep their first 12 plus "...": a 14-character name shows
            // as 15 characters; a 13-character name is kept whole.
            if (shopName.length() > 13) {
                shopName = shopName.substring(0, 12) + "...";
            }

            sellerShopNameText.setText(shopName);

            // Any value other than "Y" hides the call button, leaving only the not-call and close
            // buttons, and builds the hours guide instead.
            if (QUtil.safeEqual(roomInfo.getReceiveCallDispYN(), "Y")) {
                callDisableTimeNoticeLayout.setVisibility(View.GONE);
                callBtn.setVisibility(View.VISIBLE);
            } else {
                callDisableTimeNoticeLayout.setVisibility(View.VISIBLE);
                callBtn.setVisibility(View.GONE);

                TextView disableTimeNoticeText = (TextView) popupView.findViewById(R.id.popup_click_to_call_notice_hours_time);

                try {
                    // Codes 1 to 7 map to Sun to Sat, with "/" between entries and "\n" after the
                    // last: "2|3|4" gives "Mon/Tue/Wed\n". Any other code adds no name but still
                    // gets its separator, so "1|9" gives "Sun/\n".
                    String[] daysOfWeekArray = roomInfo.getReceiveCallDays().split("\\|");

                    for (int i = 0; i < daysOfWeekArray.length; i++) {
                        if (QUtil.safeEqual(daysOfWeekArray[i], "1")) {
                            callbackGuide += "Sun";
                        } else if (QUtil.safeEqual(daysOfWeekArray[i], "2")) {
                            callbackGuide += "Mon";
                        } else if (QUtil.safeEqual(daysOfWeekArray[i], "3")) {
                            callbackGuide += "Tue";
                        } else if (QUtil.safeEqual(daysOfWeekArray[i], "4")) {
                            callbackGuide += "Wed";
                        } else if (QUtil.safeEqual(daysOfWeekArray[i], "5")) {
                            callbackGuide += "Thu";
                        } else if (QUtil.safeEqual(daysOfWeekArray[i], "6")) {
                            callbackGuide += "Fri";
                        } else if (QUtil.safeEqual(daysOfWeekArray[i], "7")) {
                            callbackGuide += "Sat";
                        }

                        if (i + 1 < daysOfWeekArray.length) {
                            callbackGuide += "/";
                        } else {
                            callbackGuide += "\n";
                        }
                    }

                    // When both bounds of the first range are "000000" it reads as all day;
                    // otherwise both are converted and formatted with PM start-hour padding.
                    if (QUtil.safeEqual(roomInfo.getReceiveCall_S_Dt1(), "000000") &&
                            QUtil.safeEqual(roomInfo.getReceiveCall_E_Dt1(), "000000")) {
                        callbackGuide += "All Time" + "\n";
                    } else {
                        callbackGuide = addGuideTime(callbackGuide, getLocalTimeToGMT(roomInfo.getReceiveCall_S_Dt1()), getLocalTimeToGMT(roomInfo.getReceiveCall_E_Dt1()), true);
                    }

                    // The second range is optional and is added when either bound differs from
                    // "000000", without padding.
                    if (!QUtil.safeEqual(roomInfo.getReceiveCall_S_Dt2(), "000000") ||
                            !QUtil.safeEqual(roomInfo.getReceiveCall_E_Dt2(), "000000")) {
                        callbackGuide = addGuideTime(callbackGuide, getLocalTimeToGMT(roomInfo.getReceiveCall_S_Dt2()), getLocalTimeToGMT(roomInfo.getReceiveCall_E_Dt2()), false);
                    }

                    disableTimeNoticeText.setText(callbackGuide);

                } catch (Exception e) {
                    // show whatever was built before the failure
                    disableTimeNoticeText.setText(callbackGuide);
                }
            }

            // Closes the popup whether or not a call was placed.
            callBtn.setOnClickListener(v -> {
                if (selectMemberInfo != null) {
                    CallManager.Companion.getInstance().clickToCall(selectMemberInfo.getName(), selectMemberInfo.getQ_id(), "c");
                }
                hidePopupWindow();
            });

            dontCallBtn.setOnClickListener(v -> hidePopupWindow());

            Button closeBtn = (Button) popupView.findViewById(R.id.btn_close);
            closeBtn.setOnClickListener(v -> hidePopupWindow());
        }

        return this;
    }

    /**
     * Does nothing until makeWindow has created the window. When shown, it is centred at the
     * bottom and raised by marginBottomDP pixels, and any exception is only printed.
     */
    public void togglePopupWindow() {
        try {
            if (popupWindow != null && mContext != null && mContext.getClass() != null) {
                if (popupWindow.isShowing()) {
                    hidePopupWindow();
                } else {
                    popupWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, marginBottomDP);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once dismissed, further calls do nothing.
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

    // Appends "start ~ end" in 12-hour AM/PM form; padPmStartHour adds an extra space before a one-digit PM start hour.
    private String addGuideTime(String callbackGuide, String startTimeText, String endTimeText, boolean padPmStartHour) {
        // Both strings need at least four characters in HHmm order; a shorter or null string
        // throws here, and makeWindow's catch then shows the partial guide.
        String hourStartTime = startTimeText.substring(0, 2);
        String minuteStartTime = startTimeText.substring(2, 4);
        String hourEndTime = endTimeText.substring(0, 2);
        String minuteEndTime = endTimeText.substring(2, 4);

        // An AM hour keeps its leading zero while a PM hour loses it: "093000" gives "AM 09:30"
        // but "133000" gives "PM 1:30", or "PM  1:30" when padded.
        if (Integer.parseInt(hourStartTime) < 12) {
            if (Integer.parseInt(hourStartTime) == 00) {
                callbackGuide += "AM 12:" + minuteStartTime;
            } else {
                callbackGuide += "AM " + hourStartTime + ":" + minuteStartTime;
            }

        } else {
            // Noon maps to 12 rather than 0: "120000" gives "PM 12:00".
            int newHourStartTime = Integer.parseInt(hourStartTime) - 12;
            if (newHourStartTime == 0) {
                newHourStartTime = 12;
            }

            if (padPmStartHour && newHourStartTime < 10) {
                callbackGuide += "PM  " + newHourStartTime + ":" + minuteStartTime;
            } else {
                callbackGuide += "PM " + newHourStartTime + ":" + minuteStartTime;
            }
        }

        callbackGuide += " ~ ";

        // The end time follows the same rules without padding and ends the line: "235900" gives
        // "PM 11:59\n".
        if (Integer.parseInt(hourEndTime) < 12) {
            if (Integer.parseInt(hourEndTime) == 00) {
                callbackGuide += "AM 12:" + minuteEndTime + "\n";
            } else {
                callbackGuide += "AM " + hourEndTime + ":" + minuteEndTime + "\n";
            }

        } else {
            int newHourEndTime = Integer.parseInt(hourEndTime) - 12;
            if (newHourEndTime == 0) {
                newHourEndTime = 12;
            }
            callbackGuide += "PM " + newHourEndTime + ":" + minuteEndTime + "\n";
        }

        return callbackGuide;
    }

    /**
     * Parses HHmmss as a time on the epoch day, adds the default zone's offset and formats the
     * result back to HHmmss. If parsing fails, the current time is used instead; a null input
     * returns null.
     */
    private String getLocalTimeToGMT(String strToSave) {

        if (strToSave != null) {
            SimpleDateFormat formatterIn = new SimpleDateFormat("HHmmss");
            Date date = new Date();

            try {
                date = formatterIn.parse(strToSave);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return QDateUtil.INSTANCE.getMsTimeString(convertUTCToLocalTime(date.getTime()), "HHmmss");
        } else {
            return null;
        }
    }

    /**
     * Adds the default zone's offset at that instant: with a +9 hour offset, 0 ms becomes
     * 32,400,000 ms.
     */
    public static long convertUTCToLocalTime(long utcDateTime) {
        TimeZone timeZone = TimeZone.getDefault();
        return utcDateTime + timeZone.getOffset(utcDateTime);
    }

}
