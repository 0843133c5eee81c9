/*
 * Binds the empty-state row of a meeting list: a RelativeLayout root holding one TextView,
 * emptyMessage, with no bindable variables. The constructor maps two views, clears their tags and
 * calls invalidateAll, which sets the single dirty bit 0x1 and requests a rebind. executeBindings
 * then swaps the flags to zero and, while that bit was set, writes one fixed string resource into
 * emptyMessage through the CommonBindingComponent.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowMeetingEmptyBindingImpl extends RowMeetingEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RowMeetingEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the mapped bindings array: index 0 is the root RelativeLayout and
        // index 1 the message TextView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowMeetingEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // executeBindings reaches setString through mBindingComponent.getCommonBindingComponent(),
        // so a component of this type must be present before the first bind.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.emptyMessage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    /**
     * No variable ids exist for this row; every id is reported as set and the value is not stored.
     */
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
        // Bit 0x1 is set only by invalidateAll, so the message text is written on each full
        // invalidation and at no other time.
        if ((dirtyFlags & 0x1L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(this.emptyMessage, net.sytador.qpost.R.string.Contacts_Profile_ManageZoomInfo__desc_no_registered_zoom_meeting);
        }
    }
    /**
     * Starts as all ones, but instance initializers run right after the super constructor, so the
     * constructor's invalidateAll narrows it to 0x1 before any bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
