/*
 * Fills the location dialog binding from a slot array, passes lifecycle and refresh calls on to
 * the included notice binding, and tracks work in a two-bit dirty mask. The constructor maps the
 * root into five slots, gives slots 1 to 4 to the parent constructor, then calls invalidateAll to
 * schedule the first pass. A change reported by the notice binding sets bit 0x1 and a full
 * invalidation sets 0x2. executeBindings clears the mask and only runs the notice binding, because
 * no view here takes a bound value.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import net.sytador.qpost.BR;

public class MamemonLocationDialogBindingImpl extends MamemonLocationDialogBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the included notice layout, and 2 to 4 the views with ids
        // put below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"mamemon_dialog_notice_layout"},
            new int[] {1},
            new int[] {net.sytador.qpost.R.layout.mamemon_dialog_notice_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.location_address, 2);
        sViewsWithIds.put(net.sytador.qpost.R.id.map_layout, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.xiaomi_map, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MamemonLocationDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a five-element array indexed by the slot
        // numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MamemonLocationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included notice binding, which onFieldChange sees as field 0; the
        // casts depend on the slot numbers above.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (net.sytador.qpost.databinding.MamemonDialogNoticeLayoutBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the included binding routes its change notices to onFieldChange with local
        // field id 0.
        setContainedBinding(this.mamemonNoticeLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of or-ing replaces the initial all-ones mask, so only bit 0x2
                // stays set.
                mDirtyFlags = 0x2L;
        }
        mamemonNoticeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own mask first, then the child's, so pending work in either one counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mamemonNoticeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mamemonNoticeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMamemonNoticeLayout((net.sytador.qpost.databinding.MamemonDialogNoticeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMamemonNoticeLayout(net.sytador.qpost.databinding.MamemonDialogNoticeLayoutBinding MamemonNoticeLayout, int fieldId) {
        // Only a change to all properties (BR._all) marks bit 0x1. Any other field id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the child runs, so a change that arrives
            // during the pass sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mamemonNoticeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mamemonNoticeLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
