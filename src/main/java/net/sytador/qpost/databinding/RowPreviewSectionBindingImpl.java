/*
 * Binds a section header row by writing the CastInfo preview title into its single bound text
 * view. Only setData marks a bit (0x4) and requests a rebind. The view-model and position setters
 * just store their values, because nothing in this row reads them. invalidateAll sets 0x8.
 * executeBindings clears the flags under the lock and rewrites the title whenever either bit is
 * present.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RowPreviewSectionBindingImpl extends RowPreviewSectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id-only slot, so only the two views with binding expressions are
        // mapped.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RowPreviewSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root layout and slot 1 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowPreviewSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Tags root with this binding so that bind() on the same view returns this instance.
        setRootTag(root);
        // Sets 0x8 so the first pass writes the title even before any data is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x8, which both masks in executeBindings
                // include.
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
        // Variable ids match the list row: 21 position, 27 view model, 6 data; any other id
        // returns false.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.CastPreviewListModel) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.message.data.livesquare.CastInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    /**
     * Stores the model without marking it dirty, notifying listeners or requesting a rebind.
     */
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.CastPreviewListModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public void setData(@Nullable net.sytador.qpost.message.data.livesquare.CastInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together lets a setData call during the pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPreviewTitle = null;
        net.sytador.qpost.message.data.livesquare.CastInfo data = mData;

        // Example: setData(null) leaves the flags at 0x4, so the title text is set to null and
        // cleared.
        if ((dirtyFlags & 0xcL) != 0) {
            if (data != null) {
                // read data.previewTitle
                dataPreviewTitle = data.previewTitle;
            }
        }
        // Uses the same mask as the read above, so the title is written exactly when it was just
        // read.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataPreviewTitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
