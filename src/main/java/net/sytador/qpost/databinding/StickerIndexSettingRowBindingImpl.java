/*
 * Concrete binding for the sticker-album settings row. It maps the inflated views by index and
 * keeps a dirty-flag bitmask of which inputs changed. Setters record a value, set its bit and call
 * requestRebind. executeBindings later snapshots and clears the mask and updates only the views
 * whose bits are set, pushing the album image and name through CommonBindingComponent. A click on
 * the album layout goes through mCallback46 to _internalCallbackOnClick, which hands the current
 * album to the view model.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StickerIndexSettingRowBindingImpl extends StickerIndexSettingRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The drag handle has an id but no binding expression, so it goes in slot 4 of the
        // bindings array, after the four tagged views in slots 0 to 3.
        sViewsWithIds.put(net.sytador.qpost.R.id.drag_handler, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback46;

    public StickerIndexSettingRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: 0 is the CardView root, 1 the album layout, 2 the
        // image, 3 the name and 4 the drag handle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StickerIndexSettingRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // The adapters called in executeBindings are reached through the component, so
        // construction requires one that provides CommonBindingComponent.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clears the lookup tags on the mapped views once they have been found.
        this.albumImage.setTag(null);
        this.albumName.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.stickerAlbumLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback46 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; this replaces the all-ones initial mask with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. executeBindings tests it under mask 0xc for the
                // album views and under mask 0x8 for the one-time click listener.
                mDirtyFlags = 0x8L;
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

    /**
     * Maps variable ids 21, 27 and 6 to the typed setters. Any other id returns false, telling the
     * caller that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.StickerIndexSettingModel) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.message.data.StickerAlbum) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Sets no dirty bit and requests no rebind, so a new position alone leaves the views
        // unchanged.
        this.mPosition = Position;
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.StickerIndexSettingModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches neither mask tested in executeBindings, so a new view model rebinds
            // no view; it is only read on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.StickerAlbum Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: after setData alone the mask is 0x4. Since 0x4 & 0xc is nonzero, the image
            // and name are rebound; since 0x4 & 0x8 is zero, the listener is not set again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter running during binding
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.StickerIndexSettingModel viewModel = mViewModel;
        net.sytador.qpost.message.data.StickerAlbum data = mData;
        java.lang.String dataName = null;

        if ((dirtyFlags & 0xcL) != 0) {



                // With no album, the name passed to setString stays null, while
                // setStickerAlbumImage still receives the null album.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setStickerAlbumImage(this.albumImage, data);
            this.mBindingComponent.getCommonBindingComponent().setString(this.albumName, dataName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on a full invalidate, because the listener object never changes after
            // construction.
            this.stickerAlbumLayout.setOnClickListener(mCallback46);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        net.sytador.qpost.viewmodel.StickerIndexSettingModel viewModel = mViewModel;
        // data
        net.sytador.qpost.message.data.StickerAlbum data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // With no view model the click is ignored; a null album is still passed on to
        // selectStickerAlbum.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.selectStickerAlbum(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
