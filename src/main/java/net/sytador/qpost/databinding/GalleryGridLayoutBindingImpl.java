/*
 * Concrete binding for the gallery grid. A static table assigns thirteen view ids to slots 1 to 13
 * of the array that mapBindings fills, with slot 0 being the root LinearLayout, and the private
 * constructor casts those slots into the superclass fields. State is a dirty-flag word: bit 0x1
 * marks a changed view model and bit 0x2 is set by invalidateAll. setViewModel and invalidateAll
 * set bits and request a rebind, executeBindings clears them, and setVariable routes variable id
 * 27 to setViewModel.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GalleryGridLayoutBindingImpl extends GalleryGridLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the bindings index read in the private constructor; for
        // example view_pager is slot 7 and reaches viewPager through bindings[7].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.picker_title, 1);
        sViewsWithIds.put(net.sytador.qpost.R.id.picker_title_arrow, 2);
        sViewsWithIds.put(net.sytador.qpost.R.id.album_fragment, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.btn_layout, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.select_to_livecast, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.select_to_device, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.view_pager, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.gallery_back_imageview, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.gallery_next_textview, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.gallery_gridview, 10);
        sViewsWithIds.put(net.sytador.qpost.R.id.gallery_count_textview, 11);
        sViewsWithIds.put(net.sytador.qpost.R.id.send_btn, 12);
        sViewsWithIds.put(net.sytador.qpost.R.id.image_send_box, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public GalleryGridLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot, 13, so the array also has room for the root at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private GalleryGridLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: albumFragment comes
        // first but is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.GridView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (net.sytador.qpost.message.ui.customLayout.NonSwipeViewPager) bindings[7]
            );
        // Slot 0 is the root; its tag is cleared and setRootTag then tags the root with this
        // binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole word, so a pending 0x1 is cleared and only 0x2 remains.
                mDirtyFlags = 0x2L;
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
        // 27 is the id setViewModel also notifies. A value of another type throws
        // ClassCastException in the cast, and any other id returns false.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // ORs in 0x1 under the lock so bits set by other calls survive; for example invalidateAll
        // followed by setViewModel leaves 0x3.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 27 are notified before the rebind that will pick up the new model
        // is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step turns hasPendingBindings false here, and
        // any later setter starts a fresh set of bits.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
