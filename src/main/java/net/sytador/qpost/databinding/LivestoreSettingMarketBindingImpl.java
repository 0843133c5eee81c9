/*
 * Implements the market settings binding by finding the layout's views once, recording pending
 * work in a bit mask, and applying that work in executeBindings. Three bits are used: 0x1 when the
 * view model's progressMsg LiveData emits, 0x2 when a new view model is set, and 0x4 for a full
 * invalidation that also rewrites every label. setViewModel and onFieldChange only set bits and
 * request a rebind. executeBindings copies and clears the mask under the object lock, re-registers
 * the LiveData observer, and passes label resources and the progress LiveData to
 * CommonBindingComponent.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.TempViewModel;

public class LivestoreSettingMarketBindingImpl extends LivestoreSettingMarketBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views with no binding expression to their slots 13 to 19 in the
     * bindings array. Slots 0 to 12 are filled by mapBindings from the views' binding tags
     * instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 13);
        sViewsWithIds.put(R.id.tab_name_setting_layout, 14);
        sViewsWithIds.put(R.id.tab_name_edit_text, 15);
        sViewsWithIds.put(R.id.public_check_layout, 16);
        sViewsWithIds.put(R.id.radio_group_display, 17);
        sViewsWithIds.put(R.id.line_view, 18);
        sViewsWithIds.put(R.id.radio_group_listing_permission, 19);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView9;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LivestoreSettingMarketBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover indices 0 to 19; the highest is radio_group_listing_permission at 19.
        // A view with a higher slot would need a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LivestoreSettingMarketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the progressMsg LiveData as
        // local field 0. Each array index must match the view's slot, for example tabNameTitle at
        // 1 and headerLayout at 13.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (net.sytador.qpost.ui.view.HeaderView) bindings[13]
                , (android.view.View) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.RadioGroup) bindings[17]
                , (android.widget.RadioGroup) bindings[19]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioButton) bindings[11]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.EditText) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[10]);
        // Fails during construction if no binding component was supplied, because executeBindings
        // calls getCommonBindingComponent on it for every label and for the progress call.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the binding tags that mapBindings read to locate these views.
        this.displayTitle.setTag(null);
        this.displayTitleDetail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.radioCrew.setTag(null);
        this.radioEveryone.setTag(null);
        this.radioHidden.setTag(null);
        this.radioMembers.setTag(null);
        this.radioOnlyMember.setTag(null);
        this.tabDirectSettingCheck.setTag(null);
        this.tabNameTextLimit.setTag(null);
        this.tabNameTitle.setTag(null);
        this.titleDetail.setTag(null);
        // Records this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Sets 0x4, so the first pass writes every label and, since 0x4 falls inside the 0x7 mask,
        // also reads progressMsg.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the value rather than OR-ing it, which drops any pending 0x1 or 0x2 bits.
            // This loses nothing, because 0x4 alone already enters every branch of
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 27 is accepted, the same id setViewModel passes to notifyPropertyChanged. Any
        // other id returns false to tell the caller the variable is unknown here. A
        // non-TempViewModel object causes a ClassCastException in the cast.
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
            // Example: after only this call the pass sees 0x2, which passes the 0x7 test and
            // re-reads progressMsg but fails the 0x4 test, so the labels are not rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the progressMsg LiveData registered in executeBindings. Any
                // other id reports no change.
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
        }
        return false;
    }


    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Returning true lets the base class schedule a
        // rebind.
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
        // Copying and clearing under the lock keeps any bit set after this point for the next pass
        // instead of losing it.
        synchronized (this) {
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
            // Runs on every relevant pass, so replacing the view model or setting it to null moves
            // the observer off the old LiveData.
            updateLiveDataRegistration(0, viewModelProgressMsg);


            if (viewModelProgressMsg != null) {
                // read viewModel.progressMsg.getValue()
                viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
            }
        }
        // Labels are written only on full invalidation, so a new view model or a new progress
        // message leaves them as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(this.displayTitle, R.string.display_status);
            mBindingComponent.getCommonBindingComponent().setString(this.displayTitleDetail, R.string.tab_display_explain);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView9, R.string.listing_permission);
            mBindingComponent.getCommonBindingComponent().setString(this.radioCrew, R.string.allow_manager);
            mBindingComponent.getCommonBindingComponent().setString(this.radioEveryone, R.string.to_everyone);
            mBindingComponent.getCommonBindingComponent().setString(this.radioHidden, R.string.do_not_public);
            mBindingComponent.getCommonBindingComponent().setString(this.radioMembers, R.string.allow_member);
            mBindingComponent.getCommonBindingComponent().setString(this.radioOnlyMember, R.string.only_member_display);
            mBindingComponent.getCommonBindingComponent().setString(this.tabDirectSettingCheck, R.string.set_custom_name);
            mBindingComponent.getCommonBindingComponent().setString(this.tabNameTextLimit, R.string.default_size);
            mBindingComponent.getCommonBindingComponent().setString(this.tabNameTitle, R.string.menu_tab_name_setting);
            mBindingComponent.getCommonBindingComponent().setString(this.titleDetail, R.string.market_listing_explain);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes the LiveData itself, which may be null, together with the root layout, rather
            // than its current value.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
    }
}
