/*
 * Binds the item-delete dialog by mapping its inflated layout into four slots and filling the
 * three text views with fixed string resources. The root LinearLayout has no field in the
 * superclass, so it is kept in a private field here. Dirty flags guarded by the instance lock
 * decide when executeBindings runs. invalidateAll sets bit 0x1, and the next bind pass consumes it
 * and calls the common binding component once per text view.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StoreShopmenuItemDeleteDialogBindingImpl extends StoreShopmenuItemDeleteDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because every mapped view is located by its binding tag and none is located by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StoreShopmenuItemDeleteDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the question, 2 cancel and 3 delete.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StoreShopmenuItemDeleteDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 2 as cancelText, 3 as deleteText and 1 as questionText. Slot 0 is kept back
        // for mboundView0.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[1]);
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.cancelText.setTag(null);
        this.deleteText.setTag(null);
        // Keeps the root here because the superclass constructor takes only the three text views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionText.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so the three strings are applied on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit executeBindings tests in this binding.
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together, so flags set during the bind survive for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With flags at 0x1 after construction, the three strings are applied once. Later passes
        // see 0 and do nothing until invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.cancelText, net.sytador.qpost.R.string.cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.deleteText, net.sytador.qpost.R.string.shopmenu_delete);
            this.mBindingComponent.getCommonBindingComponent().setString(this.questionText, net.sytador.qpost.R.string.shopmenu_question_delete_selected_item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
