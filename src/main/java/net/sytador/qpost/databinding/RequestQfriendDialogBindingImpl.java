/*
 * Resolves seven views of the request qfriend dialog from the inflated tree. On the first binding
 * pass, or after invalidateAll, it writes two fixed string resources into text views through
 * CommonBindingComponent. Only one dirty bit, 0x1, is ever set, so executeBindings either does
 * that work or nothing; there are no variables or observed fields.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class RequestQfriendDialogBindingImpl extends RequestQfriendDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 through 6 are found by id; slots 0 to 2 are the root and the two text views read
        // by index below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_close, 3);
        sViewsWithIds.put(R.id.dialog_layout, 4);
        sViewsWithIds.put(R.id.qfriend_recycler_view, 5);
        sViewsWithIds.put(R.id.qfriend_empty, 6);
    }
    @NonNull
    private final android.widget.TextView friendListText;
    @NonNull
    private final android.widget.TextView noFriendText;

    public RequestQfriendDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 through 6, the highest index used being 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RequestQfriendDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, consistent with onFieldChange reporting no change for every call.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Fails at construction if no binding component was supplied, since executeBindings calls
        // through mBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.friendListText = (android.widget.TextView) bindings[1];
        // Views captured by index have their tag cleared once held.
        this.friendListText.setTag(null);
        this.noFriendText = (android.widget.TextView) bindings[2];
        this.noFriendText.setTag(null);
        this.rootView.setTag(null);
        // Records this binding on the root view so a later bind finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; it replaces the all-ones initial value.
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
        // Set only by invalidateAll, so the strings are written on the first pass and on explicit
        // invalidation only.
        if ((dirtyFlags & 0x1L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.friendListText, R.string.request_friend_list);
            this.mBindingComponent.getCommonBindingComponent().setString(this.noFriendText, R.string.request_no_friend);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
