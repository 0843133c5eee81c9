/*
 * Fills the preview-dialog binding from a view tree and writes fixed string resources into three
 * of its text views. The constructor collects eight views into an array, passes seven to the
 * superclass and keeps the root LinearLayout, then marks everything dirty with invalidateAll. On
 * the next rebind, executeBindings reads and clears the single dirty bit, and if it was set it
 * asks the CommonBindingComponent to set the close, start-now and title texts. No variables or
 * observable fields feed these views, so after that first pass nothing rewrites them unless
 * invalidateAll is called again.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class DialogPreviewCastTodayBindingImpl extends DialogPreviewCastTodayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id go into slots 4 to 7 of the bindings array; slots 0 to 3 hold the
        // views whose tags the constructor clears below.
        sViewsWithIds.put(R.id.image_layout, 4);
        sViewsWithIds.put(R.id.thumb_image, 5);
        sViewsWithIds.put(R.id.preview_content, 6);
        sViewsWithIds.put(R.id.preview_time, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPreviewCastTodayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot for each view index from 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogPreviewCastTodayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 3 is the close text, 2 start-now, 4 the card, 1 the title, 6
        // content, 7 time and 5 the thumbnail, matching the superclass parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            );
        // Fails at construction if the component is null, because executeBindings calls
        // getCommonBindingComponent on it.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.btnClose.setTag(null);
        this.castStartNow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewCastTitle.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; once it is set, the next executeBindings writes all three
                // strings.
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
            // Flags are copied and cleared under the lock, so a change made while the views are
            // being written sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                this.mBindingComponent.getCommonBindingComponent().setString(this.btnClose, R.string.later_do);
                this.mBindingComponent.getCommonBindingComponent().setString(this.castStartNow, R.string.start_now_cast);
                this.mBindingComponent.getCommonBindingComponent().setString(this.previewCastTitle, R.string.cast_preview_title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
