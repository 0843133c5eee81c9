/*
 * Keeps the my_qnumber views in step with a TempViewModel through a four-bit dirty mask.
 * setViewModel, a change in the observed custom-dialog builder or progress-message LiveData, and
 * invalidateAll each set a bit and request a rebind. executeBindings takes and clears the mask,
 * then re-reads and re-observes only the affected LiveData. It passes each one to a
 * CommonBindingComponent adapter on the root RelativeLayout. The button label and the explanatory
 * text are applied only when invalidateAll's bit is present.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class MyQnumberBindingImpl extends MyQnumberBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297692, 3);
        sViewsWithIds.put(R.id.qnumber_edit_text, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MyQnumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array, indices 0 to 4, which the private constructor casts
        // into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyQnumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed LiveData slots: 0 for the custom-dialog builder and 1 for the
        // progress message. The order differs from MyProfileSettingBindingImpl, so slot numbers do
        // not carry over between the two classes.
        super(bindingComponent, root, 2
            , (net.sytador.qpost.ui.view.HeaderView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Throws at construction if no binding component was provided, since every adapter call in
        // executeBindings goes through it.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qnumberEditBtn.setTag(null);
        this.qnumberTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to both LiveData masks (0xd and 0xe) and to the labels block, so a
                // full invalidation redoes all of them.
                mDirtyFlags = 0x8L;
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
        // This is the same id that setViewModel reports; any other id returns false.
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
            // 0x4 is in both 0xd and 0xe, so a new model re-reads and re-registers both LiveData
            // but does not reapply the labels.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Only whole-value changes, which are reported as fieldId 0, mark the builder dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared under the lock, so bits set by a concurrent change
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x8 | 0x4 | 0x1: a full invalidation, a new model, or a new builder
                // value. For example, with only 0x2 set, 0x2 & 0xd is 0 and this block is skipped.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.customDialog
                            net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = viewModel.getCustomDialog();
                            // read viewModel.customDialog.builder
                            viewModelCustomDialogBuilder = (viewModelCustomDialog != null) ? viewModelCustomDialog.getBuilder() : null;
                        }
                        // Passing null, when there is no model or no customDialog, removes the
                        // observer from slot 0.
                        updateLiveDataRegistration(0, viewModelCustomDialogBuilder);


                        if (viewModelCustomDialogBuilder != null) {
                            // read viewModel.customDialog.builder.getValue()
                            viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {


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
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter receives the LiveData itself, not the value read above.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        // Only invalidateAll sets 0x8, so these texts are not reapplied when the model changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.qnumberEditBtn, R.string.edit);
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.qnumberTextView, R.string.profile_qnumber_explain);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.customDialog.builder
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
