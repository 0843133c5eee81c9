/*
 * Pushes fixed localized text into a login layout made of one LinearLayout and five TextViews. The
 * constructor collects the views, clears their tags and calls invalidateAll, which sets the single
 * dirty bit and requests a rebind. executeBindings later consumes that bit and passes five string
 * resources through the binding component's CommonBindingComponent. The only code that sets the
 * bit is invalidateAll, and mDirtyFlags is guarded by the instance lock.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoginMobileChangeIdViewBindingImpl extends LoginMobileChangeIdViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public LoginMobileChangeIdViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a six-slot array, with the root in slot 0 and the
        // text views in slots 1 to 5. Both static tables are null, so no view is placed by id or
        // from an include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoginMobileChangeIdViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, so no observable is ever registered and onFieldChange
        // never has anything to handle.
        super(bindingComponent, root, 0
        );
        // Construction fails here if no binding component was supplied, because executeBindings
        // dereferences mBindingComponent for every text.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view, which leaves the
        // tag free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because 0x1 is the only flag; it
                // also replaces the all-ones starting value.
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
        return false;
    }





    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so an invalidateAll that arrives
            // during this pass sets the bit again for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, net.sytador.qpost.R.string.change_login_id);
                this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, net.sytador.qpost.R.string.new_comer);
                this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, net.sytador.qpost.R.string.create_new_account);
                this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, net.sytador.qpost.R.string.have_account);
                this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, net.sytador.qpost.R.string.sign_in_with_qoo10);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
