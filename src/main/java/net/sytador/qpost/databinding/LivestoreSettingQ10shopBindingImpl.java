/*
 * Implements the q10shop settings binding. It finds the layout's ten views once, records pending
 * work in a three-bit mask, and applies it in executeBindings. Bit 0x1 marks a progressMsg
 * emission, 0x2 a new view model, and 0x4 a full invalidation that also writes the five label
 * strings. setViewModel and onFieldChange only set bits and request a rebind, while
 * executeBindings copies and clears the mask under the lock and hands work to
 * CommonBindingComponent.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.TempViewModel;

public class LivestoreSettingQ10shopBindingImpl extends LivestoreSettingQ10shopBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 9 hold views with no binding expression, found by resource id. Slots 0 to 5
        // are found through their binding tags.
        sViewsWithIds.put(R.id.header_layout, 6);
        sViewsWithIds.put(R.id.tab_name_setting_layout, 7);
        sViewsWithIds.put(R.id.tab_name_edit_text, 8);
        sViewsWithIds.put(R.id.tab_display_status_layout, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LivestoreSettingQ10shopBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9, the highest being tab_display_status_layout at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LivestoreSettingQ10shopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single observed field, the progressMsg LiveData. Indices must match the
        // slots, for example tabNameTitle at 1 and headerLayout at 6.
        super(bindingComponent, root, 1
                , (net.sytador.qpost.ui.view.HeaderView) bindings[6]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.CheckBox) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.EditText) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]);
        // Fails at construction when no component was supplied, since every label write and the
        // progress call go through getCommonBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings read for slots 0 to 5.
        this.mboundView0.setTag(null);
        this.tabDirectSettingCheck.setTag(null);
        this.tabDisplayStatusChkbx.setTag(null);
        this.tabDisplayStatusTitle.setTag(null);
        this.tabNameTextLimit.setTag(null);
        this.tabNameTitle.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first pass writes the labels and, being inside 0x7, also reads
        // progressMsg.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits, which loses nothing because 0x4 alone enters both
            // branches of executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Id 27 matches the id setViewModel reports, and any other id returns false.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Example: after only this call the pass sees 0x2, which passes 0x7 and rebinds the
            // progress but fails 0x4, leaving the labels untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the LiveData registered in executeBindings.
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
        }
        return false;
    }


    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId) {
        // Returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps any later bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<String> viewModelProgressMsg = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.progressMsg
                viewModelProgressMsg = viewModel.getProgressMsg();
            }
            // Moves the observer off an old LiveData when the model is replaced or set to null.
            updateLiveDataRegistration(0, viewModelProgressMsg);


            if (viewModelProgressMsg != null) {
                // read viewModel.progressMsg.getValue()
                viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The progress call runs before the labels here; the two branches write to different
            // views.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        // Only full invalidation rewrites the labels.
        if ((dirtyFlags & 0x4L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(this.tabDirectSettingCheck, R.string.set_custom_name);
            mBindingComponent.getCommonBindingComponent().setString(this.tabDisplayStatusChkbx, R.string.displaying);
            mBindingComponent.getCommonBindingComponent().setString(this.tabDisplayStatusTitle, R.string.store_home_setting_tab);
            mBindingComponent.getCommonBindingComponent().setString(this.tabNameTextLimit, R.string.default_size);
            mBindingComponent.getCommonBindingComponent().setString(this.tabNameTitle, R.string.menu_tab_name_setting);
        }
    }
}
