/*
 * Binds the progressMsg LiveData of a TempViewModel to the layout root through
 * CommonBindingComponent.progress. Three dirty bits drive it: 0x1 when the observed LiveData
 * changes, 0x2 when setViewModel installs a model and 0x4 from invalidateAll. Any one of them
 * makes executeBindings run the full update. Each pass reads progressMsg again from the current
 * model, registers it as local field 0 so later value changes arrive through onFieldChange, and
 * passes the LiveData itself, possibly null, to the component.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class WallpaperGridLayoutBindingImpl extends WallpaperGridLayoutBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indexes must match the constructor's casts: 1 becomes headerLayout and 2
        // wallpaperGridview.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.wallpaper_gridview, 2);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    public WallpaperGridLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root RelativeLayout at 0 plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WallpaperGridLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, which holds the progressMsg LiveData.
        super(bindingComponent, root, 1
            , (net.sytador.qpost.ui.view.HeaderView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Throws when there is no binding component, since executeBindings calls
        // getCommonBindingComponent on it.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit; it falls inside the 0x7 mask tested in
                // executeBindings, so it forces a full update.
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
        // 27 is the only variable id accepted; any other id leaves the model untouched and returns
        // false.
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
            // OR-ing keeps any bits already pending, such as 0x1 from a LiveData change, so both
            // are handled in one pass.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners with the same id 27 that setVariable matches.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot that executeBindings fills with updateLiveDataRegistration(0,
        // ...); other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true lets ViewDataBinding request a
        // rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        java.lang.String viewModelProgressMsgGetValue = null;

        // 0x7 covers all three bits, so for example flags 0x2 give 0x2 & 0x7 = 0x2, non-zero, and
        // a new model gets the same full update as an invalidate or a value change.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Runs even when the LiveData is null, so the observer on a previous model's
                // LiveData is dropped when the model is replaced or cleared.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

                // Receives the LiveData object, not the value read above, and receives null when
                // there is no model.
                this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
    }
}
