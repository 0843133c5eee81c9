/*
 * Binds a date dialog layout: its root LinearLayout plus six children by id, namely a
 * RelativeLayout, four TextViews and an ImageView, which the base class stores as fields. No
 * variables or observed data exist, so after construction invalidateAll and executeBindings only
 * cycle a single dirty flag. Callers read and change the views through those fields directly.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MamemonDateDialogBindingImpl extends MamemonDateDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The map pairs each id with its slot; the slot numbers, not the order of views in the
        // layout, decide which cast below receives which view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.date_dialog_date_layout, 1);
        sViewsWithIds.put(net.sytador.qpost.R.id.date_dialog_date_main, 2);
        sViewsWithIds.put(net.sytador.qpost.R.id.date_dialog_date_title, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.date_dialog_main_text, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.date_dialog_title, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.mamemon_date_image, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MamemonDateDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 7 covers the root and the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MamemonDateDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is cast to RelativeLayout and bindings[6] to ImageView, with TextViews in
        // between, in the parameter order the base constructor expects.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the one flag for a full rebind; requestRebind then schedules the pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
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
            // The flags are read and reset together under the lock, so a rebind request that
            // arrives during the pass sets them again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
