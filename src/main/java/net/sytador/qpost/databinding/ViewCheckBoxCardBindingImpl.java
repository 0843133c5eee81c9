/*
 * Concrete binding for view_check_box_card. The constructor maps four views, passes three to the
 * parent and schedules a first binding. setData then sets dirty bit 0x1 and requests a rebind.
 * executeBindings writes the data's agree text into textView whenever bit 0x1 or the
 * full-invalidation bit 0x2 is set. The bits are read and cleared under the object's lock.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class ViewCheckBoxCardBindingImpl extends ViewCheckBoxCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 and 3 are found by id. Slot 0 is the root and slot 1 is textView.
        sViewsWithIds.put(R.id.check_btn, 2);
        sViewsWithIds.put(R.id.agree_detail_btn, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewCheckBoxCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots cover indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewCheckBoxCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order: slot 3 is the detail image, slot 2 the
        // check box and slot 1 the text view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Schedules the first binding, which can only run once textView is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id setData passes to notifyPropertyChanged. Other ids are rejected with false.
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
            // The OR preserves a pending 0x2 bit if setData runs before the first binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared as one step. A setData after this point sets bit 0x1
            // again and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataAgreeText = null;
        net.sytador.qpost.data.AgreeInfoData data = mData;

        // Example: after only a setData the flags are 0x1, which passes the 0x3 mask, so the text
        // is read again. Null data leaves dataAgreeText null, and null is passed to setText.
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
