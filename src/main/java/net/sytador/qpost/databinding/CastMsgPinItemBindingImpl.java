/*
 * Builds the pinned message binding. mapBindings fills a four-slot array from the root FrameLayout
 * and the three id-bearing views, and the private constructor hands slots 1, 3 and 2 to the
 * superclass as pinMsg, pinMsgDelete and pinMsgHost. A CastViewModel arrives through setVariable
 * or setViewModel and is only stored. executeBindings clears the dirty flag that invalidateAll
 * sets and hasPendingBindings reads, without writing to any view.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 *  Cast 메세지 - 상단 메세지
 */
public class CastMsgPinItemBindingImpl extends CastMsgPinItemBinding  {




    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, R.id.pin_msg_delete takes slot 3, which the constructor passes second, as
     * pinMsgDelete.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pin_msg, 1);
        sViewsWithIds.put(R.id.pin_msg_host, 2);
        sViewsWithIds.put(R.id.pin_msg_delete, 3);
    }
    private final android.widget.FrameLayout mboundView0;

    public CastMsgPinItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 4 is the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CastMsgPinItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (net.sytador.qpost.ui.component.BasicIconView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. Any nonzero value makes hasPendingBindings return true.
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
            // Returning false tells the caller that this binding does not use the id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(net.sytador.qpost.viewmodel.CastViewModel ViewModel) {
        // Only stores the reference; no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }








    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags under the lock without writing any view values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
