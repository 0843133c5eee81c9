/*
 * Binds the call member control dialog layout to typed view fields and fills four of its text
 * views with string resources. A static table gives the id-only views their binding slots. The
 * public constructor maps the inflated tree into an eleven-slot array, and the private one hands
 * each slot to the parent's fields before scheduling a first bind. State is one dirty bit guarded
 * by the instance lock: invalidateAll sets it and requests a rebind, and executeBindings takes and
 * clears it, then calls the CommonBindingComponent obtained from the binding component.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class CallMemberControlDialogLayoutBindingImpl extends CallMemberControlDialogLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 10 belong to views found by id; slots 0 to 4 are not listed here, and each
        // index must match the cast that reads it in the private constructor.
        sViewsWithIds.put(R.id.dialog_layout, 5);
        sViewsWithIds.put(R.id.member_img, 6);
        sViewsWithIds.put(R.id.member_name, 7);
        sViewsWithIds.put(R.id.member_call_type, 8);
        sViewsWithIds.put(R.id.call_type_left_line, 9);
        sViewsWithIds.put(R.id.call_selected_list, 10);
    }

    public CallMemberControlDialogLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 11 is the highest index, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CallMemberControlDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Throws when no binding component was given, because executeBindings calls
        // getCommonBindingComponent on it.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.btnEndCall.setTag(null);
        this.callTypeChangeTitle.setTag(null);
        this.closeBtn.setTag(null);
        this.rootView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Swaps the all-ones starting flags for bit 0x1 and requests the first bind.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a rebind requested while the views
        // update sets new bits instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                mBindingComponent.getCommonBindingComponent().setString(this.btnEndCall, R.string.end_connect);mBindingComponent.getCommonBindingComponent().setString(this.callTypeChangeTitle, R.string.call_channel_change);mBindingComponent.getCommonBindingComponent().setString(this.closeBtn, R.string.close);        mBindingComponent.getCommonBindingComponent().setString(this.title, R.string.call_member_control);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
