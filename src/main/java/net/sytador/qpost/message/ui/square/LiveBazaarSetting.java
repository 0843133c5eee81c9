/*
 * Builds the live bazaar settings screen for the current chat room, where the host turns the
 * bazaar on or off, picks one theme and chooses who may add items. onCreate takes the room and
 * connect info from the chat room manager, or from intent extras when present, and then fetches
 * the bazaar info; initBazaar builds the screen from that response. Each user change writes into
 * the shared connectInfo and sends the whole object through requestLiveChatSettingInfo. Most
 * failure paths call initBazaar to redraw from the last fetched liveBazaarInfo. isGetThemeList and
 * isQueueJob handle a switch toggled on before the first fetch has returned.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.livesquare.LiveForumBazaarInfo;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.util.QUtil;

public class LiveBazaarSetting extends CommonActivity {

    /**
     * Allow option codes that are written to connectInfo and compared with the server's set info:
     * public (anyone), only me, and selected groups.
     */
    private final String ALLOW_OPTION_PUBLIC = "P";
    private final String ALLOW_OPTION_ONLY_ME = "M";
    private final String ALLOW_OPTION_GROUP = "G";

    /**
     * Group codes are joined with commas into one value, such as "Q,F,G", and read back with
     * contains(). Both ALLOW_OPTION_GROUP and ALLOW_GROUP_PROMOTER_GROUP are "G", but each is
     * compared against a different field. Item option "S" limits items to seller plus affiliate
     * items, and "" means any item.
     */
    private final String ALLOW_GROUP_FELLOWS = "F";
    private final String ALLOW_GROUP_QFRIENDS = "Q";
    private final String ALLOW_GROUP_PROMOTER_GROUP = "G";
    private final String LIVE_BAZAAR_ITEM_OPTION = "S";

    /**
     * Holds the last successful fetch and stays null until one succeeds. data.getSetInfo().get(0)
     * is read throughout as the room's stored bazaar setting.
     */
    LiveForumBazaarInfo liveBazaarInfo;

    RelativeLayout setBazzarUseLayout;
    RelativeLayout setBazzarLayout, allowAddingBazaarLayout;
    ImageView bazzarOpenImage, allowAddingOpenImage;

    LinearLayout allowAddingDetailLayout, allowSelectedGroupDetailLayout, allowAnyoneDetailLayout, setBazzarDetailLayout;
    CheckBox allowAnyoneDetailAnyitems, allowAnyoneDetailSellerPlusItems;

    TextView bazzarText, allowAddingText, emptyText;

    CheckBox bazzarUseCheck;
    CheckBox allowAnyoneCheck, allowSendingNotCheck, allowSelectGroupCheck;
    CheckBox allowGroupQfriendsCheck, allowGroupFellowsCheck, allowGroupPromotorGroupCheck;

    /**
     * connectInfo is changed in place and sent whole with each settings request, so every field
     * set here goes out with the next request.
     */
    RoomInfo chatRoomInfo;
    ConnectInfo connectInfo;

    /**
     * Title of the theme whose sid matched the selection during the last initBazaar. onShowDetail
     * shows it when the theme panel opens.
     */
    String currentTheme;

    /**
     * mAllowGroupOption holds the trimmed group code list from the server or from the last group
     * change. mLivebazaarItemOption holds the server's item option from the last build.
     */
    String mAllowGroupOption, mLivebazaarItemOption;

    /**
     * isGetThemeList becomes true when the first bazaar fetch completes, whether it succeeded or
     * not. isQueueJob is set by showProgress when the switch is turned on before then, so that
     * completion replays useBazaar(true).
     */
    boolean isGetThemeList = false;
    boolean isQueueJob = false;

    private HeaderView headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Tints the status bar with the same color the header gets in initLayout.
            // setStatusBarColor exists only from Lollipop on.
            getWindow().setStatusBarColor(Color.parseColor("#7198de"));
        }
        setContentView(R.layout.live_bazaar_setting);

        // These defaults come from the chat room manager, and the intent extras below replace them
        // when present. If an extra is used, later edits go to the deserialized copy and not to
        // the manager's object.
        chatRoomInfo = Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo();
        connectInfo = Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo().getConnectInfo();

        initLayout();

        if (getIntent().hasExtra("current_chat_info")) {
            chatRoomInfo = (RoomInfo) getIntent().getSerializableExtra("current_chat_info");
        }

        if (getIntent().hasExtra("livesquare_info")) {
            connectInfo = (ConnectInfo) getIntent().getSerializableExtra("livesquare_info");
        }

        // inBackground parses the result only on success, so a failed fetch leaves liveBazaarInfo
        // null and initBazaar then does nothing. onPostExcute still marks the fetch as done and
        // runs a queued turn-on request.
        QMessageAPI.requestLiveChatBazaarInfo(this, chatRoomInfo.getRoom_no(), true, new APIListener() {
            @Override
            protected Object inBackground(APIModel response) {
                if (response != null && response.isSuccessYN()) {
                    liveBazaarInfo = new LiveForumBazaarInfo().get(response.getResultStr());
                }
                return response;
            }

            @Override
            protected void onPostExcute(Object result) {
                initBazaar();
                if (!isGetThemeList) {
                    isGetThemeList = true;
                    if (isQueueJob) {
                        useBazaar(true);
                    }
                }
            }
        });

        // The guard compares the new state with connectInfo.liveBazaarYn, so a setChecked call
        // that matches the stored flag sends nothing. For example, with liveBazaarYn "N", a revert
        // to unchecked is ignored, while a user tap to checked calls useBazaar(true).
        bazzarUseCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (QUtil.safeEqualYn(connectInfo.liveBazaarYn) != isChecked) {
                    useBazaar(isChecked);
                }
            }
        });

        // Sets the first switch state and panel visibility from onoff and liveBazaarYn. Because
        // the listener above is already set, a setChecked here that differs from liveBazaarYn runs
        // useBazaar.
        initSetting();
    }

    /**
     * Binds every view field and styles the header. findViewById returns the same view objects on
     * each call, so calling this again from initSetting keeps the listeners already attached.
     */
    public void initLayout() {

        setBazzarUseLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_bazzar_layout);
        setBazzarLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_bazzar_setting_layout);
        setBazzarDetailLayout = (LinearLayout) findViewById(R.id.setting_live_forum_bazzar_setting_detail);

        allowAddingBazaarLayout = (RelativeLayout) findViewById(R.id.allow_adding_bazaar_items);
        allowAddingDetailLayout = (LinearLayout) findViewById(R.id.allow_adding_bazaar_items_detail);
        allowSelectedGroupDetailLayout = (LinearLayout) findViewById(R.id.selected_group_below_details);
        allowAnyoneDetailLayout = (LinearLayout) findViewById(R.id.allow_anyone_onlive_square_below_details);
        allowAnyoneDetailAnyitems = (CheckBox) findViewById(R.id.selected_anyitems);
        allowAnyoneDetailSellerPlusItems = (CheckBox) findViewById(R.id.selected_sellerplus_items);

        allowSendingNotCheck = (CheckBox) findViewById(R.id.allow_only_me);
        allowSelectGroupCheck = (CheckBox) findViewById(R.id.allow_selected_group);
        allowGroupQfriendsCheck = (CheckBox) findViewById(R.id.selected_qfriends);
        allowGroupFellowsCheck = (CheckBox) findViewById(R.id.selected_fellows);
        allowGroupPromotorGroupCheck = (CheckBox) findViewById(R.id.selected_promotor_group);

        bazzarOpenImage = (ImageView) findViewById(R.id.image_setting_live_forum_bazzar_setting);
        allowAddingOpenImage = (ImageView) findViewById(R.id.allow_adding_bazaar_items_open);

        allowAddingText = (TextView) findViewById(R.id.allow_adding_bazaar_items_textview_set);
        allowAnyoneCheck = (CheckBox) findViewById(R.id.allow_anyone_onlive_square);
        bazzarUseCheck = (CheckBox) findViewById(R.id.live_forum_bazzrar_setting_on_off_btn);
        bazzarText = (TextView) findViewById(R.id.setting_live_forum_bazzar_setting_set);

        headerView = (HeaderView) findViewById(R.id.header_layout);
        headerView.oldStyleSetting(true, "#7198de");
        headerView.setVisibleRightBtn();
    }

    /**
     * Hides the theme row and its list, the allow-adding row and its three detail panels. The
     * on/off row itself stays visible.
     */
    public void setBazaarLayoutGone() {
        setBazzarLayout.setVisibility(View.GONE);
        setBazzarDetailLayout.setVisibility(View.GONE);
        allowAddingBazaarLayout.setVisibility(View.GONE);
        allowAddingDetailLayout.setVisibility(View.GONE);
        allowSelectedGroupDetailLayout.setVisibility(View.GONE);
        allowAnyoneDetailLayout.setVisibility(View.GONE);
    }

    /**
     * Applies the on/off choice locally and then sends connectInfo. When turning on before the
     * fetch has finished, it only shows progress and queues the request, returning before anything
     * is sent.
     */
    private void useBazaar(boolean isUse) {
        if (isUse) {
            if (!isGetThemeList) {
                showProgress();
                return;
            }

            // With no fetched data or an empty theme list, the bazaar cannot be turned on. The
            // switch is reset while liveBazaarYn still holds its old value, which normally matches
            // the reset, so the guard at 120 sends nothing.
            if (liveBazaarInfo == null || liveBazaarInfo.data == null || liveBazaarInfo.data.getLiveBazaarList() == null || liveBazaarInfo.data.getLiveBazaarList().size() == 0) {
                CustomDialog.getInstance(this).Type(CustomDialog.TYPE.ALERT).Message(getString(R.string.live_forum_empty_theme)).show();
                bazzarUseCheck.setChecked(false);
                return;
            }
            // The flag is set before the request so the request carries "Y".
            connectInfo.liveBazaarYn = "Y";
            setBazzarLayout.setVisibility(View.VISIBLE);
            // The allow-adding row appears only for a nonzero theme sid. For example, "12" shows
            // it, while "" or "0" hides it. parseInt expects the sid to be numeric.
            if (TextUtils.isEmpty(connectInfo.getSelectBazaarSid()) || Integer.parseInt(connectInfo.getSelectBazaarSid()) == 0)
                allowAddingBazaarLayout.setVisibility(View.GONE);
            else
                allowAddingBazaarLayout.setVisibility(View.VISIBLE);
            // With no theme chosen, the switch is set checked to match the new "Y" flag, so the
            // guard does not send again.
            if (TextUtils.isEmpty(connectInfo.getSelectBazaarSid()) || QUtil.safeEqual(connectInfo.getSelectBazaarSid(), "0"))
                bazzarUseCheck.setChecked(true);
            // Both expand icons go back to the "open" drawable, which onShowDetail uses for a
            // collapsed panel.
            bazzarOpenImage.setBackgroundResource(R.drawable.selector_announce_open);
            allowAddingOpenImage.setBackgroundResource(R.drawable.selector_announce_open);
        } else {
            connectInfo.liveBazaarYn = "N";
            setBazaarLayoutGone();
            try {
                // With only the list's first child present and a nonzero server sid, the allow
                // detail is hidden. Otherwise every theme row from index 1 is unchecked, and each
                // row that was checked fires its listener and so calls setBazaarInfo(""). The
                // catch covers a null liveBazaarInfo, an empty set info list and a cast failure.
                if (setBazzarDetailLayout.getChildCount() <= 1 && !TextUtils.isEmpty(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarSid()) && !QUtil.safeEqual(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarSid(), "0"))
                    allowAddingDetailLayout.setVisibility(View.GONE);
                else {
                    for (int i = 1; i < setBazzarDetailLayout.getChildCount(); ++i) {
                        ((CheckBox) setBazzarDetailLayout.getChildAt(i)).setChecked(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // When connectInfo has empty strings for both allow fields, they are filled from the
        // server's values so the request carries them. This reads liveBazaarInfo without a null
        // check.
        if ((QUtil.safeEqual(connectInfo.getLiveBazaarAllowOption(), ""))
                && QUtil.safeEqual(connectInfo.getLiveBazaarAlllowGroup(), "")) {
            connectInfo.setLiveBazaarAlllowGroup(mAllowGroupOption);
            connectInfo.setLiveBazaarAllowOption(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption());
        }
        // Sends the theme sid last confirmed by a successful setBazaarInfo, which is stored in
        // live_bazaar_sid, and not the sid currently selected.
        connectInfo.setSelectBazaarSid(connectInfo.live_bazaar_sid);
        // On failure, inBackground flips liveBazaarYn back and restores the panels, and
        // onPostExcute sets the switch to the restored flag. For example, a failed turn-on makes
        // the flag "N" and unchecks the switch; the guard at 120 then sees a match and sends
        // nothing.
        QMessageAPI.requestLiveChatSettingInfo(LiveBazaarSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                if (!response.isSuccessYN()) {
                    if (QUtil.safeEqualYn(connectInfo.liveBazaarYn)) {
                        connectInfo.liveBazaarYn = "N";
                        try {
                            setBazaarLayoutGone();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        connectInfo.liveBazaarYn = "Y";
                        try {
                            setBazzarLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        allowAddingBazaarLayout.setVisibility(View.VISIBLE);
                    }
                }
                return response;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {
                if (!apiModel.isSuccessYN()) {
                    if (QUtil.safeEqualYn(connectInfo.liveBazaarYn)) {
                        bazzarUseCheck.setChecked(true);
                    } else {
                        bazzarUseCheck.setChecked(false);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the switch, the theme list and the allow-adding controls from liveBazaarInfo, and
     * does nothing while it is null. Besides the first fetch, failed requests call it to restore
     * the screen from server state.
     */
    public void initBazaar() {
        if (liveBazaarInfo != null) {
            // The switch is on only when the server's set info says "Y" and connectInfo.isOnOff()
            // is true.
            if (QUtil.safeEqualYn(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarYn()) && connectInfo.isOnOff())
                bazzarUseCheck.setChecked(true);
            else
                bazzarUseCheck.setChecked(false);

            // keep the first child, drop the previously added theme rows
            if (setBazzarDetailLayout.getChildCount() > 1) {
                // Removal runs from the last index downward so each removeViewAt does not shift
                // children that are still to be visited.
                for (int i = setBazzarDetailLayout.getChildCount() - 1; i >= 1; --i) {
                    setBazzarDetailLayout.removeViewAt(i);
                }
            }

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CheckBox nonSelectCheckBox = (CheckBox) inflater.inflate(R.layout.live_theme_list_row, null);
            nonSelectCheckBox.setText(getString(R.string.live_forum_do_not_select_theme));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 30dp indent converted to pixels, for example 60 px at a display density of 2.0.
            params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());

            // With no theme list, the theme row shows the empty-theme text, hides its icon and
            // drops its click listener so it cannot expand.
            if (liveBazaarInfo == null || liveBazaarInfo.data.getLiveBazaarList() == null) {
                nonSelectCheckBox.setEnabled(false);
                bazzarText.setText(getString(R.string.live_forum_empty_theme));
                bazzarOpenImage.setVisibility(View.GONE);
                setBazzarLayout.setOnClickListener(null);
            } else {
                nonSelectCheckBox.setEnabled(true);
                // The selection is reset to the server's stored sid, replacing whatever
                // connectInfo held.
                connectInfo.setSelectBazaarSid(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarSid());

                // Adds one checkbox row per theme, with the Bazaar in its tag so the listener can
                // read the sid and title. The row matching the selected sid is checked before its
                // listener is attached, so building the list sends no request.
                for (LiveForumBazaarInfo.Bazaar bazaar : liveBazaarInfo.data.getLiveBazaarList()) {
                    CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.live_theme_list_row, null);
                    checkBox.setText(bazaar.getSpecialTitle());
                    checkBox.setLayoutParams(params);
                    checkBox.setSingleLine(true);
                    checkBox.setMaxLines(1);
                    if (QUtil.safeEqual(connectInfo.getSelectBazaarSid(), bazaar.getSid())) {
                        checkBox.setChecked(true);
                        bazzarText.setText(bazaar.getSpecialTitle());
                        currentTheme = bazaar.getSpecialTitle();
                    }
                    checkBox.setTag(bazaar);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            String selectSid;
                            String selectRoomName;

                            // Keeps the choice to one theme: checking a row unchecks the others
                            // first, and each of those fires its own listener and calls
                            // setBazaarInfo(""). For example, with A checked, tapping B sends a
                            // clear for A and then B's sid.
                            if (isChecked) {
                                if (setBazzarDetailLayout.getChildCount() > 1) {
                                    for (int i = 1; i < setBazzarDetailLayout.getChildCount(); ++i) {
                                        if (compoundButton != setBazzarDetailLayout.getChildAt(i)) {
                                            ((CheckBox) setBazzarDetailLayout.getChildAt(i)).setChecked(false);
                                        }
                                    }
                                }

                                selectSid = ((LiveForumBazaarInfo.Bazaar) compoundButton.getTag()).getSid();
                                selectRoomName = ((LiveForumBazaarInfo.Bazaar) compoundButton.getTag()).getSpecialTitle();
                                bazzarText.setText(selectRoomName);
                            } else {
                                // Unchecking the chosen row directly clears the selection by
                                // sending an empty sid.
                                selectSid = "";
                            }
                            setBazaarInfo(selectSid);
                        }
                    });
                    setBazzarDetailLayout.addView(checkBox);
                }

                // A non-empty list with no nonzero sid shows the prompt to pick a theme. An empty
                // list is shown the same way as a missing list.
                if (liveBazaarInfo.data.getLiveBazaarList().size() > 0) {
                    if (TextUtils.isEmpty(connectInfo.getSelectBazaarSid()) || Integer.parseInt(connectInfo.getSelectBazaarSid()) == 0) {
                        nonSelectCheckBox.setChecked(true);
                        bazzarText.setText(getString(R.string.live_forum_please_select_theme));
                    }
                } else {
                    bazzarText.setText(getString(R.string.live_forum_empty_theme));
                    bazzarOpenImage.setVisibility(View.GONE);
                    setBazzarLayout.setOnClickListener(null);
                }
            }

            // Same rule as in useBazaar: the allow-adding row is shown only for a nonzero selected
            // sid.
            if (TextUtils.isEmpty(connectInfo.getSelectBazaarSid()) || Integer.parseInt(connectInfo.getSelectBazaarSid()) == 0)
                allowAddingBazaarLayout.setVisibility(View.GONE);
            else
                allowAddingBazaarLayout.setVisibility(View.VISIBLE);

            // Restores the allow-adding controls from the server's set info. mAllowGroupOption is
            // overwritten here with the trimmed server value.
            if (liveBazaarInfo != null && liveBazaarInfo.data.getSetInfo() != null) {

                mAllowGroupOption = liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowGroup();
                mAllowGroupOption = liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowGroup().trim();

                // Public option: item option "S" selects the seller plus filter, and any other
                // value selects any items.
                if (QUtil.safeEqual(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption(), ALLOW_OPTION_PUBLIC)) {
                    // NOTE : Anyone on Live Square
                    onSetAllowAddingCheck(true, false, false);
                    mLivebazaarItemOption = liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarItemOption();

                    if (mLivebazaarItemOption != null && QUtil.safeEqual(mLivebazaarItemOption, LIVE_BAZAAR_ITEM_OPTION)) {
                        allowAnyoneDetailAnyitems.setChecked(false);
                        allowAnyoneDetailSellerPlusItems.setChecked(true);
                        allowAddingText.setText(getResources().getString(R.string.seller_plus_affiliate_items_only));
                    } else {
                        allowAnyoneDetailAnyitems.setChecked(true);
                        allowAnyoneDetailSellerPlusItems.setChecked(false);
                        allowAddingText.setText(getResources().getString(R.string.any_items));
                    }

                    // These are click listeners, so only user taps send requests; the setChecked
                    // calls above do not trigger them.
                    allowAnyoneDetailAnyitems.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            onCheckAnyItemSelect(allowAnyoneDetailAnyitems);
                            allowAddingText.setText(getResources().getString(R.string.any_items));
                        }
                    });

                    allowAnyoneDetailSellerPlusItems.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            onCheckAnyItemSelect(allowAnyoneDetailSellerPlusItems);
                            allowAddingText.setText(getResources().getString(R.string.seller_plus_affiliate_items_only));
                        }
                    });
                } else if (QUtil.safeEqual(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption(), ALLOW_OPTION_ONLY_ME)) {
                    // NOTE : Only me
                    onSetAllowAddingCheck(false, true, false);
                    allowAddingText.setText(allowSendingNotCheck.getText());
                } else if (QUtil.safeEqual(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption(), ALLOW_OPTION_GROUP)) {
                    // NOTE : Selected Group
                    onSetAllowAddingCheck(false, false, true);

                    // Builds the summary label from the group codes present. The promoter group
                    // counts only when PromoterGroupUseYn is "Y". For example, "Q,F" gives the Q
                    // label, a comma and the F label once the last comma is cut. With no stored
                    // codes, all group labels are listed.
                    String allowGroupStr = "";
                    if (QUtil.emptyCheck(mAllowGroupOption)) {
                        if (mAllowGroupOption.contains(ALLOW_GROUP_QFRIENDS)) {
                            allowGroupStr += allowGroupQfriendsCheck.getText() + ",";
                        }
                        if (mAllowGroupOption.contains(ALLOW_GROUP_FELLOWS)) {
                            allowGroupStr += allowGroupFellowsCheck.getText() + ",";
                        }
                        if (QUtil.safeEqualYn(liveBazaarInfo.data.getSetInfo().get(0).getPromoterGroupUseYn())) {
                            allowGroupPromotorGroupCheck.setVisibility(View.VISIBLE);
                            if (mAllowGroupOption.contains(ALLOW_GROUP_PROMOTER_GROUP)) {
                                allowGroupPromotorGroupCheck.setChecked(true);
                                allowGroupStr += allowGroupPromotorGroupCheck.getText() + ",";
                            }
                        } else {
                            allowGroupPromotorGroupCheck.setVisibility(View.GONE);
                            allowGroupPromotorGroupCheck.setChecked(false);
                        }
                        allowGroupStr = allowGroupStr.substring(0, allowGroupStr.length() - 1);
                        allowAddingText.setText(allowGroupStr);
                    } else {
                        allowGroupStr = allowGroupQfriendsCheck.getText() + "," + allowGroupStr + allowGroupFellowsCheck.getText() + ",";
                        if (QUtil.safeEqualYn(liveBazaarInfo.data.getSetInfo().get(0).getPromoterGroupUseYn())) {
                            allowGroupStr += allowGroupPromotorGroupCheck.getText() + ",";
                        }
                        allowAddingText.setText(allowGroupStr);
                    }
                } else {
                    onSetAllowAddingCheck(true, false, false);
                    allowAddingText.setText(allowAnyoneCheck.getText());
                }

                // Mirrors the codes into the group checkboxes, and with no stored codes checks
                // them all. On a rebuild, the listeners attached at the end of the previous call
                // are still set, so any state change here fires them and sends a group request.
                if (QUtil.emptyCheck(mAllowGroupOption)) {
                    if (mAllowGroupOption.contains(ALLOW_GROUP_QFRIENDS)) {
                        allowGroupQfriendsCheck.setChecked(true);
                    } else {
                        allowGroupQfriendsCheck.setChecked(false);
                    }
                    if (mAllowGroupOption.contains(ALLOW_GROUP_FELLOWS)) {
                        allowGroupFellowsCheck.setChecked(true);
                    } else {
                        allowGroupFellowsCheck.setChecked(false);
                    }
                    if (QUtil.safeEqualYn(liveBazaarInfo.data.getSetInfo().get(0).getPromoterGroupUseYn())) {
                        allowGroupPromotorGroupCheck.setVisibility(View.VISIBLE);
                        if (mAllowGroupOption.contains(ALLOW_GROUP_PROMOTER_GROUP)) {
                            allowGroupPromotorGroupCheck.setChecked(true);
                        }
                    } else {
                        allowGroupPromotorGroupCheck.setVisibility(View.GONE);
                        allowGroupPromotorGroupCheck.setChecked(false);
                    }
                } else {
                    if (QUtil.safeEqualYn(liveBazaarInfo.data.getSetInfo().get(0).getPromoterGroupUseYn())) {
                        allowGroupPromotorGroupCheck.setVisibility(View.VISIBLE);
                        allowGroupPromotorGroupCheck.setChecked(true);
                        allowGroupQfriendsCheck.setChecked(true);
                        allowGroupFellowsCheck.setChecked(true);
                    } else {
                        allowGroupPromotorGroupCheck.setVisibility(View.GONE);
                        allowGroupPromotorGroupCheck.setChecked(false);
                        allowGroupQfriendsCheck.setChecked(true);
                        allowGroupFellowsCheck.setChecked(true);
                    }
                }

                // Copies the server's allow option and group into connectInfo when emptyCheck
                // accepts them, so later requests start from stored values.
                if (QUtil.emptyCheck(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption())) {
                    connectInfo.setLiveBazaarAllowOption(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption());
                }
                if (QUtil.emptyCheck(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowGroup())) {
                    connectInfo.setLiveBazaarAlllowGroup(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowGroup());
                }


                // Keeps at least one group selected: if an untick leaves zero boxes checked, the
                // same box is checked again. That re-check fires this listener once more with a
                // count of 1 and sends the codes. For example, unticking Q when only Q was checked
                // ends up sending "Q,".
                allowGroupQfriendsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int checkCnt = onCheckAllowGroupCheck();
                        if (checkCnt != 0) {
                            onSetAllowAddingGroup();
                        } else {
                            allowGroupQfriendsCheck.setChecked(true);
                        }
                    }
                });

                allowGroupFellowsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int checkCnt = onCheckAllowGroupCheck();
                        if (checkCnt != 0) {
                            onSetAllowAddingGroup();
                        } else {
                            allowGroupFellowsCheck.setChecked(true);
                        }
                    }
                });

                allowGroupPromotorGroupCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int checkCnt = onCheckAllowGroupCheck();
                        if (checkCnt != 0) {
                            onSetAllowAddingGroup();
                        } else {
                            allowGroupPromotorGroupCheck.setChecked(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets the item filter pair and the item option ("" for any, "S" for seller plus), then sends
     * connectInfo. An id that matches neither case changes nothing but still sends. On failure the
     * screen is rebuilt from server state.
     */
    public void onCheckAnyItemSelect(Button v) {

        switch (v.getId()) {
            case R.id.selected_anyitems:
                allowAnyoneDetailAnyitems.setChecked(true);
                allowAnyoneDetailSellerPlusItems.setChecked(false);
                connectInfo.setLiveBazaarItemOption("");
                break;
            case R.id.selected_sellerplus_items:
                allowAnyoneDetailAnyitems.setChecked(false);
                allowAnyoneDetailSellerPlusItems.setChecked(true);
                connectInfo.setLiveBazaarItemOption(LIVE_BAZAAR_ITEM_OPTION);
                break;
        }

        QMessageAPI.requestLiveChatSettingInfo(LiveBazaarSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {

                return response;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {

                if (!apiModel.isSuccessYN()) {
                    initBazaar();
                }
            }
        });
    }

    /**
     * Counts the checked group boxes, from 0 to 3. A hidden promoter box still counts if checked;
     * initBazaar and bazaarGroupSetting uncheck it when the promoter group is disabled.
     */
    public int onCheckAllowGroupCheck() {
        int checkCnt = 0;

        if (allowGroupQfriendsCheck.isChecked()) {
            checkCnt++;
        }
        if (allowGroupFellowsCheck.isChecked()) {
            checkCnt++;
        }
        if (allowGroupPromotorGroupCheck.isChecked()) {
            checkCnt++;
        }

        return checkCnt;
    }

    /**
     * Sid held before the latest setBazaarInfo call, restored if the request fails.
     */
    String preSelectSid = "";

    /**
     * Stores the new sid, fills empty allow fields from the server values as useBazaar does, and
     * sends. On failure it restores the previous sid and puts connectInfo back into the chat room
     * manager. On success it records the sid in live_bazaar_sid, which useBazaar sends later.
     */
    public void setBazaarInfo(String sid) {
        preSelectSid = connectInfo.getSelectBazaarSid();
        connectInfo.setSelectBazaarSid(sid);

        if ((QUtil.safeEqual(connectInfo.getLiveBazaarAllowOption(), ""))
                && QUtil.safeEqual(connectInfo.getLiveBazaarAlllowGroup(), "")) {
            connectInfo.setLiveBazaarAlllowGroup(mAllowGroupOption);
            connectInfo.setLiveBazaarAllowOption(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption());
        }

        QMessageAPI.requestLiveChatSettingInfo(LiveBazaarSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                if (!response.isSuccessYN()) {
                    connectInfo.setSelectBazaarSid(preSelectSid);
                    Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo().setConnectInfo(connectInfo);
                } else {
                    connectInfo.live_bazaar_sid = connectInfo.getSelectBazaarSid();
                }

                return response;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {

                // After success, an empty or "0" sid collapses every allow panel and shows the
                // theme prompt. A real sid shows the allow-adding row only while the bazaar is on.
                if (!apiModel.isSuccessYN()) {
                    initBazaar();
                } else {
                    if (TextUtils.isEmpty(connectInfo.getSelectBazaarSid()) || Integer.parseInt(connectInfo.getSelectBazaarSid()) == 0) {
                        allowAddingOpenImage.setBackgroundResource(R.drawable.selector_announce_open);

                        allowAddingBazaarLayout.setVisibility(View.GONE);
                        allowAddingDetailLayout.setVisibility(View.GONE);
                        allowSelectedGroupDetailLayout.setVisibility(View.GONE);
                        allowAnyoneDetailLayout.setVisibility(View.GONE);
                        bazzarText.setText(getString(R.string.live_forum_please_select_theme));
                    } else {
                        if (QUtil.safeEqualYn(connectInfo.liveBazaarYn))
                            allowAddingBazaarLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Checks exactly the box chosen by the flags and shows the detail panel of that option. Only
     * the anyone and selected-group options have detail panels.
     */
    public void onSetAllowAddingCheck(boolean anyone, boolean notsending, boolean seletedGroup) {
        allowAnyoneCheck.setChecked(anyone);
        allowSendingNotCheck.setChecked(notsending);
        allowSelectGroupCheck.setChecked(seletedGroup);

        if (seletedGroup)
            allowSelectedGroupDetailLayout.setVisibility(View.VISIBLE);
        else {
            allowSelectedGroupDetailLayout.setVisibility(View.GONE);
        }

        if (anyone)
            allowAnyoneDetailLayout.setVisibility(View.VISIBLE);
        else {
            allowAnyoneDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Layout click handler for the three allow options. It updates the boxes, connectInfo and the
     * summary label, then sends. For Anyone, the item filter follows the server's item option: "S"
     * when emptyCheck accepts mLivebazaarItemOption, otherwise any items.
     */
    public void onSetAllowAdding(View view) {
        if (view.getId() == R.id.allow_anyone_onlive_square) {
            onSetAllowAddingCheck(true, false, false);
            allowAddingText.setText(allowAnyoneCheck.getText());
            if (QUtil.emptyCheck(mLivebazaarItemOption)) {
                allowAnyoneDetailAnyitems.setChecked(false);
                allowAnyoneDetailSellerPlusItems.setChecked(true);
                connectInfo.setLiveBazaarItemOption(LIVE_BAZAAR_ITEM_OPTION);
                allowAddingText.setText(getResources().getString(R.string.seller_plus_affiliate_items_only));
            } else {
                allowAnyoneDetailAnyitems.setChecked(true);
                allowAnyoneDetailSellerPlusItems.setChecked(false);
                connectInfo.setLiveBazaarItemOption("");
                allowAddingText.setText(getResources().getString(R.string.any_items));
            }
            connectInfo.setLiveBazaarAllowOption(ALLOW_OPTION_PUBLIC);
        } else if (view.getId() == R.id.allow_only_me) {
            onSetAllowAddingCheck(false, true, false);
            connectInfo.setLiveBazaarAllowOption(ALLOW_OPTION_ONLY_ME);
            allowAddingText.setText(allowSendingNotCheck.getText());
        } else if (view.getId() == R.id.allow_selected_group) {
            onSetAllowAddingCheck(false, false, true);
            connectInfo.setLiveBazaarAllowOption(ALLOW_OPTION_GROUP);
            // Uses the stored group codes for the label. With none stored it defaults to every
            // group, for example "Q,F,G" when the promoter group is enabled. bazaarGroupSetting
            // then syncs the boxes, and any box it changes fires its listener and sends a group
            // request.
            if (QUtil.emptyCheck(mAllowGroupOption)) {
                String allowGroupstrContainStr = onAllowSelectGroupSetTextView(mAllowGroupOption);
                allowAddingText.setText(allowGroupstrContainStr);
            } else{
                if (QUtil.safeEqualYn(liveBazaarInfo.data.getSetInfo().get(0).getPromoterGroupUseYn())) {
                    mAllowGroupOption = ALLOW_GROUP_QFRIENDS + "," + ALLOW_GROUP_FELLOWS + "," + ALLOW_GROUP_PROMOTER_GROUP;
                } else {
                    mAllowGroupOption = ALLOW_GROUP_QFRIENDS + "," + ALLOW_GROUP_FELLOWS;
                }
            }
            bazaarGroupSetting();

        }
        // The group codes are sent with every allow option, not only with the group option.
        connectInfo.setLiveBazaarAlllowGroup(mAllowGroupOption);

        QMessageAPI.requestLiveChatSettingInfo(this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {

                if (!apiModel.isSuccessYN()) {
                    initBazaar();
                }
            }
        });
    }

    /**
     * Maps group codes to the checkbox labels, joined by commas, and removes the trailing comma;
     * for example "Q,G," gives the Q label, a comma and the promoter label. The input must contain
     * at least one code, because an empty result makes substring(0, -1) throw.
     */
    public String onAllowSelectGroupSetTextView(String allowGroupstr) {
        String allowGroupstrContainStr = "";

        if (allowGroupstr.contains(ALLOW_GROUP_QFRIENDS)) {
            allowGroupstrContainStr += allowGroupQfriendsCheck.getText() + ",";
        }
        if (allowGroupstr.contains(ALLOW_GROUP_FELLOWS)) {
            allowGroupstrContainStr += allowGroupFellowsCheck.getText() + ",";
        }
        if (allowGroupstr.contains(ALLOW_GROUP_PROMOTER_GROUP)) {
            allowGroupstrContainStr += allowGroupPromotorGroupCheck.getText() + ",";
        }
        return allowGroupstrContainStr.substring(0, allowGroupstrContainStr.length() - 1);
    }

    /**
     * Makes the given codes the current group selection in mAllowGroupOption, connectInfo and the
     * label, then sends. On failure the screen is rebuilt from server state.
     */
    public void onSetAllowAddingGroupToAPI(String allowGroupstr) {
        mAllowGroupOption = allowGroupstr;
        String allowGroupstrContainStr = onAllowSelectGroupSetTextView(allowGroupstr);

        connectInfo.setLiveBazaarAlllowGroup(allowGroupstr);
        allowAddingText.setText(allowGroupstrContainStr);

        QMessageAPI.requestLiveChatSettingInfo(this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {

                return response;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {

                if (!apiModel.isSuccessYN()) {
                    initBazaar();
                }
            }
        });
    }

    /**
     * Sets the first switch and panel state from connectInfo before the fetch result arrives. The
     * bazaar counts as on only when both onoff and liveBazaarYn are "Y".
     */
    public void initSetting() {
        initLayout();

        if (QUtil.safeEqualYn(connectInfo.onoff) && QUtil.safeEqualYn(connectInfo.liveBazaarYn)) {
            bazzarUseCheck.setChecked(true);
            setBazzarLayout.setVisibility(View.VISIBLE);
            allowAddingBazaarLayout.setVisibility(View.VISIBLE);
        } else {
            bazzarUseCheck.setChecked(false);
            setBazaarLayoutGone();
        }
    }

    /**
     * Builds the code list from the checked boxes, each code followed by a comma; for example, Q
     * and G checked give "Q,G,". Any group change also forces the allow option to group.
     */
    public void onSetAllowAddingGroup() {
        String allowGroupstr = "";

        if (allowGroupQfriendsCheck.isChecked()) {
            allowGroupstr += "Q,";
        }
        if (allowGroupFellowsCheck.isChecked()) {
            allowGroupstr += "F,";
        }
        if (allowGroupPromotorGroupCheck.isChecked()) {
            allowGroupstr += "G,";
        }

        connectInfo.setLiveBazaarAllowOption("G");
        onSetAllowAddingGroupToAPI(allowGroupstr);
    }

    /**
     * Layout click handler for the header close button. Back simply finishes the activity.
     */
    public void onCloseButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The tapped row's tag names the id of the panel to toggle, which is resolved through
     * getIdentifier. The row's child tagged "icon" switches between the open (collapsed) and close
     * (expanded) drawables.
     */
    public void onShowDetail(View view) {
        Object tag = view.getTag();
        if (tag != null) {

            Resources resources = getResources();
            final View v = findViewById(resources.getIdentifier(String.valueOf(tag), "id", getPackageName()));

            if (v.isShown()) {
                v.setVisibility(View.GONE);
                view.findViewWithTag("icon").setBackgroundResource(R.drawable.selector_announce_open);
            } else {

                v.setVisibility(View.VISIBLE);
                view.findViewWithTag("icon").setBackgroundResource(R.drawable.selector_announce_close);

                switch (view.getId()) {

                    // Opening the theme panel restores the last matched theme title, or the prompt
                    // when none matched.
                    case R.id.setting_live_forum_bazzar_setting_layout: {
                        if (TextUtils.isEmpty(currentTheme)) {
                            currentTheme = getString(R.string.live_forum_please_select_theme);
                        }
                        bazzarText.setText(currentTheme);
                    }
                    break;
                    case R.id.allow_adding_bazaar_items_detail: {
                        // When the server's allow option contains "G", the group detail panel is
                        // shown and the group boxes are synced.
                        if (liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption() != null) {
                            if (liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption().contains(ALLOW_OPTION_GROUP)) {
                                allowSelectedGroupDetailLayout.setVisibility(View.VISIBLE);
                                bazaarGroupSetting();
                            }
                        } else {
                            if (liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption().contains(ALLOW_OPTION_GROUP)) {
                                allowSelectedGroupDetailLayout.setVisibility(View.VISIBLE);
                                bazaarGroupSetting();
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Syncs the group checkboxes and the summary label from mAllowGroupOption, and only when
     * emptyCheck accepts it. The promoter box is shown only when PromoterGroupUseYn is "Y".
     */
    public void bazaarGroupSetting(){
        String allowGroupStr = "";
        if (QUtil.emptyCheck(mAllowGroupOption)) {
            if (mAllowGroupOption.contains(ALLOW_GROUP_QFRIENDS)) {
                allowGroupQfriendsCheck.setChecked(true);
                allowGroupStr += allowGroupQfriendsCheck.getText() + ",";
            } else {
                allowGroupQfriendsCheck.setChecked(false);
            }
            if (mAllowGroupOption.contains(ALLOW_GROUP_FELLOWS)) {
                allowGroupFellowsCheck.setChecked(true);
                allowGroupStr += allowGroupFellowsCheck.getText() + ",";
            } else {
                allowGroupFellowsCheck.setChecked(false);
            }
            if (QUtil.safeEqualYn(liveBazaarInfo.data.getSetInfo().get(0).getPromoterGroupUseYn())) {
                allowGroupPromotorGroupCheck.setVisibility(View.VISIBLE);
                if (mAllowGroupOption.contains(ALLOW_GROUP_PROMOTER_GROUP)) {
                    allowGroupPromotorGroupCheck.setChecked(true);
                    allowGroupStr += allowGroupPromotorGroupCheck.getText() + ",";
                }
            } else {
                allowGroupPromotorGroupCheck.setVisibility(View.GONE);
                allowGroupPromotorGroupCheck.setChecked(false);
            }

            allowGroupStr = allowGroupStr.substring(0, allowGroupStr.length() - 1);
            allowAddingText.setText(allowGroupStr);
        }
    }

    /**
     * Shows a loading dialog that the switch's postDelayed hides after 1000 ms, and sets
     * isQueueJob so the fetch completion in onCreate calls useBazaar(true). Nothing happens if the
     * switch has not been bound yet.
     */
    public void showProgress() {
        if (bazzarUseCheck != null) {
            QProgressDialog.getInstance().show(this, getString(R.string.loading));
            isQueueJob = true;
            bazzarUseCheck.postDelayed(new Runnable() {
                @Override
                public void run() {
                    QProgressDialog.getInstance().hideProgressDialog();
                }
            }, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
