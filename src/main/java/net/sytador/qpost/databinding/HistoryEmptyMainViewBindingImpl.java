/*
 * Sets the empty-history message on each full invalidation. invalidateAll sets bit 0x1 and
 * requests a rebind. executeBindings then clears the mask and, when that bit was set, has the
 * common binding component put a string resource into the text view. The layout takes no variables
 * and observes no fields, so only invalidateAll dirties the binding.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class HistoryEmptyMainViewBindingImpl extends HistoryEmptyMainViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts as -1, but the constructor's invalidateAll resets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public HistoryEmptyMainViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots, both found by tag: slot 0 is the root LinearLayout and slot 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HistoryEmptyMainViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Fails early without a binding component, which executeBindings needs for setString.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.emptyHistoryTextivew.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Text comes from R.string.recently_emoticon each time the binding is fully
            // invalidated.
            this.mBindingComponent.getCommonBindingComponent().setString(this.emptyHistoryTextivew, R.string.recently_emoticon);
        }
    }
}
