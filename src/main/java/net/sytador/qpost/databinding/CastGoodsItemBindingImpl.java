/*
 * Wires the goods list item's root and its four id-bearing views into the binding, and tracks
 * whether a rebind is pending. The public constructor has mapBindings collect the views into a
 * five-slot array, and the private constructor casts each slot and hands it to the superclass.
 * mDirtyFlags records pending work: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it. A CastViewModel can arrive through setVariable or setViewModel, but
 * executeBindings writes nothing to the views.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 *  Cast - Goods List Item
 */
public class CastGoodsItemBindingImpl extends CastGoodsItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; for example, R.id.goods_price goes to
     * slot 4 and is passed on as a TextView. Slot 0 is the root, which has no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.goods_item_container, 1);
        sViewsWithIds.put(R.id.goods_image, 2);
        sViewsWithIds.put(R.id.goods_name, 3);
        sViewsWithIds.put(R.id.goods_price, 4);
    }
    
    /**
     * Starts with all bits set, so the binding reports pending work from the moment it exists
     * until invalidateAll narrows the value.
     */
    private long mDirtyFlags = -1L;

    public CastGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array needs five slots: the root at 0 plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CastGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
        );
        // Clears the container's tag before setRootTag attaches this binding to the root view.
        this.goodsViewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x2. Any nonzero value counts as pending in hasPendingBindings.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 27: view model variable id
        if (27 == variableId) {
            // The cast throws ClassCastException if a value of another type is passed for this id.
            setViewModel((net.sytador.qpost.viewmodel.CastViewModel) variable);
        }
        else {
            // Reporting false lets the caller know that this binding does not use the given id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(net.sytador.qpost.viewmodel.CastViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset under the lock; no view values are written. After this
            // runs, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

}
