/*
 * Binds the nation_select_dialog layout to a NationSelectViewModel. Two LiveData values feed the
 * RecyclerView through BaseBindAdapter: notifyChange through notifyChange and items through
 * setItems. Each LiveData has its own observer slot and dirty bit, a new view model has a third
 * bit, and invalidation has a fourth. executeBindings uses combined masks so that a change to one
 * LiveData reruns only the binding that depends on it.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.view.adapter.BaseBindAdapter;

public class NationSelectDialogBindingImpl extends NationSelectDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public NationSelectDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the bindings array length: slot 0 is the root LinearLayout and slot 1 is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NationSelectDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved: slot 0 for notifyChange and slot 1 for items.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        // The constructor requires a component that provides BaseBindAdapter, since both bindings
        // are called on it.
        ensureBindingComponentIsNotNull(BaseBindAdapter.class);

        this.nationListView.setTag(null);
        this.nationSelectRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the invalidation bit, included in both the 0xd and 0xe masks, so the first
            // pass applies both bindings.
            mDirtyFlags = 0x8L;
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
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.NationSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.NationSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // This sets 0x4, the view-model bit, which is part of both masks, so both LiveData
            // values are fetched and registered again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 maps to notifyChange (bit 0x1) and local id 1 maps to items (bit
                // 0x2). These ids match the updateLiveDataRegistration calls below.
                return onChangeViewModelNotifyChange((LiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelItems((LiveData<java.util.ArrayList<java.lang.String>>) object, fieldId);
        }
        return false;
    }

    /**
     * On a value change (fieldId 0) this marks bit 0x1 and returns true. Other field ids are
     * ignored.
     */
    private boolean onChangeViewModelNotifyChange(LiveData<java.lang.Integer> ViewModelNotifyChange, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * This marks bit 0x2 for a new items value. Any other fieldId returns false.
     */
    private boolean onChangeViewModelItems(LiveData<java.util.ArrayList<java.lang.String>> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The mask is copied and cleared together, so bits set during this pass wait for the
            // next one.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyChange = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>> viewModelItems = null;
        java.lang.Integer viewModelNotifyChangeGetValue = null;
        net.sytador.qpost.viewmodel.NationSelectViewModel viewModel = this.mViewModel;
        java.util.ArrayList<java.lang.String> viewModelItemsValue = null;

        // 0xf is the union of all four bits. When it is zero the pass does nothing.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1, 0x4 and 0x8 together, meaning notifyChange changed, the view model
            // changed, or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.notifyChange
                    viewModelNotifyChange = viewModel.getNotifyChange();
                }
                // A null view model registers null in slot 0, which stops observing a previous
                // notifyChange.
                updateLiveDataRegistration(0, viewModelNotifyChange);


                if (viewModelNotifyChange != null) {
                    // read ViewModel.notifyChange.getValue()
                    viewModelNotifyChangeGetValue = viewModelNotifyChange.getValue();
                }
            }
            // 0xe is 0x2, 0x4 and 0x8 together. For example, an items update alone sets 0x2, which
            // enters this branch but not the 0xd branch above.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    // Slot 1 is registered independently of slot 0, so swapping one LiveData
                    // leaves the other observation in place.
                    updateLiveDataRegistration(1, viewModelItems);


                    if (viewModelItems != null) {
                        // read ViewModel.items.getValue()
                        viewModelItemsValue = viewModelItems.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The LiveData itself is passed to the adapter method, not its value, and it may be
            // null.
            this.mBindingComponent.getBaseBindAdapter().notifyChange(this.nationListView, viewModelNotifyChange);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Within one pass, the notifyChange binding runs before the items binding.
            this.mBindingComponent.getBaseBindAdapter().setItems(this.nationListView, viewModelItems);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.notifyChange
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
