/*
 * Binds the scroll-view dialog layout to a TempViewModel, so that a progress indicator on the root
 * RelativeLayout follows the model's progress-message LiveData. Setters and the LiveData callback
 * only set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings
 * snapshots and clears the bits. If any bit is set, it re-reads the LiveData, moves the observer
 * to it and passes it to CommonBindingComponent.progress.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class ContentsScrollviewDialogBindingImpl extends ContentsScrollviewDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The scroll view and close button sit at slots 1 and 2; slot 0 is the root
        // RelativeLayout, so the bindings array has three entries.
        sViewsWithIds.put(R.id.contents_layout, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ContentsScrollviewDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentsScrollviewDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, observes the progress-message LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            );
        // Fails during construction, rather than in the first binding pass, if no
        // CommonBindingComponent is available.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 has no branch of its own here, yet it passes the 0x7 test, so the first
                // pass binds progress.
                mDirtyFlags = 0x4L;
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
        // Variable id 27 is the only one accepted; any other id returns false.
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
            // Swapping the model sets 0x2, which makes the next pass call getProgressMsg on the
            // new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        switch (fieldId) {
            // Case 0 marks a change of the LiveData value; other field ids are ignored and return
            // false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // Reading and clearing in one locked block keeps a concurrent change from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        java.lang.String viewModelProgressMsgGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }

                    // Registering null when there is no model drops the earlier observation, so
                    // the old model's LiveData stops scheduling passes.
                    updateLiveDataRegistration(0, viewModelProgressMsg);

                    if (viewModelProgressMsg != null) {
                        // read viewModel.getProgressMsg().getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null LiveData reaches the adapter when no view model is set.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
