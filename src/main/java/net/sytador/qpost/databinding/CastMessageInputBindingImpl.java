/*
 * Builds the message input binding. mapBindings fills a four-slot array with the root FrameLayout
 * and the three id-bearing views. The private constructor passes slots 2, 1 and 3 to the
 * superclass and keeps slot 0 as mboundView0. No variables are declared, so setVariable stores
 * nothing, and executeBindings only clears the dirty flag that invalidateAll sets and
 * hasPendingBindings reads.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 *  Cast 메세지 레이아웃
 */
public class CastMessageInputBindingImpl extends CastMessageInputBinding  {




    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, R.id.edit_msg takes slot 2, which the constructor passes first, as editMsg.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_msg_layout, 1);
        sViewsWithIds.put(R.id.edit_msg, 2);
        sViewsWithIds.put(R.id.send_btn, 3);
    }
    private final android.widget.FrameLayout mboundView0;

    public CastMessageInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 4 is the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CastMessageInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.sytador.qpost.message.ui.customLayout.MessageEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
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
                // Sets the single bit 0x1. Any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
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
            // Returns true for every id and stores nothing.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }










    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag under the lock; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
