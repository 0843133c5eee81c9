/*
 * Binds the list-type store story item layout and writes two fixed strings into its delete message
 * and restore views. The public constructor gathers the tree into a 17-slot array via mapBindings,
 * casts each slot to its view type and passes them to StoreStoryItemListtypeBinding in that
 * class's parameter order. Construction sets the only dirty flag, and executeBindings later clears
 * it and applies the strings through the CommonBindingComponent. After that, only invalidateAll
 * sets the flag again.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class StoreStoryItemListtypeBindingImpl extends StoreStoryItemListtypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 16 come from these ids. Slot 0 is the root, and slots 1 and 2, which become
        // deleteMessage and restoreBtn, are located by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_line, 3);
        sViewsWithIds.put(R.id.contents_layout, 4);
        sViewsWithIds.put(R.id.popular_image_layout, 5);
        sViewsWithIds.put(R.id.popular_image, 6);
        sViewsWithIds.put(R.id.story_tad_item_imageview, 7);
        sViewsWithIds.put(R.id.post_play_imageview, 8);
        sViewsWithIds.put(R.id.delete_btn, 9);
        sViewsWithIds.put(R.id.popular_text, 10);
        sViewsWithIds.put(R.id.post_profile_layout, 11);
        sViewsWithIds.put(R.id.post_profile_image, 12);
        sViewsWithIds.put(R.id.curator_id_text, 13);
        sViewsWithIds.put(R.id.post_date_text, 14);
        sViewsWithIds.put(R.id.like_text, 15);
        sViewsWithIds.put(R.id.post_alpha_view, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public StoreStoryItemListtypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 through 16, the highest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private StoreStoryItemListtypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's alphabetical parameters, so slot numbers jump:
        // contentsLayout is slot 4, curatorIdText 13, deleteBtn 9, deleteMessage 1, and topLine,
        // passed last, is slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[3]
            );
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // The tag-located text views have their tag cleared once found, as the root at mboundView0
        // does.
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
                // Only flag 0 exists, so plain assignment sets the whole dirty state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once, because the constructor's
            // invalidateAll sets 0x1.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only bit, so this branch runs on the first pass and after each later
        // invalidateAll, and never because of a data change.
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
