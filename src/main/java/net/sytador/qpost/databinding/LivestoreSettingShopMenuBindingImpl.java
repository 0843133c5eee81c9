/*
 * Binds the shop-menu settings layout to a TempViewModel and follows the same dirty-flag scheme as
 * the seller-shop binding. The constructor maps the layout into a 25-slot array, hands the views
 * to the base class and schedules a first pass. setViewModel, a change from the observed
 * progressMsg LiveData, and invalidateAll each set a bit that executeBindings reads and clears
 * under the lock. Fourteen label texts are written only when bit 0x4 is set, while the root
 * layout's progress binding is refreshed on any bit. Before the rebind runs, executeBindings moves
 * the LiveData observation to whatever progressMsg the current view model exposes.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class LivestoreSettingShopMenuBindingImpl extends LivestoreSettingShopMenuBinding {

    /**
     * With no included layouts, no slots are reserved for nested bindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 15 to 24 hold views that have ids but no binding expression; for example
        // R.id.on_off_layout goes to slot 19, which the constructor casts to onOffLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297692, 15);
        sViewsWithIds.put(R.id.shop_menu_layout, 16);
        sViewsWithIds.put(2131299752, 17);
        sViewsWithIds.put(2131299751, 18);
        sViewsWithIds.put(R.id.on_off_layout, 19);
        sViewsWithIds.put(R.id.shop_onoff_layout, 20);
        sViewsWithIds.put(R.id.setting_templete_layout, 21);
        sViewsWithIds.put(R.id.setting_templete_radiogroup, 22);
        sViewsWithIds.put(R.id.setting_contents_layout, 23);
        sViewsWithIds.put(R.id.setting_qr_layout, 24);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // all bits set: everything is dirty until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LivestoreSettingShopMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Twenty-five covers slots 0 to 24: the root at 0, the expression-bound views at 1 to 14,
        // and the id-only views at 15 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private LivestoreSettingShopMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order; for example
        // slot 18 becomes tabNameEditText and slot 17 becomes tabNameSettingLayout, so reordering
        // either side would put views in the wrong fields.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (net.sytador.qpost.ui.view.HeaderView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (android.widget.RadioGroup) bindings[22]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[20]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.EditText) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioButton) bindings[9]
                , (android.widget.TextView) bindings[7]
        );
        // Fails at construction when no binding component is supplied, since every label and the
        // progress call go through getCommonBindingComponent.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Only views that receive a binding expression get their marker tag cleared; the id-only
        // views at slots 15 to 24 are left as they are.
        this.contentsSetting.setTag(null);
        this.contentsSettingBtn.setTag(null);
        this.contentsSettingExpalin.setTag(null);
        this.displaySetting.setTag(null);
        this.liveorderQrcodeBtn.setTag(null);
        this.liveorderQrcodeExplanation.setTag(null);
        // Slot 0 is the root ConstraintLayout; it has no public field and is kept only as the
        // target of the progress binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shopMenuDisplayBtn.setTag(null);
        this.shopMenuSettingExplain.setTag(null);
        this.tabDirectSettingCheck.setTag(null);
        this.tabNameTextLimit.setTag(null);
        this.tabNameTitle.setTag(null);
        this.templeteHorizontalRadiobtn.setTag(null);
        this.templeteTileRadiobtn.setTag(null);
        this.templeteTitleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with flags 0x4, which passes both checks in executeBindings, so
        // the labels and the progress binding are applied at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: pending 0x1 and 0x2 bits are dropped, but 0x4 also satisfies the
            // 0x7 check, so the progress binding still reruns.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a recorded change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the variable id this binding accepts; other ids return false without changing any
        // state.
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
            // Sets only the view-model bit, so the static labels are not rewritten for a model
            // swap.
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers of this binding that the view model changed, using the same id
        // 27 that setVariable checks.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, the progressMsg LiveData; any other id reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // LiveData changes arrive with field id 0; returning true lets the framework schedule a
        // rebind, and any other field id is ignored.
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
            // Taking and clearing the flags together under the lock keeps a change that arrives
            // mid-pass from being lost; it sets new bits and causes another pass.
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
                // Moves the slot-0 observer to the current LiveData; if the view model or its
                // progressMsg is null, passing null removes the old observer so a previous model's
                // LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
        }
        // Example: a LiveData change alone gives flags 0x1, and 0x1 & 0x4 is 0, so these fourteen
        // calls are skipped and only the progress line runs.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.contentsSetting, R.string.shop_menu_contents_setting);
            this.mBindingComponent.getCommonBindingComponent().setString(this.contentsSettingBtn, R.string.edit_menu);
            this.mBindingComponent.getCommonBindingComponent().setString(this.contentsSettingExpalin, R.string.shop_menu_contents_setting_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.displaySetting, R.string.shop_menu_tab_display_setting);
            this.mBindingComponent.getCommonBindingComponent().setString(this.liveorderQrcodeBtn, R.string.show_liveorder_qr);
            this.mBindingComponent.getCommonBindingComponent().setString(this.liveorderQrcodeExplanation, R.string.liveorder_qr_explanation);
            // The CheckBox and RadioButton fields go through the same setString call as the plain
            // TextViews.
            this.mBindingComponent.getCommonBindingComponent().setString(this.shopMenuDisplayBtn, R.string.no_display);
            this.mBindingComponent.getCommonBindingComponent().setString(this.shopMenuSettingExplain, R.string.shop_menu_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabDirectSettingCheck, R.string.set_custom_name);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabNameTextLimit, R.string.default_size);
            this.mBindingComponent.getCommonBindingComponent().setString(this.tabNameTitle, R.string.menu_tab_name_setting);
            this.mBindingComponent.getCommonBindingComponent().setString(this.templeteHorizontalRadiobtn, R.string.horizontal_menu);
            this.mBindingComponent.getCommonBindingComponent().setString(this.templeteTileRadiobtn, R.string.tile_menu);
            this.mBindingComponent.getCommonBindingComponent().setString(this.templeteTitleText, R.string.setting_templete);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on bit 0x1, 0x2 or 0x4 and passes the LiveData object, possibly null, rather
            // than its current value.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
    }
}
