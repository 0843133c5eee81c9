/*
 * Concrete binding for category_activity_layout that passes the view model's progressMsg LiveData
 * to the screen's root LinearLayout and sets the description text once. A 64-bit dirty-flag word
 * records what has changed: setViewModel sets one bit, the LiveData observer sets another through
 * onFieldChange, and invalidateAll sets the initial-binding bit, and each of these requests a
 * rebind. executeBindings takes and clears the flags under the object lock, fetches and registers
 * the LiveData again when needed, and hands the results to CommonBindingComponent.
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

public class CategoryActivityLayoutBindingImpl extends CategoryActivityLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots 2 to 6; slots 0 (the root) and 1 (disText) are missing
     * here, and they are the two views whose tags the constructor clears.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_image, 2);
        sViewsWithIds.put(R.id.category_recycler_view, 3);
        sViewsWithIds.put(R.id.second_layout, 4);
        sViewsWithIds.put(R.id.text_wrap_layout, 5);
        sViewsWithIds.put(R.id.recycler_wrap_layout, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CategoryActivityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array, one slot for each view this binding refers to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CategoryActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Requires a component that provides CommonBindingComponent, because the first
        // executeBindings pass calls setString and progress on it.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.disText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with only the initial-binding bit 0x4 and schedules
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 27 is the id of the viewModel variable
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
            mDirtyFlags |= 0x2L;
        }
        // The flag is set under the lock, so an executeBindings already running cannot clear it
        // unseen; the property change is then announced before the rebind is requested.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when a registered LiveData emits; returning true makes it
        // request a rebind, and any slot other than 0 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // field id 0 means the whole value changed
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked block means a change that arrives during
            // this pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        // 0x7 covers the model, its progressMsg and the initial pass. For example, after
        // setViewModel the flags are 0x2, 0x2 & 0x7 is nonzero, and so progressMsg is fetched
        // again from the new model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Registering slot 0 again moves the observer from any earlier LiveData to this
                // one; when there is no model or no LiveData, null is passed and the observer is
                // removed.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    java.lang.String viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
        }
        // Only the initial-binding bit reaches this, so the description text is set on the first
        // pass, and a later model change (flags 0x2) skips it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.getBindingComponent().getCommonBindingComponent().setString(this.disText, R.string.choice_category);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The LiveData object itself is passed, not its current value, and it can be null.
            this.getBindingComponent().getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.progressMsg
        0x2L: viewModel
        0x4L: initial binding
    flag mapping end*/
    // The generated code reads the component through this getter.
    private androidx.databinding.DataBindingComponent getBindingComponent() { return mBindingComponent; }
}
