/*
 * Implements the coupon item binding: it maps the layout's views into an array, hands five of them
 * to the base class, and on each full rebind sets one fixed label through CommonBindingComponent.
 * There are no variables or observed fields, so the only dirty bit is the 0x1 set by
 * invalidateAll.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.qpost.R;

public class CastReceiveCouponItemBindingImpl extends CastReceiveCouponItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views that have ids but no expressions go into slots 2 to 6, which the constructor
     * passes to the base fields; slot 0 is the root and slot 1 is the label bound below.
     */
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.coupon_detail_layout, 2);
        sViewsWithIds.put(R.id.coupon_title_text, 3);
        sViewsWithIds.put(R.id.coupon_price_text, 4);
        sViewsWithIds.put(R.id.coupon_des_text, 5);
        sViewsWithIds.put(R.id.already_get_layout, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // state
    private long mDirtyFlags = -1L;

    public CastReceiveCouponItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CastReceiveCouponItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Zero observable slots, since this binding watches no LiveData or observable fields.
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindingComponents[6],
                (android.widget.TextView) bindingComponents[5],
                (android.widget.LinearLayout) bindingComponents[2],
                (android.widget.TextView) bindingComponents[4],
                (android.widget.TextView) bindingComponents[3]);
        // executeBindings calls getCommonBindingComponent, so a missing binding component is
        // rejected here instead.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindingComponents[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit exists, so the first bind and any later full refresh do the same work.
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
        // Returns true for every id and stores nothing.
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
            // Snapshot and clear under the lock, so an invalidation that arrives during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The label is fixed, so it is set once per full invalidation, starting with the one the
        // constructor requests.
        if ((dirtyFlags & 0x1L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.LiveCast_Viewer_GetCoupons__label_already_get);
        }
    }
}
