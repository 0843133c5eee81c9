/*
 * Binds the livestore template-setting layout: the constructor maps the inflated views, and each
 * view-model change or progress-message change raises a bit in mDirtyFlags. executeBindings later
 * applies whatever bits are set. Fixed string resources go to seven text views only on a full
 * invalidation. The view model's progressMsg LiveData is re-read, re-observed and handed to the
 * root ConstraintLayout's progress adapter on any change. All UI work runs through
 * CommonBindingComponent, so a binding component that offers it must be supplied.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class LivestoreSettingTempleteBindingImpl extends LivestoreSettingTempleteBinding {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the resource ids of four views to slots 8 to 11 of the 12-entry bindings array;
        // slots 0 to 7 hold the views found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_header_view, 8);
        sViewsWithIds.put(R.id.community_btn, 9);
        sViewsWithIds.put(R.id.my_shop_btn, 10);
        sViewsWithIds.put(R.id.custom_layout, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;

    public LivestoreSettingTempleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, one per index 0 to 11 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LivestoreSettingTempleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, slot 0, used for progressMsg.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[8]
            , (android.widget.CheckBox) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // executeBindings calls mBindingComponent.getCommonBindingComponent() on every pass, so
        // construction fails here, not mid-bind, when no such component was supplied.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.community.setTag(null);
        this.custom.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.myShop.setTag(null);
        this.templeteSettingExplain.setTag(null);
        setRootTag(root);
        // Schedules the first pass; this replaces the all-ones starting flags with 0x4 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bits already pending are dropped, but 0x4 reaches both
                // the string branch and the 0x7 branch, so nothing is skipped.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the only variable id this binding takes; any other id is left unset and reported
        // with false.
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
        // The field is written before the flag is raised, so the pass requested below reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the progressMsg LiveData registered in executeBindings, is watched;
        // any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        java.lang.String viewModelProgressMsgGet = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        // 0x7 is any of the three bits. Example: a LiveData update sets 0x1; 0x1 & 0x7 is nonzero,
        // so progressMsg is re-read, while 0x1 & 0x4 is 0 and the strings are skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Registering on every pass makes the observer follow whichever LiveData the
                // current model returns; with a null model null is passed, which drops the earlier
                // registration.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGet = viewModelProgressMsg.getValue();
                }
        }
        // Only invalidateAll sets 0x4, so the fixed strings are applied after construction or an
        // explicit invalidation, not on model or message changes.
        if ((dirtyFlags & 0x4L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.community, R.string.group_booth);
            mBindingComponent.getCommonBindingComponent().setString(this.custom, R.string.templete_custom);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.templete_community_explain);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.templete_my_shop_explain);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView7, R.string.templete_custom_explain);
            mBindingComponent.getCommonBindingComponent().setString(this.myShop, R.string.templete_my_shop);
            mBindingComponent.getCommonBindingComponent().setString(this.templeteSettingExplain, R.string.store_templete_setting_explain);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The LiveData object itself, possibly null, is passed rather than its current value.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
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
