/*
 * Binds the account footer: it locates the layout's five views and, on a pass of executeBindings,
 * sets three fixed string resources through the CommonBindingComponent. There are no variables or
 * observables, so one dirty bit covers all state. After the first rebind nothing changes unless
 * invalidateAll is called again.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class AccountFooterViewBindingImpl extends AccountFooterViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Lets mapBindings place the view found under this key in slot 4 of the bindings array,
        // which becomes passwordEdit1. Slots 0 to 3 are found through the layout's binding tags.
        sViewsWithIds.put(2131298661, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public AccountFooterViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are 0 root, 1 findEmail, 2 mainSigninButton, 3 mboundView3 and 4
        // passwordEdit1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AccountFooterViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[4]
            );
        // Fails at construction when no component was supplied, since executeBindings calls
        // getCommonBindingComponent on it without a check.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags that mapBindings used to find these views, so the views' tags are free
        // again.
        this.findEmail.setTag(null);
        this.mainSigninButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks the static text dirty and requests a rebind, so the strings are set on the next
        // pass even if nothing else happens.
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
            // Flags are copied and cleared under the lock, so a change arriving during the pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // apply bindings
            mBindingComponent.getCommonBindingComponent().setString(this.findEmail, R.string.login_find_id_password);
            mBindingComponent.getCommonBindingComponent().setString(this.mainSigninButton, R.string.check_account_sign_in_btn);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.cancel_broadcast);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): static text bindings
    flag mapping end*/
}
