/*
 * Fills the fields of LivecastMoreSettingLayoutBinding from the inflated view tree and writes
 * fixed string resources into nineteen TextViews. The constructor has mapBindings collect 50 views
 * into an array. Slots 0 to 19 are found by the tags those views carry, and slots 20 to 49 through
 * the id table below. It then casts the slots into the parent's fields and into twelve private
 * TextViews. One dirty flag, guarded by synchronized(this), links invalidateAll,
 * hasPendingBindings and executeBindings. invalidateAll raises it and schedules a rebind.
 * executeBindings clears it and, only when it was set, routes every string through
 * CommonBindingComponent.setString.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class LivecastMoreSettingLayoutBindingImpl extends LivecastMoreSettingLayoutBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here and resolves nothing
     * through includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. For example, R.id.cover_s goes to slot 24,
     * which the constructor casts to LinearLayout and passes as coverImage.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 20 to 49 cover views reached by id, and executeBindings writes to none of them.
        // Together with slots 0 to 19 they fill the 50 entries mapBindings is asked for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.msg_send_fellow, 20);
        sViewsWithIds.put(R.id.msg_send_qfriend, 21);
        sViewsWithIds.put(R.id.msg_send_no_open, 22);
        sViewsWithIds.put(R.id.cover_layout, 23);
        sViewsWithIds.put(R.id.cover_s, 24);
        sViewsWithIds.put(R.id.cover_image_layout, 25);
        sViewsWithIds.put(R.id.cover_image_view, 26);
        sViewsWithIds.put(R.id.close_image_layout, 27);
        sViewsWithIds.put(R.id.event_info_image, 28);
        sViewsWithIds.put(R.id.event_setting_layout, 29);
        sViewsWithIds.put(R.id.event_setting_text, 30);
        sViewsWithIds.put(R.id.event_setting_image, 31);
        sViewsWithIds.put(R.id.target_view_m, 32);
        sViewsWithIds.put(R.id.target_view_edit, 33);
        sViewsWithIds.put(R.id.target_view_p, 34);
        sViewsWithIds.put(R.id.mame_per_people_m, 35);
        sViewsWithIds.put(R.id.mame_per_people_edit, 36);
        sViewsWithIds.put(R.id.mame_per_people_p, 37);
        sViewsWithIds.put(R.id.total_mame_cnt, 38);
        sViewsWithIds.put(R.id.have_mame, 39);
        sViewsWithIds.put(R.id.recommend_info_image, 40);
        sViewsWithIds.put(R.id.goods_recycler, 41);
        sViewsWithIds.put(R.id.concurrently_info_image, 42);
        sViewsWithIds.put(R.id.facebook_check_image, 43);
        sViewsWithIds.put(R.id.facebook_url, 44);
        sViewsWithIds.put(R.id.youtube_check_image, 45);
        sViewsWithIds.put(R.id.youtube_url, 46);
        sViewsWithIds.put(R.id.copy_url_layout, 47);
        sViewsWithIds.put(R.id.copy_url_image, 48);
        sViewsWithIds.put(R.id.copy_url_edit, 49);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * These private TextViews, in slots 1, 5 to 10, 12 to 14, 17 and 18, have no public field and
     * exist only to receive strings in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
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
     * Public entry used when the layout is inflated or bound. mapBindings walks root once and
     * returns the 50-slot array handed to the private constructor.
     */
    public LivecastMoreSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private LivecastMoreSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no observable objects are tracked, followed by the views in
        // the order the parent constructor declares. For example, slot 19 becomes copyUrlText,
        // slot 15 facebookUsedText and slot 16 youtubeUsedText.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.EditText) bindings[49]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.EditText) bindings[44]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.EditText) bindings[36]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.EditText) bindings[33]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.EditText) bindings[46]
            , (android.widget.TextView) bindings[16]
            );
        // Throws IllegalStateException when bindingComponent is null, since executeBindings
        // dereferences mBindingComponent for every string.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags that mapBindings used to find slots 0 to 19, leaving those tags free for
        // other code. Each of those 20 slots is cleared exactly once below.
        this.addEditLayout.setTag(null);
        this.copyUrlText.setTag(null);
        this.facebookUsedText.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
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
        this.msgSendFellowText.setTag(null);
        this.msgSendNoOpenText.setTag(null);
        this.msgSendQfriendText.setTag(null);
        this.notEnoughMame.setTag(null);
        this.youtubeUsedText.setTag(null);
        // Stores this binding on root, so later lookups of the root view find this instance.
        setRootTag(root);
        // Runs only after every field is assigned, because the rebind it schedules reads those
        // fields in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with the one in executeBindings, so a rebind cannot clear the flag while
        // it is being raised.
        synchronized(this) {
                // Only bit 0x1 is ever tested, so this single bit stands for every string. The
                // field starts as all ones, and this call narrows it to 0x1.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of calling it. executePendingBindings forces it at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this is true from construction until the first
            // executeBindings, and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds no variable fields, so nothing is stored and no rebind is requested for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so an invalidateAll that lands after this
        // point sets the bit again and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction dirtyFlags is 0x1, so 0x1 & 0x1 is nonzero and all nineteen
        // strings are applied. A second run with no invalidateAll in between sees 0 and writes
        // nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each call hands a TextView and a string resource id to the CommonBindingComponent,
            // which performs the write.
            mBindingComponent.getCommonBindingComponent().setString(this.copyUrlText, R.string.copy_url);
            mBindingComponent.getCommonBindingComponent().setString(this.facebookUsedText, R.string.used_text);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.livecast_person_setting_title);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView10, R.string.have_mameq);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView12, R.string.recommend_goods_for_player);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView13, R.string.sametime_broadcast);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView14, R.string.sametime_broadcast_detail);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView17, R.string.livecast_cast_url);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView18, R.string.livecast_cast_url_detail);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.image_livecast);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView6, R.string.view_event_setting);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView7, R.string.target_viewer);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView8, R.string.event_for_persion);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView9, R.string.total_mameq);
            mBindingComponent.getCommonBindingComponent().setString(this.msgSendFellowText, R.string.store_fellow);
            mBindingComponent.getCommonBindingComponent().setString(this.msgSendNoOpenText, R.string.no_send_msg);
            mBindingComponent.getCommonBindingComponent().setString(this.msgSendQfriendText, R.string.qfriends_cast_msg);
            mBindingComponent.getCommonBindingComponent().setString(this.notEnoughMame, R.string.not_enough_mameq);
            // youtubeUsedText gets the same R.string.used_text as facebookUsedText.
            mBindingComponent.getCommonBindingComponent().setString(this.youtubeUsedText, R.string.used_text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
