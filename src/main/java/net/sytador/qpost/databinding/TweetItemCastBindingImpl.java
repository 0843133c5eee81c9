/*
 * Concrete binding for tweet_item_cast that finds its views and fills two text views from string
 * resources. The constructor maps the layout into a 19-slot array and hands the views to
 * TweetItemCastBinding. Slot 0 is the RelativeLayout root, slots 1 and 2 are typeTitle and
 * liveBadge, and slots 3 to 18 are the views listed by id in sViewsWithIds. invalidateAll sets the
 * single dirty bit, and executeBindings clears it and calls CommonBindingComponent.setString on
 * liveBadge and typeTitle.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class TweetItemCastBindingImpl extends TweetItemCastBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, e.g. R.id.top_margin lands in
        // bindings[3], which the constructor casts to View for topMargin.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_margin, 3);
        sViewsWithIds.put(R.id.cast_type_layout, 4);
        sViewsWithIds.put(R.id.regist_date, 5);
        sViewsWithIds.put(R.id.preview_date, 6);
        sViewsWithIds.put(R.id.cast_big_layout, 7);
        sViewsWithIds.put(R.id.cast_big_img, 8);
        sViewsWithIds.put(R.id.cast_big_detail_status_layout, 9);
        sViewsWithIds.put(R.id.cast_big_watch_cnt, 10);
        sViewsWithIds.put(R.id.cast_big_like_cnt, 11);
        sViewsWithIds.put(R.id.cast_big_content, 12);
        sViewsWithIds.put(R.id.cast_small_layout, 13);
        sViewsWithIds.put(R.id.cast_small_img, 14);
        sViewsWithIds.put(R.id.cast_small_content, 15);
        sViewsWithIds.put(R.id.cast_small_play_time, 16);
        sViewsWithIds.put(R.id.cast_small_watch_cnt, 17);
        sViewsWithIds.put(R.id.cast_small_like_cnt, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TweetItemCastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size, one more than the highest slot used (18).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private TweetItemCastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Fails fast on a null binding component, because executeBindings calls
        // mBindingComponent.getCommonBindingComponent() without a check.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // The two string-bound views and the root get their tags cleared before setRootTag ties
        // this binding to root.
        this.liveBadge.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.typeTitle.setTag(null);
        setRootTag(root);
        // Queues the first pass; the field's initial all-ones value is replaced here by the single
        // bit 0x1.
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
        // There are no variables to store: any id is reported as handled and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the local field count passed up is 0), so no field
        // change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means an invalidateAll that runs
            // during this pass is kept for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // In this class only invalidateAll sets bit 0x1; the texts come from fixed resource ids,
        // so each rerun produces the same result.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.liveBadge, R.string.live);
            this.mBindingComponent.getCommonBindingComponent().setString(this.typeTitle, R.string.live_cast);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
