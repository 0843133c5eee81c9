/*
 * Binds a dialog layout with a web container and an OK button to a WebViewModel. The constructor
 * maps the views and calls invalidateAll to schedule a first pass. Setting the view model, or a
 * change in one of three observed LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes a snapshot of the bits, clears them, re-reads only the affected LiveData
 * and re-registers their observers. It then hands each LiveData to the finish, progress or
 * showCustomDialog adapter of CommonBindingComponent, always on the root layout. Every read and
 * write of mDirtyFlags happens under synchronized(this).
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class ActivityDialogWebviewBindingImpl extends ActivityDialogWebviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array is the root, so the web container takes slot 1 and the OK
        // button takes slot 2, which gives three slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_container, 1);
        sViewsWithIds.put(R.id.dialog_ok_btn, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDialogWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 3-entry array, using sViewsWithIds to place
        // views that carry ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDialogWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData observer slots (0 finish, 1 progressMsg, 2 custom dialog
        // builder). The casts must follow the parameter order of the abstract constructor.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // executeBindings calls mBindingComponent.getCommonBindingComponent(), so a component must
        // be present. This check makes a missing one fail at construction instead of at the first
        // rebind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root layout is held directly in mboundView0, and its binding tag is cleared once it
        // has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, and it is part of every mask used in executeBindings (0x19,
                // 0x1a, 0x1c). For example, 0x10 & 0x1a = 0x10, so each of the three adapters runs
                // on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the variable id this binding uses for viewModel. For any other id the method
        // returns false, so the caller can tell the variable was not taken.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in all three masks, so a new view model re-reads finish, progressMsg
            // and the dialog builder.
            mDirtyFlags |= 0x8L;
        }
        // Observers of variable 27 are notified before the rebind is requested.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is finish, 1 is
        // progressMsg, 2 is the custom dialog builder. An unknown slot returns false, so no rebind
        // follows.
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
        // A change must report field id 0 to count. Any other id leaves the flags alone and
        // returns false.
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
            // The snapshot and the reset happen under one lock. A flag set while the rest of this
            // method runs therefore stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish = null;
        java.lang.Boolean viewModelFinishValue = null;
        net.sytador.qpost.viewmodel.WebViewModel viewModel = mViewModel;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        java.lang.String viewModelProgressMsgValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;

        // 0x1f is the union of all five flags. The inner 0x19 is finish (0x1), viewModel (0x8) and
        // the invalidate bit (0x10).
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.finish
                    viewModelFinish = viewModel.getFinish();
                }
                // Registration also runs when viewModelFinish is null, which detaches any observer
                // left on slot 0 from an earlier model.
                updateLiveDataRegistration(0, viewModelFinish);


                if (viewModelFinish != null) {
                    // read viewModel.finish.getValue()
                    viewModelFinishValue = viewModelFinish.getValue();
                }
            }
        }
        // 0x1c is builder (0x4), viewModel (0x8) and invalidate (0x10). A progressMsg change (0x2)
        // alone does not touch this chain.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.customDialog
                    net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = viewModel.getCustomDialog();


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                }
                updateLiveDataRegistration(2, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderValue = viewModelCustomDialogBuilder.getValue();
                }
        }
        // 0x1a is progressMsg (0x2), viewModel (0x8) and invalidate (0x10).
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // As with slot 0, a null LiveData here removes the slot 1 observer.
                updateLiveDataRegistration(1, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgValue = viewModelProgressMsg.getValue();
                }
        }
        // The adapters get the LiveData object itself, which may be null, and not its current
        // value. Each adapter runs only when its own mask matches.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().finish(this.mboundView0, viewModelFinish);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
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
