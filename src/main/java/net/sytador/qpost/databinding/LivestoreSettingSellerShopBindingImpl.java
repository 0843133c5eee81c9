/*
 * Binds the seller-shop settings layout to a TempViewModel. The constructor resolves the layout's
 * views into slots of one Object array, and later changes are recorded as bits in mDirtyFlags that
 * executeBindings applies when the framework runs a rebind. Bit 0x1 marks a change reported by the
 * observed progressMsg LiveData, and 0x2 marks a newly assigned view model. Bit 0x4 comes only
 * from invalidateAll or the all-set initial value. The fixed label texts are written through the
 * CommonBindingComponent only when 0x4 is set, while the progress binding on the root layout
 * reruns on any of the three bits.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class LivestoreSettingSellerShopBindingImpl extends LivestoreSettingSellerShopBinding {

    /**
     * With no included layouts, mapBindings has no include slots to fill.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array; the
     * constructor casts slot 9 to the header view and slot 10 to the radio group.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297692, 9);
        sViewsWithIds.put(R.id.display_radio_group, 10);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // all bits set: everything is dirty until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LivestoreSettingSellerShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Eleven is the bindings array size, slots 0 to 10, which is enough for the tagged views
        // plus the two id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LivestoreSettingSellerShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single LiveData registered at
        // slot 0 in executeBindings; the casts must follow the base constructor's parameter order
        // or views would land in the wrong fields.
        super(bindingComponent, root, 1
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioGroup) bindings[10]
                , (net.sytador.qpost.ui.view.HeaderView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioButton) bindings[6]
        );
        // Fails at construction when no binding component is supplied, because executeBindings
        // calls getCommonBindingComponent on it for every label and for the progress binding.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clears the marker tags that mapBindings used to find bound views, freeing each view's
        // tag.
        this.auto.setTag(null);
        this.landingSetting.setTag(null);
        this.landingSettingExpalin.setTag(null);
        this.liveStore.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onoffCheckBox.setTag(null);
        this.onoffCheckTitle.setTag(null);
        this.qstore.setTag(null);
        this.sellerShop.setTag(null);
        setRootTag(root);
        // Schedules the first pass; this replaces the all-set initial flags with 0x4, which still
        // passes both the 0x4 and the 0x7 checks in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops pending 0x1 and 0x2 bits, but 0x4 alone also triggers the
            // progress branch, so no update is skipped.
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
        // 27 is the id this binding accepts for its view model; any other id returns false so the
        // caller learns the variable is not part of this layout.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Sets only the view-model bit, so the next pass reruns the progress binding and
            // leaves the static labels alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // A LiveData change arrives with field id 0; returning true makes the framework schedule a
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
        synchronized (this) {
            // Copying and clearing under the lock means a change landing during this pass sets
            // fresh bits for another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelProgressMsgGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Points slot 0 at the current LiveData so its changes reach onFieldChange;
                // passing null when there is no view model drops any earlier registration.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
        }
        // Example: after only setViewModel the flags are 0x2, so 0x2 & 0x4 is 0 and these labels
        // are skipped, while 0x2 & 0x7 is nonzero and the progress line below runs.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.auto, R.string.seller_shop_auto);
            this.mBindingComponent.getCommonBindingComponent().setString(this.landingSetting, R.string.seller_shop_landing_setting);
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.landingSettingExpalin, R.string.seller_shop_landing_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.liveStore, R.string.livestore);
            this.mBindingComponent.getCommonBindingComponent().setString(this.onoffCheckBox, R.string.no_display);
            this.mBindingComponent.getCommonBindingComponent().setString(this.onoffCheckTitle, R.string.store_display_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qstore, R.string.qstore);
            this.mBindingComponent.getCommonBindingComponent().setString(this.sellerShop, R.string.qoo10_seller_shop);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Hands over the LiveData itself, not its current value, and may pass null when no
            // view model is set.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
    }
}
