/*
 * Concrete binding for a banner-setting item. It finds seven views that have ids under a
 * LinearLayout root and hands them to the parent in a fixed order. There are no variables, so
 * setVariable refuses every id, and the dirty word only records whether invalidateAll has run
 * since the last executeBindings. The constructor ends with invalidateAll, which sets that flag
 * and requests a rebind.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public class CastBannerSettingItemBindingImpl extends CastBannerSettingItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 7 in the same order as the parent's constructor arguments.
        // banner_img becomes bindings[1] and is cast to ImageButton, and select_radio_area becomes
        // bindings[7], a RelativeLayout.
        sViewsWithIds.put(net.sytador.qpost.R.id.banner_img, 1);
        sViewsWithIds.put(net.sytador.qpost.R.id.banner_img_select_view, 2);
        sViewsWithIds.put(net.sytador.qpost.R.id.banner_touch_view, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.banner_view, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.no_banner_setting_text, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.radio_img, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.select_radio_area, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CastBannerSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CastBannerSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException. banner_touch_view is exposed only as a plain View.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (CardView) bindings[4]
            , (TextView) bindings[5]
            , (ImageButton) bindings[6]
            , (RelativeLayout) bindings[7]
            );
        // Slot 0 is the root LinearLayout, and it is kept privately because no public field
        // exposes it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment sets the single full-rebind flag and drops anything else.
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
        // Every id is refused, since this item has no variables.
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
            // Swaps the word for zero under the lock, which ends the pending state that
            // hasPendingBindings reports.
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
