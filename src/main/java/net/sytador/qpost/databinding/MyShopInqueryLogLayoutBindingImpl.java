/*
 * Binds a layout made of a root LinearLayout, an empty-state TextView and a ListView to a
 * TempViewModel. The view model's progressMsg LiveData drives a progress call on the root layout,
 * and a fixed string resource goes into the empty-state text on the first bind. Every trigger (a
 * new view model, a LiveData change, or a full invalidation) sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears that mask under the lock and runs only
 * the bindings whose bits are set. The constructor requires a CommonBindingComponent, because both
 * bindings are applied through it.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class MyShopInqueryLogLayoutBindingImpl extends MyShopInqueryLogLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the ListView is found by its id, and it goes into slot 2 of the bindings array.
        // mapBindings fills slots 0 and 1 (the root and the empty text) from the layout's other
        // views.
        sViewsWithIds.put(R.id.my_shop_inquery_listview, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public MyShopInqueryLogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the length of the bindings array and covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MyShopInqueryLogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, because only progressMsg (local id 0) is
        // ever registered. Slot 1 is cast to the empty-state TextView and slot 2 to the ListView.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.widget.ListView) bindings[2]
        );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // This clears the binding tags that mapBindings used to find these views. The tags are not
        // needed after mapping.
        this.rootLayout.setTag(null);
        this.myShopInqueryEmptyText.setTag(null);
        setRootTag(root);
        // This runs last, so every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of OR-ing. 0x4 is the invalidation bit, and executeBindings'
            // 0x7 mask includes it, so one bit also reruns the progress binding.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a later executeBindings has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted. Any other id leaves the binding unchanged and returns
        // false.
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
            // Bit 0x2 makes executeBindings read progressMsg again from the new view model and
            // register an observer on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the progressMsg LiveData registered in executeBindings. No
                // other slot exists here.
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        switch (fieldId) {
            // fieldId 0 signals a new LiveData value. The method marks bit 0x1 and returns true to
            // report that the change matters.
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
        // The mask is taken and cleared in one locked step. Changes that arrive during this pass
        // set new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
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
            // When there is no view model, null is registered in slot 0, so any earlier
            // progressMsg observation is replaced.
            updateLiveDataRegistration(0, viewModelProgressMsg);


            if (viewModelProgressMsg != null) {
                // read ViewModel.progressMsg.getValue()
                viewModelProgressMsgValue = viewModelProgressMsg.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, after setViewModel only 0x2 is set. 0x2 & 0x7 is nonzero, so progress
            // runs, while 0x2 & 0x4 is zero, so setString below is skipped.
            this.mBindingComponent.getCommonBindingComponent().progress(this.rootLayout, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only on the invalidation bit, because the resource id never changes.
            this.mBindingComponent.getCommonBindingComponent().setString(this.myShopInqueryEmptyText, R.string.myshop_chat_empty_sub);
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
