/*
 * Connects the views of an inflated layout to the fields of TweetItemShareplusGroupbyBinding and
 * fills typeTitle, its one bound view, with the R.string.share_plus text. The public constructor
 * walks the view tree once through mapBindings and passes the resulting array to the private
 * constructor. There, invalidateAll marks the binding dirty so that executeBindings runs on the
 * next rebind. Every method reads or writes the dirty state in mDirtyFlags while holding a lock on
 * this.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class TweetItemShareplusGroupbyBindingImpl extends TweetItemShareplusGroupbyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array. Slots 0 and 1 are not listed here; they hold
     * the root and typeTitle, the two views whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_margin, 2);
        sViewsWithIds.put(R.id.regist_date, 3);
        sViewsWithIds.put(R.id.item_layout, 4);
        sViewsWithIds.put(R.id.goods_image, 5);
        sViewsWithIds.put(R.id.goods_content, 6);
        sViewsWithIds.put(R.id.goods_price, 7);
        sViewsWithIds.put(R.id.goods_divide_line, 8);
        sViewsWithIds.put(R.id.goods_benefit_payment_price, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TweetItemShareplusGroupbyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots, indexes 0 through 9, which matches the highest index cast
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TweetItemShareplusGroupbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // executeBindings calls getCommonBindingComponent on mBindingComponent, so a null
        // component is rejected here rather than at the first rebind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.typeTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned, not OR-ed, because 0x1 is the only bit this class uses; the
                // assignment also replaces the all-ones starting value.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a flag set during the rebind is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                this.mBindingComponent.getCommonBindingComponent().setString(this.typeTitle, R.string.share_plus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
