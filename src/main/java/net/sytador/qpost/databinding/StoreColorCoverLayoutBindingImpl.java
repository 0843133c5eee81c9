/*
 * Concrete binding for the cover colour screen: it watches three LiveData values of
 * StoreCoverModel and pushes them into the root layout and the cover RecyclerView. setViewModel
 * and the three LiveData change handlers only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the flags, re-reads and re-registers just the LiveData
 * whose bits are set, and calls the binding component's adapters. A full invalidation sets bit
 * 0x10, which every mask includes, so it refreshes everything including the fixed colour label.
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

public class StoreColorCoverLayoutBindingImpl extends StoreColorCoverLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the header is found by id; the other views are reached through binding tags.
        sViewsWithIds.put(R.id.header_layout, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public StoreColorCoverLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 the root RelativeLayout, 1 the colour text, 2 the
        // recycler view, 3 the header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StoreColorCoverLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves observer slots 0 to 2, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[3]
            );
        // executeBindings calls getCommonBindingComponent and getBaseBindAdapter, so a null
        // component is rejected here at construction.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.colorDetail.setTag(null);
        this.coverRecyclerview.setTag(null);
        // The root is kept in its own field because it is not one of the base class views, yet
        // executeBindings hands it the progress message.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because masks 0x19, 0x1a and 0x1c each contain 0x10, a full invalidation
                // re-reads every LiveData and resets the colour label.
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
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.StoreCoverModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.StoreCoverModel ViewModel) {
        // Bit 0x8 makes the next pass re-read all three LiveData from the new model and move the
        // observers to them; a null model registers nothing and the adapters receive null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 progress message, 1
        // change notice, 2 items.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNotifyChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Only field id 0, the whole-value change a LiveData reports, sets the bit and returns
        // true; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>> ViewModelItems, int fieldId) {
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
        java.util.ArrayList<java.lang.String> viewModelItemsGetValue = null;
        net.sytador.qpost.viewmodel.StoreCoverModel viewModel = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>> viewModelItems1 = null;
        java.lang.Integer viewModelNotifyChangeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNotifyChange1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg1 = null;

        synchronized(this) {
            // Copies and clears the flags under the lock so a change arriving during this pass
            // schedules another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so all three LiveData in one pass come from the same model.
        viewModel = mViewModel;
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: when only the progress LiveData fires, the flags are 0x1, so 0x19 matches
            // while 0x1a and 0x1c do not, and only the progress path runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.progressMsg
                    viewModelProgressMsg1 = (viewModel != null) ? viewModel.getProgressMsg() : null;
                    // Registering slot 0 again with a new or null LiveData detaches the observer
                    // from the previous one.
                    updateLiveDataRegistration(0, viewModelProgressMsg1);


                    if (viewModelProgressMsg1 != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.notifyChange
                    viewModelNotifyChange1 = (viewModel != null) ? viewModel.getNotifyChange() : null;
                    updateLiveDataRegistration(1, viewModelNotifyChange1);


                    if (viewModelNotifyChange1 != null) {
                        // read viewModel.notifyChange.getValue()
                        viewModelNotifyChangeGetValue = viewModelNotifyChange1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.items
                    viewModelItems1 = (viewModel != null) ? viewModel.getItems() : null;
                    updateLiveDataRegistration(2, viewModelItems1);


                    if (viewModelItems1 != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems1.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The colour label is a fixed string resource, so it is set only on full invalidation.
            this.mBindingComponent.getCommonBindingComponent().setString(this.colorDetail, R.string.select_cover_color);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapters receive the LiveData objects themselves rather than the values read
            // just above.
            this.mBindingComponent.getBaseBindAdapter().notifyChange(this.coverRecyclerview, viewModelNotifyChange1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mBindingComponent.getBaseBindAdapter().setItems(this.coverRecyclerview, viewModelItems1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The progress message is applied to the root layout, not to any child view.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.notifyChange
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
