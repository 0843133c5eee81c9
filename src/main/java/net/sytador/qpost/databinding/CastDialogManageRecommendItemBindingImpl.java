/*
 * Wires the cast_dialog_manage_recommend_item views into the abstract binding and fills in three
 * fixed text labels. The constructor walks the inflated tree once with mapBindings into an 11-slot
 * array, casts the slots to the view fields, and then calls invalidateAll. That call marks the
 * binding dirty and schedules executeBindings. executeBindings copies and clears mDirtyFlags under
 * the instance lock. It then passes each labelled view and its string resource to
 * CommonBindingComponent.setString. No variables or observable fields feed the bindings, so the
 * labels only change after another invalidateAll.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.video.videoPlayerService.RecommendItemRecyclerView;
import net.sytador.qpost.view.CommonBindingComponent;

public class CastDialogManageRecommendItemBindingImpl extends  CastDialogManageRecommendItemBinding {
    /**
     * Null because the layout has no include entries for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to array slots 4 to 10. Slots 0 to 3 are not listed here, so mapBindings fills
     * them from the binding tags on those views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_layout, 4);
        sViewsWithIds.put(R.id.item_container, 5);
        sViewsWithIds.put(R.id.recommend_item_empty_layout, 6);
        sViewsWithIds.put(R.id.recommend_item_layout, 7);
        sViewsWithIds.put(R.id.recommend_list, 8);
        sViewsWithIds.put(R.id.add_recommend_item_layout, 9);
        sViewsWithIds.put(R.id.bg_live_add_img, 10);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     * Only bit 0x1 is tested in executeBindings.
     */
    private long mDirtyFlags = -1L;
    public CastDialogManageRecommendItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the highest slot used, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CastDialogManageRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matches the parent constructor's parameters. For example, slot 2 is the
        // button, slot 3 is goodsAddOrRemove, slot 1 is notExistExplanation and slot 0 is the
        // outer RelativeLayout.
        super(bindingComponent, root, 0
            , (BasicButtonView) bindings[2]
            , (RelativeLayout) bindings[9]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (RecommendItemRecyclerView) bindings[8]
            , (RelativeLayout) bindings[0]
            );
        // Throws when the component passed in is null. executeBindings reads
        // getCommonBindingComponent from it without a null check.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the binding tags that mapBindings used to locate slots 0 to 3.
        this.addRecommendItemBtn.setTag(null);
        this.goodsAddOrRemove.setTag(null);
        this.notExistExplanation.setTag(null);
        this.root.setTag(null);
        // Stores this binding on the root view so later lookups for that view return this same
        // instance.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings pass, which fills the three
        // labels.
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
    @SuppressWarnings({"unchecked","RedundantCast"})
    protected boolean onFieldChange(int localFieldId, Object object, int fieldID) {
        // No observable fields are tracked, so no field change ever forces a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist here. The value is discarded, and true is returned for every
        // ID.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and zeroes them inside the lock. An invalidateAll that arrives
            // during the pass therefore sets the bit again and triggers one more pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bit is set only by construction or invalidateAll. A rebind that is scheduled for
        // other reasons therefore skips the three setString calls.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.addRecommendItemBtn, R.string.recommend_item_add);
            this.mBindingComponent.getCommonBindingComponent().setString(this.goodsAddOrRemove, R.string.LiveCast_Stream_DisplayItem__btn_add_new_item);
            this.mBindingComponent.getCommonBindingComponent().setString(this.notExistExplanation, R.string.not_exist_recommend_item);
        }
    }
}
