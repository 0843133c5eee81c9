/*
 * Drives the terms_of_service screen from a WebViewModel. It fills six views with fixed string
 * resources and forwards three of the model's LiveData objects (finish, progressMsg and
 * customDialog's builder) to handlers on the shared binding component, all anchored on the root
 * view. Setting the model, or a change in any observed LiveData, sets bits in mDirtyFlags and asks
 * for a rebind. executeBindings consumes those bits and re-registers each LiveData under slot 0, 1
 * or 2, which onFieldChange maps back to bits. Only the bit from invalidateAll sets the strings,
 * so they are applied on the first pass and after later full invalidations.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class TermsOfServiceBindingImpl extends TermsOfServiceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 13 are looked up by id here. Slots 0 to 6 are the root and the six views that
        // receive strings, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 7);
        sViewsWithIds.put(R.id.layout_user_agreement, 8);
        sViewsWithIds.put(R.id.web_user_agreement, 9);
        sViewsWithIds.put(R.id.layout_privacy_policy, 10);
        sViewsWithIds.put(R.id.web_privacy_policy, 11);
        sViewsWithIds.put(R.id.all_check_layout, 12);
        sViewsWithIds.put(R.id.chkbox_user_agreement, 13);
    }
    /**
     * Root RelativeLayout from slot 0, the anchor passed to showCustomDialog, progress and finish.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 5 view with no public field; it receives the agree_all string.
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    public TermsOfServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover indexes 0 through 13, the highest being the checkbox in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TermsOfServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches LiveData slots 0 to 2 used by updateLiveDataRegistration. The cast indexes
        // must stay aligned with sViewsWithIds and with the tag clearing below.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[13]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // Construction fails without a binding component, because every bound update goes through
        // getCommonBindingComponent().
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // The seven setTag(null) calls on slots 0 to 6 remove the markers used to locate those
        // views during mapping.
        this.areementAllBtn.setTag(null);
        this.buttonTermsRegister.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.policyAllBtn.setTag(null);
        this.titlePrivacyPolicy.setTag(null);
        this.titleUserAgreement.setTag(null);
        setRootTag(root);
        // Resets mDirtyFlags from all ones to 0x10 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone falls inside the 0x1f, 0x19, 0x1a and 0x1c masks and the 0x10 string
                // check, so a full invalidation runs every block.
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
        // 27 is the viewModel variable id, and any other id returns false. A value that is not a
        // WebViewModel fails on the cast.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls in the 0x19, 0x1a and 0x1c masks but not in the 0x10 check. A new model
            // therefore re-registers all three LiveData but leaves the string texts as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot from updateLiveDataRegistration: 0 is finish, 1 is progressMsg,
        // 2 is customDialog's builder.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFinish((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFinish(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFinish, int fieldId) {
        // fieldId 0 is what a LiveData value change reports; anything else is ignored and returns
        // false.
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
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means changes arriving during this pass set new
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsgGet2 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinishGet = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilderGetBuilder = null;
        java.lang.String viewModelProgressMsgGet2Value = null;
        java.lang.Boolean viewModelFinishGetValue = null;
        net.sytador.qpost.viewmodel.WebViewModel viewModel = mViewModel;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialogBuilderGet2 = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGet2BuilderGetValue = null;

        // Outer guard over bits 0x1 to 0x10; each inner mask combines one LiveData bit with 0x8
        // and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.finish
                    viewModelFinishGet = viewModel.getFinish();
                }
                updateLiveDataRegistration(0, viewModelFinishGet);


                if (viewModelFinishGet != null) {
                    // read viewModel.finish.getValue()
                    viewModelFinishGetValue = viewModelFinishGet.getValue();
                }
            }
            // For example, a progressMsg change sets only 0x2. This block and the progress call at
            // the end then run, while finish and the dialog are skipped.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsgGet2 = viewModel.getProgressMsg();
                }
                updateLiveDataRegistration(1, viewModelProgressMsgGet2);


                if (viewModelProgressMsgGet2 != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGet2Value = viewModelProgressMsgGet2.getValue();
                }
            }
            // customDialog itself is not observed, only its builder LiveData. A different
            // CustomDialogModel returned later takes effect only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.customDialog
                    viewModelCustomDialogBuilderGet2 = viewModel.getCustomDialog();
                }


                if (viewModelCustomDialogBuilderGet2 != null) {
                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilderGetBuilder = viewModelCustomDialogBuilderGet2.getBuilder();
                }
                // A null viewModel or null customDialog leaves this null, which removes any
                // earlier registration in slot 2.
                updateLiveDataRegistration(2, viewModelCustomDialogBuilderGetBuilder);


                if (viewModelCustomDialogBuilderGetBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderGet2BuilderGetValue = viewModelCustomDialogBuilderGetBuilder.getValue();
                }
            }
        }
        // Runs only on bit 0x10, that is after invalidateAll, since these strings do not depend on
        // the model.
        if ((dirtyFlags & 0x10L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.areementAllBtn, R.string.see_all_text);
            mBindingComponent.getCommonBindingComponent().setString(this.buttonTermsRegister, R.string.next_btn);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.agree_all);
            mBindingComponent.getCommonBindingComponent().setString(this.policyAllBtn, R.string.see_all_text);
            mBindingComponent.getCommonBindingComponent().setString(this.titlePrivacyPolicy, R.string.privacy_policy);
            mBindingComponent.getCommonBindingComponent().setString(this.titleUserAgreement, R.string.user_agreement);
        }
        // The three handlers receive the LiveData objects themselves, not the values read above,
        // and they run in the order dialog, progress, finish.
        if ((dirtyFlags & 0x1cL) != 0) {

            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilderGetBuilder);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsgGet2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            mBindingComponent.getCommonBindingComponent().finish(this.mboundView0, viewModelFinishGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.finish
        flag 1 (0x2L): viewModel.progressMsg
        flag 2 (0x4L): viewModel.customDialog.builder
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
