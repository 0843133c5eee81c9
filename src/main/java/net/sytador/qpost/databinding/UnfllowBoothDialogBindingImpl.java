/*
 * Fills the three text views of unfllow_booth_dialog with fixed string resources through the
 * CommonBindingComponent, with no variables or observed fields involved. The constructor maps the
 * views, clears their tags and calls invalidateAll, which sets the one dirty bit and requests a
 * rebind. The first executeBindings pass therefore writes the strings, and later passes write
 * nothing until invalidateAll runs again.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class UnfllowBoothDialogBindingImpl extends UnfllowBoothDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UnfllowBoothDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers four views: the root at index 0 and the text views at 1 to 3. There
        // are no included layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UnfllowBoothDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Throws unless a binding component was supplied, since executeBindings calls the
        // CommonBindingComponent through it.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.cancelText.setTag(null);
        this.deleteText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionText.setTag(null);
        // Marks root as belonging to this binding, so a later lookup of the binding for root finds
        // this instance.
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
        // Accepts every id without storing anything, and nothing here reads a variable.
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
            // Reading and clearing under the lock keeps an invalidateAll from another thread from
            // being lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(this.cancelText, R.string.cancel);
            mBindingComponent.getCommonBindingComponent().setString(this.deleteText, R.string.ok);
            mBindingComponent.getCommonBindingComponent().setString(this.questionText, R.string.shopmenu_question_delete_selected_item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
