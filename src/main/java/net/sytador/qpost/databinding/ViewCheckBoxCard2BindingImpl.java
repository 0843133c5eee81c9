/*
 * Concrete binding for view_check_box_card2. The constructor locates the views, hands them to the
 * parent and schedules a first binding. After that, setData records a change and asks for a
 * rebind, and executeBindings copies the agree text of the current data into textView. Two dirty
 * bits drive the work: 0x1 for a new data value and 0x2 for a full invalidation. Both are read and
 * cleared under the object's lock.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class ViewCheckBoxCard2BindingImpl extends ViewCheckBoxCard2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root and slot
        // 1 is textView, which is not listed here, so the listed ids start at slot 2.
        sViewsWithIds.put(R.id.header_agree, 2);
        sViewsWithIds.put(R.id.check_btn, 3);
        sViewsWithIds.put(R.id.agree_detail_btn, 4);
        sViewsWithIds.put(R.id.sub_agree_email, 5);
        sViewsWithIds.put(R.id.sub_email_check_btn, 6);
        sViewsWithIds.put(R.id.sub_email_text, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewCheckBoxCard2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 8 slots, one more than the highest index used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewCheckBoxCard2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the views that carry binding expressions. setRootTag then links the
        // root view to this binding.
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Must follow the field assignments, since it schedules executeBindings, which writes to
        // textView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting value of all ones with only the full-invalidation bit.
                mDirtyFlags = 0x2L;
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
        // Id 6 is the same id setData reports through notifyPropertyChanged. Any other id leaves
        // the binding unchanged and returns false.
        if (6 == variableId) {
            setData((net.sytador.qpost.data.AgreeInfoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable net.sytador.qpost.data.AgreeInfoData Data) {
        this.mData = Data;
        synchronized(this) {
            // The OR keeps a pending invalidation bit. The lock pairs with the read-and-clear in
            // executeBindings, so a change made during a binding pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable fields are tracked and this
        // always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAgreeText = null;
        net.sytador.qpost.data.AgreeInfoData data = mData;

        // The mask 0x3 covers both bits. For example, after setData the flags are 0x1, and 0x1 &
        // 0x3 is 1, so the text is read again. With null data, textView receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.agreeText
                    dataAgreeText = data.getAgreeText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, dataAgreeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
