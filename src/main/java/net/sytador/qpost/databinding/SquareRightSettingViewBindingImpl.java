/*
 * Binds 71 views from a layout into fields and fills 25 of its text views with fixed string
 * resources. It reads no variables and observes no data. The public constructor collects the views
 * into an array. The private constructor hands them to the parent in the parent's parameter order,
 * keeps eight more text views locally, clears their tags and marks the binding dirty. A later
 * executeBindings pass, started through requestRebind, passes each view and its string resource id
 * to CommonBindingComponent.setString. The single flag 0x1 drives that pass, so the labels are
 * applied again only after invalidateAll.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Concrete binding for the parent's view fields. All of its text comes from resource ids, so only
 * a full invalidation gives executeBindings anything to do.
 */
public class SquareRightSettingViewBindingImpl extends SquareRightSettingViewBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array. Slots 26 to 70 are found by id. The
     * lower slots, 0 to 25, come from views that the layout marks for binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the index that the private constructor reads. For example,
        // profile_layout is put at 26 and comes back as the ConstraintLayout cast from
        // bindings[26].
        sViewsWithIds.put(R.id.profile_layout, 26);
        sViewsWithIds.put(R.id.member_type, 27);
        sViewsWithIds.put(R.id.store_side_menu_close_btn, 28);
        sViewsWithIds.put(R.id.store_side_menu_qr_btn, 29);
        sViewsWithIds.put(R.id.store_side_menu_location_btn, 30);
        sViewsWithIds.put(R.id.square_img, 31);
        sViewsWithIds.put(R.id.store_name, 32);
        sViewsWithIds.put(R.id.side_follower_cnt, 33);
        sViewsWithIds.put(R.id.profile_bottom_margin, 34);
        sViewsWithIds.put(R.id.action_buttons_layout, 35);
        sViewsWithIds.put(R.id.qpay_action_btn, 36);
        sViewsWithIds.put(R.id.qpay_btn_icon, 37);
        sViewsWithIds.put(R.id.tweet_btn, 38);
        sViewsWithIds.put(R.id.tweet_btn_icon, 39);
        sViewsWithIds.put(R.id.livecast_btn, 40);
        sViewsWithIds.put(R.id.livecast_btn_icon, 41);
        sViewsWithIds.put(R.id.mamego_btn, 42);
        sViewsWithIds.put(R.id.mamego_btn_icon, 43);
        sViewsWithIds.put(R.id.charity_action_btn, 44);
        sViewsWithIds.put(R.id.charity_btn_icon, 45);
        sViewsWithIds.put(R.id.qpay_btn, 46);
        sViewsWithIds.put(R.id.members_btn, 47);
        sViewsWithIds.put(R.id.new_member_badge, 48);
        sViewsWithIds.put(R.id.community_layout, 49);
        sViewsWithIds.put(R.id.community_list_layout, 50);
        sViewsWithIds.put(R.id.first_community_layout, 51);
        sViewsWithIds.put(R.id.community_image, 52);
        sViewsWithIds.put(R.id.community_title, 53);
        sViewsWithIds.put(R.id.community_made_day, 54);
        sViewsWithIds.put(R.id.community_setting_arrow, 55);
        sViewsWithIds.put(R.id.second_community_layout, 56);
        sViewsWithIds.put(R.id.second_community_image, 57);
        sViewsWithIds.put(R.id.second_community_title, 58);
        sViewsWithIds.put(R.id.second_community_made_day, 59);
        sViewsWithIds.put(R.id.second_community_setting_arrow, 60);
        sViewsWithIds.put(R.id.make_community_layout, 61);
        sViewsWithIds.put(R.id.new_community_img, 62);
        sViewsWithIds.put(R.id.new_community_plus_img, 63);
        sViewsWithIds.put(R.id.tweet_alram_layout, 64);
        sViewsWithIds.put(R.id.tweet_alram_check, 65);
        sViewsWithIds.put(R.id.tweet_alram_bottom_line, 66);
        sViewsWithIds.put(R.id.bottom_line, 67);
        sViewsWithIds.put(R.id.community_join_layout, 68);
        sViewsWithIds.put(R.id.store_limit_layout, 69);
        // Slot 70 is the highest slot, which is why the public constructor sizes the array at 71.
        sViewsWithIds.put(R.id.store_limit_explain, 70);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * These eight text views (slots 3 to 7, 13, 17 and 23) have no field in the parent. They are
     * held here only so executeBindings can set their strings.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView23;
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

    /**
     * This constructor is used when inflating or binding. The component must be non-null, because
     * the private constructor checks it before any view is touched.
     */
    public SquareRightSettingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 71 slots, indices 0 to 70, which the
        // private constructor then casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    private SquareRightSettingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Each cast must line up with the
        // parent constructor's parameter order. A slot that points at the wrong type fails with
        // ClassCastException as soon as the binding is created. Slot 0 is the root
        // NestedScrollView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[35]
            , (android.view.View) bindings[67]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.ImageButton) bindings[45]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[52]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageButton) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ImageButton) bindings[43]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.TextView) bindings[48]
            , (android.view.View) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (android.widget.TextView) bindings[59]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[70]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[66]
            , (android.widget.CheckBox) bindings[65]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageButton) bindings[39]
            );
        // Throws early if no binding component was supplied. Every label write in executeBindings
        // goes through mBindingComponent.getCommonBindingComponent().
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags on each view that later receives bound text, so the tag values used
        // while mapping do not stay on the views.
        this.brandmonBtn.setTag(null);
        this.communityJoinBtn.setTag(null);
        this.communitySeeAll.setTag(null);
        this.communityText.setTag(null);
        this.editBtn.setTag(null);
        this.leaveBtn.setTag(null);
        // The eight local text views are taken from their fixed slots and cleared the same way as
        // the parent's fields.
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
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
        this.qrBtn.setTag(null);
        this.reportBtn.setTag(null);
        this.settingsBtn.setTag(null);
        this.shopLocationBtn.setTag(null);
        this.shoppingTweetBtn.setTag(null);
        this.sideMenuTitle.setTag(null);
        this.squareSettingScroll.setTag(null);
        this.storeLimitTitle.setTag(null);
        this.surveyBtn.setTag(null);
        // Unlike every other bound view, topbannerBtn is given the tag "Y" instead of null.
        this.topbannerBtn.setTag("Y");
        this.tweetAlram.setTag(null);
        this.tweetAlramExplain.setTag(null);
        // Attaches this binding to the root view, so the binding can be found from that view
        // later.
        setRootTag(root);
        // Replaces the initial all-ones mask with 0x1 and schedules the first pass that writes the
        // 25 labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings, which reads and clears the flags
        // under the same monitor.
        synchronized(this) {
                // This assigns rather than ORs. 0x1 is the only flag in this binding, so any
                // earlier bits would request the same work.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. Several calls made before that pass runs still lead to one
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the labels still have to be written. After executeBindings clears
            // the mask, this returns false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding has no variables. The value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, since the local field count is 0, so no field
        // change can mark this binding dirty.
        return false;
    }



    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. An invalidateAll that arrives
        // during the pass sets 0x1 again and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only flag. When it is set, all 25 views receive their text in one run. When
        // it is clear, as on a pass with nothing pending, no view is touched.
        if ((dirtyFlags & 0x1L) != 0) {

			// Each call hands the component a view and a string resource id, not resolved text, so
			// the same call works for Button and TextView fields alike.
			this.mBindingComponent.getCommonBindingComponent().setString(this.brandmonBtn, R.string.brandmon_gift);
			this.mBindingComponent.getCommonBindingComponent().setString(this.communityJoinBtn, R.string.join_request);
			this.mBindingComponent.getCommonBindingComponent().setString(this.communitySeeAll, R.string.see_all_text);
			this.mBindingComponent.getCommonBindingComponent().setString(this.communityText, R.string.my_community);
			this.mBindingComponent.getCommonBindingComponent().setString(this.editBtn, R.string.edit);
			this.mBindingComponent.getCommonBindingComponent().setString(this.leaveBtn, R.string.leave);
			// The local views get the same treatment as the parent's fields. mboundView13 through
			// mboundView7 are written here and nowhere else.
			this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView13, R.string.members);
			this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView17, R.string.make_community);
			this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView23, R.string.community_join_explain);
			this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.sidemenu_qpay);
			this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.tweet);
			this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.store_side_menu_live_cast_btn_name);
			this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView6, R.string.sidemenu_mamego);
			this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView7, R.string.charity);
			this.mBindingComponent.getCommonBindingComponent().setString(this.qrBtn, R.string.qr_livestore_share);
			this.mBindingComponent.getCommonBindingComponent().setString(this.reportBtn, R.string.report);
			this.mBindingComponent.getCommonBindingComponent().setString(this.settingsBtn, R.string.setting);
			this.mBindingComponent.getCommonBindingComponent().setString(this.shopLocationBtn, R.string.side_menu_shop_location);
			this.mBindingComponent.getCommonBindingComponent().setString(this.shoppingTweetBtn, R.string.send_marketing_message);
			this.mBindingComponent.getCommonBindingComponent().setString(this.sideMenuTitle, R.string.livestore);
			this.mBindingComponent.getCommonBindingComponent().setString(this.storeLimitTitle, R.string.store_limit_notice_title);
			this.mBindingComponent.getCommonBindingComponent().setString(this.surveyBtn, R.string.setting_survey);
			// topbannerBtn gets its label here just like the others, even though its tag was set
			// to "Y" in the constructor.
			this.mBindingComponent.getCommonBindingComponent().setString(this.topbannerBtn, R.string.top_banner);
			this.mBindingComponent.getCommonBindingComponent().setString(this.tweetAlram, R.string.shopping_tweet_alram);
			this.mBindingComponent.getCommonBindingComponent().setString(this.tweetAlramExplain, R.string.shopping_tweet_alram_explain);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
