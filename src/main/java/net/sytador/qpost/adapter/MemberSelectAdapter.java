/*
 * Drives a RecyclerView list of contact rows through FlexibleAdapter, where each MainContactsItem
 * supplies its own layout, view holder and binding. An item's layoutID picks the layout. The
 * holder looks up only the views of that layout. Binding fills a member row from its FriendInfo
 * and from check state kept in the CheckedMemberManager singleton, or fills a group name row with
 * a plain label. The adapter reads an event flag from the EventDetail shared model when it is
 * built and again on changeData, and forwards view clicks to one registered listener. A nested
 * BuddyGroupListAdapter binds group tiles for a horizontal list, and ContactsListener flags decide
 * padding, labels, badges and icons at bind time.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.common.HorizontalCatchCotroller;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.data.adapter.StickyItem;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.EventDetail;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.UriHelper;

public class MemberSelectAdapter extends FlexibleAdapter<MemberSelectAdapter.MainContactsItem> implements View.OnClickListener {

    private static final String TAG = "MainContactsAdapter";
    private static String INVITE_URL = "/shop.inc/mobile/live/invite/dashboard.aspx";

    /**
     * Target of onClick; while it is null, clicks that reach this adapter are dropped.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * Set from EventDetail in the constructor and again by changeData; nothing else in this class
     * writes it.
     */
    public boolean isEventMode = false;

    /**
     * Static and non-final, so the value 1 here and the 2 below are shared by every instance and
     * can be changed from outside.
     */
    public static int sBuddyLinkIndex = 1;
    public static int sContactsHeaderIndex = 2;

    /**
     * Starts null and nothing in this class assigns it, so getHeader returns null unless outside
     * code sets the public field.
     */
    public StickyItem header = null;

    /**
     * Written by the private setAllSelectBuddy and readable directly as a public field.
     */
    public GroupInfo allSelectBuddy;
    public GroupInfo expandBuddy;

    /**
     * Read once per adapter instance at construction; a qid stored later in DeviceInfo does not
     * reach an existing adapter.
     */
    public String myQid = DeviceInfo.getUserQid();

    /**
     * Static map keyed by group seq, shared across all adapters; BuddyGroupListAdapter shows a
     * badge for any group whose seq is a key, whatever the value.
     */
    public static ArrayMap<Integer, GroupInfo> badgeGroup = new ArrayMap<>();

    /**
     * Items and listener object go to FlexibleAdapter first, then the event flag is read, so
     * isEventMode is current before any row binds.
     */
    public MemberSelectAdapter(ArrayList<MainContactsItem> myItems, Object listeners) {
        super(myItems, listeners);
        initEventCheck();
    }

    /**
     * Re-reads the event flag the same way initEventCheck does, but sends no notify; callers must
     * refresh the rows themselves if the flag changes how they look.
     */
    public void changeData() {
        isEventMode = new EventDetail().getSharedModel().isHasEvent();
    }

    /**
     * Adds the list at insertIndex and then notifies; isUpdate picks the notification, e.g. index
     * 3 with 4 items gives notifyItemRangeInserted(3, 4) when true and notifyItemRangeChanged(3,
     * 4) when false. A null list changes nothing.
     */
    public void addItem(int insertIndex, ArrayList<MemberSelectAdapter.MainContactsItem> data, boolean isUpdate) {
        if (data != null) {
            addItems(insertIndex, data);
            if (isUpdate) {
                notifyItemRangeInserted(insertIndex, data.size());
            } else {
                notifyItemRangeChanged(insertIndex, data.size());
            }
        }
    }

    /**
     * Mirror of addItem: removes removeCount items starting at removeIndex, then notifies a
     * removed range or a changed range depending on isUpdate.
     */
    private void removeItem(int removeIndex, int removeCount, boolean isUpdate) {
        removeRange(removeIndex, removeCount);
        if (isUpdate) {
            notifyItemRangeRemoved(removeIndex, removeCount);
        } else {
            notifyItemRangeChanged(removeIndex, removeCount);
        }
    }

    public void setExpandBuddy(GroupInfo buddy) {
        expandBuddy = buddy;
    }

    private GroupInfo getExpandBuddy() {
        return expandBuddy;
    }

    private void setAllSelectBuddy(GroupInfo buddy) {
        allSelectBuddy = buddy;
    }

    public void init() {

    }

    public StickyItem getHeader() {
        return header;
    }

    /**
     * A new EventDetail is built on each call, so the flag reflects the shared model at the moment
     * of the call.
     */
    private void initEventCheck() {
        isEventMode = new EventDetail().getSharedModel().isHasEvent();
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * The adapter is itself a View.OnClickListener, so it can be set on row views and pass each
     * click on to the delegate.
     */
    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }

    /**
     * One row of the list. Its id gives equality and hash, its layoutID picks the layout, and for
     * member rows it carries the FriendInfo shown. It is a sticky-section item whose header is a
     * StickyItem.
     */
    public static class MainContactsItem extends AbstractFlexibleItem<MainContactsItem.ContactsHolder> implements ISectionable<MainContactsItem.ContactsHolder, StickyItem>, Serializable {
        /**
         * Only key for equals and hashCode; rows without an id fall back to identity.
         */
        String id;
        String name;
        StickyItem stickyItem;
        FriendInfo data;
        ContactsListener contactsListener;
        BuddyGroupListAdapter dataAdapter;
        int count;
        boolean isGoneProfileBtn = false;
        /**
         * Cache for getMyQrcode; the empty string means not yet built.
         */
        String myQrcodeUrl = "";
        /**
         * Left at 0 by the FriendInfo-only constructor, which getLayoutRes maps to the member row
         * layout.
         */
        int layoutID;
        Animation fadeOut;
        Animation fadeIn;

        public MainContactsItem(FriendInfo data) {
            this.data = data;
        }

        public MainContactsItem(int layoutID) {
            this.layoutID = layoutID;
        }

        public MainContactsItem(int layoutID, FriendInfo data) {
            this.data = data;
            this.layoutID = layoutID;
        }

        public FriendInfo getData() {
            return data;
        }

        public void setIsGoneProfileBtn(boolean isGoneProfileBtn) {
            this.isGoneProfileBtn = isGoneProfileBtn;
        }

        /**
         * Both ids must be non-null: an item whose id is null is not equal to any item, itself
         * included.
         */
        @Override//id값이 같으면 true를 return함.
        public boolean equals(Object object) {
            if (object instanceof MainContactsItem && getId() != null) {
                MainContactsItem inItem = (MainContactsItem) object;
                if (inItem.getId() != null)
                    return inItem.getId().equals(getId());
                else
                    return false;
            }
            return false;
        }

        /**
         * Matches equals: items with the same non-null id hash the same, and a null id uses the
         * identity hash from Object.
         */
        @Override
        public int hashCode() {
            if (id != null)
                return id.hashCode();
            else
                return super.hashCode();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCount(int cnt) {
            this.count = cnt;
        }

        public void setContactsListener(ContactsListener listener) {
            contactsListener = listener;
        }

        @Override
        public StickyItem getHeader() {
            if (stickyItem != null)
                return stickyItem;
            return null;
        }

        @Override
        public void setHeader(StickyItem header) {
            stickyItem = header;
        }

        /**
         * A positive layoutID wins, otherwise the member row is used; e.g. new
         * MainContactsItem(friend) has layoutID 0 and gets buddy_link_member_list_row.
         */
        @Override
        public int getLayoutRes() {
            if (layoutID > 0)
                return layoutID;
            else {
                return R.layout.buddy_link_member_list_row;
            }
        }

        /**
         * The holder is an inner class of this item, so its constructor reads this item's
         * getLayoutRes and looks up the views of the matching layout.
         */
        @Override
        public ContactsHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new ContactsHolder(view, adapter);
        }

        /**
         * Only the member row and the group name row are bound here; holders of other layouts get
         * nothing. Any exception is printed and swallowed, which can leave a row half filled
         * instead of stopping the list.
         */
        @Override
        public void bindViewHolder(final FlexibleAdapter<IFlexible> adapter, final ContactsHolder holder, int position, List<Object> payloads) {
            try {
                switch (getLayoutRes()) {
                    case R.layout.buddy_link_member_list_row: {

                        holder.nameTextView.setText(getData().getName());
                        holder.stateTextView.setText(!TextUtils.isEmpty(getData().getState()) ? getData().getState() : "");

                        holder.profileImageView.setTag(CheckedMemberManager.getInstance().subKey(getData().getAddrSeqNo()).member(getData()).tempCheckedMember());
                        // The default image is set before the download so a recycled view does not
                        // show the previous row's picture while the new one loads.
                        holder.profileImageView.setImageResource(R.drawable.img_profile_118);
                        MediaManager.callToImageDownloaderFor118(getData().getProfile_img_url(), holder.profileImageView, getData().getGender());
                        // This FriendInfo replaces the tag set two lines above, so click handlers
                        // reading the profile image tag get the FriendInfo.
                        holder.profileImageView.setTag(getData());

                        holder.friendTouchText.setTag(getData());

                        // Must run before setCheckStateSetting: it may put a phone number into the
                        // state text, and setCheckStateSetting hides the state view only when that
                        // text is still empty.
                        setMobileIQPhoneImageView(getData(), holder, contactsListener);
                        // May be null when the member is not registered; setCheckStateSetting
                        // checks for null before using it.
                        CheckedMemberManager.CheckedMember checkedMember = CheckedMemberManager.getInstance().getMember(getData().getAddrSeqNo());
                        setCheckStateSetting(holder, contactsListener, checkedMember);
                        break;
                    }
                    // Only the name is shown; count is stored on the item but memberCntTextView is
                    // not filled here.
                    case R.layout.group_name_row:
                        holder.groupNameTextView.setText(name);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * One holder type serves every layout; only the fields found for the current layout are
         * set, and all others stay null.
         */
        class ContactsHolder extends FlexibleViewHolder {
            //BuddyLinkMemberListRow
            CircleImageView profileImageView;
            CircleImageView checkImageView;
            TextView nameTextView;
            ImageView favoriteIcon;
            ImageView buddyOnlyIcon;
            TextView stateTextView;
            ConstraintLayout background_layout;
            ImageView friendTouchText;

            //GroupNameRow
            TextView groupNameTextView;
            TextView memberCntTextView;

            //BuddyLinkOptionMenuRow
            ConstraintLayout buddyLinkDetail;
            View btnBetweenMargin;
            View buddyLinkTalkBtnBackGround;
            TextView buddyLinkTalkBtn;
            TextView leaveBtn;
            View qfriendTabHighLite;
            View allTabHighLite;
            TextView qfriendBtn;
            TextView allBtn;
            TextView memberListText;
            TextView selectToggle;
            TextView messageBtn;
            TextView settingBtn;
            TextView createByTextView;
            View gubunLine;

            //MainMyInfoRow
            View myprofileLayout;
            ImageButton qrCodeBtn;

            //MainEventSectionRow
            TextView eventCircle;
            TextView eventDetailComment;
            TextView detailView;
            TextView foldText;

            //MainContactsFooter
            View endLine;

            //BuddyLinkHorizontalRow
            ImageView explainBtn;
            ConstraintLayout emptyLayout;
            RecyclerView buddyLinkHorizontalLayout;
            ImageView addMenuBtn;

            ContactsHolder(View view, FlexibleAdapter flexibleAdapter) {
                super(view, flexibleAdapter);

                try {
                    // Ids are looked up per layout; an unknown layout leaves every field null, and
                    // a failed lookup is printed and swallowed.
                    switch (getLayoutRes()) {
                        case R.layout.buddy_link_horizontal_row:
                            nameTextView = view.findViewById(R.id.text_name);
                            explainBtn = view.findViewById(R.id.buddy_link_explain_btn);
                            addMenuBtn = view.findViewById(R.id.btn_add_menu);
                            buddyLinkHorizontalLayout = view.findViewById(R.id.buddy_link_horizontal_layout);
                            emptyLayout = view.findViewById(R.id.empty_layout);
                            gubunLine = view.findViewById(R.id.title_line);
                            break;

                        case R.layout.buddy_link_member_list_row:
                            background_layout = view.findViewById(R.id.row_layout);
                            profileImageView = view.findViewById(R.id.profile_image);
                            checkImageView = view.findViewById(R.id.check_image);
                            nameTextView = view.findViewById(R.id.text_name);
                            favoriteIcon = view.findViewById(R.id.favorite_icon);
                            stateTextView = view.findViewById(R.id.text_state);
                            buddyOnlyIcon = view.findViewById(R.id.buddy_only_icon);
                            friendTouchText = view.findViewById(R.id.btn_friend_touch);
                            break;

                        case R.layout.group_name_row:
                            groupNameTextView = view.findViewById(R.id.name);
                            memberCntTextView = view.findViewById(R.id.count);
                            break;

                        case R.layout.buddy_link_option_menu_row:
                            groupNameTextView = view.findViewById(R.id.text_name);
                            buddyLinkDetail = view.findViewById(R.id.buddy_link_detail);
                            memberCntTextView = view.findViewById(R.id.text_member_count);
                            gubunLine = view.findViewById(R.id.gubun_line);
                            createByTextView = view.findViewById(R.id.text_by_creator);
                            settingBtn = view.findViewById(R.id.btn_buddy_link_setting);
                            messageBtn = view.findViewById(R.id.btn_buddy_link_chat);
                            selectToggle = view.findViewById(R.id.select_toggle_btn);
                            memberListText = view.findViewById(R.id.member_list_text);
                            allBtn = view.findViewById(R.id.btn_all);
                            qfriendBtn = view.findViewById(R.id.btn_qfriend);
                            allTabHighLite = view.findViewById(R.id.all_tab_highlite);
                            qfriendTabHighLite = view.findViewById(R.id.qfriend_tab_highlite);
                            leaveBtn = view.findViewById(R.id.leave_btn);
                            buddyLinkTalkBtn = view.findViewById(R.id.btn_buddy_link_talk);
                            buddyLinkTalkBtnBackGround = view.findViewById(R.id.btn_buddy_talk_background);
                            btnBetweenMargin = view.findViewById(R.id.btn_between_margin);
                            break;

                        case R.layout.main_contacts_footer:
                            endLine = view.findViewById(R.id.end_line);
                            break;

                        case R.layout.main_my_info_row:
                            profileImageView = view.findViewById(R.id.profile_image);
                            nameTextView = view.findViewById(R.id.text_name);
                            stateTextView = view.findViewById(R.id.text_state);
                            myprofileLayout = view.findViewById(R.id.main_myprofile_layout);
                            qrCodeBtn = view.findViewById(R.id.btn_go_qr_code);
                            break;

                        // The event row builds its explanation text once, when the holder is
                        // created, not on each bind.
                        case R.layout.main_event_section_row:
                            eventCircle = view.findViewById(R.id.event_circle);
                            eventDetailComment = view.findViewById(R.id.event_detail_commment);
                            foldText = view.findViewById(R.id.text_fold);
                            detailView = view.findViewById(R.id.text_state);

                            // Nation code "IN" selects a separate string for each of the template,
                            // the point amount and the coin amount.
                            String basicEventComment = QUtil.safeEqual(DeviceInfo.getNationCode(), "IN") ?
                                    MultilangUtil.getMultiLang(R.string.invite_event_basic_default_in) : MultilangUtil.getMultiLang(R.string.invite_event_basic_default);
                            String qPoint = QUtil.safeEqual(DeviceInfo.getNationCode(), "IN") ?
                                    MultilangUtil.getMultiLang(R.string.invite_event_50qpoint_in) : MultilangUtil.getMultiLang(R.string.invite_event_50qpoint);
                            String qCoin = QUtil.safeEqual(DeviceInfo.getNationCode(), "IN") ?
                                    MultilangUtil.getMultiLang(R.string.invite_event_10qcoin_in) : MultilangUtil.getMultiLang(R.string.invite_event_10qcoin);

                            // The two placeholders are wrapped in colored font tags before
                            // formatting, e.g. "Get %1$s" becomes "Get <font
                            // color="#00cdd4">%1$s</font>", so the filled-in amounts show in that
                            // color.
                            basicEventComment = basicEventComment.replace("%1$s", TextUtils.concat("<font color=", "\"#00cdd4\">", "%1$s", "</font>").toString());
                            basicEventComment = basicEventComment.replace("%2$s", TextUtils.concat("<font color=", "\"#00cdd4\">", "%2$s", "</font>").toString());
                            // Html.fromHtml does not keep plain newlines, so they are turned into
                            // break tags first.
                            basicEventComment = basicEventComment.replace("\n", "<br></br>");

                            // %1$s takes the point text and %2$s the coin text; a stray % sequence
                            // in a translated template would make format throw, and the catch
                            // below handles it.
                            String eventDetatilCommentStr = String.format(basicEventComment, qPoint, qCoin);

                            eventDetailComment.setText(Html.fromHtml(eventDetatilCommentStr));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Builds the personal QR image URL once per item and caches it in myQrcodeUrl; later calls
         * return the cached string without reading my info or the version again.
         */
        private String getMyQrcode() {
            if (TextUtils.isEmpty(myQrcodeUrl)) {
                // The base address passes through QUtil with the site host for the current nation
                // code before the query parameters are added.
                UriHelper UrlHelper = new UriHelper(QUtil.changeUrlForDeveloper("http://qr-image.example/bar.livebar.qr", QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode())));

                String mNication = DeviceInfo.getNationCode();
                String qpost_version = SharedPreferenceManager.getInstance().getAppVersion();

                VeldarenMyInfo mMyInfo = Veldaren.instance.getMyInfo();
                String qphone_number = mMyInfo.getQphoneNo();

                // The app version stored in SharedPreferenceManager is preferred; only when it is
                // empty is the package version name read, and if the package lookup fails the
                // parameter is sent as an empty string.
                if (TextUtils.isEmpty(qpost_version)) {

                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = Veldaren.instance.getPackageManager().getPackageInfo(Veldaren.instance.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        qpost_version = "";
                    }
                    if (packageInfo != null) {
                        qpost_version = packageInfo.versionName;

                    }
                }

                // The code parameter joins the nation's site host, "/live10pr/" and the user's
                // phone number.
                UrlHelper.addParameter("code", QUtil.getSiteHost(mNication) + "/live10pr/" + qphone_number);

                UrlHelper.addParameter("primage", MediaManager.imageUrlCheck(mMyInfo.getProfileimagePath()));
                UrlHelper.addParameter("prname", mMyInfo.getCustNm());
                UrlHelper.addParameter("v", qpost_version);

                // The finished URI string is cached, so changes to my info after the first call do
                // not show up in the URL.
                myQrcodeUrl = UrlHelper.getUri().toString();
            }

            return myQrcodeUrl;
        }

        /**
         * Static holder for a group tile; it looks up the tile's image, badge, live icon and name
         * views once at creation.
         */
        public static class BuddyGroupListHolder extends RecyclerHolder {
            ConstraintLayout groupProfileLayout;
            ImageView groupProfileImageView;
            ImageView groupLeftImageView;
            ImageView groupRightImageView;
            View groupHalfLine;

            ImageView badgeIcon;
            ImageView selectImage;
            ImageView liveIcon;
            TextView name;
            TextView owner;
            View view;

            public BuddyGroupListHolder(View view, int viewType) {
                super(view, viewType);
                this.view = view;

                groupProfileImageView = view.findViewById(R.id.buddy_image);
                groupProfileLayout = view.findViewById(R.id.group_profile_layout);
                groupLeftImageView = view.findViewById(R.id.buddy_left_image);
                groupRightImageView = view.findViewById(R.id.buddy_right_image);
                groupHalfLine = view.findViewById(R.id.half_line);

                selectImage = view.findViewById(R.id.select_image);
                badgeIcon = view.findViewById(R.id.badge_icon);
                liveIcon = view.findViewById(R.id.icon_live);

                name = view.findViewById(R.id.name);
            }
        }

        /**
         * Inner class of the item, so each instance needs an enclosing MainContactsItem; it binds
         * GroupInfo entries as tiles using flags from its ContactsListener.
         */
        public class BuddyGroupListAdapter extends RecyclerAdapter<BuddyGroupListHolder, GroupInfo> {

            private HorizontalCatchCotroller horizontalCatchCotroller;
            ContactsListener contactsListener;
            Contacts contacts = Contacts.getInstance();

            public BuddyGroupListAdapter(Context context, int type, ArrayList<GroupInfo> data, ContactsListener listener) {
                super(context, type, data);
                this.contactsListener = listener;
            }

            /**
             * getView from RecyclerAdapter makes the view for the given type, and the holder keeps
             * the type.
             */
            @Override
            public BuddyGroupListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View view = getView(parent, viewType);
                return new BuddyGroupListHolder(view, viewType);
            }

            /**
             * Every bind first resets the values it may change (color, typeface, drawables,
             * visibility), because holders are reused for other groups.
             */
            @Override
            public void onBindHolder(final BuddyGroupListHolder holder, int position) {

                int paddingTop = 0;
                int padding = 0;
                final GroupInfo buddy = getItem(position);
                // An empty listener still marks the tile clickable, so taps are taken by the tile
                // and do nothing else.
                holder.view.setOnClickListener(view -> {
                });

                // 15dp of top padding is added only while the group menu is shown.
                if (contactsListener.isGroupMenuShow()) {
                    paddingTop = dpToPixel(holder.view, 15);
                }

                // First tile gets 25dp on the left, last tile 25dp on the right, others 5dp on
                // each side; e.g. with 4 groups position 3 gets 5dp left and 25dp right. The last
                // position is measured against the Contacts buddy group list, not against this
                // adapter's own data.
                if (position == 0) {
                    padding = dpToPixel(holder.view, 25);
                    holder.view.setPadding(padding, paddingTop, dpToPixel(holder.view, 5), 0);
                } else if (position == Contacts.getInstance().getBuddyGroupData().size() - 1) {
                    padding = dpToPixel(holder.view, 25);
                    holder.view.setPadding(dpToPixel(holder.view, 5), paddingTop, padding, 0);
                } else {
                    holder.view.setPadding(dpToPixel(holder.view, 5), paddingTop, dpToPixel(holder.view, 5), 0);
                }

                String name = buddy.getName();

                // With the group menu hidden, the friend group shows the localized qfriends label
                // instead of its stored name.
                if (buddy.isFriendGroup() && !contactsListener.isGroupMenuShow()) {
                    name = MultilangUtil.getMultiLang(R.string.qfriends);
                }

                holder.view.setOnTouchListener(horizontalCatchCotroller);
                holder.name.setText(name);
                holder.name.setTextColor(Color.parseColor("#303030"));
                holder.selectImage.setVisibility(View.GONE);
                holder.name.setTypeface(Typeface.DEFAULT);

                // Gray text marks tiles while the group menu is hidden; otherwise the dark color
                // set above stays.
                if (!contactsListener.isGroupMenuShow()) {
                    holder.name.setTextColor(Color.parseColor("#868686"));
                }

                // The image container is fixed at 60dp square, placed below margin_top and tied to
                // the parent's left, right and bottom, since 0 is ConstraintLayout's parent id.
                ConstraintLayout.LayoutParams constraintLayoutParams = new ConstraintLayout.LayoutParams(dpToPixel(holder.groupProfileLayout, 60), dpToPixel(holder.groupProfileLayout, 60));

                constraintLayoutParams.topToBottom = R.id.margin_top;
                constraintLayoutParams.leftToLeft = 0;
                constraintLayoutParams.rightToRight = 0;
                constraintLayoutParams.bottomToBottom = 0;

                holder.groupProfileLayout.setLayoutParams(constraintLayoutParams);

                // The arrow and the group tag are given only when the group has a room number and
                // the menu is shown; otherwise the click listener and drawable are cleared so a
                // reused view does not keep them.
                if (!TextUtils.isEmpty(buddy.getRoomNumber()) && contactsListener.isGroupMenuShow()) {
                    holder.name.setTag(buddy);
                    holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bl_icon_profile_arrow, 0);
                } else {
                    holder.name.setOnClickListener(null);
                    holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                int size = buddy.getPersonList().size();
                holder.groupProfileImageView.setVisibility(View.VISIBLE);
                holder.groupHalfLine.setVisibility(View.GONE);
                holder.groupLeftImageView.setVisibility(View.GONE);
                holder.groupRightImageView.setVisibility(View.GONE);

                // Image order: the friend group gets a fixed default, then a remote image loads
                // through Glide with a placeholder, then more than one member switches to the
                // split left and right view, else the single view stays; e.g. no image URL and 3
                // members gives the split view.
                if (buddy.isFriendGroup()) {
                    holder.groupProfileImageView.setImageResource(R.drawable.bl_profile_img_default_156);
                } else if (!TextUtils.isEmpty(buddy.getImgUrl())) {
                    ((RequestBuilder) Glide.with(holder.groupProfileImageView).load(MediaManager.imageUrlCheck(buddy.getImgUrl()))
                            .placeholder(R.drawable.img_profile_group_118))
                            .into(holder.groupProfileImageView);
                } else if (size > 1) {
                    holder.groupProfileImageView.setVisibility(View.GONE);
                    holder.groupHalfLine.setVisibility(View.VISIBLE);
                    holder.groupLeftImageView.setVisibility(View.VISIBLE);
                    holder.groupRightImageView.setVisibility(View.VISIBLE);
                } else {
                    holder.groupProfileImageView.setVisibility(View.VISIBLE);
                    holder.groupHalfLine.setVisibility(View.GONE);
                    holder.groupLeftImageView.setVisibility(View.GONE);
                    holder.groupRightImageView.setVisibility(View.GONE);
                }

                // Badges appear only while the group menu is shown. The badge shows for groups
                // that are on air, newly badged, or listed in badgeGroup; INVISIBLE keeps its
                // space, while the live icon uses GONE.
                if (contactsListener.isGroupMenuShow()) {

                    if (buddy.isOnAir() || buddy.isNewBadge() || badgeGroup.containsKey(buddy.getSeq())) {
                        holder.badgeIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.badgeIcon.setVisibility(View.INVISIBLE);
                    }

                    if (buddy.isOnAir()) {
                        holder.liveIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.liveIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.badgeIcon.setVisibility(View.INVISIBLE);
                    holder.liveIcon.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Contacts without a q_id have their state text replaced by the phone number formatted
         * with its country code, but only when that formatting returns text; the favorite icon
         * follows the favorite flag.
         */
        private void setMobileIQPhoneImageView(FriendInfo buddy, ContactsHolder holder, ContactsListener contactsListener) {
            String phone = buddy.getNumber();
            String mobileIQPhone = QUtil.getCountryIsoCodeAndPhoneNumber(phone);

            if (TextUtils.isEmpty(buddy.getQ_id())) {
                if (!TextUtils.isEmpty(mobileIQPhone)) {
                    holder.stateTextView.setText(mobileIQPhone);
                }
            }

            if (buddy.getFavorite_yn()) {
                holder.favoriteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.favoriteIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Sets the action icon, the background, the check mark and the state visibility from the
         * item's FriendInfo and the checked-member registry. Later steps override earlier ones, so
         * the order of the blocks matters.
         */
        private void setCheckStateSetting(ContactsHolder holder, ContactsListener contactsListener, CheckedMemberManager.CheckedMember checkedMember) {
            // The check state comes from membership in CheckedMemberManager, not from the
            // checkedMember argument.
            boolean ischeckState = CheckedMemberManager.getInstance().isExistMember(data);
            // Hidden first so friends end with no icon; the branch below shows it only for
            // non-friends.
            holder.friendTouchText.setVisibility(View.GONE);

            if (data.isBuddyOnly()) {
                holder.buddyOnlyIcon.setVisibility(View.VISIBLE);
            } else {
                holder.buddyOnlyIcon.setVisibility(View.GONE);
            }

            // Only non-friends get the action icon. Which icon appears depends on whether an
            // invite was already sent and whether the contact is a Veldaren member.
            if (!data.isFriend()) {
                if (data.getInvite_yn()) {
                    holder.friendTouchText.setVisibility(View.VISIBLE);
                    if (data.isVeldarenMember()) {
                        holder.friendTouchText.setImageResource(R.drawable.buddynew_icon_delete);
                    } else {
                        holder.friendTouchText.setImageResource(R.drawable.buddynew_icon_invite_delete);
                    }
                } else if (data.isVeldarenMember()) {
                    holder.friendTouchText.setVisibility(View.VISIBLE);
                    holder.friendTouchText.setImageResource(R.drawable.buddynew_icon_add);
                } else {
                    holder.friendTouchText.setVisibility(View.VISIBLE);
                    holder.friendTouchText.setImageResource(R.drawable.buddynew_icon_invite);
                }
            }

            // New contacts get the yellow background unless the listener is in result mode.
            if (!contactsListener.isResult() && data.isNew()) {
                holder.background_layout.setBackgroundResource(R.drawable.list_color_buddy_member_yellow);
            } else {
                holder.background_layout.setBackgroundResource(R.drawable.list_color_buddy_member_white);
            }

            if (ischeckState) {
                holder.background_layout.setSelected(true);
                holder.checkImageView.setVisibility(View.VISIBLE);

            } else {
                holder.background_layout.setSelected(false);
                holder.checkImageView.setVisibility(View.GONE);
            }

            // Prefixed checked members get a flat eeeeee color; this must follow the background
            // resource set above, which it replaces.
            if (ischeckState && checkedMember != null && checkedMember.getPreFixed()) {
                holder.background_layout.setBackgroundColor(QUtil.colorStringCheck("eeeeee"));
            }

            FriendInfo friendInfo = getData();

            holder.background_layout.setTag(friendInfo);

            // Runs after the state text is set in bindViewHolder and setMobileIQPhoneImageView, so
            // an empty state collapses the view.
            if (TextUtils.isEmpty(holder.stateTextView.getText())) {
                holder.stateTextView.setVisibility(View.GONE);
            } else {
                holder.stateTextView.setVisibility(View.VISIBLE);
            }

            // Overrides every icon choice above: with the group menu hidden, no row shows the
            // action icon.
            if (!contactsListener.isGroupMenuShow()) {
                holder.friendTouchText.setVisibility(View.GONE);
            }
        }

        /**
         * Opens or folds the event row: its comment, circle and detail views are shown or hidden
         * together, and the fold label and arrow switch between the close and open forms.
         */
        private void setEventRowVisible(ContactsHolder holder, boolean isShow) {
            if (isShow) {
                holder.eventDetailComment.setVisibility(View.VISIBLE);
                holder.eventCircle.setVisibility(View.VISIBLE);
                holder.detailView.setVisibility(View.VISIBLE);

                holder.foldText.setText(MultilangUtil.getMultiLang(R.string.secretcon_close));
                holder.foldText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bl_icon_profile_closed_blue, 0);

            } else {
                holder.eventDetailComment.setVisibility(View.GONE);
                holder.eventCircle.setVisibility(View.GONE);
                holder.detailView.setVisibility(View.GONE);

                holder.foldText.setText(MultilangUtil.getMultiLang(R.string.secretcon_open));
                holder.foldText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bl_icon_profile_open_blue, 0);
            }
        }

        /**
         * Converts dp to pixels with the view's display metrics and drops the fraction; e.g. 15dp
         * at density 1.5 is 22.5, returned as 22.
         */
        private int dpToPixel(View view, int dp) {
            int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
            return pixel;
        }
    }

    /**
     * Flags are read at bind time. isGroupMenuShow sets tile padding, labels, colors, badges and
     * the member action icon, while isResult turns off the yellow background for new contacts.
     */
    public interface ContactsListener {
        boolean isResult();

        boolean isGroupMenuShow();
    }
}
