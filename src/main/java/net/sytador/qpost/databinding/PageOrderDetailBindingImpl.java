/*
 * Fills the order-detail page from a TempViewModel. On a full refresh it sets fixed strings on
 * eight title and button views. It also hands three LiveData objects from the model (progress
 * message, bottom-sheet dialog, custom-dialog builder) to the common binding component, anchored
 * to the root layout. setViewModel and the three LiveData observers each set a dirty bit, and
 * executeBindings reads and clears those bits and reruns only the steps whose mask they touch.
 * Each pass registers the LiveData objects in observer slots 0 to 2, so a new value marks its bit
 * and schedules another pass.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class PageOrderDetailBindingImpl extends PageOrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id, each with its index in the bindings array; these take 9 to
        // 20, after the tagged views at 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 9);
        sViewsWithIds.put(R.id.order_detail_layout, 10);
        sViewsWithIds.put(R.id.buyer_profile_img, 11);
        sViewsWithIds.put(R.id.buyer_profile_text, 12);
        sViewsWithIds.put(R.id.order_cnt_text, 13);
        sViewsWithIds.put(R.id.order_price_text, 14);
        sViewsWithIds.put(R.id.date_history_layout, 15);
        sViewsWithIds.put(R.id.payment_date_text, 16);
        sViewsWithIds.put(R.id.complete_date_text, 17);
        sViewsWithIds.put(R.id.cancel_date_text, 18);
        sViewsWithIds.put(R.id.order_menu_list, 19);
        sViewsWithIds.put(R.id.total_price_text, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PageOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 21-slot array; an index must match both the static map above and the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PageOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the observed-field count, one slot for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 3
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.cancelDateTitleText.setTag(null);
        this.completeDateTitleText.setTag(null);
        this.liveorderText.setTag(null);
        // The root ConstraintLayout is kept privately because the progress and dialog adapters are
        // anchored to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderBtn.setTag(null);
        this.orderCntTitleText.setTag(null);
        this.orderMenuExplanation.setTag(null);
        this.orderPriceTitleText.setTag(null);
        this.paymentDateTitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full refresh sets only 0x10; every mask in executeBindings contains 0x10, and
                // the fixed strings are set only under it.
                mDirtyFlags = 0x10L;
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
        // Only id 27, the view model, is known here; any other id returns false.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in all three LiveData masks, so a new model re-reads and re-registers
            // all of them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 bottom sheet, 1 progress
        // message, 2 dialog builder. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        // Only fieldId 0, the whole-value change reported for LiveData, marks the slot dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only in mask 0x1a, so a new progress message reruns the
                    // progress step alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls only in mask 0x1c, the custom-dialog step.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock; a LiveData change arriving mid-pass sets a
        // new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder1 = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData1 = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;

        // 0x1f covers every bit; each inner block tests its own LiveData bit plus 0x8 (view model)
        // and 0x10 (full refresh).
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomSheetDialogData
                    viewModelBottomSheetDialogData1 = viewModel.getBottomSheetDialogData();
                }
                // Runs even when the model is null, so slot 0 then points at null and the previous
                // LiveData stops driving this binding.
                updateLiveDataRegistration(0, viewModelBottomSheetDialogData1);


                if (viewModelBottomSheetDialogData1 != null) {
                    // read viewModel.bottomSheetDialogData.getValue()
                    viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData1.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                updateLiveDataRegistration(1, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                // The builder is reached in two steps, and a null model or a null customDialog
                // leaves it null.
                if (viewModel != null) {
                    // read viewModel.customDialog
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }


                if (viewModelCustomDialog != null) {
                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilder1 = viewModelCustomDialog.getBuilder();
                }
                updateLiveDataRegistration(2, viewModelCustomDialogBuilder1);


                if (viewModelCustomDialogBuilder1 != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder1.getValue();
                }
            }
        }
        // Eight fixed strings, given as string resource ids to setString on the common binding
        // component, are applied on a full refresh only.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.cancelDateTitleText, R.string.cancel_date);
            this.mBindingComponent.getCommonBindingComponent().setString(this.completeDateTitleText, R.string.complete_date);
            this.mBindingComponent.getCommonBindingComponent().setString(this.liveorderText, R.string.liveorder);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderBtn, R.string.try_payment);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderCntTitleText, R.string.total_order_cnt);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderMenuExplanation, R.string.liveorder_cnt_change_explanation);
            this.mBindingComponent.getCommonBindingComponent().setString(this.orderPriceTitleText, R.string.total_order_price);
            this.mBindingComponent.getCommonBindingComponent().setString(this.paymentDateTitleText, R.string.payment_date);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: the progress LiveData posts a value, onFieldChange(1, …, 0) sets 0x2, and
            // on the next pass only 0x2 & 0x1a is non-zero, so progress runs while the two dialog
            // steps are skipped. The LiveData itself, or null, is passed rather than its current
            // value.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Like the progress step, receives the LiveData (or null) together with the root view.
            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
