/*
 * Binds the views of one dialog layout to typed fields and pushes two string resources into them
 * through a CommonBindingComponent. The public constructor has mapBindings fill a 13-slot array,
 * with tagged views in slots 0 to 2 and the ids listed in sViewsWithIds in slots 3 to 12. The
 * private constructor casts those slots, clears the tags and calls invalidateAll. executeBindings
 * later consumes the dirty flag set there and applies both strings once per invalidation.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class CastDialogPresentMameqBindingImpl extends CastDialogPresentMameqBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialog_layout, 3);
        sViewsWithIds.put(R.id.move_left, 4);
        sViewsWithIds.put(R.id.move_right, 5);
        sViewsWithIds.put(R.id.mameq_bg, 6);
        sViewsWithIds.put(R.id.brandmon_img, 7);
        sViewsWithIds.put(R.id.mameq_count_text, 8);
        sViewsWithIds.put(R.id.item_minus_image, 9);
        sViewsWithIds.put(R.id.item_plus_image, 10);
        sViewsWithIds.put(R.id.item_count_edit, 11);
        sViewsWithIds.put(R.id.no_mameq_layout, 12);
    }
    // views
    @NonNull
    private final TextView mboundView2;

    public CastDialogPresentMameqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CastDialogPresentMameqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.EditText) bindings[11]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[0]
                , (net.sytador.qpost.ui.component.BasicButtonView) bindings[1]
        );
        // Throws if no binding component was supplied, because executeBindings calls
        // getCommonBindingComponent on it without a check.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // The binding tags were needed only for mapBindings to find these views, so they are
        // cleared once the views are cast.
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        this.sendBtn.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding from that
        // view finds it.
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
        // No variable fields exist here, so the value is ignored and true is returned for every
        // id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a concurrent invalidateAll is either
        // consumed by this pass or left set for the next one, never lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(mboundView2, R.string.LiveCast_Viewer_SendMameQ__desc_when_no_balance);

            this.mBindingComponent.getCommonBindingComponent().setString(this.sendBtn, R.string.button_send);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
