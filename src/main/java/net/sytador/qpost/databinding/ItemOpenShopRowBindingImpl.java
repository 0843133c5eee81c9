/*
 * Concrete row binding that maps twenty-four views into the base class fields. On its first
 * binding pass it writes three fixed string resources into starText, blocksellerText and
 * deleteText through CommonBindingComponent. No variables or observed fields exist, so the single
 * dirty bit comes only from invalidateAll. That bit is cleared under the instance lock before the
 * strings are set.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class ItemOpenShopRowBindingImpl extends ItemOpenShopRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 23 are views found by id. Slots 0 to 3 hold the root and the three TextViews
        // that carry binding expressions, which are found by tag instead.
        sViewsWithIds.put(R.id.swipe, 4);
        sViewsWithIds.put(R.id.background_layout, 5);
        sViewsWithIds.put(R.id.star_btn, 6);
        sViewsWithIds.put(R.id.star_img, 7);
        sViewsWithIds.put(R.id.blockseller_btn, 8);
        sViewsWithIds.put(R.id.remove_btn, 9);
        sViewsWithIds.put(R.id.forground_layout, 10);
        sViewsWithIds.put(R.id.basic_contents_layout, 11);
        sViewsWithIds.put(R.id.basic_goods_image, 12);
        sViewsWithIds.put(R.id.line_view, 13);
        sViewsWithIds.put(R.id.basic_contents_comment_text, 14);
        sViewsWithIds.put(R.id.basic_contents_sub_text_layout, 15);
        sViewsWithIds.put(R.id.basic_contents_price_text, 16);
        sViewsWithIds.put(R.id.basic_contents_line_view, 17);
        sViewsWithIds.put(R.id.basic_contents_owner_name, 18);
        sViewsWithIds.put(R.id.big_contents_layout, 19);
        sViewsWithIds.put(R.id.big_goods_image, 20);
        sViewsWithIds.put(R.id.big_contents_comment_text, 21);
        sViewsWithIds.put(R.id.big_contents_price_text, 22);
        sViewsWithIds.put(R.id.big_contents_owner_name, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemOpenShopRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 24 must cover the highest index above, 23, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemOpenShopRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. For example,
        // background_layout is slot 5 and goes first, while starText comes from slot 1 near the
        // end.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.daimajia.swipe.SwipeLayout) bindings[4]
        );
        // Fails construction if no binding component was given, since executeBindings calls
        // through mBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Tags are cleared only on the four views located by tag.
        this.blocksellerText.setTag(null);
        this.deleteText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.starText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running the bindings inline.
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
            // Returns true for any id without storing anything, since this binding declares no
            // variables.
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
        // Flags are 0x1 after invalidateAll, so 0x1 & 0x1 is nonzero and all three strings are set
        // once. Later passes read 0 and skip until the next invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.blocksellerText, net.sytador.qpost.R.string.block_seller);
            this.mBindingComponent.getCommonBindingComponent().setString(this.deleteText, net.sytador.qpost.R.string.openshop_remove);
            // starText receives R.string.starred whatever the row's state, since no variable feeds
            // this binding.
            this.mBindingComponent.getCommonBindingComponent().setString(this.starText, net.sytador.qpost.R.string.starred);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
