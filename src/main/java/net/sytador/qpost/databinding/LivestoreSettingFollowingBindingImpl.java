/*
 * Binds the livestore following settings layout to a TempViewModel: it sets five fixed labels and
 * passes the view model's progress message LiveData to CommonBindingComponent.progress on the root
 * view. The constructor maps views into a ten-slot array, hands them to the base class, clears
 * tags and calls invalidateAll. setViewModel and the single LiveData change callback OR bits into
 * mDirtyFlags. executeBindings takes and clears those bits under the lock and applies the matching
 * updates.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.view.CommonBindingComponent;

public class LivestoreSettingFollowingBindingImpl extends LivestoreSettingFollowingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions get slots 6 to 9. mapBindings fills slots 0 to 5 from
        // the bound views.
        sViewsWithIds.put(net.sytador.qpost.R.id.header_layout, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.tab_name_setting_layout, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.tab_name_edit_text, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.tab_display_status_layout, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LivestoreSettingFollowingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the bindings array size, slots 0 to 9, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LivestoreSettingFollowingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used by the progress message registration in executeBindings.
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
        // Checks up front that a binding component exists, since every update goes through
        // mBindingComponent.getCommonBindingComponent().
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabDirectSettingCheck.setTag(null);
        this.tabDisplayStatusChkbx.setTag(null);
        this.tabDisplayStatusTitle.setTag(null);
        this.tabNameTextLimit.setTag(null);
        this.tabNameTitle.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit. It falls inside mask 0x7 as well as 0x4, so the next
                // pass sets both the labels and the progress adapter.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the only variable id accepted. Any other id returns false without changes.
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
            // Bit 0x2 falls inside 0x7 but not 0x4, so a new view model re-reads the progress
            // LiveData without resetting labels.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the progress message LiveData. fieldId 0 sets bit 0x1, any other fieldId
        // returns false, and unknown slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear under the lock, so a change during this pass schedules another
            // rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x7 covers progress change (0x1), view model change (0x2) and invalidate (0x4). Any
            // of them re-reads and re-registers the LiveData.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Called even when the view model is null. Null clears the observer previously
                    // held in slot 0.
                    updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives the LiveData object rather than its value, which is null when there is no
            // view model.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        // Only the invalidate bit sets the labels. For example, dirty 0x1 from a progress change
        // gives 0x1 & 0x4 == 0.
        if ((dirtyFlags & 0x4L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.tabDirectSettingCheck, net.sytador.qpost.R.string.set_custom_name);
            mBindingComponent.getCommonBindingComponent().setString(this.tabDisplayStatusChkbx, net.sytador.qpost.R.string.displaying);
            mBindingComponent.getCommonBindingComponent().setString(this.tabDisplayStatusTitle, net.sytador.qpost.R.string.store_home_setting_tab);
            mBindingComponent.getCommonBindingComponent().setString(this.tabNameTextLimit, net.sytador.qpost.R.string.default_size);
            mBindingComponent.getCommonBindingComponent().setString(this.tabNameTitle, net.sytador.qpost.R.string.menu_tab_name_setting);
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
