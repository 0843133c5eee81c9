/*
 * Binds a list header layout: the constructor collects its views into a seven-slot array, hands
 * six of them to the superclass constructor, keeps one text view itself and then marks the binding
 * dirty. On a binding pass, executeBindings reads and clears the dirty bit under the instance
 * lock. If the bit was set, it writes a fixed string resource into that text view through the
 * CommonBindingComponent. No variables or observables feed this binding, so the text is rewritten
 * only after invalidateAll.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class MamegoItemListHeaderBindingImpl extends MamegoItemListHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only views with ids are listed here, at slots 2 to 6. Slots 0 and 1 have no entry, and
        // the constructor reads them as the header layout and the bound text view.
        sViewsWithIds.put(R.id.item_layout, 2);
        sViewsWithIds.put(R.id.item_list_img, 3);
        sViewsWithIds.put(R.id.item_list_name, 4);
        sViewsWithIds.put(R.id.item_list_count, 5);
        sViewsWithIds.put(R.id.buy_mamemon_layout, 6);
    }
    @NonNull
    private final TextView mboundView1;
    // Bit 0x1: the static string binding is pending
    private long mDirtyFlags = -1L;

    public MamegoItemListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must exceed the highest slot used, 6, or mapBindings has no place for the
        // last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MamegoItemListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 6 is passed first
        // and slot 0 second.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[6], (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[2], (TextView) bindings[5], (ImageView) bindings[3]
                , (TextView) bindings[4]);
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.headerLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variables exist, yet every id is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags together under the lock means an invalidateAll that
            // comes after this point sets the bit again instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.buy_mamemon);
        }
    }
}
