/*
 * Binds the side menu layout's views and fills their labels with fixed string resources through
 * CommonBindingComponent. The public constructor has mapBindings collect the layout's views into a
 * 110-slot array, placing id-only views at the slots registered in sViewsWithIds. The private
 * constructor then casts each slot into the superclass's field order, keeps its own references for
 * the mboundView text views, clears binding tags and calls invalidateAll. That sets the single
 * dirty bit and schedules executeBindings, which reads and clears the flags under the lock and,
 * when the bit is set, pushes every label string to its view.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Holds no bound variables or observed fields, so its only state is mDirtyFlags and the view
 * references taken from the bindings array.
 */
public class SideViewBindingImpl extends SideViewBinding {

    /**
     * Null means mapBindings treats no child of this layout as an included layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot in the bindings array where mapBindings stores that view; views
     * located through their binding tags, such as the root at slot 0, take the slots below 49.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once in the static block, so every instance shares the same id-to-slot table.
        sViewsWithIds = new SparseIntArray();
        // For example R.id.side_alpha_view lands in slot 49, which the private constructor casts
        // to android.view.View and hands to the superclass.
        sViewsWithIds.put(R.id.side_alpha_view, 49);
        sViewsWithIds.put(R.id.shopping_option_list_layout, 50);
        sViewsWithIds.put(R.id.side_top, 51);
        sViewsWithIds.put(R.id.side_close, 52);
        sViewsWithIds.put(R.id.app_setting_btn, 53);
        sViewsWithIds.put(R.id.qbox_btn, 54);
        sViewsWithIds.put(R.id.qbox_badge, 55);
        sViewsWithIds.put(R.id.activity_btn, 56);
        sViewsWithIds.put(R.id.activity_badge, 57);
        sViewsWithIds.put(R.id.leftside_profile_layout, 58);
        sViewsWithIds.put(R.id.side_profile_layout, 59);
        sViewsWithIds.put(R.id.side_profile, 60);
        sViewsWithIds.put(R.id.side_name_layout, 61);
        sViewsWithIds.put(R.id.side_store_sub_info_layout, 62);
        sViewsWithIds.put(R.id.leftside_login_layout, 63);
        sViewsWithIds.put(R.id.side_login_btn, 64);
        sViewsWithIds.put(R.id.cs_center_layout, 65);
        sViewsWithIds.put(R.id.qpay_layout, 66);
        sViewsWithIds.put(R.id.sidemenu_qaccount_layout, 67);
        sViewsWithIds.put(R.id.qr_code_btn, 68);
        sViewsWithIds.put(R.id.story_layout, 69);
        sViewsWithIds.put(R.id.bazaar_layout, 70);
        sViewsWithIds.put(R.id.livecast_layout, 71);
        sViewsWithIds.put(R.id.tweet_layout, 72);
        sViewsWithIds.put(R.id.history_layout, 73);
        sViewsWithIds.put(R.id.history_list, 74);
        sViewsWithIds.put(R.id.affiliate_reward_layout, 75);
        sViewsWithIds.put(R.id.affiliate_reward_btn_container, 76);
        sViewsWithIds.put(R.id.share_tweet_layout, 77);
        sViewsWithIds.put(R.id.share_tweet_btn_container, 78);
        sViewsWithIds.put(R.id.my_item_info_layout, 79);
        sViewsWithIds.put(R.id.my_item_info_btn_container, 80);
        sViewsWithIds.put(R.id.sidemenu_qna, 81);
        sViewsWithIds.put(R.id.share_reward_layout, 82);
        sViewsWithIds.put(R.id.share_reward_btn_container, 83);
        sViewsWithIds.put(R.id.promotion_group_layout, 84);
        sViewsWithIds.put(R.id.promotion_group_detail_layout, 85);
        sViewsWithIds.put(R.id.promotion_group_bgimg, 86);
        sViewsWithIds.put(R.id.promotion_group_img, 87);
        sViewsWithIds.put(R.id.promotion_group_name_container, 88);
        sViewsWithIds.put(R.id.promotion_group_name, 89);
        sViewsWithIds.put(R.id.promotion_group_badge, 90);
        sViewsWithIds.put(R.id.promotion_group_stat, 91);
        sViewsWithIds.put(R.id.promotion_group_division_line, 92);
        sViewsWithIds.put(R.id.promotion_group_member, 93);
        sViewsWithIds.put(R.id.community_list_layout, 94);
        sViewsWithIds.put(R.id.community_list_btn_container, 95);
        sViewsWithIds.put(R.id.community_list_container, 96);
        sViewsWithIds.put(R.id.first_community_layout, 97);
        sViewsWithIds.put(R.id.community_bgimage, 98);
        sViewsWithIds.put(R.id.community_image, 99);
        sViewsWithIds.put(R.id.community_title, 100);
        sViewsWithIds.put(R.id.community_made_day, 101);
        sViewsWithIds.put(R.id.second_community_layout, 102);
        sViewsWithIds.put(R.id.second_community_bgimage, 103);
        sViewsWithIds.put(R.id.second_community_image, 104);
        sViewsWithIds.put(R.id.second_community_title, 105);
        sViewsWithIds.put(R.id.second_community_made_day, 106);
        sViewsWithIds.put(R.id.smart_servive_btn_container, 107);
        sViewsWithIds.put(R.id.qsmart_layout_basic, 108);
        // The highest slot is 109, which is why the public constructor sizes the bindings array at
        // 110; adding an entry with a higher slot would also need that size raised.
        sViewsWithIds.put(R.id.qsmart_layout_qb, 109);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundViewN is read from bindings[N], for example mboundView10 from bindings[10]. The
     * superclass has no public field for these views, so this class keeps its own references to
     * set their text in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Walks the root's view hierarchy once through mapBindings, filling a 110-slot array from
     * binding tags and sViewsWithIds, and delegates the array to the private constructor.
     */
    public SideViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 110, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass constructor's parameter order exactly; a slot number
     * paired with the wrong parameter either throws ClassCastException here or silently binds the
     * wrong view.
     */
    private SideViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[53]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[98]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[100]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[97]
            , (android.widget.TextView) bindings[37]
            , (android.widget.FrameLayout) bindings[73]
            , (androidx.recyclerview.widget.RecyclerView) bindings[74]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[90]
            , (android.widget.ImageView) bindings[86]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (android.widget.ImageView) bindings[92]
            , (android.widget.ImageView) bindings[87]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[84]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[89]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[108]
            , (android.widget.LinearLayout) bindings[109]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.ImageView) bindings[104]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[102]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ScrollView) bindings[50]
            , (android.view.View) bindings[49]
            , (android.widget.ImageButton) bindings[52]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.ImageView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[107]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.TextView) bindings[38]
            );
        // executeBindings dereferences mBindingComponent.getCommonBindingComponent() on every
        // label. Checking here makes a missing component fail at construction instead of at the
        // first rebind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clearing the tag removes the marker mapBindings used to find this view, leaving the
        // view's tag free once binding setup is done.
        this.affiliateRewardBtn.setTag(null);
        this.affiliateRewardTitle.setTag(null);
        this.btnHistoryMore.setTag(null);
        this.callpointTopUpBtn.setTag(null);
        this.communityListTitle.setTag(null);
        this.communitySeeAll.setTag(null);
        this.emptyHistoryTextivew.setTag(null);
        this.giftCardBtn.setTag(null);
        this.iqphoneBtn.setTag(null);
        this.iqphoneBtnQb.setTag(null);
        this.logoutBtn.setTag(null);
        this.makeNewCommunityText.setTag(null);
        this.mamegoBtn.setTag(null);
        // Slot 0 is the layout root. The final mboundView fields can only be assigned after the
        // super call, which is why they are set here, interleaved with the tag clearing.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.messageHistoryBtn.setTag(null);
        this.myFellowSummaryBtn.setTag(null);
        this.myItemInfoTitle.setTag(null);
        this.onlineTopUpBtn.setTag(null);
        this.promotionGroupTv.setTag(null);
        this.qdeliveryBtn.setTag(null);
        this.qdeliveryBtnQb.setTag(null);
        this.rewardMallBtn.setTag(null);
        this.sendMarketingMessageBtn.setTag(null);
        this.shareRewardTitle.setTag(null);
        this.shareTweetTitle.setTag(null);
        this.sideFellowCnt.setTag(null);
        this.sideName.setTag(null);
        this.sidemenuBugreportBtn.setTag(null);
        this.sidemenuMyGoodsTv.setTag(null);
        this.sidemenuOrderListTv.setTag(null);
        this.sidemenuQbbugreportBtn.setTag(null);
        this.sidemenuQbqcoinresellerBtn.setTag(null);
        this.sidemenuQcoinresellerBtn.setTag(null);
        this.sidemenuQlounge.setTag(null);
        this.sidemenuQloungeQb.setTag(null);
        this.sidemenuSellMyItem.setTag(null);
        this.smartServiveTitle.setTag(null);
        this.stickerShopBtn.setTag(null);
        this.stickerShopBtnQb.setTag(null);
        this.wifiBtn.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil lookups on that view return
        // this instance instead of creating another.
        setRootTag(root);
        // Runs last so that, by the time a rebind is scheduled, every mboundView field
        // executeBindings touches has been assigned.
        invalidateAll();
    }

    /**
     * Marks the whole layout for rebinding and asks the framework to run executeBindings soon,
     * rather than applying the strings synchronously.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
        // monitor, so a request made during a rebind is not lost.
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value with 0x1, the
                // only bit executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so the scheduling work does not hold the monitor that
        // executeBindings also needs.
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings has taken and cleared the flags, and
     * again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId without storing the value, so nothing passed here changes
     * what executeBindings applies.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no observed fields registered (local field count 0), no field change can mark this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies the labels at most once per invalidation. The flags are copied and zeroed in one
     * locked step, so an invalidateAll arriving while the set calls run leaves a fresh bit and
     * triggers another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags hold 0x1, so the first pass enters this block. A second
        // executeBindings without a new invalidateAll sees 0 and skips every call.
        if ((dirtyFlags & 0x1L) != 0) {

            // Each call passes a view and a string resource id to
            // CommonBindingComponent.setString. Because every rebind repeats all of them, text set
            // on these views elsewhere is replaced whenever invalidateAll runs again.
            mBindingComponent.getCommonBindingComponent().setString(this.affiliateRewardBtn, R.string.leftside_performance);
            mBindingComponent.getCommonBindingComponent().setString(this.affiliateRewardTitle, R.string.shopping_reward);
            mBindingComponent.getCommonBindingComponent().setString(this.btnHistoryMore, R.string.button_more_text);
            mBindingComponent.getCommonBindingComponent().setString(this.callpointTopUpBtn, R.string.callpoint_top_up);
            mBindingComponent.getCommonBindingComponent().setString(this.communityListTitle, R.string.group_booth);
            mBindingComponent.getCommonBindingComponent().setString(this.communitySeeAll, R.string.leftside_see_all_text);
            mBindingComponent.getCommonBindingComponent().setString(this.emptyHistoryTextivew, R.string.sidemenu_history_empty);
            mBindingComponent.getCommonBindingComponent().setString(this.giftCardBtn, R.string.gift_coupon);
            // The plain and Qb variants of several buttons share one string resource, so changing
            // one label means editing both lines.
            mBindingComponent.getCommonBindingComponent().setString(this.iqphoneBtn, R.string.veldaren_phone_number_member_profile);
            mBindingComponent.getCommonBindingComponent().setString(this.iqphoneBtnQb, R.string.veldaren_phone_number_member_profile);
            mBindingComponent.getCommonBindingComponent().setString(this.logoutBtn, R.string.sign_out);
            mBindingComponent.getCommonBindingComponent().setString(this.makeNewCommunityText, R.string.make_community);
            mBindingComponent.getCommonBindingComponent().setString(this.mamegoBtn, R.string.sidemenu_mamego);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView10, R.string.footer_center_tweet);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView11, R.string.search_viewed_item);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.leftside_cs_center_text);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.sidemenu_qpay);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.sidemenu_qaccount);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView6, R.string.qrcode);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView7, R.string.footer_center_story);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView8, R.string.footer_center_bazaar);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView9, R.string.footer_center_livecast);
            mBindingComponent.getCommonBindingComponent().setString(this.messageHistoryBtn, R.string.message_history);
            mBindingComponent.getCommonBindingComponent().setString(this.myFellowSummaryBtn, R.string.fellow_report);
            mBindingComponent.getCommonBindingComponent().setString(this.myItemInfoTitle, R.string.leftside_free_market);
            mBindingComponent.getCommonBindingComponent().setString(this.onlineTopUpBtn, R.string.qbox_phone_topup);
            mBindingComponent.getCommonBindingComponent().setString(this.promotionGroupTv, R.string.promotion_group);
            mBindingComponent.getCommonBindingComponent().setString(this.qdeliveryBtn, R.string.q_delivery);
            mBindingComponent.getCommonBindingComponent().setString(this.qdeliveryBtnQb, R.string.q_delivery);
            mBindingComponent.getCommonBindingComponent().setString(this.rewardMallBtn, R.string.share_reward);
            mBindingComponent.getCommonBindingComponent().setString(this.sendMarketingMessageBtn, R.string.send_marketing_message);
            mBindingComponent.getCommonBindingComponent().setString(this.shareRewardTitle, R.string.share_value);
            mBindingComponent.getCommonBindingComponent().setString(this.shareTweetTitle, R.string.shopping_tweet);
            mBindingComponent.getCommonBindingComponent().setString(this.sideFellowCnt, R.string.follower_cnt);
            // sideName receives the sign_in string on every rebind, so a name shown there is reset
            // by any later invalidateAll.
            mBindingComponent.getCommonBindingComponent().setString(this.sideName, R.string.sign_in);
            mBindingComponent.getCommonBindingComponent().setString(this.sidemenuBugreportBtn, R.string.bug_report);
            mBindingComponent.getCommonBindingComponent().setString(this.sidemenuMyGoodsTv, R.string.my_goods);
            mBindingComponent.getCommonBindingComponent().setString(this.sidemenuOrderListTv, R.string.order_management);
            mBindingComponent.getCommonBindingComponent().setString(this.sidemenuQbbugreportBtn, R.string.bug_report);
            mBindingComponent.getCommonBindingComponent().setString(this.sidemenuQbqcoinresellerBtn, R.string.leftside_qcoin_market);
            mBindingComponent.getCommonBindingComponent().setString(this.sidemenuQcoinresellerBtn, R.string.leftside_qcoin_market);
            mBindingComponent.getCommonBindingComponent().setString(this.sidemenuQlounge, R.string.sidemenu_qlounge);
            mBindingComponent.getCommonBindingComponent().setString(this.sidemenuQloungeQb, R.string.sidemenu_qlounge);
            mBindingComponent.getCommonBindingComponent().setString(this.sidemenuSellMyItem, R.string.sidemenu_sell_my_item);
            mBindingComponent.getCommonBindingComponent().setString(this.smartServiveTitle, R.string.qsmart_service);
            mBindingComponent.getCommonBindingComponent().setString(this.stickerShopBtn, R.string.sticker_shop);
            mBindingComponent.getCommonBindingComponent().setString(this.stickerShopBtnQb, R.string.sticker_shop);
            mBindingComponent.getCommonBindingComponent().setString(this.wifiBtn, R.string.wifi_connection_ticket);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
