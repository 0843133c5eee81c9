/*
 * Keeps the livestore_setting_livecast views in step with a TempViewModel through a three-bit
 * dirty mask. Bit 0x1 marks a change to the progress message LiveData, 0x2 a new view model and
 * 0x4 a full invalidation. executeBindings takes and clears the mask under a lock, re-registers on
 * the progress LiveData and passes it to CommonBindingComponent.progress on the root layout. The
 * five text labels are set only on a full invalidation.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.BR;
import net.sytador.qpost.R;

public class LivestoreSettingLivecastBindingImpl extends LivestoreSettingLivecastBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives fixed slots 6 to 9 to views found by id. Slots 0 to 5 are filled from binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 6);
        sViewsWithIds.put(R.id.tab_name_setting_layout, 7);
        sViewsWithIds.put(R.id.tab_name_edit_text, 8);
        sViewsWithIds.put(R.id.tab_display_status_layout, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LivestoreSettingLivecastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the bindings array size, one more than the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LivestoreSettingLivecastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot, slot 0, that the progress message uses. Each
        // cast picks a slot; for example, tabNameTitle is slot 1 and headerLayout is slot 6.
        super(bindingComponent, root, 1
            , (net.sytador.qpost.ui.view.HeaderView) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // All bits are set until invalidateAll narrows the mask to 0x4.
        this.mDirtyFlags = -1;
        // Fails at construction when no component is supplied, since every binding call goes
        // through getCommonBindingComponent.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags used to locate the tagged views, once they have been stored in
        // fields.
        this.mboundView0.setTag(null);
        this.tabDirectSettingCheck.setTag(null);
        this.tabDisplayStatusChkbx.setTag(null);
        this.tabDisplayStatusTitle.setTag(null);
        this.tabNameTextLimit.setTag(null);
        this.tabNameTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both 0x7 and 0x4. The next pass therefore re-registers the progress
                // LiveData and also sets the labels.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27 is accepted, routed to setViewModel; any other id returns false.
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
            // 0x2 falls within mask 0x7 but not 0x4, so a new model refreshes the progress binding
            // without resetting the labels.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, matching updateLiveDataRegistration(0, ...) below.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Only a whole-value change sets 0x1 and returns true to request a rebind; other field ids
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means bits set during this pass lead to another pass
        // rather than being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        // The model is read once, so the whole pass works from a single snapshot.
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;

        // 0x7 is any of the three bits. Example: a progress change alone gives 0x1, which passes
        // here and in the progress call, but 0x1 & 0x4 is zero, so the labels are left alone.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // With no model, the LiveData stays null and slot 0 drops any earlier
                    // registration, so the old model's LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives the LiveData handle itself, which is null when there is no model.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        // The labels use no model value, so they are set only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.tabDirectSettingCheck, R.string.set_custom_name);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabDisplayStatusChkbx, R.string.displaying);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabDisplayStatusTitle, R.string.store_home_setting_tab);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabNameTextLimit, R.string.default_size);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabNameTitle, R.string.menu_tab_name_setting);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
