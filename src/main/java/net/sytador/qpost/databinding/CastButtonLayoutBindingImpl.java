/*
 * Supplies the concrete views for CastButtonLayoutBinding. mapBindings fills a ten-slot array from
 * the inflated tree using the id-to-slot table. The private constructor casts slots 1 to 9 into
 * the superclass fields in declaration order and keeps slot 0 for the root LinearLayout. The
 * layout declares no variables, so setVariable rejects every id, and executeBindings only swaps
 * the dirty flags to zero under the object lock. invalidateAll and hasPendingBindings share that
 * same flag word with executeBindings.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CastButtonLayoutBindingImpl extends CastButtonLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers fix the index each view gets in the array and must line up with the
        // casts in the private constructor; for example, cast_smenu_item_count at 7 is read back
        // as the TextView in bindings[7].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.cast_smenu_banner, 1);
        sViewsWithIds.put(net.sytador.qpost.R.id.cast_smenu_block, 2);
        sViewsWithIds.put(net.sytador.qpost.R.id.cast_smenu_chat, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.cast_smenu_coupon, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.cast_smenu_item, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.cast_smenu_item_container, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.cast_smenu_item_count, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.cast_smenu_like, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.cast_smenu_mame, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CastButtonLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one root slot plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CastButtonLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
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
                // Sets only bit 0, the single flag this binding has, then asks the base class to
                // schedule a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the all-ones starting value, until
            // executeBindings clears it.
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
            // Reading and clearing happen in one synchronized block, so a concurrent invalidateAll
            // is either seen here or left set for the next pass.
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
