/*
 * Row counterpart of the header binding: it maps eight slots, passes six views to the superclass
 * and keeps the root LinearLayout and one text view as its own fields. Construction sets the
 * single dirty bit. executeBindings reads and clears the flags under the lock, then writes a fixed
 * string resource into the text view through the CommonBindingComponent. setVariable and
 * onFieldChange take no action, so only invalidateAll schedules a new pass.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class MamegoItemListRowBindingImpl extends MamegoItemListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 7 come from view ids. Slots 0 and 1 have no entry here and are read back as
        // the root layout and the bound text view.
        sViewsWithIds.put(R.id.item_layout, 2);
        sViewsWithIds.put(R.id.item_list_img, 3);
        sViewsWithIds.put(R.id.item_list_name, 4);
        sViewsWithIds.put(R.id.item_list_count, 5);
        sViewsWithIds.put(R.id.item_list_check, 6);
        sViewsWithIds.put(R.id.buy_mamemon_layout, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // Bit 0x1: the static string binding is pending
    private long mDirtyFlags = -1L;

    public MamegoItemListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one more than the highest slot used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MamegoItemListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The check image from slot 6 is passed third, matching the superclass parameter order
        // rather than the slot order.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[7], (RelativeLayout) bindings[2]
                , (ImageView) bindings[6], (TextView) bindings[5], (ImageView) bindings[3]
                , (TextView) bindings[4]);
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags are cleared only on the views this class keeps, after mapBindings has used
        // them.
        this.mboundView0.setTag(null);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Header and row write the same string resource, each into its own slot-1 text view.
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.buy_mamemon);
        }
    }
}
