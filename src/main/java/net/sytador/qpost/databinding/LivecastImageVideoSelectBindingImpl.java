/*
 * Sets fixed label strings on the three option buttons and nothing else. It has no variables and
 * no observed fields, so its single dirty bit 0x1 is set by invalidateAll and cleared by the next
 * executeBindings pass. All text goes through the CommonBindingComponent, which the constructor
 * requires to be present.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class LivecastImageVideoSelectBindingImpl extends LivecastImageVideoSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, all four slots come from views that carry expressions: the root
        // at slot 0 and the buttons at slots 1 to 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LivecastImageVideoSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size, covering slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LivecastImageVideoSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The slot order differs from the parameter order: cancel comes from
        // slot 3 and gallery video from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;
        // executeBindings uses getCommonBindingComponent() for each label, so a missing component
        // fails here rather than at the first bind.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionAlbum.setTag(null);
        this.optionCancel.setTag(null);
        this.optionGalleryVideo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag. Setting it again reruns the three string assignments on
                // the next pass.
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
        // Nothing is registered for observation, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on the pass after invalidateAll, so the labels are set once per invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.optionAlbum, R.string.profile_option_album_select);
            mBindingComponent.getCommonBindingComponent().setString(this.optionCancel, R.string.media_util_text_cancel);
            mBindingComponent.getCommonBindingComponent().setString(this.optionGalleryVideo, R.string.video_gallery);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
