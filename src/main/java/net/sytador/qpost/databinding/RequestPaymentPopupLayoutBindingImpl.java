/*
 * Resolves the request payment popup's views from the inflated tree, writes fixed string resources
 * into six of them, and passes two LiveData objects from TempViewModel to CommonBindingComponent
 * for the root layout. Changes are tracked as bits in mDirtyFlags: setViewModel, invalidateAll and
 * the two LiveData observers each set a bit and request a rebind. executeBindings later takes and
 * clears the bits under the object lock and runs only the blocks whose masks match. Every binding
 * call goes through mBindingComponent, so a component exposing getCommonBindingComponent must be
 * supplied at construction.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class RequestPaymentPopupLayoutBindingImpl extends RequestPaymentPopupLayoutBinding {

    /**
     * No included layouts, so mapBindings has nothing to merge in.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 through 15 of the bindings array are filled by view id; slots 0 through 6 are
        // not listed here and are read by index in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popup_close_btn, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.option_content, 9);
        sViewsWithIds.put(R.id.value_bargain_price, 10);
        sViewsWithIds.put(R.id.value_total, 11);
        sViewsWithIds.put(R.id.delivery_method, 12);
        sViewsWithIds.put(R.id.delivery_btn_layout, 13);
        sViewsWithIds.put(R.id.item_title, 14);
        sViewsWithIds.put(R.id.line, 15);
    }
    /**
     * Root RelativeLayout from slot 0; it receives both the progress and the custom dialog
     * bindings.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Button from slot 1 that only receives a string resource.
     */
    @NonNull
    private final android.widget.Button confirmButton;

    public RequestPaymentPopupLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 16 covers slots 0 through 15, the highest slot placed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RequestPaymentPopupLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots this binding observes: slot 0 for progressMsg and slot
        // 1 for the custom dialog builder.
        super(bindingComponent, root, 2
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Fails here, rather than later in executeBindings, if no binding component was supplied.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Views captured by index rather than through sViewsWithIds have their tag cleared once
        // held.
        this.deliveryMethodText.setTag(null);
        this.labelBargainPrice.setTag(null);
        this.labelTotal.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (android.widget.Button) bindings[1];
        this.confirmButton.setTag(null);
        this.optionAndComment.setTag(null);
        this.optionNotice.setTag(null);
        // Records this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks the string resources; because masks 0xd and 0xe both include 0x8, a
                // full invalidate also reruns the progress and dialog blocks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a change not yet bound, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of the viewModel variable
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            // Any other id is left unset and reported as false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both 0xd and 0xe, so a new model rereads progressMsg and the dialog
            // builder and re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        // Listeners of the bindable viewModel property are told first, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot is ignored
        // and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Only fieldId 0 marks the binding dirty; bit 0x1 matches mask 0xd but not 0xe, so only
        // the progress block reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Bit 0x2 matches mask 0xe but not 0xd, so only the custom dialog block reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving while views update sets
        // a new bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;

        // 0xf is the union of all four bits; with no bit set nothing is read from the model.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after a progressMsg change only 0x1 is set; 0x1 & 0xd is nonzero and 0x1 &
            // 0xe is zero, so only this block and the progress call below run.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // A null LiveData is still passed so slot 0 stops watching any LiveData it
                // observed before.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                // A null model or a null customDialog both leave the builder LiveData null.
                if (viewModel != null) {
                    // read viewModel.customDialog
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }
                if (viewModelCustomDialog != null) {
                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }
                updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                }
            }
        }
        // Only invalidateAll sets 0x8, so the strings are written on the first pass and after a
        // full invalidate, not on model changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.deliveryMethodText, R.string.request_payment_delivery_method);
            this.mBindingComponent.getCommonBindingComponent().setString(this.labelBargainPrice, R.string.request_payment_bargain_price);
            this.mBindingComponent.getCommonBindingComponent().setString(this.labelTotal, R.string.request_payment_total);
            this.mBindingComponent.getCommonBindingComponent().setString(this.confirmButton, R.string.request_payment_btn_text);
            this.mBindingComponent.getCommonBindingComponent().setString(this.optionAndComment, R.string.request_payment_option_and_comment);
            this.mBindingComponent.getCommonBindingComponent().setString(this.optionNotice, R.string.request_payment_option_and_comment_notice);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Hands over the LiveData object itself, possibly null, not its current value.
            this.mBindingComponent.getCommonBindingComponent().progress(this.rootLayout, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.rootLayout, viewModelCustomDialogBuilder);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll then overwrites it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
