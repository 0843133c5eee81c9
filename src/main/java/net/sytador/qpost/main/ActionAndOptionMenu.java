/*
 * Decides which action buttons and option-menu buttons the main screen shows, and stores each set
 * as an int bit mask built from the two enums below. The screen-specific methods compute masks
 * from the checked members in CheckedMemberManager, the selected call log entry or the log count.
 * They pass the masks to optionMenuAndActionButtonReset, which fills in defaults, applies the
 * call-service adjustment, records the masks in currentActionType/currentOptionType and hands them
 * to the registered OnMainFragmentActivityEventListener. One shared instance keeps the first
 * Context it was given, plus the listeners from the latest contexts that implement the listener
 * interfaces. refreshActionBtn re-sends the recorded masks and notifies the
 * OnActionMenuEventListener.
 */
package net.sytador.qpost.main;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.ContactsInfo;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.call.data.CallHistoryInfo;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.util.QUtil;

public class ActionAndOptionMenu {

    /**
     * Single shared instance, created lazily in getInstance; volatile so that other threads see it
     * fully built after the double-checked creation.
     */
    private static volatile ActionAndOptionMenu sInstance;
    /**
     * Kept from the first getInstance call only; later contexts never replace it, so the
     * CommonActivity check in setActionAndOptionForQfriends always tests this first context.
     */
    private Context mContext;

    /**
     * Receives every mask reset; while it is null, optionMenuAndActionButtonReset neither records
     * nor sends the masks.
     */
    private OnMainFragmentActivityEventListener _actionAndOptionMenuEventListener;
    private OnActionMenuEventListener _actionMenuEventListener;

    /**
     * Defaults used when a computed mask is zero or nothing is selected: KEYPAD alone is 8 and
     * ADD_FRIENDS_BUTTON alone is 4.
     */
    private final int ACTION_TYPE_DEFAULT = ActionButtonsType.KEYPAD.intValue();
    private final int OPTION_TYPE_DEFAULT = OptionMenuButtonsType.ADD_FRIENDS_BUTTON.intValue();

    /**
     * REMOVE_ALL_BUTTON (128) OR ADD_FRIENDS_BUTTON (4) gives 132, the call log options used when
     * entries exist.
     */
    private final int OPTION_TYPE_LOG_DEFAULT_EXIST = (OptionMenuButtonsType.REMOVE_ALL_BUTTON.intValue() | OptionMenuButtonsType.ADD_FRIENDS_BUTTON.intValue());
    private final int OPTION_TYPE_LOG_DEFAULT_NOT_EXIST = OptionMenuButtonsType.ADD_FRIENDS_BUTTON.intValue();
    /**
     * CREATE_TALK_GROUP_BUTTON (8) OR REFRESH_ADDRESS_BUTTON (64) gives 72; the following-shop
     * default below holds the same 72.
     */
    private final int OPTION_TYPE_QFRIENDS_DEFAULT_EXIST = (OptionMenuButtonsType.CREATE_TALK_GROUP_BUTTON.intValue() | OptionMenuButtonsType.REFRESH_ADDRESS_BUTTON.intValue());
    private final int OPTION_TYPE_FOLLOWING_SHOP_DEFAULT_EXIST = (OptionMenuButtonsType.CREATE_TALK_GROUP_BUTTON.intValue() | OptionMenuButtonsType.REFRESH_ADDRESS_BUTTON.intValue());

    /**
     * Fields rather than locals because the Runnable posted by setActionAndOptionForQfriends reads
     * them when it runs, after the method has returned; a second call before that run overwrites
     * them.
     */
    int actionButtonType = 0;
    int optionMenuType = 0;

    /**
     * Action buttons as single bits, each a distinct power of two from 1 to 128, so any set of
     * buttons fits in one int; for example KEYPAD|QGROUPTALK|QMESSAGE is 8+16+2 = 26.
     */
    public enum ActionButtonsType {
        VELDAREN(1), QMESSAGE(1 << 1), QPHONE(1 << 2), KEYPAD(1 << 3),
        QGROUPTALK(1 << 4), QGROUPMESSAGE(1 << 5), QDESELECTALL(1 << 6),
        QSMSMESSAGE(1 << 7);

        private final int value;

        ActionButtonsType(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

    }

    /**
     * Option-menu buttons as bits 1 through 512, each paired with a fixed English label, a
     * drawable and a string resource; the masks OR these values together.
     */
    public enum OptionMenuButtonsType {
        INVITE_BUTTON(1, "Invite Friend", R.drawable.btn_main_sub_invite_friend_menu_selector, R.string.menu_add_friend),
        FAVORITE_BUTTON(1 << 1, "Favorite", R.drawable.btn_main_sub_favorite_menu_selector, R.string.list_group_title_favorites),
        ADD_FRIENDS_BUTTON(1 << 2, "Add Friends", R.drawable.btn_main_sub_add_friend_menu_selector, R.string.menu_add_friend),
        CREATE_TALK_GROUP_BUTTON(1 << 3, "Create TalkGroup", R.drawable.btn_main_sub_talkgroup_menu_selector, R.string.sub_menu_title_private_directory),
        CHANGE_MEMBER_BUTTON(1 << 4, "Change Member", R.drawable.btn_main_sub_change_member_menu_selector, R.string.menu_change_member),
        CHANGE_TITLE_BUTTON(1 << 5, "Change Title", R.drawable.btn_main_sub_name_change_menu_selector, R.string.menu_change_title),
        REFRESH_ADDRESS_BUTTON(1 << 6, "refresh", R.drawable.btn_main_sub_refresh_menu_selector, R.string.text_address_refresh),
        REMOVE_ALL_BUTTON(1 << 7, "Remove All", R.drawable.btn_main_sub_delete_menu_selector, R.string.delete_all),
        REMOVE_BUTTON(1 << 8, "Remove", R.drawable.btn_main_sub_delete_menu_selector, R.string.del),
        FAVORITE_REMOVE_BUTTON(1 << 9, "Cancel", R.drawable.btn_main_sub_favorite_cancel_menu_selector, R.string.favorite_cancel);

        private final int value;
        private final String text;

        /**
         * Mutable, unlike value and text: changeText and changeIcon alter the shared enum
         * constant, so every later reader of that constant in the process sees the new resource.
         */
        private int iconResID;
        private int textResID;

        OptionMenuButtonsType(int value, String text, int iconResID, int textResID) {
            this.value = value;
            this.text = text;
            this.iconResID = iconResID;
            this.textResID = textResID;
        }

        public int intValue() {
            return value;
        }

        public String text() {
            return text;
        }

        public int iconResID() {
            return iconResID;
        }

        public int textResID() {
            return textResID;
        }

        public void changeText(int resID) {
            textResID = resID;
        }

        public void changeIcon(int resID) {
            iconResID = resID;
        }

    }

    /**
     * Last masks passed to the listener by optionMenuAndActionButtonReset; refreshActionBtn
     * adjusts these and sends them again.
     */
    private int currentActionType = 0;
    private int currentOptionType = 0;

    /**
     * Returns the one instance and creates it with this context only on first use. On every call
     * it re-points each listener field at the context if that context implements the matching
     * interface; a context that implements neither leaves the old listeners in place.
     */
    public static ActionAndOptionMenu getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ActionAndOptionMenu.class) {
                if (sInstance == null) {
                    sInstance = new ActionAndOptionMenu(context);
                }
            }
        }

        if (context instanceof OnMainFragmentActivityEventListener) {
            sInstance.setActionAndOptionMenuEventListener(context);
        }

        if (context instanceof OnActionMenuEventListener) {
            sInstance.setActionMenuEventListener(context);
        }

        return sInstance;
    }

    private ActionAndOptionMenu(Context context) {
        mContext = context;
    }

    private void setActionAndOptionMenuEventListener(Context object) {
        _actionAndOptionMenuEventListener = (OnMainFragmentActivityEventListener) object;
    }

    public void setActionMenuEventListener(Context object) {
        _actionMenuEventListener = (OnActionMenuEventListener) object;
    }

    /**
     * Builds masks for the checked members in three cases: one member, two or more, or none. It
     * then adds the invite and favourite-cancel options and posts the reset to the activity's
     * queue rather than calling it directly.
     */
    public void setActionAndOptionForQfriends() {
        ArrayList<FriendInfo> checkedList = CheckedMemberManager.getInstance().getMemberListDuplicateQid();

        int checkCnt = 0;
        checkCnt = checkedList.size();

        // Outside the BUDDYLINK navigation position the checked list is ignored and the
        // none-checked branch is used.
        if (MainActivity.sCurrentNavigationPosition != MainActivity.VeldaRenMainNavigationType.BUDDYLINK.ordinal()) {
            checkCnt = 0;
        }

        try {
            if (1 == checkCnt) {
                //Qphone 번호, Mobile 번호, IQPhone 번호
                String personPhoneNumber = QUtil.getPhoneNumberOrg(checkedList.get(0).getPidStr());
                String personIQPhoneNumber = QUtil.getIQPhoneNumberByPid(checkedList.get(0).getPidStr());
                // One member: options Remove(256)|Create talk group(8)|Favorite(2) = 266 and
                // actions Keypad|GroupTalk|QMessage = 26, before the adjustments below.
                optionMenuType = (OptionMenuButtonsType.REMOVE_BUTTON.intValue()
                        | OptionMenuButtonsType.CREATE_TALK_GROUP_BUTTON.intValue()
                        | OptionMenuButtonsType.FAVORITE_BUTTON.intValue());
                actionButtonType = (ActionButtonsType.KEYPAD.intValue()
                        | ActionButtonsType.QGROUPTALK.intValue()
                        | ActionButtonsType.QMESSAGE.intValue());

                //전체 멤버가 친구가 아닌 경우
                if (!CheckedMemberManager.getInstance().isAllFriend()) {

                    // When not every checked member is a friend, QMESSAGE is cleared (26 becomes
                    // 24), and QSMSMESSAGE is added only if a phone number was found, giving 152.
                    actionButtonType &= ~ActionButtonsType.QMESSAGE.intValue();

                    if (!TextUtils.isEmpty(personPhoneNumber)) {
                        actionButtonType |= ActionButtonsType.QSMSMESSAGE.intValue();
                    }
                }

                if (!TextUtils.isEmpty(personPhoneNumber)
                        || !TextUtils.isEmpty(personIQPhoneNumber)
                        || !TextUtils.isEmpty(checkedList.get(0).getQ_id())) {
                    // QPHONE is added when any of the phone number, the IQPhone number or the Q_id
                    // is non-empty; for example, with only a Q_id and all friends, 26 becomes 30.
                    actionButtonType |= ActionButtonsType.QPHONE.intValue();
                }
            } else if (2 <= checkCnt) {
                optionMenuType = (OptionMenuButtonsType.REMOVE_BUTTON.intValue()
                        | OptionMenuButtonsType.CREATE_TALK_GROUP_BUTTON.intValue()
                        | OptionMenuButtonsType.FAVORITE_BUTTON.intValue());
                // Two or more members: actions
                // Keypad(8)|GroupMessage(32)|GroupTalk(16)|DeselectAll(64) = 120. When non-friends
                // are among them, GroupMessage is swapped for QSMSMESSAGE, giving 216.
                actionButtonType = (ActionButtonsType.KEYPAD.intValue()
                        | ActionButtonsType.QGROUPMESSAGE.intValue()
                        | ActionButtonsType.QGROUPTALK.intValue()
                        | ActionButtonsType.QDESELECTALL.intValue());

                if (!CheckedMemberManager.getInstance().isAllFriend()) {
                    actionButtonType &= ~ActionButtonsType.QGROUPMESSAGE.intValue();
                    actionButtonType |= ActionButtonsType.QSMSMESSAGE.intValue();
                }

            } else {
                // None checked, or another navigation position: the same 72 and 8 as the Qfriends
                // defaults.
                optionMenuType = (OptionMenuButtonsType.CREATE_TALK_GROUP_BUTTON.intValue()
                        | OptionMenuButtonsType.REFRESH_ADDRESS_BUTTON.intValue());
                actionButtonType = ActionButtonsType.KEYPAD.intValue();
            }

            // These additions apply only when members are checked, so the none branch keeps
            // exactly 72.
            if (checkCnt > 0) {
                //전체 멤버가 친구가 아닌 경우 초대 메뉴 추가
                if (!CheckedMemberManager.getInstance().isAllFriend()) {
                    optionMenuType |= OptionMenuButtonsType.INVITE_BUTTON.intValue();
                }

                //즐겨찾기가 전체 모두 추가 된 경우
                if (CheckedMemberManager.getInstance().IsAllFavoriteIndex() ||
                        CheckedMemberManager.getInstance().IsAllFavorite()) {
                    // FAVORITE_REMOVE_BUTTON (512) is added when either favourite check passes.
                    // FAVORITE_BUTTON is then cleared only by IsAllFavorite, so when only
                    // IsAllFavoriteIndex is true, both buttons show.
                    optionMenuType |= OptionMenuButtonsType.FAVORITE_REMOVE_BUTTON.intValue();
                }

                //전체 즐겨찾기인 경우 즐겨찾기 메뉴 제거
                if (CheckedMemberManager.getInstance().IsAllFavorite())
                    optionMenuType &= ~OptionMenuButtonsType.FAVORITE_BUTTON.intValue();
            }

            // The reset goes through CommonActivity.sendPost with delay 0, so the listener gets
            // the masks on a later turn. If the stored context is not a CommonActivity nothing is
            // sent, and any exception in the block also ends the method without a reset.
            if (mContext instanceof CommonActivity) {
                ((CommonActivity) mContext).sendPost(new Runnable() {
                    @Override
                    public void run() {
                        optionMenuAndActionButtonReset(optionMenuType, actionButtonType);
                    }
                }, 0);
            }
        } catch (Exception e) {}
    }

    /**
     * The following-shop option is always CREATE_TALK_GROUP_BUTTON, and the action comes from the
     * first checked entry only. With nothing checked, the zero action mask becomes KEYPAD in
     * optionMenuAndActionButtonReset. The locals here shadow the fields of the same name.
     */
    public void setActionAndOptionForFollowShop() {
        int actionButtonType = 0;
        int optionMenuType = OptionMenuButtonsType.CREATE_TALK_GROUP_BUTTON.intValue();

        ArrayList<FriendInfo> checkedList = CheckedMemberManager.getInstance().getMemberListDuplicateQid();
        int checkCnt = checkedList.size();

        if (checkCnt > 0) {
            FriendInfo shopInfo = checkedList.get(0);

            //Live shopping 톡인 경우 QMessage 버튼 표시
            if (shopInfo.isLiveShoppingTalk()) {
                actionButtonType = ActionButtonsType.QMESSAGE.intValue() | ActionButtonsType.KEYPAD.intValue();
            } else {
                actionButtonType = ActionButtonsType.KEYPAD.intValue();
            }
        }

        optionMenuAndActionButtonReset(optionMenuType, actionButtonType);
    }


    //CALL LOG의 선택된 아이템 기준
    public void setActionAndOptionForCallLog(CallHistoryInfo callInfo) {
        // Every non-null entry gets REMOVE_BUTTON as its only option; a null entry falls back to
        // the Add Friends option and Keypad.
        int optionMenuType;
        int actionButtonType = 0;

        if (callInfo != null) {
            if (callInfo.getType().equals(CallManager.CALL_LOG_TYPE.GROUP_CALL)) {
                optionMenuType = OptionMenuButtonsType.REMOVE_BUTTON.intValue();
                // Group calls get Keypad|GroupTalk|GroupMessage = 56.
                actionButtonType = ActionButtonsType.KEYPAD.intValue() | ActionButtonsType.QGROUPTALK.intValue() | ActionButtonsType.QGROUPMESSAGE.intValue();
            } else if (callInfo.getType().equals(CallManager.CALL_LOG_TYPE.CONFERENCE)) {
                optionMenuType = OptionMenuButtonsType.REMOVE_BUTTON.intValue();
                // Conference calls get the group mask without GroupMessage: 8+16 = 24.
                actionButtonType = ActionButtonsType.KEYPAD.intValue() | ActionButtonsType.QGROUPTALK.intValue();
            } else {
                optionMenuType = OptionMenuButtonsType.REMOVE_BUTTON.intValue();

                String callInfoNumber = callInfo.getNumber();


                // Seller entries: outgoing calls give Keypad|QMessage|GroupTalk = 26, all other
                // statuses give Keypad|QMessage = 10.
                if (callInfo.getType() == CallManager.CALL_LOG_TYPE.QPOST_SELLER) {
                    if (callInfo.getStatus() == CallManager.LogStatus.OUTCALL) {
                        actionButtonType = ActionButtonsType.KEYPAD.intValue() | ActionButtonsType.QMESSAGE.intValue() | ActionButtonsType.QGROUPTALK.intValue();
                    } else {
                        actionButtonType = ActionButtonsType.KEYPAD.intValue() | ActionButtonsType.QMESSAGE.intValue();
                    }
                } else if (callInfo.getType() == CallManager.CALL_LOG_TYPE.QPOST_BUYER) {
                    // Buyer entries: outgoing calls give Keypad|QPhone = 12, all other statuses
                    // give Keypad alone.
                    if (callInfo.getStatus() == CallManager.LogStatus.OUTCALL) {
                        actionButtonType = ActionButtonsType.KEYPAD.intValue() | ActionButtonsType.QPHONE.intValue();
                    } else {
                        actionButtonType = ActionButtonsType.KEYPAD.intValue();
                    }
                } else if (callInfo.getType() == CallManager.CALL_LOG_TYPE.CLICK_TO_CALL_QCALL_CUSTOMER
                        || callInfo.getType() == CallManager.CALL_LOG_TYPE.CLICK_TO_CALL_QCALL_SELLER) {
                } else {
                    // Click-to-call entries leave the mask at 0, which
                    // optionMenuAndActionButtonReset turns into KEYPAD. Every other type starts
                    // from Keypad|SMS|GroupTalk|QPhone = 156 and is trimmed with XOR, which flips
                    // a bit: a set bit is cleared and an unset bit is set.
                    actionButtonType = ActionButtonsType.KEYPAD.intValue() | ActionButtonsType.QSMSMESSAGE.intValue() | ActionButtonsType.QGROUPTALK.intValue()
                            | ActionButtonsType.QPHONE.intValue();

                    if (TextUtils.isEmpty(callInfo.getQ_id())) {
                        if (TextUtils.isEmpty(callInfoNumber)) {
                            // With no Q_id and no number, SMS is cleared: 156 becomes 28.
                            actionButtonType ^= ActionButtonsType.QSMSMESSAGE.intValue();
                        }
                    } else {
                        // With a Q_id, SMS is cleared and QMESSAGE, which is not in the starting
                        // mask, is turned on: 156 becomes 30.
                        actionButtonType ^= ActionButtonsType.QSMSMESSAGE.intValue();
                        actionButtonType ^= ActionButtonsType.QMESSAGE.intValue();

                        // QPHONE is cleared (30 becomes 26) only when the Q_id maps to a known
                        // person whose contacts hold no non-empty Mobile or Iqphone number; an
                        // unknown Q_id keeps QPHONE.
                        FriendInfo info = Contacts.getInstance().findPersonByQidWithSA(callInfo.getQ_id());
                        if (info != null) {
                            boolean isExistMobileAndIQPhoneNumber = isExistMobileAndIQPhoneNumber(info);

                            if (!isExistMobileAndIQPhoneNumber) {
                                actionButtonType ^= ActionButtonsType.QPHONE.intValue();
                            }
                        }
                    }
                }
            }
        } else {
            optionMenuType = OPTION_TYPE_DEFAULT;
            actionButtonType = ACTION_TYPE_DEFAULT;
        }
        optionMenuAndActionButtonReset(optionMenuType, actionButtonType);
    }

    /**
     * Log-count variant: the action is always Keypad, and the options are 132 when count is
     * positive, otherwise 4; a negative count is treated as none.
     */
    public void setActionAndOptionForCallLog(int count) {
        int optionMenuType;
        int actionButtonType = ACTION_TYPE_DEFAULT;

        if (count > 0) {
            optionMenuType = OPTION_TYPE_LOG_DEFAULT_EXIST;
        } else {
            optionMenuType = OPTION_TYPE_DEFAULT;
        }

        optionMenuAndActionButtonReset(optionMenuType, actionButtonType);
    }

    public void setDefaultActionAndOptionForLog(boolean isExistLog) {
        int optionMenuType;
        int actionButtonType;
        if (isExistLog) {
            optionMenuType = OPTION_TYPE_LOG_DEFAULT_EXIST;
            actionButtonType = ACTION_TYPE_DEFAULT;
        } else {
            optionMenuType = OPTION_TYPE_LOG_DEFAULT_NOT_EXIST;
            actionButtonType = ACTION_TYPE_DEFAULT;
        }
        optionMenuAndActionButtonReset(optionMenuType, actionButtonType);
    }

    public void setDefaultActionAndOptionMenuForQfriends(boolean isExistLog) {
        int optionMenuType = OPTION_TYPE_QFRIENDS_DEFAULT_EXIST;
        int actionButtonType;

        if (isExistLog) {
            actionButtonType = ACTION_TYPE_DEFAULT;
        } else {
            actionButtonType = ACTION_TYPE_DEFAULT;
        }

        optionMenuAndActionButtonReset(optionMenuType, actionButtonType);
    }

    public void setDefaultActionAndOptionMenuForFollowingShop(boolean isExistLog) {
        int optionMenuType = OPTION_TYPE_FOLLOWING_SHOP_DEFAULT_EXIST;
        int actionButtonType = ACTION_TYPE_DEFAULT;

        optionMenuAndActionButtonReset(optionMenuType, actionButtonType);
    }

    /**
     * Sends the defaults 4 and 8 straight to the listener, bypassing
     * optionMenuAndActionButtonReset. The call-service adjustment is therefore not applied, and
     * currentOptionType/currentActionType keep their old values.
     */
    public void clearDefaultActionAndOptionMenu() {
        int optionMenuType = OPTION_TYPE_DEFAULT;
        int actionButtonType = ACTION_TYPE_DEFAULT;

        if (_actionAndOptionMenuEventListener != null) {
            _actionAndOptionMenuEventListener.onOptionMenuAndActionButtonReset(optionMenuType, actionButtonType);
        }
    }

    public void clearActionMenuEventLister() {
        _actionMenuEventListener = null;
    }

    /**
     * Common exit for the set methods: a zero mask means nothing was chosen and becomes the
     * default. While the call service is bound, GROUPTALK is forced on and QPHONE off, so for
     * example 12 becomes 24. The masks are recorded only when a listener exists.
     */
    private void optionMenuAndActionButtonReset(int optionMenu, int actionMenu) {
        if (optionMenu == 0) optionMenu = OPTION_TYPE_DEFAULT;
        if (actionMenu == 0) actionMenu = ACTION_TYPE_DEFAULT;

        if (CallManager.getInstance().isBindCallService()) {
            actionMenu |= ActionButtonsType.QGROUPTALK.intValue();
            actionMenu &= ~ActionButtonsType.QPHONE.intValue();
        }

        if (_actionAndOptionMenuEventListener != null) {
            currentActionType = actionMenu;
            currentOptionType = optionMenu;
            _actionAndOptionMenuEventListener.onOptionMenuAndActionButtonReset(optionMenu, actionMenu);
        }
    }

    /**
     * Adjusts the last masks for the current navigation position, sends them again, then asks the
     * action-menu listener to reset its buttons; with no main listener, only that last step
     * happens.
     */
    public void refreshActionBtn() {
        if (_actionAndOptionMenuEventListener != null) {
            if (MainActivity.sCurrentNavigationPosition == MainActivity.VeldaRenMainNavigationType.BUDDYLINK.ordinal()) {
                // Without the call service, exactly one checked member restores QPHONE and no
                // checked members clears GROUPTALK. These edits change the recorded mask directly
                // rather than going through optionMenuAndActionButtonReset.
                if (!CallManager.getInstance().isBindCallService() && CheckedMemberManager.getInstance().getMemberList().size() == 1) {
                    currentActionType |= ActionButtonsType.QPHONE.intValue();
                }
                if (!CallManager.getInstance().isBindCallService() && CheckedMemberManager.getInstance().getMemberList().size() == 0) {
                    currentActionType &= ~ActionButtonsType.QGROUPTALK.intValue();
                }
            }

            if (MainActivity.sCurrentNavigationPosition == MainActivity.VeldaRenMainNavigationType.LOG.ordinal()) {
                boolean isExistLog = false;
                CallHistoryInfo info = null;

                // On the log position, the first checked entry picks the masks; with none checked,
                // the defaults depend only on whether the list is non-empty. Either path calls the
                // listener itself and updates the recorded masks, so the listener receives the
                // same masks a second time just below.
                ArrayList<CallHistoryInfo> logList = Veldaren.getInstance().getLog().getVeldarenCallLog().getCallHistoryList();

                if (logList.size() > 0) {
                    for (int i = 0; i < logList.size(); i++) {
                        if (logList.get(i).isChecked()) {
                            info = logList.get(i);
                            break;
                        }
                    }
                    isExistLog = true;
                }

                if (info == null) {
                    setDefaultActionAndOptionForLog(isExistLog);
                } else {
                    setActionAndOptionForCallLog(info);
                }
            }
            _actionAndOptionMenuEventListener.onOptionMenuAndActionButtonReset(currentOptionType, currentActionType);
        }

        if (_actionMenuEventListener != null) {
            _actionMenuEventListener.onActionButtonReset();
        }
    }

    /**
     * True when any contact of the person has a non-null, non-empty number and a type name of
     * exactly "Mobile" or "Iqphone" (case-sensitive). One such contact is enough, and an empty
     * contact list gives false.
     */
    public boolean isExistMobileAndIQPhoneNumber(FriendInfo info) {
        boolean isExist = false;
        ArrayList<ContactsInfo> listContact = info.getContactList();

        for (int i = 0; i < listContact.size(); i++) {
            if (listContact.get(i).getNumber() != null &&
                    !listContact.get(i).getNumber().equals("") &&
                    listContact.get(i).getType_nm() != null &&
                    (listContact.get(i).getType_nm().equals("Mobile")
                            || listContact.get(i).getType_nm().equals("Iqphone"))) {
                isExist = true;
            }
        }

        return isExist;
    }

}
