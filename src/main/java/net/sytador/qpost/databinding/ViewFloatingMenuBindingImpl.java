/*
 * Concrete binding for view_floating_menu. The constructor locates ten views, passes nine of them
 * to the parent, checks that a binding component is present and schedules the first binding. It
 * has a single dirty bit, set only by invalidateAll. executeBindings therefore assigns four string
 * resources to text views once per invalidation, through the setString method of the component's
 * CommonBindingComponent. There is no data variable and no observed field.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class ViewFloatingMenuBindingImpl extends ViewFloatingMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 to 9 are found by id. Slot 0 is the root, and slots 1 to 4 are the four text
        // views that get strings in executeBindings.
        sViewsWithIds.put(R.id.floatingLayout, 5);
        sViewsWithIds.put(R.id.qbox_btn, 6);
        sViewsWithIds.put(R.id.chat_badge, 7);
        sViewsWithIds.put(R.id.floatingMenuBtn, 8);
        sViewsWithIds.put(R.id.floating_badge_view, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewFloatingMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewFloatingMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // executeBindings calls getCommonBindingComponent on mBindingComponent, so a missing
        // component is caught here, at construction, rather than during binding.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Tags are cleared only on the views with bindings: the root and the four text views.
        this.gotoCamcoderButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchButton.setTag(null);
        this.shoppingCartBtn.setTag(null);
        this.todayViewItemButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit, replacing the initial all-ones value.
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
        // Stores nothing; any id and value give true.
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
        // Bit 0x1 is set only by invalidateAll, so this runs once per invalidation. Each call
        // looks up the CommonBindingComponent again.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.gotoCamcoderButton, R.string.start_onair);
            this.mBindingComponent.getCommonBindingComponent().setString(this.searchButton, R.string.search);
            this.mBindingComponent.getCommonBindingComponent().setString(this.shoppingCartBtn, R.string.shopping_cart);
            this.mBindingComponent.getCommonBindingComponent().setString(this.todayViewItemButton, R.string.todays_item_view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
