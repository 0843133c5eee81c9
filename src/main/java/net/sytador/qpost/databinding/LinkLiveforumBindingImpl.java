/*
 * Maps the live forum link layout: a LinearLayout root kept here, plus ten views found by id and
 * passed to the superclass in slot order. These are buttons, text views, layouts, a RecyclerView
 * and a RelativeLayout. No variables are bound, so setVariable always returns false and a binding
 * pass only clears the dirty bit that invalidateAll sets.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class LinkLiveforumBindingImpl extends LinkLiveforumBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a slot from 1 to 10, and the constructor casts each slot to a view type in
        // that same order. Adding or reordering an id here means updating both the slot count and
        // the cast list.
        sViewsWithIds.put(net.sytador.qpost.R.id.btn_follow_list_type, 1);
        sViewsWithIds.put(net.sytador.qpost.R.id.edit_display_list, 2);
        sViewsWithIds.put(net.sytador.qpost.R.id.empty_message, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.link_header_layout, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.recommend_square_text, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.square_link_layout, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.square_tag_text, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.tag_view_layout, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.url_copy_btn, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.web_container, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LinkLiveforumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 11, for the root at slot 0 and the ten id slots. An id mapped to slot
        // 11 or more would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LinkLiveforumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot order, so bindings[1] must be an ImageButton and bindings[10]
        // a RelativeLayout. A view of another type in the layout would throw ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[8]
            , (Button) bindings[9]
            , (RelativeLayout) bindings[10]
            );
        // The root is slot 0 and is kept in this class, unlike the ten id-mapped views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is the only flag this binding uses.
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
        // The layout binds no variables, so every id is rejected and the value ignored.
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
            dirtyFlags = mDirtyFlags;
            // Resetting the flags is the whole pass, which makes hasPendingBindings return false.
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
