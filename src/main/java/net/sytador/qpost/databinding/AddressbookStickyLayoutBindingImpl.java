/*
 * Maps every view of the sticky address book layout into the fields of its superclass and does
 * nothing else. All seventeen non-root views are found by id, there are no variables or observed
 * fields, and executeBindings only clears the dirty mask. The single bit set by invalidateAll in
 * the constructor therefore leads to one pass that writes nothing to any view.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class AddressbookStickyLayoutBindingImpl extends AddressbookStickyLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Every view except the root is listed here, in slots 1 to 17. That leaves only the root
        // in slot 0, and its tag is the one cleared in the constructor.
        sViewsWithIds.put(R.id.multi_select_cnt, 1);
        sViewsWithIds.put(R.id.qfriend_cancel_btn, 2);
        sViewsWithIds.put(R.id.sticky_recyclerview, 3);
        sViewsWithIds.put(R.id.single_friend_layout, 4);
        sViewsWithIds.put(R.id.single_profile, 5);
        sViewsWithIds.put(R.id.single_name, 6);
        sViewsWithIds.put(R.id.single_phonenum_btn, 7);
        sViewsWithIds.put(R.id.more_btn, 8);
        sViewsWithIds.put(R.id.action_layout_top_line, 9);
        sViewsWithIds.put(R.id.action_btn_layout, 10);
        sViewsWithIds.put(R.id.qfriend_message_btn, 11);
        sViewsWithIds.put(R.id.qfriend_qphone_btn, 12);
        sViewsWithIds.put(R.id.zoom_invite_btn, 13);
        sViewsWithIds.put(R.id.qfriend_multi_btn, 14);
        sViewsWithIds.put(R.id.iqphone_list_layout, 15);
        sViewsWithIds.put(R.id.iqphone_recycler_view, 16);
        sViewsWithIds.put(R.id.gradient_view, 17);
    }

    public AddressbookStickyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots are the root plus the seventeen listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AddressbookStickyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot numbers. For example,
        // actionBtnLayout comes first but is slot 10, and stickyLayout, the root, is slot 0.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            );
        this.stickyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only place a bit is set, and executeBindings clears it without using
                // it.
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
        // No fields are observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so the pass only resets the mask, which makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
