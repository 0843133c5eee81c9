/*
 * Binds the name_input layout (a RelativeLayout root with a header, name EditText, next Button and
 * title TextView) to a TempViewModel. The view model's progressMsg LiveData drives a progress call
 * on the root, and the button label and title text are set from string resources once, on
 * invalidation. Triggers set bits in mDirtyFlags and request a rebind. executeBindings snapshots
 * and clears the mask under the lock and applies only the bindings whose bits are set. A
 * CommonBindingComponent must be present, because every binding goes through it.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class NameInputBindingImpl extends NameInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The header and the EditText are found by id into slots 3 and 4. The title (1), button
        // (2) and root (0) are filled by mapBindings from the layout's other views.
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.nameinput_name_edittext, 4);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public NameInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array length and covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NameInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observer slot used for progressMsg. Note that
        // slot 2 maps to the button and slot 1 to the title, in the reverse order of the
        // constructor parameters.
        super(bindingComponent, root, 1
                , (net.sytador.qpost.ui.view.HeaderView) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameinputNextButton.setTag(null);
        // Only views that carried mapping tags are cleared. The header and the EditText were found
        // by id and are left alone.
        this.nameinputTitleTextview.setTag(null);
        setRootTag(root);
        // This is called after all fields are assigned, so the scheduled first bind sees complete
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the mask with the invalidation bit 0x4. The bit covers the resource
            // strings, and through the 0x7 mask also the progress binding.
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
        // Id 27 is the only variable handled. A wrongly typed value for it throws
        // ClassCastException at this cast.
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
            // Bit 0x2 forces progressMsg to be fetched again and its observer registration updated
            // on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Observers of the bindable property are told it changed before the rebind is requested.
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
        switch (fieldId) {
            // Any fieldId other than 0 is ignored and returns false.
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a concurrent onFieldChange bit from being wiped out.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = this.mViewModel;
        java.lang.String viewModelProgressMsgValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read ViewModel.progressMsg
                viewModelProgressMsg = viewModel.getProgressMsg();
            }
            // Registering null when the view model is absent drops observation of any previous
            // progressMsg.
            updateLiveDataRegistration(0, viewModelProgressMsg);


            if (viewModelProgressMsg != null) {
                // read ViewModel.progressMsg.getValue()
                viewModelProgressMsgValue = viewModelProgressMsg.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs for any of bits 0x1, 0x2 or 0x4. A new progress value (0x1) reaches the
            // root layout without touching the resource strings.
            this.mBindingComponent.getCommonBindingComponent().progress(this.rootLayout, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only invalidation (0x4) sets these two resource texts. The title is set through
            // setAppNameParamString rather than setString.
            this.mBindingComponent.getCommonBindingComponent().setString(this.nameinputNextButton, R.string.next_btn);
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.nameinputTitleTextview, R.string.enter_name_body);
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
