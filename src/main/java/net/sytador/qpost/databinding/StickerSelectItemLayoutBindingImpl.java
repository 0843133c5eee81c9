/*
 * Concrete binding for the sticker album selection item. It places the seven views from the
 * bindings array and, on a full bind, sets the close and delete button labels through
 * CommonBindingComponent. The layout has no variables, so only invalidateAll sets the single dirty
 * bit 0x1. The labels are therefore written after construction and again only when invalidateAll
 * is called.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StickerSelectItemLayoutBindingImpl extends StickerSelectItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no binding expression take slots 3 to 6; slots 0 to 2 hold the tagged
        // root and the two buttons.
        sViewsWithIds.put(net.sytador.qpost.R.id.album_title_img, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.album_title_text, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.album_creator, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.album_item_list, 6);
    }

    public StickerSelectItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root LinearLayout, 1 the delete button, 2 the close button, 3 the
        // title image, 4 the title text, 5 the creator text and 6 the item list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StickerSelectItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // setString is reached through the component, so construction requires one that provides
        // CommonBindingComponent.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clears the lookup tags on the three tagged views once they are mapped.
        this.closeAlbumBtn.setTag(null);
        this.removeAlbumBtn.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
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
        // This layout declares no variables, so the passed value is discarded.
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
            // Copying and clearing under the lock means an invalidateAll arriving during binding
            // sets the bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Uses the setString overload that takes a string resource id rather than literal
            // text.
            this.mBindingComponent.getCommonBindingComponent().setString(this.closeAlbumBtn, net.sytador.qpost.R.string.close);
            this.mBindingComponent.getCommonBindingComponent().setString(this.removeAlbumBtn, net.sytador.qpost.R.string.shopmenu_delete);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
