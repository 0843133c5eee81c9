/*
 * Resolves six views of the request qfriend list layout and keeps the LinearLayout root privately.
 * On the first pass or after invalidateAll it sets string resources on the block and confirm text
 * views through CommonBindingComponent. It has no variables or observed LiveData, so bit 0x1 in
 * mDirtyFlags is the only trigger for executeBindings to do any work.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class RequestQfriendListBindingImpl extends RequestQfriendListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 come from ids; slot 0 is the root and slots 1 and 2 are the two action text
        // views read by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 3);
        sViewsWithIds.put(R.id.profile_name, 4);
        sViewsWithIds.put(R.id.profile_message, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RequestQfriendListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RequestQfriendListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's order, not slot order: slot 5 is
        // profileMessage and slot 4 is profileName.
        super(bindingComponent, root, 0
            , (net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Fails at construction if no binding component was supplied, since executeBindings calls
        // through mBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Views captured by index have their tag cleared once held.
        this.rootLayout.setTag(null);
        this.requestQfriendListBtnBlock.setTag(null);
        this.requestQfriendListBtnConfirm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; it replaces the all-ones initial value.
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
            // Takes and clears the flags under the lock so a later invalidateAll schedules a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Set only by invalidateAll, so the two labels are written on the first pass and on
        // explicit invalidation only.
        if ((dirtyFlags & 0x1L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.requestQfriendListBtnBlock, R.string.context_text_block);
            this.mBindingComponent.getCommonBindingComponent().setString(this.requestQfriendListBtnConfirm, R.string.requests_allow);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
