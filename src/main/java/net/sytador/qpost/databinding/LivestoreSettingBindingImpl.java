/*
 * Binds the live store settings layout to a TempViewModel: it sets fixed text labels and passes
 * three LiveData objects (progress message, bottom sheet dialog, custom dialog builder) to the
 * CommonBindingComponent. The constructor maps the inflated views into an indexed array, hands
 * them to the base class, clears view tags and marks the binding dirty. setViewModel and the
 * LiveData change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings copies
 * and clears those bits under the lock, then runs only the updates whose masks match. Bit meanings
 * are listed in the flag mapping at the end of the class.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.view.CommonBindingComponent;

public class LivestoreSettingBindingImpl extends LivestoreSettingBinding  {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions get fixed slots 9 to 11 in the bindings array.
        // mapBindings fills slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.header_layout, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.tab_fix_layout, 10);
        sViewsWithIds.put(net.sytador.qpost.R.id.tab_order_layout, 11);
    }
    /**
     * Root ConstraintLayout from slot 0. It is the view passed to the progress and dialog
     * adapters.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LivestoreSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, slots 0 to 11, which the private constructor
        // indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LivestoreSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching registrations 0, 1 and 2 in
        // executeBindings and onFieldChange. The casts must follow the base constructor's
        // parameter order, which is why slot 8 comes first.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[8]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[9]
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        // Checks at construction that a binding component is present, because executeBindings
        // calls mBindingComponent.getCommonBindingComponent() on every path that updates a view.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags that mapping used to locate each bound view.
        this.goCommunityClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.memberSettingBtn.setTag(null);
        this.memberTitle.setTag(null);
        this.newTab.setTag(null);
        this.orderChangeCheck.setTag(null);
        this.storeSelectMember.setTag(null);
        this.tabDisplayExpalin.setTag(null);
        this.tabDisplayExpalinMsg.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x10 is contained in every mask in executeBindings
                // (0x1f, 0x19, 0x1a, 0x1c), so the next pass redoes every section.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending. Before the constructor's invalidateAll the
            // field is all ones, so this is also true then.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id this binding accepts for viewModel, the same id later passed to
        // notifyPropertyChanged. Any other id changes nothing and returns false.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new view model rereads all three
            // LiveData objects but does not reset the static labels (0x10).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the bottom sheet
        // data, 1 the progress message, 2 the dialog builder. Unknown slots return false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        // fieldId 0 is the only change that marks the section dirty. Any other id returns false
        // and leaves the flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 matches only mask 0x19, so just the bottom sheet section reruns.
                        // For example, dirty 0x1 gives 0x1 & 0x1a == 0 and 0x1 & 0x1c == 0.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock. A change that arrives during this pass sets fresh bits
        // and triggers another rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        // mViewModel is read once into a local, so every section in this pass sees the same
        // object.
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bottom sheet data, view model and invalidate. After setViewModel, dirty is
            // 0x8, and 0x8 & 0x19 = 0x8, so this section runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    // Runs even when the view model is null. Passing null drops the observer on
                    // the LiveData previously held in slot 0.
                    updateLiveDataRegistration(0, viewModelBottomSheetDialogData);


                if (viewModelBottomSheetDialogData != null) {
                    // read viewModel.bottomSheetDialogData.getValue()
                    viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                }
            }
            // 0x1a is progress message, view model and invalidate. It is the same mask used below
            // to call the progress adapter.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    updateLiveDataRegistration(1, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
            // 0x1c is builder, view model and invalidate. Only the builder LiveData is observed. A
            // different CustomDialogModel returned by getCustomDialog is picked up only when bit
            // 0x8 or 0x10 is set.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.customDialog
                    net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
                    if (viewModel != null) {
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    updateLiveDataRegistration(2, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                }
            }
        }
        // 0x10 is set only by invalidateAll or by the initial all-ones value, so the labels are
        // set on the first pass, not on view model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.goCommunityClose, net.sytador.qpost.R.string.go_close_community);
            mBindingComponent.getCommonBindingComponent().setString(this.memberSettingBtn, net.sytador.qpost.R.string.setting_open);
            mBindingComponent.getCommonBindingComponent().setString(this.memberTitle, net.sytador.qpost.R.string.store_setting_member_management);
            mBindingComponent.getCommonBindingComponent().setString(this.newTab, net.sytador.qpost.R.string.tab_display_setting_new_tab);
            mBindingComponent.getCommonBindingComponent().setString(this.orderChangeCheck, net.sytador.qpost.R.string.tab_display_setting_order_change);
            mBindingComponent.getCommonBindingComponent().setString(this.storeSelectMember, net.sytador.qpost.R.string.store_setting_report_member_management);
            mBindingComponent.getCommonBindingComponent().setString(this.tabDisplayExpalin, net.sytador.qpost.R.string.tab_display_setting_title_title);
            mBindingComponent.getCommonBindingComponent().setString(this.tabDisplayExpalinMsg, net.sytador.qpost.R.string.tab_display_setting_title_msg);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapter receives the LiveData object itself, not its value. It gets null when
            // there is no view model.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Same condition as the read above, so the bottom sheet LiveData passed here is the
            // one just registered in slot 0.
            mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bottomSheetDialogData
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel.customDialog.builder
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
