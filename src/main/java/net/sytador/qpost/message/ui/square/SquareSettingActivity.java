/*
 * Shows and edits the settings of one live square chat room: whether it is on, who may join, the
 * member cap, banner/sticker use, crew registration, zone, following-info display, the room alarm
 * and the keyboard enter option. onCreate takes the room and its ConnectInfo from the chat room
 * manager's current group, lets intent extras replace them, binds views through initLayout and
 * attaches check listeners. onResume then calls initSetting, which redraws the controls from
 * connectInfo, chatRoomInfo and UserSetting and finally sets isInit. Most handlers change one
 * field of connectInfo, send the whole object through QMessageAPI.requestLiveChatSettingInfo, put
 * the old value back when the reply is not a success, and redraw with initSetting. onBackPressed
 * hands the zone name, a refresh flag and a keyboard flag back to the caller.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserSetting;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.livesquare.CrewData;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

/**
 * 라이브 토크 설정
 */
public class SquareSettingActivity extends CommonActivity implements RadioGroup.OnCheckedChangeListener {

    CheckBox anybodyCheck;
    CheckBox invitedMemberCheck;
    CheckBox buddyMemberCheck;
    TextView buddyMemberCheckDetail;
    CheckBox notLimitCheck;
    CheckBox inputLimitCheck;
    CheckBox liveForumUseCheck;
    CheckBox memberCrewCheckBox;
    Spinner crewSpinner;
    EditText editText;
    Button saveBtn;
    TextView emptyText;
    TextView memberCntText;
    TextView reportBadge;
    TextView memberNationText;
    TextView memberTypeText;
    /**
     * Value of connectInfo.memberMaxCnt just before a member-cap change, kept so onSaveMemberCnt
     * can put it back when the server rejects the new cap.
     */
    int maxMemberCnt = 0;
    RelativeLayout setMemberLayout;
    RelativeLayout setMemberCrewLayout;
    RelativeLayout setMemberCrewSubLayout;
    RelativeLayout setMemberNationSetLayout;
    RelativeLayout setMemberNationSetLayoutLayout;
    ImageView memberNationOpenImage;
    ImageView memberOpenImage;
    ImageView memberCntOpenImage;
    RelativeLayout setMemberCntLayout;
    RelativeLayout setMemberDetailLayout;
    RelativeLayout setMemberCntDetailLayout;
    /**
     * Square settings object that every settings request sends whole; handlers edit its fields in
     * place before sending.
     */
    ConnectInfo connectInfo;
    SpinnerAdapter crewSpinnerAdapter;
    RadioGroup liveforumNationSelect;

    CheckBox followingAllowCheckBox; // 사용자 정보 공개 허용/미허용
    CheckBox settingAlaramCheckBox; // 내 설정 알람 온오프
    CheckBox enterOnOffCheckBox; // 엔터기능 온오프

    /**
     * Room whose number identifies the square in each request and whose alarm flag backs the alarm
     * checkbox.
     */
    RoomInfo chatRoomInfo;
    /**
     * Stays false until the first initSetting pass ends, so the setChecked calls made while the
     * screen is first filled do not reach the server.
     */
    private boolean isInit = false;
    RelativeLayout setMemberSendBannerLayout;
    CheckBox memberUserBannerStickerCheckBox;
    /**
     * On/off value seen when the screen opened; onBackPressed compares it with the current value
     * to decide whether the caller should refresh.
     */
    private String roomOnOff = null;
    TextView memberUseBannerStickerText;

    /**
     * Set once the enter option is toggled; onBackPressed then reports it to the caller.
     */
    private boolean isKeyBoardMode = false;
    private HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //status bar
        if (Build.VERSION.SDK_INT >= 21) {
            // Status bar tint needs API 21, so older devices keep the default color.
            getWindow().setStatusBarColor(Color.parseColor("#7198de"));
        }
        setContentView(R.layout.live_forum_setting);

        // The manager's current chat group must exist here, because its ConnectInfo is read before
        // the extras are checked; extras, when present, then replace both objects.
        chatRoomInfo = Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo();
        connectInfo = Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo().getConnectInfo();
        if (getIntent().hasExtra("current_chat_info")) {
            chatRoomInfo = (RoomInfo) getIntent().getSerializableExtra("current_chat_info");
        }

        if (getIntent().hasExtra("livesquare_info")) {
            connectInfo = (ConnectInfo) getIntent().getSerializableExtra("livesquare_info");
        }

        // Snapshot taken before any listener can change connectInfo.onoff.
        roomOnOff = connectInfo.onoff;

        // initLayout must run before the listeners are attached, since it binds the checkbox
        // fields they are set on.
        initLayout();

        liveForumUseCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isInit) {
                    // Compares with the stored value so that a setChecked from initSetting that
                    // matches connectInfo sends nothing; for example onoff "Y" and b true gives no
                    // request, while a user tap to false does.
                    if (QUtil.safeEqualYn(connectInfo.onoff) != b) {
                        if (b) {
                            // The new value is written before the request so that connectInfo
                            // carries it to the server.
                            connectInfo.onoff = "Y";
                        } else {
                            connectInfo.onoff = "N";
                        }
                        QMessageAPI.requestLiveChatSettingInfo(SquareSettingActivity.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
                            @Override
                            protected APIModel inBackground(APIModel response) {
                                // On a null or failed reply the flag is flipped back inside
                                // inBackground, so by the time onPostExcute runs connectInfo
                                // already holds the old value.
                                if (response == null || !response.isSuccessYN()) {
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
                                // Result code -103 and -100 each get their own alert; in every
                                // case initSetting then redraws the switch and the menus from
                                // connectInfo, which also resets the switch after a rollback.
                                if (apiModel.getResultCd() == -103) {
                                    CustomDialog.getInstance(SquareSettingActivity.this).Type(CustomDialog.TYPE.ALERT).Message(getString(R.string.square_setting_error)).PositiveClick(null).show();
                                } else if (apiModel.getResultCd() == -100) { //-100은 현재 참여중인 멤버가 초과라 접근 권한 없음
                                    CustomDialog.getInstance(SquareSettingActivity.this).Type(CustomDialog.TYPE.ALERT).Message(getString(R.string.setting_member_cnt_fail_by_current_member_cnt)).show();
                                }
                                initSetting();
                            }
                        });
                    }
                }
            }
        });

        // Banner & Emoticon 버튼
        memberUserBannerStickerCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isInit) {
                    if (isChecked) {
                        // Same pattern as the on/off switch, except the rollback happens in
                        // onPostExcute instead of inBackground.
                        connectInfo.bannerStickerUseYn = "Y";
                    } else {
                        connectInfo.bannerStickerUseYn = "N";
                    }
                    // 배너/스티커 사용 변경
                    QMessageAPI.requestLiveChatSettingInfo(SquareSettingActivity.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
                        // The reply is passed through untouched; all handling is in onPostExcute.
                        @Override
                        protected APIModel inBackground(APIModel response) {
                            return response;
                        }

                        @Override
                        protected void onPostExcute(APIModel apiModel) {
                            if (apiModel == null || !apiModel.isSuccessYN()) {
                                // A failed or null reply inverts the flag just sent, so "Y"
                                // returns to "N" and the reverse.
                                if (QUtil.safeEqualYn(connectInfo.bannerStickerUseYn)) {
                                    connectInfo.bannerStickerUseYn = "N";
                                } else {
                                    connectInfo.bannerStickerUseYn = "Y";
                                }
                            }

                            // Redraw so the checkbox and the allow text match connectInfo after
                            // success or rollback.
                            initSetting();
                        }
                    });
                }
            }
        });


        // 크루 등록 사용여부
        memberCrewCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isInit) {
                    if (isChecked) {
                        // Crew registration flag; initSetting shows the crew list row when this is
                        // "Y".
                        connectInfo.crewYn = "Y";
                    } else {
                        connectInfo.crewYn = "N";
                    }

                    QMessageAPI.requestLiveChatSettingInfo(SquareSettingActivity.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
                        @Override
                        protected APIModel inBackground(APIModel response) {
                            return response;
                        }

                        @Override
                        protected void onPostExcute(APIModel apiModel) {
                            if (apiModel == null || !apiModel.isSuccessYN()) {
                                // A failed or null reply inverts the crew flag back to its earlier
                                // value.
                                if (QUtil.safeEqualYn(connectInfo.crewYn)) {
                                    connectInfo.crewYn = "N";
                                } else {
                                    connectInfo.crewYn = "Y";
                                }
                            }

                            // Redraw so the crew checkbox and crew sub-layout follow the stored
                            // flag.
                            initSetting();
                        }
                    });
                }
            }
        });

        // 사용자 정보 공개 허용 / 미허용
        followingAllowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isInit) {
                    if (isChecked) {
                        connectInfo.followInfoDispYn = "Y";
                    } else {
                        connectInfo.followInfoDispYn = "N";
                    }
                    // Sets the same value the box already has, so it does not fire this listener
                    // again.
                    followingAllowCheckBox.setChecked(isChecked);
                    QMessageAPI.requestLiveChatSettingInfo(SquareSettingActivity.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
                        @Override
                        protected APIModel inBackground(APIModel response) {
                            return response;
                        }

                        @Override
                        protected void onPostExcute(APIModel apiModel) {
                            if (apiModel == null || !apiModel.isSuccessYN()) {
                                // A failed or null reply inverts the following-info flag back.
                                if (QUtil.safeEqualYn(connectInfo.followInfoDispYn)) {
                                    connectInfo.followInfoDispYn = "N";
                                } else {
                                    connectInfo.followInfoDispYn = "Y";
                                }
                            } else {
                                // On success connectInfo is stored back on the manager's current
                                // chat group info.
                                Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo().setConnectInfo(connectInfo);
                            }
                            initSetting();

                        }
                    });
                }
            }
        });

        // 알람 사용 / 미사용
        settingAlaramCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isInit) {
                    if (isChecked) {
                        // Alarm is a room setting, not a square one: it is written to
                        // chatRoomInfo, sent through VeldarenAPI, and saved in the local chatting
                        // table right after the request is started, without waiting for the reply.
                        chatRoomInfo.setAlarm_on_off_yn("Y");
                    } else {
                        chatRoomInfo.setAlarm_on_off_yn("N");
                    }
                    VeldarenAPI.requeareToserverSetChatRoomAlert(
                            chatRoomInfo.getRoom_no(),
                            isChecked ? "Y" : "N",
                            new APIListener<APIModel>() {
                                @Override
                                protected APIModel inBackground(APIModel response) {
                                    // The success check here does nothing; the reply is returned
                                    // unchanged.
                                    if (response != null && response.isSuccessYN()) {

                                    }
                                    return response;
                                }

                                @Override
                                protected void onPostExcute(APIModel o) {
                                    // The screen is redrawn only when the server reports success;
                                    // a failed reply leaves chatRoomInfo and the local table with
                                    // the new value.
                                    if (o != null && o.isSuccessYN()) {
                                        initSetting();
                                    }
                                }
                            }
                    );
                    // Local table update keyed by room number, done independently of the server
                    // result.
                    ChattingTable.updateAlarmOnOff(chatRoomInfo.getRoom_no(), isChecked);

                }
            }
        });

        // 엔터 사용
        enterOnOffCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isInit) {
                    // Enter option lives in the shared UserSetting model on the device; no server
                    // request is made for it.
                    UserSetting userSetting = new UserSetting().getSharedModel();
                    if (isChecked) {
                        userSetting.setIsKeyboardEnterOn(isChecked);
                    } else {
                        userSetting.setIsKeyboardEnterOn(isChecked);
                    }
                    // Marks the change so onBackPressed passes iskeyboard_setting to the caller.
                    isKeyBoardMode = true;
                    // Writes the shared model back so later reads of UserSetting see the new
                    // value.
                    userSetting.setSharedModel();
                    initSetting();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every control from the current objects each time the screen comes back to the
        // front.
        initSetting();
    }

    /**
     * 뷰 연결 및 방장 여부에 따른 메뉴 숨김 처리
     */
    public void initLayout() {
        // emptyText is null only on the first call, so view lookup happens once; later calls from
        // initSetting only reapply the hide rules below.
        if (emptyText == null) {
            emptyText = (TextView) findViewById(R.id.empty_text);
            setMemberLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_member_layout);
            setMemberCntLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_member_cnt_layout);

            memberOpenImage = (ImageView) findViewById(R.id.image_setting_live_forum_member);
            memberCntOpenImage = (ImageView) findViewById(R.id.image_setting_live_forum_member_cnt);
            memberNationOpenImage = (ImageView) findViewById(R.id.image_setting_live_forum_nation_banner);

            setMemberDetailLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_member_detail);
            setMemberCntDetailLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_member_cnt_detail);
            setMemberSendBannerLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_send_banner_layout);

            setMemberCrewLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_crew_reg_layout);
            setMemberCrewSubLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_crew_reg_detail);

            setMemberNationSetLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_nation_layout);
            setMemberNationSetLayoutLayout = (RelativeLayout) findViewById(R.id.setting_live_forum_nation_detail);

            editText = (EditText) findViewById(R.id.input_number_edit_text);
            saveBtn = (Button) findViewById(R.id.input_number_save_btn);

            liveForumUseCheck = (CheckBox) findViewById(R.id.live_forum_setting_on_off_btn);

            anybodyCheck = (CheckBox) findViewById(R.id.check_box_another);
            invitedMemberCheck = (CheckBox) findViewById(R.id.check_box_invited_member);
            buddyMemberCheck = (CheckBox) findViewById(R.id.check_box_buddy_member);
            buddyMemberCheckDetail = (TextView) findViewById(R.id.check_box_buddy_member_detail);

            notLimitCheck = (CheckBox) findViewById(R.id.check_box_not_limit);
            inputLimitCheck = (CheckBox) findViewById(R.id.check_box_show_input_box);

            memberTypeText = (TextView) findViewById(R.id.setting_live_forum_member_set);
            memberCntText = (TextView) findViewById(R.id.setting_live_forum_member_cnt_set);
            memberNationText = (TextView) findViewById(R.id.setting_live_forum_nation_set);
            memberUseBannerStickerText = (TextView) findViewById(R.id.setting_live_forum_send_banner_set);

            memberUserBannerStickerCheckBox = (CheckBox) findViewById(R.id.setting_live_forum_send_banner_on_off_btn);
            memberCrewCheckBox = (CheckBox) findViewById(R.id.setting_live_forum_crew_reg_on_off_btn);
            followingAllowCheckBox = (CheckBox) findViewById(R.id.following_allow_on_off_btn);
            settingAlaramCheckBox = (CheckBox) findViewById(R.id.setting_alaram_layout_on_off_btn);
            enterOnOffCheckBox = (CheckBox) findViewById(R.id.setting_enter_on_off_btn);

            crewSpinner = (Spinner) findViewById(R.id.spiner_crew);
            crewSpinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                }
            });

            liveforumNationSelect = (RadioGroup) findViewById(R.id.nation_select_radio_group);
            // The activity itself handles zone changes; checks made by nationNameFromZoneCode go
            // through onCheckedChanged too, which sends a request only when the code differs from
            // connectInfo's.
            liveforumNationSelect.setOnCheckedChangeListener(this);
            reportBadge = (TextView) findViewById(R.id.report_badge);


            headerView = (HeaderView) findViewById(R.id.header_layout);
            // Header keeps the same tint as the status bar set in onCreate.
            headerView.oldStyleSetting(true, "#7198de");
            headerView.setVisibleRightBtn();
        }
        // Non-owners, and owners of INQUIRY or BUDDY_LINK squares, lose the crew rows; non-owners
        // also lose the on/off row and the empty text.
        if (!QUtil.safeEqualYn(connectInfo.ownerYn) || RoomBuilder.SQUARE_TYPE.INQUIRY.is(connectInfo.getLivesquareType()) || RoomBuilder.SQUARE_TYPE.BUDDY_LINK.is(connectInfo.getLivesquareType())) {
            if (!QUtil.safeEqualYn(connectInfo.ownerYn)) {
                findViewById(R.id.live_forum_use_layout).setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
            }
            setMemberCrewLayout.setVisibility(View.GONE);
            setMemberCrewSubLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 라이브 포럼 사용 여부에 따른 설정 메뉴 표시
     */
    public void setUseLiveForum(boolean b) {
        // 방장 또는 크루만 설정 가능
        if (QUtil.safeEqualYn(connectInfo.ownerYn) || connectInfo.isCrew(DeviceInfo.getUserQid())) {

            // Reached only by the owner or by a crew member whose qid matches DeviceInfo; for
            // anyone else this method changes no visibility.
            if (b) {
                emptyText.setVisibility(View.GONE);
                setMemberLayout.setVisibility(View.VISIBLE);
                setMemberCntLayout.setVisibility(View.VISIBLE);
                setMemberSendBannerLayout.setVisibility(View.VISIBLE);
                // 스퀘어 타입이 일반이면서 방장일 경우에만 크루 관리 가능
                if (RoomBuilder.SQUARE_TYPE.NORMAL.is(connectInfo.getLivesquareType()) && QUtil.safeEqualYn(connectInfo.ownerYn)) {
                    // Crew management appears for the owner of a NORMAL square; otherwise both
                    // crew rows are hidden.
                    setMemberCrewLayout.setVisibility(View.VISIBLE);
                } else {
                    setMemberCrewLayout.setVisibility(View.GONE);
                    setMemberCrewSubLayout.setVisibility(View.GONE);
                }

                setMemberNationSetLayout.setVisibility(View.VISIBLE);

                // Puts each expander icon on the drawable that onShowDetail uses for a collapsed
                // section.
                memberOpenImage.setBackgroundResource(R.drawable.selector_announce_open);
                memberCntOpenImage.setBackgroundResource(R.drawable.selector_announce_open);
                memberNationOpenImage.setBackgroundResource(R.drawable.selector_announce_open);

            } else {
                // Square off: the empty text shows and every setting row and its detail panel is
                // hidden.
                emptyText.setVisibility(View.VISIBLE);
                setMemberLayout.setVisibility(View.GONE);
                setMemberDetailLayout.setVisibility(View.GONE);
                setMemberCntLayout.setVisibility(View.GONE);
                setMemberCntDetailLayout.setVisibility(View.GONE);
                setMemberSendBannerLayout.setVisibility(View.GONE);
                setMemberCrewLayout.setVisibility(View.GONE);
                setMemberCrewSubLayout.setVisibility(View.GONE);
                setMemberNationSetLayout.setVisibility(View.GONE);
                setMemberNationSetLayoutLayout.setVisibility(View.GONE);
            }

            // These four rows show and hide with the on/off state.
            setVisibleSquareSettingMenu(findViewById(R.id.setting_following_allow_layout), b);
            setVisibleSquareSettingMenu(findViewById(R.id.setting_alaram_layout), b);
            setVisibleSquareSettingMenu(findViewById(R.id.setting_enter_layout), b);
            setVisibleSquareSettingMenu(findViewById(R.id.setting_report_layout), b);
            // Sponsor menu shows when the user owns the square, the room number splits into fewer
            // than four parts on "|", memberCnt exceeds 100 and the square is on; for example
            // "a|b|c" with 150 members passes, "a|b|c|d" does not.
            if (QUtil.safeEqualYn(connectInfo.ownerYn) && chatRoomInfo.getRoom_no().split("\\|").length < 4 && connectInfo != null && connectInfo.memberCnt > 100 && connectInfo.isOnOff()) {
                // 방장이고 멤버가 100명을 넘는 사용중인 스퀘어에서만 라이브캐스트 스폰서 메뉴 표시
                findViewById(R.id.setting_livecast_sponser_layout).setVisibility(View.VISIBLE);
            } else {
                setVisibleSquareSettingMenu(findViewById(R.id.setting_livecast_sponser_layout), false);
            }
        }
    }


    /**
     * Maps the flag to VISIBLE or GONE; GONE also removes the row from layout space.
     */
    public void setVisibleSquareSettingMenu(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    public void initSetting() {
        // Calls initLayout again so the owner and square-type hide rules are reapplied before the
        // values below are shown.
        initLayout();
        // 라이브 포럼 온오프
        boolean isOnOff = QUtil.safeEqualYn(connectInfo.onoff);
        // The switch listener compares with connectInfo.onoff, so this call sends nothing.
        liveForumUseCheck.setChecked(isOnOff);
        setUseLiveForum(isOnOff);

        // "INV" selects invited members, "ALL" selects anybody, and any other value is treated as
        // a buddy square.
        if (QUtil.safeEqual(connectInfo.allowMemberType, "INV")) {
            memberTypeText.setText(R.string.setting_live_forum_member_set_invited_member);
            anybodyCheck.setChecked(false);
            invitedMemberCheck.setChecked(true);
            buddyMemberCheck.setVisibility(View.GONE);
            buddyMemberCheckDetail.setVisibility(View.GONE);
        } else if (QUtil.safeEqual(connectInfo.allowMemberType, "ALL")) {
            memberTypeText.setText(R.string.setting_live_forum_member_set_another);
            anybodyCheck.setChecked(true);
            invitedMemberCheck.setChecked(false);
            buddyMemberCheck.setVisibility(View.GONE);
            buddyMemberCheckDetail.setVisibility(View.GONE);
        } else { // 버디 타입
            // Buddy squares lock all three boxes, grey out the two that cannot apply, and show the
            // room name under the buddy option.
            memberTypeText.setText(R.string.setting_live_forum_member_set_buddy_member);
            anybodyCheck.setChecked(false);
            anybodyCheck.setClickable(false);
            anybodyCheck.setTextColor(Color.parseColor("#c1c1c1"));

            invitedMemberCheck.setChecked(false);
            invitedMemberCheck.setClickable(false);
            invitedMemberCheck.setTextColor(Color.parseColor("#c1c1c1"));

            buddyMemberCheck.setChecked(true);
            buddyMemberCheck.setClickable(false);
            buddyMemberCheck.setVisibility(View.VISIBLE);
            buddyMemberCheckDetail.setVisibility(View.VISIBLE);

            buddyMemberCheckDetail.setText(connectInfo.roomName);
        }

        String cntText = getString(R.string.not_limit);

        // A cap above zero shows the limit box with the number; 1 uses the singular string and 5
        // the plural one, while 0 or less means no limit.
        if (connectInfo.memberMaxCnt > 0) {
            if (connectInfo.memberMaxCnt > 1) {
                cntText = String.format(getString(R.string.button_people_count), connectInfo.memberMaxCnt);
            } else {
                cntText = String.format(getString(R.string.button_person_count), connectInfo.memberMaxCnt);
            }

            notLimitCheck.setChecked(false);
            inputLimitCheck.setChecked(true);
            editText.setText(String.valueOf(connectInfo.memberMaxCnt));
            editText.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.VISIBLE);

            // The stored cap is shown read-only with an Edit button; the first press in
            // onSaveMemberCnt makes it editable.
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

        // banner & emoticon 설정 text
        String allowText = getString(R.string.do_not_allow);
        // Banner/sticker text and checkbox both follow bannerStickerUseYn.
        if (QUtil.safeEqualYn(connectInfo.bannerStickerUseYn)) {
            allowText = getString(R.string.allow_text);
            // 배너/스티커 사용 허용
            memberUserBannerStickerCheckBox.setChecked(true);
        } else {
            memberUserBannerStickerCheckBox.setChecked(false);
        }

        memberUseBannerStickerText.setText(allowText);

        // 크루 관리 체크박스 설정
        if (QUtil.safeEqualYn(connectInfo.ownerYn) && RoomBuilder.SQUARE_TYPE.NORMAL.is(connectInfo.getLivesquareType()) && isOnOff) {
            setMemberCrewLayout.setVisibility(View.VISIBLE);
            // on 일때 체크되도록, 그리고 크루 리스트 레이아웃 보여지게
            if (QUtil.safeEqualYn(connectInfo.crewYn)) {
                memberCrewCheckBox.setChecked(true);
                setMemberCrewSubLayout.setVisibility(View.VISIBLE);
            } else {
                memberCrewCheckBox.setChecked(false);
                setMemberCrewSubLayout.setVisibility(View.GONE);
            }
        }

        // Rebuilds the crew spinner on every redraw so it lists connectInfo's current crew data.
        crewNotify();
        if (QUtil.safeEqualYn(connectInfo.followInfoDispYn)) {
            ((TextView) findViewById(R.id.setting_following_allow_set)).setText(getString(R.string.allow_text));
            followingAllowCheckBox.setChecked(true);
        } else {
            ((TextView) findViewById(R.id.setting_following_allow_set)).setText(getString(R.string.do_not_allow_following));
            followingAllowCheckBox.setChecked(false);
        }

        // Besides returning the name, this checks the matching zone radio button.
        memberNationText.setText(nationNameFromZoneCode(connectInfo.getZoneCd()));

        // Alarm box reads chatRoomInfo, which the alarm listener updates in place.
        if (QUtil.safeEqual(chatRoomInfo.getAlarm_on_off_yn(), "Y")) {
            settingAlaramCheckBox.setChecked(true);
        } else {
            settingAlaramCheckBox.setChecked(false);
        }

        // Enter option comes from the shared UserSetting model, not from the server.
        UserSetting userSetting = new UserSetting().getSharedModel();
        if (userSetting.isKeyboardEnterOn()) {
            enterOnOffCheckBox.setChecked(true);
        } else {
            enterOnOffCheckBox.setChecked(false);
        }

        // Report count is read from chatRoomInfo's ConnectInfo; when that is absent the badge is
        // left as it was.
        if (chatRoomInfo.getConnectInfo() != null) {
            int reportCnt = 0;
            try {
                String reportStr = chatRoomInfo.getConnectInfo().report_req_cnt;
                // Empty or unparsable text leaves the count at 0, which hides the badge.
                if (!TextUtils.isEmpty(reportStr)) {
                    reportCnt = Integer.parseInt(reportStr);
                }
            } catch (Exception e) {
            }


            if (reportCnt > 0) {
                String cntStr;
                // Counts above 99 are capped in the badge; for example 150 shows "99+", 7 shows
                // "7".
                if (reportCnt > 99) {
                    cntStr = "99+";
                } else {
                    cntStr = String.valueOf(reportCnt);
                }

                reportBadge.setText(cntStr);
                reportBadge.setVisibility(View.VISIBLE);
            } else {
                reportBadge.setVisibility(View.GONE);
            }
        }

        // From here on, listener callbacks send changes to the server.
        isInit = true;
    }

    public void crewNotify() {
        // A fresh adapter each call, so its empty flag always matches the data set below.
        crewSpinnerAdapter = new SpinnerAdapter(this);
        crewSpinner.setAdapter(crewSpinnerAdapter);
        crewSpinner.setPopupBackgroundDrawable(getResources().getDrawable(R.drawable.live10_qurator_crew_layer));
        // Drop-down is shifted down by a dimension resource.
        int offset = getResources().getDimensionPixelSize(R.dimen.crew_spinner_offset);
        crewSpinner.setDropDownVerticalOffset(offset);
        crewSpinnerAdapter.setData(connectInfo.getCrewData());
        crewSpinnerAdapter.notifyDataSetChanged();

    }


    public void onLivecastSpenserClick(View view) {
        // Opens the in-app web page at a site-relative address for sponsor settings.
        StartActivityManager.getInstance(this).activity(WebPageActivity.class)
                .putExtra("url", "/gmkt.inc/Mobile/veldaren/liveCastAD/LiveCastADSetting.aspx")
                .start();
    }

    public void onReportClick(View view) {
        // Opens the report management screen.
        StartActivityManager.getInstance(this).activity(LiveForumReportManagement.class)
                .start();
    }

    public void onGoCrewUpdatePage(View view) {
        if (chatRoomInfo == null) {
            finish();
        }

        // Opens the crew list screen.
        StartActivityManager.getInstance(this)
                .activity(SquareCrewListActivity.class)
                .start();
    }


    /**
     * 크루 리스트 adpater
     */
    public class SpinnerAdapter extends BaseAdapter {
        /**
         * Crew list backing the spinner; null or empty means a single placeholder row.
         */
        List<CrewData> data;
        int size;
        /**
         * True when there is no crew data, which switches the drop-down to the empty layout.
         */
        boolean isEmpty;
        Context context;
        LayoutInflater inflater;

        public SpinnerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Null or an empty list gives a count of 1 so the spinner still has one row for the
         * placeholder; for example 0 crews gives 1 row, 3 crews give 3.
         */
        public void setData(List<CrewData> data) {
            this.data = data;
            if (data == null || data.size() == 0) {
                this.size = 1;
                isEmpty = true;

            } else {
                this.size = data.size();
                isEmpty = false;
            }
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int position) {
            // Callers must not use this while isEmpty, since data may then be null or empty.
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The closed spinner shows the same layout at every position and no crew data is bound
            // to it.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.live_square_crew_spinner, parent, false);
            }
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused as they are; this holds because isEmpty is fixed for each
            // adapter instance that crewNotify creates.
            if (convertView == null) {
                if (isEmpty) {
                    convertView = inflater.inflate(R.layout.live_square_crew_spinner_empty, parent, false);

                } else {
                    convertView = inflater.inflate(R.layout.live_square_crew_spinner_dropdown, parent, false);
                }
            }

            // Only real crew rows get a name; the empty layout is shown unchanged.
            if (!isEmpty) {
                CrewData crewInfo = (CrewData) getItem(position);
                TextView name = (TextView) convertView.findViewById(R.id.crew_name);
                name.setText(crewInfo.getCrewName());
            }
            return convertView;
        }
    }


    /**
     * When QUtil.emptyCheck accepts the code it is compared with thirteen zone codes; a match
     * checks its radio button and returns its string.
     */
    public String nationNameFromZoneCode(String zoneCode) {
        if (QUtil.emptyCheck(zoneCode)) {
            if (zoneCode.equals("AFR")) {
                liveforumNationSelect.check(R.id.check_box_nation_africa);
                return getResources().getString(R.string.africa);
            } else if (zoneCode.equals("ASI")) {
                liveforumNationSelect.check(R.id.check_box_nation_asia);
                return getResources().getString(R.string.asia);
            } else if (zoneCode.equals("CN")) {
                liveforumNationSelect.check(R.id.check_box_nation_china);
                return getResources().getString(R.string.china);
            } else if (zoneCode.equals("ETC")) {
                liveforumNationSelect.check(R.id.check_box_nation_earth);
                return getResources().getString(R.string.earth);
            } else if (zoneCode.equals("EUR")) {
                liveforumNationSelect.check(R.id.check_box_nation_europe);
                return getResources().getString(R.string.europe);
            } else if (zoneCode.equals("HK")) {
                liveforumNationSelect.check(R.id.check_box_nation_hongkong);
                return getResources().getString(R.string.hongkong);
            } else if (zoneCode.equals("ID")) {
                liveforumNationSelect.check(R.id.check_box_nation_indonesia);
                return getResources().getString(R.string.indonesia);
            } else if (zoneCode.equals("JP")) {
                liveforumNationSelect.check(R.id.check_box_nation_japen);
                return getResources().getString(R.string.japan);
            } else if (zoneCode.equals("KR")) {
                liveforumNationSelect.check(R.id.check_box_nation_korea);
                return getResources().getString(R.string.korea);
            } else if (zoneCode.equals("MY")) {
                liveforumNationSelect.check(R.id.check_box_nation_malaysia);
                return getResources().getString(R.string.malaysia);
            } else if (zoneCode.equals("NAM")) {
                liveforumNationSelect.check(R.id.check_box_nation_north_america);
                return getResources().getString(R.string.north_america);
            } else if (zoneCode.equals("SAM")) {
                liveforumNationSelect.check(R.id.check_box_nation_south_america);
                return getResources().getString(R.string.south_america);
            } else if (zoneCode.equals("SG")) {
                liveforumNationSelect.check(R.id.check_box_nation_singapore);
                return getResources().getString(R.string.singapore);
            }
        }
        // No match or a rejected code falls back to the earth button and string; for example a
        // stored "US" shows earth, and the radio listener then sends "ETC" because it differs from
        // the stored code.
        liveforumNationSelect.check(R.id.check_box_nation_earth);
        return getResources().getString(R.string.earth);
    }

    public void onCloseButtonClick(View view) {
        // Close button goes through onBackPressed so the result extras are still set.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent cdt_result = new Intent();
        // Zone name is always returned; onCheckedChanged sets it after a successful zone change.
        cdt_result.putExtra("live_forum_nation", connectInfo.getZoneNm());
        // Refresh is requested when on/off differs from the value at start; for example "Y" at
        // start and "N" now adds refresh "Y".
        if (!QUtil.safeEqual(roomOnOff, connectInfo.onoff)) {

            cdt_result.putExtra("refresh", "Y");
        }
        // Keyboard extra is added only after the enter option was toggled on this screen.
        if (isKeyBoardMode) {
            cdt_result.putExtra("iskeyboard_setting", isKeyBoardMode);
        }
        setResult(RESULT_OK, cdt_result);
        finish();
    }

    /**
     * 상세보기 이벤트
     */
    public void onShowDetail(View view) {
        // The clicked row's tag holds the id name of its detail panel, resolved at run time with
        // getIdentifier; the row must contain a child tagged "icon".
        Object tag = view.getTag();
        if (tag != null) {
            Resources resources = getResources();
            View viewById = findViewById(resources.getIdentifier(String.valueOf(tag), "id", getPackageName()));
            // isShown is also false when an ancestor is hidden, so such a panel is made visible on
            // click.
            if (viewById.isShown()) {
                viewById.setVisibility(View.GONE);
                View icon = view.findViewWithTag("icon");
                icon.setBackgroundResource(R.drawable.selector_announce_open);
            } else {
                viewById.setVisibility(View.VISIBLE);
                View icon = view.findViewWithTag("icon");
                icon.setBackgroundResource(R.drawable.selector_announce_close);
            }
        }
    }

    /**
     * 인원수 체크 클릭 처리 이벤트
     */
    public void onSetMemberCnt(View view) {
        // The two cap boxes act as a radio pair, and a box's checked state has already flipped
        // when its click handler runs; tapping the already selected box unchecks it, so the code
        // checks it again.
        if (view.getId() == R.id.check_box_not_limit) {
            if (!inputLimitCheck.isChecked()) {
                notLimitCheck.setChecked(true);
            } else {
                // Switching to no limit resets the input to an empty, editable Save state, keeps
                // the old cap in maxMemberCnt and sends a cap of 0.
                editText.setVisibility(View.GONE);
                saveBtn.setVisibility(View.GONE);
                editText.setText("");
                editText.setEnabled(true);
                saveBtn.setText(R.string.save);
                saveBtn.setBackgroundResource(R.drawable.live_forum_setting_input_number_save_selector);

                inputLimitCheck.setChecked(false);
                maxMemberCnt = connectInfo.memberMaxCnt;

                connectInfo.memberMaxCnt = 0;

                QMessageAPI.requestLiveChatSettingInfo(SquareSettingActivity.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel response) {
                        return response;
                    }

                    @Override
                    protected void onPostExcute(APIModel apiModel) {
                        // Redraws only on success.
                        if (apiModel.isSuccessYN()) {
                            initSetting();
                        }

                    }
                });


            }

        } else {
            // Switching to a limit just shows the input and Save button; nothing is sent until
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
     * 입력 완료 저장 처리 이벤트
     */
    public void onSaveMemberCnt(View view) {
        // A null view skips validation and sends connectInfo as it is.
        if (view != null) {
            if (TextUtils.isEmpty(editText.getText())) {
                CustomDialog.getInstance(this).Type(CustomDialog.TYPE.ALERT).Message(getString(R.string.only_number_input)).show();
                return;
            } else {
                String inputString = editText.getText().toString();
                try {
                    // When the field is locked, the first press only unlocks it and turns the
                    // button into Save; no request is made.
                    if (!editText.isEnabled()) {
                        editText.setEnabled(true);
                        saveBtn.setText(R.string.save);
                        saveBtn.setBackgroundResource(R.drawable.live_forum_setting_input_number_save_selector);
                        return;
                    }

                    // A value of 0 clears the field and sends nothing; text that is not a number
                    // or overflows int throws and shows the numbers-only alert.
                    int value = Integer.parseInt(inputString);
                    if (value == 0) {

                        editText.setText("");
                        return;
                    }
                    // For example an input of "30" over a stored 20 keeps 20 in maxMemberCnt and
                    // sends 30.
                    maxMemberCnt = connectInfo.memberMaxCnt;
                    connectInfo.memberMaxCnt = value;
                } catch (Exception e) {
                    CustomDialog.getInstance(this).Type(CustomDialog.TYPE.ALERT).Message(getString(R.string.only_number_input)).show();
                    return;
                }
            }
        }

        QMessageAPI.requestLiveChatSettingInfo(SquareSettingActivity.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {
                // A rejected cap is restored from maxMemberCnt; -100 gets its own message, other
                // codes are shown as "fail : " plus the code, and the field is cleared.
                if (!apiModel.isSuccessYN()) {
                    connectInfo.memberMaxCnt = maxMemberCnt;
                    if (apiModel.getResultCd() == -100) { //-100은 현재 참여중인 멤버가 초과라 접근 권한 없음
                        CustomDialog.getInstance(SquareSettingActivity.this).Type(CustomDialog.TYPE.ALERT).Message(getString(R.string.setting_member_cnt_fail_by_current_member_cnt)).show();
                    } else {
                        CustomDialog.getInstance(SquareSettingActivity.this).Type(CustomDialog.TYPE.ALERT).Message("fail : " + apiModel.getResultCd()).show();
                    }

                    editText.setText("");
                } else {
                    // On success the field is locked again with the Edit button before the redraw.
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
     * 초대된 사람만 접근 <-> 누구나 접근 가능
     */
    public void onSetMember(View view) {
        // Same radio-pair logic as the cap boxes: tapping the selected option re-checks it and
        // sends nothing; tapping the other sets allowMemberType to "ALL" or "INV".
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
        QMessageAPI.requestLiveChatSettingInfo(SquareSettingActivity.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                return response;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {
                // A failed reply swaps the type back between "ALL" and "INV", and the redraw then
                // resets both boxes.
                if (!apiModel.isSuccessYN()) {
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

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Maps the checked radio button to its zone code; an unknown id leaves it null and nothing
        // is sent.
        String zoneCode = null;
        switch (id) {
            case R.id.check_box_nation_japen:
                zoneCode = "JP";
                break;
            case R.id.check_box_nation_singapore:
                zoneCode = "SG";
                break;
            case R.id.check_box_nation_indonesia:
                zoneCode = "ID";
                break;
            case R.id.check_box_nation_malaysia:
                zoneCode = "MY";
                break;
            case R.id.check_box_nation_china:
                zoneCode = "CN";
                break;
            case R.id.check_box_nation_hongkong:
                zoneCode = "HK";
                break;
            case R.id.check_box_nation_korea:
                zoneCode = "KR";
                break;
            case R.id.check_box_nation_asia:
                zoneCode = "ASI";
                break;
            case R.id.check_box_nation_europe:
                zoneCode = "EUR";
                break;
            case R.id.check_box_nation_north_america:
                zoneCode = "NAM";
                break;
            case R.id.check_box_nation_south_america:
                zoneCode = "SAM";
                break;
            case R.id.check_box_nation_africa:
                zoneCode = "AFR";
                break;
            case R.id.check_box_nation_earth:
                zoneCode = "ETC";
                break;
        }

        // Sends only when the code changes, which also stops the redraw's own radio check from
        // sending again.
        if (zoneCode != null && !QUtil.safeEqual(connectInfo.getZoneCd(), zoneCode)) {

            final String oldZoneCd = connectInfo.getZoneCd();
            connectInfo.setZoneCd(zoneCode);
            // The bazaar sid is copied into the selected sid so the request carries it with the
            // new zone.
            connectInfo.setSelectBazaarSid(connectInfo.live_bazaar_sid);

            QMessageAPI.requestLiveChatSettingInfo(SquareSettingActivity.this, chatRoomInfo.getRoom_no(), connectInfo, true, new APIListener<APIModel>() {
                @Override
                protected APIModel inBackground(APIModel response) {
                    return response;
                }

                @Override
                protected void onPostExcute(APIModel apiModel) {
                    // A rejected zone puts the old code back in connectInfo.
                    if (!apiModel.isSuccessYN()) {
                        connectInfo.setZoneCd(oldZoneCd);
                    } else {
                        // On success the shown name and connectInfo's zone name follow the new
                        // code, and connectInfo is stored back on the manager's current group; the
                        // radio check made here matches the stored code, so no second request
                        // follows.
                        String nationName = nationNameFromZoneCode(connectInfo.getZoneCd());
                        memberNationText.setText(nationName);
                        connectInfo.setZoneNm(nationName);
                        Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo().setConnectInfo(connectInfo);
                    }
                }
            });
        }
    }
}
