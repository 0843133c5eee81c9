/*
 * Concrete binding for certification_mobile_no_layout that fills four TextViews from string
 * resources and passes three LiveData values from the TempViewModel to the root RelativeLayout
 * through CommonBindingComponent. The three values are a bottom sheet dialog, a progress message
 * and a dialog builder. Each LiveData has its own observer slot and dirty bit, the model has a
 * fourth bit and the initial pass a fifth; setViewModel, the observers and invalidateAll set bits
 * and request a rebind. executeBindings reads and clears the bits under the lock and runs only the
 * sections whose masks intersect them, so one LiveData emission does not redo the others.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class CertificationMobileNoLayoutBindingImpl extends CertificationMobileNoLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 13; slots 0 to 4 are the root and the four text views that
     * receive bound strings, which are the views whose tags the constructor clears.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_view, 5);
        sViewsWithIds.put(R.id.mobile_phone_number_layout, 6);
        sViewsWithIds.put(R.id.phone_nation_select_layout, 7);
        sViewsWithIds.put(R.id.phone_nation_select_img, 8);
        sViewsWithIds.put(R.id.phone_nation_select_text, 9);
        sViewsWithIds.put(R.id.phone_nation_input_layout, 10);
        sViewsWithIds.put(R.id.phone_num_nation_select_text, 11);
        sViewsWithIds.put(R.id.phone_num_nation_select_line_view, 12);
        sViewsWithIds.put(R.id.phone_num_input_edit, 13);
    }

    public CertificationMobileNoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot for each view the binding refers to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CertificationMobileNoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0 to 2 for bottomSheetDialogData, progressMsg and
        // customDialog.builder, matching the indices used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Requires a component that provides CommonBindingComponent, since the first pass calls
        // setString, setAppNameParamString, progress and both dialog methods on it.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.certificationExplanation.setTag(null);
        this.mobilePhoneNumberTitle.setTag(null);
        this.phoneNumberCertBtn.setTag(null);
        this.phoneNumberCertTitle.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Resets the flags to the initial-binding bit 0x10 alone; every mask in executeBindings
        // includes 0x10, so the first pass runs every section.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // 27 is the id of the viewModel variable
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
            mDirtyFlags |= 0x8L;
        }
        // Setting 0x8 makes a model change run all three LiveData sections again, since 0x8 is in
        // each of 0x19, 0x1a and 0x1c; the one-time strings under 0x10 are left alone.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the bottom sheet, 1
        // the progress message and 2 the dialog builder, and each handler sets only its own bit.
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
        // field id 0 means the whole value changed
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Sets 0x2, which only the 0x1a mask tests, so a new progress message runs progress again
        // but neither dialog call.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Sets 0x4, which only the 0x1c mask tests. For example, flags of 0x4 give 0x4 & 0x19 = 0
        // and 0x4 & 0x1a = 0, so only showCustomDialog runs.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together under the lock, so an emission during this
            // pass is kept for the next one.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits, so this whole block is skipped when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    // Moves the slot 0 observer to the current LiveData, or removes it when there
                    // is no model or no LiveData.
                    updateLiveDataRegistration(0, viewModelBottomSheetDialogData);


                    if (viewModelBottomSheetDialogData != null) {
                        // read viewModel.bottomSheetDialogData.getValue()
                        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    updateLiveDataRegistration(1, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        java.lang.String viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
            // The builder is reached through customDialog, so a null model and a null customDialog
            // both leave the builder null, which removes the observer in slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.customDialog
                    viewModelCustomDialog = (viewModel != null) ? viewModel.getCustomDialog() : null;

                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilder = (viewModelCustomDialog != null) ? viewModelCustomDialog.getBuilder() : null;
                    updateLiveDataRegistration(2, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
            }
        }
        // Only the initial-binding bit reaches these four calls; model and LiveData changes do not
        // set 0x10, so those changes do not rewrite the texts.
        if ((dirtyFlags & 0x10L) != 0) {

            this.getBindingComponent().getCommonBindingComponent().setAppNameParamString(this.certificationExplanation, R.string.number_certification_explanation);
            this.getBindingComponent().getCommonBindingComponent().setString(this.mobilePhoneNumberTitle, R.string.register_mobile_phone_number);
            this.getBindingComponent().getCommonBindingComponent().setString(this.phoneNumberCertBtn, R.string.check_and_send_cert_code);
            this.getBindingComponent().getCommonBindingComponent().setString(this.phoneNumberCertTitle, R.string.need_certification_number);
        }
        // The LiveData objects are passed rather than their values, so each component method
        // receives null when the model or its LiveData is missing.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.getBindingComponent().getCommonBindingComponent().progress(this.root, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.getBindingComponent().getCommonBindingComponent().showCustomDialog(this.root, viewModelCustomDialogBuilder);
        }
        // When several sections are dirty in one pass, the bottom sheet call runs last, after
        // progress and the custom dialog.
        if ((dirtyFlags & 0x19L) != 0) {

            this.getBindingComponent().getCommonBindingComponent().showBottomSheetDialog(this.root, viewModelBottomSheetDialogData);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.bottomSheetDialogData
        0x2L: viewModel.progressMsg
        0x4L: viewModel.customDialog.builder
        0x8L: viewModel
        0x10L: initial binding
    flag mapping end*/
    // The generated code reads the component through this getter.
    private androidx.databinding.DataBindingComponent getBindingComponent() { return mBindingComponent; }
}
