/*
 * Binds the store screen layout to a TempViewModel. The constructor finds the layout's views once
 * and stores them in superclass fields and a few private text views. On each rebind it applies
 * fixed string resources and hands four LiveData fields of the view model to a shared binding
 * component acting on the drawer layout. Bits in mDirtyFlags record what changed: invalidateAll,
 * setViewModel and the four onChangeViewModel handlers set them, requestRebind schedules
 * executeBindings, and executeBindings clears them under the lock and redoes only the steps whose
 * mask matches. LiveData registered during that pass reports later changes back through
 * onFieldChange, which sets the bits again.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class StoreBindingImpl extends StoreBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to fixed slots in the bindings array that mapBindings fills; slots 13 to
        // 59 are found this way, by id, while slots 0 to 12 are views the layout marks by tag,
        // whose tags the constructor clears afterwards.
        final SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header, 13);
        viewsWithIds.put(2131296474, 14);
        viewsWithIds.put(R.id.shop_profile, 15);
        viewsWithIds.put(R.id.shop_title, 16);
        viewsWithIds.put(R.id.store_type_text, 17);
        viewsWithIds.put(R.id.follower_text, 18);
        viewsWithIds.put(R.id.donation_img, 19);
        viewsWithIds.put(R.id.follow_btn, 20);
        viewsWithIds.put(R.id.qr_btn, 21);
        viewsWithIds.put(2131299174, 22);
        viewsWithIds.put(R.id.sk_header, 23);
        viewsWithIds.put(R.id.main_page, 24);
        viewsWithIds.put(2131299740, 25);
        viewsWithIds.put(R.id.first_icon, 26);
        viewsWithIds.put(R.id.first_icon_img, 27);
        viewsWithIds.put(R.id.first_icon_text, 28);
        viewsWithIds.put(R.id.first_badge, 29);
        viewsWithIds.put(R.id.second_icon, 30);
        viewsWithIds.put(R.id.second_icon_img, 31);
        viewsWithIds.put(R.id.second_icon_text, 32);
        viewsWithIds.put(R.id.second_badge, 33);
        viewsWithIds.put(R.id.third_icon, 34);
        viewsWithIds.put(R.id.third_icon_img, 35);
        viewsWithIds.put(R.id.third_icon_text, 36);
        viewsWithIds.put(R.id.third_badge, 37);
        viewsWithIds.put(R.id.forth_icon, 38);
        viewsWithIds.put(R.id.forth_icon_img, 39);
        viewsWithIds.put(R.id.forth_icon_text, 40);
        viewsWithIds.put(R.id.forth_badge, 41);
        viewsWithIds.put(R.id.fifth_icon, 42);
        viewsWithIds.put(R.id.fifth_icon_img, 43);
        viewsWithIds.put(R.id.fifth_icon_text, 44);
        viewsWithIds.put(R.id.fifth_badge, 45);
        viewsWithIds.put(R.id.sk_tab, 46);
        viewsWithIds.put(R.id.tablist_recyclerview, 47);
        viewsWithIds.put(R.id.floating_banner, 48);
        viewsWithIds.put(R.id.mamemon_banner, 49);
        viewsWithIds.put(R.id.mamemon_event_banner, 50);
        viewsWithIds.put(R.id.shopmenu_order_list_layout, 51);
        viewsWithIds.put(R.id.shopmenu_order_total_price, 52);
        viewsWithIds.put(R.id.shopmenu_order_list, 53);
        viewsWithIds.put(R.id.empty_square_layout, 54);
        viewsWithIds.put(R.id.expanded_image, 55);
        viewsWithIds.put(2131296425, 56);
        viewsWithIds.put(R.id.livecast_close_layout, 57);
        viewsWithIds.put(R.id.livecast_close_alert_top_img, 58);
        viewsWithIds.put(R.id.settingView, 59);
        sViewsWithIds = viewsWithIds;
    }
    // views
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    /**
     * One bit per entry in the flag mapping at the end of the class; the initial -1 marks
     * everything dirty, but the constructor's invalidateAll replaces it with 0x20 before any
     * binding pass runs.
     */
    @NonNull
    private long mDirtyFlags = -1;

    public StoreBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns 60 slots, indexes 0 to 59, matching the tag
        // numbers and the values in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }

    private StoreBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 4 is the number of observed local fields, the LiveData slots 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange; each bindings index chooses the view for
        // one superclass field, in the order of the superclass constructor's parameters.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[56], (android.widget.ImageButton) bindings[14]
                , (android.widget.Button) bindings[10], (android.widget.ImageView) bindings[19]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0], (android.widget.LinearLayout) bindings[54]
                , (android.widget.ImageView) bindings[55], (android.widget.ImageView) bindings[45]
                , (android.widget.RelativeLayout) bindings[42], (android.widget.ImageView) bindings[43]
                , (android.widget.TextView) bindings[44], (android.widget.ImageView) bindings[29]
                , (android.widget.RelativeLayout) bindings[26], (android.widget.ImageView) bindings[27]
                , (android.widget.TextView) bindings[28], (net.sytador.qpost.ui.view.FloatingBanner) bindings[48]
                , (android.widget.ImageButton) bindings[20], (android.widget.TextView) bindings[18]
                , (android.widget.ImageView) bindings[41], (android.widget.RelativeLayout) bindings[38]
                , (android.widget.ImageView) bindings[39], (android.widget.TextView) bindings[40]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (android.widget.ImageView) bindings[58]
                , (android.widget.TextView) bindings[12], (android.widget.RelativeLayout) bindings[57]
                , (android.widget.TextView) bindings[11], (android.widget.FrameLayout) bindings[24]
                , (net.sytador.qpost.ui.view.MameMonEventView) bindings[49], (net.sytador.qpost.ui.view.MameMonEventView) bindings[50]
                , (android.widget.ImageButton) bindings[21], (android.widget.ImageButton) bindings[22]
                , (android.widget.ImageView) bindings[33], (android.widget.RelativeLayout) bindings[30]
                , (android.widget.ImageView) bindings[31], (android.widget.TextView) bindings[32]
                , (net.sytador.qpost.main.sideview.StoreRightSideView) bindings[59], (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
                , (android.widget.TextView) bindings[16], (androidx.recyclerview.widget.RecyclerView) bindings[53]
                , (android.widget.TextView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
                , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[52], (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[23], (android.view.View) bindings[46]
                , (android.widget.TextView) bindings[17], (android.widget.LinearLayout) bindings[25]
                , (androidx.recyclerview.widget.RecyclerView) bindings[47], (android.widget.ImageView) bindings[37]
                , (android.widget.RelativeLayout) bindings[34], (android.widget.ImageView) bindings[35]
                , (android.widget.TextView) bindings[36]);
        // Stops construction with an error when no binding component was supplied, since
        // executeBindings calls getCommonBindingComponent on it for every view it sets.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // The tagged views have been located by mapBindings, so their tags are cleared here; the
        // private text views below get the same treatment.
        this.btnMakeMySquare.setTag(null);
        this.drawerLayout.setTag(null);
        this.livecastCloseBtn.setTag(null);
        this.livecastCloseText.setTag(null);
        // Slots 5 to 9 have no superclass field, so they are kept here as private text views that
        // only ever receive fixed strings.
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
        this.shopmenuOrderListCancel.setTag(null);
        this.shopmenuOrderListOrder.setTag(null);
        this.shopmenuOrderListTitle.setTag(null);
        this.shopmenuOrderTotalPriceTitle.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can find this
        // instance.
        setRootTag(root);
        // Sets the fixed-string bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags with 0x20 alone; this still runs every step,
            // because 0x20 lies in each mask executeBindings tests, so all four LiveData fields
            // are re-read and re-registered and the fixed strings are set again.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work; read under the same lock the writers
        // use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27: id of the viewModel variable
        if (27 == variableId) {
            // A value of another type fails the cast here; null is accepted and clears the view
            // model.
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        } else {
            // Any other id is reported as not set, so a caller can tell this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 lies in all four LiveData masks but not in the fixed-string step, so the
            // next pass re-reads every LiveData field from the new model and moves the observers
            // to it, leaving the strings alone.
            mDirtyFlags |= 0x10L;
        }
        // Tells property listeners that the bindable view model changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // these cases must stay in step with it: 0 progress message, 1 dialog builder, 2 finish, 3
        // bottom sheet data. Returning true asks the base class for a rebind; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 2:
                return onChangeViewModelFinish((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports, and only that sets bit
        // 0x1. Example: a new progress message sets 0x1, which matches only mask 0x31, so the next
        // pass re-reads just the progress message and calls progress again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Same pattern with bit 0x2, which only mask 0x32 matches, so only the custom dialog step
        // reruns.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFinish(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFinish, int fieldId) {
        // Same pattern with bit 0x4, matched only by mask 0x34 and the finish step.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        // Same pattern with bit 0x8, matched only by mask 0x38 and the bottom sheet step.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives while the views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        java.lang.Boolean viewModelFinishGetValue = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        // Read once so the whole pass works on a single view model even if setViewModel runs
        // meanwhile.
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;

        // 0x3f covers all six bits; each inner mask joins one LiveData bit with 0x10 and 0x20, so
        // a new view model or a full invalidation refreshes every field, while a single LiveData
        // change refreshes only its own.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progressMsg
                            viewModelProgressMsg = viewModel.getProgressMsg();
                        }
                        // With no view model the LiveData stays null, and registering null drops
                        // any observer still attached to the previous model's LiveData in slot 0.
                        updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.customDialog
                            viewModelCustomDialog = viewModel.getCustomDialog();
                        }



                        // The builder LiveData sits one level down, inside the view model's
                        // customDialog; if either is null it stays null and slot 1 is
                        // unregistered.
                        if (viewModelCustomDialog != null) {
                            // read viewModel.customDialog.builder
                            viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                        }
                        updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.finish
                            viewModelFinish = viewModel.getFinish();
                        }
                        updateLiveDataRegistration(2, viewModelFinish);


                if (viewModelFinish != null) {
                    // read viewModel.finish.getValue()
                    viewModelFinishGetValue = viewModelFinish.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bottomSheetDialogData
                            viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                        }
                        updateLiveDataRegistration(3, viewModelBottomSheetDialogData);


                if (viewModelBottomSheetDialogData != null) {
                    // read viewModel.bottomSheetDialogData.getValue()
                    viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                }
            }
        }
        // The fixed strings do not depend on the view model, so they are set only on the 0x20 bit
        // from invalidateAll, not after setViewModel or a LiveData change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.btnMakeMySquare, R.string.create_my_gallery_square);
            this.mBindingComponent.getCommonBindingComponent().setString(this.livecastCloseBtn, R.string.close);
            this.mBindingComponent.getCommonBindingComponent().setString(this.livecastCloseText, R.string.livecast_onair_end);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.empty_square);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView6, R.string.thisisls_text1);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView7, R.string.live_cast);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView8, R.string.thisisls_text2);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView9, R.string.thisisls_text3);
            this.mBindingComponent.getCommonBindingComponent().setString(this.shopmenuOrderListCancel, R.string.cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.shopmenuOrderListOrder, R.string.order);
            this.mBindingComponent.getCommonBindingComponent().setString(this.shopmenuOrderListTitle, R.string.shopmenu_selected_item);
            this.mBindingComponent.getCommonBindingComponent().setString(this.shopmenuOrderTotalPriceTitle, R.string.shopmenu_total_price);
        }
        // The four hooks all act on the drawer layout and receive the LiveData object itself, null
        // when there is no view model; when several masks match they run in this order, finish
        // first and the custom dialog last.
        if ((dirtyFlags & 0x34L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().finish(this.drawerLayout, viewModelFinish);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().progress(this.drawerLayout, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.drawerLayout, viewModelBottomSheetDialogData);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.drawerLayout, viewModelCustomDialogBuilder);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.customDialog.builder
        flag 2 (0x4L): viewModel.finish
        flag 3 (0x8L): viewModel.bottomSheetDialogData
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
