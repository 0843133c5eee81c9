/*
 * Binds an order-item dialog layout to a ShopMenuAddModel, showing the model's selectedCnt
 * LiveData as text and filling five labels from fixed string resources through a
 * CommonBindingComponent. The constructor pulls twelve views out of the inflated tree and marks
 * the binding dirty. setViewModel and LiveData changes each set a bit in mDirtyFlags.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views those bits cover. Bit 0x1 comes from the LiveData, 0x2 from a new view model, and 0x4 only
 * from invalidateAll, so the labels are rewritten on a full invalidation only.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ShopMenuAddModel;

public class ShopmenuOrderItemSheetDialogBindingImpl extends ShopmenuOrderItemSheetDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have ids but no binding expression, each with its slot in the bindings
        // array. Slots 7 to 11 follow slots 0 to 6, which hold the root and the views set in
        // executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_item_name, 7);
        sViewsWithIds.put(R.id.order_item_img, 8);
        sViewsWithIds.put(R.id.order_item_cnt_increase, 9);
        sViewsWithIds.put(R.id.order_item_cnt_decrease, 10);
        sViewsWithIds.put(R.id.order_item_price, 11);
    }

    public ShopmenuOrderItemSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 must exceed the highest slot used, 11, or mapBindings has no room
        // for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ShopmenuOrderItemSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot is the one filled by updateLiveDataRegistration(0, ...) in
        // executeBindings. The cast arguments must follow the superclass parameter order; for
        // example, bindings[0], the LinearLayout root, goes last.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The setString calls in executeBindings go through getCommonBindingComponent, so the
        // component is checked here before any binding runs.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Views found by their layout tags during mapBindings have those tags cleared here.
        this.orderItemAdd.setTag(null);
        this.orderItemCancel.setTag(null);
        this.orderItemCnt.setTag(null);
        this.orderItemDelete.setTag(null);
        this.orderItemExplanation.setTag(null);
        this.orderItemTitle.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which fills both the labels and the count.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the value, so only 0x4 is set. Because 0x4 & 0x7 = 4,
                // the count is also recomputed on that pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27 is accepted. Its value is cast to ShopMenuAddModel, so an object of another
        // type throws. Any other id returns false, which tells the caller that this layout has no
        // such variable.
        if (27 == variableId) {
            setViewModel((ShopMenuAddModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShopMenuAddModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in the bit so that a pending 0x1 from the LiveData is not lost.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings. No other slot exists, so
                // every other id returns false.
                return onChangeViewModelSelectedCnt((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCnt(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSelectedCnt, int fieldId) {
        // Only a change reported with fieldId 0 sets 0x1 and returns true. Any other fieldId
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // updated sets a fresh bit, and the next pass handles it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedCntGetValueJavaLangObjectNullStringValueOfViewModelSelectedCntGetValueJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSelectedCnt = null;
        net.sytador.qpost.viewmodel.ShopMenuAddModel viewModel = mViewModel;
        java.lang.Integer viewModelSelectedCntGetValue = null;

        // 0x7 tests all three bits, because the count depends on both the model and its LiveData.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.selectedCnt
                        viewModelSelectedCnt = viewModel.getSelectedCnt();
                    }
                    // Runs even when viewModelSelectedCnt is null, so a replaced or cleared
                    // model's LiveData stops sending changes into slot 0.
                    updateLiveDataRegistration(0, viewModelSelectedCnt);


                    // When the model, its LiveData or the LiveData's value is null, safeUnbox
                    // gives 0, so the text reads "0". A value of 3 reads "3".
                    if (viewModelSelectedCnt != null) {
                        // read viewModel.selectedCnt.getValue()
                        viewModelSelectedCntGetValue = viewModelSelectedCnt.getValue();
                    }


                    // read String.valueOf(viewModel.selectedCnt.getValue())
                    viewModelSelectedCntGetValueJavaLangObjectNullStringValueOfViewModelSelectedCntGetValueJavaLangObjectNull = java.lang.String.valueOf(ViewDataBinding.safeUnbox(viewModelSelectedCntGetValue));
        }
        // 0x4 is set only by invalidateAll, so setViewModel alone does not rewrite these labels.
        if ((dirtyFlags & 0x4L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.orderItemAdd, R.string.add);
            mBindingComponent.getCommonBindingComponent().setString(this.orderItemCancel, R.string.cancel);
            mBindingComponent.getCommonBindingComponent().setString(this.orderItemDelete, R.string.shopmenu_dialog_order_delete);
            mBindingComponent.getCommonBindingComponent().setString(this.orderItemExplanation, R.string.shopmenu_dialog_explanation);
            mBindingComponent.getCommonBindingComponent().setString(this.orderItemTitle, R.string.recommend_add_goods);
        }
        // Uses the same mask as the block that computed the string, so the text is set on every
        // pass that computes it.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderItemCnt, viewModelSelectedCntGetValueJavaLangObjectNullStringValueOfViewModelSelectedCntGetValueJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedCnt
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
