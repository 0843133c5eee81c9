/*
 * Fills the seven view fields from one mapBindings pass and, on the first binding pass, sets the
 * two input hints and the save button text through CommonBindingComponent. The layout has no
 * variables and observes no fields, so the single dirty bit 0x1 is set only by invalidateAll. That
 * happens in the constructor, which means executeBindings applies the strings once unless
 * invalidateAll is called again.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class AddNumberContactLayoutBindingImpl extends AddNumberContactLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Lists views that have no expression: the input number layout, nation text and divider go
        // to slots 4 to 6. Slots 0 to 3 are the root, the two inputs and the save button, whose
        // tags are cleared in the constructor.
        sViewsWithIds.put(R.id.input_number_layout, 4);
        sViewsWithIds.put(R.id.select_nation_text, 5);
        sViewsWithIds.put(R.id.number_divide_line, 6);
    }

    public AddNumberContactLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AddNumberContactLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the name
        // input is slot 2 and the phone input is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // executeBindings dereferences the CommonBindingComponent, so one must be supplied.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.addFriendNameInputEdit.setTag(null);
        this.addFriendPhoneInputEdit.setTag(null);
        this.addFriendSaveBtn.setTag(null);
        this.numberAddLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting this bit is the only way the hints and button text are applied again.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing can mark the binding dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, the same as in the other bindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three calls take resource ids, and bit 0x1 guards them together.
        if ((dirtyFlags & 0x1L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setHint(this.addFriendNameInputEdit, R.string.contact_name);
            this.mBindingComponent.getCommonBindingComponent().setHint(this.addFriendPhoneInputEdit, R.string.contact_number);
            this.mBindingComponent.getCommonBindingComponent().setString(this.addFriendSaveBtn, R.string.add_new_contact);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
