/*
 * Connects the views of gift_layout to a WebViewModel. Fourteen tabs, buttons and labels receive
 * fixed strings, and three LiveData sources of the model drive finish, progress and custom-dialog
 * handling on the root layout through CommonBindingComponent adapters. Every change is recorded in
 * mDirtyFlags under synchronized(this): invalidateAll, setViewModel and the LiveData callbacks
 * routed through onFieldChange each set a bit and request a rebind. executeBindings then snapshots
 * those bits, re-reads and re-registers only the LiveData whose masks match, and calls the
 * matching adapters. The constructor must finish mapping and untagging the views before its
 * closing invalidateAll schedules the first pass.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.BR;
import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class GiftLayoutBindingImpl extends GiftLayoutBinding  {

    /**
     * Null because the layout includes no nested layouts that carry their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 15 to 36 of the bindings array to views that have an id but no binding
     * expression; slots 0 to 14 are filled from views that carry binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 15);
        sViewsWithIds.put(R.id.tab_gift_layout, 16);
        sViewsWithIds.put(R.id.tab_menu_layout, 17);
        sViewsWithIds.put(R.id.tab_mamemon_layout, 18);
        sViewsWithIds.put(R.id.qcoin_layout, 19);
        sViewsWithIds.put(R.id.tab_callpoint_layout, 20);
        sViewsWithIds.put(R.id.none_mon_layout, 21);
        sViewsWithIds.put(R.id.gite_title_text, 22);
        sViewsWithIds.put(R.id.catch_mamemon_layout, 23);
        sViewsWithIds.put(R.id.mamemon_scroll_view, 24);
        sViewsWithIds.put(R.id.gift_title_layout, 25);
        sViewsWithIds.put(R.id.gift_title_textview, 26);
        sViewsWithIds.put(R.id.mamemon_grid, 27);
        sViewsWithIds.put(R.id.mamego_policy1, 28);
        sViewsWithIds.put(R.id.bottom_send_button_layout, 29);
        sViewsWithIds.put(R.id.mamemon_select_layout, 30);
        sViewsWithIds.put(R.id.mamemon_img, 31);
        sViewsWithIds.put(R.id.mamemon_count_layout, 32);
        sViewsWithIds.put(R.id.mamemon_count, 33);
        sViewsWithIds.put(R.id.send_type_select_layout, 34);
        sViewsWithIds.put(R.id.email_address_edit_text, 35);
        sViewsWithIds.put(R.id.webview_layout, 36);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The TextView in slot 7 has no public field; it is kept only so executeBindings can write the
     * no_mamego_list string into it, just as the root layout in slot 0 is kept as the target of
     * the three LiveData adapters.
     */
    @NonNull
    private final TextView mboundView7;

    /**
     * 37 slots are needed: 15 tagged views plus the 22 ids listed in sViewsWithIds, and 15 + 22 =
     * 37, so every index read below is in range.
     */
    public GiftLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private GiftLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots this binding observes, matching local field ids 0 to 2
        // in onFieldChange and updateLiveDataRegistration. Each cast assumes its slot holds the
        // view type the layout declares there.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[35]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.GridView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ScrollView) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ScrollView) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[36]
            );
        // Fails at once if no component was supplied, because every adapter call in
        // executeBindings goes through mBindingComponent.getCommonBindingComponent().
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the binding tags that mapBindings used to locate these views, leaving each view's
        // tag free for other use.
        this.catchMamemon.setTag(null);
        this.emailAddressBtn.setTag(null);
        this.mamemonText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.qfirendsGiftBtn.setTag(null);
        this.sendOtherFriend.setTag(null);
        this.sendThisRoomBtn.setTag(null);
        this.smsGiftBtn.setTag(null);
        this.tabCallpoint.setTag(null);
        this.tabCoupon.setTag(null);
        this.tabEticket.setTag(null);
        this.tabGift.setTag(null);
        this.tabMamemon.setTag(null);
        this.tabQcoin.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Must stay last, after every field read by executeBindings has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Only bit 0x10 is set, but every mask in executeBindings
                // contains 0x10, so the next pass looks up all three LiveData sources again and
                // rewrites every string; any bits pending before are covered as a result.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still pending; there are no child bindings to check as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets callers set the view model by variable id; any other id returns false to signal that
     * the variable is not part of this layout. A value that is not a WebViewModel makes the cast
     * throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of the viewModel variable
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.WebViewModel ViewModel) {
        // The field is written before bit 0x8 is raised, so a pass triggered by this call sees the
        // new model. Bit 0x8 alone matches masks 0x19, 0x1a and 0x1c but not 0x10, so the three
        // LiveData sources are looked up and registered again while the fixed strings are left as
        // they are.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of the viewModel property, then schedules executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateLiveDataRegistration: 0 for progressMsg, 1 for
        // customDialog.builder and 2 for finish. Any other slot returns false and leaves the flags
        // untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 2 :
                return onChangeViewModelFinish((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // LiveData changes are reported with BR._all; any other fieldId is ignored, and false then
        // means nothing became dirty. Bit 0x1 falls only within masks 0x19 and 0x1f, so only the
        // progress source is re-read and re-applied.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Bit 0x2 falls only within masks 0x1a and 0x1f, so a new builder value re-runs only the
        // custom-dialog lookup and its adapter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFinish(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFinish, int fieldId) {
        // Bit 0x4 falls only within masks 0x1c and 0x1f, so only the finish lookup and its adapter
        // run.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives while the views
        // are being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        net.sytador.qpost.viewmodel.WebViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelFinishGetValue = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;

        // 0x1f covers all five bits, so the LiveData lookups are skipped only when nothing at all
        // is pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 combines bits 0x1, 0x8 and 0x10. For example, after setViewModel the
            // snapshot is 0x8, and 0x8 & 0x19 = 0x8, so this block runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Registration happens even when the source is null. Slot 0 then observes
                    // nothing, so the LiveData of a replaced or cleared view model no longer
                    // triggers rebinds.
                    updateLiveDataRegistration(0, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read ViewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    // The builder sits one level deeper, behind getCustomDialog, so both the model
                    // and its CustomDialogModel must be non-null before slot 1 gets a LiveData;
                    // otherwise null is registered and passed on.
                    if (viewModel != null) {
                        // read ViewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }


                    if (viewModelCustomDialog != null) {
                        // read ViewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read ViewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.finish
                        viewModelFinish = viewModel.getFinish();
                    }
                    updateLiveDataRegistration(2, viewModelFinish);


                    if (viewModelFinish != null) {
                        // read ViewModel.finish.getValue()
                        viewModelFinishGetValue = viewModelFinish.getValue();
                    }
            }
        }
        // Only invalidateAll sets 0x10, so the fourteen fixed strings are written on the first
        // pass and after later full invalidations, but not after view model or LiveData changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.catchMamemon, R.string.catch_mame);
            this.mBindingComponent.getCommonBindingComponent().setString(this.emailAddressBtn, R.string.send_email_gift);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mamemonText, R.string.mamemon_select_mon);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView7, R.string.no_mamego_list);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qfirendsGiftBtn, R.string.send_qfriends_gift);
            this.mBindingComponent.getCommonBindingComponent().setString(this.sendOtherFriend, R.string.send_other_friend);
            this.mBindingComponent.getCommonBindingComponent().setString(this.sendThisRoomBtn, R.string.send_this_room);
            this.mBindingComponent.getCommonBindingComponent().setString(this.smsGiftBtn, R.string.send_sms_gift);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabCallpoint, R.string.callpoint);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabCoupon, R.string.coupon);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabEticket, R.string.eticket);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabGift, R.string.gift_coupon);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabMamemon, R.string.Mamemon);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabQcoin, R.string.mameq);
        }
        // Each adapter receives the root layout and the LiveData object itself, which may be null,
        // rather than its current value.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().finish(this.mboundView0, viewModelFinish);
        }
        // Runs after the finish adapter whenever mask 0x19 matches; when several bits are pending,
        // the adapters are called in the order finish, progress, custom dialog.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        // Called only when the builder source, the model or the static bit changed, so an
        // unrelated progress update does not call it again.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.customDialog.builder
        flag 2 (0x4L): viewModel.finish
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): static strings, set by invalidateAll
    flag mapping end*/
}
