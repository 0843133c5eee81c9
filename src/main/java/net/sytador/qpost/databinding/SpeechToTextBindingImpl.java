/*
 * Keeps the speech_to_text views in step with a TempViewModel. It watches two LiveData values
 * reached through the view model, the progress message and the custom dialog builder. It hands
 * each one to an adapter on the common binding component, applied to the root RelativeLayout.
 * setViewModel, the LiveData callbacks and invalidateAll record changes as bits in mDirtyFlags.
 * executeBindings later takes and clears those bits and redoes only the work the set bits call
 * for. Every read and write of the flags happens under the instance lock.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class SpeechToTextBindingImpl extends SpeechToTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 is the root, and slots
        // 1 to 6 feed the constructor arguments below, so each number here must match the index
        // read there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.listener, 1);
        sViewsWithIds.put(R.id.btn_speech, 2);
        sViewsWithIds.put(R.id.loading_viwe, 3);
        sViewsWithIds.put(R.id.indicator1, 4);
        sViewsWithIds.put(R.id.indicator2, 5);
        sViewsWithIds.put(R.id.indicator3, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SpeechToTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids mapped above, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SpeechToTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two LiveData registrations: id 0 for the dialog
        // builder and id 1 for the progress message.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Fails early when no binding component was supplied, because executeBindings calls both
        // adapters through it.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root view to this binding so a later bind on that view can find it.
        setRootTag(root);
        // mDirtyFlags starts with every bit set; this call replaces it with 0x8 and schedules the
        // first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag. 0x8 alone matches both masks used in
                // executeBindings, 0xd and 0xe, so every value is read again.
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
        // 27 is the only variable id accepted. Any other id leaves the binding unchanged and
        // returns false, so the caller knows the variable was not set.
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
            // 0x4 matches both masks, so a new view model refreshes both the dialog builder and
            // the progress message.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow updateLiveDataRegistration in executeBindings: 0 is the dialog
        // builder and 1 is the progress message. Returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // fieldId 0 signals that the LiveData's value changed. Setting only 0x1 leaves the
        // progress path (mask 0xe) out of the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Sets 0x2, which only the 0xe mask matches, so a new progress message does not re-run the
        // dialog adapter.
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
        // Snapshots and clears the flags under the lock. A change that arrives during the pass
        // then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        java.lang.String viewModelProgressMsgGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1, 0x4 and 0x8 combined: a builder change, a new view model or a full
            // invalidate. For example, after setViewModel the flags are 0x4, so this branch and
            // the 0xe branch both run.
            if ((dirtyFlags & 0xdL) != 0) {

                        // read viewModel.customDialog
                        viewModelCustomDialog = (viewModel != null) ? viewModel.getCustomDialog() : null;
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = (viewModelCustomDialog != null) ? viewModelCustomDialog.getBuilder() : null;
                        // Observes whichever builder LiveData is found now. When the view model or
                        // its customDialog is null, null is passed, which drops any earlier
                        // observation in slot 0.
                        updateLiveDataRegistration(0, viewModelCustomDialogBuilder);

                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = (viewModelCustomDialogBuilder != null) ? viewModelCustomDialogBuilder.getValue() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        // read viewModel.progressMsg
                        viewModelProgressMsg = (viewModel != null) ? viewModel.getProgressMsg() : null;
                        // Same re-registration for slot 1; a null view model clears the progress
                        // message observer.
                        updateLiveDataRegistration(1, viewModelProgressMsg);

                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = (viewModelProgressMsg != null) ? viewModelProgressMsg.getValue() : null;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter receives the LiveData itself, which is null when the view model is
            // absent or returns null for progressMsg.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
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
