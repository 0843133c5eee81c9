/*
 * Binds the ui_test_big layout by locating its root and ten id-tagged views and handing them to
 * UiTestBigBinding. No observable fields are registered, so onFieldChange never flags work.
 * executeBindings only consumes the pending flags and writes to no view. The constructor sets the
 * single dirty bit through invalidateAll, and the first binding pass clears it.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.viewmodel.UiTestModel;

public class UiTestBigBindingImpl extends UiTestBigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x2 means full invalidation. Starting at -1 keeps hasPendingBindings true before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;

        // Slots 1 to 10 follow the root at slot 0, which gives the array length of 11 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_title_layout, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.right_btn, 3);
        sViewsWithIds.put(R.id.basic_title_text, 4);
        sViewsWithIds.put(R.id.made_square_type, 5);
        sViewsWithIds.put(R.id.basic_goods_image, 6);
        sViewsWithIds.put(R.id.basic_contents_comment_text, 7);
        sViewsWithIds.put(R.id.basic_affiliate_value, 8);
        sViewsWithIds.put(R.id.basic_contents_price_text, 9);
        sViewsWithIds.put(R.id.yellow_box, 10);
    }

    public UiTestBigBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private UiTestBigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots: this binding registers no LiveData or observable fields.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (ImageView) bindings[6]
                , (ImageButton) bindings[2]
                , (RelativeLayout) bindings[1]
                , (CheckBox) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[10]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2 alone, then schedules a pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only id 27, and the cast throws if the object is not a UiTestModel. Any other id
        // returns false.
        if (27 == variableId) {
            setViewModel((UiTestModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UiTestModel ViewModel) {
        // Only stores the model. No bit is set and no rebind is requested, so hasPendingBindings
        // does not change.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every change reports false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock so hasPendingBindings returns false afterwards. No view
        // is updated in this pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
