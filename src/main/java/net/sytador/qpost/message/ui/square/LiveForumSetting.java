/*
 * Screen for editing a live chat room's square settings: on/off, who may join, a member cap,
 * banner stickers, follow-info display, a zone, and a live bazaar theme with rules for who may add
 * items. onCreate takes the current RoomInfo and ConnectInfo, initSetting draws the general
 * controls from connectInfo, and a separate bazaar request fills the theme list and item-adding
 * controls through initBazaar. Each user change first writes into the shared connectInfo, then
 * sends that whole object with QMessageAPI.requestLiveChatSettingInfo. On failure most handlers
 * undo the changed field and redraw through initSetting or initBazaar, so the views follow
 * connectInfo rather than the reverse. onBackPressed returns the zone name, and a refresh flag
 * when the on/off state changed, to the calling screen.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.livesquare.LiveForumBazaarInfo;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

/**
 * The activity is also the zone RadioGroup's listener, registered in initLayout, so
 * onCheckedChanged at the bottom receives both user picks and the checks made in code by
 * nationNameFromZoneCode.
 */
@SuppressWarnings("ALL")
public class LiveForumSetting extends CommonActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Row containers and their expandable detail panels; setUseLiveForum shows the rows when the
     * square is on and hides rows and panels together when it is off.
     */
    RelativeLayout setMemberLayout;
    RelativeLayout setMemberDetailLayout;
    RelativeLayout setMemberCntLayout;
    RelativeLayout setMemberCntDetailLayout;

    RelativeLayout setMemberNationSetLayout;
    RelativeLayout setMemberSendBannerLayout;
    RelativeLayout setMemberSendBannerDetailLayout;
    RelativeLayout setMemberNationSetLayoutLayout;

    /**
     * setBazzarDetailLayout keeps one fixed first child, and initBazaar appends one CheckBox per
     * theme after it, which is why every loop over its children starts at index 1.
     */
    RelativeLayout setBazzarUseLayout;
    RelativeLayout setBazzarLayout;
    LinearLayout setBazzarDetailLayout;
    RelativeLayout setWindowBannerSettingLayout;

    TextView memberTypeText;
    TextView memberCntText;
    TextView memberUseBannerStickerText;
    TextView memberNationText;
    TextView bazzarText;

    /**
     * The member-cap input and its button; the input's enabled state doubles as the button's mode,
     * disabled meaning "edit" and enabled meaning "save", as onSaveMemberCnt reads it.
     */
    EditText editText;
    Button saveBtn;

    /**
     * anybody/invited, notLimit/inputLimit and allow/notAllow each act as a two-choice pair;
     * onSetMember, onSetMemberCnt and onSetSendBannerAllow re-check a box the user unchecks when
     * its partner is unchecked, so one box of each pair stays checked.
     */
    CheckBox liveForumUseCheck;
    CheckBox anybodyCheck;
    CheckBox invitedMemberCheck;
    CheckBox notLimitCheck;
    CheckBox inputLimitCheck;
    CheckBox allowCheck;
    CheckBox notAllowCheck;
    CheckBox bazzarUseCheck;

    /**
     * Arrow images whose background switches between the open and close selector drawables as
     * panels are shown or hidden.
     */
    ImageView memberOpenImage;
    ImageView memberCntOpenImage;
    ImageView memberSendBannerOpenImage;
    ImageView memberNationOpenImage;
    ImageView bazzarOpenImage;

    TextView emptyText;

    /**
     * Codes written to and compared with connectInfo's live bazaar allow option by initBazaar,
     * onShowDetail, onSetAllowAdding and onSetAllowAddingGroup.
     */
    private final String ALLOW_OPTION_PUBLIC = "P";        //전체
    private final String ALLOW_OPTION_ONLY_ME = "M";        //작성자만
    private final String ALLOW_OPTION_GROUP = "G";        //그룹지정

    /**
     * Group letters joined with commas into the allow-group string; readers only test it with
     * contains, so the order of letters does not matter.
     */
    private final String ALLOW_GROUP_FELLOWS = "F";                    //팔로워만
    private final String ALLOW_GROUP_QFRIENDS = "Q";                //Q친구만
    private final String ALLOW_GROUP_PROMOTER_GROUP = "G";            //프로모터그룹
    /**
     * Written to connectInfo's item option when the seller-plus box is chosen; an empty string is
     * written for the any-items box.
     */
    private final String LIVE_BAZAAR_ITEM_OPTION = "S";                //셀러+제휴사아이템만

    /**
     * connectInfo is the single mutable settings object every request sends in full, so a field
     * changed by one handler travels with every later save until it is reverted.
     */
    ConnectInfo connectInfo;
    RoomInfo chatRoomInfo;
    /**
     * Title of the theme whose sid matched in initBazaar; onShowDetail shows it when the theme
     * panel opens.
     */
    String currentTheme;
    boolean mChangeGroup = true;
    /**
     * Member cap held before the last change, restored into connectInfo by onSaveMemberCnt when
     * the server rejects the new value.
     */
    int maxMemberCnt = 0;

    //라이브 바자회 XML
    CheckBox allowAnyoneCheck;
    /**
     * The three allow-option boxes (anyone, only me, selected group) and the three group boxes,
     * all bound in initLayout; onSetAllowAddingCheck keeps exactly one of the first three checked.
     */
    CheckBox allowSendingNotCheck;
    CheckBox allowSelectGroupCheck;
    CheckBox allowGroupQfriendsCheck;
    CheckBox allowGroupFellowsCheck;
    CheckBox allowGroupPromotorGroupCheck;
    RelativeLayout allowAddingBazaarLayout;
    LinearLayout allowSelectedGroupDetailLayout;
    LinearLayout allowAnyoneDetailLayout;
    ImageView allowAddingOpenImage;
    LinearLayout allowAddingDetailLayout;
    TextView allowAddingText;
    /**
     * Item-scope boxes under the anyone option; one is checked at a time by onCheckAnyItemSelect
     * and initBazaar.
     */
    CheckBox allowAnyoneDetailAnyitems;
    CheckBox allowAnyoneDetailSellerPlusItems;

    //존 XML
    RadioGroup liveforumNationSelect;

    /**
     * Stays null until the bazaar request succeeds; initBazaar does nothing while it is null.
     */
    LiveForumBazaarInfo liveBazaarInfo;
    /**
     * isGetThemeList turns true once the first bazaar response has come back, success or not;
     * isQueueJob records that useBazaar(true) was attempted before that, so the response can
     * replay it.
     */
    boolean isGetThemeList = false;
    boolean isQueueJob = false;
    /**
     * Trimmed allow-group string from the server, or the one built by onSetAllowAdding or
     * onSetAllowAddingGroupToAPI; it is only read through contains tests.
     */
    String mAllowGroupOption;                //라이브바자회 허용 그룹 (Q,F,G)
    int mCheckAllowGroupItemCount = 0;            //라이브바자회 친구그룹지정 선택항목 개수
    String mLivebazaarItemOption;            //라이브바자회 노출을 허용할 상품

    /**
     * Theme sid in force before setBazaarInfo changes it, restored into connectInfo if the server
     * rejects the new theme.
     */
    String preSelectSid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_forum_setting);

        // Both objects come first from the chat room manager's current group; roomOnOff is read
        // from that copy before any intent extra replaces connectInfo, so onBackPressed compares
        // the final on/off with the manager's starting value.
        chatRoomInfo = Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo();
        connectInfo = Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo().getConnectInfo();
        roomOnOff = connectInfo.onoff;

        // Intent extras, when present, replace the manager's objects, and from then on every save
        // in this screen uses the replacements.
        if (getIntent().hasExtra("current_chat_info")) {
            chatRoomInfo = (RoomInfo) getIntent().getSerializableExtra("current_chat_info");
        }
        if (getIntent().hasExtra("livesquare_info")) {
            connectInfo = (ConnectInfo) getIntent().getSerializableExtra("livesquare_info");
        }

        // Views must be bound before the bazaar callback, the listeners below and initSetting
        // touch them.
        initLayout();

        // The response is parsed in the background only on success, so a failure leaves
        // liveBazaarInfo null and initBazaar then returns at once; onPostExcute runs initBazaar in
        // either case.
        QMessageAPI.requestLiveChatBazaarInfo(this, chatRoomInfo.getRoom_no(), true, new APIListener() {
            @Override
            protected Object inBackground(APIModel response) {
                if (response != null && response.isSuccessYN()) {
                    liveBazaarInfo = new LiveForumBazaarInfo().get(response.getResultStr());
                }
                return response;
            }

            @Override
            protected void onPostExcute(Object o) {
                initBazaar();
                // Runs once: after the first response, a useBazaar(true) that showProgress queued
                // earlier is replayed now that the theme list is known.
                if (!isGetThemeList) {
                    isGetThemeList = true;
                    if (isQueueJob)
                        useBazaar(true);
                }
            }
        });

        // The listener shows or hides the rows right away, but only sends a request when the
        // checked state disagrees with connectInfo.onoff; this guard keeps initSetting's own
        // setChecked call from sending anything.
        liveForumUseCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setUseLiveForum(isChecked);
                // The flag is flipped to Y or N before the request, so the server receives the new
                // state inside the whole connectInfo.
                if (QUtil.safeEqualYn(connectInfo.onoff) != isChecked) {
                    if (isChecked) {
                        connectInfo.onoff = "Y";
                    } else {
                        connectInfo.onoff = "N";
                    }
                    QMessageAPI.requestLiveChatSettingInfo(LiveForumSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
                        @Override
                        protected APIModel inBackground(APIModel response) {
                            // On failure the flag is flipped back in the background, and
                            // initSetting then redraws the switch from it; for example, turning on
                            // fails, onoff returns to N, the switch is unchecked, and the listener
                            // sees agreement and sends nothing more.
                            if (!response.isSuccessYN()) {
                                if (QUtil.safeEqualYn(connectInfo.onoff)) {
                                    connectInfo.onoff = "N";
                                } else {
                                    connectInfo.onoff = "Y";
                                }
                            }
                            return response;
                        }

                        @Override
                        protected void onPostExcute(APIModel apiModel) {
                            initSetting();
                        }
                    });
                }
            }
        });

        // Same guard as the on/off switch: useBazaar runs only when the box disagrees with
        // liveBazaarYn, so drawing the box from stored state does not save anything.
        bazzarUseCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (QUtil.safeEqualYn(connectInfo.liveBazaarYn) != isChecked)
                    useBazaar(isChecked);
            }
        });
        // Drawn last, after both listeners are attached; their guards keep the resulting
        // setChecked calls quiet.
        initSetting();
    }

    /**
     * Sets liveBazaarYn, adjusts the bazaar panels, and saves the whole connectInfo; a rejected
     * save flips the flag back and re-syncs the switch.
     */
    private void useBazaar(final boolean isUse) {
        // Before the theme list has arrived, only a one-second progress dialog is shown and the
        // call is queued; nothing in connectInfo changes and the onCreate callback calls again.
        if (isUse) {
            if (!isGetThemeList) {
                showProgress();
                return;
            } else if (liveBazaarInfo == null || liveBazaarInfo.data == null || liveBazaarInfo.data.getLiveBazaarList() == null || liveBazaarInfo.data.getLiveBazaarList()
                    .size() == 0) {
                CustomDialog.getInstance(LiveForumSetting.this).Type(CustomDialog.TYPE.ALERT).Message(getString(R.string.live_forum_empty_theme)).show();
                bazzarUseCheck.setChecked(false);
                return;
            } else {
                connectInfo.liveBazaarYn = "Y";
            }

            // The item-adding row appears only when a theme sid is set and parses to nonzero; for
            // example "12" shows it, while "" or "0" hides it.
            setBazzarLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(connectInfo.getSelectBazaarSid()) && Integer.parseInt(connectInfo.getSelectBazaarSid()) != 0) {
                allowAddingBazaarLayout.setVisibility(View.VISIBLE);
            } else {
                allowAddingBazaarLayout.setVisibility(View.GONE);
            }
            // An empty or "0" sid means no theme is selected yet; the switch is re-asserted as
            // checked in that case.
            if (TextUtils.isEmpty(connectInfo.getSelectBazaarSid()) || QUtil.safeEqual(connectInfo.getSelectBazaarSid(), "0")) {
                bazzarUseCheck.setChecked(true);
            }
            // Both arrows are reset to the open drawable, matching panels that start collapsed.
            bazzarOpenImage.setBackgroundResource(R.drawable.selector_announce_open);
            allowAddingOpenImage.setBackgroundResource(R.drawable.selector_announce_open);
        } else {
            // Turning off hides every bazaar panel; then either the adding detail is hidden, when
            // the list has only its fixed child and the server names a nonzero theme, or each
            // theme box from index 1 on is unchecked.
            connectInfo.liveBazaarYn = "N";
            setBazaarLayoutGone();
            try {
                if (setBazzarDetailLayout.getChildCount() <= 1 && (!TextUtils.isEmpty(liveBazaarInfo.data.getSetInfo()
                        .get(0)
                        .getLiveBazaarSid()) && !QUtil.safeEqual(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarSid(), "0"))) {
                    allowAddingDetailLayout.setVisibility(View.GONE);
                } else {
                    for (int i = 1; i < setBazzarDetailLayout.getChildCount(); i++) {
                        ((CheckBox) setBazzarDetailLayout.getChildAt(i)).setChecked(false);
                    }
                }
            } catch (Exception e) {
                // Exceptions from the block above, such as missing bazaar info, are printed and
                // the save still goes ahead.
                e.printStackTrace();
            }
        }
        // When both allow fields are still empty they are filled from the loaded bazaar info, so
        // the saved object carries the server's current allow rules.
        if (QUtil.safeEqual(connectInfo.getLiveBazaarAllowOption(), "") && QUtil.safeEqual(connectInfo.getLiveBazaarAlllowGroup(), "")) {
            connectInfo.setLiveBazaarAlllowGroup(mAllowGroupOption);
            connectInfo.setLiveBazaarAllowOption(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption());
        }
        // The sid sent is reset to live_bazaar_sid, the theme last confirmed by a successful
        // setBazaarInfo, discarding any unsaved choice.
        connectInfo.setSelectBazaarSid(connectInfo.live_bazaar_sid);
        // On failure the background step flips liveBazaarYn and the panels back, and onPostExcute
        // sets the switch to match; the switch listener then sees agreement and does not send
        // again.
        QMessageAPI.requestLiveChatSettingInfo(LiveForumSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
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
     * Binds every view once, guarded by emptyText still being null, so initSetting may call this
     * on each redraw; the owner check below runs on every call.
     */
    public void initLayout() {
        if (emptyText == null) {
            emptyText = (TextView) findViewById(R.id.empty_text);
            setMemberLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_member_layout);
            setMemberCntLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_member_cnt_layout);
            memberOpenImage = (ImageView) findViewById(R.id.image_setting_live_forum_member);
            memberCntOpenImage = (ImageView) findViewById(R.id.image_setting_live_forum_member_cnt);
            memberSendBannerOpenImage = (ImageView) findViewById(R.id.image_setting_live_forum_send_banner);
            memberNationOpenImage = (ImageView) findViewById(R.id.image_setting_live_forum_nation_banner);
            setMemberDetailLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_member_detail);
            setMemberCntDetailLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_member_cnt_detail);
            setMemberSendBannerLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_send_banner_layout);
            setMemberSendBannerDetailLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_send_banner_detail);
            setMemberNationSetLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_nation_layout);
            setMemberNationSetLayoutLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_nation_detail);
            setBazzarUseLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_bazzar_layout);
            setBazzarLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_bazzar_setting_layout);
            setBazzarDetailLayout = (LinearLayout) findViewById(R.id.setting_live_forum_bazzar_setting_detail);
            setWindowBannerSettingLayout = (RelativeLayout) findViewById(R.id.setting_window_banner);
            bazzarOpenImage = (ImageView) findViewById(R.id.image_setting_live_forum_bazzar_setting);
            editText = (EditText) findViewById(R.id.input_number_edit_text);
            saveBtn = (Button) findViewById(R.id.input_number_save_btn);
            liveForumUseCheck = (CheckBox) findViewById(R.id.live_forum_setting_on_off_btn);
            anybodyCheck = (CheckBox) findViewById(R.id.check_box_another);
            invitedMemberCheck = (CheckBox) findViewById(R.id.check_box_invited_member);
            notLimitCheck = (CheckBox) findViewById(R.id.check_box_not_limit);
            inputLimitCheck = (CheckBox) findViewById(R.id.check_box_show_input_box);
            allowCheck = (CheckBox) findViewById(R.id.check_box_allow);
            notAllowCheck = (CheckBox) findViewById(R.id.check_box_not_allow);
            bazzarUseCheck = (CheckBox) findViewById(R.id.live_forum_bazzrar_setting_on_off_btn);
            memberTypeText = (TextView) findViewById(R.id.setting_live_forum_member_set);
            memberCntText = (TextView) findViewById(R.id.setting_live_forum_member_cnt_set);
            memberNationText = (TextView) findViewById(R.id.setting_live_forum_nation_set);
            memberUseBannerStickerText = (TextView) findViewById(R.id.setting_live_forum_send_banner_set);
            bazzarText = (TextView) findViewById(R.id.setting_live_forum_bazzar_setting_set);

            allowAddingBazaarLayout = (RelativeLayout) findViewById(R.id.allow_adding_bazaar_items);
            allowAddingDetailLayout = (LinearLayout) findViewById(R.id.allow_adding_bazaar_items_detail);
            allowSelectedGroupDetailLayout = (LinearLayout) findViewById(R.id.selected_group_below_details);
            allowAnyoneDetailLayout = (LinearLayout) findViewById(R.id.allow_anyone_onlive_square_below_details);
            allowAddingOpenImage = (ImageView) findViewById(R.id.allow_adding_bazaar_items_open);
            allowAddingText = (TextView) findViewById(R.id.allow_adding_bazaar_items_textview_set);
            allowAnyoneCheck = (CheckBox) findViewById(R.id.allow_anyone_onlive_square);
            allowAnyoneDetailAnyitems = (CheckBox) findViewById(R.id.selected_anyitems);
            allowAnyoneDetailSellerPlusItems = (CheckBox) findViewById(R.id.selected_sellerplus_items);
            allowSendingNotCheck = (CheckBox) findViewById(R.id.allow_only_me);
            allowSelectGroupCheck = (CheckBox) findViewById(R.id.allow_selected_group);
            allowGroupQfriendsCheck = (CheckBox) findViewById(R.id.selected_qfriends);
            allowGroupFellowsCheck = (CheckBox) findViewById(R.id.selected_fellows);
            allowGroupPromotorGroupCheck = (CheckBox) findViewById(R.id.selected_promotor_group);

            liveforumNationSelect = (RadioGroup) findViewById(R.id.nation_select_radio_group);
            // Attaching the listener here means zone checks made later in code also reach
            // onCheckedChanged.
            liveforumNationSelect.setOnCheckedChangeListener(this);
        }

        // Non-owners lose the on/off section and the empty text; setUseLiveForum also does nothing
        // for them, so their other rows keep their layout defaults.
        if (!QUtil.safeEqualYn(connectInfo.ownerYn)) {
            findViewById(R.id.live_forum_use_layout).setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the setting rows for the owner only; callers are the on/off listener and
     * initSetting.
     */
    public void setUseLiveForum(boolean on) {

        if (QUtil.safeEqualYn(connectInfo.ownerYn)) {
            // Turning on shows the rows with their arrows reset to open, while detail panels keep
            // whatever visibility they had.
            if (on) {
                emptyText.setVisibility(View.GONE);
                setMemberLayout.setVisibility(View.VISIBLE);
                setMemberCntLayout.setVisibility(View.VISIBLE);
                setMemberSendBannerLayout.setVisibility(View.VISIBLE);
                setMemberNationSetLayout.setVisibility(View.VISIBLE);
                setBazzarUseLayout.setVisibility(View.VISIBLE);
                setWindowBannerSettingLayout.setVisibility(View.VISIBLE);

                memberOpenImage.setBackgroundResource(R.drawable.selector_announce_open);
                memberCntOpenImage.setBackgroundResource(R.drawable.selector_announce_open);
                memberSendBannerOpenImage.setBackgroundResource(R.drawable.selector_announce_open);
                memberNationOpenImage.setBackgroundResource(R.drawable.selector_announce_open);
                bazzarOpenImage.setBackgroundResource(R.drawable.selector_announce_open);
                allowAddingOpenImage.setBackgroundResource(R.drawable.selector_announce_open);
            } else {
                // Turning off shows the empty text and hides every row and detail panel, including
                // all bazaar panels through setBazaarLayoutGone.
                emptyText.setVisibility(View.VISIBLE);
                setMemberLayout.setVisibility(View.GONE);
                setMemberDetailLayout.setVisibility(View.GONE);
                setMemberCntLayout.setVisibility(View.GONE);
                setMemberCntDetailLayout.setVisibility(View.GONE);
                setMemberSendBannerLayout.setVisibility(View.GONE);
                setMemberNationSetLayout.setVisibility(View.GONE);
                setMemberNationSetLayoutLayout.setVisibility(View.GONE);
                setMemberSendBannerDetailLayout.setVisibility(View.GONE);
                findViewById(R.id.setting_following_allow_detail).setVisibility(View.GONE);

                setBazzarUseLayout.setVisibility(View.GONE);
                setWindowBannerSettingLayout.setVisibility(View.GONE);
                setBazaarLayoutGone();
            }
            // The follow-info row is toggled separately, through the helper that also resets its
            // tagged icon.
            setVisibleSquareSettingMenu(findViewById(R.id.setting_following_allow_layout), on);
        }
    }

    /**
     * Hides all six bazaar containers together; used when the bazaar or the whole square is off,
     * and by useBazaar's failure rollback.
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
     * Expects the view to contain a child tagged "icon", whose background is reset to the open
     * drawable when the row is shown.
     */
    public void setVisibleSquareSettingMenu(View v, boolean on) {
        if (on) {
            v.setVisibility(View.VISIBLE);
            v.findViewWithTag("icon").setBackgroundResource(R.drawable.selector_announce_open);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a loading dialog for one second through postDelayed on the bazaar switch and marks the
     * job as queued, so the bazaar response replays useBazaar(true); nothing happens before the
     * switch is bound.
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

    /***
     * get setting
     */
    public void initSetting() {

        initLayout();
        // Setting the switch here triggers its listener, which returns without a request because
        // the flag and the box now agree.
        boolean isOnOff = QUtil.safeEqualYn(connectInfo.onoff);
        liveForumUseCheck.setChecked(isOnOff);
        setUseLiveForum(isOnOff);

        // Only "INV" selects invited members; any other value, null included, is drawn as open to
        // anyone.
        if (QUtil.safeEqual(connectInfo.allowMemberType, "INV")) {
            memberTypeText.setText(R.string.setting_live_forum_member_set_invited_member);
            anybodyCheck.setChecked(false);
            invitedMemberCheck.setChecked(true);
        } else {
            memberTypeText.setText(R.string.setting_live_forum_member_set_another);
            anybodyCheck.setChecked(true);
            invitedMemberCheck.setChecked(false);
        }

        // Cap text: for example 5 uses the plural format with 5, 1 uses the singular format, and 0
        // or less keeps the "not limit" text and hides the input.
        String cntText = getString(R.string.not_limit);

        if (connectInfo.memberMaxCnt > 0) {

            if (connectInfo.memberMaxCnt > 1) {
                cntText = String.format(getString(R.string.button_people_count),
                        connectInfo.memberMaxCnt);
            } else {
                cntText = String.format(getString(R.string.button_person_count),
                        connectInfo.memberMaxCnt);
            }
            // A stored cap shows the input in read-only "edit" mode, which the first tap in
            // onSaveMemberCnt unlocks.
            notLimitCheck.setChecked(false);
            inputLimitCheck.setChecked(true);
            editText.setText(String.valueOf(connectInfo.memberMaxCnt));
            editText.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.VISIBLE);
            editText.setEnabled(false);
            saveBtn.setText(R.string.edit);
            saveBtn.setBackgroundResource(R.drawable.live_forum_setting_input_number_edit_selector);
        } else {
            notLimitCheck.setChecked(true);
            inputLimitCheck.setChecked(false);
            editText.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);
        }
        memberCntText.setText(cntText);

        // The banner-sticker label defaults to "do not allow" and changes only when the flag is
        // on; the label is applied after the follow block.
        String allowText = getString(R.string.do_not_allow);
        if (QUtil.safeEqualYn(connectInfo.bannerStickerUseYn)) {
            allowText = getString(R.string.allow_text);
            allowCheck.setChecked(true);
            notAllowCheck.setChecked(false);
        } else {
            allowCheck.setChecked(false);
            notAllowCheck.setChecked(true);
        }

        // The follow-info label and its box pair are looked up by id on each redraw instead of
        // being kept in fields.
        if (QUtil.safeEqualYn(connectInfo.followInfoDispYn)) {
            ((TextView) findViewById(R.id.setting_following_allow_set)).setText(getString(R.string.allow_text));
            ((CheckBox) findViewById(R.id.check_box_following_allow)).setChecked(true);
            ((CheckBox) findViewById(R.id.check_box_not_following_allow)).setChecked(false);
        } else {
            ((TextView) findViewById(R.id.setting_following_allow_set)).setText(getString(R.string.do_not_allow_following));
            ((CheckBox) findViewById(R.id.check_box_following_allow)).setChecked(false);
            ((CheckBox) findViewById(R.id.check_box_not_following_allow)).setChecked(true);
        }

        memberUseBannerStickerText.setText(allowText);

        // nationNameFromZoneCode also checks the matching zone radio as a side effect.
        memberNationText.setText(nationNameFromZoneCode(connectInfo.getZoneCd()));

        // The bazaar switch and its top panels are on only when both the square and the bazaar
        // flags are on; the switch listener sends nothing when the box matches liveBazaarYn.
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
     * Maps a zone code to its radio button and display name, checking that radio as it goes; for
     * example "JP" checks the japen button and returns the japan string, and unlisted codes, or
     * ones failing QUtil.emptyCheck, fall through to the earth button.
     */
    public String nationNameFromZoneCode(String zoneCd) {
        if (QUtil.emptyCheck(zoneCd)) {
            if (zoneCd.equals("AFR")) {
                liveforumNationSelect.check(R.id.check_box_nation_africa);
                return getResources().getString(R.string.africa);
            } else if (zoneCd.equals("ASI")) {
                liveforumNationSelect.check(R.id.check_box_nation_asia);
                return getResources().getString(R.string.asia);
            } else if (zoneCd.equals("CN")) {
                liveforumNationSelect.check(R.id.check_box_nation_china);
                return getResources().getString(R.string.china);
            } else if (zoneCd.equals("ETC")) {
                liveforumNationSelect.check(R.id.check_box_nation_earth);
                return getResources().getString(R.string.earth);
            } else if (zoneCd.equals("EUR")) {
                liveforumNationSelect.check(R.id.check_box_nation_europe);
                return getResources().getString(R.string.europe);
            } else if (zoneCd.equals("HK")) {
                liveforumNationSelect.check(R.id.check_box_nation_hongkong);
                return getResources().getString(R.string.hongkong);
            } else if (zoneCd.equals("ID")) {
                liveforumNationSelect.check(R.id.check_box_nation_indonesia);
                return getResources().getString(R.string.indonesia);
            } else if (zoneCd.equals("JP")) {
                liveforumNationSelect.check(R.id.check_box_nation_japen);
                return getResources().getString(R.string.japan);
            } else if (zoneCd.equals("KR")) {
                liveforumNationSelect.check(R.id.check_box_nation_korea);
                return getResources().getString(R.string.korea);
            } else if (zoneCd.equals("MY")) {
                liveforumNationSelect.check(R.id.check_box_nation_malaysia);
                return getResources().getString(R.string.malaysia);
            } else if (zoneCd.equals("NAM")) {
                liveforumNationSelect.check(R.id.check_box_nation_north_america);
                return getResources().getString(R.string.north_america);
            } else if (zoneCd.equals("SAM")) {
                liveforumNationSelect.check(R.id.check_box_nation_south_america);
                return getResources().getString(R.string.south_america);
            } else if (zoneCd.equals("SG")) {
                liveforumNationSelect.check(R.id.check_box_nation_singapore);
                return getResources().getString(R.string.singapore);
            }
        }
        // Fallback for every unmatched code; this is the same button onCheckedChanged maps to
        // "ETC".
        liveforumNationSelect.check(R.id.check_box_nation_earth);
        return getResources().getString(R.string.earth);
    }

    @SuppressWarnings({"deprecation", "ResourceType"})
    public void initBazaar() {
        if (liveBazaarInfo != null) {

            // The switch follows the server's first set entry here; its listener only calls
            // useBazaar if that disagrees with connectInfo.liveBazaarYn.
            if (QUtil.safeEqualYn(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarYn())) {
                bazzarUseCheck.setChecked(true);
            } else {
                bazzarUseCheck.setChecked(false);
            }

            // 첫번째 뷰를 제외한 테마 목록 제거
            while (setBazzarDetailLayout.getChildCount() > 1) {
                setBazzarDetailLayout.removeViewAt(1);
            }

            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CheckBox nonSelectCheckBox = (CheckBox) vi.inflate(R.layout.live_theme_list_row, null);
            nonSelectCheckBox.setText(getString(R.string.live_forum_do_not_select_theme));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Converts 30dp to pixels for the theme rows' left margin; at a density of 2.0 that is
            // 60 pixels.
            params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());

            if (liveBazaarInfo != null && liveBazaarInfo.data.getLiveBazaarList() != null) {
                nonSelectCheckBox.setEnabled(true);

                // The server's selected sid overwrites connectInfo's, so the checks below mark the
                // theme the server holds.
                connectInfo.setSelectBazaarSid(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarSid());

                // Each theme row is tagged with its Bazaar object and pre-checked if its sid
                // matches; the check happens before the listener is attached, so drawing the
                // selection sends nothing.
                for (LiveForumBazaarInfo.Bazaar b : liveBazaarInfo.data.getLiveBazaarList()) {
                    CheckBox checkBox = (CheckBox) vi.inflate(R.layout.live_theme_list_row, null);
                    checkBox.setText(b.getSpecialTitle());
                    checkBox.setLayoutParams(params);
                    checkBox.setSingleLine(true);
                    checkBox.setMaxLines(1);

                    if (QUtil.safeEqual(connectInfo.getSelectBazaarSid(), b.getSid())) {
                        checkBox.setChecked(true);
                        bazzarText.setText(b.getSpecialTitle());

                        currentTheme = b.getSpecialTitle();
                    }
                    checkBox.setTag(b);

                    // Checking a theme clears its siblings, shows the title and saves that sid;
                    // unchecking saves an empty sid, meaning no theme.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            if (isChecked) {

                                // Siblings are cleared from index 1 on, skipping the fixed first
                                // child and the box just checked, so at most one theme stays
                                // selected.
                                if (setBazzarDetailLayout.getChildCount() > 1) {
                                    for (int i = 1; i < setBazzarDetailLayout.getChildCount(); i++) {
                                        if (buttonView != setBazzarDetailLayout.getChildAt(i)) {
                                            ((CheckBox) setBazzarDetailLayout.getChildAt(i)).setChecked(false);
                                        }
                                    }
                                }

                                // The theme is read back from the tag set when the row was built,
                                // not from the row's text.
                                String sid = ((LiveForumBazaarInfo.Bazaar) buttonView.getTag()).getSid();
                                String name = ((LiveForumBazaarInfo.Bazaar) buttonView.getTag()).getSpecialTitle();
                                bazzarText.setText(name);

                                setBazaarInfo(sid);

                            } else {
                                String sid = "";
                                setBazaarInfo(sid);
                            }
                        }
                    });

                    setBazzarDetailLayout.addView(checkBox);
                }

                // A non-empty list with no theme chosen (sid empty or "0") shows the "please
                // select" text; an empty list shows the empty-theme text and makes the row
                // unclickable.
                if (liveBazaarInfo.data.getLiveBazaarList().size() > 0) {
                    if (TextUtils.isEmpty(connectInfo.getSelectBazaarSid()) || Integer.parseInt(connectInfo
                            .getSelectBazaarSid()) == 0) {
                        nonSelectCheckBox.setChecked(true);
                        bazzarText.setText(getString(R.string.live_forum_please_select_theme));
                    }
                } else {
                    bazzarText.setText(getString(R.string.live_forum_empty_theme));

                    bazzarOpenImage.setVisibility(View.GONE);
                    setBazzarLayout.setOnClickListener(null);
                }
            } else {
                // The same empty-theme display is used when the response carries no list at all.
                nonSelectCheckBox.setEnabled(false);
                bazzarText.setText(getString(R.string.live_forum_empty_theme));
                bazzarOpenImage.setVisibility(View.GONE);
                setBazzarLayout.setOnClickListener(null);
            }

            // Same nonzero-sid rule as in useBazaar decides whether the item-adding row is
            // offered.
            if (!TextUtils.isEmpty(connectInfo.getSelectBazaarSid()) && Integer.parseInt(connectInfo
                    .getSelectBazaarSid()) != 0) {
                allowAddingBazaarLayout.setVisibility(View.VISIBLE);
            } else {
                allowAddingBazaarLayout.setVisibility(View.GONE);
            }

            // Draws the allow-option boxes and summary label from the server's first set entry,
            // then mirrors its values into connectInfo.
            if (liveBazaarInfo != null && liveBazaarInfo.data.getSetInfo() != null) {
                mAllowGroupOption = liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowGroup();
                // The trimmed value replaces the untrimmed one read on the line before.
                mAllowGroupOption = liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowGroup().trim();
                // Public option: the item scope is seller-plus only when the item option equals
                // "S", otherwise any items, and the click listeners save later changes.
                if (QUtil.safeEqual(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption(), ALLOW_OPTION_PUBLIC)) {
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

                    allowAnyoneDetailAnyitems.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCheckAnyItemSelect(allowAnyoneDetailAnyitems);
                            allowAddingText.setText(getResources().getString(R.string.any_items));
                        }
                    });
                    allowAnyoneDetailSellerPlusItems.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCheckAnyItemSelect(allowAnyoneDetailSellerPlusItems);
                            allowAddingText.setText(getResources().getString(R.string.seller_plus_affiliate_items_only));
                        }
                    });
                } else if (QUtil.safeEqual(liveBazaarInfo.data.getSetInfo()
                        .get(0)
                        .getLiveBazaarAllowOption(), ALLOW_OPTION_ONLY_ME)) {
                    // Only-me option: the label simply repeats the option box's own text.
                    onSetAllowAddingCheck(false, true, false);
                    allowAddingText.setText(allowSendingNotCheck.getText());
                } else if (QUtil.safeEqual(liveBazaarInfo.data.getSetInfo()
                        .get(0)
                        .getLiveBazaarAllowOption(), ALLOW_OPTION_GROUP)) {
                    // Group option: the label lists the names of the groups whose letters appear,
                    // and the promoter box is offered only when the promoter-group flag is on; the
                    // last character is cut to drop the trailing comma, so "Q,F" gives "<qfriends
                    // text>,<fellows text>".
                    onSetAllowAddingCheck(false, false, true);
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
                        // Without stored group letters, the label lists every group name, with the
                        // promoter name added only when that group is in use.
                        allowGroupStr = allowGroupQfriendsCheck.getText() + ",";
                        allowGroupStr += allowGroupFellowsCheck.getText() + ",";
                        if (QUtil.safeEqualYn(liveBazaarInfo.data.getSetInfo().get(0).getPromoterGroupUseYn())) {
                            allowGroupStr += allowGroupPromotorGroupCheck.getText() + ",";
                        }
                        allowAddingText.setText(allowGroupStr);
                    }
                } else {
                    // Any other allow option, empty or null included, is drawn as open to anyone.
                    onSetAllowAddingCheck(true, false, false);
                    allowAddingText.setText(allowAnyoneCheck.getText());
                }

                // The group boxes follow the stored letters; with none stored, every offered group
                // is checked.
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
                // Non-empty server values are copied into connectInfo so later saves carry them.
                if (QUtil.emptyCheck(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption())) {
                    connectInfo.setLiveBazaarAllowOption(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption());
                }
                if (QUtil.emptyCheck(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowGroup())) {
                    connectInfo.setLiveBazaarAlllowGroup(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowGroup());
                }

                // Each group box recounts the checked groups after a change; at zero the box just
                // unchecked is re-checked, which fires this listener again with a count of one and
                // saves that single group.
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

    /***
     * 노출을 허용할 상품 선택
     * @param view
     */
    public void onCheckAnyItemSelect(Button view) {
        // Chooses the item scope by view id, writing "" for any items or "S" for seller-plus, then
        // saves; on failure the boxes are redrawn from the loaded bazaar info.
        int viewId = view.getId();
        if (viewId == R.id.selected_anyitems) {
            allowAnyoneDetailAnyitems.setChecked(true);
            allowAnyoneDetailSellerPlusItems.setChecked(false);
            connectInfo.setLiveBazaarItemOption("");
        } else if (viewId == R.id.selected_sellerplus_items) {
            allowAnyoneDetailAnyitems.setChecked(false);
            allowAnyoneDetailSellerPlusItems.setChecked(true);
            connectInfo.setLiveBazaarItemOption(LIVE_BAZAAR_ITEM_OPTION);
        }
        QMessageAPI.requestLiveChatSettingInfo(LiveForumSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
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
     * Counts the checked group boxes, from 0 to 3; a hidden promoter box counts only if still
     * checked, and initBazaar unchecks it whenever it hides it.
     */
    public int onCheckAllowGroupCheck() {
        int checkCnt = 0;
        if (allowGroupQfriendsCheck.isChecked()) {
            checkCnt += 1;
        }
        if (allowGroupFellowsCheck.isChecked()) {
            checkCnt += 1;
        }
        if (allowGroupPromotorGroupCheck.isChecked()) {
            checkCnt += 1;
        }
        return checkCnt;
    }

    /**
     * Saves a new theme sid, where an empty sid means none; a rejected save restores the previous
     * sid, and a successful one records it as live_bazaar_sid.
     */
    public void setBazaarInfo(String sid) {

        // Captured before the change so the background step can restore it.
        preSelectSid = connectInfo.getSelectBazaarSid();

        connectInfo.setSelectBazaarSid(sid);
        // Same fill-in as in useBazaar: empty allow fields take the loaded server values before
        // saving.
        if (QUtil.safeEqual(connectInfo.getLiveBazaarAllowOption(), "") && QUtil.safeEqual(connectInfo.getLiveBazaarAlllowGroup(), "")) {
            connectInfo.setLiveBazaarAlllowGroup(mAllowGroupOption);
            connectInfo.setLiveBazaarAllowOption(liveBazaarInfo.data.getSetInfo().get(0).getLiveBazaarAllowOption());
        }

        QMessageAPI.requestLiveChatSettingInfo(LiveForumSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                // A rejected save restores the previous sid and pushes connectInfo back into the
                // chat room manager's current group.
                if (!response.isSuccessYN()) {
                    connectInfo.setSelectBazaarSid(preSelectSid);
                    Veldaren.getInstance()
                            .getChatRoomManager()
                            .getCurrentChatGroupInfo()
                            .setConnectInfo(connectInfo);
                } else{
                    // A successful save records the sid as confirmed; useBazaar and zone changes
                    // send this value later.
                    connectInfo.live_bazaar_sid = connectInfo.getSelectBazaarSid();
                }
                return response;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {
                // Failure redraws the theme list from the loaded info, which still marks the
                // server's selection.
                if (!apiModel.isSuccessYN()) {
                    initBazaar();
                } else {
                    // No theme (empty or "0") collapses all item-adding panels, resets the arrow
                    // and shows "please select".
                    if (TextUtils.isEmpty(connectInfo.getSelectBazaarSid()) || Integer.parseInt(connectInfo
                            .getSelectBazaarSid()) == 0) {
                        allowAddingOpenImage.setBackgroundResource(R.drawable.selector_announce_open);
                        allowAddingBazaarLayout.setVisibility(View.GONE);
                        allowAddingDetailLayout.setVisibility(View.GONE);
                        allowSelectedGroupDetailLayout.setVisibility(View.GONE);
                        allowAnyoneDetailLayout.setVisibility(View.GONE);

                        bazzarText.setText(getString(R.string.live_forum_please_select_theme));
                        return;
                    }

                    // With a theme chosen, the item-adding row appears only while the bazaar is
                    // on.
                    if (QUtil.safeEqualYn(connectInfo.liveBazaarYn)) {
                        allowAddingBazaarLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Behaves exactly like the back key: returns the result and finishes.
     */
    public void onCloseButtonClick(View view) {
        onBackPressed();
    }

    /**
     * On/off value when the screen opened, compared in onBackPressed to decide on a refresh.
     */
    private String roomOnOff = null;

    @Override
    public void onBackPressed() {
        // The zone name is always returned, while "refresh" is added only when on/off changed, for
        // example from N at start to Y now; finish() is called directly without
        // super.onBackPressed().
        Intent resultIntent = new Intent();
        resultIntent.putExtra("live_forum_nation", connectInfo.getZoneNm());
        if (!QUtil.safeEqual(roomOnOff, connectInfo.onoff)) {
            resultIntent.putExtra("refresh", "Y");
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /***
     * member, member_cnt, member_banner_sticker, bazaar_setting, bazzar_adding_allow
     * @param view
     */
    public void onShowDetail(View view) {
        // The clicked row's tag holds the resource name of the panel it opens; getIdentifier turns
        // that name into an id, and the panel's isShown decides whether to collapse or expand.
        Object obj = view.getTag();

        if (obj != null) {
            Resources res = getResources();
            View v = findViewById(res.getIdentifier(String.valueOf(obj), "id", getPackageName()));

            if (v.isShown()) {
                v.setVisibility(View.GONE);
                view.findViewWithTag("icon").setBackgroundResource(R.drawable.selector_announce_open);
            } else {
                v.setVisibility(View.VISIBLE);
                view.findViewWithTag("icon").setBackgroundResource(R.drawable.selector_announce_close);
                // Opening the theme panel shows the current theme, or "please select" when none;
                // opening the adding detail also opens the group panel when the allow option
                // contains "G".
                switch (view.getId()) {
                    case R.id.setting_live_forum_bazzar_setting_layout:
                        if (TextUtils.isEmpty(currentTheme)) {
                            currentTheme = getString(R.string.live_forum_please_select_theme);
                        }
                        bazzarText.setText(currentTheme);
                        break;
                    case R.id.allow_adding_bazaar_items_detail:            //라이브 바자회 작성추가 허용 대상 체크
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
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @SuppressWarnings("ResourceType")
    public void bazaarGroupSetting() {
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

            // The promoter box is offered only when the server's promoter-group flag is on, and is
            // unchecked whenever it is hidden.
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
     * Handles the cap pair: tapping "not limit" while it was already the choice just re-checks it;
     * switching to it resets the input to an empty editable save mode and saves a cap of 0.
     */
    public void onSetMemberCnt(View view) {
        if (view.getId() == R.id.check_box_not_limit) {
            if (!inputLimitCheck.isChecked()) {
                notLimitCheck.setChecked(true);
            } else {
                editText.setVisibility(View.GONE);
                saveBtn.setVisibility(View.GONE);
                editText.setText("");
                editText.setEnabled(true);
                saveBtn.setText(R.string.save);
                saveBtn.setBackgroundResource(R.drawable.live_forum_setting_input_number_save_selector);
                inputLimitCheck.setChecked(false);

                // The old cap is kept in maxMemberCnt before 0 is written; initSetting redraws
                // only when the save succeeds.
                maxMemberCnt = connectInfo.memberMaxCnt;
                connectInfo.memberMaxCnt = 0;
                QMessageAPI.requestLiveChatSettingInfo(LiveForumSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel response) {
                        return response;
                    }

                    @Override
                    protected void onPostExcute(APIModel apiModel) {
                        if (apiModel.isSuccessYN()) {
                            initSetting();
                        }
                    }
                });
            }
        } else {
            // Choosing "input limit" only reveals the input and button; nothing is saved until
            // onSaveMemberCnt.
            if (!notLimitCheck.isChecked()) {
                inputLimitCheck.setChecked(true);
            } else {
                editText.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.VISIBLE);
                notLimitCheck.setChecked(false);
            }
        }
    }

    /**
     * Two taps: the first unlocks a read-only input and turns the button into "save", and the
     * second parses and saves the number; a null view skips all input handling and resends
     * connectInfo as it is.
     */
    public void onSaveMemberCnt(View view) {
        if (view != null) {
            // An empty input shows the numbers-only alert and sends nothing.
            if (TextUtils.isEmpty(editText.getText())) {
                CustomDialog.getInstance(LiveForumSetting.this).Type(CustomDialog.TYPE.ALERT).Message(getString(R.string.only_number_input)).show();
                return;
            }

            String number = editText.getText().toString();
            try {
                if (!editText.isEnabled()) {
                    editText.setEnabled(true);
                    saveBtn.setText(R.string.save);
                    saveBtn.setBackgroundResource(R.drawable.live_forum_setting_input_number_save_selector);
                    return;
                }

                // A 0 clears the input and sends nothing, and any text that fails Integer.parseInt
                // lands in the catch and shows the numbers-only alert.
                int cnt = Integer.parseInt(number);
                if (cnt == 0) {
                    editText.setText("");
                    return;
                }

                maxMemberCnt = connectInfo.memberMaxCnt;
                connectInfo.memberMaxCnt = cnt;
            } catch (Exception e) {
                CustomDialog.getInstance(LiveForumSetting.this).Type(CustomDialog.TYPE.ALERT).Message(getString(R.string.only_number_input)).show();
                return;
            }
        }

        QMessageAPI.requestLiveChatSettingInfo(LiveForumSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {
                // On rejection the old cap is restored and the input cleared; result code -100
                // gets a dedicated message, and any other code is shown as "fail : " plus the
                // code.
                if (!apiModel.isSuccessYN()) {
                    connectInfo.memberMaxCnt = maxMemberCnt;
                    if (apiModel.getResultCd() == -100)
                        CustomDialog.getInstance(LiveForumSetting.this)
                                .Type(CustomDialog.TYPE.ALERT)
                                .Message(getString(R.string.setting_member_cnt_fail_by_current_member_cnt)).show();
                    else {
                        CustomDialog.getInstance(LiveForumSetting.this)
                                .Type(CustomDialog.TYPE.ALERT)
                                .Message("fail : " + apiModel.getResultCd()).show();
                    }

                    editText.setText("");
                } else {
                    // On success the input returns to read-only edit mode before initSetting
                    // redraws the cap text.
                    if (editText.isEnabled()) {
                        editText.setEnabled(false);
                        saveBtn.setText(R.string.edit);
                        saveBtn.setBackgroundResource(R.drawable.live_forum_setting_input_number_edit_selector);
                    }
                    initSetting();
                }
            }
        });
    }

    /**
     * Treats the three allow-option boxes as one choice and opens the matching sub-panel: the
     * group panel for the group option and the item-scope panel for anyone.
     */
    public void onSetAllowAddingCheck(boolean all, boolean only, boolean group) {
        allowAnyoneCheck.setChecked(all);
        allowSendingNotCheck.setChecked(only);
        allowSelectGroupCheck.setChecked(group);

        if (group) {
            allowSelectedGroupDetailLayout.setVisibility(View.VISIBLE);
        } else {
            allowSelectedGroupDetailLayout.setVisibility(View.GONE);
        }
        if (all) {
            allowAnyoneDetailLayout.setVisibility(View.VISIBLE);
        } else {
            allowAnyoneDetailLayout.setVisibility(View.GONE);
        }
    }

    /***
     * 작성할 수 있는 사람 리스트 그룹
     * @param view
     */
    public void onSetAllowAdding(View view) {
        // Anyone: the item scope comes from mLivebazaarItemOption, with seller-plus ("S") written
        // when it passes QUtil.emptyCheck and "" otherwise; the allow option becomes "P".
        if (view.getId() == R.id.allow_anyone_onlive_square) {                //라이브 바자회 작성추가 사용자(허용 대상 첫번쨰 줄)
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
        } else if (view.getId() == R.id.allow_only_me) {            //라이브 바자회 작성추가 사용자(허용 대상 두번쨰 줄)
            onSetAllowAddingCheck(false, true, false);
            connectInfo.setLiveBazaarAllowOption(ALLOW_OPTION_ONLY_ME);
            allowAddingText.setText(allowSendingNotCheck.getText());
        } else if (view.getId() == R.id.allow_selected_group) {        //라이브 바자회 작성추가 사용자(허용 대상 세번쨰 줄)
            onSetAllowAddingCheck(false, false, true);
            connectInfo.setLiveBazaarAllowOption(ALLOW_OPTION_GROUP);
            if (QUtil.emptyCheck(mAllowGroupOption)) {
                String allowGroupstrContainStr = onAllowSelectGroupSetTextView(mAllowGroupOption);
                allowAddingText.setText(allowGroupstrContainStr);
            } else {
                if (QUtil.safeEqualYn(liveBazaarInfo.data.getSetInfo().get(0).getPromoterGroupUseYn())) {
                    mAllowGroupOption = ALLOW_GROUP_QFRIENDS + "," + ALLOW_GROUP_FELLOWS + "," + ALLOW_GROUP_PROMOTER_GROUP;
                } else {
                    mAllowGroupOption = ALLOW_GROUP_QFRIENDS + "," + ALLOW_GROUP_FELLOWS;
                }
            }
            bazaarGroupSetting();
        }
        // The group string is written on every branch, so the anyone and only-me saves also carry
        // the current group letters.
        connectInfo.setLiveBazaarAlllowGroup(mAllowGroupOption);
        // Failure redraws the bazaar controls from the loaded server info.
        QMessageAPI.requestLiveChatSettingInfo(LiveForumSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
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
     * Builds a comma-separated list of the group box labels whose letters appear, then drops the
     * final character; for example "Q,G," becomes "<qfriends text>,<promoter text>".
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
        allowGroupstrContainStr = allowGroupstrContainStr.substring(0, allowGroupstrContainStr.length() - 1);
        return allowGroupstrContainStr;
    }

    /**
     * Stores the new group letters in both mAllowGroupOption and connectInfo, updates the label,
     * and saves; failure redraws through initBazaar.
     */
    public void onSetAllowAddingGroupToAPI(String allowGroupstr) {
        mAllowGroupOption = allowGroupstr;
        String allowGroupstrContainStr = onAllowSelectGroupSetTextView(allowGroupstr);
        connectInfo.setLiveBazaarAlllowGroup(allowGroupstr);
        allowAddingText.setText(allowGroupstrContainStr);

        QMessageAPI.requestLiveChatSettingInfo(LiveForumSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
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
     * Joins the letters of the checked boxes, each followed by a comma, so Q-friends plus promoter
     * gives "Q,G,"; it also forces the allow option to "G", since picking groups implies that
     * option.
     */
    public void onSetAllowAddingGroup() {
        String allowGroupstr = "";
        if (allowGroupQfriendsCheck.isChecked()) {
            allowGroupstr += ALLOW_GROUP_QFRIENDS + ",";
        }
        if (allowGroupFellowsCheck.isChecked()) {
            allowGroupstr += ALLOW_GROUP_FELLOWS + ",";
        }
        if (allowGroupPromotorGroupCheck.isChecked()) {
            allowGroupstr += ALLOW_GROUP_PROMOTER_GROUP + ",";
        }
        connectInfo.setLiveBazaarAllowOption(ALLOW_OPTION_GROUP);
        onSetAllowAddingGroupToAPI(allowGroupstr);
    }

    /**
     * Handles the join-type pair: tapping the choice already in force re-checks it and returns
     * without a request; otherwise the type becomes "ALL" or "INV" and is saved.
     */
    public void onSetMember(View view) {
        if (view.getId() == R.id.check_box_another) {
            if (!invitedMemberCheck.isChecked()) {
                anybodyCheck.setChecked(true);
                return;
            } else {
                invitedMemberCheck.setChecked(false);
                connectInfo.allowMemberType = "ALL";
            }
        } else {
            if (!anybodyCheck.isChecked()) {
                invitedMemberCheck.setChecked(true);
                return;
            } else {
                anybodyCheck.setChecked(false);
                connectInfo.allowMemberType = "INV";
            }
        }

        QMessageAPI.requestLiveChatSettingInfo(LiveForumSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {

                return response;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {
                if (!apiModel.isSuccessYN()) {
                    // A rejected save swaps the type back, and initSetting redraws either way so
                    // the boxes show the stored value.
                    if (QUtil.safeEqual(connectInfo.allowMemberType, "ALL")) {
                        connectInfo.allowMemberType = "INV";
                    } else {
                        connectInfo.allowMemberType = "ALL";
                    }
                }
                initSetting();
            }
        });
    }

    /**
     * Same pair logic as onSetMember, applied to the banner-sticker Y/N flag.
     */
    public void onSetSendBannerAllow(View view) {
        if (view.getId() == R.id.check_box_allow) {
            if (!notAllowCheck.isChecked()) {
                allowCheck.setChecked(true);
                return;
            } else {
                notAllowCheck.setChecked(false);
                connectInfo.bannerStickerUseYn = "Y";
            }
        } else {
            if (!allowCheck.isChecked()) {
                notAllowCheck.setChecked(true);
                return;
            } else {
                allowCheck.setChecked(false);
                connectInfo.bannerStickerUseYn = "N";
            }
        }
        QMessageAPI.requestLiveChatSettingInfo(LiveForumSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {

                return response;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {
                // Rejection flips the flag back before the redraw; success redraws with the new
                // value.
                if (!apiModel.isSuccessYN()) {
                    if (QUtil.safeEqualYn(connectInfo.bannerStickerUseYn)) {
                        connectInfo.bannerStickerUseYn = "N";
                    } else {
                        connectInfo.bannerStickerUseYn = "Y";
                    }
                }

                initSetting();
            }
        });
    }

    /**
     * Opens the in-app web page for window banners with this room number as its parameter; the
     * page's back action does not use its history.
     */
    public void onShowSettingWindowBannerPage(View view) {
        StartActivityManager.getInstance(this)
                .activity(WebPageActivity.class)
                .putExtra("url", "/gmkt.inc/Mobile/veldaren/VeldarenWindowBannerManage.aspx")
                .putExtra("param", "room_number=" + chatRoomInfo.getRoom_no())
                .putExtra("is_back_action_use_history", false)
                .start();
    }

    /**
     * The follow-info boxes carry their Y/N value in the tag; picking the value already stored
     * returns without a request, and a new value is stored and the opposite box unchecked.
     */
    public void onCheckSetting(final View view) {
        if (view != null && view.getTag() != null) {
            String checkValue = String.valueOf(view.getTag());

            switch (view.getId()) {
                case R.id.check_box_following_allow:
                case R.id.check_box_not_following_allow:
                    if (!QUtil.safeEqual(connectInfo.followInfoDispYn, checkValue)) {
                        connectInfo.followInfoDispYn = checkValue;

                        if (QUtil.safeEqualYn(checkValue))
                            ((CheckBox) findViewById(R.id.check_box_following_allow)).setChecked(false);
                        else
                            ((CheckBox) findViewById(R.id.check_box_not_following_allow)).setChecked(false);

                    } else
                        return;
                    break;
                // The window-banner row opens the same page as onShowSettingWindowBannerPage, and
                // the save below still runs afterwards.
                case R.id.setting_window_banner:
                    StartActivityManager.getInstance(this)
                            .activity(WebPageActivity.class)
                            .putExtra("url", "/gmkt.inc/Mobile/veldaren/VeldarenWindowBannerManage.aspx")
                            .putExtra("param", "room_number=" + chatRoomInfo.getRoom_no())
                            .putExtra("is_back_action_use_history", false)
                            .start();
                    break;
                default:
                    break;
            }
        }
        // Reached for every view except an unchanged follow choice; a rejected save flips the
        // follow flag back for the follow boxes, a successful one pushes connectInfo to the chat
        // room manager, and initSetting redraws in both cases.
        setSquareSetting(new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {

                return response;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {
                if (!apiModel.isSuccessYN()) {
                    switch (view.getId()) {
                        case R.id.check_box_following_allow:
                        case R.id.check_box_not_following_allow:

                            if (QUtil.safeEqualYn(connectInfo.followInfoDispYn)) {
                                connectInfo.followInfoDispYn = "N";
                            } else {
                                connectInfo.followInfoDispYn = "Y";
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    Veldaren.getInstance()
                            .getChatRoomManager()
                            .getCurrentChatGroupInfo()
                            .setConnectInfo(connectInfo);
                }

                initSetting();
            }
        });
    }

    /**
     * Sends the current connectInfo for this room with the caller's listener.
     */
    public void setSquareSetting(final APIListener listener) {
        QMessageAPI.requestLiveChatSettingInfo(LiveForumSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, listener);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String zoneCd = null;
        switch (checkedId) {
            case R.id.check_box_nation_africa:
                zoneCd = "AFR";
                break;
            case R.id.check_box_nation_asia:
                zoneCd = "ASI";
                break;
            case R.id.check_box_nation_china:
                zoneCd = "CN";
                break;
            case R.id.check_box_nation_earth:
                zoneCd = "ETC";
                break;
            case R.id.check_box_nation_europe:
                zoneCd = "EUR";
                break;
            case R.id.check_box_nation_hongkong:
                zoneCd = "HK";
                break;
            case R.id.check_box_nation_indonesia:
                zoneCd = "ID";
                break;
            case R.id.check_box_nation_japen:
                zoneCd = "JP";
                break;
            case R.id.check_box_nation_korea:
                zoneCd = "KR";
                break;
            case R.id.check_box_nation_malaysia:
                zoneCd = "MY";
                break;
            case R.id.check_box_nation_north_america:
                zoneCd = "NAM";
                break;
            case R.id.check_box_nation_singapore:
                zoneCd = "SG";
                break;
            case R.id.check_box_nation_south_america:
                zoneCd = "SAM";
                break;
            default:
                break;
        }
        // Nothing is sent when the code matches the stored one, which keeps
        // nationNameFromZoneCode's own radio checks from causing saves.
        if (zoneCd != null && !QUtil.safeEqual(connectInfo.getZoneCd(), zoneCd)) {
            // The old code is kept so a rejected save can restore it.
            final String oldZoneCd = connectInfo.getZoneCd();
            connectInfo.setZoneCd(zoneCd);
            // As in useBazaar, the theme sid sent is reset to the last confirmed one.
            connectInfo.setSelectBazaarSid(connectInfo.live_bazaar_sid);
            QMessageAPI.requestLiveChatSettingInfo(LiveForumSetting.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
                @Override
                protected APIModel inBackground(APIModel response) {
                    return response;
                }

                @Override
                protected void onPostExcute(APIModel apiModel) {
                    // Rejection restores the old zone and redraws the bazaar controls; success
                    // sets the display name, which onBackPressed returns, and pushes connectInfo
                    // to the chat room manager.
                    if (!apiModel.isSuccessYN()) {
                        connectInfo.setZoneCd(oldZoneCd);
                        initBazaar();
                    } else {
                        String zoneNm = nationNameFromZoneCode(connectInfo.getZoneCd());
                        memberNationText.setText(zoneNm);
                        connectInfo.setZoneNm(zoneNm);
                        Veldaren.getInstance()
                                .getChatRoomManager()
                                .getCurrentChatGroupInfo()
                                .setConnectInfo(connectInfo);
                    }
                }
            });
        }
    }
}
