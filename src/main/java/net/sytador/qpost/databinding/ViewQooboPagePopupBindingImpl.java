/*
 * Concrete binding for the popup layout that finds its views, clears their tags and, on the first
 * rebind, writes a fixed string resource into the title through CommonBindingComponent.
 * mapBindings walks the root and fills an 8-slot array. Views with ids land in slots 2 to 7
 * through sViewsWithIds, the outer RelativeLayout is in slot 0 and the title is in slot 1. The
 * private constructor casts those slots into the superclass fields. No variables or observed
 * fields exist, so 0x1 is the only dirty bit: invalidateAll sets it and executeBindings clears it.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class ViewQooboPagePopupBindingImpl extends ViewQooboPagePopupBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the casts in the private constructor: slot 6 becomes
        // recyclerView and slot 2 bottomLayout, so changing one side alone puts the wrong view in
        // a field or fails the cast.
        sViewsWithIds.put(R.id.bottom_layout, 2);
        sViewsWithIds.put(R.id.qoobo_top_description, 3);
        sViewsWithIds.put(R.id.qoobo_img, 4);
        sViewsWithIds.put(R.id.qoobo_chat_img, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.empty_space, 7);
    }
    /**
     * Starting at -1 (all bits set) makes hasPendingBindings true until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    public ViewQooboPagePopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, one past the highest index 7 used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewQooboPagePopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (net.sytador.qpost.ui.web.FlingRecyclerView) bindings[6]
            );
        // Throws when no binding component was supplied, since executeBindings dereferences
        // mBindingComponent.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qooboTitle.setTag(null);
        setRootTag(root);
        // Marks the title as dirty and schedules the pass that sets its text.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id; there is no variable state here to update.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered for observation, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means an invalidateAll arriving mid-pass
        // sets them again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Passes the resource id, not a resolved string, to the component's setString.
                this.mBindingComponent.getCommonBindingComponent().setString(this.qooboTitle, R.string.qoobe_recommend_goods);
        }
    }
}
