/*
 * Lets the user turn message alerts on or off and choose between alerts at any time or only within
 * a chosen window, for an account classed as "gio", "pro" or "error" from its stored id. Each
 * resume works out that class again, shows the matching sections (the seller section for "gio",
 * the question and admin sections for "pro"), binds checkbox and row listeners, then checks boxes
 * from values read through QpostQmessageAlertSettingInfo. The check listeners keep each always box
 * and its set-time box exclusive and show or hide the matching layouts. The time picker writes a
 * picked time into a text view and into MessageAlram. The save button turns the checkbox state
 * into Y/N flags and start/end strings, writes them through MessageAlram and closes the screen.
 * The seller section has no slot of its own: it reads and writes the chat values shared with the
 * admin section.
 */
package net.sytador.qpost.message.ui;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Date;

import net.sytador.qpost.R;
import net.sytador.qpost.data.QpostQmessageAlertSettingInfo;
import net.sytador.qpost.data.sharedPreference.MessageAlram;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

public class QpostMessageNotiSettingActivity extends CommonActivity {

    boolean isBackAnimation = false;

    /**
     * These fields are assigned only in initCheckListenerForGIO and initCheckListenerForPRO, so
     * every method that reads them must run after those two. Each section has a master box plus an
     * always/set-time pair that its listeners keep exclusive.
     */
    private CheckBox questionNotiCheckBox, adminNotiCheckBox, sellerNotiCheckBox;
    private CheckBox questionAlwaysNotiCheckBox, adminAlwaysNotiCheckBox, sellerAlwaysNotiCheckBox;
    private CheckBox questionSetTimeCheckBox, adminSetTimeCheckBox, sellerSetTimeCheckBox;

    private String myQpostType = "";


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qpost_message_noti_setting);

        Button headerTitleButton = findViewById(R.id.save_btn);
        headerTitleButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // numeric ids belong to "pro" accounts, anything else to "gio"
        String myQpostID = UserTable.getBasicInfo("qpost_id");
        // TextUtils.isEmpty treats null as empty, so a missing id gives "error". "error" leaves
        // section visibility as the layout sets it and skips initDefaultSetting, though all
        // listeners are still bound. Example: "12345" gives "pro" and "ab12" gives "gio".
        if (!TextUtils.isEmpty(myQpostID)) {
            if(!TextUtils.isDigitsOnly(myQpostID)) {
                myQpostType = "gio";
            }
            else {
                myQpostType = "pro";
            }
        }
        else {
            myQpostType = "error";
        }

        // This runs on each resume rather than once in onCreate, so the stored times captured by
        // the check listeners and the checkbox states are refreshed whenever the screen returns to
        // the front.
        initViewOfType();
        initCheckListenerForGIO();
        initClickListenerForGIO();

        initCheckListenerForPRO();
        initClickListenerForPRO();

        // This must come after both initCheckListener methods, which assign the checkbox fields it
        // reads. Checking a box here also fires the listeners just bound, which show the matching
        // layouts.
        initDefaultSetting();


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set only after the superclass has handled the back press.
        isBackAnimation = true;
    }

    @Override
    public void onBackButtonClick(View v) {
        // The header back button takes the same path as the system back key, so both set
        // isBackAnimation.
        onBackPressed();
    }

    /**
     * Builds two groups of values from the checkboxes: question alerts and chat alerts. A group is
     * "Y" with "ANYTIME" for both ends when its always box is checked, "Y" with stored times when
     * it is not, and "N" with empty times when its master box is off. The six values then go to
     * requestToServerMessageAlertSetting, which closes the screen.
     */
    public void onSaveButtonClick(View view)
    {
        String questionNotiYn = "", questionNotiStartTime = "", questionNotiEndTime = "";
        String adminNotiYn = "", adminNotiStartTime = "", adminNotiEndTime = "";

        // Only the master and always boxes are read; the set-time box is not consulted, because a
        // checked master box with always off already means a time window.
        if(questionNotiCheckBox.isChecked()) {
            questionNotiYn = "Y";
            if(questionAlwaysNotiCheckBox.isChecked()) {
                questionNotiStartTime = "ANYTIME";
                questionNotiEndTime = "ANYTIME";
                // Choosing always also clears the inquiry window kept by SharedPreferenceManager.
                SharedPreferenceManager.getInstance().clearInquireTime();
            }
            else {
                // The window comes from the stored values read through
                // QpostQmessageAlertSettingInfo, not from the text views the picker fills.
                questionNotiStartTime = QpostQmessageAlertSettingInfo.getQpostInquireAlertStartTime();
                questionNotiEndTime = QpostQmessageAlertSettingInfo.getQpostInquireAlertEndTime();

                // An empty or "ANYTIME" start falls back to QDateUtil.getGMTToTime applied to
                // "12:00", and such an end falls back to the same call with "24:00".
                if (TextUtils.isEmpty(questionNotiStartTime) || QUtil.safeEqual(questionNotiStartTime, "ANYTIME"))
                    questionNotiStartTime = QDateUtil.getGMTToTime("HH:mm", "12:00");

                if (TextUtils.isEmpty(questionNotiEndTime) || QUtil.safeEqual(questionNotiEndTime, "ANYTIME"))
                    questionNotiEndTime = QDateUtil.getGMTToTime("HH:mm", "24:00");
            }
        }
        else {
            // Turning the group off sends "N" with empty times and clears the stored inquiry
            // window.
            questionNotiYn = "N";
            questionAlwaysNotiCheckBox.setChecked(false);
            questionSetTimeCheckBox.setChecked(false);
            SharedPreferenceManager.getInstance().clearInquireTime();
        }

        // Either box turns the chat group on, because the admin section ("pro") and the seller
        // section ("gio") both stand for the same chat settings.
        if(adminNotiCheckBox.isChecked() || sellerNotiCheckBox.isChecked()) {
            adminNotiYn = "Y";
            // If either always box is checked, the chat group is sent as "ANYTIME" for both ends.
            if(adminAlwaysNotiCheckBox.isChecked() || sellerAlwaysNotiCheckBox.isChecked()) {
                adminNotiStartTime = "ANYTIME";
                adminNotiEndTime = "ANYTIME";
                SharedPreferenceManager.getInstance().clearChatTime();
            }
            else {
                // This is the same fallback as the question group, but it uses the chat window and
                // clears the chat time on the always path.
                adminNotiStartTime = QpostQmessageAlertSettingInfo.getQpostChatAlertStartTime();
                adminNotiEndTime = QpostQmessageAlertSettingInfo.getQpostChatAlertEndTime();

                if (TextUtils.isEmpty(adminNotiStartTime) || QUtil.safeEqual(adminNotiStartTime, "ANYTIME"))
                    adminNotiStartTime = QDateUtil.getGMTToTime("HH:mm", "12:00");

                if (TextUtils.isEmpty(adminNotiEndTime) || QUtil.safeEqual(adminNotiEndTime, "ANYTIME"))
                    adminNotiEndTime = QDateUtil.getGMTToTime("HH:mm", "24:00");
            }
        }
        else {
            adminNotiYn = "N";
            adminAlwaysNotiCheckBox.setChecked(false);
            adminSetTimeCheckBox.setChecked(false);
            SharedPreferenceManager.getInstance().clearChatTime();
        }

        // For any group that is off, empty strings reach this call as its start and end times.
        requestToServerMessageAlertSetting(questionNotiYn, questionNotiStartTime, questionNotiEndTime, adminNotiYn, adminNotiStartTime, adminNotiEndTime);

    }

    /**
     * For "error" neither branch runs, so each section keeps the visibility it has in the layout.
     */
    private void initViewOfType() {
        RelativeLayout questionParentLayout = findViewById(R.id.qpost_qmessage_notification_parent_question);
        RelativeLayout adminParentLayout = findViewById(R.id.qpost_qmessage_notification_parent_admin);
        RelativeLayout sellerParentLayout = findViewById(R.id.qpost_qmessage_notification_parent_seller);

        if(myQpostType.equals("gio")) {
            questionParentLayout.setVisibility(View.GONE);
            adminParentLayout.setVisibility(View.GONE);
            sellerParentLayout.setVisibility(View.VISIBLE);
        } else if(myQpostType.equals("pro")) {
            questionParentLayout.setVisibility(View.VISIBLE);
            adminParentLayout.setVisibility(View.VISIBLE);
            sellerParentLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Binds the seller checkbox fields and their listeners. The stored chat start and end times
     * are read once here and captured by the master-box listener, so that listener reflects the
     * values from the last resume, not values changed later on this screen.
     */
    private void initCheckListenerForGIO() {
        sellerNotiCheckBox = findViewById(R.id.qpost_qmessage_notification_seller_checkbox);
        sellerAlwaysNotiCheckBox = findViewById(R.id.seller_always_noti_checkbox);
        sellerSetTimeCheckBox = findViewById(R.id.seller_set_time_noti_checkbox);
        final RelativeLayout sellerNotiLayout = findViewById(R.id.qpost_qmessage_notification_parent_layout_seller);
        final RelativeLayout sellerSetTimeLayout = findViewById(R.id.seller_notification_set_time_layout);
        String sellerNotiStartTime = QpostQmessageAlertSettingInfo.getQpostChatAlertStartTime();
        String sellerNotiEndTime = QpostQmessageAlertSettingInfo.getQpostChatAlertEndTime();
        sellerNotiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the master box picks a sub-option from the captured times. A missing
                // time gives always, both "ANYTIME" gives always, and any other pair gives set
                // time. Example: "09:00" with "ANYTIME" selects set time here.
                if(isChecked) {
                    // TextUtils.isEmpty covers null, so a missing stored value falls back to
                    // always instead of reaching the equals calls below.
                    if (TextUtils.isEmpty(sellerNotiStartTime) || TextUtils.isEmpty(sellerNotiEndTime)) {
                        sellerAlwaysNotiCheckBox.setChecked(true);
                        sellerSetTimeCheckBox.setChecked(false);
                    } else {
                        if (sellerNotiStartTime.equals("ANYTIME") && sellerNotiEndTime.equals("ANYTIME")) {
                            sellerAlwaysNotiCheckBox.setChecked(true);
                            sellerSetTimeCheckBox.setChecked(false);
                        } else {
                            sellerAlwaysNotiCheckBox.setChecked(false);
                            sellerSetTimeCheckBox.setChecked(true);
                        }
                    }
                    sellerNotiCheckBox.setChecked(true);
                    sellerNotiLayout.setVisibility(View.VISIBLE);
                }
                else {
                    // Unchecking only hides the sub-options layout. The always and set-time boxes
                    // keep their state, which onSaveButtonClick ignores once the master box is
                    // off.
                    sellerNotiCheckBox.setChecked(false);
                    sellerNotiLayout.setVisibility(View.GONE);
                }
            }
        });

        // Once either box of the pair is checked, at least one stays checked. Checking always
        // clears set time, and clearing always while set time is off checks it again, so tapping a
        // checked always row leaves it checked. Clearing set time from here fires its listener,
        // which then hides the set-time layout because always is checked.
        sellerAlwaysNotiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    sellerAlwaysNotiCheckBox.setChecked(true);
                    sellerSetTimeCheckBox.setChecked(false);
                }
                else {
                    if(!sellerSetTimeCheckBox.isChecked()) {
                        sellerAlwaysNotiCheckBox.setChecked(true);
                    }
                }
            }
        });

        // Mirrors the always listener. Checking set time clears always and shows the time layout.
        // Clearing set time while always is off re-checks it. Clearing it while always is on,
        // which is the path taken when always is picked, hides the layout.
        sellerSetTimeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    sellerSetTimeCheckBox.setChecked(true);
                    sellerAlwaysNotiCheckBox.setChecked(false);
                    sellerSetTimeLayout.setVisibility(View.VISIBLE);
                }
                else {
                    if(!sellerAlwaysNotiCheckBox.isChecked()) {
                        sellerSetTimeCheckBox.setChecked(true);
                    }
                    else {
                        sellerSetTimeLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Does for the question and admin sections what initCheckListenerForGIO does for the seller
     * section. It binds the fields, captures the stored inquiry and chat times once, and attaches
     * the same master-box and exclusive always/set-time listeners. The question group uses the
     * inquiry values and the admin group uses the chat values.
     */
    private void initCheckListenerForPRO() {
        questionNotiCheckBox = findViewById(R.id.qpost_qmessage_notification_question_checkbox);
        adminNotiCheckBox = findViewById(R.id.qpost_qmessage_notification_admin_checkbox);
        questionAlwaysNotiCheckBox = findViewById(R.id.question_always_noti_checkbox);
        questionSetTimeCheckBox = findViewById(R.id.question_set_time_noti_checkbox);
        adminAlwaysNotiCheckBox = findViewById(R.id.admin_always_noti_checkbox);
        adminSetTimeCheckBox = findViewById(R.id.admin_set_time_noti_checkbox);
        final RelativeLayout questionNotiLayout = findViewById(R.id.qpost_qmessage_notification_parent_layout_question);
        final RelativeLayout adminNotiLayout = findViewById(R.id.qpost_qmessage_notification_parent_layout_admin);
        final RelativeLayout questionSetTimeLayout = findViewById(R.id.qpost_qmessage_notification_set_time_layout);
        final RelativeLayout adminSetTimeLayout = findViewById(R.id.admin_notification_set_time_layout);
        String questionNotiStartTime = QpostQmessageAlertSettingInfo.getQpostInquireAlertStartTime();
        String questionNotiEndTime = QpostQmessageAlertSettingInfo.getQpostInquireAlertEndTime();
        String adminNotiStartTime = QpostQmessageAlertSettingInfo.getQpostChatAlertStartTime();
        String adminNotiEndTime = QpostQmessageAlertSettingInfo.getQpostChatAlertEndTime();
        questionNotiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same selection rule as the seller master box, using the captured inquiry times.
                if(isChecked) {
                    if (TextUtils.isEmpty(questionNotiStartTime) || TextUtils.isEmpty(questionNotiEndTime)) {
                        questionAlwaysNotiCheckBox.setChecked(true);
                        questionSetTimeCheckBox.setChecked(false);
                    } else {
                        if (questionNotiStartTime.equals("ANYTIME") && questionNotiEndTime.equals("ANYTIME")) {
                            questionAlwaysNotiCheckBox.setChecked(true);
                            questionSetTimeCheckBox.setChecked(false);
                        } else {
                            questionAlwaysNotiCheckBox.setChecked(false);
                            questionSetTimeCheckBox.setChecked(true);
                        }
                    }
                    questionNotiCheckBox.setChecked(true);
                    questionNotiLayout.setVisibility(View.VISIBLE);
                }
                else {
                    questionNotiCheckBox.setChecked(false);
                    questionNotiLayout.setVisibility(View.GONE);
                }
            }
        });
        adminNotiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same selection rule again, using the captured chat times.
                if(isChecked) {
                    if (TextUtils.isEmpty(adminNotiStartTime) || TextUtils.isEmpty(adminNotiEndTime)) {
                        adminAlwaysNotiCheckBox.setChecked(true);
                        adminSetTimeCheckBox.setChecked(false);
                    } else {
                        if (adminNotiStartTime.equals("ANYTIME") && adminNotiEndTime.equals("ANYTIME")) {
                            adminAlwaysNotiCheckBox.setChecked(true);
                            adminSetTimeCheckBox.setChecked(false);
                        } else {
                            adminAlwaysNotiCheckBox.setChecked(false);
                            adminSetTimeCheckBox.setChecked(true);
                        }
                    }
                    adminNotiCheckBox.setChecked(true);
                    adminNotiLayout.setVisibility(View.VISIBLE);
                }
                else {
                    adminNotiCheckBox.setChecked(false);
                    adminNotiLayout.setVisibility(View.GONE);
                }
            }
        });

        // Each pair below follows the seller pair's rule: once either box is checked, exactly one
        // of always and set time stays checked, and only set time shows a time layout.
        questionAlwaysNotiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    questionAlwaysNotiCheckBox.setChecked(true);
                    questionSetTimeCheckBox.setChecked(false);
                }
                else {
                    if(!questionSetTimeCheckBox.isChecked()) {
                        questionAlwaysNotiCheckBox.setChecked(true);
                    }
                }
            }
        });
        questionSetTimeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    questionSetTimeCheckBox.setChecked(true);
                    questionAlwaysNotiCheckBox.setChecked(false);
                    questionSetTimeLayout.setVisibility(View.VISIBLE);
                }
                else {
                    if(!questionAlwaysNotiCheckBox.isChecked()) {
                        questionSetTimeCheckBox.setChecked(true);
                    }
                    else {
                        questionSetTimeLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        adminAlwaysNotiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    adminAlwaysNotiCheckBox.setChecked(true);
                    adminSetTimeCheckBox.setChecked(false);
                }
                else {
                    if(!adminSetTimeCheckBox.isChecked()) {
                        adminAlwaysNotiCheckBox.setChecked(true);
                    }
                }
            }
        });
        adminSetTimeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    adminSetTimeCheckBox.setChecked(true);
                    adminAlwaysNotiCheckBox.setChecked(false);
                    adminSetTimeLayout.setVisibility(View.VISIBLE);
                }
                else {
                    if(!adminAlwaysNotiCheckBox.isChecked()) {
                        adminSetTimeCheckBox.setChecked(true);
                    }
                    else {
                        adminSetTimeLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Makes each row toggle its checkbox, so a tap on a row goes through the same check listeners
     * as a tap on the box. The always/set-time listeners undo any clear that would leave neither
     * box checked, so tapping the checked box of a pair has no lasting effect.
     */
    private void initClickListenerForGIO() {
        RelativeLayout sellerParentLayout = findViewById(R.id.qpost_qmessage_notification_parent_seller);
        RelativeLayout sellerAlwaysNotiLayout = findViewById(R.id.qpost_qmessage_notification_always_noti_seller);
        RelativeLayout sellerSetTimeNotiLayut = findViewById(R.id.qpost_qmessage_notification_set_time_seller);

        sellerParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sellerNotiCheckBox.isChecked()) {
                    sellerNotiCheckBox.setChecked(false);
                }
                else {
                    sellerNotiCheckBox.setChecked(true);
                }
            }
        });
        sellerAlwaysNotiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sellerAlwaysNotiCheckBox.isChecked()) {
                    sellerAlwaysNotiCheckBox.setChecked(false);
                }
                else {
                    sellerAlwaysNotiCheckBox.setChecked(true);
                }
            }
        });
        sellerSetTimeNotiLayut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sellerSetTimeCheckBox.isChecked()) {
                    sellerSetTimeCheckBox.setChecked(false);
                }
                else {
                    sellerSetTimeCheckBox.setChecked(true);
                }
            }
        });
    }

    /**
     * Applies the same row-to-checkbox toggling to the question and admin sections. The two parent
     * rows are the same views that initViewOfType shows or hides.
     */
    private void initClickListenerForPRO() {
        RelativeLayout questionParentLayout = findViewById(R.id.qpost_qmessage_notification_parent_question);
        RelativeLayout adminParentLayout = findViewById(R.id.qpost_qmessage_notification_parent_admin);
        RelativeLayout questionAlwaysNotiLayout = findViewById(R.id.qpost_qmessage_notification_always_noti_question);
        RelativeLayout questionSetTimeNotiLayout = findViewById(R.id.qpost_qmessage_notification_set_time_question);
        RelativeLayout adminAlwaysNotiLayout = findViewById(R.id.qpost_qmessage_notification_always_noti_admin);
        RelativeLayout adminSetTimeNotiLayut = findViewById(R.id.qpost_qmessage_notification_set_time_admin);

        questionParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(questionNotiCheckBox.isChecked()) {
                    questionNotiCheckBox.setChecked(false);
                }
                else {
                    questionNotiCheckBox.setChecked(true);
                }
            }
        });
        adminParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adminNotiCheckBox.isChecked()) {
                    adminNotiCheckBox.setChecked(false);
                }
                else {
                    adminNotiCheckBox.setChecked(true);
                }
            }
        });
        questionAlwaysNotiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(questionAlwaysNotiCheckBox.isChecked()) {
                    questionAlwaysNotiCheckBox.setChecked(false);
                }
                else {
                    questionAlwaysNotiCheckBox.setChecked(true);
                }
            }
        });
        questionSetTimeNotiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(questionSetTimeCheckBox.isChecked()) {
                    questionSetTimeCheckBox.setChecked(false);
                }
                else {
                    questionSetTimeCheckBox.setChecked(true);
                }
            }
        });
        adminAlwaysNotiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adminAlwaysNotiCheckBox.isChecked()) {
                    adminAlwaysNotiCheckBox.setChecked(false);
                }
                else {
                    adminAlwaysNotiCheckBox.setChecked(true);
                }
            }
        });
        adminSetTimeNotiLayut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adminSetTimeCheckBox.isChecked()) {
                    adminSetTimeCheckBox.setChecked(false);
                }
                else {
                    adminSetTimeCheckBox.setChecked(true);
                }
            }
        });
    }

    /**
     * Reads the stored inquiry and chat values fresh on each call and applies them to the visible
     * sections. A "gio" account gets only the chat values, shown in the seller section. For
     * "error" no box is set.
     */
    private void initDefaultSetting() {
        String questionNotiYn = QpostQmessageAlertSettingInfo.getQpostInquireAlertYn();
        String questionNotiStartTime = QpostQmessageAlertSettingInfo.getQpostInquireAlertStartTime();
        String questionNotiEndTime = QpostQmessageAlertSettingInfo.getQpostInquireAlertEndTime();
        String adminNotiYn = QpostQmessageAlertSettingInfo.getQpostChatAlertYn();
        String adminNotiStartTime = QpostQmessageAlertSettingInfo.getQpostChatAlertStartTime();
        String adminNotiEndTime = QpostQmessageAlertSettingInfo.getQpostChatAlertEndTime();

        //selected the checkbox according to the value
        if(myQpostType.equals("gio")) {
            setCheckBoxForGIO(adminNotiYn, adminNotiStartTime, adminNotiEndTime);
        }
        else if(myQpostType.equals("pro")) {
            setCheckBoxForPRO(questionNotiYn, questionNotiStartTime, questionNotiEndTime, adminNotiYn, adminNotiStartTime, adminNotiEndTime);
        }
    }

    /**
     * Runs after the listeners are bound. When the master box changes, its listener chooses a
     * sub-option first, and the checks that follow then override that choice. Set time is chosen
     * only when both times are non-empty and neither is "ANYTIME": with "09:00" and "ANYTIME" the
     * listener picks set time and this method switches to always. With "Y" and an empty time, the
     * listener's always choice stands.
     */
    private void setCheckBoxForGIO(String chatNotiYn, String chatNotiStartTime, String chatNotiEndTime) {
        TextView sellerStartTimeTextView = findViewById(R.id.seller_notification_start_time_textview);
        TextView sellerEndTimeTextView = findViewById(R.id.seller_notification_end_time_textview);

        // A null or empty flag counts as off; only exactly "Y" turns the section on.
        if(!TextUtils.isEmpty(chatNotiYn) && chatNotiYn.equals("Y")) {
            sellerNotiCheckBox.setChecked(true);

            if (!TextUtils.isEmpty(chatNotiStartTime) && !TextUtils.isEmpty(chatNotiEndTime)) {
                if (!chatNotiStartTime.equals("ANYTIME") && !chatNotiEndTime.equals("ANYTIME")) {
                    sellerAlwaysNotiCheckBox.setChecked(false);
                    sellerSetTimeCheckBox.setChecked(true);

                    // Only concrete times reach the formatter, so it never receives empty or
                    // "ANYTIME" values from here.
                    setTimeFromGMT(chatNotiStartTime, sellerStartTimeTextView);
                    setTimeFromGMT(chatNotiEndTime, sellerEndTimeTextView);
                } else {
                    sellerAlwaysNotiCheckBox.setChecked(true);
                    sellerSetTimeCheckBox.setChecked(false);
                }
            }
        }
        else {
            adminAlwaysNotiCheckBox.setChecked(false);
            adminSetTimeCheckBox.setChecked(false);
        }
    }
    /**
     * Applies the setCheckBoxForGIO rules twice: chat values to the admin section, then inquiry
     * values to the question section. Each takes effect through the listeners bound earlier.
     */
    private void setCheckBoxForPRO(String questionNotiYn, String questionNotiStartTime, String questionNotiEndTime,
                                   String chatNotiYn, String chatNotiStartTime, String chatNotiEndTime) {
        TextView questionStartTimeTextView = findViewById(R.id.qpost_qmessage_notification_start_time_textview);
        TextView questionEndTimeTextView = findViewById(R.id.qpost_qmessage_notification_end_time_textview);
        TextView adminStartTimeTextView = findViewById(R.id.admin_notification_start_time_textview);
        TextView adminEndTimeTextView = findViewById(R.id.admin_notification_end_time_textview);

        if(!TextUtils.isEmpty(chatNotiYn) && chatNotiYn.equals("Y")) {
            adminNotiCheckBox.setChecked(true);

            if (!TextUtils.isEmpty(chatNotiStartTime) && !TextUtils.isEmpty(chatNotiEndTime)) {
                // Both ends must be concrete to select set time; one "ANYTIME" end is enough to
                // select always.
                if (!chatNotiStartTime.equals("ANYTIME") && !chatNotiEndTime.equals("ANYTIME")) {
                    adminAlwaysNotiCheckBox.setChecked(false);
                    adminSetTimeCheckBox.setChecked(true);

                    setTimeFromGMT(chatNotiStartTime, adminStartTimeTextView);
                    setTimeFromGMT(chatNotiEndTime, adminEndTimeTextView);
                } else {
                    adminAlwaysNotiCheckBox.setChecked(true);
                    adminSetTimeCheckBox.setChecked(false);
                }
            }
        }
        else {
            adminAlwaysNotiCheckBox.setChecked(false);
            adminSetTimeCheckBox.setChecked(false);
        }

        // A question flag other than "Y", including null or empty, also unchecks the question
        // master box, and its listener then hides the question layout.
        if(!TextUtils.isEmpty(questionNotiYn) && questionNotiYn.equals("Y")) {
            questionNotiCheckBox.setChecked(true);

            if (!TextUtils.isEmpty(questionNotiStartTime) && !TextUtils.isEmpty(questionNotiEndTime)) {
                if (!questionNotiStartTime.equals("ANYTIME") && !questionNotiEndTime.equals("ANYTIME")) {
                    questionAlwaysNotiCheckBox.setChecked(false);
                    questionSetTimeCheckBox.setChecked(true);

                    setTimeFromGMT(questionNotiStartTime, questionStartTimeTextView);
                    setTimeFromGMT(questionNotiEndTime, questionEndTimeTextView);
                } else {
                    questionAlwaysNotiCheckBox.setChecked(true);
                    questionSetTimeCheckBox.setChecked(false);
                }
            }
        }
        else {
            questionAlwaysNotiCheckBox.setChecked(false);
            questionNotiCheckBox.setChecked(false);
        }

    }

    // shows an "HH:mm" value as a 12-hour clock with AM/PM on the next line
    private void setTimeFromGMT(String gmtTime, TextView targetTextView) {
        // Hours of 12 and above lose 12 and take PM. So "12:30" shows as "00 : 30" over PM,
        // "13:05" as "01 : 05" over PM, and "9:5" as "09 : 05" over AM. The value is shown as
        // given, with no zone shift in this method.
        String realTime = gmtTime;
        String amPm = "";
        String strHour, strMinute;
        int hour = 0, minute = 0;
        if (!TextUtils.isEmpty(realTime)) {
            // Expects an hour and a minute separated by a colon, both decimal integers. A value
            // without a colon or with non-numeric parts throws while being parsed here.
            hour = Integer.valueOf(realTime.split(":")[0]);
            if(hour >= 12) {
                hour -= 12;
                amPm = "PM";
            }
            else {
                amPm = "AM";
            }
        }
        minute = Integer.valueOf(realTime.split(":")[1]);
        // Single digits get a leading zero so every display has two-digit fields.
        strHour = (hour < 10) ? "0" + hour : String.valueOf(hour);
        strMinute = (minute < 10) ? "0" + minute : String.valueOf(minute);

        String time = strHour + " : " + strMinute + "\n" + amPm;

        targetTextView.setText(time);
    }


    /**
     * Loads the shared MessageAlram model, sets all six values on it, and calls setSharedModel
     * after the setters so the write includes them. It then shows the success toast and finishes,
     * so every save closes the screen.
     */
    private void requestToServerMessageAlertSetting(String questionNotiYn, String questionNotiStartTime, String questionNotiEndTime,
                                                    String adminNotiYn, String adminNotiStartTime, String adminNotiEndTime)
    {
        MessageAlram messageAlram = new MessageAlram().getSharedModel();
        messageAlram.setInquireAlertYn(questionNotiYn);
        messageAlram.setInquireAlertStart(questionNotiStartTime);
        messageAlram.setInquireAlertEnd(questionNotiEndTime);
        messageAlram.setQpostChatAlertYn(adminNotiYn);
        messageAlram.setQpostChatAlertStart(adminNotiStartTime);
        messageAlram.setQpostChatAlertEnd(adminNotiEndTime);
        messageAlram.setSharedModel();

        ToastUtil.showToastCenter(getString(R.string.upphnum_success));
        finish();

    }

    /**
     * Maps the tapped time text view to a section flag and a start/end tag; ids not listed here do
     * nothing. The flags "question", "admin" and "seller" are the ones showTimePickerDialog and
     * onCancelTimePicker compare against.
     */
    public void onClickTimePickerShow(View v) {
        switch (v.getId()) {
            case R.id.qpost_qmessage_notification_start_time_textview:
                showTimePickerDialog("question","start");
                break;
            case R.id.qpost_qmessage_notification_end_time_textview:
                showTimePickerDialog("question", "end");
                break;
            case R.id.admin_notification_start_time_textview:
                showTimePickerDialog("admin","start");
                break;
            case R.id.admin_notification_end_time_textview:
                showTimePickerDialog("admin", "end");
                break;
            case R.id.seller_notification_start_time_textview:
                showTimePickerDialog("seller","start");
                break;
            case R.id.seller_notification_end_time_textview:
                showTimePickerDialog("seller", "end");
                break;
        }
    }

    /**
     * Opens a 12-hour TimePickerDialog preset to the current local time and titled with the
     * set-the-time strings. When a time is picked, it writes the time to the matching text view in
     * the setTimeFromGMT layout and stores it through MessageAlram. When the dialog is cancelled,
     * it hands off to onCancelTimePicker.
     */
    private void showTimePickerDialog(final String flag, final String startOrEnd) {
        final TextView questionStartTimeTextView = findViewById(R.id.qpost_qmessage_notification_start_time_textview);
        final TextView questionEndTimeTextView = findViewById(R.id.qpost_qmessage_notification_end_time_textview);
        final TextView adminStartTimeTextView = findViewById(R.id.admin_notification_start_time_textview);
        final TextView adminEndTimeTextView = findViewById(R.id.admin_notification_end_time_textview);
        final TextView sellerStartTimeTextView = findViewById(R.id.seller_notification_start_time_textview);
        final TextView sellerEndTimeTextView = findViewById(R.id.seller_notification_end_time_textview);

        final Date date = new Date();

        String time = this.getString(R.string.set_the_time) + "(" + this.getString(R.string.hour_min) + ")";

        final TimePickerDialog startTimePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String amPm;
                // savedHourofDay keeps the 0–23 value before hourOfDay is cut to 12-hour form for
                // display. The stored string uses it without padding, so 21:05 shows "09 : 05"
                // over PM and is stored as "21:5", which setTimeFromGMT can parse back.
                int savedHourofDay = hourOfDay;
                if(hourOfDay >= 12) {
                    hourOfDay -= 12;
                    amPm = "PM";
                }
                else {
                    amPm = "AM";
                }

                // Uses the same zero-padded 12-hour layout as setTimeFromGMT, so picked times and
                // loaded times look alike.
                String strHour = (hourOfDay < 10) ? "0" + hourOfDay : String.valueOf(hourOfDay);
                String strMinute = (minute < 10) ? "0" + minute : String.valueOf(minute);
                String time = strHour + " : " + strMinute + "\n" + amPm;

                String questionStartTime = "";
                String questionEndTime = "";
                String adminStartTime = "";
                String adminEndTime = "";

                if(QUtil.safeEqual(flag, "question")) {
                    if(QUtil.safeEqual(startOrEnd, "start")) {
                        questionStartTimeTextView.setText(time);
                        questionStartTime = savedHourofDay + ":" + minute;
                    }
                    else {
                        questionEndTimeTextView.setText(time);
                        questionEndTime = savedHourofDay + ":" + minute;
                    }
                }
                else if(QUtil.safeEqual(flag, "admin")) {
                    if(QUtil.safeEqual(startOrEnd, "start")) {
                        adminStartTimeTextView.setText(time);
                        adminStartTime = savedHourofDay + ":" + minute;
                    }
                    else {
                        adminEndTimeTextView.setText(time);
                        adminEndTime = savedHourofDay + ":" + minute;
                    }
                }
                else {
                    if(QUtil.safeEqual(startOrEnd, "start")) {
                        sellerStartTimeTextView.setText(time);
                        adminStartTime = savedHourofDay + ":" + minute;
                    }
                    else {
                        sellerEndTimeTextView.setText(time);
                        adminEndTime = savedHourofDay + ":" + minute;
                    }
                }

                // Loads the shared model, passes the four locals to the inquiry and chat start/end
                // setters, and persists with setSharedModel.
                MessageAlram messageAlram = new MessageAlram().getSharedModel();
                messageAlram.setInquireAlertStart(questionStartTime);
                messageAlram.setInquireAlertEnd(questionEndTime);
                messageAlram.setQpostChatAlertStart(adminStartTime);
                messageAlram.setQpostChatAlertEnd(adminEndTime);
                messageAlram.setSharedModel();

            }
        }, date.getHours(), date.getMinutes(), false);

        startTimePickerDialog.setTitle(time);
        startTimePickerDialog.show();
        // The cancel listener is attached after show(); it runs only when the dialog is cancelled,
        // not when a time is set.
        startTimePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelTimePicker(flag, startTimePickerDialog);
            }
        });
    }

    /**
     * Falls back to the always option when no time is picked. "question" checks the question
     * always box, and any other flag checks the admin always box. Through the listeners this
     * clears the matching set-time box, which hides its time layout.
     */
    private void onCancelTimePicker(String flag, TimePickerDialog dialog) {
        if(QUtil.safeEqual(flag, "question")) {
            questionAlwaysNotiCheckBox.setChecked(true);

        }
        else {
            adminAlwaysNotiCheckBox.setChecked(true);

        }


        // The dialog is dismissed only after the checkbox change has gone through the listeners.
        if (dialog != null)
            dialog.dismiss();
    }


}
