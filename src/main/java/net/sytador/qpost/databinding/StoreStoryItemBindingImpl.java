/*
 * Binds the store story item layout to its views and fills two text views with fixed string
 * resources. The public constructor collects the view tree into a 16-slot array via mapBindings,
 * using the static id table for slots 3 to 15, then hands the views to the parent constructor.
 * Construction marks the single dirty flag, and executeBindings later clears it and applies the
 * strings through the CommonBindingComponent. No variable or observed field takes part, so after
 * the first pass only invalidateAll marks the binding dirty again.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class StoreStoryItemBindingImpl extends StoreStoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are the slot each view takes in the array mapBindings
        // fills. Slot 0 is the root, and slots 1 and 2 are left for views located by tag rather
        // than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_layout, 3);
        sViewsWithIds.put(R.id.contents_layout, 4);
        sViewsWithIds.put(R.id.popular_image_layout, 5);
        sViewsWithIds.put(R.id.popular_image, 6);
        sViewsWithIds.put(R.id.story_tad_item_imageview, 7);
        sViewsWithIds.put(R.id.post_play_imageview, 8);
        sViewsWithIds.put(R.id.popular_text, 9);
        sViewsWithIds.put(R.id.post_profile_layout, 10);
        sViewsWithIds.put(R.id.post_profile_image, 11);
        sViewsWithIds.put(R.id.curator_id_text, 12);
        sViewsWithIds.put(R.id.like_text, 13);
        sViewsWithIds.put(R.id.post_alpha_view, 14);
        sViewsWithIds.put(R.id.delete_btn, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public StoreStoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot in sViewsWithIds, so every index from 0 to 15 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private StoreStoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            );
        // Fails at construction when no binding component supplies a CommonBindingComponent,
        // because executeBindings reaches it through mBindingComponent.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.deleteMessage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.restoreBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: this layout has only flag 0, so 0x1 is the full
                // dirty set.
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
            // The flags are copied and cleared under the lock, so an invalidation that arrives
            // mid-pass sets a fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.deleteMessage, R.string.detete_success);
            this.mBindingComponent.getCommonBindingComponent().setString(this.restoreBtn, R.string.restore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
