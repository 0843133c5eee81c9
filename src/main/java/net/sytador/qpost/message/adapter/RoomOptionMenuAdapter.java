/*
 * Builds the grid of option buttons shown in a chat room's option menu and runs the action behind
 * each button. The constructor reads the room and the hosting ChattingActivity, then
 * initOptionMenu picks an ordered list of OPTION_MENU entries for the kind of room and pads it
 * with BLANK entries to a multiple of four. getView recycles row views through
 * ChatOptionMenuWrapper, and bindGridView sets each button's icon, label and click handler from
 * that list. Most handlers call the hide listener after acting. The alarm and Enter-key toggles
 * also change shared state: the room's alarm flag on the RoomInfo object, and the saved keyboard
 * setting in UserSetting.
 */
package net.sytador.qpost.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.common.VeldarenScheme;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserSetting;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.FriendGroupTable;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.StoreInfo;
import net.sytador.qpost.message.listener.ChatOptionMenuListener;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.ChatMemberListActivity;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.ui.WallpaperGridActivity;
import net.sytador.qpost.message.ui.square.StoreActivity;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;
import net.sytador.qpost.viewmodel.ChatModel;

/**
 * Adapter over mCurrentOptionMenuList. The list is computed once per initOptionMenu call, and
 * individual buttons only change later when a toggle rebinds its own label.
 */
public class RoomOptionMenuAdapter extends BaseAdapter {
    private static final String TAG = "RoomOptionMenuAdapter";

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The room whose options are shown. optionAlarmOnOff writes the new alarm flag straight into
     * this object, so anything holding the same RoomInfo sees the change.
     */
    private RoomInfo mChatGroupInfo;
    /**
     * Taken from the hosting ChattingActivity. It is used for the inquiry Qpay check, the
     * leave-message callback and sending the Q&A sticker message.
     */
    private ChatModel chatModel;
    /**
     * Called after most button actions to close the menu. The handlers for ALARM_ON_OFF,
     * LIVE_SQUARE, FORUM_SETTING, POST_EVENT, SQUARE_REPORT and LIVE_BAZAAR don't call it, so the
     * menu stays open after those.
     */
    private View.OnClickListener mHideOptionMenuListner;
    private ChatOptionMenuListener mChatOptionMenuListener;

    /**
     * Entries in display order. The list is rebuilt from a new ArrayList on each initOptionMenu
     * call, and getCount, getItem and bindGridView all index into it.
     */
    private List<OPTION_MENU> mCurrentOptionMenuList = new ArrayList<OPTION_MENU>();
    /**
     * Comes from the promotion room's qpay flag or from the four-argument constructor. Only the
     * store/promotion branch of initOptionMenu reads it.
     */
    private boolean qpayYN = false;
    /**
     * Refreshed from DeviceInfo at the start of every initOptionMenu call. Rooms with JP, CN or HK
     * get no QPAY entry.
     */
    private String nationCd = "";
    /**
     * Compared with the room's owner qid to decide whether CHANGE_NAME is offered.
     */
    private String myQid;

    /**
     * Declaration order has no effect on the grid; the order of the add calls in initOptionMenu
     * sets the display order.
     */
    private enum OPTION_MENU {
        ADD_FRIEND, INVITE, PROFILE, MEMBER_LIST, SHORTCUTS, SHOPPING_TALK, ALARM_ON_OFF, BLOCK, CHANGE_NAME, QNA, QPAY, SHOPQPAY, WALL_PAPER, LIVE_SQUARE, ENTER, REMOVE, FORUM_INFO, POST_EVENT, SELL_QSQUARE,
        FORUM_SETTING, FORUM_PANEL,
        BLANK, SQUARE_REPORT, LIVE_BAZAAR, WINDOW_BANNER, FAVORITE,
    }

    /**
     * The context must be a ChattingActivity that also implements ChatOptionMenuListener, or the
     * two casts throw ClassCastException. Every field that initOptionMenu reads is assigned before
     * the call at the end.
     */
    public RoomOptionMenuAdapter(Context context, RoomInfo chatGroupInfo, View.OnClickListener hideListener) {
        mContext = context;
        chatModel = ((ChattingActivity) mContext).getChatModel();
        mChatOptionMenuListener = (ChatOptionMenuListener) context;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mChatGroupInfo = chatGroupInfo;
        mHideOptionMenuListner = hideListener;
        // qpayYN stays false unless promotion info exists and carries a non-empty flag.
        // QUtil.safeEqualYn then decides whether that flag means yes.
        if (chatGroupInfo.getPromotionRoomInfo() != null && !TextUtils.isEmpty(mChatGroupInfo.getPromotionRoomInfo().getQpayUseYn())) {
            qpayYN = QUtil.safeEqualYn(mChatGroupInfo.getPromotionRoomInfo().getQpayUseYn());
        }
        // Must be read before initOptionMenu, because the CHANGE_NAME rule compares the owner qid
        // against it.
        myQid = DeviceInfo.getUserQid();
        initOptionMenu(mChatGroupInfo);
    }

    /** The same menu with the caller's Qpay flag (RoomOptionMenuLayout passes it). */
    public RoomOptionMenuAdapter(Context context, RoomInfo chatGroupInfo, boolean qpayYN, View.OnClickListener hideListener) {
        // The delegated constructor has already built a list from the promotion flag. Overwriting
        // qpayYN and calling initOptionMenu again replaces that list, since initOptionMenu starts
        // from a new list.
        this(context, chatGroupInfo, hideListener);
        this.qpayYN = qpayYN;
        initOptionMenu(mChatGroupInfo);
    }

    /**
     * Four mutually exclusive branches are checked in this order: promotion or store room, inquiry
     * room, multi talk, then all other rooms. Each branch adds entries and sometimes removes ones
     * it added earlier. List.remove(Object) drops only the first match and does nothing when the
     * entry is absent.
     */
    private void initOptionMenu(RoomInfo currentChatGroupInfo) {
        // A fresh list means a second call, such as from the four-argument constructor, never
        // keeps entries from the first.
        mCurrentOptionMenuList = new ArrayList<RoomOptionMenuAdapter.OPTION_MENU>();
        nationCd = DeviceInfo.getNationCode();

        //1. 스토어인 경우
        if (currentChatGroupInfo.isProMotion() || currentChatGroupInfo.isStoreRoom()) {

            mCurrentOptionMenuList.add(OPTION_MENU.ALARM_ON_OFF);
            mCurrentOptionMenuList.add(OPTION_MENU.BLOCK);
            mCurrentOptionMenuList.add(OPTION_MENU.WALL_PAPER);
            // LIVE_SQUARE needs a non-empty room number and SHORTCUTS needs a non-empty gallery
            // URL. Without promotion info, neither is added.
            if (mChatGroupInfo.getPromotionRoomInfo() != null) {
                if (!TextUtils.isEmpty(mChatGroupInfo.getPromotionRoomInfo().getRoomNumber()))
                    mCurrentOptionMenuList.add(OPTION_MENU.LIVE_SQUARE);

                if (!TextUtils.isEmpty(mChatGroupInfo.getPromotionRoomInfo().getGalleryUrl()))
                    mCurrentOptionMenuList.add(OPTION_MENU.SHORTCUTS);
            }

            // QPAY needs all of these: qpayYN set, the room not read-only, a nation other than JP,
            // CN or HK, and, when promotion info exists, a reply flag that safeEqualYn accepts.
            // For example, with qpayYN true, nation US and replyYn N, QPAY is added and then
            // removed again.
            if (qpayYN && !currentChatGroupInfo.isReadOnly()) {
                if (isJPCN(nationCd) == false && !QUtil.safeEqual(nationCd, "HK")) {
                    mCurrentOptionMenuList.add(OPTION_MENU.QPAY);

                    // 답장 불가(replyYn != Y)인 경우 QPAY OPTION MENU 제거
                    if (currentChatGroupInfo.getPromotionRoomInfo() != null && !QUtil.safeEqualYn(currentChatGroupInfo.getPromotionRoomInfo().getReplyYn())) {
                        mCurrentOptionMenuList.remove(OPTION_MENU.QPAY);
                    }
                }
            }
            // REMOVE is always last in the store branch, before padding.
            mCurrentOptionMenuList.add(OPTION_MENU.REMOVE);

            // 2. 상담방
        } else if (currentChatGroupInfo.isInquiry()) {
            // SHORTCUTS is added first so it heads the grid, and is taken out again for
            // buyer-to-buyer inquiries at the end of this branch.
            mCurrentOptionMenuList.add(OPTION_MENU.SHORTCUTS);
            mCurrentOptionMenuList.add(OPTION_MENU.ALARM_ON_OFF);
            mCurrentOptionMenuList.add(OPTION_MENU.WALL_PAPER);
            mCurrentOptionMenuList.add(OPTION_MENU.ENTER);

            if (isJPCN(nationCd) == false && !QUtil.safeEqual(nationCd, "HK")) {
                // Here the Qpay decision comes from isShopQpayAble, not from qpayYN.
                if (isShopQpayAble()) {
                    mCurrentOptionMenuList.add(OPTION_MENU.QPAY);
                }
            }
            mCurrentOptionMenuList.add(OPTION_MENU.REMOVE);

            // 바이어끼리 상담방은 바로가기 없음
            if (currentChatGroupInfo.isInquiryToBuyer()) {
                mCurrentOptionMenuList.remove(OPTION_MENU.SHORTCUTS);
            }

        } else if (currentChatGroupInfo.isMultiTalk()) {
            // Multi-talk rooms get no alarm, block, friend or invite entries.
            mCurrentOptionMenuList.add(OPTION_MENU.MEMBER_LIST);
            mCurrentOptionMenuList.add(OPTION_MENU.WALL_PAPER);
            mCurrentOptionMenuList.add(OPTION_MENU.ENTER);
            mCurrentOptionMenuList.add(OPTION_MENU.REMOVE);
        }
        // 그외
        else {
            // SMS talk rooms never get ADD_FRIEND or INVITE.
            if (!currentChatGroupInfo.isSmsTalk()) {
                mCurrentOptionMenuList.add(OPTION_MENU.ADD_FRIEND);
                mCurrentOptionMenuList.add(OPTION_MENU.INVITE);
            }

            // Group chat rooms show MEMBER_LIST and never ADD_FRIEND. For non-SMS group chats,
            // CHANGE_NAME is offered only when the owner is unknown or is this user.
            if (QUtil.safeEqualYn(mChatGroupInfo.getCreateGroupChat())) {
                mCurrentOptionMenuList.add(OPTION_MENU.MEMBER_LIST);
                if (!currentChatGroupInfo.isSmsTalk()) {
                    mCurrentOptionMenuList.add(OPTION_MENU.ALARM_ON_OFF);
                    // 방장이거나 오너Qid 정보가 없는 경우
                    if (currentChatGroupInfo.getOwnerQid() == null || QUtil.safeEqual(currentChatGroupInfo.getOwnerQid(), myQid)) {
                        mCurrentOptionMenuList.add(OPTION_MENU.CHANGE_NAME);
                    }
                }
                mCurrentOptionMenuList.remove(OPTION_MENU.ADD_FRIEND);
            } else {
                if (!currentChatGroupInfo.isSmsTalk()) {
                    mCurrentOptionMenuList.add(OPTION_MENU.PROFILE);
                    mCurrentOptionMenuList.add(OPTION_MENU.ALARM_ON_OFF);
                    mCurrentOptionMenuList.add(OPTION_MENU.BLOCK);
                } else {
                    mCurrentOptionMenuList.add(OPTION_MENU.MEMBER_LIST);
                }
                // Only a room with exactly two members is treated as one-to-one. The second array
                // element is the member looked up in Contacts, the same element the BLOCK case
                // reads.
                ChatMemberInfo[] chatMemberlist = currentChatGroupInfo.getChatMembers();
                // Any member count other than two, or a null array, drops ADD_FRIEND but keeps
                // INVITE.
                if (chatMemberlist != null && chatMemberlist.length == 2) {
                    String qid = currentChatGroupInfo.getChatMembers()[1].getQid();
                    FriendInfo info = Contacts.getInstance().findPersonByQidWithSA(qid);
                    // ADD_FRIEND is hidden when the member is already found in Contacts, or the
                    // room is read-only or blocked.
                    if (info != null || currentChatGroupInfo.isReadOnly() || currentChatGroupInfo.isBlock()) {
                        mCurrentOptionMenuList.remove(OPTION_MENU.ADD_FRIEND);
                    }

                    // 친구인 경우만 초대하기 가능 (Qoobo 채팅 제외)
                    if (info != null && info.isFriend()) {
                        if (mContext instanceof ChattingActivity) {
                            if (((ChattingActivity) mContext).isQooboChat)
                                mCurrentOptionMenuList.remove(OPTION_MENU.INVITE);
                        }
                    } else {
                        mCurrentOptionMenuList.remove(OPTION_MENU.INVITE);
                    }
                } else {
                    mCurrentOptionMenuList.remove(OPTION_MENU.ADD_FRIEND);
                }
            }
            // Every room in this last branch ends with WALL_PAPER, ENTER and REMOVE.
            mCurrentOptionMenuList.add(OPTION_MENU.WALL_PAPER);
            mCurrentOptionMenuList.add(OPTION_MENU.ENTER);
            mCurrentOptionMenuList.add(OPTION_MENU.REMOVE);
        }

        // Pads the list so each grid row of four is full. For example, 6 entries give 6 % 4 = 2,
        // so the loop runs for i = 4 and i = 3 and adds 2 BLANKs, making 8. A list of 8 gets no
        // padding.
        int modCount = mCurrentOptionMenuList.size() % 4;
        if (modCount != 0) {
            for (int i = 4; i > modCount; --i) {
                mCurrentOptionMenuList.add(OPTION_MENU.BLANK);
            }
        }
    }

    @Override
    public int getCount() {
        return mCurrentOptionMenuList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCurrentOptionMenuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Standard view-holder reuse. A new row is inflated and tagged with its wrapper only when
     * convertView is null; otherwise the cached wrapper is read back from the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ChatOptionMenuWrapper wrapper;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chat_option_grid_row, viewGroup, false);
            wrapper = new ChatOptionMenuWrapper(convertView);
            convertView.setTag(wrapper);
        } else {
            wrapper = (ChatOptionMenuWrapper) convertView.getTag();
        }
        bindGridView(wrapper, position);

        return convertView;
    }

    /**
     * Recycled rows carry the icon, label and listener of whatever they showed before, so each
     * case sets what it needs for its own entry.
     */
    private void bindGridView(ChatOptionMenuWrapper wrapper, int position) {
        final Button button = wrapper.getChatOptionButton();
        // Fills the wrapper's cached badge reference; nothing here reads the returned view.
        wrapper.getBadge();

        OPTION_MENU menu = mCurrentOptionMenuList.get(position);
        switch (menu) {

            case ADD_FRIEND:
                setButton(button, R.drawable.btn_chat_action_add_selector, MultilangUtil.getMultiLang(R.string.menu_add_friend));
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mChatOptionMenuListener.optionAddFriends(view);
                        mHideOptionMenuListner.onClick(view);
                    }
                });
                break;

            case INVITE:
                setButton(button, R.drawable.btn_chat_action_invite_selector, MultilangUtil.getMultiLang(R.string.button_invite));
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mChatOptionMenuListener.optionInvite();
                        mHideOptionMenuListner.onClick(view);

                    }
                });
                break;

            case PROFILE:
                setButton(button, R.drawable.btn_chat_action_profile_selector, MultilangUtil.getMultiLang(R.string.button_profile));
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mChatOptionMenuListener.optionProfile();
                        mHideOptionMenuListner.onClick(view);
                    }
                });
                break;

            case MEMBER_LIST:
                // Multi-talk rooms label the same icon with the Recipients string; other rooms use
                // menu_member_list.
                if (mChatGroupInfo.isMultiTalk()) {
                    setButton(button, R.drawable.btn_chat_action_memberlist_selector, MultilangUtil.getMultiLang(R.string.Recipients));
                } else {
                    setButton(button, R.drawable.btn_chat_action_memberlist_selector, MultilangUtil.getMultiLang(R.string.menu_member_list));
                }
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        optionMemberList();
                        mHideOptionMenuListner.onClick(view);
                    }
                });
                break;

            case SHORTCUTS:
                // This label and the SHOPPING_TALK and QNA labels are fixed English strings, not
                // MultilangUtil lookups.
                setButton(button, R.drawable.btn_chat_action_shortcuts_selector, "Seller Shop");
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        optionShortcuts();
                        mHideOptionMenuListner.onClick(view);
                    }
                });
                break;

            case SHOPPING_TALK:
                setButton(button, R.drawable.btn_chat_action_liveqtalk_selector, "Shopping Talk");
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        optionShoppingTalk();
                        mHideOptionMenuListner.onClick(view);
                    }
                });
                break;

            case QNA:
                setButton(button, R.drawable.btn_chat_action_one_on_one_inquiry, "1:1 Q&A");
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        optionQnA();
                        mHideOptionMenuListner.onClick(view);
                    }
                });
                break;

            case ALARM_ON_OFF:
                // The alarm counts as on only for an exact "Y"; null or any other value shows the
                // off state.
                boolean isAlarm = QUtil.safeEqual(mChatGroupInfo.getAlarm_on_off_yn(), "Y");
                setAlarmButton(isAlarm, button);
                // The background is applied after setAlarmButton, which only sets the text and top
                // drawable.
                button.setBackgroundResource(R.drawable.chat_option_layout_bg);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Unlike most cases, the menu is not hidden, so the user sees the toggled
                        // label in place.
                        optionAlarmOnOff(button);
                    }
                });
                break;

            case BLOCK:
                // Blocked state comes from the room flag first. If the room is not flagged and has
                // exactly two members, the stored FriendTable record of the second member decides
                // instead.
                boolean isBlock = mChatGroupInfo.isBlock();
                if (!isBlock) {
                    ChatMemberInfo[] chat_members = mChatGroupInfo.getChatMembers();
                    if (chat_members != null && chat_members.length == 2) {
                        FriendInfo friend = FriendTable.getPersonInfoByQid(chat_members[1].getQid());
                        if (friend != null)
                            isBlock = friend.isBlock();
                    }
                }
                setBlockButton(isBlock, button);
                button.setBackgroundResource(R.drawable.chat_option_layout_bg);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mChatOptionMenuListener.optionBlock(view);
                        mHideOptionMenuListner.onClick(view);
                    }
                });
                break;

            case REMOVE:
                setButton(button, R.drawable.btn_chat_action_remove_selector, MultilangUtil.getMultiLang(R.string.leave));
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        optionRemove();
                        mHideOptionMenuListner.onClick(view);
                    }
                });
                break;

            case CHANGE_NAME:
                setButton(button, R.drawable.btn_chat_action_change_name_selector, MultilangUtil.getMultiLang(R.string.change_name));
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mChatOptionMenuListener.optionChangeName();
                        mHideOptionMenuListner.onClick(view);
                    }
                });
                break;

            case QPAY:
                setButton(button, R.drawable.btn_chat_action_shop_pay_selector, MultilangUtil.getMultiLang(R.string.chat_option_shop_qpay));

                // status picks the label. It is true for seller-side inquiries, and for store or
                // promotion rooms that are neither read-only nor buyer inquiries. Both labels use
                // the same text color.
                boolean status = false;
                if (mChatGroupInfo.isInquiry()) {
                    if (mChatGroupInfo.isInquiryToSeller()) {
                        status = true;
                    }
                } else if (mChatGroupInfo.isProMotion() || mChatGroupInfo.isStoreRoom()) {
                    if (!mChatGroupInfo.isReadOnly() && !mChatGroupInfo.isInquiryToBuyer()) {
                        status = true;
                    }
                }

                if (status) {
                    button.setTextColor(Color.parseColor("#6d6d6d"));
                    button.setText(MultilangUtil.getMultiLang(R.string.chat_option_shop_qpay));
                } else {
                    button.setTextColor(Color.parseColor("#6d6d6d"));
                    button.setText(MultilangUtil.getMultiLang(R.string.chat_message_option_shop_qpay));
                }

                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // optionQpay is only reached when the host is a ChattingActivity. The menu
                        // is hidden either way.
                        if (mContext instanceof ChattingActivity) {
                            ((ChattingActivity) mContext).optionQpay(null);
                        }
                        mHideOptionMenuListner.onClick(view);
                    }
                });
                break;

            case WALL_PAPER:
                setButton(button, R.drawable.btn_chat_action_wallpaper_selector, MultilangUtil.getMultiLang(R.string.wall_paper));
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        optionWallpaper();
                        mHideOptionMenuListner.onClick(view);
                    }
                });
                break;

            case LIVE_SQUARE:
                setButton(button, R.drawable.option_livesquare_selector, MultilangUtil.getMultiLang(R.string.studio_live_forum));
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mChatOptionMenuListener.optionLiveSquare();
                    }
                });
                break;

            case ENTER:
                // The starting state comes from the saved UserSetting model, re-read on every
                // bind.
                setEnterButton(new UserSetting().getSharedModel().isKeyboardEnterOn(), button);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        optionEnter(button);
                        mHideOptionMenuListner.onClick(view);
                    }
                });
                break;

            case FORUM_SETTING:
                setButton(button, R.drawable.icon_chat_liveforum_setting_selector, MultilangUtil.getMultiLang(R.string.menu_settings));
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        optionForumSetting();
                    }
                });
                break;

            // FORUM_INFO and FORUM_PANEL leave the button exactly as it was bound before.
            case FORUM_INFO:
            case FORUM_PANEL:
                break;

            case POST_EVENT:
                setButton(button, R.drawable.icon_chat_liveforum_post_event_selector, MultilangUtil.getMultiLang(R.string.post_event));
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        optionPostEventSetting();
                    }
                });
                break;

            case BLANK:
                // Uses the disabled background drawable as the top icon with an empty label, and
                // sets no click listener.
                setButton(button, R.drawable.optlayer_bg_disable, "");
                break;

            case SQUARE_REPORT:
                setButton(button, R.drawable.option_icon_report_selector, MultilangUtil.getMultiLang(R.string.square_report));
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        optionSquareReport();
                    }
                });
                break;

            case LIVE_BAZAAR:
                setButton(button, R.drawable.icon_chat_grid_option_bazzar_setting_selector, MultilangUtil.getMultiLang(R.string.live_bazaar));
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mChatOptionMenuListener.showLiveBazaar();
                    }
                });
                break;

        }
    }

    /**
     * Forwards to the listener only when one is set.
     */
    private void optionFavorite() {
        if (mChatOptionMenuListener != null)
            mChatOptionMenuListener.optionFavorite();
    }

    private void optionSquareReport() {
        if (mChatOptionMenuListener != null)
            mChatOptionMenuListener.optionSquareReport();
    }

    /**
     * True only for JP or CN. The callers test HK separately.
     */
    private boolean isJPCN(String nationCd) {
        return QUtil.safeEqual(nationCd, "JP") || QUtil.safeEqual(nationCd, "CN");
    }

    /**
     * The drawable goes in the top position. A drawableId of 0 keeps whatever top drawable the
     * button already had.
     */
    private void setButton(Button button, int drawableId, String title) {
        button.setText(title);
        if (drawableId != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        }
    }

    /**
     * All three parts must hold: a seller-side inquiry, inquiry room info on the chat model, and a
     * qpay_use_yn flag that safeEqualYn accepts.
     */
    private boolean isShopQpayAble() {
        return mChatGroupInfo.isInquiryToSeller()
                && chatModel.getInquiryRoomInfo() != null
                && QUtil.safeEqualYn(chatModel.getInquiryRoomInfo().getQpay_use_yn());
    }

    private void optionMemberList() {
        openMemberList(mContext, mChatGroupInfo);
    }

    /** The room's member list screen; the chat room's side menu opens it from its member section too. */
    public static void openMemberList(Context mContext, RoomInfo mChatGroupInfo) {
        // The title depends on whether the room's chat case value is the MULTI type, which mirrors
        // the MEMBER_LIST label chosen in bindGridView.
        String title = RoomInfo.Type.MULTI.is(mChatGroupInfo.getChatCaseValue()) ? MultilangUtil.getMultiLang(R.string.Recipients) : MultilangUtil
                .getMultiLang(R.string.menu_member_list);
        // The member array is copied into an ArrayList, which is the type passed as the
        // chatPartySimpleInfo extra.
        ArrayList<ChatMemberInfo> memberInfoList = new ArrayList<ChatMemberInfo>();
        ChatMemberInfo[] memberInfoArray = mChatGroupInfo.getChatMembers();
        for (ChatMemberInfo info : memberInfoArray) {
            memberInfoList.add(info);
        }

        // The member list screen starts with the ordinal of REQUEST_CODE_PROFILE_DIALOG as its
        // request code, so its result returns to the host under that code.
        new StartActivityManager(mContext)
                .activity(ChatMemberListActivity.class)
                .putExtra("title", title)
                .putExtra("chatPartySimpleInfo", memberInfoList)
                .putExtra("room_no", mChatGroupInfo.getRoom_no())
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.REQUEST_CODE_PROFILE_DIALOG.ordinal())
                .start();
    }

    /**
     * There are two paths. If the room's store info says this user is the owner, the live square
     * is deleted on the server after a confirmation. Otherwise the user leaves the chat after a
     * confirmation.
     */
    private void optionRemove() {
        BaseViewModel viewModel = null;
        // Both dialogs are shown through the host's view model, which exists only when the context
        // is a ViewModelActivity.
        if (mContext instanceof ViewModelActivity)
            viewModel = ((ViewModelActivity) mContext).viewModel;

        //스튜디오 라이브 포럼 나가기 시
        if (mChatGroupInfo.getStoreInfo() != null && QUtil.safeEqualYn(mChatGroupInfo.getStoreInfo().ownerYn)) {
            // Lambdas need an effectively final variable, so the possibly reassigned viewModel is
            // copied first.
            BaseViewModel finalViewModel = viewModel;
            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder.Type(CustomDialog.TYPE.CHECK)
                    .Message(MultilangUtil.getMultiLang(R.string.square_delete_notice))
                    .positiveBtnName(MultilangUtil.getMultiLang(R.string.join_yes))
                    .negativeBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_no))
                    .PositiveClick(v -> {
                        if (finalViewModel != null)
                            finalViewModel.showProgress();
                        // The listener's inBackground step does the local database cleanup.
                        // onPostExcute then stops the progress display and handles the UI outcome.
                        ChattingAPI.deleteSquare(mChatGroupInfo.getSquareRoomNo(), new APIListener<APIModel>() {
                            boolean isBuddyRoom = false;

                            @Override
                            protected APIModel inBackground(APIModel response) {
                                if (mChatGroupInfo.getStoreInfo() != null && mChatGroupInfo.getStoreInfo().isBuddyRoom())
                                    isBuddyRoom = true;

                                if (response != null && response.isSuccessYN() && mContext != null) {
                                    // On success, the stored chat for the square room number is
                                    // cleared, and ROOM_NO is blanked in every group_info row
                                    // whose room_number matches.
                                    ChattingTable.clearChatRoom(mChatGroupInfo.getSquareRoomNo());
                                    //그룹관리 로컬디비 방번호 초기화
                                    String roomNoSelection = "room_number = ?";
                                    String[] roomNoSelectionArgs = {mChatGroupInfo.getSquareRoomNo()};
                                    DBProvider.update("group_info", new FriendGroupTable.Builder().putString(FriendGroupTable.COLUMNS.ROOM_NO, "").build(), roomNoSelection, roomNoSelectionArgs);
                                }
                                return response;
                            }

                            @Override
                            protected void onPostExcute(APIModel response) {
                                if (finalViewModel != null)
                                    finalViewModel.hideProgress();

                                // On success: the menu is hidden using the dialog's clicked view,
                                // the address book is reloaded, and only after that reload do the
                                // toast, the RESULT_OK with room_no and finish() happen.
                                if (response != null && response.isSuccessYN() && mContext != null) {
                                    if (mHideOptionMenuListner != null)
                                        mHideOptionMenuListner.onClick(v);
                                    Contacts.getInstance().loadAddressBook(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.square_delete_result_toast));
                                            Intent intent = new Intent();
                                            intent.putExtra("room_no", mChatGroupInfo.getSquareRoomNo());
                                            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                                            ((Activity) mContext).finish();
                                        }
                                    });

                                } else if (response != null && response.getResultCd() != null && response.getResultCd() == -103) {
                                    // Only result code -103 produces a message. Any other failure
                                    // just ends the progress display.
                                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.square_setting_error));
                                }
                            }
                        });
                    })
                    .NegativeClick(view -> {
                        if (mHideOptionMenuListner != null)
                            mHideOptionMenuListner.onClick(view);
                    });
            viewModel.showCustomDialog(builder);
        } else {
            // For the non-owner path, the message text comes from getDialogMessageString.
            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder.Type(CustomDialog.TYPE.CHECK)
                    .Message(getDialogMessageString(mContext))
                    .PositiveClick(view -> {
                        // A group chat that still has members to send to gets a leave message
                        // through the message manager, with the chat model's send callback. Any
                        // other room is cleared locally and the activity finishes without a server
                        // message.
                        if (QUtil.safeEqualYn(mChatGroupInfo.getCreateGroupChat()) && !((ChattingActivity) mContext).isNotExistSendMember()) {
                            Veldaren.instance.getMessageManager().sendLeaveMessage(mChatGroupInfo, chatModel.getSendMessageCallBack());
                        } else {
                            ChattingTable.clearChatRoom(mChatGroupInfo.getRoom_no());
                            ((Activity) mContext).finish();
                        }
                    });
            viewModel.showCustomDialog(builder);
        }
    }

    /**
     * Returns the default delete message unless the context is a StoreActivity. In that case it
     * returns the live square text, or the crew text when the room is a crew room.
     */
    public String getDialogMessageString(Context context) {
        String message = MultilangUtil.getMultiLang(R.string.delete_message);
        if (context instanceof StoreActivity) {
            //스튜디오 라이브일 때
            String squareName = MultilangUtil.getMultiLang(R.string.delete_another_livesquare);
            if (mChatGroupInfo.isCrew()) {
                squareName = MultilangUtil.getMultiLang(R.string.crew_room_out_message);
            }
            message = squareName;
        }
        return message;
    }


    /**
     * Inquiry rooms open the minishop URL in a web page, with page type "2" and the
     * EMOTICON_LAYOUT_RESULT ordinal as the request code. Store and promotion rooms delegate to
     * the listener's seller shop. Any other room does nothing.
     */
    private void optionShortcuts() {
        if (mChatGroupInfo.isInquiry()) {
            String inquiryMinishopURL = mChatGroupInfo.getMinishopURL();
            WebPageContents.openPage(mContext, inquiryMinishopURL, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal(), "", "");
        } else if (mChatGroupInfo.isProMotion() || mChatGroupInfo.isStoreRoom()) {
            mChatOptionMenuListener.optionSellerShop();
        }
    }

    /**
     * Opens the web page only when the room has a non-empty live chat URL, after passing the URL
     * through WebPageContents.checkFlowParam.
     */
    private void optionShoppingTalk() {
        if (mChatGroupInfo != null && !TextUtils.isEmpty(mChatGroupInfo.getLivechatUrl())) {
            new StartActivityManager(mContext)
                    .activity(WebPageActivity.class)
                    .putExtra("url", WebPageContents.checkFlowParam(mChatGroupInfo.getLivechatUrl(), "", ""))
                    .start();
        }
    }

    /**
     * Flips the room's alarm flag, sends the new value to the server, stores it in ChattingTable
     * and relabels the button. None of these steps wait for the server reply. For example, a flag
     * of "Y" becomes "N", "N" is sent, and the button shows the off state.
     */
    private void optionAlarmOnOff(final Button button) {
        boolean isAlarmOn = false;
        //알람 설정 토글
        if (QUtil.safeEqual(mChatGroupInfo.getAlarm_on_off_yn(), "Y")) {
            mChatGroupInfo.setAlarm_on_off_yn("N");
            isAlarmOn = false;
        } else {
            mChatGroupInfo.setAlarm_on_off_yn("Y");
            isAlarmOn = true;
        }

        // 채팅 방 알람설정 API 요청
        String roomNum = mChatGroupInfo.getRoom_no();
        VeldarenAPI.requeareToserverSetChatRoomAlert(roomNum, isAlarmOn ? "Y" : "N", new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                if (response != null && response.isSuccessYN() && mContext != null) {
                }
                return response;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                if (response != null && response.isSuccessYN() && mContext != null) {
                }
            }
        });
        ChattingTable.updateAlarmOnOff(roomNum, isAlarmOn);

        setAlarmButton(isAlarmOn, button);
    }

    /**
     * When the alarm is on, this uses the alram_off selector with the chat_option_alarm_on label;
     * when it is off, it uses the opposite pair.
     */
    private void setAlarmButton(boolean isAlarmOn, Button button) {
        int imgRes;
        String imgTitle;
        if (isAlarmOn) {
            imgRes = R.drawable.btn_chat_action_alram_off_selector;
            imgTitle = MultilangUtil.getMultiLang(R.string.chat_option_alarm_on);
        } else {
            imgRes = R.drawable.btn_chat_action_alram_on_selector;
            imgTitle = MultilangUtil.getMultiLang(R.string.chat_option_alarm_off);
        }
        setButton(button, imgRes, imgTitle);
    }

    /**
     * A blocked room shows the unblock icon and label; an unblocked room shows block.
     */
    private void setBlockButton(boolean isBlock, Button button) {
        int imgRes;
        String imgTitle;
        if (isBlock) {
            imgRes = R.drawable.btn_chat_action_unblock_selector;
            imgTitle = MultilangUtil.getMultiLang(R.string.text_unblock);
        } else {
            imgRes = R.drawable.btn_chat_action_block_selector;
            imgTitle = MultilangUtil.getMultiLang(R.string.text_block);
        }
        setButton(button, imgRes, imgTitle);
    }

    // 스토어 1:1 Q&A
    private void optionQnA() {
        // Nothing happens when the room has no store info.
        StoreInfo storeInfo = mChatGroupInfo.getStoreInfo();
        if (storeInfo != null) {

            // The customer number is the third pipe-separated field of the square room number. For
            // example, "a|b|c" gives "c". A value with fewer than three fields, or no pipe, leaves
            // it as "".
            String squareRoomNo = mChatGroupInfo.getSquareRoomNo();
            String toCustNo = "";
            if (QUtil.safeContains(squareRoomNo, "|")) {
                String[] squareNoArray = squareRoomNo.split("\\|");
                if (squareNoArray != null && squareNoArray.length > 2) {
                    toCustNo = squareNoArray[2];
                }
            }

            // Combined as customer number, a comma, then the device nation code; for example,
            // "c,US".
            String inquiryNo = toCustNo + "," + DeviceInfo.getNationCode();
            // Owners confirm and then send an inquiry sticker message into this chat. Non-owners
            // are taken straight into an inquiry chat.
            if (QUtil.safeContains(storeInfo.ownerYn, "Y")) { //소유자일 때
                BaseViewModel viewModel = null;
                if (mContext instanceof ViewModelActivity) viewModel = ((ViewModelActivity) mContext).viewModel;

                BaseViewModel finalViewModel = viewModel;
                String finalToCustNo = toCustNo;
                CustomDialog.Builder builder = new CustomDialog.Builder();
                builder.Type(CustomDialog.TYPE.CHECK)
                        .Message(MultilangUtil.getMultiLang(R.string.change_inquiry))
                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.send_sticker))
                        .PositiveClick(view -> {
                            // The four %s slots are filled, in order, with the store room name,
                            // the profile image, inquiryNo and the customer number.
                            String format = VeldarenScheme.VeldarenSchema + VeldarenScheme.SCHEME_METHOD_CHAT + "?qid=&disp_name=&iqp_number=&mini_name=%s&img_path=%s&inquiry_no=%s&inquiry_type=G&to_cust_no=%s&minishop_url=";
                            String contents_url = String.format(format, storeInfo.roomName, storeInfo.profileImg, inquiryNo, finalToCustNo);

                            //미니샵이동 스티커 보내기
                            ContentsMsgInfo sendObj = new ContentsMsgInfo();
                            sendObj.setIsWriteSendDB(false); //서버에 저장 대상이 아님
                            sendObj.setContents(MultilangUtil.getMultiLang(R.string.request_inquiry));
                            sendObj.setContents_title(MultilangUtil.getMultiLang(R.string.one_on_on_inquiry));
                            sendObj.setContents_url(contents_url);
                            sendObj.setImg_url("http://cdn.example/veldaren_contents/mame_hi.png");
                            sendObj.setOpen_page_type(VeldarenScheme.VeldarenSchema);
                            // The sticker is serialized with Gson and sent through the chat model.
                            chatModel.sendContentsMessage(new Gson().toJson(sendObj));

                            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.sticker_shop_dialog_main_text_complete));

                            if (finalViewModel != null)
                                finalViewModel.hideCustomDialog();
                        });
                // The dialog only appears when the host provides a view model; otherwise the tap
                // does nothing.
                if (viewModel != null)
                    viewModel.showCustomDialog(builder);
            } else {
                // These keys describe a general-type inquiry chat that QMessageManager opens for
                // the store.
                HashMap<String, String> intentMap = new HashMap<>();
                intentMap.put("to_cust_no", toCustNo);
                intentMap.put("mini_name", storeInfo.roomName);
                intentMap.put("inquiry_type", "G");
                intentMap.put("inquiry_no", inquiryNo);

                QMessageManager.goQpostChatting(mContext, intentMap, false);
            }
        }
    }

    /**
     * Opens the wallpaper picker for this room number.
     */
    private void optionWallpaper() {
        new StartActivityManager(mContext)
                .activity(WallpaperGridActivity.class)
                .putExtra("room_no", mChatGroupInfo.getRoom_no())
                .start();
    }

    /**
     * Forwards only when a listener is set, and does not hide the menu.
     */
    private void optionPostEventSetting() {
        if (mChatOptionMenuListener != null)
            mChatOptionMenuListener.showPostEventSetting();
    }

    /**
     * Forwards with true only when a listener is set, and does not hide the menu.
     */
    private void optionForumSetting() {
        if (mChatOptionMenuListener != null)
            mChatOptionMenuListener.showSetting(true);
    }

    /**
     * Flips the saved Enter-key setting, shows a toast only when turning it on, then asks the
     * ChattingActivity to refresh its IME option and relabels the button. The cast requires the
     * host to be a ChattingActivity.
     */
    private void optionEnter(Button button) {
        UserSetting userSetting = new UserSetting();
        UserSetting enterOnOffModel = userSetting.getSharedModel();
        boolean isEnterOn = false;

        if (enterOnOffModel.isKeyboardEnterOn()) {
            enterOnOffModel.setIsKeyboardEnterOn(false);
        } else {
            enterOnOffModel.setIsKeyboardEnterOn(true);
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.enter_on_message));
            isEnterOn = true;
        }
        // The toggled model is written back with setSharedModel before setImeOption runs. Every
        // bind and every toggle reads a fresh UserSetting, so this stored value is what the button
        // shows.
        enterOnOffModel.setSharedModel();

        ((ChattingActivity) mContext).setImeOption();

        setEnterButton(isEnterOn, button);
    }

    /**
     * Picks the enter or enter_off selector and the matching label from the given state.
     */
    private void setEnterButton(boolean isEnterOn, Button button) {
        int imgRes;
        String title;
        if (isEnterOn) {
            imgRes = R.drawable.btn_chat_action_enter_selector;
            title = MultilangUtil.getMultiLang(R.string.enter_on);
        } else {
            imgRes = R.drawable.btn_chat_action_enter_off_selector;
            title = MultilangUtil.getMultiLang(R.string.enter_off);
        }
        setButton(button, imgRes, title);
    }

    /**
     * Row view holder stored as the row's tag. It finds the option button and badge views on first
     * request and caches them for later binds of the same recycled row.
     */
    public static class ChatOptionMenuWrapper {
        View base;
        Button optionButton = null;
        TextView badge = null;

        public ChatOptionMenuWrapper(View base) {
            this.base = base;
        }

        public Button getChatOptionButton() {
            if (optionButton == null) {
                optionButton = (Button) base.findViewById(R.id.chat_option_button);
            }
            return optionButton;
        }

        public TextView getBadge() {
            if (badge == null) {
                badge = (TextView) base.findViewById(R.id.badge);
            }
            return badge;
        }

    }


}
