/*
 * Connects the QR scan screen's layout to a TempViewModel, so that progress messages and custom
 * dialogs from the view model reach the screen's root view and two fixed labels get their strings.
 * The public constructor finds the views by id, places them in a 12-slot array and hands them to
 * the superclass. setViewModel and the LiveData change callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, then calls a
 * CommonBindingComponent adapter for each affected group. The flags are the only state shared
 * between the callers and the binding pass, and every access to them is synchronized on this.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.CustomDialogModel;

public class ActivityQrcodeScanBindingImpl extends ActivityQrcodeScanBinding  {

    /**
     * Passed as null to mapBindings, so no included layouts are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 11 of the bindings array. Slots 0 to 2 are not listed here;
        // they hold the root, the fail text and the close button, which are the only views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.header_layout, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.barcode_mask_layout, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.qrcode_mask_layout, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.qrcode_mask_center, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.camera_option_layout, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.qrcode_flash_btn, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.qrcode_photo_btn, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.qrcode_history_btn, 10);
        sViewsWithIds.put(net.sytador.qpost.R.id.guide_center, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityQrcodeScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one more than the highest slot index (11) used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityQrcodeScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData fields, matching local ids 0 and 1 in onFieldChange
        // and updateLiveDataRegistration. The casts must follow the superclass parameter order; a
        // wrong slot index gives a ClassCastException or wires the wrong view.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[3]
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            );
        // executeBindings dereferences mBindingComponent.getCommonBindingComponent(), so a binding
        // created without that component is rejected here rather than at the first rebind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qrcodeClose.setTag(null);
        this.qrcodeFailLayout.setTag(null);
        setRootTag(root);
        // The constructor ends with only bit 0x8 set, and 0x8 lies inside masks 0xd and 0xe, so
        // the first pass applies the static strings and both view-model groups.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every group in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27 is accepted. Any other id returns false and leaves the binding unchanged; a
        // value of the wrong type fails in the cast.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both mask 0xd (dialog) and mask 0xe (progress), so replacing the view
            // model re-reads and re-registers both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These local ids match the first argument of updateLiveDataRegistration in
                // executeBindings: 0 for the dialog builder and 1 for the progress message.
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the builder dirty and returns true, so a rebind follows; any
            // other id returns false.
            case 0: {
                synchronized(this) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        java.lang.String viewModelCustomDialogBuilderGetValueViewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8: this group runs when the builder LiveData changed, the view
            // model was replaced, or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    CustomDialogModel viewModelCustomDialog = null;
                    // If either the view model or its dialog model is null, the builder stays null
                    // and the registration below is made with null for slot 0.
                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }
                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    // Re-registering keeps the observer on the LiveData the view model holds now,
                    // so changes are followed after the view model is replaced.
                    updateLiveDataRegistration(0, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
            }
            // 0xe = 0x2 | 0x4 | 0x8: this group runs on a progress-message change, a new view
            // model, or full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    updateLiveDataRegistration(1, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelCustomDialogBuilderGetValueViewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter receives the LiveData itself, which may be null, not its current value.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        // In this class only invalidateAll and the all-ones initial value set 0x8, so the labels
        // are reapplied on full invalidation and not on view-model or LiveData changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.qrcodeClose, net.sytador.qpost.R.string.close);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qrcodeFailLayout, net.sytador.qpost.R.string.Scanner_QRScanner__label_invalid_code);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.customDialog.builder
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): static string bindings
    flag mapping end*/
}
