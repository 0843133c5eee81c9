/*
 * Fills the start-test-streaming dialog's button and description with fixed string resources
 * through the common binding component. The constructor maps the three views, clears their tags
 * and calls invalidateAll, which sets dirty bit 0x1 and schedules a rebind. Later, executeBindings
 * takes and clears the flags under the object lock and applies both strings if that bit was set.
 * There are no variables or observed fields, so that one bit is all that ever causes the text to
 * be written.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class CastDialogStartTestStreamingBindingImpl extends CastDialogStartTestStreamingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CastDialogStartTestStreamingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root layout (0), the text view (1) and the button (2). No included
        // layouts or id-only views exist, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CastDialogStartTestStreamingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Fails at construction when no binding component was supplied, because executeBindings
        // calls getCommonBindingComponent on it.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the library used to locate these views, so those markers do not stay on
        // the views.
        this.mboundView0.setTag(null);
        this.startTestcastBtn.setTag(null);
        this.testStreamingDescTv.setTag(null);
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
     * Reports every id as handled and ignores the value, since this layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so an invalidateAll
            // arriving during binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                mBindingComponent.getCommonBindingComponent().setString(this.startTestcastBtn, R.string.LiveCast_Stream_Start__btn_start_streaming);
                mBindingComponent.getCommonBindingComponent().setString(this.testStreamingDescTv, R.string.LiveCast_Stream_Start__desc_start_streaming);
        }
    }
    /**
     * Starts with all bits set, but the constructor's call to invalidateAll replaces this with 0x1
     * before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
