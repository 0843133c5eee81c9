/*
 * Binds the loading layout to a TempViewModel so that the shared binding component's progress
 * handler runs on the root RelativeLayout. It runs whenever the view model or its progress-message
 * LiveData changes. A setter or LiveData callback raises a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock, re-registers the
 * observer on the current LiveData, and calls progress. The constructor maps the views, checks the
 * binding component, clears the root tag, then invalidates everything so the first bind is
 * scheduled.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class LoginLoadingLayoutBindingImpl extends LoginLoadingLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two image views take slots 1 and 2 of the bindings array, and the root takes slot 0,
        // which is why the constructor maps 3 slots.
        sViewsWithIds.put(R.id.main_image_view, 1);
        sViewsWithIds.put(R.id.loading_image_view, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LoginLoadingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoginLoadingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; slot 0 is the progressMsg LiveData. The image
        // views go to the superclass in its parameter order: loading image (slot 2) first, then
        // main image (slot 1).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // executeBindings calls getCommonBindingComponent on the component, so a component without
        // CommonBindingComponent is rejected here rather than on the first bind.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; executeBindings tests the mask 0x7, so any of the
                // three bits leads to the same single progress call.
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
        // 27 is the id this binding uses for the viewModel variable; any other id returns false so
        // the caller knows nothing was set here.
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
            // Bit 0x2 marks a new view model, which makes the next bind re-read progressMsg from
            // it and move the observer.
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
        // Only fieldId 0 raises bit 0x1; returning true asks the base class to schedule a rebind.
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
        synchronized(this) {
            // The bits are copied and cleared inside the lock, so a change arriving during the
            // bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Slot 0 is re-registered with the current LiveData, or with null when there is no
                // view model, so the observer leaves any earlier LiveData.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    java.lang.String viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The LiveData itself, possibly null, is handed over rather than its current value.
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
