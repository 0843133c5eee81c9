/*
 * Concrete binding for validation_check_dialog that has no variables and only fills static
 * strings. The constructor maps the view tree into a seven-slot array, hands the views to the
 * parent class and calls invalidateAll. invalidateAll sets flag 0x1 and schedules executeBindings,
 * which pushes four string resources through the component's CommonBindingComponent. Nothing is
 * observed, so after that first pass the strings are written again only when invalidateAll is
 * called again.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class ValidationCheckDialogBindingImpl extends ValidationCheckDialogBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding tag, keyed by id to their slot in the
        // bindings array. Slots 0 to 4 are filled from binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.negative_check_btn, 5);
        sViewsWithIds.put(R.id.middle_line, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ValidationCheckDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ValidationCheckDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is dialogMessage, 2 checkTextView, 3 cancelBtn and 4 confirmBtn. The zero local
        // field count means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            );
        // Fails here rather than later in executeBindings, which calls getCommonBindingComponent()
        // on the component.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clears the binding tags the layout put on these views so none are left behind after
        // mapping.
        this.cancelBtn.setTag(null);
        this.checkTextView.setTag(null);
        this.confirmBtn.setTag(null);
        this.dialogMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag executeBindings tests, so this is what makes the four
                // strings get written.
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
        // With no observed fields there is nothing to react to, so no change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, so a flag set during the pass is kept for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.cancelBtn, R.string.button_cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.checkTextView, R.string.sync_address_refuse);
            this.mBindingComponent.getCommonBindingComponent().setString(this.confirmBtn, R.string.ok);
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString2(this.dialogMessage, R.string.sync_address_notice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
